package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds name and image of item_inform. Its root is a MaterialCardView.
 */
public final class ItemInformBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView image;

  private ItemInformBinding(@NonNull MaterialCardView rootView, @NonNull TextView name, @NonNull ImageView image) {
    this.rootView = rootView;
    this.name = name;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against the parent but not attached, so the caller decides whether it
    // joins the parent.
    View root = inflater.inflate(R.layout.item_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformBinding bind(@NonNull View rootView) {
    int id;
    // name is checked before image, so a layout missing both reports name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemInformBinding((MaterialCardView) rootView, name, image);
    }
    // Same message form as the other prefixed bindings: a fixed prefix plus the full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
