/*
 * Hook that receives a loaded SVGAVideoEntity and its nullable alisa and returns a Boolean.
 */
package com.zentezo.dorvinia.svga.interceptor

import com.zentezo.opensource.svgaplayer.SVGAVideoEntity

interface IVideoEntityInterceptor {
    fun interceptor(item: SVGAVideoEntity, alisa: String?): Boolean
}
