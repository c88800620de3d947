/*
 * Turns either an LzMiniProgramKeyShare or a QZoneMiniProgramBean into a Bundle of QZone
 * mini-program share keys. makeMiniProgramBundle dispatches on the argument's runtime type. A
 * key-share is first copied into a fresh QZoneMiniProgramBean, so both paths end in the same
 * bean-to-Bundle builder, which validates through checkArgs. Null input, an unknown type or a
 * missing app id or path is logged and thrown as a plain Exception. Each method pairs
 * MethodTracer.i with MethodTracer.o under the same id, including on throwing branches.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qzone

import android.os.Bundle
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.bean.LzMiniProgramKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZoneMiniProgramBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.ArrayList

object QZoneMiniProgramBuilder {

    const val TAG = "QZoneMiniProgramBuilder"

    /**
     * Returns true only when the bean exists and both programAppId and programPath are non-empty;
     * title, summary, image and type are not checked here.
     */
    private fun checkArgs(qZoneMiniProgramBean: QZoneMiniProgramBean?): Boolean {
        MethodTracer.i(65505)
        return if (qZoneMiniProgramBean == null) {
            MethodTracer.o(65505)
            false
        } else if (TextUtils.isEmpty(qZoneMiniProgramBean.programAppId) || TextUtils.isEmpty(qZoneMiniProgramBean.programPath)) {
            MethodTracer.o(65505)
            false
        } else {
            MethodTracer.o(65505)
            true
        }
    }

    private fun makeMiniProgramBundleByLzKeyShare(keyShare: LzMiniProgramKeyShare?): Bundle {
        MethodTracer.i(65503)
        // MethodTracer.o runs before the throw so the trace opened above is closed even on
        // failure.
        keyShare ?: run {
            ShareLogzUtil.logE(TAG, "makeMiniProgramBundleByLzKeyShare error keyShare is NULL")
            MethodTracer.o(65503)

            throw Exception("makeMiniProgramBundleByLzKeyShare error keyShare is NULL")
        }
        // The key-share's path becomes programPath, userName becomes programAppId and text becomes
        // summary; nothing is validated here, so an empty userName only fails inside the bean
        // builder.
        val qqMiniProgramBean = QZoneMiniProgramBean()
        qqMiniProgramBean.apply {
            programPath = keyShare.path
            programAppId = keyShare.userName
            programType = keyShare.miniprogramType
            imageUrl = keyShare.imageUrl
            title = keyShare.title
            summary = keyShare.text
        }
        val bundle = makeMiniProgramBundleByQQMiniProgramBean(qqMiniProgramBean)
        MethodTracer.o(65503)

        return bundle
    }

    private fun makeMiniProgramBundleByQQMiniProgramBean(qZoneMiniProgramBean: QZoneMiniProgramBean?): Bundle {
        MethodTracer.i(65504)
        qZoneMiniProgramBean ?: run {
            ShareLogzUtil.logE(TAG, "makeMiniProgramBundleByQQMiniProgramBean error qqMiniProgramBean is NULL")
            MethodTracer.o(65504)
            throw Exception("makeMiniProgramBundleByQQMiniProgramBean error qqMiniProgramBean is NULL")
        }
        ShareLogzUtil.logD(TAG, "qZoneMiniProgramBean=$qZoneMiniProgramBean")
        // Throws rather than returning a partial Bundle, so callers never receive a Bundle without
        // appid and path.
        if (!checkArgs(qZoneMiniProgramBean)) {
            ShareLogzUtil.logE(TAG, "makeMiniProgramBundleByQQMiniProgramBean error param programAppId programPath must no null")
            MethodTracer.o(65504)

            throw Exception("makeMiniProgramBundleByQQMiniProgramBean error param programAppId programPath must no null")
        }
        val bundle = Bundle()
        bundle.run {
            // req_type is always 7 for this builder, whatever the bean holds.
            putInt("req_type", 7)
            putString("mini_program_appid", qZoneMiniProgramBean.programAppId)
            putString("mini_program_path", qZoneMiniProgramBean.programPath)
            // This changes the bean itself, so a QZoneMiniProgramBean passed in directly keeps the
            // corrected type; e.g. programType 0 becomes 3 on the caller's object.
            qZoneMiniProgramBean.apply {
                // Only types 3 and 1 are accepted; anything else falls back to 3
                if (programType != 3 && programType != 1) {
                    programType = 3
                }
            }

            putInt("mini_program_type", qZoneMiniProgramBean.programType)
            // Optional fields are added only when non-empty, so the Bundle omits those keys
            // instead of carrying empty strings.
            if (!TextUtils.isEmpty(qZoneMiniProgramBean.title)) {
                putString("title", qZoneMiniProgramBean.title)
            }
            if (!TextUtils.isEmpty(qZoneMiniProgramBean.summary)) {
                putString("summary", qZoneMiniProgramBean.summary)
            }
            if (!TextUtils.isEmpty(qZoneMiniProgramBean.imageUrl)) {
                // The single image URL is wrapped in a one-element list because it is stored with
                // putStringArrayList under "imageUrl".
                val qZoneImgsList = ArrayList<String>()
                qZoneImgsList.add(qZoneMiniProgramBean.imageUrl!!)
                putStringArrayList("imageUrl", qZoneImgsList)
            }
        }
        MethodTracer.o(65504)
        return bundle
    }

    fun makeMiniProgramBundle(miniProgramInfo: Any?): Bundle {
        MethodTracer.i(65502)
        // Null is rejected before the type dispatch, so the else branch below only sees non-null
        // objects of other types.
        miniProgramInfo ?: run {
            ShareLogzUtil.logE(TAG, "makeMiniProgramBundle error param is NULL")
            MethodTracer.o(65502)

            throw Exception("makeMiniProgramBundle error param is NULL")
        }
        // Each branch calls MethodTracer.o itself because its result is returned straight from the
        // when expression.
        return when (miniProgramInfo) {
            is LzMiniProgramKeyShare -> {
                val bundle = makeMiniProgramBundleByLzKeyShare(miniProgramInfo)
                MethodTracer.o(65502)
                bundle
            }
            is QZoneMiniProgramBean -> {
                val bundle = makeMiniProgramBundleByQQMiniProgramBean(miniProgramInfo)
                MethodTracer.o(65502)
                bundle
            }
            else -> {
                val msg = "makeMiniProgramBundle error param is Not QQMiniProgramBean or LzKeyShare obj=$miniProgramInfo"
                ShareLogzUtil.logE(TAG, msg)
                MethodTracer.o(65502)

                throw Exception(msg)
            }
        }
    }

}
