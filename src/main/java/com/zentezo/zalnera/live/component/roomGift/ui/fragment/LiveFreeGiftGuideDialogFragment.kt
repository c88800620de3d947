package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.zalnera.live.service.roomGift.bean.LiveFreeGiftGuide
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

/**
 * 免费礼物引导弹窗: the room's free gift guide (title, text, the gift's icon and original price);
 * its button runs [onGuideClick] (the popup task opens the gift panel) and closes the popup.
 */
class LiveFreeGiftGuideDialogFragment(
    private val guide: LiveFreeGiftGuide,
    private val onGuideClick: () -> Unit
) : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.live_dialog_free_gift_guide

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount(): Float = .5f

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.freeGiftGuideTitle).text = guide.title
        view.findViewById<TextView>(R.id.freeGiftGuideContent).text = guide.content
        LZImageLoader.getInstance().displayImage(guide.giftIcon, view.findViewById<ImageView>(R.id.freeGiftGuideIcon))
        // The original price is struck through, as the gift is free now; none hides it.
        view.findViewById<TextView>(R.id.freeGiftGuidePrice).apply {
            val price = guide.origialPrice
            visibility = if (price == null) View.GONE else View.VISIBLE
            text = price?.toString()
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.findViewById<TextView>(R.id.freeGiftGuideButton).apply {
            text = guide.btnText?.takeIf { it.isNotEmpty() } ?: getString(R.string.live_fun_seat_send_gift)
            setOnClickListener {
                onGuideClick()
                dismissAllowingStateLoss()
            }
        }
    }
}
