/*
 * Gson type token for a nullable mutable map from string keys to any values, which keeps the
 * generic type available at runtime.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.reflect.TypeToken

class AvatarDecorationMapType : TypeToken<MutableMap<String, Any?>?>() {
}
