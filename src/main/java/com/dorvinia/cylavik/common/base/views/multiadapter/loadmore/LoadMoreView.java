package com.dorvinia.cylavik.common.base.views.multiadapter.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder;

/**
 * The load-more footer of a list (written from its subclasses: SimpleLoadMoreView and the trend,
 * live and accompany footers): a layout with a loading view, a load-failed view and a load-end
 * view; the status decides which of them shows. A subclass without an end view answers 0 for it,
 * and then the footer is gone at the end.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the view of the current status and hides the others. */
    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                showViews(holder, true, false, false);
                break;
            case STATUS_FAIL:
                showViews(holder, false, true, false);
                break;
            case STATUS_END:
                showViews(holder, false, false, true);
                break;
            case STATUS_DEFAULT:
            default:
                showViews(holder, false, false, false);
                break;
        }
    }

    private void showViews(BaseViewHolder holder, boolean loading, boolean fail, boolean end) {
        // loading and fail may share one view: the shown state wins
        holder.setGone(getLoadingViewId(), false);
        holder.setGone(getLoadFailViewId(), false);
        if (getLoadEndViewId() != 0) {
            holder.setGone(getLoadEndViewId(), false);
        }
        if (loading) {
            holder.setGone(getLoadingViewId(), true);
        }
        if (fail) {
            holder.setGone(getLoadFailViewId(), true);
        }
        if (end && getLoadEndViewId() != 0) {
            holder.setGone(getLoadEndViewId(), true);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    /** True when the footer is to be gone at the end: asked for, or there is no end view. */
    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return loadMoreEndGone;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
