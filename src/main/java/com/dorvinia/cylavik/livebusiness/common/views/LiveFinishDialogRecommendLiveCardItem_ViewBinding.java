/*
 * Binds LiveFinishDialogRecommendLiveCardItem.badgeTextView to the live_media_card_badge_text view
 * under a source view, and nulls that field on unbind.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFinishDialogRecommendLiveCardItem_ViewBinding implements Unbinder {
    private LiveFinishDialogRecommendLiveCardItem target;

    @UiThread
    public LiveFinishDialogRecommendLiveCardItem_ViewBinding(LiveFinishDialogRecommendLiveCardItem target) {
        // The one-argument form searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public LiveFinishDialogRecommendLiveCardItem_ViewBinding(LiveFinishDialogRecommendLiveCardItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted text only labels that error.
        target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.live_media_card_badge_text, "field 'mTvSubscribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(75731);
        LiveFinishDialogRecommendLiveCardItem target = this.target;
        // The first unbind clears target, so a second call throws instead of touching the view
        // again.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(75731);
            throw illegalStateException;
        }
        this.target = null;

        target.badgeTextView = null;
        MethodTracer.o(75731);
    }
}
