/*
 * Renders emoji cells in a grid adapter and shows a preview popup on long press. convert, onClick
 * and onLongClick cast the generic holder and bean, then hand off to bindView, handleClick and
 * handleLongClick. bindView sizes the image from the emoji's aspect and sets the visibility of the
 * name and the cell. The long-press path reuses one PopupWindow held in popupWindow, refills it
 * from the pressed item, places it above the cell according to its column, and registers a dismiss
 * hook with the caller. The value from styleBlock picks colors, placeholders and popup backgrounds
 * throughout, and the move/delete buttons report an EmojiOption through onItemOptionListener.
 */
package com.zalnera.common.emotion.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.bean.EmojiOption
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil
import com.zalnera.common.emotion.utils.createEmotionOptionsBuilder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.databinding.CommonEmojiPreviewPopupWindowBinding
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * Every callback is optional. Without findColumnIndexBlock every popup is center-aligned, without
 * firstFavEmoji the move option stays visible, and without styleBlock the non-1 style is used.
 */
class EmojiItemProvider constructor(
    private val spanCount: Int,
    private val itemWidth: Int, // 动态传入宽度
    private val onItemClickListener: ((EmojiInfo) -> Unit)? = null,
    private val onDismissEmojiCallback: (((Int) -> Unit) -> Unit)? = null,
    private val onItemOptionListener: ((EmojiOption) -> Unit)? = null,
    private val styleBlock: (() -> Int)? = null,
    private val findColumnIndexBlock: ((Int) -> Int)? = null,
    private val firstFavEmoji: ((Int) -> Boolean)? = null
) : LzItemProvider<EmojiInfo>() {

    // ==================== PopupWindow相关资源 ====================
    /** 弹窗实例（复用避免重复创建） */
    private var popupWindow: PopupWindow? = null

    /** 弹窗垂直方向偏移量（8dp） */
    private val verticalOffset = 8f.getDp()

    /** 弹窗水平方向偏移量（30dp） */
    private val horizontalOffset = 30f.getDp()

    /**
     * True only when styleBlock exists and returns 1. It is evaluated on each read, so every bind
     * and every popup show uses the current style.
     */
    private val isDarkStyle: Boolean get() = styleBlock?.invoke() == 1

    /**
     * viewType and layout return the same layout id.
     */
    override fun viewType(): Int = R.layout.common_emoji_item_view

    override fun layout(): Int = R.layout.common_emoji_item_view

    /**
     * Only an EmojiInfo with a negative emotionId returns false. Placeholders with emotionId 0 are
     * accepted here and later hidden by bindView.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        // 非EmojiInfo按emotionId为0处理
        return ((item as? EmojiInfo)?.emotionId ?: 0L) >= 0L
    }

    /**
     * Assumes the holder is an LzViewHolder and the bean an EmojiInfo; any other type makes the
     * cast throw.
     */
    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        bindView(context, holder as LzViewHolder<*>, bean as EmojiInfo, position)
    }

    /**
     * 加载表情图片（设置尺寸、图片URL等）
     * @param ivEmoji 表情展示的ImageView
     * @param data 表情数据实体（需包含图片比例、类型、名称、URL等信息）
     * @param itemWidth 表情项宽度（用于动态换算图片尺寸）
     */
    private fun loadEmojiImage(
        ivEmoji: ImageView,
        data: EmojiInfo,
        itemWidth: Int,
    ) {
        // 调整图片尺寸（适配不同表情比例）
        ivEmoji.layoutParams?.let { layoutParams ->
            // 转换为ConstraintLayout.LayoutParams以处理约束规则
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                // 按表情比例（宽高比）动态换算图片宽高（aspect为0或大于1、小于1、等于1三种情况）
                if (data.aspect == 0.0 || data.aspect > 1.0) {
                    // An aspect of 0 is grouped with wide images, so for example an itemWidth of
                    // 150 gives a box 150 wide, with the height from 60.getDp().
                    param.width = itemWidth // 宽度取itemWidth
                    param.height = 60.getDp() // 固定60dp高度
                } else if (data.aspect < 1.0) {
                    // Tall images get the fixed 60.getDp() width, while the height takes
                    // itemWidth.
                    param.width = 60.getDp() // 固定60dp宽度
                    param.height = itemWidth // 高度取itemWidth
                } else {
                    // 方形图：取最小尺寸
                    param.width = minOf(60.getDp(), itemWidth)
                    // Example: if 60.getDp() is 180 and itemWidth is 150, the square is 150 by
                    // 150.
                    param.height = param.width
                }
                // 无文本时底部约束到父布局
                param.bottomToBottom = if (data.type == 2 || data.name.isNullOrEmpty()) 0 else -1

                // 获取默认占位图（按样式适配）
                val defaultDrawableId = if (isDarkStyle) R.drawable.default_image else R.drawable.default_image_white10

                // 使用自定义的扩展函数设置图片加载选项
                createEmotionOptionsBuilder(
                    ivEmoji.context,
                    data.imageUrl,
                    true,
                    intArrayOf(param.width, param.height)
                ) { builder, _ ->
                    // 兜底配置与加载
                    LZImageLoader.getInstance().displayImage(
                        data.imageUrl, ivEmoji, builder
                            .setFallbackRes(defaultDrawableId)
                            .build()
                    )
                }
            }
        }
    }

    fun bindView(
        context: Context,
        helper: LzViewHolder<*>,
        data: EmojiInfo,
        position: Int,
    ) {
        val root = helper.itemView

        // 加载表情图片（含动态尺寸）
        val ivEmoji = helper.getView<ImageView>(R.id.ivEmoji)
        // loadEmojiImage also sets bottomToBottom to 0 (ConstraintLayout's parent id) for type-2
        // or nameless items, and to -1 (unset) otherwise. This matches the cases where tvName is
        // hidden below, except lately-used items, which hide the name but leave the constraint
        // unset.
        loadEmojiImage(ivEmoji, data, itemWidth)

        // 绑定表情名称（最近使用、type为2或无名称时隐藏）
        helper.getView<TextView>(R.id.tvName)?.let {
            if (data.isLatelyUsed || data.type==2 || data.name.isNullOrEmpty()) {
                it.setGone()
            } else {
                it.setVisible()
                it.text = data.name
            }
            // 名称文本颜色（按样式适配）
            val nameTextColor = if (isDarkStyle){
                // Style 1 uses black_60 and any other style uses white_60, the same pair used for
                // the popup text.
                R.color.black_60.getColor()
            }else{
                R.color.white_60.getColor()
            }
            it.setTextColor(nameTextColor)
        }

        // 绑定空项显隐（无表情ID的占位项隐藏）
        if (data.emotionId == 0L) {
            // Cells with emotionId 0 are hidden with setInVisible. All others are set visible
            // again, so a view hidden by an earlier bind is restored.
            root.setInVisible()
        } else {
            root.setVisible()
        }
    }

    /** 处理表情点击：触发外部监听 */
    fun handleClick(context: Context, helper: LzViewHolder<*>, data: EmojiInfo, position: Int) {
        // The base click handling runs before the external listener, which receives the bound
        // EmojiInfo.
        super.onClick(context, helper, data, position)
        onItemClickListener?.invoke(data)
    }

    /**
     * 处理表情长按：显示预览弹窗
     * @param context 上下文（用于加载弹窗布局）
     * @param helper ViewHolder（获取当前项视图）
     * @param data 表情数据实体（传递给弹窗内容）
     * @param position 列表位置（计算弹窗显示位置）
     * @return 是否消费长按事件
     */
    fun handleLongClick(context: Context, helper: LzViewHolder<*>, data: EmojiInfo, position: Int): Boolean {
        // 显示自定义预览弹窗（位置根据点击项动态计算）
        showEmojiPopupWindow(context, helper, data, position)

        // The popup is shown first; whether the long press counts as consumed depends on the base
        // provider's result.
        return super.onLongClick(context, helper, data, position)
    }

    /**
     * 显示表情预览弹窗（适配位置/样式/内容）
     *
     * @param context 上下文（用于加载弹窗布局）
     * @param helper ViewHolder（获取当前点击项的视图坐标）
     * @param itemData 表情数据实体（传递给弹窗内容）
     * @param position 列表位置（计算弹窗显示位置）
     */
    private fun showEmojiPopupWindow(
        context: Context,
        helper: LzViewHolder<*>,
        itemData: EmojiInfo,
        position: Int,
    ) {
        // Any exception from inflating, loading or showing is caught and only printed, so a failed
        // preview never reaches the long-press caller.
        try {
            // 1. 关闭已显示的弹窗（避免多弹窗叠加）
            popupWindow?.dismiss()

            // 2. 初始化弹窗（首次创建时初始化绑定和样式）
            if (popupWindow == null) {
                // 加载弹窗布局并初始化ViewBinding
                val binding =
                    CommonEmojiPreviewPopupWindowBinding.inflate(LayoutInflater.from(context))
                // 绑定ViewBinding到布局根View（复用弹窗时取回）
                binding.root.tag = binding
                // 按样式适配弹窗分割线/文字颜色
                val themeTextColor = if (isDarkStyle) {
                    // These colors are set only when the popup is built the first time. Later
                    // shows reuse the same binding, so they keep the style that was active then.
                    binding.divider.setBackgroundColor(R.color.black_10.getColor())
                    R.color.black_60.getColor()
                } else {
                    binding.divider.setBackgroundColor(R.color.white_20.getColor())
                    R.color.white_60.getColor()
                }
                binding.nameText.setTextColor(themeTextColor)
                binding.moveText.setTextColor(themeTextColor)
                binding.deleteText.setTextColor(themeTextColor)

                // 3. 创建弹窗并配置参数
                popupWindow = PopupWindow(
                    binding.root, // 弹窗根布局
                    POPUP_WIDTH, // 固定弹窗宽度
                    POPUP_HEIGHT, // 固定弹窗高度
                    true // 可获取焦点
                ).apply {
                    // With a focusable window, outside touch enabled and a non-null background
                    // drawable, a tap outside dismisses the popup, which fires resetPopupContent.
                    isOutsideTouchable = true
                    setBackgroundDrawable(ColorDrawable()) // 透明背景
                    // 弹窗关闭时重置内容（避免复用时残留旧数据）
                    setOnDismissListener { resetPopupContent(binding) }
                }
            }

            // 4. 绑定弹窗内容（名称/预览图/选项）
            popupWindow?.contentView?.let { contentView ->
                // 从contentView tag获取ViewBinding（复用弹窗时避免重复inflate）
                (contentView.tag as? CommonEmojiPreviewPopupWindowBinding)?.let { binding ->
                    // 绑定选项点击事件
                    binding.moveText.setOnClickListener { onOptionOneClick(itemData, it) }
                    // Both listeners are replaced on every show, so they capture the item
                    // currently pressed rather than the one from the first show.
                    binding.deleteText.setOnClickListener { onOptionTwoClick(itemData, it) }
                    // 预览图优先使用GIF地址
                    val imageUrl = itemData.gifUrl.ifEmpty { itemData.imageUrl }
                    // 获取默认占位图（按样式适配）
                    val defaultImageId = if (isDarkStyle) R.drawable.default_image else R.drawable.default_image_white10
                    // 使用自定义的扩展函数设置图片加载选项
                    createEmotionOptionsBuilder(
                        binding.emojiImage.context,
                        imageUrl,
                        false,
                        intArrayOf(POPUP_WIDTH, POPUP_HEIGHT)
                    ) { builder, _ ->
                        // 兜底配置与加载
                        LZImageLoader.getInstance().displayImage(
                            imageUrl, binding.emojiImage, builder
                                .setFallbackRes(defaultImageId)
                                .build()
                        )
                    }
                    // 设置底部内容展示逻辑
                    if (itemData.type == 2 && !itemData.isRecommend && !itemData.isLatelyUsed) {
                        // type为2且非推荐、非最近使用时，显示选项按钮替代名称文本
                        binding.nameText.setGone()
                        binding.optionLayout.setVisible()
                        // 已是第一个收藏表情或state为2时隐藏移动选项
                        if (firstFavEmoji?.invoke(position) == true || itemData.state == 2) {
                            // Hiding the divider together with moveText leaves deleteText alone in
                            // the option row.
                            binding.moveText.setGone()
                            binding.divider.setGone()
                        } else {
                            binding.moveText.setVisible()
                            binding.divider.setVisible()
                        }
                    } else {
                        // 其他表情底部显示名称（无名称时隐藏），无选项按钮
                        binding.optionLayout.setGone()
                        val name = itemData.name
                        if (name.isNullOrEmpty()) {
                            binding.nameText.setGone()
                        } else {
                            binding.nameText.setVisible()
                            binding.nameText.text = itemData.name
                        }
                    }
                }

                // 5. 计算弹窗位置与背景样式
                val location = IntArray(2)
                // The whole item view, not the image view, supplies the screen coordinates and the
                // width used for horizontal placement.
                val emojiImageView = helper.itemView
                emojiImageView.getLocationOnScreen(location) // 获取点击项屏幕坐标

                // 根据所在列计算弹窗位置与背景
                val xPos: Int
                val popupBackgroundRes: Int

                // A null findColumnIndexBlock yields null, which falls to the center branch. With
                // spanCount 1, column 0 matches the left branch first.
                when (findColumnIndexBlock?.invoke(position)) {
                    // 最左列
                    0 -> {
                        popupBackgroundRes = if (isDarkStyle) {
                            R.drawable.live_emoji_light_left_bg
                        } else {
                            R.drawable.live_emoji_triangle_left_bg
                        }
                        // Places the item's center horizontalOffset to the right of the popup's
                        // left edge. For example, an item at x 40 with width 120 and an offset of
                        // 90 gives xPos 40 + 60 - 90 = 10.
                        xPos = location[0] + emojiImageView.width / 2 - horizontalOffset
                    }
                    // 最右列
                    spanCount - 1 -> {
                        popupBackgroundRes = if (isDarkStyle) {
                            R.drawable.live_emoji_light_right_bg
                        } else {
                            R.drawable.live_emoji_triangle_right_bg
                        }
                        // Mirror of the left case: the popup's right edge ends horizontalOffset to
                        // the right of the item's center. With x 900, width 120, POPUP_WIDTH 444
                        // and offset 90, xPos is 900 - 444 + 60 + 90 = 606.
                        xPos =
                            location[0] - POPUP_WIDTH + emojiImageView.width / 2 + horizontalOffset
                    }
                    // 其他项：默认中间对齐
                    else -> {
                        popupBackgroundRes = if (isDarkStyle) {
                            R.drawable.live_emoji_light_center_bg
                        } else {
                            R.drawable.live_emoji_triangle_center_bg
                        }
                        // Centers the popup on the item. With x 300, width 120 and POPUP_WIDTH
                        // 444, xPos is 300 - (222 - 60) = 138.
                        xPos =
                            location[0] - (POPUP_WIDTH / 2 - emojiImageView.width / 2)
                    }
                }

                // The background drawable follows the column chosen above, paired with the
                // matching x rule.
                contentView.setBackgroundResource(popupBackgroundRes)

                // The popup's bottom edge ends verticalOffset above the item's top edge, since y
                // subtracts both the popup height and the offset from the item's top.
                popupWindow?.showAtLocation(
                    emojiImageView, Gravity.NO_GRAVITY,
                    xPos,
                    // 弹窗y坐标：点击项上方（预留verticalOffset间距）
                    location[1] - POPUP_HEIGHT - verticalOffset
                )

                // The show report fires only when the content view exists and showAtLocation
                // returned without throwing.
                EmojiBuriedReportUtil.reportEmojiPreviewPopupShow()
            }

            // 6. 注册外部关闭回调：类型为2，或普通表情收到1时关闭弹窗
            onDismissEmojiCallback?.invoke {
                // Each show hands the callback a new closure over this itemData. Code 2 always
                // dismisses, code 1 dismisses only for type-1 items, and any other value does
                // nothing.
                if (it == 2 || (itemData.type == 1  && it == 1)) popupWindow?.dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 重置弹窗内容
     * @param binding ViewBinding
     */
    private fun resetPopupContent(binding: CommonEmojiPreviewPopupWindowBinding) {
        // Runs from the dismiss listener, which also fires when showEmojiPopupWindow dismisses an
        // already showing popup before refilling it.
        if (popupWindow?.contentView == null) return

        // 重置弹窗内容（清空旧数据）
        binding.nameText.text = ""
        // Resource id 0 clears the image, so the next show starts from an empty image until its
        // own load completes.
        binding.emojiImage.setImageResource(0)
    }


    /**
     * Sends option code 1 with the item. The listener runs before dismissal, and the dismissal
     * then triggers resetPopupContent.
     */
    private fun onOptionOneClick(info: EmojiInfo, view: View) {
        onItemOptionListener?.invoke(
            EmojiOption(1, info)
        )
        // 关闭弹窗
        popupWindow?.dismiss()
        EmojiBuriedReportUtil.reportMoveEmojiToFrontClick()
    }

    /**
     * Same order as onOptionOneClick, but with option code 2 and the delete report.
     */
    private fun onOptionTwoClick(info: EmojiInfo, view: View) {
        onItemOptionListener?.invoke(
            EmojiOption(2, info)
        )
        // 关闭弹窗
        popupWindow?.dismiss()
        EmojiBuriedReportUtil.reportDeleteEmojiClick()
    }

    /**
     * Applies the same casts as convert and routes to handleClick.
     */
    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        handleClick(context, holder as LzViewHolder<*>, bean as EmojiInfo, position)
    }

    /**
     * Applies the same casts and returns whatever handleLongClick returns.
     */
    override fun onLongClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int): Boolean {
        return handleLongClick(context, holder as LzViewHolder<*>, bean as EmojiInfo, position)
    }

    companion object {
        /**
         * Used for the window size, the requested size of the preview image, and the x/y placement
         * math in showEmojiPopupWindow.
         */
        private val POPUP_WIDTH = 148f.getDp()

        private val POPUP_HEIGHT = 180f.getDp()
    }
}
