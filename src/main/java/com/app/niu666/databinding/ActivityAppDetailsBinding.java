package com.app.niu666.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_app_details: a FrameLayout root over the content column, two buttons, the
 * info text and image, a list and a WebView.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final MaterialButton love;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final WebView webview;

  private ActivityAppDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull MaterialButton download, @NonNull TextView info, @NonNull ImageView infoImage, @NonNull MaterialButton love, @NonNull RecyclerView rv, @NonNull WebView webview) {
    this.rootView = rootView;
    this.content = content;
    this.download = download;
    this.info = info;
    this.infoImage = infoImage;
    this.love = love;
    this.rv = rv;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.app.music.R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is looked up beneath rootView in field order; the first missing one breaks out with
    // id still set to it.
    missingId: {
      id = com.app.music.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.music.R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = com.app.music.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = com.app.music.R.id.info_image;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = com.app.music.R.id.love;
      MaterialButton love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = com.app.music.R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = com.app.music.R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, otherwise the cast throws.
      return new ActivityAppDetailsBinding((FrameLayout) rootView, content, download, info, infoImage, love, rv, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Here the message is only the resource name, without the prefix text the other bindings add.
    throw new NullPointerException(missingId);
  }
}
