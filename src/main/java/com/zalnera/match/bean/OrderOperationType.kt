/*
 * Restricts order-operation ints to accept (1) or reject (2); the IntDef values match the hex
 * constants below.
 */
package com.zalnera.match.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderOperationType {
    companion object {
        //接受
        const val ACCEPT = 0x01
        //拒绝
        const val REJECT = 0x02
    }
}
