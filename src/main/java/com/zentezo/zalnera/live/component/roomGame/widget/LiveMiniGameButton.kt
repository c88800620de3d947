/*
 * Draws a mini-game action button whose background and text colour depend on gameId. Set gameId
 * first: its setter applies the text colour, and bindBtnType returns early while gameId is 0.
 * bindBtnType takes that game's five-drawable array, or the default one, and indexes it by
 * GameBtnType ordinal. It then sets the label, shows the view and sends clicks to the block from
 * setGameBtnBlock. Pressing the button lowers its alpha.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.zalnera.standard.ui.bean.PPButtonManager
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.setCornerRadius
import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.livebusiness.R

class LiveMiniGameButton : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Default backgrounds in GameBtnType order, used for the first configured game and for any
        // game missing from the map.
        private val background5BtnResIds = arrayOf(
            R.drawable.live_ic_btn_nhwc_1,//开始游戏
            R.drawable.live_ic_btn_nhwc_3,//退出游戏
            R.drawable.live_ic_btn_nhwc_4,//准备
            R.drawable.live_ic_btn_nhwc_4,//取消准备
            R.drawable.live_ic_btn_nhwc_2,//加入游戏
        )

        /**
         * 按游戏ID配置的按钮背景，按 GameBtnType 顺序排列
         */
        private val gameBackgroundBtnResIds = mapOf(
            1461228410184400899L to background5BtnResIds,
            1468180338417074177L to arrayOf(
                R.drawable.live_ic_btn_fxq_3,
                R.drawable.live_ic_btn_fxq_1,
                R.drawable.live_ic_btn_fxq_2,
                R.drawable.live_ic_btn_fxq_2,
                R.drawable.live_ic_btn_fxq_1
            ),
            1739914495960793090L to arrayOf(
                R.drawable.live_ic_btn_zq_1,
                R.drawable.live_ic_btn_zq_3,
                R.drawable.live_ic_btn_zq_2,
                R.drawable.live_ic_btn_zq_2,
                R.drawable.live_ic_btn_zq_3
            ),
            1866330051351728130L to arrayOf(
                R.drawable.live_ic_btn_pz_1,
                R.drawable.live_ic_btn_pz_2,
                R.drawable.live_ic_btn_pz_1,
                R.drawable.live_ic_btn_pz_2,
                R.drawable.live_ic_btn_pz_2
            )
        )
    }

    /**
     * Zero skips the colour update. An ID that is not listed keeps whatever colour the view
     * already has, because the when has no else.
     */
    var gameId: Long = 0L
        set(value) {
            field = value
            if (field != 0L) updateTextColor()
        }

    /**
     * Runs after the chosen super constructor, so these defaults override any style attributes for
     * size, gravity and typeface.
     */
    init {
        textSize = 16f
        gravity = Gravity.CENTER
        typeface = Typeface.DEFAULT_BOLD
        setCornerRadius(2f.dpToPx())
    }

    private fun updateTextColor() {
        when (gameId) {
            1461228410184400899L,
            1468180338417074177L -> setTextColor(R.color.white.asColor())
            1739914495960793090L -> setTextColor(R.color.black_70.asColor())
            1866330051351728130L -> setTextColor(Color.parseColor("#330E0B"))
        }
    }

    /**
     * While this is null, clicks on a bound button do nothing.
     */
    private var backBlock: ((gameType: GameBtnType) -> Unit)? = null

    fun bindBtnType(btnType: GameBtnType) {
        if (gameId == 0L) return
        //按游戏取按钮背景，未配置的游戏使用默认样式
        val backgroundBtnResIds = gameBackgroundBtnResIds[gameId] ?: background5BtnResIds

        // For example, JoinBtn has ordinal 4 and so takes the fifth drawable. Every array must
        // hold five entries in enum order.
        setBackgroundResource(backgroundBtnResIds[btnType.ordinal])
        text = btnType.btnName
        visible()
        // Each bind replaces the listener with one that captures the new btnType.
        setOnClickListener {
            backBlock?.invoke(btnType)
        }
    }

    /**
     * Can be called before or after bindBtnType, because the listener reads backBlock only when a
     * click happens.
     */
    fun setGameBtnBlock(block: (GameBtnType) -> Unit) {
        backBlock = block
    }

    /**
     * Read once from PPButtonManager when the view is built.
     */
    private val pressAlpha = PPButtonManager.buttonConfig.pressAlpha

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Releasing the button restores full opacity.
        alpha = if (pressed) pressAlpha else 1.0f
    }
}
