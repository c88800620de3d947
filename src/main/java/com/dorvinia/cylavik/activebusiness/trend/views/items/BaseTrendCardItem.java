/*
 * Base card view for the feed: it inflates a shared layout with two header stubs, a content frame
 * filled by a subclass, and a footer, then renders whatever trend is passed to setTrendData or
 * setCardData. Each render runs the header, then the subclass content, then the footer, and only
 * when a trend is set. While attached, the card listens on the notification center for two keys
 * built from the current trend id and reloads that trend from storage when either fires. It also
 * listens on EventBus for like changes and patches the counts in place. setStyle and setCobubTab
 * only store values, so call them before the data calls, which are the only calls that re-render.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.events.TrendLikeEvent;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardForwardView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.core.model.trend.TrendFeedData;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包含Header，Footer以及模板的基类
 */
public abstract class BaseTrendCardItem extends LinearLayout implements NotificationObserver {

    // minor view
    @BindView(R.id.trend_card_item_footer)
    TrendCardItemFooter mTrendCardItemFooter;
    /**
     * Each stub is inflated at most once by updateHeader. After that, setVisibility on the stub
     * reaches the inflated header, which is how both headers get hidden at the start of every
     * refresh.
     */
    @BindView(R.id.trend_card_item_header_normal)
    ViewStub mNormalHeaderStub;
    @BindView(R.id.trend_card_item_header_share)
    ViewStub mShareHeaderStub;

    /**
     * Null until the matching stub is inflated, so a non-null value also means the stub must not
     * be inflated again, since a ViewStub can inflate only once.
     */
    protected TrendCardItemHeader header;
    protected TrendCardItemShareHeader shareHeader;
    /**
     * Set in initView before view binding runs, and holds the single view returned by
     * createContentView.
     */
    FrameLayout contentGroup;

    // data
    protected TrendCacheItem trend;
    /**
     * Set only by setCardData and never cleared by setTrendData, so later refreshes, including
     * those from storage, still pick the header from the last card model.
     */
    protected TrendFeedData cardModel;

    // 卡片展示样式
    protected int style = 4;

    /**
     * Passed back to listeners and reused when a storage reload re-renders the card through
     * applyFromDb.
     */
    protected int position;
    protected int unsetValue = -404;
    protected int cobubTab;
    /**
     * Gates applyFromDb, so reload results that arrive after the card left the window are dropped.
     */
    protected boolean attached;
    protected TrendCardItemListener listener;
    protected TrendCardItemHeaderListener headerListener;

    /**
     * Called from the base constructor through initView, before subclass constructors and subclass
     * field initializers run and before the bound fields are set. Implementations can't use those,
     * and a subclass field assigned here must have no initializer, or the initializer would reset
     * it to null.
     */
    protected abstract View createContentView();

    /**
     * Called on each refresh after the header is updated, with trend guaranteed non-null.
     */
    protected abstract void bindContent();

