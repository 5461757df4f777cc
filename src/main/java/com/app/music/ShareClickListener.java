/*
 * Responds to a tap on a control for one link, either copying the address or queueing its
 * download, chosen by the action code. Unlike DialogOptionListener it holds no dialog and never
 * checks storage permission before downloading. Its strings go through
 * WelfareCallback.decodeHexXor4, and the owner's host must be a ShortVideoCallback.
 */
package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.app.music.utils.StringCodec;
import com.app.movie.activity.ClickRouter;
import com.app.niu666.databinding.ActivityShortVideoBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.app.music.utils.StoragePaths;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShareClickListener implements View.OnClickListener {
   public final int action;
   public final WelfareCallback owner;
   public final String url;

   public ShareClickListener(WelfareCallback owner, String url, int action) {
      this.action = action;
      this.owner = owner;
      this.url = url;
   }

   // 0: copy the link to the clipboard, otherwise: download it.
   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         String url = this.url;
         WelfareCallback owner = this.owner;

         // Any failure while copying, such as a bad cast or a throwing StringCodec.decode, is only
         // printed, and the tap then does nothing.
         try {
            ClipboardManager clipboard = (ClipboardManager)view.getContext().getSystemService(WelfareCallback.decodeHexXor4("22303a262d32312c29"));
            // Here url is appended unchanged; only the download branch strips the decodeHexXor4
            // fragment first.
            ClipData clipData = ClipData.newPlainText(WelfareCallback.decodeHexXor4("22303a262d32312c29"), StringCodec.decode(WelfareCallback.decodeHexXor4("29233f3b") + url));
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(((ShortVideoCallback)owner.host).activity.context, WelfareCallback.decodeHexXor4("a47e165752016f51274a502a"), 0).show();
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      default:
         WelfareCallback owner4 = this.owner;
         ShortVideoCallback host = (ShortVideoCallback)owner4.host;
         DownloadReceiver download = Aria.download(host.activity.context);
         StringBuilder linkBuilder = new StringBuilder();
         linkBuilder.append(WelfareCallback.decodeHexXor4("29233f3b"));
         // The fragment is removed wherever it appears in url before the prefix is joined and the
         // whole string is passed through StringCodec.decode.
         linkBuilder.append(this.url.replace(WelfareCallback.decodeHexXor4("1d"), ""));
         // Aria skips its permission and existing-file checks, so this can queue a task even
         // without storage permission.
         HttpBuilderTarget target = download.load(StringCodec.decode(linkBuilder.toString())).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(WelfareCallback.decodeHexXor4("a9701e50740c"));
         StringBuilder pathBuilder = new StringBuilder();
         // The path is built from the storage root, the app name, a fixed segment, the formatted
         // current time and a fixed suffix, as in DialogOptionListener but with decodeHexXor4
         // strings.
         pathBuilder.append(StoragePaths.getRootPath());
         pathBuilder.append(WelfareCallback.decodeHexXor4("6e"));
         pathBuilder.append(host.activity.getString(R.string.app_name));
         pathBuilder.append(WelfareCallback.decodeHexXor4("6ef8701e50740c814600323e357d"));
         pathBuilder.append((new SimpleDateFormat(WelfareCallback.decodeHexXor4("093f5a7f3f7f613f"))).format(new Date()));
         pathBuilder.append(WelfareCallback.decodeHexXor4("6f7c227b"));
         target.setFilePath(pathBuilder.toString()).create();
         Snackbar snackbar = Snackbar.make(((ActivityShortVideoBinding)host.activity.binding).getRoot(), WelfareCallback.decodeHexXor4("a46d3a6b6e336150157a52076b630c5c6a3f675220407636"), 0);
         // This Snackbar action routes through ClickRouter with code 18, where the dialog version
         // uses 17.
         ClickRouter router = new ClickRouter(18, owner4);
         snackbar.setAction(WelfareCallback.decodeHexXor4("a4533b576401"), router);
         snackbar.show();
      }

   }
}
