/*
 * Declares what a trend provider exposes to its host. It is set up against a BaseActivity,
 * receives that activity's lifecycle and activity-result callbacks, and answers queries about its
 * trend type code, its input state and the ITrendMedia items it holds. Events go to a
 * TrendProvider.OnTrendProviderListener.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Intent
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

interface ITrendProvider {


    /**
     * 初始化视图
     */
    fun initView(attachedActivity: BaseActivity)


    /** 监听生命周期 */
    fun onResume()

    fun onPause()

    fun onDestroy()

    /**
     * The host's result callback is passed through unchanged, and data may be null, so
     * implementations have to handle a missing Intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)


    /**
     * 获取当前trendType状态码
     */
    fun getTrendType(): Int

    /**
     *  判断内容是否包含额外输入(文件/文字输入)
     */
    fun hasContent(): Boolean

    /**
     * 获取图片视频
     */
    fun getUploadInfos(): List<ITrendMedia>?


    /**
     * 是否闲置状态
     */
    fun isEmpty(): Boolean

    /**
     * 除content字段之外是否均为完全闲置状态
     */
    fun isFullEmpty(): Boolean


    /**
     * 设置是否显示
     */
    fun setVisible(isShow: Boolean)

    /**
     * 设置触发的监听回调信息
     */
    fun setOnTrendProviderListener(l: TrendProvider.OnTrendProviderListener)

}
