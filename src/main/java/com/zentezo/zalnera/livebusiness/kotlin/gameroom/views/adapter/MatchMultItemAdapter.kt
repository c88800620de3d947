/*
 * Shows a list of PPSceneCard items as cards built from view_mult_match_item, through the base
 * adapter's inflate and bind hooks. onCreateViewLayoutID builds each row. onBindViewHolder looks
 * up the icon, title, online text and card views and fills them from one item. Placeholder items
 * get a blank translucent card. Other items get their title, an online line, a background parsed
 * from bgColor and an icon loaded by URL. Because rows are reused, the placeholder branch resets
 * the same views that the other branch fills.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import java.util.ArrayList

/**
 * 赛事分类列表
 */
class MatchMultItemAdapter(list: ArrayList<PPSceneCard>) :
    BaseRecylerAdapter<PPSceneCard>(list) {

    override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
        // parent!! throws if the base adapter passes a null parent. attachToRoot is false because
        // the RecyclerView attaches the row itself.
        var view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_mult_match_item, parent, false)
        return view
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, data: PPSceneCard?) {
        // Every lookup is null-safe. With a null holder all four views stay null, and each write
        // below is skipped.
        var ivMatchIconImage = holder?.getImageView(R.id.ivMatchIconImage)
        var tvLabelTitle = holder?.getView(R.id.tvMatchTitle) as TextView?
        var tvLabelTip = holder?.getView(R.id.tvMatchPeople) as TextView?
        var cardMatchItem = holder?.getView(R.id.cardMatchItem) as CardView?
        data?.apply {
            // A holder card gets the fixed translucent background; its title, online text and
            // icon are cleared.
            if (this.isHolder) {
                // Clearing is needed because a reused row may still show the text and icon of the
                // item it held before.
                tvLabelTitle?.text = ""
                tvLabelTip?.text = ""
                ivMatchIconImage?.setImageDrawable(null)
                cardMatchItem?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        cardMatchItem.context,
                        R.color.color_0c000000
                    )
                )
            } else {
                tvLabelTitle?.setText(title)
                // The online line is onLine followed directly by the match_live_online_tip string,
                // with no separator. For example, onLine 120 gives "120" and then the suffix.
                tvLabelTip?.setText(
                    String.format(
                        "%s%s",
                        onLine,
                        tvLabelTip.context.getString(
                            R.string.match_live_online_tip
                        )
                    )
                )

                // The color is rebuilt as an ARGB hex string. For example, bgColor 0xFF3366CC
                // becomes "#ff3366cc"; it is padded to eight digits, so a small or zero alpha stays
                // as it is ("#0f3366cc", "#003366cc").
                var mBackgroundColorValue = String.format("#%08x", bgColor)
                // If Color.parseColor rejects the string, the error is only printed. The card then
                // keeps whatever background it had, and binding goes on to load the icon.
                try {
                    cardMatchItem?.setCardBackgroundColor(Color.parseColor(mBackgroundColorValue))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // LZImageLoader loads the icon from imageUrl into the icon view.
                LZImageLoader.getInstance().displayImage(imageUrl, ivMatchIconImage)
            }
        }

    }
}
