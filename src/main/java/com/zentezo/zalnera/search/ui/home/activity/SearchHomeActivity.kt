/*
 * Drives a search screen with an input box, a search-history list and a result view that is
 * inflated lazily. Typing, the keyboard search action, the clear button and history clicks each
 * end in performSearch. For a non-empty trimmed keyword it saves history and shows results; for an
 * empty one it shows history again and clears the results. Each trigger sets searchSource before
 * calling performSearch, and that value is handed to the result view with the keyword.
 */
package com.zentezo.zalnera.search.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.common.log.SearchLogServiceProvider
import com.zentezo.zalnera.search.databinding.SearchActivitySearchHomeBinding
import com.zentezo.zalnera.search.mvvm.viewmodel.SearchHomeViewModel
import com.zentezo.zalnera.search.ui.view.SearchResultView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.mvvm.v2.helper.getModels
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * 聚合搜索首页
 */
class SearchHomeActivity : BaseActivity() {

    /**
     * Supplies history saving and refreshing, and the searchTabs that the result view is built
     * with.
     */
    private val viewModel by lazy { getModels<SearchHomeViewModel>(SearchHomeViewModel::class.java) }
    private val binding by lazy { SearchActivitySearchHomeBinding.inflate(layoutInflater) }

    // 0: typed search, 1: search history click
    private var searchSource: Int = 0

    /**
     * Stays null until the result stub is first inflated, and stays null if the inflated view is
     * not a SearchResultView, so every use goes through a safe call.
     */
    private var resultView: SearchResultView? = null

    companion object {

        /**
         * A null context does nothing, so callers may pass one that has been released.
         */
        fun start(context: Context?) {
            MethodTracer.i(35267)
            context?.let {
                val intent = Intent(it, SearchHomeActivity::class.java)
                it.startActivity(intent)
            }
            MethodTracer.o(35267)
        }
    }

    override fun initData() = Unit

    override fun initView() {
        MethodTracer.i(35281)
        setContentView(binding.root)
        // The keyboard opens at once so the user can type without tapping the box first.
        showSoftKeyboard()
        MethodTracer.o(35281)
    }

    override fun initListener() {
        MethodTracer.i(35282)
        super.initListener()

        binding.apply {
            etSearch.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        MethodTracer.i(35274)
                        editable?.let {
                            // The clear icon is shown only while the box has text.
                            iftvClear.quickVisible(it.isNotEmpty())
                        }
                        MethodTracer.o(35274)
                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit
                })

                setOnEditorActionListener { view, actionId, event ->
                    onEditorActionSearch(view, actionId, event)
                }
            }

            iftvClear.click {
                MethodTracer.i(35268)
                // With the text cleared, performSearch takes its empty branch, which hides and
                // clears the results and reloads history.
                etSearch.text?.clear()
                showSoftKeyboard()
                performSearch()
                MethodTracer.o(35268)
            }

            tvCancel.click {
                MethodTracer.i(35270)
                finish()
                MethodTracer.o(35270)
            }

            shlSearchHome.setOnSearchHistoryClick {
                MethodTracer.i(35272)
                binding.etSearch.apply {
                    setText(it)
                    // The cursor is placed after the history text, so further typing appends to
                    // it.
                    setSelection(it.length)
                }
                // The history origin is recorded before the search so that dispatchKeyword reports
                // source 1 rather than the typed-search value.
                searchSource = 1
                hideKeyboard()
                performSearch()
                MethodTracer.o(35272)
            }
        }

        MethodTracer.o(35282)
    }

    override fun onPause() {
        MethodTracer.i(35285)
        super.onPause()
        // The keyboard is closed whenever the screen is paused, so it does not stay open over the
        // next screen.
        hideKeyboard()
        MethodTracer.o(35285)
    }

    private fun onEditorActionSearch(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        MethodTracer.i(35288)
        // Returns true for the search action and for Enter, consuming both, and false otherwise so
        // other actions keep their default handling. For example, a hardware Enter sends a down
        // and an up event: the down runs the search, and the up is only consumed. An IME action
        // with a null event searches once.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode)) {
            // A key event arrives for both key-down and key-up; only key-down starts a search.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                searchSource = 0
                performSearch()
                hideKeyboard()
            }
            true
        } else {
            false
        }.apply {
            MethodTracer.o(35288)
        }
    }

    private fun performSearch() {
        MethodTracer.i(35283)

        // The keyword is trimmed first, so "  cat " searches "cat" and a box of only spaces takes
        // the empty branch.
        binding.etSearch.text?.trim().toString().let { keyword ->
            if (keyword.isNotEmpty()) {
                // 保存关键词到历史记录
                viewModel.saveSearchHistory(keyword)

                // 添加搜索结果界面(已存在则不添加)
                showResultView()

                // 展示搜索结果
                binding.shlSearchHome.quickVisible(false)
                // On the first search, the inflate listener sets resultView during inflate(), so
                // it is ready by this line.
                resultView?.dispatchKeyword(keyword, searchSource)
                SearchCobubEventUtils.setInputKeyword(keyword)
            } else {
                binding.shlSearchHome.quickVisible(true)
                // The result view may never have been inflated, in which case there is nothing to
                // hide or clear.
                resultView?.let {
                    it.quickVisible(false)
                    it.clearSearchResults()
                }
                // Reloads history so that keywords saved by earlier searches appear.
                viewModel.fetchSearchHistoryData()
            }
        }

        MethodTracer.o(35283)
    }

    private fun showResultView() {
        MethodTracer.i(35284)
        // Any failure while inflating or showing the view is logged rather than thrown, and
        // resultView keeps its current value.
        kotlin.runCatching {
            if (resultView == null) {
                binding.vbSearchResult.apply {
                    setOnInflateListener { _, inflated ->
                        resultView = inflated as? SearchResultView
                        resultView?.quickVisible(true)
                        resultView?.initTab(viewModel.searchTabs)
                    }
                    // A stub inflates only once and a second inflate throws. The null check limits
                    // it to the first time, and any throw is caught and logged below.
                    inflate()
                }
            } else {
                resultView?.quickVisible(true)
            }
        }.getOrElse {
            SearchLogServiceProvider.getInstance().searchLog.e(it.toString())
        }
        MethodTracer.o(35284)
    }

    private fun showSoftKeyboard() {
        MethodTracer.i(35286)
        SoftKeyboardUtil.showSoftKeyboard(binding.etSearch)
        MethodTracer.o(35286)
    }

    private fun hideKeyboard() {
        MethodTracer.i(35287)
        SoftKeyboardUtil.hideSoftKeyboardForActivity(this, true)
        MethodTracer.o(35287)
    }
}
