/*
 * Shows one live-room card (cover, name, listener total, seat count and badge) and handles taps on
 * it. bind stores the card and listener and then fills the badge and info views; a card without
 * live data is ignored, and the previous content stays in place. A tap on an unbound or
 * placeholder card only reports the click. Otherwise the listener is told first, and the live
 * studio opens only when the card is live with a positive liveId.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 直播间卡片单元格
 */
public class LiveHomeCardItem extends RelativeLayout {

  public interface LiveCardItemListener{
    /**
     * 直播间卡片点击
     * @param position
     * @param liveMediaCard
     */
    void onItemClicked(int position, LiveMediaCard liveMediaCard);
  }

  /**
   * Card last accepted by bind. It is null until then, and the click handler treats that like a
   * placeholder.
   */
  private LiveMediaCard liveMediaCard;
  public ImageView coverImage;//封面
  private TextView nameView;//直播名
  private TextView hotView;
  private TextView listenerCountView;//连麦数
  private TextView badgeView;//角标
  private ImageLoaderOptions imageOptions;
  private LiveCardItemListener listener;
  /**
   * Index passed to the listener on a tap; it stays 0 until setPosition is called.
   */
  private int position;


  public LiveHomeCardItem(Context context) {
    this(context, null);
  }

  public LiveHomeCardItem(Context context, AttributeSet attrs) {
    this(context, attrs,  -1);
  }

  /**
   * Inflation must come before initViews so that its findViewById calls find the children of
   * view_live_home_card_item.
   */
  public LiveHomeCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
    inflate(context, R.layout.view_live_home_card_item, this);
    initViews();
  }

  private void init() {
  }

  private void initViews() {
    MethodTracer.i(63867);
    coverImage = findViewById(R.id.iv_live_room_pic_bg);
    badgeView = findViewById(R.id.tv_live_room_badge);
    nameView = findViewById(R.id.tv_live_room_name);
    hotView = findViewById(R.id.tv_live_hot);
    listenerCountView = findViewById(R.id.tv_live_listenter_num);

    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        MethodTracer.i(108480);
        // Records how long the handler ran, which is passed to the click report.
        long time =SystemClock.elapsedRealtime();
        if (liveMediaCard == null || liveMediaCard.isHoldPosition) {//占位为不可点击态
          CobraClickReport.report(v, SystemClock.elapsedRealtime() - time,0);
          MethodTracer.o(108480);
          return;
        }
        if (listener != null) {
          listener.onItemClicked(position, liveMediaCard);
        }
        // The listener above is notified even for cards that are not live; only starting the
        // studio depends on the live state and id.
        if (liveMediaCard.isLive() && liveMediaCard.liveId > 0) {
          ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(getContext(), liveMediaCard.liveId, 0, 0, "", "", "");
        }
        CobraClickReport.report(v, SystemClock.elapsedRealtime() - time,0);
        MethodTracer.o(108480);
      }
    });
    MethodTracer.o(63867);
  }

  private void updateLiveInfo() {
    MethodTracer.i(63870);
    if (null == liveMediaCard || null == liveMediaCard.live) {
      MethodTracer.o(63870);
      return;
    }
    try {
      loadCover(liveMediaCard.live.image);
      // The seat count is shown as the number followed by a localized suffix, so 3 becomes "3"
      // plus home_live_card_link_tip. Zero or less hides it with INVISIBLE, which keeps its layout
      // space.
      if (liveMediaCard.live.seatNum > 0) {
        listenerCountView.setVisibility(VISIBLE);
        listenerCountView.setText(liveMediaCard.live.seatNum + getResources().getString(R.string.home_live_card_link_tip));
      } else {
        listenerCountView.setVisibility(INVISIBLE);
      }
      nameView.setText(liveMediaCard.live.name == null ? "" : liveMediaCard.live.name);
      hotView.setText(liveMediaCard.live.totalListeners + "");
    } catch (Exception e) {
      Logz.e(e);
    }
    MethodTracer.o(63870);
  }

  private void updateBadge() {
    MethodTracer.i(63869);
    if (null == liveMediaCard || null == liveMediaCard.live) {
      MethodTracer.o(63869);
      return;
    }
    // An empty or null badgeText hides the badge but keeps its space, so the name and other views
    // do not move between cards.
    if (!TextUtils.isEmpty(liveMediaCard.badgeText)) {
      badgeView.setVisibility(VISIBLE);
      badgeView.setText(liveMediaCard.badgeText);
    } else {
      badgeView.setVisibility(INVISIBLE);
    }
    MethodTracer.o(63869);
  }

  public void setLiveCardItemListener(LiveCardItemListener listener){
      // A null listener is ignored here, while bind overwrites the listener even with null.
      if (listener == null) {
          return;
      }
      this.listener = listener;
  }


  public void setPosition(int position){
      this.position = position;
  }


  public void bind(LiveMediaCard liveMediaCard, LiveCardItemListener listener){
    MethodTracer.i(63868);
    if (null == liveMediaCard || null == liveMediaCard.live) {
      MethodTracer.o(63868);
      return;
    }
    // The listener is replaced on every accepted bind, so the listener from the previous binding
    // is dropped.
    this.liveMediaCard = liveMediaCard;
    this.listener = listener;
    updateBadge();
    updateLiveInfo();
    MethodTracer.o(63868);
  }

  //设置封面图
  private void loadCover(String image){
      MethodTracer.i(63871);
      // The options are built once per card item and reused, with cross-fade on and a corner
      // radius of 8dp converted to pixels.
      if (null == imageOptions) {
          imageOptions = new ImageLoaderOptions.Builder().enableCrossFade().setRadius(DensityUtils.dpToPx(8f)).build();
      }
    LZImageLoader.getInstance().displayImage(image, coverImage, imageOptions);
    MethodTracer.o(63871);
  }
}
