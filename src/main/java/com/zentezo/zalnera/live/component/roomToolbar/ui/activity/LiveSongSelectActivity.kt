/*
 * Lets the user scan the device for music files, filter them by keyword, tick songs and send the
 * ticked list back to the caller. Scan and search results come back from LiveSelectSongViewModel
 * through LiveData observers. scannedSongs and lastScanResult live in the companion object, so
 * they outlive each activity instance while the process runs. Because of this, reopening the
 * screen shows the previous scan without scanning again. The caller opens the screen with start
 * under REQUEST_SONG_SELECT_CODE and reads the ticked songs from KEY_SCAN_RESULT.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.SongListAdapter
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.SimpleSongItem
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveSelectSongViewModel
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.component.ui.widget.PPEmptyView
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 歌曲选择界面
 */
class LiveSongSelectActivity : VmV2BaseActivity<BaseV2ViewModel>() {

    // 歌曲列表适配器及已选中的歌曲
    private var songAdapter: SongListAdapter? = null
    /**
     * Holds the ticked songs in the order they were ticked. Unticking removes the first element
     * equal to the song, so the result depends on how SongInfo defines equality.
     */
    private val selectedSongs = mutableListOf<SongInfo>()

    /**
     * These lazy lookups resolve on first access, so they must not be read before the base class
     * has set the layout, or findViewById fails for the non-null type.
     */
    private val hearLeftButton: IconFontTextView by lazy { findViewById(R.id.hearLeftButton) }
    private val editSearchInput: EditText by lazy { findViewById(R.id.editSearchInput) }
    private val flLiveMusicBottom: View by lazy { findViewById(R.id.flLiveMusicBottom) }
    private val tvFinishScan: View by lazy { findViewById(R.id.tvFinishScan) }
    private val liveSongListView: RecyclerView by lazy { findViewById(R.id.liveSongListView) }
    private val liveMusicEmptyView: PPEmptyView by lazy { findViewById(R.id.liveMusicEmptyView) }
    private val liveSongScan: View by lazy { findViewById(R.id.liveSongScan) }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes along with its LiveData.
     */
    private val selectSongViewModel: LiveSelectSongViewModel by lazy {
        ViewModelProvider(this).get(LiveSelectSongViewModel::class.java)
    }

    override fun getLayoutReIds(): Int {
        return R.layout.fragment_live_select_song_pp
    }

    override fun getViewModel(): BaseV2ViewModel = getLiveViewModel()

