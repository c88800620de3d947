/*
 * Gives typed access to the nine children of the live_vote_view_expand layout. inflate attaches
 * the layout to the given parent and binds against that parent, so the parent becomes the
 * binding's root. bind searches for each child by id in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it. A returned binding has every public
 * field filled. The root is kept as a plain View, and contentRootView is a child found by id, not
 * the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteViewExpandBinding implements ViewBinding {
  /**
   * Set to the view given to bind; via inflate this is the parent ViewGroup, not an inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnMinimize;

  @NonNull
  public final AppCompatImageView btnRule;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Found by id under the root like the other fields, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout contentRootView;

  @NonNull
  public final LinearLayoutCompat countDownContainer;

  @NonNull
  public final ViewFlipper tipsFlipper;

  @NonNull
  public final AppCompatTextView tvCountDownTime;

  @NonNull
  public final AppCompatTextView tvCountDownTitle;

  @NonNull
  public final MarqueeControlTextView tvThemeContent;

  private LiveVoteViewExpandBinding(@NonNull View rootView, @NonNull AppCompatImageView btnMinimize,
      @NonNull AppCompatImageView btnRule, @NonNull FrameLayout contentContainer,
      @NonNull ConstraintLayout contentRootView,
      @NonNull LinearLayoutCompat countDownContainer, @NonNull ViewFlipper tipsFlipper,
      @NonNull AppCompatTextView tvCountDownTime, @NonNull AppCompatTextView tvCountDownTitle,
      @NonNull MarqueeControlTextView tvThemeContent) {
    this.rootView = rootView;
    this.btnMinimize = btnMinimize;
    this.btnRule = btnRule;
    this.contentContainer = contentContainer;
    this.contentRootView = contentRootView;
    this.countDownContainer = countDownContainer;
    this.tipsFlipper = tipsFlipper;
    this.tvCountDownTime = tvCountDownTime;
    this.tvCountDownTitle = tvCountDownTitle;
    this.tvThemeContent = tvThemeContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVoteViewExpandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22442);
    // The runtime null check backs up @NonNull, and the tracer exit is recorded before throwing so
    // entry and exit stay paired.
    if (parent == null) {
    NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(22442);
      throw nullPointerException;
    }
    // The two-argument inflate attaches the layout's content to parent; its return value is
    // dropped because bind searches parent directly.
    inflater.inflate(R.layout.live_vote_view_expand, parent);
    LiveVoteViewExpandBinding view = bind(parent);
  MethodTracer.o(22442);
    return view;

  }

  @NonNull
  public static LiveVoteViewExpandBinding bind(@NonNull View rootView) {
    MethodTracer.i(22443);
    // id keeps the last looked-up view id so a missing one can be named.
    int id;
    // Example: if countDownContainer is absent, the first four lookups succeed, id is left at
    // R.id.countDownContainer, and tipsFlipper and the later ids are not searched.
    missingId: {
      id = R.id.btnMinimize;
      AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.btnRule;
      AppCompatImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // Each lookup's result type is inferred from its variable, so a view of another class under
      // the same id fails with ClassCastException rather than reaching the null check.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentRootView;
      ConstraintLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.countDownContainer;
      LinearLayoutCompat countDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownContainer == null) {
        break missingId;
      }

      id = R.id.tipsFlipper;
      ViewFlipper tipsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tipsFlipper == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      AppCompatTextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvCountDownTitle;
      AppCompatTextView tvCountDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTitle == null) {
        break missingId;
      }

      id = R.id.tvThemeContent;
      MarqueeControlTextView tvThemeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeContent == null) {
        break missingId;
      }

      // All nine lookups returned non-null views when control reaches here.
      LiveVoteViewExpandBinding view = new LiveVoteViewExpandBinding(rootView, btnMinimize, btnRule, contentContainer,
          contentRootView, countDownContainer, tipsFlipper, tvCountDownTime, tvCountDownTitle,
          tvThemeContent);
      MethodTracer.o(22443);
      return view;
    }
    // The message is built from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(22443);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
