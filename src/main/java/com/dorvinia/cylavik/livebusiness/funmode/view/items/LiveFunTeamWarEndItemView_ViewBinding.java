/*
 * Looks up the four views of a LiveFunTeamWarEndItemView by ID under source and assigns them to
 * its fields, and unbind clears them again. No click handlers are wired, so the target is the only
 * reference it holds.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunTeamWarEndItemView_ViewBinding implements Unbinder {
  private LiveFunTeamWarEndItemView target;

  @UiThread
  public LiveFunTeamWarEndItemView_ViewBinding(LiveFunTeamWarEndItemView target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, naming the field in the
    // message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mGradientBorderLayout = Utils.findRequiredViewAsType(source, R.id.item_end_main_avatar_layout, "field 'mGradientBorderLayout'", GradientBorderLayout.class);
    target.mIVMVP = Utils.findRequiredViewAsType(source, R.id.item_mvp, "field 'mIVMVP'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunTeamWarEndItemView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mGradientBorderLayout = null;
    target.mIVMVP = null;
  }
}
