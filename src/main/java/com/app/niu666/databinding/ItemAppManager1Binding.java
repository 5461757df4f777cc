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
import com.app.music.R;
import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;

/**
 * Holds the same five views as ItemAppManagerBinding but searches imageview1 first. When several
 * views are missing, a different id may be reported.
 */
public final class ItemAppManager1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView content;

  @NonNull
  public final SlantedTextView st;

  private ItemAppManager1Binding(@NonNull MaterialCardView rootView, @NonNull ImageView imageview1, @NonNull TextView name, @NonNull TextView size, @NonNull TextView content, @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.name = name;
    this.size = size;
    this.content = content;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManager1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When used for a RecyclerView row, keep attachToParent false. parent is still needed so the
   * card gets layout params from it.
   */
  @NonNull
  public static ItemAppManager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_manager1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManager1Binding bind(@NonNull View rootView) {
    // id names the view being searched when a break leaves the block, and the exception reports
    // it.
    int id;
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // Throws ClassCastException if the item_app_manager1 root is not a MaterialCardView.
      return new ItemAppManager1Binding((MaterialCardView) rootView, imageview1, name, size, content, st);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries a prefix, while ItemAppManagerBinding throws only the bare resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
