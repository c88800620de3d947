/*
 * Assigns a LiveFunHostItemView's fields to the views found by ID under source, and routes avatar
 * and action clicks to its handler methods. Each click is wrapped in NBS click-event enter and
 * exit calls. unbind reverses this once: it nulls the fields, detaches both click listeners and
 * drops its own references, so a second call throws.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

public class LiveFunHostItemView_ViewBinding implements Unbinder {
  private LiveFunHostItemView target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View viewItemAvatar;

  private View viewItemAction;

  @UiThread
  public LiveFunHostItemView_ViewBinding(final LiveFunHostItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mRank = Utils.findRequiredViewAsType(source, R.id.item_rank, "field 'mRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_avatar, "field 'mAvatar' and method 'onItemAvatarClick'");
    target.mAvatar = Utils.castView(view, R.id.item_avatar, "field 'mAvatar'", ImageView.class);
    viewItemAvatar = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread loop, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler call so the instrumentation can attribute
        // the click to this view.
        NBSActionInstrumentation.onClickEventEnter(v,this);

        target.onItemAvatarClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'mGender'", TextView.class);
    target.mLevels = Utils.findRequiredViewAsType(source, R.id.item_levels, "field 'mLevels'", LiveUserLevelLayout.class);
    view = Utils.findRequiredView(source, R.id.item_action, "field 'mActionView' and method 'onActionClick'");
    target.mActionView = Utils.castView(view, R.id.item_action, "field 'mActionView'", TextView.class);
    viewItemAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);

        // castParam checks that the clicked view is a TextView before passing it as the argument
        // to onActionClick.
        target.onActionClick(Utils.castParam(v, "doClick", 0, "onActionClick", 0, TextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunHostItemView target = this.target;
    // If target is already null, unbind has run before, so this call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRank = null;
    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mLevels = null;
    target.mActionView = null;

    viewItemAvatar.setOnClickListener(null);
    viewItemAvatar = null;
    viewItemAction.setOnClickListener(null);
    viewItemAction = null;
  }
}
