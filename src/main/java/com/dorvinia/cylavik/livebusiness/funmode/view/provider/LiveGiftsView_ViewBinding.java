/*
 * Binds LiveGiftsView's RecyclerView field to the live_list_view child of a given root and clears
 * it again on unbind. The constructor does the lookup, and unbind may be called only once.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class LiveGiftsView_ViewBinding implements Unbinder {
    private LiveGiftsView target;

    @UiThread
    public LiveGiftsView_ViewBinding(LiveGiftsView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_list_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGiftsView target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
