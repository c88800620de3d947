/*
 * Declares two empty nested objects, OccasionType and BusinessType, with no members.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

object CobubConstant {
    object OccasionType

    object BusinessType
}
