/*
 * Binds the splash layout's views under a ConstraintLayout root: an ImageView, a plain
 * SurfaceView, a RoundSurfaceView and a timer TextView. bind looks up ad_image,
 * splash_ad_full_sfv, splash_ad_sfv and splash_timer_tv in that order. It throws a
 * NullPointerException naming the first of these that is absent, and otherwise passes all four to
 * the private constructor.
 */
package com.dorvinia.cylavik.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.commonbusiness.ad.views.RoundSurfaceView;

public final class ActivitySplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView adImage;

  /**
   * Found by splash_ad_full_sfv and declared as a plain SurfaceView. The view under splash_ad_sfv
   * must be a RoundSurfaceView, or its assignment in bind throws a ClassCastException.
   */
  public final SurfaceView splashAdFullSurface;

  public final RoundSurfaceView splashAdSurface;

  public final TextView splashTimerText;

  private ActivitySplashBinding(ConstraintLayout rootView, ImageView adImage,
      SurfaceView splashAdFullSurface, RoundSurfaceView splashAdSurface,
      TextView splashTimerText) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.splashAdFullSurface = splashAdFullSurface;
    this.splashAdSurface = splashAdSurface;
    this.splashTimerText = splashTimerText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1548);
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(1548);
    return constraintLayout;
  }

  public static ActivitySplashBinding bind(View rootView) {
    MethodTracer.i(1547);
    int id;
    // A break leaves id at the failed lookup; for example, with splash_ad_sfv missing, the first
    // two lookups succeed and the message names splash_ad_sfv.
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.splash_ad_full_sfv;
      SurfaceView splashAdFullSurface = ViewBindings.findChildViewById(rootView, id);
      if (splashAdFullSurface == null) {
        break missingId;
      }

      id = R.id.splash_ad_sfv;
      RoundSurfaceView splashAdSurface = ViewBindings.findChildViewById(rootView, id);
      if (splashAdSurface == null) {
        break missingId;
      }

      id = R.id.splash_timer_tv;
      TextView splashTimerText = ViewBindings.findChildViewById(rootView, id);
      if (splashTimerText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      ActivitySplashBinding binding = new ActivitySplashBinding((ConstraintLayout) rootView, adImage,
          splashAdFullSurface, splashAdSurface, splashTimerText);
      MethodTracer.o(1547);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    MethodTracer.o(1547);
    throw exception;
  }
}
