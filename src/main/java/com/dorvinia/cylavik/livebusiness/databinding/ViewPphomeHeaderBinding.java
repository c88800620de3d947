/*
 * Binds the three views of view_pphome_header without a root of its own: inflate adds the layout's
 * content straight into the given parent and then binds the parent itself, so getRoot returns that
 * parent. bind looks up the red point, the search layout and the user icon by id, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewPphomeHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind; when it comes through
   * inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View homeHeaderRedPoint;

  @NonNull
  public final LinearLayout homeHeaderSearchLayout;

  @NonNull
  public final CircleImageView homeHeaderUserIcon;

  private ViewPphomeHeaderBinding(@NonNull View rootView, @NonNull View homeHeaderRedPoint,
      @NonNull LinearLayout homeHeaderSearchLayout,
      @NonNull CircleImageView homeHeaderUserIcon) {
    this.rootView = rootView;
    this.homeHeaderRedPoint = homeHeaderRedPoint;
    this.homeHeaderSearchLayout = homeHeaderSearchLayout;
    this.homeHeaderUserIcon = homeHeaderUserIcon;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public View getRoot() {
    // Returns the bound view directly, with no tracer calls.
    return this.rootView;
  }

  @NonNull
  public static ViewPphomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    MethodTracer.i(108576);
    // The annotation is not enforced at runtime, so null is checked here and rejected with a
    // NullPointerException whose message is parent.
    if (parent != null) {
      // The two-argument inflate attaches the inflated content to parent. Its return value is
      // ignored because bind searches the parent instead.
      inflater.inflate(R.layout.view_pphome_header, parent);
      // Binding the parent means a lookup can also match a view with one of these ids that the
      // parent already held before this inflation.
      ViewPphomeHeaderBinding bind = bind(parent);
      MethodTracer.o(108576);
      return bind;
    }
    NullPointerException nullPointerException = new NullPointerException("parent");
    MethodTracer.o(108576);
    throw nullPointerException;
  }

  @NonNull
  public static ViewPphomeHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(108577);
    String str;
    // No cast is applied, so any view type with this id passes the check.
    View homeHeaderRedPoint = rootView.findViewById(R.id.home_header_red_point);
    if (homeHeaderRedPoint != null) {
      LinearLayout homeHeaderSearchLayout = (LinearLayout) rootView.findViewById(R.id.home_header_search_layout);
      if (homeHeaderSearchLayout != null) {
        CircleImageView homeHeaderUserIcon = (CircleImageView) rootView.findViewById(R.id.home_header_user_icon);
        if (homeHeaderUserIcon != null) {
          ViewPphomeHeaderBinding viewPphomeHeaderBinding = new ViewPphomeHeaderBinding(rootView, homeHeaderRedPoint, homeHeaderSearchLayout, homeHeaderUserIcon);
          MethodTracer.o(108577);
          return viewPphomeHeaderBinding;
        }
        str = "homeHeaderUserIcon";
      } else {
        str = "homeHeaderSearchLayout";
      }
    } else {
      str = "homeHeaderRedPoint";
    }
    // Only the first missing view in lookup order is named. For example, a missing search layout
    // gives Missing required view with ID: homeHeaderSearchLayout.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
    MethodTracer.o(108577);
    throw nullPointerException;
  }
}
