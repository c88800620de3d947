/*
 * Binds the activity_net_conn_to_server_fail layout, whose LinearLayout root must contain a Header
 * under the id header and a TextView under tv_start_check. Both inflate overloads end in bind,
 * which checks the two ids in that order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityNetConnToServerFailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Header header;

  public final TextView startCheckText;

  private ActivityNetConnToServerFailBinding(LinearLayout rootView,
      Header header, TextView startCheckText) {
    this.rootView = rootView;
    this.header = header;
    this.startCheckText = startCheckText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1552);
    LinearLayout linearLayout = getRootView();
    MethodTracer.o(1552);
    return linearLayout;
  }

  public static ActivityNetConnToServerFailBinding inflate(LayoutInflater inflater) {
    MethodTracer.i(1549);
    ActivityNetConnToServerFailBinding binding = inflate(inflater, null, false);
    MethodTracer.o(1549);
    return binding;
  }

  /**
   * Always inflates with attachToRoot false so the layout root is returned, then adds it to parent
   * itself; parent must be non-null when attachToParent is true.
   */
  public static ActivityNetConnToServerFailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(1550);
    View root = inflater.inflate(R.layout.activity_net_conn_to_server_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityNetConnToServerFailBinding binding = bind(root);
    MethodTracer.o(1550);
    return binding;
  }

  public static ActivityNetConnToServerFailBinding bind(View rootView) {
    MethodTracer.i(1551);
    int id;
    // A break leaves id at the failed lookup; for example, a layout without tv_start_check passes
    // the header check and throws with the resource name of tv_start_check.
    missingId: {
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_start_check;
      TextView startCheckText = ViewBindings.findChildViewById(rootView, id);
      if (startCheckText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type fails here with a
      // ClassCastException after both lookups succeed.
      ActivityNetConnToServerFailBinding binding = new ActivityNetConnToServerFailBinding((LinearLayout) rootView,
          header, startCheckText);
      MethodTracer.o(1551);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    MethodTracer.o(1551);
    throw exception;
  }
}
