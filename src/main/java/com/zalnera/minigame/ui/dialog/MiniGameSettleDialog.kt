/*
 * Fills a rank list from the fragment arguments and runs a one-second countdown on the close
 * button. The outcome is reported only through onDismissCallback: nothing in this class dismisses
 * the dialog, so whoever sets the callback has to close it. Every step of the countdown goes
 * through the nullable binding, which stops the chain once the view is destroyed.
 */
package com.zalnera.minigame.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameRankInfo
import com.zalnera.minigame.databinding.MinigameDialogSettleBinding
import com.zalnera.minigame.ui.adapter.MiniGameSettleAdapter

/**
 * The mini game's settle dialog: the round's rank (arguments "key_data"), "again" for a player
 * ("key_is_player") and close, which counts down from 10 and closes by itself at 0. Either button
 * or the countdown hands [onDismissCallback] whether to play again.
 */
class MiniGameSettleDialog : BaseDialogFragment() {

    /**
     * Null leaves both buttons and the end of the countdown with no effect. The again button
     * passes true; the close button and the countdown both pass false.
     */
    var onDismissCallback: ((again: Boolean) -> Unit)? = null

    /**
     * Set in bindViews and cleared in onDestroyView. Every use null-checks it, so a countdown step
     * posted before the view was destroyed returns without doing anything.
     */
    private var binding: MinigameDialogSettleBinding? = null

    /**
     * The value shown on the close button next; it drops by one on each step.
     */
    private var countdownSeconds = 10

    override fun getLayoutId() = R.layout.minigame_dialog_settle

    override fun isCanceledOnTouchOutside() = false

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount() = 0f

    override fun bindViews(view: View) {
        binding = MinigameDialogSettleBinding.bind(view)
    }

    override fun initData() {
        val binding = binding ?: return
        // A missing argument bundle or list gives an empty rank list rather than a failure.
        val data = arguments?.getParcelableArrayList<MiniGameRankInfo>("key_data").orEmpty()
        binding.settleContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.settleContent.adapter = MiniGameSettleAdapter().apply { setNewData(data.toMutableList<Any>()) }
        // The again button shows only when "key_is_player" is explicitly true; missing arguments
        // hide it.
        if (arguments?.getBoolean("key_is_player") == true) {
            binding.settleAgainButton.visible()
        } else {
            binding.settleAgainButton.gone()
        }
        // Restarts at 10 before the first step, so each call of initData shows the full countdown
        // again.
        countdownSeconds = 10
        updateCountdown()
    }

    override fun initListener(view: View) {
        binding?.settleAgainButton?.setOnClickListener { onDismissCallback?.invoke(true) }
        binding?.settleCloseButton?.setOnClickListener { onDismissCallback?.invoke(false) }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        val close = binding?.settleCloseButton ?: return
        close.text = "关闭($countdownSeconds)"
        if (countdownSeconds-- > 0) {
            close.postDelayed({ updateCountdown() }, 1000)
        } else {
            onDismissCallback?.invoke(false)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that posted countdown steps and click handlers find no binding
        // afterwards.
        binding = null
        super.onDestroyView()
    }
}
