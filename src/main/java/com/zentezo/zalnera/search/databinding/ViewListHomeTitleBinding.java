/*
 * Binds the view_list_home_title layout to typed references: a content text, an icon-font view, a
 * right-side text and the right-side clickable container, all under a RelativeLayout root. Callers
 * either use inflate, which builds the layout, optionally adds it to a parent and then delegates
 * to bind, or call bind directly on a view they already have. bind resolves the four children by
 * ID in a fixed order and stops at the first one that is absent. Each public method is wrapped by
 * a MethodTracer i/o pair that uses the same key on entry and exit.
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

public final class ViewListHomeTitleBinding implements ViewBinding {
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

  private ViewListHomeTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView txvContent,
      @NonNull IconFontTextView txvRightIcon, @NonNull TextView txvRightText,
      @NonNull LinearLayout viewRightClickLayout) {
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
    MethodTracer.i(35913);
    RelativeLayout v = getRootLayout();
    MethodTracer.o(35913);
    return v;
  }

  @NonNull
  public static ViewListHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35911);
    // The layout is inflated with attach set to false, so the call returns the layout's own root
    // and not the parent. Attaching is then done by hand, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewListHomeTitleBinding vm = bind(root);
    MethodTracer.o(35911);
    return vm;
  }

  @NonNull
  public static ViewListHomeTitleBinding bind(@NonNull View rootView) {
    MethodTracer.i(35912);
    int id;
    // If any lookup returns null, control breaks out of this labelled block while id still holds
    // the ID that failed, so the code after the block can name that ID.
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

      // The cast requires the layout root to be a RelativeLayout, and it runs only after all four
      // children have been found.
      ViewListHomeTitleBinding vm =  new ViewListHomeTitleBinding((RelativeLayout) rootView, txvContent,
          txvRightIcon, txvRightText, viewRightClickLayout);
      MethodTracer.o(35912);
      return vm;
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example ending in
    // "id/txv_content", so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call is made on the throwing path as well, so every i call is matched by an o call.
    MethodTracer.o(35912);
      throw exception;
  }
}
