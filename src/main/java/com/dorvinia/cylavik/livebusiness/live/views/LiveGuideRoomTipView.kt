/*
 * Shows a timed banner that invites the user into a recommended live room, built on the global tip
 * framework. The binding is created in onViewInflated, and createTipView reads it, so inflation
 * must come first. createTipView reads mItemTip, starts a per-second countdown, and for
 * LiveGuideEnterRoomPush data fills in the cover, name, description, label, button and playing
 * animation, binds clicks and reports exposure. The banner closes by timeout, by the close area,
 * or shortly after a tap opens the room. Detaching from the window stops the animation and
 * disposes the countdown, which is the only shared mutable state.
 */
package com.dorvinia.cylavik.livebusiness.live.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveGudieRoomEnterTipViewBinding
import com.zentezo.zalnera.live.service.common.bean.LiveGuideEnterRoomPush
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 直播间引导横幅提示View
 * 用于显示房间引导信息，包括房间封面、主播信息、进房按钮等
 * 支持倒计时自动消失功能
 */
class LiveGuideRoomTipView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IBaseTipView(context, attrs, defStyleAttr), IGlobalTipView {

    /** 视图绑定对象，用于访问布局中的控件 */
    private lateinit var binding: LiveGudieRoomEnterTipViewBinding

    /** 倒计时订阅对象，用于管理倒计时任务的生命周期 */
    private var countDownDisposable: Disposable? = null

    /**
     * Built once per view and reused for every cover load: a 68dp square, center-cropped, with
     * 12dp rounded corners and a default cover placeholder while loading.
     */
    private var coverOptions = ImageLoaderOptions.Builder()
        .centerCrop()
        .dontAnimate()
        .setRounded().setRadius(12.dp)
        .setImageSize(68.dp, 68.dp)
        .setPlaceholderRes(R.drawable.default_user_cover)
        .build()

    /**
     * 视图初始化完成回调
     * 初始化数据绑定
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        // Every other member reads binding, so any call before this assignment would throw an
        // uninitialized lateinit exception.
        binding = LiveGudieRoomEnterTipViewBinding.bind(view)
    }

    /**
     * 显示引导横幅的主要逻辑方法
     * 根据传入的数据更新UI、启动倒计时、绑定点击事件等
     */
    override fun createTipView(): IGlobalTipView {
        val itemTip = mItemTip
        // With no item, the view is returned untouched: no countdown starts and no data or clicks
        // are bound.
        if (itemTip == null) {
            return this
        }
        // 启动基于配置时间的倒计时，超时后自动关闭横幅
        startCountDown(itemTip.getTipTimeOut().toLong())
        // The countdown above runs for every item type. With a timeout of 5, the text shows 5s,
        // then 4s down to 0s once per second, and after the fifth tick the tip dismisses with
        // TimeOut. Only this push type gets content, clicks and exposure.
        if (itemTip is LiveGuideEnterRoomPush) {
            // 设置按钮文本和样式
            bindButtonStyle(itemTip.buttonText)
            // 绑定点击事件
            initClickListeners(itemTip.liveId)
            // 加载房间封面图
            LZImageLoader.getInstance().displayImage(itemTip.cover, binding.guidePortrait, coverOptions)
            // 绑定主播信息和房间描述
            bindData(itemTip)

            // A null liveId is reported as "0", because the id is passed as a string.
            LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint()
                .reportGuideEnterRoomExposure("", "${itemTip.liveId ?: 0L}", "推荐房间")
        }
        return this
    }

    /**
     * 跳转到直播房间
     * @param liveId 直播间ID
     */
    private fun jumpToLiveRoom(liveId: Long?) {
        // The home report source is reset before the room is opened. A null liveId is sent to the
        // studio launcher as 0.
        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("",
            "consecutive_guide",
            LiveHomeExposureSource.ComeServerSource.ofType(22)
        )
        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivityForHomePage(
            context,
            liveId ?: 0L,
            0L
        )
        LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint()
            .reportGuideRecommendClick("AC2025073102", "进房见面")
        // 延迟后关闭横幅
        MyTaskExecutor.postToMainDelayed(Runnable {
            // Dismissal runs 50 ms after the launch call, posted to the main thread. The countdown
            // is not disposed here; onDetachedFromWindow handles that.
            dismissTip(DismissFlag.Click)
        }, 50)
    }

