/*
 * Renders one trend entry as a vertical card made of a header, a content block and a footer.
 * renderView stores the position and item, passes them to the footer, then renderContent picks one
 * content ViewStub from trendInfo.type, inflates it on first use and reuses the cached view
 * afterwards, and finally renders the header and the footer. Types 5 and 6 get the share header
 * and every other type gets the normal header. While attached, the item listens on the default
 * EventBus for LikeEvents about its own trend and redraws the footer. Clicks on a forwarded card's
 * original are passed up through TrendInfoItemListener.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.event.LikeEvent;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardForwardView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardImageAndTextView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardPlaylistView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardProgramView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendInfoItem extends LinearLayout {
  /**
   * Set by renderView and read by the click listeners and onLikeEvent, so those paths expect
   * renderView to have run first.
   */
  private TrendCacheItem trendInfo;
  /**
   * Adapter position handed to the content binders and reported back through
   * TrendInfoItemListener.onOriginClick.
   */
  private int position;

  @BindView(R.id.trend_info_item_header_normal)
  ViewStub mHeaderNormalStub;

  @BindView(R.id.trend_info_item_header_share)
  ViewStub mHeaderShareStub;

  @BindView(R.id.trend_info_item_content_image_text)
  ViewStub mImageTextStub;

  @BindView(R.id.trend_info_item_content_program)
  ViewStub mProgramStub;

  @BindView(R.id.trend_card_item_content_forward)
  ViewStub mForwardStub;

  @BindView(R.id.trend_info_item_content_playlist)
  ViewStub mPlaylistStub;

  @BindView(R.id.trend_card_item_footer)
  TrendCardItemFooter mTrendCardItemFooter;

  /**
   * These cached views stay null until their ViewStub is first inflated, and the same instance is
   * reused on every later render.
   */
  private TrendInfoItemHeader headerNormal;

  private TrendInfoItemShareHeader headerShare;

  private TrendCardImageAndTextView imageTextView;

  private TrendCardProgramView programView;

  private TrendCardPlaylistView playlistView;

  private TrendCardForwardView forwardView;

  private TrendInfoItemListener listener;


  /**
   * Reports a picture click with the trend id and tab value 3. The clicked picture's position is
   * not used.
   */
  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      NBSActionInstrumentation.onItemClickEnter(view, position, this);
      EventReporter.reportTrendEvent(TrendInfoItem.this.getContext(), "EVENT_MOMENT_PICTURE_CLICK", trendInfo.id, 3);
      NBSActionInstrumentation.onItemClickExit();
    }
  };

  /**
   * The footer is bound in the constructor, so this call works straight after construction.
   */
  public void setTrendCardItemFooterListener(TrendCardItemFooter.TrendCardItemFooterListener listener) {
    if (mTrendCardItemFooter != null) {
      mTrendCardItemFooter.setTrendCardItemFooterListener(listener);
    }
  }

  public void setTrendInfoItemListener(TrendInfoItemListener listener) {
    this.listener = listener;
  }

  public TrendInfoItem(Context context) {
    this(context, null);
  }

  /**
   * Both constructors end here, so the layout is inflated and bound before any setter or render
   * call.
   */
  public TrendInfoItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    initView();
  }

  /**
   * ButterKnife.bind must follow inflate because the bound views are children of the layout that
   * inflate has just added.
   */
  protected void initView() {
    inflate(getContext(), R.layout.view_trend_info_item, this);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setOrientation(VERTICAL);
    ButterKnife.bind(this);
  }

  /**
   * The four content stubs are hidden first so that a recycled item does not keep showing the
   * previous type. Types map as follows: 0 is image-text, 1, 2 and 5 are program, 6 is playlist
   * and 3 is forward. Any other type shows program when program is set, and image-text otherwise.
   * For example, type 4 with a null program goes to imageTextView.bindTrendItem(trendInfo, 6).
   */
  private void renderContent() {
    if (null != trendInfo) {
      // Once a stub has been inflated, ViewStub.setVisibility acts on the inflated view, which is
      // how content shown by an earlier render gets hidden.
      mImageTextStub.setVisibility(View.GONE);
      mProgramStub.setVisibility(View.GONE);
      mForwardStub.setVisibility(View.GONE);
      mPlaylistStub.setVisibility(View.GONE);
      if (trendInfo.type == 0) {
        // A ViewStub can inflate only once, because it removes itself from its parent. The null
        // check on the cached view prevents a second inflate, which would throw.
        if (imageTextView == null) {
          // 图文
          mImageTextStub.inflate();
          // The inflated view is looked up by its own id, which is not the stub's id.
          imageTextView =
              (TrendCardImageAndTextView) findViewById(R.id.view_stub_trend_card_image_text);
        }
        mImageTextStub.setVisibility(View.VISIBLE);
        imageTextView.setOnImageItemClickListener(itemClickListener);
        imageTextView.setData(trendInfo);
        imageTextView.setCobubTab(3);
        Logger.debug("view stub inflate image text");
      } else if (trendInfo.type == 1 || trendInfo.type == 2 || trendInfo.type == 5) {
        // 节目
        if (programView == null) {
          mProgramStub.inflate();
          programView = (TrendCardProgramView) findViewById(R.id.view_stub_trend_card_program);
        }
        // Type 5 reaches this branch as well, so it pairs program content with the share header
        // from renderHeader.
        mProgramStub.setVisibility(View.VISIBLE);
        programView.setCobubTab(3);
        programView.bindItem(position, trendInfo);
        Logger.debug("view stub inflate program");
      } else if (trendInfo.type == 6) {
        // 歌单
        if (playlistView == null) {
          mPlaylistStub.inflate();
          playlistView = (TrendCardPlaylistView) findViewById(R.id.view_stub_trend_card_playlist);
        }
        mPlaylistStub.setVisibility(View.VISIBLE);
        playlistView.setCobubTab(3);
        playlistView.bindTrendItem(position, trendInfo, 4);
      } else if (trendInfo.type == 3) {
        // 转发
        if (forwardView == null) {
          mForwardStub.inflate();
          forwardView = (TrendCardForwardView) findViewById(R.id.view_stub_trend_card_forward);
        }
        // The listener is set again on each render, so origin clicks on a recycled forward view
        // report this item's current position.
        forwardView.setTrendCardForwardViewListener(forwardListener);
        mForwardStub.setVisibility(View.VISIBLE);
        forwardView.bindItem(position, trendInfo);
      } else {
        if (trendInfo.program != null) {
          // 非图文,取program作默认
          if (programView == null) {
            mProgramStub.inflate();
            programView = (TrendCardProgramView) findViewById(R.id.view_stub_trend_card_program);
          }
          mProgramStub.setVisibility(View.VISIBLE);
          programView.bindItemWithStyle(position, trendInfo, 6);
        } else {
          if (imageTextView == null) {
            // 图文
            mImageTextStub.inflate();
            imageTextView =
                (TrendCardImageAndTextView) findViewById(R.id.view_stub_trend_card_image_text);
          }
          mImageTextStub.setVisibility(View.VISIBLE);
          imageTextView.bindTrendItem(trendInfo, 6);
          imageTextView.setOnImageItemClickListener(itemClickListener);
          imageTextView.setCobubTab(3);
        }
        Logger.debug("view stub inflate default");
      }
      // Header and footer are only refreshed when trendInfo is non-null. A null item leaves the
      // previous content in place, although renderView has already passed the null to the footer.
      renderHeader();
      renderFooter();
    }
  }

  private void renderHeader() {
    // Both header stubs are hidden first, using the same hide-then-show step as the content stubs.
    mHeaderNormalStub.setVisibility(View.GONE);
    mHeaderShareStub.setVisibility(View.GONE);
    // 类型5、6使用分享header
    if (trendInfo.type == 5 || trendInfo.type == 6) {
      if (headerShare == null) {
        mHeaderShareStub.inflate();
        headerShare =
            (TrendInfoItemShareHeader) findViewById(R.id.trend_info_item_header_share);
      }
      mHeaderShareStub.setVisibility(View.VISIBLE);
      headerShare.setCobubTab(3);
      headerShare.bindTrendInfo(trendInfo, trendInfo.type);
    } else {
      if (headerNormal == null) {
        mHeaderNormalStub.inflate();
        headerNormal =
            (TrendInfoItemHeader) findViewById(R.id.trend_info_item_header_normal);
      }
      mHeaderNormalStub.setVisibility(View.VISIBLE);
      headerNormal.setCobubTab(3);
      headerNormal.setData(trendInfo);
    }
  }

  /**
   * Passes no data. The footer draws from what renderView last gave it, and onLikeEvent calls this
   * after changing like fields on trendInfo.
   */
  private void renderFooter() {
    if (mTrendCardItemFooter != null) {
      mTrendCardItemFooter.bindData();
    }
  }

  /**
   * The footer receives the new item before the content, header and footer are rendered.
   */
  public void renderView(int position, TrendCacheItem trendInfo) {
    this.position = position;
    this.trendInfo = trendInfo;

    if (mTrendCardItemFooter != null) {
      mTrendCardItemFooter.renderView(position, trendInfo, true);
    }

    renderContent();
  }


  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The isRegistered check matters because EventBus throws when an object registers twice, and a
    // view can be attached more than once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLikeEvent(LikeEvent likeEvent) {
    // Matches on trend id. A like sets likeState to 1 and raises likeCount, for example from 10 to
    // 11, while an unlike sets 0 and lowers it. Every matching event changes the count, including
    // repeats.
    if (likeEvent != null && likeEvent.trendId == trendInfo.id) {
      if (likeEvent.isLike) {
        trendInfo.likeState = 1;
        trendInfo.likeCount += 1;
      } else {
        trendInfo.likeState = 0;
        trendInfo.likeCount -= 1;
      }

      renderFooter();
    }
  }


  private View.OnClickListener originClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      // Forwards only when a listener is set and the item has an origin. The clicked view is
      // ignored, so forwardListener can pass null.
      if(listener != null && trendInfo.origin != null) {
        listener.onOriginClick(position, trendInfo.origin);
      }
      NBSActionInstrumentation.onClickEventExit();
    }
  };
  // forward itemview点击回调
  private TrendCardForwardView.TrendCardForwardViewListener forwardListener = new TrendCardForwardView.TrendCardForwardViewListener() {
    @Override
    public void onOriginClick(TrendCacheItem cacheItem) {
      // 简单做,把点击event丢给根布局...
      originClickListener.onClick(null);
    }

    @Override
    public void onItemClicked(TrendCacheItem cacheItem) {
    }
  };


  /**
   * Implemented by the owner of the item to handle clicks on the original trend inside a forwarded
   * card.
   */
  public interface TrendInfoItemListener{
    // 点击了原trend的一些view
    void onOriginClick(int position,TrendCacheItem originCache);
  }

}
