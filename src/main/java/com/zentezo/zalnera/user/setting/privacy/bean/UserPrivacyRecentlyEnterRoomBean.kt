/*
 * Mutable ItemBean for one entered room; all fields start at defaults, so a freshly constructed
 * instance is usable without setup.
 */
package com.zentezo.zalnera.user.setting.privacy.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.home.model.structFootnote
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class UserPrivacyRecentlyEnterRoomBean : ItemBean {
    /**
     * Nullable despite non-null defaults, so readers must still handle an assigned null.
     */
    var njId: Long? = 0L
    var njAvatar: String? = ""
    var njNickName: String? = ""
    var liveState: Int? = 0
    var liveId: Long? = 0L
    var footnote: structFootnote? = null
    var heat: Int? = 0
    var continueDay: Int = 0
    /**
     * Only this setter is traced; the string is stored as given.
     */
    var continueTextColor: String = "#000000"
        set(value) {
            MethodTracer.i(33816)
            field = value
            MethodTracer.o(33816)
        }
}
