package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_game_browser: a LinearLayout root with a back button, two cards and a
 * scroll column.
 */
public final class ActivityGameBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final LinearLayout cardTwo;

  @NonNull
  public final LinearLayout scroll;

  private ActivityGameBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardOne, @NonNull MaterialButton back, @NonNull LinearLayout cardTwo, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.cardTwo = cardTwo;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives this layout's root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_game_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order; the first missing one is named in the exception.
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

      id = R.id.card_two;
      LinearLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityGameBrowserBinding((LinearLayout) rootView, cardOne, back, cardTwo, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
