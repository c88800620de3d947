/*
 * Connects ReadyPlayGameActivity's three annotated view fields to views found by id in a source
 * view. A missing view or one of the wrong type makes Butter Knife's required lookup throw.
 * unbind() clears the back reference and then the fields, so a second unbind throws
 * IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadyPlayGameActivity_ViewBinding implements Unbinder {

  private ReadyPlayGameActivity activity;

  @UiThread
  public ReadyPlayGameActivity_ViewBinding(ReadyPlayGameActivity activity) {
    // The activity's decor view is used as the root to search for the views.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReadyPlayGameActivity_ViewBinding(ReadyPlayGameActivity activity, View source) {
    this.activity = activity;

    activity.mLeftUserAvatar = Utils.findRequiredViewAsType(source, R.id.cv_left_user_avatar, "field 'mLeftUserAvatar'", CircleImageView.class);
    activity.mRightUserAvatar = Utils.findRequiredViewAsType(source, R.id.cv_right_user_avatar, "field 'mRightUserAvatar'", CircleImageView.class);
    activity.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_ready_count, "field 'tvCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(81535);
    ReadyPlayGameActivity activity = this.activity;
    if (activity == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(81535);
      throw e;
    }

    // The reference is cleared before the fields are, so a repeated unbind reaches the "already
    // cleared" exception.
    this.activity = null;

    activity.mLeftUserAvatar = null;
    activity.mRightUserAvatar = null;
    activity.tvCounter = null;
    MethodTracer.o(81535);
  }
}
