package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Typed handles to the views of layout activity_news. A binding exists only if all eight views
 * were found.
 */
public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btn1, @NonNull MaterialButton btn2, @NonNull CollapsingToolbarLayout ctl, @NonNull ImageView image, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull MaterialButtonToggleGroup toggle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.ctl = ctl;
    this.image = image;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(com.app.music.R.layout.activity_news, parent, false);
    // Needs a non-null parent. Passing true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. id then still holds that
    // view's id for the error below.
    missingId: {
      id = com.app.music.R.id.btn1;
      MaterialButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.btn2;
      MaterialButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = com.app.music.R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = com.app.music.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.app.music.R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = com.app.music.R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = com.app.music.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root of activity_news must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityNewsBinding((CoordinatorLayout) rootView, btn1, btn2, ctl, image, linear1, linear2, toggle, toolbar);
    }
    // Turns the numeric id into its resource name, so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
