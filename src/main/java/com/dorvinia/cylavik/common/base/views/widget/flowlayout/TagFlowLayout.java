/*
 * Rebuilds all tag views from the adapter on setAdapter, on setTagMargins once an adapter is set,
 * and on each adapter change. Selection lives in the adapter's set of positions, which setAdapter
 * empties and each rebuild reads back into the views' selected state. A tap goes through
 * onTagTapped, which updates that set, the view and the adapter's callbacks before calling the
 * click listener.
 */
package com.dorvinia.cylavik.common.base.views.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import java.util.HashSet;

/**
 * A FlowLayout whose tags come from a TagAdapter: each tag view is laid out with the tag margins,
 * a tap selects or unselects the tag (when the adapter lets it be selected and fewer than the
 * maximum are selected; 0 allows none, -1 any number) and is then reported to the click listener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    /**
     * Any negative value means no limit, as -1 does; 0 lets nothing be selected.
     */
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;
    /**
     * Margins are held in pixels, converted once in setTagMargins.
     */
    private int tagMarginLeft;
    private int tagMarginTop;
    private int tagMarginRight;
    private int tagMarginBottom;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        // Selection left from an earlier use of the adapter is dropped.
        adapter.getSelectedItems().clear();
        addTagViews();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** The margins around each tag, in dp. */
    public void setTagMargins(int left, int top, int right, int bottom) {
        tagMarginLeft = DensityUtils.dpToPx(left);
        tagMarginTop = DensityUtils.dpToPx(top);
        tagMarginRight = DensityUtils.dpToPx(right);
        tagMarginBottom = DensityUtils.dpToPx(bottom);
        if (tagAdapter != null) {
            addTagViews();
        }
    }

    @Override
    public void onChanged() {
        addTagViews();
    }

    private void addTagViews() {
        // Each rebuild drops all tag views and their click listeners before making them again.
        removeAllViews();
        HashSet selected = tagAdapter.getSelectedItems();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            // Params from the adapter's view are converted to this layout's kind so that margins
            // can be set on them; both branches cast to MarginLayoutParams.
            MarginLayoutParams margins = params == null
                    ? (MarginLayoutParams) generateDefaultLayoutParams()
                    : (MarginLayoutParams) generateLayoutParams(params);
            margins.setMargins(tagMarginLeft, tagMarginTop, tagMarginRight, tagMarginBottom);
            addView(tagView, margins);
            // Only positions in the set are marked; the other views keep whatever selected state
            // the adapter gave them.
            if (selected.contains(i)) {
                tagView.setSelected(true);
            }
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped(v, position));
        }
    }

    private void onTagTapped(View tagView, int position) {
        HashSet selected = tagAdapter.getSelectedItems();
        // A tap on a selected tag always unselects it, whatever the limit.
        if (selected.contains(position)) {
            selected.remove(position);
            tagView.setSelected(false);
            tagAdapter.onUnselected(position, tagView);
        } else if (tagAdapter.isSelectable(position, tagAdapter.getItem(position))
                && (maxSelectCount < 0 || selected.size() < maxSelectCount)) {
            selected.add(position);
            tagView.setSelected(true);
            tagAdapter.onSelected(position, tagView);
        }
        if (onTagClickListener != null) {
            // Its return value is ignored.
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
