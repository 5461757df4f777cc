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
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for fragment_playlist_all. The root must be a LinearLayout, and both viewPager and flRv
 * must be present, or bind throws.
 */
public final class FragmentPlaylistAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView flRv;

  private FragmentPlaylistAllBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull RecyclerView flRv) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.flRv = flRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params during inflation. Attaching happens afterwards, so
   * passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistAllBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break the exception names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fl_rv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      return new FragmentPlaylistAllBinding((LinearLayout) rootView, viewPager, flRv);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
