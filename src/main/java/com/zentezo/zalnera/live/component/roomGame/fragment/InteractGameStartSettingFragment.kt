/*
 * Shows a bottom-sheet dialog where the host of a live room picks a game host, the participants, a
 * word mode, a description time and a punishment time, and then asks to start an interactive game.
 * The show helper passes the room, game type and play-way ids as arguments, and onCreateView reads
 * them before any view is set up. initViews binds the views, asks the view model for the panel
 * config and builds both avatar lists from the occupied seats. Each click handler validates
 * against that config before startGame sends a RequestStartPlayWay. The config arrives in a
 * callback that fills panelSetting, the avatar lists, the seek-bar ranges and the spy-count table,
 * and later clicks read that shared state.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.adapter.InteractGameStartSettingAvatar
import com.zentezo.zalnera.live.component.roomGame.adapter.InteractGameStartSettingAvatarAdapter
import com.zentezo.zalnera.live.component.roomGame.widget.KBubbleSeekBar
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.common.utils.LiveToast
import com.zentezo.zalnera.live.service.common.utils.showAllowingStateLoss
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.InteractGameStartSettingViewModel
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dordalio.protocol.interact.model.PanelSetting
import com.dordalio.protocol.interact.request.RequestStartPlayWay
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt

/**
 * Host selection and participant selection live in two adapters over the same seat order, so an
 * index means the same user in both lists.
 */
class InteractGameStartSettingFragment : BottomSheetDialogFragment() {

    private lateinit var mRoot: View
    private lateinit var closeView: View
    private lateinit var mZhuChiTv: View
    private lateinit var canYuTv: View
    private lateinit var mZhuChiAbout: View
    private lateinit var canYuAbout: View
    private lateinit var mZhuChiList: RecyclerView
    private lateinit var mCanYuList: RecyclerView
    private lateinit var mRandomMode: View
    private lateinit var mCustomMode: View
    private lateinit var mRandomModeTv: TextView
    private lateinit var customModeTv: TextView
    private lateinit var mRandomModeCheck: View
    private lateinit var mCustomModeCheck: View
    private lateinit var mDescTimeTv: TextView
    private lateinit var mPunishTimeTv: TextView
    private lateinit var mDescTimeSeek: KBubbleSeekBar
    private lateinit var mPunishTimeSeek: KBubbleSeekBar
    private lateinit var mZhuChiPopup: View
    private lateinit var mCanYuPopup: View
    private lateinit var mZhuChiPopupArrow: View
    private lateinit var mCanYuPopupArrow: View
    private lateinit var mZhuChiPopupTv: TextView
    private lateinit var mCanYuPopupTv: TextView
    private lateinit var mStartGameBtn: View
    /**
     * Stays null until the config callback in requestData runs. validateStart refuses to start
     * while it is null, and the ban checks in the click handlers treat null as "nobody banned".
     */
    private var panelSetting: PanelSetting? = null

