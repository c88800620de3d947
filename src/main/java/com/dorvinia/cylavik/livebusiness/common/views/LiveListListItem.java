/*
 * A list row for one live program that shows a cover, the user's avatar and name, a description,
 * and a status area. The status area shows ended, a preview time, or live with a listener count
 * and a spectrum animation. bind fills every field and view. updateChildView, the
 * LiveProgramsGroupContainer callback, refreshes only the description and status, and only when
 * the live id matches. The last state, listener count and times are kept in fields:
 * onDetachedFromWindow stops the animation and sets pendingRebind, and onAttachedToWindow then
 * reapplies that status. A click forwards the live and program ids to the listener given in bind
 * and posts a page-click event with position, live id and page id.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.expression.ExpressionHelper;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.models.image.ImageOptions;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.EventStats;
import com.dorvinia.cylavik.livebusiness.common.views.items.MySubsLiveListItem;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveProgramsGroupContainer;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * Acts as an update listener of the programs container, so status changes can reach a row that is
 * already bound without a full bind.
 */
public class LiveListListItem extends FrameLayout implements LiveProgramsGroupContainer.OnUpdateListener {

   private ImageView coverImage;
   private UserIconHollowImageView userIcon;
   private TextView userName;
   private TextView describeView;

   private LinearLayout infoLayout;
   private LinearLayout stateLayout;
   private TextView listenersNum;
   private TextView stateText;
   private TextView playingText;
   private TextView listenersIcon;
   private VectorDrawableImageView playingImage;

   private String userNameText;
   private String userAvatarUrl;
   private String describe;

   private long liveId;
   private long programId;
   private String subtitle;

   private int pageId;

   private long startTime;
   private long endTime;

   private int state;
   private int listenerCount;

   private int position;//列表位置

   /**
    * Set on detach and cleared on the next attach, so the status is reapplied at most once per
    * reattachment.
    */
   private boolean pendingRebind = false;

   private MySubsLiveListItem.OnLiveClickListener clickListener;

   public LiveListListItem(Context context) {
      this(context, null);
   }

