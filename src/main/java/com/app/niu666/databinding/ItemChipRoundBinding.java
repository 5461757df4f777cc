/*
 * Binds the item_chip_round layout, whose root view is itself a Chip, so the binding holds that
 * one Chip twice: as the private root returned by getRoot and as the public chip field. Both
 * inflate overloads end in bind, which looks up no children and only casts the root, so a root
 * that is not a Chip fails with ClassCastException.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.google.android.material.chip.Chip;

public final class ItemChipRoundBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemChipRoundBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters; the view is
    // added by hand below when asked, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_chip_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipRoundBinding bind(@NonNull View rootView) {
    // Checks for a null root at run time despite the annotation; the exception message is produced
    // by stringDecrypt.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 119));
    }

    // The root is the chip, so no child lookup is done and the same reference fills both fields.
    Chip chip = (Chip) rootView;

    return new ItemChipRoundBinding((Chip) rootView, chip);
  }

  // Hex-decodes the input, then undoes a chained XOR.
  public static String stringDecrypt(String encoded, int key) {
    try {
      // Integer division drops a trailing odd character, so a 7-character input yields 3 bytes.
      int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; ++index) {
        int charIndex = index * 2;
        int indexOf = "".indexOf(charArray[charIndex]);
        bytes[index] = (byte) (indexOf << 4 | "".indexOf(charArray[charIndex + 1]));
      }
      // Byte 0 is XORed only with a constant, and each later byte with the previously decoded byte
      // and a mask made from key, so bytes must be decoded front to back.
      byte mask = (byte) (key ^ 0x2);
      byte current = (byte) (bytes[0] ^ 0x68);
      bytes[0] = current;
      for (int i = 1; i < length; ++i) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "");
    } catch (Exception ex) {
      ex.printStackTrace();
      return "";
    }
  }
}
