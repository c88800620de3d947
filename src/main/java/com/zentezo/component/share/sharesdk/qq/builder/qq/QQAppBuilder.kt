/*
 * Turns an LzAppKeyShare or a QQAppBean into a Bundle of share parameters. makeAppBundle
 * dispatches on runtime type; the LzAppKeyShare path copies text, title and imageUrl into a new
 * QQAppBean and joins the QQAppBean path, which validates with checkArgs and fills the Bundle.
 * Failures are logged through ShareLogzUtil, then thrown as a plain Exception. Each method closes
 * its MethodTracer id before every throw, because a throw skips the trailing also block.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qq

import android.os.Bundle
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.bean.LzAppKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQAppBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object QQAppBuilder {

    const val TAG = "QQAppBeanBuilder"

    /**
     * Throws on null or on any other type; exceptions from the helpers propagate unchanged.
     */
    fun makeAppBundle(any: Any?): Bundle {
        MethodTracer.i(64757)
        return if (any == null) {
            ShareLogzUtil.logE(TAG, "makeAppBundle error param is NULL")
            MethodTracer.o(64757)
            throw Exception("makeAppBundle error param is NULL")
        } else when (any) {
            is LzAppKeyShare -> {
                makeAppBundleByLzKeyShare(any)
            }
            is QQAppBean -> {
                makeAppBundleByQQAppBean(any)
            }
            else -> {
                val message = "makeAppBundle error param is Not QQAppBean and LzKeyShare obj=$any"
                ShareLogzUtil.logE(TAG, message)
                MethodTracer.o(64757)
                throw Exception(message)
            }
        }.also {
            MethodTracer.o(64757)
        }
    }

    private fun makeAppBundleByQQAppBean(qqAppBean: QQAppBean?): Bundle {
        MethodTracer.i(64759)
        when {
            qqAppBean == null -> {
                ShareLogzUtil.logE(TAG, "makeAppBundleByQQAppBean error qqAppBean is NULL")
                MethodTracer.o(64759)
                throw Exception("makeAppBundleByQQAppBean error qqAppBean is NULL")
            }
            else -> ShareLogzUtil.logD(TAG, "qqAppBean=$qqAppBean")
        }

        // Rejecting here means title is never null or empty when put into the Bundle.
        if (!checkArgs(qqAppBean)) {
            ShareLogzUtil.logE(
                TAG,
                "makeAppBundleByQQAppBean error param  title and targetUrl must no null and targetUrl must http/https"
            )
            MethodTracer.o(64759)
            throw Exception("makeAppBundleByQQAppBean error param  title and targetUrl must no null and targetUrl must http/https")
        }

        // req_type is always 1 and title always set; summary, imageUrl and appName are added only
        // when non-empty, otherwise their keys are absent.
        return Bundle().apply {
            putInt("req_type", 1)
            putString("title", qqAppBean.title)
            if (!TextUtils.isEmpty(qqAppBean.summary)) {
                putString("summary", qqAppBean.summary)
            }
            if (!TextUtils.isEmpty(qqAppBean.imageUrl)) {
                putString("imageUrl", qqAppBean.imageUrl)
            }
            if (!TextUtils.isEmpty(qqAppBean.appName)) {
                putString("appName", qqAppBean.appName)
            }
        }.also {
            MethodTracer.o(64759)
        }
    }

    private fun makeAppBundleByLzKeyShare(lzKeyShare: LzAppKeyShare?): Bundle {
        MethodTracer.i(64758)
        when {
            lzKeyShare == null -> {
                ShareLogzUtil.logE(TAG, "makeAppBundleByLzKeyShare error keyShare is NULL")
                MethodTracer.o(64758)
                throw Exception("makeAppBundleByLzKeyShare error keyShare is NULL")
            }
            else -> {
                // Example: text "hi", title "T", imageUrl null gives a Bundle with req_type, title
                // and summary but no imageUrl; appName is not copied here.
                val qqAppBean = QQAppBean().apply {
                    summary = lzKeyShare.text
                    title = lzKeyShare.title
                    imageUrl = lzKeyShare.imageUrl
                }
                return makeAppBundleByQQAppBean(qqAppBean).also {
                    MethodTracer.o(64758)
                }
            }
        }
    }

    /**
     * Returns true only when the bean is non-null and its title is non-empty; no other field is
     * checked.
     */
    private fun checkArgs(qqAppBean: QQAppBean?): Boolean {
        MethodTracer.i(64760)
        when {
            qqAppBean == null -> return false.also {
                MethodTracer.o(64760)
            }
            !TextUtils.isEmpty(qqAppBean.title) -> return true.also {
                MethodTracer.o(64760)
            }
            else -> return false.also {
                MethodTracer.o(64760)
            }
        }
    }
}
