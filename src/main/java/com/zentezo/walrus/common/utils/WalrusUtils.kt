/*
 * Holds a single shared Gson instance, created when the object is first used.
 */
package com.zentezo.walrus.common.utils

import com.google.gson.Gson

object WalrusUtils {
    val gson = Gson()
}
