package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.app.music.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_two. It has the same views as FragmentThreeBinding plus listCard and list.
 * All ten children are required, and the root must be a LinearLayout.
 */
public final class FragmentTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialCardView listCard;

  @NonNull
  public final ImageView list;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final LinearLayout cardTwo;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentTwoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardOne, @NonNull TextView title, @NonNull TextView subtitle, @NonNull MaterialCardView listCard, @NonNull ImageView list, @NonNull MaterialCardView searchCard, @NonNull MaterialCardView iconCard, @NonNull LinearLayout cardTwo, @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.title = title;
    this.subtitle = subtitle;
    this.listCard = listCard;
    this.list = list;
    this.searchCard = searchCard;
    this.iconCard = iconCard;
    this.cardTwo = cardTwo;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout root. The optional attach happens
    // afterwards, so bind never sees parent.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    // Lookup order decides which id is reported when several views are missing: card_one is
    // checked first and viewpager last.
    int id;
    missingId: {
      id = R.id.card_one;
      LinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.list_card;
      MaterialCardView listCard = ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      // list is required on its own, separate from listCard. A layout with only the card still
      // fails here.
      id = R.id.list;
      ImageView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.card_two;
      LinearLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTwoBinding((LinearLayout) rootView, cardOne, title, subtitle, listCard, list, searchCard, iconCard, cardTwo, tabs, viewpager);
    }
    // The name has the form package:id/entry. For example, a missing tabs view gives
    // "<package>:id/tabs" after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
