/*
 * Holds typed references to the views of the live_multi_pk_panel layout so callers can reach them
 * without their own lookups. Both inflate overloads end in bind, which looks up 33 child views by
 * ID under a RelativeLayout root and passes them, with the root, to the private constructor. A
 * binding exists only when every lookup has succeeded; otherwise bind throws. Each public method
 * wraps its work in MethodTracer.i and MethodTracer.o calls that share one number per method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiLeftPlayerPKHeader;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiRightPlayerPKHeader;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKProgressBar;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkLeftGradeView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkRightGradeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances come only from bind, so every public field is non-null and final for the life of the
 * binding.
 */
public final class LiveMultiPkPanelBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the ID icClose. Several fields here differ from their IDs (for example,
   * miniProgressBar is mPKMultiMiniPbBar and pkRank is pkRankTv), so search bind for the ID string
   * when matching a field to the layout XML.
   */
  @NonNull
  public final FontTextView closeIcon;

  @NonNull
  public final RelativeLayout countDownLayout;

  @NonNull
  public final ImageView drawResult;

  @NonNull
  public final SVGAEnableImageView fireIndex;

  @NonNull
  public final FontTextView foldArrow;

  @NonNull
  public final LivePkLeftGradeView leftGrade;

  @NonNull
  public final LiveMultiLeftPlayerPKHeader leftHeader;

  @NonNull
  public final FontTextView leftNum;

  @NonNull
  public final ImageView leftResult;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LivePKProgressBar miniProgressBar;

  @NonNull
  public final RelativeLayout miniProgressLayout;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ImageView panelBackground;

  @NonNull
  public final FontTextView addCharm;

  @NonNull
  public final LivePKProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final LivePkRightGradeView rightGrade;

  @NonNull
  public final LiveMultiRightPlayerPKHeader rightHeader;

  @NonNull
  public final FontTextView rightNum;

  @NonNull
  public final ImageView rightResult;

  @NonNull
  public final LinearLayout ruleView;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final FontTextView timeText;

  @NonNull
  public final ImageView topDecoration;

  @NonNull
  public final ImageView vsIcon;

  @NonNull
  public final SVGAImageView taskSvga;

  @NonNull
  public final ConstraintLayout stageView;

  @NonNull
  public final RelativeLayout pkContainer;

  @NonNull
  public final TextView pkRank;

  @NonNull
  public final FontTextView taskInfo;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final SVGAImageView winFollowSvga;

  /**
   * Only stores references, in the same order as the argument list in bind. Many parameters share
   * a type, such as the two LivePKProgressBar and the several FontTextView and ImageView
   * parameters, so swapping two of them would still compile but would bind the wrong view.
   */
  private LiveMultiPkPanelBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView closeIcon,
      @NonNull RelativeLayout countDownLayout, @NonNull ImageView drawResult,
      @NonNull SVGAEnableImageView fireIndex, @NonNull FontTextView foldArrow,
      @NonNull LivePkLeftGradeView leftGrade, @NonNull LiveMultiLeftPlayerPKHeader leftHeader,
      @NonNull FontTextView leftNum, @NonNull ImageView leftResult, @NonNull MarqueeView marqueeView,
      @NonNull LivePKProgressBar miniProgressBar, @NonNull RelativeLayout miniProgressLayout,
      @NonNull ConstraintLayout panel, @NonNull ImageView panelBackground,
      @NonNull FontTextView addCharm, @NonNull LivePKProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull LivePkRightGradeView rightGrade,
      @NonNull LiveMultiRightPlayerPKHeader rightHeader, @NonNull FontTextView rightNum,
      @NonNull ImageView rightResult, @NonNull LinearLayout ruleView, @NonNull TextView stateText,
      @NonNull FontTextView timeText, @NonNull ImageView topDecoration, @NonNull ImageView vsIcon,
      @NonNull SVGAImageView taskSvga, @NonNull ConstraintLayout stageView,
      @NonNull RelativeLayout pkContainer, @NonNull TextView pkRank, @NonNull FontTextView taskInfo,
      @NonNull TextView taskName, @NonNull SVGAImageView winFollowSvga) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.countDownLayout = countDownLayout;
    this.drawResult = drawResult;
    this.fireIndex = fireIndex;
    this.foldArrow = foldArrow;
    this.leftGrade = leftGrade;
    this.leftHeader = leftHeader;
    this.leftNum = leftNum;
    this.leftResult = leftResult;
    this.marqueeView = marqueeView;
    this.miniProgressBar = miniProgressBar;
    this.miniProgressLayout = miniProgressLayout;
    this.panel = panel;
    this.panelBackground = panelBackground;
    this.addCharm = addCharm;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.rightGrade = rightGrade;
    this.rightHeader = rightHeader;
    this.rightNum = rightNum;
    this.rightResult = rightResult;
    this.ruleView = ruleView;
    this.stateText = stateText;
    this.timeText = timeText;
    this.topDecoration = topDecoration;
    this.vsIcon = vsIcon;
    this.taskSvga = taskSvga;
    this.stageView = stageView;
    this.pkContainer = pkContainer;
    this.pkRank = pkRank;
    this.taskInfo = taskInfo;
    this.taskName = taskName;
    this.winFollowSvga = winFollowSvga;
  }

  /**
   * Returns the layout's root as the RelativeLayout type that bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(87632);
    RelativeLayout root = this.rootView;
    MethodTracer.o(87632);
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached;
   * the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static LiveMultiPkPanelBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(87629);
    LiveMultiPkPanelBinding binding = inflate(inflater, null, false);
    MethodTracer.o(87629);
    return binding;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static LiveMultiPkPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(87630);
    // Passes false so the inflater only uses parent to build layout params. Attaching is done
    // separately below, which lets one inflate call serve both attach modes.
    View root = inflater.inflate(R.layout.live_multi_pk_panel, parent, false);
    // The root is added before bind runs, so if bind then throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveMultiPkPanelBinding binding = bind(root);
    MethodTracer.o(87630);
    return binding;
  }

  /**
   * Accepts any already-inflated view whose tree contains every ID below; findViewById searches
   * rootView and its descendants. rootView itself must be a RelativeLayout.
   */
  @NonNull
  public static LiveMultiPkPanelBinding bind(@NonNull View rootView) {
    MethodTracer.i(87631);
    // name of the first required view that was not found
    String missingId;
    // Each step records the ID name before its lookup, so a break leaves missingId naming the view
    // that was absent. Checks run in this fixed order, and if several views are missing only the
    // earliest is reported. For example, if mPKMultiFoldArrow is absent, the first four lookups
    // succeed, missingId becomes mPKMultiFoldArrow, and the message reads "Missing required view
    // with ID: mPKMultiFoldArrow".
    missingView: {
      missingId = "icClose";
      FontTextView closeIcon = rootView.findViewById(R.id.icClose);
      if (closeIcon == null) {break missingView;}

      missingId = "mPKMultiCountDownLayout";
      RelativeLayout countDownLayout = rootView.findViewById(R.id.mPKMultiCountDownLayout);
      if (countDownLayout == null) {break missingView;}

      missingId = "mPKMultiDrawResult";
      ImageView drawResult = rootView.findViewById(R.id.mPKMultiDrawResult);
      if (drawResult == null) {break missingView;}

      missingId = "mPKMultiFireIndex";
      SVGAEnableImageView fireIndex = rootView.findViewById(R.id.mPKMultiFireIndex);
      if (fireIndex == null) {break missingView;}

      missingId = "mPKMultiFoldArrow";
      FontTextView foldArrow = rootView.findViewById(R.id.mPKMultiFoldArrow);
      if (foldArrow == null) {break missingView;}

      missingId = "mPKMultiLeftGrade";
      LivePkLeftGradeView leftGrade = rootView.findViewById(R.id.mPKMultiLeftGrade);
      if (leftGrade == null) {break missingView;}

      missingId = "mPKMultiLeftHeader";
      LiveMultiLeftPlayerPKHeader leftHeader = rootView.findViewById(R.id.mPKMultiLeftHeader);
      if (leftHeader == null) {break missingView;}

      missingId = "mPKMultiLeftNum";
      FontTextView leftNum = rootView.findViewById(R.id.mPKMultiLeftNum);
      if (leftNum == null) {break missingView;}

      missingId = "mPKMultiLeftResult";
      ImageView leftResult = rootView.findViewById(R.id.mPKMultiLeftResult);
      if (leftResult == null) {break missingView;}

      missingId = "mPKMultiMarqueeView";
      MarqueeView marqueeView = rootView.findViewById(R.id.mPKMultiMarqueeView);
      if (marqueeView == null) {break missingView;}

      missingId = "mPKMultiMiniPbBar";
      LivePKProgressBar miniProgressBar = rootView.findViewById(R.id.mPKMultiMiniPbBar);
      if (miniProgressBar == null) {break missingView;}

      missingId = "mPKMultiMiniPbBarLayout";
      RelativeLayout miniProgressLayout = rootView.findViewById(R.id.mPKMultiMiniPbBarLayout);
      if (miniProgressLayout == null) {break missingView;}

      missingId = "mPKMultiPanel";
      ConstraintLayout panel = rootView.findViewById(R.id.mPKMultiPanel);
      if (panel == null) {break missingView;}

      missingId = "mPKMultiPanelBg";
      ImageView panelBackground = rootView.findViewById(R.id.mPKMultiPanelBg);
      if (panelBackground == null) {break missingView;}

      missingId = "mPKMultiPbAddCharm";
      FontTextView addCharm = rootView.findViewById(R.id.mPKMultiPbAddCharm);
      if (addCharm == null) {break missingView;}

      missingId = "mPKMultiPbBar";
      LivePKProgressBar progressBar = rootView.findViewById(R.id.mPKMultiPbBar);
      if (progressBar == null) {break missingView;}

      missingId = "mPKMultiPbBarLayout";
      RelativeLayout progressLayout = rootView.findViewById(R.id.mPKMultiPbBarLayout);
      if (progressLayout == null) {break missingView;}

      missingId = "mPKMultiRightGrade";
      LivePkRightGradeView rightGrade = rootView.findViewById(R.id.mPKMultiRightGrade);
      if (rightGrade == null) {break missingView;}

      missingId = "mPKMultiRightHeader";
      LiveMultiRightPlayerPKHeader rightHeader = rootView.findViewById(R.id.mPKMultiRightHeader);
      if (rightHeader == null) {break missingView;}

      missingId = "mPKMultiRightNum";
      FontTextView rightNum = rootView.findViewById(R.id.mPKMultiRightNum);
      if (rightNum == null) {break missingView;}

      missingId = "mPKMultiRightResult";
      ImageView rightResult = rootView.findViewById(R.id.mPKMultiRightResult);
      if (rightResult == null) {break missingView;}

      missingId = "mPKMultiRuleView";
      LinearLayout ruleView = rootView.findViewById(R.id.mPKMultiRuleView);
      if (ruleView == null) {break missingView;}

      missingId = "mPKMultiStateText";
      TextView stateText = rootView.findViewById(R.id.mPKMultiStateText);
      if (stateText == null) {break missingView;}

      missingId = "mPKMultiTime";
      FontTextView timeText = rootView.findViewById(R.id.mPKMultiTime);
      if (timeText == null) {break missingView;}

      missingId = "mPKMultiTopDec";
      ImageView topDecoration = rootView.findViewById(R.id.mPKMultiTopDec);
      if (topDecoration == null) {break missingView;}

      missingId = "mPKMultiVSIcon";
      ImageView vsIcon = rootView.findViewById(R.id.mPKMultiVSIcon);
      if (vsIcon == null) {break missingView;}

      missingId = "markTaskSvga";
      SVGAImageView taskSvga = rootView.findViewById(R.id.markTaskSvga);
      if (taskSvga == null) {break missingView;}

      missingId = "multiPkStageView";
      ConstraintLayout stageView = rootView.findViewById(R.id.multiPkStageView);
      if (stageView == null) {break missingView;}

      missingId = "pkContainer";
      RelativeLayout pkContainer = rootView.findViewById(R.id.pkContainer);
      if (pkContainer == null) {break missingView;}

      missingId = "pkRankTv";
      TextView pkRank = rootView.findViewById(R.id.pkRankTv);
      if (pkRank == null) {break missingView;}

      missingId = "taskInfoTV";
      FontTextView taskInfo = rootView.findViewById(R.id.taskInfoTV);
      if (taskInfo == null) {break missingView;}

      missingId = "taskNameTv";
      TextView taskName = rootView.findViewById(R.id.taskNameTv);
      if (taskName == null) {break missingView;}

      missingId = "winFollowSvga";
      SVGAImageView winFollowSvga = rootView.findViewById(R.id.winFollowSvga);
      if (winFollowSvga == null) {break missingView;}

      // The cast runs only after all 33 lookups succeed. A root of another type that holds all the
      // IDs passes every check and then fails here with a ClassCastException.
      LiveMultiPkPanelBinding binding = new LiveMultiPkPanelBinding((RelativeLayout) rootView,
          closeIcon, countDownLayout, drawResult, fireIndex, foldArrow, leftGrade, leftHeader,
          leftNum, leftResult, marqueeView, miniProgressBar, miniProgressLayout, panel,
          panelBackground, addCharm, progressBar, progressLayout, rightGrade, rightHeader, rightNum,
          rightResult, ruleView, stateText, timeText, topDecoration, vsIcon, taskSvga, stageView,
          pkContainer, pkRank, taskInfo, taskName, winFollowSvga);
      // The exit call matches the entry call at the start of the method on the success path.
      MethodTracer.o(87631);
      return binding;
    }
    // Reached only through a break from the labelled block. The exit call runs before the throw,
    // so the MethodTracer pair is closed on the failing path as well.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(87631);
    throw exception;
  }
}
