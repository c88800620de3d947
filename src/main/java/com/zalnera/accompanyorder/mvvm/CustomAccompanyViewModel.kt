/*
 * Loads custom tag labels and a paged list of anchor cards from a remote order service and
 * publishes each result through read-only LiveData. Tag loading is a single request, while card
 * paging keeps a cursor, a last-page flag and a history of requested cursors. Without
 * resetGetCardListParams, a new query carries on from the stored cursor.
 */
package com.zalnera.accompanyorder.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordalio.protocol.social.request.RequestGetOrderCustomLabelList
import com.dordalio.protocol.social.request.RequestGetUserLabelAnchor
import com.dordalio.protocol.social.service.AccompanyOrderServiceClient
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.lzlogan.Logz

class CustomAccompanyViewModel : BaseV2ViewModel() {
    /**
     * The client is built on first use of orderService, with its config applied before any
     * request.
     */
    private val orderServiceLazy = lazy {
        AccompanyOrderServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }
    private val orderService by orderServiceLazy
    private val tagList = MutableLiveData<List<String>>()
    private val anchorCardList = MutableLiveData<List<AccompanyAnchorCardInfo>>()
    private var performanceId = ""
    private var lastPage = false
    private val performanceIdHistory = mutableListOf<String>()

    /**
     * Each success replaces the tags with a new list, which is empty when the data or label list
     * is null; on error the old value stays.
     */
    fun getTagList(gender: Int) {
        idlFetch(
            {
                orderService.getOrderCustomLabelList(
                    RequestGetOrderCustomLabelList(gender)
                )
            },
            onResponse = {
                tagList.value = ArrayList<String>().apply {
                    it.data?.labelName?.forEach {
                        add(it)
                    }
                }
                Logz.tag("accompany_home").d("获取标签列表成功：code = ${it.code}, gender = $gender, tagList size = ${tagList.value?.size}")
            },
            onError = {
                Logz.tag("accompany_home").e("获取标签列表失败：errCode = ${it.errCode}, gender = $gender")
            }
        )
    }

    fun getTagListLiveData(): LiveData<List<String>> = tagList

    fun getAnchorCardList(gender: Int, userLabels: List<String>) {
        // Skip when the last page was reached or this page was already requested
        if (lastPage || performanceIdHistory.contains(performanceId)) return
        // The cursor changes only on success. The history entry is taken when the request starts
        // and dropped on error, so the same cursor can be retried, and observers get an empty list.
        val requestId = performanceId
        // Example: the first call sends cursor "" and, on success, stores cursor "A"; the next
        // call sends "A". A repeat call while "A" is still pending returns early because "A" is
        // already in the history.
        performanceIdHistory.add(requestId)
        idlFetch(
            {
                orderService.getUserLabelAnchor(
                    RequestGetUserLabelAnchor(gender, requestId, userLabels)
                )
            },
            onResponse = {
                performanceId = it.data?.performanceId.orEmpty()
                lastPage = it.data?.lastPage ?: false
                anchorCardList.value = buildList {
                    it.data?.anchorCardList?.forEach {
                        add(AccompanyAnchorCardInfo.parseFrom(it))
                    }
                }
                Logz.tag("accompany_home").i("getAnchorCardList：code = ${it.code}, gender = $gender, userCards size = ${anchorCardList.value?.size} performanceId = ${it.data?.performanceId.orEmpty()} lastPage = ${it.data?.lastPage ?: false}")
            },
            onError = {
                performanceIdHistory.remove(requestId)
                anchorCardList.value = emptyList()
                Logz.tag("accompany_home").e("getAnchorCardList：errCode = ${it.errCode}, errMsg = ${it.errMessage}, errType = ${it.errType}, gender = $gender")
            })
    }

    fun getAnchorCardListLiveData(): LiveData<List<AccompanyAnchorCardInfo>> = anchorCardList

    /**
     * Clears all paging state so the next getAnchorCardList call starts again from the first page.
     */
    fun resetGetCardListParams() {
        performanceId = ""
        lastPage = false
        performanceIdHistory.clear()
    }
}
