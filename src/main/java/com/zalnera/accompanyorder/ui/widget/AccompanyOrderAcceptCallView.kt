/*
 * Shows an incoming order call as a global tip with the caller's portrait and name, plus answer
 * and reject buttons that close the tip when used. The tip framework inflates the layout from
 * getLayoutId and passes the root to onViewInflated, which binds the views. After that,
 * createTipView reads the AccompanyOrderAcceptCallTip from mItemTip and copies its IDs into fields
 * that the click and slide handlers read later. binding must be assigned before createTipView
 * runs, because the shape, listener and text code all go through it. Answering first asks for the
 * record permission, while rejecting and sliding away both post a trace event before dismissing
 * the tip.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderAcceptCallTip
import com.zalnera.accompanyorder.databinding.AccompanyOrderAcceptCallBinding
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class AccompanyOrderAcceptCallView @JvmOverloads constructor(ctx: Context , attrs: AttributeSet? = null, defStyleAttr: Int = 0): IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    private val context = ctx
    /**
     * This is assigned only in onViewInflated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccompanyOrderAcceptCallBinding

    /**
     * These IDs start at 0 but can become null when createTipView copies them from tip data that
     * lacks them. The handlers below read whatever values they hold when they fire.
     */
    private var userId: Long? = 0L
    private var orderId: Long? = 0L
    private var callId: Long? = 0L

    private fun initListeners(){
        MethodTracer.i(41916)
        binding.mAnswerButton.click {
            MethodTracer.i(41905)
            // Answering needs both userId and orderId. callId is not checked here, because
            // createTipView always falls back to 0 for it.
            if(userId.isNull() || orderId.isNull()) {
                MethodTracer.o(41905)
                return@click
            }
            val topActivity = ActivityTaskManager.instance.getTopActivity()

            // With no top activity nothing happens and the tip stays open, since the permission
            // request needs an Activity.
            topActivity?.let {
                LzPermission.with(topActivity).runtime().overOnce()
                    .permission(PermissionUtil.PermissionEnum.RECORD.permission)
                    .onGranted {
                        MethodTracer.i(41906)
                        // onGranted hands over the granted permissions, and the answer steps run
                        // only for entries equal to the record permission.
                        for (permission in it) {
                            if (permission == PermissionUtil.PermissionEnum.RECORD.permission) {
                                Logz.tag("accompany_push").i("用户赋予录音权限，可以接受匹配")
                                // userId falls back to 0, while callId and orderId are passed
                                // through unchanged together with the code 7.
                                ModuleServiceUtil.VoiceCallService.voiceMatchModuleService?.onReceiveVoiceCallInvitation(userId?:0L, callId, 7, orderId)
                                AccompanyOrderCobubUtils.clickAnswer()
                                ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.postBehaviorTraceEvent(7, callId.toString(), orderId.toString(), (userId?:0L).toString(), 3)
                                this.dismissTip(DismissFlag.Click)
                            }
                        }
                        MethodTracer.o(41906)
                    }
                    .onDenied {
                        MethodTracer.i(41907)
                        Logz.tag("accompany_push").i("点单无权限")
                        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "语音通话需要录音权限！")
                        // A denial also dismisses the tip, so the popup does not stay up after the
                        // toast.
                        this.dismissTip(DismissFlag.Click)
                        MethodTracer.o(41907)
                    }.start()
            }
            MethodTracer.o(41905)
        }
        binding.mRejectButton.click {
            MethodTracer.i(41909)
            // Without a voice call service, no reject state or trace event is sent, but the tip is
            // still dismissed below.
            ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.let {
                it.onRejectCallHeartState(callId?:0L)
                Logz.tag("accompany_push").i("点单拒绝")
                AccompanyOrderCobubUtils.clickRejectCall()
                // Event code 4 is the same one that the slide listener posts in createTipView.
                it.postBehaviorTraceEvent(7, callId.toString(), orderId.toString(), (userId?:0L).toString(), 4)
            }
            this.dismissTip(DismissFlag.Click)
            MethodTracer.o(41909)
        }
        MethodTracer.o(41916)
    }

    private fun applyButtonShapes() {
        MethodTracer.i(41915)
        // Both buttons get the same 20f corner radius and differ only in fill color.
        ShapeUtils.of(1).solidColor("#57E591").cornerRadius(20f).into(binding.mAnswerButton)
        ShapeUtils.of(1).solidColor("#F54949").cornerRadius(20f).into(binding.mRejectButton)
        MethodTracer.o(41915)
    }

    override fun getLayoutId(): Int {
        return R.layout.accompany_order_accept_call
    }

    override fun onViewInflated(view: View) {
        MethodTracer.i(41912)
        super.onViewInflated(view)
        binding = AccompanyOrderAcceptCallBinding.bind(view)
        MethodTracer.o(41912)
    }

    /**
     * Rounded, center-cropped portrait options, with default_user_cover as the fallback image;
     * displayImage in createTipView uses them.
     */
    private var imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
        .setRounded().setPreload().centerCrop().setFallbackRes(R.drawable.default_user_cover).build()

    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(41914)
        // Each call to createTipView adds one more listener. Sliding posts event code 4 and
        // dismisses the tip with the Sliding flag.
        slidedListeners.add(object : OnSlidedListener{
            override fun onSlided(controller: IGlobalTipController?) {
                MethodTracer.i(41911)
                ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.postBehaviorTraceEvent(7, callId.toString(), orderId.toString(), (userId?:0L).toString(), 4)
                this@AccompanyOrderAcceptCallView.dismissTip(DismissFlag.Sliding)
                MethodTracer.o(41911)
            }
        })
        // If mItemTip is null or of another type, this view is returned with no shapes, no click
        // listeners and no caller data.
        mItemTip?.let {
            if(it is AccompanyOrderAcceptCallTip){
                applyButtonShapes()
                initListeners()
                LZImageLoader.getInstance().displayImage(it.callData.portrait, binding.ivPortrait, imageOptions)
                binding.tvUserName.text = it.callData.username.toString()
                userId = it.callData.userId
                orderId = it.orderId
                // Only callId is given a 0 default. userId and orderId keep any null, so the
                // answer guard can see it.
                callId = it.callData.callId ?:0L
                Logz.tag("accompany_push").i("orderId=$orderId, callId=$callId")
                AccompanyOrderCobubUtils.trackCallPopupView((userId?:0L).toString())
                ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.postBehaviorTraceEvent(7, callId.toString(), orderId.toString(), (userId?:0L).toString(), 2)

                // Game tips are shown when a game is running in the room that conflicts with the call
                val liveModuleService = ModuleServiceUtil.LiveService.liveModuleService
                val werewolfGameAndPlaying = liveModuleService.isWerewolfGameAndPlaying()
                // Worked cases: supportGame true with a mini game playing gives true, and
                // supportGame false with a werewolf game playing gives true. supportGame null
                // always gives false, because null ?: false is false and null == false is false.
                val hasGameModule: Boolean = ((it.callData.supportGame ?: false) && ModuleServiceUtil.MiniGameService.miniGameModuleService.isMiniGamePlaying())
                            || (it.callData.supportGame == false && werewolfGameAndPlaying)

                val layoutParams = binding.contentLayout.layoutParams

                binding.llGameTips.quickVisible(hasGameModule)


                // When the game tips are visible, the content is freed from the parent bottom and
                // gets a 12dp top margin. Otherwise it is pinned to the parent bottom with no
                // margin.
                if(hasGameModule){
                    ShapeUtils.of(0).cornerRadius(6f).solidColor(R.color.white_10).into(binding.llGameTips)
                    if(layoutParams is ConstraintLayout.LayoutParams){
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        layoutParams.topMargin = 12f.dp
                    }
                } else {
                    if(layoutParams is ConstraintLayout.LayoutParams){
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.topMargin = 0
                    }
                }
                // The params object was changed in place, and setting it again makes the view
                // request a new layout with the changed constraints.
                binding.contentLayout.layoutParams = layoutParams
            }

        }
        MethodTracer.o(41914)
        return this
    }

    override fun getMaxSlideHeight(): Int {
        MethodTracer.i(41913)
        // This is half of 108.dp, and the integer division drops any odd remainder.
        val i = 108.dp / 2
        MethodTracer.o(41913)
        return i
    }
}
