/*
 * Declares an annotation kept only in source, with an empty companion object.
 */
package com.dorvinia.cylavik.livebusiness.common.base.cobubs

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class LiveUserCardPageSource {
    companion object
}
