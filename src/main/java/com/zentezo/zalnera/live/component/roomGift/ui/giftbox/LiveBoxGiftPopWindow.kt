/*
 * Shows a fixed-size popup (77×92 dp) with a gift image, a price line and a lucky-count tip. The
 * popup is centred just above an anchor view. `showGiftPopWindow` fills the views, works out
 * screen coordinates and calls the overridden showAtLocation. That override posts `mRunnable` to
 * close the popup after 3 seconds. The overridden dismiss cancels that pending runnable, so manual
 * and automatic closing both go through the same path. The child views are looked up once in init
 * and reused on every show.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftbox

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.base.ext.isNull
import com.zalnera.base.model.beans.BoxGiftWindowInfo
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

/**
 * 礼盒中奖弹窗
 */
class LiveBoxGiftPopWindow(context: Context?) : PopupWindow(context) {
    /**
     * This pixel width is used both as the popup width and in the centring offset, so both stay
     * consistent.
     */
    private val mWidth by lazy {
        DensityUtils.dpToPx(77f)
    }
    private val mHeight by lazy {
        DensityUtils.dpToPx(92f)

    }
    /**
     * The isShowing check makes a late run harmless. Calling dismiss routes through the override,
     * which also cancels the runnable.
     */
    private val mRunnable = Runnable {
        if (isShowing()) {
            this.dismiss()
        }
    }
    private val imageOptions by lazy {
        ImageLoaderOptions
            .Builder()
            .placeholder(R.drawable.default_image)
            .build()
    }

    private var giftPic: ImageView? = null
    private var giftValue: TextView? = null
    // 中奖次数
    private var giftTip: TextView? = null

    init {
        width = mWidth
        height = mHeight
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//背景
        // With the transparent background, a touch outside the popup closes it.
        isOutsideTouchable = true
        val inflater = LayoutInflater.from(context)
        // Inflating with a null root ignores the layout root's layout_ params, so the size comes
        // from width and height set above.
        val view = inflater.inflate(R.layout.view_live_box_gift_pop_window, null)
        contentView = view//设置内容
        setAnimationStyle(R.style.pop_box_info_animTranslate)//动画效果
        contentView?.apply {
            giftPic = findViewById(R.id.iv_livebox_gift_pic)
            giftValue = findViewById(R.id.tv_live_box_gift_value)
            giftTip = findViewById(R.id.tv_live_box_gif_tip)
        }
    }

    override fun dismiss() {
        MethodTracer.i(55783)
        super.dismiss()
        // Removing the pending auto-close here stops a stale runnable from firing after this
        // dismissal.
        MyTaskExecutor.cancel(mRunnable)
        MethodTracer.o(55783)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        MethodTracer.i(55784)
        super.showAtLocation(parent, gravity, x, y)
        // 展示3秒后自动关闭
        MyTaskExecutor.postToMainDelayed(mRunnable, 3000)
        MethodTracer.o(55784)
    }

    /**
     * 在 [parent] 上方居中展示弹窗
     *
     * @param parent 弹窗定位所依附的 view
     */
    fun showGiftPopWindow(parent: View, giftWindoninfo: BoxGiftWindowInfo) {
        MethodTracer.i(55782)
        giftPic?.let {
            LZImageLoader.getInstance().displayImage(
                if (giftWindoninfo.windowGift.isNull()) "" else giftWindoninfo.windowGift!!.image,
                it, imageOptions
            )
        }
        giftValue?.let {
            it.text =
                ResUtil.getString(R.string.live_studio_gold_coin_value) + (giftWindoninfo.windowGift?.price ?: "")
        }
        giftTip?.let {
            it.text = "${giftWindoninfo.lucky}次必中"
        }
        //设置popwindow 所在view的位置,默认居中设置
        val location = IntArray(2)
        // Fills `location` with the anchor's top-left corner in screen pixels.
        parent.getLocationOnScreen(location)

        // With NO_GRAVITY, x and y are screen coordinates of the popup's top-left corner. Example
        // at density 2: the anchor is at (100, 500) with width 200, mWidth is 154, mHeight is 184
        // and the 8 dp gap is 16. That gives x = 100 + 100 − 77 = 123 and y = 500 − 184 − 16 =
        // 300, so the popup's bottom edge sits 16 px above the anchor.
        showAtLocation(
            parent, Gravity.NO_GRAVITY,
            location[0] + parent.width / 2 - mWidth / 2,
            location[1] - mHeight - DensityUtils.dpToPx(8f)
        )
        MethodTracer.o(55782)
    }
}
