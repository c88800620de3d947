/*
 * Binds TrendInfoItem's seven fields by id from source: six ViewStubs for the content and header
 * variants, plus the footer view. A missing id or wrong type makes findRequiredViewAsType throw,
 * and unbind clears the fields and may run only once.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class TrendInfoItem_ViewBinding implements Unbinder {
    private TrendInfoItem target;

    @UiThread
    public TrendInfoItem_ViewBinding(TrendInfoItem target, View source) {
        this.target = target;

        // Only the stubs themselves are bound here; nothing is inflated at this point.
        target.mImageTextStub = Utils.findRequiredViewAsType(source, R.id.trend_info_item_content_image_text, "field 'mImageTextStub'", ViewStub.class);
        target.mProgramStub = Utils.findRequiredViewAsType(source, R.id.trend_info_item_content_program, "field 'mProgramStub'", ViewStub.class);
        target.mForwardStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_content_forward, "field 'mForwardStub'", ViewStub.class);
        target.mPlaylistStub = Utils.findRequiredViewAsType(source, R.id.trend_info_item_content_playlist, "field 'mPlaylistStub'", ViewStub.class);
        target.mHeaderNormalStub = Utils.findRequiredViewAsType(source, R.id.trend_info_item_header_normal, "field 'mHeaderNormalStub'", ViewStub.class);
        target.mHeaderShareStub = Utils.findRequiredViewAsType(source, R.id.trend_info_item_header_share, "field 'mHeaderShareStub'", ViewStub.class);
        target.mTrendCardItemFooter = Utils.findRequiredViewAsType(source, R.id.trend_card_item_footer, "field 'mTrendCardItemFooter'", TrendCardItemFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after target is nulled, so a second unbind hits
        // the already-cleared exception.
        TrendInfoItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageTextStub = null;
        target.mProgramStub = null;
        target.mForwardStub = null;
        target.mPlaylistStub = null;
        target.mHeaderNormalStub = null;
        target.mHeaderShareStub = null;
        target.mTrendCardItemFooter = null;
    }
}
