/*
 * Shows a forwarded trend post: the forwarding item's text at the top and, below it, the post at
 * the end of its origin chain. bindItem stores the item, finds that root and calls refreshContent.
 * refreshContent picks one of three ViewStubs by the root's type, inflates it on first use, hides
 * the others and binds the forwarding item into the inflated child view. Taps on the card report
 * onItemClicked with the forwarding item, while taps on the origin area or the image-and-text
 * child report onOriginClick with the root item. A root in state -1 or -2 shows mOriginDeletedTint
 * instead of any child.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.utils.TrendTextFormatter;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendCardForwardView extends RelativeLayout {
    @BindView(R.id.trend_card_forward_content)
    EmojiTextView mForwardContent;
    @BindView(R.id.tint_trend_origin_was_deleted)
    EmojiTextView mOriginDeletedTint;

    @BindView(R.id.trend_card_item_origin_image_text)
    ViewStub mImageTextStub;
    @BindView(R.id.trend_card_item_origin_program)
    ViewStub mProgramStub;
    @BindView(R.id.trend_card_item_origin_playlist)
    ViewStub mPlaylistStub;


    public TrendCardForwardViewListener listener;
    /**
     * 展示的item
     */
    private TrendCacheItem trendItem;
    /**
     * 展示的item的root
     */
    private TrendCacheItem rootItem;

    /**
     * Passed on to the program and playlist children when they are bound.
     */
    private int position;
    private int cobubTab;

    private TrendCardImageAndTextView imageTextView;
    private TrendCardPlaylistView playlistView;
    private TrendCardProgramView programView;

    public interface TrendCardForwardViewListener {
        void onItemClicked(TrendCacheItem cacheItem);

        void onOriginClick(TrendCacheItem content);
    }

    public void setTrendCardForwardViewListener(TrendCardForwardViewListener listener) {
        this.listener = listener;
    }

    /**
     * 原动态点击
     */
    @OnClick(R.id.trend_card_item_forward_origin_layout)
    public void onOriginClick() {
        if (listener != null) {
            listener.onOriginClick(rootItem);
        }
    }

    public TrendCardForwardView(Context context) {
        this(context, null);
    }

    public TrendCardForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Items without an origin are ignored and the previous content stays, so only forwards are
     * ever bound.
     */
    public void bindItem(int position, TrendCacheItem cacheItem) {
        if (cacheItem != null && cacheItem.origin != null) {
            this.position = position;
            trendItem = cacheItem;
            rootItem = findRootItem(cacheItem);
            refreshContent();
        }
    }

    public void setCobubTab(int tab) {
        cobubTab = tab;
    }

    /**
     * 空点击
     */
    private OnClickListener emptyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 原动态点击，扔出去给外界去处理
     */
    private OnClickListener originClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onOriginClick(rootItem);
            }
        }
    };

    private OnClickListener forwardClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(trendItem);
            }
        }
    };

    /**
     * Reports the picture tap under the forwarding item's id, not the root's, together with the
     * current cobubTab.
     */
    private AdapterView.OnItemClickListener imageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventReporter.reportEvent(getContext(), "EVENT_MOMENT_PICTURE_CLICK", trendItem.id, cobubTab);
        }
    };

    private void init() {
        inflateLayout();

        setOnClickListener(forwardClickListener);

    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.view_trend_card_forward, this);
        // Replaces any existing params with full width and content height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Runs after inflate, because the bound fields are found among the freshly inflated
        // children.
        ButterKnife.bind(this);
    }

    /**
     * Follows origin links to the last item: if A forwards B and B forwards C, the root is C.
     * bindItem checks that origin is non-null first, so result is non-null when the loop starts.
     */
    private TrendCacheItem findRootItem(TrendCacheItem cacheItem) {
        TrendCacheItem result = null;
        if (cacheItem != null) {
            result = cacheItem.origin;
            while (result.origin != null) {
                result = result.origin;
            }
        }
        return result;
    }

    private void refreshContent() {
        if (trendItem == null || rootItem == null) {
            return;
        }

        // The text formatter receives the forwarding item's content, mentions, id and the current
        // tab.
        mForwardContent.setText(TrendTextFormatter.format(trendItem.content, trendItem.atList, mForwardContent, trendItem.id, cobubTab));

        // Any root state other than -1 and -2 shows the original content. All stubs are hidden
        // first, so only the one chosen below ends up visible.
        if (rootItem.state != -1 && rootItem.state != -2) {
            mOriginDeletedTint.setVisibility(GONE);
            mProgramStub.setVisibility(GONE);
            mImageTextStub.setVisibility(GONE);
            mPlaylistStub.setVisibility(GONE);
            if (rootItem.type == 0) {
                // Each stub is inflated at most once, tracked by its cached child view being
                // non-null, because ViewStub.inflate cannot run again once the stub has left the
                // hierarchy. Later setVisibility calls on the stub reach the inflated view
                // instead.
                if (imageTextView == null) {
                    mImageTextStub.inflate();
                    imageTextView = (TrendCardImageAndTextView) findViewById(R.id.view_stub_trend_card_image_text);
                }
                mImageTextStub.setVisibility(VISIBLE);
                // The child receives trendItem, not rootItem, together with the constant 5.
                imageTextView.bindTrendItem(trendItem, 5);
                imageTextView.setOnClickListener(originClickListener);
                imageTextView.setOnImageItemClickListener(imageItemClickListener);
                Logger.d("view stub inflate image text");
            } else if (rootItem.type == 1
                    || rootItem.type == 2
                    || rootItem.type == 5) {
                // Root types 1, 2 and 5 share the program child with the constant 7; cobubTab is
                // set before binding.
                if (programView == null) {
                    mProgramStub.inflate();
                    programView = (TrendCardProgramView) findViewById(R.id.view_stub_trend_card_program);
                }
                programView.setCobubTab(cobubTab);
                mProgramStub.setVisibility(VISIBLE);
                programView.bindItemWithStyle(position, trendItem, 7);
                Logger.d("view stub inflate program");
            } else if (rootItem.type == 6) {
                // Root type 6 uses the playlist child with the constant 5.
                if (playlistView == null) {
                    mPlaylistStub.inflate();
                    playlistView = (TrendCardPlaylistView) findViewById(R.id.view_stub_trend_card_playlist);
                }
                mPlaylistStub.setVisibility(VISIBLE);
                playlistView.setCobubTab(cobubTab);
                playlistView.bindTrendItem(position, trendItem, 5);
            } else {
                // Any other type chooses by content: a root with a program uses the program child,
                // otherwise the image-and-text child, both with the constant 6.
                if (rootItem.program != null) {
                    if (programView == null) {
                        mProgramStub.inflate();
                        programView = (TrendCardProgramView) findViewById(R.id.view_stub_trend_card_program);
                    }
                    programView.setCobubTab(cobubTab);
                    mProgramStub.setVisibility(VISIBLE);
                    programView.bindItemWithStyle(position, trendItem, 6);
                } else {
                    if (imageTextView == null) {
                        mImageTextStub.inflate();
                        imageTextView = (TrendCardImageAndTextView) findViewById(R.id.view_stub_trend_card_image_text);
                    }
                    mImageTextStub.setVisibility(VISIBLE);
                    imageTextView.bindTrendItem(trendItem, 6);
                    imageTextView.setOnClickListener(originClickListener);
                    imageTextView.setOnImageItemClickListener(imageItemClickListener);
                    imageTextView.setCobubTab(cobubTab);
                }
                Logger.d("view stub inflate default");
            }
        } else {
            // A root in state -1 or -2 shows only the tint and hides all three stubs.
            mOriginDeletedTint.setVisibility(VISIBLE);
            mImageTextStub.setVisibility(GONE);
            mProgramStub.setVisibility(GONE);
            mPlaylistStub.setVisibility(GONE);
        }
    }
}
