package com.zentezo.zalnera.trend.ui.provider;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

// 自定义 itemDecoration
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; // recyclerview 列数

    private Paint dividerPaint; // 画笔

    private int topOffset; // 上方分隔距离
    private int bottomOffset; // 下方分隔距离

    private int dividerWidth; // 分隔线宽度


    public GridSpacingItemDecoration(int spanCount, int dividerWidth){
        this.spanCount = spanCount; // 有多少列
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.BLUE); // 设置画笔
        this.dividerWidth = ViewUtils.dpToPx(dividerWidth); // 分割宽度转换为像素单位

        // 默认 上下分隔相等距离
        this.topOffset = this.dividerWidth / 2;
        // Bottom takes the remainder so an odd width is not lost, e.g. 5px gives top 2 and bottom
        // 3.
        this.bottomOffset = this.dividerWidth - this.topOffset;
    }

    /**
     * 获得分隔线的偏移量的信息
     * @param outRect 的不是 margin 而是要留给分隔线的空间, 这里相当于 padding
     * @param view item view
     * @param parent recyclerview
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        MethodTracer.i(39971);
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
        }
        // getChildAdapterPosition may return NO_POSITION (-1) for a removed view, so the layout
        // position is used instead.
        int column = position % spanCount; // 当前 item 在第几列 从0开始计算

        outRect.top = topOffset;
        outRect.bottom = bottomOffset;
        // Each column's left plus the previous column's right adds up to dividerWidth, so every
        // cell gives up the same total. With spanCount 3 and width 9: columns get left/right 0/6,
        // 3/3, 6/0.
        outRect.left = column * dividerWidth / spanCount;
        outRect.right = dividerWidth - (column+1) * dividerWidth / spanCount;

        Logz.tag("getItemOffsets").d("pos=" + position
                        + ", column="+ column
                        + " , left=" + outRect.left
                        + ", right=" + outRect.right
                        + ", dividerWidth=" + dividerWidth);
        MethodTracer.o(39971);
    }

}
