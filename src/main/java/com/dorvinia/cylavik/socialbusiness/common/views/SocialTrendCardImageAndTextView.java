/*
 * Shows a trend's text and an image grid of up to three columns, either for the trend itself or
 * for the root of its forward chain. setData and setDataWithType choose the trend to show and
 * rebuild mediaList for the preview. refreshView then sets the text, picks the column count from
 * the image count and, on its first run only, applies the margins and creates the grid adapter.
 * Size and margin setters take effect only if called before that setup or followed by
 * setInit(false). Taps on the text or grid go to this view's own click listener, long presses copy
 * the text, and grid item taps open a preview-only image viewer.
 */
package com.dorvinia.cylavik.socialbusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.Trend;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.NoScrollGridView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.TextCopyUtils;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.views.adapters.TrendImageGridAdapter;
import com.dorvinia.cylavik.socialbusiness.trends.utils.TrendContentUtils;

import java.util.ArrayList;
import java.util.List;

public class SocialTrendCardImageAndTextView extends RelativeLayout {
    /**
     * Class-wide defaults, computed once when the class loads, from the application context's
     * screen width. At 1080 px wide and density 3: column (1080 - 144) / 3 = 312 px, single-image
     * max height and width 1080 * 196 / 360 = 588 px, min width 540 px.
     */
    private static final int defaultColumnWidth = (DensityUtils.getScreenWidth(AppContextHolder.getContext())
            - DensityUtils.dpToPx(AppContextHolder.getContext(), 48)) / 3;

    private static final int defaultSingleImageMaxHeight =
            (int) (DensityUtils.getScreenWidth(AppContextHolder.getContext()) * 196f / 360f);

    private static final int defaultSingleImageMaxWidth = defaultSingleImageMaxHeight;

    private static final int defaultSingleImageMinWidth =
            (int) (DensityUtils.getScreenWidth(AppContextHolder.getContext())/2f);
    private static final int defaultSpacing = DensityUtils.dpToPx(8);
    private static final int defaultMargin = DensityUtils.dpToPx(16f);

    /**
     * Applied to both sides of the text and the grid only during the one-time setup, so a later
     * setDefalutMargin does not move them.
     */
    private int defaultMarginSize = defaultMargin;

    /**
     * 动态内容的文字
     */
    EmojiTextView contentText;
    /**
     * 动态内容的九宫图
     */
    NoScrollGridView       imageGrid;
    private Trend          data;
    /**
     * The root trend when bound through setDataWithType with type 2, otherwise null. refreshView
     * and onAttachedToWindow show it in preference to data.
     */
    private Trend          originData;
    /**
     * 2 means forwarded content: the root's text is formatted for display. Any other value shows
     * the plain content of the trend.
     */
    private int            type;
    private int columnImageWidth = defaultColumnWidth;
    private int singleImageMaxHeight = defaultSingleImageMaxHeight;
    private int singleImageMaxWidth = defaultSingleImageMaxWidth;
    private int singleImageMinWidth = defaultSingleImageMinWidth;
    private int spacing = defaultSpacing;
    private TrendImageGridAdapter imageAdapter;
    private int cobubTab;
    private AdapterView.OnItemClickListener itemClickListener;


    public void setDefalutMargin(int defaultMargin){
        defaultMarginSize = defaultMargin;
    }

    public int getColumnImageWidth() {
        return columnImageWidth;
    }

    public void setSpacingWidth(int spacing){
        this.spacing = spacing;
    }

    public void setColumnImageWidth(int columnImageWidth) {
        this.columnImageWidth = columnImageWidth;
    }

    public int getSingleImageMaxHeight() {
        return singleImageMaxHeight;
    }

    public void setSingleImageMaxHeight(int singleImageMaxHeight) {
        this.singleImageMaxHeight = singleImageMaxHeight;
    }

    public int getSingleImageMaxWidth() {
        return singleImageMaxWidth;
    }

    public void setSingleImageMaxWidth(int singleImageMaxWidth) {
        this.singleImageMaxWidth = singleImageMaxWidth;
    }

