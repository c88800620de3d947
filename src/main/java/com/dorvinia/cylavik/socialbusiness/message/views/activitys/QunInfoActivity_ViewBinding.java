/*
 * Connects the activity's fields to views in its layout and routes six clickable views to its
 * onClick. The constructor looks up each required view by id and assigns fourteen fields. For each
 * clickable view, it attaches a debouncing listener that wraps target.onClick in instrumentation
 * enter and exit calls. The announcement text and the exit button are both fields and click
 * sources. The other four click sources are kept in fields only so that unbind can detach their
 * listeners. unbind nulls the activity's fields and removes every listener, and it may run only
 * once.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class QunInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private QunInfoActivity target;

  /**
   * These references are kept only so that unbind can remove their listeners.
   */
  private View viewAnnouncementContainer;
  private View viewAnnouncement;
  private View viewExitQun;
  private View viewVestContainer;
  private View viewExperienceProgressLayout;
  private View viewExperienceInfo;

  @UiThread
  public QunInfoActivity_ViewBinding(final QunInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing or the view has
    // another type.
    target.blurQunCoverView = Utils.findRequiredViewAsType(source, R.id.blur_qun_cover_view, "field 'blurQunCoverView'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.qunCoverView = Utils.findRequiredViewAsType(source, R.id.qun_cover_view, "field 'qunCoverView'", ImageView.class);
    target.qunTitleView = Utils.findRequiredViewAsType(source, R.id.qun_title_view, "field 'qunTitleView'", TextView.class);
    target.qunLabelView = Utils.findRequiredViewAsType(source, R.id.qun_label_view, "field 'qunLabelView'", TextView.class);
    target.qunLevelView = Utils.findRequiredViewAsType(source, R.id.qun_level_view, "field 'qunLevelView'", TextView.class);
    // Bound as a plain View, since the activity only changes its layout width.
    target.qunExperienceProgress = Utils.findRequiredView(source, R.id.qun_experience_progress, "field 'qunExperienceProgress'");
    target.qunExperienceProgressText = Utils.findRequiredViewAsType(source, R.id.qun_experience_progress_text, "field 'qunExperienceProgressText'", TextView.class);
    target.qunMembersView = Utils.findRequiredViewAsType(source, R.id.qun_members_view, "field 'qunMembersView'", TextView.class);
    target.qunVestView = Utils.findRequiredViewAsType(source, R.id.qun_vest_view, "field 'qunVestView'", ImageView.class);
    target.qunVestArrows = Utils.findRequiredViewAsType(source, R.id.qun_vest_arrows, "field 'qunVestArrows'", IconFontTextView.class);
    target.qunAnnouncementArrows = Utils.findRequiredViewAsType(source, R.id.qun_announcement_arrows, "field 'qunAnnouncementArrows'", IconFontTextView.class);
    // Looked up once and used both as the field value and as the click source; castView checks its
    // type.
    view = Utils.findRequiredView(source, R.id.qun_announcement_view, "field 'qunAnnouncementView' and method 'onClick'");
    target.qunAnnouncementView = Utils.castView(view, R.id.qun_announcement_view, "field 'qunAnnouncementView'", TextView.class);
    viewAnnouncement = view;
    // The debouncing listener filters rapid repeated clicks before calling target.onClick with the
    // clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_qun_view, "field 'exitQunView' and method 'onClick'");
    target.exitQunView = Utils.castView(view, R.id.exit_qun_view, "field 'exitQunView'", TextView.class);
    viewExitQun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The containers and experience views have no field on the activity; only a listener is
    // attached to them.
    view = Utils.findRequiredView(source, R.id.qun_vest_container, "method 'onClick'");
    viewVestContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.qun_announcement_container, "method 'onClick'");
    viewAnnouncementContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.qun_experience_progress_layout, "method 'onClick'");
    viewExperienceProgressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.qun_experience_info, "method 'onClick'");
    viewExperienceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QunInfoActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that uses them after unbind
    // would fail.
    target.blurQunCoverView = null;
    target.header = null;
    target.qunCoverView = null;
    target.qunTitleView = null;
    target.qunLabelView = null;
    target.qunLevelView = null;
    target.qunExperienceProgress = null;
    target.qunExperienceProgressText = null;
    target.qunMembersView = null;
    target.qunVestView = null;
    target.qunVestArrows = null;
    target.qunAnnouncementArrows = null;
    target.qunAnnouncementView = null;
    target.exitQunView = null;

    // Removing the listeners stops these views from calling back into the activity.
    viewAnnouncement.setOnClickListener(null);
    viewAnnouncement = null;
    viewExitQun.setOnClickListener(null);
    viewExitQun = null;
    viewVestContainer.setOnClickListener(null);
    viewVestContainer = null;
    viewAnnouncementContainer.setOnClickListener(null);
    viewAnnouncementContainer = null;
    viewExperienceProgressLayout.setOnClickListener(null);
    viewExperienceProgressLayout = null;
    viewExperienceInfo.setOnClickListener(null);
    viewExperienceInfo = null;
  }
}
