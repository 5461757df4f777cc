/*
 * One click listener class serves many screens. The constructor fixes an int selector and an
 * untyped target. onClick switches on the selector, casts the target to the type that branch
 * expects, and then does one of two things: it passes the target and clicked view to a static
 * handler on that type, or it starts DownActivity from a context reached through the target's
 * fields. Branches 6 and 7 first queue one Aria download for each entry in the atlas activity's
 * list. Instances share no state, so each listener's behaviour is fixed when it is built.
 */
package com.app.movie.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.music.R;
import com.app.music.activity.MusicActivityCallback;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.music.AaaActivity;
import com.app.music.AtlasActivity;
import com.app.music.AtlasResultHandler;
import com.app.music.DownActivity;
import com.app.music.GameActivity;
import com.app.music.IconActivity;
import com.app.music.LanzouActivity;
import com.app.music.LoveActivity;
import com.app.music.MainActivity;
import com.app.music.MusicKgResultCallback;
import com.app.music.MusicQqParseTask;
import com.app.music.PlayUrlCallback;
import com.app.music.SearchAppActivity;
import com.app.music.ShortVideoCallback;
import com.app.music.WelfareCallback;
import com.app.niu666.adapter.BannerAdapter;
import com.app.niu666.bean.BannerBean;
import com.app.music.fragment2.AppList1Fragment;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.app.music.utils.StoragePaths;

