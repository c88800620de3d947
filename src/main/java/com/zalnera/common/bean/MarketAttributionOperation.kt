/*
 * Declares a source-retained IntDef annotation that limits an Int to the two market attribution
 * operation codes, 1 and 2.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef
import com.zalnera.common.bean.MarketAttributionOperation.Companion.ATTRIBUTION_DIALOG_CLOSE
import com.zalnera.common.bean.MarketAttributionOperation.Companion.ATTRIBUTION_OPERATION_ENTER_ROOM
import kotlin.annotation.AnnotationRetention

/**
 * With SOURCE retention, lint checks the annotated values, but the annotation is not kept in
 * compiled classes.
 */
@IntDef(ATTRIBUTION_OPERATION_ENTER_ROOM, ATTRIBUTION_DIALOG_CLOSE)
@Retention(AnnotationRetention.SOURCE)
annotation class MarketAttributionOperation {
    companion object {
        const val ATTRIBUTION_OPERATION_ENTER_ROOM = 1 // 进入房间
        const val ATTRIBUTION_DIALOG_CLOSE	= 2 // 关闭归因提示框
    }
}
