/*
 * Renders a chat card for a mall decoration message and rebinds the same view for each message.
 * bindMessage leaves early unless the content is a MallDecorationV2Msg that has decoration info.
 * Otherwise it styles the card by message direction, fills the title, nickname, name and
 * description, then shows either a single image for most decoration types or, for type 7, a grid
 * of the pack items. The grid's SuitDecorationAdapter, its 6-span GridLayoutManager and
 * SuitItemDecoration all use the same item count, so any last row of one or two items is centred.
 * Tapping the mall link or its arrow marks a red dot as read and opens an action link.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.annotation.SuppressLint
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
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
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
 * 新版 送饰品消息卡片View
 */
class MallDecorationMsgV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as it is constructed.
     */
    private val binding = SocialViewMallDecorationMsgV2Binding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until the first suit message is bound; each suit render replaces it with a new
     * adapter.
     */
    private var suitAdapter: SuitDecorationAdapter? = null

    init {
        // Linking both views to the group lets a single quickVisible call on groupToMall show or
        // hide the text and the arrow together.
        binding.groupToMall.referencedIds = intArrayOf(
            R.id.tvToMall, R.id.ivToMall
        )
    }

    /**
     * Each call sets the texts, visibility and layout params that an earlier call may have
     * changed, so one view can be rebound to another message. Each MethodTracer.i(id) is paired
     * with MethodTracer.o(id), and this holds on every early return too.
     */
    fun bindMessage(message: Message) {
        MethodTracer.i(24628)
        val content = message.content
        if (content !is MallDecorationV2Msg) {
            MethodTracer.o(24628)
            return
        }

        val msg = content
        // With no decoration info, the method returns and the view keeps whatever an earlier bind
        // showed.
        val info = msg.mallDecorationInfo ?: run {
            MethodTracer.o(24628)
            return
        }

        val isSender = Message.MessageDirection.SEND == message.messageDirection

        // 1. 更新背景图片和样式
        binding.ivDecorationBg.setImageResource(
            if (isSender) R.drawable.social_ic_mall_card_sender_msg_bg
            else R.drawable.social_ic_mall_card_receive_msg_bg
        )
        // The corners mirror by direction. A sent card has a small 4f top-right corner and a
        // received card a small top-left one, while both bottom corners are always 20f.
        ShapeUtils.of(0)
            .topLeftRadius(if (isSender) 20f else 4f)
            .topRightRadius(if (isSender) 4f else 20f)
            .bottomLeftRadius(20f)
            .bottomRightRadius(20f)
            .solidColor(R.color.nb_white)
            .into(binding.rootContainer)

        // 2. 更新title
        if (info.isGiver()) {
            // On the giver side, the mall link group and the nickname are both hidden.
            binding.tvTitle.text = context.getString(
                R.string.social_mall_decoration_give_tip,
                info.decorationCateName ?: ""
            )
            binding.groupToMall.quickVisible(false)
            binding.tvNickname.quickVisible(false)
        } else {
            // On the receiver side, the nickname is shown only when it is non-empty, and the mall
            // link is rebuilt for this info.
            val nickname = msg.userInfo?.name ?: ""
            binding.tvNickname.quickVisible(nickname.isNotEmpty())
            binding.tvNickname.text = nickname
            binding.tvTitle.text = context.getString(
                R.string.social_mall_decoration_give_tip,
                info.decorationCateName ?: ""
            )
            binding.groupToMall.quickVisible(true)
            // This attaches click handlers that capture this info, replacing the handlers from any
            // earlier bind.
            renderToMall(info)
        }

        // 3. 渲染饰品信息
        // 饰品名称
        binding.tvDecorationName.text = PPResUtil.getString4(
            R.string.social_mall_decoration_name_format,
            info.decorationName ?: ""
        )

        // 渲染卡片描述
        binding.tvDesc.text = if (info.isGiver()) {
            // Role-specific text wins over the shared text. For example, a giver with a null or
            // empty senderBottomDesc gets bottomDesc, and gets an empty string if that is null
            // too.
            if (!info.senderBottomDesc.isNullOrEmpty()) info.senderBottomDesc else info.bottomDesc ?: ""
        } else {
            if (!info.receiveBottomDesc.isNullOrEmpty()) info.receiveBottomDesc else info.bottomDesc ?: ""
        }

        // 3. 渲染饰品
        if (info.decorationType == 7) {
            renderSuitDecorationRv(info)
        } else {
            renderSingleDecoration(info)
        }

        MethodTracer.o(24628)
    }

    /**
     * 渲染单个饰品
     */
    private fun renderSingleDecoration(decorationInfo: MallDecorationInfo) {
        MethodTracer.i(24630)
        (binding.tvDesc.layoutParams as ConstraintLayout.LayoutParams).apply {
            // tvDesc is re-anchored below whichever container is visible. The suit path anchors it
            // to the grid instead, so a rebound view needs this reset.
            topToBottom = binding.clDecoration.id
            binding.tvDesc.layoutParams = this
        }
        binding.clDecoration.setVisible()
        binding.rvSuitDecoration.setGone()

        (binding.ivDecoration.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The margin is changed in place and reset to 0 because type 8 sets it to 10dp. The
            // layoutParams reassignment in each branch below then requests a layout.
            topMargin = 0
        }
        // The gradient background is hidden by default; only type 8 turns it back on.
        binding.viewDecorationBg.quickVisible(false)

        when (decorationInfo.decorationType) {
            1 -> {
                // The same params object is assigned back to the view, so the new width and height
                // take effect.
                binding.ivDecoration.layoutParams = binding.ivDecoration.layoutParams.also {
                    (it as ViewGroup.MarginLayoutParams).width = getDp(90f)
                    it.height = getDp(70f)
                }
                GlideUtils.loadCropWidth(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, getDp(16f)
                )
            }

            // Only type 8 gets a 72x66dp image pushed down 10dp and drawn over the gradient
            // background.
            8 -> {
                binding.ivDecoration.layoutParams = binding.ivDecoration.layoutParams.also {
                    (it as ViewGroup.MarginLayoutParams).width = getDp(72f)
                    it.height = getDp(66f)
                }
                (binding.ivDecoration.layoutParams as ViewGroup.MarginLayoutParams).topMargin = getDp(10f)
                GlideUtils.loadWithDefault(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration
                )
                showDecorationBackground()
            }

            9 -> {
                binding.ivDecoration.layoutParams = binding.ivDecoration.layoutParams.also {
                    (it as ViewGroup.MarginLayoutParams).width = getDp(48f)
                    it.height = getDp(48f)
                }
                GlideUtils.loadWithDefault(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration
                )
            }

            // Types 4 and 5 share a tall 84x124dp slot with a rounded centre crop. Type 10 uses
            // the same size but a 1px-bordered rounded load.
            4, 5 -> {
                binding.ivDecoration.layoutParams = binding.ivDecoration.layoutParams.also {
                    (it as ViewGroup.MarginLayoutParams).width = getDp(84f)
                    it.height = getDp(124f)
                }
                GlideUtils.loadCenterCropRounded(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, 12
                )
            }

            10 -> {
                binding.ivDecoration.layoutParams = binding.ivDecoration.layoutParams.also {
                    (it as ViewGroup.MarginLayoutParams).width = getDp(84f)
                    it.height = getDp(124f)
                }
                GlideUtils.loadRoundedWithBorder(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, 8, 1, getColor(R.color.nb_black_6)
                )
            }

            else -> {
                // Appearance type 2 gives a tall 84x124dp slot; any other value gives an 84x84dp
                // square.
                val isWidthHeight = decorationInfo.decorationAppearanceType == 2
                binding.ivDecoration.layoutParams = binding.ivDecoration.layoutParams.also {
                    (it as ViewGroup.MarginLayoutParams).width = getDp(84f)
                    it.height = if(isWidthHeight)getDp(124f) else getDp(84f)
                }
                GlideUtils.loadWithDefault(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration
                )
            }
        }


        MethodTracer.o(24630)
    }

    /**
     * 渲染套装饰品
     */
    private fun renderSuitDecorationRv(decorationInfo: MallDecorationInfo) {
        MethodTracer.i(24629)
        val packInfo = decorationInfo.packList
        // This size is captured by both the span lookup and the item decoration, so both follow
        // the pack list as it was at render time.
        val size = packInfo.size
        (binding.tvDesc.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = binding.rvSuitDecoration.id
            binding.tvDesc.layoutParams = this
        }
        binding.clDecoration.setGone()
        binding.rvSuitDecoration.setVisible()
        val rv = binding.rvSuitDecoration
        // A new adapter and layout manager are created on every render, so the span lookup always
        // uses this pack's size rather than one from an earlier bind.
        suitAdapter = SuitDecorationAdapter()
        rv.adapter = suitAdapter
        // Six spans give three columns of 2 spans each. When the size leaves a remainder of 1, the
        // last item takes all 6 spans. With a remainder of 2, the last two items take 3 spans
        // each. For example, with size 5, positions 0 to 2 get 2 spans and positions 3 and 4 get
        // 3.
        rv.layoutManager = GridLayoutManager(rv.context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (size % 3) {
                        0 -> 2
                        1 -> if (position == size - 1) 6 else 2
                        else -> {
                            if (position in (size - 2) until size) 3
                            else 2
                        }
                    }
                }
            }
        }
        // Every existing decoration is cleared first, so repeated binds do not stack their offsets
        // on top of each other.
        while (rv.itemDecorationCount > 0) {
            rv.removeItemDecorationAt(0)
        }
        // The decoration gets the same size as the span lookup, so its offsets line up with the
        // span layout.
        rv.addItemDecoration(SuitItemDecoration(size))
        suitAdapter?.setPackList(packInfo)
        MethodTracer.o(24629)
    }

    /**
     * 显示饰品背景图
     */
    private fun showDecorationBackground() {
        MethodTracer.i(24631)
        binding.viewDecorationBg.quickVisible(true)
        // This is the background shown only for type 8: a two-colour gradient with 8f corners.
        ShapeUtils.of(0)
            .gradient(R.color.color_FFF2E9, R.color.color_FFFCF6)
            .cornerRadius(8f)
            .into(binding.viewDecorationBg)
        MethodTracer.o(24631)
    }

    private fun renderToMall(info: MallDecorationInfo) {
        MethodTracer.i(24632)
        val strToMall = if (info.decorationAction.isNullOrEmpty()) {
            getString(R.string.social_mall_decoration_to_use)
        } else {
            getString(R.string.social_mall_decoration_to_use)
        }
        // The clickable range is found by searching for targetText in strToMall. Both strings come
        // from the same resource here, so start is 0 and the span covers the whole text. If start
        // were -1, the text would be set with no span.
        val targetText = getString(R.string.social_mall_decoration_to_use)
        val start = strToMall.indexOf(targetText)
        binding.tvToMall.apply {
            // LinkMovementMethod is what sends taps to the ClickableSpan. The transparent
            // highlight stops a pressed link from showing a coloured box.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            val ss = SpannableString(strToMall)
            if (start != -1) {
                ss.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        MethodTracer.i(24625)
                        // The link is drawn in the link colour with no underline.
                        ds.color = getColor(R.color.color_19baff)
                        ds.isUnderlineText = false
                        MethodTracer.o(24625)
                    }

                    override fun onClick(widget: View) {
                        MethodTracer.i(24624)
                        handleDecorationClick(info)
                        MethodTracer.o(24624)
                    }
                }, start, start + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            this.text = ss
        }
        // The arrow image runs the same handler, so tapping either the text or the icon behaves
        // the same.
        binding.ivToMall.click {
            MethodTracer.i(24626)
            handleDecorationClick(info)
            MethodTracer.o(24626)
        }
        MethodTracer.o(24632)
    }

    private fun handleDecorationClick(mallDecorationInfo: MallDecorationInfo) {
        MethodTracer.i(24633)
        // The red dot is marked read before navigating. menuType and the timestamp default to 0
        // when null. The action link prefers decorationAction, falls back to mallAction, and is an
        // empty string if both are missing.
        updateRedTip(mallDecorationInfo.isDepartmentStore(),mallDecorationInfo.menuType?:0,mallDecorationInfo.redPointTimeStamp?:0L)
        ActionJumpUtils.openActionWithParams(
            context,
            if(mallDecorationInfo.decorationAction.isNullOrEmpty()){
                mallDecorationInfo.mallAction ?: ""
            }else{
                mallDecorationInfo.decorationAction ?: ""

            }
        )
        MethodTracer.o(24633)
    }

    // 更新小红点
    private fun updateRedTip(isPPMall: Boolean, menuType: Int, timeStamp: Long) {
        MethodTracer.i(24634)
        // Only menuType and timeStamp are passed on, to the shared mine-item red-dot tracker.
        LiveControlMoreRedTipFlowManager.mineItemRedDot.tryMarkRead(menuType, timeStamp)
        MethodTracer.o(24634)
    }

    /**
     * 套装饰品Adapter
     */
    class SuitDecorationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The adapter keeps its own list. setPackList copies the given elements into it, so later
         * changes to the caller's list are not seen until the next call.
         */
        private val items = mutableListOf<SubMallDecorationInfo>()

        @SuppressLint("NotifyDataSetChanged")
        fun setPackList(dataList: List<SubMallDecorationInfo>) {
            MethodTracer.i(24619)
            items.apply {
                clear()
                addAll(dataList)
            }
            // The whole list is replaced at once, so a full refresh is used instead of per-item
            // notifications.
            notifyDataSetChanged()
            MethodTracer.o(24619)
        }

        override fun getItemCount(): Int {
            MethodTracer.i(24618)
            val count = items.size
            MethodTracer.o(24618)
            return count
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            MethodTracer.i(24620)
            val holder = createItemHolder(parent, viewType)
            MethodTracer.o(24620)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            MethodTracer.i(24621)
            // Every holder comes from createItemHolder, which always builds an InnerHolder, so
            // this cast matches.
            bindDecorationItem(holder as InnerHolder, position)
            MethodTracer.o(24621)
        }

        /**
         * Each cell is a FrameLayout whose first child is an ImageView. The image is sized by type
         * and centred in the 60dp cell: 60x60 cropped for type 1, 42x42 for type 9, 42x60 rounded
         * for types 4 and 5, and 60x60 for any other type. If the view does not have that shape,
         * nothing is drawn.
         */
        fun bindDecorationItem(holder: InnerHolder, position: Int) {
            MethodTracer.i(24617)
            val itemBg = holder.itemView
            if (itemBg is FrameLayout && itemBg.childCount > 0) {
                val itemView = itemBg[0]
                if (itemView is ImageView) {
                    when (items[position].decorationType) {
                        1 -> {
                            itemView.layoutParams = FrameLayout.LayoutParams(getDp(60), getDp(60)).apply {
                                gravity = Gravity.CENTER
                            }
                            GlideUtils.loadCropWidth(
                                itemView.context,
                                items[position].decorationPic ?: "",
                                itemView, getDp(10)
                            )
                        }
                        9 -> {
                            itemView.layoutParams = FrameLayout.LayoutParams(getDp(42), getDp(42)).apply {
                                gravity = Gravity.CENTER
                            }
                            GlideUtils.loadWithDefault(
                                itemView.context,
                                items[position].decorationPic ?: "",
                                itemView
                            )
                        }
                        4, 5 -> {
                            itemView.layoutParams = FrameLayout.LayoutParams(getDp(42), getDp(60)).apply {
                                gravity = Gravity.CENTER
                            }
                            GlideUtils.loadCenterCropRounded(
                                itemView.context,
                                items[position].decorationPic ?: "",
                                itemView, 6
                            )
                        }
                        else -> {
                            itemView.layoutParams = FrameLayout.LayoutParams(getDp(60), getDp(60)).apply {
                                gravity = Gravity.CENTER
                            }
                            GlideUtils.loadWithDefault(
                                itemView.context,
                                items[position].decorationPic ?: "",
                                itemView
                            )
                        }
                    }
                }
            }
            MethodTracer.o(24617)
        }

        fun createItemHolder(parent: ViewGroup, viewType: Int): InnerHolder {
            MethodTracer.i(24616)
            val itemView = FrameLayout(parent.context).apply {
                // Every cell starts as a 60dp square. The image child is added without params, and
                // bindDecorationItem sets them on each bind.
                layoutParams = ViewGroup.LayoutParams(getDp(60), getDp(60))
                addView(AppCompatImageView(parent.context))
            }
            MethodTracer.o(24616)
            return InnerHolder(itemView)
        }

        class InnerHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Offsets here mirror the span lookup's three cases, based on itemCount modulo 3. Every row
     * except the last gets a 12dp bottom gap.
     */
    class SuitItemDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            MethodTracer.i(24622)
            super.getItemOffsets(outRect, view, parent, state)
            val itemPos = parent.getChildAdapterPosition(view)
            // For example, with itemCount 4, positions 0 to 2 get column spacing and a 12dp bottom
            // gap, and position 3 is inset 72dp on each side with no bottom gap. With itemCount 5,
            // position 3 gets left 36dp and right 6dp, and position 4 gets left 6dp and right
            // 36dp, which pulls the pair towards the centre with a 12dp gap between them.
            when (itemCount % 3) {
                0 -> {
                    applyColumnSpacing(itemPos, outRect)
                    // When the count divides evenly by 3, only the last three items form the
                    // bottom row, and they get no bottom gap.
                    if (itemPos in (itemCount - 3) until itemCount) {
                        outRect.bottom = 0
                    } else {
                        outRect.bottom = getDp(12)
                    }
                }
                1 -> {
                    if (itemPos == itemCount - 1) {
                        outRect.left = getDp(72)
                        outRect.right = getDp(72)
                        outRect.bottom = 0
                    } else {
                        applyColumnSpacing(itemPos, outRect)
                        outRect.bottom = getDp(12)
                    }
                }
                else -> {
                    if (itemPos in (itemCount - 2) until itemCount) {
                        if (itemPos == itemCount - 2) {
                            outRect.left = getDp(36)
                            outRect.right = getDp(6)
                        } else {
                            outRect.left = getDp(6)
                            outRect.right = getDp(36)
                        }
                        outRect.bottom = 0
                    } else {
                        applyColumnSpacing(itemPos, outRect)
                        outRect.bottom = getDp(12)
                    }
                }
            }
            MethodTracer.o(24622)
        }

        private fun applyColumnSpacing(position: Int, outRect: Rect) {
            MethodTracer.i(24623)
            // Each column's insets add up to 8dp horizontally, which keeps the cells equal in
            // width. Adjacent columns are 12dp apart: the left column's 8dp right inset plus the
            // middle column's 4dp left inset, and likewise on the other side.
            when (position % 3) {
                0 -> {
                    outRect.left = 0
                    outRect.right = getDp(8)
                }
                1 -> {
                    outRect.left = getDp(4)
                    outRect.right = getDp(4)
                }
                else -> {
                    outRect.left = getDp(8)
                    outRect.right = 0
                }
            }
            MethodTracer.o(24623)
        }

    }

    companion object
}
