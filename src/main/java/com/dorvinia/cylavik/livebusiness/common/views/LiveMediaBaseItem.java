/*
 * A base list item that holds the page, position, type, ad id, live id, badge text and two jump
 * actions for a live or ad entry. Callers set these through plain setters. getAction returns the
 * explicit action when present and falls back to the original one. reportAdEvent looks up the ad
 * by id in AdCache and dispatches an AdReportEvent carrying the event code and the ad's request
 * data. When the ad is not cached, nothing is sent.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.cache.AdCache;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.Advertisement;
import com.dorvinia.cylavik.common.netwoker.scenes.AdReportEvent;
import com.dorvinia.cylavik.dispatch.EventDispatcher;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveMediaBaseItem extends RelativeLayout {

   protected int page;
   protected int position;
   protected int type;

   /**
    * 广告的Id
    */
   protected long adId;
   /**
    * 直播的Id
    */
   protected long liveId;

   /**
    * 角标
    */
   protected String badgeText;
   /**
    * 跳转
    */
   private Action action;

   /**
    * 原始跳转
    */
   private Action originAction;



   public LiveMediaBaseItem(Context context) {
      super(context);
   }

   /**
    * Only this constructor applies the selector background; the context-only constructor leaves
    * the default background.
    */
   public LiveMediaBaseItem(Context context, AttributeSet attrs) {
      super(context, attrs);
      setBackgroundResource(R.drawable.lizhi_list_item_selector);

   }

   public long getAdId() {
      return adId;
   }


   public void setBadgeText(String badgeText) {
      this.badgeText = badgeText;
   }


   public void setType(int type) {
      this.type = type;
   }

   public int getType() {
      return type;
   }

   public void setLiveId(long liveId) {
      this.liveId = liveId;
   }

   public long getLiveId() {
      return liveId;
   }

   public void setPage(int page) {
      this.page = page;
   }

   public int getPage() {
      return page;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public int getPosition() {
      return position;
   }

   public void setOriginAction(Action originAction) {
      this.originAction = originAction;
   }

   public void setAction(Action action) {
      this.action = action;
   }

   /**
    * Example: with only originAction set, it is returned; once setAction receives a non-null
    * action, that action wins.
    */
   public Action getAction() {
      return action == null ? originAction : action;
   }

   /**
    * 广告事件上报
    */
   public void reportAdEvent(int event) {
      MethodTracer.i(106912);
      // adId has no setter in this class, so it stays 0 unless code with field access assigns it.
      Advertisement advertisement = AdCache.getInstance().getAd(getAdId());
      if (advertisement != null) {
         AdReportEvent reportEvent = new AdReportEvent(
               getAdId(),
               event,
               1,
               advertisement.mAdRequestData);
         EventDispatcher.getInstance().dispatch(reportEvent);
      }
      MethodTracer.o(106912);
   }
}
