/*
 * Attaches a team-war end-list row view to its avatar image, name label, gradient-bordered avatar
 * container and MVP badge, all found by id under a source view. Unbind clears the target first and
 * then the four fields, so only the first unbind succeeds.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunTeamWarEndItemView_ViewBinding implements Unbinder {
  private LiveFunTeamWarEndItemView target;

  @UiThread
  public LiveFunTeamWarEndItemView_ViewBinding(LiveFunTeamWarEndItemView target) {
    // The row view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public LiveFunTeamWarEndItemView_ViewBinding(LiveFunTeamWarEndItemView target, View source) {
    this.target = target;

    // The container and the avatar image have separate ids, so both must exist in the row layout
    // or construction fails.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mGradientBorderLayout = Utils.findRequiredViewAsType(source, R.id.item_end_main_avatar_layout, "field 'mGradientBorderLayout'", GradientBorderLayout.class);
    target.mIVMVP = Utils.findRequiredViewAsType(source, R.id.item_mvp, "field 'mIVMVP'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(104697);
    LiveFunTeamWarEndItemView target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(104697);
      throw illegalStateException;
    }
    // Cleared before the fields so that a second call hits the guard above rather than nulling
    // fields twice.
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mGradientBorderLayout = null;
    target.mIVMVP = null;
    MethodTracer.o(104697);
  }
}
