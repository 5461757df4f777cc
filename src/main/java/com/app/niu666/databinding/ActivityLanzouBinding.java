package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.app.music.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.activity_lanzou. Here back is a MaterialButton and both cards are
 * LinearLayouts, so callers can only use those types.
 */
public final class ActivityLanzouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout cardTwo;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityLanzouBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardOne, @NonNull MaterialButton back, @NonNull TabLayout tabs, @NonNull LinearLayout cardTwo, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.tabs = tabs;
    this.cardTwo = cardTwo;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind expects, and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_lanzou, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, so the error names exactly the view that
    // was missing.
    missingId: {
      id = R.id.card_one;
      LinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.card_two;
      LinearLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityLanzouBinding((LinearLayout) rootView, cardOne, back, tabs, cardTwo, viewpager);
    }
    // getResourceName gives a "package:type/name" string for the message. It throws if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
