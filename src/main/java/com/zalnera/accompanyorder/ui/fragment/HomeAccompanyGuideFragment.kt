/*
 * Shows a one-time paged guide dialog built from an AccompanyGuideConfig that newInstance stores
 * in the fragment arguments. initData marks the guide as shown, loads the title image and fills a
 * ViewPager2 with one image page per guide entry. It also adds one RadioGroup dot per page and
 * sets the guide text and button label for the first page. A page-change callback keeps the text,
 * button label, checked dot and currentPosition in step with the pager. The next button reads
 * currentPosition either to advance one page or, on the last page, to dismiss. The binding is
 * assigned in bindViews, so that must run before initData and initListeners touch it.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyGuideConfig
import com.zalnera.accompanyorder.bean.AccompanyGuideImg
import com.zalnera.accompanyorder.databinding.FragmentHomeAccompanyGuideBinding
import com.zalnera.accompanyorder.utils.AccompanyOrderSpUtils
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import kotlin.math.roundToInt

/**
 * 陪玩首页引导Fragment
 */
class HomeAccompanyGuideFragment : BaseDialogFragment() {

    /**
     * Assigned only in bindViews; any access before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentHomeAccompanyGuideBinding
    /**
     * Index of the selected page, written only by the page-change callback and read by the next
     * button.
     */
    private var currentPosition = 0
    /**
     * Stays null when the config has no guide images, so itemCount reads fall back to 0.
     */
    private var adapter: HomeAccompanyGuideAdapter? = null

    companion object {
        /**
         * 创建实例
         * @param guideConfig 引导配置数据
         */
        fun newInstance(guideConfig: AccompanyGuideConfig): HomeAccompanyGuideFragment {
            MethodTracer.i(41778)
            // The config travels through the arguments Bundle under the same key that initData
            // reads back.
            val fragment = HomeAccompanyGuideFragment()
            val bundle = Bundle().apply {
                putSerializable("key_accompany_guide_config", guideConfig)
            }
            fragment.arguments = bundle
            MethodTracer.o(41778)
            return fragment
        }
    }

    override fun getDefaultTheme(): Int {
        MethodTracer.i(41789)
        val themeResId = super.getDefaultTheme()
        MethodTracer.o(41789)
        return themeResId
    }

    override fun isCancelableOutside(): Boolean {
        // Tapping outside does not dismiss; the close button or the last page's button must be
        // used.
        return false
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_accompany_guide
    }

    override fun parseArguments() {
    }

    override fun initListeners() {
        MethodTracer.i(41792)
        
        // 关闭按钮点击事件
        binding.closeButton.click {
            MethodTracer.i(41785)
            dismissAllowingStateLoss()
            MethodTracer.o(41785)
        }

        // 下一步按钮点击事件
        binding.nextButton.setOnClickListener(object : OnLizhiClickListener() {
            // With 3 pages at position 2, 3 - 1 == 2 dismisses; at position 1 it moves to page 2.
            override fun onNoDoubleClick(view: View?) {
                MethodTracer.i(41787)
                val adapterSize = adapter?.itemCount ?: 0
                // With no adapter, adapterSize is 0, so -1 never equals a position and the else
                // branch runs.
                if (adapterSize - 1 == currentPosition) {
                    // 最后一页，点击关闭
                    dismissAllowingStateLoss()
                } else {
                    // 跳转到下一页
                    val itemCount = currentPosition + 1
                    // Guards against moving past the end; with adapterSize 0 and position 0, 0 > 1
                    // is false and nothing happens.
                    if (adapterSize > itemCount) {
                        binding.guidePager.currentItem = itemCount
                    }
                }
                MethodTracer.o(41787)
            }
        })
        
        MethodTracer.o(41792)
    }

