package com.dorvinia.cylavik.common.base.views.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows are moved by dragging: a row pressed while dragging is enabled follows the
 * finger (it is dimmed meanwhile) and, once let go over another row, the drop listener is told the
 * two positions. The list's owner moves the data.
 */
public class DragSortListView extends ListView {

    /** Told where a dragged row was let go: {@code from} its position, {@code to} the row under the finger. */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private boolean dragEnabled = true;
    private int dragFrom = INVALID_POSITION;
    private View draggedView;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragEnabled && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragFrom = pointToPosition((int) event.getX(), (int) event.getY());
            if (dragFrom != INVALID_POSITION) {
                draggedView = getChildAt(dragFrom - getFirstVisiblePosition());
                if (draggedView != null) {
                    draggedView.setAlpha(0.5f);
                }
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                int to = pointToPosition((int) event.getX(), (int) event.getY());
                if (to == INVALID_POSITION) {
                    // Let go above the first row or below the last: the nearest end.
                    to = event.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                int from = dragFrom;
                endDrag();
                if (dropListener != null && to != INVALID_POSITION) {
                    dropListener.drop(from, to);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        if (draggedView != null) {
            draggedView.setAlpha(1f);
            draggedView = null;
        }
        dragFrom = INVALID_POSITION;
    }
}
