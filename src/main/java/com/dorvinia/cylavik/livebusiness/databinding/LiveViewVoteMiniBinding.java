/*
 * Gives typed access to the views of the live_vote_mini layout, whose root must be a
 * ConstraintLayout. inflate builds the tree detached, adds it to the parent only on request, and
 * passes the new root to bind. bind finds each required child by id in a fixed order. It either
 * returns a binding with every field filled or throws a NullPointerException naming the first id
 * it could not find. The root is held twice, as the private rootView and as the public field main,
 * and both point at the same object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.ZalneRaMarqueeTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewVoteMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVotingCountDown;

  @NonNull
  public final AppCompatImageView ivChoosingCampStatus;

  @NonNull
  public final AppCompatTextView ivCountDown;

  @NonNull
  public final AppCompatTextView ivCountDownTitle;

  @NonNull
  public final AppCompatImageView ivResultStatusIcon;

  /**
   * Unlike the other fields, main is not looked up by id; bind fills it with the root view itself,
   * cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ZalneRaMarqueeTextView tvVoteTheme;

  @NonNull
  public final ViewFlipper viewFlipper;

  private LiveViewVoteMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVotingCountDown, @NonNull AppCompatImageView ivChoosingCampStatus,
      @NonNull AppCompatTextView ivCountDown, @NonNull AppCompatTextView ivCountDownTitle,
      @NonNull AppCompatImageView ivResultStatusIcon, @NonNull ConstraintLayout main,
      @NonNull ZalneRaMarqueeTextView tvVoteTheme, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clVotingCountDown = clVotingCountDown;
    this.ivChoosingCampStatus = ivChoosingCampStatus;
    this.ivCountDown = ivCountDown;
    this.ivCountDownTitle = ivCountDownTitle;
    this.ivResultStatusIcon = ivResultStatusIcon;
    this.main = main;
    this.tvVoteTheme = tvVoteTheme;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The tracer entry and exit calls share one number and bracket the lookup, so getRoot returns
    // the same object as getRootLayout, only typed as View for the ViewBinding interface.
    MethodTracer.i(22427);
    ConstraintLayout constraintlayout = getRootLayout();
  MethodTracer.o(22427);
    return constraintlayout;
  }

  @NonNull
  public static LiveViewVoteMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22425);
    // Passing false lets parent supply the root's layout params while the root stays detached; the
    // returned view is the inflated layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.live_view_vote_mini, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, since this line dereferences it.
      parent.addView(root);
    }
    LiveViewVoteMiniBinding view = bind(root);
  MethodTracer.o(22425);
    return view;

  }

  @NonNull
  public static LiveViewVoteMiniBinding bind(@NonNull View rootView) {
    MethodTracer.i(22426);
    // id keeps the last looked-up view id so a missing one can be named.
    int id;
    // Lookups run in the order below and stop at the first miss. For example, if ivCountDown is
    // absent, clVotingCountDown and ivChoosingCampStatus were already found, the break leaves id
    // at R.id.ivCountDown, and the later ids are never searched.
    missingId: {
      id = R.id.clVotingCountDown;
      ConstraintLayout clVotingCountDown = ViewBindings.findChildViewById(rootView, id);
      if (clVotingCountDown == null) {
        break missingId;
      }

      id = R.id.ivChoosingCampStatus;
      AppCompatImageView ivChoosingCampStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosingCampStatus == null) {
        break missingId;
      }

      id = R.id.ivCountDown;
      AppCompatTextView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.ivCountDownTitle;
      AppCompatTextView ivCountDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDownTitle == null) {
        break missingId;
      }

      id = R.id.ivResultStatusIcon;
      AppCompatImageView ivResultStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultStatusIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first five
      // lookups have already passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvVoteTheme;
      ZalneRaMarqueeTextView tvVoteTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTheme == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      LiveViewVoteMiniBinding view = new LiveViewVoteMiniBinding((ConstraintLayout) rootView, clVotingCountDown,
          ivChoosingCampStatus, ivCountDown, ivCountDownTitle, ivResultStatusIcon, main, tvVoteTheme,
          viewFlipper);
      // Both the return path and the throw path end with the matching tracer exit call.
      MethodTracer.o(22426);
      return view;
    }
    // getResourceName turns the int id into a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(22426);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
