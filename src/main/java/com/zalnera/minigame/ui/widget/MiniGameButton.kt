/*
 * Draws a bold, centred text button whose background and text colour depend on gameId and on the
 * GameBtnType it is bound to. Setting gameId picks the text colour and bottom padding, and setting
 * btnConfig preloads the remote image URLs keyed by GameBtnType names. bindButton then loads the
 * configured remote background with Glide, using the bundled drawable and label if that load
 * fails. With no URL it applies the bundled style directly. It also routes clicks through the
 * companion's onButtonClick to the block given to setGameBtnBlock. gameId must be non-zero before
 * bindButton does anything.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.standard.ui.bean.PPButtonManager
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.minigame.R

class MiniGameButton : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Shared dp sizes used as the preload target for remote button images; they are computed
        // once, on first use of the companion.
        val SIZE_WIDTH = getDp(124)
        val SIZE_HEIGHT = getDp(44)

        // 默认背景图
        private val defaultBackgrounds = arrayOf(
            R.drawable.minigame_ic_btn_zc_1, R.drawable.minigame_ic_btn_zc_4,
            R.drawable.minigame_ic_btn_zc_3, R.drawable.minigame_ic_btn_zc_3,
            R.drawable.minigame_ic_btn_zc_2
        )

        // 每个游戏对应的背景图
        private val backgroundsByGame = mapOf(
            1461228410184400899L to arrayOf(
                R.drawable.minigame_ic_btn_nhwc_1, R.drawable.minigame_ic_btn_nhwc_3,
                R.drawable.minigame_ic_btn_nhwc_4, R.drawable.minigame_ic_btn_nhwc_4,
                R.drawable.minigame_ic_btn_nhwc_2
            ),
            1468180338417074177L to arrayOf(
                R.drawable.minigame_ic_btn_fxq_3, R.drawable.minigame_ic_btn_fxq_1,
                R.drawable.minigame_ic_btn_fxq_2, R.drawable.minigame_ic_btn_fxq_2,
                R.drawable.minigame_ic_btn_fxq_1
            ),
            1739914495960793090L to arrayOf(
                R.drawable.minigame_ic_btn_zq_1, R.drawable.minigame_ic_btn_zq_3,
                R.drawable.minigame_ic_btn_zq_2, R.drawable.minigame_ic_btn_zq_2,
                R.drawable.minigame_ic_btn_zq_3
            ),
            1866330051351728130L to arrayOf(
                R.drawable.minigame_ic_btn_pz_1, R.drawable.minigame_ic_btn_pz_2,
                R.drawable.minigame_ic_btn_pz_1, R.drawable.minigame_ic_btn_pz_2,
                R.drawable.minigame_ic_btn_pz_2
            ),
            1844296850934181889L to defaultBackgrounds,
            1676069429630722049L to arrayOf(
                R.drawable.minigame_ic_btn_wzq_1, R.drawable.minigame_ic_btn_wzq_4,
                R.drawable.minigame_ic_btn_wzq_3, R.drawable.minigame_ic_btn_wzq_3,
                R.drawable.minigame_ic_btn_wzq_2
            ),
            1472142640866779138L to arrayOf(
                R.drawable.minigame_ic_btn_plb_1, R.drawable.minigame_ic_btn_plb_4,
                R.drawable.minigame_ic_btn_plb_3, R.drawable.minigame_ic_btn_plb_3,
                R.drawable.minigame_ic_btn_plb_2
            ),
            1947922061064572929L to arrayOf(
                R.drawable.minigame_ic_btn_rm_4, R.drawable.minigame_ic_btn_rm_2,
                R.drawable.minigame_ic_btn_rm_3, R.drawable.minigame_ic_btn_rm_3,
                R.drawable.minigame_ic_btn_rm_1
            ),
            1472142559912517633L to arrayOf(
                R.drawable.minigame_ic_btn_umo_1, R.drawable.minigame_ic_btn_umo_3,
                R.drawable.minigame_ic_btn_umo_4, R.drawable.minigame_ic_btn_umo_4,
                R.drawable.minigame_ic_btn_umo_2
            ),
            1947917839040417793L to arrayOf(
                R.drawable.minigame_ic_btn_fa_1, R.drawable.minigame_ic_btn_fa_3,
                R.drawable.minigame_ic_btn_fa_4, R.drawable.minigame_ic_btn_fa_4,
                R.drawable.minigame_ic_btn_fa_2
            )
        )

        // 每个游戏对应的文本颜色
        private val textColorsByGame = mapOf(
            1472142559912517633L to arrayOf(
                getColor(R.color.minigame_color_58070D),
                getColor(R.color.minigame_color_330E0B),
                getColor(R.color.minigame_color_122A06),
                getColor(R.color.minigame_color_122A06),
                getColor(R.color.minigame_color_092341)
            )
        )

        // Runs the listener between CobraClickReport.startTrace and reportSafely(0); when no block
        // has been set, only the two report calls run.
        private fun onButtonClick(button: MiniGameButton, btnType: GameBtnType, view: View) {
            CobraClickReport.startTrace(view)
            button.gameBtnListener?.invoke(btnType)
            CobraClickReport.reportSafely(0)
        }
    }

    // 按钮样式配置
    private val pressAlpha = PPButtonManager.buttonConfig.pressAlpha
    /**
     * Stays null until setGameBtnBlock is called; the companion's onButtonClick reads it through
     * the button reference passed in.
     */
    private var gameBtnListener: ((GameBtnType) -> Unit)? = null
    /**
     * Zero means unset: the setter skips colouring and bindButton returns early. Assigning a new
     * gameId after bindButton recolours the text but leaves the background as it was.
     */
    var gameId: Long = 0
        set(value) {
            field = value
            if (value != 0L) applyGameTextColor()
        }
    /**
     * Maps GameBtnType names to image URLs; each assignment preloads every non-empty URL but does
     * not rebind the button.
     */
    var btnConfig: Map<String, String> = emptyMap()
        set(value) {
            field = value
            loadButtonImages(value)
        }

    /**
     * The 2dp bottom padding is the baseline that applyGameTextColor restores before some games
     * set it to zero.
     */
    init {
        textSize = 16f
        gravity = Gravity.CENTER
        typeface = Typeface.DEFAULT_BOLD
        setPaddingBottom(getDp(2f))
    }

    // 预加载配置中的按钮图片
    private fun loadButtonImages(config: Map<String, String>) {
        if (config.isNotEmpty()) {
            // Types whose entry is missing or empty are skipped; the rest are preloaded at
            // SIZE_WIDTH x SIZE_HEIGHT ahead of loadButtonBackground.
            GameBtnType.values().forEach { type ->
                config[type.name]?.takeIf { it.isNotEmpty() }?.let { url ->
                    Glide.with(context).load(url).preload(
                        SIZE_WIDTH,
                        SIZE_HEIGHT
                    )
                }
            }
        }
    }

    /**
     * 根据游戏类型设置按钮文本颜色和底部间距
     */
    private fun applyGameTextColor() {
        // Resetting first means that switching from a game that zeroed the padding to one that
        // does not brings back the 2dp default.
        setPaddingBottom(getDp(2f))
        // Any gameId not listed here keeps whatever text colour the view already had.
        when (gameId) {
            1461228410184400899L -> {
                setPaddingBottom(getDp(0f))
                setTextColor(getColor(R.color.white))
            }

            1468180338417074177L -> {
                setPaddingBottom(getDp(0f))
                setTextColor(getColor(R.color.white))
            }

            1739914495960793090L -> {
                setTextColor(getColor(R.color.black_70))
            }

            1866330051351728130L -> {
                setTextColor(Color.parseColor("#330E0B"))
            }

            1844296850934181889L -> {
                setPaddingBottom(getDp(0f))
                setTextColor(getColor(R.color.white))
            }

            1676069429630722049L -> {
                setPaddingBottom(getDp(0f))
                setTextColor(Color.parseColor("#1B242E"))
            }

            1472142640866779138L -> {
                setTextColor(getColor(R.color.black_70))
            }

            1947922061064572929L -> {
                setTextColor(getColor(R.color.white))
            }

            // UMO：文本颜色按按钮类型在 applyButtonStyle 中设置
            1472142559912517633L -> {}
            // Neither id has an entry in backgroundsByGame, so these games get white text here and
            // defaultBackgrounds in applyButtonStyle.
            2033469914201100290L, 1472142747708284929L -> setTextColor(getColor(R.color.white))
            1947917839040417793L -> {
                setPaddingBottom(getDp(0f))
                setTextColor(getColor(R.color.white))
            }
        }
    }

    /**
     * 加载远程背景图，失败时使用本地样式
     */
    private fun loadButtonBackground(btnType: GameBtnType, bgUrl: String) {
        // Clears the label so only the remote image shows; the text comes back only if the load
        // fails and applyButtonStyle runs.
        text = ""
        Glide.with(context).load(bgUrl)
            .into(object :
                CustomViewTarget<MiniGameButton, Drawable>(this) {
                // Falls back to the bundled drawable, colour and label for this btnType.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    applyButtonStyle(btnType)
                }

                // Runs when Glide clears this request, for example through the clear(this) in
                // bindButton, and replaces the remote image with the placeholder.
                override fun onResourceCleared(placeholder: Drawable?) {
                    background = placeholder
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    background = resource
                }
            })
    }

    /**
     * 设置按钮背景和文本
     */
    private fun applyButtonStyle(btnType: GameBtnType) {
        // 获取当前游戏的背景图数组，如果没有配置则使用默认背景图
        val backgrounds = backgroundsByGame[gameId] ?: defaultBackgrounds

        // 检查按钮类型是否有效
        if (btnType.ordinal < backgrounds.size) {
            // The ordinal indexes the five-entry arrays; for example, ordinal 2 with
            // defaultBackgrounds gives minigame_ic_btn_zc_3. An ordinal at or past the array size
            // leaves the current background unchanged.
            setBackgroundResource(backgrounds[btnType.ordinal])
        }

        // 设置文本颜色
        if (gameId == 1472142559912517633L) {
            // Only this gameId picks its text colour per button type here; for example, ordinal 4
            // gives minigame_color_092341. If the ordinal has no entry, nb_white is used.
            textColorsByGame[gameId]?.getOrNull(btnType.ordinal)?.let { setTextColor(it) }
                ?: setTextColor(getColor(R.color.nb_white))
        }

        // 设置按钮文本
        text = btnType.btnName
    }

    /**
     * 主绑定方法
     */
    fun bindButton(btnType: GameBtnType) {
        // With no gameId, nothing is bound: the background, text, visibility and click listener
        // are all left unchanged.
        if (gameId == 0L) return

        // 设置按钮背景和文本
        btnConfig[btnType.name]?.takeIf { it.isNotEmpty() }?.let {
            loadButtonBackground(btnType, it)
        } ?: run {
            // Cancels any earlier remote load on this view so that its onResourceReady cannot
            // overwrite the local background set next.
            Glide.with(context).clear(this)
            applyButtonStyle(btnType)
        }

        // 设置可见性和事件
        setVisible()
        // 设置按钮点击事件，使用通用的事件处理方法
        setOnClickListener { view ->
            onButtonClick(this, btnType, view)
        }
    }

    /**
     * The click listener reads gameBtnListener at click time, so a replaced block applies from the
     * next click on.
     */
    fun setGameBtnBlock(block: (GameBtnType) -> Unit) {
        gameBtnListener = block
    }

    // 按钮状态变化
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Dims the button to the configured pressAlpha while pressed and restores full opacity on
        // release.
        alpha = if (pressed) pressAlpha else 1f
    }
}
