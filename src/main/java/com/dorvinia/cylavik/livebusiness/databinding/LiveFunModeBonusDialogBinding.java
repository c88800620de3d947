/*
 * Binds R.layout.live_fun_mode_bonus_dialog, a LinearLayout root with a single required Button.
 * inflate builds the layout and hands the root to bind, which finds okButton by id, throws a
 * NullPointerException naming it if absent, and wraps both views. Each method pairs a
 * MethodTracer.i entry with a MethodTracer.o exit under its own id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFunModeBonusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  private LiveFunModeBonusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFunModeBonusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(94966);
    LiveFunModeBonusDialogBinding liveFunModeBonusDialogBinding = inflate(inflater, null, false);
    MethodTracer.o(94966);
    return liveFunModeBonusDialogBinding;
  }

  @NonNull
  public static LiveFunModeBonusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(94967);
    View root = inflater.inflate(R.layout.live_fun_mode_bonus_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveFunModeBonusDialogBinding liveFunModeBonusDialogBinding = bind(root);
    MethodTracer.o(94967);
    return liveFunModeBonusDialogBinding;
  }

  @NonNull
  public static LiveFunModeBonusDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(94968);
    // The lookup covers rootView and its descendants; a view with this id but of another class
    // makes the cast throw ClassCastException rather than reach the null check.
    Button okButton = (Button) rootView.findViewById(R.id.okButton);
    if (okButton == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("okButton"));
      MethodTracer.o(94968);
      throw exception;
    }

    // The cast requires the root to be a LinearLayout.
    LiveFunModeBonusDialogBinding liveFunModeBonusDialogBinding =  new LiveFunModeBonusDialogBinding((LinearLayout) rootView, okButton);
    MethodTracer.o(94968);
    return liveFunModeBonusDialogBinding;
  }
}
