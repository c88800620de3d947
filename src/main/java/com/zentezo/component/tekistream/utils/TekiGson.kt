/*
 * Holds one shared Gson instance reused by the JSON extension helpers.
 */
package com.zentezo.component.tekistream.utils

import com.google.gson.Gson

object TekiGson {

    val gson: Gson = Gson()
}
