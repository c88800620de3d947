/*
 * Minimal binding for the live home tab v2 layout: it holds a root view field and returns it from
 * getRoot, with no inflate or bind factory and no child view references.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 业务层直播控件 live_view_livehome_tab_v2
 *
 * @see ViewBinding
 */
@SuppressWarnings("all")
public final class LiveViewLivehomeTabV2Binding implements ViewBinding{
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
