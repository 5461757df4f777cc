/*
 * Holds typed references to the views of the item_music_two layout, whose root is a card. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each child by id
 * and either returns a holder or throws, naming the first id it could not find. The root card is
 * reachable both through getRoot and through the cardview field.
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

public final class ItemMusicTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicTwoBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root while the parent still
    // supplies layout parameters; attaching, when requested, is done separately below.
    View root = inflater.inflate(com.app.music.R.layout.item_music_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cardview; this cast throws ClassCastException if the given view is not
      // a MaterialCardView.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // the order is content, icon_card, image, name.
      id = com.app.music.R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.music.R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = com.app.music.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.app.music.R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemMusicTwoBinding((MaterialCardView) rootView, cardview, content, iconCard,
          image, name);
    }
    // Reached only by a break; the failed id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 108).concat(missingId));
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
            // The first byte is unmasked with a fixed constant, and each later byte with the key
            // and the previous byte as already decoded, so the loop must run left to right.
            barr[0] = (byte) (barr[0] ^ 0x65);
            for (int j = 1; j < len; j++) {
                barr[j] = (byte) (barr[j] ^ barr[j - 1] ^ (byte) key);
            }

            return new String(barr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
  }
}