   public LiveListListItem(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LiveListListItem(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The height is fixed at 119dp converted to pixels. The parameters are LinearLayout ones,
      // the type a LinearLayout parent expects.
      setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 119.0f)));
      inflate(context, R.layout.view_live_list_item, this);
      int paddingSize = DensityUtils.dpToPx(context, 8.0f);
      // Bottom padding is twice the top padding: with 8dp that gives 8dp above and 16dp below the
      // content.
      setPadding(0, paddingSize, 0, paddingSize * 2);
      initViews();
   }

   public long getLiveId() {
      return liveId;
   }


   public int getPageId() {
      return pageId;
   }

   public int getPosition() {
      return position;
   }

   @Override
   protected void onAttachedToWindow() {
      MethodTracer.i(102408);
      super.onAttachedToWindow();
      // Reapplying the stored status restarts the spectrum animation when the state is 1, because
      // detaching stopped it.
      if (pendingRebind) {
         pendingRebind = false;
         updateState(state, listenerCount, startTime, endTime);
      }
      MethodTracer.o(102408);
   }

   @Override
   protected void onDetachedFromWindow() {
      MethodTracer.i(102409);
      super.onDetachedFromWindow();
      // The animation is stopped so it does not run while the row is off the window; pendingRebind
      // marks that the status must be restored.
      playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
      pendingRebind = true;
      MethodTracer.o(102409);
   }

   @Override
   public void updateChildView(long liveId, String subTitle, int state, long startTime, long endTime, int listener) {
      MethodTracer.i(102411);
      // Calls for any other live id are ignored, so the callback can be offered to rows that show
      // different lives.
      if (liveId == this.liveId) {
         bindInfo(subTitle, state, startTime, endTime, listener);
      }
      MethodTracer.o(102411);
   }

   private void initViews() {
      MethodTracer.i(102404);
      coverImage = (ImageView) findViewById(R.id.subs_live_img_cover);
      userIcon = (UserIconHollowImageView) findViewById(R.id.subs_live_user_cover);
      userName = (TextView) findViewById(R.id.subs_live_user_name);
      describeView = (TextView) findViewById(R.id.subs_live_user_describe);

      infoLayout = (LinearLayout) findViewById(R.id.subs_live_info_layout);
      stateLayout = (LinearLayout) findViewById(R.id.subs_live_state_layout);
      listenersNum = (TextView) findViewById(R.id.subs_live_listeners_num);
      stateText = (TextView) findViewById(R.id.subs_live_state_tv);
      playingText = (TextView) findViewById(R.id.subs_live_playing_tv);
      listenersIcon = (TextView) findViewById(R.id.subs_live_listeners_icofont);
      playingImage = (VectorDrawableImageView) findViewById(R.id.subs_live_playing_img);

      setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            MethodTracer.i(89433);
            long startTime = SystemClock.elapsedRealtime();
            // Without a listener set by bind, the click posts no event and only the timing report
            // runs.
            if (clickListener != null) {
               clickListener.onClickListener(liveId, programId, 0);
               EventStats.postEvent(getContext(),
                     "EVENT_PAGE_LIVE_CLICK",
                     position,
                     liveId,
                     pageId);
            }
            CobraClickReport.reportSafely((Object) view, (SystemClock.elapsedRealtime() - startTime), 0);
            MethodTracer.o(89433);
         }
      });
      MethodTracer.o(102404);
   }

   /**
    * Only the description and status change here. Name, avatar, program id and click listener keep
    * their bound values, and the subtitle replaces the stored describe text.
    */
   private void bindInfo(String subTitle, int state, long startTime, long endTime, int listeners) {
      MethodTracer.i(102405);
      this.describe = subTitle;
      this.state = state;
      this.listenerCount = listeners;
      this.startTime = startTime;
      this.endTime = endTime;
      // getExpressionString builds a spannable; toString keeps only its plain text, so any spans
      // are dropped from the description.
      describeView.setText(ExpressionHelper.expressionHolder.expressionManager.getExpressionString(subTitle).toString());
      updateState(state, listeners, startTime, endTime);
      MethodTracer.o(102405);
   }

   public void bind(int pageId, long liveId, long programId, String subtitle, String describe, int state, int listeners,
                    String userName, String userImage,
                    long startTime, long endTime, int position, MySubsLiveListItem.OnLiveClickListener clickListener) {
      MethodTracer.i(102406);
      this.pageId = pageId;
      this.liveId = liveId;
      this.programId = programId;
      this.subtitle = subtitle;
      this.describe = describe;
      this.userNameText = userName;
      this.userAvatarUrl = userImage;
      this.state = state;
      this.listenerCount = listeners;
      this.startTime = startTime;
      this.endTime = endTime;
      this.position = position;
      this.clickListener = clickListener;
      // The avatar URL is also loaded into the cover image. A null or empty URL skips the load, so
      // the cover keeps the previous picture.
      if (!StringUtils.isEmpty(userImage)) {
         LZImageLoader.getInstance().displayImage(userImage, coverImage, ImageOptions.displayOptions);
      }
      // A null user name leaves this builder empty, so the name view is cleared instead of keeping
      // old text.
      SpannableStringBuilder userNameSpanable = new SpannableStringBuilder();
      if (userName != null) {
         userNameSpanable = ExpressionHelper.expressionHolder.expressionManager.getExpressionString(userName);
      }
      this.userName.setText(userNameSpanable);
      this.userIcon.setUserUrl(userImage);
      this.describeView.setText(ExpressionHelper.expressionHolder.expressionManager.getExpressionString(describe).toString());
      updateState(state, listeners, startTime, endTime);
      MethodTracer.o(102406);
   }

   private void updateState(int state, int listeners, long startTime, long endTime) {
      MethodTracer.i(102407);
      // -2 and -1 both show the ended state with a count. 0 shows the formatted preview time and
      // hides the count. 1 shows the live layout. Each of these cases stops the animation except
      // 1.
      switch (state) {
         case -2:
         case -1: {
            stateLayout.setVisibility(GONE);
            infoLayout.setVisibility(VISIBLE);
            stateText.setVisibility(VISIBLE);
            listenersIcon.setVisibility(VISIBLE);
            listenersNum.setVisibility(VISIBLE);
            stateText.setText("直播结束");
            listenersNum.setText(StringUtils.formatCount(listeners) + "人");
            playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
         }
         break;
         case 0: {
            stateLayout.setVisibility(GONE);
            infoLayout.setVisibility(VISIBLE);
            stateText.setVisibility(VISIBLE);
            String time = TimerUtil.formatLiveTime(startTime, endTime);
            stateText.setText("预告: " + time);
            listenersIcon.setVisibility(GONE);
            listenersNum.setVisibility(GONE);
            playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
         }
         break;
         case 1: {
            stateLayout.setVisibility(VISIBLE);
            infoLayout.setVisibility(VISIBLE);
            stateText.setVisibility(GONE);
            listenersIcon.setVisibility(VISIBLE);
            listenersNum.setVisibility(VISIBLE);
            playingText.setText("正在直播");
            // Starting the animation is deferred to the next pre-draw, when the image is laid out.
            // The listener removes itself so it fires once, and returning false cancels that
            // single draw pass.
            playingImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
               @Override
               public boolean onPreDraw() {
                  MethodTracer.i(102694);
                  playingImage.getViewTreeObserver().removeOnPreDrawListener(this);
                  playingImage.startAnim(R.drawable.playing_spectrum_vector_anim_16);
                  MethodTracer.o(102694);
                  return false;
               }
            });
            listenersNum.setText(StringUtils.formatCount(listeners) + "人");
         }
         break;
         // Unknown states hide the info layout but leave stateLayout's visibility as it was.
         default: {
            infoLayout.setVisibility(GONE);
            playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
         }
         break;
      }
      MethodTracer.o(102407);
   }

   /**
    * top and bottom are screen y coordinates, and overlap counts at the edges. Example: a row at
    * y=900 with top=0 and bottom=900 is visible because 900 <= 900.
    */
   public boolean isVisibleOnScreen(int top, int bottom) {
      MethodTracer.i(102410);
      int[] location = new int[2];
      getLocationOnScreen(location);
      boolean visible = ((location[1] + getHeight() >= top) && (location[1] <= bottom));
      MethodTracer.o(102410);
      return visible;
   }
}
