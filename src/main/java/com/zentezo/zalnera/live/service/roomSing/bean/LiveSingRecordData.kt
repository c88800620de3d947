/*
 * Describes one sing record as an ItemBean so that a multi-type adapter can list it; every field
 * is mutable and nullable, with 0 or null defaults.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveSingRecordData :
    ItemBean {
    var recordId: Long? = 0
    var singerInfo: SimpleUser? = null
    var userInfo: SimpleUser? = null
    var amount: Int? = 0
    var status: Int? = 0
}
