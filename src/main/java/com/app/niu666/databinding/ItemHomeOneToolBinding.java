/*
 * Binds the item_home_one_tool layout: a MaterialCardView root holding content and name labels, an
 * icon image and a ConstraintLayout with id music_back. inflate creates the views and passes the
 * root to bind, which casts the root to the card and then finds the four children in order. The
 * first missing child ends the labeled block, and the shared error path throws with that child's
 * resource name.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeOneToolBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout musicBack;

  @NonNull
  public final AppCompatTextView name;

  private ItemHomeOneToolBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout musicBack, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.icon = icon;
    this.musicBack = musicBack;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the manual addView below runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_one_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOneToolBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can still read which id failed.
    int id;
    missingId: {
      // The card field is the root itself, cast rather than searched for.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.music_back;
      // A ConstraintLayout child is found the same way as the leaf views; any descendant with this
      // id satisfies the null check.
      ConstraintLayout musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so every field is non-null.
      return new ItemHomeOneToolBinding((MaterialCardView) rootView, card, content, icon,
          musicBack, name);
    }
    // For a missing music_back, id still equals R.id.music_back here and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 22)
            .concat(missingId));
  }

  // Hex-decodes the input, then undoes a chained XOR.
  public static String stringDecrypt(String encoded, int key) {
    try {
      // Input is read as character pairs, each pair mapped to one byte through the lookup string,
      // with the first character supplying the high four bits.
      int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; ++index) {
        int charIndex = index * 2;
        int indexOf = "".indexOf(charArray[charIndex]);
        bytes[index] = (byte) (indexOf << 4 | "".indexOf(charArray[charIndex + 1]));
      }
      // Decoding is chained: byte 0 uses a constant only, later bytes use the previous decoded
      // byte plus a mask from key ^ 0x1D.
      byte mask = (byte) (key ^ 0x1D);
      byte current = (byte) (bytes[0] ^ 0x19);
      bytes[0] = current;
      for (int i = 1; i < length; ++i) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "");
    } catch (Exception ex) {
      // On any exception the trace is printed and an empty string is returned.
      ex.printStackTrace();
      return "";
    }
  }
}
