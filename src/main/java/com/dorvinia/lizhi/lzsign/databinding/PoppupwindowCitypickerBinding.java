/*
 * Builds and binds the city picker popup layout, which has three wheel views and a title bar with
 * cancel, confirm and title texts. Both inflate overloads inflate the layout without attaching it
 * and pass the root to bind. bind looks up eight children in a fixed order and stops at the first
 * one missing, throwing a NullPointerException that carries its resource name. All fields are
 * final and set once in the private constructor, so a binding always refers to the tree it was
 * built from.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.lizhi.lzsign.wight.citypicker.wheel.WheelView;

public final class PoppupwindowCitypickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView idCityWheel;

  @NonNull
  public final WheelView idDistrictWheel;

  @NonNull
  public final WheelView idProvinceWheel;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * This is not a looked-up child: bind stores the root LinearLayout here, so it is the same
   * object that getRootLayout returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  private PoppupwindowCitypickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView idCityWheel, @NonNull WheelView idDistrictWheel,
      @NonNull WheelView idProvinceWheel, @NonNull LinearLayout titleBarLayout,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout titleRelativeLayout,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.idCityWheel = idCityWheel;
    this.idDistrictWheel = idDistrictWheel;
    this.idProvinceWheel = idProvinceWheel;
    this.titleBarLayout = titleBarLayout;
    this.contentLayout = contentLayout;
    this.titleRelativeLayout = titleRelativeLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The trace entry and exit calls wrap a plain return of the root, so getRoot and getRootLayout
    // give the same object.
    MethodTracer.i(84270);
    LinearLayout layout = this.getRootLayout();
    MethodTracer.o(84270);
    return layout;
  }

  @NonNull
  public static PoppupwindowCitypickerBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84267);
    // With a null parent the inflated root gets no layout parameters from a container, and false
    // keeps the overload below from calling addView on null.
    PoppupwindowCitypickerBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(84267);
    return binding;
  }

  @NonNull
  public static PoppupwindowCitypickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84268);
    // False is passed so the inflater never attaches the root itself; attaching happens only
    // through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.poppupwindow_citypicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PoppupwindowCitypickerBinding binding = bind(root);
    MethodTracer.o(84268);
    return binding;
  }

  @NonNull
  public static PoppupwindowCitypickerBinding bind(@NonNull View rootView) {
    MethodTracer.i(84269);
    int id;
    // The lookups run in the order id_city, id_district, id_province, ll_title, rl_title,
    // tv_cancel, tv_confirm, tv_title, so if both id_district and tv_title are missing, the
    // message names id_district.
    missingId: {
      // Leaves the block with the id of the first missing child view.
      id = R.id.id_city;
      WheelView idCity = ViewBindings.findChildViewById(rootView, id);
      if (idCity == null) {
        break missingId;
      }

      id = R.id.id_district;
      WheelView idDistrict = ViewBindings.findChildViewById(rootView, id);
      if (idDistrict == null) {
        break missingId;
      }

      id = R.id.id_province;
      WheelView idProvince = ViewBindings.findChildViewById(rootView, id);
      if (idProvince == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root itself is reused as the content layout, so this step cannot break out. The cast
      // also requires the layout root to be a LinearLayout, or it throws ClassCastException before
      // any later lookup.
      LinearLayout llLocation = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      PoppupwindowCitypickerBinding binding = new PoppupwindowCitypickerBinding((LinearLayout) rootView, idCity, idDistrict, idProvince, llTitle, llLocation, rlTitle, tvCancel, tvConfirm, tvTitle);
      MethodTracer.o(84269);
      return binding;
    }

    // This is reached only through break, with id set to the failed lookup; the exit trace call
    // runs before the throw so it stays paired with the entry call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84269);
    throw exception;
  }
}