    override fun initListener() {
        super.initListener()
        hearLeftButton.setOnClickListener {
            onBackPressed()
        }

        editSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The bottom bar shows only while the box is empty. Every edit, including clearing the
            // box, asks the view model to search the shared scanned list, and the answer arrives
            // on mSearchResultLiveData.
            override fun afterTextChanged(s: Editable?) {
                val keyWord = editSearchInput.text?.toString()
                if (TextUtils.isEmpty(keyWord)) {
                    flLiveMusicBottom.visibility = View.VISIBLE;
                } else {
                    flLiveMusicBottom.visibility = View.GONE;
                }
                getLiveViewModel()?.searchScan(keyWord, scannedSongs)
            }

        })

        tvFinishScan.setOnClickListener {
            onBackPressedSelect()
        }
    }

    override fun initView() {
        super.initView()
        setupAdapter()
    }

    override fun initObserver() {
        super.initObserver()
        getLiveViewModel()?.mScanResultLiveData?.observe(this, Observer<List<SongInfo>?>() {
            // The progress dialog closes on every delivery, even a null or repeated one.
            dismissProgressDialog()
            it?.takeIf { result -> result !== lastScanResult }?.let { scanResult ->
                lastScanResult = scanResult
                // For example, a scan that finds 12 files shows the toast "扫描到12个音乐文件".
                val result = "扫描到${scanResult.size}个音乐文件"
                ShowUtils.showToastIfNotEmpty(this, result)
                // Appends into the shared list, which startScan has just cleared, so it holds only
                // this scan's songs; a redelivery of the last result, as after rotation, is skipped.
                scannedSongs.addAll(scanResult);
                // Passing false means an empty scan shows the empty hint instead of starting
                // another scan.
                loadSongs(false)
            }
        })

        getLiveViewModel()?.mSearchResultLiveData?.observe(this, Observer<List<SongInfo>?>() {
            // A null or empty search result hides the list and shows the search-empty hint.
            // Otherwise the adapter shows only the matching songs.
            if (it.isNullOrEmpty()) {
                liveSongListView?.visibility = View.GONE;
                liveMusicEmptyView?.visibility = View.VISIBLE;
                liveMusicEmptyView?.setHintText(R.string.live_play_song_mode_empty);
            } else {
                liveSongListView?.visibility = View.VISIBLE;
                liveMusicEmptyView?.visibility = View.GONE;
                songAdapter?.updateSongs(it);
            }
        })

        getLiveViewModel()?.mScanStatusLiveData?.observe(this, Observer<String> {
        })
    }

    private fun setupAdapter() {
        songAdapter = SongListAdapter()
        songAdapter?.setOnItemSelectListener(object : SimpleSongItem.OnItemSelectListener {
            // The finish button is enabled and highlighted only while at least one song is ticked.
            override fun onItemSelect(isSelected: Boolean, songInfo: SongInfo?) {
                songInfo?.let {
                    if (isSelected) {
                        selectedSongs.add(it)
                    } else {
                        selectedSongs.remove(it)
                    }
                }
                selectedSongs?.let {
                    tvFinishScan?.isEnabled = selectedSongs.size > 0
                    tvFinishScan?.isSelected = selectedSongs.size > 0
                }
            }
        })
        liveSongListView.layoutManager = LinearLayoutManager(this)
        liveSongListView.adapter = songAdapter

        liveSongScan?.let {
            it.setOnClickListener(View.OnClickListener {
                startScan()
                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_MUSICBANK_RESCAN_CLICK");
            })
        }
        // The default needScan of true starts a scan at once on first open, when the shared list
        // is still empty.
        loadSongs()
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
    }

    /**
     * 返回选择结果
     */
    private fun onBackPressedSelect() {
        // A non-empty selection is copied into an ArrayList and returned with RESULT_OK. With
        // nothing ticked the activity finishes without setting a result, so the caller gets
        // RESULT_CANCELED.
        if (selectedSongs.isNotEmpty()) {
            val data = Intent()
            data.putExtra(KEY_SCAN_RESULT, ArrayList(selectedSongs))
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }
        finish()
    }

    private fun startScan() {
        // The callback given to the dialog stops the scan and then shows whatever songs are
        // already in the shared list, or the empty hint.
        showProgressDialog(
            ApplicationContext.getAppContext().getString(R.string.tips_scan_content), true
        ) {
            if (getLiveViewModel() != null) {
                getLiveViewModel()?.stopScan()
            }
            loadSongs(false)
        }
        // Clearing before the scan means the observer appends into an empty list. Resetting
        // lastScanResult stops a new delivery from being skipped if the view model reuses the same
        // list instance. Old ticks are dropped, so the finish button is turned off.
        selectedSongs.clear()
        scannedSongs.clear()
        lastScanResult = null
        tvFinishScan.isEnabled = false
        tvFinishScan.isSelected = false

        if (getLiveViewModel() != null) {
            getLiveViewModel()?.startScan()
        }
    }

    private fun loadSongs(needScan: Boolean = true) {
        // There are three cases: songs already present are shown, an empty list with needScan
        // starts a scan, and an empty list without it shows the add-empty hint.
        if (scannedSongs != null && scannedSongs.isNotEmpty()) {
            songAdapter?.updateSongs(scannedSongs)
            liveSongListView?.visibility = View.VISIBLE;
            liveMusicEmptyView?.visibility = View.GONE;
        } else {
            if (needScan) {
                startScan();
            } else {
                liveSongListView?.visibility = View.GONE;
                liveMusicEmptyView?.visibility = View.VISIBLE;
                liveMusicEmptyView?.setHintText(R.string.live_play_song_add_empty);
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The return type is non-null, so the null checks and safe calls on its result always go
     * ahead.
     */
    fun getLiveViewModel(): LiveSelectSongViewModel {
        return selectSongViewModel;
    }

    companion object {
        /**
         * Starting from the fragment sends the result to that fragment's onActivityResult. The
         * slide-up animation pairs with the slide-down set in finish.
         */
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.activity, LiveSongSelectActivity::class.java)
            fragment.startActivityForResult(
                intent,
                REQUEST_SONG_SELECT_CODE
            )
            fragment.activity?.let {
                it.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
            }
        }

        fun start(activity: Activity) {
            val intent = Intent(activity, LiveSongSelectActivity::class.java)
            activity.startActivityForResult(
                intent,
                REQUEST_SONG_SELECT_CODE
            )
            activity.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        }


        /**
         * Shared by every instance of this activity. startScan clears it, the scan observer fills
         * it, and the search reads from it.
         */
        private val scannedSongs = arrayListOf<SongInfo>()
        private var lastScanResult: List<SongInfo>? = null
        var KEY_SCAN_RESULT = "scanResult"

        /**
         * 请求选择扫包Request值
         *
         */
        val REQUEST_SONG_SELECT_CODE: Int = 8000
    }
}
