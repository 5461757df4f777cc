package com.app.movie.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.app.music.MusicKgLoadCallback;
import com.app.music.MusicKgResultCallback;
import com.app.music.MusicListCallback;
import com.app.music.MusicQqLoadTask;
import com.app.music.MusicQqResultHolder;
import com.app.music.PlayUrlCallback;
import com.app.music.SearchAppActivity;
import com.app.music.ShortVideoCallback;
import com.app.music.WelfareCallback;
import com.app.niu666.adapter.BannerAdapter;
import com.app.niu666.databinding.ActivityMusicBinding;
import com.app.music.fragment2.AppList1Fragment;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.sidesheet.u16f1u16f1u16f1u16f1u16f6_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import banner.BannerHolder;
import storage.StorageUtils;
import textfield.InputWatcherHolder;
import textfield.PasswordToggleHolder;
import textfield.SearchInputHolder;

/* Shared click listener; clickId selects which handler runs for the target object. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value expects a particular target type, and a mismatched
     * pair fails with a ClassCastException when clicked. Values 26 and above all fall to the
     * password toggle.
     */
    public final int clickId;

    /**
     * Held as Object so one listener class can serve every screen. The cast happens only at click
     * time.
     */
    public final Object target;

    public ClickRouter(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Most branches forward to a static handler on the target's class with the clicked view.
        // The rest do the work inline.
        switch (this.clickId) {
            case 0:
                MovieDetailsActivity.onBackClick((MovieDetailsActivity) this.target, view);
                break;
            case 1:
                MovieSearchActivity.onSearchClick((MovieSearchActivity) this.target, view);
                break;
            case 2:
                ((ActivityMusicBinding) ((MusicActivityCallback) this.target).activity.binding).sheetViewpager.setCurrentItem(1);
                break;
            case 3:
                MusicPlayListAdapter.forwardHeaderClick((MusicPlayListAdapter) this.target, view);
                break;
            case 4:
                AaaActivity.onBackClick((AaaActivity) this.target, view);
                break;
            case 5:
                AtlasActivity.onBackClick((AtlasActivity) this.target, view);
                break;
            case 6:
                // Queues one download per entry in the list map and then opens DownActivity. The
                // list is re-read and its size rechecked on every pass, so an empty list starts no
                // downloads but still opens the screen.
                for (int i = 0; i < AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).size(); i++) {
                    // The same map value is used both as the URL to load and as the extend field
                    // stored with the task.
                    HttpBuilderTarget ariaDownload = Aria.download(((AtlasResultHandler) this.target).activity.context).load(String.valueOf(((HashMap) AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i)).get(AtlasResultHandler.decodeHexKeyA("5d352c")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i)).get(AtlasResultHandler.decodeHexKeyA("5d352c"))));
                    // The save path appends the loop index after the formatted current time.
                    // Entries queued in the same run therefore get distinct file names even when
                    // the time text is identical.
                    ariaDownload.setFilePath(StorageUtils.getBasePath() + AtlasResultHandler.decodeHexKeyA("07") + ((AtlasResultHandler) this.target).activity.getString(2131755063) + AtlasResultHandler.decodeHexKeyA("07f84c176b5c3c9a54163e34307a") + new SimpleDateFormat(AtlasResultHandler.decodeHexKeyA("6032577232726c32")).format(new Date()) + i + AtlasResultHandler.decodeHexKeyA("066c2c3b")).create();
                }
                ((AtlasResultHandler) this.target).activity.startActivity(new Intent(((AtlasResultHandler) this.target).activity.context, DownActivity.class));
                break;
            case 7:
                // Same flow as the previous branch, but the keys and path pieces come from the
                // second decoder.
                for (int i2 = 0; i2 < AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).size(); i2++) {
                    HttpBuilderTarget ariaDownload = Aria.download(((AtlasResultHandler) this.target).activity.context).load(String.valueOf(((HashMap) AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i2)).get(AtlasResultHandler.decodeHexKeyB("4a7168")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasActivity.getListmap(((AtlasResultHandler) this.target).activity).get(i2)).get(AtlasResultHandler.decodeHexKeyB("4a7168"))));
                    ariaDownload.setFilePath(StorageUtils.getBasePath() + AtlasResultHandler.decodeHexKeyB("10") + ((AtlasResultHandler) this.target).activity.getString(2131755063) + AtlasResultHandler.decodeHexKeyB("10bc08532f1878de10527a70743e") + new SimpleDateFormat(AtlasResultHandler.decodeHexKeyB("7776133676362876")).format(new Date()) + i2 + AtlasResultHandler.decodeHexKeyB("1128687f")).create();
                }
                ((AtlasResultHandler) this.target).activity.startActivity(new Intent(((AtlasResultHandler) this.target).activity.context, DownActivity.class));
                break;
            case 8:
                GameActivity.onGameClick((GameActivity) this.target, view);
                break;
            case 9:
                IconActivity.onBackClick((IconActivity) this.target, view);
                break;
            case 10:
                LanzouActivity.onBackClick((LanzouActivity) this.target, view);
                break;
            case 11:
                LoveActivity.onBackClick((LoveActivity) this.target, view);
                break;
            case 12:
                MainActivity.shareConfigValue((MainActivity) this.target, view);
                break;
            case 13:
                ((MusicKgLoadCallback) ((MusicKgResultCallback) this.target).owner).activity.startActivity(new Intent(((MusicKgLoadCallback) ((MusicKgResultCallback) this.target).owner).activity.context, DownActivity.class));
                break;
            case 14:
                ((MusicQqLoadTask) ((MusicQqResultHolder) this.target).holder).activity.startActivity(new Intent(((MusicQqLoadTask) ((MusicQqResultHolder) this.target).holder).activity.context, DownActivity.class));
                break;
            case 15:
                ((MusicListCallback) ((PlayUrlCallback) this.target).listCallback).musicActivity.startActivity(new Intent(((MusicListCallback) ((PlayUrlCallback) this.target).listCallback).musicActivity.context, DownActivity.class));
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
                ActivityOptions.makeSceneTransitionAnimation((Activity) ((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.context, view, WelfareCallback.decodeHexXor4("35392c3022252222393e"));
                ((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.startActivity(new Intent(((ShortVideoCallback) ((WelfareCallback) this.target).host).activity.context, DownActivity.class));
                break;
            case 19:
                BannerAdapter.onBannerClick((BannerHolder) this.target, view);
                break;
            case 20:
                AppList1Fragment.onShowChooserClick((AppList1Fragment) this.target, view);
                break;
            case 21:
                ((Context) this.target).startActivity(new Intent((Context) this.target, DownActivity.class));
                break;
            case 22:
                MaterialDatePicker.ᛱᛱᛱᛱᛱ((MaterialDatePicker) this.target, view);
                break;
            case 23:
                u16f1u16f1u16f1u16f1u16f6_2.ᛱᛱᛱᛱᛲ((u16f1u16f1u16f1u16f1u16f6_2) this.target);
                break;
            case 24:
                SearchInputHolder searchInputHolder = (SearchInputHolder) this.target;
                // With no EditText there is nothing to clear, and resetState is skipped too.
                EditText editText = searchInputHolder.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after the text is cleared, so the state it rebuilds sees empty input.
                    // It also runs when getText returned null.
                    searchInputHolder.resetState();
                    break;
                }
                break;
            case 25:
                ((InputWatcherHolder) this.target).onInputChanged();
                break;
            default:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) this.target;
                TextView textView = passwordToggleHolder.textView;
                if (textView != null) {
                    // Read before the transformation changes, because swapping the method can move
                    // the cursor. It is restored afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHolder.textView;
                    // Anything that is not already a PasswordTransformationMethod, including no
                    // method at all, switches to masked. Only a masked field becomes plain.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleHolder.textView.setTransformationMethod(null);
                    }
                    // getSelectionEnd is -1 when there is no selection, and that value cannot be
                    // passed back to setSelection.
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.textView.setSelection(selectionEnd);
                    }
                    // Called only when a TextView exists, after both the mask and the cursor are
                    // settled.
                    passwordToggleHolder.refreshState();
                    break;
                }
                break;
        }
    }
}
