/*
 * A FrameLayout that inflates a ViewPager with a dot indicator, shows one page per image URL, and
 * cuts its top corners into transparent rounded shapes. setImages copies the URLs into imageUrls,
 * sets visibility and installs a new GuidePagerAdapter, which reads that same list for its count,
 * URLs and page views. dispatchDraw draws the children into an offscreen layer, then erases the
 * corner wedges with a CLEAR paint before the layer is composited back. A page click notifies the
 * listener, sends a guide click when guideId is nonzero, and reports how long the handler took.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.guide.click.action.GuideClickAction;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.LZImageLoader;

import java.util.LinkedList;
import java.util.List;

public class ImagePagerView extends FrameLayout {

    //--------------------------------- view --------------------------------
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private FixedIndicatorView indicatorView;
    private IndicatorViewPager.IndicatorPagerAdapter adapter;
    /**
     * GuidePagerAdapter reads this list directly; setImages clears and refills it in place rather
     * than reassigning it.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Zero means a page click sends no GuideClickAction.
     */
    private long guideId = 0;
    private ImagePagerViewListener listener;

    //--------------------------------- 圆角相关 --------------------------------
    private int cornerRadius; // 圆角半径
    /**
     * Corner radii in pixels; only the two top radii are assigned (in initPaint), so the bottom
     * ones stay 0 and their drawing is skipped.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Path clipPath;
    /**
     * The CLEAR xfermode zeroes every pixel it covers, whatever the paint color, so drawing a path
     * with it makes that area transparent.
     */
    private Paint clearPaint;  // 清除模式画笔
    private Paint layerPaint;  // 图层混合画笔
    private Paint borderPaint;

    public interface ImagePagerViewListener {
        void onImageClick();
    }

    public ImagePagerView(Context context) {
        this(context, null);
    }

    public ImagePagerView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public ImagePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initPaint();
    }

    private void initPaint() {
        MethodTracer.i(84347);
        clipPath = new Path();
        // The radius is 10dp converted to pixels, e.g. about 30px on a screen with density 3.
        cornerRadius = ViewUtils.dpToPx(getContext(), 10.0f);

        // 初始化清除模式画笔
        clearPaint = new Paint();
        clearPaint.setColor(getResources().getColor(R.color.color_00000000));
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 初始化图层混合画笔（关键！）
        layerPaint = new Paint();
        // A null xfermode composites the saved layer back with normal source-over blending when
        // the canvas is restored.
        layerPaint.setXfermode(null); // 确保使用默认混合模式

        // 设置圆角半径
        topLeftRadius = topRightRadius = cornerRadius;
        MethodTracer.o(84347);
    }

    /**
     * The path runs from (0,r) to the origin to (r,0), then along the arc of the 2r box from -90°
     * back to 180°, enclosing the wedge between the square corner and the quarter circle; e.g. r =
     * 30 uses box (0,0,60,60).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        MethodTracer.i(84351);
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
        MethodTracer.o(84351);
    }

    /**
     * The path runs (w-r,0) to (w,0) to (w,r), then arcs in the box spanning x from w-2r to w,
     * from 0° back to -90°, closing the top-right wedge.
     */
    private void drawTopRightCorner(Canvas canvas) {
        MethodTracer.i(84352);
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
        MethodTracer.o(84352);
    }

    /**
     * Same wedge shape mirrored to the bottom-left, using the box from height-2r to height.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        MethodTracer.i(84353);
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
        MethodTracer.o(84353);
    }

    /**
     * Mirrored wedge for the bottom-right corner, using a box whose width and height are both 2r
     * and that touches the right and bottom edges.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        MethodTracer.i(84354);
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height),
                    0, 90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
        MethodTracer.o(84354);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        MethodTracer.i(84350);
        // 创建新图层
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                layerPaint, Canvas.ALL_SAVE_FLAG);

        // 1. 绘制ViewPager内容（包括图片和滑动效果）
        super.dispatchDraw(canvas);

        // 2. 在图层顶部绘制圆角区域为透明
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        // 3. 合并图层
        canvas.restore();
        MethodTracer.o(84350);
    }

    public void setImagePagerViewListener(ImagePagerViewListener listener){
        this.listener = listener;
    }


    private void initView() {
        MethodTracer.i(84346);
        // The layout is attached to this view, so the findViewById calls below search inside it.
        inflate(getContext(), R.layout.view_image_pager, this);
        viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        indicatorView =(FixedIndicatorView) findViewById(R.id.guide_indicator);
        // The pager and indicator are linked here once; the adapter is supplied later by
        // setImages.
        indicatorViewPager = new IndicatorViewPager(getContext(), indicatorView, viewPager);
        MethodTracer.o(84346);
    }

    /**
     * 设置广告图
     * @param guideId 点击时上报使用的id，为0时不上报
     * @param urlList 图片地址列表，可为null
     */
    public void setImages(long guideId, List<String> urlList) {
        MethodTracer.i(84348);
        this.guideId = guideId;
        // A null urlList leaves the list empty, which makes the pager invisible below.
        imageUrls.clear();
        if (urlList != null) {
            imageUrls.addAll(urlList);
        }
        viewPager.setVisibility(imageUrls.isEmpty() ? INVISIBLE : VISIBLE);
        // Dots are shown only for two or more images; a single image shows none.
        indicatorView.setVisibility(imageUrls.size() > 1 ? VISIBLE : INVISIBLE);

        // Each call builds a new adapter instead of reusing the previous one.
        adapter = new GuidePagerAdapter();
        indicatorViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Sets the indicator back to the first item whenever the images are replaced.
        indicatorView.setCurrentItem(0);
        MethodTracer.o(84348);
    }

    private class GuidePagerAdapter extends IndicatorViewPager.ViewPagerAdapter {

        @Override
        public View createIndicatorView(int position, View convertView, ViewGroup container) {
            MethodTracer.i(83954);
            // convertView is reused when it is passed in, and the layout is inflated only when it
            // is null.
            if (convertView == null) {
                convertView = View.inflate(container.getContext(), R.layout.view_tab_guide, null);
            }
            ImageView imageView = convertView.findViewById(R.id.indicator_view);
            // The 4dp right padding puts a gap between adjacent indicator dots.
            imageView.setPadding(0, 0, ViewUtils.dpToPx(ImagePagerView.this.getContext(), 4.0f), 0);
            imageView.setImageResource(R.drawable.tab_record_indicator_selector);
            MethodTracer.o(83954);
            return convertView;
        }

        @Override
        public View createPageView(final int position, View convertView, ViewGroup container) {
            MethodTracer.i(83955);
            if (convertView == null) {
                convertView = View.inflate(container.getContext(), R.layout.view_guide, null);
            }
            ImageView imageView = convertView.findViewById(R.id.guide_image);
            // getUrl returns null for a position outside the list, and that value is passed
            // straight to the loader.
            LZImageLoader.getInstance().displayImage(getUrl(position), imageView);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(95836);
                    // 点击后，进行统计
                    long millis = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        listener.onImageClick();
                    }
                    if (guideId != 0) {
                        // position is the final parameter captured when the page view was created,
                        // so a reused view with a stale listener would report that earlier
                        // position.
                        new GuideClickAction(ImagePagerView.this.getContext(), guideId,
                                position, false).execute();
                    }
                    CobraClickReport.report(v, SystemClock.elapsedRealtime() - millis, 0);
                    MethodTracer.o(95836);
                }
            });
            MethodTracer.o(83955);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            MethodTracer.i(83958);
            String url = getUrl(position);
            MethodTracer.o(83958);
            return url;
        }

        public String getUrl(int position) {
            MethodTracer.i(83956);
            String url = null;
            // Negative or too-large positions return null instead of throwing.
            if (position >= 0 && imageUrls != null && position < imageUrls.size()) {
                url = imageUrls.get(position);
            }
            MethodTracer.o(83956);
            return url;
        }

        @Override
        public int getCount() {
            MethodTracer.i(83957);
            // The count tracks imageUrls, so any change to that list needs a notifyDataSetChanged,
            // as setImages does.
            int size = imageUrls.size();
            MethodTracer.o(83957);
            return size;
        }
    }
}
