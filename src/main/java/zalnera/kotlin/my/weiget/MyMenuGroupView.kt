/*
 * Renders one titled group of menu entries, picking the RecyclerView's row layout, spacing,
 * padding, background and column count from a style value. bindMenuGroup copies the group's items
 * into the view's own list. It then either hands that list to the existing adapter or rebuilds the
 * decoration, layout manager and adapter. A rebuild happens when the style differs, or when the
 * item count changes under the card or grid-v2 styles. The inner MenuItemAdapter fills each row
 * from a MenuItem and shows red-dot and badge images only in the grid style. Clicks reach whatever
 * listener setOnItemClickListener last stored, because the lambda is read at click time.
 */
package zalnera.kotlin.my.weiget

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.GridInnerSpaceItemDecoration
import com.dorvinia.cylavik.databinding.LayoutMyMenuGroupBinding
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import zalnera.kotlin.my.bean.MenuItem
import zalnera.kotlin.my.bean.MenuType
import zalnera.kotlin.my.bean.UserInfoMenuGroup

class MyMenuGroupView : FrameLayout {

    /**
     * Null until the first bindMenuGroup; afterwards its presence allows the fast refresh path.
     */
    private var adapter: MenuItemAdapter? = null

    private lateinit var binding: LayoutMyMenuGroupBinding

    /**
     * Shared by every row's icon load; RGB_565 decoding uses two bytes per pixel instead of four
     * for ARGB_8888.
     */
    private val imageOptions = ImageLoaderOptions.Builder()
        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
        .setPlaceholderRes(com.zentezo.ktv.R.anim.anim_load_img)
        .setFallbackRes(R.drawable.bg_radius_f5f5f5_5)
        .setErrorRes(R.drawable.bg_radius_f5f5f5_5)
        .build()

    /**
     * Style of the adapter currently installed; compared with the incoming style to decide whether
     * to rebuild.
     */
    private var menuStyle: Int = MenuType.STYLE_GRID

    /**
     * Remembered so the previous decoration can be removed before another is added; otherwise
     * spacing would accumulate on every rebuild.
     */
    private var itemDecoration: GridInnerSpaceItemDecoration? = null

    /**
     * The same list instance is given to every adapter and read by the click handler;
     * bindMenuGroup refills it in place so both stay in step.
     */
    private val items = arrayListOf<MenuItem>()

