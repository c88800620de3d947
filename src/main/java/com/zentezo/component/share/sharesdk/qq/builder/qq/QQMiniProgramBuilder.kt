/*
 * Builds the Bundle of QQ mini-program share parameters and returns it directly, with no
 * asynchronous step. makeMiniProgramBundle dispatches on the argument's runtime type. A
 * LzMiniProgramKeyShare is mapped into a QQMiniProgramBean first, then takes the same validation
 * and packing path as a bean passed in directly. Null input, an unsupported type or a failed check
 * is logged and then thrown as an Exception.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qq

import android.os.Bundle
import com.zentezo.component.share.lzsharebase.bean.LzMiniProgramKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQMiniProgramBean

/**
 * 将QQ需要的小程序链接分享所需参数封装成Bundle
 */

object QQMiniProgramBuilder {
    const val TAG = "QQTextImageBuilder"

    /**
     * Requires title, programAppId and programPath to be non-empty; summary, imageUrl and appName
     * are optional and not checked.
     */
    private fun checkArgs(qqMiniProgramBean: QQMiniProgramBean?): Boolean {
        qqMiniProgramBean ?: return false
        if (qqMiniProgramBean.title.isNullOrEmpty() ||
            qqMiniProgramBean.programAppId.isNullOrEmpty() ||
            qqMiniProgramBean.programPath.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

    /**
     * 使用lz封装一层共享参数生成qq小程序类参数
     */
    private fun makeMiniProgramBundleByLzKeyShare(lzKeyShare: LzMiniProgramKeyShare?): Bundle {
        lzKeyShare ?: kotlin.run {
            val errorDesp = "makeMiniProgramBunderByLzKeyShare error keyShare is NULL"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        // Maps path to programPath, userName to programAppId and miniprogramType to programType;
        // title, summary, imageUrl and appName are not copied from the key share.
        val qqMiniProgramBean = QQMiniProgramBean().also {
            it.programPath = lzKeyShare.path
            it.programAppId = lzKeyShare.userName
            it.programType = lzKeyShare.miniprogramType
        }
        return makeMiniProgramBundleByQQMiniProgramBean(qqMiniProgramBean)
    }

    /**
     * 使用qq原始参数生成qq小程序类参数
     */
    private fun makeMiniProgramBundleByQQMiniProgramBean(qqMiniProgramBean: QQMiniProgramBean?): Bundle {
        qqMiniProgramBean ?: kotlin.run {
            val errorDesp = "makeMiniProgramBundleByQQMiniProgramBean error qqMiniProgramBean is NULL"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        ShareLogzUtil.logD(TAG, "qqMiniProgramBean=$qqMiniProgramBean")
        if (!checkArgs(qqMiniProgramBean)) {
            val errorDesp = "makeMiniProgramBundleByQQMiniProgramBean error param " +
                " title programAppId programPath must no null"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        // Required keys and the type are always written; optional keys are added only when
        // non-empty, so an absent key means the value was unset.
        return Bundle().apply {
            putInt(
                "req_type",
                7
            )
            putString("title", qqMiniProgramBean.title)
            putString("mini_program_appid", qqMiniProgramBean.programAppId)
            putString("mini_program_path", qqMiniProgramBean.programPath)
            // 只接受类型3和1，其余类型按3处理
            if (qqMiniProgramBean.programType != 3 && qqMiniProgramBean.programType != 1) {
                qqMiniProgramBean.programType = 3
            }
            putInt("mini_program_type", qqMiniProgramBean.programType)
            if (!qqMiniProgramBean.summary.isNullOrEmpty()) {
                putString("summary", qqMiniProgramBean.summary)
            }
            if (!qqMiniProgramBean.imageUrl.isNullOrEmpty()) {
                putString("imageUrl", qqMiniProgramBean.imageUrl)
            }
            // app名称
            if (!qqMiniProgramBean.appName.isNullOrEmpty()) {
                putString("appName", qqMiniProgramBean.appName)
            }
        }
    }

    /**
     * Public entry: returns the finished Bundle synchronously, or throws for null or any type
     * other than the two handled.
     */
    fun makeMiniProgramBundle(any: Any?): Bundle {
        any ?: kotlin.run {
            val errorDesp = "makeMiniProgramBundle error param is NULL"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        return when (any) {
            is LzMiniProgramKeyShare -> {
                makeMiniProgramBundleByLzKeyShare(any)
            }

            is QQMiniProgramBean -> {
                makeMiniProgramBundleByQQMiniProgramBean(any)
            }

            else -> {
                val errorDesp = "makeMiniProgramBundle error param is Not QQMiniProgramBean or " +
                    "LzKeyShare obj=$any"
                ShareLogzUtil.logE(TAG, errorDesp)
                throw Exception(errorDesp)
            }
        }
    }
}
