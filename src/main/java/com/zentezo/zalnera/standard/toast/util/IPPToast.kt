package com.zentezo.zalnera.standard.toast.util

import android.content.Context
import com.zentezo.zalnera.standard.toast.bean.PPToastConfig
import com.zentezo.zalnera.standard.toast.bean.PPToastIconStyle

/**
 *
 * @notes 提供Toast的基础功能，满足各个需求方的常用UI集的需求
 */
interface IPPToast {

    /**
     * 普通类型
     *
     * @param context Context？ 必要参数
     * @param content 显示的文案
     */
    fun showNormal(context : Context, content : String)


    /**
     * 成功状态
     *
     * @param context Context？ 必要参数
     * @param content 显示的文案
     */
    fun showSuccess(context : Context, content : String)


    /**
     * 提示类型
     *
     * @param context Context？ 必要参数
     * @param content 显示的文案
     */
    fun showTip(context : Context, content : String)


    /**
     * 错误类型
     *
     * @param context Context？ 必要参数
     * @param content 显示的文案
     */
    fun showError(context : Context, content : String)


    /**
     * 自定义类型
     * @param context Context？ 必要参数
     * @param content 显示的文案
     *
     * @param initStyle 常用参数见 [PPToastIconStyle]
     */
    fun showCustom(context: Context, content: String, initStyle : PPToastIconStyle.() -> Unit)

    /**
     * 允许用户完全自定义样式
     * @param context Context？ 必要参数
     * @param content 显示的文案
     *
     * @param initConfig 常用参数见 [PPToastConfig]
     */
    fun showWithConfig(context: Context, content: String, initConfig : PPToastConfig.() -> Unit)
}
