/*
 * Fills and clears LiveStudioHeadView's four package-private child fields. The constructor looks
 * each view up by id under source and writes it into target, and unbind sets them back to null.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveGuardianLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveStudioJokeyInfoLayout;

public class LiveStudioHeadView_ViewBinding implements Unbinder {
    private LiveStudioHeadView target;

    @UiThread
    public LiveStudioHeadView_ViewBinding(LiveStudioHeadView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so a layout lacking any of these ids fails construction.
        target.mLiveGuardianLayout = Utils.findRequiredViewAsType(source, R.id.live_guardian_layout, "field 'mLiveGuardianLayout'", LiveGuardianLayout.class);
        target.mLizhiRankLayout = Utils.findRequiredViewAsType(source, R.id.live_lizhi_rank_layout, "field 'mLizhiRankLayout'", LiveLizhiRankLayout.class);
        target.mLiveStudioHead = Utils.findRequiredViewAsType(source, R.id.live_jockey_info, "field 'mLiveStudioHead'", LiveStudioJokeyInfoLayout.class);
        target.topicAndFansMedals = Utils.findRequiredView(source, R.id.live_status_layout, "field 'topicAndFansMedals'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveStudioHeadView target = this.target;
        // Because target is cleared first, a second unbind throws instead of running again. After
        // unbind, head view methods without null checks would throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLiveGuardianLayout = null;
        target.mLizhiRankLayout = null;
        target.mLiveStudioHead = null;
        target.topicAndFansMedals = null;
    }
}
