/*
 * Tracks a bitmask of states per View and notifies a listener when a chosen set of bits becomes
 * fully set or stops being so. The wrapper is kept in the view's tag under live_id_multi_state, so
 * attach and setListener work on the same instance for a view. Until setListener supplies an
 * expected mask, addState and removeState return without recording anything.
 */
package com.zentezo.zalnera.live.livehome.utils

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

class ViewMultiStateWrap private constructor(private val view: View) {

    /**
     * Mask of bits that must all be set for the state to count as full; null disables tracking.
     */
    private var expectState: Int? = null

    private var listener: ((Boolean) -> Unit)? = null

    // 保存当前view的值
    private var currentState: Int = 0

    fun addState(state: Int) {
        MethodTracer.i(11641)
        val expect = expectState
        if (expect == null) {
            MethodTracer.o(11641)
            return
        }
        // wasFull and isFull both use a mask test, so extra bits set outside expect are ignored;
        // e.g. expect 0b011, current 0b111 is treated as full before the add.
        val wasFull = (currentState and expect) == expect
        // 添加指定状态时，判断是否之前和反回值一致，不一致则出发回调
        currentState = currentState or state
        val isFull = (currentState and expect) == expect


        // Fires only on the transition into full, so adding bits that are already set, or extra
        // bits once full, calls nothing.
        if (!wasFull && isFull) {
            listener?.invoke(true)
        }
        MethodTracer.o(11641)
    }

    fun removeState(state: Int) {
        MethodTracer.i(11642)
        val expect = expectState
        if (expect == null) {
            MethodTracer.o(11642)
            return
        }
        val wasFull = (currentState and expect) == expect
        currentState = currentState and state.inv()
        val isFull = (currentState and expect) == expect
        // Example with expect 0b011: removing 0b010 from 0b011 leaves 0b001 and calls the listener
        // with false; removing 0b100 from 0b111 stays full and calls nothing.
        if (wasFull && !isFull) {
            listener?.invoke(false)
        }
        MethodTracer.o(11642)
    }


    fun updateState(state: Int, add: Boolean) {
        MethodTracer.i(11643)
        if (add) {
            addState(state)
        } else {
            removeState(state)
        }
        MethodTracer.o(11643)
    }

    companion object {


        fun attach(v: View):ViewMultiStateWrap {
            MethodTracer.i(11639)
            val tag = v.getTag(R.id.live_id_multi_state)
            val wrap = if (tag is ViewMultiStateWrap) {
                tag
            } else {
                ViewMultiStateWrap(v).also {
                    v.setTag(R.id.live_id_multi_state, it)
                }
            }
            MethodTracer.o(11639)
            return wrap
        }

        /**
         * Replaces mask and listener but keeps currentState, and never calls the listener itself,
         * even if the current bits already satisfy the new mask.
         */
        fun setListener(v: View, expectState: Int, block: (Boolean) -> Unit) {
            MethodTracer.i(11640)
            val tag = v.getTag(R.id.live_id_multi_state)
            if (tag is ViewMultiStateWrap) {
                tag.expectState = expectState
                tag.listener = block
            } else {
                ViewMultiStateWrap(v).also {
                    it.expectState = expectState
                    it.listener = block
                    v.setTag(R.id.live_id_multi_state, it)
                }
            }
            MethodTracer.o(11640)
        }
    }
}
