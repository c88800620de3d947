/*
 * Keeps typed references to every required view of the settings screen layout, so callers do not
 * repeat lookups. Both inflate overloads create the layout and then call bind. bind can also wrap
 * a view tree that was inflated elsewhere. It looks up each child by id in a fixed order and
 * passes all of them to the private constructor, or it throws if any is absent. Every reference is
 * final and set once, so an instance holds exactly the views found when bind ran. The three static
 * methods each wrap their body in MethodTracer.i and MethodTracer.o calls that use one number per
 * method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is the top of the tree in which every other
   * field was found, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsButton bvNetCheck;

  @NonNull
  public final Header header;

  @NonNull
  public final SettingsButton settingBlackList;

  @NonNull
  public final SettingsButton settingTeenager;

  @NonNull
  public final SettingsButton settingsAbout;

  @NonNull
  public final SettingsButton settingsBindPhone;

  @NonNull
  public final SettingsButton settingsCheckVersion;

  @NonNull
  public final SettingsButton settingsClearCache;

  @NonNull
  public final SettingsButton settingsDemotionBtn;

  @NonNull
  public final SettingsButton settingsValnezoEnable;

  /**
   * Unlike most of its neighbours this is a plain Button, so SettingsButton members are not
   * available on it.
   */
  @NonNull
  public final Button settingsExit;

  @NonNull
  public final SettingsButton settingsFeedback;

  @NonNull
  public final SettingsButton settingsFollowListHasOthersSwitch;

  @NonNull
  public final SettingsButton settingsGiftWallNaming;

  @NonNull
  public final Button settingsLogin;

  /**
   * A RelativeLayout container rather than a control, looked up by id like the rest.
   */
  @NonNull
  public final RelativeLayout settingsLoginSection;

  @NonNull
  public final TextView settingsLogout;

  @NonNull
  public final SettingsButton settingsMessageNotice;

  @NonNull
  public final SettingsButton settingsNetworkSwitch;

  @NonNull
  public final SettingsButton settingsPrivacyPrivilege;

  @NonNull
  public final SettingsButton settingsSvgaEnable;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. Most
   * parameters share the type SettingsButton, so swapping two of them would still compile; the
   * order here must match the call in bind.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsButton bvNetCheck, @NonNull Header header,
      @NonNull SettingsButton settingBlackList, @NonNull SettingsButton settingTeenager,
      @NonNull SettingsButton settingsAbout, @NonNull SettingsButton settingsBindPhone,
      @NonNull SettingsButton settingsCheckVersion, @NonNull SettingsButton settingsClearCache,
      @NonNull SettingsButton settingsDemotionBtn, @NonNull SettingsButton settingsValnezoEnable,
      @NonNull Button settingsExit, @NonNull SettingsButton settingsFeedback,
      @NonNull SettingsButton settingsFollowListHasOthersSwitch,
      @NonNull SettingsButton settingsGiftWallNaming, @NonNull Button settingsLogin,
      @NonNull RelativeLayout settingsLoginSection, @NonNull TextView settingsLogout,
      @NonNull SettingsButton settingsMessageNotice, @NonNull SettingsButton settingsNetworkSwitch,
      @NonNull SettingsButton settingsPrivacyPrivilege, @NonNull SettingsButton settingsSvgaEnable) {
    this.rootView = rootView;
    this.bvNetCheck = bvNetCheck;
    this.header = header;
    this.settingBlackList = settingBlackList;
    this.settingTeenager = settingTeenager;
    this.settingsAbout = settingsAbout;
    this.settingsBindPhone = settingsBindPhone;
    this.settingsCheckVersion = settingsCheckVersion;
    this.settingsClearCache = settingsClearCache;
    this.settingsDemotionBtn = settingsDemotionBtn;
    this.settingsValnezoEnable = settingsValnezoEnable;
    this.settingsExit = settingsExit;
    this.settingsFeedback = settingsFeedback;
    this.settingsFollowListHasOthersSwitch = settingsFollowListHasOthersSwitch;
    this.settingsGiftWallNaming = settingsGiftWallNaming;
    this.settingsLogin = settingsLogin;
    this.settingsLoginSection = settingsLoginSection;
    this.settingsLogout = settingsLogout;
    this.settingsMessageNotice = settingsMessageNotice;
    this.settingsNetworkSwitch = settingsNetworkSwitch;
    this.settingsPrivacyPrivilege = settingsPrivacyPrivilege;
    this.settingsSvgaEnable = settingsSvgaEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // MethodTracer.i and end use the same number, and every exit path below closes what it
    // opened.
    MethodTracer.i(88913);
    // With no parent, the root is not attached anywhere, and its layout_ attributes are not turned
    // into LayoutParams because there is no parent to create them.
    ActivitySettingsBinding viewbinding = inflate(inflater, null, false);
    MethodTracer.o(88913);
		return viewbinding;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88914);
    // attachToRoot is always false here, so parent serves only to build the root's LayoutParams
    // and inflate returns the layout root itself, not parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, root has already been added to parent
    // when the exception is thrown.
    ActivitySettingsBinding viewbinding = bind(root);
    MethodTracer.o(88914);
		return viewbinding;
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    MethodTracer.i(88915);
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // missingId is set before each lookup, and break jumps past the return to the throw. The
    // reported name is therefore the field name of the lookup that failed, not the resource name.
    // For example, if bv_net_check is found but header is not, the message ends in "header".
    missingId: {
      missingId = "bvNetCheck";
      // findViewById searches rootView and its descendants. If a view with this id is not a
      // SettingsButton, the assignment throws ClassCastException instead of the view being
      // reported as missing.
      SettingsButton bvNetCheck = rootView.findViewById(R.id.bv_net_check);
      if (bvNetCheck == null) {
        break missingId;
      }
      missingId = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }
      missingId = "settingBlackList";
      SettingsButton settingBlackList = rootView.findViewById(R.id.setting_black_list);
      if (settingBlackList == null) {
        break missingId;
      }
      missingId = "settingTeenager";
      SettingsButton settingTeenager = rootView.findViewById(R.id.setting_teenager);
      if (settingTeenager == null) {
        break missingId;
      }
      missingId = "settingsAbout";
      SettingsButton settingsAbout = rootView.findViewById(R.id.settings_about);
      if (settingsAbout == null) {
        break missingId;
      }
      missingId = "settingsBindPhone";
      SettingsButton settingsBindPhone = rootView.findViewById(R.id.settings_bind_phone);
      if (settingsBindPhone == null) {
        break missingId;
      }
      missingId = "settingsCheckVersion";
      SettingsButton settingsCheckVersion = rootView.findViewById(R.id.settings_check_version);
      if (settingsCheckVersion == null) {
        break missingId;
      }
      missingId = "settingsClearCache";
      SettingsButton settingsClearCache = rootView.findViewById(R.id.settings_clear_cache);
      if (settingsClearCache == null) {
        break missingId;
      }
      missingId = "settingsDemotionBtn";
      SettingsButton settingsDemotionBtn = rootView.findViewById(R.id.settings_demotion_btn);
      if (settingsDemotionBtn == null) {
        break missingId;
      }
      missingId = "settingsValnezoEnable";
      SettingsButton settingsValnezoEnable = rootView.findViewById(R.id.settings_valnezo_enable);
      if (settingsValnezoEnable == null) {
        break missingId;
      }
      missingId = "settingsExit";
      Button settingsExit = rootView.findViewById(R.id.settings_exit);
      if (settingsExit == null) {
        break missingId;
      }
      missingId = "settingsFeedback";
      SettingsButton settingsFeedback = rootView.findViewById(R.id.settings_feedback);
      if (settingsFeedback == null) {
        break missingId;
      }
      missingId = "settingsFollowListHasOthersSwitch";
      SettingsButton settingsFollowListHasOthersSwitch = rootView.findViewById(R.id.settings_follow_list_has_others_switch);
      if (settingsFollowListHasOthersSwitch == null) {
        break missingId;
      }
      missingId = "settingsGiftWallNaming";
      SettingsButton settingsGiftWallNaming = rootView.findViewById(R.id.settings_gift_wall_naming);
      if (settingsGiftWallNaming == null) {
        break missingId;
      }
      missingId = "settingsLogin";
      Button settingsLogin = rootView.findViewById(R.id.settings_login);
      if (settingsLogin == null) {
        break missingId;
      }
      missingId = "settingsLoginSection";
      RelativeLayout settingsLoginSection = rootView.findViewById(R.id.settings_login_section);
      if (settingsLoginSection == null) {
        break missingId;
      }
      missingId = "settingsLogout";
      TextView settingsLogout = rootView.findViewById(R.id.settings_logout);
      if (settingsLogout == null) {
        break missingId;
      }
      missingId = "settingsMessageNotice";
      SettingsButton settingsMessageNotice = rootView.findViewById(R.id.settings_message_notice);
      if (settingsMessageNotice == null) {
        break missingId;
      }
      missingId = "settingsNetworkSwitch";
      SettingsButton settingsNetworkSwitch = rootView.findViewById(R.id.settings_network_switch);
      if (settingsNetworkSwitch == null) {
        break missingId;
      }
      missingId = "settingsPrivacyPrivilege";
      SettingsButton settingsPrivacyPrivilege = rootView.findViewById(R.id.settings_privacy_privilege);
      if (settingsPrivacyPrivilege == null) {
        break missingId;
      }
      missingId = "settingsSvgaEnable";
      SettingsButton settingsSvgaEnable = rootView.findViewById(R.id.settings_svga_enable);
      if (settingsSvgaEnable == null) {
        break missingId;
      }

      // The cast requires the root of the given tree to be a LinearLayout. Any other root type
      // throws ClassCastException here, even after every lookup has succeeded.
      ActivitySettingsBinding binding = new ActivitySettingsBinding((LinearLayout) rootView,
          bvNetCheck, header, settingBlackList, settingTeenager, settingsAbout, settingsBindPhone,
          settingsCheckVersion, settingsClearCache, settingsDemotionBtn, settingsValnezoEnable,
          settingsExit, settingsFeedback, settingsFollowListHasOthersSwitch, settingsGiftWallNaming,
          settingsLogin, settingsLoginSection, settingsLogout, settingsMessageNotice,
          settingsNetworkSwitch, settingsPrivacyPrivilege, settingsSvgaEnable);
      MethodTracer.o(88915);
			return binding;
    }
    // Reached only through a break, so missingId always holds the name of a lookup that returned
    // null.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(88915);
		throw exception;
  }
}
