/*
 * Fills LiveFunCallItemView's six fields by id and attaches click listeners to the avatar and
 * action views. Each listener extends DebouncingOnClickListener and calls the view's
 * package-private handler between NBSActionInstrumentation enter and exit calls. The two clicked
 * views are kept in fields so that unbind can remove their listeners; unbind also nulls every view
 * field.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

public class LiveFunCallItemView_ViewBinding implements Unbinder {
  private LiveFunCallItemView target;

  private View avatarView;

  private View connectView;

  @UiThread
  public LiveFunCallItemView_ViewBinding(final LiveFunCallItemView target, View source) {
    this.target = target;

    View view;
    target.mRank = Utils.findRequiredViewAsType(source, R.id.call_item_rank, "field 'mRank'", TextView.class);
    // findRequiredView and castView run in two steps so that one lookup serves both the field and
    // the listener. The description names both, for the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.call_item_avatar, "field 'mAvatar' and method 'onItemAvatarClick'");
    target.mAvatar = Utils.castView(view, R.id.call_item_avatar, "field 'mAvatar'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler, so the instrumentation sees the avatar
        // click from start to end.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onItemAvatarClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.call_item_name, "field 'mName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.call_item_gender, "field 'mGender'", ShapeTextView.class);
    target.mLevels = Utils.findRequiredViewAsType(source, R.id.call_item_levels, "field 'mLevels'", LiveUserLevelLayout.class);
    view = Utils.findRequiredView(source, R.id.call_item_action, "field 'mConnectView' and method 'onConnectChangedClick'");
    target.mConnectView = Utils.castView(view, R.id.call_item_action, "field 'mConnectView'", ShapeTvTextView.class);
    // Kept so that unbind can remove this listener later.
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // castParam turns the clicked View into the TextView the handler declares. It fails with a
        // message naming doClick and onConnectChangedClick if the View isn't one.
        target.onConnectChangedClick(Utils.castParam(p0, "doClick", 0, "onConnectChangedClick", 0, TextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunCallItemView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRank = null;
    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mLevels = null;
    target.mConnectView = null;

    // Removing the listeners drops their hold on target, and the stored views are cleared
    // afterwards.
    avatarView.setOnClickListener(null);
    avatarView = null;
    connectView.setOnClickListener(null);
    connectView = null;
  }
}
