/*
 * Sends gift-reward trend requests through a repository, turns the responses into item beans and
 * ad models, and hands them to caller lambdas. Paging state lives in performanceId: a refresh
 * clears it, a successful list response may replace it, and the next list request sends it back.
 * Publishing first builds upload-info structs from the picked images. After a zero rcode it pairs
 * each returned upload license with the image at the same index, then stores and starts a
 * PhotoUpload for it. Success handlers show any server prompt after running the callbacks, and
 * onCleared clears the repository.
 */
package com.zalnera.giftreward.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.base.model.beans.adv.MediaAdvModel
import com.zalnera.common.events.TrendPublishedEvent
import com.zalnera.giftreward.itembean.GiftRewardAlbumItemBean
import com.zalnera.giftreward.itembean.GiftRewardItemBean
import com.dorvinia.cylavik.common.base.module.dispatcher.ActionDispatcher
import com.zalnera.common.disk.database.bean.PhotoUpload
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.sdk.platformtools.ListUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.uploadlibrary.UploadManager

import core.network.request.response.callback.ResponseObserver

import java.io.File

import org.greenrobot.eventbus.EventBus

class GiftRewardModel : ViewModel() {

    companion object {
        /**
         * Inside a BaseActivity the model is scoped to that activity through ViewModelProviders,
         * so repeated calls from it share one instance and its paging cursor. Any other Context
         * gets a new instance on every call that belongs to no ViewModelStore.
         */
        fun getInstance(context: Context): GiftRewardModel {
            MethodTracer.i(11311)
            var viewModel = if (context is BaseActivity) {
                ViewModelProviders
                    .of(context)
                    .get(GiftRewardModel::class.java)
            } else {
                GiftRewardModel()
            }
            MethodTracer.o(11311)
            return viewModel
        }
    }

    private val TAG = "GiftReward_model";

    private var mRespository: GiftRewardRespository = GiftRewardRespository()

    /**
     * The cursor is only overwritten when a response carries the field, so a page without it
     * leaves the previous value in place for the next request.
     */
    private var performanceId = "" //查询趋势列表后，该字段会有值，作为下次请求的参数，刷新时置空

    override fun onCleared() {
        MethodTracer.i(5432)
        super.onCleared()
        mRespository.clear()
        MethodTracer.o(5432)
    }

    /**
     * 请求礼物及趋势列表
     */
    fun requestGiftRewardListData(type: Int, isRefresh: Boolean, onResult: (List<GiftRewardItemBean>, List<MediaAdvItemModel>, Boolean, Boolean) -> Unit, onComplete: () -> Unit) {
        MethodTracer.i(5422)
        //刷新时，清空pid
        if (isRefresh) {
            performanceId = ""
        }

        mRespository.requestGiftRewardList(type, performanceId, object : ResponseObserver<ZalneRaBusiness.ResponsePPGiftRewardList>(){
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPGiftRewardList) {
                MethodTracer.i(9579)
                Logz.tag(TAG).i("requestGiftRewardListData rcode: ${data.rcode}")
                // A nonzero rcode skips onResult, but onComplete still runs, so callers can end
                // their loading state either way; the prompt is shown after both.
                if (data.rcode == 0) {
                    val list = ArrayList<GiftRewardItemBean>()
                    var isLastPage = false
                    //如果有pid字段，保存
                    if (data.hasPerformanceId()) {
                        performanceId = data.performanceId
                    }
                    //是否最后一页
                    if (data.hasLastpage()) {
                        // Without the field isLastPage stays false, so the caller treats the page
                        // as having more data after it.
                        isLastPage = data.lastpage
                    }
                    // 获取趋势列表
                    if (data.trendInfoListCount > 0) {
                        for (info in data.trendInfoListList) {
                            list.add(GiftRewardItemBean.from(info))
                        }
                    }

                    val adList = ArrayList<MediaAdvItemModel>()
                    if (data.adCount > 0) {
                        for (adv in data.adList) {
                            // Each raw ad is converted twice: first to MediaAdvModel, then wrapped
                            // as MediaAdvItemModel for the list.
                            adList.add(MediaAdvItemModel.from(MediaAdvModel.from(adv)))
                        }
                    }
                    // isRefresh is passed back unchanged so the receiver can tell a first page
                    // from one to append.
                    onResult(list, adList, isRefresh, isLastPage)
                }
                onComplete()
                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                MethodTracer.o(9579)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(9580)
                // On a transport error only onComplete is called; onResult never runs and the
                // cursor is left unchanged.
                super.onError(e)
                onComplete()
                MethodTracer.o(9580)
            }
        })