/* Shared click listener; clickId selects which handler runs for the target object. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value expects a particular target type, and a mismatched
     * pair fails with a ClassCastException when clicked. Values above 21 do nothing.
     */
    public final int clickId;

    /**
     * The listener keeps this reference, often an activity, for as long as the view holds the
     * listener. The cast to a concrete type happens only when the view is clicked.
     */
    public final Object target;

    public ClickRouter(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Negative selectors also match no case and do nothing.
        switch (this.clickId) {
            case 0:
                // Forwarding branches like this pass the clicked view on, so the static handler
                // can tell which view fired.
                MovieDetailsActivity.onBackClick((MovieDetailsActivity) this.target, view);
                break;
            case 1:
                MovieSearchActivity.onSearchClick((MovieSearchActivity) this.target, view);
                break;
            // Moves the sheet pager to index 1, its second page, through the activity binding held
            // by the callback.
            case 2:
                ((MusicActivityCallback) this.target).activity.binding.sheetViewpager.setCurrentItem(1);
                break;
            case 3:
                MusicPlayListAdapter.forwardHeaderClick((MusicPlayListAdapter) this.target, view);
                break;
            case 4:
                AaaActivity.dispatchBackClick((AaaActivity) this.target, view);
                break;
            case 5:
                AtlasActivity.dispatchBackClick((AtlasActivity) this.target, view);
                break;
            case 6:
                // getListmap is called again on every pass, so the bound reflects the list's
                // current size. If the list is empty, nothing is queued, but DownActivity still
                // opens below.
                for (int i = 0; i < AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).size(); i++) {
                    // The same map value is used as the download URL and stored as the extend
                    // field. ignoreCheckPermissions and ignoreFilePathOccupy skip Aria's
                    // permission check and its check for a path already in use.
                    HttpBuilderTarget ariaDownload = Aria.download(((AtlasResultHandler) this.target).activity.context).load(String.valueOf(AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i).get(AtlasResultHandler.decodeHexKeyA("5d352c")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i).get(AtlasResultHandler.decodeHexKeyA("5d352c"))));
                    // The name joins the root path, the app name, the current time in the decoded
                    // date pattern, the loop index and a decoded suffix. The index keeps names
                    // apart when several entries get the same timestamp. create() queues the task.
                    ariaDownload.setFilePath(StoragePaths.getRootPath() + AtlasResultHandler.decodeHexKeyA("07") + ((AtlasResultHandler) this.target).activity.getString(R.string.app_name) + AtlasResultHandler.decodeHexKeyA("07f84c176b5c3c9a54163e34307a") + new SimpleDateFormat(AtlasResultHandler.decodeHexKeyA("6032577232726c32")).format(new Date()) + i + AtlasResultHandler.decodeHexKeyA("066c2c3b")).create();
                }
                ((AtlasResultHandler) this.target).activity.startActivity(new Intent(((AtlasResultHandler) this.target).activity.context, DownActivity.class));
                break;
            case 7:
                // Mirrors case 6 step for step, but decodes every key and path piece with
                // decodeHexKeyB instead of decodeHexKeyA.
                for (int i2 = 0; i2 < AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).size(); i2++) {
                    HttpBuilderTarget ariaDownload = Aria.download(((AtlasResultHandler) this.target).activity.context).load(String.valueOf(AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i2).get(AtlasResultHandler.decodeHexKeyB("4a7168")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i2).get(AtlasResultHandler.decodeHexKeyB("4a7168"))));
                    ariaDownload.setFilePath(StoragePaths.getRootPath() + AtlasResultHandler.decodeHexKeyB("10") + ((AtlasResultHandler) this.target).activity.getString(R.string.app_name) + AtlasResultHandler.decodeHexKeyB("10bc08532f1878de10527a70743e") + new SimpleDateFormat(AtlasResultHandler.decodeHexKeyB("7776133676362876")).format(new Date()) + i2 + AtlasResultHandler.decodeHexKeyB("1128687f")).create();
                }
                ((AtlasResultHandler) this.target).activity.startActivity(new Intent(((AtlasResultHandler) this.target).activity.context, DownActivity.class));
                break;
            case 8:
                GameActivity.onGameClick((GameActivity) this.target, view);
                break;
            case 9:
                IconActivity.dispatchBackClick((IconActivity) this.target, view);
                break;
            case 10:
                LanzouActivity.dispatchBackClick((LanzouActivity) this.target, view);
                break;
            case 11:
                LoveActivity.dispatchBackClick((LoveActivity) this.target, view);
                break;
            case 12:
                MainActivity.callShareConfigValue((MainActivity) this.target, view);
                break;
            // Cases 13 to 15 only open DownActivity. Each reaches an activity and its context
            // through a different chain of fields on its target.
            case 13:
                ((MusicKgResultCallback) this.target).owner.activity.startActivity(new Intent(((MusicKgResultCallback) this.target).owner.activity.context, DownActivity.class));
                break;
            case 14:
                ((MusicQqParseTask) this.target).holder.activity.startActivity(new Intent(((MusicQqParseTask) this.target).holder.activity.context, DownActivity.class));
                break;
            case 15:
                ((PlayUrlCallback) this.target).listCallback.musicActivity.startActivity(new Intent(((PlayUrlCallback) this.target).listCallback.musicActivity.context, DownActivity.class));
                break;
            case 16:
                SearchAppActivity.onBackClick((SearchAppActivity) this.target, view);
                break;
            case 17:
                // The transition options are built but not passed to startActivity.
                ActivityOptions.makeSceneTransitionAnimation((Activity) ((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.context, view, WelfareCallback.decodeHexXor3("7e3f2a36242324243f38"));
                ((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.startActivity(new Intent(((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.context, DownActivity.class));
                break;
            case 18:
                // Same as case 17, but the transition name comes from decodeHexXor4.
                ActivityOptions.makeSceneTransitionAnimation((Activity) ((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.context, view, WelfareCallback.decodeHexXor4("35392c3022252222393e"));
                ((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.startActivity(new Intent(((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.context, DownActivity.class));
                break;
            case 19:
                // Here the target is a BannerBean data item, not a screen, so the adapter's static
                // handler receives the item that was tapped.
                BannerAdapter.onBannerClick((BannerBean) this.target, view);
                break;
            case 20:
                AppList1Fragment.onShowChooserClick((AppList1Fragment) this.target, view);
                break;
            // The target itself must be a Context. It both starts the activity and serves as the
            // Intent's source.
            case 21:
                ((Context) this.target).startActivity(new Intent((Context) this.target, DownActivity.class));
                break;
        }
    }
}
