/*
 * Binds the activity_ready_play_game layout under a RelativeLayout root. inflate creates the tree,
 * bind finds six required children by ID in order, and the private constructor stores them. A
 * missing child ends the lookup and raises a NullPointerException naming its ID, so no binding is
 * built with a null field. getRoot returns the RelativeLayout that bind was given.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityReadyPlayGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * findViewById is generic, so the cast to CircleImageView happens at assignment in bind. A
   * different view type under cv_left_user_avatar fails there with ClassCastException.
   */
  @NonNull
  public final CircleImageView leftAvatar;

  @NonNull
  public final CircleImageView rightAvatar;

  @NonNull
  public final ImageView readyTipIcon;

  @NonNull
  public final TextView readyCount;

  @NonNull
  public final TextView readyTip;

  /**
   * Kept as a plain View, so any view type under v_center_point satisfies the lookup.
   */
  @NonNull
  public final View centerPoint;

  private ActivityReadyPlayGameBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CircleImageView leftAvatar, @NonNull CircleImageView rightAvatar,
      @NonNull ImageView readyTipIcon, @NonNull TextView readyCount, @NonNull TextView readyTip,
      @NonNull View centerPoint) {
    this.rootLayout = rootLayout;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.readyTipIcon = readyTipIcon;
    this.readyCount = readyCount;
    this.readyTip = readyTip;
    this.centerPoint = centerPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(109213);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(109213);
    return relativeLayout;
  }

  @NonNull
  public static ActivityReadyPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(109210);
    // Uses a null parent and no attach, so the caller places the returned root.
    ActivityReadyPlayGameBinding activityReadyPlayGameBinding = inflate(inflater, null, false);
    MethodTracer.o(109210);
    return activityReadyPlayGameBinding;
  }

  @NonNull
  public static ActivityReadyPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(109211);
    // Never lets the inflater attach, so the returned view is the layout root that bind casts.
    // Adding to parent happens separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ready_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityReadyPlayGameBinding activityReadyPlayGameBinding = bind(root);
    MethodTracer.o(109211);
    return activityReadyPlayGameBinding;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReadyPlayGameBinding bind(@NonNull View rootView) {
    MethodTracer.i(109212);
    // missingId holds the name reported when the view being looked up is absent.
    String missingId;
    // Each failed lookup breaks out here to the exception code, carrying the name last stored in
    // missingId.
    missingId: {
      // Reported names are camelCase IDs, not field names. For example, cv_left_user_avatar is
      // reported as cvLeftUserAvatar rather than leftAvatar.
      missingId = "cvLeftUserAvatar";
      CircleImageView leftAvatar = rootView.findViewById(R.id.cv_left_user_avatar);
      if (leftAvatar == null) {
        break missingId;
      }

      missingId = "cvRightUserAvatar";
      CircleImageView rightAvatar = rootView.findViewById(R.id.cv_right_user_avatar);
      if (rightAvatar == null) {
        break missingId;
      }

      missingId = "ivReadyTip";
      ImageView readyTipIcon = rootView.findViewById(R.id.iv_ready_tip);
      if (readyTipIcon == null) {
        break missingId;
      }

      missingId = "tvReadyCount";
      TextView readyCount = rootView.findViewById(R.id.tv_ready_count);
      if (readyCount == null) {
        break missingId;
      }

      missingId = "tvReadyTip";
      TextView readyTip = rootView.findViewById(R.id.tv_ready_tip);
      if (readyTip == null) {
        break missingId;
      }

      missingId = "vCenterPoint";
      View centerPoint = rootView.findViewById(R.id.v_center_point);
      if (centerPoint == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // after all six lookups succeed.
      ActivityReadyPlayGameBinding _result = new ActivityReadyPlayGameBinding((RelativeLayout) rootView,
          leftAvatar, rightAvatar, readyTipIcon, readyCount, readyTip, centerPoint);
      MethodTracer.o(109212);
      return _result;
    }
    // For example, if tv_ready_tip is absent, four lookups succeed, the fifth breaks, and the
    // message ends with tvReadyTip.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before throwing, pairing with the MethodTracer.i at entry as on the
    // return path.
    MethodTracer.o(109212);
    throw exception;
  }
}
