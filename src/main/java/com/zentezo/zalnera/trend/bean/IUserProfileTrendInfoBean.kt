/*
 * Mutable pin-to-top flag and a list of background gradient colour strings.
 */
package com.zentezo.zalnera.trend.bean

interface IUserProfileTrendInfoBean {

    /**
     * 置顶展示
     */
    var userTop: Boolean

    /**
     * 背景色渐变色列表
     */
    var bgGradientColorList: List<String>
}
