/*
 * Exposes the LinearLayout root and one required TextView child of an inflated layout: the
 * one-argument inflate delegates to the three-argument one, which inflates detached, attaches on
 * request and passes the view to bind, and bind either returns the holder or throws a
 * NullPointerException naming the absent child, with MethodTracer.i and MethodTracer.o bracketing
 * each method under its own number.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewAnimeffectFixItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView effectIdView;

  private ViewAnimeffectFixItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView effectIdView) {
    this.rootView = rootView;
    this.effectIdView = effectIdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimeffectFixItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(85297);
    // Null parent and false yield a detached view with no parent-derived layout params.
    ViewAnimeffectFixItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(85297);
    return binding;
  }

  @NonNull
  public static ViewAnimeffectFixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85298);
    View root = inflater.inflate(R.layout.view_animeffect_fix_item, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAnimeffectFixItemBinding binding = bind(root);
    MethodTracer.o(85298);
    return binding;
  }

  @NonNull
  public static ViewAnimeffectFixItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(85299);
    // A missing child view breaks out with its ID name
    String missingId;
    missingId: {
      TextView effectIdView = rootView.findViewById(R.id.tv_effect_id);
      if (effectIdView == null) {
        // The message then reads "Missing required view with ID: tvEffectId", the camel-case form
        // of tv_effect_id.
        missingId = "tvEffectId";
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      ViewAnimeffectFixItemBinding binding = new ViewAnimeffectFixItemBinding((LinearLayout) rootView,
          effectIdView);
      MethodTracer.o(85299);
      return binding;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85299);
    throw e;
  }
}
