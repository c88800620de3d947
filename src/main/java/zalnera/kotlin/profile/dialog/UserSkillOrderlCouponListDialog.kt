/*
 * Shows a dialog that lists coupons, lets the user pick at most one, and reports the choice when
 * the submit view is tapped. The constructor copies the coupons and flags one as preselected.
 * onCreateView connects a RecyclerView to CouponItemAdatpter. The adapter's select callback
 * rewrites the selection flags and refreshes the amount label. Selection lives on the CouponItem
 * objects themselves through setSelected and isSelected, and the dialog and adapter share those
 * objects. The listener must be set before submit, because dismissing the dialog clears it.
 */
package zalnera.kotlin.profile.dialog

import android.app.Activity
import android.graphics.Rect
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.zentezo.zalnera.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecyclerAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.dialogs.BaseDialog
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils
import zalnera.kotlin.profile.bean.CouponItem

class UserSkillOrderlCouponListDialog : BaseDialog {

    private var couponListView: RecyclerView? = null
    private var adapter: CouponItemAdatpter? = null
    private var amountView: TextView? = null
    private var submitView: TextView? = null
    private var listener: CouponUseListenter? = null
    /**
     * Holds the same CouponItem objects as the caller's list, since addAll copies references, so
     * selection flags set here are visible to the caller.
     */
    private var coupons: ArrayList<CouponItem> = ArrayList()

    /**
     * A null list leaves the dialog empty. An empty list adds nothing and flags nothing.
     */
    constructor(activity: Activity, list: List<CouponItem>?, couponItem: CouponItem?) : super(activity, R.style.NewLabelDialogNoTitle) {
        coupons = ArrayList()
        if (list != null) {
            coupons.addAll(list)
            // preselect the first coupon matching the given one, otherwise the first coupon
            var selectedIndex = 0
            if (couponItem != null) {
                val matchIndex = list.indexOfFirst { it.id() == couponItem.id() }
                if (matchIndex >= 0) {
                    selectedIndex = matchIndex
                }
            }
            // Clearing every flag first leaves exactly one coupon selected, even if the caller
            // passed items that were already flagged.
            list.forEach {
                it.setSelected(false)
            }
            if (coupons.size > 0) {
                // The list and coupons have the same size here, so an index found in the list
                // addresses the same item in coupons. For example, with ids [7, 9] and couponItem
                // id 9, index 1 becomes selected.
                coupons[if (selectedIndex < list.size) selectedIndex else 0].setSelected(true)
            }

        }
        // Clearing the listener on dismiss means any result must be delivered before dismiss() is
        // called.
        setOnDismissListener {
            listener = null
        }
    }

    fun setListener(listenter: CouponUseListenter) {
        this.listener = listenter
    }

