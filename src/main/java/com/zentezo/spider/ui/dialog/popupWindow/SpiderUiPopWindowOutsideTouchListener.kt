/*
 * Touch listener that consumes touches outside a popup and leaves all other touches to normal
 * handling.
 */
package com.zentezo.spider.ui.dialog.popupWindow

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class SpiderUiPopWindowOutsideTouchListener :View.OnTouchListener{

    lateinit var  popupWindow: PopupWindow
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        MethodTracer.i(64625)
        var x=event.x.toInt()
        var y=event.y.toInt()
        // A down event counts as outside when its truncated coordinates fall outside 0..width-1 or
        // 0..height-1. With a width of 300, x 300 is outside, but x -0.5 truncates to 0 and counts
        // as inside. popupWindow must be assigned before the first touch.
        if (event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= popupWindow.width || y < 0|| y >= popupWindow.height)) {
            Log.e("LzCommonPopWindow","out side ")
            MethodTracer.o(64625)
            return true
        }
        if(event.action == MotionEvent.ACTION_OUTSIDE){
            Log.e("LzCommonPopWindow","out side ...")
            MethodTracer.o(64625)
            return true
        }
        MethodTracer.o(64625)
        // Returning false lets the view handle the event as usual.
        return false
    }


}
