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
 * Binding for activity_down: a LinearLayout root with a back label and two separate lists,
 * switchRv and rv.
 */
public final class ActivityDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView switchRv;

  @NonNull
  public final RecyclerView rv;

  private ActivityDownBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull RecyclerView switchRv, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.switchRv = switchRv;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first absent id is the one named in the exception.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.switch_rv;
      RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
      if (switchRv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityDownBinding((LinearLayout) rootView, back, switchRv, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
