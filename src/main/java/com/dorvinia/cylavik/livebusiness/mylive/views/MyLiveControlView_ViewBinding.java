/*
 * Wires a MyLiveControlView to its layout: the constructor looks up each required view under the
 * source view and stores it in the target's fields. Three of those views (background music, sound
 * effect, more) also get click listeners that forward to methods on the target. unbind reverses
 * this once, clearing every field and detaching the three listeners. The clickable views are also
 * kept in this object so unbind can still reach them after the target's fields are cleared.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveControlView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbinding has already happened.
   */
  private MyLiveControlView target;

  /**
   * Kept apart from target.mBgMusicView so its listener can still be removed after the target
   * field is nulled.
   */
  private View bgMusicView;

  private View soundEffectView;

  private View moreView;

  @UiThread
  public MyLiveControlView_ViewBinding(final MyLiveControlView target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // absent or the type does not match, naming the quoted field in the message, so a layout
    // without one of these ids fails here rather than later.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_control_music, "field 'mBgMusicView' and method 'onSelectBgMusic'");
    target.mBgMusicView = view;
    bgMusicView = view;
    // DebouncingOnClickListener suppresses taps that arrive in quick succession, so
    // onSelectBgMusic runs once per burst; the enter and exit calls bracket the handler for click
    // instrumentation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSelectBgMusic(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_control_effect, "field 'mSoundEffectIcon' and method 'showSoundEffectLayout'");
    target.mSoundEffectIcon = view;
    soundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.showSoundEffectLayout();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPkRedDotView = Utils.findRequiredView(source, R.id.live_control_pk_dot, "field 'mPkRedDotView'");
    target.mPkView = Utils.findRequiredView(source, R.id.live_control_pk, "field 'mPkView'");
    target.mPkIconTextView = Utils.findRequiredViewAsType(source, R.id.live_control_pk_icon, "field 'mPkIconTextView'", TextView.class);
    target.mPkStatusTextView = Utils.findRequiredViewAsType(source, R.id.live_control_pk_status, "field 'mPkStatusTextView'", TextView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.live_control_link_line, "field 'mLineView'");
    target.mLiveLineCountText = Utils.findRequiredViewAsType(source, R.id.tv_link_line_count, "field 'mLiveLineCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_control_more, "field 'mMoreView' and method 'onShowMore'");
    target.mMoreView = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onShowMore();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLinkLineIconView = Utils.findRequiredViewAsType(source, R.id.live_line_icon, "field 'mLinkLineIconView'", IconFontTextView.class);
    target.mLinkLineTextView = Utils.findRequiredViewAsType(source, R.id.tv_link_line, "field 'mLinkLineTextView'", TextView.class);
    target.mMoreNewFeatureView = Utils.findRequiredViewAsType(source, R.id.live_control_more_new, "field 'mMoreNewFeatureView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveControlView target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mBgMusicView = null;
    target.mSoundEffectIcon = null;
    target.mPkRedDotView = null;
    target.mPkView = null;
    target.mPkIconTextView = null;
    target.mPkStatusTextView = null;
    target.mLineView = null;
    target.mLiveLineCountText = null;
    target.mMoreView = null;
    target.mLinkLineIconView = null;
    target.mLinkLineTextView = null;
    target.mMoreNewFeatureView = null;

    // Removing the listeners drops their reference to the target captured in the constructor, so
    // these views no longer keep it reachable.
    bgMusicView.setOnClickListener(null);
    bgMusicView = null;
    soundEffectView.setOnClickListener(null);
    soundEffectView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
