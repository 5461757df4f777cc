package com.app.music;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.SwitchListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityBrowserBinding;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The in-app browser's variant without the download dialog: title and page from the same extras
 * as BrowserActivity, Back goes back in the page history, and the switch panel.
 */
public class BrowserDownActivity extends BaseActivity<ActivityBrowserBinding> {
    public AgentWeb mAgentWeb;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Any item only hides the panel; the chosen row and position are not used.
     */
    private void onSwitchItemClick(String[] switchArray, View view, HashMap data, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        // Same call as hideSwitchLayout. showSwitchLayout passes the two cards the other way
        // round.
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    private void hideSwitchLayout(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    private void showSwitchLayout(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        LoadingDialog.animateSwitch(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    // Static entry points used by the listener classes
    public static void showSwitchLayout(BrowserDownActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    public static void hideSwitchLayout(BrowserDownActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    public static void onBackClick(BrowserDownActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onSwitchItemClick(BrowserDownActivity activity, String[] switchArray, View view, HashMap data, int position) {
        activity.onSwitchItemClick(switchArray, view, data, position);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new BrowserDownClickListener(this, 2));
        // cardOne has only its top two corners rounded (18); cardTwo has all four at 24.
        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.title.setText(getIntent().getStringExtra(BrowserActivity.stringDecrypt("", 54)));
        // The page fills binding.scroll (-1 is MATCH_PARENT), and the loading bar uses the app's
        // blue.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.blue))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(BrowserActivity.stringDecrypt("", 54)));
        // Three switch rows. Each map holds the row's name and an empty second value.
        String[] switchArray = new String[]{BrowserActivity.stringDecrypt("", 54), BrowserActivity.stringDecrypt("", 54), BrowserActivity.stringDecrypt("", 54)};
        ArrayList<HashMap<String, Object>> switchItemArray = new ArrayList<>();
        for (String name : switchArray) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(BrowserActivity.stringDecrypt("", 54), name);
            item.put(BrowserActivity.stringDecrypt("", 54), "");
            switchItemArray.add(item);
        }
        SwitchListAdapter switchItemAdapter = new SwitchListAdapter(switchItemArray);
        switchItemAdapter.setOnItemClickListener(new SwitchItemClickHandler(this, switchArray, 1));
        binding.switchRv.setAdapter(switchItemAdapter);
        binding.switchLayout.setOnClickListener(new BrowserDownClickListener(this, 1));
        binding.iconCard.setOnClickListener(new BrowserDownClickListener(this, 0));
    }

    @Override
    public void onBackPressed() {
        // Back works on the page history first. The screen closes only when mAgentWeb.back()
        // returns false.
        if (mAgentWeb.back()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }
}
