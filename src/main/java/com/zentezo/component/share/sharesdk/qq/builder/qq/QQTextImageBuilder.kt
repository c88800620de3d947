/*
 * Builds an Android Bundle for a text-and-image share from an LzImageKeyShare, LzWebpageKeyShare,
 * LzTextKeyShare or QQTextImageBean. makeTextImageBundle is the single public entry and dispatches
 * on runtime type. Each key-share path copies its fields into a new QQTextImageBean, and all four
 * paths end in makeTextImageBundleByQQTextImageBean. That method validates through checkArgs,
 * writes req_type 1 with the required keys, and adds the optional ones. Unlike the music builder,
 * nothing stands in for an empty targetUrl except the webpage path's choice between two URLs, so a
 * missing link fails validation. Failures are logged and thrown as a plain Exception, and each
 * exit closes its MethodTracer id.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qq

import android.os.Bundle
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.bean.LzImageKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzTextKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzWebpageKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQTextImageBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object QQTextImageBuilder {

    const val TAG = "QQTextImageBuilder"

    /**
     * 检查 参数合法性
     */
    private fun checkArgs(qqTextImageBean: QQTextImageBean?): Boolean {
        MethodTracer.i(65367)
        if (qqTextImageBean == null) {
            MethodTracer.o(65367)
            return false
        }

        if (TextUtils.isEmpty(qqTextImageBean.title) || TextUtils.isEmpty(qqTextImageBean.targetUrl) || qqTextImageBean.targetUrl?.startsWith(
                "http"
            ) != true
        ) {
            MethodTracer.o(65367)
            return false
        }

        MethodTracer.o(65367)
        return true
    }

    /**
     * Image and text key-shares are mapped field for field in the same way. The image key-share's
     * imageUrl still goes under the "imageUrl" key and is not handled differently.
     */
    private fun makeTextImageBundleByLzImageKeyShare(lzKeyShare: LzImageKeyShare?): Bundle {
        MethodTracer.i(65364)
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByLzImageKeyShare error lzKeyShare is NULL")
            val e = Exception("makeTextImageBundleByLzImageKeyShare error lzKeyShare is NULL")
            MethodTracer.o(65364)
            throw e
        }

        val qqTextImageBean = QQTextImageBean()
        qqTextImageBean.summary = lzKeyShare.text
        qqTextImageBean.title = lzKeyShare.title
        qqTextImageBean.targetUrl = lzKeyShare.targetUrl
        qqTextImageBean.imageUrl = lzKeyShare.imageUrl
        val bundle = makeTextImageBundleByQQTextImageBean(qqTextImageBean)
        MethodTracer.o(65364)
        return bundle

    }

    /**
     * A text key-share still needs a title and an http targetUrl to get past checkArgs.
     */
    private fun makeTextImageBundleByLzTextKeyShare(lzKeyShare: LzTextKeyShare?): Bundle {
        MethodTracer.i(65365)
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByLzTextKeyShare error lzKeyShare is NULL")
            val e = Exception("makeTextImageBundleByLzTextKeyShare error lzKeyShare is NULL")
            MethodTracer.o(65365)
            throw e
        }

        val qqTextImageBean = QQTextImageBean()
        qqTextImageBean.summary = lzKeyShare.text
        qqTextImageBean.title = lzKeyShare.title
        qqTextImageBean.targetUrl = lzKeyShare.targetUrl
        qqTextImageBean.imageUrl = lzKeyShare.imageUrl
        val bundle = makeTextImageBundleByQQTextImageBean(qqTextImageBean)
        MethodTracer.o(65365)
        return bundle
    }

    private fun makeTextImageBundleByLzWebpageKeyShare(lzKeyShare: LzWebpageKeyShare?): Bundle {
        MethodTracer.i(65363)
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeMsgByLzKeyShare error keyShare is NULL")
            val e = Exception("makeMsgByLzKeyShare error keyShare is NULL")
            MethodTracer.o(65363)
            throw e
        }

        val qqTextImageBean = QQTextImageBean()
        qqTextImageBean.summary = lzKeyShare.text
        qqTextImageBean.title = lzKeyShare.title
        qqTextImageBean.imageUrl = lzKeyShare.imageUrl
        qqTextImageBean.targetUrl = lzKeyShare.webpageUrl
        if (TextUtils.isEmpty(qqTextImageBean.targetUrl)) {
            qqTextImageBean.targetUrl = lzKeyShare.targetUrl
        }
        val bundle = makeTextImageBundleByQQTextImageBean(qqTextImageBean)
        MethodTracer.o(65363)
        return bundle
    }

    /**
     * This is the common end of all four inputs. The null check, the debug log of the bean, and
     * validation all run before the Bundle is created.
     */
    private fun makeTextImageBundleByQQTextImageBean(qqTextImageBean: QQTextImageBean?): Bundle {
        MethodTracer.i(65366)
        if (qqTextImageBean == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByQQTextImageBean error qqTextImageBean is NULL")
            val e = Exception("makeTextImageBundleByQQTextImageBean error qqTextImageBean is NULL")
            MethodTracer.o(65366)
            throw e
        }

        ShareLogzUtil.logD(TAG, "qqTextImageBean=$qqTextImageBean")

        // When this fails, the caller gets an exception rather than a Bundle, so key-share callers
        // must supply an http link.
        if (!checkArgs(qqTextImageBean)) {
            ShareLogzUtil.logE(
                TAG,
                "makeTextImageBundleByQQTextImageBean error param  title and targetUrl must no null and targetUrl must http/https"
            )
            val e =
                Exception("makeTextImageBundleByQQTextImageBean error param  title and targetUrl must no null and targetUrl must http/https")
            MethodTracer.o(65366)
            throw e
        }

        // title and targetUrl are always written once validation passes. summary, imageUrl and
        // appName are written only when non-empty, so a receiver must treat them as optional keys.
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", qqTextImageBean.title)
        bundle.putString("targetUrl", qqTextImageBean.targetUrl)

        if (!TextUtils.isEmpty(qqTextImageBean.summary)) {
            bundle.putString("summary", qqTextImageBean.summary)
        }
        if (!TextUtils.isEmpty(qqTextImageBean.imageUrl)) {
            bundle.putString("imageUrl", qqTextImageBean.imageUrl)
        }
        // None of the key-share paths set appName. It comes only from a QQTextImageBean passed in
        // directly, or from the bean's own initial value.
        if (!TextUtils.isEmpty(qqTextImageBean.appName)) {
            bundle.putString("appName", qqTextImageBean.appName)
        }
        MethodTracer.o(65366)
        return bundle
    }

    /**
     * The type checks run in the order image, webpage, text, then bean, and the first match wins.
     * An object that satisfied two checks would take the earlier path. A null argument, or any
     * type that fails all four checks, throws.
     */
    fun makeTextImageBundle(any: Any?): Bundle {
        MethodTracer.i(65362)
        if (any == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundle error param is NULL")
            val e = Exception("makeTextImageBundle error param is NULL")
            MethodTracer.o(65362)
            throw e
        }
        if (any is LzImageKeyShare) {
            val bundle = makeTextImageBundleByLzImageKeyShare(any)
            MethodTracer.o(65362)
            return bundle
        }
        if (any is LzWebpageKeyShare) {
            val bundle = makeTextImageBundleByLzWebpageKeyShare(any)
            MethodTracer.o(65362)
            return bundle
        }
        if (any is LzTextKeyShare) {
            val bundle = makeTextImageBundleByLzTextKeyShare(any)
            MethodTracer.o(65362)
            return bundle
        }
        if (any is QQTextImageBean) {
            val bundle = makeTextImageBundleByQQTextImageBean(any)
            MethodTracer.o(65362)
            return bundle
        }
        val errormsg =
            "makeTextImageBundle error param is Not LzImageKeyShare LzTextKeyShare LzWebpageKeyShare obj=$any"
        ShareLogzUtil.logE(TAG, errormsg)
        val e = Exception(errormsg)
        MethodTracer.o(65362)
        throw e
    }
}
