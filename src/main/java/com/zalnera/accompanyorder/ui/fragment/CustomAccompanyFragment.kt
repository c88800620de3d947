/*
 * Runs a two-stage dialog. First the user picks up to five interest tags from a rotating sphere.
 * Then the dialog fetches anchor cards that match those tags and shows them in a stacked card
 * list. The view model's tag list fills the sphere, and tapping a tag adds a chip to
 * selectTagContainer and records it in selectedTags. The generate button clears the earlier
 * results and requests cards. The first non-empty batch triggers a chain: the sphere shrinks, a
 * PAG animation plays, and the card list flips into view. Later batches are appended as the user
 * scrolls. Regenerate reverses the chain. selectedTags and anchorCardList are shared by the
 * listeners, the observer and resetState, and each animator is built once and then reused.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.databinding.FragmentCustomAccompanyBinding
import com.zalnera.accompanyorder.mvvm.CustomAccompanyViewModel
import com.zalnera.accompanyorder.provider.AccompanyOrderCustomAnchorCardProvider
import com.zalnera.accompanyorder.ui.widget.AccompanyCustomAnchorCardStackLayout
import com.zalnera.accompanyorder.ui.widget.AccompanyCustomAnchorLayoutAnimation
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.accompanyorder.utils.AccompanyOrderDisplayUtil
import com.zalnera.accompanyorder.utils.AccompanyOrderSpUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.layoutmanager.stack.StackLayoutManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 陪玩页-找主播组件
 */

class CustomAccompanyFragment : BaseDialogFragment() {

