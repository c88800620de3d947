/*
 * Turns a share request object into the Bundle of parameters for a QQ SDK text-and-image share.
 * makeTextImageBundle is the only public function, and it dispatches on the runtime type of its
 * argument. A music, webpage or text share bean is copied into a fresh QZoneTextImageBean with at
 * most one image, while a QZoneTextImageBean is passed straight through. Every path ends in
 * makeTextImageBundleByQZoneImageBean, which validates the bean with checkArgs and then fills the
 * Bundle. Any failure, such as a null input, an unsupported type or a missing title, target URL or
 * image, is logged and thrown as a plain Exception instead of being returned, so callers must
 * catch it.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qzone

import android.os.Bundle
import com.zentezo.component.share.lzsharebase.bean.LzMusicKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzTextKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzWebpageKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZoneTextImageBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Description 通用转换类，用于将QZoneTextImageBean 转换成Bundle 用于调用腾讯qq sdk 图文
 * <p>
 * <p>
 * 可以通用转换为 qzone 的实体
 * [LzWebpageKeyShare]  -----> [QZoneTextImageBean]  -----> Bundle qq sdk 图文
 * <p>
 * [LzTextKeyShare] ----> [QZoneTextImageBean]  -----> Bundle qq sdk 图文
 * <p>
 * [LzMusicKeyShare] ----> [QZoneTextImageBean]  -----> Bundle qq sdk 图文
 * <p>
 * [QZoneTextImageBean]  -----> Bundle qq sdk 图文
 * <p>
 *
 */
object QZoneTextImageBuilder {
    /**
     * Used as the log tag for every message written by this object.
     */
    const val TAG = "QZoneTextImageBuilder"


    /**
     * 参数验证
     */
    private fun checkArgs(qZoneTextImageBean: QZoneTextImageBean?): Boolean {
        // Returns true only when title and targetUrl are non-empty and the image list has at least
        // one entry; summary is optional, and the list elements themselves are not inspected.
        MethodTracer.i(65839)
        if (qZoneTextImageBean == null) {
            MethodTracer.o(65839)
            return false
        } else {
            if (qZoneTextImageBean.title.isNullOrEmpty() || qZoneTextImageBean.targetUrl.isNullOrEmpty()) {
                MethodTracer.o(65839)
                return false
            }

            if (qZoneTextImageBean.imageUrlList == null || qZoneTextImageBean.imageUrlList?.isEmpty() == true || (qZoneTextImageBean.imageUrlList?.size ?: 0) <= 0) {
                MethodTracer.o(65839)
                return false
            }
        }
        MethodTracer.o(65839)
        return true
    }

    /**
     * 通过 lzKeyShare 创建 QZoneTextImageBean --- > bundle
     * targetUrl 用 musicUrl
     */
    private fun makeTextImageBundleByLzMusicKeyShare(lzKeyShare: LzMusicKeyShare?): Bundle {
        MethodTracer.i(65835)
        // A null share is logged and thrown rather than mapped to an empty Bundle.
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByLzMusicKeyShare error keyShare is NULL")
            MethodTracer.o(65835)
            throw Exception("makeTextImageBundleByLzMusicKeyShare error keyShare is NULL")
        }

        val qZoneTextImageBean = QZoneTextImageBean()
        qZoneTextImageBean.title = lzKeyShare.title
        qZoneTextImageBean.summary = lzKeyShare.text
        // musicUrl is preferred. If it is null or empty the generic targetUrl is used, and if both
        // are empty checkArgs later rejects the bean and an exception is thrown.
        qZoneTextImageBean.targetUrl = lzKeyShare.musicUrl
        if (qZoneTextImageBean.targetUrl.isNullOrEmpty()) {
            qZoneTextImageBean.targetUrl = lzKeyShare.targetUrl
        }

