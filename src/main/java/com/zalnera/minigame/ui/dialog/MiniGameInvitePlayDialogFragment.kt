/*
 * Shows a dialog holding a one-page invite-play pager and closes it on a tap outside the panel, on
 * the back icon, or on a matching game status event. bindViews creates the view binding. initViews
 * then registers with the default EventBus, draws the panel's rounded top corners and gradient,
 * and attaches the pager adapter. onDestroyView clears the binding and unregisters. Every binding
 * access goes through binding?.run, so the code in those blocks is skipped while binding is null.
 */
package com.zalnera.minigame.ui.dialog

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.minigame.R
import com.zalnera.minigame.databinding.MinigameDialogGameInvitePlayBinding
import com.zalnera.minigame.event.MiniGameStatusChangeEvent
import com.zalnera.minigame.ui.fragment.MiniGameInvitePlayFragment
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MiniGameInvitePlayDialogFragment : BaseDialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager
        ) {
            MethodTracer.i(43942)
            // Each call builds a new instance, and the fixed tag does not stop a second copy from
            // being shown.
            MiniGameInvitePlayDialogFragment().run {
                show(fragmentManager, "MiniGameInvitePlayDialogFragment")
            }
            MethodTracer.o(43942)
        }
    }

    /**
     * Non-null from bindViews until onDestroyView.
     */
    private var binding: MinigameDialogGameInvitePlayBinding? = null

    override fun getDimAmount(): Float = 0.5f

    override fun getLayoutId(): Int = R.layout.minigame_dialog_game_invite_play

    override fun isCancelableOutside(): Boolean = true

    override fun bindViews(view: View) {
        MethodTracer.i(43950)
        super.bindViews(view)
        binding = MinigameDialogGameInvitePlayBinding.bind(view)
        MethodTracer.o(43950)
    }

    override fun initView(view: View) {
        MethodTracer.i(43951)

        MethodTracer.o(43951)
    }

    override fun initListener() {
        MethodTracer.i(43952)
        super.initListener()
        binding?.run {
            root.click {
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
            // The empty handler makes the panel consume its own taps, so they do not reach root's
            // dismiss handler.
            gameInvitePlayLayout.click {}
            backIcon.click {
                dismissAllowingStateLoss()
            }
        }
        MethodTracer.o(43952)
    }

    override fun initViews(view: View) {
        MethodTracer.i(43953)
        EventBus.getDefault().run {
            // EventBus throws when an already-registered subscriber registers again, so this check
            // guards against a repeated initViews call.
            if (!isRegistered(this@MiniGameInvitePlayDialogFragment)) {
                register(this@MiniGameInvitePlayDialogFragment)
            }
        }
        binding?.run {
            ShapeUtils.of(0).topLeftRadius(16f).topRightRadius(16f)
                .gradient(R.color.minigame_color_051640, R.color.minigame_color_204285)
                .into(gameInvitePlayLayout)
            val fragments = listOf(
                MiniGameInvitePlayFragment.newInstance(2)
            )
            invitePlayPager.apply {
                // The page can change only from code, never by swiping.
                isUserInputEnabled = false
                adapter = LiveGameInvitePlayPagerAdapter(
                    this@MiniGameInvitePlayDialogFragment,
                    fragments
                )
                offscreenPageLimit = 1
            }
        }
        MethodTracer.o(43953)
    }

    override fun onDestroyView() {
        MethodTracer.i(43955)
        // Cleared before super so that event callbacks arriving during teardown find no views to
        // touch.
        binding = null
        super.onDestroyView()
        EventBus.getDefault().run {
            if (isRegistered(this@MiniGameInvitePlayDialogFragment)) {
                unregister(this@MiniGameInvitePlayDialogFragment)
            }
        }
        MethodTracer.o(43955)
    }

    /**
     * 监听游戏状态变化的事件 状态为 2 或 3 时关闭对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameStatusChangeEvent(event: MiniGameStatusChangeEvent) {
        MethodTracer.i(43954)
        if (event.gameStatus == 2 ||
            event.gameStatus == 3
        ) {
            dismissAllowingStateLoss()
        }
        MethodTracer.o(43954)
    }

    /**
     * Returns the fragment instances built in initViews, looked up by position, instead of
     * creating new ones per call.
     */
    inner class LiveGameInvitePlayPagerAdapter(
        fragment: Fragment,
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            MethodTracer.i(43943)
            val count = fragmentList.size
            MethodTracer.o(43943)
            return count
        }

        override fun createFragment(position: Int): Fragment {
            MethodTracer.i(43944)
            // A position outside fragmentList throws IndexOutOfBoundsException; with the single
            // page built in initViews, only position 0 is valid.
            val item = fragmentList[position]
            MethodTracer.o(43944)
            return item
        }

    }
}
