/*
 * Binds the gift-group tab layout, whose root is a ConstraintLayout, to typed fields for its
 * indicator image, group name text and red-point view. inflate builds the view tree detached,
 * optionally adds it to the parent, then hands it to bind. bind finds each child by id and fails
 * on the first missing one. The root appears twice in a binding, as the private root and as
 * groupLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LayoutTabGiftgroupBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout groupLayout;

  public final AppCompatTextView groupName;

  public final View redPoint;

  public final AppCompatImageView tabIndicatorSelect;

  private LayoutTabGiftgroupBinding(ConstraintLayout rootLayout,
      AppCompatImageView tabIndicatorSelect, ConstraintLayout groupLayout,
      AppCompatTextView groupName, View redPoint) {
    this.rootLayout = rootLayout;
    this.tabIndicatorSelect = tabIndicatorSelect;
    this.groupLayout = groupLayout;
    this.groupName = groupName;
    this.redPoint = redPoint;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21473);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(21473);
    return view;
  }

  public static LayoutTabGiftgroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21471);
    // Inflating with false and adding the view by hand keeps root equal to the layout's own top
    // view, which bind casts to ConstraintLayout; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_tab_giftgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutTabGiftgroupBinding binding = bind(root);
    MethodTracer.o(21471);
    return binding;
  }

  public static LayoutTabGiftgroupBinding bind(View rootView) {
    MethodTracer.i(21472);
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_tab_indicator_select;
      AppCompatImageView tabIndicatorSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorSelect == null) {
        break missingId;
      }

      // The root itself serves as groupLayout; this cast is reached only after the indicator
      // lookup succeeds and throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout groupLayout = (ConstraintLayout) rootView;

      id = R.id.tv_groupName;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.v_redpoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      LayoutTabGiftgroupBinding binding = new LayoutTabGiftgroupBinding(groupLayout,
          tabIndicatorSelect, groupLayout, groupName, redPoint);
      MethodTracer.o(21472);
      return binding;
    }
    // id still holds the first failed lookup, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21472);
    throw e;
  }
}
