/*
 * Binds the view_list_small_title layout to a content text, an icon-font view, a right text and a
 * clickable right container under a RelativeLayout root. It follows the same flow as the
 * home-title binding: inflate creates the view detached, attaches it only on request and then
 * calls bind. bind collects each required child and throws on the first ID it cannot find. getRoot
 * and the static factories are bracketed by MethodTracer entry and exit calls that share a key per
 * method.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewListSmallTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView txvContent;

  @NonNull
  public final IconFontTextView txvRightIcon;

  @NonNull
  public final TextView txvRightText;

  @NonNull
  public final LinearLayout viewRightClickLayout;

  private ViewListSmallTitleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView txvContent, @NonNull IconFontTextView txvRightIcon,
      @NonNull TextView txvRightText, @NonNull LinearLayout viewRightClickLayout) {
    this.rootLayout = rootLayout;
    this.txvContent = txvContent;
    this.txvRightIcon = txvRightIcon;
    this.txvRightText = txvRightText;
    this.viewRightClickLayout = viewRightClickLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35917);
    RelativeLayout v = getRootLayout();
    MethodTracer.o(35917);
    return v;
  }

  @NonNull
  public static ViewListSmallTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35915);
    // The view is created unattached so that inflate returns the layout root, which is what bind
    // expects. addView below then attaches it, and that call requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_small_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewListSmallTitleBinding vm = bind(root);
    MethodTracer.o(35915);
    return vm;
  }

  @NonNull
  public static ViewListSmallTitleBinding bind(@NonNull View rootView) {
    MethodTracer.i(35916);
    int id;
    // The lookups run in declaration order. The first null result jumps past the constructor call,
    // and id keeps the value of the child that is missing.
    missingId: {
      id = R.id.txv_content;
      TextView txvContent = ViewBindings.findChildViewById(rootView, id);
      if (txvContent == null) {
        break missingId;
      }

      id = R.id.txv_right_icon;
      IconFontTextView txvRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (txvRightIcon == null) {
        break missingId;
      }

      id = R.id.txv_right_text;
      TextView txvRightText = ViewBindings.findChildViewById(rootView, id);
      if (txvRightText == null) {
        break missingId;
      }

      id = R.id.view_right_click_layout;
      LinearLayout viewRightClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewRightClickLayout == null) {
        break missingId;
      }

      // rootView becomes the RelativeLayout root. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      ViewListSmallTitleBinding vm = new ViewListSmallTitleBinding((RelativeLayout) rootView, txvContent,
          txvRightIcon, txvRightText, viewRightClickLayout);
      MethodTracer.o(35916);
      return vm;
    }
    // This is reached only through a break. The resolved resource name of the failing id is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(35916);
      throw exception;
  }
}
