/*
 * Shows a two-column grid of chat backgrounds for one scene, IM chat or live room, and applies the
 * one the user confirms. startActivity puts the scene and live id in the intent. preInit reads the
 * scene and creates the view model, initView builds the grid, and initData observes the list
 * before asking for it. The grid's span and spacing rules read scene, so scene must be set before
 * initRecyclerView runs. Tapping an unused item opens a confirm dialog, and confirming calls
 * useBackground, whose callback marks the item selected.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import com.zalnera.social.biz.chat.mvvm.viewmodel.ChatBgSettingViewModel
import com.zalnera.social.biz.chat.views.adapters.ChatBgSettingAdapter
import com.zalnera.social.biz.chat.views.fragments.ChatBgSetConfirmDialog
import com.zalnera.social.databinding.ActivityChatBgSettingBinding
import com.zalnera.social.utils.ChatCobuber
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * 背景设置
 *
 * **/
class ChatBgSettingActivity : BaseActivity() {

    lateinit var viewModel: ChatBgSettingViewModel

    private lateinit var vb: ActivityChatBgSettingBinding

    var adapter: ChatBgSettingAdapter? = null

    /**
     * Starts as BG_SCENE_IM and is replaced from the intent in preInit. It picks the title, span
     * sizes, spacing and the scene sent to the view model and dialog.
     */
    var scene: Int = BG_SCENE_IM

    /**
     * Read once, on first access. getLongExtra gives 0 when the extra is absent, so null comes
     * only from a null intent.
     */
    private val liveIdLazy: Long? by lazy {
        MethodTracer.i(25001)
        intent?.getLongExtra("intent_data_live_id", 0).also {
            MethodTracer.o(25001)
        }
    }

    private val liveId: Long?
        get() {
            MethodTracer.i(25006)
            return liveIdLazy.also {
                MethodTracer.o(25006)
            }
        }

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(25007)
        super.preInit(savedInstanceState)
        intent?.let {
            scene = it.getIntExtra("intent_data_scene", BG_SCENE_IM)
        }
        viewModel = ViewModelProvider(this).get(ChatBgSettingViewModel::class.java)
        MethodTracer.o(25007)
    }

    override fun initView() {
        MethodTracer.i(25008)
        vb = ActivityChatBgSettingBinding.inflate(layoutInflater)
        setContentView(vb.root)
        initRecyclerView()
        MethodTracer.o(25008)
    }

    override fun initData() {
        MethodTracer.i(25009)
        ChatCobuber.reportChatBackgroundSettings()

        // Only the live room scene replaces the title. IM keeps the layout's title.
        if (scene == BG_SCENE_LIVE_ROOM) {
            vb.tvPageTitle.setText(R.string.social_live_bg_change_title)
        }

        // Registered before getBgList so the first result reaches the list. Null and empty lists
        // both show the empty layout, and the adapter still gets the list.
        viewModel.bgListLiveData.observe(
            this,
            Observer {
                MethodTracer.i(24989)
                if (it.isNullOrEmpty()) {
                    vb.rvBgList.setGone()
                    vb.emptyLayout.setVisible()
                } else {
                    vb.rvBgList.setVisible()
                    vb.emptyLayout.setGone()
                }
                adapter?.setData(it)
                MethodTracer.o(24989)
            }
        )

        // A null live id is sent as 0.
        viewModel.getBgList(scene, liveId ?: 0)
        MethodTracer.o(25009)
    }

    override fun initListener() {
        MethodTracer.i(25011)
        vb.btnBack.click {
            finish()
        }
        MethodTracer.o(25011)
    }

    private fun initRecyclerView() {
        MethodTracer.i(25010)
        val layoutManager = GridLayoutManager(this, 2)
        // In the IM scene position 0 spans both columns. That shifts the rest, so odd positions
        // fall in the left column and even ones in the right.
        if (scene == BG_SCENE_IM) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        (vb.rvBgList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        vb.rvBgList.layoutManager = layoutManager

        adapter = ChatBgSettingAdapter(scene).apply {
            // Flag shared across taps. It stops a second dialog while one is open and is cleared
            // when the dialog is dismissed.
            var isShowing = false
            setListener { item ->
                MethodTracer.i(24999)
                if (!item.using && !isShowing) {
                    isShowing = true
                    // Items with an id of 0 or below pass a null name to the dialog.
                    ChatBgSetConfirmDialog.newInstance(if (item.bgId > 0) item.name else null, scene = scene).apply {
                        setConfirmListener {
                            // The adapter's selection changes only inside this callback, not as
                            // soon as the user confirms.
                            viewModel.useBackground(item.bgId, scene) {
                                adapter?.selectBackground(item.bgId)
                            }
                        }
                        setOnDismissListener {
                            isShowing = false
                            // Dark status bar mode is set again after every dismissal.
                            CommonStatusBarUtil.setStatusBarDarkMode(this@ChatBgSettingActivity)
                        }
                    }.show(supportFragmentManager, "ChatBgSetConfirm")
                }
                MethodTracer.o(24999)
            }
        }
        vb.rvBgList.adapter = adapter
        vb.rvBgList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                MethodTracer.i(25000)
                val position = parent.getChildAdapterPosition(view)
                if (scene == BG_SCENE_IM) {
                    // IM example: position 0 is full width with no top gap. Position 1 gets a
                    // 4.5dp right gap and position 2 a 4.5dp left gap. Every position after 0 gets
                    // a 12dp top gap.
                    if (position > 0 && position % 2 == 0) {
                        outRect.left = ViewUtils.dpToPx(4.5f)
                        outRect.right = 0
                    } else {
                        outRect.left = 0
                        outRect.right = ViewUtils.dpToPx(4.5f)
                    }
                    if (position > 0) {
                        outRect.top = ViewUtils.dpToPx(12f)
                    } else {
                        outRect.top = 0
                    }
                } else {
                    // With no full-width header, even positions are the left column and odd
                    // positions the right. Every item, the first row included, gets a 12dp top
                    // gap.
                    if (position % 2 != 0) {
                        outRect.left = ViewUtils.dpToPx(4.5f)
                        outRect.right = 0
                    } else {
                        outRect.left = 0
                        outRect.right = ViewUtils.dpToPx(4.5f)
                    }
                    outRect.top = ViewUtils.dpToPx(12f)
                }
                MethodTracer.o(25000)
            }
        })
        MethodTracer.o(25010)
    }

    companion object {
        const val BG_SCENE_IM = 1

        const val BG_SCENE_LIVE_ROOM = 2

        /**
         * The extra keys must match the ones read in preInit and liveIdLazy. With the defaults,
         * the IM scene opens with live id 0.
         */
        fun startActivity(context: Context, scene: Int = BG_SCENE_IM, liveId: Long = 0) {
            MethodTracer.i(24986)
            val intent = Intent(context, ChatBgSettingActivity::class.java)
            intent.putExtra("intent_data_scene", scene)
            intent.putExtra("intent_data_live_id", liveId)
            context.startActivity(intent)
            MethodTracer.o(24986)
        }
    }

}
