/*
 * Declares the user module's service, extending IBaseService, for opening user, settings, privacy,
 * feedback, QR code and note screens and for building Intents the caller launches itself. The
 * start methods launch a screen from the given Context, while the get methods only return an
 * Intent. startUserPlusActivity has four overloads, and a null fourth argument resolves to the
 * String? flag overload because an Int parameter cannot take null.
 */
package com.dorvinia.cylavik.common.base.router.provider.user

import android.content.Context
import android.content.Intent

import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 *  用户模块获取的service
 */
interface IUserModuleService : IBaseService {


    /**
     * Needs a non-null Context, unlike the user-info starters, which accept null.
     */
    fun startChangeUserInfoActivity(context: Context)

    /**
     * Returns an Intent and starts nothing, so the caller chooses how to launch it.
     */
    fun getAccountSecurityListActivityIntent(context: Context): Intent

    /**
     * clearTop is required, so every caller must choose it explicitly.
     */
    fun startSettingActivity(context: Context, clearTop: Boolean)

    /**
     * 跳转至问题反馈页面
     */
    fun getFeedBackType(context: Context, content: String?, contact: String?, fromWhere: Int): Intent

    /**
     * 跳转至问题反馈页面
     */
    fun getFeddBackTypeIntent(context: Context, fromWhere: Int): Intent

    /**
     * 跳转至问题反馈页面
     */
    fun getFeedBackIntent(
        context: Context,
        cid: Int,
        content: String?,
        contact: String?,
        proid: Int,
        fromWhere: Int
    ): Intent

    /**
     * 跳转至二维码页面
     */
    fun startQRCodeActivity(context: Context)

    /**
     * 隐私 权限设置
     */
    fun startPrivacyPermissionSet(context: Context)

    /**
     * 隐私 thrid account
     */
    fun startPrivacyThirdAccount(context: Context)

    /**
     * 进入最近访问直播间
     */
    fun startPrivacyRecentlyEnterRoom(context: Context)

    /**
     * Overloaded with the version below that also takes custom title and content.
     */
    fun startPrivacyDialogActivity(context: Context)

    /**
     * 开启自定义样式的隐私弹框
     */
    fun startPrivacyDialogActivity(context: Context, modifyContent: String, modifyTitle: String)

    /**
     * Accepts a null Context.
     */
    fun checkPrivacyDialogActivity(context: Context?)

    /**
     * Returns a Boolean directly, with no Context needed.
     */
    fun checkPrivacyDialogExist(): Boolean

    /**
     * source is a non-null String, so every caller must supply one.
     */
    fun startUserNote(context: Context, userId: Long, source: String)

    fun reportTrendListItemAppClick(trendId: Long)

    /**
     * Returns an Intent for the caller to launch.
     */
    fun getPromptDiagnosisActivityInent(context: Context):Intent
    /**
     * 显示用户信息
     */
    fun startUserPlusActivity(context: Context?, userId: Long)

    /**
     * 显示用户信息
     */
    fun startUserPlusActivity(context: Context?, userId: Long, source: String?)

    /**
     * 显示用户信息 带上跳转动作
     */
    fun startUserPlusActivity(context: Context?, userId: Long, source: String?, jumpAction: Int)

    /**
     * 显示用户信息
     */
    fun startUserPlusActivity(context: Context?, userId: Long, source: String?, flag: String?)

    /**
     * 显示用户信息 特殊跳转
     */
    fun startUserPlusIntent(context: Context?, userId: Long, source: String?): Intent

    /**
     * 显示用户信息
     */
    fun startUserPlusActivityWithSeverName(context: Context?, userId: Long, skillName: String?)

    /**
     * Takes a non-null Context.
     */
    fun startTestComposeActivity(context: Context)

}
