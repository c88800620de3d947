/*
 * A horizontal LinearLayout that narrows chosen children when the shown children are wider than
 * the space inside its padding. onMeasure runs a plain measure pass and adds up each shown child's
 * outer width. If the row overflows, applyCut stores a target width per chosen child in cellInfos,
 * and a second pass runs in MODE_CUTTING, in which measureChildWithMargins forces those children
 * to that width exactly. Child indices come from a comma-separated string set by the cut_index
 * attribute or by setCutIndexs. The min_width attribute can lower the per-child width.
 */
package com.zalnera.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

import java.util.HashMap;
import java.util.Map;

public class CutHorizontalLinearLayout extends LinearLayout {

    public static int MODE_MEASURING = 1;//测量模式
    public static int MODE_IDLE = 2;//空闲模式，可裁剪
    public static int MODE_CUTTING = 3;//裁剪中模式
    public static int MODE_CUT_DONE = 4;//被裁剪后模式

    /**
     * Raw map from an Integer child index to its CellInfo; applyCut fills it and every onMeasure
     * clears it, and autoboxing the int in get matches the stored keys.
     */
    private Map cellInfos;  // int childIndex ~ CellInfo
    /**
     * Public, and changed within each onMeasure: MEASURING, then IDLE, then CUTTING and CUT_DONE
     * only when a cut is applied.
     */
    public int mode = MODE_MEASURING;
    /**
     * Each comma-separated part goes to Integer.parseInt with no trimming, so "1, 2" or any
     * non-number throws NumberFormatException during measure.
     */
    private String cutIndexs = "";
    private int totalWidth;
    private int availableWidth;
    /**
     * The excess width plus a margin of 10 pixels, computed in onMeasure.
     */
    private int overflow;
    private int minWidth;

    /**
     * Reads no attributes, so cutIndexs stays empty and nothing is cut until setCutIndexs is
     * called.
     */
    public CutHorizontalLinearLayout(Context context) {
        super(context);
        cellInfos = new HashMap<>();
    }

