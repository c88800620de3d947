/*
 * Binds the pay layout. bind looks up a RecyclerView and three TextViews under a ConstraintLayout
 * root by resource ID and hands them to the private constructor, whose final fields never change
 * afterward. If any lookup fails, bind throws a NullPointerException naming that ID instead of
 * returning a partly filled binding. getRoot returns the root through getRootLayout.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;

/**
 * 约玩支付view
 */
public final class AccompanyOrderPayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView payTypeList;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceDescText;

  @NonNull
  public final TextView payTypeTitleText;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private AccompanyOrderPayViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView payTypeList, @NonNull TextView balanceText,
      @NonNull TextView balanceDescText, @NonNull TextView payTypeTitleText) {
    this.rootLayout = rootLayout;
    this.payTypeList = payTypeList;
    this.balanceText = balanceText;
    this.balanceDescText = balanceDescText;
    this.payTypeTitleText = payTypeTitleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42256);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(42256);
    return layout;
  }

  /**
   * Binds the specified View to a new binding instance
   */
  @NonNull
  public static AccompanyOrderPayViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(42255);
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried, so
    // the code after the block knows which view was absent.
    missingId: {
      id = R.id.rvPayType;
      RecyclerView payTypeList = ViewBindings.findChildViewById(rootView, id);
      if (payTypeList == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tvBalanceDesc;
      TextView balanceDescText = ViewBindings.findChildViewById(rootView, id);
      if (balanceDescText == null) {
        break missingId;
      }

      id = R.id.tvPayTypeTitle;
      TextView payTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitleText == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      AccompanyOrderPayViewBinding binding = new AccompanyOrderPayViewBinding((ConstraintLayout) rootView, payTypeList, balanceText, balanceDescText, payTypeTitleText);
      MethodTracer.o(42255);
      return binding;
    }
    // Example: if tvBalance is absent, id still holds R.id.tvBalance, so the message ends with
    // that view's full resource name, and the later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42255);
    throw e;
  }
}
