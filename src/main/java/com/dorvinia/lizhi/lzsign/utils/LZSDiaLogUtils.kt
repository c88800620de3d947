/*
 * Shows and dismisses the photo selector, progress and bank-picker popups for the activities that
 * call it, keeping one shared PopupWindow slot that every show method clears through dismissPopup
 * before replacing it. The photo selector turns a camera or album choice into an activity launch
 * at an offset from the caller's request code. When neither is chosen, it tells a cancel listener.
 * The bank and sub-bank pickers show a searchable list whose filtering runs as coroutines on the
 * caller's scope, one job at a time per dialog. The selector and progress popups dim the host
 * window while shown and undim it from their dismiss listener.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.camera.CameraActivity
import com.dorvinia.lizhi.lzsign.databinding.PopupwindowBankListBinding
import com.dorvinia.lizhi.lzsign.databinding.PopupwindowPhotoSelectorBinding
import com.dorvinia.lizhi.lzsign.databinding.PopupwindowProgressBinding
import com.dorvinia.lizhi.lzsign.network.model.BankCode
import com.dorvinia.lizhi.lzsign.views.adapter.LZSBankListAdapter
import com.dorvinia.lizhi.lzsign.views.adapter.LZSSubBankListAdapter
import com.dorvinia.lizhi.lzsign.views.adapter.OnItemClickListener
import com.dorvinia.lizhi.lzsign.views.adapter.OnSubBankItemClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LZSDiaLogUtils {
    /**
     * Holds the one popup these methods manage. Each show method dismisses the current instance
     * before assigning a new one, so showing a popup also fires the previous popup's dismiss
     * listener. The initial instance gets no content and is never shown by this object.
     */
    private var popupWindow: PopupWindow? = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Sets the whole activity window to 30% opacity when dimmed and back to full opacity
     * otherwise. The attributes object is assigned back to the window so the changed alpha is
     * applied.
     */
    @JvmStatic
    fun setActivityDimmed(activity: AppCompatActivity, isDimmed: Boolean) {
        // Every method body in this object opens and closes with a MethodTracer i/o pair using the
        // same number, and repeats the o call before each early return.
        MethodTracer.i(61962)
        val layoutParams = activity.window.attributes
        layoutParams.alpha = if (isDimmed) 0.3f else 1.0f
        activity.window.attributes = layoutParams
        MethodTracer.o(61962)
    }

    /**
     * Clears the cancel flag before dismissing, because the dismissal runs onSelectDialogDismiss,
     * which reads that flag. The camera screen gets a temp path made of the current time in
     * milliseconds plus .jpg and is started with requestCode + 1, e.g. 101 for 100. If the
     * activity is finishing or destroyed nothing is started, but the popup is still dismissed.
     */
    private fun onCameraClick(
        isCancelled: Ref.BooleanRef,
        activity: BaseActivity,
        contentType: String,
        requestCode: Int,
        v: View
    ) {
        MethodTracer.i(61966)
        CobraClickReport.startTrace(v)
        isCancelled.element = false
        if (!activity.isFinishing && !activity.isDestroyed) {
            val outputFilePath = FileUtils.getTmpDirPath() + System.currentTimeMillis() + ".jpg"
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("outputFilePath", outputFilePath)
            intent.putExtra("contentType", contentType)
            activity.startActivityForResult(intent, requestCode + 1)
        }
        popupWindow?.dismiss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(61966)
    }

    /**
     * Uses the same flag-before-dismiss order as the camera row. COMMON opens a picker for any
     * type with requestCode + 3, and PHOTO uses PhotoUtils' default picker with requestCode + 2.
     * For a request code of 100 the caller sees 103 or 102, next to 101 for the camera.
     */
    private fun onAlbumClick(
        isCancelled: Ref.BooleanRef,
        selectMode: SelectMode,
        activity: BaseActivity,
        requestCode: Int,
        v: View
    ) {
        MethodTracer.i(61967)
        CobraClickReport.startTrace(v)
        isCancelled.element = false
        if (selectMode == SelectMode.COMMON) {
            PhotoUtils.pickImage(activity, requestCode + 3, "*/*")
        } else {
            PhotoUtils.pickImage(activity, requestCode + 2)
        }
        popupWindow?.dismiss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(61967)
    }

    /**
     * Leaves the cancel flag set, so the dismissal it triggers reports onCanceled.
     */
    private fun onCancelClick(v: View) {
        MethodTracer.i(61968)
        CobraClickReport.startTrace(v)
        popupWindow?.dismiss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(61968)
    }

    /**
     * Runs on every dismissal of the selector, whatever caused it: it always undims the window,
     * then calls the listener only if no camera or album click cleared the flag. A dismissal
     * caused by a later show call through dismissPopup also counts as a cancel.
     */
    private fun onSelectDialogDismiss(activity: BaseActivity, isCancelled: Ref.BooleanRef, listener: LZSDiaLogUtils.OnDialogCancelListener?) {
        MethodTracer.i(61965)
        setActivityDimmed(activity, false)
        if (isCancelled.element) {
            listener?.onCanceled()
        }
        MethodTracer.o(61965)
    }

    /**
     * cameraMode is handed to the camera screen as contentType, and selectMode picks the album
     * row's label and picker. The keyboard is hidden and the storage directory initialised before
     * any choice builds a temp file path from FileUtils.
     */
    fun showSelectDialog(activity: BaseActivity, requestCode: Int, listener: OnDialogCancelListener?, cameraMode: String = "IDCardFront", selectMode: SelectMode = SelectMode.PHOTO) {
        MethodTracer.i(61957)
        activity.hideSoftKeyboard()
        dismissPopup()
        FileUtils.initStorageDir(activity)
        // One flag is shared by the click handlers and the dismiss listener of this popup. It
        // starts true, so any dismissal not preceded by a camera or album click is reported as a
        // cancel.
        val isCancelled = Ref.BooleanRef()
        isCancelled.element = true
        val sharedView2 = PopupwindowPhotoSelectorBinding.inflate(LayoutInflater.from(activity))

        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.apply {
            this.isFocusable = true
            isTouchable = true
            // A BitmapDrawable with a null bitmap draws nothing, so the popup gets a background
            // that stays empty.
            setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
            animationStyle = R.style.PopupwindowBottomStyle
            contentView = sharedView2.root
            showAtLocation(sharedView2.root, Gravity.BOTTOM, 0, 0)
            // Dimming happens only after the popup is shown, and the dismiss listener set next is
            // where the window is undimmed again.
            setActivityDimmed(activity, true)
            setOnDismissListener {
                onSelectDialogDismiss(activity, isCancelled, listener)
            }
            sharedView2.cameraText.setOnClickListener { v -> onCameraClick(isCancelled, activity, cameraMode, requestCode, v) }
            // Only COMMON relabels the album row; PHOTO keeps the layout's own text.
            if (selectMode == SelectMode.COMMON) sharedView2.albumText.text = activity.getString(R.string.lzsign_select_dialog_common_file)
            sharedView2.albumText.setOnClickListener { v -> onAlbumClick(isCancelled, selectMode, activity, requestCode, v) }
            sharedView2.cancelText.setOnClickListener { v -> onCancelClick(v) }
        }
        MethodTracer.o(61957)
    }

    /**
     * Shows a centered popup with the message, its width taken from DimensionUtil.dpToPx(180). The
     * spinner is hidden and the completion layout shown, unlike showSimpleProgressDialog. Dimming
     * and undimming happen only when the context is an AppCompatActivity, the type
     * setActivityDimmed requires.
     */
    fun showProgressDialog(context: Context, content: String) {
        MethodTracer.i(61956)
        dismissPopup()
        val sharedView2 = PopupwindowProgressBinding.inflate(LayoutInflater.from(context))
        sharedView2.contentText.text = content
        sharedView2.progressBar.visibility = View.GONE
        sharedView2.loadCompleteLayout.visibility = View.VISIBLE
        popupWindow = PopupWindow(DimensionUtil.dpToPx(180), ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.apply {
            isFocusable = true
            isTouchable = true
            setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
            animationStyle = R.style.PopupwindowBottomStyle
            contentView = sharedView2.root
            showAtLocation(sharedView2.root, Gravity.CENTER, 0, 0)
            if (context is AppCompatActivity) setActivityDimmed(context, true)
            setOnDismissListener {
                MethodTracer.i(61964)
                if (context is AppCompatActivity) setActivityDimmed(context, false)
                MethodTracer.o(61964)
            }
        }
        MethodTracer.o(61956)
    }

    /**
     * Shows the same centered popup but leaves the spinner and completion layout at the layout's
     * default visibility, and does not set isTouchable itself.
     */
    fun showSimpleProgressDialog(context: Context, content: String) {
        MethodTracer.i(61955)
        dismissPopup()
        val sharedView2 = PopupwindowProgressBinding.inflate(LayoutInflater.from(context))
        sharedView2.contentText.text = content
        popupWindow = PopupWindow(DimensionUtil.dpToPx(180), ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.apply {
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
            animationStyle = R.style.PopupwindowBottomStyle
            contentView = sharedView2.root
            showAtLocation(sharedView2.root, Gravity.CENTER, 0, 0)
            if (context is AppCompatActivity) setActivityDimmed(context, true)
            setOnDismissListener {
                MethodTracer.i(61963)
                if (context is AppCompatActivity) setActivityDimmed(context, false)
                MethodTracer.o(61963)
            }
        }
        MethodTracer.o(61955)
    }

    /**
     * Dismisses through dismissPopup, which fires the bank popup's dismiss listener and so reaches
     * the caller's onDismissListener.
     */
    private fun onBankCancelClick(v: View) {
        MethodTracer.i(61969)
        CobraClickReport.startTrace(v)
        dismissPopup()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(61969)
    }

    /**
     * Returns true only for the keyboard's search action, running the same filter as typing and
     * marking the action handled. Any other action returns false and is left to the view's default
     * handling.
     */
    private fun onBankEditorAction(
        binding: PopupwindowBankListBinding,
        mScope: CoroutineScope,
        filterJob: Ref.ObjectRef<Job?>,
        banks: ArrayList<BankCode>,
        data: ArrayList<BankCode>,
        adapter: LZSBankListAdapter,
        textV: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        MethodTracer.i(61971)
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performBankSearch(binding, mScope, filterJob, banks, data, adapter)
            MethodTracer.o(61971)
            return true
        }
        MethodTracer.o(61971)
        return false
    }

    /**
     * Forwards the bank popup's dismissal to the caller, whatever closed it: the back button, a
     * touch outside or another show call.
     */
    private fun dispatchBankDismiss(listener: PopupWindow.OnDismissListener) {
        MethodTracer.i(61972)
        listener.onDismiss()
        MethodTracer.o(61972)
    }

    /**
     * Rebuilds data, the list the adapter was created with, from the unfiltered banks list. The
     * keyword is read before launching, so the coroutine filters by the text present at call time
     * even if the field changes afterwards.
     */
    private fun performBankSearch(
        binding: PopupwindowBankListBinding,
        mScope: CoroutineScope,
        filterJob: Ref.ObjectRef<Job?>,
        banks: ArrayList<BankCode>,
        data: ArrayList<BankCode>,
        adapter: LZSBankListAdapter
    ) {
        MethodTracer.i(61970)
        val keyword = binding.searchEditText.text.toString()
        // The coroutine cancels and joins the previous filter before claiming the slot, so only
        // the latest keyword's result is written to data; the job records itself from its own
        // context, since launch may run the block before it returns.
        mScope.launch {
            if (filterJob.element?.isActive == true) {
                filterJob.element?.cancelAndJoin()
            }
            filterJob.element = coroutineContext[Job]
            // Filtering runs on the IO dispatcher. Matching is a case-sensitive substring test on
            // bankName, and a bank with a null name never matches. An empty keyword keeps every
            // bank that has a name, so clearing the field restores the full list minus nameless
            // entries.
            withContext(Dispatchers.IO) {
                // Filter the full list by the keyword, then refresh the adapter's list on the main thread
                val result = banks.filter { it.bankName?.contains(keyword) == true }
                withContext(Dispatchers.Main) {
                    // data is changed in place on the main thread, since it is the list the
                    // adapter was built with. notifyDataSetChanged then redraws all rows.
                    data.clear()
                    data.addAll(result)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        MethodTracer.o(61970)
    }

    /**
     * Entry point used by the text watcher; it only delegates to performBankSearch.
     */
    fun searchBanks(
        binding: PopupwindowBankListBinding,
        mScope: CoroutineScope,
        filterJob: Ref.ObjectRef<Job?>,
        banks: ArrayList<BankCode>,
        data: ArrayList<BankCode>,
        adapter: LZSBankListAdapter
    ) {
        MethodTracer.i(61977)
        performBankSearch(binding, mScope, filterJob, banks, data, adapter)
        MethodTracer.o(61977)
    }

    /**
     * Shows a full-width searchable bank list as a drop-down below dependView. Item clicks are
     * passed straight to listener, and this code does not dismiss on an item click. Closing the
     * popup by any means runs onDismissListener.
     */
    fun showBankListDialog(
        activity: BaseActivity,
        bankList: ArrayList<BankCode>,
        dependView: View,
        listener: OnItemClickListener,
        onDismissListener: PopupWindow.OnDismissListener,
        lifecycleScope: CoroutineScope
    ) {
        MethodTracer.i(61959)
        dismissPopup()
        val inflater = LayoutInflater.from(activity)
        val binding = PopupwindowBankListBinding.inflate(inflater)
        binding.searchEditText.visibility = View.VISIBLE
        binding.searchEditText.hint = activity.getString(R.string.lzsign_bank_search_hint)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // data starts as a copy of bankList, so searches rewrite data while bankList stays the
        // unfiltered source for every later search.
        val data: java.util.ArrayList<com.dorvinia.lizhi.lzsign.network.model.BankCode> = binding
            .let { ArrayList(bankList) }
        val adapter = LZSBankListAdapter(data)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(item: BankCode) {
                listener.onItemClick(item)
            }
        })
        binding.backButton.setOnClickListener { v: View? -> onBankCancelClick(v!!) }
        // One job slot per dialog is shared by the text watcher and the search action, so a new
        // search from either cancels this dialog's previous one.
        var filterJob: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?> = binding
            .let { kotlin.jvm.internal.Ref.ObjectRef() }
        val searchText: TextView = binding.searchEditText
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit, including a single keystroke or clearing the field, starts a new filter.
            override fun afterTextChanged(s: Editable?) {
                searchBanks(binding, lifecycleScope, filterJob, bankList, data, adapter)
            }
        })
        binding.searchEditText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? -> onBankEditorAction(binding, lifecycleScope, filterJob, bankList, data, adapter, v, actionId, event) }
        // Unlike the other popups, this one receives its content view through the constructor.
        popupWindow = PopupWindow(
            binding.root, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow?.apply {
            setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
            animationStyle = R.style.PopupwindowRightStyle
            // The popup is shown after focus, touch and input settings are applied, and the
            // dismiss listener is set after showing.
            isFocusable = true
            isOutsideTouchable = true
            isTouchable = true
            // INPUT_METHOD_NEEDED lets the keyboard open for the search field, and ADJUST_RESIZE
            // resizes the popup for it.
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            showAsDropDown(dependView)
            setOnDismissListener { dispatchBankDismiss(onDismissListener) }
        }
        MethodTracer.o(61959)
    }

    /**
     * Same as the bank back button: dismissPopup leads to dispatchSubBankDismiss and the caller's
     * listener.
     */
    private fun onSubBankCancelClick(v: View) {
        MethodTracer.i(61973)
        CobraClickReport.startTrace(v)
        dismissPopup()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(61973)
    }

    /**
     * Mirrors onBankEditorAction for SubbankInfo lists, consuming only the search action.
     */
    private fun onSubBankEditorAction(
        binding: PopupwindowBankListBinding,
        mScope: CoroutineScope,
        filterJob: Ref.ObjectRef<Job?>,
        banks: ArrayList<SubbankInfo>,
        data: ArrayList<SubbankInfo>,
        adapter: LZSSubBankListAdapter,
        textV: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        MethodTracer.i(61975)
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSubBankSearch(binding, mScope, filterJob, banks, data, adapter)
            MethodTracer.o(61975)
            return true
        }
        MethodTracer.o(61975)
        return false
    }

    /**
     * Forwards the sub-bank popup's dismissal to the caller's listener.
     */
    private fun dispatchSubBankDismiss(listener: PopupWindow.OnDismissListener) {
        MethodTracer.i(61976)
        listener.onDismiss()
        MethodTracer.o(61976)
    }

    /**
     * Follows the same cancel-then-filter flow as performBankSearch. Here bankName is used without
     * a null check, so every entry is tested, and an empty keyword keeps all of them.
     */
    private fun performSubBankSearch(
        binding: PopupwindowBankListBinding,
        mScope: CoroutineScope,
        filterJob: Ref.ObjectRef<Job?>,
        banks: ArrayList<SubbankInfo>,
        data: ArrayList<SubbankInfo>,
        adapter: LZSSubBankListAdapter
    ) {
        MethodTracer.i(61974)
        val keyword = binding.searchEditText.text.toString()
        // Cancels and joins the running filter before recording this coroutine's job, so only the
        // newest keyword writes into data.
        mScope.launch {
            if (filterJob.element?.isActive == true) {
                filterJob.element?.cancelAndJoin()
            }
            filterJob.element = coroutineContext[Job]
            withContext(Dispatchers.IO) {
                // Filter the full list by the keyword, then refresh the adapter's list on the main thread
                val result = banks.filter { it.bankName.contains(keyword) == true }
                withContext(Dispatchers.Main) {
                    data.clear()
                    data.addAll(result)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        MethodTracer.o(61974)
    }

    fun searchSubBanks(
        binding: PopupwindowBankListBinding,
        mScope: CoroutineScope,
        filterJob: Ref.ObjectRef<Job?>,
        banks: ArrayList<SubbankInfo>,
        data: ArrayList<SubbankInfo>,
        adapter: LZSSubBankListAdapter
    ) {
        MethodTracer.i(61979)
        performSubBankSearch(binding, mScope, filterJob, banks, data, adapter)
        MethodTracer.o(61979)
    }

    /**
     * Behaves like showBankListDialog but for SubbankInfo items. The title is replaced with the
     * sub-bank string, and the layout's default search hint is kept.
     */
    fun showSubBankListDialog(
        activity: BaseActivity,
        bankList: ArrayList<SubbankInfo>,
        dependView: View,
        listener: OnSubBankItemClickListener,
        onDismissListener: PopupWindow.OnDismissListener,
        lifecycleScope: CoroutineScope
    ) {
        MethodTracer.i(61960)
        dismissPopup()
        val inflater = LayoutInflater.from(activity)
        val binding = PopupwindowBankListBinding.inflate(inflater)
        binding.searchEditText.visibility = View.VISIBLE
        binding.titleNameText.text = activity.getString(R.string.lzsign_title_select_subbank)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // A copy again, so bankList remains the full source that each search filters.
        val data: java.util.ArrayList<com.dorvinia.lizhi.lzsign.bean.SubbankInfo> = binding
            .let { ArrayList(bankList) }
        val adapter = LZSSubBankListAdapter(data)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnSubBankItemClickListener {
            override fun onItemClick(item: SubbankInfo) {
                listener.onItemClick(item)
            }
        })
        binding.backButton.setOnClickListener { v: View? -> onSubBankCancelClick(v!!) }
        // One job slot per dialog, shared by typing and the search action.
        var filterJob: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?> = binding
            .let { kotlin.jvm.internal.Ref.ObjectRef() }
        val searchText: TextView = binding.searchEditText
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit re-filters the full sub-bank list.
            override fun afterTextChanged(s: Editable?) {
                searchSubBanks(binding, lifecycleScope, filterJob, bankList, data, adapter)
            }
        })
        binding.searchEditText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? -> onSubBankEditorAction(binding, lifecycleScope, filterJob, bankList, data, adapter, v, actionId, event) }
        // The content view is passed in the constructor, as for the bank list.
        popupWindow = PopupWindow(
            binding.root, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow?.apply {
            setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
            animationStyle = R.style.PopupwindowRightStyle
            isFocusable = true
            isOutsideTouchable = true
            isTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            showAsDropDown(dependView)
            setOnDismissListener { dispatchSubBankDismiss(onDismissListener) }
        }
        MethodTracer.o(61960)
    }

    /**
     * Dismisses whatever popup the slot holds, which runs that popup's own dismiss listener:
     * undimming, cancel reporting or the caller's bank listener. The slot keeps the dismissed
     * instance until the next show call replaces it.
     */
    fun dismissPopup() {
        MethodTracer.i(61961)
        popupWindow?.dismiss()
        MethodTracer.o(61961)
    }

    /**
     * Called by the selector only when it closes without a camera or album click.
     */
    interface OnDialogCancelListener {
        fun onCanceled()
    }

    /**
     * PHOTO is the default, giving the image picker at request code + 2. COMMON relabels the album
     * row and opens a picker for any type at request code + 3.
     */
    enum class SelectMode {
        PHOTO,
        COMMON,
    }
}
