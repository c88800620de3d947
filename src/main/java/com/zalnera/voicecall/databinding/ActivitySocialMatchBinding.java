/*
 * Binds the views of the social match screen layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads build a view tree from
 * R.layout.activity_social_match and pass its root to bind. bind finds ten child views by ID and
 * hands them, with the root cast to ConstraintLayout, to the private constructor. bind can also be
 * called directly on a root that was inflated elsewhere. Every field is final, so a binding's view
 * references never change after construction.
 */
package com.zalnera.voicecall.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.voicecall.R;
import com.zalnera.voicecall.ui.widgets.AutoScrollView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class ActivitySocialMatchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRootLayout with its ConstraintLayout type and by
   * getRoot as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AutoScrollView danMuView;

  @NonNull
  public final FontTextView closeButton;

  @NonNull
  public final ImageView matchBgImage;

  @NonNull
  public final LinearLayout againMatchLayout;

  @NonNull
  public final LinearLayout matchingLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final SVGAImageView matchAnimView;

  @NonNull
  public final TextView againMatchText;

  @NonNull
  public final TextView matchingDescText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field of
   * a built binding is null.
   */
  private ActivitySocialMatchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AutoScrollView danMuView, @NonNull FontTextView closeButton,
      @NonNull ImageView matchBgImage, @NonNull LinearLayout againMatchLayout,
      @NonNull LinearLayout matchingLayout, @NonNull RelativeLayout titleBarLayout,
      @NonNull SVGAImageView matchAnimView, @NonNull TextView againMatchText,
      @NonNull TextView matchingDescText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.danMuView = danMuView;
    this.closeButton = closeButton;
    this.matchBgImage = matchBgImage;
    this.againMatchLayout = againMatchLayout;
    this.matchingLayout = matchingLayout;
    this.titleBarLayout = titleBarLayout;
    this.matchAnimView = matchAnimView;
    this.againMatchText = againMatchText;
    this.matchingDescText = matchingDescText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(115355);
    ConstraintLayout                     rootView= getRootLayout();
    MethodTracer.o(115355);
    return rootView;

  }

  @NonNull
  public static ActivitySocialMatchBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(115352);
    ActivitySocialMatchBinding bdVoicecallActivitySocialMatchBinding = ActivitySocialMatchBinding
            .inflate(inflater, null, false);
    MethodTracer.o(115352);
    return bdVoicecallActivitySocialMatchBinding;

  }

  @NonNull
  public static ActivitySocialMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(115353);
    // With attachToRoot false, inflate returns the layout's own root and uses parent only to build
    // layout params; attaching is done by hand below so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_social_match, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivitySocialMatchBinding     bdVoicecallActivitySocialMatchBinding = ActivitySocialMatchBinding
            .bind(root);
    MethodTracer.o(115353);
    return bdVoicecallActivitySocialMatchBinding;

  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySocialMatchBinding bind(@NonNull View rootView) {
    MethodTracer.i(115354);
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    // The labeled block lets the first failed lookup jump straight to the throw after it, so only
    // the first missing ID is reported and the lookups after it are skipped.
    missingId: {
      missingId = "ascDanMuTest";
      AutoScrollView danMuView = rootView.findViewById(R.id.ascDanMuTest);
      if (danMuView == null) {
        break missingId;
      }

      missingId = "ftClose";
      FontTextView closeButton = rootView.findViewById(R.id.ftClose);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "ivMatchBg";
      ImageView matchBgImage = rootView.findViewById(R.id.ivMatchBg);
      if (matchBgImage == null) {
        break missingId;
      }

      missingId = "llMatchAgain";
      LinearLayout againMatchLayout = rootView.findViewById(R.id.llMatchAgain);
      if (againMatchLayout == null) {
        break missingId;
      }

      missingId = "llMatching";
      LinearLayout matchingLayout = rootView.findViewById(R.id.llMatching);
      if (matchingLayout == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout titleBarLayout = rootView.findViewById(R.id.rlTitleBar);
      if (titleBarLayout == null) {
        break missingId;
      }

      missingId = "svgaMatch";
      SVGAImageView matchAnimView = rootView.findViewById(R.id.svgaMatch);
      if (matchAnimView == null) {
        break missingId;
      }

      missingId = "tvAgainMatch";
      TextView againMatchText = rootView.findViewById(R.id.tvAgainMatch);
      if (againMatchText == null) {
        break missingId;
      }

      missingId = "tvMatchingDesc";
      TextView matchingDescText = rootView.findViewById(R.id.tvMatchingDesc);
      if (matchingDescText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ActivitySocialMatchBinding bdVoicecallActivitySocialMatchBinding = new ActivitySocialMatchBinding(
          (ConstraintLayout) rootView, danMuView, closeButton, matchBgImage, againMatchLayout,
          matchingLayout, titleBarLayout, matchAnimView, againMatchText, matchingDescText,
          titleText);
      MethodTracer.o(115354);
      return bdVoicecallActivitySocialMatchBinding;
    }
    // Example: if ivMatchBg is absent, the exception reads "Missing required view with ID:
    // ivMatchBg", and llMatchAgain and every ID after it are never looked up.
    NullPointerException nullPointerException= new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The throw path calls MethodTracer.o with 115354 just as the success path does, so every way
    // out of bind makes the same call.
    MethodTracer.o(115354);
    throw nullPointerException;
  }
}
