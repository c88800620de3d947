/*
 * Adds chainable setters to DevViewHolder that load an image URL into an ImageView through the
 * shared LZImageLoader instance, with or without loader options, and set a TextView's text.
 * canDrag reports false unless a subclass overrides it.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

/**
 * Concrete implementation of ViewHolder that provides additionally chaining methods for setting view attributes.
 */
public class LzViewHolder<T extends ItemBean> extends DevViewHolder<T> {

    public LzViewHolder(@NonNull View view) {
        super(view);
    }

    public boolean canDrag() {
        return false;
    }

    public LzViewHolder setImageUrl(@IdRes int viewId, @NonNull String value) {
        // Throws ClassCastException if the view with this id is not an ImageView.
        LZImageLoader.getInstance().displayImage(value, (ImageView) getView(viewId));
        return this;
    }

    public LzViewHolder setImageUrl(@IdRes int viewId, @NonNull String value, ImageLoaderOptions imageLoaderOptions) {
        LZImageLoader.getInstance().displayImage(value, (ImageView) getView(viewId), imageLoaderOptions);
        return this;
    }

    public LzViewHolder setText(@IdRes int viewId, @NonNull String value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }
}
