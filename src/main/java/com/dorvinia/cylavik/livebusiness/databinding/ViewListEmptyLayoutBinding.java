/*
 * Binds an empty-list placeholder whose root is a LinearLayout holding an icon-font view and a
 * description text. The one-argument inflate delegates to the three-argument one with no parent.
 * That overload inflates a standalone root, optionally adds it to the parent, and passes it to
 * bind, which finds both children and casts the root to LinearLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView icon;

  @NonNull
  public final TextView description;

  private ViewListEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView icon, @NonNull TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(107112);
    // With a null parent the root gets no layout params from a container, so the caller must add
    // the view somewhere itself.
    ViewListEmptyLayoutBinding result = inflate(inflater, null, false);
    MethodTracer.o(107112);
    return result;
  }

  @NonNull
  public static ViewListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(107113);
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching is left to the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewListEmptyLayoutBinding result = bind(root);
    MethodTracer.o(107113);
    return result;
  }

  @NonNull
  public static ViewListEmptyLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(107114);
    String missingId;
    missingCheck:
    {
      IconFontTextView icon = rootView.findViewById(R.id.itv_list_empty_icon);
      if (icon == null) {
        missingId = "itvListEmptyIcon";
        break missingCheck;
      }

      TextView description = rootView.findViewById(R.id.tv_list_empty_description);
      if (description == null) {
        missingId = "tvListEmptyDescription";
        break missingCheck;
      }

      // The cast requires the bound root to be a LinearLayout. Passing any other view type throws
      // ClassCastException.
      ViewListEmptyLayoutBinding result = new ViewListEmptyLayoutBinding((LinearLayout) rootView, icon, description);
      MethodTracer.o(107114);
      return result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(107114);
    throw e;
  }
}
