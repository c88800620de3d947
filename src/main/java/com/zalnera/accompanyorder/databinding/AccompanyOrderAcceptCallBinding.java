/*
 * Binds the call tip layout to typed fields, so its views are found once rather than on each use.
 * Both inflate methods build the view and hand its root to bind. bind looks up the six child ids
 * in a fixed order and builds the binding only when all exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first id missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnera.accompanyorder.R;

/**
 * The order call tip: the caller's portrait and name, the game notice, answer and reject.
 */
public final class AccompanyOrderAcceptCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llGameTips;

  @NonNull
  public final TextView mAnswerButton;

  @NonNull
  public final TextView mRejectButton;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so only bind creates an instance, and only after checking that every view is there;
   * this is what keeps all fields non-null.
   */
  private AccompanyOrderAcceptCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivPortrait,
      @NonNull LinearLayout llGameTips, @NonNull TextView mAnswerButton,
      @NonNull TextView mRejectButton, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivPortrait = ivPortrait;
    this.llGameTips = llGameTips;
    this.mAnswerButton = mAnswerButton;
    this.mRejectButton = mRejectButton;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccompanyOrderAcceptCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyOrderAcceptCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout_ attributes resolve to that
    // parent's layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.accompany_order_accept_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyOrderAcceptCallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. For example, a layout lacking ivPortrait reports R.id.ivPortrait's name even
    // though contentLayout was found.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }
      id = R.id.llGameTips;
      LinearLayout llGameTips = ViewBindings.findChildViewById(rootView, id);
      if (llGameTips == null) {
        break missingId;
      }
      id = R.id.mAnswerButton;
      TextView mAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (mAnswerButton == null) {
        break missingId;
      }
      id = R.id.mRejectButton;
      TextView mRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (mRejectButton == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new AccompanyOrderAcceptCallBinding((ConstraintLayout) rootView, contentLayout,
          ivPortrait, llGameTips, mAnswerButton, mRejectButton, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
