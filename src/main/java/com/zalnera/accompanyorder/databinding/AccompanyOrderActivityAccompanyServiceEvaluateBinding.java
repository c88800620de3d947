/*
 * Binds the evaluation screen's fifteen child views to typed fields on a LinearLayout root.
 * inflate creates the view and hands it to bind. bind resolves each id in alphabetical order of
 * field name, stops at the first one the layout lacks and throws with that id's resource name, so
 * a returned binding has every field set.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.zalnera.accompanyorder.R;

/**
 * View binding of accompany_order_activity_accompany_service_evaluate (the order evaluation screen), in the form
 * the view binding generator gives: the views AccompanyServiceEvaluateActivity uses, by their ids.
 */
public final class AccompanyOrderActivityAccompanyServiceEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnSubmit;
  @NonNull
  public final FixBytesEditText etEvaluate;
  @NonNull
  public final TextView iconBack;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivDissatisfied;
  @NonNull
  public final ImageView ivSatisfied;
  /**
   * The three RoundConstraintLayout fields share one type and are told apart only by id. Swapping
   * their ids in the layout would bind each field to another's view without any error.
   */
  @NonNull
  public final RoundConstraintLayout rclDissatisfiedBtn;
  @NonNull
  public final RoundConstraintLayout rclExtraContentBg;
  @NonNull
  public final RoundConstraintLayout rclSatisfiedBtn;
  /**
   * Bound as a plain RecyclerView; this binding sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvEvaluationLabels;
  @NonNull
  public final TextView tvChooseReasonTip;
  @NonNull
  public final TextView tvDissatisfied;
  @NonNull
  public final TextView tvSatisfied;
  @NonNull
  public final TextView tvServiceContent;
  @NonNull
  public final TextView tvStartTime;

  /**
   * Reached only from bind, which passes views it has already found; the constructor stores them
   * without checking.
   */
  private AccompanyOrderActivityAccompanyServiceEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull FixBytesEditText etEvaluate, @NonNull TextView iconBack,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDissatisfied, @NonNull ImageView ivSatisfied,
      @NonNull RoundConstraintLayout rclDissatisfiedBtn, @NonNull RoundConstraintLayout rclExtraContentBg,
      @NonNull RoundConstraintLayout rclSatisfiedBtn, @NonNull RecyclerView rvEvaluationLabels,
      @NonNull TextView tvChooseReasonTip, @NonNull TextView tvDissatisfied, @NonNull TextView tvSatisfied,
      @NonNull TextView tvServiceContent, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEvaluate = etEvaluate;
    this.iconBack = iconBack;
    this.ivAvatar = ivAvatar;
    this.ivDissatisfied = ivDissatisfied;
    this.ivSatisfied = ivSatisfied;
    this.rclDissatisfiedBtn = rclDissatisfiedBtn;
    this.rclExtraContentBg = rclExtraContentBg;
    this.rclSatisfiedBtn = rclSatisfiedBtn;
    this.rvEvaluationLabels = rvEvaluationLabels;
    this.tvChooseReasonTip = tvChooseReasonTip;
    this.tvDissatisfied = tvDissatisfied;
    this.tvSatisfied = tvSatisfied;
    this.tvServiceContent = tvServiceContent;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form creates the screen with no parent, so layout_ attributes on the root
   * element are not applied.
   */
  @NonNull
  public static AccompanyOrderActivityAccompanyServiceEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyOrderActivityAccompanyServiceEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching here gives the root the parent's layout params
    // and leaves the add to the check below.
    View root = inflater.inflate(R.layout.accompany_order_activity_accompany_service_evaluate, parent, false);
    // The root is added only on request; a true flag with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyOrderActivityAccompanyServiceEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set.
    missingId: {
      // id is overwritten just before each lookup, so at any break it holds exactly the id that
      // was not found.
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) break missingId;
      id = R.id.etEvaluate;
      FixBytesEditText etEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluate == null) break missingId;
      id = R.id.iconBack;
      TextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) break missingId;
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) break missingId;
      id = R.id.ivDissatisfied;
      ImageView ivDissatisfied = ViewBindings.findChildViewById(rootView, id);
      if (ivDissatisfied == null) break missingId;
      id = R.id.ivSatisfied;
      ImageView ivSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (ivSatisfied == null) break missingId;
      id = R.id.rclDissatisfiedBtn;
      RoundConstraintLayout rclDissatisfiedBtn = ViewBindings.findChildViewById(rootView, id);
      if (rclDissatisfiedBtn == null) break missingId;
      id = R.id.rclExtraContentBg;
      RoundConstraintLayout rclExtraContentBg = ViewBindings.findChildViewById(rootView, id);
      if (rclExtraContentBg == null) break missingId;
      id = R.id.rclSatisfiedBtn;
      RoundConstraintLayout rclSatisfiedBtn = ViewBindings.findChildViewById(rootView, id);
      if (rclSatisfiedBtn == null) break missingId;
      // Example: if rvEvaluationLabels were absent, the nine lookups before it succeed, this one
      // breaks, and the message names rvEvaluationLabels. Views after it are never searched, so
      // only the first missing id is reported.
      id = R.id.rvEvaluationLabels;
      RecyclerView rvEvaluationLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluationLabels == null) break missingId;
      id = R.id.tvChooseReasonTip;
      TextView tvChooseReasonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseReasonTip == null) break missingId;
      id = R.id.tvDissatisfied;
      TextView tvDissatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvDissatisfied == null) break missingId;
      id = R.id.tvSatisfied;
      TextView tvSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvSatisfied == null) break missingId;
      id = R.id.tvServiceContent;
      TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContent == null) break missingId;
      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      // tvStartTime is the last check; past it, all fifteen views are known to be non-null.
      if (tvStartTime == null) break missingId;
      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AccompanyOrderActivityAccompanyServiceEvaluateBinding((LinearLayout) rootView, btnSubmit,
          etEvaluate, iconBack, ivAvatar, ivDissatisfied, ivSatisfied, rclDissatisfiedBtn, rclExtraContentBg,
          rclSatisfiedBtn, rvEvaluationLabels, tvChooseReasonTip, tvDissatisfied, tvSatisfied, tvServiceContent,
          tvStartTime);
    }
    // getResourceName gives the id's full package:type/name, so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
