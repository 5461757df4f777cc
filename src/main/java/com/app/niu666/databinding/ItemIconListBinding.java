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
 * Holds the views of item_icon_list, whose root is a MaterialCardView.
 */
public final class ItemIconListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView name;

  private ItemIconListBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageview1, @NonNull TextView name) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the card itself and not the parent.
    View root = inflater.inflate(R.layout.item_icon_list, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageview1, then name. Whichever fails first sets the ID in the exception
    // message.
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a MaterialCardView fails here with
      // ClassCastException.
      return new ItemIconListBinding((MaterialCardView) rootView, imageview1, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
