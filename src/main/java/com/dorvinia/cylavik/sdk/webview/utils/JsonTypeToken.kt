/*
 * Gson type token for Any?, used to parse JSON without a fixed target type.
 */
package com.dorvinia.cylavik.sdk.webview.utils

import com.google.gson.reflect.TypeToken

class JsonTypeToken : TypeToken<Any?>() {
}