    private var itemClickListener: ((item: MenuItem, position: Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutMyMenuGroupBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object

    /**
     * 判断菜单项数量是否变化
     */
    private fun hasSizeChanged(newItems: List<MenuItem>): Boolean {
        // Only counts are compared, so a same-size list with different entries is treated as
        // unchanged.
        return items.size != newItems.size
    }

    fun bindMenuGroup(menuGroup: UserInfoMenuGroup, style: Int) {
        // Must run before items is cleared, or it would compare the new list against itself.
        val sizeChanged = hasSizeChanged(menuGroup.items)
        items.clear()
        items.addAll(menuGroup.items)
        binding.tvMenuGroupTitle.text = menuGroup.name
        // Only card and grid-v2 rebuild on a count change, because their columns and spacing
        // depend on items.size. Example: a card group growing from 3 to 4 items must switch from 3
        // to 4 columns.
        val shouldRecreate = when {
            sizeChanged && (menuStyle == MenuType.STYLE_CARD || menuStyle == MenuType.STYLE_GRID_V2) -> true
            else -> false
        }
        // Fast path: same style and an adapter already exists, so only the data is refreshed and
        // layout settings stay as they are.
        if (!shouldRecreate && menuStyle == style && adapter != null) {
            adapter?.setNewData(items)
            return
        }
        this.menuStyle = style

        itemDecoration?.let {
            binding.rvMenuGroup.removeItemDecoration(it)
            itemDecoration = null
        }

        // Each branch sets title visibility, padding and background, installs spacing where the
        // style uses it, and returns a fresh adapter bound to that style's row layout.
        val decorationAdapter = when (menuStyle) {
            MenuType.STYLE_GRID -> {
                binding.tvMenuGroupTitle.setVisible()
                itemDecoration = GridInnerSpaceItemDecoration(8.getDp(), 4.getDp())
                binding.rvMenuGroup.setPadding(11.getDp(), 0, 11.getDp(), 16.getDp())
                binding.root.setBackgroundResource(com.zentezo.ktv.R.drawable.bg_radius_12_white)
                MenuItemAdapter(items, R.layout.view_item_my_menu_grid, menuStyle)
            }
            MenuType.STYLE_LINE -> {
                binding.tvMenuGroupTitle.setGone()
                binding.rvMenuGroup.setPadding(0, 0, 0, 0)
                binding.root.setBackgroundResource(com.zentezo.ktv.R.drawable.bg_radius_12_white)
                MenuItemAdapter(items, R.layout.view_item_my_menu_line, menuStyle)
            }
            MenuType.STYLE_CARD -> {
                binding.tvMenuGroupTitle.setGone()
                itemDecoration = GridInnerSpaceItemDecoration(12.getDp(), 12.getDp())
                binding.rvMenuGroup.setPadding(0, 0, 0, 0)
                binding.root.setBackgroundResource(com.zentezo.ktv.R.color.transparent)
                MenuItemAdapter(items, R.layout.view_item_my_menu_card, menuStyle)
            }
            MenuType.STYLE_GRID_V2 -> {
                binding.tvMenuGroupTitle.setGone()
                binding.rvMenuGroup.setPadding(0, 0, 0, 0)
                binding.root.setBackgroundResource(com.zentezo.ktv.R.color.transparent)
                itemDecoration = if (items.size == 1) {
                    //只有一个的时候无间隔
                    null
                } else {
                    GridInnerSpaceItemDecoration(12.getDp(), 12.getDp())
                }
                MenuItemAdapter(items, R.layout.view_item_my_menu_grid_v2, menuStyle)
            }
            else -> {
                // Unrecognised styles reuse the grid row layout but set the background on the
                // RecyclerView instead of the root, leaving the root's earlier background in
                // place.
                binding.tvMenuGroupTitle.setVisible()
                binding.rvMenuGroup.setPadding(0, 0, 0, 16.getDp())
                binding.rvMenuGroup.setBackgroundResource(R.drawable.bg_radius_white_8)
                MenuItemAdapter(items, R.layout.view_item_my_menu_grid, menuStyle)
            }
        }

        itemDecoration?.let {
            binding.rvMenuGroup.addItemDecoration(it)
        }
        // Grid and unrecognised styles always use four columns; only card and grid-v2 vary with
        // the item count.
        val layoutManager = when {
            menuStyle == MenuType.STYLE_CARD -> {
                // 只有三个的时候用三列布局
                if (items.size == 3) {
                    GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                } else {
                    GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                }
            }
            menuStyle == MenuType.STYLE_GRID -> {
                GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            }
            menuStyle == MenuType.STYLE_LINE -> {
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            menuStyle == MenuType.STYLE_GRID_V2 -> {
                if (items.size == 1) {
                    //只有一个的时候使用纵向线性布局
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                } else {
                    GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                }
            }
            else -> {
                GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            }
        }

        binding.rvMenuGroup.layoutManager = layoutManager
        // The bounds check drops positions outside items, such as -1, before an entry is looked up
        // for the listener.
        decorationAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (position >= 0 && position < items.size) {
                itemClickListener?.invoke(items[position], position)
            }
        })
        // Stored so the next bind with the same style can take the fast path.
        adapter = decorationAdapter
        binding.rvMenuGroup.adapter = adapter
    }

    fun setOnItemClickListener(listener: ((item: MenuItem, position: Int) -> Unit)) {
        itemClickListener = listener
    }

    /**
     * Inner so rows can use the outer view's imageOptions; the style is fixed for the adapter's
     * lifetime, which is why a style change builds a new adapter.
     */
    inner class MenuItemAdapter(data: MutableList<MenuItem>?, @LayoutRes layoutRes: Int, style: Int)
        : BaseQuickAdapter<MenuItem, BaseViewHolder>(layoutRes, data) {

        private var style: Int = MenuType.STYLE_GRID

        init {
            this.style = style
        }

        /**
         * Every view is looked up for every style and used only through null-safe calls, so one
         * convert serves all four row layouts.
         */
        override fun convert(helper: BaseViewHolder?, item: MenuItem?) {
            val title = helper?.getView<TextView>(R.id.tvMenuTitle)
            val icon = helper?.getView<ImageView>(R.id.ivMenuItemIcon)
            val tip = helper?.getView<View>(R.id.tip_red_point)
            val updateNew = helper?.getView<View>(R.id.tvUpdateNew)
            val background = helper?.getView<ShapeableImageView>(R.id.ivBg)
            val ivTip = helper?.getView<ImageView>(R.id.ivTip)
            val ivRedPointIcon = helper?.getView<ImageView>(R.id.ivRedPointIcon)
            // A null or empty name hides the title rather than showing blank text.
            if (TextUtils.isEmpty(item?.name)) {
                title?.setInVisible()
            } else {
                title?.setVisible()
                title?.text = item?.name
            }
            if (item != null && style == MenuType.STYLE_GRID) {
                // showTip asks the red-dot manager whether this item's timestamp is newer for its
                // type.
                val showTip = LiveControlMoreRedTipFlowManager.mineItemRedDot.isNewer(item.type, item.redPointTimeStamp)
                // Only one indicator kind is shown. Department-store entries use the update-new
                // label. Other entries use a loaded redPointIcon image when one is set, and the
                // plain dot otherwise.
                if (item.isDepartmentStore()) {
                    updateNew?.quickVisible(showTip)
                    tip?.quickVisible(false)
                    ivRedPointIcon?.setGone()
                } else {
                    updateNew?.quickVisible(false)
                    if (item.redPointIcon.isNullOrEmpty()) {
                        tip?.quickVisible(showTip)
                        ivRedPointIcon?.setGone()
                    } else {
                        tip?.setGone()
                        if (ivRedPointIcon != null) {
                            ivRedPointIcon.quickVisible(showTip)
                            GlideUtils.loadWithPlaceholders(ivRedPointIcon.context, item.redPointIcon ?: "", ivRedPointIcon, Int.MIN_VALUE, Int.MIN_VALUE)
                        }
                    }
                }
                // The tip badge is independent of the red dot and appears whenever tipIcon is
                // non-empty, regardless of showTip.
                if (item.tipIcon.isNullOrEmpty()) {
                    ivTip?.quickVisible(false)
                } else {
                    if (ivTip != null) {
                        ivTip.quickVisible(true)
                        GlideUtils.loadWithPlaceholders(ivTip.context, item.tipIcon ?: "", ivTip, Int.MIN_VALUE, Int.MIN_VALUE)
                    }
                }
            }
            if (icon != null) {
                // The icon is loaded for every style, and a null item icon is passed straight to
                // the loader.
                LZImageLoader.getInstance().displayImage(item?.icon, icon, imageOptions)
            }
            // Grid and line rows need nothing beyond the common fields; grid-v2 adds an HTML
            // description and card adds a background image.
            if (style == MenuType.STYLE_GRID) {
            } else if (style == MenuType.STYLE_LINE) {
            } else if (style == MenuType.STYLE_GRID_V2) {
                val tvMenuDescribe = helper?.getView<TextView>(R.id.tvMenuDescribe)
                tvMenuDescribe?.let {
                    // A null describe becomes an empty string before HTML parsing.
                    setHtmlText(it, "${item?.describe ?: ""}")
                }
            } else if (style == MenuType.STYLE_CARD) {
                background?.let { GlideUtils.loadWithDefault(it.context, item?.background?: "", it) }
            }
        }

        /**
         * Uses FROM_HTML_MODE_COMPACT on API 24 and above and the single-argument overload below
         * that. If parsing throws, the raw markup is shown as plain text.
         */
        private fun setHtmlText(tv: TextView, content: String) {
            val result = runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    tv.text = Html.fromHtml(content)
                }
            }
            if (result.isFailure) {
                tv.text = content
            }
        }
    }
}
