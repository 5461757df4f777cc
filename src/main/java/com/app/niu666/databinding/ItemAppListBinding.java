package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;

/**
 * Binding for an app list card. All five child views are required, and the root must be a
 * MaterialCardView.
 */
public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final SlantedTextView st;

  private ItemAppListBinding(@NonNull MaterialCardView rootView, @NonNull TextView content, @NonNull ImageView imageview1, @NonNull TextView name, @NonNull TextView size, @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.content = content;
    this.imageview1 = imageview1;
    this.name = name;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When used for a RecyclerView row, parent supplies the layout params and attachToParent must be
   * false, because RecyclerView adds rows itself.
   */
  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.music.R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from content to st. The first null stops the search, so only one missing id is
      // ever reported.
      id = com.app.music.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.music.R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.app.music.R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = com.app.music.R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new ItemAppListBinding((MaterialCardView) rootView, content, imageview1, name, size, st);
    }
    // Unlike most bindings here, the exception text is only the resource name, with no prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
