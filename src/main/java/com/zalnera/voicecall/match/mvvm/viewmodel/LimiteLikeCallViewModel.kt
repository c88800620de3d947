/*
 * Loads the time-limited like-call card list through the repository and publishes page info and
 * cards as LiveData, showing any server prompt along the way. Page info from a successful load
 * decides whether a per-second countdown text runs for a fresh user. When that countdown ends, the
 * page info is reloaded without replacing the card list. The fresh-user price request reuses the
 * main title kept from the last successful list load, so calling it earlier yields a null title.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.voicecall.R
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallBean
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallPageInfo
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallResultBean
import com.zalnera.voicecall.match.mvvm.bean.LimiteLikeNewUser
import com.zalnera.voicecall.match.mvvm.repository.LimitedLikeCallRepository
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LimiteLikeCallViewModel : BaseV2ViewModel() {

    private val mRepository by lazy {
        MethodTracer.i(30307)
        val repository = LimitedLikeCallRepository()
        MethodTracer.o(30307)
        repository
    }

    val mHearBoxCardLiveData = MutableLiveData<LimiteLikeCallResultBean>()
    val mHeartBoxPageInfoLiveData = MutableLiveData<LimiteLikeCallPageInfo>()
    val mNewUserDiscountTimeLiveData = MutableLiveData<String>()
    val mNewUserLiveData = MutableLiveData<LimiteLikeNewUser>()

    /**
     * Written only by a successful list load and read by requestFreshUserPricePrompt.
     */
    private var mainTitle: String? = null

    // 倒计时 刷新
    private fun checkNewUser() {
        MethodTracer.i(30344)
        // This reads the page info set just before with value, not postValue; a posted value would
        // not be visible yet, so a stale state would drive the timer.
        mHeartBoxPageInfoLiveData.value?.let { it: LimiteLikeCallPageInfo ->
            when (it.isFresh) {
                // A null isFresh matches neither branch, so any running countdown keeps going.
                true -> {
                    // 开启倒计时定时任务
                    stopTimeDown()
                    it.timeCountDown?.let { seconds ->
                        startTimeDown(seconds.toLong())
                    }
                }

                false -> {
                    stopTimeDown()
                }
                else -> {
                }
            }
        }
        MethodTracer.o(30344)
    }

    private var countDownDisposable: Disposable? = null

    private fun showEmpty() {
        MethodTracer.i(30343)
        val newData = arrayListOf<LimiteLikeCallBean>()
        mHearBoxCardLiveData.postValue(LimiteLikeCallResultBean(newData))
        MethodTracer.o(30343)
    }

    private fun startTimeDown(timeDuration: Long) {
        MethodTracer.i(30345)
        if (timeDuration > 0) {
            // intervalRange emits 1 through timeDuration, the first after one second; with
            // timeDuration 3 the text shows 2, 1 and then 0 seconds. A duration of zero or less
            // starts nothing, so no refresh follows.
            countDownDisposable = Flowable.intervalRange(1L, timeDuration, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mNewUserDiscountTimeLiveData.postValue(
                        TimeTransUtils.formatSeconds((timeDuration - it).toInt())
                    )
                }.doOnComplete {
                    // Only page info is reloaded, so checkNewUser restarts or stops the countdown
                    // from the new state while the shown cards stay as they are.
                    requestPPTimeLimitLoveCard(updateList = false)
                }.subscribe()
        }
        MethodTracer.o(30345)
    }

    private fun stopTimeDown() {
        MethodTracer.i(30346)
        countDownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        MethodTracer.o(30346)
    }

    override fun onCleared() {
        // The countdown would otherwise keep posting and reloading after the view model is gone.
        stopTimeDown()
        super.onCleared()
    }

    fun requestPPTimeLimitLoveCard(
        updateList: Boolean = true,
        showLoading: Boolean = false,
        gender: Int = 2
    ) {
        MethodTracer.i(30340)
        if (showLoading) {
            showLoading(PPResUtil.getString4(R.string.loading))
        }

        // Any prompt in the response is shown before the code is checked, so it also appears for
        // non-zero codes. A non-zero code or a failed call clears the list; code 0 with null data
        // changes nothing.
        idlFetch(
            {
                mRepository.fetchPPTimeLimitLoveCardList(gender)
            }, {
                it.data?.let { it1 ->
                    it1.prompt?.let { prompt ->
                        PromptUtil.getInstance().showPrompt(PPPrompt().apply {
                            type = prompt.type
                            msg = prompt.msg
                            action = prompt.action
                            title = prompt.title
                        })
                    }
                }
                if (it.code == 0) {
                    it.data?.let { result ->
                        mainTitle = result.mainTitle
                        // Assigned synchronously so checkNewUser below sees this result at once.
                        mHeartBoxPageInfoLiveData.value =
                            LimiteLikeCallPageInfo.formatLimitedLikeCall(result)
                        // The countdown completion passes false here, keeping the current cards
                        // while page info changes.
                        if (updateList)
                            mHearBoxCardLiveData.postValue(
                                LimiteLikeCallResultBean.copyLimitedLikeCallData(
                                    result
                                )
                            )
                        // 倒计时 刷新
                        checkNewUser()
                    }
                } else {
                    showEmpty()
                }
            }, {
                showEmpty()
            }, {
                // Loading is stopped here whether or not showLoading was requested.
                stopLoading()
            }
        )
        MethodTracer.o(30340)
    }

    fun requestFreshUserPricePrompt() {
        MethodTracer.i(30342)
        idlFetch(
            {
                mRepository.fetchFreshUserPricePrompt()
            }, {
                it.data?.let { it1 ->
                    it1.prompt?.let { prompt ->
                        PromptUtil.getInstance().showPrompt(PPPrompt().apply {
                            type = prompt.type
                            msg = prompt.msg
                            action = prompt.action
                            title = prompt.title
                        })
                    }
                }
                // Unlike the list request, a non-zero code or failure posts nothing, so observers
                // keep their last state.
                if (it.code == 0) {
                    it.data?.let { result ->
                        mNewUserLiveData.postValue(
                            LimiteLikeNewUser(
                                mainTitle,
                                result.originalPrice,
                                result.freshUserPrice,
                                result.activityTime,
                                result.isShow
                            )
                        )
                    }
                }
            }, {

            }, {
            }
        )
        MethodTracer.o(30342)
    }

}
