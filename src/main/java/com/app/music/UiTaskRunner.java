/*
 * Defers UI and parsing work as a Runnable. A constructor captures a target object, a data object,
 * an args object and an integer selector, and run() casts them to the types the selected case
 * expects and acts on them. Cases 0–3 and 8 treat the target as a WelfareCallback and reach a
 * screen through its host, where they add rows to an adapter, start video playback or file links
 * into lists shown under tabs. Cases 4–6 forward the three objects to static helpers on adapters
 * or a fragment. Case 7 parses an HTML page into list rows and then posts a follow-up task to the
 * UI thread. Each selector must be paired with objects of the matching types, since a mismatch
 * ends in a ClassCastException.
 */
package com.app.music;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.ShortVideoAdapter;
import com.app.niu666.adapter.VideoSniffAdapter;
import com.app.niu666.databinding.ActivityShortVideoBinding;
import com.app.niu666.databinding.FragmentMovieBinding;
import com.app.niu666.databinding.ItemShortVideoBinding;
import com.app.niu666.databinding.ItemVideoSniffBinding;
import com.app.music.fragment2.FragmentHolder;
import com.app.music.fragment2.GameFragment;
import com.app.music.fragment2.GameRefreshCallback;
import com.app.music.fragment2.GameUiTask;
import com.app.music.fragment2.SniffWebFragment;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

// Runs one of several deferred actions, selected by taskType, on the captured objects.
public final class UiTaskRunner implements Runnable {
    /**
     * Selects the case run() executes; values outside 0 to 8 make run() return without doing
     * anything.
     */
    public final int taskType;
    /**
     * Receiver of the action; each case casts it to its own type, such as WelfareCallback, an
     * adapter, GameFragment or GameRefreshCallback.
     */
    public final Object target;
    /**
     * Per-case payload: a URL or link string in cases 0–3 and 8, a row map in cases 4 and 5, a
     * binding in case 6, and the page HTML in case 7.
     */
    public final Object data;
    /**
     * Second payload: a String array in cases 0–3 and 8, an item binding in cases 4 and 5, an
     * ExecutorService in case 6 and a FragmentMovieBinding in case 7.
     */
    public final Object args;

    /**
     * Puts the URL in data and the parts array in args, the same slots the general constructor
     * fills with its second and third arguments.
     */
    public UiTaskRunner(ParsedResultTask task, String[] parts, String url, int taskType) {
        this.taskType = taskType;
        this.target = task;
        this.args = parts;
        this.data = url;
    }

    public UiTaskRunner(Object target, Object data, Object args, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.data = data;
        this.args = args;
    }

