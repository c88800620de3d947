/*
 * Binds the common_user_empty_layout layout, whose root LinearLayout also serves as emptyLayout,
 * together with a tip TextView. Both inflate overloads load the layout and then call bind on the
 * new root. bind finds the tip by id and builds the binding with the root passed twice. If the tip
 * is missing, bind throws a NullPointerException that names it.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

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
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonUserEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonUsersEmptyTip;

  /**
   * The same object as rootView, because the layout root itself is the empty layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  private CommonUserEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonUsersEmptyTip, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.commonUsersEmptyTip = commonUsersEmptyTip;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUserEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(24178);
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent.
    CommonUserEmptyLayoutBinding commonUserEmptyLayoutBinding = inflate(inflater, null, false);
    MethodTracer.o(24178);
    return commonUserEmptyLayoutBinding;
  }

  @NonNull
  public static CommonUserEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(24179);
    // Inflates with attach false so the parent's LayoutParams are still applied, and adds the view
    // only when asked. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.common_user_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CommonUserEmptyLayoutBinding commonUserEmptyLayoutBinding = bind(root);
    MethodTracer.o(24179);
    return commonUserEmptyLayoutBinding;
  }

  @NonNull
  public static CommonUserEmptyLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(24180);
    int id;
    // Only the tip's id is tracked, since the root is cast directly and never searched by id.
    missingId: {
      id = R.id.common_users_empty_tip;
      TextView commonUsersEmptyTip = rootView.findViewById(id);
      if (commonUsersEmptyTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, so bind works
      // only on this layout's root.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      CommonUserEmptyLayoutBinding commonUserEmptyLayoutBinding = new CommonUserEmptyLayoutBinding((LinearLayout) rootView, commonUsersEmptyTip, emptyLayout);
      MethodTracer.o(24180);
      return commonUserEmptyLayoutBinding;
    }
    // Builds the error text from the resource name of the tip id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(24180);
    throw nullPointerException;
  }
}
