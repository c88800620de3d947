/*
 * Binds activity_qr_code: a header, a nested RelativeLayout, an image, a text view and a plain
 * View under a RelativeLayout root. The inflate overloads build the view tree and pass it to bind.
 * bind fetches the five children by ID and returns the holder only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing ID. MethodTracer.i and
 * MethodTracer.o with one shared number bracket each public method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Header header;

  /**
   * Filled from qr_camera_layout, and must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final ImageView qrCenter;

  @NonNull
  public final TextView qrTips;

  /**
   * Typed as plain View, so any widget carrying the ID view is accepted. When absent, it is
   * reported as "view".
   */
  @NonNull
  public final View frameView;

  private ActivityQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull Header header,
      @NonNull RelativeLayout cameraLayout, @NonNull ImageView qrCenter, @NonNull TextView qrTips,
      @NonNull View frameView) {
    this.rootView = rootView;
    this.header = header;
    this.cameraLayout = cameraLayout;
    this.qrCenter = qrCenter;
    this.qrTips = qrTips;
    this.frameView = frameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90522);
    ActivityQrCodeBinding binding = inflate(inflater, null, false);
    MethodTracer.o(90522);
    return binding;
}

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90523);
    // false keeps the inflater from attaching. When parent is non-null, it supplies layout params
    // only.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    // Attaching by hand requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityQrCodeBinding binding = bind(root);
    MethodTracer.o(90523);
    return binding;
}

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    MethodTracer.i(90524);
    // Name of the first required view that could not be found.
    String missingName;
    // missingName is set before each lookup. For example, with a header and qr_camera_layout
    // present but qr_center absent, the exception names "qrCenter" and the last two lookups never
    // run.
    missingId: {
      missingName = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "qrCameraLayout";
      RelativeLayout cameraLayout = rootView.findViewById(R.id.qr_camera_layout);
      if (cameraLayout == null) {
        break missingId;
      }

      missingName = "qrCenter";
      ImageView qrCenter = rootView.findViewById(R.id.qr_center);
      if (qrCenter == null) {
        break missingId;
      }

      missingName = "qrTips";
      TextView qrTips = rootView.findViewById(R.id.qr_tips);
      if (qrTips == null) {
        break missingId;
      }

      missingName = "view";
      // The target type is View, so no ClassCastException is possible here; only absence fails.
      View frameView = rootView.findViewById(R.id.view);
      if (frameView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      ActivityQrCodeBinding obj = new ActivityQrCodeBinding((RelativeLayout) rootView, header, cameraLayout,
          qrCenter, qrTips, frameView);
      MethodTracer.o(90524);
      return obj;
    }
    // Built before MethodTracer.o so the trace block closes before the throw leaves the method.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(90524);
    throw nullPointerException;
  }
}
