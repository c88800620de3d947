/*
 * Annotation tagging Int parameters that hold one of the region codes CHINA or ASIA_PACIFIC.
 */
package com.zentezo.bizarch.conch.network

@Retention(AnnotationRetention.RUNTIME)
annotation class ConchRegionType {
    companion object {
        const val CHINA = 0
        const val ASIA_PACIFIC = 1
    }
}
