/*
 * Wraps one list item view and remembers the adapter it was given and, after each convert call,
 * the bound item and its position; onViewRecycled clears the item, so getData returns null until
 * the next bind. Chainable helpers click a child view, cap a TextView's line count, post work onto
 * the item view and build formatted strings from the item view's context. The lifecycle hooks have
 * empty bodies, so subclasses override only the ones they need.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;

/**
 * Concrete implementation of ViewHolder that provides additionally chaining methods for setting view attributes.
 */
public class DevViewHolder<T extends ItemBean> extends BaseViewHolder {
    @Nullable
    protected T mData;
    protected int mPosition;

    protected BaseQuickAdapter mAdapter;

    public String formatString(@StringRes int rid, Object... args) {
        // The resource string is the format pattern, so its placeholders must match args in count
        // and type or String.format throws.
        return String.format(getContext().getResources().getString(rid), args);
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Kept locally so getAdapter can return it, while the base class still gets its own copy.
        mAdapter = adapter;
        return super.setAdapter(adapter);
    }

    public DevViewHolder(@NonNull View view) {
        super(view);
    }

    public BaseViewHolder performClick(@IdRes int viewId) {
        getView(viewId).performClick();
        return this;
    }

    public BaseViewHolder setMaxTextLine(@IdRes int viewId, int maxLine) {
        ((TextView) getView(viewId)).setMaxLines(maxLine);
        return this;
    }

    public BaseViewHolder post(Runnable action) {
        // The action is queued on the view rather than run inline, so it runs after the current
        // binding code returns.
        itemView.post(action);
        return this;
    }

    public void convert(@NonNull Context context, @NonNull ItemProvider<T, DevViewHolder> item, @NonNull T data, int position) throws Exception{
        // Subclasses that override convert should call super, or getData and mPosition stay unset.
        mData = data;
        mPosition = position;
    }

    public void onViewEnter(boolean bug) {

    }

    public void onViewAttachToWindow() {

    }

    public void onViewDetachFromWindow() {

    }

    public void onViewInvisible() {

    }

    public void onViewVisible() {

    }

    public void onLifecycleResume() {

    }

    public void onLifecyclePause() {

    }

    public void onDestroy() {

    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // A null value becomes an empty string, so passing null clears the text.
        return super.setText(viewId, value == null ? "" : value);
    }

    public void onViewRecycled() {
        // Drops the item reference so a recycled holder does not keep the old item reachable.
        mData = null;
    }

    public @Nullable
    T getData() {
        return mData;
    }
}
