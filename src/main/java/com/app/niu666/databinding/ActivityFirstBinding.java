package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_first: a FrameLayout root with two cards, a bottom row, an image, name and
 * date texts and one button.
 */
public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final LinearLayout cardTwo;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final TextView name;

  private ActivityFirstBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottom, @NonNull LinearLayout cardOne, @NonNull LinearLayout cardTwo, @NonNull TextView date, @NonNull ImageView image, @NonNull MaterialButton materialbutton1, @NonNull TextView name) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.date = date;
    this.image = image;
    this.materialbutton1 = materialbutton1;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(com.app.music.R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    int id;
    // Ids are resolved in field order; the first missing one leaves the block and is reported.
    missingId: {
      id = com.app.music.R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.app.music.R.id.card_one;
      LinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = com.app.music.R.id.card_two;
      LinearLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = com.app.music.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = com.app.music.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.app.music.R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws.
      return new ActivityFirstBinding((FrameLayout) rootView, bottom, cardOne, cardTwo, date, image, materialbutton1, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the bare resource name is used as the message here.
    throw new NullPointerException(missingId);
  }
}
