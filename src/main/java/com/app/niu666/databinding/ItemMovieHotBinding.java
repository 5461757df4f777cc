package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;

/**
 * Holds newGo, rv and title of item_movie_hot, a LinearLayout with a nested RecyclerView.
 */
public final class ItemMovieHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private ItemMovieHotBinding(@NonNull LinearLayout rootView, @NonNull TextView newGo, @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movie_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout uses the ID newGo, while the music header binding looks up new_go, a different
      // resource.
      id = R.id.newGo;
      TextView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv is typed RecyclerView by this assignment, so another view class under that ID throws
      // ClassCastException.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMovieHotBinding((LinearLayout) rootView, newGo, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the bare resource name of the first missing ID.
    throw new NullPointerException(missingId);
  }
}
