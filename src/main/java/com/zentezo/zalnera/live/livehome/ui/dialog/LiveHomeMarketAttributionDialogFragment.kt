/*
 * Shows a centered dialog with a promoted room's name and image, plays effects, and counts down
 * six seconds before opening the room's stored action. Arguments packed by newInstance are read
 * lazily into fields. initView parses the action, fills the views, starts the animations and the
 * Rx countdown, and reports exposure. The countdown finishing or a tap on the jump container goes
 * through completeAndDismiss, while the close icon has its own path. Both paths cancel the
 * countdown, set the market attribution flag in the data store and report completion with
 * different codes.
 */
package com.zentezo.zalnera.live.livehome.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeBuriedPointServiceProvider
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeMarketAttributionViewModel
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.ext.click
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeDialogMarketChannelOptimizationFragmentBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 商业渠道归因弹窗
 *
 * 显示推广主播信息，倒计时结束后进入直播间
 * 取消： 标记已读，并 上报取消按钮点击
 *
 */
class LiveHomeMarketAttributionDialogFragment : BaseDialogFragment() {

    /**
     * ViewModel scoped to this fragment; it is created on first use, which is in the close handler
     * or completeAndDismiss.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LiveHomeMarketAttributionViewModel::class.java)
    }

    /**
     * Reads the action once from arguments; a missing bundle or key yields "", and getString with
     * a default also returns "" when newInstance stored a null action.
     */
    private val enterActionLazy = lazy {
        arguments?.getString(KEY_ENTER_LIVE_ACTION, "") ?: ""
    }
    private val enterAction by enterActionLazy

    private val roomNameLazy = lazy {
        arguments?.getString(KEY_ROOM_NAME, "") ?: ""
    }
    private val roomName by roomNameLazy

    private val roomImageUrlLazy = lazy {
        arguments?.getString(KEY_ROOM_IMAGE, "") ?: ""
    }
    private val roomImageUrl by roomImageUrlLazy

    /**
     * A missing value gives 0L, which is the same value newInstance stores for a null id.
     */
    private val roomNjIdLazy = lazy {
        arguments?.getLong(KEY_ROOM_NJID, 0L) ?: 0L
    }
    private val roomNjId by roomNjIdLazy
    /**
     * Set in initBinding; every view access below uses safe calls, so view work is skipped while
     * this is null.
     */
    private var binding: LiveHomeDialogMarketChannelOptimizationFragmentBinding? =
        null
    /**
     * Held so the close path, completeAndDismiss and onDestroyView can dispose the countdown.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Parsed from enterAction in initView; it stays null when the string is not valid JSON, and
     * every report then sends "" as the id.
     */
    private var marketAction: Action? = null

    companion object {
        private const val TAG = "market_channel_opt_dialog"
        private const val KEY_ENTER_LIVE_ACTION = "key_enter_live_action"
        private const val KEY_ROOM_NAME = "key_room_name"
        private const val KEY_ROOM_IMAGE = "key_room_image"
        private const val KEY_ROOM_NJID = "key_room_njId"
        /**
         * The fragment reads these arguments back only through the lazy fields, so they must be
         * set before any of those fields is first read.
         */
        fun newInstance(
            action: String?,
            roomName: String?,
            roomImage: String?,
            roomNjId: Long?,
        ): LiveHomeMarketAttributionDialogFragment {
            val dialog = LiveHomeMarketAttributionDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_ENTER_LIVE_ACTION, action)
            bundle.putString(KEY_ROOM_NAME, roomName)
            bundle.putString(KEY_ROOM_IMAGE, roomImage)
            bundle.putLong(KEY_ROOM_NJID, roomNjId ?: 0L)
            dialog.arguments = bundle
            return dialog
        }

