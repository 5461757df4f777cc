package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds name, content, image and the more button of item_music_kg inside a MaterialCardView.
 */
public final class ItemMusicKgBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  /**
   * Typed as MaterialButton, unlike the plain View more in the bang list binding, so the layout
   * view must be a MaterialButton.
   */
  @NonNull
  public final MaterialButton more;

  private ItemMusicKgBinding(@NonNull MaterialCardView rootView, @NonNull TextView name, @NonNull TextView content, @NonNull ImageView image, @NonNull MaterialButton more) {
    this.rootView = rootView;
    this.name = name;
    this.content = content;
    this.image = image;
    this.more = more;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicKgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicKgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_kg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicKgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, content, image, more. id tracks the current one, so the throw names the
    // first missing view.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      // A view with ID more that is not a MaterialButton throws ClassCastException here instead of
      // reaching the throw below.
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      return new ItemMusicKgBinding((MaterialCardView) rootView, name, content, image, more);
    }
    // The message carries only the resource name, with no prefix.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
