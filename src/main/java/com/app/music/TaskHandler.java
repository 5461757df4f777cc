/*
 * Turns finished network responses into screen state for three hosts, picked by the type code: the
 * splash screen's remote config, an app details page, and a search page whose first response
 * yields the fields for a second request. Keys, markers and field names are all stored as hex text
 * and decoded at run time by three helpers that differ only in their two byte constants. Failures
 * on the splash path count up a retry total shared with FirstActivity; the fourth failure closes
 * the task's activities, and earlier ones bring the choice prompt back. Other parse errors are
 * printed and left alone.
 */
package com.app.music;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.ActivityAppDetailsBinding;
import com.app.niu666.databinding.ActivityFirstBinding;
import com.app.music.http.RequestFactory;
import com.app.music.utils.ListenCountFormatter;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.app.music.utils.StringCodec;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import com.app.music.utils.ConfigAssets;

public final class TaskHandler extends ParsedResultTask {
    /**
     * Selects the branch in onFailure and onResult: 0 means the host is a FirstActivity, 1 means
     * an AppDetailsCallback, and any other value means a SearchAppActivity.
     */
    public final int type;
    /**
     * Kept as Object and cast in each branch, so a host that does not match the type code throws
     * ClassCastException at its first use.
     */
    public final Object host;