    public CutHorizontalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CutHorizontalLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        MethodTracer.i(50985);
        cellInfos = new HashMap<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CutHorizontalLinearLayout);
        // getString returns null when the attribute is unset; applyCut treats null as no cut.
        cutIndexs = ta.getString(R.styleable.CutHorizontalLinearLayout_cut_index);
        minWidth = ta.getDimensionPixelSize(R.styleable.CutHorizontalLinearLayout_min_width, 0);
        ta.recycle();
        MethodTracer.o(50985);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        MethodTracer.i(50991);
        // 测量child前，如果是裁剪模式，且正在测量指定的子child，那么将测量结果修改为裁剪后的结果
        if (mode == MODE_MEASURING) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
            MethodTracer.o(50991);
            return;
        }
        // Falls back to index 0 if the child is not found among the children.
        int childIndex = 0;
        CellInfo cellInfo;
        for (int i = 0; i < this.getChildCount(); i++) {
            if (child == this.getChildAt(i)) {
                childIndex = i;
                break;
            }
        }

        // Only the cutting pass with a stored CellInfo is overridden; IDLE, CUT_DONE and unlisted
        // children take the default path.
        if (mode == MODE_CUTTING && null != (cellInfo = (CellInfo) cellInfos.get(childIndex))) {
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(cellInfo.cutWidth, MeasureSpec.EXACTLY);
            // The height spec is made from the child's layout height, as the plain pass does.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
        MethodTracer.o(50991);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(50986);
        // Cleared first so cuts from an earlier measure cannot apply to this one.
        this.cellInfos.clear();
        this.availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();

        mode = MODE_MEASURING;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mode = MODE_IDLE;
        if (getOrientation() == HORIZONTAL) {
            int childCount = this.getChildCount();
            this.totalWidth = 0;

            for (int i = 0; i < childCount; i++) {
                View cell = this.getChildAt(i);
                // isShown also checks ancestor visibility, so hidden children add no width.
                if (null == cell || !cell.isShown()) {
                    continue;
                }
                // Uses the layout width or an unspecified measure, not the size from the pass just
                // done.
                int m = this.getViewOuterWidth(cell);
                this.totalWidth += m;
            }
            // Example: with availableWidth 300 and totalWidth 380, overflow becomes 90. A size of
            // 0 skips cutting.
            if (totalWidth > availableWidth && availableWidth > 0) {
                this.overflow = totalWidth - availableWidth + 10;
                // On false the first pass stands and mode stays IDLE.
                if (!this.applyCut()) {
                    MethodTracer.o(50986);
                    return;
                }
                mode = MODE_CUTTING;
                // The second pass is what applies the cut widths, through measureChildWithMargins.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                mode = MODE_CUT_DONE;
                overflow = 0;
            }
        }
        MethodTracer.o(50986);
    }

    private boolean applyCut() {
        MethodTracer.i(50988);
        if (null == cutIndexs || cutIndexs.equals("")) {
            MethodTracer.o(50988);
            return false;
        }

        String[] indexs = cutIndexs.split(",");

        if (indexs.length == 0) {
            MethodTracer.o(50988);
            return false;
        }

        // Starts from the total with margins and subtracts chosen widths without margins, so their
        // margins still count. A child listed twice is subtracted once, but it is counted twice in
        // itemCount.
        int widthWhenOthersShow = this.totalWidth;//除了要砍的item外其他item的总宽
        int overflowLeft = this.overflow;
        int itemCount = indexs.length;
        for (int i = 0; i < this.getChildCount(); i++) {
            boolean cutChild = false;

            View cell;
            for (String cutIndex : indexs) {
                int cutIndex2 = Integer.parseInt(cutIndex);
                if (cutIndex2 == i) {
                    cutChild = true;
                    break;
                }
            }

            if (!cutChild) {
                continue;
            }

            cell = this.getChildAt(i);
            if (cell != null && cell.isShown()) {
                widthWhenOthersShow -= this.getViewWidth(cell);
            }
        }

        // Example: available 300, total 380, chosen widths 120 and 100 with no margins give (300 -
        // 160) / 2 = 70. The result can be negative when the others alone overflow.
        int averageWidth = (this.availableWidth - widthWhenOthersShow) / itemCount;
        // A positive minWidth below the average replaces it; minWidth 50 makes the average 50.
        if (minWidth > 0 && minWidth < averageWidth) {
            averageWidth = minWidth;
        }

        //mark图片宽度本来就比较小的item不裁剪。
        for (int i = 0; i < this.getChildCount(); i++) {
            View cell;
            for (int t = 0; t < indexs.length; t++) {
                int cutIndex2 = Integer.parseInt(indexs[t]);
                if (cutIndex2 == i) {
                    cell = this.getChildAt(i);
                    if (cell != null && cell.isShown() && this.getViewWidth(cell) <= averageWidth) {
                        // Marked "-1" so the cut loop skips it, since parseInt("-1") matches no
                        // child index.
                        indexs[t] = "-1";
                    }
                    break;
                }
            }
        }

        // Stays true only if every entry was marked.
        boolean needRegenerateIndexs = true;
        for (String s : indexs) {
            if (!"-1".equals(s)) {
                needRegenerateIndexs = false;
            }
        }

        if (needRegenerateIndexs) {
            //如果不需要裁剪，那么就全裁剪
            indexs = cutIndexs.split(",");
            itemCount = indexs.length;
            overflowLeft = this.overflow;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            View cell = this.getChildAt(i);
            // Stays -1 when child i is not in the list, and such children are skipped.
            int maxCutLength = -1;
            for (int t = 0, tempIndexLength = indexs.length; t < tempIndexLength; t++) {
                String tempIndex = indexs[t];
                int cutIndex = Integer.parseInt(tempIndex);
                if (cutIndex != i) {
                    continue;
                }
                maxCutLength = i;
                break;
            }//for2 end

            if (maxCutLength == -1) {
                continue;
            }
            if (null == cell || !cell.isShown()) {
                continue;
            }

            // Assumes LinearLayout.LayoutParams, which children added to this layout normally
            // have.
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();

            CellInfo cellInfo = new CellInfo();
            int min = this.getViewWidth(cell);
            cellInfo.width = min;
            cellInfo.leftMargin = lp.leftMargin;
            cellInfo.rightMargin = lp.rightMargin;
            // Example: overflow 90 with the 120 child gives left 30, below 70, so cutWidth is 70
            // and overflowLeft becomes 40; the 100 child then gives left 60, so cutWidth is 70 and
            // overflowLeft becomes 10.
            int left = min - overflowLeft;
            if (left < averageWidth) {//如果上一个cell已经砍去足够的量，那么本cell不用再砍了
                cellInfo.cutWidth = averageWidth;
                overflowLeft -= (min - averageWidth);
            } else {
                // This child takes all the overflow that is left, so later chosen children get
                // left equal to their full width.
                cellInfo.cutWidth = left;
                overflowLeft = 0;
            }
            cellInfos.put(i, cellInfo);
        }
        MethodTracer.o(50988);
        return true;
    }

    /**
     * A positive lp.width is used as is; 0, MATCH_PARENT and WRAP_CONTENT fall back to measure(0,
     * 0), an unspecified spec of size 0. Margins are then added.
     */
    private int getViewOuterWidth(View cell) {
        MethodTracer.i(50989);
        LayoutParams lp = (LayoutParams) cell.getLayoutParams();
        int min = lp.width;
        if (min <= 0) {
            cell.measure(0, 0);
            min = cell.getMeasuredWidth();
        }
        int w = min + lp.rightMargin + lp.leftMargin;
        MethodTracer.o(50989);
        return w;
    }

    /**
     * Same width rule as getViewOuterWidth, without the margins.
     */
    private int getViewWidth(View cell) {
        MethodTracer.i(50990);
        LayoutParams lp = (LayoutParams) cell.getLayoutParams();
        int min = lp.width;
        if (min <= 0) {
            cell.measure(0, 0);
            min = cell.getMeasuredWidth();
        }
        MethodTracer.o(50990);
        return min;
    }

    /**
     * Per-child cut result; the forced measure reads only cutWidth.
     */
    private static class CellInfo {
        public int width;
        public int leftMargin;
        public int rightMargin;
        public int cutWidth;
    }

    public void setCutIndexs(String indexs) {
        MethodTracer.i(50987);
        this.cutIndexs = indexs;
        // requestLayout starts a new measure, which applies the new index list.
        requestLayout();
        invalidate();
        MethodTracer.o(50987);
    }
}
