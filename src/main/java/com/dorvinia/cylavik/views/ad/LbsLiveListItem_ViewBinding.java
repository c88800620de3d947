/*
 * Assigns LbsLiveListItem's cover image and tag text from a source view, failing when either is
 * missing or has the wrong type, and unbind clears both fields.
 */
package com.dorvinia.cylavik.views.ad;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class LbsLiveListItem_ViewBinding implements Unbinder {
    private LbsLiveListItem target;

    @UiThread
    public LbsLiveListItem_ViewBinding(LbsLiveListItem target, View source) {
        this.target = target;

        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.live_media_card_cover, "field 'mCoverImage'", ImageView.class);
        target.mTagTv = Utils.findRequiredViewAsType(source, R.id.live_media_card_ad_tag, "field 'mTagTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LbsLiveListItem target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverImage = null;
        target.mTagTv = null;
    }
}