    override fun onCreateView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_skill_order_coupon_view, null, false)
        val background = view.findViewById<RelativeLayout>(R.id.skill_order_bg)
        val back = view.findViewById<IconFontTextView>(R.id.skill_order_back)
        couponListView = view.findViewById<RecyclerView>(R.id.skill_coupon_listview)
        amountView = view.findViewById(R.id.skill_order_amount)
        submitView = view.findViewById(R.id.skill_order_submit)
        if (coupons != null) {
            couponListView?.layoutManager = LinearLayoutManager(context)
            couponListView?.addItemDecoration(SpacingItemDecoration())
            adapter = CouponItemAdatpter(coupons)
            adapter?.setOnCouponSelectListener(object : CouponItemAdatpter.OnCouponSelectListenter {
                override fun onSelect(coupon: CouponItem) {
                    // tapping the selected coupon deselects it, tapping another selects only that one
                    coupons.forEach {
                        val selected = it.isSelected
                        it.setSelected(false)
                        if (it.id() == coupon.id()) {
                            if (!selected) {
                                it.setSelected(true)
                                updateAmount(it)
                            } else {
                                updateAmount(null)
                            }
                        }
                    }
                    // A full refresh is needed because both the old and the new coupon rows change
                    // their check icon.
                    adapter?.notifyDataSetChanged()
                }

            })
            couponListView?.adapter = adapter
        }

        // Gives the dialog's background rounded top corners.
        ShapeBuilder.create(0).topRightRadius(12f).topLeftRadius(12f).solidColor("#fafafa").into(background)
        back.setOnClickListener { dismiss() }
        submitView?.setOnClickListener {
            var selectedCoupon: CouponItem? = null
            coupons.forEach {
                if (selectedCoupon == null && it.isSelected) {
                    selectedCoupon = it
                    // The return only skips the rest of this iteration. The null check is what
                    // keeps the first selected coupon.
                    return@forEach
                }
            }
            // Passes null when nothing is selected. This must run before dismiss(), whose listener
            // clears this reference.
            listener?.onUseCouponResult(selectedCoupon)
            dismiss()
        }
        if (coupons.size > 0) {
            // The amount shown on open is the coupon the constructor preselected, so the label
            // matches the check mark.
            updateAmount(coupons.firstOrNull { it.isSelected })
        }
        return view
    }

    /**
     * Writes the coupon's amount followed by the coin string, or 0 followed by the coin string
     * when no coupon is given.
     */
    private fun updateAmount(coupon: CouponItem?) {
        if (coupon != null) {
            amountView?.text = "${coupon.amount()}" + ResourceUtils.getString(R.string.ordersheet_coin)
        } else {
            amountView?.text = "0" + ResourceUtils.getString(R.string.ordersheet_coin)
        }
    }

    interface CouponUseListenter {
        fun onUseCouponResult(coupon: CouponItem?)
    }

    /**
     * Renders each CouponItem as a card and forwards card taps to the dialog. It never changes
     * selection itself.
     */
    class CouponItemAdatpter(list: List<CouponItem>) : BaseRecyclerAdapter<CouponItem>(list) {

        private var selectListener: OnCouponSelectListenter? = null

        override fun onCreateItemView(group: ViewGroup?, i: Int): View {
            val view = LayoutInflater.from(group!!.context).inflate(R.layout.view_coupon_item_list_view, group, false)
            return view
        }

        /**
         * Each bound view is written only if the layout provides it, and a null item leaves the
         * row untouched.
         */
        override fun onBindItemView(holder: BaseViewHolder?, i: Int, item: CouponItem?) {
            var tv_coin = holder!!.getTextView(R.id.tv_coin)
            var tv_coin_desc = holder.getTextView(R.id.tv_coin_desc)
            var tv_coupon_name = holder.getTextView(R.id.tv_coupon_name)
            var tv_coupon_desc = holder.getTextView(R.id.tv_coupon_desc)
            var tv_coupon_valid_date = holder.getTextView(R.id.tv_coupon_valid_date)
            var iconCouponSelect = holder.getView(R.id.iconCouponSelect) as IconFontTextView?
            var cardCouponView = holder.getView(R.id.cardCouponView) as CardView?
            var tvTypeName = holder.getView(R.id.tv_type_name) as TextView?
            if (item != null) {
                if (tv_coin != null) {
                    tv_coin.text = String.format("%s", item.amount())
                }
                if (tv_coin_desc != null) {
                    tv_coin_desc.text = item.coinDesc()
                }
                if (tv_coupon_name != null) {
                    tv_coupon_name.text = item.name()
                }
                if (tv_coupon_desc != null) {
                    tv_coupon_desc.text = item.couponDesc()
                }
                if (tv_coupon_valid_date != null) {
                    tv_coupon_valid_date.text = item.validDate()
                }
                if (tvTypeName != null) {
                    tvTypeName.text = item.typeName()
                }
                if (iconCouponSelect != null) {
                    // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when
                    // the selection changes.
                    iconCouponSelect.visibility = if (item.isSelected) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
                if (cardCouponView != null) {
                    // The click listener is set again on every bind, so a recycled card always
                    // reports the item it currently shows.
                    cardCouponView.setOnClickListener {
                        if (selectListener != null) {
                            selectListener?.onSelect(item)
                        }
                    }
                }

            }
        }

        fun setOnCouponSelectListener(listenter: OnCouponSelectListenter) {
            this.selectListener = listenter
        }

        interface OnCouponSelectListenter {
            fun onSelect(coupon: CouponItem)
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration {
        constructor() : super()


        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row, including the first, gets a 16 dp gap above it, converted to pixels for
            // the current screen density.
            outRect.top = DensityUtils.dpToPx(16.0f)
        }

    }
}
