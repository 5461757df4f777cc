package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.music.http.HttpRequest;
import com.app.music.utils.FavoriteStore;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityAppDetailsBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Details of one shared file: its page is loaded from the url extra and read by
 * AppDetailsCallback (kind 1) into the info text and image.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    private String html;
    private String cookie;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, new WindowInsetsHandler(this));
        binding.webview.setWebViewClient(new UrlLoadingWebViewClient());
        binding.download.setOnClickListener(this::showLinkDialog);
        binding.love.setOnClickListener(new ClickRouter(0, this, FavoriteStore.getInstance(this)));
        HttpRequest request = new HttpRequest();
        request.url = getLanzouUrl(this);
        request.addHeader(AppDetailsCallback.decodeHexXorAlt("7f7848490132785c5544"), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new AppDetailsCallback(this, 1));
    }

    private void showLinkDialog(View v) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setMessage(getLanzouUrl(this))
                .setPositiveButton("Open", null)
                .setNeutralButton("Copy", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickHandler(this, dialog, 1));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogClickHandler(this, dialog, 0));
    }

    public static void setHtml(AppDetailsActivity a, String html) {
        a.html = html;
    }

    public static void setCookie2(AppDetailsActivity a, String cookie) {
        a.cookie = cookie;
    }

    public static String getCookie(AppDetailsActivity a) {
        return a.cookie;
    }

    /** The page sets its cookie from a script; the value it assigns is taken (*guess*: the algorithm is not in the tree). */
    public static String parseCookie(AppDetailsActivity a, String html) {
        Matcher m = Pattern.compile("document\\.cookie\\s*=\\s*['\"]([^'\"]*)['\"]").matcher(html);
        return m.find() ? m.group(1) : "";
    }

    /** The page address, read under the key its senders write it with (ResultClickCommand). */
    public static String getLanzouUrl(AppDetailsActivity a) {
        return a.getIntent().getStringExtra(SearchResponseCallback.decode("626e77"));
    }

    /** Adds this file to the favourites, or removes it when it is there; the entry holds the extras it was opened with. */
    public static void onLoveClick(AppDetailsActivity a, FavoriteStore store, View v) {
        String id = a.getIntent().getStringExtra(FavoriteStore.decode("2e130a"));
        if (store.contains(id)) {
            store.remove(id);
        } else {
            HashMap<String, String> item = new HashMap<>();
            Bundle extras = a.getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    item.put(key, String.valueOf(extras.get(key)));
                }
            }
            store.favorites.add(item);
            store.save();
        }
    }

    public static void copyToClipboard(AppDetailsActivity a, AlertDialog dialog, View v) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, getLanzouUrl(a)));
    }

    public static void openUri(AppDetailsActivity a, AlertDialog dialog, View v) {
        dialog.dismiss();
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getLanzouUrl(a))));
    }

    public static void onPermissionDialogClick(AppDetailsActivity a, AlertDialog dialog, View v) {
        dialog.dismiss();
        a.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null)));
    }

    public static void onBannerItemClick(AppDetailsActivity a, View v, HashMap<String, Object> item, int position) {
        openItem(a, item);
    }

    public static void onRelatedItemClick(AppDetailsActivity a, View v, HashMap<String, Object> item, int position) {
        openItem(a, item);
    }

    private static void openItem(AppDetailsActivity a, HashMap<String, Object> item) {
        Intent intent = new Intent(a.context, AppDetailsActivity.class);
        for (Map.Entry<String, Object> e : item.entrySet()) {
            intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
        }
        a.startActivity(intent);
    }
}
