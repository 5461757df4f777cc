package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Typed handles to the views of layout activity_random_beauties.
 */
public final class ActivityRandomBeautiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoView videoview;

  private ActivityRandomBeautiesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull LinearLayout linear, @NonNull Toolbar toolbar, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.linear = linear;
    this.toolbar = toolbar;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomBeautiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomBeautiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false. Attaching is done
    // explicitly below.
    View root = inflater.inflate(com.app.music.R.layout.activity_random_beauties, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandomBeautiesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break reports the first view not found.
    missingId: {
      id = com.app.music.R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // linear is the root view itself, not a child looked up by id. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout linear = (LinearLayout) rootView;


      id = com.app.music.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.app.music.R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // linear and the root are the same object.
      return new ActivityRandomBeautiesBinding((LinearLayout) rootView, button1, button2, linear, toolbar, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
