/*
 * Binds the views of the activity_debug_setting layout to typed fields so callers reach each
 * control without repeated lookups. Both inflate overloads end in bind, and callers with an
 * already inflated root can call bind directly. bind looks up each required child id in a fixed
 * order and builds the object only when every lookup succeeds. The first missing id stops the walk
 * and becomes a NullPointerException naming that resource. The resulting object holds final
 * references, and its root must be a NestedScrollView because bind casts it to one.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.MyGeneralItemView;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

/**
 * Instances come only from bind, since the constructor is private, so every field of a returned
 * binding refers to a view found under the same root.
 */
public final class ActivityDebugSettingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept with its concrete scroll-view type; getRoot hands the
   * same object out as a plain View.
   */
  private final NestedScrollView rootView;

  /**
   * Found under debug_activity_coverage_view; this and every other public view field is final and
   * filled from the matching lookup in bind, so none is null once a binding exists.
   */
  public final TextView activityCoverageView;

  public final MyGeneralItemView auth;

  public final MyGeneralItemView clearPlayerToolsCache;

  /**
   * SettingsButton and MyGeneralItemView fields are mixed through the layout; a view whose class
   * does not match the declared field type makes its assignment in bind fail with a
   * ClassCastException.
   */
  public final SettingsButton closeAppDnsItem;

  public final Button confirmVersionCode;

  public final MyGeneralItemView deleteResxDir;

  public final EditText editVersionCode;

  public final MyGeneralItemView environmentAnalysisItem;

  public final MyGeneralItemView homePalette;

  public final MyGeneralItemView homePendant;

  public final SettingsButton jsBridgeItem;

  public final MyGeneralItemView jsBridgePage;

  public final MyGeneralItemView matchEnter;

  public final MyGeneralItemView pushItem;

  /**
   * Filled from the id debug_setting_enable_jsb_simply_item, whose name differs from the field
   * name.
   */
  public final SettingsButton enableJsbSimplyItem;

  /**
   * Found by debug_setting_header; Header comes from the authentication widgets package.
   */
  public final Header settingHeader;

  public final MyGeneralItemView share;

  public final SettingsButton showDokit;

  public final SettingsButton showUeMode;

  public final MyGeneralItemView splash;

  /**
   * Filled from debug_standardui.
   */
  public final MyGeneralItemView standardUi;

  public final SettingsButton switchAbtest;

  public final MyGeneralItemView switchAbtestItem;

  public final SettingsButton switchActivityCoverage;

  public final SettingsButton switchCobubPolicy;

  public final MyGeneralItemView switchEnvironmentItem;

  public final MyGeneralItemView switchFeature;

  public final MyGeneralItemView switchFlutterTest;

  public final SettingsButton switchFps;

  public final SettingsButton switchHooker;

  public final SettingsButton switchJacoco;

  public final SettingsButton switchVoiceMode;

  public final MyGeneralItemView webItem;

  public final MyGeneralItemView wechatToken;

  /**
   * Filled from the id debuug_device_id, spelled as it stands in R; renaming that layout id needs
   * the same change in bind.
   */
  public final TextView deviceId;

  /**
   * Filled from test_compose, which, like tv_build for buildText, has no debug_ prefix.
   */
  public final MyGeneralItemView testCompose;

  /**
   * Last lookup in bind, so its absence is reported only when every earlier view was found.
   */
  public final TextView buildText;

  /**
   * Stores the references exactly as bind passes them, with no checks; the parameter order must
   * match the argument list in bind, since many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private ActivityDebugSettingBinding(NestedScrollView rootView,
      TextView activityCoverageView, MyGeneralItemView auth,
      MyGeneralItemView clearPlayerToolsCache, SettingsButton closeAppDnsItem,
      Button confirmVersionCode, MyGeneralItemView deleteResxDir,
      EditText editVersionCode, MyGeneralItemView environmentAnalysisItem,
      MyGeneralItemView homePalette, MyGeneralItemView homePendant,
      SettingsButton jsBridgeItem, MyGeneralItemView jsBridgePage,
      MyGeneralItemView matchEnter, MyGeneralItemView pushItem,
      SettingsButton enableJsbSimplyItem, Header settingHeader,
      MyGeneralItemView share, SettingsButton showDokit,
      SettingsButton showUeMode, MyGeneralItemView splash,
      MyGeneralItemView standardUi, SettingsButton switchAbtest,
      MyGeneralItemView switchAbtestItem, SettingsButton switchActivityCoverage,
      SettingsButton switchCobubPolicy,
      MyGeneralItemView switchEnvironmentItem, MyGeneralItemView switchFeature,
      MyGeneralItemView switchFlutterTest, SettingsButton switchFps,
      SettingsButton switchHooker, SettingsButton switchJacoco,
      SettingsButton switchVoiceMode, MyGeneralItemView webItem,
      MyGeneralItemView wechatToken, TextView deviceId,
      MyGeneralItemView testCompose, TextView buildText) {
    this.rootView = rootView;
    this.activityCoverageView = activityCoverageView;
    this.auth = auth;
    this.clearPlayerToolsCache = clearPlayerToolsCache;
    this.closeAppDnsItem = closeAppDnsItem;
    this.confirmVersionCode = confirmVersionCode;
    this.deleteResxDir = deleteResxDir;
    this.editVersionCode = editVersionCode;
    this.environmentAnalysisItem = environmentAnalysisItem;
    this.homePalette = homePalette;
    this.homePendant = homePendant;
    this.jsBridgeItem = jsBridgeItem;
    this.jsBridgePage = jsBridgePage;
    this.matchEnter = matchEnter;
    this.pushItem = pushItem;
    this.enableJsbSimplyItem = enableJsbSimplyItem;
    this.settingHeader = settingHeader;
    this.share = share;
    this.showDokit = showDokit;
    this.showUeMode = showUeMode;
    this.splash = splash;
    this.standardUi = standardUi;
    this.switchAbtest = switchAbtest;
    this.switchAbtestItem = switchAbtestItem;
    this.switchActivityCoverage = switchActivityCoverage;
    this.switchCobubPolicy = switchCobubPolicy;
    this.switchEnvironmentItem = switchEnvironmentItem;
    this.switchFeature = switchFeature;
    this.switchFlutterTest = switchFlutterTest;
    this.switchFps = switchFps;
    this.switchHooker = switchHooker;
    this.switchJacoco = switchJacoco;
    this.switchVoiceMode = switchVoiceMode;
    this.webItem = webItem;
    this.wechatToken = wechatToken;
    this.deviceId = deviceId;
    this.testCompose = testCompose;
    this.buildText = buildText;
  }

  /**
   * Gives the concrete NestedScrollView, for callers that need scroll-view methods without casting
   * the result of getRoot.
   */
  public NestedScrollView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1538);
    NestedScrollView scrollView = getRootView();
    MethodTracer.o(1538);
    return scrollView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller decides where to place it.
   */
  public static ActivityDebugSettingBinding inflate(LayoutInflater inflater) {
    MethodTracer.i(1535);
    ActivityDebugSettingBinding binding = inflate(inflater, null, false);
    MethodTracer.o(1535);
    return binding;
  }

  /**
   * Inflates against parent so layout params come from it, but always with attachToRoot false so
   * inflate returns the layout root itself rather than parent; attaching is then done by hand with
   * addView. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  public static ActivityDebugSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(1536);
    View root = inflater.inflate(R.layout.activity_debug_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    ActivityDebugSettingBinding binding = bind(root);
    MethodTracer.o(1536);
    return binding;
  }

  /**
   * Checks that rootView holds every required child and builds the binding from them; a root that
   * is not a NestedScrollView passes every lookup and then fails the cast with a
   * ClassCastException.
   */
  public static ActivityDebugSettingBinding bind(View rootView) {
    MethodTracer.i(1537);
    // Declared outside the labeled block so it still holds the id of the failed lookup when a
    // break leaves the block.
    int id;
    // Each break jumps past the block to the error path, so only the first missing id is reported
    // and later ids go unchecked. Example: if debug_share is absent but every id before it
    // resolves, id holds R.id.debug_share at the break.
    missingId: {
      id = R.id.debug_activity_coverage_view;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches, and null is the case every check here tests.
      TextView activityCoverageView = ViewBindings.findChildViewById(rootView, id);
      if (activityCoverageView == null) {
        break missingId;
      }

      id = R.id.debug_auth;
      MyGeneralItemView auth = ViewBindings.findChildViewById(rootView, id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.debug_clear_player_tools_cache;
      MyGeneralItemView clearPlayerToolsCache = ViewBindings.findChildViewById(rootView, id);
      if (clearPlayerToolsCache == null) {
        break missingId;
      }

      id = R.id.debug_close_app_dns_item;
      SettingsButton closeAppDnsItem = ViewBindings.findChildViewById(rootView, id);
      if (closeAppDnsItem == null) {
        break missingId;
      }

      id = R.id.debug_confirm_version_code;
      Button confirmVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmVersionCode == null) {
        break missingId;
      }

      id = R.id.debug_delete_resx_dir;
      MyGeneralItemView deleteResxDir = ViewBindings.findChildViewById(rootView, id);
      if (deleteResxDir == null) {
        break missingId;
      }

      id = R.id.debug_edit_version_code;
      EditText editVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (editVersionCode == null) {
        break missingId;
      }

      id = R.id.debug_environment_analysis_item;
      MyGeneralItemView environmentAnalysisItem = ViewBindings.findChildViewById(rootView, id);
      if (environmentAnalysisItem == null) {
        break missingId;
      }

      id = R.id.debug_home_palette;
      MyGeneralItemView homePalette = ViewBindings.findChildViewById(rootView, id);
      if (homePalette == null) {
        break missingId;
      }

      id = R.id.debug_home_pendant;
      MyGeneralItemView homePendant = ViewBindings.findChildViewById(rootView, id);
      if (homePendant == null) {
        break missingId;
      }

      id = R.id.debug_js_bridge_item;
      SettingsButton jsBridgeItem = ViewBindings.findChildViewById(rootView, id);
      if (jsBridgeItem == null) {
        break missingId;
      }

      id = R.id.debug_js_bridge_page;
      MyGeneralItemView jsBridgePage = ViewBindings.findChildViewById(rootView, id);
      if (jsBridgePage == null) {
        break missingId;
      }

      id = R.id.debug_match_enter;
      MyGeneralItemView matchEnter = ViewBindings.findChildViewById(rootView, id);
      if (matchEnter == null) {
        break missingId;
      }

      id = R.id.debug_push_item;
      MyGeneralItemView pushItem = ViewBindings.findChildViewById(rootView, id);
      if (pushItem == null) {
        break missingId;
      }

      id = R.id.debug_setting_enable_jsb_simply_item;
      SettingsButton enableJsbSimplyItem = ViewBindings.findChildViewById(rootView, id);
      if (enableJsbSimplyItem == null) {
        break missingId;
      }

      id = R.id.debug_setting_header;
      Header settingHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingHeader == null) {
        break missingId;
      }

      id = R.id.debug_share;
      MyGeneralItemView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.debug_show_dokit;
      SettingsButton showDokit = ViewBindings.findChildViewById(rootView, id);
      if (showDokit == null) {
        break missingId;
      }

      id = R.id.debug_show_ue_mode;
      SettingsButton showUeMode = ViewBindings.findChildViewById(rootView, id);
      if (showUeMode == null) {
        break missingId;
      }

      id = R.id.debug_splash;
      MyGeneralItemView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.debug_standardui;
      MyGeneralItemView standardUi = ViewBindings.findChildViewById(rootView, id);
      if (standardUi == null) {
        break missingId;
      }

      id = R.id.debug_switch_abtest;
      SettingsButton switchAbtest = ViewBindings.findChildViewById(rootView, id);
      if (switchAbtest == null) {
        break missingId;
      }

      id = R.id.debug_switch_abtest_item;
      MyGeneralItemView switchAbtestItem = ViewBindings.findChildViewById(rootView, id);
      if (switchAbtestItem == null) {
        break missingId;
      }

      id = R.id.debug_switch_activity_coverage;
      SettingsButton switchActivityCoverage = ViewBindings.findChildViewById(rootView, id);
      if (switchActivityCoverage == null) {
        break missingId;
      }

      id = R.id.debug_switch_cobub_policy;
      SettingsButton switchCobubPolicy = ViewBindings.findChildViewById(rootView, id);
      if (switchCobubPolicy == null) {
        break missingId;
      }

      id = R.id.debug_switch_environment_item;
      MyGeneralItemView switchEnvironmentItem = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironmentItem == null) {
        break missingId;
      }

      id = R.id.debug_switch_feature;
      MyGeneralItemView switchFeature = ViewBindings.findChildViewById(rootView, id);
      if (switchFeature == null) {
        break missingId;
      }

      id = R.id.debug_switch_flutter_test;
      MyGeneralItemView switchFlutterTest = ViewBindings.findChildViewById(rootView, id);
      if (switchFlutterTest == null) {
        break missingId;
      }

      id = R.id.debug_switch_fps;
      SettingsButton switchFps = ViewBindings.findChildViewById(rootView, id);
      if (switchFps == null) {
        break missingId;
      }

      id = R.id.debug_switch_hooker;
      SettingsButton switchHooker = ViewBindings.findChildViewById(rootView, id);
      if (switchHooker == null) {
        break missingId;
      }

      id = R.id.debug_switch_jacoco;
      SettingsButton switchJacoco = ViewBindings.findChildViewById(rootView, id);
      if (switchJacoco == null) {
        break missingId;
      }

      id = R.id.debug_switch_voice_mode;
      SettingsButton switchVoiceMode = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceMode == null) {
        break missingId;
      }

      id = R.id.debug_web_item;
      MyGeneralItemView webItem = ViewBindings.findChildViewById(rootView, id);
      if (webItem == null) {
        break missingId;
      }

      id = R.id.debug_wechat_token;
      MyGeneralItemView wechatToken = ViewBindings.findChildViewById(rootView, id);
      if (wechatToken == null) {
        break missingId;
      }

      id = R.id.debuug_device_id;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.test_compose;
      MyGeneralItemView testCompose = ViewBindings.findChildViewById(rootView, id);
      if (testCompose == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView buildText = ViewBindings.findChildViewById(rootView, id);
      if (buildText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the argument order mirrors the
      // constructor's parameter list exactly.
      ActivityDebugSettingBinding binding = new ActivityDebugSettingBinding((NestedScrollView) rootView,
          activityCoverageView, auth, clearPlayerToolsCache, closeAppDnsItem, confirmVersionCode,
          deleteResxDir, editVersionCode, environmentAnalysisItem, homePalette, homePendant,
          jsBridgeItem, jsBridgePage, matchEnter, pushItem, enableJsbSimplyItem, settingHeader,
          share, showDokit, showUeMode, splash, standardUi, switchAbtest, switchAbtestItem,
          switchActivityCoverage, switchCobubPolicy, switchEnvironmentItem, switchFeature,
          switchFlutterTest, switchFps, switchHooker, switchJacoco, switchVoiceMode, webItem,
          wechatToken, deviceId, testCompose, buildText);
      MethodTracer.o(1537);
      return binding;
    }
    // getResourceName turns the failed id into its full name, of the form package:id/debug_share
    // in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID:" followed by that name, so a crash report
    // points at the layout entry to check.
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // MethodTracer.o comes before the throw with the number 1537, matching the normal return path.
    MethodTracer.o(1537);
    throw exception;
  }
}
