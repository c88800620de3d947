/*
 * Declares an empty source-retained annotation with an empty companion object.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models

import kotlin.annotation.AnnotationRetention

@Retention(value = AnnotationRetention.SOURCE)
annotation class LiveHomeHotRecommendType {
    companion object
}