        fun show(
            fragmentManager: FragmentManager,
            action: String?,
            roomName: String?,
            roomImage: String?,
            roomNjId: Long?,
        ) {
            newInstance(
                action,
                roomName,
                roomImage,
                roomNjId
            ).show(fragmentManager, TAG)
        }
    }

    /**
     * Touches outside the dialog don't dismiss it, so the user leaves through the close icon, the
     * jump container or the countdown.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isDialogCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * getDefaultDialogHeight() is the base class's own value and is not overridden here.
     */
    override fun dialogHeight(): Int = getDefaultDialogHeight()

    override fun getLayoutId(): Int {
        return R.layout.live_home_dialog_market_channel_optimization_fragment
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initBinding(view: View) {
        super.initBinding(view)
        binding = LiveHomeDialogMarketChannelOptimizationFragmentBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
    }

    override fun initListener() {
        super.initListener()
        // Close path: the timer is cancelled first so its completion cannot later open the room
        // after the user closed the dialog; completion is then reported with code 2.
        binding?.closeIcon?.click {
            //点击关闭时触发，需要将用户的行为记录下来
            cancelCountDown()
            LiveHomeBuriedPointServiceProvider.get().marketAttribution.reportCloseButtonClick(marketAction?.id?.toString() ?: "")
            CommonDataStoreServiceProvider.setMarketAttribution(true)
            viewModel.reportOptComplete(2, roomNjId)
            dismissAllowingStateLoss()
        }
        // The click is reported before completeAndDismiss, so it is still reported even when that
        // method returns early because the fragment is no longer added.
        binding?.guideJumpContainer?.click {
            LiveHomeBuriedPointServiceProvider.get().marketAttribution.reportEnterRoomClick(marketAction?.id?.toString() ?: "")
            completeAndDismiss()
        }
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        try {
            // A parse failure is swallowed, leaving marketAction null.
            marketAction = Action.parseJson(JSONObject(enterAction), "")
        } catch (t: Throwable) {
        }
        binding?.apply {
            this.roomNameText.apply {
                text = roomName
                IconFontUtil.applyAlipuhuitiFont(this)
            }
        }
        val imageView = binding?.ivMarketChannelAvatar
        if (imageView != null && roomImageUrl != null) {
            GlideUtils.loadWithDefault(imageView.context, roomImageUrl, imageView)
        }
        // Animations and the timer start after the views are filled, and exposure is reported
        // last, once marketAction has been parsed.
        showAnimation()
        startTimeDown(6)
        LiveHomeBuriedPointServiceProvider.get().marketAttribution.reportPopupExposure(marketAction?.id?.toString() ?: "")
    }

    private fun showAnimation() {
        binding?.svgaPlayer?.let {
            it.loadLivePlayingWaveEffect()
        }
        binding?.walrusAnimViewTimeDown?.apply {
            mPagOptimize = true
            showEffect(CommonEffectInfo("assets://pag/live_home_market_channel_time_down.pag", 5))
        }
        // The second effect comes from a resource looked up by key; when no file is returned,
        // walrusView gets no effect.
        PPResxManager.queryResource("key_market_attribution_random_avatar") { file ->
            if (file == null) {
                return@queryResource
            }
            binding?.walrusView?.apply {
                mPagOptimize = true
                showEffectWithResource(CommonEffectInfo(type = 5), File(file.path))
            }
        }
    }

    /**
     * Example for 6: the text first shows 6, then the ticks 1 to 6 show 5, 4, 3, 2, 1 and 0, and
     * completion then enters the room about six seconds after start.
     */
    private fun startTimeDown(timeDuration: Long) {
        binding?.goToLiveText?.text = PPResUtil.getString4(R.string.live_home_market_channel_enter_room_now, timeDuration)
        // intervalRange emits the values 1 through timeDuration one second apart after a
        // one-second delay; updates are moved to the main thread because they change views.
        countDownDisposable = Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { time ->
                binding?.goToLiveText?.text = PPResUtil.getString4(R.string.live_home_market_channel_enter_room_now, timeDuration - time)
            }
            .doOnComplete {
                // Reaching the end of the countdown enters the room without any user action.
                completeAndDismiss()
            }.subscribe()
    }

    /**
     * Called from onDestroyView so the three effects stop together with the view.
     */
    private fun stopAnimations() {
        binding?.svgaPlayer?.interruptAnim()
        binding?.walrusAnimViewTimeDown?.interruptAnim()
        binding?.walrusView?.interruptAnim()
    }


    /**
     * 完成并关闭
     */
    private fun completeAndDismiss() {
        // Skips everything once the fragment is detached, for example on a late timer completion;
        // a null context skips it too.
        if (isAdded.not()) return
        context?.let {
            LiveHomeLogServiceProvider.get().liveHomeMarketAttribution.ir(
                "showPopup",
                "归因进房 type=2"
            )
            // Disposing here keeps the timer from calling this method a second time after a
            // jump-container click.
            cancelCountDown()
            CommonDataStoreServiceProvider.setMarketAttribution(true)
            // Code 1 marks entering the room, against code 2 on the close path.
            viewModel.reportOptComplete(1, roomNjId)
            ActionJumpUtils.openActionWithParams(it, enterAction, null)
            // 拉起直播间，恢复入口来源为默认
            LiveHomeExposureUtil.updateSourceDefault("", "channel_slow_window")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Can be called repeatedly or before the countdown exists; a null or already disposed
     * subscription is left alone.
     */
    private fun cancelCountDown() {
        countDownDisposable?.apply {
            if (isDisposed.not()) {
                dispose()
            }
        }
    }

    /**
     * Animations and the timer are stopped before super tears down the view, so no tick or effect
     * keeps running on a destroyed view.
     */
    override fun onDestroyView() {
        stopAnimations()
        cancelCountDown()
        super.onDestroyView()
    }

}
