/*
 * Gives typed, non-null references to the eighteen views of the live_mini_pk_panel layout. inflate
 * attaches that layout into a required parent and then passes the parent to bind, so the parent
 * becomes the binding's root. bind looks up each view by id in a fixed order under the root, and
 * it builds the binding only when every view is found. Otherwise the first id that found no view
 * is turned into its resource name and thrown as a NullPointerException. Each public static method
 * brackets its work with MethodTracer.i and MethodTracer.o using one number per method, and calls
 * o before every return and throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Every field is final and set once by the private constructor, and bind is the only caller of
 * that constructor, so a binding never changes which views it points at.
 */
public final class LiveMiniPkPanelBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view from the layout; after a direct bind
   * call it is whatever view the caller gave.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from R.id.iv_bg, whose spelling differs from the field name.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLeftAvatar;

  @NonNull
  public final AppCompatImageView ivLeftResult;

  @NonNull
  public final AppCompatImageView ivRightAvatar;

  @NonNull
  public final AppCompatImageView ivRightResult;

  /**
   * Looked up by R.id.mPKMiniCountDownLayout, and layoutContent below by mPKMiniLayoutContent, so
   * searching the layout for these field names finds nothing.
   */
  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout matchingContainer;

  @NonNull
  public final ConstraintLayout pkResultContainer;

  @NonNull
  public final ConstraintLayout pkingContainer;

  @NonNull
  public final PPIconFontTextView tvLeftProgress;

  @NonNull
  public final AppCompatTextView tvLeftResult;

  @NonNull
  public final AppCompatTextView tvLeftTitle;

  /**
   * Bound from R.id.tvPKStateText, and tvPkTime from R.id.tvPKTime; ids are case-sensitive, so the
   * field's spelling is not the id's.
   */
  @NonNull
  public final TextView tvPkStateText;

  @NonNull
  public final AppCompatTextView tvPkTime;

  @NonNull
  public final PPIconFontTextView tvRightProgress;

  @NonNull
  public final AppCompatTextView tvRightResult;

  @NonNull
  public final AppCompatTextView tvRightTitle;

  private LiveMiniPkPanelBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull AppCompatImageView ivLeftAvatar, @NonNull AppCompatImageView ivLeftResult,
      @NonNull AppCompatImageView ivRightAvatar, @NonNull AppCompatImageView ivRightResult,
      @NonNull LinearLayout countDownLayout, @NonNull ConstraintLayout layoutContent,
      @NonNull RelativeLayout matchingContainer, @NonNull ConstraintLayout pkResultContainer,
      @NonNull ConstraintLayout pkingContainer, @NonNull PPIconFontTextView tvLeftProgress,
      @NonNull AppCompatTextView tvLeftResult, @NonNull AppCompatTextView tvLeftTitle,
      @NonNull TextView tvPkStateText, @NonNull AppCompatTextView tvPkTime,
      @NonNull PPIconFontTextView tvRightProgress, @NonNull AppCompatTextView tvRightResult,
      @NonNull AppCompatTextView tvRightTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLeftResult = ivLeftResult;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRightResult = ivRightResult;
    this.countDownLayout = countDownLayout;
    this.layoutContent = layoutContent;
    this.matchingContainer = matchingContainer;
    this.pkResultContainer = pkResultContainer;
    this.pkingContainer = pkingContainer;
    this.tvLeftProgress = tvLeftProgress;
    this.tvLeftResult = tvLeftResult;
    this.tvLeftTitle = tvLeftTitle;
    this.tvPkStateText = tvPkStateText;
    this.tvPkTime = tvPkTime;
    this.tvRightProgress = tvRightProgress;
    this.tvRightResult = tvRightResult;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMiniPkPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The i/o pair shares one number per method; o runs before each return and before the throw
    // below, so every entry is matched by an exit.
    MethodTracer.i(21965);
    // Although the parameter is marked @Nullable, a parent is required because the layout is
    // attached into it and it becomes the root. The check comes before inflating, so a null parent
    // adds nothing.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(21965);
      throw e;
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null; its
    // return value is dropped since bind searches parent instead.
    inflater.inflate(R.layout.live_mini_pk_panel, parent);
    // If bind throws here, the views just inflated stay attached to parent.
    LiveMiniPkPanelBinding bind = bind(parent);
    MethodTracer.o(21965);
    return bind;
  }

  @NonNull
  public static LiveMiniPkPanelBinding bind(@NonNull View rootView) {
    MethodTracer.i(21966);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom, so when several views are absent only the earliest in this order
    // is reported. With ivLeftAvatar and tvRightTitle both absent, the block exits at ivLeftAvatar
    // and the later ones are never searched.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches inside rootView's children, not rootView itself, and returns
      // the first match in child order. Its generic result is cast to the variable's type, so a
      // view with this id but another class throws ClassCastException instead of breaking out.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      AppCompatImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivLeftResult;
      AppCompatImageView ivLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftResult == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      AppCompatImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightResult;
      AppCompatImageView ivRightResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRightResult == null) {
        break missingId;
      }

      id = R.id.mPKMiniCountDownLayout;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.mPKMiniLayoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.matchingContainer;
      RelativeLayout matchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchingContainer == null) {
        break missingId;
      }

      id = R.id.pkResultContainer;
      ConstraintLayout pkResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkResultContainer == null) {
        break missingId;
      }

      id = R.id.pkingContainer;
      ConstraintLayout pkingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkingContainer == null) {
        break missingId;
      }

      id = R.id.tvLeftProgress;
      PPIconFontTextView tvLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tvLeftResult;
      AppCompatTextView tvLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftResult == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      AppCompatTextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvPKStateText;
      TextView tvPkStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStateText == null) {
        break missingId;
      }

      id = R.id.tvPKTime;
      AppCompatTextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tvRightProgress;
      PPIconFontTextView tvRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      id = R.id.tvRightResult;
      AppCompatTextView tvRightResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRightResult == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      AppCompatTextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      LiveMiniPkPanelBinding bind = new LiveMiniPkPanelBinding(rootView, ivBg, ivLeftAvatar,
          ivLeftResult, ivRightAvatar, ivRightResult, countDownLayout, layoutContent,
          matchingContainer, pkResultContainer, pkingContainer, tvLeftProgress, tvLeftResult,
          tvLeftTitle, tvPkStateText, tvPkTime, tvRightProgress, tvRightResult, tvRightTitle);
      MethodTracer.o(21966);
      return bind;
    }
    // id still holds the value set just before the failing lookup, and getResourceName gives the
    // package:type/entry form, so an absent tvPKTime yields a message ending in id/tvPKTime.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21966);
    throw e;
  }
}
