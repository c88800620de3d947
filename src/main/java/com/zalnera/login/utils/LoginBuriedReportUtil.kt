/*
 * Sends login analytics events through SpiderBuriedPointManager. Both methods build an option with
 * the same page title and element name and put loginWay in the business content. They differ only
 * in the exclusive id and in whether the event is reported as an exposure or a click.
 */
package com.zalnera.login.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 登录相关埋点上报工具
 */
public object LoginBuriedReportUtil {

    /**
     * 登录曝光上报
     *
     * @param loginWay 登录方式
     */
    @JvmStatic
    public fun reportLoginExpose(loginWay: String) {
        MethodTracer.i(28941)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().run {
                setExclusiveId("EE2024032201")
                setTitle("注登页")
                setElementName("登录")
                setElementBusinessContent(loginWay)
                jsonObject
            }
        )
        MethodTracer.o(28941)
    }

    /**
     * 登录点击上报
     *
     * @param loginWay 登录方式
     */
    @JvmStatic
    public fun reportLoginClick(loginWay: String) {
        MethodTracer.i(28942)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().run {
                setExclusiveId("AC2024032201")
                setTitle("注登页")
                setElementName("登录")
                setElementBusinessContent(loginWay)
                jsonObject
            }
        )
        MethodTracer.o(28942)
    }
}
