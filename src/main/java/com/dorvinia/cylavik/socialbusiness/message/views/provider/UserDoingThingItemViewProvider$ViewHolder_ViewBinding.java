/*
 * Binds the UserDoingThingItemViewProvider.ViewHolder fields to the row's children by id. Clicks
 * on the row layout are routed to onViewClicked through a debounced listener wrapped in
 * instrumentation enter and exit calls. unbind clears the six view fields and the listener and may
 * run once; a second call throws because target is already null.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class UserDoingThingItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserDoingThingItemViewProvider.ViewHolder target;

  private View clickView;

  @UiThread
  public UserDoingThingItemViewProvider$ViewHolder_ViewBinding(final UserDoingThingItemViewProvider.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.portraitView = Utils.findRequiredViewAsType(source, R.id.portrait_view, "field 'portraitView'", RoundedImageView.class);
    target.identityView = Utils.findRequiredViewAsType(source, R.id.identity_view, "field 'identityView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'genderView'", IconFontTextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    // mLlStatus is looked up without a cast because the holder declares it as a plain View.
    target.mLlStatus = Utils.findRequiredView(source, R.id.ll_statu, "field 'mLlStatus'");
    // The row layout is looked up only for the click handler; the holder has no field for it, so
    // unbind has only clickView to release.
    view = Utils.findRequiredView(source, R.id.user_doing_thing_item_layout, "method 'onViewClicked'");
    clickView = view;
    // The listener captures target, so the view keeps the holder reachable until unbind removes
    // it.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDoingThingItemViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail the check above rather than clear fields
    // twice.
    this.target = null;

    target.portraitView = null;
    target.identityView = null;
    target.nameView = null;
    target.genderView = null;
    target.statusView = null;
    target.mLlStatus = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
