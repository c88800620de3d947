/*
 * Returns a random UUID as 32 hex characters with the hyphens removed.
 */
package com.zentezo.bizarch.dolphin.base.utils

import java.util.UUID

internal object UUIDUtil {
    fun generateId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
