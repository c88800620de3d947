/*
 * Builds an Android Bundle of string keys for a music share from either an LzMusicKeyShare or a
 * QQMusicBean. makeMusicBundle is the only public entry and picks a path by runtime type. The
 * key-share path copies its fields into a new QQMusicBean, so both paths end in
 * makeMusicBundleByQQMusicBean, which validates through checkArgs and then writes the keys. Bad
 * input is never answered with null: it is logged and a plain Exception is thrown. Every return or
 * throw calls MethodTracer.o with the same id that MethodTracer.i opened on entry.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qq

import android.os.Bundle
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.bean.LzMusicKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQMusicBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Holds no mutable state beyond the TAG constant, and each call builds and returns a fresh Bundle.
 */
object QQMusicBuilder {

    /**
     * Used as the log tag for every ShareLogzUtil call in this object.
     */
    const val TAG = "QQMusicBuilder"

    /**
     * 检查 参数合法性
     */
    private fun checkArgs(qqMusicBean: QQMusicBean?): Boolean {
        MethodTracer.i(65355)
        if (qqMusicBean == null) {
            MethodTracer.o(65355)
            return false
        }

        if (TextUtils.isEmpty(qqMusicBean.title) || TextUtils.isEmpty(qqMusicBean.audioUrl) || qqMusicBean.audioUrl?.startsWith(
                "http"
            ) != true
        ) {
            MethodTracer.o(65355)
            return false
        }

        MethodTracer.o(65355)
        return true
    }

    private fun makeMusicBundleByLzKeyShare(lzKeyShare: LzMusicKeyShare?): Bundle {
        MethodTracer.i(65353)
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeMusicBundleByLzKeyShare error keyShare is NULL")
            val e = Exception("makeMusicBundleByLzKeyShare error keyShare is NULL")
            MethodTracer.o(65353)
            throw e
        }

        // The key-share's musicUrl becomes audioUrl, and its text becomes summary. appName is not
        // copied, so it keeps whatever QQMusicBean starts with.
        val qqMusicBean = QQMusicBean()
        qqMusicBean.title = lzKeyShare.title
        qqMusicBean.summary = lzKeyShare.text
        qqMusicBean.targetUrl = lzKeyShare.targetUrl
        qqMusicBean.imageUrl = lzKeyShare.imageUrl
        qqMusicBean.audioUrl = lzKeyShare.musicUrl
        if (TextUtils.isEmpty(qqMusicBean.targetUrl)) {
            qqMusicBean.targetUrl = lzKeyShare.musicUrl
        }
        val bundle = makeMusicBundleByQQMusicBean(qqMusicBean)
        MethodTracer.o(65353)
        return bundle

    }

    private fun makeMusicBundleByQQMusicBean(qqMusicBean: QQMusicBean?): Bundle {
        MethodTracer.i(65354)
        if (qqMusicBean == null) {
            ShareLogzUtil.logE(TAG, "makeMusicBundleByQQMusicBean error qqMusicBean is NULL")
            val e = Exception("makeMusicBundleByQQMusicBean error qqMusicBean is NULL")
            MethodTracer.o(65354)
            throw e
        }

        ShareLogzUtil.logD(TAG, "qqMusicBean=$qqMusicBean")

        // Validation runs after the null check and before any key is written. A failure therefore
        // throws without returning a partial Bundle.
        if (!checkArgs(qqMusicBean)) {
            ShareLogzUtil.logE(
                TAG,
                "error param  title and targetUrl and audioUrl must no null"
            )
            val e =
                Exception("error param  title and targetUrl and audioUrl must no null")
            MethodTracer.o(65354)
            throw e
        }

        val bundle = Bundle()
        // Music bundles carry req_type 2 and text/image bundles carry 1, so this value is what
        // tells the two builders' output apart.
        bundle.putInt("req_type", 2)
        bundle.putString("title", qqMusicBean.title)
        // This writes back into the caller's QQMusicBean, so a bean passed to makeMusicBundle
        // leaves with targetUrl set to its audioUrl.
        if (TextUtils.isEmpty(qqMusicBean.targetUrl)) {
            qqMusicBean.targetUrl = qqMusicBean.audioUrl
        }
        bundle.putString("targetUrl", qqMusicBean.targetUrl)
        bundle.putString("audio_url", qqMusicBean.audioUrl)

        // Optional keys are added only when non-empty, so a missing value shows up as an absent
        // key rather than an empty string.
        if (!TextUtils.isEmpty(qqMusicBean.summary)) {
            bundle.putString("summary", qqMusicBean.summary)
        }
        if (!TextUtils.isEmpty(qqMusicBean.imageUrl)) {
            bundle.putString("imageUrl", qqMusicBean.imageUrl)
        }
        if (!TextUtils.isEmpty(qqMusicBean.appName)) {
            bundle.putString("appName", qqMusicBean.appName)
        }
        MethodTracer.o(65354)
        return bundle
    }

    /**
     * A null argument throws. An LzMusicKeyShare is checked before a QQMusicBean, and any other
     * type throws with the object's toString in the message.
     */
    fun makeMusicBundle(any: Any?): Bundle {
        MethodTracer.i(65352)
        if (any == null) {
            ShareLogzUtil.logE(TAG, "makeMusicBundle error param is NULL")
            val e = Exception("makeMusicBundle error param is NULL")
            MethodTracer.o(65352)
            throw e
        }
        val bundle: Bundle
        if (any is LzMusicKeyShare) {
            bundle = makeMusicBundleByLzKeyShare(any)
            MethodTracer.o(65352)
            return bundle
        }
        if (any is QQMusicBean) {
            bundle = makeMusicBundleByQQMusicBean(any)
            MethodTracer.o(65352)
            return bundle
        }
        val errormsg = "makeMusicBundle error param is Not QQMusicBean or LzKeyShare obj=$any"
        ShareLogzUtil.logE(TAG, errormsg)
        val e = Exception(errormsg)
        MethodTracer.o(65352)
        throw e
    }
}
