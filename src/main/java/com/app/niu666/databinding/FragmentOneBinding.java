package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;
import com.app.niu666.widget.MarqueeView;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Typed views of fragment_one. bind fills all twelve fields or throws, so none is ever null.
 */
public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout zjgx;

  @NonNull
  public final RecyclerView zjrv;

  /**
   * rv and zjrv are both RecyclerView, and several cards and text views share a type. Mixing up
   * their positions compiles but binds the wrong view.
   */
  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull MarqueeView gdtz, @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv, @NonNull MaterialCardView searchCard, @NonNull TextView subtitle, @NonNull TextView text, @NonNull TextView title, @NonNull FrameLayout zjgx, @NonNull RecyclerView zjrv) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.gdtz = gdtz;
    this.iconCard = iconCard;
    this.rv = rv;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
    this.zjgx = zjgx;
    this.zjrv = zjrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this method gets the layout root back.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // Holds the current id; after a break it names the first missing view.
    int id;
    missingId: {
      // Stops at the first view not found. For example, if gdtz is absent, the error names gdtz
      // and the eight lookups after it never run.
      id = R.id.banner;
      // A view under id banner of another type throws ClassCastException here instead of the
      // missing-view error.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zjgx;
      FrameLayout zjgx = ViewBindings.findChildViewById(rootView, id);
      if (zjgx == null) {
        break missingId;
      }

      id = R.id.zjrv;
      RecyclerView zjrv = ViewBindings.findChildViewById(rootView, id);
      if (zjrv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; arguments follow the constructor's order.
      return new FragmentOneBinding((LinearLayout) rootView, banner, cardOne, cardTwo, gdtz, iconCard, rv, searchCard, subtitle, text, title, zjgx, zjrv);
    }
    // The message ends with the missing view's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
