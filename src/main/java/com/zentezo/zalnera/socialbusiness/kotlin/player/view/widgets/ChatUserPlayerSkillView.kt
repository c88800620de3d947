/*
 * Shows a user's skills as a horizontal row of cards whose descriptions can be expanded. setSkills
 * wraps each incoming userSkill in a SkillItem, copies the gender of the user given to setUser if
 * one is already set, and refreshes the shared adapter. It also hides the whole view when the list
 * is empty, while setUser later copies the gender onto items already shown. SkillAdapter binds
 * each card, turns the description and its arrow icon on and off, and passes taps on the invite
 * button to the listener given to setListenter.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.SkillItem
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecyclerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils
import com.dorvinia.cylavik.socialbusiness.R

class ChatUserPlayerSkillView : FrameLayout {

    /**
     * This same list instance is handed to SkillAdapter, so it must be cleared and refilled in
     * place, never replaced, for notifyDataSetChanged to show the new contents.
     */
    private val skillItems = ArrayList<SkillItem>()

    /**
     * Stays null until setUser is called, and items created before that keep SkillItem's own
     * default gender.
     */
    private var currentUser: SimpleUser? = null

    // 适配器
    private var adapter: SkillAdapter? = null
    // 控件缓存
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Every constructor calls initViews, so the adapter field is set before any public setter can
     * run.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * 初始化视图及事件
     */
    private fun initViews() {
        // The layout is attached to this FrameLayout, which is why findCachedView can find
        // R.id.recyclerView straight afterwards.
        View.inflate(context, R.layout.view_chat_user_play_list, this)

        // 横向列表
        val manager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The local val has the same name as the field, so the apply block stores the instance in
        // the field explicitly for setSkills, setUser and setListenter.
        val adapter = SkillAdapter(skillItems).apply {
            this@ChatUserPlayerSkillView.adapter = this
        }

        (findCachedView(R.id.recyclerView) as RecyclerView).let {
            it.layoutManager = manager
            it.adapter = adapter
            // Each call adds one more decoration, so this must stay in the one-time init path.
            it.addItemDecoration(ItemSpacingDecoration())
        }
    }

    fun setSkills(data: List<ZalneRaBusiness.userSkill>) {
        skillItems.clear()
        data.forEach {
            SkillItem(it).apply {
                // 设置性别
                currentUser?.let { user ->
                    gender = user.gender
                }
                skillItems.add(this)
            }
        }
        // The field was assigned in initViews, which every constructor runs.
        adapter!!.notifyDataSetChanged()
        // With GONE, an empty skill list takes no layout space at all, not even the list's
        // padding.
        visibility = if (skillItems.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setUser(user: SimpleUser) {
        currentUser = user
        // With no items there is nothing to update, so the refresh is skipped.
        if (skillItems.size > 0) {
            skillItems.forEach {
                it.gender = user.gender
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The listener is kept on the adapter, which reads it when the invite button is tapped.
     */
    fun setListenter(listenter: OnSkillListViewClick) {
        adapter?.apply {
            this.listener = listenter
        }
    }


    // 空间间隔
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * Worked example: the first card gets 16dp on the left and 12dp on the right, and later
         * cards get 0dp on the left, so adjacent cards end up 12dp apart.
         */
        override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
            super.getItemOffsets(outRect, view, parent, state)
            val average = DensityUtils.dpToPx(12f)
            // 右侧间距
            outRect!!.right = average

            if (parent!!.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtils.dpToPx(16f)
            } else {
                outRect.left = 0
            }
        }
    }

    class SkillAdapter(list: List<SkillItem>) : BaseRecyclerAdapter<SkillItem>(list) {

        var listener: OnSkillListViewClick? = null

        /**
         * The view is inflated with attachToRoot false because RecyclerView attaches item views
         * itself.
         */
        override fun createItemView(group: ViewGroup?, i: Int): View {
            return LayoutInflater.from(group!!.context).inflate(R.layout.view_player_skill_item_layout, group, false)
        }

        /**
         * Items with a null skill return early before any view is touched.
         */
        override fun bindItemView(holder: BaseViewHolder?, position: Int, item: SkillItem?) {
            if (item == null || item.skill == null) {
                return
            }
            val skill = item.skill!!
            holder!!.run {
                // 更新展开状态
                updateExpandState(this, item, false)

                // 图标
                val tvSkillMore = getView<IconFontTextView>(R.id.tvSkillMore)
                // 封面
                val ivCardGameImg = getView<ImageView>(R.id.ivCardGameImg)
                // 标题
                val tvCardGameName = getView<TextView>(R.id.tvCardGameName)
                // 价格
                val tvGamePrice = getView<TextView>(R.id.tvGamePrice)
                // 描述
                val tvGameDesc = getView<TextView>(R.id.tvGameDesc)
                // 约Ta
                val tvGetHerBtn = getView<TextView>(R.id.tvGetHerBtn)
                // 点击区域
                val llGameInfoLayout = getView<LinearLayout>(R.id.llGameInfoLayout)

                // The arrow is shown only when there is a description to expand.
                tvSkillMore.visibility = if (!TextUtils.isEmpty(skill.desc)) View.VISIBLE else View.GONE
                // item点击事件
                llGameInfoLayout.setOnClickListener {

                    // When the description is empty the tap does nothing, which matches the hidden
                    // arrow.
                    if (!TextUtils.isEmpty(skill.desc)) {
                        item.isExpanded = !item.isExpanded
                        updateExpandState(this, item, true)
                    }
                }

                // 邀约点击事件
                tvGetHerBtn?.setOnClickListener {
                    // The whole SkillItem, including its gender, is passed to the listener.
                    listener?.onClickGetHer(item)
                }

                tvGetHerBtn?.let {
                    // Gender 0 gives the "him" wording, 1 gives the "her" wording, and any other
                    // value gives the neutral TA form.
                    it.text = if (item.gender == 0) {
                        "约他"
                    } else if (item.gender == 1) {
                        "约她"
                    } else {
                        "约TA"
                    }
                }

                // 显示封面
                if (skill.hasCover()) {
                    LZImageLoader.getInstance().displayImage(skill.cover, ivCardGameImg)
                } else {
                    // Clearing the drawable stops a recycled holder from keeping the previous
                    // card's cover.
                    ivCardGameImg.setImageDrawable(null)
                }
                // 显示标题
                if (skill.hasName()) {
                    tvCardGameName.text = skill.name
                } else {
                    // Cleared for the same reason, so that a recycled row does not show an old
                    // title.
                    tvCardGameName.text = ""
                }
                // 显示价格
                if (skill.hasPrice() && skill.hasUnit()) {
                    // Worked example: price 10, costVal 1, unit "h" becomes "10<coin text>/1h".
                    // The text is only set when both price and unit are present. Otherwise it
                    // is cleared.
                    tvGamePrice.text = "${skill.price}${ResourceUtils.getString(R.string.player_skill_coin)}/${skill.costVal}${skill.unit}"
                } else {
                    tvGamePrice.text = ""
                }
                // 显示描述
                if (skill.hasDesc()) {
                    // Whether this text is visible is decided by updateExpandState, not here.
                    tvGameDesc.text = skill.desc
                }

                // Taps on the description text are passed on to the info layout, so tapping
                // expanded text collapses it.
                tvGameDesc?.setOnClickListener(ExpandClickListener(llGameInfoLayout))
            }
        }

        /**
         * 更新展开状态的UI
         */
        private fun updateExpandState(holder: BaseViewHolder?, item: SkillItem?, animate: Boolean) {
            // 图标
            val tvSkillMore = holder!!.getView<IconFontTextView>(R.id.tvSkillMore)
            // 内容
            val tvGameDesc = holder.getView<TextView>(R.id.tvGameDesc)
            // 是否展示
            val isShow = if (item!!.isExpanded) {
                // isShow is true only when the item is expanded and its description is non-empty.
                !TextUtils.isEmpty(item.skill!!.desc)
            } else {
                false
            }

            // 展开和收起
            tvGameDesc.visibility = if (isShow) View.VISIBLE else View.GONE

            // Binding uses this path so that recycled rows jump straight to their current state
            // without replaying an animation.
            if (!animate) {
                // 直接更新状态，无需动画
                tvSkillMore.rotation = if (isShow) 180f else 0f
            } else {
                // 需要动画
                val start = if (isShow) 0f else 180f
                // Worked example: expanding rotates the arrow from 0 to 180 degrees over 300ms,
                // and collapsing rotates it from 180 back to 0.
                val end = if (isShow) 180f else 0f
                ObjectAnimator.ofFloat(tvSkillMore, "rotation", start, end).apply {
                    duration = 300
                    // 动画完成后的状态校正
                    addListener(RotationAnimatorListener(tvSkillMore, item))
                }.start()
            }
        }

        //点击文字事件
        internal class ExpandClickListener(val layout: LinearLayout?) : View.OnClickListener {

            /**
             * performClick runs the layout's own click listener, so the expand toggle logic lives
             * in one place.
             */
            override fun onClick(v: View?) {
                //模拟点击事件，让父布局执行点击事件的逻辑
                layout?.performClick()
            }
        }

        // 自定义 AnimatorListener 处理动画结束后的状态
        private class RotationAnimatorListener(
                private val element: IconFontTextView,
                private val item: SkillItem
        ) : AnimatorListenerAdapter() {
            /**
             * The final angle is read again from item.isExpanded, so when the row is tapped again
             * during an animation, the arrow ends at the latest state.
             */
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // 动画结束后校正最终状态
                element.rotation = if (item.isExpanded) 180f else 0f
            }
        }
    }


    /**
     * The map is created on first use. A null lookup result is stored as null and fails the cache
     * check, so misses are looked up again on the next call.
     */
    fun findCachedView(resId: Int): View? {
        var childView: View? = null
        if (viewCache == null) {
            viewCache = HashMap()
        }
        viewCache?.let {
            childView = it[resId]
            if (childView == null) {
                childView = findViewById(resId)
                it[resId] = childView
            }
        }
        return childView
    }


    /**
     * Implemented by hosts that want to respond when a card's invite button is tapped.
     */
    interface OnSkillListViewClick {
        fun onClickGetHer(item: SkillItem)
    }
}
