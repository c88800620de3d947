/*
 * Shows a full-screen result screen for a finished cross-room PK match, comparing the local side
 * with the opposing side. The show factory stores both players as JSON strings in the arguments
 * bundle, and lazy properties parse them back the first time they are read. The self player's
 * matchResult then picks the set of images and texts, the win light-ring effect and the label sent
 * to the buried-point report. initView fills the result views, names, covers and top-three
 * contributors, and initData reports the result and starts a one-second countdown that updates the
 * close button text. The close button and the end of the countdown both go through closeDialog,
 * which stops the timer, runs the close callback at most once and dismisses the dialog.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKContributeItemView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKPlayerInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePkContibutorInfo
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveCrossRoomPkSettledDialogBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 跨房 PK 结算弹窗。
 */
class LiveCrossRoomPKSettledDialogFragment : BaseDialogFragment() {

    /**
     * Set in bindView and cleared in onDestroyView, so every view access goes through binding?. A
     * null binding makes the bind and update calls do nothing instead of throwing.
     */
    private var binding: LiveCrossRoomPkSettledDialogBinding? = null
    /**
     * Holds the running countdown subscription so it can be cancelled when the dialog closes, when
     * the view is destroyed, or before a new countdown starts.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Kept only in memory and not in the arguments bundle, so a fragment rebuilt from saved state
     * has no listener. closeDialog sets it to null before running it.
     */
    private var onCloseListener: (() -> Unit)? = null

    /**
     * Reads the arguments bundle once, on first access. The player is absent when show was given
     * null or the JSON does not parse.
     */
    private val selfPlayerLazy = lazy {
        MethodTracer.i(6231)
        val str: LiveCrossRoomPKPlayerInfo? = parsePlayer(arguments?.getString(ARG_SELF_PLAYER))
        MethodTracer.o(6231)
        str
    }

    private val targetPlayerLazy = lazy {
        MethodTracer.i(6235)
        val str: LiveCrossRoomPKPlayerInfo? = parsePlayer(arguments?.getString(ARG_TARGET_PLAYER))
        MethodTracer.o(6235)
        str
    }

    /**
     * getLong returns the default when the key is missing, and the elvis operator covers a
     * fragment with no arguments at all. Both cases give 5 seconds.
     */
    private val countDownSecondsLazy = lazy {
        MethodTracer.i(6227)
        val str = arguments?.getLong(ARG_COUNTDOWN_SECONDS, DEFAULT_COUNTDOWN_SECONDS)
            ?: DEFAULT_COUNTDOWN_SECONDS
        MethodTracer.o(6227)
        str
    }

    private val selfPlayer by selfPlayerLazy
    private val targetPlayer by targetPlayerLazy
    private val countDownSeconds by countDownSecondsLazy
    /**
     * A missing self player falls back to 1, which is WIN_STATUS, so that case gets the win
     * styling and the win effect.
     */
    private val matchResult: Int
        get() {
            MethodTracer.i(6239)
            val i = selfPlayer?.matchResult ?: 1
            MethodTracer.o(6239)
            return i
        }

