/*
 * Binds the views of the fragment_image layout. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up the image and its card by id and keeps them
 * with the ConstraintLayout root. A failed lookup makes bind throw a NullPointerException whose
 * message ends with the missing view's resource name, with a prefix built by stringDecrypt from
 * character pairs and a key.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is never attached.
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
      // The cast keeps the low eight bits of key ^ 0x19; for the key 45 that bind passes, mask is
      // 52.
      byte mask = (byte) (key ^ 0x19);
      byte value = (byte) (bytes[0] ^ 0x64);
      bytes[0] = value;
      // Each byte is chained with the previously decoded one
      for (int index = 1; index < length; index++) {
        // Each step XORs with the already decoded previous byte, so bytes must be handled in order
        // and one bad byte spoils every later one.
        value = (byte) (value ^ bytes[index] ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Exceptions are printed and swallowed, so the caller gets an empty string instead of a
      // throw.
      e.printStackTrace();
      return "";
    }
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater borrow its layout params without attaching;
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    // Reached only through a break; the message appends the full resource name, such as one ending
    // in id/image_card.
    String missingId = stringDecrypt("", 45).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
