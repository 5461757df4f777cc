/*
 * Hosts a search screen whose results appear as tabbed pages, rebuilt from the current search text
 * and a selected mode. A switch list built in initActivity from three parallel string arrays lets
 * the user pick a mode. Picking one updates the switch button's label and the input hint, and that
 * label is what switchTab later compares against each mode constant. switchTab clears the shared
 * titles and fragments lists, creates fresh fragments fed the query, and attaches them to the
 * ViewPager2 and TabLayout. Back presses and destruction consult the web sniffing fragment so its
 * WebView can step back or be destroyed.
 */
package com.app.music;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.niu666.adapter.SwitchListAdapter;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ActivitySearchBinding;
import com.app.music.fragment2.HlxAppFragment;
import com.app.music.fragment2.HlxSqAppFragment;
import com.app.music.fragment2.MusicOneFragment;
import com.app.music.fragment2.MusicTwoFragment;
import com.app.music.fragment2.SniffAudioFragment;
import com.app.music.fragment2.SniffImageFragment;
import com.app.music.fragment2.SniffVideoFragment;
import com.app.music.fragment2.SniffWebFragment;
import com.app.music.fragment2.StickerFragment;
import com.app.music.fragment2.VxatAppFragment;
import com.app.music.fragment2.WallFragment;
import com.app.music.utils.LoadingDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Public references to the pages of the current mode. switchTab replaces only the ones for the
     * mode it builds and never nulls the others, so a field can still point at a page from an
     * earlier mode.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public StickerFragment stickerFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;

    /**
     * Shared by every mode and handed to each new ViewPager2Adapter. switchTab clears it first and
     * then refills it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, indexed by page position in the title callbacks. For each mode it must hold
     * exactly as many entries as fragments, or titles.get(position) fails.
     */
    private List<String> titles = new ArrayList<String>();

    /**
     * Exposes the view binding to other classes, such as fragments hosted here, that need this
     * screen's views.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    /**
     * Wires every listener, builds the mode switch list, then calls switchTab once with the
     * initial button label and search text. With empty text, that call leaves the tabs and pager
     * hidden.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 = night mode on a normal-type UI
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.page_bg).transparentBar()
            .statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL))
            .navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL))
            .init();
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds all tabs on every edit, so each keystroke creates new fragment
                // instances. Clearing the field hides the result area.
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(s));
            }
        });
        // names, values and types are parallel arrays. The loop below indexes all three by
        // names.length, so values or types must not be shorter than names.
        String[] names = {stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8)};
        String[] values = {stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8)};
        String[] types = {stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8),
            stringDecrypt("", 8)};
        // Each map holds one switch entry under three keys. onSwitchItemSelected reads those same
        // keys back for the button label, the hint and the mode.
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 8), names[i]);
            item.put(stringDecrypt("", 8), values[i]);
            item.put(stringDecrypt("", 8), types[i]);
            data.add(item);
        }
        BaseAdapter<HashMap<String, Object>> adapter = new SwitchListAdapter(data);
        // The adapter's generic listener is narrowed here to the concrete adapter and map types
        // that onSwitchItemSelected expects.
        adapter.setOnItemClickListener((view, position, item) ->
            onSwitchItemSelected((SwitchListAdapter) adapter, view, (HashMap<String, Object>) item, position));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchLayoutClick(v);
            }
        });
        binding.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchButtonClick(v);
            }
        });
        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchTextClicked(v);
            }
        });
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onSearchEditorAction(v, actionId, event);
            }
        });
        // Builds the initial state; later rebuilds come from edits, mode picks and search actions.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    /**
     * Closes the picker, animates back from card to button, then applies the chosen entry. The
     * button text it sets becomes the mode read by later switchTab calls, so it must equal one of
     * the mode constants for pages to appear.
     */
    private void onSwitchItemSelected(SwitchListAdapter adapter, View view, HashMap<String, Object> data, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(data.get(stringDecrypt("", 8))));
        binding.searchEdit.setHint(String.valueOf(data.get(stringDecrypt("", 8))));
        // Marks the chosen row so the list shows the current mode the next time it opens.
        adapter.setSelection(position);
        switchTab(String.valueOf(data.get(stringDecrypt("", 8))), String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * Static entry point that routes a selection made outside this instance through the same path
     * as a tap in the list.
     */
    public static void onSwitchItemClick(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap<String, Object> data, int position) {
        activity.onSwitchItemSelected(adapter, view, data, position);
    }

    /**
     * Tapping the dimmed layout dismisses the picker without changing the mode; the animation runs
     * from card back to button.
     */
    private void onSwitchLayoutClick(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    /**
     * Hides the soft keyboard before showing the picker so it does not cover the card. The service
     * name is passed through stringDecrypt, and the cast expects an InputMethodManager.
     */
    private void onSwitchButtonClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 8));
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    private void onSearchTextClicked(View view) {
        // This label acts as a two-way button. When its text equals the constant, it runs a search
        // with the current mode and query; otherwise it acts as back.
        if (binding.searchText.getText().equals(stringDecrypt("", 8))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 8));
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Handles only the keyboard's search action, returning true to consume it. Any other action
     * returns false so the framework handles it. The search itself runs only when the searchText
     * label is non-empty.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 8));
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Web back-navigation applies only when the button label equals the web mode constant and
        // a web fragment exists. Every other case finishes the activity.
        if (binding.switchButton.getText().equals(stringDecrypt("", 8)) && sniffWebFragment != null) {
            // Page 0 holds the web fragment in that mode. When back() returns true, the WebView is
            // also told to go back; otherwise the screen closes.
            if (binding.viewpager.getCurrentItem() == 0 && sniffWebFragment.mAgentWeb != null && sniffWebFragment.mAgentWeb.back()) {
                WebView webView = sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the web fragment's WebView before the superclass teardown. The field may still
        // point at a page from an earlier mode, and the null checks cover a mode that was never
        // built.
        if (sniffWebFragment != null && sniffWebFragment.mAgentWeb != null) {
            WebView webView = sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The four title callbacks are identical: each maps a tab position to the same index in
     * titles.
     */
    private void applySniffTabTitle(TabLayout.Tab itemModel, int position) {
        itemModel.setText(titles.get(position));
    }

    private void applyMusicTabTitle(TabLayout.Tab itemModel, int position) {
        itemModel.setText(titles.get(position));
    }

    private void applyWallTabTitle(TabLayout.Tab itemModel, int position) {
        itemModel.setText(titles.get(position));
    }

    private void applyVxatTabTitle(TabLayout.Tab itemModel, int position) {
        itemModel.setText(titles.get(position));
    }

    // Decodes hex-pair encoded text, each byte XOR-chained with the previous one and a key-derived bias
    public static String stringDecrypt(String content, int key) {
        // buffer is half the input length, so an odd-length input ignores its last character.
        try {
            int length = content.length();
            byte[] buffer = new byte[length / 2];
            // The bias mixes the key with 0x29. For key 8 that is 8 ^ 0x29 = 0x21.
            char dfBias = (char) (key ^ 0x29);
            char[] chars = content.toCharArray();
            for (int i = 0; i < buffer.length; i++) {
                // Each byte is built from two characters: the first one's position in the lookup
                // alphabet is the high nibble, and the second one's is the low nibble.
                buffer[i] = (byte)(("".indexOf(chars[i * 2]) << 4)|
                    ("".indexOf(chars[i * 2 + 1])));
            }
            // Only the first byte uses the fixed mask 0x26; the chain below starts from it.
            buffer[0] = (byte)(buffer[0] ^ 0x26);
            for (int i = 1; i < buffer.length; i++) {
                // buffer[i-1] has already been transformed, so each byte depends on every earlier
                // one and the loop must run in ascending order. With a key of 8, a first byte of
                // 0x41 and a raw second byte of 0x10, the second byte becomes 0x10 ^ 0x21 ^ 0x41 =
                // 0x70.
                buffer[i] = (byte)(buffer[i] ^ (byte)dfBias ^ (byte)buffer[i - 1]);
            }
            content = new String(buffer, "");
        } catch (Exception err) {
            err.printStackTrace();
            content = "";
        }
        return content;
    }

    private void initData() {

    }

    /**
     * mode is compared against each mode constant in turn. At most one block matches, each block
     * builds its own pages, and no match leaves the lists empty with nothing reattached.
     */
    private void switchTab(String mode, String text) {
        // Both lists are cleared before the empty-text check, so an empty query also discards the
        // previous titles.
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(text)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
        }
        if (mode.equals(stringDecrypt("", 8))) {
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            sniffWebFragment = new SniffWebFragment(text);
            sniffImageFragment = new SniffImageFragment();
            sniffVideoFragment = new SniffVideoFragment();
            sniffAudioFragment = new SniffAudioFragment();
            fragments.add(sniffWebFragment);
            fragments.add(sniffImageFragment);
            fragments.add(sniffVideoFragment);
            fragments.add(sniffAudioFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            // The offscreen limit equals the page count, so every page stays alive while the user
            // moves between tabs.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            // In this mode swiping is disabled, so only tab taps change the page; the other modes
            // allow swiping.
            binding.viewpager.setUserInputEnabled(false);
            // attach() pulls each tab label through the callback, so titles must already be
            // filled, as it is by the adds above.
            new TabLayoutMediator(binding.tabs, binding.viewpager,
                (itemModel, position) -> applySniffTabTitle(itemModel, position)).attach();
        }

        if (mode.equals(stringDecrypt("", 8))) {
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            musicOneFragment = new MusicOneFragment(text);
            musicTwoFragment = new MusicTwoFragment(text);
            fragments.add(musicOneFragment);
            fragments.add(musicTwoFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager,
                (itemModel, position) -> applyMusicTabTitle(itemModel, position)).attach();
        }

        if (mode.equals(stringDecrypt("", 8))) {
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            // The two wall pages share the query and differ only in the boolean passed to
            // WallFragment.
            wallFragment1 = new WallFragment(text, false);
            wallFragment2 = new WallFragment(text, true);
            stickerFragment = new StickerFragment(text);
            fragments.add(wallFragment1);
            fragments.add(wallFragment2);
            fragments.add(stickerFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager,
                (itemModel, position) -> applyWallTabTitle(itemModel, position)).attach();
        }

        if (mode.equals(stringDecrypt("", 8))) {
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            titles.add(stringDecrypt("", 8));
            vxatAppFragment = new VxatAppFragment(text);
            hlxAppFragment = new HlxAppFragment(text);
            hlxSqAppFragment = new HlxSqAppFragment(text);
            fragments.add(vxatAppFragment);
            fragments.add(hlxAppFragment);
            fragments.add(hlxSqAppFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager,
                (itemModel, position) -> applyVxatTabTitle(itemModel, position)).attach();
        }
    }

}
