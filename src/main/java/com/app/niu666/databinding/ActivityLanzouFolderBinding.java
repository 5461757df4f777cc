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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_lanzou_folder, found through the fully qualified com.app.music.R.
 * All seven child views are required, and contentCard is separate from the content TextView.
 */
public final class ActivityLanzouFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final FrameLayout cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityLanzouFolderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton back, @NonNull LinearLayout cardOne, @NonNull FrameLayout cardTwo, @NonNull TextView content, @NonNull MaterialCardView contentCard, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.contentCard = contentCard;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root and not parent, so bind sees the
    // view it casts.
    View root = inflater.inflate(com.app.music.R.layout.activity_lanzou_folder, parent, false);
    // attachToParent with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null leaves id set to that view's id for the error
    // below.
    missingId: {
      id = com.app.music.R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.app.music.R.id.card_one;
      LinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = com.app.music.R.id.card_two;
      FrameLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = com.app.music.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.music.R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = com.app.music.R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = com.app.music.R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityLanzouFolderBinding((LinearLayout) rootView, back, cardOne, cardTwo, content, contentCard, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is only the resource name, with no leading text.
    throw new NullPointerException(missingId);
  }
}
