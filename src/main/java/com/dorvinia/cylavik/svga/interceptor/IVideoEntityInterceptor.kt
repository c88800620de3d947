package com.dorvinia.cylavik.svga.interceptor

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Implementations may be called several times for one animation, once for each alias that may need
 * dynamic text.
 */
public interface IVideoEntityInterceptor {

    /**
     * 拦截回调，有些根据播放次数，来决定显示哪个文字，可能存在一个动画里面需要替换动态文字两次,所以该方法会重复调用.根据alisa 决定是否需要替换
     * @param item videoEntity 动画实体
     * @param alisa String alisa
     * @return Boolean
     * true：表示处理了
     * false:未处理
     */
    fun interceptor(item: SVGAVideoEntity, alisa: String?): Boolean

}
