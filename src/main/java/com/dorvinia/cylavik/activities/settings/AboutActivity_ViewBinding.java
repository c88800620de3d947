/*
 * Wires AboutActivity to its layout. The constructor looks up the header and version text into the
 * activity's fields and attaches a listener to each of the eight clickable views, each calling its
 * handler between click-tracing enter and exit calls. Every view is looked up as required, so a
 * layout missing any of these ids fails with an exception naming the field or method. The
 * clickable views are kept so unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package com.dorvinia.cylavik.activities.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for each view field below.
   */
  private View markView;

  private View logoView;

  private View protocolView;

  private View privacyView;

  private View improvePlanView;

  private View complaintView;

  private View teenagerView;

  private View openLiveView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The header and version text are cast to their declared types, so a view of another type
    // fails here.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'mHeader'", Header.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'mVersionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_mark, "method 'onMark'");
    markView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the reset it posts
    // after a handled click, so a burst within one pass reaches onMark once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Tracing enter and exit bracket the handler call; the same pattern repeats for each view
        // below.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onMark();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Logo taps spread over time each reach onLogoClick, which counts quick taps itself.
    view = Utils.findRequiredView(source, R.id.about_logo, "method 'onLogoClick'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onLogoClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_protocol, "method 'onProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onProtocol();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy, "method 'onPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onPrivacy();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_improve_plan, "method 'onImprovePlan'");
    improvePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onImprovePlan();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_complaint, "method 'onComplaint'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onComplaint();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_teenager, "method 'onTeenager'");
    teenagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onTeenager();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_open_live, "method 'onOpenLive'");
    openLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onOpenLive();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target is checked on entry and cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's bound fields so it no longer refers to these views.
    target.mHeader = null;
    target.mVersionTextView = null;

    // Each listener is removed before its view is dropped, so a view kept elsewhere no longer
    // calls into the activity.
    markView.setOnClickListener(null);
    markView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    improvePlanView.setOnClickListener(null);
    improvePlanView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    teenagerView.setOnClickListener(null);
    teenagerView = null;
    openLiveView.setOnClickListener(null);
    openLiveView = null;
  }
}
