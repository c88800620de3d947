/*
 * Shows the end-of-mini-game ranking in a dialog whose close button counts down for 10 seconds.
 * initData reads the rank list and a player flag from the arguments and fills the RecyclerView,
 * and the show listener starts the countdown once the window is visible. The play-again button,
 * the close button and the expiring countdown all report through resultCallback: true for play
 * again, false otherwise. None of them dismisses the dialog here. show() and onDismiss share the
 * isShowing flag to block a second open.
 */
package com.zentezo.zalnera.live.component.roomGame.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomGame.adapter.LiveMiniGameSettleAdapter
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameRankInfo
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.DialogLiveMiniGameSettleBinding
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 小游戏互动结束后的结算弹窗：展示排行榜，支持“再来一局”和“关闭”。
 */
class LiveMiniGameSettleDialog : BaseDialogFragment() {

    /**
     * Null until onViewCreated binds the inflated view; every use goes through ?. so calls made
     * before that do nothing.
     */
    private var binding: DialogLiveMiniGameSettleBinding? = null

    /**
     * Set by the host via setResultCallback; if it is never set, results are dropped.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Set after super.show and cleared in onDismiss, so a repeat show on this instance is ignored
     * while it is open.
     */
    private var isShowing = false

    private var rankList: List<LiveMiniGameRankInfo> = emptyList()

    /**
     * Seconds left on the close button; reset to 10 on each show and decremented by
     * updateCountdown.
     */
    private var countdownSeconds = 10

    // 每秒刷新关闭按钮的倒计时，倒计时结束后按关闭处理
    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        binding?.let { binding ->
            val tv = binding.settleCloseButton
            tv.text = "关闭($countdownSeconds)"
            // Post-decrement means the label shows the value before decrementing, so it counts 10
            // down to 0 (eleven ticks). The false result fires on the tick that shows 0, about ten
            // seconds after showing, and leaves the counter at -1.
            if (countdownSeconds-- > 0) {
                tv.postDelayed({ updateCountdown() }, 1000)
            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_live_mini_game_settle

    fun setResultCallback(block: (ok: Boolean) -> Unit) {
        resultCallback = block
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Start the countdown when the window is actually shown, not when the dialog is
            // created.
            setOnShowListener { dialog ->
                onDialogShow(dialog)
            }
        }
    }

    private fun onDialogShow(dialog: DialogInterface) {
        countdownSeconds = 10
        updateCountdown()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun initData() {
        // Without a key_data list the method returns early, leaving rankList empty and the
        // play-again button at its layout default.
        val data = arguments?.getParcelableArrayList<LiveMiniGameRankInfo>("key_data") ?: return
        rankList = data
        binding?.run {
            settleContentList.run {
                adapter = LiveMiniGameSettleAdapter().apply {
                    setNewData(rankList)
                }
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Adds a 7dp gap under every row, including the last one.
                        outRect.bottom = 7.dpToPx()
                    }
                })
            }
            // Only participants see the play-again button; a missing key_is_player flag counts as
            // false.
            if (arguments?.getBoolean("key_is_player") == true) {
                settleAgainButton.visible()
            } else {
                settleAgainButton.gone()
            }
        }
    }

    override fun initListener(view: View) {
        binding?.run {
            settleAgainButton.setOnClickListener(this@LiveMiniGameSettleDialog::onAgainClick)
            settleCloseButton.setOnClickListener(this@LiveMiniGameSettleDialog::onCloseClick)
        }
    }

    private fun onAgainClick(view: View) {
        resultCallback?.invoke(true)
    }

    private fun onCloseClick(view: View) {
        resultCallback?.invoke(false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The tag lookup also catches a dialog added by another instance; in either case the call
        // is only logged.
        if (isShowing || manager.findFragmentByTag(tag) != null) {
            Logz.tag("tag_live_game").w("防止重复打开")
            return
        }
        super.show(manager, tag)
        isShowing = true
    }

    override fun isCanceledOnTouchOutside() = false

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = DialogLiveMiniGameSettleBinding.bind(view)
    }

    override fun getDialogWidth(): Int {
        return super.getDialogWidth()
    }

    /**
     * Height wraps the content, there is no dimming behind the window, and a tap outside does not
     * cancel it.
     */
    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount() = 0f

    companion object {
    }
}
