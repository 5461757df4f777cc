package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.music.R;
import com.app.niu666.widget.MarqueeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed views of fragment_app_list. bind sets all six fields or throws, so none is null.
 */
public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final MaterialButton sx;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  private FragmentAppListBinding(@NonNull LinearLayout rootView, @NonNull MarqueeView gdtz, @NonNull MaterialButton sx, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rv, @NonNull LinearLayout layout, @NonNull ExtendedFloatingActionButton fab) {
    this.rootView = rootView;
    this.gdtz = gdtz;
    this.sx = sx;
    this.srl = srl;
    this.rv = rv;
    this.layout = layout;
    this.fab = fab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned rather than parent.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failed lookup, which the exception reports.
    int id;
    missingId: {
      // Lookups search the descendants of rootView, not rootView itself. If rootView is not a
      // ViewGroup, nothing is found and the error names gdtz.
      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.sx;
      MaterialButton sx = ViewBindings.findChildViewById(rootView, id);
      if (sx == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv is found even when nested inside srl, because the search covers all descendants.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order; the root must be a
      // LinearLayout.
      return new FragmentAppListBinding((LinearLayout) rootView, gdtz, sx, srl, rv, layout, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
