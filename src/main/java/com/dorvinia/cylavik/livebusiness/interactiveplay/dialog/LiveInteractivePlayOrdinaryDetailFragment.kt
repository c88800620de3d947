/*
 * Shows the ordinary interactive-play detail dialog, where the user picks target users in a select
 * view and sees the play's gift name with a count of the picked users. onViewCreated(view, Bundle)
 * binds the layout, and the getM... overrides pass its views to
 * BaseLiveInterativePlayDetailFragment. onViewCreated(view) then wires the select view's click
 * callbacks to refresh the gift name and hide the tip bubble.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInterativePlayOrdinaryDeatailBinding
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView

class LiveInteractivePlayOrdinaryDetailFragment : BaseLiveInterativePlayDetailFragment() {

    /**
     * Assigned only in onViewCreated(view, Bundle). Every getter below reads it, so calling one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LiveDialogInterativePlayOrdinaryDeatailBinding

    override fun getMInterativeDeailContainer(): ConstraintLayout? {
        return binding.parent
    }

    override fun getMInteractiveDetailBack(): IconFontTextView? {
        return binding.interactiveDetailBack
    }

    override fun getMInteractiveDetailTittle(): TextView? {
        return binding.interactiveDetailTittle
    }

    override fun getMInteractiveSelectView(): LiveInteractiveSelectUserView? {
        return binding.selectedUserView
    }

    override fun getMInteractiveGiftContainer(): ConstraintLayout? {
        return binding.interactiveGiftContainer
    }

    override fun getMInteractGiftIcon(): ImageView? {
        return binding.interactGiftIcon
    }

    override fun getMInteractGiftName(): TextView {
        return binding.interactGiftName
    }

    override fun getMInteractiveCoin(): TextView {
        return binding.interactiveCoin
    }

    override fun getMInteractiveSendGift(): TextView {
        return binding.interactiveSendGift
    }

    override fun getMInteractiveUserTip(): NoTargetUserTipView? {
        return binding.userTipBubble
    }

    override fun getDialogHeight() = 420.dp

    private fun updateSendGiftState() {
        // The != false test treats a missing select view (null) the same as one with no users, so
        // in both cases the view is hidden and sending is disabled.
        if (getMInteractiveSelectView()?.isUserEmpty() != false) {
            getMInteractiveSelectView()?.hide()
            getMInteractiveSendGift().isEnabled = false
            getMInteractiveSendGift().setTextColor(PPResUtil.getColor2(R.color.white_30))
            // The send button keeps a 22f corner in both states. Only its fill switches between
            // color_00c3ff_30 and color_00c3ff, matching the dimmed or full text colour.
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff_30)
                .cornerRadius(22f)
                .into(getMInteractiveSendGift())
        } else {
            getMInteractiveSelectView()?.show()
            getMInteractiveSendGift().isEnabled = true
            getMInteractiveSendGift().setTextColor(PPResUtil.getColor2(R.color.white))
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff)
                .cornerRadius(22f)
                .into(getMInteractiveSendGift())
        }
    }

    /**
     * With no users picked, the label is the gift name alone. With three ids it reads "name x3"
     * and the send button is shown. Nothing is written when the play way has no gift.
     */
    fun updateGiftName() {
        val userIds = getMInteractiveSelectView()?.selectUserIds
        if (userIds.isNullOrEmpty()) {
            getPlayWay()?.gift?.let {
                getMInteractGiftName().text = it.name
            }
        } else {
            getPlayWay()?.gift?.let {
                getMInteractGiftName().text = "${it.name} x${userIds.size}"
            }
            getMInteractiveSendGift().show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before super runs, because any getter the base class calls inside
        // super.onViewCreated reads it.
        binding = LiveDialogInterativePlayOrdinaryDeatailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        getMInteractiveUserTip()?.setContent("请选择你要互动的对象")
        // Both a single-item click and the select-all click refresh the gift count and hide the
        // tip bubble.
        getMInteractiveSelectView()?.let { selectUserView ->
            selectUserView.setItemClickCallBack { _, _ ->
                updateGiftName()
                binding.userTipBubble.hide()
            }
            selectUserView.setItemAllClick { _ ->
                updateGiftName()
                binding.userTipBubble.hide()
            }
        }
        // Runs once at setup so the button and label match the select view's initial selection.
        updateSendGiftState()
        updateGiftName()
    }

    override fun getLayoutId() = R.layout.live_dialog_interative_play_ordinary_deatail

    companion object {
        @JvmStatic
        fun newInstance(interactivePlay: LiveInteractivePlayWay) =
            LiveInteractivePlayOrdinaryDetailFragment().apply {
                // playWay is set on the new instance before it is attached, so onViewCreated(view) can
                // read the gift from it.
                setPlayWay(interactivePlay)
            }
    }
}
