/*
 * Turns a caller-owned list of TrendListItemBean into feed rows: trend cards, an ad card, a follow
 * bar, an editor bar, a recommend footer, a new-message header and a live insert row.
 * getItemViewType maps each bean to a layout code, createItemViewHolder builds the view for that
 * code, and bindViewHolder computes the code again and passes the bean's data to the holder method
 * for that row kind. For beans of type 14 the code comes from their data: trend content picks a
 * card layout from its card type or forward settings, and ad data picks the ad card. Listeners and
 * the tab value set on the adapter are pushed into card views at bind time.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.adapters;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items.TrendInsertLiveItemView;
import com.dorvinia.cylavik.activebusiness.trend.views.items.BaseTrendCardItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardForwardItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardImageAndTextItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardItemFooter;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardPlaylistItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardProgramItem;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardAdView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEditorBarView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendFollowTopBarView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendNewMessageBarProvider;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdWrapper;
import com.dorvinia.cylavik.common.base.models.bean.live.InsertLiveCardList;
import com.dorvinia.cylavik.core.model.trend.TrendFollowTopBarData;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.core.model.trend.TrendMessageCount;
import com.dorvinia.cylavik.core.model.trend.TrendFeedData;
import com.dorvinia.cylavik.activebusiness.trend.models.bean.TrendListItemBean;
import com.dorvinia.cylavik.common.base.views.widget.holder.MessageBarViewHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

public class TrendListAdapter extends RecyclerView.Adapter {
  /**
   * Held by reference, so the owner edits this list and notifies the adapter; nothing here copies
   * or changes it.
   */
  private List<TrendListItemBean> items;
  private final Context context;
  private BaseTrendCardItem.TrendCardItemListener trendCardItemListener;
  private TrendCardItemFooter.TrendCardItemFooterListener footerListener;
  private BaseTrendCardItem.TrendCardItemHeaderListener headerListener;
  private TrendCardAdView.TrendCardAdViewListener adViewListener;
  private TrendNewMessageBarProvider.TrendNewMessageBarListener newMessageBarListener;
  /**
   * Tab value copied onto every card and ad view at bind time.
   */
  private int cobubTab;

  public TrendListAdapter(Context context, List<TrendListItemBean> items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public ListItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = null;
    switch (viewType) {
      // Codes come in pairs that share one view class: 1 and 2 use the image-text card, 3 and 4
      // the program card; the second code of each pair differs only in the style passed at bind.
      case 1:
      case 2:
        TrendCardImageAndTextItem trendCardImageAndTextItem =
            new TrendCardImageAndTextItem(context);
        itemView = trendCardImageAndTextItem;
        break;

      case 3:
      case 4:
        TrendCardProgramItem trendCardProgramItem = new TrendCardProgramItem(context);
        itemView = trendCardProgramItem;
        break;
      case 5:
        TrendCardPlaylistItem trendCardPlaylistItem = new TrendCardPlaylistItem(context);
        itemView = trendCardPlaylistItem;
        break;
      case 6:
        TrendCardForwardItem trendCardForwardItem = new TrendCardForwardItem(context);
        itemView = trendCardForwardItem;
        break;
      // Code 7 serves both a feed entry carrying only an ad and a bare ad wrapper.
      case 7:
        TrendCardAdView trendCardAdView = new TrendCardAdView(context);
        itemView = trendCardAdView;
        break;
      case 10:
        TrendFollowTopBarView trendCardHeaderFollow = new TrendFollowTopBarView(context);
        itemView = trendCardHeaderFollow;
        break;
      case 11:
        TrendEditorBarView trendEditorBarView = new TrendEditorBarView(context);
        itemView = trendEditorBarView;
        break;
      case 12:
        // Inflated against parent without attaching, so the root's layout parameters come from the
        // RecyclerView.
        itemView = LayoutInflater.from(context)
            .inflate(R.layout.trend_list_recommend_footer, parent, false);
        break;
      case 13:
        itemView = LayoutInflater.from(context).inflate(R.layout.trend_list_header_remind, parent, false);
        break;
      case 15:
        itemView = new TrendInsertLiveItemView(context);
        break;
      // An unknown view type gets an empty view, which the bind step leaves as it is.
      default:
        itemView = new View(context);
        break;
    }
    return new ListItemViewHolder(itemView);
  }

  /**
   * 通过数据类型返回具体的ViewType
   */
  @Override public int getItemViewType(int position) {
    // A bean type other than 14 is used as the view code unchanged.
    TrendListItemBean trendListItemBean = items.get(position);
    int viewType = trendListItemBean.type;
    int style = 0;
    TrendCacheItem cacheItem = null;
    TrendFeedData feedData = null;
    // Type 14 starts at 0, which maps to the empty default view when nothing below chooses a card.
    if (trendListItemBean.type == 14) {
      viewType = 0;
      if (trendListItemBean.data instanceof TrendFeedData) {
        feedData = (TrendFeedData) trendListItemBean.data;
        style = feedData.style;
        cacheItem = feedData.trend;
        // A feed entry without a trend but with an ad becomes the ad card.
        if (cacheItem == null && feedData.adWrapper != null) {
          viewType = 7;
        }
      } else if (trendListItemBean.data instanceof ThirdAdWrapper) {
        viewType = 7;
      } else if (trendListItemBean.data instanceof TrendCacheItem) {
        cacheItem = (TrendCacheItem) trendListItemBean.data;
      }

      // style stays 0 unless it came from feed data, so the style 2 branch always has a non-null
      // feedData. Example: a style 0 entry whose trend has cardType 3 maps to 6, the forward card.
      if (style == 0 && cacheItem != null) {
        viewType = getCardLayoutType(cacheItem);
      } else if (style == 2 && feedData.forwardInfo != null && feedData.trend != null) {
        //如果不是纯转发 只是展示类型改变，按原始卡片样式
        if (feedData.forwardInfo.forwardType == 0) {
          // Forward type 0 shows the trend with the layout of its own card type.
          viewType = getCardLayoutType(feedData.trend);
        } else {
          // For other forward types, bit 2 of the flag picks a card by whether the trend has a
          // program: flag 3 gives 4 with a program and 2 without one; with that bit clear the code
          // stays 0.
          if ((feedData.flag & 2) != 0) {
            viewType =
                (cacheItem != null && cacheItem.program != null)
                    ? 4
                    : 2;
          }
        }
      }
    }
    return viewType;
  }

  /**
   * Maps a card type to a layout code: 0 to 1; 1, 2 and 5 to 3; 3 to 6; 6 to 5. Any other type
   * gives 4 when a program is attached and 2 otherwise.
   */
  private int getCardLayoutType(TrendCacheItem cacheItem) {
    int layoutType;
    switch (cacheItem.cardType) {
      case 0: //image-text
        layoutType = 1;
        break;
      case 1: //program单电台
      case 2: //program多电台
      case 5: //有声图文
        layoutType = 3;
        break;
      case 3: //forward
        layoutType = 6;
        break;
      case 6: //playlist
        layoutType = 5;
        break;
      default:
        layoutType =
            (cacheItem.program != null)
                ? 4
                : 2;
    }
    return layoutType;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Every holder created here is a ListItemViewHolder, which is a MessageBarViewHolder, so the
    // cast holds for this adapter's own holders.
    this.bindViewHolder((MessageBarViewHolder) holder, position);
  }

  public void bindViewHolder(MessageBarViewHolder holder, int position) {
    Logger.debug("onBindViewHolder holder=%s,position=%s", holder, position);
    // Positions outside the list return without binding and leave the view as it was.
    if (items == null || items.size() <= 0 || position >= items.size()) {
      return;
    }
    TrendListItemBean trendListItemBean = items.get(position);
    // Recomputed from the same bean, so it equals the code createItemViewHolder saw as long as the
    // bean has not changed in between.
    int viewType = getItemViewType(position);

    if (holder instanceof ListItemViewHolder) {
      ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
      // Codes 0, 11 and 12, and any unknown code, take no data and are left as created.
      switch (viewType) {
        // These codes bind with the default style 4 through the two-argument overloads.
        case 1:
        case 3:
        case 5:
        case 6:
          if (trendListItemBean.data instanceof TrendFeedData) {
            viewHolder.bindFeed((TrendFeedData) trendListItemBean.data, position);
          } else if (trendListItemBean.data instanceof TrendCacheItem) {
            viewHolder.bindCard((TrendCacheItem) trendListItemBean.data, position);
          }
          break;
        // Codes 2 and 4 reuse the same card classes but bind with style 6.
        case 2:
        case 4:
          if (trendListItemBean.data instanceof TrendFeedData) {
            viewHolder.bindFeed(
                (TrendFeedData) trendListItemBean.data,
                position,
                6);
          } else if (trendListItemBean.data instanceof TrendCacheItem) {
            viewHolder.bindCard(
                (TrendCacheItem) trendListItemBean.data,
                position,
                6);
          }
          break;
        // A feed entry supplies its own ad wrapper, and a bare wrapper is bound directly.
        case 7:
          if (trendListItemBean.data instanceof TrendFeedData
              && ((TrendFeedData) trendListItemBean.data).adWrapper != null) {
            viewHolder.bindAdCard(((TrendFeedData) trendListItemBean.data).adWrapper, position);
          } else if (trendListItemBean.data instanceof ThirdAdWrapper) {
            viewHolder.bindAdCard((ThirdAdWrapper) trendListItemBean.data, position);
          }
          break;
        case 10:
          if (trendListItemBean.data instanceof TrendFollowTopBarData) {
            viewHolder.bindFollowTopBar((TrendFollowTopBarData) trendListItemBean.data, position);
          }
          break;
        case 13:
          if(trendListItemBean.data instanceof TrendMessageCount) {
            viewHolder.bindMessageCount((TrendMessageCount) trendListItemBean.data);
          }
          break;
        case 15:
          if(trendListItemBean.data instanceof InsertLiveCardList){
             viewHolder.bindInsertLive((InsertLiveCardList) trendListItemBean.data);
          }
          break;
        default:
          break;
      }
    }
  }

  class ListItemViewHolder extends MessageBarViewHolder {

    ListItemViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    void bindCard(@NonNull TrendCacheItem trendCacheItem, int position) {
      bindCard(trendCacheItem, position, 4);
    }

    void bindInsertLive(@NonNull InsertLiveCardList list) {
      TrendInsertLiveItemView itemView = (TrendInsertLiveItemView) this.itemView;
      itemView.setData(list);
    }

    void bindCard(@NonNull TrendCacheItem trendCacheItem, int position, int style) {
      // Listeners, tab and style are assigned on each bind, so setter changes on the adapter reach
      // recycled cards at their next bind.
      BaseTrendCardItem itemView = (BaseTrendCardItem) this.itemView;
      if (itemView != null) {
        itemView.setTrendCardItemListener(trendCardItemListener);
        itemView.setTrendCardItemHeaderListener(headerListener);
        itemView.setTrendCardItemFooterListener(footerListener);
        itemView.setCobubTab(cobubTab);
        itemView.setStyle(style);
        itemView.setTrendData(position, trendCacheItem);
      }
    }

    void bindFeed(@NonNull TrendFeedData trendFeedData, int position) {
      bindFeed(trendFeedData, position, 4);
    }

    /**
     * Same as bindCard, except that the feed entry goes to setCardData instead of setTrendData.
     */
    void bindFeed(@NonNull TrendFeedData trendFeedData, int position, int style) {
      BaseTrendCardItem itemView = (BaseTrendCardItem) this.itemView;
      if (itemView != null) {
        itemView.setTrendCardItemListener(trendCardItemListener);
        itemView.setTrendCardItemHeaderListener(headerListener);
        itemView.setTrendCardItemFooterListener(footerListener);
        itemView.setCobubTab(cobubTab);
        itemView.setStyle(style);
        itemView.setCardData(position, trendFeedData);
      }
    }

    /**
     * The cast relies on this view having been created for code 7.
     */
    void bindAdCard(@NonNull ThirdAdWrapper adWrapper, int position) {
      TrendCardAdView itemView = (TrendCardAdView) this.itemView;
      itemView.setCobubTab(cobubTab);
      itemView.setAdData(position, adWrapper);
      itemView.setTrendCardAdViewListener(adViewListener);
    }

    void bindFollowTopBar(TrendFollowTopBarData trendFollowBarBean, int position) {
      ((TrendFollowTopBarView) this.itemView).updateTrends(position, trendFollowBarBean);
    }

    void bindMessageCount(TrendMessageCount trendMessageCount) {
      TextView textView = itemView.findViewById(R.id.tv_message_count);
      // Counts above 99 show as 99+: 150 gives 99+, and 7 gives 7.
      String countString = trendMessageCount.count > 99 ? "99+": "" + trendMessageCount.count;
      // A zero count hides the badge; any other count shows it with its badge background at normal
      // scale.
      if (trendMessageCount.count != 0) {
        textView.setBackgroundResource(R.drawable.shape_bg_fe5353_8);
        textView.setScaleX(1.0f);
        textView.setScaleY(1.0f);
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(countString));
      }
      else {
        textView.setVisibility(View.GONE);
      }
      // newMessageBarListener is read at click time, so a listener set after binding still
      // receives clicks.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          if (newMessageBarListener != null) {
            newMessageBarListener.onItemClick();
          }
          NBSActionInstrumentation.onClickEventExit();;
        }
      });
    }
  }

  public interface ImageSelectListener {
    void onImageSelected();
  }

  /**
   * The setters only store the reference; views already bound keep the old one until they are
   * bound again.
   */
  public void setTrendCardItemListener(BaseTrendCardItem.TrendCardItemListener listener) {
    this.trendCardItemListener = listener;
  }

  public void setFooterListener(TrendCardItemFooter.TrendCardItemFooterListener footerListener) {
    this.footerListener = footerListener;
  }

  public void setHeaderListener(BaseTrendCardItem.TrendCardItemHeaderListener headerListener) {
    this.headerListener = headerListener;
  }

  public void setAdViewListener(TrendCardAdView.TrendCardAdViewListener adViewListener) {
    this.adViewListener = adViewListener;
  }

  public void setNewMessageBarListener(
      TrendNewMessageBarProvider.TrendNewMessageBarListener newMessageBarListener) {
    this.newMessageBarListener = newMessageBarListener;
  }
}
