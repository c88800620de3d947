/*
 * Runs on the main executor after ParcelLoadRunnable has waited, building the popup's parcel tab
 * group from the loaded list and then updating the parcel state.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.adapter.GiftViewPagerAdapter;
import com.zalnera.base.utils.LogUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 处理包裹数据结果, 构建包裹分组
 */
class ParcelResultRunnable implements Runnable {
    final ParcelLoadRunnable loader;

    ParcelResultRunnable(ParcelLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        MethodTracer.i(109876);
        // Sets the lowest bit of sourceStep to record that parcel data arrived, leaving the other
        // bits untouched.
        loader.popu.sourceStep |= 1;
        // A null list still builds a group, with no items, and skips adapter setup.
        if (loader.list == null) {
            LogUtils.log("parcel - \u5305\u88f9\u4e3a\u7a7a");
            loader.popu.parcelTabGroup = loader.popu.buildParcelGroup(false, null);
        } else {
            Logz.tag("giftBoxLog").d("parcel - \u83b7\u53d6\u5305\u88f9\u6210\u529f");
            loader.popu.parcelTabGroup = loader.popu.buildParcelGroup(false, loader.list);
            // The pager adapter is created only once, lazily, then given the popup's current group
            // source.
            if (loader.popu.giftPagerAdapter == null) {
                loader.popu.giftPagerAdapter = new GiftViewPagerAdapter(loader.popu.context,
                        loader.popu.isDarkTheme);
            }
            loader.popu.giftPagerAdapter.setGroupSource(loader.popu.groupSource);
        }
        // Called on both paths, so the parcel state is updated whether or not a list arrived.
        loader.popu.updateParcelState(true);
        MethodTracer.o(109876);
    }
}
