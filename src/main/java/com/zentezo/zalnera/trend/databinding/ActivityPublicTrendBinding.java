/*
 * Holds typed references to the views of the activity_public_trend layout so callers avoid
 * repeated findViewById calls. inflate builds the view tree from the layout and hands its root to
 * bind. bind looks up twenty required views by id, in the order the fields are declared, and only
 * then builds the binding through the private constructor. If any lookup comes back null, bind
 * throws a NullPointerException naming the missing id, so a binding that exists has every field
 * set. The root must be a RelativeLayout because bind casts it.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.InterceptScrollView;
import com.zentezo.zalnera.trend.ui.view.PublicTrendBar;
import com.zentezo.zalnera.trend.ui.view.TrendPublishTrendTopicView;
import com.zentezo.zalnera.trend.ui.view.TrendSpecialEditText;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class ActivityPublicTrendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRootLayout and getRoot; it is the same object passed to
   * bind, not a looked-up child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentToForwardTrend;

  @NonNull
  public final ClipFrameLayout flAdd;

  @NonNull
  public final PublicTrendBar pubTrendBar;

  @NonNull
  public final TrendSpecialEditText pubTrendContent;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final InterceptScrollView scrollView;

  @NonNull
  public final ShapeTextView stvAdd;

  @NonNull
  public final TrendPublishTrendTopicView trendPublishTopicView;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final ShapeTextView tvCommentConfirm;

  @NonNull
  public final AppCompatTextView tvForwardAtUserTips;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * This and the six ViewStub fields after it hold the stubs themselves; a stub removes itself
   * from the tree once inflated, so the view it inflates is a different object that callers take
   * from the stub's inflate call rather than from these fields.
   */
  @NonNull
  public final ViewStub viewstubTrendForward;

  @NonNull
  public final ViewStub viewstubTrendPic;

  @NonNull
  public final ViewStub viewstubTrendPicPicVoice;

  @NonNull
  public final ViewStub viewstubTrendPicShareActivities;

  @NonNull
  public final ViewStub viewstubTrendPicVedio;

  @NonNull
  public final ViewStub viewstubTrendPicVoice;

  @NonNull
  public final ViewStub viewstubTrendShareLive;

  /**
   * Private, so within this class an instance comes only from bind, which has already checked
   * every argument for null.
   */
  private ActivityPublicTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCommentToForwardTrend, @NonNull ClipFrameLayout flAdd,
      @NonNull PublicTrendBar pubTrendBar, @NonNull TrendSpecialEditText pubTrendContent,
      @NonNull ConstraintLayout rlTitle, @NonNull InterceptScrollView scrollView,
      @NonNull ShapeTextView stvAdd, @NonNull TrendPublishTrendTopicView trendPublishTopicView,
      @NonNull IconFontTextView tvBack, @NonNull ShapeTextView tvCommentConfirm,
      @NonNull AppCompatTextView tvForwardAtUserTips, @NonNull TextView tvPublish,
      @NonNull TextView tvTitle, @NonNull ViewStub viewstubTrendForward,
      @NonNull ViewStub viewstubTrendPic, @NonNull ViewStub viewstubTrendPicPicVoice,
      @NonNull ViewStub viewstubTrendPicShareActivities, @NonNull ViewStub viewstubTrendPicVedio,
      @NonNull ViewStub viewstubTrendPicVoice, @NonNull ViewStub viewstubTrendShareLive) {
    this.rootView = rootView;
    this.clCommentToForwardTrend = clCommentToForwardTrend;
    this.flAdd = flAdd;
    this.pubTrendBar = pubTrendBar;
    this.pubTrendContent = pubTrendContent;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.stvAdd = stvAdd;
    this.trendPublishTopicView = trendPublishTopicView;
    this.tvBack = tvBack;
    this.tvCommentConfirm = tvCommentConfirm;
    this.tvForwardAtUserTips = tvForwardAtUserTips;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.viewstubTrendForward = viewstubTrendForward;
    this.viewstubTrendPic = viewstubTrendPic;
    this.viewstubTrendPicPicVoice = viewstubTrendPicPicVoice;
    this.viewstubTrendPicShareActivities = viewstubTrendPicShareActivities;
    this.viewstubTrendPicVedio = viewstubTrendPicVedio;
    this.viewstubTrendPicVoice = viewstubTrendPicVoice;
    this.viewstubTrendShareLive = viewstubTrendShareLive;
  }

  /**
   * Returns the same RelativeLayout as getRootLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Wraps the delegation in a MethodTracer section with id 39520, distinct from the ids the
    // other traced methods here use.
    MethodTracer.i(39520);
    var out = getRootLayout();
    MethodTracer.o(39520);
    return out;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout's root gets no LayoutParams from a
    // parent and must be added to a container by the caller.
    MethodTracer.i(39517);
    var out = inflate(inflater, null, false);
    MethodTracer.o(39517);
    return out;
  }

  @NonNull
  public static ActivityPublicTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39518);
    // Always inflates with attachToRoot false, even when a parent is given, so the returned view
    // is the layout's own root rather than parent; parent is still used to build matching
    // LayoutParams.
    var root = inflater.inflate(R.layout.activity_public_trend, parent, false);
    // Attaching by hand gives the same result in both cases; with a null parent and attachToParent
    // true, addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view still throws even though the root
    // has already been added to parent.
    var out = bind(root);
    MethodTracer.o(39518);
    return out;
  }

  @NonNull
  public static ActivityPublicTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(39519);
    // Holds the id of the lookup in progress; after a break it names the view that was missing,
    // which the message below reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path instead of
    // repeating the throw code twenty times; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.clCommentToForwardTrend;
      // findChildViewById searches beneath the root, not the root itself, and yields null when the
      // id is absent, which is the only condition the checks here react to.
      ConstraintLayout clCommentToForwardTrend = ViewBindings.findChildViewById(rootView, id);
      if (clCommentToForwardTrend == null) {
        break missingId;
      }

      id = R.id.flAdd;
      ClipFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.pub_trend_bar;
      PublicTrendBar pubTrendBar = ViewBindings.findChildViewById(rootView, id);
      if (pubTrendBar == null) {
        break missingId;
      }

      id = R.id.pub_trend_content;
      TrendSpecialEditText pubTrendContent = ViewBindings.findChildViewById(rootView, id);
      if (pubTrendContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      InterceptScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stvAdd;
      ShapeTextView stvAdd = ViewBindings.findChildViewById(rootView, id);
      if (stvAdd == null) {
        break missingId;
      }

      id = R.id.trendPublishTopicView;
      TrendPublishTrendTopicView trendPublishTopicView = ViewBindings.findChildViewById(rootView, id);
      if (trendPublishTopicView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      IconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCommentConfirm;
      ShapeTextView tvCommentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentConfirm == null) {
        break missingId;
      }

      id = R.id.tvForwardAtUserTips;
      AppCompatTextView tvForwardAtUserTips = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardAtUserTips == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_forward;
      ViewStub viewstubTrendForward = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendForward == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_pic;
      ViewStub viewstubTrendPic = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendPic == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_pic_pic_voice;
      ViewStub viewstubTrendPicPicVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendPicPicVoice == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_pic_share_activities;
      ViewStub viewstubTrendPicShareActivities = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendPicShareActivities == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_pic_vedio;
      ViewStub viewstubTrendPicVedio = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendPicVedio == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_pic_voice;
      ViewStub viewstubTrendPicVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendPicVoice == null) {
        break missingId;
      }

      id = R.id.viewstub_trend_share_live;
      ViewStub viewstubTrendShareLive = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTrendShareLive == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view exception if the bound
      // root is not a RelativeLayout.
      ActivityPublicTrendBinding out = new ActivityPublicTrendBinding((RelativeLayout) rootView,
          clCommentToForwardTrend, flAdd, pubTrendBar, pubTrendContent, rlTitle, scrollView,
          stvAdd, trendPublishTopicView, tvBack, tvCommentConfirm, tvForwardAtUserTips, tvPublish,
          tvTitle, viewstubTrendForward, viewstubTrendPic, viewstubTrendPicPicVoice,
          viewstubTrendPicShareActivities, viewstubTrendPicVedio, viewstubTrendPicVoice,
          viewstubTrendShareLive);
      MethodTracer.o(39519);
      return out;
    }
    // For example, if rl_title is absent from the layout, id still holds R.id.rl_title,
    // getResourceName turns it into a name of the form package:id/rl_title, and the message
    // becomes Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is closed before throwing, matching the success path, so both exits from bind end
    // the section it opened.
    MethodTracer.o(39519);
    throw e;
  }
}