        MethodTracer.o(5422)
    }

    /**
     * 参与示爱
     */
    fun requestJoinGiftReward(trendId: Long, onResult: (GiftRewardItemBean, Boolean) -> Unit) {
        MethodTracer.i(5423)
        mRespository.requestJoinGiftReward(trendId, object : ResponseObserver<ZalneRaBusiness.ResponsePPJoinGiftReward>(){
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPJoinGiftReward) {
                MethodTracer.i(8256)
                Logz.tag(TAG).i("requestJoinGiftReward rcode: ${data.rcode}")
                // onResult fires whenever trend info is present, even on a failed join, with the
                // Boolean set only when rcode is 0. No onError override exists, so on a network
                // error neither callback runs.
                if (data.hasTrendInfo()){
                    onResult(GiftRewardItemBean.from(data.trendInfo), data.rcode == 0)
                }

                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                MethodTracer.o(8256)
            }
        })
        MethodTracer.o(5423)
    }

    /**
     * 结束求爱
     */
    fun requestEndGiftReward(trendId: Long, selectedUserId: Long, onResult: (GiftRewardItemBean) -> Unit) {
        MethodTracer.i(5424)
        mRespository.requestEndGiftReward(trendId, selectedUserId, object : ResponseObserver<ZalneRaBusiness.ResponsePPEndGiftReward>(){
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPEndGiftReward) {
                MethodTracer.i(8883)
                Logz.tag(TAG).i("requestEndGiftReward rcode: ${data.rcode}")
                // The updated trend is delivered whenever the response carries it, whatever the
                // rcode; no other success signal is given.
                if (data.hasTrendInfo()){
                    onResult(GiftRewardItemBean.from(data.trendInfo))
                }

                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                MethodTracer.o(8883)
            }
        })
        MethodTracer.o(5424)
    }

    /**
     * 获取当前趟趋势详情
     */
    fun requestTrendInfoDetail(trendId: Long, onResult: (GiftRewardItemBean) -> Unit) {
        MethodTracer.i(5425)
        mRespository.requestTrendInfoDetail(trendId, object : ResponseObserver<ZalneRaBusiness.ResponsePPUserTrendInfo>(){
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPUserTrendInfo) {
                MethodTracer.i(3062)
                Logz.tag(TAG).i("requestTrendInfoDetail rcode: ${data.rcode}")
                // As with ending, a missing trendInfo means onResult is never called, and the
                // caller gets no separate failure callback.
                if (data.hasTrendInfo()){
                    onResult(GiftRewardItemBean.from(data.trendInfo))
                }

                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                MethodTracer.o(3062)
            }
        })
        MethodTracer.o(5425)
    }

    /**
     * 发布示爱趋势
     */
    fun requestPublishGiftReward(content: String, imageList: List<GiftRewardAlbumItemBean>? , giftId: Long, giftCount: Int, joinLimit: Int, onResult: (List<Long>?) -> Unit, onFail: (Int) -> Unit) {
        MethodTracer.i(5426)
        // createUploadInfo runs before the request is sent. It may read image bounds from disk on
        // the calling thread and fill in missing size fields on the BaseMedia objects.
        mRespository.requestPublishGiftReward(content, createUploadInfo(imageList), giftId, giftCount, joinLimit, object : ResponseObserver<ZalneRaBusiness.ResponsePPPublicTrends>(){
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPPublicTrends) {
                MethodTracer.i(1323)
                Logz.tag(TAG).i("requestPublishGiftReward rcode: ${data.rcode}")
                if (data.rcode == 0) {
                    // The publish event is posted before any image upload starts, so listeners may
                    // see the trend before its photos exist.
                    EventBus.getDefault().post(TrendPublishedEvent())
                    // 有图片上传
                    var uploadIds: List<Long>? = null
                    if (ListUtils.isNotEmpty(imageList)) {
                        // The non-null assertion relies on the isNotEmpty check above. uploadIds
                        // stays null when there are no images, when the response has no trend id,
                        // or when uploadImages throws.
                        uploadIds = uploadImages(data, imageList!!)
                    }
                    onResult(uploadIds)
                } else {
                    onFail(data.rcode)
                }

                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                MethodTracer.o(1323)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(1325)
                super.onError(e)
                // -1 stands for a transport failure, as opposed to a server rcode handed to onFail
                // in the branch above.
                onFail(-1)
                MethodTracer.o(1325)
            }
        })
        MethodTracer.o(5426)
    }

    /**
     * 上传图片
     */
    private fun uploadImages(responsePPPublicTrends: ZalneRaBusiness.ResponsePPPublicTrends, imageList: List<GiftRewardAlbumItemBean>):List<Long>? {
        MethodTracer.i(5427)
        try {
            // Without a trend id no upload starts and null is returned after the try block.
            if (responsePPPublicTrends.hasTrendId()) {
                val uploadIds = java.util.ArrayList<Long>()
                if (responsePPPublicTrends.uploadLicensesCount > 0) {
                    val uploadLicenses = responsePPPublicTrends.uploadLicensesList
                    // License i is matched to image i. For example, 3 images with 2 licenses
                    // upload only the first two, while extra licenses index past the list and
                    // throw.
                    for (index in 0 until uploadLicenses.size) {
                        val mediaItem = imageList[index].baseMedia
                        mediaItem?.let {
                            val uploadId = createUpload(uploadLicenses[index], it)
                            // createUpload returns 0 when storage fails or the upload is not of
                            // type 0, so those images are left out of the result.
                            if (uploadId > 0) {
                                uploadIds.add(uploadId)
                            }
                        }
                    }
                }
                MethodTracer.o(5427)
                return uploadIds
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(5427)
        return null
    }

    /**
     * 创建上传实体
     * @param license
     * @param mediaItem
     */
    private fun createUpload(license: ZalneRaBusiness.structPPUploadLicense, mediaItem: BaseMedia): Long {
        MethodTracer.i(5428)
        val upload = PhotoUpload()
        upload.width = mediaItem.width
        upload.height = mediaItem.height
        upload.format = mediaItem.format
        // createTime is in whole seconds, but timeout is in milliseconds: a current time of
        // 1,000,000 ms gives a timeout of 1,120,000, two minutes later.
        upload.createTime = (System.currentTimeMillis() / 1000).toInt()
        upload.size = mediaItem.size.toInt()
        upload.uploadPath = mediaItem.path
        // 设置超时时间
        upload.timeout = System.currentTimeMillis() + 120000L

        // useThird为1时使用第三方平台
        val platform = if (license.useThird == 1) 2L else 1L
        upload.uploadId = license.id
        upload.token = license.token
        upload.platform = platform

        // The upload starts only when the stored record id is positive and the upload's type is 0;
        // type is not set in this method. A failed start is only logged, and the license id is
        // still returned.
        val id = ActionDispatcher.storageModule.photoUploadStorage.addUpload(upload)
        if (id > 0 && upload.type == 0) {
            try {
                UploadManager.getInstance().startUpload(upload, false, false)
            } catch (e: Exception) {
                Logz.e(e)
            }
            MethodTracer.o(5428)
            return upload.uploadId
        }
        MethodTracer.o(5428)
        return 0
    }

    /**
     * A null or empty list yields null, so the publish request carries no upload info. Items
     * without baseMedia are skipped, so the result can be shorter than imageList.
     */
    private fun createUploadInfo(imageList: List<GiftRewardAlbumItemBean>?): List<ZalneRaBusiness.structPPUploadInfo>? {
        MethodTracer.i(5429)
        if (ListUtils.isEmpty(imageList)) {
            MethodTracer.o(5429)
            return null
        }
        val uploadInfoList = java.util.ArrayList<ZalneRaBusiness.structPPUploadInfo>()
        for (item in imageList!!) {
            val mediaItem = item.baseMedia ?: continue
            val uploadInfo = createStructPPUploadInfo(mediaItem)
            uploadInfoList.add(uploadInfo)
        }
        MethodTracer.o(5429)
        return uploadInfoList

    }

    /**
     * 构建PPUploadInfo
     * @param baseMedia
     */
    private fun createStructPPUploadInfo(baseMedia: BaseMedia): ZalneRaBusiness.structPPUploadInfo {
        MethodTracer.i(5431)
        // Bounds are probed only when the size is 0 or a dimension is negative, and only if a path
        // exists. Decoding with inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels. When decoding fails, Android sets both to -1.
        if ((baseMedia.size == 0L || baseMedia.width < 0 || baseMedia.height < 0)
                && !TextUtils.isEmpty(baseMedia.path)) {
            val options = BitmapFactory.Options()
            //设置成true. 据说这个设置很重要.避免out of memory, 如果设置为false的话.就会比较耗内存
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(baseMedia.path, options)
            // These writes change the shared BaseMedia, so the later createUpload for the same
            // image reads the filled-in size and dimensions.
            baseMedia.size = File(baseMedia.path).length()
            baseMedia.width = options.outWidth
            baseMedia.height = options.outHeight
        }
        val uploadInfo = ZalneRaBusiness.structPPUploadInfo.newBuilder()
        // The Long size is narrowed to Int; files larger than Int.MAX_VALUE bytes wrap around.
        uploadInfo.setSize(baseMedia.size.toInt())
        uploadInfo.setWidth(baseMedia.width)
        uploadInfo.setHeight(baseMedia.height)
        uploadInfo.setIsGif(if (baseMedia.isGif) 1 else 0)
        uploadInfo.setWatermark(0) // 是否带有水印，0无水印，1有水印
        // The format field is left unset on the builder when the media has no format.
        baseMedia.format?.run {
            uploadInfo.setFormat(baseMedia.format)
        }
        val result = uploadInfo.build()
        MethodTracer.o(5431)
        return result
    }
}
