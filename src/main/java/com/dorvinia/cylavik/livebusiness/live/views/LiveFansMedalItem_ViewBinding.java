/*
 * Fills the four view fields of a LiveFansMedalItem from the source hierarchy, each required and
 * type-checked, and nulls them all on unbind.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class LiveFansMedalItem_ViewBinding implements Unbinder {
  private LiveFansMedalItem target;

  @UiThread
  public LiveFansMedalItem_ViewBinding(LiveFansMedalItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted field name is used in that error.
    target.mShadowView = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_shadow, "field 'mShadowView'", CardView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_icon, "field 'mIconView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_name, "field 'mNameView'", TextView.class);
    target.mSelectedIcon = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_select_icon, "field 'mSelectedIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFansMedalItem target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mIconView = null;
    target.mNameView = null;
    target.mSelectedIcon = null;
  }
}
