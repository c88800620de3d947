/*
 * Sets item gaps for a RecyclerView according to its layout manager: grids split spacing evenly
 * across columns, or rows when horizontal, with edge spacing on the outer sides, and linear lists
 * put spacing after each item with edge spacing before the first and after the last. onDraw fills
 * the gap after each visible child of a linear list with the paint, while grids get offsets only.
 * The gap comes from setSpace and is read on every offset and draw pass.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    // item 间隔
    private int spacing;
    /**
     * Used with its default settings; nothing here changes its color.
     */
    private Paint paint = new Paint();

    private int edgeSpacing;
    private DisplayMetrics displayMetrics;

    public SpaceItemDecoration(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /** The gap between items, in pixels. */
    public void setSpace(int spacing) {
        this.spacing = spacing;
    }

    private void setLinear(int orientation, @NonNull Rect outRect, int itemPosition, int itemCount) {
        MethodTracer.i(39994);
        if (orientation == RecyclerView.VERTICAL) {
            // The first item gets the edge before it and the last gets the edge after it. With one
            // item only the first branch applies, so it takes both edges.
            if (itemPosition == 0) {
                outRect.set(0, edgeSpacing, 0, itemCount == 1 ? edgeSpacing : spacing);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, 0, edgeSpacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            if (itemPosition == 0) {
                // Same rules as the vertical case, applied to left and right instead of top and
                // bottom.
                outRect.set(edgeSpacing, 0, itemCount == 1 ? edgeSpacing : spacing, 0);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, edgeSpacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        }
        MethodTracer.o(39994);
    }

    private void setGrid(int orientation, int spanCount, @NonNull Rect outRect, int itemPosition, int itemCount) {
        MethodTracer.i(39995);
        // Every cell in a row gets the same total side offset, size, so all columns keep equal
        // width. Example: 3 spans, spacing 10 and edge 20 give sumSpacing 60 and size 20.
        float sumSpacing = spacing * (spanCount - 1) + edgeSpacing * 2;
        float size = sumSpacing / spanCount;

        int column = itemPosition % spanCount;
        int row = itemPosition / spanCount;


        // When the count does not divide evenly the partial row is last: 7 items in 3 spans make
        // row 2 (position 6) last, while 6 items make row 1 last.
        int lastCount = itemCount % spanCount;
        boolean isLastRow;
        if (lastCount != 0 && (itemCount / spanCount) == row) {
            isLastRow = true;
        } else if (lastCount == 0 && (itemCount / spanCount) == (row + 1)) {
            isLastRow = true;
        }  else {
            isLastRow = false;
        }

        boolean isFirstRow;
        if (itemPosition < spanCount) {
            isFirstRow = true;
        } else {
            isFirstRow = false;
        }


        float left = 0.0f;
        float right = 0.0f;
        float top = 0.0f;
        float bottom = 0.0f;
        if (orientation == RecyclerView.VERTICAL) {
            bottom = spacing;
            if (isFirstRow) {
                top = edgeSpacing;
            }
            if (isLastRow) {
                bottom = edgeSpacing;
            }

            if (spanCount == 1) {
                left = edgeSpacing;
                right = edgeSpacing;
            } else {
                // 按列均分每个格子的左右间距
                left = edgeSpacing + (column * (size - edgeSpacing - edgeSpacing) / (spanCount - 1));
                // left moves linearly from the edge spacing down across the columns and right
                // takes the rest, so neighbouring offsets add up to spacing. With the numbers
                // above columns 0, 1 and 2 get left/right 20/0, 10/10 and 0/20, and the gap
                // between columns 0 and 1 is 0 + 10 = 10.
                right = size - left;
            }
        } else {

            right = spacing;
            if (isFirstRow) {
                left = edgeSpacing;
            }
            if (isLastRow) {
                right = edgeSpacing;
            }

            if (spanCount == 1) {
                top = edgeSpacing;
                bottom = edgeSpacing;
            } else {
                // 按行均分每个格子的上下间距
                top = edgeSpacing + (column * (size - edgeSpacing - edgeSpacing) / (spanCount - 1));
                // Same split as the vertical case, applied to top and bottom, with column giving
                // the cell's place across the span.
                bottom = size - top;
            }
        }

        // Fractional offsets are truncated to whole pixels.
        outRect.set((int) left, (int) top, (int) right, (int) bottom);
        MethodTracer.o(39995);
    }

    private void drawLinear(int orientation, @NonNull Canvas c, @NonNull RecyclerView parent) {
        MethodTracer.i(39996);
        if (orientation == RecyclerView.VERTICAL) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The bar starts just past the child's bottom margin and adds the child's
                // translation so it follows moving items; it is spacing thick and spans the padded
                // width.
                final int top = child.getBottom() + params.bottomMargin
                        + Math.round(ViewCompat.getTranslationY(child));
                final int bottom = top + spacing;
                c.drawRect(left, top, right, bottom, paint);
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The vertical case turned sideways: a bar spacing wide right after each child,
                // spanning the padded height.
                final int left = child.getRight() + params.rightMargin
                        + Math.round(ViewCompat.getTranslationX(child));
                final int right = left + spacing;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
        MethodTracer.o(39996);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        MethodTracer.i(39992);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (layoutManager == null) {
            MethodTracer.o(39992);
            return;
        }

        // GridLayoutManager extends LinearLayoutManager, so it has to be checked first or grids
        // would take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) layoutManager;
            int orientation = lm.getOrientation();
            int spanCount = lm.getSpanCount();
            setGrid(orientation, spanCount, outRect, itemPosition, itemCount);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int orientation = lm.getOrientation();
            setLinear(orientation, outRect, itemPosition, itemCount);
        }
        MethodTracer.o(39992);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        MethodTracer.i(39993);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            MethodTracer.o(39993);
            return;
        }

        // 网格布局不绘制分隔线
        if (!(layoutManager instanceof GridLayoutManager) && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int orientation = lm.getOrientation();
            drawLinear(orientation, c, parent);
        }
        MethodTracer.o(39993);
    }

}
