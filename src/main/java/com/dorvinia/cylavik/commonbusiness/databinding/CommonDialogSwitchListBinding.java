/*
 * View binding for a list dialog whose root is a RoundConstraintLayout holding a RecyclerView and
 * a title TextView. bind looks up both children by id and builds the binding from them. If either
 * child is absent, bind throws a NullPointerException naming the missing resource.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class CommonDialogSwitchListBinding implements ViewBinding {
  private final RoundConstraintLayout rootView;

  public RoundConstraintLayout getRootView() {
    return rootView;
  }
  public final RecyclerView recyclerView;

  public final TextView titleView;

  private CommonDialogSwitchListBinding(RoundConstraintLayout rootView, RecyclerView recyclerView,
      TextView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51747);
    RoundConstraintLayout roundConstraintLayout = getRootView();
    MethodTracer.o(51747);
    return roundConstraintLayout;
  }

  public static CommonDialogSwitchListBinding bind(View rootView) {
    MethodTracer.i(51746);
    int id;
    // id always holds the id last looked up, so breaking out of the labelled block leaves it on
    // the missing view. For example, if the title is absent, id is tv_common_switch_list_title.
    missingId: {
      id = R.id.rv_common_switch_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_common_switch_list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the given view to be a RoundConstraintLayout, otherwise a
      // ClassCastException is thrown.
      CommonDialogSwitchListBinding bind = new CommonDialogSwitchListBinding((RoundConstraintLayout) rootView, recyclerView, titleView);
      MethodTracer.o(51746);
      return bind;
    }
    // getResourceName turns the numeric id into its resource name, so the error names the view
    // instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(51746);
    throw exception;
  }
}
