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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds newGo and rv of item_music_header.
 */
public final class ItemMusicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying new_go is accepted.
   */
  @NonNull
  public final View newGo;

  @NonNull
  public final RecyclerView rv;

  private ItemMusicHeaderBinding(@NonNull LinearLayout rootView, @NonNull View newGo, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is newGo but the resource ID is new_go. The XML ID must stay new_go for this
      // lookup to find it.
      id = R.id.new_go;
      View newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Both children are found here, but a root other than LinearLayout fails the cast.
      return new ItemMusicHeaderBinding((LinearLayout) rootView, newGo, rv);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
