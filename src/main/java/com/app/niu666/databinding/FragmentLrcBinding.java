/*
 * Binds the single LrcView of the fragment_lrc layout. inflate builds the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up the lyric view by id and stores it
 * with the ConstraintLayout root. A missing view makes bind throw a NullPointerException ending
 * with the resource name, prefixed by text stringDecrypt rebuilds from character pairs and a key.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays detached.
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
      // The byte cast keeps the low eight bits of key ^ 0x25; the key 91 from bind gives 126.
      byte mask = (byte) (key ^ 0x25);
      byte value = (byte) (bytes[0] ^ 0x4d);
      bytes[0] = value;
      // Each byte is chained with the previously decoded one
      for (int index = 1; index < length; index++) {
        // Each output byte depends on the one decoded just before it, so the loop must run front
        // to back.
        value = (byte) (value ^ bytes[index] ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Failures are printed and turned into an empty string rather than thrown.
      e.printStackTrace();
      return "";
    }
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent's layout params; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    // Only reachable via the break above, so id is always R.id.lrcview here.
    String missingId = stringDecrypt("", 91).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
