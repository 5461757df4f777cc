package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.music.R;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.activity_music, with a CoordinatorLayout root and seventeen required
 * child views. There are two separate pagers, viewPager and sheetViewpager, bound from ids
 * view_pager and sheet_viewpager. The five button fields are typed as plain View, so callers that
 * need a button-specific API must cast them to the widget type used in the layout.
 */
public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 sheetViewpager;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView singerName;

  @NonNull
  public final TextView sheetName;

  @NonNull
  public final TextView sheetSubname;

  @NonNull
  public final TextView max;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final View nextButton;

  @NonNull
  public final View prevButton;

  @NonNull
  public final View switchButton;

  @NonNull
  public final View sheetListButton;

  @NonNull
  public final View listButton;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Argument order must match bind's constructor call exactly. Several arguments share a type (two
   * ViewPager2, five TextView, five View), so swapping two of them still compiles but wires the
   * wrong views.
   */
  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager2 viewPager, @NonNull ViewPager2 sheetViewpager, @NonNull TextView songName, @NonNull TextView singerName, @NonNull TextView sheetName, @NonNull TextView sheetSubname, @NonNull TextView max, @NonNull CircularProgressIndicator progressCircular, @NonNull MaterialButton sheetPlayButton, @NonNull FloatingActionButton playFab, @NonNull View nextButton, @NonNull View prevButton, @NonNull View switchButton, @NonNull View sheetListButton, @NonNull View listButton, @NonNull Slider seekbar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.sheetViewpager = sheetViewpager;
    this.songName = songName;
    this.singerName = singerName;
    this.sheetName = sheetName;
    this.sheetSubname = sheetSubname;
    this.max = max;
    this.progressCircular = progressCircular;
    this.sheetPlayButton = sheetPlayButton;
    this.playFab = playFab;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.switchButton = switchButton;
    this.sheetListButton = sheetListButton;
    this.listButton = listButton;
    this.seekbar = seekbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns the CoordinatorLayout root itself, which bind casts;
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one overwrites id before searching. The first null
    // breaks out with id still naming that view, so the error reports only the earliest missing
    // view even if several are absent.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.sheet_viewpager;
      ViewPager2 sheetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sheetViewpager == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.singer_name;
      TextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      TextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_subname;
      TextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubname == null) {
        break missingId;
      }

      // The field is named max and bound from R.id.max; it is a TextView, not a number.
      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.sheet_play_button;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.play_fab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.next_button;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      View prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      View switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.sheet_list_button;
      View sheetListButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetListButton == null) {
        break missingId;
      }

      id = R.id.list_button;
      View listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityMusicBinding((CoordinatorLayout) rootView, viewPager, sheetViewpager, songName, singerName, sheetName, sheetSubname, max, progressCircular, sheetPlayButton, playFab, nextButton, prevButton, switchButton, sheetListButton, listButton, seekbar, tabLayout);
    }
    // The message is the bare resource name from getResourceName, which itself throws if id is
    // unknown.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