    /**
     * 初始化点击事件监听器
     * @param liveId 直播间ID，用于传递给点击事件处理函数
     */
    private fun initClickListeners(liveId: Long?) {
        // 倒计时区域点击事件 - 关闭横幅
        binding.guideTimeContainer.click {
            // 取消倒计时任务
            disposeCountDown()
            // 记录埋点数据
            LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint()
                .reportGuideRecommendClick("AC2025073103", "关闭")
            // 关闭横幅
            this@LiveGuideRoomTipView.dismissTip(DismissFlag.Click)
        }
        // 主播头像点击事件 - 进入直播房间
        binding.guidePortrait.click {
            // The portrait and the jump button share one path, so both open the same room and
            // report the same click.
            jumpToLiveRoom(liveId)
        }
        // 进房按钮点击事件 - 进入直播房间
        binding.guideJumpContainer.click {
            jumpToLiveRoom(liveId)
        }
    }

    /**
     * 绑定数据到UI界面
     * @param enterRoomPush 包含直播间信息的数据对象
     */
    private fun bindData(enterRoomPush: LiveGuideEnterRoomPush) {
        // 设置主播名称
        binding.guideLiveUserName.text = enterRoomPush.name.toString()
        // 设置直播间描述文本
        if (enterRoomPush.enterRoomDesc.isNullOrEmpty()) {
            // A null or empty description hides the line. Otherwise only its text is replaced.
            binding.guideLiveDesc.gone()
        }else{
            binding.guideLiveDesc.text = enterRoomPush.enterRoomDesc
        }

        // 检查是否有标签信息
        val labelInfo = enterRoomPush.labelInfo
        // The label is shown only for non-blank text. When it is hidden, the name gets a fixed
        // 24dp end margin instead.
        if (labelInfo != null && !labelInfo.desc.isNullOrBlank()) {
            // 显示标签
            binding.tvLabel.visible()
            // 设置标签文本
            binding.tvLabel.text = labelInfo.desc
            // 设置标签样式（背景渐变和文字颜色）
            setLabelStyle(labelInfo)
        } else {
            // 隐藏标签
            binding.tvLabel.gone()
            // 调整主播名称的右边距
            (binding.guideLiveUserName.layoutParams as ConstraintLayout.LayoutParams).marginEnd =
                24.dp
        }
    }

    /**
     * 设置标签样式
     * 包括背景渐变色和文字颜色
     * @param labelInfo 标签信息对象
     */
    private fun setLabelStyle(labelInfo: LiveIconText) {
        // Any exception is swallowed, such as Color.parseColor rejecting a malformed string. The
        // label then keeps whatever background or text color was already applied.
        try {
            // 处理背景颜色
            labelInfo.bgColor?.let { colors ->
                // 检查颜色数组是否为空
                if (colors.isNotEmpty()) {
                    // Two or more colors give a top-to-bottom gradient of the first two, and
                    // extras are ignored. One color is passed as both ends, which gives a flat
                    // fill. An empty array leaves the background as it was.
                    val shapeUtils = if (colors.size >= 2) {
                        // 如果有两个或更多颜色，使用渐变
                        ShapeUtils.of(0)
                            .gradientOrientation("TOP_BOTTOM")
                            .cornerRadius(70f)
                            .gradientColors(colors[0], colors[1])
                    } else {
                        // 只有一个颜色，创建单色背景
                        ShapeUtils.of(0)
                            .gradientOrientation("TOP_BOTTOM")
                            .cornerRadius(70f)
                            .gradientColors(colors[0], colors[0])
                    }
                    // 应用背景样式到标签控件
                    shapeUtils.into(binding.tvLabel)
                }
            }
            // 处理文字颜色
            labelInfo.textColors?.let { colors ->
                // 检查文字颜色数组是否为空
                if (colors.isNotEmpty()) {
                    // 解析颜色字符串并设置到文字控件
                    binding.tvLabel.setTextColor(Color.parseColor(colors[0]))
                }
            }
        } catch (e: Throwable) {
            // 捕获样式设置过程中的异常，避免影响主流程
        }
    }

