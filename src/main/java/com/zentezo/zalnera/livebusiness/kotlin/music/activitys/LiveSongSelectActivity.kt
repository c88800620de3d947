/*
 * Lets the user pick songs from a scan of local music, filter them with a search box and hand the
 * picks back to the fragment that opened the screen. Scan results come through the view model's
 * songs LiveData into the companion's scannedSongs, which startScan clears first, and
 * refreshSongList shows them or triggers a scan. Search text is sent to the view model together
 * with scannedSongs, and matches come back through searchResultLiveData to the same adapter.
 * Ticked rows collect in selectedSongs, which also enables the finish button, and
 * finishWithSelection returns them as the activity result.
 */
package com.zentezo.zalnera.livebusiness.kotlin.music.activitys

import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel.LiveSelectSongViewModel
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.SongListAdapter
import com.zentezo.zalnera.livebusiness.kotlin.music.view.SimpleSongItem
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.common.base.models.bean.SongInfo

@NBSInstrumented
class LiveSongSelectActivity : VmBaseActivity<LiveSelectSongViewModel>(){

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created in setupSongList during initViews, so it is null until then; the search observer
     * reaches it through getSongAdapter.
     */
    private var songAdapter: SongListAdapter? = null

    protected fun getSongAdapter(): SongListAdapter? {
        return songAdapter
    }

    /**
     * Songs ticked in the list, in tick order; remove drops the first entry equal to the unticked
     * song, and every new scan empties it.
     */
    private val selectedSongs = ArrayList<SongInfo>()

    private object StringChangeObserver : Observer<String> {
        override fun onChanged(value: String?) {
            onValueChanged(value)
        }

        fun onValueChanged(value: String?) {
        }
    }

    override fun getViewModelClass(): Class<LiveSelectSongViewModel> {
        return LiveSelectSongViewModel::class.java
    }

    override fun getLayoutId()=R.layout.fragment_live_select_song_pp

    /**
     * The exit animation pairs with the enter animation set in launch, so the screen leaves the
     * way it came in.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
    }

    override fun setupData() {
        super.setupData()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initViews() {
        super.initViews()
        findViewById<IconFontTextView>(R.id.hearLeftButton)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v,this)
                onBackPressed()
                NBSActionInstrumentation.onClickEventExit();
            }

        })
        findViewById<EditText>(R.id.editSearchInput)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The text is read back from the view rather than taken from s; an empty or
                    // null result shows the bottom panel again.
                    var str=findViewById<EditText>(R.id.editSearchInput)?.getText()?.toString()


                    if(TextUtils.isEmpty(str)){
                        findViewById<FrameLayout>(R.id.flLiveMusicBottom).visibility=View.VISIBLE
                    } else{
                        findViewById<FrameLayout>(R.id.flLiveMusicBottom).visibility=View.GONE
                    }

                    // Searches run over the whole scanned list, and matches arrive asynchronously
                    // through searchResultLiveData.
                    mViewModel?.searchScan(str, scannedSongs)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })


        findViewById<TextView>(R.id.tvFinishScan)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v,this)
                finishWithSelection()
                NBSActionInstrumentation.onClickEventExit()
            }

        })
        setupSongList()

    }
    /**
     * With nothing ticked no result is set, so the caller gets the default RESULT_CANCELED and no
     * data.
     */
    private fun finishWithSelection() {
        if (selectedSongs.isNotEmpty()) {
            val intent = Intent()
            // ArrayList is Serializable, so the list goes into the intent directly; callers read
            // it back under getScanResultKey.
            intent.putExtra(KEY_SCAN_RESULT, selectedSongs as java.io.Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            finish()
        }
    }
    override fun observeViewModel() {
        super.observeViewModel()
        //查询所有本地音乐
        mViewModel?.getSongsLiveData()
            ?.observe(this,object :Observer<List<SongInfo>>{
                override fun onChanged(value: List<SongInfo>?) {
                    onSongsScanned(value)
                }


                // Results are appended to scannedSongs, not replacing it, so the list relies on
                // startScan having cleared it first; a redelivery of the last result, as after
                // rotation, is skipped.
                fun onSongsScanned(value:List<SongInfo>?) {
                    // The dialog is dismissed on every delivery, including null or repeated ones
                    // that are otherwise ignored.
                    dismissProgressDialog()
                    // This is an identity check: the same list object delivered again is skipped,
                    // but a new list with equal contents is still appended.
                    if(value!=null && value !== lastScanResult){
                        lastScanResult = value
                        // Shows how many files this delivery held, e.g. 12 for a list of 12 songs,
                        // not the running total.
                        ToastUtils.showToast(this@LiveSongSelectActivity,String.format("扫描到%s个音乐文件",value.size))
                        scannedSongs.addAll(value)
                        refreshSongList(false)
                    }


                }
            })

        //搜索到的列表
        mViewModel?.searchResultLiveData?.observe(this,object:Observer<List<SongInfo>>{

            override fun onChanged(value: List<SongInfo>?) {
                onSongsChanged(value)
            }

            fun onSongsChanged(value:List<SongInfo>?) {
                // The adapter keeps its previous rows here; only the list view is hidden behind
                // the empty view.
                if (value.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.liveSongListView)?.visibility=View.GONE
                    findViewById<LinearLayout>(R.id.liveMusicEmptyView)?.visibility=View.VISIBLE
                    findViewById<TextView>(R.id.emptyMusicTip)?.setText(getString(R.string.live_play_song_mode_empty))
                } else {
                    findViewById<RecyclerView>(R.id.liveSongListView)?.visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.liveMusicEmptyView)?.visibility=View.GONE
                    // A fresh copy is submitted, so later changes to the delivered list don't
                    // reach the adapter.
                    getSongAdapter()?.submitList(ArrayList(value))

                }
            }

        })

