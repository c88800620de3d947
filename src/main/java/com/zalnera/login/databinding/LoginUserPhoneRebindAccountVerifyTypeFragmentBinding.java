/*
 * View binding for a layout whose ConstraintLayout root holds two text views, a Header widget and
 * a RecyclerView. bind looks up the four children by id in field order and builds the binding only
 * if all are present. Otherwise it throws with the missing view's resource name. getRoot and
 * getRootLayout share the same root.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class LoginUserPhoneRebindAccountVerifyTypeFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView accountTypeTipsTv;

  @NonNull
  public final TextView accountVerifyTypeTv;

  @NonNull
  public final Header header;

  @NonNull
  public final RecyclerView rvAccountType;

  /**
   * Private, so bind is the only path, and the final fields are always non-null once constructed.
   */
  private LoginUserPhoneRebindAccountVerifyTypeFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView accountTypeTipsTv, @NonNull TextView accountVerifyTypeTv,
      @NonNull Header header, @NonNull RecyclerView rvAccountType) {
    this.rootLayout = rootLayout;
    this.accountTypeTipsTv = accountTypeTipsTv;
    this.accountVerifyTypeTv = accountVerifyTypeTv;
    this.header = header;
    this.rvAccountType = rvAccountType;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(29166);

    // The same root object that getRootLayout returns.
    ConstraintLayout view = getRootLayout();

    MethodTracer.o(29166);

    return view;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * rootView must be the ConstraintLayout root itself, since it is cast directly at the end rather
   * than looked up.
   */
  @NonNull
  public static LoginUserPhoneRebindAccountVerifyTypeFragmentBinding bind(@NonNull View rootView) {
    MethodTracer.i(29165);

    int id;
    // The first missing view stops the search. For example, with header absent, both text-view
    // lookups succeed, id becomes R.id.header, the break skips rvAccountType, and the exception
    // names header.
    missingId: {
      id = R.id.accountTypeTipsTv;
      TextView accountTypeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTipsTv == null) {
        break missingId;
      }

      id = R.id.accountVerifyTypeTv;
      TextView accountVerifyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (accountVerifyTypeTv == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rvAccountType;
      RecyclerView rvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountType == null) {
        break missingId;
      }

      LoginUserPhoneRebindAccountVerifyTypeFragmentBinding viewBinding = new LoginUserPhoneRebindAccountVerifyTypeFragmentBinding((ConstraintLayout) rootView,
          accountTypeTipsTv, accountVerifyTypeTv, header, rvAccountType);
      MethodTracer.o(29165);
      return viewBinding;
    }
    // Resolves the last id tried into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by exception, never by returning null, with the tracer exit
    // recorded just before the throw.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(29165);
    throw exception;
  }

}