    /**
     * Both fields are final, so one instance serves a single host and branch for its whole life.
     */
    public TaskHandler(int type, Object host) {
        // The meaning of the value passed to ParsedResultTask is set by that class, not here.
        super(1);
        this.type = type;
        this.host = host;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeHexChainXor57(String hex) {
        // Any exception, including the empty input case, is caught below and gives an empty
        // string, so callers get no null back.
        try {
            // Integer division drops an unpaired last character, so "abc" yields one byte.
            int byteLen = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                // Only lowercase hex digits map to 0 to 15 through indexOf; the high nibble is
                // shifted four bits and ORed with the low one.
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                raw[i] = (byte) (hi | lo);
            }
            byte xorKey = (byte) 57;
            // The first byte is XORed with a seed of its own, and each later byte is XORed with
            // the previous output and the fixed key. For bytes 0x4A, 0x10 the first becomes
            // 0x4A^0x48 = 0x02 and the second 0x02^0x10^0x39 = 0x2B. Input of length 0 or 1 gives
            // an empty array, and reading raw[0] then throws inside the try.
            byte chainKey = (byte) (raw[0] ^ 0x48);
            raw[0] = chainKey;
            for (int i = 1; i < byteLen; i++) {
                // Chaining makes each output byte depend on every byte before it, so one wrong hex
                // pair garbles the rest of the string.
                chainKey = (byte) (chainKey ^ raw[i] ^ xorKey);
                raw[i] = chainKey;
            }
            // The bytes are read as UTF-8, so decoded sequences that are not valid UTF-8 come back
            // with replacement characters, not as an error.
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works like decodeHexChainXor57 with key 65 and first-byte seed 0x77, so a string encoded for
     * one helper does not decode with another.
     */
    public static String decodeHexChainXor65(String hex) {
        try {
            int byteLen = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                raw[i] = (byte) (hi | lo);
            }
            byte xorKey = (byte) 65;
            byte chainKey = (byte) (raw[0] ^ 0x77);
            raw[0] = chainKey;
            for (int i = 1; i < byteLen; i++) {
                chainKey = (byte) (chainKey ^ raw[i] ^ xorKey);
                raw[i] = chainKey;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same steps again with key 109 and seed 0x37; the search-page parsing in onResult relies on
     * this helper alone.
     */
    public static String decodeHexChainXor109(String hex) {
        try {
            int byteLen = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                raw[i] = (byte) (hi | lo);
            }
            byte xorKey = (byte) 109;
            byte chainKey = (byte) (raw[0] ^ 0x37);
            raw[0] = chainKey;
            for (int i = 1; i < byteLen; i++) {
                chainKey = (byte) (chainKey ^ raw[i] ^ xorKey);
                raw[i] = chainKey;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onFailure(Exception e) {
        // Only the splash branch keeps a retry count; a failed details fetch is ignored, and a
        // failed search only posts a UiRunnable to the search screen's UI thread.
        switch (this.type) {
            case 0:
                FirstActivity firstActivity = (FirstActivity) this.host;
                // The count lives in FirstActivity, so it survives across TaskHandler instances
                // created for each new attempt.
                FirstActivity.setTries(firstActivity, FirstActivity.getTries(firstActivity) + 1);
                FirstActivity firstActivity2 = (FirstActivity) this.host;
                // With the check at four, attempts one to three reopen the choice prompt and the
                // fourth one closes every activity in the task.
                if (FirstActivity.getTries(firstActivity2) >= 4) {
                    FirstActivity.getLoadDialog((FirstActivity) this.host).dismiss();

                    ((FirstActivity) this.host).finishAffinity();
                } else {
                    FirstActivity.getLoadDialog((FirstActivity) this.host).dismiss();
                    FirstActivity firstActivity3 = (FirstActivity) this.host;
                    // The current count goes to invokeShowChoice so the prompt can tell which
                    // retry it is on.
                    FirstActivity.invokeShowChoice(firstActivity3, FirstActivity.getTries(firstActivity3));
                }
                break;
            case 1:
                break;
            default:
                ((SearchAppActivity) this.host).runOnUiThread(new UiRunnable(0));
                break;
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                // The splash result goes to applyConfig, which shares its retry logic with the
                // failure path above.
                applyConfig((String) obj);
                break;
            case 1:
                String str = (String) obj;
                AppDetailsCallback appDetailsCallback = (AppDetailsCallback) this.host;
                // The raw page is stored on the activity before parsing, so it is kept even when
                // the marker checks below fail.
                AppDetailsActivity.setHtml(appDetailsCallback.activity, str);
                // The transition starts before the views change, so the text and image updates
                // below animate as one.
                TransitionManager.beginDelayedTransition(((ActivityAppDetailsBinding) appDetailsCallback.activity.binding).getRoot(), new AutoTransition());
                try {
                    // Pages without the opening marker skip text parsing and show only the
                    // fallback image from the lanzou list.
                    if (str.contains(decodeHexChainXor65("4b194c5e17024e4c53410f5e025041554057105d"))) {
                        // LoadingDialog.between cuts the text between an opening and a closing
                        // marker; both share their leading bytes, so the pair brackets one block.
                        String section = LoadingDialog.between(str, decodeHexChainXor65("4b194c5e17024e4c53410f5e025041554057105d"), decodeHexChainXor65("4b194c5e17024e4c53410f5e025041534c5a175d"));
                        TextView info = ((ActivityAppDetailsBinding) appDetailsCallback.activity.binding).info;
                        // The link found in the section is removed before the text after the next
                        // delimiter is taken, so the image URL never shows in the HTML rendered in
                        // compact mode.
                        info.setText(HtmlCompat.fromHtml(LoadingDialog.between(section.replace(StringCodec.extractLink(section), "").trim(), decodeHexChainXor65("0b"), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        // Only when the extracted link contains the decoded substring is it used
                        // as the image; otherwise the same fallback as the outer else is loaded.
                        if (StringCodec.extractLink(section).contains(decodeHexChainXor65("1f5d4145"))) {
                            RequestManager glideRequests = Glide.with(appDetailsCallback.activity);
                            // The link is cut at a closing delimiter, with an empty start marker,
                            // so the URL is taken from the beginning up to that character.
                            glideRequests.load(LoadingDialog.between(StringCodec.extractLink(section), "", decodeHexChainXor65("4b"))).dontAnimate().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new RoundedCorners(13))).into(((ActivityAppDetailsBinding) appDetailsCallback.activity.binding).infoImage);
                        } else {
                            RequestManager glideRequests = Glide.with(appDetailsCallback.activity);
                            Intent intent = appDetailsCallback.activity.getIntent();
                            String positionKey = decodeHexChainXor65("075e5d5b5c5c4740");

                            // The intent extra picks the row of FirstActivity.lanzou, with 0 as
                            // default; a list not yet filled by applyConfig, or an index past its
                            // end, throws and ends up in the catch below.
                            RequestBuilder<Drawable> drawableRequest = glideRequests.as(Drawable.class).load(FirstActivity.lanzou.get(intent.getIntExtra(positionKey, 0)).get(decodeHexChainXor65("931e712d1d77293f64"))).dontAnimate();
                            drawableRequest.priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new RoundedCorners(13))).into(((ActivityAppDetailsBinding) appDetailsCallback.activity.binding).infoImage);
                        }
                    } else {
                        RequestManager glideRequests = Glide.with(appDetailsCallback.activity);
                        Intent intent2 = appDetailsCallback.activity.getIntent();
                        // Same index lookup and image load as the inner fallback, for pages
                        // missing the section marker altogether.
                        int lanzouIndex = intent2.getIntExtra(decodeHexChainXor65("075e5d5b5c5c4740"), 0);

                        glideRequests.as(Drawable.class).load(FirstActivity.lanzou.get(lanzouIndex).get(decodeHexChainXor65("931e712d1d77293f64"))).dontAnimate().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new RoundedCorners(13))).into(((ActivityAppDetailsBinding) appDetailsCallback.activity.binding).infoImage);
                    }
                } catch (Exception e2) {
                    // A parse or load error here leaves the stored HTML and whatever views were
                    // already updated as they are.
                    e2.printStackTrace();
                }
                break;
            default:
                String str2 = (String) obj;
                SearchAppActivity searchAppActivity = (SearchAppActivity) this.host;
                try {
                    // Every later field is read from this block, so if its markers are absent the
                    // between results decide what each field holds.
                    String block = LoadingDialog.between(str2, decodeHexChainXor109("517e76607a706b6c232b626864206c3f"), decodeHexChainXor109("de1e67151275"));
                    // Plain fields are read straight from the block as text between a name marker
                    // and a closing delimiter.
                    SearchAppActivity.setType(searchAppActivity, LoadingDialog.between(block, decodeHexChainXor109("1026793270"), decodeHexChainXor109("1b")));
                    SearchAppActivity.setFolderId(searchAppActivity, LoadingDialog.between(block, decodeHexChainXor109("102c62602e70"), decodeHexChainXor109("1b")));
                    SearchAppActivity.setUserId(searchAppActivity, LoadingDialog.between(block, decodeHexChainXor109("103f71602e7070"), decodeHexChainXor109("1066")));
                    // The page value, token and keyword are read indirectly: the block gives a
                    // variable name, and that name plus a suffix is then searched across the whole
                    // page to find the real value.
                    String str3 = LoadingDialog.between(str2, LoadingDialog.between(block, decodeHexChainXor109("103a7a2d70"), decodeHexChainXor109("1b")) + decodeHexChainXor109("1770"), decodeHexChainXor109("0c"));
                    SearchAppActivity.setPage(searchAppActivity, str3);
                    SearchAppActivity.setReply(searchAppActivity, LoadingDialog.between(block, decodeHexChainXor109("10387a783a7070"), decodeHexChainXor109("1066")));
                    String str4 = LoadingDialog.between(str2, LoadingDialog.between(block, decodeHexChainXor109("103e3e70"), decodeHexChainXor109("1b")) + decodeHexChainXor109("1770706a"), decodeHexChainXor109("10"));
                    SearchAppActivity.setToken(searchAppActivity, str4);
                    String str5 = LoadingDialog.between(str2, LoadingDialog.between(block, decodeHexChainXor109("10212170"), decodeHexChainXor109("1b")) + decodeHexChainXor109("1770706a"), decodeHexChainXor109("10"));
                    SearchAppActivity.setKeyword(searchAppActivity, str5);
                    SearchAppActivity.setUpload(searchAppActivity, LoadingDialog.between(block, decodeHexChainXor109("103f683a70"), decodeHexChainXor109("1b")));
                    // A second request is built from the fields just set; the getters below read
                    // them back from the activity, so the setters must run first.
                    com.app.music.http.RequestBuilder requestBuilder = RequestFactory.create();
                    String apiPrefix = decodeHexChainXor109("5f716d69");
                    Map map = FirstActivity.config;
                    // The host part of the URL comes from the remote config map filled by
                    // applyConfig, cut between two markers; String.valueOf turns a missing entry
                    // into the text "null" and does not throw.
                    String apiPart = LoadingDialog.between(String.valueOf(map.get(decodeHexChainXor109("de1e671512750631461b045b"))), decodeHexChainXor109("5f716d69"), decodeHexChainXor109("1920616f2f"));
                    String apiSuffix = decodeHexChainXor109("1920616f");
                    // Full URL: fixed prefix, config host part, fixed suffix, then a path read
                    // from the page block.
                    requestBuilder.url = apiPrefix + apiPart + apiSuffix + LoadingDialog.between(block, decodeHexChainXor109("426a732177776a"), decodeHexChainXor109("10"));
                    // The header value is the WebView default user agent for the search activity's
                    // context.
                    requestBuilder.addHeader(decodeHexChainXor109("624b7b7a32014b6f6677"), WebSettings.getDefaultUserAgent(searchAppActivity.context));
                    // Each form field is sent under a short decoded name in the fixed order below.
                    requestBuilder.addParam(decodeHexChainXor109("5b79"), SearchAppActivity.getType(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("516260"), SearchAppActivity.getFolderId(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("427160"), SearchAppActivity.getUserId(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("477a"), SearchAppActivity.getPage(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("457a78"), SearchAppActivity.getReply(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("43"), SearchAppActivity.getToken(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("5c"), SearchAppActivity.getKeyword(searchAppActivity));
                    requestBuilder.addParam(decodeHexChainXor109("4268"), SearchAppActivity.getUpload(searchAppActivity));
                    // The response is handled by SearchAppHandler, which gets this TaskHandler as
                    // its argument.
                    requestBuilder.build().enqueue(new SearchAppHandler(this));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called only from the type 0 branch of onResult, with the raw splash response.
     */
    public void applyConfig(String result) {
        // The loading dialog is closed first, so it is gone whether parsing succeeds or falls into
        // the catch.
        FirstActivity.getLoadDialog((FirstActivity) this.host).dismiss();
        try {
            // A response holding the marker is read as nested JSON; otherwise the whole trimmed
            // body is taken as the encrypted config itself.
            if (result.contains(decodeHexChainXor57("2e2a203918112f392b3f3b"))) {
                // Each level is parsed to a map, and the child value is written back to JSON and
                // parsed again, so a nested object Gson read as a generic map gets the next
                // TypeToken type.
                HashMap<String, Object> map1 = (HashMap) GsonFactory.getSingletonGson().fromJson(result, new ConfigResponseType().getType());

                HashMap<String, Object> map2 = (HashMap) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(decodeHexChainXor57("2c3c2c2c"))), new ConfigDataType().getType());

                HashMap<String, Object> map3 = (HashMap) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map2.get(decodeHexChainXor57("2e363c30"))), new ConfigPayloadType().getType());
                // The decryption key is the fifth piece of an asset decoded by
                // ListenCountFormatter.decode and split on a delimiter, with a fixed suffix added;
                // a third fixed string goes to decryptConfig too.
                FirstActivity.config = (HashMap) GsonFactory.getSingletonGson().fromJson(ConfigAssets.decryptConfig(String.valueOf(map3.get(decodeHexChainXor57("2c3c2c2c"))), ListenCountFormatter.decode(ConfigAssets.readAsset(((FirstActivity) this.host).context, decodeHexChainXor57("3b223828283e79672730"))).split(decodeHexChainXor57("42"))[4] + decodeHexChainXor57("71"), decodeHexChainXor57("0f3c30")), new ConfigType().getType());
            } else {
                FirstActivity.config = (HashMap) GsonFactory.getSingletonGson().fromJson(ConfigAssets.decryptConfig(result.trim(), ListenCountFormatter.decode(ConfigAssets.readAsset(((FirstActivity) this.host).context, decodeHexChainXor57("3b223828283e79672730"))).split(decodeHexChainXor57("42"))[4] + decodeHexChainXor57("71"), decodeHexChainXor57("0f3c30")), new PlainConfigType().getType());
            }

            String key6 = decodeHexChainXor57("a150234441037b643c605516");
            // Every list below uses the same toJson then fromJson step to turn a generic config
            // value into a typed ArrayList stored as a static field on FirstActivity.
            FirstActivity.inform = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key6)), new InformListType().getType());

            String key7 = decodeHexChainXor57("af4b205c4d067e47394b5030597121");
            FirstActivity.fourItem = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key7)), new FourItemListType().getType());

            String key8 = decodeHexChainXor57("ac66396756127e7231757a37");
            FirstActivity.task = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key8)), new TaskListType().getType());

            String key9 = decodeHexChainXor57("af643c605516795426467030");
            // atlas_api is assigned again further down from another key, and the later value is
            // the one kept.
            FirstActivity.atlas_api = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key9)), new AtlasApiListType().getType());

            String key10 = decodeHexChainXor57("a1760946712d646c2a714d0671471c");
            FirstActivity.banner = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key10)), new BannerListType().getType());

            String key11 = decodeHexChainXor57("a06c2b7266346a542646703076632a7e712e");
            FirstActivity.app_top = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key11)), new AppTopListType().getType());

            String key12 = decodeHexChainXor57("a06c2b7266346a5437586f33");
            FirstActivity.lanzou = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key12)), new LanzouListType().getType());

            String key13 = decodeHexChainXor57("af410b7c761856720a40763d7c41374f5112795315");
            FirstActivity.shortvideo_api = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key13)), new ShortVideoApiListType().getType());

            String key14 = decodeHexChainXor57("af600952792f62761856720a4e5112795315");
            FirstActivity.mvsp_api = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key14)), new MvspApiListType().getType());

            String key15 = decodeHexChainXor57("198f65134e4003747e34");
            FirstActivity.qbcx = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key15)), new QbcxListType().getType());

            String key16 = decodeHexChainXor57("ad471c6e4b24595112795315");
            // This second assignment replaces the atlas_api list set above.
            FirstActivity.atlas_api = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key16)), new AtlasApiOverrideListType().getType());

            String key17 = decodeHexChainXor57("ad720f474916656135607618");
            FirstActivity.movies = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key17)), new MoviesListType().getType());

            String key18 = decodeHexChainXor57("ad613560761857763d7c41374f5112795315");
            FirstActivity.movies_api = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key18)), new MoviesApiListType().getType());

            String key19 = decodeHexChainXor57("a1760946712d695426467030");
            FirstActivity.homeTools = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(key19)), new HomeToolsListType().getType());

            // The 400 ms transition wraps the splash image, name, date and button setup below.
            TransitionManager.beginDelayedTransition(((ActivityFirstBinding) ((FirstActivity) this.host).binding).getRoot(), new AutoTransition().setDuration(400L));

            String imageKey = decodeHexChainXor57("ad4c0673561b78712d69471c605737");
            // The image URL comes from the config through String.valueOf, so a missing key loads
            // the text "null" as a URL and does not raise an error.
            Glide.with(((FirstActivity) this.host).context).load(String.valueOf(FirstActivity.config.get(imageKey)))
                    .dontAnimate().priority(Priority.IMMEDIATE)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(13)))
                    .into(((ActivityFirstBinding) ((FirstActivity) this.host).binding).image);

            ((ActivityFirstBinding) ((FirstActivity) this.host).binding).image.setOnClickListener(new SplashClickListener(this, 0));
            TextView nameTextView = ((ActivityFirstBinding) ((FirstActivity) this.host).binding).name;
            String nameKey = decodeHexChainXor57("ad4c0673561b78712d6a7f1e577203");
            nameTextView.setText(String.valueOf(FirstActivity.config.get(nameKey)));

            TextView dateTextView = ((ActivityFirstBinding) ((FirstActivity) this.host).binding).date;
            String dateKey = decodeHexChainXor57("ad4c0673561b78712d69551f707f1e577203");
            dateTextView.setText(String.valueOf(FirstActivity.config.get(dateKey)));

            // The countdown length is config text parsed as a whole number; a missing key gives
            // "null", whose NumberFormatException is caught below and counted as a failed try.
            String valueStr = String.valueOf(FirstActivity.config.get(decodeHexChainXor57("ad4c0673561b78712d64663d626c2873481866471a")));
            int durationSeconds = Integer.parseInt(valueStr);
            FirstActivity.setDuration((FirstActivity) this.host, durationSeconds);

            TimerTask tickTask = FirstActivity.getTimerTask((FirstActivity) this.host);
            Timer timer = FirstActivity.getTimer((FirstActivity) this.host);
            // The shared tick task runs after one second and then every second, which drives the
            // countdown started with the duration set above.
            timer.schedule(tickTask, 1000L, 1000L);
            ((ActivityFirstBinding) ((FirstActivity) this.host).binding).materialbutton1.setOnClickListener(new SplashClickListener(this, 1));
        } catch (JsonSyntaxException | NullPointerException | UnsupportedEncodingException | NumberFormatException e) {
            e.printStackTrace();
            // Same retry rule as onFailure: the fourth failure closes all activities and earlier
            // ones reopen the choice prompt with the new count.
            FirstActivity.setTries((FirstActivity) this.host, FirstActivity.getTries((FirstActivity) this.host) + 1);
            if (FirstActivity.getTries((FirstActivity) this.host) >= 4) {
                FirstActivity.getLoadDialog((FirstActivity) this.host).dismiss();
                ((FirstActivity) this.host).finishAffinity();
            } else {
                FirstActivity.getLoadDialog((FirstActivity) this.host).dismiss();
                FirstActivity.invokeShowChoice((FirstActivity) this.host, FirstActivity.getTries((FirstActivity) this.host));
            }
        }
    }
}
