/*
 * Holds typed references to the child views of item_room_service_order_list_layout under its
 * FrameLayout root. Both inflate methods end in bind. bind looks up each child by ID and stops at
 * the first one it cannot find, throwing a NullPointerException that names it. If all eight are
 * found, it hands them to the private constructor. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomServiceOrderListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlServiceLayout;

  @NonNull
  public final TextView tvServiceEnd;

  @NonNull
  public final TextView tvServiceNum;

  @NonNull
  public final CircleImageView tvServiceUserAvatar;

  @NonNull
  public final TextView tvSetviceTime;

  @NonNull
  public final TextView tvSetviceUserDesc;

  @NonNull
  public final TextView tvSetviceUserName;

  @NonNull
  public final GenderAndAgeLayout vServiceUserGender;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemRoomServiceOrderListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlServiceLayout, @NonNull TextView tvServiceEnd,
      @NonNull TextView tvServiceNum, @NonNull CircleImageView tvServiceUserAvatar,
      @NonNull TextView tvSetviceTime, @NonNull TextView tvSetviceUserDesc,
      @NonNull TextView tvSetviceUserName, @NonNull GenderAndAgeLayout vServiceUserGender) {
    this.rootView = rootView;
    this.rlServiceLayout = rlServiceLayout;
    this.tvServiceEnd = tvServiceEnd;
    this.tvServiceNum = tvServiceNum;
    this.tvServiceUserAvatar = tvServiceUserAvatar;
    this.tvSetviceTime = tvSetviceTime;
    this.tvSetviceUserDesc = tvSetviceUserDesc;
    this.tvSetviceUserName = tvSetviceUserName;
    this.vServiceUserGender = vServiceUserGender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Each MethodTracer.i call in this class is matched by an o call with the same number, placed
    // before every return and before the explicit throw in bind.
    MethodTracer.i(102082);
    FrameLayout it = rootView;
    MethodTracer.o(102082);
    return it;
  }

  @NonNull
  public static ItemRoomServiceOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(102079);
    // With no parent, the root's layout attributes are not turned into LayoutParams and the view
    // is attached nowhere, so the caller must add it to a hierarchy.
    ItemRoomServiceOrderListLayoutBinding it = inflate(inflater, null, false);
    MethodTracer.o(102079);
    return it;
  }

  @NonNull
  public static ItemRoomServiceOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(102080);
    // attachToRoot is false, so parent only supplies LayoutParams for the root; the add happens
    // below, and an attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_service_order_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRoomServiceOrderListLayoutBinding it = bind(root);
    MethodTracer.o(102080);
    return it;
  }

  @NonNull
  public static ItemRoomServiceOrderListLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(102081);
    // Each lookup records the binding name of its view, reported if that view is missing.
    String missingId;
    // A break leaves this labelled block, skipping the return and reaching the throw with the last
    // name stored in missingId. The lookups stop at the first null, so if tvServiceNum and
    // tvSetviceTime are both absent, only tvServiceNum is reported.
    missingId: {
      missingId = "rlServiceLayout";
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // declared type, so a view of another class under this ID throws ClassCastException instead
      // of taking the null path.
      RelativeLayout rlServiceLayout = rootView.findViewById(R.id.rl_service_layout);
      if (rlServiceLayout == null) {
        break missingId;
      }

      missingId = "tvServiceEnd";
      TextView tvServiceEnd = rootView.findViewById(R.id.tv_service_end);
      if (tvServiceEnd == null) {
        break missingId;
      }

      missingId = "tvServiceNum";
      TextView tvServiceNum = rootView.findViewById(R.id.tv_service_num);
      if (tvServiceNum == null) {
        break missingId;
      }

      missingId = "tvServiceUserAvatar";
      CircleImageView tvServiceUserAvatar = rootView.findViewById(R.id.tv_service_user_avatar);
      if (tvServiceUserAvatar == null) {
        break missingId;
      }

      missingId = "tvSetviceTime";
      TextView tvSetviceTime = rootView.findViewById(R.id.tv_setvice_time);
      if (tvSetviceTime == null) {
        break missingId;
      }

      missingId = "tvSetviceUserDesc";
      TextView tvSetviceUserDesc = rootView.findViewById(R.id.tv_setvice_user_desc);
      if (tvSetviceUserDesc == null) {
        break missingId;
      }

      missingId = "tvSetviceUserName";
      TextView tvSetviceUserName = rootView.findViewById(R.id.tv_setvice_user_name);
      if (tvSetviceUserName == null) {
        break missingId;
      }

      missingId = "vServiceUserGender";
      GenderAndAgeLayout vServiceUserGender = rootView.findViewById(R.id.v_service_user_gender);
      if (vServiceUserGender == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a root of another type throws
      // ClassCastException here, after any missing child would already have been reported.
      ItemRoomServiceOrderListLayoutBinding it = new ItemRoomServiceOrderListLayoutBinding((FrameLayout) rootView,
          rlServiceLayout, tvServiceEnd, tvServiceNum, tvServiceUserAvatar, tvSetviceTime,
          tvSetviceUserDesc, tvSetviceUserName, vServiceUserGender);
      MethodTracer.o(102081);
      return it;
    }
    NullPointerException it = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(102081);
    throw it;
  }
}
