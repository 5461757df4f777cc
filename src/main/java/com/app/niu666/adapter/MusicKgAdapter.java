/*
 * Binds song maps to rows that show a name, a content line and a full-size image, and rounds each
 * row's corners by its place in the list. forwardMoreClick starts requestMoreInfo, which needs a
 * MusicKgClickListener set through setOnMoreClickListener. requestMoreInfo shows a loading dialog
 * and sends an HTTP GET whose result goes to MusicKgResultCallback. The class also tracks one
 * selected position.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.music.adapter.ItemClickListener;
import com.app.music.MusicKgClickListener;
import com.app.music.MusicKgLoadCallback;
import com.app.music.MusicKgResultCallback;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseListener;
import com.app.niu666.databinding.ItemMusicKgBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicKgAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Static entry point that lets other classes start the private requestMoreInfo for one item.
     */
    public static void forwardMoreClick(MusicKgAdapter adapter, HashMap data,
                                        int position, View view) {
        adapter.requestMoreInfo(data, position, view);
    }

    private void requestMoreInfo(HashMap data, int position, View view) {
        // Casts the more-listener, so it must be a non-null MusicKgClickListener or this throws
        // before any request is made.
        MusicKgLoadCallback owner = ((MusicKgClickListener) onMoreClickListener).owner;

        LoadingDialog.show(owner.activity.context);
        // The URL joins a fixed prefix, the item's map value for one key, and a fixed suffix.
        // MusicKgResultCallback receives the owner and 1.
        Shortcuts.httpGet(MusicKgLoadCallback.decodeString("")
                + data.get(MusicKgLoadCallback.decodeString(""))
                + MusicKgLoadCallback.decodeString(""), null, null)
                .execute(new MusicKgResultCallback(owner, 1));
    }

    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int k = 0; k < len; k++) {
                bytes[k] = (byte) ("".indexOf(chars[k * 2]) << 4 |
                        "".indexOf(chars[k * 2 + 1]));
            }
            // The mix value is key ^ 0x2d, which is 0x71 for key 0x5c. The first byte is XORed
            // with 0x5e alone.
            byte keyValue = (byte) (key ^ 0x2d);
            byte next = (byte) (bytes[0] ^ 0x5e);
            bytes[0] = next;
            for (int i = 1; i < len; i++) {
                next ^= bytes[i] ^ keyValue;
                bytes[i] = next;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKgBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemMusicKgBinding mBinding = (ItemMusicKgBinding) binding;
        mBinding.name.setText(String.valueOf(data.get(stringDecrypt("",0x5c))));
        mBinding.content.setText(String.valueOf(data.get(stringDecrypt("",0x5c))));
        // One substring of the image path is swapped for another before loading, and the image
        // loads at original size with immediate priority.
        Shortcuts.crossFade(Glide.with(context)
                .load(String.valueOf(data.get(stringDecrypt("",0x5c))).replace(stringDecrypt("",0x5c), stringDecrypt("",0x5c)))
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE))
                .into(mBinding.image);

        // Row 0 gets 20 for the first two radii, the last row gets 20 for the other two, and all
        // other rows get 8 throughout. In a one-row list, position 0 is also the last row, but the
        // first branch wins.
        if (position == 0) {
            LoadingDialog.setCorners(context, mBinding.getRoot(), 20,20, 8, 8);
        }
        else if (position == dataList.size() - 1){
            LoadingDialog.setCorners(context, mBinding.getRoot(), 8,8, 20, 20);
        }else {
            LoadingDialog.setCorners(context, mBinding.getRoot(), 8,8, 8, 8);
        }

        mBinding.name.setTextColor(com.app.music.utils.ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        mBinding.content.setTextColor(com.app.music.utils.ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));

        // The more button gets a listener with code 2 only when a more-listener exists. Otherwise
        // nothing is set or cleared on the button.
        if (onMoreClickListener != null) {
            mBinding.more.setOnClickListener(new ItemClickListener(this, data, position, 2));
        }
    }

    /**
     * Starts at NO_POSITION, so getSelection returns that value until setSelection is called with
     * another one.
     */
    private int selected = RecyclerView.NO_POSITION;

    /**
     * 设置选中项
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Both the old and the new row are notified so each rebinds. Passing the current position
        // again does nothing.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    /**
     * 获取已选中的位置
     */
    public int getSelection() {
        return selected;
    }

    private BaseListener onMoreClickListener;

    public void setOnMoreClickListener(BaseListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

}
