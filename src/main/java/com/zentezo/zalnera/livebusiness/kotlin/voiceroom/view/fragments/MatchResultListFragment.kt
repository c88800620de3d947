/*
 * Shows match results as a paged list, with a footer row after the results or an empty-state view
 * when there are none. The view model feeds two streams. The first delivers pages of matches that
 * fill the shared `items` list. The second decides, once the results are in, whether to add a
 * footer or show the empty view. Refresh and load-more requests both go to the view model, and
 * `pendingRefresh` marks which kind of request the next page answers.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.fragments

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.VoiceRoomMatchInfo
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.mvvm.viewmodels.MatchResultListViewModel
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.providers.HomeEndItemProvider
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.providers.MatchResultProvider
import com.zalnera.common.mvvm.view.VmBaseListFragment
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.livebusiness.R
import me.drakeet.multitype.Item
import me.drakeet.multitype.MultiTypeAdapter

class MatchResultListFragment : VmBaseListFragment<MatchResultListViewModel>() {

    /**
     * Assigned in getAdapter; the observers use it to redraw, and their `?.` calls skip the redraw
     * while it is still null.
     */
    private var matchResultListAdapter: MultiTypeAdapter? = null

    /**
     * Row list handed to the adapter; the observers change it in place and then call
     * notifyDataSetChanged.
     */
    private var items = arrayListOf<Item>()

    /**
     * Set when a refresh is requested, so the next page replaces the rows instead of adding to
     * them.
     */
    private var pendingRefresh = false

    override fun getLayouyManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onEnableLoadMore(): Boolean {
        return true
    }

    override fun bindViewModel(): Class<MatchResultListViewModel> {
        return MatchResultListViewModel::class.java
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Match entries are drawn by MatchResultProvider and footer entries by
        // HomeEndItemProvider, so `items` may mix both types.
        matchResultListAdapter = LZMultiTypeAdapter(items)
        matchResultListAdapter!!.register(VoiceRoomMatchInfo::class.java, MatchResultProvider())
        matchResultListAdapter!!.register(HomeEndItemModel::class.java, HomeEndItemProvider())
        return matchResultListAdapter!!
    }

    override fun onMounted(view: View) {
        super.onMounted(view)
        // The first load uses the refresh path, so `pendingRefresh` is set and the first page
        // starts from an empty list.
        doOnRefreshListener()
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        viewModel?.voiceRoomMatchInfoLiveData?.observe(this, Observer {
            if (it != null) {
                // The first page after a refresh replaces the rows; later pages are appended.
                if (pendingRefresh) {
                    items.clear()
                    pendingRefresh = false
                }
                items.addAll(it.items)
                // Once the view model marks the last page, load-more is turned off.
                if (it.isEnd) {
                    setNoMoreData()
                }
                finishRefreshAndLoadMore()
                matchResultListAdapter?.notifyDataSetChanged()
            }
        })

        // Checks `items` at the moment this value arrives. If five matches are loaded, the footer
        // becomes the sixth row; if nothing is loaded, the empty view is shown instead.
        viewModel?.voiceRoomMatchInfoLastLiveData?.observe(this, Observer {
            if (items.isNotEmpty()) {
                // Append a footer item after the loaded results
                if (TextUtils.isEmpty(it)) {
                    // A null or empty text gives the default footer; any other text is passed into
                    // the footer.
                    items.add(HomeEndItemModel())
                } else {
                    items.add(HomeEndItemModel(it))
                }
                matchResultListAdapter?.notifyDataSetChanged()
            } else {
                var emptyText = getString(R.string.match_result_empty_tip)
                showEmptyView(true, R.drawable.bg_match_empty, emptyText)
            }
        })
    }

    override fun doOnLoadMoreListener() {
        // No refresh is pending, so the page that comes back is appended.
        viewModel?.requestLoadMoreMessage()
    }

    override fun doOnRefreshListener() {
        // This must be set before the request, so that the page sent in reply clears the old rows
        // and the old footer.
        pendingRefresh = true
        viewModel?.requestRefreshMessage()
    }

}
