/*
 * Holds one lazily created instance. Its init registers TrackBuriedPointContractImpl as the spider
 * component contract and then initializes the buried point manager.
 */
package zalnera.kotlin.provider

import com.zentezo.spider.buried.point.SpiderBuriedPointComponent
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class BuriedPointProvider {

    companion object {

        private val instance: BuriedPointProvider by lazy { BuriedPointProvider() }

        @JvmStatic
        fun get(): BuriedPointProvider = instance
    }

    fun init() {
        //注册数据埋点的契约接口
        registerTrackContract()
        SpiderBuriedPointManager.get().init()
    }

    private fun registerTrackContract() {
        SpiderBuriedPointComponent.get().contract = TrackBuriedPointContractImpl()
    }

}
