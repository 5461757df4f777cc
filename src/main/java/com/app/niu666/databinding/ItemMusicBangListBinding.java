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

/**
 * Holds name, content, text and more of item_music_bang_list.
 */
public final class ItemMusicBangListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView text;

  /**
   * more is kept as a plain View, so any view class with that ID satisfies bind.
   */
  @NonNull
  public final View more;

  private ItemMusicBangListBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView content, @NonNull TextView text, @NonNull View more) {
    this.rootView = rootView;
    this.name = name;
    this.content = content;
    this.text = text;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_bang_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBangListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. The first null leaves id pointing at that view for the
    // exception.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      return new ItemMusicBangListBinding((LinearLayout) rootView, name, content, text, more);
    }
    // Throws with only the resource name. getResourceName itself throws if these resources do not
    // know the ID.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
