/*
 * Binds activity_net_checker, a layout with a header, two text views and four buttons, into one
 * holder object. The inflate overloads build the view tree and pass it to bind. bind resolves the
 * seven children by ID, in the order the fields are declared, and hands them with the LinearLayout
 * root to the private constructor. Lookup stops at the first absent view and throws, so a returned
 * binding has every field set. All public methods open and close a MethodTracer block with a
 * shared number on each exit path.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityNetCheckerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceStyle;

  @NonNull
  public final Header header;

  /**
   * Filled from net_checker_check_btn. The other button fields likewise drop the net_checker
   * prefix and btn suffix of their IDs.
   */
  @NonNull
  public final Button checkButton;

  /**
   * Filled from net_checker_content.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final Button effectButton;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final Button speedButton;

  private ActivityNetCheckerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceStyle, @NonNull Header header, @NonNull Button checkButton,
      @NonNull TextView content, @NonNull Button effectButton, @NonNull Button reportButton,
      @NonNull Button speedButton) {
    this.rootView = rootView;
    this.deviceStyle = deviceStyle;
    this.header = header;
    this.checkButton = checkButton;
    this.content = content;
    this.effectButton = effectButton;
    this.reportButton = reportButton;
    this.speedButton = speedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates with a null parent and attachToParent false, so the root stays
   * detached and no parent applies its layout params.
   */
  @NonNull
  public static ActivityNetCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(86948);
    ActivityNetCheckerBinding binding = inflate(inflater, null, false);
    MethodTracer.o(86948);
    return binding;
}

  @NonNull
  public static ActivityNetCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(86949);
    // The false argument keeps the inflater from attaching the root; parent, when non-null, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.activity_net_checker, parent, false);
    // With attachToParent true, the root is added as the last child of parent, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityNetCheckerBinding binding = bind(root);
    MethodTracer.o(86949);
    return binding;
}

  @NonNull
  public static ActivityNetCheckerBinding bind(@NonNull View rootView) {
    MethodTracer.i(86950);
    // Name of the first required view that could not be found.
    String missingName;
    // missingName is reassigned ahead of each lookup. For example, with device_style and header
    // present but net_checker_check_btn absent, the third check breaks out and the exception names
    // "netCheckerCheckBtn". The last four IDs are never searched.
    missingId: {
      missingName = "deviceStyle";
      // findViewById searches rootView and its descendants. A view with this ID that is not a
      // TextView fails with ClassCastException here rather than through the null check.
      TextView deviceStyle = rootView.findViewById(R.id.device_style);
      if (deviceStyle == null) {
        break missingId;
      }

      missingName = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "netCheckerCheckBtn";
      Button checkButton = rootView.findViewById(R.id.net_checker_check_btn);
      if (checkButton == null) {
        break missingId;
      }

      missingName = "netCheckerContent";
      TextView content = rootView.findViewById(R.id.net_checker_content);
      if (content == null) {
        break missingId;
      }

      missingName = "netCheckerEffectBtn";
      Button effectButton = rootView.findViewById(R.id.net_checker_effect_btn);
      if (effectButton == null) {
        break missingId;
      }

      missingName = "netCheckerReportBtn";
      Button reportButton = rootView.findViewById(R.id.net_checker_report_btn);
      if (reportButton == null) {
        break missingId;
      }

      missingName = "netCheckerSpeedBtn";
      Button speedButton = rootView.findViewById(R.id.net_checker_speed_btn);
      if (speedButton == null) {
        break missingId;
      }

      // Only reached when all seven views were found. The root must be a LinearLayout or this cast
      // throws.
      ActivityNetCheckerBinding obj = new ActivityNetCheckerBinding((LinearLayout) rootView, deviceStyle, header,
          checkButton, content, effectButton, reportButton, speedButton);
      MethodTracer.o(86950);
      return obj;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(86950);
    throw nullPointerException;
  }
}
