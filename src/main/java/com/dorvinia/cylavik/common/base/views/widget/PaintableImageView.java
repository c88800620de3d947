/*
 * Lets the user draw with a finger over the image an ImageView shows, either as red polylines or
 * as a mosaic of grey grid cells. Each touch gesture becomes a LineInfo holding PointInfo
 * positions, and it is appended to a list of strokes. Every onDraw clears the per-cell fill flags
 * and replays all strokes in order, so later strokes paint over earlier ones. The mosaic grid is
 * sized from the drawable's bitmap the first time a mosaic stroke is drawn. Callers can switch
 * drawing off, choose the kind of new strokes and undo the last stroke.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.LineInfo;
import com.dorvinia.cylavik.common.base.models.bean.PointInfo;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

public class PaintableImageView extends ImageView {
    private static final String TAG = "PaintableImageView";
    /**
     * Edge of one cell in view pixels; it is used both to map a touch point to a cell and to size
     * the painted rectangle.
     */
    private static final int GRID_SIZE = 30; // 马赛克格子大小
    private static final float STROKE_WIDTH = 5f;
    private static final int CENTER_COLOR_INDEX = 0;
    private static int ABOVE_COLOR_INDEX = 1;
    private static int BELOW_COLOR_INDEX = 2;
    private int gridRows;         // 网格的行数
    private int gridColumns;      // 网格的列数
    /**
     * Null until loadBitmap finds a bitmap, then sized gridRows by gridColumns.
     */
    private boolean[][] filledCells; // 标记每个格子是否填充过
    private boolean canDraw = true;
    private Bitmap bitmap;
    private Drawable drawable;
    private LineInfo currentLine;
    private LineInfo.LineType lineType = LineInfo.LineType.NormalLine;
    /**
     * Colour resource ids indexed by the three *_COLOR_INDEX constants; each is resolved through
     * getResources every time a cell is painted.
     */
    private static int[] MOSAIC_COLORS = {
            R.color.color_e5e5e5,
            R.color.color_D9D9D9,
            R.color.color_c1beb3
    };


    private Paint mosaicPaint = new Paint();
    private Paint linePaint = new Paint();

    /**
     * Extra cells added to each grid dimension beyond what the bitmap needs, so points somewhat
     * past the bitmap's size still map to cells.
     */
    private int gridMargin = 20;

    /**
     * Strokes in creation order; onDraw replays all of them and undo removes from the end.
     */
    private List<LineInfo> lines = new ArrayList<>();

    public PaintableImageView(Context context) {
        super(context);
        // Only linePaint is set up here; mosaicPaint gets its colour per cell in drawMosaicCell.
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(STROKE_WIDTH);
    }

    public PaintableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(STROKE_WIDTH);
    }

    public PaintableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(STROKE_WIDTH);
    }

    /**
     * 在指定的网格位置绘制一个马赛克块
     *
     * @param canvas     画布
     * @param row        行索引
     * @param col        列索引
     * @param colorIndex 填充颜色索引
     */
    private void drawMosaicCell(Canvas canvas, int row, int col, int colorIndex) {
        MethodTracer.i(86601);
        // The bounds check skips cells outside the grid, and the flag check means a cell hit
        // several times in one frame keeps the colour it got first.
        if (row >= 0 && row < gridRows && col >= 0 && col < gridColumns && !filledCells[row][col]) {
            mosaicPaint.setColor(getResources().getColor(MOSAIC_COLORS[colorIndex]));
            // For row 1, col 3 the rectangle spans x 90 to 120 and y 30 to 60.
            canvas.drawRect(col * GRID_SIZE, row * GRID_SIZE, (col + 1) * GRID_SIZE, (row + 1) * GRID_SIZE,
                    mosaicPaint);
            filledCells[row][col] = true;
        }
        MethodTracer.o(86601);
    }

    /**
     * Paints a three-cell vertical band per recorded point, loading the bitmap first so the grid
     * exists.
     */
    private void drawMosaicLine(Canvas canvas, LineInfo lineInfo) {
        MethodTracer.i(86600);
        if (bitmap == null) {
            loadBitmap();
        }
        // The second check is needed because loadBitmap can leave bitmap null.
        if (bitmap == null) {
            Log.w(TAG, "Can not get bitmap in custom ImageView");
            MethodTracer.o(86600);
            return;
        }

        for (PointInfo pointInfo : lineInfo.getPointList()) {
            // The float division is truncated, so point (95, 40) gives col 3, row 1 and paints
            // cells in rows 0, 1 and 2 of column 3; x from -30 to 0 also truncates to col 0.
            int col = (int) (pointInfo.x / GRID_SIZE);
            int row = (int) (pointInfo.y / GRID_SIZE);

            // 绘制当前格子及其上下相邻的格子
            drawMosaicCell(canvas, row, col, CENTER_COLOR_INDEX);
            drawMosaicCell(canvas, row - 1, col, ABOVE_COLOR_INDEX);
            drawMosaicCell(canvas, row + 1, col, BELOW_COLOR_INDEX);
        }
        MethodTracer.o(86600);
    }

    /**
     * 绘制普通的线条，即用户滑动屏幕露出的穿过的痕迹
     */
    private void drawNormalLine(Canvas canvas, LineInfo lineInfo) {
        MethodTracer.i(86599);
        // A stroke with a single point, such as a tap, leaves no mark in normal mode.
        if (lineInfo.getPointList().size() <= 1) {
            MethodTracer.o(86599);
            return;
        }
        // Joins each pair of consecutive points with a straight segment.
        for (int i = 0; i < lineInfo.getPointList().size() - 1; i++) {
            PointInfo startPoint = lineInfo.getPointList().get(i);
            PointInfo endPoint = lineInfo.getPointList().get(i + 1);
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                    linePaint);
        }
        MethodTracer.o(86599);
    }


    /**
     * Reads the current drawable's bitmap and derives the grid size from its pixel dimensions.
     */
    private void loadBitmap() {
        MethodTracer.i(86596);
        //获取ImageView上的图片
        drawable = this.getDrawable();
        try {
            // If the drawable is not a BitmapDrawable or is null, the exception is only logged and
            // bitmap keeps its old value. With no earlier value, the grid is not built.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } catch (ClassCastException e) {
            Logz.e("%s catch ClassCastException : %s", PaintableImageView.class.getName(), e.toString());
        } catch (NullPointerException e) {
            Logz.e("%s catch NullPointerException : %s", PaintableImageView.class.getName(), e.toString());
        } catch (Exception e) {
            Logz.e("%s catch Exception : %s", PaintableImageView.class.getName(), e.toString());
        }
        if (bitmap == null) {
            MethodTracer.o(86596);
            return;
        }
        // 根据图片大小放大一点网格
        gridColumns = (int) (Math.ceil(bitmap.getWidth() * (1.0) / (GRID_SIZE * 1.0))) + gridMargin;
        gridRows = (int) (Math.ceil(bitmap.getHeight() * (1.0) / (GRID_SIZE * 1.0))) + gridMargin;
        // A new array replaces any earlier flags, with every cell unfilled.
        filledCells = new boolean[gridRows][gridColumns];// 初始化状态数组
        Log.d(TAG, String.valueOf(gridColumns) + String.valueOf(gridRows));

        MethodTracer.o(86596);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(86598);
        super.onDraw(canvas);
        //  清除网格填充状态
        for (int row = 0; row < gridRows; row++) {
            for (int col = 0; col < gridColumns; col++) {
                filledCells[row][col] = false;
            }
        }

        //遍历线条集合
        for (LineInfo lineInfo : lines) {
            if (lineInfo.getLineType() == LineInfo.LineType.NormalLine) {
                drawNormalLine(canvas, lineInfo);
            } else if (lineInfo.getLineType() == LineInfo.LineType.MosaicLine) {
                drawMosaicLine(canvas, lineInfo);
            }
        }
        MethodTracer.o(86598);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(86597);
        // When drawing is off, the default ImageView touch handling applies and no stroke is
        // recorded.
        if (!canDraw) {
            boolean b = super.onTouchEvent(event);
            MethodTracer.o(86597);
            return b;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The stroke keeps the line type current at press time, so setLineType affects
                // only later strokes.
                currentLine = new LineInfo(lineType);
                currentLine.addPoint(new PointInfo(x, y));
                lines.add(currentLine);
                invalidate();
                MethodTracer.o(86597);
                // Returning true for the press keeps the move and up events coming to this view.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                currentLine.addPoint(new PointInfo(x, y));
                invalidate();
                MethodTracer.o(86597);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // The last point is added, then control falls through to the superclass, whose
                // result is returned; other actions go straight there.
                currentLine.addPoint(new PointInfo(x, y));
                invalidate();
            }
            break;
        }
        boolean b = super.onTouchEvent(event);
        MethodTracer.o(86597);
        return b;
    }

    /**
     * Takes effect from the next touch event; strokes already recorded stay drawn.
     */
    public void setCurrentCanDraw(boolean currentCanDraw) {
        canDraw = currentCanDraw;
    }

    public void setLineType(LineInfo.LineType lineType) {
        this.lineType = lineType;
    }

    /**
     * Drops the most recent stroke and redraws; does nothing when there are no strokes.
     */
    public void undo() {
        MethodTracer.i(86602);
        if (lines.size() > 0) {
            lines.remove(lines.size() - 1);
            invalidate(); // 重新绘制
        }
        MethodTracer.o(86602);
    }

    /**
     * True once at least one stroke is recorded and not undone.
     */
    public boolean hasLines() {
        MethodTracer.i(86604);
        boolean b = lines.size() > 0;
        MethodTracer.o(86604);
        return b;
    }
}
