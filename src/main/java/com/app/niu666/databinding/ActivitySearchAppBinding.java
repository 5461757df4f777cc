package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * Typed handles to the views of layout activity_search_app. card_one and card_two map to cardOne
 * and cardTwo.
 */
public final class ActivitySearchAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final FrameLayout cardTwo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EditText searchText;

  private ActivitySearchAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton back, @NonNull LinearLayout cardOne, @NonNull FrameLayout cardTwo, @NonNull RecyclerView rv, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.rv = rv;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. A given parent only contributes
    // layout params here.
    View root = inflater.inflate(com.app.music.R.layout.activity_search_app, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAppBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the first view not found. No later view is looked up.
    missingId: {
      id = com.app.music.R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.app.music.R.id.card_one;
      LinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = com.app.music.R.id.card_two;
      FrameLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = com.app.music.R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = com.app.music.R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivitySearchAppBinding((LinearLayout) rootView, back, cardOne, cardTwo, rv, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is just the resource name of the missing view.
    throw new NullPointerException(missingId);
  }
}
