/*
 * Hosts a web page in AgentWeb inside binding.scroll, loading the URL and title from intent
 * extras. Downloads the page starts reach showDownloadDialog. Its three buttons download the file
 * with Aria and open DownActivity, open the link in another app, or copy the link. A three-entry
 * switch panel toggles between iconCard and switchCard via animateSwitch. Back steps through web
 * history before finishing. Listener classes reach the private handlers through the static
 * dispatch methods.
 */
package com.app.music;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.SwitchListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.StoragePaths;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {



    /**
     * Created in initActivity; onBackPressed reads it, so it must exist before any back press.
     */
    public AgentWeb mAgentWeb;
    private WebViewClient mWebViewClient = new BrowserWebViewClient(0);
    private WebChromeClient mWebChromeClient = new BrowserChromeClient();


    private void onBackClick(final View _view) {
        onBackPressed();
    }

    /**
     * The dialog is dismissed first. The task is then created with a path of root, separator, app
     * name, separator, file name. DownActivity opens whether or not the task was created.
     */
    private void downloadClick(AlertDialog downLoadDialog, final String url, final String contentDisposition, final String mimetype, final View _view) {
        downLoadDialog.dismiss();
        {
            Aria.download(context).load(url)
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(getIntent().getStringExtra(stringDecrypt("",54)))
                    .setFilePath(StoragePaths.getRootPath() + stringDecrypt("",54) + getString(com.app.music.R.string.undefined_name) + stringDecrypt("",54) + downloadFileName(url, contentDisposition, mimetype))
                    .create();
        }
        {
            Intent intent = new Intent(context, DownActivity.class);
            startActivity(intent);
        }
    }

    /**
     * For example, a guessed name of a%20b.mp4 becomes a b.mp4. A name such as x%2Fy.txt decodes
     * to x/y.txt and is cut to y.txt. URLDecoder also turns plus signs into spaces.
     */
    private static String downloadFileName(String url, String contentDisposition, String mimetype) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        try {
            name = URLDecoder.decode(name);
        } catch (IllegalArgumentException e) {
            // a literal '%' that starts no escape: the guessed name is kept as it is
        }
        // With no separator the index is -1, so the cut starts at 0 and keeps the whole name.
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (name.equals(".") || name.equals("..")) {
            // A name of . or .. is replaced by _ or __, so it cannot point at the current or
            // parent folder.
            name = name.replace('.', '_');
        }
        return name;
    }

    /**
     * If no app can handle the intent, the exception is printed; the dialog is already gone.
     */
    private void openExternalClick(AlertDialog downLoadDialog, final String url, final View _view) {
        downLoadDialog.dismiss();
        try {
            android.net.Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("",54));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyLinkClick(AlertDialog downLoadDialog, final String url, final View _view) {
        downLoadDialog.dismiss();
        // Copies the URL as plain text with a decoded label, then confirms with a short toast.
        android.content.ClipboardManager cmp = (android.content.ClipboardManager) context.getSystemService(stringDecrypt("",54));
        cmp.setPrimaryClip(android.content.ClipData.newPlainText(stringDecrypt("",54), url));
        android.widget.Toast.makeText(context, stringDecrypt("",54), android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Selecting an entry hides the panel and animates back from switchCard to iconCard. The
     * entry's label is then compared with the first two labels.
     */
    private void onSwitchItemClick(String[] switchArray, final View _view, HashMap _data, final int _position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (switchArray[0].equals(_data.get(stringDecrypt("",54)))) {
        }
        if (switchArray[1].equals(_data.get(stringDecrypt("",54)))) {
        }
    }

    private void hideSwitchLayout(final View _view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    /**
     * Showing passes iconCard before switchCard, the reverse of hiding, so animateSwitch runs the
     * other way.
     */
    private void showSwitchLayout(final View _view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    /**
     * The buttons are created with null listeners. Real listeners are set on the Button views in
     * the show listener, because getButton returns them only once shown. Listeners set that way do
     * not dismiss the dialog, so each handler dismisses it itself.
     */
    private void showDownloadDialog(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
        AlertDialog downLoadDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("",54), null)
                .setNegativeButton(stringDecrypt("",54), null)
                .setNeutralButton(stringDecrypt("",54), null)
                .create();
        downLoadDialog.setTitle(stringDecrypt("",54));
        downLoadDialog.setMessage(stringDecrypt("",
                54));
        downLoadDialog.setOnShowListener(dialog -> {
            android.widget.Button buttonPositive = downLoadDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            android.widget.Button buttonNegative = downLoadDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            android.widget.Button buttonNeutral = downLoadDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            buttonPositive.setOnClickListener(new DialogActionListener(BrowserActivity.this, downLoadDialog, url, contentDisposition, mimetype));
            buttonNegative.setOnClickListener(new BrowserDialogClickListener(BrowserActivity.this, downLoadDialog, url, 0));
            buttonNeutral.setOnClickListener(new BrowserDialogClickListener(BrowserActivity.this, downLoadDialog, url, 1));
        });
        downLoadDialog.show();
        android.view.WindowManager.LayoutParams lp = downLoadDialog.getWindow().getAttributes();
        // Integer division comes first, so width 1080 gives 108 × 9 = 972. Width 1085 also gives
        // 972.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 10 * 9);
        downLoadDialog.getWindow().setAttributes(lp);
    }

    /**
     * This uses the same scheme as the other stringDecrypt with different constants. The first
     * byte is XORed with 104 and the mask is salt ^ 0x50; for example, salt 54 gives 0x66. On any
     * exception the empty initial value is returned.
     */
    public static String stringDecrypt(String encrypted, int salt) {
            String decrypted = "";
            try {
                int length = encrypted.length() / 2;
                byte[] build = new byte[length];
                char[] controlByte = encrypted.toCharArray();
                for (int i = 0; i < length; i++) {
                    build[i] = (byte) (("".indexOf(controlByte[(i * 2)]) << 4) |
                            "".indexOf(controlByte[((i * 2) + 1)]));
                }
                byte maskKey = (byte) (salt ^ 0x50);
                build[0] = (byte) (build[0] ^ 104);
                for (int i = 1; i < length; i++) {
                    build[i] = (byte) (build[i] ^ build[(i - 1)] ^ maskKey);
                }
                decrypted = new String(build, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return decrypted;
        }

    // Static entry points used by the listener classes
    public static void dispatchSwitchItemClick(BrowserActivity activity, String[] switchArray, View view, HashMap data, int position) {
        activity.onSwitchItemClick(switchArray, view, data, position);
    }

    public static void dispatchShowSwitchLayout(BrowserActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    public static void dispatchCopyLinkClick(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        activity.copyLinkClick(dialog, url, view);
    }

    public static void dispatchDownloadClick(BrowserActivity activity, AlertDialog dialog, String url, String contentDisposition, String mimetype,
            View view) {
        activity.downloadClick(dialog, url, contentDisposition, mimetype, view);
    }

    public static void dispatchShowDownloadDialog(BrowserActivity activity, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.showDownloadDialog(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    public static void dispatchHideSwitchLayout(BrowserActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    public static void dispatchBackClick(BrowserActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchOpenExternalClick(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        activity.openExternalClick(dialog, url, view);
    }



    @Override
    public void initActivity(final Bundle _savedInstanceState) {
        binding.back.setOnClickListener(new BrowserClickListener(this, 0));

        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.title.setText(getIntent().getStringExtra(stringDecrypt("",54)));
        // The web view fills binding.scroll (-1 is MATCH_PARENT) with a blue progress indicator
        // and the two client fields. Other pages open in the library's DERECT mode, unknown URL
        // schemes are intercepted, and the URL from the intent is loaded.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(com.app.music.R.color.blue))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(com.just.agentweb.DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("",54)));
        {
            // The WebView exists only after the chain above, so these settings follow it.
            mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        {
            // Downloads the page starts are handed to BrowserDownloadListener.
            mAgentWeb.getWebCreator().getWebView().setDownloadListener(new BrowserDownloadListener(this, 1));
        }
        // Labels and directories are paired by index. The loop reads mydDirArray by switchArray's
        // length, so both must be equally long.
        String[] switchArray = new String[]{stringDecrypt("",54), stringDecrypt("",54), stringDecrypt("",54)};
        String[] mydDirArray = new String[]{"", "", ""};
        ArrayList<HashMap<String, Object>> switchItemArray = new ArrayList<>();
        for (int i = 0; i < switchArray.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("",54), switchArray[i]);
            item.put(stringDecrypt("",54), mydDirArray[i]);
            switchItemArray.add(item);
        }
        SwitchListAdapter switchItemAdapter = new SwitchListAdapter(switchItemArray);
        // The listener gets the same switchArray that onSwitchItemClick compares entries against.
        switchItemAdapter.setOnItemClickListener(new SwitchItemClickHandler(this, switchArray, 0));
        binding.switchRv.setAdapter(switchItemAdapter);
        binding.switchLayout.setOnClickListener(new BrowserClickListener(this, 1));
        binding.iconCard.setOnClickListener(new BrowserClickListener(this, 2));
        initData();
    }


    private void initData() {

    }


    /**
     * Since onBackClick calls this, both the back button and the system back key walk the web
     * history before closing.
     */
    @Override
    public void onBackPressed() {
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }
}
