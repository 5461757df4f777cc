/*
 * Binds the views of the fragment_music_two layout, whose root is a SmartRefreshLayout. inflate
 * builds the layout, optionally adds it to a parent, and passes the root to bind. bind finds only
 * the RecyclerView by id and reuses the root as srl, so srl and getRoot() return the same object.
 * A missing RecyclerView makes bind throw a NullPointerException ending with its resource name,
 * prefixed by text from stringDecrypt.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicTwoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicTwoBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static String stringDecrypt(String str, int key) {
    try {
      int length = str.length() / 2;
      char[] chars = str.toCharArray();
      byte[] bytes = new byte[length];
      // Two characters encode one byte
      for (int index = 0; index < length; index++) {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      // Only the low eight bits of key ^ 0x13 are kept; bind's key 64 gives a mask of 83.
      byte mask = (byte) (key ^ 0x13);
      byte value = (byte) (bytes[0] ^ 0x01);
      bytes[0] = value;
      // Each byte is chained with the previously decoded one
      for (int index = 1; index < length; index++) {
        // The result of each step becomes value for the next, so every byte depends on all bytes
        // before it.
        value = (byte) (value ^ bytes[index] ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Exceptions are printed and swallowed, so the caller receives an empty string.
      e.printStackTrace();
      return "";
    }
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only borrows parent's layout params; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only rv is looked up here, so R.id.rv is the only id the error path can report.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      // If the layout root is not a SmartRefreshLayout, this cast throws ClassCastException.
      return new FragmentMusicTwoBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = stringDecrypt("", 64).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
