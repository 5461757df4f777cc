package com.app.music;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.app.music.fragment2.GameRefreshCallback;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityGameBrowserBinding;
import com.just.agentweb.AgentWeb;

/**
 * Shows the page of a game row (GameFragment): the link comes in the one extra the row click
 * puts, read under the same key.
 */
public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
    public AgentWeb mAgentWeb;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(v -> onBackPressed());
        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // The link extra is read under the key GameSearchActivity writes. If it is absent, go()
        // gets null.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.blue))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(GameRefreshCallback.decodeHexXor("001d04")));
    }

    @Override
    public void onBackPressed() {
        // Web history is stepped back first, and the screen finishes only when AgentWeb reports no
        // page to return to.
        if (mAgentWeb.back()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }
}
