/*
 * Connects the debug settings screen's views to DebugSettingActivity through ButterKnife's lookup
 * helpers and sends every bound click to the activity's single onClick method. The constructor
 * finds each required view by id under a root view, casts it and stores it in an activity field,
 * and for clickable items it also keeps the view here and attaches a debouncing listener. unbind
 * undoes all of this: it nulls the activity fields, detaches every listener and drops the kept
 * views. Binding has to happen after the layout exists, and unbinding may happen only once.
 */
package com.dorvinia.cylavik.activities.debug;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.MyGeneralItemView;

public class DebugSettingActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind; unbind checks it for null to tell that
   * the bindings were already cleared.
   */
  private DebugSettingActivity target;

  /**
   * Each of these 24 view fields holds a clickable item so unbind can remove its listener; some
   * items have no activity field, so this is the only reference kept to them.
   */
  private View viewSwitchEnvironment;

  private View viewEnvironmentAnalysis;

  private View viewSwitchUpload;

  private View viewWeb;

  private View viewPush;

  private View viewPluginRequest;

  private View viewPluginUninstall;

  private View viewTestHttps;

  private View viewShortWeex;

  private View viewDownloadFeedback;

  private View viewActionFeedback;

  private View viewActionFeedback2;

  private View viewActionFeedback3;

  private View viewActionFeedback4;

  private View viewPluginInstall;

  private View viewSwitchAbtest;

  private View viewActivityCoverage;

  private View viewSwitchMainVoicePage;

  private View viewSettingCrash;

  private View viewMatchEnter;

  private View viewSwitchFlutterTest;

  private View viewFirstCharge;

  private View viewHomePendant;

  private View viewStandardUi;

  @UiThread
  public DebugSettingActivity_ViewBinding(DebugSettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugSettingActivity_ViewBinding(final DebugSettingActivity target, View source) {
    // The target is stored first so unbind can later reach the activity fields set below.
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, which is enough for fields that get no
    // click listener.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.debug_setting_header, "field 'mHeader'", Header.class);
    // The view is fetched separately here because the same View is needed both for the cast into
    // the field and for the listener; the description string names both bindings so an error
    // reports which one failed.
    view = Utils.findRequiredView(source, R.id.debug_switch_environment_item, "field 'mSwitchEnvironmentView' and method 'onClick'");
    // castView checks the type; if this id points to something other than MyGeneralItemView in the
    // layout, binding fails at this line.
    target.mSwitchEnvironmentView = Utils.castView(view, R.id.debug_switch_environment_item, "field 'mSwitchEnvironmentView'", MyGeneralItemView.class);
    // Kept so unbind can detach this listener later.
    viewSwitchEnvironment = view;
    // ButterKnife's debouncing listener ignores a click while an earlier debounced click is still
    // pending re-enable on the main thread, so two rapid taps lead to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(150);
        // All items share target.onClick and pass the clicked view v, so the activity has to tell
        // the items apart by v's id; the anonymous class captures target, which is why unbind must
        // detach it.
        target.onClick(v);
        MethodTracer.o(150);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_environment_analysis_item, "field 'mEnvironmentAnalysisView' and method 'onClick'");
    target.mEnvironmentAnalysisView = Utils.castView(view, R.id.debug_environment_analysis_item, "field 'mEnvironmentAnalysisView'", MyGeneralItemView.class);
    viewEnvironmentAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(469);
        target.onClick(v);
        MethodTracer.o(469);
      }
    });
    // These two items are bound without a click listener, so they get no view field here and
    // unbind only nulls their activity fields.
    target.mJsBridgePageView = Utils.findRequiredViewAsType(source, R.id.debug_js_bridge_page, "field 'mJsBridgePageView'", MyGeneralItemView.class);
    target.mRushWebviewCacheEnableView = Utils.findRequiredViewAsType(source, R.id.debug_rush_webview_cache_enable_item, "field 'mRushWebviewCacheEnableView'", MyGeneralItemView.class);
    // The same find, cast, keep and listen sequence repeats for each clickable item; only the id,
    // the field and the tracer number change.
    view = Utils.findRequiredView(source, R.id.debug_switch_upload_environment_item, "field 'mSwitchUploadView' and method 'onClick'");
    target.mSwitchUploadView = Utils.castView(view, R.id.debug_switch_upload_environment_item, "field 'mSwitchUploadView'", MyGeneralItemView.class);
    viewSwitchUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(989);
        target.onClick(v);
        MethodTracer.o(989);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_web_item, "field 'mWebTestView' and method 'onClick'");
    target.mWebTestView = Utils.castView(view, R.id.debug_web_item, "field 'mWebTestView'", MyGeneralItemView.class);
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(1045);
        target.onClick(v);
        MethodTracer.o(1045);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_push_item, "field 'mPushView' and method 'onClick'");
    target.mPushView = Utils.castView(view, R.id.debug_push_item, "field 'mPushView'", MyGeneralItemView.class);
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(1082);
        target.onClick(v);
        MethodTracer.o(1082);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_plugin_request_item, "field 'mRequestView' and method 'onClick'");
    target.mRequestView = Utils.castView(view, R.id.debug_plugin_request_item, "field 'mRequestView'", MyGeneralItemView.class);
    viewPluginRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(737);
        target.onClick(v);
        MethodTracer.o(737);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_plugin_uninstall_item, "field 'mUninstallView' and method 'onClick'");
    target.mUninstallView = Utils.castView(view, R.id.debug_plugin_uninstall_item, "field 'mUninstallView'", MyGeneralItemView.class);
    viewPluginUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(774);
        target.onClick(v);
        MethodTracer.o(774);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_test_https_item, "field 'mTestHttpsView' and method 'onClick'");
    target.mTestHttpsView = Utils.castView(view, R.id.debug_test_https_item, "field 'mTestHttpsView'", MyGeneralItemView.class);
    viewTestHttps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(859);
        target.onClick(v);
        MethodTracer.o(859);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_short_weex_item, "field 'mShortWeexView' and method 'onClick'");
    target.mShortWeexView = Utils.castView(view, R.id.debug_short_weex_item, "field 'mShortWeexView'", MyGeneralItemView.class);
    viewShortWeex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(973);
        target.onClick(v);
        MethodTracer.o(973);
      }
    });
    // Ids spelled debug_short_ are bound to fields with no m prefix; the field names in the
    // description strings must match the activity exactly.
    view = Utils.findRequiredView(source, R.id.debug_short_download_feedback_item, "field 'downloadFeedbackView' and method 'onClick'");
    target.downloadFeedbackView = Utils.castView(view, R.id.debug_short_download_feedback_item, "field 'downloadFeedbackView'", MyGeneralItemView.class);
    viewDownloadFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(1287);
        target.onClick(v);
        MethodTracer.o(1287);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_short_action_feedback_item, "field 'actionFeedbackView' and method 'onClick'");
    target.actionFeedbackView = Utils.castView(view, R.id.debug_short_action_feedback_item, "field 'actionFeedbackView'", MyGeneralItemView.class);
    viewActionFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(4);
        target.onClick(v);
        MethodTracer.o(4);
      }
    });
    // The four action feedback items have separate ids and separate fields, but all of them still
    // go to the same onClick.
    view = Utils.findRequiredView(source, R.id.debug_short_action_feedback_item2, "field 'actionFeedbackView2' and method 'onClick'");
    target.actionFeedbackView2 = Utils.castView(view, R.id.debug_short_action_feedback_item2, "field 'actionFeedbackView2'", MyGeneralItemView.class);
    viewActionFeedback2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(362);
        target.onClick(v);
        MethodTracer.o(362);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_short_action_feedback_item3, "field 'actionFeedbackView3' and method 'onClick'");
    target.actionFeedbackView3 = Utils.castView(view, R.id.debug_short_action_feedback_item3, "field 'actionFeedbackView3'", MyGeneralItemView.class);
    viewActionFeedback3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(180);
        target.onClick(v);
        MethodTracer.o(180);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_short_action_feedback_item4, "field 'actionFeedbackView4' and method 'onClick'");
    target.actionFeedbackView4 = Utils.castView(view, R.id.debug_short_action_feedback_item4, "field 'actionFeedbackView4'", MyGeneralItemView.class);
    viewActionFeedback4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(1311);
        target.onClick(v);
        MethodTracer.o(1311);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_plugin_install_item, "field 'mInstallView' and method 'onClick'");
    target.mInstallView = Utils.castView(view, R.id.debug_plugin_install_item, "field 'mInstallView'", MyGeneralItemView.class);
    viewPluginInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(1852);
        target.onClick(v);
        MethodTracer.o(1852);
      }
    });
    // This field is typed as TextView, not MyGeneralItemView, so the layout view only has to be a
    // TextView.
    target.mAppInfoTextView = Utils.findRequiredViewAsType(source, R.id.debug_app_info, "field 'mAppInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.debug_switch_abtest_item, "field 'debugSwitchAbtestItem' and method 'onClick'");
    target.debugSwitchAbtestItem = Utils.castView(view, R.id.debug_switch_abtest_item, "field 'debugSwitchAbtestItem'", MyGeneralItemView.class);
    viewSwitchAbtest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(1061);
        target.onClick(v);
        MethodTracer.o(1061);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_activity_coverage_view, "field 'mActivityCoverageView' and method 'onClick'");
    // The cast target here is TextView, so this clickable item works as long as the layout view is
    // a TextView.
    target.mActivityCoverageView = Utils.castView(view, R.id.debug_activity_coverage_view, "field 'mActivityCoverageView'", TextView.class);
    viewActivityCoverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(410);
        target.onClick(v);
        MethodTracer.o(410);
      }
    });
    // The ids spelled debuug_ have to match the layout resource names exactly as written.
    target.debugDeviceId = Utils.findRequiredViewAsType(source, R.id.debuug_device_id, "field 'debugDeviceId'", TextView.class);
    target.debugAppdnsResult = Utils.findRequiredViewAsType(source, R.id.debuug_appdns_tv, "field 'debugAppdnsResult'", TextView.class);
    // From here on the description names only the method, because these items have no activity
    // field; the view fields here are their only reference.
    view = Utils.findRequiredView(source, R.id.debug_switch_main_voice_page, "method 'onClick'");
    viewSwitchMainVoicePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(424);
        target.onClick(v);
        MethodTracer.o(424);
      }
    });
    // This id does not start with debug_, but it follows the same click routing.
    view = Utils.findRequiredView(source, R.id.ic_setting_crash, "method 'onClick'");
    viewSettingCrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(2055);
        target.onClick(v);
        MethodTracer.o(2055);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_match_enter, "method 'onClick'");
    viewMatchEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(2058);
        target.onClick(v);
        MethodTracer.o(2058);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_switch_flutter_test, "method 'onClick'");
    viewSwitchFlutterTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(146);
        target.onClick(v);
        MethodTracer.o(146);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_first_charge, "method 'onClick'");
    viewFirstCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(2457);
        target.onClick(v);
        MethodTracer.o(2457);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_home_pendant, "method 'onClick'");
    viewHomePendant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(536);
        target.onClick(v);
        MethodTracer.o(536);
      }
    });
    // This is the last binding; any new item needs a lookup here, a view field if it is clickable,
    // and matching clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.debug_standardui, "method 'onClick'");
    viewStandardUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(794);
        target.onClick(v);
        MethodTracer.o(794);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(890);
    DebugSettingActivity target = this.target;
    // A second call finds target already null and throws; the tracer is closed before the throw to
    // keep the i and o calls paired.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(890);
      throw e;
    }
    // Clearing the target first marks the binding as released, so any later call fails at the
    // check above.
    this.target = null;

    // Nulling the activity fields means the activity no longer holds the views after unbind, and a
    // later access shows up as a NullPointerException.
    target.mHeader = null;
    target.mSwitchEnvironmentView = null;
    target.mEnvironmentAnalysisView = null;
    target.mJsBridgePageView = null;
    target.mRushWebviewCacheEnableView = null;
    target.mSwitchUploadView = null;
    target.mWebTestView = null;
    target.mPushView = null;
    target.mRequestView = null;
    target.mUninstallView = null;
    target.mTestHttpsView = null;
    target.mShortWeexView = null;
    target.downloadFeedbackView = null;
    target.actionFeedbackView = null;
    target.actionFeedbackView2 = null;
    target.actionFeedbackView3 = null;
    target.actionFeedbackView4 = null;
    target.mInstallView = null;
    target.mAppInfoTextView = null;
    target.debugSwitchAbtestItem = null;
    target.mActivityCoverageView = null;
    target.debugDeviceId = null;
    target.debugAppdnsResult = null;

    // Removing each listener breaks the reference from the view to the activity captured in the
    // anonymous class; none of these fields is null-checked, so they all have to be set by the
    // constructor.
    viewSwitchEnvironment.setOnClickListener(null);
    viewSwitchEnvironment = null;
    viewEnvironmentAnalysis.setOnClickListener(null);
    viewEnvironmentAnalysis = null;
    viewSwitchUpload.setOnClickListener(null);
    viewSwitchUpload = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewPluginRequest.setOnClickListener(null);
    viewPluginRequest = null;
    viewPluginUninstall.setOnClickListener(null);
    viewPluginUninstall = null;
    viewTestHttps.setOnClickListener(null);
    viewTestHttps = null;
    viewShortWeex.setOnClickListener(null);
    viewShortWeex = null;
    viewDownloadFeedback.setOnClickListener(null);
    viewDownloadFeedback = null;
    viewActionFeedback.setOnClickListener(null);
    viewActionFeedback = null;
    viewActionFeedback2.setOnClickListener(null);
    viewActionFeedback2 = null;
    viewActionFeedback3.setOnClickListener(null);
    viewActionFeedback3 = null;
    viewActionFeedback4.setOnClickListener(null);
    viewActionFeedback4 = null;
    viewPluginInstall.setOnClickListener(null);
    viewPluginInstall = null;
    viewSwitchAbtest.setOnClickListener(null);
    viewSwitchAbtest = null;
    viewActivityCoverage.setOnClickListener(null);
    viewActivityCoverage = null;
    // Items that had no activity field are detached as well, because their listeners also capture
    // the target.
    viewSwitchMainVoicePage.setOnClickListener(null);
    viewSwitchMainVoicePage = null;
    viewSettingCrash.setOnClickListener(null);
    viewSettingCrash = null;
    viewMatchEnter.setOnClickListener(null);
    viewMatchEnter = null;
    viewSwitchFlutterTest.setOnClickListener(null);
    viewSwitchFlutterTest = null;
    viewFirstCharge.setOnClickListener(null);
    viewFirstCharge = null;
    viewHomePendant.setOnClickListener(null);
    viewHomePendant = null;
    viewStandardUi.setOnClickListener(null);
    viewStandardUi = null;
    // The tracer is closed only after the last view is released, so it matches the opening call on
    // the normal path.
    MethodTracer.o(890);
  }
}
