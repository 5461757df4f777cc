/*
 * Drives a home-screen fragment that fills a banner, a tools grid and header text from static maps
 * on FirstActivity, then fetches an app list in the background. onInitView sets the static text
 * and click handlers, then starts a one-shot executor that turns a config entry into a list of
 * URLs and sends one HTTP request per URL through ServiceHolder, IdGenerator and
 * UpdateCheckCallback. AppListState is given this fragment and its binding, and the public static
 * bridges at the end let code outside the class reach postAppList and onBannerClick. Clicks open a
 * browser screen, an external intent, a share chooser, search or app details.
 */
package com.app.music.fragment2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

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
import com.app.music.http.HttpRequest;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.bean.BannerBean;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
    /**
     * Assigned on the background executor thread in onInitView and read in loadAppList on that
     * same thread; onDestroyView checks it for null because the background task may not have
     * created it yet.
     */
    private ServiceHolder requestManager;

    @Override
    public void lazyLoad() {
        // Any exception while reading the static maps or binding views is printed and swallowed,
        // so a bad entry leaves the banner or grid partly filled rather than crashing the
        // fragment.
        try {
            List<BannerBean> urls = new ArrayList<>();
            // Each entry of FirstActivity.banner is a map whose values are turned into strings
            // with String.valueOf, so a missing key becomes the text "null" rather than a null
            // field.
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerBean bannerItem = new BannerBean();
                bannerItem.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                bannerItem.type = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                bannerItem.image = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                bannerItem.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 23)));
                urls.add(bannerItem);
                binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(urls);
            }
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            // Tool items reuse the banner click handler, so they get the same two branches: an
            // in-app browser or an external intent.
            adapter.setOnItemClickListener((v, position, map) -> onBannerClick(v, (HashMap<String, Object>) map, position));
            binding.rv.setAdapter(adapter);
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String data, int key) {
        try {
            // Every two input characters make one byte: the first character's index in hex gives
            // the high nibble and the second the low nibble, so an input of 2n characters yields n
            // bytes.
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
            // With the key 23 used throughout this class, keyByte is 0x17 ^ 0x51 = 0x46.
            byte keyByte = (byte) (key ^ 0x51);
            bytes[0] ^= (byte) 0x68;
            // Each byte is XORed with the already-transformed byte before it and keyByte, so the
            // bytes must be processed in order from index 1 upward.
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ keyByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as malformed input or an unknown charset name, yields an empty
            // string rather than an exception.
            e.printStackTrace();
            return "";
        }
    }

    private void onBannerClick(View v, HashMap<String, Object> map, int position) {
        String text = String.valueOf(map.get(stringDecrypt("", 23)));
        // The map's type value picks the branch: a matching value opens BrowserActivity inside the
        // app, anything else is handed to the system as an intent with a parsed URI.
        if (text.equals(stringDecrypt("", 23))) {
            Intent intent = new Intent(v.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
            intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
            startActivity(intent);
        } else {
            // Parsing or starting the external intent can fail, for example when no app handles
            // the action, so the error is caught and the click does nothing.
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
        // shutdownNow interrupts requests still running on the ServiceHolder executor so they do
        // not outlive the view they would update.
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
        LoadingDialog.setCorners(context, binding.cardOne, 12, 12, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(this::shareConfig);
        binding.searchCard.setOnClickListener(this::openSearch);
        // A new single-thread executor runs the Gson conversion and request setup off the main
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The config value is serialized back to JSON and parsed with a TypeToken so that
            // whatever list type it holds becomes an ArrayList of strings.
            ArrayList<String> results = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 23))), new TypeToken<ArrayList<String>>() {
            }.getType());
            List<String> target = new ArrayList<>(results);
            requestManager = new ServiceHolder(context);
            loadAppList(binding, (ArrayList<String>) target);
        });
        // shutdown lets the queued task finish but accepts no more work, so the executor's thread
        // ends once loadAppList returns.
        executor.shutdown();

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
        // With no URLs there is nothing to fetch, so an empty list is posted straight away with
        // maxCode 0.
        if (results.isEmpty()) {
            postAppList(binding, results, new ArrayList(), 0);
        } else {
            // One IdGenerator is shared by all requests and sized to the number of URLs, for
            // example 3 for three URLs.
            IdGenerator callback = new IdGenerator(results.size(), new AppListState(this, binding, results));
            for (String url : results) {
                try {
                    HttpRequest request = new HttpRequest();
                    request.url = url;
                    request.setHeader(ServiceHolder.getKey(), WebSettings.getDefaultUserAgent(requestManager.context));
                    request.newCall().enqueue(new UpdateCheckCallback(requestManager, callback, url));
                } catch (Exception e) {
                    // When building or enqueuing a request throws, advanceAndNotify is called
                    // instead, so each URL leads either to an UpdateCheckCallback or to this call.
                    callback.advanceAndNotify();
                }
            }
        }
    }

    private void postAppList(FragmentOneBinding binding, List<String> results, ArrayList<HashMap<String, Object>> downloads, int maxCode) {
        // Callers run on background threads, so every view change is posted to the UI thread.
        context.runOnUiThread(() -> {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HomeAppListAdapter(downloads);
            adapter.setOnItemClickListener((v, position, map) -> onAppItemClick(results, maxCode, v, (HashMap<String, Object>) map, position));
            binding.zjrv.setAdapter(adapter);
            BadgeDrawable drawable = BadgeDrawable.create(context);
            drawable.setVisible(true);
            // Show the number of loaded apps on the indicator.
            String countText = stringDecrypt("", 23) + downloads.size();
            // For 4 downloads the badge shows the prefix followed by 4; a fresh badge is created
            // and attached to zjgx on each call.
            drawable.setText(countText);
            BadgeUtils.attachBadgeDrawable(drawable, binding.zjgx);
        });
    }

    private void onAppItemClick(List<String> urls, int maxCode, View v, HashMap<String, Object> map, int position) {
        Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(map.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), stringDecrypt("", 23) + map.get(stringDecrypt("", 23)));
        // maxCode is used as an index into urls, and LoadingDialog.between extracts a piece of
        // that URL to build the last extra; the empty-list case passes 0 with no items, so no
        // click can reach this with an empty list.
        intent.putExtra(stringDecrypt("", 23), stringDecrypt("", 23) + LoadingDialog.between(urls.get(maxCode), stringDecrypt("", 23), stringDecrypt("", 23)) + stringDecrypt("", 23) + map.get(stringDecrypt("", 23)));
        startActivity(intent);
    }

    // Entry points for the classes that cannot reach the private methods
    public static void onBannerClick(OneFragment fragment, View v, HashMap map, int position) {
        fragment.onBannerClick(v, map, position);
    }

    /**
     * The raw List and ArrayList parameters are passed through unchecked, so callers must supply
     * strings and maps of string to object.
     */
    public static void postAppList(OneFragment fragment, FragmentOneBinding binding, List results, ArrayList downloads, int maxCode) {
        fragment.postAppList(binding, results, downloads, maxCode);
    }
}
