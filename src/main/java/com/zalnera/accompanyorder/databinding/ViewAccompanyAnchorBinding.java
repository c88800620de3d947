/*
 * Binds the view_accompany_anchor layout, whose only required child is tvSignature. inflate
 * attaches the layout to the given parent and binds the parent, so the parent becomes the root.
 * bind returns a binding when tvSignature is found below the root and otherwise throws a
 * NullPointerException naming that id. Both static methods pair MethodTracer.i with MethodTracer.o
 * on every exit.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;

public final class ViewAccompanyAnchorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvSignature;

  private ViewAccompanyAnchorBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvSignature) {
    this.rootView = rootView;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccompanyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(42329);
    if (parent == null) {
      NullPointerException localNullPointerException = new NullPointerException("parent");
      MethodTracer.o(42329);
      throw localNullPointerException;
    }
    // The views attach to parent here because parent is non-null, and bind then searches that same
    // parent.
    inflater.inflate(R.layout.view_accompany_anchor, parent);
    ViewAccompanyAnchorBinding localViewAccompanyAnchorBinding = bind(parent);
    MethodTracer.o(42329);
    return localViewAccompanyAnchorBinding;
  }

  @NonNull
  public static ViewAccompanyAnchorBinding bind(@NonNull View rootView) {
    MethodTracer.i(42330);
    int id;
    missingId: {
      id = R.id.tvSignature;
      AppCompatTextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature != null) {
        ViewAccompanyAnchorBinding localViewAccompanyAnchorBinding = new ViewAccompanyAnchorBinding(rootView, tvSignature);
        MethodTracer.o(42330);
        return localViewAccompanyAnchorBinding;
      }
    }
    // Reached only when tvSignature was not found; id still holds its id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42330);
    throw localNullPointerException;
  }
}