        // 图片必须有
        qZoneTextImageBean.imageUrlList = ArrayList<String>()
        // Only a non-empty imageUrl is added. Otherwise the list stays empty and checkArgs rejects
        // the share, so an image is effectively required. The list is created as an ArrayList
        // because the Bundle step accepts no other list type.
        if (lzKeyShare.imageUrl.isNullOrEmpty().not()) {
            (qZoneTextImageBean.imageUrlList as? MutableList<String>)?.add(lzKeyShare.imageUrl!!)
        }

        // Validation and Bundle construction happen there, so any exception it throws propagates
        // out of this method.
        val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByQZoneImageBean(qZoneTextImageBean)
        MethodTracer.o(65835)
        return makeTextImageBundleByQZoneImageBean
    }

    /**
     * 通过 lzKeyShare 创建 QZoneTextImageBean --- > bundle
     * targetUrl =  targetUrl
     *
     */
    private fun makeTextImageBundleByLzTextKeyShare(lzKeyShare: LzTextKeyShare?): Bundle {
        MethodTracer.i(65837)
        // A null share is logged and thrown, matching the other mappers.
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByLzTextKeyShare error lzKeyShare is NULL")
            MethodTracer.o(65837)
            throw Exception("makeTextImageBundleByLzTextKeyShare error lzKeyShare is NULL")
        }

        val qZoneTextImageBean = QZoneTextImageBean()
        qZoneTextImageBean.title = lzKeyShare.title
        qZoneTextImageBean.summary = lzKeyShare.text
        // There is no fallback here, so a null or empty targetUrl makes the whole share fail
        // validation.
        qZoneTextImageBean.targetUrl = lzKeyShare.targetUrl

        // 图片必须有
        qZoneTextImageBean.imageUrlList = ArrayList<String>()
        // This follows the same single-image rule as the music mapper, so without an imageUrl the
        // bean fails checkArgs.
        if (lzKeyShare.imageUrl.isNullOrEmpty().not()) {
            (qZoneTextImageBean.imageUrlList as? MutableList<String>)?.add(lzKeyShare.imageUrl!!)
        }

        val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByQZoneImageBean(qZoneTextImageBean)
        MethodTracer.o(65837)
        return makeTextImageBundleByQZoneImageBean
    }

    /**
     * 通过 LzWebpageKeyShare 创建 QZoneTextImageBean --- > bundle
     * targetUrl 用 webpageUrl
     */
    private fun makeTextImageBundleByLzWebpageKeyShare(lzKeyShare: LzWebpageKeyShare?): Bundle {
        MethodTracer.i(65836)
        // A null share is logged and thrown, matching the other mappers.
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByLzWebpageKeyShare error keyShare is NULL")
            MethodTracer.o(65836)
            throw Exception("makeTextImageBundleByLzWebpageKeyShare error keyShare is NULL")
        }

        val qZoneTextImageBean = QZoneTextImageBean()
        qZoneTextImageBean.summary = lzKeyShare.text
        qZoneTextImageBean.title = lzKeyShare.title
        // webpageUrl is preferred, and targetUrl is used only when webpageUrl is null or empty.
        qZoneTextImageBean.targetUrl = lzKeyShare.webpageUrl
        if (qZoneTextImageBean.targetUrl.isNullOrEmpty()) {
            qZoneTextImageBean.targetUrl = lzKeyShare.targetUrl
        }

        // 图片必须有
        qZoneTextImageBean.imageUrlList = ArrayList<String>()
        // This follows the same single-image rule as the other mappers.
        if (lzKeyShare.imageUrl.isNullOrEmpty().not()) {
            (qZoneTextImageBean.imageUrlList as? MutableList<String>)?.add(lzKeyShare.imageUrl!!)
        }

        val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByQZoneImageBean(qZoneTextImageBean)
        MethodTracer.o(65836)
        return makeTextImageBundleByQZoneImageBean
    }

    /**
     * 通过 QZoneTextImageBean --- > bundle
     */
    private fun makeTextImageBundleByQZoneImageBean(qZoneTextImageBean: QZoneTextImageBean?): Bundle {
        MethodTracer.i(65838)
        // Reached directly only through makeTextImageBundle with a QZoneTextImageBean, because the
        // mappers always pass a non-null bean.
        if (qZoneTextImageBean == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundleByQZoneImageBean error qZoneImageBean is NULL")
            MethodTracer.o(65838)
            throw Exception("makeTextImageBundleByQZoneImageBean error qZoneImageBean is NULL")
        }

        // The bean is logged before validation, so a rejected bean still appears in the debug log.
        ShareLogzUtil.logD(TAG, "qZoneImageBean=$qZoneTextImageBean")
        // A failed check becomes an exception, which means a Bundle is returned only for a bean
        // with a title, a targetUrl and an image.
        if (!checkArgs(qZoneTextImageBean)) {
            ShareLogzUtil.logE(TAG, "error param  title and targetUrl imageUrlList must no null")
            MethodTracer.o(65838)
            throw Exception("error param  title and targetUrl imageUrlList must no null")
        }

        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", qZoneTextImageBean.title)
        params.putString("targetUrl", qZoneTextImageBean.targetUrl)
        // summary is written only when non-empty, so the key is absent from the Bundle rather than
        // holding an empty string.
        if (qZoneTextImageBean.summary.isNullOrEmpty().not()) {
            params.putString("summary", qZoneTextImageBean.summary)
        }

        // checkArgs has already ensured a non-empty list, so this branch is always entered. What
        // matters is the type test inside it, which can fail only for a QZoneTextImageBean
        // supplied by the caller with another List implementation.
        if (qZoneTextImageBean.imageUrlList != null && (qZoneTextImageBean.imageUrlList?.size ?: 0) > 0) {
            val imageUrlList = qZoneTextImageBean.imageUrlList
            if (imageUrlList is ArrayList<String>) {
                // putStringArrayList takes an ArrayList, so any other list type is thrown out
                // below instead of being copied.
                params.putStringArrayList("imageUrl", imageUrlList as ArrayList<String?>?)
            } else {
                ShareLogzUtil.logE(TAG, "makeTextImageBundleByQZoneImageBean error param imageUrlList must be ArrayList")
                MethodTracer.o(65838)
                throw Exception("makeTextImageBundleByQZoneImageBean error param imageUrlList must be ArrayList")
            }
        }

        MethodTracer.o(65838)
        return params
    }

    /**
     * 通过obj 创建 QZoneTextImageBean --- > bundle
     */
    fun makeTextImageBundle(obj: Any?): Bundle {
        MethodTracer.i(65834)
        // A null argument throws, because no share type can be chosen.
        if (obj == null) {
            ShareLogzUtil.logE(TAG, "makeTextImageBundle error param is NULL")
            MethodTracer.o(65834)
            throw Exception("makeTextImageBundle error param is NULL")
        }

        // The type checks run in this order and the first match wins, which decides the mapper if
        // one of these classes extends another.
        if (obj is LzMusicKeyShare) {
            val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByLzMusicKeyShare(obj)
            MethodTracer.o(65834)
            return makeTextImageBundleByQZoneImageBean
        }

        if (obj is LzWebpageKeyShare) {
            val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByLzWebpageKeyShare(obj)
            MethodTracer.o(65834)
            return makeTextImageBundleByQZoneImageBean
        }

        if (obj is LzTextKeyShare) {
            val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByLzTextKeyShare(obj)
            MethodTracer.o(65834)
            return makeTextImageBundleByQZoneImageBean
        }

        if (obj is QZoneTextImageBean) {
            val makeTextImageBundleByQZoneImageBean = makeTextImageBundleByQZoneImageBean(obj)
            MethodTracer.o(65834)
            return makeTextImageBundleByQZoneImageBean
        }

        // Any other type is logged and thrown, with the object's toString included in the message.
        val msg = "makeTextImageBundle error param is Not QZoneTextImageBean or LzKeyShare LzMusicKeyShare LzWebpageKeyShare  obj=$obj"
        ShareLogzUtil.logE(
            TAG,
            msg
        )
        MethodTracer.o(65834)
        throw Exception(msg)
    }
}
