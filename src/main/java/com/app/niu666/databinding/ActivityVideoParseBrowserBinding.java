package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Typed handles to the views of layout activity_video_parse_browser. Both menu and refresh are
 * ExtendedFloatingActionButtons.
 */
public final class ActivityVideoParseBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton menu;

  @NonNull
  public final ExtendedFloatingActionButton refresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout web;

  private ActivityVideoParseBrowserBinding(@NonNull CoordinatorLayout rootView, @NonNull ExtendedFloatingActionButton menu, @NonNull ExtendedFloatingActionButton refresh, @NonNull Toolbar toolbar, @NonNull FrameLayout web) {
    this.rootView = rootView;
    this.menu = menu;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.web = web;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(com.app.music.R.layout.activity_video_parse_browser, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id of the first view not found. The views after it are not looked
    // up.
    missingId: {
      id = com.app.music.R.id.menu;
      ExtendedFloatingActionButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = com.app.music.R.id.refresh;
      ExtendedFloatingActionButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.app.music.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.app.music.R.id.web;
      FrameLayout web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityVideoParseBrowserBinding((CoordinatorLayout) rootView, menu, refresh, toolbar, web);
    }
    // The exception message includes the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
