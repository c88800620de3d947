/*
 * Declares empty nested namespaces for business type and occasion type constants.
 */
package com.dorvinia.cylavik.livebusiness.common.base.cobubs

object CobubConstant {
    object BusinessType {
    }

    object OccasionType {
    }
}
