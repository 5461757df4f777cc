/*
 * Lists the favorites kept by FavoriteStore and lets the user open or remove them. The list on
 * screen is a copy of the store's favorites, rebuilt with a new adapter on every pull-to-refresh.
 * Tapping a row opens AppDetailsActivity with five values copied from that row's map. A long press
 * asks for confirmation before deleting. A confirmed delete updates both the store and the local
 * copy, which keeps them in step until the next refresh rebuilds the list from the store.
 */
package com.app.music;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.LoveAppListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityLoveBinding;
import com.app.music.utils.FavoriteStore;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LoveActivity extends BaseActivity<ActivityLoveBinding> {
    /**
     * The copy of the store's favorites that backs the adapter; positions reported by the adapter
     * index into this list.
     */
    private ArrayList<HashMap<String, Object>> favoriteList;
    private LoveAppListAdapter appListAdapter;
    private FavoriteStore favoriteManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(this::onBackClick);
        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // The store must be obtained before initData, which reads its favorites.
        favoriteManager = FavoriteStore.getInstance(this);
        binding.srl.setOnRefreshListener(this::onRefresh);
        initData();
    }

    private void initData() {
        // The copy constructor makes a new list that holds the same map objects, so removing a row
        // here does not touch the store's collection; that is changed only through
        // favoriteManager.remove.
        favoriteList = new ArrayList(favoriteManager.favorites);
        // Layout changes under the root after this call, such as the new adapter's rows appearing,
        // are animated with an AutoTransition.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        appListAdapter = new LoveAppListAdapter(favoriteList);
        // Both adapter callbacks hand back the row's map, cast to a raw HashMap for the handlers.
        appListAdapter.setOnItemClickListener((v, position, map) -> openAppDetails(v, (HashMap) map, position));
        appListAdapter.setOnLongItemClickListener((v, position, map) -> showRemoveDialog(v, (HashMap) map, position));
        binding.rv.setAdapter(appListAdapter);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onRefresh(RefreshLayout dataSource) {
        // Rebuilding from the store happens synchronously, so the refresh indicator can be
        // finished right away.
        initData();
        binding.srl.finishRefresh();
    }

    private void openAppDetails(View view, HashMap map, int position) {
        // Each extra is String.valueOf of the row's value, so a missing key arrives as the text
        // "null" rather than as null.
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 59), String.valueOf(map.get(stringDecrypt("", 59))));
        intent.putExtra(stringDecrypt("", 59), String.valueOf(map.get(stringDecrypt("", 59))));
        intent.putExtra(stringDecrypt("", 59), String.valueOf(map.get(stringDecrypt("", 59))));
        intent.putExtra(stringDecrypt("", 59), String.valueOf(map.get(stringDecrypt("", 59))));
        intent.putExtra(stringDecrypt("", 59), String.valueOf(map.get(stringDecrypt("", 59))));
        startActivity(intent);
        
    }

    private void showRemoveDialog(View view, HashMap map, int position) {
        // The buttons are created without listeners; their click handlers are attached in the show
        // listener, because getButton returns the button views only once the dialog is showing.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 59), null)
                .setNegativeButton(stringDecrypt("", 59), null)
                .create();
        alertDialog.setTitle(stringDecrypt("", 59));
        // The message wraps one of the row's values in fixed text; a missing key shows as "null".
        alertDialog.setMessage(stringDecrypt("", 59) + map.get(stringDecrypt("", 59)) + stringDecrypt("", 59));

        alertDialog.setOnShowListener(dialog -> bindDialogButtons(alertDialog, map, position, dialog));
        alertDialog.show();
    }

    private void bindDialogButtons(AlertDialog alertDialog, HashMap map, int position, DialogInterface dialog) {
        View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // Listeners set directly on the button views replace the dialog's own click handling, so
        // each path has to dismiss the dialog itself.
        positiveButton.setOnClickListener(v -> removeFavorite(alertDialog, map, position, v));
        negativeButton.setOnClickListener(v -> dismissAlert(alertDialog, v));
    }

    private static void dismissAlert(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    private void removeFavorite(AlertDialog alertDialog, HashMap map, int position, View v) {
        alertDialog.dismiss();
        // The store entry is removed by one value from the row's map; then the local list and the
        // adapter are updated at the same position.
        favoriteManager.remove(String.valueOf(map.get(stringDecrypt("", 59))));
        favoriteList.remove(position);
        appListAdapter.notifyItemRemoved(position);
        // If the removed row was not the last one, the rows after it shift up and are rebound.
        // With 5 rows, removing position 1 leaves 4 and rebinds positions 1 to 3. Removing
        // position 4 leaves a size of 4, equal to the position, so nothing follows it.
        if (position != favoriteList.size()) {
            appListAdapter.notifyItemRangeChanged(position, favoriteList.size() - position);
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the password
    public static String stringDecrypt(String encryptedHex, int password) {
        try {
            byte[] encryptedBytes = new byte[encryptedHex.length() / 2];
            char[] hexChar = encryptedHex.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                encryptedBytes[i] = (byte) (("".indexOf(hexChar[i * 2]) << 4) | "".indexOf(hexChar[i * 2 + 1]));
            }
            // With password 59 (0x3B), the key is 0x3B ^ 0x4C = 0x77.
            byte key = (byte) (password ^ 0x4c);
            // Only the first byte is undone with the fixed value 0x08; every later byte also takes
            // in the key and the previous decoded byte.
            byte prev = (byte) (encryptedBytes[0] ^ 0x08);
            encryptedBytes[0] = prev;
            for (int i = 1; i < encryptedBytes.length; i++) {
                prev = (byte) (prev ^ encryptedBytes[i] ^ key);
                encryptedBytes[i] = prev;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry point for the click router, which cannot reach the private method
    public static void dispatchBackClick(LoveActivity activity, View view) {
        activity.onBackClick(view);
    }
}
