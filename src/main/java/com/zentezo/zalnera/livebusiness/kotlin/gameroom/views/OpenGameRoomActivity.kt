/*
 * Runs a screen where the user picks a game type from a three-column grid, takes or edits a
 * suggested title, and starts a live game room. onMounted wires the grid, listeners and observers,
 * builds the cards from GameRoomManager, asks the view model for titles for the chosen gameType,
 * and checks for a live that is already running. Confirming sends a publish request; a pubLive
 * success with rcode 0 starts an openLive request, and its success stores the live data and opens
 * MyLiveStudioActivity. The fields gameType, gameRoomTypes, gameRoomTitles, currentIndex and
 * isFromHasLive are state shared between the click handlers, the observers and the permission
 * callback.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.plugin.CobraPlugin
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.gameroom.bean.GameRoomItem
import com.zentezo.zalnera.live.service.gameroom.config.local.GameRoomManager
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.mvvm.viewmodel.OpenGameRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.items.GameRoomItemView
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.items.GameRoomTypeProvider
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.dorvinia.cylavik.common.base.models.ActivityWindowHelper
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ToastHelper
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.managers.live.MyLiveManager
import com.dorvinia.cylavik.livebusiness.common.managers.live.OpeningLiveManager
import com.dorvinia.cylavik.livebusiness.common.tracker.LiveRoomToaster
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import me.drakeet.multitype.Item
import java.util.Random

class OpenGameRoomActivity : VmBaseActivity<OpenGameRoomViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_open_gameroom
    }

    /**
     * Built on the gameRoomTypes list itself, so changes to that list show up after
     * notifyDataSetChanged.
     */
    var mAdapter: LZMultiTypeAdapter? = null // 房间游戏类型
    private var gameRoomTypeProvider: GameRoomTypeProvider? = null
    var gameRoomTypes: ArrayList<Item> = arrayListOf()
    private var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Passed to PermissionUtil and matched again in onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_RECORD = 1010  //录音权限请求码

    /**
     * Filled only from the gameTitles LiveData; refreshTitleInput picks the shown title from it.
     */
    var gameRoomTitles = arrayListOf<String>()

    /**
     * -1 means no type is chosen, and submit refuses to publish in that state. initData and a grid
     * item click set it.
     */
    var gameType = -1

    var currentIndex = 0
    /**
     * Set when a running live is found but record permission is missing, so a later grant
     * re-queries the live instead of submitting.
     */
    var isFromHasLive = false

    override fun bindViewModel(): Class<OpenGameRoomViewModel> {
        return OpenGameRoomViewModel::class.java
    }

    /**
     * Order matters here. The adapter must exist before initData notifies it, and initData must
     * set gameType before requestPPOpenGameRoomTitles sends it. The first refreshTitleInput finds
     * no titles yet and changes nothing.
     */
    override fun onMounted() {
        MethodTracer.i(36606)
        super.onMounted()
        initRecycleViewGameRoomTitle()
        initListener()
        refreshTitleInput(true)
        findViewById<RelativeLayout>(R.id.rl_change).setOnClickListener {
            onChangeClick(this, it)
        }
        initData()
        initObserver()
        requestPPOpenGameRoomTitles()
        viewModel?.requestPPMyLiveInfoLiving()
        MethodTracer.o(36606)
    }

    private fun initData() {
        MethodTracer.i(36616)
        var hasGameSelected = false
        val showOtherType = GenderPrefs.getLastGameType()
        for (card in GameRoomManager.getGameRoomCards()) {
            val cardItem = GameRoomItem()
            cardItem.setGameType(card.getGameType())
            cardItem.setGameName(card.getGameName())
            cardItem.setGameIcon(card.getGameIcon())
            // Either the manager's selected type or the last type saved by submit marks a card. If
            // both match different cards, both are marked, and gameType keeps the later card's
            // type.
            cardItem.setSelected(cardItem.getGameType() == GameRoomManager.getSelectedGameType()!! || showOtherType == cardItem.getGameType())
            if (cardItem.isSelected()) {
                gameType = cardItem.getGameType()
                hasGameSelected = true
            }
            for (tag in card.getTags()) {
                cardItem.getTags().add(tag)
            }

            gameRoomTypes.add(cardItem)
        }
        // Falls back to the first card. For example, with card types 3, 5 and 7 and no match, card
        // 3 is selected and gameType becomes 3.
        if (!hasGameSelected && gameRoomTypes.size > 0 && gameRoomTypes[0] is GameRoomItem) {
            (gameRoomTypes[0] as GameRoomItem).setSelected(true)
            gameType = (gameRoomTypes[0] as GameRoomItem).getGameType()
        }
        mAdapter?.notifyDataSetChanged()
        MethodTracer.o(36616)
    }

    private fun initObserver() {
        MethodTracer.i(36607)
        viewModel?.pubLive?.observe(this){
            Companion.handlePubLiveResponse(this, it)
        }
        viewModel?.openLive?.observe(this){
            Companion.handleOpenLiveResponse(this, it)
        }
        // Only a non-empty list replaces the titles, so an empty response keeps the current list
        // and the text in the input.
        viewModel?.gameTitles?.observe(this, object : Observer<List<String>> {
            override fun onChanged(t: List<String>?) {
                MethodTracer.i(96532)
                if (t != null && !t.isEmpty()) {
                    gameRoomTitles.clear()
                    gameRoomTitles.addAll(t)
                    refreshTitleInput(true)
                }
                MethodTracer.o(96532)
            }
        })
        // A non-empty response may send the user straight to the studio and close this screen.
        viewModel?.myLivesInfo?.observe(this) {
            Companion.handleMyLivesInfo(this, it)
        }
        MethodTracer.o(36607)
    }

    private fun initListener() {
        MethodTracer.i(36608)
        findViewById<EditText>(R.id.title_input).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(55149)
                Logz.d("afterTextChanged......")
                // onSureClick reads this enabled state, so an empty title blocks submitting.
                findViewById<ShapeTvTextView>(R.id.tv_sure).isEnabled = !(s.toString().isEmpty())
                MethodTracer.o(55149)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                MethodTracer.i(55150)
                Logz.d("beforeTextChanged......")
                MethodTracer.o(55150)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                MethodTracer.i(55151)
                Logz.d("onTextChanged......")
                try {
                    // Past 12 characters the text is cut to substring(0, start), which keeps only
                    // what came before the edit point. Pasting "xy" at start 12 into 12 characters
                    // gives 14 and is cut back to the first 12. An insert at start 5 also drops
                    // the text after position 5. The shorter text set here fires the watcher again
                    // but passes the check.
                    if (s.toString().length > 12) {
                        val newStr = s.toString().substring(0, start)
                        findViewById<EditText>(R.id.title_input).setText(newStr)
                        // Posted so the cursor is moved to the end after setText has been applied.
                        findViewById<EditText>(R.id.title_input).post {
                            MethodTracer.i(55152)
                            findViewById<EditText>(R.id.title_input).setSelection(newStr.length)
                            MethodTracer.o(55152)
                        }
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
                MethodTracer.o(55151)
            }
        })

        findViewById<ShapeTvTextView>(R.id.tv_sure).setOnClickListener {
            onSureClick(this, it)
        }
        // A tap on the root area outside the content closes the screen.
        findViewById<FrameLayout>(R.id.fl_root).setOnClickListener {
            onBackClick(this, it)
        }

        findViewById<LinearLayout>(R.id.content_container).setOnClickListener {
            onContentClick(it)
        }
        MethodTracer.o(36608)
    }

    /**
     * Spreads a 13dp horizontal gap over three columns so that every cell gives up the same width.
     * spanCount must match the GridLayoutManager span set below.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            MethodTracer.i(101205)
            super.getItemOffsets(outRect, view, parent, state)
            val spanCount = 3
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount // item column
            val dividerHeight = DensityUtils.dpToPx(12f)
            val dividerWidth = DensityUtils.dpToPx(13f)
            // With dividerWidth w the column insets (left/right) are 0/(2w/3), (w/3)/(w/3) and
            // (2w/3)/0. That leaves w between neighbours and 2w/3 per cell. For w = 39 px this
            // gives 0/26, 13/13 and 26/0.
            outRect.left = dividerWidth * column / spanCount
            outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount
            outRect.bottom = dividerHeight
            MethodTracer.o(101205)
        }
    }

    private fun initRecycleViewGameRoomTitle() {
        MethodTracer.i(36617)
        mAdapter = LZMultiTypeAdapter(gameRoomTypes)
        gameRoomTypeProvider = GameRoomTypeProvider()
        gameRoomTypeProvider?.setOnItemClickListener(object : GameRoomItemView.OnItemClickListenter {
            // Leaves only the clicked type selected, stores its type, and asks for titles for that
            // type.
            override fun onItemClick(gameRoomInfoSelected: GameRoomItem) {
                MethodTracer.i(100853)
                for (canRoomInfo in gameRoomTypes) {
                    // Works because initData adds only GameRoomItem entries to this list.
                    canRoomInfo as GameRoomItem
                    canRoomInfo.setSelected(gameRoomInfoSelected.getGameType() == canRoomInfo.getGameType())
                }
                gameType = gameRoomInfoSelected.getGameType()
                requestPPOpenGameRoomTitles()
                mAdapter?.notifyDataSetChanged()
                MethodTracer.o(100853)
            }
        })

        mAdapter!!.register(GameRoomItem::class.java, gameRoomTypeProvider!!)
        mLinearLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.ryGameType).layoutManager = mLinearLayoutManager
        findViewById<RecyclerView>(R.id.ryGameType).addItemDecoration(MyItemDecoration())
        findViewById<RecyclerView>(R.id.ryGameType).adapter = mAdapter
        MethodTracer.o(36617)
    }

    private fun requestPPOpenGameRoomTitles() {
        MethodTracer.i(36615)
        viewModel?.requestPPOpenGameRoomTitles(gameType)
        MethodTracer.o(36615)
    }

    private fun showAuthorizeDialog() {
        MethodTracer.i(36609)
        // Shown when publishing returns rcode 2. Confirming calls onAuthorizeConfirm.
        showPosiNaviDialog("", getString(R.string.openlive_authorize_tip), getString(R.string.cancel), getString(R.string.openlive_authorize_ok)) {
            onAuthorizeConfirm(this)
        }
        MethodTracer.o(36609)
    }

    /**
     * Needs a title of at least 5 characters; with the 12-character cap in the watcher, a valid
     * title has 5 to 12 characters. The saved type is preselected by initData the next time.
     */
    private fun submit() {
        MethodTracer.i(36612)
        val title = findViewById<EditText>(R.id.title_input).text.toString()
        if (title.isNullOrEmpty() || title.length < 5) {
            toastShortError("标题不能少于5个字")
            MethodTracer.o(36612)
            return
        }
        if (gameType == -1) {
            toastShortError("请选择游戏类型")
            MethodTracer.o(36612)
            return
        }
        viewModel?.requestPPPubLive(gameType, title)
        GenderPrefs.setLastGameType(gameType)
        LiveRoomToaster.onSubmitClick(GameRoomManager.getGameName(gameType))
        MethodTracer.o(36612)
    }

    /**
     * Sets the enter animation and the window flags in onPreInit, before onMounted runs.
     */
    override fun onPreInit() {
        MethodTracer.i(36620)
        super.onPreInit()
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim)
        ActivityWindowHelper.setupWindow(this)
        ActivityWindowHelper.setWindowFlag(this, true)
        MethodTracer.o(36620)
    }

    override fun finish() {
        MethodTracer.i(36618)
        super.finish()
        // Set after super.finish so the pop animation replaces the default exit transition.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop)
        MethodTracer.o(36618)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(36631)
            launch(context)
            MethodTracer.o(36631)
        }

        fun launch(context: Context) {
            MethodTracer.i(51040)
            val intent = Intent(context, OpenGameRoomActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(51040)
        }

        private fun handlePubLiveResponse(activity: OpenGameRoomActivity, responsePPPubLive: ZalneRaBusiness.ResponsePPPubLive?) {
            MethodTracer.i(36624)
            if (responsePPPubLive != null) {
                // The prompt is not shown for rcode 2, because that code shows the authorization
                // dialog instead. Any other code shows the prompt when one is present.
                if (responsePPPubLive.hasPrompt() && responsePPPubLive.hasRcode() && responsePPPubLive.rcode != 2) {
                    PromptUtil.getInstance().showPrompt(responsePPPubLive.prompt)
                }
                // Only rcode 0 continues by opening the published live with its id.
                if (responsePPPubLive.hasRcode() && responsePPPubLive.rcode == 0) {
                    activity.requestOpenLive(responsePPPubLive.live.id)
                    LiveRoomToaster.onPubLiveSuccess(GameRoomManager.getGameName(activity.gameType), GameRoomManager.getReportSource(), responsePPPubLive.live.id)
                } else if (responsePPPubLive.rcode == 2) {
                    activity.showAuthorizeDialog()
                }
            }
            MethodTracer.o(36624)
        }

        private fun handleOpenLiveResponse(activity: OpenGameRoomActivity, responsePPOpenLive: ZalneRaBusiness.ResponsePPOpenLive?) {
            MethodTracer.i(36626)
            if (responsePPOpenLive != null) {
                if (responsePPOpenLive.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(responsePPOpenLive.prompt)
                }
                // The studio opens only when rcode is 0 and a myLive with a live is present. Both
                // managers are filled before the studio starts, and finish closes this screen.
                if (responsePPOpenLive.hasRcode() && responsePPOpenLive.rcode == 0 && responsePPOpenLive.hasMyLive() && responsePPOpenLive.myLive.hasLive()) {
                    val live = Live()
                    val myLive = MyLive(responsePPOpenLive.myLive)

                    // 设置开播数据
                    OpeningLiveManager.getInstance().setOpeningLive(live.copyWithPPOpenLive(responsePPOpenLive))
                    // 设置我的直播数据
                    MyLiveManager.getInstance().setMyLive(myLive)
                    MyLiveStudioActivity.startNormal(activity, responsePPOpenLive.myLive.live.id)
                    activity.finish()
                }
            }
            MethodTracer.o(36626)
        }

        private fun handleMyLivesInfo(activity: OpenGameRoomActivity, responsePPMyLivesInfo: ZalneRaBusiness.ResponsePPMyLivesInfo?) {
            MethodTracer.i(36627)
            // A null response gives an empty list, and an empty list means nothing is running, so
            // the screen stays.
            val myLives = responsePPMyLivesInfo?.myLivesList ?: listOf()
            if (myLives.isEmpty() || myLives.size < 1) {
                MethodTracer.o(36627)
                return
            }
            // With permission, the first live's studio opens. Without it, the flag makes the
            // permission callback call requestPPMyLiveInfoLiving again.
            if (activity.hasRecordPermission()) {
                val myLive = myLives[0]
                val live = myLive?.live
                if (live != null) {
                    MyLiveStudioActivity.startNormal(activity, live.id)
                    activity.finish()
                }
            } else {
                activity.isFromHasLive = true
            }
            MethodTracer.o(36627)
        }

        /**
         * Ignores taps while the button is disabled, including the performClick replayed after a
         * permission grant. Without permission, submit waits for that replay.
         */
        private fun onSureClick(activity: OpenGameRoomActivity, it: View) {
            MethodTracer.i(36628)
            if (!activity.findViewById<ShapeTvTextView>(R.id.tv_sure).isEnabled) {
                MethodTracer.o(36628)
                return
            }
            if (activity.hasRecordPermission())
                activity.submit()
            MethodTracer.o(36628)
        }

        private fun onBackClick(activity: OpenGameRoomActivity, it: View) {
            MethodTracer.i(36629)
            activity.finish()
            MethodTracer.o(36629)
        }

        // 点击内容区域不关闭页面
        private fun onContentClick(it: View) {
        }

        private fun onChangeClick(activity: OpenGameRoomActivity, it: View) {
            MethodTracer.i(36622)
            activity.refreshTitleInput(false)
            MethodTracer.o(36622)
        }

        private fun onAuthorizeConfirm(activity: OpenGameRoomActivity) {
            MethodTracer.i(36630)
            // Only a logged-in session is sent to the verification flow.
            if (SessionManager.getInstance().isLoggedIn()) {
                ActionDispatcher.userModuleService.gotoMyVerify(activity)
            }
            MethodTracer.o(36630)
        }
    }

    /**
     * 判断是否有录音权限
     */
    fun hasRecordPermission(): Boolean {
        MethodTracer.i(36610)
        // Asks PermissionUtil whether record permission is held, using PERMISSION_REQUEST_RECORD
        // as the request code.
        val result = PermissionUtil.checkPermission(this, PERMISSION_REQUEST_RECORD, PermissionUtil.PermissionEnum.RECORD)
        MethodTracer.o(36610)
        return result
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        MethodTracer.i(36611)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_RECORD) {
            // Only an explicit denial stops here. An empty grantResults array falls through and is
            // handled like a grant.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 录音权限
                ToastHelper.showToast(this, resources.getString(R.string.record_permission_error))
                MethodTracer.o(36611)
                return
            }
            // A grant that follows a running-live check retries that check instead of submitting.
            if (isFromHasLive) {
                isFromHasLive = false
                viewModel?.requestPPMyLiveInfoLiving()
                MethodTracer.o(36611)
                return
            }
            // Replays the confirm click, which checks permission again and then submits.
            findViewById<ShapeTvTextView>(R.id.tv_sure).performClick()
        }
        MethodTracer.o(36611)
    }

    /**
     * Shows a random title that differs from the current one when there is more than one. If the
     * random index equals currentIndex, it moves to the next index and wraps around. With 3
     * titles, currentIndex 2 and a draw of 2, the index becomes 3 and wraps to 0. With 1 title the
     * index is always 0.
     */
    private fun refreshTitleInput(isRefresh:Boolean) {
        MethodTracer.i(36614)
        if (gameRoomTitles.size > 0) {
            val newIndex = Random().nextInt(gameRoomTitles.size)
            if (currentIndex != newIndex) {
                currentIndex = newIndex
            } else {
                currentIndex++
            }
            if (currentIndex >= gameRoomTitles.size) {
                currentIndex = 0
            }

            if (gameRoomTitles.size > 0 && currentIndex < gameRoomTitles.size) {
                findViewById<EditText>(R.id.title_input).setText(gameRoomTitles[currentIndex])
            }
        }
        MethodTracer.o(36614)
    }

    /**
     * Called from handlePubLiveResponse with the id of the live just published; the result arrives
     * through the openLive observer.
     */
    private fun requestOpenLive(liveId: Long) {
        MethodTracer.i(36613)
        viewModel?.requestPPOpenLive(liveId)
        MethodTracer.o(36613)
    }

    override fun onBackPressed() {
        MethodTracer.i(36636)
        super.onBackPressed()
        // CobraPlugin is notified after the default back handling has run.
        CobraPlugin.onBackPressed()
        MethodTracer.o(36636)
    }
}
