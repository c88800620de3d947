/*
 * A plain mutable holder for the family id, the role (ANCHOR until set), the user id and a token.
 * Unlike the other beans, it has no Parcel support.
 */
package com.dorvinia.lizhi.lzsign.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.RoleType

/**
 * 用户信息，主要用来传输用户信息
 */
class LZSUserIfo() {

    /**
     * 用来标识 哪一个家族
     */
    var familyId: Long = 0L

    /**
     * 用来区分不同的角色
     */
    var roleType = RoleType.ANCHOR
                                    set(value) {
                                        MethodTracer.i(59258)
                                        // Only this property has a custom setter; the others use
                                        // default accessors.
                                        field = value
                                        MethodTracer.o(59258)
                                    }

    /**
     * 用户ID
     */
    var userId: String? = null

    /**
     * 用来传输校验token
     */
    var token: String? = null

}
