package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveGiftGroupAdapter
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel

/**
 * The room's gift panel (declared nowhere; written for the knot from its callers, the rooms' gift
 * buttons and gift events): a bottom dialog with the room's gift groups as tabs, each group's gifts
 * on a page ([LiveGiftListFragment], handed the group's gifts; a luck bag group's in
 * [LiveGiftLuckBagFragment]) and a send
 * button that sends the chosen gift to the receiver (the one handed in, else the room's host)
 * through [LiveSendGiftViewModel]. The groups come from [LiveGiftProductViewModel.getGiftGroupList]
 * with the scene type as the group source; a gift handed in through the setters is preselected.
 */
class LiveGiftPanelFragment : DialogFragment() {

    companion object {
        private const val KEY_SCENE_TYPE = "sceneType"
        private const val KEY_GROUP_USER_TYPE = "groupUserType"
        private const val KEY_RECEIVER_ID = "receiverId"
        private const val KEY_SHOW_EFFECT = "showEffect"
        private const val KEY_AUTO_DISMISS = "autoDismiss"

        @JvmStatic
        fun newInstance(sceneType: Int, groupUserType: Int, receiverId: Long?, showEffect: Boolean) =
            newInstance(sceneType, groupUserType, receiverId, showEffect, true)

        @JvmStatic
        fun newInstance(
            sceneType: Int,
            groupUserType: Int,
            receiverId: Long?,
            showEffect: Boolean,
            autoDismiss: Boolean
        ): LiveGiftPanelFragment = LiveGiftPanelFragment().apply {
            arguments = bundleOf(
                KEY_SCENE_TYPE to sceneType,
                KEY_GROUP_USER_TYPE to groupUserType,
                KEY_RECEIVER_ID to (receiverId ?: 0L),
                KEY_SHOW_EFFECT to showEffect,
                KEY_AUTO_DISMISS to autoDismiss
            )
        }

        /** A panel for one receiver with one gift preselected. */
        @JvmStatic
        fun newInstance(sceneType: Int, groupUserType: Int, receiverId: Long, giftId: Long, autoDismiss: Boolean) =
            newInstance(sceneType, groupUserType, receiverId, false, autoDismiss).setGiftId(giftId)
    }

    private var scene: String = ""
    private var source: String = ""
    private var entranceType: String = ""
    private var presetGroupId: Long = 0L
    private var presetProductId: Long = 0L
    private val groups = ArrayList<LiveGiftGroup>()

    private lateinit var productViewModel: LiveGiftProductViewModel
    private lateinit var sendViewModel: LiveSendGiftViewModel
    private val groupAdapter = LiveGiftGroupAdapter()

    fun setScene(scene: String) = apply { this.scene = scene }

    fun setSource(source: String) = apply { this.source = source }

    fun setEntranceType(entranceType: String) = apply { this.entranceType = entranceType }

    fun setGiftIds(groupId: Long, productId: Long) = apply {
        presetGroupId = groupId
        presetProductId = productId
    }

    fun setSelectedGift(groupId: Long, productId: Long) = setGiftIds(groupId, productId)

    fun setGiftId(productId: Long) = apply { presetProductId = productId }

    private val sceneType get() = arguments?.getInt(KEY_SCENE_TYPE) ?: 0
    private val receiverId get() = arguments?.getLong(KEY_RECEIVER_ID) ?: 0L
    private val autoDismiss get() = arguments?.getBoolean(KEY_AUTO_DISMISS, true) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_gift_panel, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the pages' fragments get the same view models from the activity
        productViewModel = ViewModelProvider(requireActivity())[LiveGiftProductViewModel::class.java]
        sendViewModel = ViewModelProvider(requireActivity())[LiveSendGiftViewModel::class.java]
        val liveId = LivePlayerHelper.getInstance().liveId

        view.findViewById<RecyclerView>(R.id.live_gift_panel_tabs).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = groupAdapter
        }
        val pager = view.findViewById<ViewPager2>(R.id.live_gift_panel_pages)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = groups.size

            override fun getItemId(position: Int) = groups[position].groupId

            override fun containsItem(itemId: Long) = groups.any { it.groupId == itemId }

            override fun createFragment(position: Int): Fragment {
                val group = groups[position]
                return if (group.isLuckBagGroup()) {
                    LiveGiftLuckBagFragment.newInstance(group.groupId)
                } else {
                    LiveGiftListFragment.newInstance(group.groupId).setProducts(group.gifts.orEmpty())
                }
            }
        }
        groupAdapter.setSelectCallback { position, _ -> pager.currentItem = position }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                groupAdapter.selectPosition(position)
                groups.getOrNull(position)?.let { productViewModel.updateCurrentGiftGroup(it) }
            }
        })

        productViewModel.getGiftGroupLiveData().observe(viewLifecycleOwner) { list ->
            groups.clear()
            list?.let { groups.addAll(it) }
            pager.adapter?.notifyDataSetChanged()
            // a page the pager keeps (same group id) takes its group's new gifts
            groups.forEach { group ->
                (childFragmentManager.findFragmentByTag("f${group.groupId}") as? LiveGiftListFragment)
                    ?.setProducts(group.gifts.orEmpty())
            }
            val selectGroupId = if (presetGroupId > 0) presetGroupId else productViewModel.getCurrentGroupId()
            val shown = groupAdapter.setGroups(groups, selectGroupId) ?: return@observe
            pager.setCurrentItem(shown, false)
            productViewModel.updateCurrentGiftGroup(groups[shown])
        }

        view.findViewById<Button>(R.id.live_gift_panel_send).setOnClickListener { onSendClick(liveId) }
        sendViewModel.getSendGiftStateLiveData().observe(viewLifecycleOwner) { result ->
            // a gift that went out closes the panel unless the opener asked to keep it
            if (result?.result == 0 && autoDismiss) {
                dismissAllowingStateLoss()
            }
        }

        productViewModel.getGiftGroupList(liveId, sceneType, presetGroupId, presetProductId)
    }

    private fun onSendClick(liveId: Long) {
        // with no gift chosen there is nothing to send
        val product = productViewModel.getCurrentProductLiveData().value ?: return
        val target = if (receiverId > 0) receiverId else productViewModel.getAnchorReceiver()?.userId ?: 0L
        sendViewModel.setGiftGroupSource(sceneType)
            .setTargetUserId(target)
            .sendGift(liveId, product)
    }
}
