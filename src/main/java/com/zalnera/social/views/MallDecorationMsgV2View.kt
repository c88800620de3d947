/*
 * Renders a chat message card for a mall decoration gift, inside a ConstraintLayout whose children
 * come from a view binding. bindMessage is the single entry point. It reads the
 * MallDecorationV2Msg content and styles the bubble for the sent or received direction. It then
 * fills the tip, nickname and bottom text, and picks one of two display paths. Type 7 fills a
 * six-span grid, where SuitDecorationAdapter, SuitSpanSizeLookup and SuitItemDecoration lay out
 * rows of three; every other type sizes and loads one image. On the receiving side, a tappable
 * text link and an icon mark a red tip as read and then jump to the decoration or mall action.
 */
package com.zalnera.social.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.clickDebounce
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.show
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.MallDecorationInfo
import com.zalnera.social.biz.chat.models.bean.MallDecorationV2Msg
import com.zalnera.social.biz.chat.models.bean.SubMallDecorationInfo
import com.zalnera.social.databinding.SocialViewMallDecorationMsgV2Binding
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import io.rong.imlib.model.Message

/**
 * JvmOverloads generates the one- and two-argument constructors, so the view can be built from
 * code or inflated from XML.
 */
class MallDecorationMsgV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's children become children of this view at
     * construction; every render method reads and writes views through this binding.
     */
    private var binding: SocialViewMallDecorationMsgV2Binding =
        SocialViewMallDecorationMsgV2Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced by a new adapter on each suit render and kept only so renderSuitList can hand it
     * the pack list.
     */
    private var suitAdapter: SuitDecorationAdapter? = null

    init {
        // Ties the link text and its arrow icon into one group, so a single visibility call on
        // groupToMall shows or hides both.
        binding.groupToMall.referencedIds = intArrayOf(R.id.tvToMall, R.id.ivToMall)
    }

    /**
     * 绑定消息
     */
    fun bindMessage(message: Message) {
        val content = message.content
        // Any other content type, or a message whose mallDecorationInfo is null, returns early and
        // leaves whatever the view showed before.
        if (content is MallDecorationV2Msg) {
            val mallDecorationInfo = content.mallDecorationInfo
            mallDecorationInfo ?: return
            // Direction picks the background drawable and the tight top corner: a sent message
            // gets top-left 20 and top-right 4, and a received one gets the mirror.
            val isSend = Message.MessageDirection.SEND == message.messageDirection
            binding.ivMsgBg.setImageResource(
                if (isSend) {
                    R.drawable.social_ic_mall_card_sender_msg_bg
                } else {
                    R.drawable.social_ic_mall_card_receive_msg_bg
                }
            )

            ShapeUtils.of(0)
                .cornerTopLeft(if (isSend) 20f else 4f)
                .cornerTopRight(if (isSend) 4f else 20f)
                .cornerBottomLeft(20f)
                .cornerBottomRight(20f)
                .solidColor(com.zalnera.social.R.color.nb_white)
                .into(binding.viewContentBg)

            // The giver sees only the tip, with no nickname and no mall link; the receiver sees
            // the sender's nickname when it is non-empty, plus the link, whose click handlers are
            // set only on this branch.
            if (mallDecorationInfo.isGiver) {
                binding.tvGiveTip.text = context.getString(R.string.social_mall_decoration_give_tip, mallDecorationInfo.decorationCateName ?: "")
                binding.groupToMall.setVisible(false)
                binding.tvNickname.setVisible(false)
            } else {
                val nickName = content.userInfo?.name ?: ""
                // An empty or missing name hides the nickname view rather than leaving a blank
                // line.
                binding.tvNickname.setVisible(nickName.isNotEmpty())
                binding.tvNickname.text = nickName
                binding.tvGiveTip.text = context.getString(R.string.social_mall_decoration_give_tip, mallDecorationInfo.decorationCateName ?: "")
                binding.groupToMall.setVisible(true)
                renderToMall(mallDecorationInfo)
            }
            binding.tvDecorationName.text = PPResUtil.getString4(
                R.string.social_mall_decoration_name_format,
                mallDecorationInfo.decorationName ?: ""
            )
            // The side-specific text wins when non-empty, otherwise the shared bottomDesc,
            // otherwise an empty string; e.g. a giver with an empty senderBottomDesc and
            // bottomDesc "x" sees "x".
            binding.tvBottomDesc.text = if (mallDecorationInfo.isGiver) {
                if (!mallDecorationInfo.senderBottomDesc.isNullOrEmpty()) {
                    mallDecorationInfo.senderBottomDesc
                } else {
                    mallDecorationInfo.bottomDesc ?: ""
                }
            } else {
                if (!mallDecorationInfo.receiveBottomDesc.isNullOrEmpty()) {
                    mallDecorationInfo.receiveBottomDesc
                } else {
                    mallDecorationInfo.bottomDesc ?: ""
                }
            }

            // 类型 7 以列表展示多个装扮，其余展示单张装扮图
            if (mallDecorationInfo.decorationType == 7) {
                // Both paths also re-anchor tvBottomDesc below the container they make visible, so
                // the bottom text follows whichever one is shown.
                renderSuitList(mallDecorationInfo)
            } else {
                renderDecorationImage(mallDecorationInfo)
            }
        }
    }

    /**
     * Swaps the single-image container for the grid and binds packList to it. The grid has six
     * spans, so a full row holds three items of span 2 and a short last row can use spans of 3 or
     * 6.
     */
    private fun renderSuitList(decorationInfo: MallDecorationInfo) {
        val packList = decorationInfo.packList
        val itemCount = packList.size
        // Points the bottom text at the grid; renderDecorationImage points it back at
        // clDecoration, so the last render decides the constraint.
        binding.tvBottomDesc.updateLayoutParams<LayoutParams> {
            topToBottom = binding.rvSuitDecoration.id
        }
        binding.rvSuitDecoration.show()
        binding.clDecoration.setGone()
        binding.rvSuitDecoration.run {
            // A fresh adapter on every bind, so nothing from an earlier message stays in the list.
            suitAdapter = SuitDecorationAdapter().also {
                adapter = it
            }
            val manager = GridLayoutManager(context, 6)
            // The lookup is built from the same itemCount as the list passed to setData below, so
            // its last-row rule lands on the right positions.
            manager.setSpanSizeLookup(SuitSpanSizeLookup(itemCount))
            layoutManager = manager

            // Adds a decoration only when none is attached; RecyclerView sums the insets of all
            // decorations, so adding one per rebind would keep widening the gaps.
            if (itemDecorationCount <= 0) {
                addItemDecoration(SuitItemDecoration(itemCount))
            }

            suitAdapter?.setData(packList)
        }
    }

    /**
     * 渲染商城装扮图片
     */
    private fun renderDecorationImage(decorationInfo: MallDecorationInfo) {
        // Shows the single-image container, hides the grid and anchors the bottom text under the
        // image.
        binding.tvBottomDesc.updateLayoutParams<LayoutParams> {
            topToBottom = binding.clDecoration.id
        }
        binding.clDecoration.show()
        binding.rvSuitDecoration.setGone()
        // Becomes true only in the else branch, when the appearance type is vertical.
        var isVerticalShow = false

        // Top margin and background are reset first because a recycled view may last have shown
        // type 8, the only type that sets a margin and turns the background on.
        val layoutParams = binding.ivDecoration.layoutParams as MarginLayoutParams
        layoutParams.topMargin = 0
        binding.viewDecorationBg.setVisible(false)
        val decorationType = decorationInfo.decorationType
        // Each known type fixes the image size in dp and the Glide corner style; 4, 5 and 10 share
        // an 84x124 card, and 10 adds a border coloured nb_black_6.
        when (decorationType) {
            1 -> {
                layoutParams.width = 90f.dp2px()
                layoutParams.height = 70f.dp2px()
                GlideUtils.loadRoundCornerImage(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, 16f.dp2px()
                )
            }
            4 -> {
                layoutParams.width = 84f.dp2px()
                layoutParams.height = 124f.dp2px()
                GlideUtils.loadCornerImage(context, decorationInfo.decorationPic ?: "", binding.ivDecoration, 12)
            }
            5 -> {
                layoutParams.width = 84f.dp2px()
                layoutParams.height = 124f.dp2px()
                GlideUtils.loadCornerImage(context, decorationInfo.decorationPic ?: "", binding.ivDecoration, 12)
            }
            8 -> {
                layoutParams.width = 72f.dp2px()
                layoutParams.height = 66f.dp2px()
                // Type 8 is the only case that pushes the image down by 10 dp and paints the
                // gradient behind it.
                layoutParams.topMargin = 10f.dp2px()
                GlideUtils.loadSimple(context, decorationInfo.decorationPic ?: "", binding.ivDecoration)
                showDecorationBg()
            }
            9 -> {
                layoutParams.width = 48f.dp2px()
                layoutParams.height = 48f.dp2px()
                GlideUtils.loadSimple(context, decorationInfo.decorationPic ?: "", binding.ivDecoration)
            }
            10 -> {
                layoutParams.width = 84f.dp2px()
                layoutParams.height = 124f.dp2px()
                GlideUtils.loadBorderCornerImage(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, 8, 1, R.color.nb_black_6.asColor()
                )
            }
            else -> {
                // Unknown types default to an 84 dp square and become 84x124, like the card types,
                // when the appearance is vertical.
                if (decorationInfo.decorationAppearanceType == DECORATION_APPEARANCE_VERTICAL) {
                    isVerticalShow = true
                }
                layoutParams.width = 84f.dp2px()
                layoutParams.height = if (isVerticalShow) 124f.dp2px() else 84f.dp2px()
                GlideUtils.loadSimple(context, decorationInfo.decorationPic ?: "", binding.ivDecoration)
            }
        }
        // Reassigning layoutParams requests a new layout, so the size and margin set above take
        // effect.
        binding.ivDecoration.layoutParams = layoutParams
    }

    /**
     * Makes the background view visible and fills it with a two-colour gradient with 8 corners;
     * only the type 8 case calls this.
     */
    private fun showDecorationBg() {
        binding.viewDecorationBg.setVisible(true)
        ShapeUtils.of(0)
            .gradientColors(
                com.zalnera.social.R.color.color_FFF2E9,
                com.zalnera.social.R.color.color_FFFCF6
            )
            .corner(8f)
            .into(binding.viewDecorationBg)
    }

    /**
     * 渲染“去装扮”
     */
    private fun renderToMall(decorationInfo: MallDecorationInfo) {
        // A non-empty decorationAction switches to the "use" text; then the full string and the
        // clickable part are the same resource, so the span covers it end to end.
        val goDressUp = !decorationInfo.decorationAction.isNullOrEmpty()
        val fullString = (
            if (goDressUp) {
                R.string.social_mall_decoration_to_use
            } else {
                R.string.social_mall_decoration_to_mall_tip
            }
        ).asString()
        val toDecorationText = (
            if (goDressUp) {
                R.string.social_mall_decoration_to_use
            } else {
                R.string.social_mall_decoration_part_of_to_mall
            }
        ).asString()
        // indexOf returns -1 when the tip does not contain the part string, e.g. in a translation;
        // then no span is set and only the icon stays clickable.
        val toDecorationTextPosition = fullString.indexOf(toDecorationText)
        binding.tvToMall.apply {
            // The transparent highlight hides the colour LinkMovementMethod draws on a pressed
            // span; the movement method itself is what delivers taps to the ClickableSpan.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            val spannableString = SpannableString(fullString)
            if (toDecorationTextPosition != -1) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        handleClick(decorationInfo)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Paints the link colour_19baff and removes the underline that
                        // ClickableSpan draws by default.
                        ds.color = R.color.color_19baff.asColor()
                        ds.isUnderlineText = false
                    }
                }, toDecorationTextPosition, toDecorationTextPosition + toDecorationText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = spannableString
        }

        // The icon runs the same handleClick as the text span, but wrapped in clickDebounce.
        binding.ivToMall.clickDebounce {
            handleClick(decorationInfo)
        }
    }

    /**
     * Records the red tip as read before jumping; a missing menuType or timestamp is passed as 0.
     */
    private fun handleClick(decorationInfo: MallDecorationInfo) {
        recordRedPoint(
            decorationInfo.isDepartmentStore,
            decorationInfo.menuType ?: 0,
            decorationInfo.redPointTimeStamp ?: 0L
        )
        // decorationAction takes precedence over mallAction, the same choice renderToMall made for
        // the link text; if both are null the jump gets an empty string.
        val targetAction = if (decorationInfo.decorationAction.isNullOrEmpty()) {
            decorationInfo.mallAction
        } else {
            decorationInfo.decorationAction
        }
        ActionJumpUtils.jumpAction(context, targetAction ?: "")
    }

    /**
     * 去记录点过的红点
     */
    private fun recordRedPoint(isPPMall: Boolean, menuType: Int, timeStamp: Long) {
        // Only menuType and timeStamp reach recordRedTipRead.
        LiveControlMoreRedTipFlowManager.getInstance()
            .recordRedTipRead(menuType, timeStamp)
    }

    /**
     * Keeps its own copy of the items and builds each cell in code as a 60 dp FrameLayout holding
     * one image view; all cells share one view type.
     */
    class SuitDecorationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = mutableListOf<SubMallDecorationInfo>()

        /**
         * Copies into the internal list instead of keeping the caller's list, then redraws every
         * row.
         */
        fun setData(dataList: List<SubMallDecorationInfo>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            val size = items.size
            return size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val holder = createHolder(parent, viewType)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because createHolder is the only source of holders for this adapter.
            bindItem(holder as InnerHolder, position)
        }

        fun createHolder(parent: ViewGroup, viewType: Int): InnerHolder {
            // The cell is always 60 dp square; bindItem sizes and centres the image inside it by
            // type.
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(60.dp, 60.dp)
            val iv = AppCompatImageView(parent.context)
            frame.addView(iv)
            val holder = InnerHolder(frame)
            return holder
        }

        /**
         * Finds the image as child 0, matching the single child added in createHolder; any other
         * shape of view is skipped without binding.
         */
        fun bindItem(holder: InnerHolder, position: Int) {
            // 获取 ImageView
            val itemView = holder.itemView as? FrameLayout
            itemView?.let {
                // Per-type sizes shrink the single-image layout: type 9 is 42 dp square, 4 and 5
                // are 42x60 with corner 6, 1 fills the cell with 10 dp round corners, and others
                // fill the 60 dp cell.
                if (it.childCount > 0) {
                    (it.getChildAt(0) as? ImageView)?.let { iv ->
                        when (items[position].decorationType) {
                            9 -> {
                                iv.layoutParams =
                                    FrameLayout.LayoutParams(42.dp, 42.dp).apply {
                                        gravity = Gravity.CENTER
                                    }
                                GlideUtils.loadSimple(
                                    iv.context, items[position].decorationPic ?: "", iv
                                )
                            }
                            1 -> {
                                iv.layoutParams =
                                    FrameLayout.LayoutParams(60.dp, 60.dp).apply {
                                        gravity = Gravity.CENTER
                                    }
                                GlideUtils.loadRoundCornerImage(
                                    iv.context, items[position].decorationPic ?: "",
                                    iv, 10.dp
                                )
                            }
                            4 -> {
                                iv.layoutParams =
                                    FrameLayout.LayoutParams(42.dp, 60.dp).apply {
                                        gravity = Gravity.CENTER
                                    }
                                GlideUtils.loadCornerImage(
                                    iv.context, items[position].decorationPic ?: "", iv, 6
                                )
                            }
                            5 -> {
                                iv.layoutParams =
                                    FrameLayout.LayoutParams(42.dp, 60.dp).apply {
                                        gravity = Gravity.CENTER
                                    }
                                GlideUtils.loadCornerImage(
                                    iv.context, items[position].decorationPic ?: "", iv, 6
                                )
                            }
                            else -> {
                                iv.layoutParams =
                                    FrameLayout.LayoutParams(60.dp, 60.dp).apply {
                                        gravity = Gravity.CENTER
                                    }
                                GlideUtils.loadSimple(
                                    iv.context,
                                    items[position].decorationPic ?: "",
                                    iv
                                )
                            }
                        }
                    }
                }
            }
        }
        class InnerHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Gives each of the three columns 2 of the 6 spans and stretches the last row when it is
     * short.
     */
    private class SuitSpanSizeLookup(private val size: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // 6 列网格，每行 3 个；最后一行不满时平分整行
            return when (size % 3) {
                // For size 7, 7 % 3 is 1, so only position 6 takes all 6 spans and sits alone on
                // the last row.
                1 -> if (position == size - 1) 6 else 2
                // For size 5, 5 % 3 is 2, so positions 3 and 4 take 3 spans each and split the
                // last row.
                2 -> if (position >= size - 2) 3 else 2
                else -> 2
            }
        }
    }

    /**
     * Adds horizontal gaps between columns and 12 dp under every row except the last. itemCount is
     * fixed when the decoration is built and must match the list for the last row to be found.
     */
    class SuitItemDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // 每行 3 个：满行时按列取余设置间距，最后一行不满时居中对称分布
            when (itemCount % 3) {
                0 -> { // 满格，按对称布局
                    applySpacing(position, outRect)
                    // For itemCount 6, positions 3 to 5 form the last row and get a bottom of 0;
                    // all others get 12 dp.
                    if (position < itemCount &&
                        position >= itemCount - 3
                    ) {
                        outRect.bottom = 0 // 最后一行底部间距为 0
                    } else {
                        outRect.bottom = 12.dp // 其他行底部间距为 12dp
                    }
                }

                1 -> { // 混合布局
                    val full = itemCount - 1
                    if (position == full) { // 最后一行居中显示,并对称间距
                        // The lone last item spans the whole row, so 72 dp on each side narrows it
                        // and keeps it centred.
                        outRect.left = 72.dp
                        outRect.right = 72.dp
                        outRect.bottom = 0 // 最后一行底部间距为 0
                    } else {
                        applySpacing(position, outRect)
                        outRect.bottom = 12.dp // 底部间距
                    }
                }
                2 -> { // 混合布局
                    val full = itemCount - 2
                    if (position in full until itemCount) { // 最后一行居中显示,并对称间距
                        if (position == full) {
                            // The last two items each span half the row; outer insets of 36 dp and
                            // inner ones of 6 dp pull them toward the middle with 12 dp between
                            // them.
                            outRect.left = 36.dp
                            outRect.right = 6.dp
                        } else {
                            outRect.left = 6.dp
                            outRect.right = 36.dp
                        }
                        outRect.bottom = 0 // 最后一行底部间距为 0
                    } else {
                        applySpacing(position, outRect)
                        outRect.bottom = 12.dp // 底部间距
                    }
                }
            }
        }

        /**
         * Splits the gaps so the left column gets 0/8, the middle 4/4 and the right 8/0; each
         * boundary sums to 12 dp, and each column gives up 8 dp, keeping cell widths equal.
         */
        private fun applySpacing(position: Int, outRect: Rect) {
            when (position % 3) {
                0 -> {
                    outRect.left = 0
                    outRect.right = 8.dp
                }
                1 -> {
                    outRect.left = 4.dp
                    outRect.right = 4.dp
                }
                else -> {
                    outRect.left = 8.dp
                    outRect.right = 0
                }
            }
        }
    }

    companion object {
        /**
         * Appearance value that makes an unknown decoration type render as a tall 84x124 image.
         */
        private const val DECORATION_APPEARANCE_VERTICAL = 2
    }
}
