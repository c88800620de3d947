/*
 * Gives typed, non-null references to the thirty-two views of the live_multi_pk_panel_1 layout,
 * many of them custom PK widgets from other packages. inflate attaches the layout into a required
 * parent and passes the parent to bind, so the parent is the root that getRoot returns. bind finds
 * every view by id in one fixed order and builds the binding only if all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id with no view. Each
 * public static method brackets its work with a MethodTracer.i/o pair that is closed on every
 * return and throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiLeftPlayerPKHeader;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiRightPlayerPKHeader;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKProgressBar;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkContributeLeftView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkContributeRightView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkLeftGradeView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkMarqueeView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkRightGradeView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * All fields are final and filled once by the private constructor, which only bind calls, so the
 * references never change after creation.
 */
public final class LiveMultiPkPanel1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound from R.id.icClose. Several fields here use names unlike their ids, so find a field's
   * layout entry through the id that bind uses for it.
   */
  @NonNull
  public final FontTextView closeIcon;

  /**
   * Comes from R.id.mMultiLeftContributeLayout, and rightContributeLayout from
   * mMultiRightContributeLayout. The left and right widgets are different classes, so the two
   * cannot be swapped in the layout.
   */
  @NonNull
  public final LivePkContributeLeftView leftContributeLayout;

  @NonNull
  public final LivePkContributeRightView rightContributeLayout;

  /**
   * A ConstraintLayout here, while LiveMiniPkPanelBinding's field of the same name is a
   * LinearLayout, so code shared between the two panels cannot treat them as one type.
   */
  @NonNull
  public final ConstraintLayout countDownLayout;

  /**
   * fireIndex, markTaskSvga and winFollowSvga all share the CommonEffectWalrusView class, so a
   * mix-up among their ids would not show as a type error.
   */
  @NonNull
  public final CommonEffectWalrusView fireIndex;

  @NonNull
  public final LivePkLeftGradeView leftGrade;

  @NonNull
  public final LiveMultiLeftPlayerPKHeader leftHeader;

  /**
   * This IconFontTextView comes from the authentication widgets package, while time uses
   * PPIconFontTextView. The layout must declare the matching class for each, or the cast in bind
   * throws.
   */
  @NonNull
  public final IconFontTextView leftNum;

  @NonNull
  public final ImageView leftResult;

  @NonNull
  public final LivePkMarqueeView marqueeView;

  @NonNull
  public final FrameLayout marqueeViewLayout;

  @NonNull
  public final ImageView panelBg;

  @NonNull
  public final ConstraintLayout panelContent;

  @NonNull
  public final LivePKProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarFrame;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final LivePkRightGradeView rightGrade;

  @NonNull
  public final LiveMultiRightPlayerPKHeader rightHeader;

  @NonNull
  public final IconFontTextView rightNum;

  @NonNull
  public final ImageView rightResult;

  @NonNull
  public final LinearLayout ruleView;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final PPIconFontTextView time;

  @NonNull
  public final CommonEffectWalrusView markTaskSvga;

  /**
   * Bound from R.id.multiPkStageView, and rankText from pkRankTv.
   */
  @NonNull
  public final ConstraintLayout stageView;

  @NonNull
  public final TextView rankText;

  /**
   * firstSpace, secondSpace and thirdSpace come from space1, space2 and space3 in that order.
   */
  @NonNull
  public final Space firstSpace;

  @NonNull
  public final Space secondSpace;

  @NonNull
  public final Space thirdSpace;

  /**
   * Bound from taskInfoTV as the live common FontTextView, the same class as closeIcon, while
   * taskNameText from taskNameTv is a plain TextView.
   */
  @NonNull
  public final FontTextView taskInfoText;

  @NonNull
  public final TextView taskNameText;

  @NonNull
  public final CommonEffectWalrusView winFollowSvga;

  /**
   * Parameters are matched by position to the call in bind. Several share a type: four are
   * ConstraintLayouts, three are ImageViews and three are TextViews. Swapping two of the same type
   * still compiles but binds the wrong views.
   */
  private LiveMultiPkPanel1Binding(@NonNull View rootView, @NonNull FontTextView closeIcon,
      @NonNull LivePkContributeLeftView leftContributeLayout,
      @NonNull LivePkContributeRightView rightContributeLayout,
      @NonNull ConstraintLayout countDownLayout, @NonNull CommonEffectWalrusView fireIndex,
      @NonNull LivePkLeftGradeView leftGrade, @NonNull LiveMultiLeftPlayerPKHeader leftHeader,
      @NonNull IconFontTextView leftNum, @NonNull ImageView leftResult,
      @NonNull LivePkMarqueeView marqueeView, @NonNull FrameLayout marqueeViewLayout,
      @NonNull ImageView panelBg, @NonNull ConstraintLayout panelContent,
      @NonNull LivePKProgressBar progressBar, @NonNull FrameLayout progressBarFrame,
      @NonNull ConstraintLayout progressBarLayout, @NonNull LivePkRightGradeView rightGrade,
      @NonNull LiveMultiRightPlayerPKHeader rightHeader, @NonNull IconFontTextView rightNum,
      @NonNull ImageView rightResult, @NonNull LinearLayout ruleView, @NonNull TextView stateText,
      @NonNull PPIconFontTextView time, @NonNull CommonEffectWalrusView markTaskSvga,
      @NonNull ConstraintLayout stageView, @NonNull TextView rankText,
      @NonNull Space firstSpace, @NonNull Space secondSpace, @NonNull Space thirdSpace,
      @NonNull FontTextView taskInfoText, @NonNull TextView taskNameText,
      @NonNull CommonEffectWalrusView winFollowSvga) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.leftContributeLayout = leftContributeLayout;
    this.rightContributeLayout = rightContributeLayout;
    this.countDownLayout = countDownLayout;
    this.fireIndex = fireIndex;
    this.leftGrade = leftGrade;
    this.leftHeader = leftHeader;
    this.leftNum = leftNum;
    this.leftResult = leftResult;
    this.marqueeView = marqueeView;
    this.marqueeViewLayout = marqueeViewLayout;
    this.panelBg = panelBg;
    this.panelContent = panelContent;
    this.progressBar = progressBar;
    this.progressBarFrame = progressBarFrame;
    this.progressBarLayout = progressBarLayout;
    this.rightGrade = rightGrade;
    this.rightHeader = rightHeader;
    this.rightNum = rightNum;
    this.rightResult = rightResult;
    this.ruleView = ruleView;
    this.stateText = stateText;
    this.time = time;
    this.markTaskSvga = markTaskSvga;
    this.stageView = stageView;
    this.rankText = rankText;
    this.firstSpace = firstSpace;
    this.secondSpace = secondSpace;
    this.thirdSpace = thirdSpace;
    this.taskInfoText = taskInfoText;
    this.taskNameText = taskNameText;
    this.winFollowSvga = winFollowSvga;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate when the binding was created that way.
    return rootView;
  }

  @NonNull
  public static LiveMultiPkPanel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The number passed to i is passed to o on each exit path of this method; the throw below
    // closes the pair first.
    MethodTracer.i(21973);
    // A parent is required despite @Nullable, because the layout is attached into it and it
    // becomes the root. Checking first means nothing is inflated when it is null.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(21973);
      throw e;
    }
    // Attaches into parent. Inflating twice into the same parent leaves two copies, and bind
    // returns the first match in child order, so the second binding would point at the first
    // copy's views.
    inflater.inflate(R.layout.live_multi_pk_panel_1, parent);
    // If a required view is absent, bind throws after the views have already been added to parent.
    LiveMultiPkPanel1Binding bind = bind(parent);
    MethodTracer.o(21973);
    return bind;
  }

  @NonNull
  public static LiveMultiPkPanel1Binding bind(@NonNull View rootView) {
    MethodTracer.i(21974);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Thirty-two lookups run in this order, and the first null breaks out with id unchanged. Views
    // later in the list are then not searched, and the error names only the earliest absent one.
    missingId: {
      id = R.id.icClose;
      // findChildViewById looks inside rootView's children, not at rootView itself. Its generic
      // result is cast to FontTextView here, so a view with this id but of another class throws
      // ClassCastException rather than reaching the break.
      FontTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.mMultiLeftContributeLayout;
      LivePkContributeLeftView leftContributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContributeLayout == null) {
        break missingId;
      }

      id = R.id.mMultiRightContributeLayout;
      LivePkContributeRightView rightContributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContributeLayout == null) {
        break missingId;
      }

      id = R.id.mPKMultiCountDownLayout;
      ConstraintLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.mPKMultiFireIndex;
      CommonEffectWalrusView fireIndex = ViewBindings.findChildViewById(rootView, id);
      if (fireIndex == null) {
        break missingId;
      }

      id = R.id.mPKMultiLeftGrade;
      LivePkLeftGradeView leftGrade = ViewBindings.findChildViewById(rootView, id);
      if (leftGrade == null) {
        break missingId;
      }

      id = R.id.mPKMultiLeftHeader;
      LiveMultiLeftPlayerPKHeader leftHeader = ViewBindings.findChildViewById(rootView, id);
      if (leftHeader == null) {
        break missingId;
      }

      id = R.id.mPKMultiLeftNum;
      IconFontTextView leftNum = ViewBindings.findChildViewById(rootView, id);
      if (leftNum == null) {
        break missingId;
      }

      id = R.id.mPKMultiLeftResult;
      ImageView leftResult = ViewBindings.findChildViewById(rootView, id);
      if (leftResult == null) {
        break missingId;
      }

      id = R.id.mPKMultiMarqueeView;
      LivePkMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.mPKMultiMarqueeViewLayout;
      FrameLayout marqueeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeViewLayout == null) {
        break missingId;
      }

      id = R.id.mPKMultiPanelBg;
      ImageView panelBg = ViewBindings.findChildViewById(rootView, id);
      if (panelBg == null) {
        break missingId;
      }

      id = R.id.mPKMultiPanelContent;
      ConstraintLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.mPKMultiPbBar;
      LivePKProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mPKMultiPbBarFL;
      FrameLayout progressBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFrame == null) {
        break missingId;
      }

      id = R.id.mPKMultiPbBarLayout;
      ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.mPKMultiRightGrade;
      LivePkRightGradeView rightGrade = ViewBindings.findChildViewById(rootView, id);
      if (rightGrade == null) {
        break missingId;
      }

      id = R.id.mPKMultiRightHeader;
      LiveMultiRightPlayerPKHeader rightHeader = ViewBindings.findChildViewById(rootView, id);
      if (rightHeader == null) {
        break missingId;
      }

      id = R.id.mPKMultiRightNum;
      IconFontTextView rightNum = ViewBindings.findChildViewById(rootView, id);
      if (rightNum == null) {
        break missingId;
      }

      id = R.id.mPKMultiRightResult;
      ImageView rightResult = ViewBindings.findChildViewById(rootView, id);
      if (rightResult == null) {
        break missingId;
      }

      id = R.id.mPKMultiRuleView;
      LinearLayout ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.mPKMultiStateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.mPKMultiTime;
      PPIconFontTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.markTaskSvga;
      CommonEffectWalrusView markTaskSvga = ViewBindings.findChildViewById(rootView, id);
      if (markTaskSvga == null) {
        break missingId;
      }

      id = R.id.multiPkStageView;
      ConstraintLayout stageView = ViewBindings.findChildViewById(rootView, id);
      if (stageView == null) {
        break missingId;
      }

      id = R.id.pkRankTv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The three Space lookups run one after another; if space2 is absent the message names
      // space2 even when space3 is also absent.
      id = R.id.space1;
      Space firstSpace = ViewBindings.findChildViewById(rootView, id);
      if (firstSpace == null) {
        break missingId;
      }

      id = R.id.space2;
      Space secondSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondSpace == null) {
        break missingId;
      }

      id = R.id.space3;
      Space thirdSpace = ViewBindings.findChildViewById(rootView, id);
      if (thirdSpace == null) {
        break missingId;
      }

      id = R.id.taskInfoTV;
      FontTextView taskInfoText = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoText == null) {
        break missingId;
      }

      id = R.id.taskNameTv;
      TextView taskNameText = ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
        break missingId;
      }

      id = R.id.winFollowSvga;
      CommonEffectWalrusView winFollowSvga = ViewBindings.findChildViewById(rootView, id);
      if (winFollowSvga == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; the argument order here must follow the
      // constructor's parameter list exactly.
      LiveMultiPkPanel1Binding bind = new LiveMultiPkPanel1Binding(rootView, closeIcon,
          leftContributeLayout, rightContributeLayout, countDownLayout, fireIndex, leftGrade,
          leftHeader, leftNum, leftResult, marqueeView, marqueeViewLayout, panelBg, panelContent,
          progressBar, progressBarFrame, progressBarLayout, rightGrade, rightHeader, rightNum,
          rightResult, ruleView, stateText, time, markTaskSvga, stageView, rankText, firstSpace,
          secondSpace, thirdSpace, taskInfoText, taskNameText, winFollowSvga);
      MethodTracer.o(21974);
      return bind;
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, and
    // getResourceName turns it into package:type/entry. For example, the message ends in
    // id/pkRankTv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21974);
    throw e;
  }
}
