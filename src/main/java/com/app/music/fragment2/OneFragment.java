package com.app.music.fragment2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.u16f1u16f1u16f1u16f1u16f1_2;

import com.app.music.AppDetailsActivity;
import com.app.music.BrowserActivity;
import com.app.music.FirstActivity;
import com.app.music.SearchAppActivity;
import com.app.niu666.adapter.BannerAdapter;
import com.app.niu666.adapter.HomeAppListAdapter;
import com.app.niu666.adapter.HomeToolsAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentOneBinding;
import com.app.music.utils.IdGenerator;
import com.app.music.utils.ServiceHolder;
import com.app.music.utils.UpdateCheckCallback;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import bannerdata.BannerItem;
import drawable.LoadingDrawable;
import drawable.LoadingDrawableState;
import drawableutil.DrawableHelper;
import helper.LoadingDialog;
import requestmodel.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
    private ServiceHolder requestManager;

    @Override
    public void lazyLoad() {
        try {
            List<BannerItem> urls = new ArrayList<>();
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                bannerItem.subtitle = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                bannerItem.image = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                bannerItem.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                urls.add(bannerItem);
                binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(urls);
            }
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            adapter.setOnItemClickListener((v, map, position) -> onBannerClick(v, map, position));
            binding.rv.setAdapter(adapter);
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int h = hex.indexOf(chars[pos]) << 4;
                int l = hex.indexOf(chars[pos + 1]);
                bytes[i] = (byte) (h | l);
            }
            byte keyByte = (byte) (key ^ 0x51);
            bytes[0] ^= (byte) 0x68;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ keyByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void onBannerClick(View v, HashMap<String, Object> map, int position) {
        String text = String.valueOf(map.get(stringDecrypt("", 23)));
        if (text.equals(stringDecrypt("", 23))) {
            Intent intent = new Intent(v.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
            intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 23))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 23));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestManager != null) {
            requestManager.executor.shutdownNow();
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));
        LoadingDialog.applyCardRadius(context, binding.cardOne, 12, 12, 0, 0);
        LoadingDialog.applyCardRadius(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(this::shareConfig);
        binding.searchCard.setOnClickListener(this::openSearch);
        Executors.newSingleThreadExecutor().execute(() -> {
            ArrayList<String> results = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 23))), new TypeToken<ArrayList<String>>() {
            }.getType());
            List<String> target = new ArrayList<>(results);
            requestManager = new ServiceHolder(context);
            loadAppList(binding, (ArrayList<String>) target);
        });

    }

    private void shareConfig(View v) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 23));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));
        intent.setType(stringDecrypt("", 23));
        startActivity(Intent.createChooser(intent, stringDecrypt("", 23)));
    }

    private void openSearch(View v) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    private void loadAppList(FragmentOneBinding binding, ArrayList<String> results) {
        if (results.isEmpty()) {
            postAppList(binding, results, new ArrayList(), 0);
        } else {
            IdGenerator callback = new IdGenerator(results.size(), new u16f1u16f1u16f1u16f1u16f1_2(this, binding, results));
            for (String url : results) {
                try {
                    Request request = new Request();
                    request.url = url;
                    request.setHeader(ServiceHolder.decryptConstant(), WebSettings.getDefaultUserAgent(requestManager.context));
                    request.newCall().enqueue(new UpdateCheckCallback(requestManager, callback, url));
                } catch (Exception e) {
                    callback.advanceAndNotify();
                }
            }
        }
    }

    private void postAppList(FragmentOneBinding binding, List<String> results, ArrayList<HashMap<String, Object>> downloads, int maxCode) {
        context.runOnUiThread(() -> {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HomeAppListAdapter(downloads);
            adapter.setOnItemClickListener((v, map, position) -> onAppItemClick(results, maxCode, v, map, position));
            binding.zjrv.setAdapter(adapter);
            FragmentActivity context = this.context;
            LoadingDrawable drawable = new LoadingDrawable(context, null);
            Boolean visible = Boolean.TRUE;
            LoadingDrawableState state = drawable.state;
            state.overriding.visible = visible;
            state.current.visible = visible;
            drawable.setVisible(true, false);
            drawable.refreshVisibility();
            // Show the number of loaded apps on the indicator.
            String countText = stringDecrypt("", 23) + downloads.size();
            if (!TextUtils.equals(state.current.text, countText)) {
                state.overriding.text = countText;
                state.current.text = countText;
                drawable.textHelper.textSizeDirty = true;
                drawable.refreshText();
                drawable.updateBounds();
                drawable.invalidateSelf();
            }
            DrawableHelper.bind(drawable, binding.zjgx);
        });
    }

    private void onAppItemClick(List<String> urls, int maxCode, View v, HashMap<String, Object> map, int position) {
        Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), stringDecrypt("", 23) + map.get(stringDecrypt("", 23)));
        intent.putExtra(stringDecrypt("", 23), stringDecrypt("", 23) + LoadingDialog.decodeText(urls.get(maxCode), stringDecrypt("", 23), stringDecrypt("", 23)) + stringDecrypt("", 23) + map.get(stringDecrypt("", 23)));
        startActivity(intent);
    }

}
