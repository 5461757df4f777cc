package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of R.layout.activity_movie_search. All four child views are required, and
 * textInputEditText is typed as the Material TextInputEditText.
 */
public final class ActivityMovieSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton search;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMovieSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull MaterialButton search, @NonNull TextInputEditText textInputEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.search = search;
    this.textInputEditText = textInputEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.activity_movie_search, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieSearchBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so a break reports the first one missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityMovieSearchBinding((LinearLayout) rootView, container, search, textInputEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds only the resource name.
    throw new NullPointerException(missingId);
  }
}
