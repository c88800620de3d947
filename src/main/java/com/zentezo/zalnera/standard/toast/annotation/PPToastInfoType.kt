/*
 * Limits annotated Int values to five toast kinds, numbered 1 through 5; each PPToast show method
 * stores one of them in PPToastConfig.type.
 */
package com.zentezo.zalnera.standard.toast.annotation

import androidx.annotation.IntDef

/**
 *
 * @notes Toast类型
 */
@IntDef(
    PPToastInfoType.NORMAL,
    PPToastInfoType.SUCCESS,
    PPToastInfoType.TIP,
    PPToastInfoType.ERROR,
    PPToastInfoType.CUSTOM,
)
annotation class PPToastInfoType {
    companion object {
        const val NORMAL = 1
        const val SUCCESS = 2
        const val TIP = 3
        const val ERROR = 4
        const val CUSTOM = 5
    }
}
