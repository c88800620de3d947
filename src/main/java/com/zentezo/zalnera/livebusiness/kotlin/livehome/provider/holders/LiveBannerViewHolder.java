/*
 * Binds the banner widget of a list row and ties its scrolling to the row's window lifecycle. On
 * attach, the banner resumes scrolling and reports exposure when it is visible, and pauses
 * otherwise. On detach, scrolling is paused.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeBannerItemModel;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeBannerView;

public class LiveBannerViewHolder extends LzViewHolder<LiveHomeBannerItemModel> {

    private LiveHomeBannerView bannerView;

    public LiveBannerViewHolder(View itemView) {
        super(itemView);
        // The banner is looked up once, so the row layout must contain the banner id. Otherwise
        // bannerView is null and the lifecycle calls fail.
        bannerView = itemView.findViewById(R.id.banner);
    }

    @Override
    public void onViewAttachToWindow() {
        MethodTracer.i(111680);
        super.onViewAttachToWindow();

        // Only scroll and report while the banner is actually visible
        if (DensityUtils.isViewVisible(bannerView)) {
            bannerView.resumeScroll();
            bannerView.reportExposure();
        } else {
            // A row can be attached while off screen, so scrolling is paused here and no exposure
            // is reported.
            bannerView.pauseScroll();
        }
        MethodTracer.o(111680);
    }

    @Override
    public void onViewDetachFromWindow() {
        MethodTracer.i(111681);
        super.onViewDetachFromWindow();
        // This pause pairs with the resume in attach, so scrolling does not go on for a row that
        // is no longer in the window.
        bannerView.pauseScroll();
        MethodTracer.o(111681);
    }

    public LiveHomeBannerView getBannerView() {
        return bannerView;
    }
}
