package com.zentezo.component.basetool.common

import com.dorvinia.cylavik.rds.RDSAgent
import java.lang.reflect.Field

/**
 * 判断Rds是否被成功初始化
 */
fun isRdsInited(): Boolean {
    try {
        val companion = RDSAgent.Companion
        var field: Field? = null
        try {
            field = RDSAgent::class.java.getDeclaredField("inited")
        } catch (ignore: Exception) {

        }
        return if (field != null) {
            field.setAccessible(true)
            // The Companion and getInstance lookups run outside the inner try, so a failure there
            // reaches the outer catch and yields false.
            val mCompanionField = RDSAgent::class.java.getDeclaredField("Companion")
            val companionObject = mCompanionField.get(null)
            val getInstanceMethod = companionObject.javaClass.getDeclaredMethod("getInstance")
            (field.get(getInstanceMethod.invoke(companionObject)) as Int) != 0
        } else {
            // Without an "inited" field, init state is read through the "access$getDelegate$cp"
            // accessor and the delegate's "initState" field. A non-zero value counts as
            // initialised.
            var delegate: Any? = null
            try {
                val mDelegateMethod = RDSAgent::class.java.getDeclaredMethod("access\$getDelegate\$cp")
                delegate = mDelegateMethod.invoke(null)
            } catch (ignore: Exception) {

            }
            if (delegate == null) {
                false
            } else {
                val initState = delegate.javaClass.getDeclaredField("initState")
                initState.setAccessible(true)
                (initState[delegate] as Int) != 0
            }
        }
    } catch (ignore: Exception) {

    }
    // Reached only when reflection throws. Any lookup or cast failure reports not initialised.
    return false
}