    @Override
    public final void run() {
        // The local named taskType holds args, not the selector; the switch below reads the field.
        Object taskType = this.args;
        Object url = this.data;
        Object parent = this.target;
        switch (this.taskType) {
            case 0:
                String[] parts = (String[]) taskType;
                WelfareCallback ctrl = (WelfareCallback) parent;
                // getClass() is called only for its effect: it throws a NullPointerException when
                // the target is null, before the try block, so that failure is not caught here.
                ctrl.getClass();
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    // The first value is the captured URL with every occurrence of one decoded
                    // substring removed, prefixed with a decoded string and passed through
                    // StringCodec.decode.
                    map.put(WelfareCallback.decodeHexXor1("1d3029"), com.app.music.utils.StringCodec.decode(WelfareCallback.decodeHexXor1("002b3733") + ((String) url).replace(WelfareCallback.decodeHexXor1("34"), "")));
                    // The array needs at least two entries; a shorter one throws
                    // ArrayIndexOutOfBoundsException, which the catch below prints, and no row is
                    // added.
                    map.put(WelfareCallback.decodeHexXor1("1c3a3e22"), parts[0]);
                    map.put(WelfareCallback.decodeHexXor1("1b2d2428"), parts[1]);
                    // The host must be an AtlasResultHandler; its activity supplies the adapter
                    // that receives the new row.
                    ShortVideoAdapter adapter = AtlasActivity.getShortVideoAdapter(((AtlasResultHandler) ctrl.host).activity);
                    adapter.addData(map);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                return;
            case 1:
                String[] names = (String[]) taskType;
                WelfareCallback callback = (WelfareCallback) parent;
                callback.getClass();
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    // Same row building as case 0, using the decodeHexXor2 keys and strings
                    // instead of the decodeHexXor1 ones.
                    map.put(WelfareCallback.decodeHexXor2("164d54"), com.app.music.utils.StringCodec.decode(WelfareCallback.decodeHexXor2("0b564a4e") + ((String) url).replace(WelfareCallback.decodeHexXor2("3f"), "")));
                    map.put(WelfareCallback.decodeHexXor2("1747435f"), names[0]);
                    map.put(WelfareCallback.decodeHexXor2("10505955"), names[1]);
                    ShortVideoAdapter adapter = AtlasActivity.getShortVideoAdapter(((AtlasResultHandler) callback.host).activity);
                    adapter.addData(map);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                return;
            case 2:
                WelfareCallback callback6 = (WelfareCallback) parent;
                callback6.getClass();
                // Runs only when the first array entry contains the decoded marker; otherwise
                // nothing is shown. This case has no try block, so a bad cast or an empty array
                // propagates to whoever calls run().
                if (((String[]) taskType)[0].contains(WelfareCallback.decodeHexXor3("7c26343833"))) {
                    ShortVideoCallback decoder = (ShortVideoCallback) callback6.host;
                    ShortVideoActivity video = decoder.activity;
                    // The delayed transition is started before the visibility change so the layout
                    // animates the revealed linear container.
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) video.binding).getRoot(), new AutoTransition());
                    // The player URL is built the same way as the row value in case 0, then
                    // playback starts and both buttons get a DialogClickListener on the raw URL,
                    // mode 1 on button1 and mode 0 on button2.
                    ShortVideoActivity video6 = decoder.activity;
                    ((ActivityShortVideoBinding) video6.binding).linear.setVisibility(View.VISIBLE);
                    Toast.makeText(video6.context, WelfareCallback.decodeHexXor3("e2763d7c41374f57214c562c"), Toast.LENGTH_SHORT).show();
                    ((ActivityShortVideoBinding) video6.binding).videoview.setUrl(com.app.music.utils.StringCodec.decode(WelfareCallback.decodeHexXor3("6225393d") + ((String) url).replace(WelfareCallback.decodeHexXor3("56"), "")));
                    ((ActivityShortVideoBinding) video6.binding).videoview.start();
                    ((ActivityShortVideoBinding) video6.binding).button1.setOnClickListener(new DialogClickListener(callback6, (String) url, 1));
                    ((ActivityShortVideoBinding) video6.binding).button2.setOnClickListener(new DialogClickListener(callback6, (String) url, 0));
                }
                return;
            case 3:
                WelfareCallback callback7 = (WelfareCallback) parent;
                callback7.getClass();
                // Same flow as case 2 with the decodeHexXor4 strings, but the buttons get a
                // ShareClickListener with mode 0 on button1 and mode 1 on button2.
                if (((String[]) taskType)[0].contains(WelfareCallback.decodeHexXor4("3720323e35"))) {
                    ShortVideoCallback decoder2 = (ShortVideoCallback) callback7.host;
                    ShortVideoActivity video7 = decoder2.activity;
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) video7.binding).getRoot(), new AutoTransition());
                    ShortVideoActivity video8 = decoder2.activity;
                    ((ActivityShortVideoBinding) video8.binding).linear.setVisibility(View.VISIBLE);
                    Toast.makeText(video8.context, WelfareCallback.decodeHexXor4("a9703b7a47314951274a502a"), Toast.LENGTH_SHORT).show();
                    ((ActivityShortVideoBinding) video8.binding).videoview.setUrl(com.app.music.utils.StringCodec.decode(WelfareCallback.decodeHexXor4("29233f3b") + ((String) url).replace(WelfareCallback.decodeHexXor4("1d"), "")));
                    ((ActivityShortVideoBinding) video8.binding).videoview.start();
                    ((ActivityShortVideoBinding) video8.binding).button1.setOnClickListener(new ShareClickListener(callback7, (String) url, 0));
                    ((ActivityShortVideoBinding) video8.binding).button2.setOnClickListener(new ShareClickListener(callback7, (String) url, 1));
                }
                return;
            case 4:
                ShortVideoAdapter adapter2 = (ShortVideoAdapter) parent;
                // Forwards the row map and the item binding to the adapter's static cover loader.
                ShortVideoAdapter.dispatchLoadCover(adapter2, (HashMap<String, Object>) url, (ItemShortVideoBinding) taskType);
                return;
            case 5:
                VideoSniffAdapter adapter3 = (VideoSniffAdapter) parent;
                // Forwards the row map and the item binding to the adapter's static thumbnail
                // loader.
                VideoSniffAdapter.loadThumbnail(adapter3, (HashMap<String, Object>) url, (ItemVideoSniffBinding) taskType);
                return;
            case 6:
                GameFragment fragment = (GameFragment) parent;
                // Here data is the fragment binding and args the executor, the reverse of the
                // slots case 7 uses.
                GameFragment.fetchFirstPage(fragment, (FragmentMovieBinding) url, (ExecutorService) taskType);
                return;
            case 7:
                String html = (String) url;
                FragmentMovieBinding binding = (FragmentMovieBinding) taskType;
                GameRefreshCallback callback2 = (GameRefreshCallback) parent;
                GameFragment fragment2 = callback2.gameFragment;
                try {
                    // The list is cleared first so a refresh replaces the rows; if parsing fails
                    // later, the list keeps the rows added before the failure and no UI task is
                    // posted.
                    GameFragment.getListmap(fragment2).clear();
                    String s = GameRefreshCallback.decodeHexXor("9375137c600f75441a44741d");
                    String key = GameRefreshCallback.decodeHexXor("91462975462273520e");
                    // Two between calls narrow the page step by step: the first cut limits the
                    // text, and the second cut within it yields the block holding every entry.
                    String param = LoadingDialog.between(html, s, key);
                    s = GameRefreshCallback.decodeHexXor("494217054c591517081a54055b16195b5a135304095916195b4f1144010e06");
                    key = GameRefreshCallback.decodeHexXor("91462874462273520e");
                    String result = LoadingDialog.between(param, s, key);
                    // The split separator is the same decoded string passed as the second argument
                    // to the between call just above.
                    String[] parts2 = result.split(GameRefreshCallback.decodeHexXor("494217054c591517081a54055b16195b5a135304095916195b4f1144010e06"));
                    // split takes a regex and drops trailing empty strings; any text before the
                    // first separator becomes the first entry and is parsed like the rest.
                    int len = parts2.length;
                    for (int idx = 0; idx < len; idx = (idx + 1)) {
                        String name = parts2[idx];
                        // Each entry becomes a map with three decoded keys; the second and third
                        // values come from the same first-stage cut but different second stages.
                        HashMap<String, Object> map5 = new HashMap<>();
                        s = GameRefreshCallback.decodeHexXor("1c1e10");
                        String kName = GameRefreshCallback.decodeHexXor("494f1e105d591517081a5405511e105d531e1050450912000c1b5c18491b0b4405");
                        String bindKey = GameRefreshCallback.decodeHexXor("57");
                        map5.put(s, LoadingDialog.between(name, kName, bindKey));
                        s = GameRefreshCallback.decodeHexXor("001d04");
                        String kImg = GameRefreshCallback.decodeHexXor("494e460e591517081a54055b18090c5354180b1e071c1b5606");
                        String kMid = GameRefreshCallback.decodeHexXor("49095d4610");
                        String inner = LoadingDialog.between(name, kImg, kMid);
                        String innerMarker = GameRefreshCallback.decodeHexXor("1d000d194105");
                        String inKey = GameRefreshCallback.decodeHexXor("5706");
                        // Second stage narrows the image cut with a new marker and key; the
                        // replace that follows swaps one decoded substring for another in the
                        // result.
                        inner = LoadingDialog.between(inner, innerMarker, inKey);
                        inner = inner.replace(GameRefreshCallback.decodeHexXor("535d160751"), GameRefreshCallback.decodeHexXor("53"));
                        map5.put(s, inner);
                        s = GameRefreshCallback.decodeHexXor("1b151612");
                        kImg = GameRefreshCallback.decodeHexXor("494e460e591517081a54055b18090c5354180b1e071c1b5606");
                        kMid = GameRefreshCallback.decodeHexXor("49095d4610");
                        // The video value reuses the same first-stage cut as the image value.
                        // The second stage takes a different argument order from the image path,
                        // with inKey moved to the middle position.
                        String deep = LoadingDialog.between(name, kImg, kMid);
                        inKey = GameRefreshCallback.decodeHexXor("5706");
                        String deepMarker = GameRefreshCallback.decodeHexXor("49095445");
                        deep = LoadingDialog.between(deep, inKey, deepMarker);
                        map5.put(s, deep);
                        // The map is added to the fragment's list only after all three values are
                        // set.
                        GameFragment.getListmap(fragment2).add(map5);
                    }
                    // Rendering is handed to a GameUiTask with selector 4 on the UI thread, only
                    // after the whole list is built.
                    fragment2.context.runOnUiThread(new GameUiTask(4, callback2, binding));
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                return;
            case 8:
                String[] info = (String[]) taskType;
                WelfareCallback callback3 = (WelfareCallback) parent;
                callback3.getClass();
                boolean isImage;
                try {
                    // An empty or null first entry ends the task with nothing recorded; a null
                    // array or missing entry throws inside the try and is printed.
                    if (TextUtils.isEmpty(info[0])) {
                        return;
                    }
                    // The checks below run in order: the first matching marker decides the list,
                    // so an entry matching several markers lands only in the earliest, and one
                    // matching none is ignored.
                    isImage = info[0].contains(WelfareCallback.decodeHexXor5("7f31393337"));
                } catch (Exception exc) {
                    exc.printStackTrace();
                    return;
                }
                // The host must be a FragmentHolder; its sniff fragment owns the three lists that
                // the branches append to.
                FragmentHolder holder = (FragmentHolder) callback3.host;
                String link = (String) url;
                SniffWebFragment sniffer = holder.sniffFragment;
                try {
                    if (isImage) {
                        // The image row stores only two entries, the link and info[1], with no
                        // entry for info[0].
                        HashMap<String, Object> info2 = new HashMap<>();
                        info2.put(WelfareCallback.decodeHexXor5("ff4f186d5d1e"), link);
                        info2.put(WelfareCallback.decodeHexXor5("f3743677600a"), info[1]);
                        SniffWebFragment.getImageList(sniffer).add(info2);
                        // Tab 1 shows a decoded prefix, the list size after this add and a decoded
                        // suffix; with two earlier items, for example, the number shown is 3.
                        TabLayout.Tab tab = ((SearchActivity) sniffer.requireActivity()).getBinding().tabs.getTabAt(1);
                        // A missing tab throws NullPointerException here, caught below; the item
                        // then stays in the list but never reaches the fragment's addItem.
                        Objects.requireNonNull(tab);
                        tab.setText(WelfareCallback.decodeHexXor5("f34b106c5b3b9a") + SniffWebFragment.getImageList(sniffer).size() + WelfareCallback.decodeHexXor5("3f"));
                        ((SearchActivity) sniffer.requireActivity()).sniffImageFragment.addItem(info2);
                    } else if (info[0].contains(WelfareCallback.decodeHexXor5("602a38343f"))) {
                        // The branch using getVideoList and tab 2 stores three entries, adding
                        // info[0] under its own key.
                        HashMap<String, Object> info3 = new HashMap<>();
                        info3.put(WelfareCallback.decodeHexXor5("ff4f186d5d1e"), link);
                        info3.put(WelfareCallback.decodeHexXor5("f1633f6b4e20"), info[0]);
                        info3.put(WelfareCallback.decodeHexXor5("f3743677600a"), info[1]);
                        SniffWebFragment.getVideoList(sniffer).add(info3);
                        TabLayout.Tab tab2 = ((SearchActivity) sniffer.requireActivity()).getBinding().tabs.getTabAt(2);
                        Objects.requireNonNull(tab2);
                        tab2.setText(WelfareCallback.decodeHexXor5("fe7a145a7e068c") + SniffWebFragment.getVideoList(sniffer).size() + WelfareCallback.decodeHexXor5("3f"));
                        ((SearchActivity) sniffer.requireActivity()).sniffVideoFragment.addItem(info3);
                    } else if (info[0].contains(WelfareCallback.decodeHexXor5("7721243833"))) {
                        // Mirrors the previous branch with getAudioList and tab 3, with the same
                        // key set.
                        HashMap<String, Object> info4 = new HashMap<>();
                        info4.put(WelfareCallback.decodeHexXor5("ff4f186d5d1e"), link);
                        info4.put(WelfareCallback.decodeHexXor5("f1633f6b4e20"), info[0]);
                        info4.put(WelfareCallback.decodeHexXor5("f3743677600a"), info[1]);
                        SniffWebFragment.getAudioList(sniffer).add(info4);
                        TabLayout.Tab tab3 = ((SearchActivity) sniffer.requireActivity()).getBinding().tabs.getTabAt(3);
                        Objects.requireNonNull(tab3);
                        tab3.setText(WelfareCallback.decodeHexXor5("ff43196f7e068c") + SniffWebFragment.getAudioList(sniffer).size() + WelfareCallback.decodeHexXor5("3f"));
                        ((SearchActivity) sniffer.requireActivity()).sniffAudioFragment.addItem(info4);
                    }
                } catch (Exception exc) {
                    // Exceptions from any branch, including requireActivity on a fragment that is
                    // not attached, are printed and the task ends.
                    exc.printStackTrace();
                }
                return;
        }
    }
}
