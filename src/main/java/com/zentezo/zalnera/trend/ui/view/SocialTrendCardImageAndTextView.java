/*
 * Shows a trend's text above a grid of its images and decides at bind time how both are laid out.
 * setData stores the TrendInfo and its type, refills the media list and calls bindContent.
 * bindContent uses overrideTrendInfo when it is non-null and trendInfo otherwise. It sets the
 * text, posts a line-count check that decides whether the expand/collapse toggle appears, and
 * picks the grid's column count and sizes from the image count. The grid adapter and its fixed
 * settings are created once, guarded by the initialized flag that setInit can reset. Detaching
 * hides the grid, and attaching shows it again only when the data has images. Size defaults come
 * from the screen width once per process and can be changed through the setters before binding.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.bean.TrendInfo;
import com.zentezo.zalnera.trend.ui.adapter.SocialNineGridAdapter;
import com.zentezo.zalnera.trend.utils.TrendContentTextUtil;
import com.zentezo.zalnera.trend.utils.TrendUtil;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.NoScrollGridView;
import com.dorvinia.cylavik.commonbusiness.base.utils.CopyUtils;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class SocialTrendCardImageAndTextView extends RelativeLayout {
    private int margin;
    private int columnImageWidth;
    private int singleImageMaxHeight;
    private int singleImageMaxWidth;
    private int singleImageMinWidth;
    private int spacingWidth;
    TextView contentText;
    TextView expandText;
    NoScrollGridView imageGrid;
    private TrendInfo trendInfo;
    private TrendInfo overrideTrendInfo;
    private int trendType;
    private boolean initialized;
    private AdapterView.OnItemClickListener imageItemClickListener;
    private SocialNineGridAdapter gridAdapter;
    private List<BaseMedia> mediaList;
    /**
     * Class-wide defaults in pixels, each copied into the matching instance field by both
     * constructors so that the setters can override them per view.
     */
    private static final int defaultColumnImageWidth;
    private static final int defaultSingleImageMaxHeight;
    private static final int defaultSingleImageMaxWidth;
    private static final int defaultSingleImageMinWidth;
    private static final int defaultSpacingWidth;
    private static final int defaultMargin;

    static {
        // Runs once at class load with the application context, so a later change of screen width
        // is not reflected. For a 1080 px wide screen at density 3, the 48 dp gutter is 144 px, so
        // a column is (1080-144)/3 = 312. The single-image maximum is 1080*196/360 = 588, used for
        // both height and width, and the minimum width is 540.
        Context context = ApplicationContext.getAppContext();
        int px = ViewUtils.getScreenWidth(context);
        defaultColumnImageWidth = (px - ViewUtils.dpToPx(context, 48.0f)) / 3;
        defaultSingleImageMaxHeight = (int) ((((float) px) * 196.0f) / 360.0f);
        defaultSingleImageMaxWidth = defaultSingleImageMaxHeight;
        defaultSingleImageMinWidth = (int) (((float) px) / 2.0f);
        defaultSpacingWidth = ViewUtils.dpToPx(8.0f);
        defaultMargin = ViewUtils.dpToPx(16.0f);
    }

    public SocialTrendCardImageAndTextView(Context context) {
        super(context);
        this.margin = defaultMargin;
        this.columnImageWidth = defaultColumnImageWidth;
        this.singleImageMaxHeight = defaultSingleImageMaxHeight;
        this.singleImageMaxWidth = defaultSingleImageMaxWidth;
        this.singleImageMinWidth = defaultSingleImageMinWidth;
        this.spacingWidth = defaultSpacingWidth;
        this.mediaList = new ArrayList<>();
        // Must run after the field defaults above; it inflates the layout and finds the three
        // child views that every other method dereferences.
        initViews();
    }

    public SocialTrendCardImageAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.margin = defaultMargin;
        this.columnImageWidth = defaultColumnImageWidth;
        this.singleImageMaxHeight = defaultSingleImageMaxHeight;
        this.singleImageMaxWidth = defaultSingleImageMaxWidth;
        this.singleImageMinWidth = defaultSingleImageMinWidth;
        this.spacingWidth = defaultSpacingWidth;
        this.mediaList = new ArrayList<>();
        initViews();
    }

    /**
     * Registered on the grid only once, during the first bindContent. It forwards to whatever
     * listener is current, so setOnImageItemClickListener can be called at any time, including
     * after binding.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MethodTracer.i(100075);
            if (imageItemClickListener != null) {
                imageItemClickListener.onItemClick(parent, view, position, id);
            }
            MethodTracer.o(100075);
        }
    };

    /**
     * 切换展开/收起状态
     */
    private void toggleExpand() {
        // Uses a max-lines value of exactly 3 as the collapsed marker, so it depends on
        // applyExpandState and bindContent using the same 3. Any other value, including the
        // unlimited value set on bind, is treated as expanded and collapses to 3.
        MethodTracer.i(100113);
        TextView tv = contentText;
        if (tv.getMaxLines() == 3) {
            // 展开
            tv.setMaxLines(Integer.MAX_VALUE);
            expandText.setText(R.string.str_collapse);
        } else {
            // 收起
            tv.setMaxLines(3);
            expandText.setText(R.string.str_expand);
        }
        MethodTracer.o(100113);
    }

    /**
     * 设置展开收起布局
     * @param needExpand 是否需要展开收起功能
     */
    private void applyExpandState(boolean needExpand) {
        // Edits the grid's existing layout params in place. The BELOW rule is re-pointed to
        // expandText when the toggle is shown and to contentText when it is gone, so the grid
        // never sits under a hidden view.
        MethodTracer.i(100112);
        TextView tv = contentText;
        TextView expandTv = expandText;
        RelativeLayout.LayoutParams imageGridParams =
                (RelativeLayout.LayoutParams) imageGrid.getLayoutParams();
        if (needExpand) {
            // 显示展开/收起文本框
            expandTv.setVisibility(VISIBLE);
            // 更新布局参数：imageGrid 在 expandText 下方
            imageGridParams.addRule(RelativeLayout.BELOW, expandTv.getId());
            // Only the toggle-visible path caps the text; the other path leaves the unlimited
            // value that bindContent already set.
            tv.setMaxLines(3);
        } else {
            // 隐藏展开/收起文本框
            expandTv.setVisibility(GONE);
            // imageGrid 直接在 contentText 下方
            imageGridParams.addRule(RelativeLayout.BELOW, tv.getId());
        }
        MethodTracer.o(100112);
    }

    /**
     * A null input becomes a new empty list rather than null, so callers can pass it on directly.
     */
    private List<DetailImage> limitImageList(List<DetailImage> inputList) {
        MethodTracer.i(100115);
        if (inputList == null) {
            List<DetailImage> res = new ArrayList<>();
            MethodTracer.o(100115);
            return res;
        }
        List<DetailImage> result;
        // For type 9 with 5 images, subList(0, 3) returns a view over the first three entries of
        // the input list, not a copy. Lists shorter than 3, or any other type, are returned
        // unchanged.
        if (this.trendType == 9 && inputList.size() >= 3) {
            // 类型9时只取前3张
            result = inputList.subList(0, 3);
        } else {
            result = inputList;
        }
        MethodTracer.o(100115);
        return result;
    }

    /**
     * Clears and refills the same mediaList instance and returns it. setData's assignment
     * therefore keeps the same object. Null image entries are skipped, so the media list can be
     * shorter than the image list.
     */
    private List<BaseMedia> buildMediaList(TrendInfo trendInfo) {
        MethodTracer.i(100111);
        this.mediaList.clear();
        if (trendInfo == null) {
            List<BaseMedia> list = this.mediaList;
            MethodTracer.o(100111);
            return list;
        }
        List<DetailImage> trendImages = trendInfo.getTrendImages();
        if (trendImages != null && trendImages.size() > 0) {
            int size = trendImages.size();
            for (int i = 0; i < size; i++) {
                DetailImage detailImage = trendImages.get(i);
                if (detailImage != null) {
                    this.mediaList.add(detailImage.toBaseMedia());
                }
            }
        }
        List<BaseMedia> baseMedias = this.mediaList;
        MethodTracer.o(100111);
        return baseMedias;
    }

    /**
     * Maps the image count to columns: 1 to 3 images give that many columns, exactly 4 gives 2 (a
     * 2x2 block), and 5 or more gives 3. For example, 7 images give 3 columns and three rows.
     */
    private int countImageColumns(List<DetailImage> imageList) {
        MethodTracer.i(100118);
        int res;
        if (imageList == null || imageList.size() == 0) {
            res = 0;
        } else {
            int imageCount = imageList.size();
            if (imageCount <= 3) {
                res = imageCount;
            } else if (imageCount < 5) {
                res = 2;
            } else {
                res = 3;
            }
        }
        MethodTracer.o(100118);
        return res;
    }

    /**
     * The text and grid click handlers call performClick on this card, so the card's own click
     * listener receives taps on the text and grid, not just on its padding.
     */
    private void bindListeners() {
        MethodTracer.i(100108);
        // 长按文字复制
        contentText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MethodTracer.i(100079);
                CobraClickReport.startTrace(v);
                // Copies from trendInfo even when overrideTrendInfo is the one being displayed.
                // Returning true consumes the long press, so no click fires after it.
                if (null != trendInfo && trendInfo.getContent() != null) {
                    CopyUtils.copyToClipboard(getContext(), trendInfo.getContent().toString());
                }
                CobraClickReport.reportSafely(1);
                MethodTracer.o(100079);
                return true;
            }
        });

        // 处理点击事件
        contentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(100085);
                CobraClickReport.startTrace(v);
                performClick();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(100085);
            }
        });
        imageGrid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(100088);
                CobraClickReport.startTrace(v);
                performClick();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(100088);
            }
        });
        MethodTracer.o(100108);
    }

    /**
     * 具体渲染内容和图片
     */
    private void bindContent() {
        // Re-run on every setData, so every step here must reset any state left by the previous
        // bind of a recycled view.
        MethodTracer.i(100114);
        // 如果有覆盖数据，优先使用覆盖数据
        TrendInfo dataToUse = overrideTrendInfo != null ? overrideTrendInfo : trendInfo;

        if (dataToUse == null) {
            MethodTracer.o(100114);
            return;
        }

        TextView tv = contentText;

        // 重置展开状态
        tv.setMaxLines(Integer.MAX_VALUE);
        tv.setVisibility(View.VISIBLE);

        tv.setMaxLines(Integer.MAX_VALUE);
        // Resets the toggle label along with the unlimited max lines, so a view that was left
        // expanded starts the new bind in the expanded-content, "expand"-label state until the
        // posted check runs.
        expandText.setText(R.string.str_expand);

        // Type 9 builds its text through TrendContentTextUtil at 14 sp; every other type shows the
        // raw content at 16 sp.
        if (trendType == 9) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setText(TrendContentTextUtil.buildContentText(dataToUse, tv, dataToUse.getTrendId()));
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setText(dataToUse.getContent());
        }
        // 检查是否需要展开/收起功能
        if (!TrendUtil.isTrendDetailPage(this)) {
            // 延迟到布局后再检查行数
            tv.post(new Runnable() {

                @Override
                public void run() {
                    MethodTracer.i(100094);
                    // Read inside post so that the text has been laid out at the view's real width
                    // with unlimited lines. For example, 5 wrapped lines show the toggle and cap
                    // the text at 3.
                    int lineCount = tv.getLineCount();
                    // 根据行数设置展开/收起布局
                    applyExpandState(lineCount > 3);
                    MethodTracer.o(100094);
                }
            });
        }
        expandText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(100099);
                CobraClickReport.startTrace(v);
                toggleExpand();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(100099);
            }
        });

        // Text that is empty or only whitespace hides the content view entirely.
        if (TextUtils.isNullOrEmpty(tv.getText().toString().trim())) {
            // 文字为空时不显示
            tv.setVisibility(View.GONE);
        }

        // 按图片数量决定列数
        int columnCount = countImageColumns(dataToUse.getTrendImages());
        if (columnCount == 0) {
            imageGrid.setVisibility(View.GONE);
        } else {
            imageGrid.setVisibility(View.VISIBLE);
            // A single image uses the single-image maximum width as its column width and sets no
            // spacing. Multiple images use the fixed column width with spacing on both axes.
            if (columnCount == 1) {
                imageGrid.setColumnWidth(this.singleImageMaxWidth);
            } else {
                imageGrid.setHorizontalSpacing(this.spacingWidth);
                imageGrid.setVerticalSpacing(this.spacingWidth);
                imageGrid.setColumnWidth(this.columnImageWidth);
            }
            imageGrid.setNumColumns(columnCount);
            // The adapter and its item, minimum and maximum sizes are set only on the first bind
            // that has images. Size setters called after that change the grid's column width but
            // not the adapter, unless setInit(false) forces this block to run again and create a
            // new adapter.
            if (!initialized) {
                imageGrid.setFocusable(false);
                imageGrid.setStretchMode(GridView.NO_STRETCH);
                imageGrid.setOnItemClickListener(this.itemClickListener);
                RelativeLayout.LayoutParams imageGridLp = (RelativeLayout.LayoutParams) imageGrid.getLayoutParams();
                this.gridAdapter = new SocialNineGridAdapter(getContext());
                imageGrid.setLayoutParams(imageGridLp);
                RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                tv.setLayoutParams(tvLp);
                this.gridAdapter.setItemSize(this.columnImageWidth);
                SocialNineGridAdapter socialNineGridAdapter = this.gridAdapter;
                int i = this.singleImageMinWidth;
                // The minimum size is square, singleImageMinWidth on both sides.
                socialNineGridAdapter.setMinSize(i, i);
                this.gridAdapter.setMaxSize(this.singleImageMaxHeight, this.singleImageMaxWidth);
                imageGrid.setAdapter(this.gridAdapter);
                this.gridAdapter.setGridView(imageGrid);
                initialized = true;
            }
            this.gridAdapter.setGridSize(this.trendType);
            // The count passed is the full image count, while the images passed may be cut to 3
            // for type 9. For 6 images of type 9, the adapter receives a count of 6 and three
            // images.
            this.gridAdapter.setImageCount(dataToUse.getTrendImages() != null ? dataToUse.getTrendImages().size() : 0);
            this.gridAdapter.setImages(limitImageList(dataToUse.getTrendImages()));
        }
        MethodTracer.o(100114);
    }

    /**
     * inflateLayout is overridable, so a subclass layout must contain these same three ids. It
     * runs from the constructor, before the subclass's own fields are initialized.
     */
    private void initViews() {
        MethodTracer.i(100107);
        inflateLayout();
        contentText = (TextView) findViewById(R.id.social_trend_card_image_and_text_content);
        expandText = (TextView) findViewById(R.id.tv_expand);
        imageGrid = (NoScrollGridView) findViewById(R.id.social_trend_card_nine_grid);
        bindListeners();
        MethodTracer.o(100107);
    }

    public int getColumnImageWidth() {
        return this.columnImageWidth;
    }

    public int getSingleImageMaxHeight() {
        return this.singleImageMaxHeight;
    }

    public int getSingleImageMaxWidth() {
        return this.singleImageMaxWidth;
    }

    public int getSingleImageMinWidth() {
        return this.singleImageMinWidth;
    }

    protected void inflateLayout() {
        MethodTracer.i(100106);
        // Inflates with this view as parent, so the layout's root children become direct children
        // of this RelativeLayout and RelativeLayout params can be cast.
        inflate(getContext(), R.layout.social_view_trend_card_image_and_text, this);
        MethodTracer.o(100106);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(100117);
        super.onAttachedToWindow();
        // Undoes the hiding done in onDetachedFromWindow when the view is re-attached, as in a
        // recycled list. With no data bound it returns early and the grid stays hidden.
        if (this.imageGrid != null) {
            TrendInfo dataToUse = this.overrideTrendInfo != null ? this.overrideTrendInfo : this.trendInfo;
            if (dataToUse == null) {
                MethodTracer.o(100117);
                return;
            }
            int columnCount = countImageColumns(dataToUse.getTrendImages());
            if (columnCount == 0) {
                this.imageGrid.setVisibility(GONE);
            } else {
                this.imageGrid.setVisibility(VISIBLE);
            }
        }
        MethodTracer.o(100117);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(100116);
        super.onDetachedFromWindow();
        NoScrollGridView noScrollGridView = this.imageGrid;
        if (noScrollGridView != null) {
            noScrollGridView.setVisibility(View.GONE);
        }
        MethodTracer.o(100116);
    }

    public void setColumnImageWidth(int columnImageWidth) {
        this.columnImageWidth = columnImageWidth;
    }

    /**
     * trendInfo must be non-null: getType is called on it before buildMediaList's null check is
     * reached.
     */
    public void setData(TrendInfo trendInfo) {
        MethodTracer.i(100109);
        this.trendInfo = trendInfo;
        this.trendType = trendInfo.getType();
        this.mediaList = buildMediaList(trendInfo);
        bindContent();
        MethodTracer.o(100109);
    }

    public void setDefalutMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Passing false makes the next bind with images redo the one-time grid setup and create a new
     * adapter, so size changes made since then reach the adapter.
     */
    public void setInit(boolean init) {
        this.initialized = init;
    }

    public void setOnImageItemClickListener(AdapterView.OnItemClickListener listener) {
        this.imageItemClickListener = listener;
    }

    public void setSingleImageMaxHeight(int singleImageMaxHeight) {
        this.singleImageMaxHeight = singleImageMaxHeight;
    }

    public void setSingleImageMaxWidth(int singleImageMaxWidth) {
        this.singleImageMaxWidth = singleImageMaxWidth;
    }

    public void setSingleImageMinWidth(int singleImageMinWidth) {
        this.singleImageMinWidth = singleImageMinWidth;
    }

    public void setSpacingWidth(int spacingWidth) {
        this.spacingWidth = spacingWidth;
    }
}
