/*
 * Binds the item_home_tools_1 layout, a MaterialCardView root containing a single image with id
 * imageview1. inflate builds the tree and bind wraps it, exposing the root both through getRoot
 * and through the cardview field. bind's only lookup is imageview1; if it is missing, the labeled
 * block is left and a NullPointerException names that id.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeTools1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  private ItemHomeTools1Binding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTools1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTools1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually after inflation; true with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.item_home_tools_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTools1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardview is the root cast to a card, not a separate child.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      // Reached only when imageview1 was found.
      return new ItemHomeTools1Binding((MaterialCardView) rootView, cardview, imageview1);
    }
    // With one lookup, id can only be R.id.imageview1 on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 33)
            .concat(missingId));
  }

  // Hex-decodes the input, then undoes a chained XOR.
  public static String stringDecrypt(String encoded, int key) {
    try {
      // Each two characters become one byte through their positions in the lookup string, high
      // nibble first, and an odd trailing character is dropped.
      int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; ++index) {
        int charIndex = index * 2;
        int indexOf = "".indexOf(charArray[charIndex]);
        bytes[index] = (byte) (indexOf << 4 | "".indexOf(charArray[charIndex + 1]));
      }
      // Byte 0 is XORed with a constant, each later byte with the previous decoded byte and this
      // mask from key, so bytes are decoded in sequence.
      byte mask = (byte) (key ^ 0x47);
      byte current = (byte) (bytes[0] ^ 0x74);
      bytes[0] = current;
      for (int i = 1; i < length; ++i) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "");
    } catch (Exception ex) {
      // Failures are printed and an empty string is returned.
      ex.printStackTrace();
      return "";
    }
  }
}