    public BaseTrendCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // itemClickListener is already set here, because instance field initializers run after
        // super() and before the constructor body.
        setup();
    }

    public void setTrendCardItemListener(TrendCardItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    /**
     * Keys for other trends are ignored because both checks compare against the id of the trend
     * currently shown.
     */
    @Override
    public void onNotify(String key, Object changed) {
        // 监听trendItem更新
        if (trend != null && key.equals(TrendCacheItem.getTrendNotifyKey(trend.id))) {
            // RxDB.runAsync loads the trend row and hands it to onSucceed, which re-renders
            // through applyFromDb. A failure leaves the card unchanged.
            RxDB.runAsync(new RxDB.RxGetDBDataListener<TrendCacheItem>() {
                @Override
                public TrendCacheItem getData() {
                    return AppComponents.getStorageProvider().getTrendStorage().getTrend(trend.id);
                }

                @Override
                public void onSucceed(TrendCacheItem changedTrend) {
                    applyFromDb(changedTrend);
                }

                @Override
                public void onFail() {

                }
            });
        } else if (trend != null && key.equals(TrendCacheItem.getTrendCacheNotifyKey(trend.id))) {
            // Same flow, but the row comes from the trend cache storage instead.
            RxDB.runAsync(new RxDB.RxGetDBDataListener<TrendCacheItem>() {
                @Override
                public TrendCacheItem getData() {
                    return AppComponents.getStorageProvider().getTrendCacheStorage().getTrendCache(trend.id);
                }

                @Override
                public void onSucceed(TrendCacheItem changedTrend) {
                    applyFromDb(changedTrend);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Re-renders with the stored position. setTrendData ignores a null item, and because the id
     * matches, no observer is re-registered.
     */
    private void applyFromDb(TrendCacheItem item) {
        if (attached) {
            setTrendData(position, item);
        }
    }

    /**
     * header的回调
     */
    public void setTrendCardItemHeaderListener(TrendCardItemHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    /**
     * footer的回调
     */
    public void setTrendCardItemFooterListener(TrendCardItemFooter.TrendCardItemFooterListener listener) {
        if (mTrendCardItemFooter != null) {
            mTrendCardItemFooter.setTrendCardItemFooterListener(listener);
        }
    }

    /**
     * 初始化header，content与footer
     */
    protected void initView() {
        // Inflating with this as root attaches the layout to the card and returns the card itself,
        // so binding on view fills this card's own fields.
        View view = inflate(getContext(), R.layout.view_base_trend_card_item, this);
        contentGroup = (FrameLayout) view.findViewById(R.id.fl_trend_card_content_group);
        // The content is created before ButterKnife.bind, so the footer and stub fields are still
        // null while createContentView runs.
        View content = createContentView();
        addContent(content);
        setBackgroundResource(R.color.color_ffffff);
        setOrientation(VERTICAL);
        ButterKnife.bind(view);
    }

    /**
     * 可以通过设置content添加需要的
     */
    protected void addContent(@Nullable View content) {
        if (content != null) {
            contentGroup.addView(content);
        }
    }

    private void setup() {
        initView();
        // A tap on the whole card reports the current position and trend to TrendCardItemListener.
        setOnClickListener(itemClickListener);
    }

    private void refresh() {
        if (trend != null) {
            // 顶部文字
            updateHeader();
            // 主体部分
            bindContent();
            // 底部
            updateFooter();
        }
    }

    protected OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(position, trend);
            }
        }
    };

    protected OnClickListener originClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only forwarded trends report, and they pass the deepest trend of the origin chain
            // rather than the direct origin.
            if (listener != null && trend.originTrend != null) {
                listener.onOriginClick(position, getRootTrend(trend));
                EventReporter.postMomentOriginEvent(getContext(),
                        "EVENT_MOMENT_ORIGIN_TWEETS_CLICK", trend.id, trend.originTrend.type, cobubTab);
            }
        }
    };
    /**
     * 直接复用
     */
    protected TrendCardForwardView.TrendCardForwardViewListener forwardListener = new TrendCardForwardView.TrendCardForwardViewListener() {
        @Override
        public void onItemClicked(TrendCacheItem trend) {
            // The trend argument is ignored. Both taps use this card's current trend through the
            // card listeners, and the null view is never read by them.
            itemClickListener.onClick(null);
        }

        @Override
        public void onOriginClick(TrendCacheItem trend) {
            originClickListener.onClick(null);
        }
    };

    protected AdapterView.OnItemClickListener pictureClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only posts the click event. The tapped position and view aren't used here.
            if (trend != null) {
                EventReporter.postMomentEvent(getContext(),
                        "EVENT_MOMENT_PICTURE_CLICK", trend.id, cobubTab);
            }
        }
    };

    /**
     * Both headers are hidden first, then exactly one is shown. A card model of type 2 with tag
     * info wins, then trend type 5 or 6, and everything else gets the normal header.
     */
    private void updateHeader() {
        mShareHeaderStub.setVisibility(View.GONE);
        mNormalHeaderStub.setVisibility(View.GONE);
        // The share header's tag text comes from the card model's tagInfo, so this branch depends
        // on data that only setCardData supplies.
        if (cardModel != null && cardModel.type == 2 && cardModel.tagInfo != null) {
            // Inflates the share stub on first use, then looks up the inflated header by the
            // stub's id.
            if (shareHeader == null) {
                mShareHeaderStub.inflate();
                shareHeader = (TrendCardItemShareHeader) findViewById(R.id.trend_card_item_header_share);
            }
            if (mShareHeaderStub.getVisibility() != View.VISIBLE) {
                mShareHeaderStub.setVisibility(View.VISIBLE);
            }
            shareHeader.setCobubTab(cobubTab);
            shareHeader.setShareData(trend, cardModel.tagInfo.text);
            shareHeader.setTrendCardItemHeaderListener(headerListener);
        } else if (trend.type == 5 || trend.type == 6) {
            if (shareHeader == null) {
                mShareHeaderStub.inflate();
                shareHeader = (TrendCardItemShareHeader) findViewById(R.id.trend_card_item_header_share);
            }
            String tagText = "";
            if (trend.type == 5) {
                tagText = getResources().getString(R.string.trend_share_voice);
            } else if (trend.type == 6) {
                tagText = getResources().getString(R.string.trend_share_playlist);
            }
            mShareHeaderStub.setVisibility(View.VISIBLE);
            shareHeader.setCobubTab(cobubTab);
            shareHeader.setShareData(trend, tagText);
            shareHeader.setTrendCardItemHeaderListener(headerListener);
        } else {
            // Inflates the normal header stub only on the first refresh that needs it.
            if (header == null) {
                mNormalHeaderStub.inflate();
                header = (TrendCardItemHeader) findViewById(R.id.trend_card_item_header_normal);
            }
            mNormalHeaderStub.setVisibility(View.VISIBLE);
            header.setCobubTab(cobubTab);
            header.setData(trend);
            header.setTrendCardItemHeaderListener(headerListener);
        }
    }

    private void updateFooter() {
        if (mTrendCardItemFooter != null) {
            mTrendCardItemFooter.bindData();
        }
    }

    /**
     * Walks originTrend links to the end. For example, A forwarding B forwarding C returns C.
     * Callers only use it when trend.originTrend is non-null.
     */
    private TrendCacheItem getRootTrend(TrendCacheItem trend) {
        if (trend == null) {
            return null;
        }
        TrendCacheItem item = trend.originTrend;
        while (item.originTrend != null) {
            item = item.originTrend;
        }
        return item;
    }

    /**
     * No re-render here. The value takes effect on the next setTrendData.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * A null trend is ignored. Otherwise the steps run in order: observer keys, position and trend
     * fields, footer renderView, then refresh, which ends with footer bindData.
     */
    public void setTrendData(int position, TrendCacheItem newTrend) {
        if (newTrend != null) {
            // The old trend's keys are removed and the new trend's keys are registered before the
            // trend is replaced just below.
            if (this.trend != null && this.trend.id != newTrend.id) {
                CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendNotifyKey(this.trend.id), this);
                CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendCacheNotifyKey(this.trend.id), this);
            }
            // Removing each key before adding it keeps a single registration, even when
            // onAttachedToWindow already added the same key.
            if (this.trend == null || this.trend.id != newTrend.id) {
                CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendNotifyKey(newTrend.id), this);
                CylaVikCore.getNotificationCenter().addObserver(TrendCacheItem.getTrendNotifyKey(newTrend.id), this);
                CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendCacheNotifyKey(newTrend.id), this);
                CylaVikCore.getNotificationCenter().addObserver(TrendCacheItem.getTrendCacheNotifyKey(newTrend.id), this);
            }
            this.position = position;
            this.trend = newTrend;

            if (mTrendCardItemFooter != null) {
                mTrendCardItemFooter.renderView(position, trend);
            }
            refresh();
        }
    }

    /**
     * A card model without a nested trend is ignored entirely, leaving the previous card model in
     * place.
     */
    public void setCardData(int position, TrendFeedData cardModel) {
        if (cardModel != null && cardModel.trend != null) {
            this.cardModel = cardModel;
            setTrendData(position, cardModel.trend);
        }
    }

    /**
     * Like setStyle, this only takes effect on the next setTrendData.
     */
    public void setCobubTab(int cobubTab) {
        this.cobubTab = cobubTab;
    }

    /**
     * Re-adds the keys dropped on detach, so a card re-attached with the same trend still gets
     * storage updates. The isRegistered check matters because EventBus throws if the same
     * subscriber registers twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (trend != null) {
            CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendNotifyKey(trend.id), this);
            CylaVikCore.getNotificationCenter().addObserver(TrendCacheItem.getTrendNotifyKey(trend.id), this);
            CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendCacheNotifyKey(trend.id), this);
            CylaVikCore.getNotificationCenter().addObserver(TrendCacheItem.getTrendCacheNotifyKey(trend.id), this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared first, so reload results already in flight are dropped by applyFromDb.
        attached = false;
        if (trend != null) {
            CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendNotifyKey(trend.id), this);
            CylaVikCore.getNotificationCenter().removeObserver(TrendCacheItem.getTrendCacheNotifyKey(trend.id), this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Changes the shown TrendCacheItem in place and refreshes only the footer. For example, a like
     * on a count of 10 sets likeFlag to 1 and the count to 11, and an unlike sets 0 and 10.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(TrendLikeEvent event) {
        if (event != null && trend != null && event.trendId == trend.id) {
            if (event.isLike) {
                trend.likeFlag = 1;
                trend.likeCount++;
            } else {
                trend.likeFlag = 0;
                trend.likeCount--;
            }
            updateFooter();
        }
    }

    /**
     * Callbacks receive the card's position and trend. onOriginClick gets the root of the forward
     * chain.
     */
    public interface TrendCardItemListener {
        void onItemClicked(int position, TrendCacheItem trend);

        void onOriginClick(int position, TrendCacheItem trend);
    }

    public interface TrendCardItemHeaderListener {
        void onDeleteClicked(TrendCacheItem trend);
    }
}
