/*
 * Singleton that reports analytics events for the login retention popup and the phone-binding page
 * through SpiderBuriedPointManager. It also lazily provides the rebind-phone tracking object. Each
 * track method builds a SpiderBuriedPointOption with a fixed exclusive id and title plus the
 * caller's value, converts it to JSON, and reports it as a screen view or a click. Matching
 * MethodTracer.i and MethodTracer.o ids bracket each method.
 */
package com.zalnera.login.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.login.rebindphone.buriedpoint.LoginRebindPhoneBuriedPointImpl
import kotlin.jvm.JvmStatic

class LoginBuriedPointServiceProvider private constructor() {

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so the constructor and its tracer pair run
         * only once, on the first get() from any thread.
         */
        private val instance by lazy {
            MethodTracer.i(27912)
            LoginBuriedPointServiceProvider().also {
                MethodTracer.o(27912)
            }

        }

        @JvmStatic
        fun get(): LoginBuriedPointServiceProvider = instance
    }

    private val reBindPhoneLazy = lazy { LoginRebindPhoneBuriedPointImpl() }

    /**
     * The tracer pair wraps every read, but LoginRebindPhoneBuriedPointImpl is built only on the
     * first read and then reused.
     */
    val reBindPhone: LoginRebindPhoneBuriedPointImpl
        get() {
            MethodTracer.i(27917)
            return reBindPhoneLazy.value.also {
                MethodTracer.o(27917)
            }
        }

    fun trackPopupStatus(pageStatus: String) {
        MethodTracer.i(27918)
        SpiderBuriedPointManager.get().run {
            reportViewScreen(
                SpiderBuriedPointOption.Builder()
                    .setExclusiveId("AVS2025073101")
                    .setTitle("注登页挽留弹窗")
                    .setPageStatus(pageStatus)
                    .jsonObject
            )
        }
        MethodTracer.o(27918)
    }

    /**
     * Reports a click on the popup's login element, with loginType as the business content.
     */
    fun trackLoginClick(loginType: String) {
        MethodTracer.i(27919)
        SpiderBuriedPointManager.get().run {
            reportClick(
                SpiderBuriedPointOption.Builder()
                    .setExclusiveId("AC2025073101")
                    .setTitle("注登页挽留弹窗")
                    .setElementName("登录")
                    .setElementBusinessContent(loginType)
                    .jsonObject
            )
        }
        MethodTracer.o(27919)
    }

    /**
     * source defaults to an empty string, but callers may still pass null, and either value goes
     * to the builder as given.
     */
    fun trackPageView(pageType: String?, source: String? = "") {
        MethodTracer.i(27920)
        SpiderBuriedPointManager.get().run {
            reportViewScreen(
                SpiderBuriedPointOption.Builder()
                    .setExclusiveId("AVS2026072101")
                    .setTitle("绑定手机页")
                    .setPageType(pageType)
                    .setSource(source)
                    .jsonObject
            )
        }
        MethodTracer.o(27920)
    }

    /**
     * Uses the same title and pageType as trackPageView, so close clicks can be matched to views
     * of that page.
     */
    fun trackCloseClick(pageType: String?) {
        MethodTracer.i(27922)
        SpiderBuriedPointManager.get().run {
            reportClick(
                SpiderBuriedPointOption.Builder()
                    .setExclusiveId("AC2026072101")
                    .setElementName("关闭")
                    .setTitle("绑定手机页")
                    .setPageType(pageType)
                    .jsonObject
            )
        }
        MethodTracer.o(27922)
    }
}
