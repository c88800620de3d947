/*
 * Gives typed access to the birthday screen: a date picker, a divider, a header and two settings
 * rows beneath a LinearLayout root. The inflate overloads build the view tree and hand it to bind.
 * bind resolves the five children by id in a fixed order and fails with a NullPointerException
 * that names the first one missing. A binding is built only once every child is found, and its
 * fields never change afterwards.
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
import com.dorvinia.cylavik.common.base.views.widget.DatePickerView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

public final class ActivityBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePickerView datePicker;

  @NonNull
  public final View divider;

  @NonNull
  public final Header header;

  @NonNull
  public final SettingsButton userBirth;

  @NonNull
  public final SettingsButton userConstellation;

  /**
   * The constructor is private: bind is its only caller and passes only non-null views.
   */
  private ActivityBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerView datePicker, @NonNull View divider, @NonNull Header header,
      @NonNull SettingsButton userBirth, @NonNull SettingsButton userConstellation) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.divider = divider;
    this.header = header;
    this.userBirth = userBirth;
    this.userConstellation = userConstellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90292);
        ActivityBirthdayBinding result = inflate(inflater, null, false);
        MethodTracer.o(90292);
        return result;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90293);
    // The root takes layout params from parent but is attached only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
        ActivityBirthdayBinding result = bind(root);
        MethodTracer.o(90293);
        return result;
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    MethodTracer.i(90294);
    // Leaves the block with the name of the first view that could not be found.
    String missingId;
    // Lookups run in the order datePicker, divider, header, userBirth, userConstellation. When
    // several ids are missing, the error names the earliest in this order, whatever their order in
    // the layout.
    missingId: {
      missingId = "datePicker";
      DatePickerView datePicker = (DatePickerView) rootView.findViewById(R.id.date_picker);
      if (datePicker == null) {
        break missingId;
      }

      missingId = "divider";
      // divider is fetched as a plain View with no cast, so a view of any class with this id
      // passes.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "header";
      Header header = (Header) rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "userBirth";
      SettingsButton userBirth = (SettingsButton) rootView.findViewById(R.id.user_birth);
      if (userBirth == null) {
        break missingId;
      }

      missingId = "userConstellation";
      // The SettingsButton casts throw ClassCastException if the id belongs to a view of another
      // class.
      SettingsButton userConstellation = (SettingsButton) rootView.findViewById(R.id.user_constellation);
      if (userConstellation == null) {
        break missingId;
      }

      ActivityBirthdayBinding binding = new ActivityBirthdayBinding((LinearLayout) rootView,
          datePicker, divider, header, userBirth, userConstellation);
              MethodTracer.o(90294);
              return binding;
    }
    // Example: if only user_constellation is absent, the four earlier lookups succeed, missingId
    // stays "userConstellation", and the exception message ends with that name.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(90294);
        throw exception;
  }
}
