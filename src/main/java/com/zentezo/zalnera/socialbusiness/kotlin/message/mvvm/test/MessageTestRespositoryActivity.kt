/*
 * Debug screen that registers three runnable entries, each calling fetchRequestPPGetMessageList on
 * a TrendMessageListModel for one MessageType: comment, like or fan. Each entry sends the same
 * page and performance id. Results are only logged on success.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.test

import android.os.Bundle
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.repository.TrendMessageListModel
import com.zalnera.common.mvvm.life.LifecycleCallback
import com.zalnera.common.mvvm.test.MvBaseRepositoryActivity
import com.dorvinia.cylavik.common.base.models.bean.social.MessageType
import com.dorvinia.cylavik.lzlogan.Logz

class MessageTestRespositoryActivity : MvBaseRepositoryActivity<TrendMessageListModel>() {
    /**
     * pageIndex is fixed at 1 and mPerformanceId is never reassigned in this class, so repeated
     * runs always request the same first page.
     */
    private val pageIndex = 1
    private var mPerformanceId = ""
    /**
     * Supplies the model that getRespository returns; the !! at each call site throws if it
     * returns null.
     */
    override fun bindRespository(): TrendMessageListModel {
        return TrendMessageListModel()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        addRepository("获取评论消息", onRunRespository {

            // Only onSuccess is overridden, so failures fall through to LifecycleCallback's
            // default handling.
            getRespository()!!.fetchRequestPPGetMessageList(MessageType.TYPE_COMMENT, pageIndex, mPerformanceId, object : LifecycleCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPGetMessageList) {
                    Logz.d("");
                }
            })

        })
        addRepository("获取点赞", onRunRespository {
            getRespository()!!.fetchRequestPPGetMessageList(MessageType.TYPE_LIKE, pageIndex, mPerformanceId, object : LifecycleCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPGetMessageList) {
                    Logz.d("");
                }
            })
        })
        addRepository("获取粉丝", onRunRespository {
            getRespository()!!.fetchRequestPPGetMessageList(MessageType.TYPE_FAN, pageIndex, mPerformanceId, object : LifecycleCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPGetMessageList) {
                    Logz.d("");
                }
            })
        })
    }
}
