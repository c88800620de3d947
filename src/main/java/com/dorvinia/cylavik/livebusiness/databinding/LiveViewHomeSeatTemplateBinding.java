/*
 * Minimal binding for the home seat template: it keeps a root view field and returns it from
 * getRoot, with no inflate, bind or child references.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 业务层直播控件-直播首页座位模板视图
 *
 * @see ViewBinding
 */
@SuppressWarnings("all")
public final class LiveViewHomeSeatTemplateBinding implements ViewBinding{
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
