/*
 * Keeps a single LoganDelgater that subscribes itself to the default EventBus to receive
 * PrivacyAgreeEvent. Registration goes through registerIfPrivacyAgreed, which registers only while
 * PrivacyUtil reports that privacy is not agreed. An incoming event whose value is true runs that
 * same check again on the main thread.
 */
package com.zentezo.zalnera.managers

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.events.PrivacyAgreeEvent
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoganDelgater private constructor() {

    init {
        Logz.i("init!!")
    }

    fun register2() {
        MethodTracer.i(30)
        // The isRegistered guard means repeated calls never register the same object twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        MethodTracer.o(30)
    }

    @Synchronized
    fun registerIfPrivacyAgreed() {
        MethodTracer.i(28)
        if (!PrivacyUtil.isPrivacyAgreed()) {
            Logz.i("user no AgreedPrivace")
            register2()
        }
        MethodTracer.o(28)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivacyAgreeEvent(event: PrivacyAgreeEvent) {
        MethodTracer.i(29)
        // A false or null value is ignored, and only true triggers the check.
        if (event.value == true) registerIfPrivacyAgreed()
        MethodTracer.o(29)
    }

    companion object {
        private var instance: LoganDelgater? = null


        /**
         * Creates the instance lazily on the first call. Its only caller is the synchronized get,
         * and that is what serializes creation.
         */
        private fun getInstance(): LoganDelgater? {
            MethodTracer.i(32)
            if (instance == null) {
                instance = LoganDelgater()
            }
            MethodTracer.o(32)
            return instance
        }

        /**
         * 获取LoganDelgater单例
         */
        @Synchronized
        fun get(): LoganDelgater {
            MethodTracer.i(33)
            val delgater = getInstance()!!
            MethodTracer.o(33)
            return delgater
        }
    }

}
