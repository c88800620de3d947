/*
 * A vote panel view that puts its inflated layout inside itself and passes minimize and rule
 * button taps to one registered listener. It can place a camp fragment or a single vote fragment
 * into its content container through a caller-supplied FragmentManager. A tips flipper is rebuilt
 * from a list of strings and flips only while the view is visible and has children. Callers set
 * the count-down and topic texts directly.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVoteCampFragment
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVoteSingleFragment
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteViewExpandBinding

class LiveVoteExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: LiveVoteViewExpandBinding

    /**
     * Stays null until setOnPanelItemClickListener is called, so button taps before then do
     * nothing.
     */
    private var panelItemClickListener: OnPanelItemClickListener? = null

    init {
        // Passing this as parent attaches the layout's views directly under this FrameLayout.
        binding = LiveVoteViewExpandBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.live_vote_panel_expand_bg)
        // Lets child views draw outside this view's bounds.
        clipChildren = false
        IconFontUtil.applyAlipuhuitiFont(binding.tvThemeContent)
        binding.btnMinimize.click {
            panelItemClickListener?.onMinimizeClick()
        }
        binding.btnRule.click {
            panelItemClickListener?.onRuleClick()
        }
    }

    /**
     * Builds one tip page that fills the flipper, is centred and shows one line cut with an
     * ellipsis at the end.
     */
    private fun createTipView(tip: String): AppCompatTextView {
        val tipView = AppCompatTextView(context)
        tipView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tipView.text = tip
        tipView.setTextColor(ContextCompat.getColor(tipView.context, R.color.nb_white_90))
        tipView.textSize = 10f
        tipView.gravity = Gravity.CENTER
        tipView.ellipsize = TextUtils.TruncateAt.END
        tipView.maxLines = 1
        return tipView
    }

    fun showCampFragment(parentFragmentManager: FragmentManager) {
        // The check skips the transaction when a camp fragment already fills the container, so
        // repeated calls keep the existing instance.
        if (parentFragmentManager.findFragmentById(binding.contentContainer.id) is LiveVoteCampFragment) {
            return
        }
        val transaction = parentFragmentManager.beginTransaction()
        transaction
            .replace(
                binding.contentContainer.id, LiveVoteCampFragment()
            )
            .commitAllowingStateLoss()
    }

    fun showSingleFragment(parentFragmentManager: FragmentManager) {
        val transaction = parentFragmentManager.beginTransaction()
        // This is the same guard as for the camp fragment; the transaction begun above is simply
        // left uncommitted when it returns.
        if (parentFragmentManager.findFragmentById(binding.contentContainer.id) is LiveVoteSingleFragment) {
            return
        }
        transaction
            .replace(
                binding.contentContainer.id,
                LiveVoteSingleFragment()
            ).commitAllowingStateLoss()
    }

    /**
     * Returns the root content layout, not the container that hosts the fragments.
     */
    fun getContentContainer(): ConstraintLayout {
        return binding.contentRootView
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // May be called by the superclass constructor before the binding is inflated
        if (!::binding.isInitialized) return
        // Flipping starts only when tips exist, so an empty flipper is never started.
        if (visibility == VISIBLE) {
            if (binding.tipsFlipper.childCount > 0) {
                binding.tipsFlipper.startFlipping()
            }
        } else {
            binding.tipsFlipper.stopFlipping()
        }
    }

    fun setCountDownTime(countDownTime: String) {
        binding.tvCountDownTime.text = countDownTime
    }

    fun setCountDownTitle(countDownTitle: String) {
        binding.tvCountDownTitle.text = countDownTitle
    }

    fun setOnPanelItemClickListener(l: OnPanelItemClickListener) {
        panelItemClickListener = l
    }

    /**
     * 设置tip数据
     */
    fun setTipsBannerData(tips: List<String>?) {
        // Stopping and clearing first means old tips never mix with new ones. A null or empty list
        // leaves the flipper empty and stopped; for example, ["a", "b"] gives two pages, then
        // flipping starts.
        binding.tipsFlipper.stopFlipping()
        binding.tipsFlipper.removeAllViews()
        if (tips.isNullOrEmpty()) return
        tips.forEach {
            val tipView = createTipView(it)
            binding.tipsFlipper.addView(tipView)
        }
        binding.tipsFlipper.startFlipping()
    }

    fun setTopicTitle(topic: String) {
        if (topic != binding.tvThemeContent.text) {
            binding.tvThemeContent.text = topic
        }
    }

    /**
     * Callbacks for the two header buttons, called from the click handlers set up in init.
     */
    interface OnPanelItemClickListener {
        fun onMinimizeClick()
        fun onRuleClick()
    }
}