    /**
     * setStyle has to run here, before onCreateDialog builds the dialog, or the theme would not be
     * applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(3403)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        MethodTracer.o(3403)
    }

    /**
     * The base class builds a BottomSheetDialog, which the show listener later casts to.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MethodTracer.i(3402)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        // The sheet is expanded only once the dialog is showing, because its design_bottom_sheet
        // container does not exist before then.
        dialog.setOnShowListener { di ->
            expandBottomSheet(di)
        }
        MethodTracer.o(3402)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MethodTracer.i(3404)
        mRoot = inflater.inflate(R.layout.dialog_interact_game_start_setting, container, false)
        // The arguments must be read before initViews, because the theme, the adapters and the
        // config request all use gameType, liveId and playWayId.
        readArguments()
        initViews()
        MethodTracer.o(3404)
        return mRoot
    }

    /**
     * 应用数字炸弹主题
     */
    private fun applyNumberBombTheme() {
        MethodTracer.i(3409)
        // Only game type 3 gets the alternate theme; every other type keeps the backgrounds and
        // colours from the layout.
        if (gameType == 3L) {
            // 根视图背景
            mRoot.setBackgroundResource(R.drawable.interact_game_start_setting_bg_numberbomb)

            // 区域背景
            mRoot.findViewById<View>(R.id.area_people).setBackgroundResource(R.drawable.interact_game_start_setting_block_bg_numberbomb)
            mRoot.findViewById<View>(R.id.area_mode).setBackgroundResource(R.drawable.interact_game_start_setting_block_bg_numberbomb)
            mRoot.findViewById<View>(R.id.area_desc_time).setBackgroundResource(R.drawable.interact_game_start_setting_block_bg_numberbomb)
            mRoot.findViewById<View>(R.id.area_punish_time).setBackgroundResource(R.drawable.interact_game_start_setting_block_bg_numberbomb)

            // 开始游戏按钮
            mStartGameBtn.setBackgroundResource(R.drawable.interact_game_start_btn_bg_numberbomb)

            // 模式按钮
            mRandomMode.setBackgroundResource(R.drawable.interact_game_mode_btn_bg_numberbomb)
            mCustomMode.setBackgroundResource(R.drawable.interact_game_mode_btn_bg_numberbomb)
            // For this game type, the label of the random mode button is also replaced, not just
            // restyled.
            mRandomModeTv.text = "随机数字"

            //SeekBar颜色
            mDescTimeSeek.setColors(intArrayOf(Color.parseColor("#5FAFFA"), Color.parseColor("#FFEDAF")))
            mPunishTimeSeek.setColors(intArrayOf(Color.parseColor("#5FAFFA"), Color.parseColor("#FFEDAF")))

            //Checked
            mRandomModeCheck.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFEDAF))
            mCustomModeCheck.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_FFEDAF))

            // 弹窗
            mZhuChiPopupTv.setBackgroundResource(R.drawable.interact_game_setting_popup_bg_numberbomb)
            mCanYuPopupTv.setBackgroundResource(R.drawable.interact_game_setting_popup_bg_numberbomb)
            mZhuChiPopupArrow.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_1B3AA8))
            mCanYuPopupArrow.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_1B3AA8))

            //滑行点颜色
            val thumbColor = Color.parseColor("#4570EA")
            // The thumb colour is set through the seek bar's config builder and takes effect only
            // when apply() is called.
            mDescTimeSeek.configBuilder.thumbColor(thumbColor).apply()
            mPunishTimeSeek.configBuilder.thumbColor(thumbColor).apply()
        }
        MethodTracer.o(3409)
    }

    /**
     * All views are bound first, because the later steps and the config callback touch them.
     */
    private fun initViews() {
        MethodTracer.i(3406)
        closeView = mRoot.findViewById(R.id.close)
        mZhuChiTv = mRoot.findViewById(R.id.tv_zhuchi)
        canYuTv = mRoot.findViewById(R.id.tv_canyu)
        mZhuChiAbout = mRoot.findViewById(R.id.iv_zhuchi_about)
        mZhuChiAbout.setOnClickListener { v -> onZhuChiAboutClick(v) }
        canYuAbout = mRoot.findViewById(R.id.iv_canyu_about)
        canYuAbout.setOnClickListener { v -> onCanYuAboutClick(v) }
        mZhuChiList = mRoot.findViewById(R.id.rv_zhuchi)
        mCanYuList = mRoot.findViewById(R.id.rv_canyu)
        mRandomMode = mRoot.findViewById(R.id.game_mode_random_word)
        mRandomMode.setOnClickListener { v -> onRandomModeClick(v) }
        mCustomMode = mRoot.findViewById(R.id.game_mode_custom_word)
        mCustomMode.setOnClickListener { v -> onCustomModeClick(v) }
        mRandomModeTv = mRoot.findViewById(R.id.game_mode_random_word_tv)
        customModeTv = mRoot.findViewById(R.id.game_mode_custom_word_tv)
        mRandomModeCheck = mRoot.findViewById(R.id.game_mode_random_word_check)
        mCustomModeCheck = mRoot.findViewById(R.id.game_mode_custom_word_check)
        mDescTimeTv = mRoot.findViewById(R.id.desc_time_value)
        mPunishTimeTv = mRoot.findViewById(R.id.punish_time_value)
        mDescTimeSeek = mRoot.findViewById(R.id.desc_time_seekbar)
        mPunishTimeSeek = mRoot.findViewById(R.id.punish_time_seekbar)
        mStartGameBtn = mRoot.findViewById(R.id.interact_game_start_btn)
        mStartGameBtn.setOnClickListener { v -> onStartGameClick(v) }
        mRoot.findViewById<View>(R.id.close).setOnClickListener { v -> onCloseClick(v) }
        mZhuChiPopup = mRoot.findViewById(R.id.zhuchi_about_popup)
        mCanYuPopup = mRoot.findViewById(R.id.canyu_about_popup)
        mZhuChiPopupArrow = mRoot.findViewById(R.id.zhuchi_about_popup_arrow)
        mCanYuPopupArrow = mRoot.findViewById(R.id.canyu_about_popup_arrow)
        mZhuChiPopupTv = mRoot.findViewById(R.id.zhuchi_about_popup_tv)
        mCanYuPopupTv = mRoot.findViewById(R.id.canyu_about_popup_tv)

        // The config is requested before the seek bars get their listeners and starting value.
        // Whether the callback runs before or after those steps depends on the view model.
        requestData()

        applyNumberBombTheme()

        initRecyclerViews()

        initSeekBars()

        // The sheet opens in random mode. fromInit leaves the adapter selection and the host popup
        // alone.
        setModeSelected(true, true)
        MethodTracer.o(3406)
    }

    private fun onStartGameClick(v: View) {
        MethodTracer.i(3425)
        // Each click handler starts a click trace on the view, runs its action, and then reports
        // the trace.
        CobraClickReport.startTrace(v)
        startGame()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(3425)
    }

    private fun onCloseClick(v: View) {
        MethodTracer.i(3426)
        CobraClickReport.startTrace(v)
        dismissAllowingStateLoss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(3426)
    }

    private fun onZhuChiAboutClick(v: View) {
        MethodTracer.i(3421)
        CobraClickReport.startTrace(v)
        showPopup(mZhuChiPopup)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(3421)
    }

    private fun onCanYuAboutClick(v: View) {
        MethodTracer.i(3422)
        CobraClickReport.startTrace(v)
        showCanYuAboutPopup()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(3422)
    }

    private fun onRandomModeClick(v: View) {
        MethodTracer.i(3423)
        CobraClickReport.startTrace(v)
        setModeSelected(true)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(3423)
    }

    private fun onCustomModeClick(v: View) {
        MethodTracer.i(3424)
        CobraClickReport.startTrace(v)
        setModeSelected(false)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(3424)
    }

    /**
     * Maps a participant count to the number of spies for that count. It is filled from the JSON
     * in the panel config and read by the participant info popup.
     */
    private val total2SpyPlayerCounts = mutableMapOf<Int, Int>()

    private fun showCanYuAboutPopup() {
        MethodTracer.i(3407)
        val count = canYuAdapter.checkedAvatars.size
        // The number-bomb game (type 3) and any count below the minimum both show the
        // minimum-players text. For example, with 2 checked and a minimum of 3, the popup reads
        // the minimum of 3.
        if (count < minPlayerCount || gameType == 3L) {
            mCanYuPopupTv.text = "游戏最少参与人数为${minPlayerCount}人"
        } else {
            if (total2SpyPlayerCounts.containsKey(count)) {
                mCanYuPopupTv.text = "游戏参与人数${count}人，卧底人数${total2SpyPlayerCounts[count]}人"
            } else {
                // When the count is missing from the table, only an error is logged, and the popup
                // still opens with whatever text it already had.
                com.dorvinia.cylavik.lzlogan.Logz.tag(TAG).e("onClickCanyuAbout, $count not found in keys of total2SpyPlayerCountMap")
            }
        }

        // The popup is shown in every branch, including the one where the text was not updated.
        showPopup(mCanYuPopup)
        MethodTracer.o(3407)
    }

    private fun expandBottomSheet(di: DialogInterface) {
        MethodTracer.i(3420)
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        val frame = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        frame?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Forcing STATE_EXPANDED opens the sheet at full height instead of stopping at its
            // peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        MethodTracer.o(3420)
    }

    /**
     * Nothing is sent unless validateStart passes. All the values come from the current UI state.
     */
    private fun startGame() {
        MethodTracer.i(3418)
        if (!validateStart()) {
            MethodTracer.o(3418)
            return
        }
        // The request holds, in order: the room id, the host's user id (null when no host is
        // selected), the checked participants' ids, the play-way id, the description time as
        // shown, mode 1 for random or 2 for custom, and the punishment minutes converted to
        // seconds. For example, a punishment label of 5 is sent as 300.
        viewModel.startPlayWay(
            RequestStartPlayWay(
                liveId,
                zhuChiAdapter.firstSelectedAvatar?.userId,
                canYuAdapter.checkedAvatars.map { it.userId },
                playWayId,
                mDescTimeTv.text.toString().toInt(),
                if (mRandomMode.isSelected) 1 else 2,
                mPunishTimeTv.text.toString().toInt() * 60
            ), gameType.toInt(), playWayGameId
        ) {
            // The sheet closes only when the view model invokes this callback, not right after the
            // call.
            dismissAllowingStateLoss()
        }

        MethodTracer.o(3418)
    }

    /**
     * The checks run in order: banned users get a toast, tapping the current host gets a toast
     * (custom mode must always keep one host), and disabled avatars are ignored silently.
     */
    private fun onZhuChiListItemClick(position: Int, avatar: InteractGameStartSettingAvatar) {
        MethodTracer.i(3416)
        // 被封禁的用户不允许操作
        if (panelSetting?.banUserIdList?.contains(avatar.userId) == true) {
            LiveToast.showToast("该用户违规，无法参与该玩法")
            MethodTracer.o(3416)
            return
        }

        // 已是当前主持人时不允许取消
        if (zhuChiAdapter.selectedPosition == position) {
            LiveToast.showToast("该模式下必须选中一位主持人，请点击其他头像进行主持人变更")
            MethodTracer.o(3416)
            return
        }
        if (avatar.disable){
            MethodTracer.o(3416)
            return
        }
        // The participant adapter receives the same index, and loadAvatars uses that index on the
        // participant list to mark the host's entry there as disabled.
        zhuChiAdapter.setPositionActive(position)
        canYuAdapter.selectPosition(position)
        MethodTracer.o(3416)
    }

    /**
     * A banned user shows a toast, a disabled avatar is ignored, and any other tap flips that
     * participant's checked state.
     */
    private fun onCanYuListItemClick(position: Int, avatar: InteractGameStartSettingAvatar) {
        MethodTracer.i(3417)
        // 被封禁的用户不允许操作
        if (panelSetting?.banUserIdList?.contains(avatar.userId) == true) {
            LiveToast.showToast("该用户违规，无法参与该玩法")
            MethodTracer.o(3417)
            return
        }
        // 如果要设置为该主持人，不允许操作
        if (avatar.disable){
            MethodTracer.o(3417)
            return
        }
        canYuAdapter.toggleItem(position)
        MethodTracer.o(3417)
    }

    /**
     * If there are no arguments, every id stays at -1 and minPlayerCount keeps its default of 4.
     */
    private fun readArguments() {
        MethodTracer.i(3405)
        arguments?.let {
            liveId = it.getLong("liveId")
            gameType = it.getLong("game_type")
            playWayId = it.getLong("play_way_id")
            playWayGameId = it.getLong("play_way_game_id")
            // Game type 2 needs 4 players and every other type needs 3, so number2Hanzi always has
            // an entry for the minimum.
            minPlayerCount = if (gameType == 2L) 4 else 3
        }
        MethodTracer.o(3405)
    }

    private fun loadAvatars() {
        MethodTracer.i(3415)
        // Only seats of type LiveFunSeat count. A seat's user comes from the seat itself, or
        // otherwise from the user cache, and seats with neither are dropped by mapNotNull.
        val activeSeats = FunModeManager.getActiveSeats(liveId).filterIsInstance<LiveFunSeat>()
        val users = activeSeats.mapNotNull { seat ->
            seat.liveUser ?: LiveUserCache.getInstance().getUser(seat.userId)
        }

        // Every avatar starts unselected. Both lists below are built from this one list, so their
        // indexes line up.
        val avatars = users.map { user ->
            InteractGameStartSettingAvatar(user.id, user.portrait, false)
        }

        // Each list gets its own copies, so setting selected or disable for one list does not
        // change the other. The host list marks only the entry at the host adapter's current
        // selectedPosition.
        zhuChiAdapter.setData(avatars.map { 
            it.copy()
        }.mapIndexed { index, avatar ->
            avatar.selected = index == zhuChiAdapter.selectedPosition
            avatar
        })

        // Every participant is checked by default unless the config lists them as banned. For
        // example, with seats A, B and C and B banned, A and C start checked.
        canYuAdapter.setData(avatars.map { it.copy() }.mapIndexed { index, avatar ->
            avatar.selected = panelSetting?.banUserIdList?.contains(avatar.userId) != true
            // The entry at the participant adapter's selectedPosition, which host clicks keep
            // equal to the host index, is disabled so the host cannot also be toggled as a
            // participant.
            avatar.disable = index == canYuAdapter.selectedPosition
            avatar
        })
        MethodTracer.o(3415)
    }

    /**
     * The popup hides itself after 3000 ms. Each call posts its own hide.
     */
    private fun showPopup(view: View) {
        MethodTracer.i(3408)
        view.setVisible()
        view.postDelayed({ hidePopupDelayed(view) }, 3000)
        MethodTracer.o(3408)
    }

    private fun hidePopupDelayed(view: View) {
        MethodTracer.i(3427)
        view.setGone()
        MethodTracer.o(3427)
    }

    /**
     * Random mode hides the host row. When the user switches into it, the host choice and the
     * matching disabled participant are cleared. Custom mode only shows the host row again and
     * does not pick a host, so validateStart will ask for one.
     */
    private fun setModeSelected(isRandomMode: Boolean, fromInit: Boolean = false) {
        MethodTracer.i(3411)
        if (isRandomMode) {
            mRandomMode.isSelected = true
            mCustomMode.isSelected = false
            mRandomModeCheck.setVisible()
            mCustomModeCheck.setGone()
            mZhuChiList.setGone()
            mZhuChiTv.setGone()
            mZhuChiAbout.setGone()
            if (!fromInit) {
                zhuChiAdapter.setPositionActive(-1)
                canYuAdapter.selectPosition(-1)
                mZhuChiPopup.setGone()
            }
        } else {
            mRandomMode.isSelected = false
            mCustomMode.isSelected = true
            mRandomModeCheck.setGone()
            mCustomModeCheck.setVisible()
            mZhuChiList.setVisible()
            mZhuChiTv.setVisible()
            mZhuChiAbout.setVisible()
        }
        MethodTracer.o(3411)
    }

    /**
     * Both adapters are created when the fragment is constructed, before onCreateView, so the
     * config callback and the click handlers can always reach them.
     */
    private val zhuChiAdapter = InteractGameStartSettingAvatarAdapter(::onZhuChiListItemClick)

    private val canYuAdapter = InteractGameStartSettingAvatarAdapter(::onCanYuListItemClick)

    /**
     * Both lists scroll horizontally and are told the game type before their data arrives.
     */
    private fun initRecyclerViews() {
        MethodTracer.i(3414)
        // Main host avatar adapter
        zhuChiAdapter.setGameType(gameType)
        mZhuChiList.adapter = zhuChiAdapter
        mZhuChiList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mZhuChiList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                MethodTracer.i(3387)
                val position = parent.getChildAdapterPosition(view)
                // Every item except the first gets a 10dp gap on its left. For example, at density
                // 2.75 that is 27.5, which rounds to 28 px.
                if (position > 0) {
                    outRect.left = (10 * context!!.resources.displayMetrics.density).roundToInt()
                }
                MethodTracer.o(3387)
            }
        })

        // Attendees avatar adapter
        canYuAdapter.setGameType(gameType)
        mCanYuList.adapter = canYuAdapter
        mCanYuList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mCanYuList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                MethodTracer.i(3388)
                val position = parent.getChildAdapterPosition(view)
                if (position > 0) {
                    outRect.left = (10 * context!!.resources.displayMetrics.density).roundToInt()
                }
                MethodTracer.o(3388)
            }
        })
        MethodTracer.o(3414)
    }

    /**
     * The listeners copy each progress value into the label next to its seek bar. startGame later
     * parses those labels back into integers.
     */
    private fun initSeekBars() {
        MethodTracer.i(3413)
        // Desc time seekbar
        mDescTimeSeek.setOnProgressChangedListener(object : KBubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: KBubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                MethodTracer.i(3389)
                mDescTimeTv.text = progress.toString()
                MethodTracer.o(3389)
            }
        })
        // Both seek bars start at 20 until the config callback applies its own range and progress.
        mDescTimeSeek.setProgress(20)

        // Punish time seekbar
        mPunishTimeSeek.setOnProgressChangedListener(object : KBubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: KBubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                MethodTracer.i(3390)
                mPunishTimeTv.text = progress.toString()
                MethodTracer.o(3390)
            }
        })
        mPunishTimeSeek.setProgress(20)
        MethodTracer.o(3413)
    }

    /**
     * The checks run in a fixed order, so only the first failure is shown. For example, in custom
     * mode with no host and 2 of 3 required participants, the user sees the too-few-participants
     * message, not the missing-host one.
     */
    private fun validateStart(): Boolean {
        MethodTracer.i(3419)
        if (panelSetting == null) {
            LiveToast.showToast("未拉到配置")
            MethodTracer.o(3419)
            return false
        }

        val canyuCount = canYuAdapter.checkedAvatars.size
        val hasHost = zhuChiAdapter.firstSelectedAvatar != null
        // The combined host-and-participants message applies only in custom mode. In random mode
        // an empty selection falls through to the participants-only message.
        if (canyuCount == 0 && !hasHost && mCustomMode.isSelected) {
            LiveToast.showToast("请选择游戏主持人和参与人")
            MethodTracer.o(3419)
            return false
        }

        if (canyuCount == 0) {
            LiveToast.showToast("请选择游戏参与人")
            MethodTracer.o(3419)
            return false
        }

        // Too few participants is reported in both modes, with or without a host.
        if (canyuCount < minPlayerCount) {
            LiveToast.showToast("该游戏最少需要${number2Hanzi[minPlayerCount]}位用户参与")
            MethodTracer.o(3419)
            return false
        }

        // A host is required only in custom mode. In random mode the host id is sent as null.
        if (!hasHost && mCustomMode.isSelected) {
            LiveToast.showToast("请选择游戏主持人")
            MethodTracer.o(3419)
            return false
        }

        MethodTracer.o(3419)
        return true
    }

    /**
     * The view model is scoped to this fragment and is created on first use, which is the config
     * request in initViews.
     */
    private val viewModel: InteractGameStartSettingViewModel by lazy {
        MethodTracer.i(3399)
        val vm = ViewModelProvider(this).get(InteractGameStartSettingViewModel::class.java)
        MethodTracer.o(3399)
        vm
    }

    /**
     * These hold -1 until readArguments overwrites them from the arguments bundle.
     */
    private var liveId = -1L
    private var gameType = -1L
    private var playWayGameId = -1L
    private var playWayId = -1L
    /**
     * Kept at 4 only when the fragment has no arguments, because readArguments always sets 3 or 4
     * otherwise.
     */
    private var minPlayerCount = 4

    /**
     * Everything that depends on the config happens inside the callback: the avatar lists, the
     * seek-bar ranges, the host rule text and the spy table.
     */
    private fun requestData() {
        MethodTracer.i(3410)
        viewModel.getSetting(liveId, playWayId) {
            panelSetting = it
            com.dorvinia.cylavik.lzlogan.Logz.tag(TAG).d(panelSetting)
            loadAvatars()

            // The description seek bar uses the configured values directly. Punishment values are
            // divided by 60, and a default below the minimum is raised to it. For example, min 60,
            // max 600 and default 30 give a 1 to 10 range that starts at 1.
            mDescTimeSeek.configBuilder
                .minValue(it.counterIntervalMin!!.toFloat())
                .maxValue(it.counterIntervalMax!!.toFloat())
                .progress(it.counterInterval!!.toFloat())
                .apply()
            // 惩罚时间以分钟展示，配置为秒
            mPunishTimeSeek.configBuilder
                .minValue(it.punishIntervalMin!! / 60f)
                .maxValue(it.punishIntervalMax!! / 60f)
                .progress(maxOf(it.punishInterval!!, it.punishIntervalMin!!) / 60f)
                .apply()
            mZhuChiPopupTv.text = it.anchorRuleText

            val gson = Gson()
            // Gson turns the JSON object's keys into Int keys for the lookup by participant count.
            val map = gson.fromJson<Map<Int, Int>>(
                it.total2SpyPlayerCountMap,
                object : TypeToken<Map<Int?, Int?>?>() {}.type
            )
            // Entries are added on top of any already present. The table is not cleared first.
            if (map != null) {
                total2SpyPlayerCounts.putAll(map)
            }
        }
        MethodTracer.o(3410)
    }

    companion object {

        private const val TAG = "InteractGameStartSettingFragment"


        /**
         * Builds the fragment with its four ids in the arguments bundle, shows it even while the
         * fragment manager's state is saved, and returns it.
         */
        fun show(fragmentManager: FragmentManager, liveId: Long, gameType: Long, playWayId: Long, playWayGameId: Long): DialogFragment? {
            MethodTracer.i(3386)
            // An empty seat list is only logged. The dialog still opens, with empty avatar lists.
            if (FunModeManager.getActiveSeats(liveId).filterIsInstance<LiveFunSeat>().isEmpty()) {
                Logz.tag(TAG).e("麦位上没人")
            }
            val dialog = InteractGameStartSettingFragment()
            val args = Bundle()
            args.apply {
                putLong("liveId", liveId)
                putLong("game_type", gameType)
                putLong("play_way_id", playWayId)
                putLong("play_way_game_id", playWayGameId)
            }
            dialog.arguments = args
            dialog.showAllowingStateLoss(fragmentManager, TAG)
            MethodTracer.o(3386)
            return dialog
        }

        /**
         * Holds the Chinese numerals for the two possible minimum counts, used in the
         * too-few-participants toast.
         */
        val number2Hanzi = mapOf(
            3 to "三",
            4 to "四"
        )
    }
}
