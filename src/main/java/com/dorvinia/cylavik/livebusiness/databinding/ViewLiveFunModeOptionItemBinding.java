/*
 * Binds a fun-mode option item whose LinearLayout root holds an icon, a second icon and a label.
 * The one-argument inflate builds a detached root, and the three-argument inflate can add it to a
 * parent. Both hand the root to bind, which finds the three children and casts the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveFunModeOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final TextView text;

  private ViewLiveFunModeOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconNew, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconNew = iconNew;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveFunModeOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(54389);
    ViewLiveFunModeOptionItemBinding result = inflate(inflater, null, false);
    MethodTracer.o(54389);
    return result;
  }

  @NonNull
  public static ViewLiveFunModeOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(54390);
    // attachToRoot is always false here. Attachment, if requested, happens through addView so that
    // root stays the layout's own root view rather than parent.
    View root = inflater.inflate(R.layout.view_live_fun_mode_option_item, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, which needs a non-null parent. The
      // one-argument overload passes false and never gets here.
      parent.addView(root);
    }
    ViewLiveFunModeOptionItemBinding result = bind(root);
    MethodTracer.o(54390);
    return result;
  }

  @NonNull
  public static ViewLiveFunModeOptionItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(54391);
    String missingId;
    missingCheck:
    {
      ImageView icon = rootView.findViewById(R.id.fun_mode_option_icon);
      if (icon == null) {
        missingId = "funModeOptionIcon";
        break missingCheck;
      }

      ImageView iconNew = rootView.findViewById(R.id.fun_mode_option_icon_new);
      if (iconNew == null) {
        missingId = "funModeOptionIconNew";
        break missingCheck;
      }

      // A missing label throws with the name funModeOptionText, even though the lookup uses
      // R.id.funMode_option_text. Search the layout for the latter when this error appears.
      TextView text = rootView.findViewById(R.id.funMode_option_text);
      if (text == null) {
        missingId = "funModeOptionText";
        break missingCheck;
      }

      ViewLiveFunModeOptionItemBinding result = new ViewLiveFunModeOptionItemBinding((LinearLayout) rootView, icon, iconNew, text);
      MethodTracer.o(54391);
      return result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(54391);
    throw e;
  }
}
