/*
 * Turns raw touches on a RecyclerView into per-item single-tap and double-tap callbacks. The
 * RecyclerView passes its touch events through the item-touch hooks into one shared gesture
 * detector. The detector's tap callbacks map the event coordinates back to the child view under
 * the finger and its adapter position, then call the supplied lambda.
 */
package com.zalnera.common.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class RecyclerItemClickListener(context: Context, private val rv: RecyclerView,
                                private val onSingle: (View, Int, RecyclerView.ViewHolder) -> Unit,
                                private val onDouble: (View, Int, RecyclerView.ViewHolder, MotionEvent) -> Unit) :
        RecyclerView.SimpleOnItemTouchListener() {

    /**
     * Long press is turned off, so holding a finger before lifting it does not become a long press
     * that would stop the tap callbacks.
     */
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        // This fires only once the double-tap timeout passes with no second tap, so a double tap
        // never also sends a single-tap callback.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            MethodTracer.i(49042)
            val childView = rv.findChildViewUnder(e.x, e.y)
            if (childView == null) {
                MethodTracer.o(49042)
                return false
            }

            val viewHolder = rv.getChildViewHolder(childView)
            // NO_POSITION comes back when the item is being removed or the adapter changed since
            // layout. The callback is then skipped, but the tap still counts as handled.
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onSingle(childView, position, viewHolder)
            }
            MethodTracer.o(49042)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            MethodTracer.i(49043)
            val childView = rv.findChildViewUnder(e.x, e.y)
            if (childView == null) {
                MethodTracer.o(49043)
                return false
            }

            val viewHolder = rv.getChildViewHolder(childView)
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onDouble(childView, position, viewHolder, e)
            }
            MethodTracer.o(49043)
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            MethodTracer.i(49041)
            MethodTracer.o(49041)
            return true
        }
    }).apply {
        setIsLongpressEnabled(false)
    }


    /**
     * Returning false leaves the events to the RecyclerView for scrolling while the detector still
     * sees each one.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        MethodTracer.i(49044)
        gestureDetector.onTouchEvent(e)
        MethodTracer.o(49044)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        MethodTracer.i(49045)
        gestureDetector.onTouchEvent(e)
        MethodTracer.o(49045)
    }
}
