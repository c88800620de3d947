/*
 * Shows a horizontal row of small dots, one per page, with only the current dot enabled so that a
 * state selector can highlight it. setTotalCount rebuilds the row and resets the selection to the
 * first dot. setCurIndex then moves the enabled state between existing dots. setTotalCount must be
 * called first, because setCurIndex looks up dots by index.
 */
package com.dorvinia.cylavik.views.messageeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class PointerGuideView extends LinearLayout {

    private int totalCount;

    private int curIndex;

    /**
     * Both the dot size and the gap are 4 dp, resolved through the application context when the
     * view is constructed.
     */
    private int itemMargin = DensityUtils.dpToPx(ApplicationContext.getAppContext(), 4.0F);
    private int itemSize = DensityUtils.dpToPx(ApplicationContext.getAppContext(), 4.0F);

    private Context context;

    public PointerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setTotalCount(int count) {
        // Rebuilding discards the old dots, so the selection always restarts at index 0.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        curIndex = 0;
        totalCount = count;
        addDots();
    }

    public void setCurIndex(int count) {
        // An index at or beyond totalCount, or one equal to the current index, is ignored. For
        // example, with 3 dots and dot 0 selected, setCurIndex(2) disables dot 0 and enables dot
        // 2, while setCurIndex(3) does nothing.
        if (count < totalCount && count != curIndex) {
            getChildAt(curIndex).setEnabled(false);
            curIndex = count;
            getChildAt(curIndex).setEnabled(true);
        }
    }

    private void addDots() {
        for (int i = 0; i < totalCount; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams params = new LayoutParams(itemSize, itemSize);
            // The margin goes only before dots after the first, so the row starts flush.
            if (i > 0) {
                params.leftMargin = itemMargin;
            }
            // Only dot 0 starts enabled, which matches curIndex being reset to 0.
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            imageView.setImageResource(R.drawable.barrage_skin_pointer_selector);

            addView(imageView, params);
        }
    }
}
