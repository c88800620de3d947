/*
 * Binds activity_message_notice_setting: a header and four SettingsButton children under a
 * LinearLayout root. inflate turns the layout into views, optionally adds them to a parent, and
 * hands the root to bind. bind resolves the five children by ID into final fields. The lookups run
 * in a fixed order and stop at the first missing view, which is reported by a NullPointerException
 * rather than a half-filled object. Each public method brackets its work with a MethodTracer.i and
 * a MethodTracer.o call carrying the same number.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

public final class ActivityMessageNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  /**
   * Field names drop the settings_message prefix of their IDs; this one is filled from
   * settings_message_group_switch.
   */
  @NonNull
  public final SettingsButton groupSwitch;

  @NonNull
  public final SettingsButton helloSwitch;

  @NonNull
  public final SettingsButton pushSwitch;

  @NonNull
  public final SettingsButton toastSwitch;

  private ActivityMessageNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Header header, @NonNull SettingsButton groupSwitch,
      @NonNull SettingsButton helloSwitch, @NonNull SettingsButton pushSwitch,
      @NonNull SettingsButton toastSwitch) {
    this.rootView = rootView;
    this.header = header;
    this.groupSwitch = groupSwitch;
    this.helloSwitch = helloSwitch;
    this.pushSwitch = pushSwitch;
    this.toastSwitch = toastSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityMessageNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91827);
    ActivityMessageNoticeSettingBinding binding = inflate(inflater, null, false);
    MethodTracer.o(91827);
    return binding;
}

  @NonNull
  public static ActivityMessageNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91828);
    // attachToRoot stays false so the inflater uses parent only for layout params. Attaching
    // happens on the next line if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMessageNoticeSettingBinding binding = bind(root);
    MethodTracer.o(91828);
    return binding;
}

  @NonNull
  public static ActivityMessageNoticeSettingBinding bind(@NonNull View rootView) {
    MethodTracer.i(91829);
    // Name of the first required view that could not be found.
    String missingName;
    // The error text carries the camel-cased ID, not the field name. A layout lacking
    // settings_message_push fails with "Missing required view with ID: settingsMessagePush", even
    // though the field is pushSwitch. The toast lookup after it is then never run.
    missingId: {
      missingName = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "settingsMessageGroupSwitch";
      // findViewById searches rootView and its descendants. A view with this ID but not a
      // SettingsButton fails with ClassCastException at this assignment rather than breaking out.
      SettingsButton groupSwitch = rootView.findViewById(R.id.settings_message_group_switch);
      if (groupSwitch == null) {
        break missingId;
      }

      missingName = "settingsMessageHello";
      SettingsButton helloSwitch = rootView.findViewById(R.id.settings_message_hello);
      if (helloSwitch == null) {
        break missingId;
      }

      missingName = "settingsMessagePush";
      SettingsButton pushSwitch = rootView.findViewById(R.id.settings_message_push);
      if (pushSwitch == null) {
        break missingId;
      }

      missingName = "settingsMessageToast";
      SettingsButton toastSwitch = rootView.findViewById(R.id.settings_message_toast);
      if (toastSwitch == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views. The root must be a LinearLayout for the
      // cast to succeed.
      ActivityMessageNoticeSettingBinding obj = new ActivityMessageNoticeSettingBinding((LinearLayout) rootView, header,
          groupSwitch, helloSwitch, pushSwitch, toastSwitch);
      MethodTracer.o(91829);
      return obj;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(91829);
    throw nullPointerException;
  }
}
