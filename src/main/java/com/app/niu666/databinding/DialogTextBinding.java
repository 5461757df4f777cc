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
import com.google.android.material.button.MaterialButton;

/**
 * Typed views of dialog_text. Its ids come from com.app.music.R.
 */
public final class DialogTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final View line;

  @NonNull
  public final TextView subTitle;

  private DialogTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull View line, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.line = line;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params.
    View root = inflater.inflate(com.app.music.R.layout.dialog_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the exception names the first missing view.
    int id;
    missingId: {
      id = com.app.music.R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = com.app.music.R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = com.app.music.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.app.music.R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout.
      return new DialogTextBinding((LinearLayout) rootView, button1, button2, line, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unlike the other bindings, the message here is only the resource name, with no "Missing
    // required view" prefix.
    throw new NullPointerException(missingId);
  }
}
