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
import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.music.utils.FavoriteStore;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.AppListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityAppDetailsBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Details of one shared file: its page is loaded from the url extra and read by
 * AppDetailsCallback (kind 1) into the info text and image.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Set only through setHtml and setCookie. Until then both are null, and a download tapped
     * earlier is built from nulls.
     */
    private String html;
    private String cookie;
    /**
     * Set by onDownloadStart; copyToClipboard and openUri read it.
     */
    private String fileUrl;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, new WindowInsetsHandler(this));
        binding.webview.setWebViewClient(new UrlLoadingWebViewClient());
        binding.webview.setDownloadListener(this::onDownloadStart);
        binding.download.setOnClickListener(this::onDownloadClick);
        binding.love.setOnClickListener(new ClickRouter(0, this, FavoriteStore.getInstance(this)));
        // The rows of the list this screen was opened from, sent whole by the dispatcher (its kinds 16, 19, 20, 14).
        AppListAdapter adapter = new AppListAdapter(new Gson().fromJson(getIntent().getStringExtra(SearchAppHandler.stringDecrypt("2c213e23")), new AppListTypeToken().getType()));
        adapter.setOnItemClickListener(new ItemClickHandler(this, 1));
        binding.rv.setAdapter(adapter);
        HttpRequest request = new HttpRequest();
        // The page address comes from the starting intent, so a missing extra leaves the request
        // with no url.
        request.url = getLanzouUrl(this);
        request.addHeader(AppDetailsCallback.decodeHexXorAlt("7f7848490132785c5544"), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new AppDetailsCallback(this, 1));
    }

    /** The download: the loading dialog, then the request whose reply AppDetailsCallback kind 0 loads into the web view. */
    private void onDownloadClick(View v) {
        LoadingDialog.show(context);
        RequestBuilder request = RequestFactory.create();
        // A form POST on the page's site, its fields cut out of the page (html), as TaskHandler and FolderLoadTask build
        // theirs. The address's path, the fields' names and their markers are in the tree in no form: left empty.
        request.url = SearchResponseCallback.decode("7f75696d") + LoadingDialog.between(getLanzouUrl(this), SearchResponseCallback.decode("7f75696d"), SearchResponseCallback.decode("3924656b2b")) + SearchResponseCallback.decode("3924656b2b") + "";
        // The cookie stored through setCookie, or null when none has been stored yet.
        request.addHeader(AppDetailsCallback.decodeHexXorAlt("49525e5a5c52"), cookie);
        request.addHeader(AppDetailsCallback.decodeHexXorAlt("7f7848490132785c5544"), WebSettings.getDefaultUserAgent(context));
        request.addParam("", LoadingDialog.between(html, "", ""));
        request.build().enqueue(new AppDetailsCallback(this, 0));
    }

    /** The download page hands over the file: the loading dialog closes and the file's address is offered to copy or open. */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Closes the dialog that onDownloadClick opened.
        LoadingDialog.dialog.dismiss();
        fileUrl = url;
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setMessage(url)
                .setPositiveButton("Open", null)
                .setNeutralButton("Copy", null)
                .create();
        dialog.show();
        // A dialog's button views exist only after show(). A listener set on the view replaces the
        // dialog's own, so a tap no longer closes it by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickHandler(this, dialog, 1));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogClickHandler(this, dialog, 0));
    }

    public static void setHtml(AppDetailsActivity a, String html) {
        a.html = html;
    }

    public static void setCookie(AppDetailsActivity a, String cookie) {
        a.cookie = cookie;
    }

    public static String getCookie(AppDetailsActivity a) {
        return a.cookie;
    }

    /** The page sets its cookie from a script; the value it assigns is taken (the algorithm is not in the tree). */
    public static String parseCookie(AppDetailsActivity a, String html) {
        // Takes the first quoted value assigned to document.cookie. Example: document.cookie =
        // "a=1" gives a=1. With no match, it gives "".
        Matcher m = Pattern.compile("document\\.cookie\\s*=\\s*['\"]([^'\"]*)['\"]").matcher(html);
        return m.find() ? m.group(1) : "";
    }

    /** The page address, read under the key its senders write it with (ResultClickCommand). */
    public static String getLanzouUrl(AppDetailsActivity a) {
        return a.getIntent().getStringExtra(SearchResponseCallback.decode("626e77"));
    }

    /** Adds this file to the favourites, or removes it when it is there; the entry holds the extras it was opened with. */
    public static void onLoveClick(AppDetailsActivity a, FavoriteStore store, View v) {
        // The favourites entry is keyed by this extra. The same id both tests for the entry and
        // removes it.
        String id = a.getIntent().getStringExtra(FavoriteStore.decode("2e130a"));
        if (store.contains(id)) {
            store.remove(id);
        } else {
            HashMap<String, String> item = new HashMap<>();
            Bundle extras = a.getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // String.valueOf stores every extra as text, numbers too, so an entry holds
                    // only strings.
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
        // The clip has no label; only the file address is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, a.fileUrl));
    }

    public static void openUri(AppDetailsActivity a, AlertDialog dialog, View v) {
        dialog.dismiss();
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.fileUrl)));
    }

    public static void onPermissionDialogClick(AppDetailsActivity a, AlertDialog dialog, View v) {
        dialog.dismiss();
        // Opens this app's own page in the system settings.
        a.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null)));
    }

    public static void onBannerItemClick(AppDetailsActivity a, View v, HashMap<String, Object> item, int position) {
        openItem(a, item);
    }

    public static void onRelatedItemClick(AppDetailsActivity a, View v, HashMap<String, Object> item, int position) {
        openItem(a, item);
    }

    /** Opens the tapped row's details with the extras the dispatcher sends for a row (kind 14), the page address on this page's site. */
    private static void openItem(AppDetailsActivity a, HashMap<String, Object> item) {
        Intent intent = new Intent(a.context, AppDetailsActivity.class);
        // The row's fields go into the same extras this screen reads, so the new screen works like
        // this one.
        intent.putExtra(SearchResponseCallback.decode("6374747160"), String.valueOf(item.get(SearchResponseCallback.decode("7966656153576469"))).replace(SearchResponseCallback.decode("39267872"), ""));
        intent.putExtra(SearchResponseCallback.decode("64737a76"), String.valueOf(item.get(SearchResponseCallback.decode("64737a76"))));
        intent.putExtra(SearchResponseCallback.decode("63746d61"), String.valueOf(item.get(SearchResponseCallback.decode("63746d61"))));
        intent.putExtra(SearchResponseCallback.decode("7e6d656f6b"), SearchResponseCallback.decode("7f75696d6a207c692f6d656f6b223071697c7c69692824656b2b2f6d656f6b232f636529") + item.get(SearchResponseCallback.decode("7e6365")));
        // Keeps this page's site prefix, the text of the current address between the two markers,
        // and appends the row's own part. onDownloadClick builds its address the same way.
        intent.putExtra(SearchResponseCallback.decode("626e77"), SearchResponseCallback.decode("7f75696d") + LoadingDialog.between(getLanzouUrl(a), SearchResponseCallback.decode("7f75696d"), SearchResponseCallback.decode("3924656b2b")) + SearchResponseCallback.decode("3924656b2b") + item.get(SearchResponseCallback.decode("7e64")));
        // The list and the int extra are passed on unchanged, so the next details page shows the
        // same list.
        intent.putExtra(SearchAppHandler.stringDecrypt("2c213e23"), a.getIntent().getStringExtra(SearchAppHandler.stringDecrypt("2c213e23")));
        intent.putExtra(AppDetailsCallback.decodeHexXorAlt("5a4142444343585f"), a.getIntent().getIntExtra(AppDetailsCallback.decodeHexXorAlt("5a4142444343585f"), 0));
        a.startActivity(intent);
    }
}
