/*
 * Presents a bottom-aligned dialog for picking one user, either from a paged friends grid or from
 * a paged keyword search list, and hands the pick to a callback given through
 * setOnSelectedCallback. The visible mode lives in modeLiveData and the current pick in
 * selectedUser, and observers on both switch views and enable the confirm button. The view model
 * pushes pages through friendsLiveData tagged with a mode, and checkAndInitListPage builds that
 * mode's RecyclerView when the first page for it arrives. Confirming a non-official user picked
 * from search first asks the view model about relations before the callback runs.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.TrendSelFriendDialogBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSelFriendViewModel
import com.zentezo.zalnera.trend.ui.adapter.TrendSelFriendAdapter
import com.zentezo.zalnera.trend.ui.view.TrendLoadMoreView
import com.zalnera.base.ext.expandTouchView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class TrendSelFriendDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Takes no arguments, so the result callback has to be attached afterwards through
         * setOnSelectedCallback.
         */
        fun newInstance(): TrendSelFriendDialogFragment {
            MethodTracer.i(38303)
            val fragment = TrendSelFriendDialogFragment()
            MethodTracer.o(38303)
            return fragment
        }
    }

    private lateinit var vb: TrendSelFriendDialogBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this) and only created on the first
     * getViewModel call.
     */
    private val viewModelLazy = lazy {
        MethodTracer.i(38323)
        val vm = ViewModelProvider(this).get(TrendSelFriendViewModel::class.java)
        MethodTracer.o(38323)
        vm
    }

    /**
     * Shared with both adapters, so the friends grid and the search list use one selection; null
     * means nothing is picked and keeps confirm disabled.
     */
    private val selectedUser = MutableLiveData<PPUserPlus>()

    // 1: friends grid, 2: search result list
    private val modeLiveData = MutableLiveData<Int>()
    /**
     * Only invoked from the confirm button; if it was never set, confirming just dismisses the
     * dialog.
     */
    private var onSelectedCallback: ((PPUserPlus) -> Unit)? = null
    /**
     * Empty until the first search is submitted, then updated only when a non-empty keyword is
     * submitted.
     */
    private var lastSearchKeyword: String = ""

    override fun getLayoutId(): Int = R.layout.trend_sel_friend_dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MethodTracer.i(38346)
        // Each touch anywhere in the dialog that falls outside the search box hides the keyboard,
        // then goes on to normal dispatch. It reads vb, so it relies on onViewCreated having bound
        // the layout.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                MethodTracer.i(38311)
                if (!ViewUtils.isPointInView(
                        vb.etSearch,
                        event.rawX,
                        event.rawY
                    )
                ) {
                    hideKeyboard()
                }
                val result = super.dispatchTouchEvent(event)
                MethodTracer.o(38311)
                return result
            }
        }
        MethodTracer.o(38346)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(38326)
        // Assigned before calling super so any code the base class runs from there can already
        // read vb.
        vb = TrendSelFriendDialogBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(38326)
    }

    override fun initView(view: View) {
        MethodTracer.i(38327)
        // Only the top corners are rounded, which fits the bottom gravity returned by getGravity.
        vb.root.background = ShapeUtils.of(0)
            .topLeftRadius(16f)
            .topRightRadius(16f)
            .solidColor(R.color.white)
            .build()

        vb.topBackground.background = ShapeUtils
            .of(0)
            .topLeftRadius(16f)
            .topRightRadius(16f)
            .gradient(R.color.color_c1ecff, R.color.white)
            .build()

        vb.etSearch.background = ShapeUtils
            .of(0)
            .cornerRadius(20f)
            .solidColor(R.color.white)
            .build()

        vb.searchHistoryDelete.background = ShapeUtils
            .of(0)
            .cornerRadius(8f)
            .solidColor(R.color.black_20)
            .build()

        vb.viewLoading.setTextColor(getColor(R.color.black_30))
        vb.btnConfirm.apply {
            // Starts disabled; the selectedUser observer enables it once a user is picked.
            isEnabled = false
            addLoadingView {
                MethodTracer.i(38309)
                fontSize = 20f
                setText(this@TrendSelFriendDialogFragment.getString(R.string.standardui_loading_font))
                fontType = 2
                MethodTracer.o(38309)
            }
        }
        vb.searchHistoryDelete.expandTouchView()
        MethodTracer.o(38327)
    }

    override fun initData() {
        MethodTracer.i(38337)
        observeViewModel()
        showLoadingState()
        // true asks for the first page; the result comes back through friendsLiveData, whose
        // observer was registered just above.
        getViewModel().requestFriendsList(true)
        MethodTracer.o(38337)
    }

    override fun initListener() {
        MethodTracer.i(38328)
        vb.btnConfirm.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            // With no selection nothing happens, though the button is disabled in that state
            // anyway.
            selectedUser.value?.let { user ->
                val needCheck = currentMode() == 2 && !user.isOfficial
                if (needCheck) {
                    vb.btnConfirm.startLoading()
                    // A null id is sent as 0L. When canSelect is false or null the loading spinner
                    // stops, the dialog stays open and no callback runs.
                    getViewModel().requestUserRelations(user.id ?: 0L) { canSelect ->
                        vb.btnConfirm.stopLoading()
                        if (canSelect == true) {
                            onSelectedCallback?.invoke(user)
                            dismiss()
                        }
                    }
                } else {
                    onSelectedCallback?.invoke(user)
                    dismiss()
                }
            }
            CobraClickReport.reportSafely(0)
        }

        vb.btnBack.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            dismiss()
            CobraClickReport.reportSafely(0)
        }

        vb.searchHistoryDelete.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            // Clearing the text triggers afterTextChanged, which hides this delete button again.
            vb.etSearch.text?.clear()
            CobraClickReport.reportSafely(0)
        }

        vb.searchHistoryCancel.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            // Going back to mode 1 also clears the search text through the mode observer. The
            // friends list is fetched again only when the grid has no data, for example after a
            // failed first load; offline it shows the friends empty state instead.
            switchMode(1)
            val adapter = getListAdapter(1)
            val data = adapter?.data
            if (data.isNullOrEmpty()) {
                if (ConnectivityUtils.isConnect(view?.context)) {
                    showLoadingState()
                    getViewModel().requestFriendsList(true)
                } else {
                    showEmptyState(1)
                }
            }
            CobraClickReport.reportSafely(0)
        }

        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(38308)
                // The delete button shows only while the box holds text.
                if (s.isNullOrEmpty()) {
                    vb.searchHistoryDelete.setGone()
                } else {
                    vb.searchHistoryDelete.setVisible()
                }
                MethodTracer.o(38308)
            }
        })

        vb.etSearch.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            // Accepts the IME search action or a hardware Enter. Enter delivers both a down and an
            // up event, so a search is only submitted on ACTION_DOWN or when there is no event,
            // giving one request per press, while every matching event is consumed and hides the
            // keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // All spaces are stripped, so "a b" becomes "ab" and input made only of spaces
                // becomes empty and submits nothing.
                val keyword = getSearchKeyword()
                if (keyword.isNotEmpty() && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                    lastSearchKeyword = keyword
                    switchMode(2)
                    getViewModel().requestSearchUserList(true, keyword)
                    showLoadingState()
                    // Clears any earlier search results so the old rows are not shown under the
                    // new keyword.
                    val adapter = getListAdapter(2)
                    adapter?.replaceData(emptyList())
                }
                hideKeyboard()
                handled = true
            }
            handled
        }
        MethodTracer.o(38328)
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private fun observeViewModel() {
        MethodTracer.i(38333)
        getViewModel().friendsLiveData.observe(this, Observer { result ->
            MethodTracer.i(38312)
            // Results are tagged with their mode, so the list for that mode is built on its first
            // result. A refresh replaces the adapter data and a later page appends; the last page
            // turns load-more off.
            checkAndInitListPage(result.mode)
            val adapter = getListAdapter(result.mode)
            adapter?.apply {
                if (result.isRefresh) {
                    setNewData(result.userList)
                } else {
                    addData(result.userList)
                }
                if (result.isLastPage) {
                    loadMoreEnd()
                    setEnableLoadMore(false)
                } else {
                    loadMoreComplete()
                    setEnableLoadMore(true)
                }
                // Loading and empty views are only touched when the result belongs to the visible
                // mode, so a late friends page does not hide a running search's spinner.
                if (result.mode == currentMode()) {
                    hideLoadingState()
                    if (data.isNullOrEmpty()) {
                        showEmptyState(if (currentMode() == 2) 2 else 1)
                    }
                }
            }
            MethodTracer.o(38312)
        })

        getViewModel().errorPageLiveData.observe(this, Observer {
            MethodTracer.i(38314)
            // The pair holds a message and a flag; a toast appears only when the flag is false,
            // and an empty message falls back to the fixed text.
            val msg = it.first
            val isPrimary = it.second
            hideLoadingState()
            val ctx = context
            if (ctx != null && !isPrimary) {
                ShowUtils.showToastIfNotEmpty(
                    ctx,
                    if (msg.isNullOrEmpty()) "获取好友列表失败" else msg
                )
            }

            // The empty state follows the visible mode, not the request that failed, and only
            // shows when that list has no data.
            val adapter = getListAdapter(currentMode())
            if (adapter?.data.isNullOrEmpty()) {
                showEmptyState(if (currentMode() == 2) 2 else 1)
            }
            MethodTracer.o(38314)
        })

        selectedUser.observe(this, Observer { user ->
            MethodTracer.i(38316)
            // Confirm is enabled exactly while a user is selected; switchMode resets the selection
            // to null.
            vb.btnConfirm.isEnabled = user != null
            MethodTracer.o(38316)
        })

        modeLiveData.observe(this, Observer { mode ->
            MethodTracer.i(38318)
            if (mode == 1) {
                showViews(vb.friendsRev, vb.subTitle)
                setGoneViews(vb.searchFriendsRev, vb.searchHistoryCancel)
                // Clearing the text also hides the delete button through the text watcher.
                vb.etSearch.text?.clear()
            } else if (mode == 2) {
                setGoneViews(vb.friendsRev, vb.subTitle)
                showViews(vb.searchFriendsRev, vb.searchHistoryCancel)
            }
            // Every mode change hides both the empty and the loading views; callers that want a
            // spinner show it again after switching.
            setGoneViews(vb.emptyLayout)
            hideLoadingState()
            MethodTracer.o(38318)
        })
        MethodTracer.o(38333)
    }

    private fun checkAndInitListPage(mode: Int) {
        MethodTracer.i(38340)
        val recyclerView =
            if (mode == 1) {
                vb.friendsRev
            } else {
                vb.searchFriendsRev
            }

        // A set adapter means this list was already built, so the method runs its setup only once
        // per list.
        if (recyclerView.adapter != null) {
            MethodTracer.o(38340)
            return
        }

        // Mode 1 gets a three-column vertical grid, mode 2 a single vertical list.
        recyclerView.layoutManager = if (mode == 1) {
            GridLayoutManager(recyclerView.context, 3, GridLayoutManager.VERTICAL, false)
        } else {
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        }

        // The flag tells the adapter whether it serves search results, and it gets the shared
        // selection LiveData.
        val adapter = TrendSelFriendAdapter(
            mode == 2,
            selectedUser
        )
        recyclerView.adapter = adapter

        (recyclerView.adapter as TrendSelFriendAdapter).apply {
            // Friends pages continue from the view model's own paging, while search pages reuse
            // the stored keyword.
            setOnLoadMoreListener({
                when (mode) {
                    1 -> {
                        getViewModel().requestFriendsList(false)
                    }
                    2 -> {
                        // Search paging uses the keyword submitted for the first page, not the
                        // current text in the box.
                        getViewModel().requestSearchUserList(false, lastSearchKeyword)
                    }
                }
            }, recyclerView)
            setLoadMoreView(TrendLoadMoreView())
            // Stays off until a result reports that it is not the last page.
            setEnableLoadMore(false)
        }

        setupItemClick(recyclerView, adapter)
        val decoration =
            if (mode == 1) {
                object : RecyclerView.ItemDecoration() {}
            } else {
                object : RecyclerView.ItemDecoration() {}
            }
        recyclerView.addItemDecoration(decoration)
        MethodTracer.o(38340)
    }

    private fun setupItemClick(recyclerView: RecyclerView, adapter: TrendSelFriendAdapter) {
        MethodTracer.i(38341)
        // Clears the highlight on the previously picked row, marks the clicked row selected and
        // shows its checked icon, then stores the item and its position.
        adapter.setOnItemClickListener { _, view, position ->
            MethodTracer.i(38353)
            clearSelection(recyclerView)
            view?.apply {
                isSelected = true
                when (val holder = recyclerView.getChildViewHolder(this)) {
                    is BaseViewHolder -> {
                        showViews(holder.getView(R.id.checked))
                    }
                }
            }
            val user = adapter.getItem(position)
            selectedUser.value = user
            // The tag keeps the adapter position, e.g. 4, so clearSelection can find that row
            // later.
            recyclerView.tag = position
            MethodTracer.o(38353)
        }
        MethodTracer.o(38341)
    }

    private fun clearSelection(recyclerView: RecyclerView) {
        MethodTracer.i(38342)
        // A missing or non-Int tag means no earlier pick, so nothing is reset. If the stored row
        // is no longer laid out, no holder is found and nothing is reset either.
        val index = recyclerView.tag as? Int
        if (null != index) {
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            if (holder is BaseViewHolder) {
                holder.itemView.isSelected = false
                setGoneViews(holder.getView(R.id.checked))
            }
        }
        MethodTracer.o(38342)
    }

    fun setOnSelectedCallback(block: (PPUserPlus) -> Unit) {
        MethodTracer.i(38345)
        onSelectedCallback = block
        MethodTracer.o(38345)
    }

    private fun currentMode(): Int {
        MethodTracer.i(38334)
        // Defaults to 1 before any switch, so the dialog opens in friends mode.
        val mode = modeLiveData.value ?: 1
        MethodTracer.o(38334)
        return mode
    }

    private fun getViewModel(): TrendSelFriendViewModel {
        MethodTracer.i(38325)
        val viewModel = viewModelLazy.value
        MethodTracer.o(38325)
        return viewModel
    }

    /**
     * Returns null until that list has been built by checkAndInitListPage; any type other than 1
     * maps to the search list.
     */
    private fun getListAdapter(type: Int): TrendSelFriendAdapter? {
        MethodTracer.i(38332)
        val recyclerView =
            if (type == 1) {
                vb.friendsRev
            } else {
                vb.searchFriendsRev
            }
        val adapter = recyclerView.adapter as? TrendSelFriendAdapter
        MethodTracer.o(38332)
        return adapter
    }

    private fun showViews(vararg views: View?) {
        MethodTracer.i(38343)
        views.forEach {
            it?.setVisible()
        }
        MethodTracer.o(38343)
    }

    private fun setGoneViews(vararg views: View?) {
        MethodTracer.i(38344)
        views.forEach {
            it?.setGone()
        }
        MethodTracer.o(38344)
    }

    private fun hideKeyboard() {
        MethodTracer.i(38329)
        SoftKeyboardUtil.dismissSoftKeyboard(vb.etSearch, false)
        MethodTracer.o(38329)
    }

    private fun getSearchKeyword(): String {
        MethodTracer.i(38330)
        val keyword = vb.etSearch.text?.toString()?.replace(" ".toRegex(), "")
            ?: ""
        MethodTracer.o(38330)
        return keyword
    }

    /**
     * The mode is read before it is replaced, so the highlight is cleared on the list being left.
     * Setting selectedUser to null afterwards disables confirm, since a pick from one list must
     * not carry over to the other.
     */
    private fun switchMode(mode: Int) {
        MethodTracer.i(38331)
        val recyclerView =
            if (currentMode() == 1) {
                vb.friendsRev
            } else {
                vb.searchFriendsRev
            }
        clearSelection(recyclerView)
        modeLiveData.value = mode
        selectedUser.value = null
        MethodTracer.o(38331)
    }

    private fun showLoadingState() {
        MethodTracer.i(38338)
        showViews(vb.viewLoading)
        // Shows the loading view and starts its rotation; hideLoadingState stops it again.
        vb.viewLoading.startRotation()
        MethodTracer.o(38338)
    }

    private fun hideLoadingState() {
        MethodTracer.i(38339)
        setGoneViews(vb.viewLoading)
        vb.viewLoading.stopRotation()
        MethodTracer.o(38339)
    }

    /**
     * Type 2 sets the search no-result hint; any other type sets the no-friends hint.
     */
    private fun showEmptyState(type: Int) {
        MethodTracer.i(38335)
        vb.emptyLayout.apply {
            setType(type)
            setIconSizeMode(1)
            setHintText(if (type == 2) "没有找到相关用户" else "暂无好友")
        }
        showViews(vb.emptyLayout)
        MethodTracer.o(38335)
    }
}
