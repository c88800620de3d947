/*
 * A horizontal list of skill cards with one card highlighted as selected. setData with initList
 * true inflates the layout, builds a SkillAdapter over the list, and wires the RecyclerView with a
 * layout manager, the adapter and spacing. This must happen before updateData or setListenter have
 * any effect, because both act through the adapter, which stays null until then. Tapping a card
 * moves the highlight inside the adapter and reports the tapped position to the listener.
 * findCachedView memoizes view lookups by id.
 */
package zalnera.kotlin.profile.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

class UserProfilePlayerSkillView : FrameLayout {

    private var dataList: List<ZalneRaBusiness.userSkill>? = null
    private var adapter: SkillAdapter? = null
    /**
     * Pushed to the adapter only when setData runs with initList true. Taps change the adapter's
     * own selectedIndex, not this field.
     */
    private var selectedIndex = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Created lazily on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun setData(dataSource: List<ZalneRaBusiness.userSkill>, selected: Int, initList: Boolean) {
        this.dataList = dataSource
        this.selectedIndex = selected
        // When initList is false, only this view's fields change; the adapter's list and selection
        // stay as they were.
        if (initList) {
            View.inflate(context, R.layout.view_dialog_user_skill_list, this)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // The adapter keeps this list. updateData later points the adapter at the new list.
            adapter = SkillAdapter(dataList!!)

            // The setter calls notifyDataSetChanged even though the adapter is not attached to the
            // RecyclerView yet.
            adapter?.selectedIndex = selectedIndex
            // After this first call, the following lookups of the same id are served from
            // viewCache.
            this.findCachedView(com.dorvinia.cylavik.R.id.recyclerView).let {
                (it as RecyclerView).layoutManager = linearLayoutManager
            }
            this.findCachedView(com.dorvinia.cylavik.R.id.recyclerView).let {
                (it as RecyclerView).adapter = adapter
            }
            this.findCachedView(com.dorvinia.cylavik.R.id.recyclerView).let {
                (it as RecyclerView).addItemDecoration(SpaceItemDecoration())
            }
        }
    }

    fun updateData(data: List<ZalneRaBusiness.userSkill>) {
        this.dataList = data
        // An empty or null list hides the whole widget; a non-empty list shows it again.
        this.visibility = if (dataList.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.adapter?.items = data
        this.adapter?.notifyDataSetChanged()
    }

    /**
     * Takes effect only after setData has created the adapter. Before that, adapter is null and
     * the listener is dropped.
     */
    fun setListenter(listenter: OnSkillListViewClick) {
        adapter?.clickListener = listenter
    }

    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result here means either never looked up or found nothing before; both cases call
        // findViewById again.
        var view: View? = viewCache!!.get(i)
        if (view == null) {
            view = this.findViewById(i)
            viewCache!!.put(i, view)
        }
        return view
    }


    class SkillAdapter(list: List<ZalneRaBusiness.userSkill>) : BaseRecylerAdapter<ZalneRaBusiness.userSkill>(list) {

        var clickListener: OnSkillListViewClick? = null


        /**
         * Rebinds every row, so the previous card loses its highlight and the new one gains it.
         */
        var selectedIndex: Int = 0
            set (value) {
                field = value
                notifyDataSetChanged()
            }

        override fun createItemView(group: ViewGroup, viewType: Int): View {
            val itemView = LayoutInflater.from(group.context).inflate(R.layout.view_dialog_user_skill_item_layout, group, false)
            return itemView
        }

        /**
         * The int form of View.focusable used below needs API 26.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun convert(holder: ViewHolder?, i: Int, item: Any?) {
            val skill = item as ZalneRaBusiness.userSkill
            var ivCardGameImg = holder?.findView(R.id.ivCardGameImg) as ImageView?
            var tvCardGameName = holder?.findView(R.id.tvCardGameName) as TextView?
            var tvGamePrice = holder?.findView(R.id.tvGameValue) as TextView?
            var llGameInfoLayout =
                    holder?.findView(R.id.llGameInfoLayout) as CardView?
            var llGameChoose = holder?.findView(R.id.llGameChoose) as TextView?

            if (skill.hasCover()) {
                LZImageLoader.getInstance().displayImage(skill.cover, ivCardGameImg)
            } else {
                ivCardGameImg?.setImageDrawable(null)
            }
            if (skill.hasName()) {
                tvCardGameName?.text = skill.name
            } else {
                tvCardGameName?.text = ""
            }

            if (skill.hasPrice() && skill.hasUnit()) {
                // Example: price 10, costVal 1 and unit "h" display as 10, then the coin string,
                // then "/1h". costVal is not checked before use.
                tvGamePrice?.text = "${skill.price}${ResUtil.getString(R.string.player_skill_coin)}/${skill.costVal}${skill.unit}"
            } else {
                tvGamePrice?.text = ""
            }

            // Only the row whose position equals selectedIndex shows the choose label, the tinted
            // card background and focusability.
            if (selectedIndex == i) {
                llGameChoose?.visibility = View.VISIBLE
                llGameInfoLayout?.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#1A3DBEFF")))
                holder?.rootView?.focusable = View.FOCUSABLE
            } else {
                llGameChoose?.visibility = View.GONE
                llGameInfoLayout?.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#F7F9FA")))
                holder?.rootView?.focusable = View.NOT_FOCUSABLE
            }
            // The bound position is stored on the row so the click handler can read it back.
            holder?.rootView?.tag = i
            holder?.rootView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    // Moves the highlight and redraws all rows before the listener hears about the
                    // tap.
                    selectedIndex = v?.tag as Int
                    clickListener?.onClick(v?.tag as Int)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        }

    }

    interface OnSkillListViewClick {
        fun onClick(index: Int)
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Despite the name, this holds 12 dp converted to pixels.
            val dp4 = DensityUtils.dpToPx(12f)

            // Only a right gap is set, so every item, including the last, is followed by 12 dp of
            // space.
            outRect.right = dp4
            parent.getChildAdapterPosition(view)
            outRect.left = 0
        }
    }
}