    /**
     * 绑定按钮样式和图标
     * @param btnText 按钮显示的文本
     */
    private fun bindButtonStyle(btnText: String?) {
        // 设置名称字体
        IconFontUtil.applyIconFont(binding.guideLiveUserName)
        // The container background is fixed and does not depend on the push data. A null button
        // text falls back to the default entry wording.
        binding.containerBg.setBackgroundResource(R.drawable.live_bg_enter_room)
        binding.goToLiveText.text = btnText ?: "进房见面"

        // 设置按钮背景图片
        binding.guideJumpContainer.setBackgroundResource(R.drawable.live_enter_room_guide_room)

        // 设置倒计时区域的静态背景
        val shapeUtils = ShapeUtils.of(0)
            .solidColor("#14242845")
            .cornerRadius(36f)
        // The close/countdown area gets a static rounded fill, not driven by data.
        shapeUtils.into(binding.guideTimeContainer)

        // 设置直播动画区域的静态背景
        val shapeUtils2 = ShapeUtils.of(0)
            .solidColor(R.color.nb_black_60)
            .cornerRadius(11f)
        // The area behind the playing animation gets a fixed dark rounded background.
        shapeUtils2.into(binding.flPlaying)

        // The animation starts from here, so it plays only for LiveGuideEnterRoomPush items.
        playSvgaAnimation()
    }
    
    /**
     * 播放SVGA动画效果
     * 优先使用全局管理器中的动画资源，如果没有则从assets中加载
     */
    private fun playSvgaAnimation() {
        // 优先使用全局SVGA管理器中的资源
        val svgaVideoEntity = SvgaLocalManager.getLivePlayingEntity()
        // If the global manager already holds the playing entity, the shared wave-effect loader is
        // used. Otherwise the bundled assets file is shown directly.
        if (svgaVideoEntity != null) {
            binding.cewPlaying.loadLivePlayingWaveEffect()
        } else {
            // 从assets目录加载SVGA动画文件
            binding.cewPlaying.showEffect(CommonEffectInfo("assets://svga/anim_live_playing.svga", 3))
        }
    }

    /**
     * 获取最大滑动高度
     * 决定横幅在滑动时的最大高度
     */
    override fun getMaxSlideHeight(): Int {
        // A constant slide limit, the same whatever content is shown.
        return 107
    }

    /**
     * 获取布局资源ID
     * 指定横幅对应的XML布局文件
     */
    override fun getLayoutId(): Int {
        // The layout inflated for this tip must match LiveGudieRoomEnterTipViewBinding, because
        // onViewInflated binds the inflated view with that class.
        return R.layout.live_gudie_room_enter_tip_view
    }

    /**
     * 启动倒计时功能
     * @param timeDuration 倒计时持续时间（秒）
     * 倒计时结束后会自动关闭横幅
     */
    private fun startCountDown(timeDuration: Long) {
        // 初始化显示倒计时文本
        binding.timeDownText.setText("${timeDuration}s")
        
        // 创建从1到timeDuration的计数流，每秒发射一次
        countDownDisposable = Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程进行UI更新
            .doOnNext { t ->
                // 计算并更新剩余时间显示
                binding.timeDownText.setText("${timeDuration - t}s")
            }
            .doOnComplete {
                // 倒计时完成后自动关闭横幅
                this@LiveGuideRoomTipView.dismissTip(DismissFlag.TimeOut)
            }
            .subscribe()
    }

    /**
     * 停止SVGA动画播放
     */
    private fun stopSvga() {
        // 停止SVGA动画播放
        binding.cewPlaying.interruptAnim()
    }

    /**
     * 取消倒计时任务
     * 释放倒计时资源，防止内存泄漏
     */
    private fun disposeCountDown() {
        // This is safe to call when no countdown was started, and it skips an already disposed
        // one. Disposing it on a manual close keeps the completion from firing a second dismissal
        // with TimeOut.
        countDownDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * 视图从窗口分离时的清理工作
     * 释放所有资源，防止内存泄漏
     */
    override fun onDetachedFromWindow() {
        // After detach, the animation is interrupted and the countdown is disposed, so no later
        // tick updates the text or calls dismissTip on a detached view.
        super.onDetachedFromWindow()
        // 停止动画播放
        stopSvga()
        // 取消倒计时任务
        disposeCountDown()
    }
}
