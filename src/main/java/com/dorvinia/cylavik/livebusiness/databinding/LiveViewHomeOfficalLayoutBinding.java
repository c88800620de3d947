/*
 * Binds the live_view_home_offical_layout layout, whose root is a ConstraintLayout, to a
 * container, an IconFontTextView and a Banner. Unlike the other bindings, inflate here creates a
 * separate root view, optionally adds it to parent, and binds that root. bind requires all three
 * children and then casts the root to ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.banner.Banner;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeOfficalLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; getRootLayout returns it with that type, while getRoot returns the
   * same object as a plain View.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout officalContainer;

  public final IconFontTextView officalText;

  public final Banner viewPager;

  private LiveViewHomeOfficalLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout officalContainer, IconFontTextView officalText,
      Banner viewPager) {
    this.rootView = rootView;
    this.officalContainer = officalContainer;
    this.officalText = officalText;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(22304);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(22304);
    return layout;
  }

  public static LiveViewHomeOfficalLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22302);
    // Passing false keeps inflate from attaching, so parent only supplies layout parameters; the
    // root is added afterwards only when attachToParent is true, and bind always receives the new
    // root either way.
    View root = inflater.inflate(R.layout.live_view_home_offical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewHomeOfficalLayoutBinding binding = bind(root);
    MethodTracer.o(22302);
    return binding;
  }

  public static LiveViewHomeOfficalLayoutBinding bind(View rootView) {
    MethodTracer.i(22303);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.officalContainer;
      ConstraintLayout officalContainer = ViewBindings.findChildViewById(rootView, id);
      if (officalContainer == null) {
        break missingId;
      }

      id = R.id.tvOffical;
      IconFontTextView officalText = ViewBindings.findChildViewById(rootView, id);
      if (officalText == null) {
        break missingId;
      }

      id = R.id.vpOffical;
      Banner viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of another class fails
      // here with ClassCastException instead of the missing-view error below.
      LiveViewHomeOfficalLayoutBinding binding = new LiveViewHomeOfficalLayoutBinding((ConstraintLayout) rootView,
          officalContainer,
          officalText, viewPager);
      MethodTracer.o(22303);
      return binding;
    }
    // If, say, tvOffical is missing, id is R.id.tvOffical at this point and vpOffical is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22303);
    throw e;
  }
}
