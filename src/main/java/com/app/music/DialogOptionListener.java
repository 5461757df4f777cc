/*
 * Handles one of three choices picked from an alert dialog about a link, chosen by the action code
 * fixed at construction. Every branch first dismisses the dialog. It then rebuilds a full address:
 * a decodeHexXor3 prefix is joined to the stored url with a decodeHexXor3 fragment removed, and
 * the result goes through StringCodec.decode. The owner's host is cast to ShortVideoCallback to
 * reach the ShortVideoActivity whose context, binding and resources each branch uses.
 */
package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.music.utils.StringCodec;
import com.app.movie.activity.ClickRouter;
import com.app.niu666.databinding.ActivityShortVideoBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.permissions.XXPermissions;
import com.app.music.utils.StoragePaths;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DialogOptionListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; any value other than 0 or 1 falls to the default branch.
    */
   public final int action;
   public final AlertDialog dialog;
   /**
    * Every branch casts its host field to ShortVideoCallback, so any other host type throws
    * ClassCastException on a tap.
    */
   public final WelfareCallback owner;
   public final String url;

   public DialogOptionListener(WelfareCallback owner, AlertDialog dialog, String url, int action) {
      this.action = action;
      this.owner = owner;
      this.dialog = dialog;
      this.url = url;
   }

   // 0: download the link, 1: open the link with an intent, otherwise: copy the link to the clipboard.
   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         WelfareCallback owner = this.owner;
         String url = this.url;
         this.dialog.dismiss();
         ShortVideoCallback host = (ShortVideoCallback)owner.host;
         // The download runs only when XXPermissions reports the decodeHexXor3 permission as
         // granted for the activity context. Otherwise MainActivity.getPermission is called and
         // nothing is queued, so the user must tap again once it is granted.
         boolean granted = XXPermissions.isGranted(host.activity.context, WelfareCallback.decodeHexXor3("6b36332f243f3473672c2e263d2339233f38795a3536363f3b23232435282e2536342a353e22242a3f3b"));
         ShortVideoActivity activity = host.activity;
         if (granted) {
            DownloadReceiver download = Aria.download(activity.context);
            StringBuilder builder = new StringBuilder();
            builder.append(WelfareCallback.decodeHexXor3("6225393d"));
            // Every occurrence of the fragment is removed from url before the prefix is joined,
            // and only then is the whole string passed through StringCodec.decode.
            builder.append(url.replace(WelfareCallback.decodeHexXor3("56"), ""));
            // Aria is told to skip its own permission check and any file already at the target
            // path, and the task is tagged with a decodeHexXor3 extend field.
            HttpBuilderTarget builderTarget = download.load(StringCodec.decode(builder.toString())).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(WelfareCallback.decodeHexXor3("e2761856720a"));
            StringBuilder xpan = new StringBuilder();
            // The target path is the storage root, a separator, the app name, a fixed segment, the
            // current time in a decodeHexXor3 date pattern and a fixed suffix. Downloads of the
            // same link therefore differ only by that formatted time.
            xpan.append(StoragePaths.getRootPath());
            xpan.append(WelfareCallback.decodeHexXor3("25"));
            xpan.append(activity.getString(R.string.app_name));
            xpan.append(WelfareCallback.decodeHexXor3("25fe761856720a8740063438337b"));
            xpan.append((new SimpleDateFormat(WelfareCallback.decodeHexXor3("42395c7939796739"))).format(new Date()));
            xpan.append(WelfareCallback.decodeHexXor3("247a247d"));
            // create() queues the task, after which the Snackbar's action hands control to
            // ClickRouter with code 17 and the owner.
            builderTarget.setFilePath(xpan.toString()).create();
            Snackbar builderSnackbarBuilder = Snackbar.make(((ActivityShortVideoBinding)activity.binding).getRoot(), WelfareCallback.decodeHexXor3("ef6b3c6d68356756137c54016d650a5a6c39615426467030"), 0);
            builderSnackbarBuilder.setAction(WelfareCallback.decodeHexXor3("ef553d516207"), new ClickRouter(17, owner));
            builderSnackbarBuilder.show();
         } else {
            MainActivity.getPermission(activity.context);
         }
         break;
      case 1:
         WelfareCallback owner0 = this.owner;
         String url0 = this.url;
         this.dialog.dismiss();
         StringBuilder linkBuilder = new StringBuilder();
         linkBuilder.append(WelfareCallback.decodeHexXor3("6225393d"));
         linkBuilder.append(url0.replace(WelfareCallback.decodeHexXor3("56"), ""));
         // The intent gets a decodeHexXor3 action and this data and is started from the host
         // activity; startActivity throws ActivityNotFoundException if no app handles it.
         Uri uri = Uri.parse(StringCodec.decode(linkBuilder.toString()));
         Intent intent = new Intent();
         intent.setAction(WelfareCallback.decodeHexXor3("6b36332f243f34737e3e2328322363763b2e243f38794126352b"));
         intent.setData(uri);
         ((ShortVideoCallback)owner0.host).activity.startActivity(intent);
         break;
      default:
         WelfareCallback owner1 = this.owner;
         String url1 = this.url;
         this.dialog.dismiss();
         ShortVideoCallback host0 = (ShortVideoCallback)owner1.host;
         // The service object is cast to ClipboardManager; the same decodeHexXor3 string is reused
         // as the clip label on the next line.
         ClipboardManager manager = (ClipboardManager)host0.activity.context.getSystemService(WelfareCallback.decodeHexXor3("69363c202b34372a2f"));
         // Builds the same address as the other branches, inline: prefix plus url without the
         // fragment, passed through StringCodec.decode.
         ClipData data = ClipData.newPlainText(WelfareCallback.decodeHexXor3("69363c202b34372a2f"), StringCodec.decode(WelfareCallback.decodeHexXor3("6225393d") + url1.replace(WelfareCallback.decodeHexXor3("56"), "")));
         manager.setPrimaryClip(data);
         Toast.makeText(host0.activity.context, WelfareCallback.decodeHexXor3("ef78105154076957214c562c"), 0).show();
      }

   }
}
