package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_buyer_weifare: a LinearLayout root with a toolbar, an image, a search
 * button and a text field inside its TextInputLayout.
 */
public final class ActivityBuyerWeifareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final MaterialButton search;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBuyerWeifareBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull MaterialButton search, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.img = img;
    this.search = search;
    this.textInputEditText = textInputEditText;
    this.textInputLayout1 = textInputLayout1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerWeifareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerWeifareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root, not the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(com.app.music.R.layout.activity_buyer_weifare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerWeifareBinding bind(@NonNull View rootView) {
    int id;
    // Checked in field order; a missing view stops the walk and its resource name goes into the
    // exception.
    missingId: {
      id = com.app.music.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = com.app.music.R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = com.app.music.R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The field keeps the id's trailing 1, textInputLayout1, as the layout names it.
      id = com.app.music.R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout for this cast.
      return new ActivityBuyerWeifareBinding((LinearLayout) rootView, img, search, textInputEditText, textInputLayout1, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
