/*
 * Toast settings that the caller's lambda fills in PPToast.showWithConfig; the defaults are
 * NORMAL, duration 1 (LENGTH_LONG), centered location 2, and a null yOffset, which is read as 0.2.
 */
package com.zentezo.zalnera.standard.toast.bean

import com.zentezo.zalnera.standard.toast.annotation.PPToastDuration
import com.zentezo.zalnera.standard.toast.annotation.PPToastInfoType
import com.zentezo.zalnera.standard.toast.annotation.PPToastLocation

class PPToastConfig {
    @PPToastInfoType
    var type: Int = 1
    @PPToastDuration
    var duration: Int = 1
    @PPToastLocation
    var location: Int = 2

    var style: PPToastIconStyle? = null

    var yOffset: Float? = null

}
