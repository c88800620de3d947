/*
 * Shows a bottom-anchored guide dialog that invites the user to publish a post, with texts and a
 * tracking source chosen by the guide type and an optional background image. newInstance packs the
 * topic id, type and image url into the arguments. initData unpacks them into fields and records
 * the exposure, and bindGuideContent later fills the views from those fields. The publish button
 * opens PublicTrendActivity with the stored topic and a source string, then closes the dialog.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendPublicTrendDialogBinding
import com.zentezo.zalnera.trend.ui.activity.PublicTrendActivity
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.library.LZImageLoader

/**
 *<p>发布动态页面发动态引导配置弹框</p>
 */
class TrendPublishTrendGuideDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * 获取TrendPublishTrendGuideDialogFragment实例
         * @param trendTopPicId Long 默认话题
         * @param trendType Int 引导类型
         * @param bgUrl String 背景图url
         * @return TrendPublishTrendGuideDialogFragment
         */
        fun newInstance(trendTopPicId: Long, trendType: Int, bgUrl: String): TrendPublishTrendGuideDialogFragment {
            MethodTracer.i(38233)
            return TrendPublishTrendGuideDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_topic_id", trendTopPicId)
                    putInt("key_trend_type", trendType)
                    putString("key_guide_bg_url", bgUrl)
                }
            }.apply {
                MethodTracer.o(38233)
            }
        }
    }

    /**
     * Assigned in onViewCreated; since it is lateinit, reading it before that throws.
     */
    private lateinit var binding: TrendPublicTrendDialogBinding

    //默认话题id
    private var topicId: Long? = 0L
    //引导类型
    private var trendType: Int = 3
    //背景图url
    private var bgUrl: String = ""

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getLayoutId(): Int {
        return R.layout.trend_public_trend_dialog
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initView(view: View) {
        MethodTracer.i(38237)
        bindGuideContent()
        MethodTracer.o(38237)
    }

    /**
     * 绑定UI数据
     */
    private fun bindGuideContent() {
        MethodTracer.i(38238)
        // Only type 3 gets the music texts. Every other value gets the make-friend texts,
        // including the -1 used when no type argument was passed.
        if (trendType == 3) {
            binding.tvPublicTrendTip1.text = com.zalnera.base.ext.getString(R.string.trend_public_trend_music_tip1)
            binding.tvPublicTrendTip2.text = com.zalnera.base.ext.getString(R.string.trend_public_trend_music_tip2)
        } else {
            binding.tvPublicTrendTip1.text = com.zalnera.base.ext.getString(R.string.trend_public_trend_make_friend_tip1)
            binding.tvPublicTrendTip2.text = com.zalnera.base.ext.getString(R.string.trend_public_trend_make_friend_tip2)
        }
        //背景图
        if (bgUrl.isNotEmpty()) {
            LZImageLoader.getInstance().displayImage(bgUrl, binding.ivPublicTrendBg)
        }
        MethodTracer.o(38238)
    }

    override fun initListener() {
        MethodTracer.i(38239)
        binding.btnPublicTrend.click {
            context?.let {
                PublicTrendActivity.start(
                    it,
                    topicId ?: Int.MAX_VALUE.toLong(),
                    if (trendType == 3) "music_square" else "friends_party"
                )
            }
            // Runs even when context is null, so the dialog closes whether or not the activity was
            // started.
            dismissAllowingStateLoss()

        }
        MethodTracer.o(38239)
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(38236)
        // The binding is built before the base call so that it is ready for any of this class's
        // hooks the base may run from there.
        binding = TrendPublicTrendDialogBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(38236)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(38240)
        super.initData(savedInstanceState)
        //接收话题ID
        topicId = arguments?.getLong("key_topic_id", -1L) ?: -1L
        //接收动态类型
        trendType = arguments?.getInt("key_trend_type", -1) ?: -1
        //接收背景图
        bgUrl = arguments?.getString("key_guide_bg_url") ?: ""
        //引导弹框曝光
        UseTrendBuriedPointServiceProvider.get().trackGuideDialogShow(if (trendType == 3) "music_square" else "friends_party")
        MethodTracer.o(38240)
    }

    override fun isCanceledOnTouchOutside(): Boolean = true
}
