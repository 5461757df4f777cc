/*
 * Binds the item_music_wyy layout, a card holding two text views and a MaterialButton, to a holder
 * of typed references. The inflate overloads create the tree and delegate to bind. bind checks
 * content, more and name in that order and throws on the first one missing, so a holder is never
 * built with a null child.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicWyyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicWyyBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicWyyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicWyyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.music.R.layout.item_music_wyy, parent, false);
    // Attaching here rather than through the inflater keeps the returned binding rooted at the
    // layout's own view; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicWyyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = com.app.music.R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.music.R.id.more;
      // The generic result is cast to MaterialButton by this assignment, so a view of another type
      // with this id throws ClassCastException instead of taking the break.
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.app.music.R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemMusicWyyBinding((MaterialCardView) rootView, cardview, content, more, name);
    }
    // getResourceName gives the package-qualified name of the id that caused the break, which is
    // appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 8).concat(missingId));
  }

  // Decodes a hex string whose bytes are XOR-chained with the given key.
  public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] barr = new byte[len];
            // Each output byte comes from two input characters, looked up as high and low nibble
            // in an alphabet string; a trailing odd character is ignored.
            for (int i = 0; i < len; i++) {
                barr[i] = (byte) ("".indexOf(arr[i * 2]) << 4 | "".indexOf(arr[i * 2 + 1]));

            }
            barr[0] = (byte) (barr[0] ^ 0x1c);
            for (int j = 1; j < len; j++) {
                // The key is first mixed with a constant and then XORed in together with the
                // previous decoded byte.
                barr[j] = (byte) (barr[j] ^ barr[j - 1] ^ (byte) (key ^ 0x3c));
            }

            return new String(barr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
  }
}
