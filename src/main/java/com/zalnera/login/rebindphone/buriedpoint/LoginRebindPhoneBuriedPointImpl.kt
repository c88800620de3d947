/*
 * Sends tracking events for the phone rebind flow through SpiderBuriedPointManager. Each method
 * fills a fresh SpiderBuriedPointOption.Builder with an exclusive id and a page title, and for
 * clicks also an element name. It then hands the builder's JSON object to reportClick, or to
 * reportViewScreen for the single page exposure. The methods share no state and can be called in
 * any order.
 */
package com.zalnera.login.rebindphone.buriedpoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 换绑手机号埋点实现
 */
class LoginRebindPhoneBuriedPointImpl {
    /**
     * 输入充值订单号页——客服反馈入口
     */
    fun clickCustomerService() {
        MethodTracer.i(28238)
        val builder = SpiderBuriedPointManager.get()
        val option = SpiderBuriedPointOption.Builder()
        option.setExclusiveId("AC2026011404")
        option.setTitle("输入充值订单号页")
        option.setElementName("客服反馈入口")
        // Clicks are reported through reportClick(). The page exposure below uses reportViewScreen().
        builder.reportClick(option.getJsonObject())
        MethodTracer.o(28238)
    }

    /**
     * 登录页——帮助
     */
    fun clickHelp() {
        MethodTracer.i(28237)
        val builder = SpiderBuriedPointManager.get()
        val option = SpiderBuriedPointOption.Builder()
        // clickHelp and clickFindAccount use the same page title and differ only in id and element
        // name.
        option.setExclusiveId("AC2026011403")
        option.setTitle("注登页")
        option.setElementName("帮助")
        builder.reportClick(option.getJsonObject())
        MethodTracer.o(28237)
    }

    /**
     * 登录页——找回账号
     */
    fun clickFindAccount() {
        MethodTracer.i(28236)
        val builder = SpiderBuriedPointManager.get()
        val option = SpiderBuriedPointOption.Builder()
        option.setExclusiveId("AC2026011402")
        option.setTitle("注登页")
        option.setElementName("找回账号")
        builder.reportClick(option.getJsonObject())
        MethodTracer.o(28236)
    }

    /**
     * 输入充值订单号页——曝光
     */
    fun showRechargeOrderPage() {
        MethodTracer.i(28235)
        val builder = SpiderBuriedPointManager.get()
        val option = SpiderBuriedPointOption.Builder()
        // No element name is set here, so only the id and the page title identify this exposure.
        option.setExclusiveId("AVS2026011401")
        option.setTitle("输入充值订单号页")
        builder.reportViewScreen(option.getJsonObject())
        MethodTracer.o(28235)
    }
}
