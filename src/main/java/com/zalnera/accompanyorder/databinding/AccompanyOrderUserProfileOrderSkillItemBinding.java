/*
 * Holds a RoundConstraintLayout as the binding's root; getRoot returns it through getRootLayout,
 * so callers get one object typed as View or as RoundConstraintLayout.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 技能Item
 */
public final class AccompanyOrderUserProfileOrderSkillItemBinding implements ViewBinding {
  @NonNull
  private RoundConstraintLayout rootLayout;

  @NonNull
  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The i and o calls share key 42280 and bracket the read.
    MethodTracer.i(42280);
    RoundConstraintLayout layout = getRootLayout();
    MethodTracer.o(42280);
    return layout;
  }
}
