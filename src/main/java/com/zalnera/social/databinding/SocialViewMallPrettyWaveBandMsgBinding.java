/*
 * Binds the social_view_mall_pretty_wave_band_msg layout, with its confirm-receive area, content
 * area, background image and a set of time, countdown and label texts, to typed final fields.
 * inflate builds the layout unattached, adds it to parent only on request, and passes the root to
 * bind. bind checks fifteen child lookups in a fixed order, stopping at the first missing one with
 * a NullPointerException that names it, and otherwise calls the private constructor. rootView and
 * rootContainer both end up holding the cast root, which getRoot returns.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Fifteen required child views plus the root; the rootContainer field is the root itself, not a
 * child.
 */
public final class SocialViewMallPrettyWaveBandMsgBinding implements ViewBinding {
  /**
   * Backing field for getRootLayout and getRoot; bind passes the same cast root as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirmReceive;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivPrettyWaveBandBg;

  @NonNull
  public final IconFontTextView tvConfirmReceive;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGiverCountDown;

  @NonNull
  public final IconFontTextView tvNickname;

  @NonNull
  public final IconFontTextView tvPrettyWaveBand;

  @NonNull
  public final TextView tvReceiveCountDown;

  @NonNull
  public final IconFontTextView tvReceiveExpireTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final IconFontTextView tvTitle;

  /**
   * Private, so the only way to build an instance is bind, which guarantees every argument is
   * non-null before calling it.
   */
  private SocialViewMallPrettyWaveBandMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirmReceive, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivPrettyWaveBandBg, @NonNull IconFontTextView tvConfirmReceive,
      @NonNull TextView tvDesc, @NonNull TextView tvEndTime, @NonNull TextView tvGiverCountDown,
      @NonNull IconFontTextView tvNickname, @NonNull IconFontTextView tvPrettyWaveBand,
      @NonNull TextView tvReceiveCountDown, @NonNull IconFontTextView tvReceiveExpireTip,
      @NonNull TextView tvStartTime, @NonNull IconFontTextView tvTitle) {
    this.rootView = rootView;
    this.clConfirmReceive = clConfirmReceive;
    this.rootContainer = rootContainer;
    this.clContent = clContent;
    this.ivPrettyWaveBandBg = ivPrettyWaveBandBg;
    this.tvConfirmReceive = tvConfirmReceive;
    this.tvDesc = tvDesc;
    this.tvEndTime = tvEndTime;
    this.tvGiverCountDown = tvGiverCountDown;
    this.tvNickname = tvNickname;
    this.tvPrettyWaveBand = tvPrettyWaveBand;
    this.tvReceiveCountDown = tvReceiveCountDown;
    this.tvReceiveExpireTip = tvReceiveExpireTip;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27650);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27650);
    return constraintLayout;
  }

  @NonNull
  public static SocialViewMallPrettyWaveBandMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27648);
    // The third argument false means the returned view is the inflated root; attaching happens
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.social_view_mall_pretty_wave_band_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewMallPrettyWaveBandMsgBinding bind = bind(root);
    MethodTracer.o(27648);
    return bind;
  }

  @NonNull
  public static SocialViewMallPrettyWaveBandMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27649);
    int id;
    // Break target for any missing child: id is set before each lookup, so after a break it holds
    // the id that was not found.
    missingId: {
      // clConfirmReceive is checked before the root cast, so its absence is reported even when the
      // root's class would fail the cast.
      id = R.id.clConfirmReceive;
      ConstraintLayout clConfirmReceive = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmReceive == null) {
        break missingId;
      }

      // The root is reused as rootContainer; a root that is not a ConstraintLayout throws
      // ClassCastException here, after clConfirmReceive was found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivPrettyWaveBandBg;
      ImageView ivPrettyWaveBandBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrettyWaveBandBg == null) {
        break missingId;
      }

      id = R.id.tvConfirmReceive;
      // Views declared as IconFontTextView and TextView are cast on assignment by the generic
      // lookup, so a view of another class under the id throws ClassCastException instead of
      // reaching the null check.
      IconFontTextView tvConfirmReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReceive == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvGiverCountDown;
      TextView tvGiverCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGiverCountDown == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      IconFontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPrettyWaveBand;
      IconFontTextView tvPrettyWaveBand = ViewBindings.findChildViewById(rootView, id);
      if (tvPrettyWaveBand == null) {
        break missingId;
      }

      id = R.id.tvReceiveCountDown;
      TextView tvReceiveCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCountDown == null) {
        break missingId;
      }

      id = R.id.tvReceiveExpireTip;
      IconFontTextView tvReceiveExpireTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveExpireTip == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IconFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fifteen arguments follow the constructor's parameter order; many share TextView or
      // IconFontTextView types, so the compiler would not catch two swapped texts.
      SocialViewMallPrettyWaveBandMsgBinding oSocialViewMallPrettyWaveBandMsgBinding = new SocialViewMallPrettyWaveBandMsgBinding((ConstraintLayout) rootView, clConfirmReceive,
          rootContainer, clContent, ivPrettyWaveBandBg, tvConfirmReceive, tvDesc, tvEndTime, tvGiverCountDown,
          tvNickname, tvPrettyWaveBand, tvReceiveCountDown, tvReceiveExpireTip, tvStartTime,
          tvTitle);
      MethodTracer.o(27649);
      return oSocialViewMallPrettyWaveBandMsgBinding;
    }
    // Example: with every view but tvStartTime present, id is R.id.tvStartTime and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The tracer is closed on the throw path as well, keeping i/o calls balanced.
    MethodTracer.o(27649);
    throw e;
  }
}