    mViewModel?.getStringLiveData()
        ?.observe(this,StringChangeObserver)

    }


    private fun setupSongList() {
        songAdapter = SongListAdapter()
        // songAdapter was assigned on the line above, so the non-null assertion holds here.
        songAdapter!!.setOnItemSelectListener(object : SimpleSongItem.OnItemSelectListener {
            override fun onItemSelect(isSelected: Boolean, songInfo: SongInfo?) {
                songInfo?.let {
                    // A null song is ignored, but the finish button state is still recomputed from
                    // the current selection.
                    if (isSelected) selectedSongs.add(it) else selectedSongs.remove(it)
                }
                findViewById<TextView>(R.id.tvFinishScan)?.isEnabled = selectedSongs.size > 0
                findViewById<TextView>(R.id.tvFinishScan)?.isSelected = selectedSongs.size > 0
            }
        })

        findViewById<RecyclerView>(R.id.liveSongListView).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.liveSongListView).adapter=songAdapter
        // Rescan starts a full scan, which drops the current selection and cached results.
        findViewById<TextView>(R.id.liveSongScan)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v,this)
                startScan()

                com.wbtech.ums.b_2.c(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MUSICBANK_RESCAN_CLICK")
                NBSActionInstrumentation.onClickEventExit()
            }

        })

        // Because scannedSongs lives in the companion, reopening the screen reuses earlier
        // results, and a scan starts only when none are cached.
        refreshSongList(true)
    }


    /**
     * The dialog is shown before the state is cleared; cancelling it stops the scan and shows
     * whatever arrived so far, or the empty view, since refreshSongList is called with false.
     */
    private fun startScan() {
        showProgressDialog(
            AppContextHolder.getContext().getString(R.string.tips_scan_content),
            true,
            Runnable() {
                mViewModel?.stopScan()
                refreshSongList(false)
            }
        )

        selectedSongs.clear()
        scannedSongs.clear()
        // Resetting this lets the next delivery through even if the view model sends the same list
        // object again.
        lastScanResult = null
        // The selection was just cleared, so the finish button goes back to its disabled,
        // unselected look.
        findViewById<TextView>(R.id.tvFinishScan)?.isEnabled = false
        findViewById<TextView>(R.id.tvFinishScan)?.isSelected = false
        mViewModel?.startScan()
    }

    /**
     * With cached songs, they are shown either way; with none, true starts a scan (as on first
     * setup) and false shows the empty view with the add-songs hint.
     */
    private fun refreshSongList(isScan: Boolean) {
        if (scannedSongs.isNotEmpty()) {
            songAdapter?.submitList(ArrayList(scannedSongs))
            findViewById<RecyclerView>(R.id.liveSongListView)?.visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.liveMusicEmptyView)?.visibility=View.GONE
        } else {
            if (isScan) {
                startScan()
            } else {
                findViewById<RecyclerView>(R.id.liveSongListView)?.visibility=View.GONE
                findViewById<LinearLayout>(R.id.liveMusicEmptyView)?.visibility=View.VISIBLE
                findViewById<TextView>(R.id.emptyMusicTip)?.setText(getString(R.string.live_play_song_add_empty))
            }
        }
    }

    companion object {
        // Scan results are kept for the whole process, shared by all instances
        private val scannedSongs = ArrayList<SongInfo>()
        private var lastScanResult: List<SongInfo>? = null
        /**
         * The caller matches this code in its result callback; launch passes it to
         * startActivityForResult.
         */
        private var requestCode = 8000
        private var KEY_SCAN_RESULT = "scanResult"
        fun getRequestCode(): Int {
            return requestCode
        }
        fun getScanResultKey(): String {
            return KEY_SCAN_RESULT
        }
        /**
         * Starting from the fragment routes the result back to that fragment rather than only to
         * its activity.
         */
        fun launch(fragment: Fragment) {
            val intent = Intent(fragment.activity, LiveSongSelectActivity::class.java)
            fragment.startActivityForResult(intent, getRequestCode())
            fragment.activity?.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)

        }
    }


    /**
     * Tracing starts before super.onCreate so the whole creation, including layout and observers
     * set up by the base class, falls inside the measured span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)

        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with instrumentation begin
     * and end calls.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode,javaClass.name)
        return super.onKeyDown(keyCode, event)

    }


    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
