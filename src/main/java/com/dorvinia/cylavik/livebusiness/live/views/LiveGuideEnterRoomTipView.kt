/*
 * Shows a prompt inviting the user into a live room, filled from the LiveGuideEnterRoomPush held
 * in mItemTip. Calling c starts a countdown label and, for push items, styles the view by gender,
 * binds the click handlers, loads the portrait, fills the names and records a show event. binding
 * is assigned in b, so b must run before c or any click handler. The countdown's Disposable lives
 * in timerDisposable and is disposed on the cancel click and on detach.
 */
package com.dorvinia.cylavik.livebusiness.live.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.zalnera.base.ext.onClick
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveGudieEnterRoomTipViewBinding
import com.dorvinia.cylavik.livebusiness.live.cobub.LiveGuideEnterRoomCobuber
import com.zentezo.zalnera.live.service.common.bean.LiveGuideEnterRoomPush
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 进房引导浮层
 */
class LiveGuideEnterRoomTipView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr) {

    /**
     * lateinit, so reading it before b assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LiveGudieEnterRoomTipViewBinding
    private val imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
        .z()
        .C()
        .A()
        .H(R.drawable.default_user_cover)
        .y()

    //屏幕宽度
    private val screenWidth = ViewUtils.f(context)

    /**
     * Stays null until c runs with a non-null mItemTip; disposeTimer tolerates the null.
     */
    private var timerDisposable: Disposable? = null

    override fun b(view: View) {
        super.b(view)
        binding = LiveGudieEnterRoomTipViewBinding.a(view)
    }


    /**
     * With a null mItemTip nothing is bound and the view is returned unchanged; the countdown
     * starts for any tip type, the rest only for LiveGuideEnterRoomPush.
     */
    override fun c(): IGlobalTipView {
        mItemTip?.let {
            //启动倒计时
            startTimeDown(it.tipTimeOut)
            if (it is LiveGuideEnterRoomPush) {
                bindGenderStyle(it.gender)
                // A null userId becomes 0L here, while liveId is passed on still nullable.
                bindClickListeners(it.liveId, it.gender, it.userId ?: 0L)
                LZImageLoader.b().displayImage(it.portrait, binding.j, imageOptions)
                bindNames(it)
                LiveGuideEnterRoomCobuber.trackGuideDialogShow(
                    genderString(it.gender),
                    (it.liveId ?: 0L).toString()
                )
            }
        }
        return this
    }

    //绑定性别不同的样式
    private fun bindGenderStyle(gender: Int) {
        PPResxManager.a.z(binding.k, "key_live_guide_enter_push", true)
        // Gender 0 gets the male style; every other value, including unexpected ones, gets the
        // female style.
        if (gender == 0) {
            //男
            ShapeUtils.of(0)
                .q(16f)
                .p("LEFT_RIGHT")
                .l("#6A51FF", "#B38DFF")
                .into(binding.d)
            binding.e.text = "立即去找他"
            binding.e.setTextColor(Color.parseColor("#7D5DFD"))
            binding.b.background = PPResUtil.getDrawable(R.drawable.live_guide_male_arrow)
        } else {
            //女
            binding.e.text = "立即去找她"
            binding.e.setTextColor(Color.parseColor("#FA6DE7"))
            binding.b.background = PPResUtil.getDrawable(R.drawable.live_guide_female_arrow)
            ShapeUtils.of(0)
                .q(16f)
                .p("LEFT_RIGHT")
                .l("#F972E6", "#FDAEFF")
                .into(binding.d)
        }
        // These two shapes are applied for both genders after the branch.
        ShapeUtils.of(0)
            .o(1, R.color.white_20)
            .q(36f)
            .into(binding.l)
        ShapeUtils.of(0)
            .r(R.color.white)
            .q(36f)
            .into(binding.f)
    }


    private inline fun LiveGuideEnterRoomTipView.bindClickListeners(
        liveId: Long?,
        gender: Int,
        userId: Long
    ) {
        binding.l.onClick {
            // Disposing first keeps the countdown from also dismissing with DismissFlag.TimeOut
            // after the click dismissal. A null liveId is reported as "0".
            disposeTimer()
            val genderType = genderString(gender)
            LiveGuideEnterRoomCobuber.trackEnterRoom(
                "AC2023032802",
                genderType,
                "${liveId ?: 0L}",
                "取消"
            )
            this.a(DismissFlag.Click)
        }

        binding.j.onClick { jumpToStudio(gender, liveId, userId) }

        binding.f.onClick { jumpToStudio(gender, liveId, userId) }

    }


    private fun LiveGuideEnterRoomTipView.startTimeDown(timeDuration: Long) {
        // The full duration is shown before the first tick; e.g. timeDuration 5 shows "5s", then a
        // value of 1 gives "4s" and 4 gives "1s".
        binding.n.text = "${timeDuration}s"
        timerDisposable = Flowable.m(1L, timeDuration, 1L, 1L, TimeUnit.SECONDS)
            .q(AndroidSchedulers.a())
            .g { binding.n.text = "${(timeDuration - it).toString()}s" }
            .d { a(DismissFlag.TimeOut) }
            .w()
    }

    private fun jumpToStudio(gender: Int, liveId: Long?, targetUserId: Long) {
        ModuleServiceUtil.LiveService.i.resetLiveHomeReport("guide")
        // liveId.toString() reports a null liveId as the text "null", while the launch below uses
        // 0L.
        LiveGuideEnterRoomCobuber.trackEnterRoom(
            "AC2023032801",
            genderString(gender),
            liveId.toString(),
            "立即去找TA"
        )
        ModuleServiceUtil.LiveService.j.startLiveStudioActivityForHomePage(
            context,
            liveId ?: 0L,
            targetUserId
        )
        // The dismissal is posted to run 50 ms later rather than at once.
        MyTaskExecutor.a.A({ a(DismissFlag.Click) }, 50L)
    }


    //绑定名字
    private fun bindNames(data: LiveGuideEnterRoomPush) {
        //用户名字
        binding.i.text = "「${data.username}"
        //主播名字
        binding.o.text = data.liveUserName
    }

    /**
     * Can be called more than once: it does nothing when no timer exists or it is already
     * disposed.
     */
    private fun disposeTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private inline fun LiveGuideEnterRoomTipView.genderString(gender: Int): String {
        // Same rule as bindGenderStyle: 0 maps to "male", anything else to "female".
        return if (gender == 0) {
            "male"
        } else {
            "female"
        }
    }

    override fun getMaxSlideHeight(): Int {
        return 107
    }

    override fun getLayoutId(): Int {
        return R.layout.live_gudie_enter_room_tip_view
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown callbacks once the view leaves the window, so they no longer update
        // the label or dismiss.
        disposeTimer()
    }

}
