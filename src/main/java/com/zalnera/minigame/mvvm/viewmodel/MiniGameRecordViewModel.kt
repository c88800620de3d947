/*
 * Loads a user's mini-game achievement, record switches and battle records through a lazily
 * created repository, and publishes each kind of result on its own LiveData, exposed read-only by
 * the getters. Every request goes through idlFetch with a request block, a response handler and,
 * for some calls, a failure handler. A response code other than 0 counts as failure. Total and
 * recent records share the private fetchRecord path and are told apart by a type constant. Total
 * records are paged through nextPageNum, which moves forward only after a successful total page.
 */
package com.zalnera.minigame.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.minigame.bean.MiniGameAchievementBean
import com.zalnera.minigame.bean.MiniGameAchievementLightIcon
import com.zalnera.minigame.bean.MiniGameRecentRecordBean
import com.zalnera.minigame.bean.MiniGameTotalRecordBean
import com.zalnera.minigame.mvvm.repository.MiniGameRecordRepository

class MiniGameRecordViewModel : BaseV2ViewModel() {
    companion object {
        private const val RECORD_TYPE_TOTAL = 1
        private const val RECORD_TYPE_RECENT = 2
        private const val FIRST_PAGE_NUM = 1
    }

    /**
     * The repository is built on the first getRepository call, not when the view model is
     * constructed.
     */
    private val repositoryLazy = lazy { MiniGameRecordRepository() }

    /**
     * Only a successful total-record response changes this value, so a failed page is requested
     * again with the same number.
     */
    private var nextPageNum = FIRST_PAGE_NUM
    private val totalRecordData = MutableLiveData<RecordPageResult>()
    private val recentRecordData = MutableLiveData<List<MiniGameRecentRecordBean>>()
    private val recordSwitchData = MutableLiveData<RecordSwitchResult>()
    private val updateRecordSwitchData = MutableLiveData<UpdateRecordSwitchResult>()
    private val achievementData = MutableLiveData<MiniGameAchievementBean?>()

