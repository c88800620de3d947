/*
 * Binds the sign-anchors screen layout to typed fields for its back button, empty view, refresh
 * layout and anchor list, under a ConstraintLayout root. The one-argument inflate delegates to the
 * three-argument form with no parent, which inflates detached and passes the root to bind. bind
 * looks up the four children in a fixed order and throws a NullPointerException naming the first
 * missing id, so a caller gets either a binding with all four children set or an exception.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Class : LiveActivityJockeySignAnchors
 *
 * Layout: live_activity_jockey_sign_anchors.xml
 *
 */
public final class LiveActivityJockeySignAnchorsBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final PPIconFontTextView backButton;

  public final PPEmptyView emptyView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView signAnchorsList;

  private LiveActivityJockeySignAnchorsBinding(ConstraintLayout rootLayout,
      PPIconFontTextView backButton, PPEmptyView emptyView, SmartRefreshLayout refreshLayout,
      RecyclerView signAnchorsList) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.signAnchorsList = signAnchorsList;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21477);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(21477);
    return view;
  }

  public static LiveActivityJockeySignAnchorsBinding inflate(LayoutInflater inflater) {
    MethodTracer.i(21474);
    // A null parent with attachToParent false skips the addView branch, so no parent is touched on
    // this path.
    LiveActivityJockeySignAnchorsBinding binding = inflate(inflater, null, false);
    MethodTracer.o(21474);
    return binding;
  }

  public static LiveActivityJockeySignAnchorsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21475);
    // Inflating detached and adding manually keeps root equal to the layout's top view, which bind
    // expects; attachToParent true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.live_activity_jockey_sign_anchors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveActivityJockeySignAnchorsBinding binding = bind(root);
    MethodTracer.o(21475);
    return binding;
  }

  public static LiveActivityJockeySignAnchorsBinding bind(View rootView) {
    MethodTracer.i(21476);
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      PPIconFontTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      PPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSignAnchors;
      RecyclerView signAnchorsList = ViewBindings.findChildViewById(rootView, id);
      if (signAnchorsList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrong
      // root type shows up as ClassCastException rather than as the missing-view message.
      LiveActivityJockeySignAnchorsBinding binding = new LiveActivityJockeySignAnchorsBinding((ConstraintLayout) rootView,
          backButton, emptyView, refreshLayout, signAnchorsList);
      MethodTracer.o(21476);
      return binding;
    }
    // The labeled block is left here with id holding the lookup that failed, for example
    // rvSignAnchors when btnBack, emptyView and refreshLayout were all found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21476);
    throw e;
  }
}
