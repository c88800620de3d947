package com.zentezo.bizarch.dolphin.roundui.scorerseats

import android.content.Context
import android.graphics.PointF
import android.util.SizeF
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUISeatRole

/**
 * 文件名：DolphinRoundScorerSeatsViewModel
 * 用途：「正在打分」三座位展示；三座位数据放在 ViewModel 内，由 updateSeats 整体替换。
 */
class DolphinRoundScorerSeatsViewModel(
    guideTextStyle: DolphinTextStyle? = null,
    actionBtnTextStyle: DolphinTextStyle? = null,
    addIconImageRes: DolphinImageRes? = null,
    guideBackgroundStyle: DolphinBackgroundStyle? = null,
    avatarBorderStyle: DolphinBackgroundStyle? = null,
    backgroundImageRes: DolphinImageRes? = null,
    backgroundShortImageRes: DolphinImageRes? = null,
    actionButtonBackgroundImageRes: DolphinImageRes? = null,
    emptySeatBorderColor: Int? = null,
    emptySeatBgColor: Int? = null,
    guideText: String? = null,
) : IDolphinViewModel {

    /**
     * Defaults are shared by every instance. Each instance stores merged copies of the styles and
     * the default image objects themselves.
     */
    companion object {
        /** 默认长背景图 */
        private val defaultBackgroundImage: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_scorerseats_longbackground)

        /** 默认短背景图 */
        private val defaultBackgroundShortImage: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_scorerseats_shortbackground)

        /** 默认操作按钮背景图 */
        private val defaultActionButtonBackgroundImage: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_scorerseats_actionbackground)

        /** 引导文案气泡默认背景样式 */
        private val defaultGuideBackgroundStyle: DolphinBackgroundStyle =
            DolphinBackgroundStyle(
                colors = DolphinColorStyle.LinearGradient(
                    colors = listOf(
                        R.color.roundui_scorer_guide_bubble_top.toDColorRes(),
                        R.color.roundui_scorer_guide_bubble_bottom.toDColorRes()
                    ),
                    listOf(0f, 1f),
                    endPoint = PointF(1f, 0f)
                ),
            )

        /** 引导文案默认文本样式 */
        private val defaultGuideTextStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 12,
                colors = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
                font = DolphinFont(fontWeight = 500)
            )

        /** 操作按钮默认文本样式 */
        private val defaultActionBtnTextStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 11,
                colors = DolphinColorStyle.LinearGradient(
                    colors = listOf(
                        R.color.roundui_scorer_seats_action_btn_text_top.toDColorRes(),
                        R.color.roundui_scorer_seats_action_btn_text_bottom.toDColorRes()
                    ),
                    endPoint = PointF(0f, 1f),
                ),
                font = DolphinFont(fontWeight = 500),
                shadow = DolphinTextShadowStyle(
                    color = R.color.roundui_scorer_seats_action_btn_shadow.toDColorRes(),
                    shadowOffest = SizeF(0f, 1f),
                    shadowRadius = 2f,
                )
            )

        /** 头像边框默认背景样式 */
        private val defaultAvatarBorderStyle: DolphinBackgroundStyle =
            DolphinBackgroundStyle(
                colors = DolphinColorStyle.LinearGradient(
                    colors = listOf(
                        R.color.roundui_scorer_seats_avatar_border_top.toDColorRes(),
                        R.color.roundui_scorer_seats_avatar_border_bottom.toDColorRes(),
                    ),
                    listOf(0f, 1f),
                    endPoint = PointF(0f, 1f)
                ),
            )

        /** 空位时显示的加号默认图标 */
        private val defaultAddIconImage: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_scorerseats_emptyplus)
    }

    /** 根容器显隐 */
    val visibility: ObservableField<Boolean> = ObservableField()

    /** 三座位列表，整表替换以触发刷新 */
    val seats: ObservableField<List<DolphinRoundScorerSeatItemViewModel>> =
        ObservableField(emptyList())

    /**
     * Header text for the seat area. Nothing in this class sets it, so callers set it directly.
     */
    val headerText: ObservableField<String> = ObservableField()

    /**
     * Footer text for the seat area, also set directly by callers.
     */
    val footerText: ObservableField<String> = ObservableField()

    /** 空位边框颜色，未传入时为 0x4DFFFFFF */
    var emptySeatBorderColor = Int.MIN_VALUE
        private set

    /** 空位背景颜色，未传入时为 0x1AFFFFFF */
    var emptySeatBgColor = Int.MIN_VALUE
    private set

    /** 当前身份 */
    val role: ObservableField<DolphinRoundUISeatRole> = ObservableField()

    /** 引导文案气泡背景样式 */
    var guideBackgroundStyle: DolphinBackgroundStyle
    private set

    /** 引导文案文本样式 */
    var guideTextStyle: DolphinTextStyle
    private set

    /** 操作按钮文本样式 */
    var actionBtnTextStyle: DolphinTextStyle
    private set

    /** 头像边框背景样式 */
    var avatarBorderStyle: DolphinBackgroundStyle
    private set

    /** 长背景图 */
    var backgroundImage: DolphinImageRes
    private set

    /** 短背景图 */
    var backgroundShortImage: DolphinImageRes
    private set

    /** 操作按钮背景图 */
    var actionButtonBackgroundImage: DolphinImageRes
    private set

    /** 空位时显示的加号图标 */
    var addIconImage: DolphinImageRes
    private set

    /** 引导文案，仅在传入非空值时设置 */
    var guideText: String? = null
    private set

    init {
        // The caller's style is merged over the default, so properties the caller leaves unset
        // keep their default values. A null argument yields the default styles.
        this.guideBackgroundStyle = defaultGuideBackgroundStyle.mergeWith(guideBackgroundStyle)
        this.guideTextStyle = defaultGuideTextStyle.merge(guideTextStyle)
        this.actionBtnTextStyle = defaultActionBtnTextStyle.merge(actionBtnTextStyle)
        this.avatarBorderStyle = defaultAvatarBorderStyle.mergeWith(avatarBorderStyle)
        // A passed resource that is null or marked isEmptyRes falls back to the default drawable,
        // so these image fields are never empty. The next three lines follow the same rule.
        this.backgroundImage = backgroundImageRes?.takeIf { !it.isEmptyRes() } ?: defaultBackgroundImage
        this.backgroundShortImage = backgroundShortImageRes?.takeIf { !it.isEmptyRes() } ?: defaultBackgroundShortImage
        this.actionButtonBackgroundImage = actionButtonBackgroundImageRes?.takeIf { !it.isEmptyRes() } ?: defaultActionButtonBackgroundImage
        this.addIconImage = addIconImageRes?.takeIf { !it.isEmptyRes() } ?: defaultAddIconImage
        // The caller's value wins when non-null. Otherwise 0x4DFFFFFF is used, an ARGB int with
        // alpha 0x4D. The Int.MIN_VALUE initializer is always replaced here.
        this.emptySeatBorderColor = emptySeatBorderColor ?: 0x4DFFFFFF
        // Same rule as the border color, with fallback 0x1AFFFFFF (alpha 0x1A).
        this.emptySeatBgColor = emptySeatBgColor ?: 0x1AFFFFFF
        // The field stays null unless a non-null text is passed.
        if (guideText != null) {
            this.guideText = guideText
        }
    }

    /**
     * 应用样式（渐变色解析与文本样式应用）
     */
    fun applyStyles(context: Context) {
        // Colors are resolved against a Context here rather than in init, because the styles built
        // in init hold only resource references. Call this before the views read these styles.
        guideBackgroundStyle.resolveColors(context)
        guideTextStyle.applyResources(context)
        actionBtnTextStyle.applyResources(context)
        avatarBorderStyle.resolveColors(context)
    }

    /**
     * 设置根容器显隐
     * @param value true 显示，false 隐藏
     */
    fun setVisibility(value: Boolean?) {
        // A null value is allowed and is stored as-is, so observers must handle null alongside
        // true and false.
        visibility.set(value)
    }

    /**
     * 更新三座位展示
     * @param role 当前身份
     * @param seats 已填充的座位数据，未填充部分会在内部补空位共 3 个；可传空列表表示三个空位
     */
    fun updateSeats(
        role: DolphinRoundUISeatRole,
        seats: List<DolphinRoundScorerSeatItemViewModel>
    ) {
        // Role is set before the seats, so observers of seats that read role already see the new
        // value.
        this.role.set(role)
        // Always builds exactly three slots, indexes 0..2, each starting as an empty seat with a
        // null avatar, so the view gets a fixed-size list whatever the caller passes.
        val emptySeats = MutableList(3) {
            DolphinRoundScorerSeatItemViewModel(
                avatar = null,
                seatIndex = it,
            )
        }
        // A seat whose seatIndex falls outside 0..2 is dropped. When two seats share an index, the
        // later one in the list wins. An empty list leaves all three slots empty.
        for (seat in seats) {
            if (seat.seatIndex in 0 until 3) {
                emptySeats[seat.seatIndex] = seat
            }
        }
        // A new list is set on each call so the ObservableField always sees a fresh value and
        // notifies the binding, even when the contents match the previous call.
        this.seats.set(emptySeats)
    }
}