    public int getSingleImageMinWidth() {
        return singleImageMinWidth;
    }

    public void setSingleImageMinWidth(int singleImageMinWidth) {
        this.singleImageMinWidth = singleImageMinWidth;
    }

    /**
     * Images in preview form. collectMedia refills this same list in place, and openPreview hands
     * it to the picker.
     */
    private List<BaseMedia> mediaList = new ArrayList<>();

    public SocialTrendCardImageAndTextView(Context context) {
        super(context);
        initView();
    }

    public SocialTrendCardImageAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.inflate(getContext(), R.layout.social_view_trend_card_image_and_text, this);
        contentText = findViewById(R.id.social_trend_card_image_and_text_content);
        imageGrid = findViewById(R.id.social_trend_card_nine_grid);
        bindListeners();
    }

    private void bindListeners() {
        // Copies the bound trend's content, not the root's, and returns true so the long press is
        // consumed and no click follows.
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                Logger.debug("onLongClick");
                if (data != null) {
                    TextCopyUtils.copyToClipboard(getContext(), data.getContent());
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        // Taps on the text and on empty grid space are passed on as clicks of this whole view,
        // whose listener the parent sets.
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
        imageGrid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("xx","mNoScrollGridView onclick");
                performClick();
            }
        });
    }

    /**
     * Calls the external listener first, then always opens the preview at the tapped position.
     */
    AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
            openPreview(position);
        }
    };

    /**
     * Single selection, no camera, preview only, starting at position within mediaList.
     */
    private void openPreview(int position) {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMultiSelect(false).setShowCamera(false)
                .setPreviewOnly(true)
                .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                .setPosition(position)
                .build();
        ImagePickerManager.getInstance().previewImages(getContext(), functionConfig, mediaList);
    }

    /**
     * Plain bind: the trend is shown itself with its own type, and any previous root is dropped.
     * The trend must not be null, since its type is read at once.
     */
    public void setData(Trend trend) {
        this.data = trend;
        this.originData = null;
        type = data.getType();
        mediaList = collectMedia(trend);
        refreshView();
    }

    /**
     * With type 2, the root of data's chain supplies the text and images, so data must then have
     * an origin trend, because findRootTrend starts from that origin.
     */
    public void setDataWithType(Trend data, int type) {
        this.data = data;
        this.type = type;

        if (this.type == 2) {
            this.originData = findRootTrend(data);
            mediaList = collectMedia(this.originData);
        } else {
            // For other types mediaList is rebuilt from the bound trend, in the same list object.
            this.originData = null;
            if (data != null) {
                mediaList = collectMedia(data);
            } else {
                mediaList.clear();
            }
        }
        refreshView();
    }

    /**
     * Clears mediaList and refills it with one BaseMedia for each non-null image, returning the
     * same list. A trend with no images leaves it empty.
     */
    private List<BaseMedia> collectMedia(Trend trend) {
        mediaList.clear();
        List<DetailImage> detailImageList = trend.getImages();
        if (detailImageList != null && detailImageList.size() > 0) {
            for (int i = 0, count = detailImageList.size(); i < count; i++) {
                DetailImage detailImage = detailImageList.get(i);
                if (detailImage != null) {
                    mediaList.add(detailImage.toBaseMedia());
                }
            }
        }
        return mediaList;
    }

    private void refreshView() {
        // The root trend wins over the bound one; only setDataWithType with type 2 sets it, and
        // every other bind clears it.
        final Trend trend = originData != null ? originData : data;

        if (trend == null) {
            return;
        }

        contentText.setVisibility(VISIBLE);

        // Forwarded content is formatted from the root trend but tagged with the forwarding
        // trend's id and cobubTab.
        if (type == 2) {
            contentText.setText(TrendContentUtils.formatContent(trend, contentText, data.getTrendId()
                    .longValue(), cobubTab));
        }else {
            contentText.setText(trend.getContent());
        }

        // Text that is empty after trimming whitespace hides the text view, leaving only the grid.
        if (StringUtils.isEmpty(contentText.getText().toString().trim())) {
            contentText.setVisibility(GONE);
        }

        // Example: 4 images give 2 columns (a 2 x 2 grid), 7 images give 3 columns.
        int columnCount = getColumnCount(trend.getImages());

        if (columnCount == 0) {
            imageGrid.setVisibility(GONE);
            return;
        }

        imageGrid.setVisibility(VISIBLE);

        // One image uses one column at the single-image max width. Spacing is set only when there
        // are several columns.
        if (columnCount == 1) {
            imageGrid.setColumnWidth(singleImageMaxWidth);
        } else {
            imageGrid.setHorizontalSpacing(spacing);
            imageGrid.setVerticalSpacing(spacing);
            imageGrid.setColumnWidth(columnImageWidth);
        }

        imageGrid.setNumColumns(columnCount);

        // One-time setup: the margins, sizes and adapter are captured here only. A reused view
        // keeps them across binds until setInit(false) makes this run again with a new adapter.
        if (!initialized) {
            imageGrid.setFocusable(false);
            imageGrid.setStretchMode(GridView.NO_STRETCH);

            imageGrid.setOnItemClickListener(gridItemClickListener);
            RelativeLayout.LayoutParams nineGridLayoutParams =
                    (RelativeLayout.LayoutParams) imageGrid.getLayoutParams();
            imageAdapter = new TrendImageGridAdapter(getContext());
            nineGridLayoutParams.leftMargin = defaultMarginSize;
            //设置整个内容的右边距
            nineGridLayoutParams.rightMargin = defaultMarginSize;
            imageGrid.setLayoutParams(nineGridLayoutParams);
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
            contentLayoutParams.leftMargin = defaultMarginSize;
            //设置文字内容的右边距
            contentLayoutParams.rightMargin = defaultMarginSize;
            contentText.setLayoutParams(contentLayoutParams);
            //单个item的配置
            imageAdapter.setColumnImageWidth(columnImageWidth);
            imageAdapter.setSingleImageMinSize(singleImageMinWidth,singleImageMinWidth);
            imageAdapter.setSingleImageMaxSize(singleImageMaxHeight,singleImageMaxWidth);
            imageGrid.setAdapter(imageAdapter);
            imageAdapter.setGridView(imageGrid);
            initialized = true;
        }

        // Runs on every refresh, even when setup is skipped, so the grid always holds the current
        // trend's images.
        imageAdapter.setImages(trend.getImages());
    }

    /**
     * Hides the grid while the view is off screen. onAttachedToWindow shows it again by the same
     * image-count rule that refreshView uses.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageGrid != null) {
            imageGrid.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageGrid != null) {
            final Trend trend = originData != null ? originData : data;
            if (trend != null) {
                int columnCount = getColumnCount(trend.getImages());
                if (columnCount == 0) {
                    imageGrid.setVisibility(GONE);
                } else {
                    imageGrid.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 0 images or null give 0 columns and a hidden grid; 1 to 3 give one row of that many; 4 gives
     * 2; 5 or more give 3.
     */
    private int getColumnCount(List<DetailImage> medias) {
        int columnCount;
        if (medias == null || medias.size() == 0) {
            columnCount = 0;
        } else if (medias.size() <= 3) {
            columnCount = medias.size();
        } else if (medias.size() >= 5) {
            columnCount = 3;
        } else {
            columnCount = 2;
        }
        return columnCount;
    }

    /**
     * Same chain walk as the forward card: returns the first trend, counted from origin's own
     * origin, that has no origin of its own.
     */
    private Trend findRootTrend(Trend origin) {
        if (origin == null) {
            return null;
        }

        for (Trend t = origin.getOriginTrend(); ; t = t.getOriginTrend()) {
            if (t.getOriginTrend() == null) {
                return t;
            }
        }
    }

    public void setOnImageItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Becomes true only after a refresh that found images has done the setup; setInit(false)
     * forces that setup to run again.
     */
    private boolean initialized = false;

    public void setInit(boolean initialized){
        this.initialized = initialized;
    }
}
