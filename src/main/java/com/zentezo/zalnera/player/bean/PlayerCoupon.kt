/*
 * Builds a mutable coupon model from an optional structPPPlayerCoupon message, copying each field
 * only when its matching has-check reports it present, so absent fields keep their defaults. Each
 * string property's setter brackets the assignment between MethodTracer.i and MethodTracer.o calls
 * that share one numeric id per property. Because the init block assigns through those setters,
 * the tracer calls fire during construction too.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness

/**
 * A null coupon leaves every property at its default: zero, an empty string, -1 for afterValue, or
 * false.
 */
class PlayerCoupon(coupon: ZalneRaBusiness.structPPPlayerCoupon?) {
    var id: Long = 0

    var name = ""
        set(value) {
            // Each string setter uses its own id, and the i call must come before the o call with
            // the same id.
            MethodTracer.i(19114)
            field = value
            MethodTracer.o(19114)
        }

    var icon = ""
        set(value) {
            MethodTracer.i(19115)
            field = value
            MethodTracer.o(19115)
        }

    var type = 0

    var typeDesc = ""
        set(value) {
            MethodTracer.i(19116)
            field = value
            MethodTracer.o(19116)
        }

    var value = 0

    var expireTimeDesc = ""
        set(value) {
            MethodTracer.i(19117)
            field = value
            MethodTracer.o(19117)
        }

    var useLimitDesc = ""
        set(value) {
            MethodTracer.i(19118)
            field = value
            MethodTracer.o(19118)
        }

    var subTitle = ""
        set(value) {
            MethodTracer.i(19119)
            field = value
            MethodTracer.o(19119)
        }

    var validStartTime: Long = 0

    var validEndTime: Long = 0

    /**
     * Starts at -1 rather than 0, so it stays -1 whenever the message lacks afterValue.
     */
    var afterValue = -1

    var tagName = ""
        set(value) {
            MethodTracer.i(19120)
            field = value
            MethodTracer.o(19120)
        }

    /**
     * Never read from the coupon; only code outside this class changes it after construction.
     */
    var isSelected = false


    init {
        // Inside let, coupon is smart-cast to non-null, so coupon and it refer to the same object.
        coupon?.let {
            if (it.hasId()) {
                id = coupon.id
            }

            if (it.hasName()) {
                name = coupon.name
            }

            if (it.hasIcon()) {
                icon = coupon.icon
            }

            if (it.hasType()) {
                type = coupon.type
            }

            if (it.hasTypeDesc()) {
                typeDesc = coupon.typeDesc
            }

            if (it.hasValue()) {
                value = coupon.value
            }

            if (it.hasExpireTimeDesc()) {
                expireTimeDesc = coupon.expireTimeDesc
            }

            if (it.hasUseLimitDesc()) {
                useLimitDesc = coupon.useLimitDesc
            }

            if (it.hasSubTitle()) {
                subTitle = coupon.subTitle
            }

            if (it.hasValidStartTime()) {
                validStartTime = coupon.validStartTime
            }

            if (it.hasValidEndTime()) {
                validEndTime = coupon.validEndTime
            }

            if (it.hasAfterValue()) {
                afterValue = coupon.afterValue
            }

            if (it.hasTagName()) {
                tagName = coupon.tagName
            }
        }
    }
}
