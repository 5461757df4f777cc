/*
 * Wraps the item_play_list_two layout in a holder of typed references to its image, its title and
 * an inner card with the id layout. inflate builds the tree and passes its root to bind. bind
 * finds the three children in that order and returns the holder, or throws naming the first
 * missing id. The root card has no field of its own and is reached only through getRoot.
 */
package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemPlayListTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final AppCompatTextView title;

  private ItemPlayListTwoBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView layout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; the parent, if any, only provides layout parameters
    // until the root is added below.
    View root = inflater.inflate(com.app.music.R.layout.item_play_list_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not cast up front here; it is cast to MaterialCardView only when the holder is
      // built, after all lookups succeed.
      id = com.app.music.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.app.music.R.id.layout;
      // This card is a child found by id, distinct from the root card returned by getRoot.
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.app.music.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPlayListTwoBinding((MaterialCardView) rootView, image, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed id from the last assignment above is resolved to its name and concatenated onto
    // the decoded prefix.
    throw new NullPointerException(stringDecrypt("", 91).concat(missingId));
  }

  // Decodes a hex string whose bytes are XOR-chained with the given key.
  public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] barr = new byte[len];
            for (int i = 0; i < len; i++) {
                barr[i] = (byte) ("".indexOf(arr[i * 2]) << 4 | "".indexOf(arr[i * 2 + 1]));

            }
            // The first byte uses its own constant mask; later bytes chain on the previous decoded
            // byte and on key XORed with a second constant.
            barr[0] = (byte) (barr[0] ^ 0x4f);
            for (int j = 1; j < len; j++) {
                barr[j] = (byte) (barr[j] ^ barr[j - 1] ^ (byte) (key ^ 0x79));
            }

            return new String(barr, "");
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and the method returns an empty string in
            // their place.
            e.printStackTrace();
        }
        return "";
  }
}
