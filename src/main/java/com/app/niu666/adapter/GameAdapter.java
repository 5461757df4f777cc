/*
 * Fills one layout per entry from a list of string-keyed maps, with one view type for all rows.
 * Each bind hides the position label, loads the image from one map value through Glide at original
 * size with immediate priority, wrapped by Shortcuts.crossFade, and sets the text from another
 * value. Both keys come from stringDecrypt. String.valueOf turns a missing value into the text
 * "null".
 */
package com.app.niu666.adapter;

import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemZbhzOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class GameAdapter extends BaseAdapter<HashMap<String, Object>>{

    public GameAdapter(ArrayList<HashMap<String, Object>> mData){
        super(mData);
    }

     /**
      * Same byte-pair and chained XOR scheme as in the other adapters, with different constants;
      * it returns an empty string on any failure.
      */
     public static String stringDecrypt(String in , int k){ try{ int l =in.length()/2;byte[] data = new byte[l]; char[] s =in.toCharArray(); for (int i =0;i< l;i++){ data[i]=(byte) ("".indexOf(s[2*i])<<4 | "".indexOf(s[2*i+1])); } byte n= (byte) (k^0x14); data[0] ^=0x28; for (int i=1;i< l;i++){ data[i] ^=data[i-1]; data[i] ^=n; } return new String(data,""); }catch(Exception e){ e.printStackTrace(); } return "";}
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemZbhzOneBinding.class;
    }
    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType,  ArrayList<HashMap<String, Object>> mData){
      ItemZbhzOneBinding binding=(ItemZbhzOneBinding)holder;
      binding.position.setVisibility(View.GONE);
      Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 34)))).dontAnimate().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
      binding.text.setText(String.valueOf(item.get(stringDecrypt("", 34))));
    }
}
