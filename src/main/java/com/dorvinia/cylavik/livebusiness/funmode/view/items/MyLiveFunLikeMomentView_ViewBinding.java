/*
 * Binds the five views of a MyLiveFunLikeMomentView by ID and wires three click routes. The result
 * button goes to onShowResultClick, and both the tip icon and the tip label go to onTipsClick.
 * Each route is wrapped in NBS click enter and exit calls. unbind nulls the fields, removes the
 * three listeners and can run only once.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunLikeMomentView_ViewBinding implements Unbinder {
  private MyLiveFunLikeMomentView target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners; the swipe layout
   * and the open image have no listeners.
   */
  private View viewShowResult;

  private View viewLikeTip;

  private View viewLikeTipLabel;

  @UiThread
  public MyLiveFunLikeMomentView_ViewBinding(final MyLiveFunLikeMomentView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, naming the
    // field in the message.
    target.mLikeMomentSwipeLayout = Utils.findRequiredViewAsType(source, R.id.live_fun_like_moment_layout, "field 'mLikeMomentSwipeLayout'", RefreshLoadRecyclerLayout.class);
    // mOpenImgView is typed as a plain View, so no cast is needed.
    target.mOpenImgView = Utils.findRequiredView(source, R.id.live_fun_like_open_image, "field 'mOpenImgView'");
    view = Utils.findRequiredView(source, R.id.stv_live_likemoment_show_result, "field 'mSTResult' and method 'onShowResultClick'");
    target.mSTResult = Utils.castView(view, R.id.stv_live_likemoment_show_result, "field 'mSTResult'", ShapeTextView.class);
    viewShowResult = view;
    // Debouncing drops repeat taps until the next main-thread loop, so a double tap on the result
    // button sends a single switch request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);

        target.onShowResultClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The tip icon and the tip label both route to onTipsClick, so a tap on either triggers the
    // same callback.
    view = Utils.findRequiredView(source, R.id.ic_live_fun_like_tip, "field 'mLikeTip' and method 'onTipsClick'");
    target.mLikeTip = Utils.castView(view, R.id.ic_live_fun_like_tip, "field 'mLikeTip'", IconFontTextView.class);
    viewLikeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);

        target.onTipsClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // castView checks that the label is a TextView, while the icon above must be an
    // IconFontTextView.
    view = Utils.findRequiredView(source, R.id.ic_live_fun_like_label, "field 'mLikeTipLabel' and method 'onTipsClick'");
    target.mLikeTipLabel = Utils.castView(view, R.id.ic_live_fun_like_label, "field 'mLikeTipLabel'", TextView.class);
    viewLikeTipLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);

        target.onTipsClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFunLikeMomentView target = this.target;
    // If target is already null, unbind ran before, and this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeMomentSwipeLayout = null;
    target.mOpenImgView = null;
    target.mSTResult = null;
    target.mLikeTip = null;
    target.mLikeTipLabel = null;

    // The listeners are removed so these views no longer call into a target whose fields have been
    // cleared.
    viewShowResult.setOnClickListener(null);
    viewShowResult = null;
    viewLikeTip.setOnClickListener(null);
    viewLikeTip = null;
    viewLikeTipLabel.setOnClickListener(null);
    viewLikeTipLabel = null;
  }
}