    /**
     * Entry point for showing the dialog: it stores the gender and background URL in the
     * arguments, then shows the dialog under a fixed tag.
     */
    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, gender: Int, bgPagUrl: String?) {
            val fragment = CustomAccompanyFragment()
            val bundle = Bundle()
            bundle.putInt("key_gender", gender)
            // A null or empty URL is left out of the bundle, so bgPagUrl falls back to its own
            // default instead of storing a blank value.
            if (!bgPagUrl.isNullOrEmpty()) {
                bundle.putString("key_bg_pag_url", bgPagUrl)
            }
            fragment.arguments = bundle
            fragment.show(fragmentManager, "CustomAccompanyFragment")
        }
    }

    /**
     * Read lazily from the arguments, defaulting to 1 when there are no arguments. The same value
     * is sent with both the tag-list request and every card request.
     */
    private val gender: Int by lazy {
        arguments?.getInt("key_gender", 1) ?: 1
    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider(this), so its LiveData
     * and paging parameters last only as long as this fragment does.
     */
    private val viewModel: CustomAccompanyViewModel by lazy {
        ViewModelProvider(this).get(CustomAccompanyViewModel::class.java)
    }

    private val bgPagUrl: String by lazy {
        arguments?.getString("key_bg_pag_url", "") ?: ""
    }

    /**
     * Assigned in initBinding. getBinding and every view access assume it has already been set,
     * otherwise a lateinit access exception is thrown.
     */
    private lateinit var binding: FragmentCustomAccompanyBinding

    internal fun getBinding() = binding

    // 缩小和渐隐动画
    private var sphereHideAnimator: ValueAnimator? = null
    /**
     * Each animator stays null until the first animation run builds it. Later runs call start() on
     * the same cached instance, so the listeners attached at build time are reused.
     */
    private var sphereScaleAnimator: ValueAnimator? = null
    private var cardFlipAnimator: ValueAnimator? = null

    private var stackLayoutManager: StackLayoutManager? = null

    /**
     * The provider is released per item when a card scrolls away, released in full on pause, and
     * reset on destroy.
     */
    private var cardProvider: AccompanyOrderCustomAnchorCardProvider? = null
    private var cardAdapter: LzMultipleItemAdapter<AccompanyAnchorCardInfo>? = null

    /**
     * Kept so that removing the last chip can cancel the three-second hide timer before it saves
     * the guide-shown flag.
     */
    private var deleteGuideJob: Job? = null

    // 选中标签 列表
    private val selectedTags: ArrayList<String> = ArrayList()

    // 主播卡片列表
    private val anchorCardList = mutableListOf<AccompanyAnchorCardInfo>()

    override fun initBinding(contentView: View) {
        binding = FragmentCustomAccompanyBinding.bind(contentView)
    }

    /**
     * Builds the generate button's loading view, then stops loading at once so the button starts
     * out idle and enabled.
     */
    override fun initView(contentView: View) {
        binding.generateButton.setBackgroundResource(R.drawable.custom_accompany_generate_btn_bg)
        binding.generateButton.addLoadingView {
            fontSize = 24f
            setText(getString(R.string.standardui_loading_font))
            fontType = 2
        }
        binding.generateButton.stopLoading()
        binding.generateButton.setEnabled(true)

        binding.pendingAnimView.setAnimViewScaleType(WalrusScaleType.FIT_CENTER_WIDTH)

        // Only configures the sphere here; its tag views are added later, when the tag list
        // arrives in initObserver.
        initSphereView()
        initCardStack()

        AccompanyOrderCobubUtils.trackCustomPageView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_custom_accompany
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogHeight(): Int {
        return getDefaultDialogHeight()
    }

    override fun initListener() {
        binding.backButton.click {
            dismissAllowingStateLoss()
        }
        // Starts a fresh search. With no tags selected it only shows a toast; otherwise the button
        // stays disabled and loading until the card observer receives a batch.
        binding.generateButton.click(1500L) {
            if (selectedTags.isEmpty()) {
                ShowUtils.showToast(requireContext(), "请选择感兴趣的特点后再试")
                return@click
            }
            binding.generateButton.isEnabled = false
            binding.generateButton.startLoading()
            // Resetting the paging parameters and emptying anchorCardList makes the observer treat
            // the next batch as a first batch, which runs the card animation again instead of
            // appending.
            viewModel.resetGetCardListParams()
            anchorCardList.clear()
            cardAdapter?.setNewData(anchorCardList)
            requestAnchorCards()

            // cobub
            AccompanyOrderCobubUtils.clickCustomBubbleMeet()
        }
        // Clears the selection and returns to the sphere. The old chips stay in the container
        // until the next card flip removes them, but showSphereView rebuilds every sphere tag with
        // the unselected background.
        binding.regenerateButton.click {
            selectedTags.clear()
            showSphereView()

            // cobub
            AccompanyOrderCobubUtils.clickCustomizeAgain()
        }
    }

    /**
     * Marks the custom fragment as shown through the module service. onDestroyView sets this back
     * to false.
     */
    override fun initData() {
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineCustomFragmentShow(
            true
        )
        viewModel.getTagList(gender)
    }

    override fun initObserver() {
        viewModel.apply {
            // The sphere is rebuilt on each tag-list emission, and showSphereView later reuses the
            // latest value.
            getTagListLiveData().observe(this@CustomAccompanyFragment) {
                updateSphereView(it)
            }
            // An empty anchorCardList means this is the first page. A non-empty first page fills
            // the list and starts the animation chain. An empty first page resets paging and shows
            // a toast, so the sphere stays in place. Any later page goes to the adapter only
            // through addData.
            getAnchorCardListLiveData().observe(this@CustomAccompanyFragment) { list ->
                if (anchorCardList.isEmpty()) {
                    if (list.isNotEmpty()) {
                        anchorCardList.addAll(list)
                        cardAdapter?.apply {
                            setNewData(anchorCardList)
                        }
                        runCardListAnim()
                    } else {
                        // 没有找到主播
                        viewModel.resetGetCardListParams()
                        ShowUtils.showToastIfNotEmpty(context, "暂无符合要求主播")
                    }
                } else {
                    cardAdapter?.addData(list)
                }
                // Runs on every emission, including an empty one, so the generate button never
                // stays stuck in the loading state.
                binding.generateButton.stopLoading()
                binding.generateButton.isEnabled = true
            }
        }
    }

    /**
     * Releases all card provider resources whenever the dialog is paused.
     */
    override fun onPause() {
        super.onPause()
        stopCardProvider()
    }

    /**
     * Clears the paging parameters, the provider and both lists when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineCustomFragmentShow(
            false
        )
    }

    /**
     * Builds a bottom-to-top stack with horizontalItemCount 2. The custom layout and animation
     * classes receive the same orientation and count as the manager.
     */
    private fun initCardStack() {
        // 堆叠布局
        val orientation = StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP
        val horizontalItemCount = 2
        val layoutManager = StackLayoutManager(orientation, horizontalItemCount)
        layoutManager.apply {
            // The offset and curve height are multiplied by AccompanyOrderDisplayUtil.scale before
            // being converted with dp.
            val stackLayout = AccompanyCustomAnchorCardStackLayout(
                orientation,
                horizontalItemCount,
                (20 * AccompanyOrderDisplayUtil.scale).dp
            )
            stackLayout.setScaleRatio(0.85f)
            stackLayout.setCurveHeight((552 * AccompanyOrderDisplayUtil.scale).dp)
            setLayout(stackLayout)

            val stackAnimation = AccompanyCustomAnchorLayoutAnimation(
                orientation,
                horizontalItemCount
            )
            // Cards are tilted -6 degrees. The front card keeps scale 1.0, and each card behind it
            // is multiplied by a further 0.85.
            stackAnimation.setRotationAngle(-6)
            stackAnimation.setFirstItemScale(1.0f)
            stackAnimation.setDecayRatio(0.85f)
            setAnimation(stackAnimation)

            setItemOffset(64.dp)
            setItemChangedListener(object : StackLayoutManager.ItemChangedListener {

                // Releases the previous card's provider resources. When the selection reaches the
                // midpoint of the loaded items, it requests the next page.
                override fun onItemChanged(selectedPosition: Int, preItemPosition: Int) {
                    if (preItemPosition >= 0) {
                        cardProvider?.releaseAt(preItemPosition)
                    }
                    // Ask for the next page once the user reaches the middle card of what is
                    // loaded. With 10 cards that is position 4 ((10 - 1) / 2). The threshold uses
                    // the layout's item count, so it moves forward as later batches are appended.
                    if (selectedPosition == ((layoutManager.itemCount - 1) / 2)) {
                        requestAnchorCards()
                    }
                    // The index is checked because appended pages go only to the adapter, so the
                    // layout position can be past the end of anchorCardList.
                    if (selectedPosition in anchorCardList.indices) {
                        AccompanyOrderCobubUtils.exposeCustomAnchorCard(anchorCardList[selectedPosition].userInfo.userId)
                    }
                }

                override fun onLastItemScroll() {
                    ShowUtils.showToast(context, "已经是最后一个了哦～")
                }
            })
        }
        // Kept so that scrollCardListToTop can rewind the stack when the user regenerates.
        stackLayoutManager = layoutManager

        cardProvider = AccompanyOrderCustomAnchorCardProvider()
        // The adapter is bound to anchorListView and renders each AccompanyAnchorCardInfo through
        // cardProvider.
        cardAdapter = LzMultipleItemAdapter(
            binding.anchorListView,
            cardProvider
        )
        binding.anchorListView.apply {
            adapter = cardAdapter
            this.layoutManager = stackLayoutManager
        }
    }

    private fun stopCardProvider() {
        cardProvider?.releaseAll()
    }

    private fun releaseCardProvider() {
        cardProvider?.reset()
    }

    private fun initSphereView() {
        // These settings are applied once; updateSphereView only replaces the child tag views.
        binding.sphereView.apply {
            //球体旋转的速度
            setLoopSpeed(0.5f)
            //球体旋转到最底部最小透明度
            setMinAlpha(0.2f)
            //球体旋转到最底部最小缩放比例
            setMinScale(0.35f)
            //球体旋转到最顶部最大缩放比例
            setMaxScale(1.0f)
            //球体旋转的方向
            setLoopAngle(270)
            //设置最大标签距球心的距离
            setMaxElevation(ViewUtils.dpToPx(30F))
        }
    }

    /**
     * Removes every tag view and adds one 92dp square text view per tag, then restarts rotation. A
     * null or empty list leaves the sphere empty and does not change its visibility.
     */
    private fun updateSphereView(tagList: List<String>?) {
        binding.sphereView.removeAllViews()
        if (!tagList.isNullOrEmpty()) {
            binding.sphereView.setVisible()
            tagList.forEach { tag ->
                binding.sphereView.addView(
                    AppCompatTextView(requireContext()).apply {
                        setTextColor(
                            ContextCompat.getColor(
                                this.context,
                                R.color.nb_white
                            )
                        )
                        this.textSize = 13f
                        this.gravity = Gravity.CENTER
                        this.text = tag

                        this.layoutParams = ViewGroup.LayoutParams(
                            ViewUtils.dpToPx(92F),
                            ViewUtils.dpToPx(92F)
                        )
                        this.setBackgroundResource(R.drawable.custom_accompany_tag_bg)

                        // Tapping a tag toggles it. A selected tag removes its chip and becomes
                        // unselected; any other tag goes through addSelectTag, which may refuse it
                        // at the cap.
                        this.click {
                            if (selectedTags.contains(tag)) {
                                // This finds the chip by the tag's index in selectedTags. It
                                // depends on chips being added to the container in the same order
                                // and at the same time as tags are added to the list.
                                for (index in selectedTags.indices) {
                                    if (selectedTags[index] == tag) {
                                        val view = binding.selectTagContainer.getChildAt(index)
                                        view?.let { tagView ->
                                            removeSelectTag(tagView)
                                        }
                                        break
                                    }
                                }
                                // remove drops only the first matching entry, which matches the
                                // single chip removed above.
                                selectedTags.remove(tag)
                                this.setBackgroundResource(R.drawable.custom_accompany_tag_bg)
                            } else {
                                addSelectTag(tag, this)
                            }
                            // cobub
                            AccompanyOrderCobubUtils.clickCustomBubble()
                        }
                    }
                )
            }
            binding.sphereView.start()
        }
    }

    /**
     * Adds a tag and its removable chip. Example: with 5 tags already selected, a sixth tap only
     * shows a toast, and neither the list nor the sphere background changes.
     */
    private fun addSelectTag(tag: String, sphereTagView: View) {
        if (selectedTags.size >= 5) {
            ShowUtils.showToast(requireContext(), "最多选择5个标签")
            return
        }
        // The delete guide is considered only when the first tag of a selection is added, and it
        // is shown only while the saved preference says so.
        if (selectedTags.isEmpty()) {
            if (AccompanyOrderSpUtils.shouldShowDeleteGuide()) {
                showDeleteGuide()
            } else {
                binding.deleteGuideImage.setGone()
            }
        }
        binding.selectTagContainer.setVisible()
        selectedTags.add(tag)

        // The sphere tag switches to the selected background so that the sphere and chip row show
        // the same state.
        sphereTagView.setBackgroundResource(R.drawable.custom_accompany_tag_bg_select)
        val selectedTagView = AppCompatTextView(requireContext()).apply {
            this.text = tag
            this.textSize = 13f
            this.gravity = Gravity.CENTER
            this.setPadding(
                ViewUtils.dpToPx(10F),
                0,
                ViewUtils.dpToPx(10F),
                0
            )
            this.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_6064fb
                )
            )
            this.setBackgroundResource(R.drawable.custom_accompany_selected_tag_bg)
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewUtils.dpToPx(34F)
            )
            // Tapping the chip removes its tag from selectedTags, restores the sphere tag's
            // unselected background and removes the chip. The loop stops after the first match.
            this.click {
                for (selectTag in selectedTags) {
                    if (selectTag == tag) {
                        selectedTags.remove(selectTag)
                        sphereTagView.setBackgroundResource(R.drawable.custom_accompany_tag_bg)
                        removeSelectTag(this)
                        break
                    }
                }
            }
        }
        binding.selectTagContainer.addView(
            selectedTagView
        )
    }

    /**
     * Shows the guide, waits three seconds, then hides it and saves the shown flag on the main
     * thread. Because the job runs in lifecycleScope, it is cancelled with the lifecycle.
     */
    private fun showDeleteGuide() {
        binding.deleteGuideImage.setVisible()
        deleteGuideJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            withContext(Dispatchers.Main) {
                binding.deleteGuideImage.setGone()
                AccompanyOrderSpUtils.saveDeleteGuideShoweFlag()
            }
        }
    }

    /**
     * When the last chip is removed, the guide is hidden and the job is cancelled. If that happens
     * before the three seconds pass, the shown flag is never saved, so the guide can appear again.
     */
    private fun removeSelectTag(view: View) {
        binding.selectTagContainer.removeView(view)
        if (binding.selectTagContainer.childCount == 0) {
            binding.deleteGuideImage.setGone()
            deleteGuideJob?.cancel()
        }
    }

    /**
     * Sends the current selectedTags. The paging state lives in the view model, which is why
     * callers reset it before starting a fresh search.
     */
    private fun requestAnchorCards() {
        viewModel.getAnchorCardList(gender, selectedTags)
    }

    /**
     * Clears the view model paging, the card provider and both local lists.
     */
    private fun resetState() {
        viewModel.resetGetCardListParams()
        releaseCardProvider()
        anchorCardList.clear()
        selectedTags.clear()
    }

    /**
     * 显示扇形标签
     */
    private fun showSphereView() {
        // Hides the result views and the pending animation, then shows the generate button and
        // chip row again before the fade-in runs.
        binding.regenerateButton.setGone()
        binding.defaultListBgImage.setGone()

        binding.pendingAnimView.setGone()

        binding.generateButton.setVisible()
        binding.selectTagContainer.setVisible()
        binding.pendingAnimView.stopAnim()

        // Rebuilds the sphere from the last emitted tag list, so every tag goes back to the
        // unselected background.
        updateSphereView(viewModel.getTagListLiveData().value)

        // Built once. The hide animator fades the card list from 1 to 0. When it ends, the stack
        // rewinds to the first card and the show animator fades and scales the sphere, button and
        // chips from 0 to 1, then restarts rotation.
        if (sphereHideAnimator == null) {

            val sphereShowAnimator = ValueAnimator.ofFloat(0f, 1f)
            sphereShowAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.generateButton.alpha = value
                binding.sphereView.alpha = value
                binding.sphereView.scaleX = value
                binding.sphereView.scaleY = value
                binding.selectTagContainer.alpha = value
            }
            sphereShowAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.sphereView.start()
                }
            })

            val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
            hideAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.anchorListView.alpha = value
            }
            hideAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    scrollCardListToTop()
                    sphereShowAnimator.start()
                }
            })

            sphereHideAnimator = hideAnimator
        }

        sphereHideAnimator?.let {
            it.start()
        }
    }

    /**
     * 回到第一张卡片
     */
    private fun scrollCardListToTop() {
        // The scroll is skipped when the stack has no items.
        if ((stackLayoutManager?.itemCount ?: 0) > 0) {
            stackLayoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 执行动画 扇形标签汇聚+翻转卡片列表
     */
    private fun runCardListAnim() {
        startCardListAnim()
    }

    /**
     * 扇形标签缩小且隐藏，结束后播放等待动画并启动卡片列表翻转动画
     */
    private fun startCardListAnim() {
        // Hides the delete guide and stops the sphere's rotation before it shrinks away.
        binding.deleteGuideImage.setGone()
        binding.sphereView.stop()

        if (sphereScaleAnimator == null) {
            // A large camera distance, scaled by screen density, keeps the later rotationY flips
            // of the background and list from being distorted by perspective.
            binding.defaultListBgImage.cameraDistance =
                16000F * resources.displayMetrics.density
            binding.anchorListView.cameraDistance =
                16000F * resources.displayMetrics.density

            val animTime: Long = 300
            // Over 300 ms, the sphere, generate button and chip row scale and fade from 1 to 0
            // together.
            val scaleAnimator = ValueAnimator.ofFloat(1f, 0f)
            scaleAnimator.let { animator ->
                animator.duration = animTime
                animator.addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.sphereView.scaleX = value
                    binding.sphereView.scaleY = value
                    binding.sphereView.alpha = value
                    binding.generateButton.alpha = value
                    binding.selectTagContainer.alpha = value
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Once they are invisible, they are set to gone, the pending PAG animation
                        // plays from bgPagUrl, and the card flip begins.
                        binding.sphereView.setGone()
                        binding.selectTagContainer.setGone()
                        binding.generateButton.setGone()

                        binding.pendingAnimView.setVisible()
                        binding.pendingAnimView.playAnim(
                            WalrusAnimType.TYPE_PAG,
                            WalrusAnimParams(
                                bgPagUrl
                            )
                        )
                        // The flip is started through a coroutine that switches back to the main
                        // thread, rather than being called directly inside this end callback.
                        lifecycleScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                performCardListRotationAnim()
                            }
                        }
                    }
                })
            }
            sphereScaleAnimator = scaleAnimator
        }

        sphereScaleAnimator?.let {
            it.start()
        }
    }

    /**
     * 卡片列表缩放渐显，随后翻转展示
     */
    internal fun performCardListRotationAnim() {
        // Both views are made visible. The background faces the user at 0 degrees and the list
        // starts edge-on at -90 degrees, so every cached run begins from the same pose.
        binding.anchorListView.setVisible()
        binding.defaultListBgImage.setVisible()
        binding.defaultListBgImage.setRotationY(0F)
        binding.anchorListView.setRotationY(-90F)

        // Chain built once, total 450 ms per stage: both views fade in and scale from 0.4 to 1.0
        // over 450 ms. The background then turns from 0 to 90 degrees in 225 ms, and the list
        // turns from -90 to 0 degrees in 225 ms.
        if (cardFlipAnimator == null) {
            val animTime: Long = 450L
            val anchorInAnimator =
                ObjectAnimator.ofFloat(binding.anchorListView, "rotationY", -90f, 0f)
            anchorInAnimator.duration = animTime / 2
            anchorInAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The regenerate button appears, and the old chips are cleared, only after the
                    // list has turned to face the user.
                    binding.regenerateButton.setVisible()
                    binding.selectTagContainer.removeAllViews()

                    // cobub
                    AccompanyOrderCobubUtils.trackCustomListView()
                    // The first card's exposure is reported here, because onItemChanged reports
                    // only cards reached by scrolling.
                    if (anchorCardList.isNotEmpty()) {
                        AccompanyOrderCobubUtils.exposeCustomAnchorCard(
                            anchorCardList[0].userInfo.userId
                        )
                    }
                }
            })

            val bgOutAnimator =
                ObjectAnimator.ofFloat(binding.defaultListBgImage, "rotationY", 0f, 90f)
            bgOutAnimator.duration = animTime / 2
            bgOutAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    anchorInAnimator.start()
                }
            })

            cardFlipAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animTime
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.anchorListView.alpha = value
                    // Example: at value 0.5 the scale is 0.4 + 0.5 × 0.6 = 0.7.
                    binding.anchorListView.scaleX = 0.4f + value * 0.6f
                    binding.anchorListView.scaleY = 0.4f + value * 0.6f
                    binding.defaultListBgImage.alpha = value
                    binding.defaultListBgImage.scaleX = 0.4f + value * 0.6f
                    // scaleY copies the scaleX that was just set, so the background scales evenly
                    // like the list.
                    binding.defaultListBgImage.scaleY = binding.defaultListBgImage.scaleX
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        bgOutAnimator.start()
                    }
                })
            }
        }

        cardFlipAnimator?.let {
            it.start()
        }
    }
}
