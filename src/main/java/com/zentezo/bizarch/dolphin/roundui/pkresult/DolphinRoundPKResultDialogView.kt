/*
 * Builds a fixed-size result card for a two-team PK round and keeps it in step with an observable
 * view model. bindViewModel registers callbacks on the model's observable fields, runs refreshAll
 * once and starts a countdown. Each later change to those fields posts another full refresh, and a
 * change to the remaining seconds can restart the timer. refreshAll applies styles, picks the
 * background for the result, places up to four avatars per team and fills the two single-user
 * slots, showing placeholders when a nickname is empty. The timer's finish and the close button
 * both end in performClose, and unbinding or detaching cancels the timer and removes every
 * callback.
 */
package com.zentezo.bizarch.dolphin.roundui.pkresult

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColor
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPKResult
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

/**
 * The whole layout is built in code inside this FrameLayout. init adds the children in a fixed
 * order, and FrameLayout draws later children on top, so that order sets the stacking of the
 * background, the team rows, the two user slots, the close button and the countdown.
 */
class DolphinRoundPKResultDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<DolphinRoundPKResultDialogViewModel> {

    /**
     * Sizes and offsets are in dp and become pixels through dpToPx when they are used. Several
     * numbers in layoutDrawTeams and layoutWinTeams are written inline rather than read from here.
     */
    companion object {
        private const val CONTENT_WIDTH_DP = 327f
        private const val CONTENT_HEIGHT_DP = 504f
        private const val RESULT_AVATAR_SIZE_DP = 48f
        private const val RESULT_NICKNAME_MAX_WIDTH_DP = 76f
        private const val CONTRIBUTION_CONTAINER_WIDTH_DP = 94f
        private const val CONTRIBUTION_CONTAINER_HEIGHT_DP = 140f
        private const val MVP_CONTAINER_WIDTH_DP = 94f
        private const val MVP_CONTAINER_HEIGHT_DP = 140f
        private const val MVP_CONTAINER_TOP_DP = 220f
        private const val MVP_TAG_HEIGHT_DP = 52f
        private const val MVP_AVATAR_TOP_DP = 45f
        private const val MVP_NICKNAME_TOP_DP = 109f
        private const val TEAM_CONTAINER_TOP_DP = 102f
        private const val TEAM_AVATAR_SIZE_DP = 32f
        private const val TEAM_AVATAR_STEP_DP = 28f
        private const val TEAM_AVATAR_BORDER_WIDTH_DP = 1f
        private const val TEAM_B_AVATAR_BORDER_WIDTH_DP = 1f
        private const val TEAM_B_AVATAR_STEP_DP = 28f
        private const val TEAM_WIN_AVATAR_SIZE_DP = 38.75f
        private const val TEAM_WIN_AVATAR_STEP_DP = 33.21f
        private const val TEAM_WIN_AVATAR_BORDER_WIDTH_DP = 1.38f
        private const val TEAM_WIN_SMALLER_TOP_DP = 146.6f
        private const val TEAM_WIN_LARGER_TOP_DP = 99.19f
        private const val TEAM_WIN_SMALLER_LEFT_DP = 37.64f
        private const val TEAM_WIN_LARGER_LEFT_DP = 37.61f
        private const val CLOSE_BUTTON_SIZE_DP = 40f
        private const val CLOSE_BUTTON_TOP_DP = 437f
        private const val COUNTDOWN_TOP_DP = 489f
        /**
         * These border styles live in the companion object, so every instance shares them. init
         * resolves the color resources of the first three against the constructing context before
         * any avatar draws with them.
         */
        private val DEFAULT_TEAM_A_BORDER_STYLE = DolphinBackgroundStyle(
            DolphinColorStyle.Solid(R.color.roundui_pk_result_team_a_border.toDColorRes())
        )
        private val DEFAULT_TEAM_B_BORDER_STYLE = DolphinBackgroundStyle(
            DolphinColorStyle.Solid(R.color.roundui_pk_result_team_b_border.toDColorRes())
        )
        private val DEFAULT_PLACEHOLDER_BORDER_STYLE = DolphinBackgroundStyle(
            DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes())
        )
        /**
         * A white fill at alpha 0x33, about 20% opacity. Besides the close button role its name
         * suggests, showPlaceholder uses it as the border style of an empty avatar.
         */
        private val DEFAULT_CLOSE_BUTTON_BACKGROUND_STYLE = DolphinBackgroundStyle(
            DolphinColorStyle.Solid(DolphinColor.fromColorInt(Color.argb(0x33, 0xFF, 0xFF, 0xFF)))
        )
    }

    /**
     * performClose invokes this, so it fires after a tap on the close button and also after the
     * countdown runs out.
     */
    var onCloseClick: (() -> Unit)? = null
    /**
     * The timer's onFinish invokes this just before performClose, so on timeout this callback runs
     * first and onCloseClick second. If the timer is cancelled early, this is never called.
     */
    var onCountdownFinished: (() -> Unit)? = null

    private val backgroundImage: ImageView
    private val teamAContainer: FrameLayout
    /**
     * Property initializers run in declaration order before the init block, so these four avatars
     * already exist when init adds them to teamAContainer. Each starts hidden with a zero border
     * width until layoutAvatars sets it up.
     */
    private val teamAAvatars = List(4) { createAvatar(DEFAULT_TEAM_A_BORDER_STYLE) }
    private val teamBContainer: FrameLayout
    /**
     * The four fixed views cap how many team B members can appear; layoutAvatars ignores any user
     * past index 3.
     */
    private val teamBAvatars = List(4) { createAvatar(DEFAULT_TEAM_B_BORDER_STYLE) }
    private val mvpContainer: FrameLayout
    private val mvpBackgroundImage: ImageView
    private val mvpAvatar: BorderedCircleImageView
    private val mvpNickNameView: DolphinTextView
    private val mvpPlaceholderView: DolphinTextView
    private val mvpPlaceholderLabel: DolphinTextView
    private val mvpEmptyAvatar: ImageView
    private val contributionContainer: FrameLayout
    private val contributionBackgroundImage: ImageView
    private val contributionAvatar: BorderedCircleImageView
    private val contributionNickNameView: DolphinTextView
    private val contributionPlaceholderView: DolphinTextView
    private val contributionPlaceholderLabel: DolphinTextView
    private val contributionEmptyAvatar: ImageView
    private val closeButton: DolphinTextView
    private val countdownView: DolphinTextView

    /**
     * This is non-null only between bindViewModel and unbindViewModel. refreshAll, startCountdown
     * and the posted countdown check all return early while it is null.
     */
    private var viewModel: DolphinRoundPKResultDialogViewModel? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the last second value the timer showed. countdownRestartObserver compares incoming
     * model values against it to decide whether to restart.
     */
    private var remainingSeconds: Int = 0

    init {
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = true
        isFocusable = true
        // Resolving on each construction gives the shared styles colors from the current context
        // before setBorderStyle hands them to a paint shader.
        DEFAULT_TEAM_A_BORDER_STYLE.resolveColors(context)
        DEFAULT_TEAM_B_BORDER_STYLE.resolveColors(context)
        DEFAULT_PLACEHOLDER_BORDER_STYLE.resolveColors(context)

        // 背景图
        backgroundImage = ImageView(context).apply {
            // The art is 420dp tall inside the 504dp card, which leaves the lower strip for the
            // close button at 437dp and the countdown at 489dp.
            layoutParams = LayoutParams(dpToPx(CONTENT_WIDTH_DP), dpToPx(420f)).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
            scaleType = ImageView.ScaleType.FIT_XY
            addView(this)
        }

        // 人员展示区域
        teamAContainer = FrameLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this@DolphinRoundPKResultDialogView.addView(this)
        }
        // Team A avatars are added in index order, and marginStart grows with the index, so each
        // avatar overlaps the one on its left.
        teamAAvatars.forEach { teamAContainer.addView(it) }

        teamBContainer = FrameLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this@DolphinRoundPKResultDialogView.addView(this)
        }
        // Team B is added in reverse, so index 0, the leftmost avatar, is the last child and draws
        // on top. The overlap in this row therefore runs the opposite way from team A.
        teamBAvatars.asReversed().forEach { teamBContainer.addView(it) }

        // MVP展示
        mvpContainer = FrameLayout(context).apply {
            layoutParams = LayoutParams(dpToPx(MVP_CONTAINER_WIDTH_DP), dpToPx(MVP_CONTAINER_HEIGHT_DP))
            this@DolphinRoundPKResultDialogView.addView(this)
        }

        mvpBackgroundImage = ImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(MVP_CONTAINER_WIDTH_DP), dpToPx(MVP_TAG_HEIGHT_DP))
            scaleType = ImageView.ScaleType.FIT_XY
            mvpContainer.addView(this)
        }

        // The avatar and the 20dp empty icon share this frame, so the icon is centred over the
        // circle when showPlaceholder reveals it.
        val mvpAvatarFrame = FrameLayout(context).apply {
            val size = dpToPx(RESULT_AVATAR_SIZE_DP)
            layoutParams = LayoutParams(size, size).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_AVATAR_TOP_DP)
            }
            mvpContainer.addView(this)
        }
        // Starts with the white placeholder border. applyStyles replaces it with the model's style
        // on each refresh, and showPlaceholder may replace it again after that.
        mvpAvatar = createBorderedAvatar(RESULT_AVATAR_SIZE_DP, DEFAULT_PLACEHOLDER_BORDER_STYLE, 1f)
        mvpAvatarFrame.addView(mvpAvatar)

        mvpNickNameView = DolphinTextView(context).apply {
            layoutParams = LayoutParams(dpToPx(RESULT_NICKNAME_MAX_WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_NICKNAME_TOP_DP)
            }
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            mvpContainer.addView(this)
        }

        // MVP占位
        mvpPlaceholderView = DolphinTextView(context).apply {
            layoutParams = LayoutParams(dpToPx(RESULT_AVATAR_SIZE_DP), dpToPx(RESULT_AVATAR_SIZE_DP)).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_AVATAR_TOP_DP)
            }
            text = ""
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(ContextCompat.getColor(context, R.color.roundui_pk_result_placeholder_text))
            gravity = Gravity.CENTER
            background = createPlaceholderDrawable()
            visibility = View.GONE
            mvpContainer.addView(this)
        }

        // Sits at the same top offset as the nickname; showPlaceholder and showUser switch between
        // the two.
        mvpPlaceholderLabel = DolphinTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_NICKNAME_TOP_DP)
            }
            text = context.getString(R.string.roundui_pk_result_mvp_empty)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.roundui_pk_result_placeholder_text))
            visibility = View.GONE
            mvpContainer.addView(this)
        }

        mvpEmptyAvatar = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(dpToPx(20f), dpToPx(20f)).apply {
                gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.roundui_pkresult_emptyavatar)
            visibility = View.GONE
            mvpAvatarFrame.addView(this)
        }

        // 贡献榜
        contributionContainer = FrameLayout(context).apply {
            layoutParams = LayoutParams(
                dpToPx(CONTRIBUTION_CONTAINER_WIDTH_DP),
                dpToPx(CONTRIBUTION_CONTAINER_HEIGHT_DP)
            ).apply {
                gravity = Gravity.END
            }
            this@DolphinRoundPKResultDialogView.addView(this)
        }

        contributionBackgroundImage = ImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(CONTRIBUTION_CONTAINER_WIDTH_DP), dpToPx(MVP_TAG_HEIGHT_DP))
            scaleType = ImageView.ScaleType.FIT_XY
            contributionContainer.addView(this)
        }

        val contributionAvatarFrame = FrameLayout(context).apply {
            val size = dpToPx(RESULT_AVATAR_SIZE_DP)
            layoutParams = LayoutParams(size, size).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_AVATAR_TOP_DP)
            }
            contributionContainer.addView(this)
        }
        contributionAvatar = createBorderedAvatar(RESULT_AVATAR_SIZE_DP, DEFAULT_PLACEHOLDER_BORDER_STYLE, 1f)
        contributionAvatarFrame.addView(contributionAvatar)

        contributionNickNameView = DolphinTextView(context).apply {
            layoutParams = LayoutParams(
                dpToPx(RESULT_NICKNAME_MAX_WIDTH_DP),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_NICKNAME_TOP_DP)
            }
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            contributionContainer.addView(this)
        }

        // Like mvpPlaceholderView, both binding paths keep this GONE.
        contributionPlaceholderView = DolphinTextView(context).apply {
            layoutParams = LayoutParams(dpToPx(RESULT_AVATAR_SIZE_DP), dpToPx(RESULT_AVATAR_SIZE_DP)).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_AVATAR_TOP_DP)
            }
            text = context.getString(R.string.roundui_pk_result_mvp_empty)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(ContextCompat.getColor(context, R.color.roundui_pk_result_placeholder_text))
            gravity = Gravity.CENTER
            background = createPlaceholderDrawable()
            visibility = View.GONE
            contributionContainer.addView(this)
        }

        contributionPlaceholderLabel = DolphinTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(MVP_NICKNAME_TOP_DP)
            }
            text = context.getString(R.string.roundui_pk_result_contrib_empty)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.roundui_pk_result_placeholder_text))
            visibility = View.GONE
            contributionContainer.addView(this)
        }

        contributionEmptyAvatar = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(dpToPx(20f), dpToPx(20f)).apply {
                gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.roundui_pkresult_emptyavatar)
            visibility = View.GONE
            contributionAvatarFrame.addView(this)
        }

        // The oval outline with clipToOutline clips this view's drawing to a circle inside the
        // 40dp square. That includes any background applyStyles sets later.
        closeButton = DolphinTextView(context).apply {
            layoutParams = LayoutParams(dpToPx(CLOSE_BUTTON_SIZE_DP), dpToPx(CLOSE_BUTTON_SIZE_DP)).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(CLOSE_BUTTON_TOP_DP)
            }
            text = context.getString(R.string.roundui_pk_result_close_label)
            gravity = Gravity.CENTER
            background = createCircleDrawable(ContextCompat.getColor(context, R.color.roundui_pk_result_close_btn_bg))
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            clipToOutline = true
            // Taps go through performClose, so the running timer is cancelled before onCloseClick
            // fires.
            setOnClickListener { performClose() }
            addView(this)
        }

        // 倒计时
        countdownView = DolphinTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(COUNTDOWN_TOP_DP)
            }
            addView(this)
        }
    }

    /**
     * The result is truncated toward zero, so a fractional size loses part of a pixel. For
     * example, 37.61dp at density 2.75 gives 103.43 and becomes 103px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    private fun createCircleDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    /**
     * A border width of 0 makes onDraw skip the ring. The view has no layout params of its own
     * until layoutAvatars gives it a square size and a margin.
     */
    private fun createAvatar(borderStyle: DolphinBackgroundStyle): BorderedCircleImageView {
        return BorderedCircleImageView(context).apply {
            setBorderStyle(borderStyle)
            setBorderWidth(0f)
            visibility = View.GONE
        }
    }

    /**
     * Unlike createAvatar, this gives the view a square size and a visible border at once; it is
     * used for the two single-user slots.
     */
    private fun createBorderedAvatar(diameterDp: Float, borderStyle: DolphinBackgroundStyle,
                                     borderWidthDp: Float): BorderedCircleImageView {
        return BorderedCircleImageView(context).apply {
            val diameterPx = dpToPx(diameterDp)
            layoutParams = LayoutParams(diameterPx, diameterPx)
            setBorderStyle(borderStyle)
            setBorderWidth(borderWidthDp)
        }
    }

    /**
     * Returns an oval filled with the placeholder background color and a 1dp stroke in the
     * placeholder stroke color. Both colors are read from resources at call time.
     */
    private fun createPlaceholderDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.roundui_pk_result_placeholder_bg))
            setStroke(
                dpToPx(1f),
                ContextCompat.getColor(context, R.color.roundui_pk_result_placeholder_stroke)
            )
        }
    }

    /**
     * 应用所有自定义样式
     */
    private fun DolphinRoundPKResultDialogViewModel.applyStyles() {
        // Declared as an extension on the model so its style getters read without a prefix. Each
        // view property is qualified with the outer class to make the receiver explicit.
        StyleUtil.applyBackgroundStyle(
            this@DolphinRoundPKResultDialogView.closeButton,
            this@applyStyles.getCloseButtonBackgroundStyle()
        )
        // The close button's text takes the model's title style.
        StyleUtil.applyTextStyle(this@DolphinRoundPKResultDialogView.closeButton, this@applyStyles.titleTextStyle)

        StyleUtil.applyTextStyle(this@DolphinRoundPKResultDialogView.countdownView, this@applyStyles.countdownTextStyle)

        // Replaces the starting border of both slot avatars on every refresh. showPlaceholder runs
        // later in refreshAll and can override it for an empty slot.
        this@DolphinRoundPKResultDialogView.mvpAvatar.setBorderStyle(this@applyStyles.mvpAvatarBorderStyle)
        this@DolphinRoundPKResultDialogView.contributionAvatar.setBorderStyle(this@applyStyles.contributionAvatarBorderStyle)
    }

    /**
     * A draw centres both rows at the same size. Any other result gives the winning side the
     * larger row.
     */
    private fun layoutTeams(model: DolphinRoundPKResultDialogViewModel, result: DolphinRoundUIPKResult) {
        if (result == DolphinRoundUIPKResult.DRAW) {
            model.layoutDrawTeams()
        } else {
            model.layoutWinTeams(result)
        }
    }

    /**
     * Both rows are 116dp wide, with 32dp avatars stepping 28dp, so neighbours overlap by 4dp. The
     * row width for n shown users is (n-1)*28+32. With 3 users that is 88dp, and the offset
     * (116-88)/2 = 14dp puts the avatars at 14, 42 and 70dp inside the row.
     */
    private fun DolphinRoundPKResultDialogViewModel.layoutDrawTeams() {
        val teamACount = teamAUsers.get()?.size ?: 0
        val teamBCount = teamBUsers.get()?.size ?: 0

        // Counts are capped at 4 to match the fixed avatar views. With no users the width is 0 and
        // the offset becomes 58dp, but then every avatar is hidden.
        val teamACountAdjusted = teamACount.coerceAtMost(4)
        val teamBCountAdjusted = teamBCount.coerceAtMost(4)

        val teamAAvatarWidth = if (teamACountAdjusted > 0) (teamACountAdjusted - 1) * 28f + 32f else 0f
        val teamAOffset = (116f - teamAAvatarWidth) / 2f
        val teamAParams = teamAContainer.layoutParams as LayoutParams
        teamAParams.width = dpToPx(116f)
        // The expression reduces to 44dp from the card's left edge.
        teamAParams.marginStart = dpToPx(CONTENT_WIDTH_DP - CONTENT_WIDTH_DP + 44f)
        teamAParams.topMargin = dpToPx(TEAM_CONTAINER_TOP_DP)
        teamAContainer.requestLayout()

        layoutAvatars(teamAAvatars, this.teamAUsers.get() ?: emptyList(),
            TEAM_AVATAR_SIZE_DP, TEAM_AVATAR_STEP_DP,
            TEAM_AVATAR_BORDER_WIDTH_DP, this.getTeamABorderStyle(), teamAOffset)

        val teamBAvatarWidth = if (teamBCountAdjusted > 0) (teamBCountAdjusted - 1) * 28f + 32f else 0f
        val teamBOffset = (116f - teamBAvatarWidth) / 2f
        val teamBParams = teamBContainer.layoutParams as LayoutParams
        teamBParams.width = dpToPx(116f)
        // Puts the row's right edge 36dp from the card's right edge: 327 - 116 - 36 = 175dp start.
        // Each term is rounded to pixels separately.
        teamBParams.marginStart = dpToPx(CONTENT_WIDTH_DP) - dpToPx(116f) - dpToPx(36f)
        teamBParams.topMargin = dpToPx(TEAM_CONTAINER_TOP_DP)
        teamBContainer.requestLayout()

        layoutAvatars(teamBAvatars, this.teamBUsers.get() ?: emptyList(),
            TEAM_AVATAR_SIZE_DP, TEAM_B_AVATAR_STEP_DP,
            TEAM_B_AVATAR_BORDER_WIDTH_DP, this.getTeamBBorderStyle(), teamBOffset)
    }

    /**
     * The winning row is 139dp wide, with 38.75dp avatars stepping 33.21dp. The losing row is
     * 100dp wide, with 28dp avatars stepping 24dp. Four winners give a width of 3*33.21+38.75 =
     * 138.38dp and an offset of (139-138.38)/2 = 0.31dp. Two losers give 24+28 = 52dp and an
     * offset of 24dp.
     */
    private fun DolphinRoundPKResultDialogViewModel.layoutWinTeams(result: DolphinRoundUIPKResult) {
        // Any non-draw result other than TEAM_A_WIN takes the team B branch.
        val isTeamAWin = result == DolphinRoundUIPKResult.TEAM_A_WIN

        val teamAUsersList = this.teamAUsers.get() ?: emptyList()
        val teamBUsersList = this.teamBUsers.get() ?: emptyList()
        val teamACount = teamAUsersList.size.coerceAtMost(4)
        val teamBCount = teamBUsersList.size.coerceAtMost(4)

        if (isTeamAWin) {
            val avatarWidth = if (teamACount > 0) (teamACount - 1) * TEAM_WIN_AVATAR_STEP_DP + TEAM_WIN_AVATAR_SIZE_DP else 0f
            val offset = (139f - avatarWidth) / 2f
            val teamAParams = teamAContainer.layoutParams as LayoutParams
            teamAParams.width = dpToPx(139f)
            teamAParams.marginStart = dpToPx(TEAM_WIN_LARGER_LEFT_DP)
            teamAParams.topMargin = dpToPx(TEAM_WIN_LARGER_TOP_DP)
            teamAContainer.requestLayout()
            layoutAvatars(teamAAvatars, teamAUsersList, TEAM_WIN_AVATAR_SIZE_DP,
                TEAM_WIN_AVATAR_STEP_DP, TEAM_WIN_AVATAR_BORDER_WIDTH_DP,
                this.getTeamABorderStyle(), offset)

            val smallerAvatarWidth = if (teamBCount > 0) (teamBCount - 1) * 24f + 28f else 0f
            val smallerOffset = (100f - smallerAvatarWidth) / 2f
            val teamBParams = teamBContainer.layoutParams as LayoutParams
            teamBParams.width = dpToPx(100f)
            // Puts the smaller team B row TEAM_WIN_SMALLER_LEFT_DP in from the card's right edge.
            teamBParams.marginStart = dpToPx(CONTENT_WIDTH_DP) - dpToPx(100f) - dpToPx(TEAM_WIN_SMALLER_LEFT_DP)
            teamBParams.topMargin = dpToPx(TEAM_WIN_SMALLER_TOP_DP)
            teamBContainer.requestLayout()
            layoutAvatars(teamBAvatars, teamBUsersList, 28f,
                24f, 1f, this.getTeamBBorderStyle(), smallerOffset)
        } else {
            // Losing team A uses the same 100dp row and 28dp avatars as losing team B in the other
            // branch, but with its own inline position.
            val avatarWidth = if (teamACount > 0) (teamACount - 1) * 24f + 28f else 0f
            val offset = (100f - avatarWidth) / 2f
            val teamAParams = teamAContainer.layoutParams as LayoutParams
            teamAParams.width = dpToPx(100f)
            teamAParams.marginStart = dpToPx(38f)
            teamAParams.topMargin = dpToPx(124.23f)
            teamAContainer.requestLayout()
            layoutAvatars(teamAAvatars, teamAUsersList, 28f,
                24f, 1f, this.getTeamABorderStyle(), offset)

            val largerAvatarWidth = if (teamBCount > 0) (teamBCount - 1) * TEAM_WIN_AVATAR_STEP_DP + TEAM_WIN_AVATAR_SIZE_DP else 0f
            val largerOffset = (139f - largerAvatarWidth) / 2f
            val teamBParams = teamBContainer.layoutParams as LayoutParams
            teamBParams.width = dpToPx(139f)
            // The larger team B row ends 36.16dp from the card's right edge.
            teamBParams.marginStart = dpToPx(CONTENT_WIDTH_DP) - dpToPx(139f) - dpToPx(36.16f)
            teamBParams.topMargin = dpToPx(90.08f)
            teamBContainer.requestLayout()
            layoutAvatars(teamBAvatars, teamBUsersList, TEAM_WIN_AVATAR_SIZE_DP,
                TEAM_WIN_AVATAR_STEP_DP, TEAM_WIN_AVATAR_BORDER_WIDTH_DP,
                this.getTeamBBorderStyle(), largerOffset)
        }
    }

    /**
     * One full redraw serves both binding and every observed change, and a null result is shown as
     * a draw. applyStyles runs before bindMvp and bindContribution, so any placeholder border set
     * there wins over the model styles.
     */
    private fun refreshAll() {
        val model = this.viewModel ?: return
        val resultValue = model.result.get() ?: DolphinRoundUIPKResult.DRAW

        model.applyStyles()

        this.applyResultBackground(model, resultValue)
        this.layoutTeams(model, resultValue)
        this.bindMvp(model)
        this.bindContribution(model)
    }

    private fun applyResultBackground(model: DolphinRoundPKResultDialogViewModel, result: DolphinRoundUIPKResult) {
        // The when is an expression with no else branch, so it covers every constant of
        // DolphinRoundUIPKResult.
        val backgroundImageRes = when (result) {
            DolphinRoundUIPKResult.TEAM_A_WIN -> model.teamAWinBackgroundImageRes
            DolphinRoundUIPKResult.TEAM_B_WIN -> model.teamBWinBackgroundImageRes
            DolphinRoundUIPKResult.DRAW -> model.drawBackgroundImageRes
        }
        StyleUtil.applyImage(this.backgroundImage, backgroundImageRes)
    }

    /**
     * Every avatar view gets fresh square params, a marginStart of startOffsetDp + index*stepDp
     * and the given border, whether or not it has a user. For example, an offset of 14dp, a step
     * of 28dp and index 2 give 70dp, which is converted with the screen density and truncated.
     */
    private fun layoutAvatars(
        avatars: List<BorderedCircleImageView>,
        users: List<DolphinRoundPKResultTeamUserItemViewModel>,
        sizeDp: Float,
        stepDp: Float,
        borderWidthDp: Float,
        borderStyle: DolphinBackgroundStyle,
        startOffsetDp: Float
    ) {
        val density = resources.displayMetrics.density
        val sizePx = (sizeDp * density).toInt()

        // The loop runs over the views, not the users, so extra users are never shown and views
        // without a matching user are set to GONE.
        avatars.forEachIndexed { index, avatarView ->
            val user = users.getOrNull(index)

            val params = FrameLayout.LayoutParams(sizePx, sizePx)
            val marginStart = ((startOffsetDp + index * stepDp) * density).toInt()
            params.marginStart = marginStart
            avatarView.layoutParams = params

            // The border is set after the new params. If the view has not been measured yet,
            // onSizeChanged applies the shader later.
            avatarView.setBorderStyle(borderStyle)
            avatarView.setBorderWidth(borderWidthDp)

            if (user != null) {
                avatarView.visibility = View.VISIBLE
                DolphinImageLoader.loadImage(
                    imageView = avatarView,
                    resource = user.avatarURL,
                    options = DolphinImageLoadOptions(
                        enableCrossFade = true,
                    )
                )
            } else {
                avatarView.visibility = View.GONE
            }
        }
    }

    /**
     * Reads nickname and avatarUrl from the model for this slot. The container moves to 73dp from
     * the left and MVP_CONTAINER_TOP_DP from the top, and the change takes effect at the next
     * layout pass.
     */
    private fun bindMvp(model: DolphinRoundPKResultDialogViewModel) {
        val nick = model.nickname.get()
        val avatar = model.avatarUrl.get()
        val tagRes = model.mvpTagImageRes
        (mvpContainer.layoutParams as LayoutParams).marginStart = dpToPx(73f)
        (mvpContainer.layoutParams as LayoutParams).topMargin = dpToPx(MVP_CONTAINER_TOP_DP)
        bindUser(
            avatarView = mvpAvatar,
            nickView = mvpNickNameView,
            placeholderView = mvpPlaceholderView,
            placeholderLabel = mvpPlaceholderLabel,
            nickname = nick,
            avatarUrl = avatar,
            tagRes = tagRes,
            tagBg = mvpBackgroundImage,
            textStyle = model.mvpNickNameTextStyle
        )
    }

    /**
     * Reads mvpNickname and mvpAvatarUrl for this slot and anchors it 72dp from the right edge, at
     * the same top as the other slot.
     */
    private fun bindContribution(model: DolphinRoundPKResultDialogViewModel) {
        val nick = model.mvpNickname.get()
        val avatar = model.mvpAvatarUrl.get()
        val tagRes = model.getContributionTagImageRes()
        (contributionContainer.layoutParams as LayoutParams).marginEnd = dpToPx(72f)
        (contributionContainer.layoutParams as LayoutParams).topMargin = dpToPx(MVP_CONTAINER_TOP_DP)
        bindUser(
            avatarView = contributionAvatar,
            nickView = contributionNickNameView,
            placeholderView = contributionPlaceholderView,
            placeholderLabel = contributionPlaceholderLabel,
            nickname = nick,
            avatarUrl = avatar,
            tagRes = tagRes,
            tagBg = contributionBackgroundImage,
            textStyle = model.contributionNickNameTextStyle
        )
    }

    /**
     * The tag image is loaded and made visible in both cases. A null or empty nickname only sets
     * its alpha to 0, so it keeps its layout space while the placeholder shows.
     */
    private fun bindUser(
        avatarView: ImageView,
        nickView: DolphinTextView,
        placeholderView: DolphinTextView,
        placeholderLabel: DolphinTextView,
        nickname: String?,
        avatarUrl: String?,
        tagRes: DolphinImageRes,
        tagBg: ImageView,
        textStyle: DolphinTextStyle
    ) {
        StyleUtil.applyImage(tagBg, tagRes)
        tagBg.visibility = View.VISIBLE

        if (nickname.isNullOrEmpty()) {
            tagBg.alpha = 0f
            showPlaceholder(avatarView, nickView, placeholderView, placeholderLabel)
        } else {
            tagBg.alpha = 1f
            showUser(avatarView, nickView, placeholderView, placeholderLabel,
                nickname, avatarUrl ?: "", textStyle)
        }
    }

    /**
     * Keeps the avatar visible as a translucent white disc, with the empty icon centred over it
     * and the empty label below. The nickname is hidden.
     */
    private fun showPlaceholder(
        avatarView: ImageView,
        nickView: DolphinTextView,
        placeholderView: DolphinTextView,
        placeholderLabel: DolphinTextView
    ) {
        avatarView.visibility = View.VISIBLE
        avatarView.setBackgroundColor(ContextCompat.getColor(context, R.color.roundui_white_30))
        if (avatarView is BorderedCircleImageView) {
            // Only the bordered subclass has setBorderStyle. The 20%-white style here replaces
            // whatever applyStyles set.
            avatarView.setBorderStyle(DEFAULT_CLOSE_BUTTON_BACKGROUND_STYLE)
        }
        // An identity comparison picks which empty icon to show. Any avatar other than mvpAvatar
        // shows the contribution slot's icon.
        if (avatarView == mvpAvatar)
        {
            mvpEmptyAvatar.visibility = View.VISIBLE
        } else {
            contributionEmptyAvatar.visibility = View.VISIBLE
        }
        nickView.visibility = View.GONE
        placeholderView.visibility = View.GONE
        placeholderLabel.visibility = View.VISIBLE
    }

    private fun showUser(
        avatarView: ImageView,
        nickView: DolphinTextView,
        placeholderView: DolphinTextView,
        placeholderLabel: DolphinTextView,
        nickname: String,
        avatarUrl: String,
        textStyle: DolphinTextStyle
    ) {
        // Undoes each visibility change that showPlaceholder makes, including the empty icon, so a
        // slot can switch back and forth across refreshes.
        avatarView.visibility = View.VISIBLE
        nickView.visibility = View.VISIBLE
        placeholderView.visibility = View.GONE
        placeholderLabel.visibility = View.GONE
        if (avatarView == mvpAvatar)
        {
            mvpEmptyAvatar.visibility = View.GONE
        } else {
            contributionEmptyAvatar.visibility = View.GONE
        }

        DolphinImageLoader.loadImage(
            imageView = avatarView,
            resource = avatarUrl,
            options = DolphinImageLoadOptions(
                enableCrossFade = true,
            )
        )
        nickView.text = nickname

        // The style is applied after the text is set, on every refresh.
        StyleUtil.applyTextStyle(nickView, textStyle)
    }

    /**
     * Cancels any earlier timer first so two timers never tick into the same view. It needs a
     * bound model for the text style and does nothing without one.
     */
    private fun startCountdown(seconds: Int) {
        val model = this.viewModel ?: return

        countDownTimer?.cancel()
        remainingSeconds = seconds
        countdownView.text = context.getString(R.string.roundui_pk_result_countdown_format, seconds)

        countdownView.visibility = View.VISIBLE
        StyleUtil.applyTextStyle(countdownView, model.countdownTextStyle)

        // Ticks every second for seconds*1000ms. onFinish hides the text and closes the dialog.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label shows whole seconds left: 4300ms becomes (4300+999)/1000
                // = 5, and 1ms left still shows 1.
                val sec = ((millisUntilFinished + 999) / 1000).toInt()
                remainingSeconds = sec
                countdownView.text = context.getString(R.string.roundui_pk_result_countdown_format, sec)
            }

            override fun onFinish() {
                countdownView.visibility = View.GONE
                onCountdownFinished?.invoke()
                performClose()
            }
        }.start()
    }

    /**
     * Clearing the field after cancelling records that no timer is running. The callback fires on
     * each call, whether from a tap or from the timer.
     */
    private fun performClose() {
        countDownTimer?.cancel()
        countDownTimer = null
        onCloseClick?.invoke()
    }

    /**
     * Unbinding first drops the callbacks and timer of any earlier model. updateStyles runs before
     * the first refreshAll. A null remaining-seconds value starts a 5-second countdown.
     */
    override fun bindViewModel(viewModel: DolphinRoundPKResultDialogViewModel) {
        unbindViewModel()
        viewModel.updateStyles(context)
        this.viewModel = viewModel
        viewModel.result.addOnPropertyChangedCallback(refreshObserver)
        viewModel.nickname.addOnPropertyChangedCallback(refreshObserver)
        viewModel.avatarUrl.addOnPropertyChangedCallback(refreshObserver)
        viewModel.mvpNickname.addOnPropertyChangedCallback(refreshObserver)
        viewModel.mvpAvatarUrl.addOnPropertyChangedCallback(refreshObserver)
        viewModel.teamAUsers.addOnPropertyChangedCallback(refreshObserver)
        viewModel.teamBUsers.addOnPropertyChangedCallback(refreshObserver)
        // This field has its own observer, which may restart the timer instead of redrawing.
        viewModel.remainingSeconds.addOnPropertyChangedCallback(countdownRestartObserver)

        refreshAll()
        startCountdown(viewModel.remainingSeconds.get() ?: 5)
    }

    /**
     * Detaching cancels the timer and removes the callbacks. A refresh posted before detaching
     * then finds no model and returns.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindViewModel()
    }

    /**
     * Ignores the parent's constraints and always measures the card at exactly 327 x 504dp,
     * converted to pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val targetWidth = dpToPx(CONTENT_WIDTH_DP)
        val targetHeight = dpToPx(CONTENT_HEIGHT_DP)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Can be called when nothing is bound; the timer is cancelled and the field cleared either
     * way.
     */
    override fun unbindViewModel() {
        countDownTimer?.cancel()
        countDownTimer = null
        viewModel?.let { model ->
            model.result.removeOnPropertyChangedCallback(refreshObserver)
            model.nickname.removeOnPropertyChangedCallback(refreshObserver)
            model.avatarUrl.removeOnPropertyChangedCallback(refreshObserver)
            model.mvpNickname.removeOnPropertyChangedCallback(refreshObserver)
            model.mvpAvatarUrl.removeOnPropertyChangedCallback(refreshObserver)
            model.teamAUsers.removeOnPropertyChangedCallback(refreshObserver)
            model.teamBUsers.removeOnPropertyChangedCallback(refreshObserver)
            model.remainingSeconds.removeOnPropertyChangedCallback(countdownRestartObserver)
        }
        viewModel = null
    }

    /**
     * The refresh is posted to the view's message queue rather than run inside the notifying call.
     * Several changes in a row each post their own full refresh.
     */
    private val refreshObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            this@DolphinRoundPKResultDialogView.post {
                this@DolphinRoundPKResultDialogView.refreshAll()
            }
        }
    }

    private val countdownRestartObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            this@DolphinRoundPKResultDialogView.post {
                val model = this@DolphinRoundPKResultDialogView.viewModel ?: return@post
                val newSeconds = model.remainingSeconds.get() ?: return@post
                // Small drift is ignored. With 5 seconds shown, a model value of 4 or 6 leaves the
                // timer running, while 10 restarts it at 10.
                val difference = kotlin.math.abs(newSeconds - this@DolphinRoundPKResultDialogView.remainingSeconds)
                if (difference > 2) {
                    this@DolphinRoundPKResultDialogView.startCountdown(newSeconds)
                }
            }
        }
    }

    /**
     * A circular image view that clips its content to an oval and draws an optional ring on top.
     * The border shader needs a size, so the style reaches the paint only once the view has a
     * width and height: at once in setBorderStyle, or later in onSizeChanged.
     */
    private class BorderedCircleImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : AppCompatImageView(context, attrs) {

        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }

        private var borderStyle: DolphinBackgroundStyle? = null

        init {
            scaleType = ScaleType.CENTER_CROP
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            clipToOutline = true
        }

        fun setBorderStyle(style: DolphinBackgroundStyle) {
            this.borderStyle = style
            if (width > 0 && height > 0) {
                StyleUtil.applyShaderToPaint(
                    borderPaint,
                    SizeF(width.toFloat(), height.toFloat()),
                    style
                )
            }
            invalidate()
        }

        /**
         * Converts to pixels without truncation. A width of 0 turns the ring off in onDraw.
         */
        fun setBorderWidth(widthDp: Float) {
            val widthPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                widthDp,
                resources.displayMetrics
            )
            borderPaint.strokeWidth = widthPx
            invalidate()
        }

        override fun onDraw(canvas: android.graphics.Canvas) {
            super.onDraw(canvas)
            val borderWidth = borderPaint.strokeWidth
            if (borderWidth > 0f && width > 0 && height > 0) {
                val cx = width / 2f
                val cy = height / 2f
                // The stroke straddles the path, so subtracting the full width keeps the ring
                // inside the view. For example, a 48px view with a 3px stroke gets radius 22.5,
                // with its outer edge at 24.
                val radius = (minOf(width, height) - borderWidth) / 2f
                canvas.drawCircle(cx, cy, radius, borderPaint)
            }
        }

        /**
         * Reapplies the stored style so the shader matches the new size.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            borderStyle?.let {
                StyleUtil.applyShaderToPaint(borderPaint, SizeF(w.toFloat(), h.toFloat()), it)
            }
        }
    }
}
