/*
 * A rounded card that shows one live broadcast: its name, time range, cover, and a look that
 * depends on its state. bind stores the live id, then fills the views from the given Live or, if
 * that is null, from the LiveCache entry for that id. updateState sets the colours, the play
 * animation and the notice text for state 0, 1 or -1. Clicks and "live_state" notifications both
 * read the cache again by the stored id, so they act on the latest cached state rather than the
 * object passed to bind.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundBorderView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;

/**
 * 直播列表项目
 */
public class LiveListItem extends RoundBorderView implements NotificationObserver {

   private ImageView coverImage;//封面
   private ImageView playImage;//播放图标
   private AnimationDrawable playAnimation;//播放动画
   private TextView nameText;//直播间名称
   private TextView playText;
   private TextView timeText;//直播时长，或者时间段
   private TextView playPreText;//直播预告或结束提示
   private RelativeLayout itemLayout;
   private View shadowView;

   //////////////直播id/////////////////////////////////////
   private long liveId;


   public LiveListItem(Context context) {
      this(context, null);
   }

   public LiveListItem(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(context, R.layout.view_live_item, this);
      // The view's own background is made transparent, so only the inflated layout paints the
      // card.
      setBackgroundColor(getResources().getColor(android.R.color.transparent));
      coverImage = (ImageView) findViewById(R.id.item_live_cover);
      playImage = (ImageView) findViewById(R.id.item_live_play_img);
      // The layout must give the play image an AnimationDrawable; otherwise this cast fails during
      // construction.
      playAnimation = (AnimationDrawable) playImage.getDrawable();
      nameText = (TextView) findViewById(R.id.item_live_name);
      playText = (TextView) findViewById(R.id.item_live_play_text);
      timeText = (TextView) findViewById(R.id.item_live_time);
      playPreText = (TextView) findViewById(R.id.item_live_play_pre_text);
      itemLayout = (RelativeLayout) findViewById(R.id.item_live_layout);
      shadowView = findViewById(R.id.item_live_shadow);

      // The handler looks up the live by id when the click happens. If there is no cache entry, it
      // only reports the click timing and does nothing else.
      setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            MethodTracer.i(108457);
            // The elapsed time from here is reported on both exit paths, so the report includes
            // the toast or the activity launch.
            long startTime= SystemClock.elapsedRealtime();
            Live live = LiveCache.getInstance().getLive(liveId);
            if (live == null) {
               CobraClickReport.reportSafely((Object) view, (SystemClock.elapsedRealtime()-startTime),0);
               MethodTracer.o(108457);
               return;
            }
            // Only state -1 is blocked with a toast. Any other state, including the preview state
            // 0, opens the studio screen for this live id.
            if (live.state == -1) {
               ToastUtils.show(getContext(), getResources().getString(R.string.live_status_is_end));
            } else {
               getContext().startActivity(LiveStudioActivity.intentFor(getContext(), liveId));
               UmsAgent.onEvent(getContext(), "EVENT_LIVE_ENTER_RADIO");
            }
            CobraClickReport.reportSafely((Object) view, (SystemClock.elapsedRealtime()-startTime),0);
            MethodTracer.o(108457);
         }
      });
   }

   /**
    * liveId must be assigned before bindView, because bindView falls back to the cache using this
    * field.
    */
   public void bind(long liveId, Live live) {
      MethodTracer.i(84065);
      this.liveId = liveId;
      bindView(live);
      MethodTracer.o(84065);
   }

   private void bindView(Live live) {
      MethodTracer.i(84067);
      // If the caller passes null, the cached entry is used. If neither exists, nothing is updated
      // and the view keeps its previous content.
      if (live == null) {
         live = LiveCache.getInstance().getLive(liveId);
      }

      if (live == null) {
         MethodTracer.o(84067);
         return;
      }

      nameText.setText(live.name);
      timeText.setText(TimeTransUtils.INSTANCE.formatTimeRange(live.startTime, live.endTime, true));

      // Every link of the path to the thumbnail file is checked. When any link is null, no load is
      // started and the cover keeps whatever image it showed before.
      if (live.image != null && live.image.thumb != null && live.image.thumb.file != null) {
         LZImageLoader.getInstance().displayImage(live.image.thumb.file, coverImage);
      }

      updateState(live.state);
      MethodTracer.o(84067);
   }

   /**
    * Only 0, 1 and -1 are handled. Any other value leaves the colours, visibility and animation
    * exactly as they were.
    */
   public void updateState(int state) {
      MethodTracer.i(84066);
      switch (state) {
         //直播预告
         case 0: {
            itemLayout.setBackgroundColor(getResources().getColor(R.color.color_94826f));
            shadowView.setBackgroundDrawable(getResources()
                  .getDrawable(R.drawable.shape_alpha_80_0_0c_94826f_background));
            playImage.setVisibility(GONE);
            // The animation is stopped as well as hidden, so it does not keep running behind a
            // gone image.
            playAnimation.stop();
            playText.setVisibility(GONE);
            playPreText.setVisibility(VISIBLE);
            playPreText.setText(getResources().getString(R.string.live_is_play_pre));
         }
         break;
         //直播中
         case 1: {
            itemLayout.setBackgroundColor(getResources().getColor(R.color.color_b0a59a));
            shadowView.setBackgroundDrawable(getResources()
                  .getDrawable(R.drawable.shape_alpha_80_0_0c_b0a59a_background));
            playImage.setVisibility(VISIBLE);
            playAnimation.start();
            playText.setVisibility(VISIBLE);
            playPreText.setVisibility(GONE);
         }
         break;
         //直播结束
         case -1: {
            // The ended state uses the same colours and layout as the preview state and differs
            // only in the notice string.
            itemLayout.setBackgroundColor(getResources().getColor(R.color.color_94826f));
            shadowView.setBackgroundDrawable(getResources()
                  .getDrawable(R.drawable.shape_alpha_80_0_0c_94826f_background));
            playImage.setVisibility(GONE);
            playAnimation.stop();
            playText.setVisibility(GONE);
            playPreText.setVisibility(VISIBLE);
            playPreText.setText(getResources().getString(R.string.live_status_end));
         }
         break;
      }
      MethodTracer.o(84066);
   }


   /**
    * This override and onDraw only wrap the superclass call with tracer entry and exit markers;
    * drawing itself is unchanged.
    */
   @Override
   public void draw(Canvas canvas) {
      MethodTracer.i(84068);
      super.draw(canvas);
      MethodTracer.o(84068);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      MethodTracer.i(84069);
      super.onDraw(canvas);
      MethodTracer.o(84069);
   }

   @Override
   public Context getObserverContext() {
      MethodTracer.i(84070);
      Context context = getContext();
      MethodTracer.o(84070);
      return context;
   }

   @Override
   public void onNotify(String type, Object data) {
      MethodTracer.i(84071);
      // Other notification types are ignored. The new state is read from the cache, not from the
      // data argument.
      if ("live_state".equals(type)) {
         Live live = LiveCache.getInstance().getLive(liveId);
         if(live==null){
            MethodTracer.o(84071);
            return;
         }
         updateState(live.state);
      }
      MethodTracer.o(84071);
   }
}
