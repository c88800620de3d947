/*
 * Holds typed references to an invite-on-PK dialog's views, built by the static bind method from
 * an inflated root. bind resolves seven children by ID in a fixed order. It fails fast with a
 * NullPointerException naming the first missing one, and otherwise constructs the object through
 * the private constructor. The container field is not looked up: it is the root itself, so
 * container, getRootLayout and getRoot all yield the same object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogInviteOnPkBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final AppCompatImageView containerBg;

  public final PPButton inviteOnPKAccept;

  public final ShapeableImageView inviteOnPKCover;

  public final AppCompatTextView inviteOnPKName;

  public final PPButton inviteOnPKRefuse;

  /**
   * Same instance as rootLayout, because bind fills both from rootView.
   */
  public final ConstraintLayout container;

  public final AppCompatTextView inviteOnPkDesc;

  public final AppCompatTextView tvCloseCountDown;

  private LiveDialogInviteOnPkBinding(ConstraintLayout rootLayout,
      AppCompatImageView containerBg, PPButton inviteOnPKAccept,
      ShapeableImageView inviteOnPKCover, AppCompatTextView inviteOnPKName,
      PPButton inviteOnPKRefuse, ConstraintLayout container,
      AppCompatTextView inviteOnPkDesc, AppCompatTextView tvCloseCountDown) {
    this.rootLayout = rootLayout;
    this.containerBg = containerBg;
    this.inviteOnPKAccept = inviteOnPKAccept;
    this.inviteOnPKCover = inviteOnPKCover;
    this.inviteOnPKName = inviteOnPKName;
    this.inviteOnPKRefuse = inviteOnPKRefuse;
    this.container = container;
    this.inviteOnPkDesc = inviteOnPkDesc;
    this.tvCloseCountDown = tvCloseCountDown;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    // The entry and exit calls share the number 21591 and surround the read of the root.
    MethodTracer.i(21591);
    ConstraintLayout tmpRet = getRootLayout();
    MethodTracer.o(21591);
    return tmpRet;
  }

  /**
   * The order of lookups decides which ID a failure reports. id is overwritten before each lookup,
   * so after a break it names only the view whose check failed.
   */
  public static LiveDialogInviteOnPkBinding bind(View rootView) {
    MethodTracer.i(21590);
    int id;
    missingId: {
      id = R.id.containerBg;
      AppCompatImageView containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.inviteOnPKAccept;
      PPButton inviteOnPKAccept = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnPKAccept == null) {
        break missingId;
      }

      id = R.id.inviteOnPKCover;
      ShapeableImageView inviteOnPKCover = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnPKCover == null) {
        break missingId;
      }

      id = R.id.inviteOnPKName;
      AppCompatTextView inviteOnPKName = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnPKName == null) {
        break missingId;
      }

      id = R.id.inviteOnPKRefuse;
      PPButton inviteOnPKRefuse = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnPKRefuse == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. A root that is not a ConstraintLayout passes
      // the first five lookups and then throws ClassCastException instead of the
      // NullPointerException below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.inviteOnPkDesc;
      AppCompatTextView inviteOnPkDesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnPkDesc == null) {
        break missingId;
      }

      id = R.id.tvCloseCountDown;
      AppCompatTextView tvCloseCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseCountDown == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout. It is the same object as container, so the
      // constructor stores one view in two fields.
      LiveDialogInviteOnPkBinding binding = new LiveDialogInviteOnPkBinding((ConstraintLayout) rootView, containerBg, inviteOnPKAccept, inviteOnPKCover, inviteOnPKName, inviteOnPKRefuse, container, inviteOnPkDesc, tvCloseCountDown);
      MethodTracer.o(21590);
      return binding;
    }
    // For example, if only tvCloseCountDown is absent, id still holds R.id.tvCloseCountDown here,
    // since every earlier lookup succeeded and was overwritten.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call uses 21590, matching the entry call, before the exception leaves the method.
    MethodTracer.o(21590);
    throw exception;
  }
}
