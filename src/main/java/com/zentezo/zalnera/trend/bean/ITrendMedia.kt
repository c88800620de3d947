/*
 * Lets a trend media item report its media type as an Int.
 */
package com.zentezo.zalnera.trend.bean

interface ITrendMedia {
    fun getTrendMediaType(): Int
}
