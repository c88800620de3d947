/*
 * Binds nine child views of a PalaceGameSeatItemView's layout to its fields by id and nulls them
 * again in unbind(). They include front and back seat layouts and a ViewFlipper. Construction
 * fails with IllegalStateException on the first id that is missing under source or bound to a view
 * of another class. No listeners are attached, so the stored target is the only state besides the
 * target's fields, and unbind() can run only once.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.PalaceGameConstraintLayout;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class PalaceGameSeatItemView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which checks it to reject a second call.
   */
  private PalaceGameSeatItemView target;

  /**
   * Searches the item view itself for every id, so it must already hold the inflated seat layout.
   */
  @UiThread
  public PalaceGameSeatItemView_ViewBinding(PalaceGameSeatItemView target) {
    this(target, target);
  }

  @UiThread
  public PalaceGameSeatItemView_ViewBinding(PalaceGameSeatItemView target, View source) {
    this.target = target;

    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.palaceUserNameTv, "field 'mUserNameTv'", TextView.class);
    // frontSeat and backSeat share the PalaceGameConstraintLayout type but use distinct ids, so
    // both layout entries must be of that class for the casts to succeed.
    target.frontSeat = Utils.findRequiredViewAsType(source, R.id.frontSeat, "field 'frontSeat'", PalaceGameConstraintLayout.class);
    target.backSeat = Utils.findRequiredViewAsType(source, R.id.backSeat, "field 'backSeat'", PalaceGameConstraintLayout.class);
    target.palaceHatIv = Utils.findRequiredViewAsType(source, R.id.palaceHatIv, "field 'palaceHatIv'", ImageView.class);
    target.palaceLabelIv = Utils.findRequiredViewAsType(source, R.id.palaceLabelIv, "field 'palaceLabelIv'", ImageView.class);
    target.palaceVf = Utils.findRequiredViewAsType(source, R.id.palaceVf, "field 'palaceVf'", ViewFlipper.class);
    target.mPalaceFlipBgIv = Utils.findRequiredViewAsType(source, R.id.palaceflipIv, "field 'mPalaceFlipBgIv'", ImageView.class);
    // These two ids are the same item_ent_main ones the interacter seat binding requires, bound
    // here to differently named fields.
    target.avatorBorderLayout = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar_layout, "field 'avatorBorderLayout'", GradientBorderLayout.class);
    target.mMainAvator = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar, "field 'mMainAvator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(90349);
    PalaceGameSeatItemView target = this.target;
    // A null target shows the bindings were already cleared, so the call throws instead of nulling
    // the fields twice.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(90349);
      throw exception;
    } else {
      this.target = null;
      target.mUserNameTv = null;
      target.frontSeat = null;
      target.backSeat = null;
      target.palaceHatIv = null;
      target.palaceLabelIv = null;
      target.palaceVf = null;
      target.mPalaceFlipBgIv = null;
      target.avatorBorderLayout = null;
      target.mMainAvator = null;
      MethodTracer.o(90349);
    }
  }
}