    override fun bindView(view: View) {
        MethodTracer.i(6241)
        super.bindView(view)
        this.binding = LiveCrossRoomPkSettledDialogBinding.bind(view)
        MethodTracer.o(6241)
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun animMode(): Int {
        return R.style.live_cross_room_pk_settled_dialog_anim
    }

    override fun getLayoutId(): Int {
        return R.layout.live_cross_room_pk_settled_dialog
    }

    /**
     * Covers, names and contributors for each side come from the lazy player properties, so this
     * is where the argument JSON is first parsed.
     */
    override fun initView(view: View) {
        MethodTracer.i(6242)
        bindResultViews()
        bindPlayer(selfPlayer, isSelf = true)
        bindPlayer(targetPlayer, isSelf = false)

        // Shows the full starting value before the first tick arrives one second later. With zero
        // or a negative value the close text keeps whatever the layout defines.
        if (countDownSeconds > 0) {
            updateCloseText(countDownSeconds)
        }
        MethodTracer.o(6242)
    }

    override fun initData() {
        MethodTracer.i(6251)
        LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportResultPopup(getResultText())
        startCountDown()
        MethodTracer.o(6251)
    }

    override fun initListener() {
        MethodTracer.i(6250)
        binding?.closeText?.click {
            closeDialog()
        }
        MethodTracer.o(6250)
    }

    /**
     * All the result images, the description text, the close button background, the result badge
     * and the light ring come from the one SettledResultRes chosen by matchResult.
     */
    private fun bindResultViews() {
        MethodTracer.i(6243)
        val resultStyle = getResultStyle()
        binding?.apply {
            bgImage.setImageResource(resultStyle.bg)
            iconImage.setImageResource(resultStyle.icon)
            titleImage.setImageResource(resultStyle.title)
            descText.text = resultStyle.desc.getString()
            closeText.setBackgroundResource(resultStyle.button)
            setResultIcon(resultStyle.resultIcon)
            updateWinEffect()
        }
        MethodTracer.o(6243)
    }

    /**
     * One method fills either side. isSelf picks the "our" or "other" views, and a null player
     * gives an empty name, an empty cover string and no contributors.
     */
    private fun bindPlayer(playerInfo: LiveCrossRoomPKPlayerInfo?, isSelf: Boolean) {
        MethodTracer.i(6244)
        val cover = playerInfo?.liveInfo?.cover ?: ""
        val title = playerInfo?.liveInfo?.name.orEmpty()
        val contributors = playerInfo?.contributors.orEmpty()
        binding?.apply {
            if (isSelf) {
                ourInfoNameText.text = title
                loadCover(ourCoverImage, cover)
                bindContributors(
                    itemOurContributorRank1,
                    itemOurContributorRank2,
                    itemOurContributorRank3,
                    contributors
                )
            } else {
                otherInfoNameText.text = title
                loadCover(otherCoverImage, cover)
                bindContributors(
                    itemOtherContributorRank1,
                    itemOtherContributorRank2,
                    itemOtherContributorRank3,
                    contributors
                )
            }
        }
        MethodTracer.o(6244)
    }

    /**
     * Skips loading when the view is null or the fragment is not attached to an activity, because
     * Glide is given the activity as its context.
     */
    private fun loadCover(imageView: ShapeableImageView?, cover: String) {
        MethodTracer.i(6245)
        val target = imageView ?: run {
            MethodTracer.o(6245)
            return
        }
        activity?.let { activity ->
            GlideUtils.loadWithDefault(
                activity,
                cover,
                target
            )
        }
        MethodTracer.o(6245)
    }

    private fun bindContributors(
        rank1View: LiveCrossRoomPKContributeItemView?,
        rank2View: LiveCrossRoomPKContributeItemView?,
        rank3View: LiveCrossRoomPKContributeItemView?,
        contributors: List<LivePkContibutorInfo>
    ) {
        MethodTracer.i(6246)
        // The list is read in its given order as ranks 1 to 3. Missing entries bind null to that
        // rank, and any entries past the third are ignored.
        rank1View?.bindContributor(1, contributors.getOrNull(0))
        rank2View?.bindContributor(2, contributors.getOrNull(1))
        rank3View?.bindContributor(3, contributors.getOrNull(2))
        MethodTracer.o(6246)
    }

    /**
     * Any value other than LOSE_STATUS or DRAW_STATUS, including WIN_STATUS and unknown codes,
     * gets the win resources.
     */
    private fun getResultStyle(): SettledResultRes {
        MethodTracer.i(6248)
        val i = when (matchResult) {
            LOSE_STATUS -> SettledResultRes(
                bg = R.drawable.live_cross_room_pk_settled_dialog_failure_bg,
                icon = R.drawable.live_cross_room_pk_settled_dialog_lose_icon,
                title = R.drawable.live_cross_room_pk_settled_dialog_lose_title,
                desc = R.string.live_cross_room_pk_settled_desc_lose,
                button = R.drawable.live_cross_room_pk_settled_dialog_lose_button,
                resultIcon = R.drawable.live_ic_cross_room_pk_result_lose
            )
            // The draw set leaves resultIcon at its null default, so setResultIcon hides the
            // result badge on a draw.
            DRAW_STATUS -> SettledResultRes(
                bg = R.drawable.live_cross_room_pk_settled_dialog_not_failure_bg,
                icon = R.drawable.live_cross_room_pk_settled_dialog_draw_icon,
                title = R.drawable.live_cross_room_pk_settled_dialog_draw_title,
                desc = R.string.live_cross_room_pk_settled_desc_draw,
                button = R.drawable.live_cross_room_pk_settled_dialog_draw_button
            )
            else -> SettledResultRes(
                bg = R.drawable.live_cross_room_pk_settled_dialog_not_failure_bg,
                icon = R.drawable.live_cross_room_pk_settled_dialog_win_icon,
                title = R.drawable.live_cross_room_pk_settled_dialog_win_title,
                desc = R.string.live_cross_room_pk_settled_desc_win,
                button = R.drawable.live_cross_room_pk_settled_dialog_win_button,
                resultIcon = R.drawable.live_ic_cross_room_pk_result_win
            )
        }
        MethodTracer.o(6248)
        return i
    }

    /**
     * Gives the label passed to reportResultPopup, using the same three-way split as
     * getResultStyle, so unknown codes are also reported as a win.
     */
    private fun getResultText(): String {
        MethodTracer.i(6252)
        val i = when (matchResult) {
            LOSE_STATUS -> "失败"
            DRAW_STATUS -> "平局"
            else -> "胜利"
        }
        MethodTracer.o(6252)
        return i
    }

    /**
     * A null resource hides the badge instead of leaving a stale image, and a non-null resource
     * sets the image and makes it visible.
     */
    private fun setResultIcon(res: Int?) {
        MethodTracer.i(6249)
        binding?.ourResultImage?.apply {
            if (res == null) {
                setGone()
            } else {
                setImageResource(res)
                setVisible()
            }
        }
        MethodTracer.o(6249)
    }

    /**
     * Unlike getResultStyle, this checks for WIN_STATUS exactly. Any other code stops the
     * light-ring animation and hides it.
     */
    private fun updateWinEffect() {
        MethodTracer.i(6247)
        binding?.winLightRingView?.apply {
            if (matchResult == WIN_STATUS) {
                setVisible()
                loadSvgaByResKey(KEY_LIVE_CROSS_PK_WIN_LIGHT_RING)
            } else {
                interruptAnim()
                setGone()
            }
        }
        MethodTracer.o(6247)
    }

    /**
     * Cancels any earlier subscription first, so calling this twice never leaves two timers able
     * to close the dialog.
     */
    private fun startCountDown() {
        MethodTracer.i(6253)
        cancelCountDown()
        if (countDownSeconds <= 0L) {
            MethodTracer.o(6253)
            return
        }
        // intervalRange(start 1, count N, delay 1 s, period 1 s) emits 1..N, one value per second.
        // With N = 5 the values 1 to 5 arrive at seconds 1 to 5 and the stream completes right
        // after the fifth.
        countDownDisposable = Flowable.intervalRange(
            1L,
            countDownSeconds,
            1L,
            1L,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                MethodTracer.i(6233)
                val remain = countDownSeconds - it
                // For N = 5 the remaining seconds go 4, 3, 2, 1, 0. The zero tick is skipped
                // because doOnComplete closes the dialog straight after it.
                if (remain > 0L) {
                    updateCloseText(remain)
                }
                MethodTracer.o(6233)
            }
            .doOnComplete {
                closeDialog()
            }
            .subscribe()
        MethodTracer.o(6253)
    }

    /**
     * Clears the field even when the subscription has already been disposed, so a later check sees
     * no timer.
     */
    private fun cancelCountDown() {
        MethodTracer.i(6256)
        val disposable = countDownDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        countDownDisposable = null
        MethodTracer.o(6256)
    }

    /**
     * The remaining seconds are passed to the countdown format string as a decimal string.
     */
    private fun updateCloseText(remainSeconds: Long) {
        MethodTracer.i(6254)
        binding?.closeText?.text = PPResUtil.getString4(
            R.string.live_cross_room_pk_settled_close_count_down,
            remainSeconds.toString()
        )
        MethodTracer.o(6254)
    }

    /**
     * A tap and the countdown completing can both reach here. Cancelling first and clearing the
     * listener before running it makes sure the callback runs at most once.
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
     */
    private fun closeDialog() {
        MethodTracer.i(6255)
        cancelCountDown()
        val listener = onCloseListener
        onCloseListener = null
        listener?.invoke()
        dismissAllowingStateLoss()
        MethodTracer.o(6255)
    }

    /**
     * The timer is cancelled before the binding is cleared, so no later tick can write to the
     * released views. The SVGA ring animation is also stopped.
     */
    override fun onDestroyView() {
        MethodTracer.i(6258)
        cancelCountDown()
        binding?.winLightRingView?.interruptAnim()
        binding = null
        super.onDestroyView()
        MethodTracer.o(6258)
    }

    companion object {
        private const val ARG_SELF_PLAYER = "key_self_player"
        private const val ARG_TARGET_PLAYER = "key_target_player"
        private const val ARG_COUNTDOWN_SECONDS = "key_count_down_seconds"
        private const val DEFAULT_COUNTDOWN_SECONDS = 5L
        /**
         * Values compared against LiveCrossRoomPKPlayerInfo.matchResult.
         */
        private const val WIN_STATUS = 1
        private const val LOSE_STATUS = 2
        private const val DRAW_STATUS = 3
        private const val KEY_LIVE_CROSS_PK_WIN_LIGHT_RING = "key_live_cross_pk_win_light_ring"

        /**
         * Null or empty JSON returns null without calling Gson. The safe cast turns a result of
         * any other type into null as well.
         */
        private fun parsePlayer(json: String?): LiveCrossRoomPKPlayerInfo? {
            MethodTracer.i(6220)
            if (json.isNullOrEmpty()) {
                MethodTracer.o(6220)
                return null
            }
            val str = LtGsonUtil.fromJson(json, LiveCrossRoomPKPlayerInfo::class.java) as? LiveCrossRoomPKPlayerInfo
            MethodTracer.o(6220)
            return str
        }

        /**
         * A null player writes no key at all, so on reading, getString returns null and
         * parsePlayer returns null.
         */
        private fun Bundle.putPlayerJson(
            key: String,
            playerInfo: LiveCrossRoomPKPlayerInfo?
        ) {
            MethodTracer.i(6219)
            if (playerInfo == null) {
                MethodTracer.o(6219)
                return
            }
            putString(key, LtGsonUtil.toJson3(playerInfo))
            MethodTracer.o(6219)
        }

        /**
         * The countdown value is stored directly, and the callback is set on the instance before
         * show. A countDownSeconds of zero or less turns off auto-close, leaving only the close
         * button, because taps outside do not cancel the dialog.
         */
        fun show(
            fragmentManager: FragmentManager,
            selfPlayer: LiveCrossRoomPKPlayerInfo?,
            targetPlayer: LiveCrossRoomPKPlayerInfo?,
            countDownSeconds: Long = DEFAULT_COUNTDOWN_SECONDS,
            onClose: (() -> Unit)? = null
        ) {
            MethodTracer.i(6217)
            LiveCrossRoomPKSettledDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_COUNTDOWN_SECONDS, countDownSeconds)
                    putPlayerJson(ARG_SELF_PLAYER, selfPlayer)
                    putPlayerJson(ARG_TARGET_PLAYER, targetPlayer)
                }
                onCloseListener = onClose
            }.show(fragmentManager, "LiveCrossRoomPKSettledDialogFragment")
            MethodTracer.o(6217)
        }
    }

    /**
     * Holds the drawable and string resource ids for one result. resultIcon is nullable so that a
     * result can hide the badge.
     */
    private data class SettledResultRes(
        val bg: Int,
        val icon: Int,
        val title: Int,
        val desc: Int,
        val button: Int,
        val resultIcon: Int? = null
    )
}
