package com.zentezo.zalnera.live.livehome.utils

import android.view.View
import androidx.lifecycle.LiveData

/**
 * 多状态LiveData
 * 用于管理多个状态的LiveData
 */
class MultiStateLiveData(private val expectedState: Int) : LiveData<Boolean>(false) {
    private var state = 0

    private var stateListener: ((Int) -> Unit)? = null

    /**
     * 添加状态
     * @param flag 状态标识
     */
    fun addState(flag: Int): MultiStateLiveData = apply {
        // A negative flag is routed to removeState with its absolute value, and removeState routes
        // negatives back here.
        if (flag < 0) {
            // 如果是负数，表示移除状态
            removeState(-flag)
        } else {
            // Emission happens only on the transition into or out of the exact expected state, so
            // repeated adds do not re-emit true.
            val old = state == expectedState
            state = state or flag
            // Extra bits outside expectedState still count as satisfied here, but the transition
            // check uses exact equality, so stray bits can let true be emitted again.
            if ((state and expectedState) == expectedState && !old) {
                // 所有状态都满足，设置为true
                setValue(true)
            }
            // The listener sees every change, even when the LiveData value stays the same.
            stateListener?.invoke(state)
        }
    }

    /**
     * 移除状态
     * @param flag 状态标识
     */
    fun removeState(flag: Int): MultiStateLiveData = apply {
        if (flag < 0) {
            // 如果是负数，表示添加状态
            addState(-flag)
        } else {
            val old = (state and expectedState) == expectedState
            state = state and flag.inv()
            if ((state and expectedState) != expectedState && old) {
                // 状态不满足，设置为false
                setValue(false)
            }
            stateListener?.invoke(state)
        }
    }

    /**
     * 设置状态
     * @param flag 状态标识
     */
    fun setState(flag: Int): MultiStateLiveData = addState(flag)

    /**
     * 清除状态
     * @param flag 状态标识
     */
    fun clearState(flag: Int): MultiStateLiveData = removeState(flag)

    /**
     * 设置状态监听器
     * @param listener 状态监听器
     */
    fun setStateListener(listener: ((Int) -> Unit)?) {
        this.stateListener = listener
    }

    /**
     * The hot tab shows its immersive page (state 8) unless the list, whose visibility is given,
     * still shows.
     */
    fun showPageState(listVisibility: Int): MultiStateLiveData =
        if (listVisibility == View.VISIBLE) removeState(PAGE_SHOWN) else addState(PAGE_SHOWN)

    /**
     * The hot tab shows its list: the immersive page state 8 is off unless the page, whose
     * visibility is given, still shows.
     */
    fun showListState(pageVisibility: Int): MultiStateLiveData =
        if (pageVisibility == View.VISIBLE) addState(PAGE_SHOWN) else removeState(PAGE_SHOWN)

    companion object {
        private const val PAGE_SHOWN = 8
    }

}