    /**
     * Emits only when the code is 0. A nonzero code leaves the previous value in place, and no
     * failure handler is passed. Missing fields fall back to hidden, zero lights and an empty icon
     * list.
     */
    fun fetchAchievement(targetUserId: Long) {
        idlFetch(
            {
                getRepository().getSmallGameAchievement2(
                    targetUserId = targetUserId
                )
            },
            { resp ->
                if (resp.code == 0) {
                    val data = resp.data
                    achievementData.setValue(
                        MiniGameAchievementBean(
                            display = data?.display ?: false,
                            lightCount = data?.lightCount ?: 0,
                            jumpUrl = data?.url ?: "",
                            iconList = MiniGameAchievementLightIcon.fromLightIconList(
                                data?.lightIcon.orEmpty()
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * The null page number makes the recent-record request unpaged. A failure emits an empty list.
     */
    fun fetchRecentRecord(targetUserId: Long) {
        fetchRecord(RECORD_TYPE_RECENT, targetUserId, null)
    }

    /**
     * When the response has no data, battleSwitch defaults to true and recordSwitch to false.
     * Nonzero codes emit nothing.
     */
    fun fetchRecordSwitch(targetUserId: Long) {
        idlFetch(
            {
                getRepository().getSmallGameBattleSwitch2(targetUserId = targetUserId)
            },
            { resp ->
                if (resp.code == 0) {
                    val data = resp.data
                    recordSwitchData.setValue(
                        RecordSwitchResult(
                            battleSwitch = data?.battleSwitch ?: true,
                            recordSwitch = data?.recordSwitch ?: false
                        )
                    )
                }
            }
        )
    }

    /**
     * For example, after pages 1 and 2 succeed, the next call requests page 3. Passing resetPage
     * as true requests page 1 again, as for a refresh.
     */
    fun fetchTotalRecord(targetUserId: Long, resetPage: Boolean = false) {
        if (resetPage) {
            nextPageNum = FIRST_PAGE_NUM
        }
        fetchRecord(RECORD_TYPE_TOTAL, targetUserId, nextPageNum)
    }

    fun getAchievementLiveData(): LiveData<MiniGameAchievementBean?> = achievementData

    fun getRecentRecordLiveData(): LiveData<List<MiniGameRecentRecordBean>> = recentRecordData

    fun getRecordSwitchLiveData(): LiveData<RecordSwitchResult> = recordSwitchData

    fun getTotalRecordLiveData(): LiveData<RecordPageResult> = totalRecordData

    fun getUpdateRecordSwitchLiveData(): LiveData<UpdateRecordSwitchResult> = updateRecordSwitchData

    /**
     * Both a nonzero code and the failure callback emit requestSuccess false. The result carries
     * the requested type and open, so the observer can match it to the change it asked for.
     */
    fun updateRecordSwitch(type: Int, open: Boolean) {
        idlFetch(
            {
                getRepository().updateSmallGameBattleSwitch2(
                    type = type,
                    open = open
                )
            },
            { resp ->
                emitUpdateRecordSwitchResult(
                    type = type,
                    open = open,
                    requestSuccess = resp.code == 0
                )
            },
            {
                emitUpdateRecordSwitchResult(
                    type = type,
                    open = open,
                    requestSuccess = false
                )
            }
        )
    }

    /**
     * isLastPage is true only when the failed page was the first one. For example, a failed page 1
     * gives true, while a failed page 3 gives false, so loading more stays possible. A type other
     * than the two constants emits nothing.
     */
    private fun emitEmptyRecordList(type: Int, pageNum: Int?) {
        if (type == RECORD_TYPE_TOTAL) {
            val requestPageNum = pageNum ?: FIRST_PAGE_NUM
            totalRecordData.setValue(
                RecordPageResult(
                    list = emptyList(),
                    isLastPage = requestPageNum == FIRST_PAGE_NUM,
                    totalCount = 0,
                    pageNum = requestPageNum,
                    requestSuccess = false
                )
            )
        } else if (type == RECORD_TYPE_RECENT) {
            recentRecordData.setValue(emptyList())
        }
    }

    private fun emitUpdateRecordSwitchResult(type: Int, open: Boolean, requestSuccess: Boolean) {
        updateRecordSwitchData.setValue(
            UpdateRecordSwitchResult(
                type = type,
                open = open,
                requestSuccess = requestSuccess
            )
        )
    }

    /**
     * Both a nonzero code and the failure callback fall back to emitEmptyRecordList, so observers
     * receive an empty result in either case.
     */
    private fun fetchRecord(type: Int, targetUserId: Long, pageNum: Int?) {
        idlFetch(
            {
                getRepository().getSmallGameBattle2(
                    type = type,
                    targetUserId = targetUserId,
                    pageNum = pageNum
                )
            },
            { resp ->
                if (resp.code != 0) {
                    emitEmptyRecordList(type, pageNum)
                    return@idlFetch
                }
                val data = resp.data
                if (type == RECORD_TYPE_TOTAL) {
                    // Total requests always pass nextPageNum, so this fallback to the first page
                    // only covers a null pageNum.
                    val requestPageNum = pageNum ?: FIRST_PAGE_NUM
                    totalRecordData.setValue(
                        RecordPageResult(
                            list = MiniGameTotalRecordBean.fromSmallGameBattleList(data?.battles),
                            isLastPage = data?.lastPage ?: true,
                            totalCount = data?.totalCount ?: 0,
                            pageNum = requestPageNum
                        )
                    )
                    // Advancing here, after a successful setValue, means the next fetchTotalRecord
                    // asks for the following page.
                    nextPageNum = requestPageNum + 1
                } else if (type == RECORD_TYPE_RECENT) {
                    recentRecordData.setValue(
                        MiniGameRecentRecordBean.fromSmallRecordList(data?.records)
                    )
                }
            },
            {
                emitEmptyRecordList(type, pageNum)
            }
        )
    }

    private fun getRepository(): MiniGameRecordRepository = repositoryLazy.value

    /**
     * The defaults describe a successful, empty, final first page. Only emitEmptyRecordList sets
     * requestSuccess to false.
     */
    data class RecordPageResult(
        val list: List<MiniGameTotalRecordBean> = emptyList(),
        val isLastPage: Boolean = true,
        val totalCount: Int = 0,
        val pageNum: Int? = FIRST_PAGE_NUM,
        val requestSuccess: Boolean = true
    )

    data class RecordSwitchResult(
        val battleSwitch: Boolean = true,
        val recordSwitch: Boolean = false
    )

    /**
     * Echoes the type and open state of the update request together with whether it succeeded.
     */
    data class UpdateRecordSwitchResult(
        val type: Int,
        val open: Boolean,
        val requestSuccess: Boolean
    )
}
