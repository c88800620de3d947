/*
 * Renders one trend as a text block plus an image grid, and can show the deepest item of its
 * originTrend chain instead of the bound item. setData or bindTrendItem sets trendItem,
 * rootTrendItem, displayType and mediaList, then calls refreshView. refreshView uses rootTrendItem
 * if it is set and trendItem otherwise, fills the EmojiTextView, and sizes the NoScrollGridView
 * from the image count. The grid adapter is built on the first refresh that has images and is
 * reused after that. A grid tap first goes to the optional external listener, then either runs the
 * item's action (type 6) or opens a preview of mediaList at the tapped position.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.utils.TrendTextFormatter;
import com.dorvinia.cylavik.activebusiness.trend.views.adapters.TrendImageAdapter;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.NoScrollGridView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.TextCopyUtils;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 动态卡片，支持转发、多图、普通动态
 */
@NBSInstrumented
public class TrendCardImageAndTextView extends RelativeLayout {

    /**
     * Computed once at class load from the app context's screen width and passed to the adapter as
     * the maximum image size in both dimensions; a 1080 px screen gives 540.
     */
    private static final int halfScreenWidth = (int) (DensityUtils.getScreenWidth(AppContextHolder.getContext()) / 2.0f);
    /**
     * Width of one grid cell: the screen width minus 48dp, split into three. On a 1080 px screen
     * at density 3, 48dp is 144 px, so the cell is (1080 - 144) / 3 = 312 px.
     */
    private static final int itemWidth = (DensityUtils.getScreenWidth(AppContextHolder.getContext())
            - DensityUtils.dpToPx(AppContextHolder.getContext(), 48.0f)) / 3;
    /**
     * A single image is shown square, with its side at 196/360 of the screen width; a 1080 px
     * screen gives 588 px.
     */
    private static final int singleImageHeight = (int) (DensityUtils.getScreenWidth(AppContextHolder.getContext()) * 196f / 360f);
    private static final int singleImageWidth = singleImageHeight;

    @BindView(R.id.trend_card_image_and_text_content)
    EmojiTextView mContent;
    @BindView(R.id.trend_card_nine_grid)
    NoScrollGridView mNoScrollGridView;

    /**
     * The item given to the last bind; long-press copy and the trend id in forward text always
     * come from this item, even when the root is displayed.
     */
    private TrendCacheItem trendItem;
    /**
     * Non-null only after bindTrendItem with type 5 or 6 on an item that has an originTrend; when
     * set, it replaces trendItem for display, actions and grid visibility.
     */
    private TrendCacheItem rootTrendItem;
    private int displayType;
    private TrendImageAdapter imageAdapter;

    private AdapterView.OnItemClickListener imageClickListener;
    /**
     * Ensures the grid's focus, stretch mode, click listener and adapter are set up once, on the
     * first refresh with at least one image.
     */
    private boolean gridInitialized;
    /**
     * buildMediaList clears and refills this same list instance, so it always holds the images of
     * the most recent build.
     */
    private List<BaseMedia> mediaList = new ArrayList<>();

    AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Instrumentation enter and exit calls bracket the handler so the whole tap is
            // recorded as one action.
            NBSActionInstrumentation.onItemClickEnter(view, position, this);
            if (imageClickListener != null) {
                imageClickListener.onItemClick(parent, view, position, id);
            }
            // For type 6 the tapped position is ignored and the displayed item's action runs
            // instead of the preview.
            if (displayType == 6) {
                openAction();
            } else {
                openPreview(position);
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    public TrendCardImageAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view and the views are bound before initListeners runs,
        // because initListeners uses mContent and mNoScrollGridView, which are null until
        // ButterKnife.bind.
        inflate(getContext(), R.layout.view_trend_card_image_and_text, this);
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        // Long press copies the bound trendItem's content and returns true, which consumes the
        // event so no click fires afterwards.
        mContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                Logger.debug("onLongClick");
                if (trendItem != null) {
                    TextCopyUtils.copyText(getContext(), trendItem.content);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        // Taps on the text, and taps on the grid outside any cell, are passed to this card's
        // performClick, so the click listener set on the card handles them.
        mContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                performClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mNoScrollGridView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Log.d("xx", "mNoScrollGridView onclick");
                performClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void openPreview(int position) {
        // Opens a view-only preview: items cannot be selected or edited, saving is allowed, and
        // paging starts at the tapped index in mediaList.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setSelectable(false)
                .setEditable(false)
                .setSaveEnabled(true)
                .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                .setCurrentPosition(position)
                .build();
        ImagePickerManager.getInstance().previewMedia(getContext(), functionConfig, mediaList);
    }

    /**
     * Always uses display type 4 and builds media from this item; rootTrendItem is cleared here,
     * so refreshView shows this item.
     */
    public void setData(TrendCacheItem trendCacheItem) {
        this.trendItem = trendCacheItem;
        this.rootTrendItem = null;
        displayType = 4;
        mediaList = buildMediaList(trendCacheItem);
        refreshView();
    }

    /**
     * Display types 5 and 6 show the root of the forward chain. rootTrendItem is cleared on each
     * bind, so an item without origin shows its own content.
     */
    public void bindTrendItem(TrendCacheItem trendCacheItem, int displayType) {
        this.trendItem = trendCacheItem;
        this.rootTrendItem = null;
        this.displayType = displayType;
        if (this.displayType == 5 || this.displayType == 6) {
            if (trendItem.originTrend != null) {
                rootTrendItem = findRootTrendItem(trendCacheItem);
                mediaList = buildMediaList(rootTrendItem);
            } else {
                mediaList = buildMediaList(trendCacheItem);
            }
        }
        refreshView();
    }

    /**
     * Converts every non-null DetailImage to BaseMedia in order. A null or empty image list leaves
     * the list empty. The callers' assignment puts back the same instance.
     */
    private List<BaseMedia> buildMediaList(TrendCacheItem trendCacheItem) {
        mediaList.clear();
        List<DetailImage> list = trendCacheItem.images;
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DetailImage detailImage = list.get(i);
                if (null != detailImage) {
                    mediaList.add(detailImage.toBaseMedia());
                }
            }
        }
        return mediaList;
    }

