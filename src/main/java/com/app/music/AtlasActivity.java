/*
 * Shows a list of items fetched from a configured request. initActivity styles the bars, routes
 * back clicks through ClickRouter and attaches ShortVideoAdapter over listmap with a slide-in
 * animator. Only then does initData run. initData picks an entry of FirstActivity.atlas_api by an
 * intent int extra and passes its fields to getVideoUrl. getVideoUrl sends the request and hands
 * the results to AtlasResultHandler. The static getters expose listmap and the adapter so handler
 * classes can fill the list and refresh it.
 */
package com.app.music;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.movie.activity.ClickRouter;
import com.app.niu666.adapter.ShortVideoAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityAtlasBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.StringCodec;
import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.Shortcuts;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    private static void handleItemClick(View view, HashMap _item, int _position) {

    }

    // 当前页面使用的列表适配器
    private ShortVideoAdapter shortVideoAdapter;
    // 当前页面使用的列表全局数据集合
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Each block runs only when method equals a decoded literal. The result goes to
     * AtlasResultHandler, tagged 0 or 1 so the handler can tell the paths apart.
     */
    private void getVideoUrl(String api, String method, HashMap<String, String> headers,
                             HashMap<String, String> params, String url) {
        if (method.equals(stringDecrypt("", 39))) {
            // The target url is encoded by StringCodec and appended to api. Entries of a non-empty
            // params map are then added as query parameters; for example, {page=1} adds page=1
            // with ? or & as the builder needs.
            String requestUrl = api + StringCodec.encode(url);
            if ((params != null && requestUrl != null && !params.isEmpty())) {
                Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.get(key));
                }
                requestUrl = builder.build().toString();
            }
            Shortcuts.httpGet(requestUrl, params, headers)
                    .subscribe(new AtlasResultHandler(this, 0));
        }

        if (method.equals(stringDecrypt("", 39))) {
            // This path sends api alone, without the encoded url. Headers and params go on the
            // RequestBuilder fields instead.
            RequestBuilder request = RequestFactory.newRequest();
            request.headers = headers;
            request.params = params;
            request.url = api;
            request.send().subscribe(new AtlasResultHandler(this, 1));
        }
    }

    // Decodes an encoded string
    public static String stringDecrypt(String data, int option) {
        String plaintext = "";
        String key = "";
        String charset = "";

        try {
            byte[] byteEncrypted = new byte[data.length() / 2];
            char[] stringCharArrayReverse = data.toCharArray();
            for (int i = 0; i < byteEncrypted.length; i++) {
                byteEncrypted[i] = (byte) ((key.indexOf(stringCharArrayReverse[2 * i]) << 4)
                        | (key.indexOf(stringCharArrayReverse[2 * i + 1])));
            }
            byte stringKey = (byte) (option ^ 0x28);
            byteEncrypted[0] = (byte) (byteEncrypted[0] ^ 0x1c);
            for (int i = 1; i < byteEncrypted.length; i++) {
                byteEncrypted[i] = (byte) (byteEncrypted[i] ^ byteEncrypted[i - 1] ^ stringKey);
            }
            plaintext = new String(byteEncrypted, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plaintext;
    }

    /**
     * The atlas_api index comes from an int extra, defaulting to 0. Headers and params are JSON
     * strings parsed by Gson into string maps. Before the params text is parsed, a decoded literal
     * in it is replaced by the StringCodec-encoded string extra.
     */
    private void initData() {
//        视频数据请求地址
        getVideoUrl(String.valueOf(FirstActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("",39),0)).get(stringDecrypt("",39))), String.valueOf(FirstActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("",39),0)).get(stringDecrypt("",39))), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("",39),0)).get(stringDecrypt("",39))), new TypeToken<HashMap<String, String>>(){}.getType()), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("",39),0)).get(stringDecrypt("",39))).replace(stringDecrypt("",39),StringCodec.encode(getIntent().getStringExtra(stringDecrypt("",39)))), new TypeToken<HashMap<String, String>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("",39)));
    }

    // Static entry points used by the listener classes
    public static void dispatchItemClick(View view, HashMap item, int position) {
        handleItemClick(view, item, position);
    }

    public static void dispatchBackClick(AtlasActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Static access lets the listener and result classes reach the list and the adapter without
     * the private fields.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(AtlasActivity activity) {
        return activity.listmap;
    }

    public static ShortVideoAdapter getShortVideoAdapter(AtlasActivity activity) {
        return activity.shortVideoAdapter;
    }

    @Override
    public void initActivity(final Bundle _savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(com.app.music.R.color.white);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(new ClickRouter(5, this));

        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);

//        一直保存binding对象不释放
        binding.rv.setItemViewCacheSize(9999);

//       列表适配器&动画
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        shortVideoAdapter.setOnItemClickListener(new ItemClickRouter(8));
        RecyclerView.ItemAnimator itemAnimatorslideInUp = new jp.wasabeef.recyclerview.animators.SlideInUpAnimator();
        // New items slide in over 200 ms.
        itemAnimatorslideInUp.setAddDuration(100 * 2);
        binding.rv.setItemAnimator(itemAnimatorslideInUp);
        binding.rv.setAdapter(shortVideoAdapter);
        initData();
    }

    private void onBackClick(final View _view) {
        onBackPressed();
    }
}
