/*
 * Shows one image per entry in a list of string-keyed maps, loading a map value as a Drawable
 * through Glide with immediate priority, wrapped by Shortcuts.crossFade. The key comes from
 * stringDecrypt, and the map value is passed to Glide unconverted, so its type decides how Glide
 * loads it.
 */
package com.app.niu666.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.utils.Shortcuts;

public class HcWallAdapter extends BaseAdapter<HashMap<String, Object>>{

    public HcWallAdapter(ArrayList<HashMap<String, Object>> mData){
        super(mData);
    }

      /**
       * Same byte-pair and chained XOR scheme as the other adapters, with its own constants; it
       * returns an empty string on any failure.
       */
      public static String stringDecrypt(String in , int k){ try{ int l =in.length()/2;byte[] data = new byte[l]; char[] s =in.toCharArray(); for (int i =0;i< l;i++){ data[i]=(byte) ("".indexOf(s[2*i])<<4 | "".indexOf(s[2*i+1])); } byte n= (byte) (k^0x31); data[0] ^=0x51; for (int i=1;i< l;i++){ data[i] ^=data[i-1]; data[i] ^=n; } return new String(data,""); }catch(Exception e){ e.printStackTrace(); } return "";}
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type, so the recycler can reuse a
        // row's views only for that same position.
        return position;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }
    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType,  ArrayList<HashMap<String, Object>> mData){
      ItemImageBinding binding=(ItemImageBinding)holder;
      Shortcuts.crossFade(Glide.with(context).as(Drawable.class).load(item.get(stringDecrypt("", 94))).dontAnimate().priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
