/*
 * A Gson type token for Map<String, String>, keeping the generic type that erasure would otherwise
 * lose.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
