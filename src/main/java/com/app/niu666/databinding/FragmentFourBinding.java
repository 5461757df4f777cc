package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed views of fragment_four: 11 MaterialCardViews and 14 TextViews, all required. A layout
 * lacking any one of the 25 makes bind throw.
 */
public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialCardView five;

  @NonNull
  public final MaterialCardView four;

  @NonNull
  public final TextView fourContent;

  @NonNull
  public final TextView fourName;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView itemFour;

  @NonNull
  public final MaterialCardView itemOne;

  @NonNull
  public final MaterialCardView itemThree;

  @NonNull
  public final MaterialCardView itemTwo;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final TextView oneContent;

  @NonNull
  public final TextView oneName;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialCardView three;

  @NonNull
  public final TextView threeContent;

  @NonNull
  public final TextView threeName;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView two;

  @NonNull
  public final TextView twoContent;

  @NonNull
  public final TextView twoName;

  /**
   * Many parameters share a type, so swapping two cards or two text views in the call below still
   * compiles but binds the wrong views.
   */
  private FragmentFourBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull TextView content, @NonNull MaterialCardView five, @NonNull MaterialCardView four, @NonNull TextView fourContent, @NonNull TextView fourName, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView itemFour, @NonNull MaterialCardView itemOne, @NonNull MaterialCardView itemThree, @NonNull MaterialCardView itemTwo, @NonNull TextView name, @NonNull MaterialCardView one, @NonNull TextView oneContent, @NonNull TextView oneName, @NonNull TextView size, @NonNull TextView subtitle, @NonNull MaterialCardView three, @NonNull TextView threeContent, @NonNull TextView threeName, @NonNull TextView title, @NonNull MaterialCardView two, @NonNull TextView twoContent, @NonNull TextView twoName) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.five = five;
    this.four = four;
    this.fourContent = fourContent;
    this.fourName = fourName;
    this.iconCard = iconCard;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.name = name;
    this.one = one;
    this.oneContent = oneContent;
    this.oneName = oneName;
    this.size = size;
    this.subtitle = subtitle;
    this.three = three;
    this.threeContent = threeContent;
    this.threeName = threeName;
    this.title = title;
    this.two = two;
    this.twoContent = twoContent;
    this.twoName = twoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup. A break leaves it on the first view not found, which the
    // exception names.
    int id;
    missingId: {
      // Checks run in field order and stop at the first gap. For example, if card_two is absent,
      // the error names card_two and the other 23 lookups never run.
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

      id = R.id.content;
      // A view under id content that is not a TextView throws ClassCastException here instead of
      // reporting it missing.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.five;
      MaterialCardView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      MaterialCardView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.four_content;
      TextView fourContent = ViewBindings.findChildViewById(rootView, id);
      if (fourContent == null) {
        break missingId;
      }

      id = R.id.four_name;
      TextView fourName = ViewBindings.findChildViewById(rootView, id);
      if (fourName == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.item_four;
      MaterialCardView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      MaterialCardView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      MaterialCardView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      MaterialCardView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.one_content;
      TextView oneContent = ViewBindings.findChildViewById(rootView, id);
      if (oneContent == null) {
        break missingId;
      }

      id = R.id.one_name;
      TextView oneName = ViewBindings.findChildViewById(rootView, id);
      if (oneName == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.three;
      MaterialCardView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.three_content;
      TextView threeContent = ViewBindings.findChildViewById(rootView, id);
      if (threeContent == null) {
        break missingId;
      }

      id = R.id.three_name;
      TextView threeName = ViewBindings.findChildViewById(rootView, id);
      if (threeName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.two_content;
      TextView twoContent = ViewBindings.findChildViewById(rootView, id);
      if (twoContent == null) {
        break missingId;
      }

      id = R.id.two_name;
      TextView twoName = ViewBindings.findChildViewById(rootView, id);
      if (twoName == null) {
        break missingId;
      }

      // Order must match the constructor exactly; the compiler cannot catch swaps between
      // same-typed views. The root must be a LinearLayout.
      return new FragmentFourBinding((LinearLayout) rootView, cardOne, cardTwo, content, five, four, fourContent, fourName, iconCard, itemFour, itemOne, itemThree, itemTwo, name, one, oneContent, oneName, size, subtitle, three, threeContent, threeName, title, two, twoContent, twoName);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
