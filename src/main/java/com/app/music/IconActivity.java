/*
 * Shows the saved favorites as a list that can be refreshed by pulling, opened for details, or
 * removed through a confirmation dialog. initActivity wires the back button and refresh listener,
 * then initData copies the favorite store's entries into a local list that backs a new adapter.
 * Item taps, long presses, dialog shows and button clicks go through listener objects that are
 * handed this activity, and the static dispatch methods forward into the private handlers.
 * Removing an item must update both the store and the local list, because the adapter sees only
 * the copy.
 */
package com.app.music;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.activity.ClickRouter;
import com.app.niu666.adapter.LoveAppListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityIconBinding;
import com.app.music.utils.FavoriteStore;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class IconActivity extends BaseActivity<ActivityIconBinding> {
    private FavoriteStore favoriteManager;
    /**
     * Copy of the store's favorites that backs the adapter; positions passed to the handlers index
     * into this list, so it must stay in step with what the adapter shows.
     */
    private ArrayList<HashMap<String, Object>> favoriteList;
    private LoveAppListAdapter appListAdapter;
    @Override
    public void initActivity(Bundle savedInstanceState) {

        binding.back.setOnClickListener(new ClickRouter(9, this));
        LoadingDialog.setCorners(context,binding.cardOne,18,18,0,0);
        LoadingDialog.setCorners(context,binding.cardTwo,24,24,24,24);
        
        // Must be set before initData runs, since initData reads its favorites.
        favoriteManager = FavoriteStore.getInstance(this);
        
        
        binding.srl.setOnRefreshListener(new IconListListener(this, 2));
        initData();
    }
    
    /**
     * Rebuilds the list and adapter from scratch on every call, so a refresh picks up favorites
     * changed elsewhere; the transition starts before the adapter swap so the change animates.
     */
    private void initData(){
        //复制 收藏数据
        favoriteList = new ArrayList(favoriteManager.favorites);
        //播放动画
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        //实例化 列表适配器
        appListAdapter = new LoveAppListAdapter(favoriteList);
        //设置 列表适配器 的监听对象
        appListAdapter.setOnItemClickListener(new IconListListener(this, 0));
        appListAdapter.setOnLongItemClickListener(new IconListListener(this, 1));
        //把 实例化的列表适配器 设置到BinqDing列表的适配器
        binding.rv.setAdapter(appListAdapter);
    }
    
    /** 返回上一页 */
    private void onBackClick(View v){
        onBackPressed();
    }
    
    /** 刷新数据 */
    private void onRefresh(RefreshLayout source){
        // Reloads before finishing, so the refresh indicator closes only after the new adapter is
        // in place.
        initData();
        binding.srl.finishRefresh();
    }
    
    /** 打开App详情 */
    private void openAppDetails(View v ,HashMap<String, Object> info, int index){
        // Each extra is read from the map through String.valueOf, so a missing entry arrives as
        // the text null rather than being left out.
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("",43), String.valueOf(info.get(stringDecrypt("",43))));
        intent.putExtra(stringDecrypt("",43), String.valueOf(info.get(stringDecrypt("",43))));
        intent.putExtra(stringDecrypt("",43), String.valueOf(info.get(stringDecrypt("",43))));
        intent.putExtra(stringDecrypt("",43), String.valueOf(info.get(stringDecrypt("",43))));
        intent.putExtra(stringDecrypt("",43), String.valueOf(info.get(stringDecrypt("",43))));
        startActivity(intent);
    }
    
    /** 打开App菜单 */
    private void showItemOptionsDialog(View v,HashMap<String, Object>info, int index){
        // Buttons get null listeners here because their real click handlers are attached in
        // bindDialogButtons once the dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
        .setPositiveButton((stringDecrypt("",43)), null)
        .setNegativeButton((stringDecrypt("",43)), null)
        .create();
        dialog.setTitle((stringDecrypt("", 43)));
        dialog.setMessage((stringDecrypt("",43) + info.get((stringDecrypt("",43))) + (stringDecrypt("",43))));
        // The dialog's buttons exist only after it is shown, so binding waits for the show
        // callback.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, info, index, 0));
        dialog.show();
    }

    /** 绑定弹出框监听对象 */
    private void bindDialogButtons(AlertDialog dialog, HashMap<String, Object> info, int index, DialogInterface dialogInterface){
        // Setting a view click listener on these buttons replaces the dialog's built-in dismiss on
        // click, so each handler has to dismiss the dialog itself.
        View btnRemove = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnRemove.setOnClickListener(new DialogButtonListener(this, dialog, info, index, 0));
        btnCancel.setOnClickListener(new DialogDismissListener(dialog, 0));
    }

    /** 移除喜爱 */
    private void confirmRemoveFavorite(AlertDialog dialog, HashMap<String, Object>info, int index, View v){
        dialog.dismiss();
        // The store is updated first, by the entry's key string, and then the local copy at the
        // same position, keeping the two in step.
        favoriteManager.remove((String.valueOf(info.get((stringDecrypt("",43))))));
        // Must come before the notify calls, since the adapter reads the list when it updates.
        favoriteList.remove(index);
        appListAdapter.notifyItemRemoved(index);
        // Example: with 5 items and index 2, the list drops to 4 and positions 2 and 3 are rebound
        // because their indexes shifted; removing index 4 leaves index equal to size 4, so no
        // range remains to refresh.
        if (index != favoriteList.size()) {
            appListAdapter.notifyItemRangeChanged(index, favoriteList.size() - index);
        }
    }
    
    /** 关闭dialog */
    private static void dismissDialog(AlertDialog dialog ,View v){
        dialog.dismiss();
    }
    
    
    /**
     * Turns a string of character pairs into bytes, each pair giving two four-bit halves found by
     * their position in a lookup string, then unchains them: the first byte is XORed with a fixed
     * constant and each later byte with the previous result and the key. With i of 43 the key is
     * 43 ^ 25 = 50. Any exception is printed and the empty literal returned.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int k = 0; k < length; k++) {
                int j = k * 2;
                bytes[k] = (byte) ("".indexOf(chars[j + 1]) | ("".indexOf(chars[j]) << 4));
            }
            int key = i ^ 25;
            byte first = (byte) (bytes[0] ^ 7);
            bytes[0] = first;
            byte prev = first;
            for (int m = 1; m < length; m++) {
                prev = (byte) ((prev ^ bytes[m]) ^ key);
                bytes[m] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 供监听类调用的静态入口
    public static void dispatchConfirmRemoveFavorite(IconActivity activity, AlertDialog dialog, HashMap map, int i, View view) {
        activity.confirmRemoveFavorite(dialog, map, i, view);
    }

    public static void dispatchDismissDialog(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void dispatchShowItemOptionsDialog(IconActivity activity, View view, HashMap map, int i) {
        activity.showItemOptionsDialog(view, map, i);
    }

    public static void dispatchBindDialogButtons(IconActivity activity, AlertDialog dialog, HashMap map, int i,
            DialogInterface di) {
        activity.bindDialogButtons(dialog, map, i, di);
    }

    public static void dispatchBackClick(IconActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchRefresh(IconActivity activity, RefreshLayout source) {
        activity.onRefresh(source);
    }

    public static void dispatchOpenAppDetails(IconActivity activity, View view, HashMap map, int i) {
        activity.openAppDetails(view, map, i);
    }
}
