/*
 * Shows the detail panel for an ordinary interactive play, where the user picks target users and
 * sends the play's gift. The view binding is created in onViewCreated, and the overridden
 * properties give the base fragment the bound views. initView sets the tip text and registers
 * selection callbacks. Those callbacks refresh the gift label and hide the tip bubble.
 * updateSendGiftState enables or disables the send button depending on whether any users are
 * selected. Every member's body is bracketed by MethodTracer.i and MethodTracer.o calls that use
 * the same number.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInterativePlayOrdinaryDeatailBinding

class LiveInteractivePlayOrdinaryDetailFragment : BaseLiveInterativePlayDetailFragment() {
    /**
     * Assigned only in onViewCreated, and every overridden view getter reads it, so touching any
     * of them before then throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: LiveDialogInterativePlayOrdinaryDeatailBinding

    /**
     * 更新送礼按钮状态
     */

    private fun updateSendGiftState() {
        MethodTracer.i(5643)
        // The safe call makes this condition true both when the select view is null and when it
        // reports no users; the button is disabled in either case.
        if (mInteractiveSelectView?.isUserEmpty() != false) {
            mInteractiveSelectView?.setGone()
            mInteractiveSendGift.isEnabled = false
            mInteractiveSendGift.setTextColor(PPResUtil.getColor2(R.color.white_30))
            // Both branches draw the same 22f rounded shape; only the fill and text color
            // resources differ, using the faded 30 variants while the button is disabled.
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff_30)
                .cornerRadius(22f)
                .into(mInteractiveSendGift)
        } else {
            mInteractiveSelectView?.setVisible()
            mInteractiveSendGift.isEnabled = true
            mInteractiveSendGift.setTextColor(PPResUtil.getColor2(R.color.white))
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff)
                .cornerRadius(22f)
                .into(mInteractiveSendGift)
        }
        MethodTracer.o(5643)
    }

    fun updateGiftName() {
        MethodTracer.i(5641)
        // May be null, which isNullOrEmpty treats the same as an empty selection.
        val userIds = mInteractiveSelectView?.selectUserIds
        if (userIds.isNullOrEmpty()) { // 没有选中用户
            // If the play way or its gift is null, the label keeps whatever text it had before.
            getPlayWay()?.gift?.let { gift ->
                mInteractGiftName.text = gift.name
            }
        } else { // 有选中用户 显示 礼物名 x人数
            getPlayWay()?.gift?.let { gift ->
                mInteractGiftName.text = "${gift.name} x${userIds.size}"
            }
            // The send button is only made visible here; the empty branch leaves its visibility
            // unchanged.
            mInteractiveSendGift.setVisible()
        }
        MethodTracer.o(5641)
    }

    override val mInteractiveDetailBack: IconFontTextView?
        get() {
            MethodTracer.i(5630)
            return vb.interactiveDetailBack
                .also { MethodTracer.o(5630) }
        }

    override val mInteractiveDetailTittle: TextView?
        get() {
            MethodTracer.i(5631)
            return vb.interactiveDetailTittle
                .also { MethodTracer.o(5631) }
        }

    override val mInteractiveSelectView: LiveInteractiveSelectUserView?
        get() {
            MethodTracer.i(5632)
            return vb.selectedUserView
                .also { MethodTracer.o(5632) }
        }

    override val mInterativeDeailContainer: ConstraintLayout?
        get() {
            MethodTracer.i(5629)
            // The detail container is the binding's parent view.
            return vb.parent
                .also { MethodTracer.o(5629) }
        }

    override val mInteractiveGiftContainer: ConstraintLayout?
        get() {
            MethodTracer.i(5633)
            return vb.interactiveGiftContainer
                .also { MethodTracer.o(5633) }
        }

    override val mInteractGiftIcon: ImageView?
        get() {
            MethodTracer.i(5634)
            return vb.interactGiftIcon
                .also { MethodTracer.o(5634) }
        }

    override val mInteractGiftName: TextView
        get() {
            MethodTracer.i(5635)
            return vb.interactGiftName
                .also { MethodTracer.o(5635) }
        }

    override val mInteractiveCoin: TextView
        get() {
            MethodTracer.i(5636)
            return vb.interactiveCoin
                .also { MethodTracer.o(5636) }
        }

    override val mInteractiveSendGift: TextView
        get() {
            MethodTracer.i(5637)
            return vb.interactiveSendGift
                .also { MethodTracer.o(5637) }
        }

    override val mInteractiveUserTip: NoTargetUserTipView?
        get() {
            MethodTracer.i(5638)
            return vb.userTipBubble
                .also { MethodTracer.o(5638) }
        }

    override fun getDialogHeight(): Int {
        MethodTracer.i(5642)
        // The dp extension converts 420 into pixels for the current screen density.
        return 420.dp
                .also { MethodTracer.o(5642) }
    }

    override fun getLayoutId(): Int = R.layout.live_dialog_interative_play_ordinary_deatail

    override fun initData() {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(5639)
        // vb is set before super.onViewCreated, so any getter reached from the base class during
        // that call finds the binding ready.
        vb = LiveDialogInterativePlayOrdinaryDeatailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(5639)
    }

    override fun initView(view: View) {
        MethodTracer.i(5640)
        super.initView(view)
        mInteractiveUserTip?.setContent("请选择你要互动的对象")
        mInteractiveSelectView?.apply {
            // Both the single-item and the select-all callbacks do the same work. They recount the
            // selection into the gift label and hide the tip bubble, which is the same view that
            // mInteractiveUserTip returns.
            this.setItemClickCallBack { _, _ ->
                MethodTracer.i(5625)
                updateGiftName()
                vb.userTipBubble.hide()
                MethodTracer.o(5625)
            }
            this.setItemAllClick {
                MethodTracer.i(5627)
                updateGiftName()
                vb.userTipBubble.hide()
                MethodTracer.o(5627)
            }
        }
        // The send state is set first and the label second, so an existing selection also makes
        // the send button visible.
        updateSendGiftState()
        updateGiftName()
        MethodTracer.o(5640)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            interactivePlay: LiveInteractivePlayWay,
        ): LiveInteractivePlayOrdinaryDetailFragment {
            MethodTracer.i(5624)
            return LiveInteractivePlayOrdinaryDetailFragment().apply {
                // The play way stored here is what getPlayWay returns later when updateGiftName
                // builds the label.
                setPlayWay(interactivePlay)
            }
                    .also { MethodTracer.o(5624) }
        }
    }
}
