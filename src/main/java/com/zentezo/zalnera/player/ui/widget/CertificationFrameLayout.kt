/*
 * Shows a certification card overlay whose content arrives through show(). The constructor
 * inflates the layout into this frame and keeps the finish view. show() loads each non-null image
 * URL, fills the service text and sets up three ways to close the card. A tap on the finish view,
 * a tap on the frame, or a Back press each call remove on the RootViewArrangeUtil passed to
 * show(). Taking focus on attach lets the key listener receive Back.
 */
package com.zentezo.zalnera.player.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil
import com.dorvinia.cylavik.common.player.ICertificationFrameLayout
import com.dorvinia.cylavik.commonbusiness.base.utils.UserIdRecorder
import com.dorvinia.cylavik.library.LZImageLoader

class CertificationFrameLayout: FrameLayout, ICertificationFrameLayout {
    /**
     * Looked up once in the constructor; each show() call replaces its click listener.
     */
    private val quitView: View

    constructor(context: Context):this(context, null )
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0 )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // attachToRoot true places the inflated children directly under this frame, so
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.pop_window_certification, this, true)
        quitView = this.findViewById(R.id.tv_finish)
    }

    fun release() {
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(59461)
        super.onAttachedToWindow()
        this.setFocusable(true)
        this.setFocusableInTouchMode(true)
        // The key listener set in show() only gets Back while this view holds focus.
        this.requestFocus()
        MethodTracer.o(59461)
    }

    /**
     * Can run more than once: listeners are replaced each time, and a null URL leaves that view's
     * earlier image in place.
     */
    override fun show(arrangeUtil: RootViewArrangeUtil, bgImg: String?, levelIcon: String?,
                      levelNamePic: String?, serviceCount: Int, spendDay: Int,
                      mask: String?, userId: Long) {
        MethodTracer.i(59462)
        UserIdRecorder.record(userId)
        if(null != bgImg){
            val backgroundImgView:ImageView = this.findViewById(R.id.bgImg) as ImageView
            LZImageLoader.getInstance().displayImage( bgImg, backgroundImgView )
        }
        if(null != levelIcon){
            val levelIconView:ImageView = this.findViewById(R.id.levelIcon) as ImageView
            LZImageLoader.getInstance().displayImage( levelIcon, levelIconView )
        }
        if(null != levelNamePic){
            val levelNamePicView:ImageView = this.findViewById(R.id.levelNamePic) as ImageView
            LZImageLoader.getInstance().displayImage( levelNamePic, levelNamePicView )
        }
        val serviceDetailView:TextView = this.findViewById(R.id.tv_service_detail) as TextView
        // serviceCount and spendDay are the format's first and second arguments, in that order.
        val str: String = String.format( serviceDetailView.context.resources.getString(R.string.user_profile_str_service_detail), serviceCount, spendDay)
        serviceDetailView.text= str
        if(null != mask){
            val maskView:ImageView = this.findViewById(R.id.mask) as ImageView
            LZImageLoader.getInstance().displayImage( mask, maskView)
        }
        quitView.setOnClickListener {
            onQuitClick(arrangeUtil, this, it)
        }
        // The finish view consumes its own clicks, so this handles taps on the rest of the card.
        this.setOnClickListener {
            onRootClick(arrangeUtil, this, it)
        }
        this.setOnKeyListener{ v, keyCode, event ->
            handleBackKey( arrangeUtil, this, v, keyCode, event)
        }
        MethodTracer.o(59462)
    }

    private fun onQuitClick(arrangeUtil: RootViewArrangeUtil, frameLayout: CertificationFrameLayout, view: View) {
        MethodTracer.i(59463)
        arrangeUtil.remove(frameLayout)
        MethodTracer.o(59463)
    }

    private fun onRootClick(arrangeUtil: RootViewArrangeUtil, frameLayout: CertificationFrameLayout, view: View) {
        MethodTracer.i(59464)
        arrangeUtil.remove(frameLayout)
        MethodTracer.o(59464)
    }

    private fun handleBackKey( arrangeUtil: RootViewArrangeUtil, frameLayout: CertificationFrameLayout, view1: View, keyCode: Int, event: KeyEvent): Boolean {
        MethodTracer.i(59465)
        // Acting only on ACTION_DOWN keeps the key-up of the same Back press from calling remove a
        // second time.
        if (event.action == KeyEvent.ACTION_DOWN) {
            //按下
            if (keyCode == KeyEvent.KEYCODE_BACK){
                arrangeUtil.remove(frameLayout)
                MethodTracer.o(59465)
                return true
            }
        }
        // Other keys and Back key-up events are not consumed and continue normal dispatch.
        MethodTracer.o(59465)
        return false
    }

}
