package com.zentezo.walrus.common.json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Gson strategy that leaves out every field marked [ExcludeAnnotation].
 */
class ExcludeAnnotationExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.getAnnotation(ExcludeAnnotation::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
