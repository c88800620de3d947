/*
 * Binds the fragment_room_service_add_edit layout, whose root is a RelativeLayout. inflate creates
 * the views and calls bind, which resolves ten children by ID: four RoomServiceInputView fields,
 * four TextView fields and two ShapeTvTextView fields. bind builds an instance holding those ten
 * views and the root. Lookup order decides which ID is reported when more than one is missing,
 * since binding stops at the first null without looking further.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.RoomServiceInputView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentRoomServiceAddEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID tvAddServiceButton; FragmentRoomServiceListBinding looks up the same ID for its
   * own addServiceButton field.
   */
  @NonNull
  public final ShapeTvTextView addServiceButton;

  @NonNull
  public final RoomServiceInputView addServiceNum;

  @NonNull
  public final TextView addServiceNumTitle;

  @NonNull
  public final RoomServiceInputView addServiceType;

  @NonNull
  public final TextView addServiceTypeTitle;

  @NonNull
  public final RoomServiceInputView addServiceUnit;

  @NonNull
  public final TextView addServiceUnitTitle;

  @NonNull
  public final RoomServiceInputView addServiceValue;

  @NonNull
  public final TextView addServiceValueTitle;

  /**
   * Found by ID tvDelServiceButton, the last of the ten lookups in bind.
   */
  @NonNull
  public final ShapeTvTextView deleteServiceButton;

  /**
   * Private, with bind as its only caller, so no instance exists with a null view; the ten views
   * are stored in the order bind finds them.
   */
  private FragmentRoomServiceAddEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTvTextView addServiceButton, @NonNull RoomServiceInputView addServiceNum,
      @NonNull TextView addServiceNumTitle, @NonNull RoomServiceInputView addServiceType,
      @NonNull TextView addServiceTypeTitle, @NonNull RoomServiceInputView addServiceUnit,
      @NonNull TextView addServiceUnitTitle, @NonNull RoomServiceInputView addServiceValue,
      @NonNull TextView addServiceValueTitle, @NonNull ShapeTvTextView deleteServiceButton) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.addServiceNum = addServiceNum;
    this.addServiceNumTitle = addServiceNumTitle;
    this.addServiceType = addServiceType;
    this.addServiceTypeTitle = addServiceTypeTitle;
    this.addServiceUnit = addServiceUnit;
    this.addServiceUnitTitle = addServiceUnitTitle;
    this.addServiceValue = addServiceValue;
    this.addServiceValueTitle = addServiceValueTitle;
    this.deleteServiceButton = deleteServiceButton;
  }

  /**
   * Returns the root typed as RelativeLayout, narrower than the View that ViewBinding.getRoot
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(106933);
    RelativeLayout relativeLayout = rootView;
    MethodTracer.o(106933);
    return relativeLayout;
  }

  /**
   * Short form with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentRoomServiceAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(106930);
    FragmentRoomServiceAddEditBinding fragmentRoomServiceAddEditBinding = inflate(inflater, null, false);
    MethodTracer.o(106930);
    return fragmentRoomServiceAddEditBinding;
  }

  @NonNull
  public static FragmentRoomServiceAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(106931);
    // Attach is always false here; attaching, if requested, is done by the next lines, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_room_service_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentRoomServiceAddEditBinding fragmentRoomServiceAddEditBinding = bind(root);
    MethodTracer.o(106931);
    return fragmentRoomServiceAddEditBinding;
  }

  /**
   * Each field name drops the tv prefix of its ID, so a failure message names the ID; for example,
   * a missing addServiceValue view is reported as tvAddServiceValue.
   */
  @NonNull
  public static FragmentRoomServiceAddEditBinding bind(@NonNull View rootView) {
    MethodTracer.i(106932);
    // Each lookup records its view's name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "tvAddServiceButton";
      ShapeTvTextView addServiceButton = rootView.findViewById(R.id.tvAddServiceButton);
      if (addServiceButton == null) {
        break missingId;
      }

      missingId = "tvAddServiceNum";
      RoomServiceInputView addServiceNum = rootView.findViewById(R.id.tvAddServiceNum);
      if (addServiceNum == null) {
        break missingId;
      }

      missingId = "tvAddServiceNumTitle";
      TextView addServiceNumTitle = rootView.findViewById(R.id.tvAddServiceNumTitle);
      if (addServiceNumTitle == null) {
        break missingId;
      }

      missingId = "tvAddServiceType";
      RoomServiceInputView addServiceType = rootView.findViewById(R.id.tvAddServiceType);
      if (addServiceType == null) {
        break missingId;
      }

      missingId = "tvAddServiceTypeTitle";
      TextView addServiceTypeTitle = rootView.findViewById(R.id.tvAddServiceTypeTitle);
      if (addServiceTypeTitle == null) {
        break missingId;
      }

      missingId = "tvAddServiceUnit";
      RoomServiceInputView addServiceUnit = rootView.findViewById(R.id.tvAddServiceUnit);
      if (addServiceUnit == null) {
        break missingId;
      }

      missingId = "tvAddServiceUnitTitle";
      TextView addServiceUnitTitle = rootView.findViewById(R.id.tvAddServiceUnitTitle);
      if (addServiceUnitTitle == null) {
        break missingId;
      }

      missingId = "tvAddServiceValue";
      RoomServiceInputView addServiceValue = rootView.findViewById(R.id.tvAddServiceValue);
      if (addServiceValue == null) {
        break missingId;
      }

      missingId = "tvAddServiceValueTitle";
      TextView addServiceValueTitle = rootView.findViewById(R.id.tvAddServiceValueTitle);
      if (addServiceValueTitle == null) {
        break missingId;
      }

      missingId = "tvDelServiceButton";
      ShapeTvTextView deleteServiceButton = rootView.findViewById(R.id.tvDelServiceButton);
      if (deleteServiceButton == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; any other type throws ClassCastException here,
      // after all ten lookups succeed.
      FragmentRoomServiceAddEditBinding fragmentRoomServiceAddEditBinding = new FragmentRoomServiceAddEditBinding(
          (RelativeLayout) rootView, addServiceButton, addServiceNum, addServiceNumTitle,
          addServiceType, addServiceTypeTitle, addServiceUnit, addServiceUnitTitle, addServiceValue,
          addServiceValueTitle, deleteServiceButton);
      MethodTracer.o(106932);
      return fragmentRoomServiceAddEditBinding;
    }
    // Reached only by a break from the block above; missingId then names the first ID whose lookup
    // returned null.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call runs before the throw so the entry call stays paired when binding fails.
    MethodTracer.o(106932);
    throw nullPointerException;
  }
}