    override fun initData(view: View) {
        MethodTracer.i(41791)
        
        // 禁用首页陪玩引导展示
        AccompanyOrderSpUtils.disableHomeAccompanyGuide()
        
        // 获取引导配置数据
        val config = arguments?.getSerializable("key_accompany_guide_config") as AccompanyGuideConfig
        
        // 加载标题图片
        GlideUtils.loadWithPlaceholders(
            requireContext(),
            config.guideTitleImg ?: "",
            binding.titleImage,
            0,
            0
        )
        
        // 设置ViewPager2
        binding.guidePager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val guideImgList: List<AccompanyGuideImg>? = config.guideImgList
        
        // An empty or null list leaves the pager without an adapter and adds no dots or text.
        if (guideImgList != null && guideImgList.isNotEmpty()) {
            // 设置适配器
            adapter = HomeAccompanyGuideAdapter(guideImgList)
            binding.guidePager.adapter = adapter
            
            // 添加指示器点
            for (i in 0..<guideImgList.size) {
                val radioButton = RadioButton(context).apply {
                    // Each dot needs a unique id because radioGroup.check selects children by id.
                    id = View.generateViewId()
                    setBackgroundResource(R.drawable.accompany_guide_img_dot)
                    // Removes the default radio circle so only the dot background drawable shows.
                    setButtonDrawable(0)
                }
                val layoutParams = RadioGroup.LayoutParams(
                    ViewUtils.dpToPx(6.0f),
                    ViewUtils.dpToPx(6.0f)
                ).apply {
                    // The first dot gets no left margin and starts checked; each later dot is
                    // spaced 6dp from the previous one.
                    if (i != 0) {
                        leftMargin = ViewUtils.dpToPx(6.0f)
                    } else {
                        radioButton.isChecked = true
                    }
                }
                radioButton.layoutParams = layoutParams
                binding.radioGroup.addView(radioButton)
            }
            
            // 设置初始文案
            val firstImg: AccompanyGuideImg? = guideImgList[0]
            binding.guideTextView.text = firstImg?.guideText ?: ""
            // A single page gets the closing label at once, since no page change will ever switch
            // it.
            binding.nextButton.text = if (guideImgList.size == 1) "我知道了" else "下一步"
        }
        
        // 页面切换回调
        binding.guidePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                MethodTracer.i(41788)
                super.onPageSelected(position)
                // Any exception here is swallowed, for example getChildAt returning null when no
                // dots were added. In that case currentPosition is not updated.
                runCatching {
                    // 更新引导文案
                    binding.guideTextView.text = guideImgList?.get(position)?.guideText ?: ""
                    
                    // 更新按钮文案
                    val itemCount = adapter?.itemCount ?: 0
                    // The last page shows the closing label, matching the next button's dismiss
                    // check.
                    binding.nextButton.text = if (position == itemCount - 1) "我知道了" else "下一步"
                    
                    // 更新指示器状态
                    binding.radioGroup.check(binding.radioGroup.getChildAt(position).id)
                    currentPosition = position
                }
                MethodTracer.o(41788)
            }
        })
        
        // 调整图片高度
        binding.guidePager.post {
            adjustBannerHeight()
        }

        MethodTracer.o(41791)
    }

    override fun bindViews(view: View) {
        MethodTracer.i(41790)
        super.bindViews(view)
        // Must run before initData and initListeners, which dereference the lateinit binding.
        binding = FragmentHomeAccompanyGuideBinding.bind(view)
        MethodTracer.o(41790)
    }

    /**
     * 按宽高比调整图片高度
     */
    private fun adjustBannerHeight() {
        MethodTracer.i(41793)
        val layoutParams = binding.guidePager.layoutParams
        // The height is derived from the current width; for example, a width of 1052px gives 1052
        // / 1.252381 ≈ 840px.
        layoutParams.height = (binding.guidePager.width / 1.252381f).roundToInt()
        // Reassigning the params triggers a new layout with the changed height.
        binding.guidePager.layoutParams = layoutParams
        MethodTracer.o(41793)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * 引导页适配器
     */
    inner class HomeAccompanyGuideAdapter(private val guideImgList: List<AccompanyGuideImg>) :
        RecyclerView.Adapter<HomeAccompanyGuideAdapter.HomeAccompanyGuideViewHolder>() {

        fun bindItem(homeAccompanyGuideViewHolder: HomeAccompanyGuideViewHolder, i: Int) {
            MethodTracer.i(41781)
            // The index comes from the RecyclerView, so it is always within guideImgList.
            homeAccompanyGuideViewHolder.bindImage(guideImgList[i])
            MethodTracer.o(41781)
        }

        fun createGuideViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): HomeAccompanyGuideViewHolder {
            MethodTracer.i(41780)
            val imageView = AppCompatImageView(viewGroup.context)
            // Each page needs MATCH_PARENT in both directions, which ViewPager2 requires of its
            // pages. The values are set on the parent's LayoutParams instance, which the image
            // view then uses.
            val layoutParams: ViewGroup.LayoutParams? = viewGroup.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            imageView.layoutParams = layoutParams
            val homeAccompanyGuideViewHolder = HomeAccompanyGuideViewHolder(imageView)
            MethodTracer.o(41780)
            return homeAccompanyGuideViewHolder
        }

        override fun getItemCount(): Int {
            MethodTracer.i(41782)
            // The page count, which drives the dot count, the last-page check and the button
            // logic.
            val size = guideImgList.size
            MethodTracer.o(41782)
            return size
        }

        override fun onBindViewHolder(
            viewHolder: HomeAccompanyGuideViewHolder,
            i: Int
        ) {
            MethodTracer.i(41784)
            bindItem(viewHolder, i)
            MethodTracer.o(41784)
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): HomeAccompanyGuideViewHolder {
            MethodTracer.i(41783)
            val viewHolder = createGuideViewHolder(viewGroup, i)
            MethodTracer.o(41783)
            return viewHolder
        }
        
        /**
         * 引导页ViewHolder
         */
        inner class HomeAccompanyGuideViewHolder(private val ivGuideView: ImageView) :
            RecyclerView.ViewHolder(ivGuideView) {

            /**
             * 绑定图片
             */
            fun bindImage(guideImg: AccompanyGuideImg) {
                MethodTracer.i(41779)
                // Loads the entry's image into the page, with 0 passed as the placeholder
                // argument.
                GlideUtils.loadWithPlaceholders(
                    itemView.context,
                    guideImg.guideImg,
                    ivGuideView,
                    0
                )
                MethodTracer.o(41779)
            }
        }
    }
}
