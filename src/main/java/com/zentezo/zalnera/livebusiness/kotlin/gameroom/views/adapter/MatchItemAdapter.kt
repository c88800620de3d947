/*
 * Binds PPSceneCard data to rows inflated from view_match_item, switching each row between a
 * dimmed placeholder look and a full card. The full card shows the title, the online count, the
 * avatars, the separator and the love icon. Both branches set every shown view again, because rows
 * are reused.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.MatchUserListView
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.livebusiness.R

class MatchItemAdapter(list: ArrayList<PPSceneCard>) : BaseRecylerAdapter<PPSceneCard>(list) {

    override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(106886)
        val inflater = LayoutInflater.from(parent!!.context)
        // attachToRoot is false because the recycler adds the row itself. A null parent throws one
        // line above.
        var inflate = inflater.inflate(R.layout.view_match_item, parent, false)
        MethodTracer.o(106886)
        return inflate
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, data: PPSceneCard?) {
        MethodTracer.i(106887)
        val matchUserListView = holder?.getView(R.id.matchUserListView) as MatchUserListView?
        val matchTitle = holder?.getView(R.id.matchTitle) as TextView?
        val matchPeople = holder?.getView(R.id.matchPeople) as TextView?
        val matchAloneLayout = holder?.getView(R.id.matchAloneLayout) as ConstraintLayout?
        val matchOr = holder?.getView(R.id.matchOr) as TextView?
        val matchLoveIcon = holder?.getView(R.id.matchLoveIcon) as ImageView?;

        // With null data the row keeps what its previous binding set.
        data?.let {
            // Placeholder rows dim the background, hide the separator, icon and avatars, and
            // clear the title and count, so a recycled row does not show the previous card.
            if (data.isHolder) {
                // If matchAloneLayout is null, the safe call skips the colour, so the !! inside it
                // never runs.
                matchAloneLayout?.setBackgroundColor(ContextCompat.getColor(matchAloneLayout!!.context, R.color.color_0c000000))
                matchTitle?.text = ""
                matchPeople?.text = ""
                matchUserListView?.visibility = View.INVISIBLE
                matchOr?.visibility = View.INVISIBLE
                matchLoveIcon?.visibility = View.INVISIBLE
            } else {
                // Setting the drawable replaces any colour left by the placeholder branch, so a
                // row recycled from a placeholder regains its normal background.
                matchAloneLayout?.setBackgroundResource(R.drawable.bg_match_item)
                matchUserListView?.visibility = View.VISIBLE
                // The avatar list is passed on every bind, so a reused row shows this card's
                // users.
                matchUserListView?.setMatchUserList(it.onlineUserAvatars)
                matchTitle?.text = it.title
                // The count and the suffix are joined with no separator. If matchPeople is null,
                // the ?.context gives null and the !! throws.
                matchPeople?.text = String.format("%s%s", it.onLine, matchPeople?.context!!.getString(R.string.match_live_online_tip))
                matchOr?.visibility = View.VISIBLE
                matchLoveIcon?.visibility = View.VISIBLE
            }
        }
        MethodTracer.o(106887)
    }
}