    /**
     * If both rootTrendItem and trendItem are null, nothing is updated and the views keep their
     * previous content.
     */
    private void refreshView() {
        TrendCacheItem item;
        if (rootTrendItem != null) {
            item = rootTrendItem;
        } else {
            item = trendItem;
        }

        if (item != null) {
            mContent.setVisibility(VISIBLE);
            if (displayType == 4) {
                mContent.setText(item.content);
            } else if (displayType == 5) {
                // Forward text is built from the displayed item together with the bound trend's id
                // and cobubTab.
                mContent.setText(TrendTextFormatter.buildForwardContent(item, mContent, trendItem.id, cobubTab));
            } else if (displayType == 6) {
                // With a root, the formatted forward text comes first and a non-empty subText
                // follows on a new line. Without a root, content "hi" and subText "x" give
                // "hi\nx", and an empty content shows only subText. For other display types the
                // text is not changed.
                if (item == rootTrendItem) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(TrendTextFormatter.buildForwardContent(item, mContent, trendItem.id, cobubTab))
                            .append(StringUtils.isNullOrEmpty(item.subText) ? "" : "\n" + item.subText);
                    mContent.setText(stringBuilder);
                } else {
                    if (StringUtils.isNullOrEmpty(item.content)) {
                        mContent.setText(item.subText);
                    } else {
                        mContent.setText(item.content + (StringUtils.isNullOrEmpty(item.subText) ? "" : "\n" + item.subText));
                    }
                }
            }

            // Text that is empty or only whitespace, such as a lone newline, hides the text view.
            if (StringUtils.isNullOrEmpty(mContent.getText().toString().trim())) {
                mContent.setVisibility(GONE);
            }

            int colCount = getColumnCount(item.images);
            if (colCount == 0) {
                mNoScrollGridView.setVisibility(GONE);
            } else {
                mNoScrollGridView.setVisibility(VISIBLE);

                // One image gets the square single-image width; two or more columns use the
                // one-third cell width.
                if (colCount == 1) {
                    mNoScrollGridView.setColumnWidth(singleImageWidth);
                } else {
                    mNoScrollGridView.setColumnWidth(itemWidth);
                }
                mNoScrollGridView.setNumColumns(colCount);

                if (!gridInitialized) {
                    mNoScrollGridView.setFocusable(false);
                    mNoScrollGridView.setStretchMode(GridView.NO_STRETCH);
                    mNoScrollGridView.setOnItemClickListener(gridItemClickListener);
                    imageAdapter = new TrendImageAdapter(getContext());
                    imageAdapter.setItemSize(itemWidth);
                    imageAdapter.setMaxImageSize(halfScreenWidth, halfScreenWidth);
                    imageAdapter.setSingleImageSize(singleImageHeight, singleImageWidth);
                    mNoScrollGridView.setAdapter(imageAdapter);
                    imageAdapter.bindGridView(mNoScrollGridView);
                    gridInitialized = true;
                }
                // The adapter receives the raw image list on every refresh, so recycled cards
                // redraw with the new item's images.
                imageAdapter.setImages(item.images);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The grid is hidden while detached, and onAttachedToWindow recomputes its visibility from
        // the current item's image count using the same rule as refreshView, without rebinding the
        // adapter.
        super.onDetachedFromWindow();
        if (mNoScrollGridView != null) {
            mNoScrollGridView.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mNoScrollGridView != null) {
            TrendCacheItem item;
            if (rootTrendItem != null) {
                item = rootTrendItem;
            } else {
                item = trendItem;
            }
            if (item != null) {
                int columnCount = getColumnCount(item.images);
                if (columnCount == 0) {
                    mNoScrollGridView.setVisibility(GONE);
                } else {
                    mNoScrollGridView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Gives 0 for null or empty, the image count for 1 to 3, 2 for exactly 4 (a 2x2 layout), and 3
     * for 5 or more. For example, 7 images give 3 columns on 3 rows.
     */
    private int getColumnCount(List<DetailImage> list) {
        int count = 0;
        if (list != null && list.size() != 0) {
            count = list.size();
            if (count > 3) {
                if (count < 5) {
                    count = 2;
                } else {
                    count = 3;
                }
            }
        }
        return count;
    }

    // 沿转发链找到最原始的动态
    private TrendCacheItem findRootTrendItem(TrendCacheItem trendCacheItem) {
        // Follows the originTrend links until reaching an item with no originTrend; for A -> B ->
        // C it returns C. The callers call it only when the first originTrend is non-null.
        if (trendCacheItem == null) {
            return null;
        } else {
            TrendCacheItem parentItem = trendCacheItem.originTrend;
            while (parentItem.originTrend != null) {
                parentItem = parentItem.originTrend;
            }
            return parentItem;
        }
    }

    /**
     * Passed unchanged to TrendTextFormatter.buildForwardContent, so it must be set before binding
     * for it to affect the text.
     */
    private int cobubTab;

    /**
     * This listener runs before the card's own preview or action handling, on every grid item tap.
     */
    public void setOnImageItemClickListener(AdapterView.OnItemClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setCobubTab(int cobubTab) {
        this.cobubTab = cobubTab;
    }

    private void openAction() {
        TrendCacheItem item;
        if (rootTrendItem != null) {
            item = rootTrendItem;
        } else {
            item = trendItem;
        }
        // An empty or null actionJson does nothing. A parse failure is printed and swallowed, and
        // a null Action is ignored, so a tap never throws from JSON handling.
        if (!StringUtils.isNullOrEmpty(item.actionJson)) {
            try {
                Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(item.actionJson), null);
                if (null != action) {
                    ActionEngine.getInstance().action(action, getContext(), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
