package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_music_kg. bottom is typed only as View, so callers get no
 * container or widget methods on it without a cast. All six child views are required.
 */
public final class ActivityMusicKgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View bottom;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView singer;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final MaterialButton download;

  private ActivityMusicKgBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull View bottom, @NonNull TextView name, @NonNull TextView singer, @NonNull MaterialButton play, @NonNull MaterialButton download) {
    this.rootView = rootView;
    this.rv = rv;
    this.bottom = bottom;
    this.name = name;
    this.singer = singer;
    this.play = play;
    this.download = download;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the inflater returns the layout's LinearLayout root, not the parent, and
    // bind can cast it.
    View root = inflater.inflate(R.layout.activity_music_kg, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicKgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view, which the
    // error then names.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.singer;
      TextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      id = R.id.play;
      MaterialButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMusicKgBinding((LinearLayout) rootView, rv, bottom, name, singer, play, download);
    }
    // The message is only the resource name.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
