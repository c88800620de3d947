/*
 * Fills the home view from cached data through PPRxDB's listener callbacks. getData loads all
 * stored tab beans and puts the background bean read from MMKV into the shared Ref. onSucceed then
 * hands that bean to updateActEntrance and the tab list to needUpdateNav, so getData must run
 * before it.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.live.service.common.datastore.LivePPHomeTabStorage
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import kotlin.jvm.internal.Ref

// 获取缓存
internal class UpdateViewFromCacheListener(val bgBeanRef: Ref.ObjectRef<LiveHomeActBgBean?>, val viewModel: HomeLiveRoomViewModel) :
    PPRxDB.RxGetDBDataListener<Any?> {
    override fun getData(): Any {
        MethodTracer.i(9914)
        //查询获取缓存数据
        var liveTabBeans = LivePPHomeTabStorage.getInstance().queryAll()
        // Stored in the Ref because getData can return only the tab list.
        bgBeanRef.element = LiveMmKvUtils.getLiveHomeActBgBean()
        MethodTracer.o(9914)
        return liveTabBeans
    }

    override fun onSucceed(any: Any?) {
        MethodTracer.i(9915)
        // 回调使用缓存数据显示
        viewModel.updateActEntrance(bgBeanRef.element)
        // A null result skips the nav update, while the entrance update above still runs.
        if (any != null) {
            viewModel.needUpdateNav(any as List<Any>, true)
        }
        MethodTracer.o(9915)
    }

    /**
     * Failure leaves the view unchanged.
     */
    override fun onFail() {

    }

}
