/*
 * Binds one list row of the block list: a round avatar, its FrameLayout, a cancel text, a
 * gender-and-age widget and id and name texts under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds the six children by id in declaration order and then builds
 * the instance. If any child is missing, bind throws a NullPointerException naming its field. The
 * static methods bracket their bodies with MethodTracer.i and MethodTracer.o, using one number per
 * method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AppItemMyBlackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView itemMyBlackAvatar;

  @NonNull
  public final FrameLayout itemMyBlackAvatarLayout;

  @NonNull
  public final TextView itemMyBlackCancel;

  @NonNull
  public final GenderAndAgeLayout itemMyBlackGa;

  @NonNull
  public final TextView itemMyBlackId;

  @NonNull
  public final TextView itemMyBlackName;

  /**
   * Four parameters are TextView or FrameLayout views that differ only in name, so the argument
   * order must match the call in bind exactly.
   */
  private AppItemMyBlackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView itemMyBlackAvatar,
      @NonNull FrameLayout itemMyBlackAvatarLayout, @NonNull TextView itemMyBlackCancel,
      @NonNull GenderAndAgeLayout itemMyBlackGa, @NonNull TextView itemMyBlackId,
      @NonNull TextView itemMyBlackName) {
    this.rootView = rootView;
    this.itemMyBlackAvatar = itemMyBlackAvatar;
    this.itemMyBlackAvatarLayout = itemMyBlackAvatarLayout;
    this.itemMyBlackCancel = itemMyBlackCancel;
    this.itemMyBlackGa = itemMyBlackGa;
    this.itemMyBlackId = itemMyBlackId;
    this.itemMyBlackName = itemMyBlackName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemMyBlackBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84380);
    // A null parent leaves the row detached, and its root gets no LayoutParams from a parent.
    AppItemMyBlackBinding viewbinding = inflate(inflater, null, false);
    MethodTracer.o(84380);
		return viewbinding;
  }

  @NonNull
  public static AppItemMyBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84381);
    // attachToRoot is false, so when a parent is given it only supplies LayoutParams and the row
    // root is returned rather than parent.
    View root = inflater.inflate(R.layout.app_item_my_black, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    AppItemMyBlackBinding viewbinding = bind(root);
    MethodTracer.o(84381);
		return viewbinding;
  }

  @NonNull
  public static AppItemMyBlackBinding bind(@NonNull View rootView) {
    MethodTracer.i(84382);
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // missingId names the lookup in progress. For example, if item_my_black_avatar and
    // item_my_black_avatar_layout are found but item_my_black_cancel is not, the break leaves
    // missingId as "itemMyBlackCancel" and the thrown message ends with it.
    missingId: {
      missingId = "itemMyBlackAvatar";
      // CircleImageView comes from the hdodenhof circleimageview library. A view with this id of
      // another type throws ClassCastException here instead of being reported as missing.
      CircleImageView itemMyBlackAvatar = rootView.findViewById(R.id.item_my_black_avatar);
      if (itemMyBlackAvatar == null) {
        break missingId;
      }
      missingId = "itemMyBlackAvatarLayout";
      // The avatar and its FrameLayout are found by separate ids, so each must exist in the tree
      // on its own.
      FrameLayout itemMyBlackAvatarLayout = rootView.findViewById(R.id.item_my_black_avatar_layout);
      if (itemMyBlackAvatarLayout == null) {
        break missingId;
      }
      missingId = "itemMyBlackCancel";
      TextView itemMyBlackCancel = rootView.findViewById(R.id.item_my_black_cancel);
      if (itemMyBlackCancel == null) {
        break missingId;
      }
      missingId = "itemMyBlackGa";
      GenderAndAgeLayout itemMyBlackGa = rootView.findViewById(R.id.item_my_black_ga);
      if (itemMyBlackGa == null) {
        break missingId;
      }
      missingId = "itemMyBlackId";
      TextView itemMyBlackId = rootView.findViewById(R.id.item_my_black_id);
      if (itemMyBlackId == null) {
        break missingId;
      }
      missingId = "itemMyBlackName";
      TextView itemMyBlackName = rootView.findViewById(R.id.item_my_black_name);
      if (itemMyBlackName == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      AppItemMyBlackBinding binding = new AppItemMyBlackBinding((ConstraintLayout) rootView,
          itemMyBlackAvatar, itemMyBlackAvatarLayout, itemMyBlackCancel, itemMyBlackGa, itemMyBlackId,
          itemMyBlackName);
      MethodTracer.o(84382);
			return binding;
    }
    // Only a break reaches this line, so missingId holds the name of a lookup that returned null.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84382);
		throw exception;
  }
}
