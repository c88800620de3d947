/*
 * Binds the user_setting_activity_account_security_list layout: a LinearLayout root holding a
 * Header and a RecyclerView. Both inflate overloads inflate the layout and pass the result to
 * bind. bind resolves the two children by id and builds the binding only when both exist;
 * otherwise it throws NullPointerException naming the missing id. Each public method here pairs a
 * MethodTracer.i call with a MethodTracer.o call carrying the same argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class UserSettingActivityAccountSecurityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final RecyclerView recyclerView;

  private UserSettingActivityAccountSecurityListBinding(@NonNull LinearLayout rootView,
      @NonNull Header header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34527);
    LinearLayout linearLayout = getRootView();
    MethodTracer.o(34527);
    return linearLayout;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static UserSettingActivityAccountSecurityListBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(34524);
    UserSettingActivityAccountSecurityListBinding from = inflate(inflater, null, false);
    MethodTracer.o(34524);
    return from;
  }

  /**
   * attachToRoot stays false so inflate returns the layout root that bind needs; attachToParent
   * set to true requires a non-null parent for the manual addView.
   */
  @NonNull
  public static UserSettingActivityAccountSecurityListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(34525);
    View root = inflater.inflate(R.layout.user_setting_activity_account_security_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    UserSettingActivityAccountSecurityListBinding bind = bind(root);
    MethodTracer.o(34525);
    return bind;
  }

  @NonNull
  public static UserSettingActivityAccountSecurityListBinding bind(@NonNull View rootView) {
    MethodTracer.i(34526);
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Resolved from the recycler_view id. If header is also missing, only header is reported,
      // because it is checked first.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      UserSettingActivityAccountSecurityListBinding viewBinding = new UserSettingActivityAccountSecurityListBinding((LinearLayout) rootView, header, recyclerView);
      MethodTracer.o(34526);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(34526);
    throw e;
  }
}
