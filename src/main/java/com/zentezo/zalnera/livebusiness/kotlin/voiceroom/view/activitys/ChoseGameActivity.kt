/*
 * Shows a three-column grid of game room cards so the user can pick one, and reports when the pick
 * changes. onCreate reads the stored game type into curType and attaches the adapter to the shared
 * list. displayData then fills that list with one model per non-null card from GameRoomManager
 * plus a default card, marking each card whose type equals curType as selected. The confirm button
 * saves the first selected card's type and name to GenderPrefs, and posts a ChooseRoomEvent only
 * when that type is non-negative and differs from curType.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.track.BackPressTracker
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.business.live.game.data.source.GameRoomManager
import com.zentezo.zalnera.business.live.voiceroom.models.events.ChooseRoomEvent
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.adapters.GameChooseRoomAdapter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.adapters.GameChooseRoomAdapter.GameRoomCardModel
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.livebusiness.R
import kotlinx.android.synthetic.main.activity_chosegame.*
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

class ChoseGameActivity : NeedLoginOrRegisterActivity() {
    /**
     * Created in onCreate over list; displayData fills that same list object afterwards, so the
     * adapter reads whatever the list holds.
     */
    private var mGameChooseRoomAdapter: GameChooseRoomAdapter? = null

    /**
     * Game type stored in GenderPrefs when the screen opened; it preselects a card and decides
     * whether confirming counts as a change.
     */
    private var curType = 0

    /**
     * Shared by the adapter and the confirm handler, which scans each model's isSelected flag to
     * find the pick.
     */
    private val list = ArrayList<GameRoomCardModel>()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(104831)
            val intent = Intent(context, ChoseGameActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(104831)
        }
    }


    /**
     * Null cards are skipped, and a null result from GameRoomManager adds only the default card,
     * so the list always has at least one entry. More than one card is marked if several share
     * curType's type.
     */
    private fun displayData() {
        MethodTracer.i(107960)
        val roomlist = GameRoomManager.getGameRoomCards()
        roomlist?.forEach {
            if (it != null) {
                val model = GameRoomCardModel(it)
                model.isSelected = (curType == it.type)
                list.add(model)
            }
        }
        // The default entry is always appended last
        list.add(GameRoomCardModel.createDefault().apply {
            this.isSelected = (curType == this.mGameRoomCard!!.type)
        })
        MethodTracer.o(107960)
    }

    override fun onCreate(bundle: Bundle?) {
        MethodTracer.i(107959)
        super.onCreate(bundle)
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim)
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setDarkMode(this, true)
        setContentView(R.layout.activity_chosegame, false)
        curType = GenderPrefs.getGameType()
        // The three columns here must match the position % 3 used in MyItemDecoration.
        gameRoomlist.layoutManager = GridLayoutManager(this,3)
        mGameChooseRoomAdapter = GameChooseRoomAdapter(list)
        gameRoomlist.addItemDecoration(MyItemDecoration())
        gameRoomlist.adapter = mGameChooseRoomAdapter
        displayData()

        tv_sure.setOnClickListener {
            MethodTracer.i(107962)
            // Stays -1 if no card is selected; then nothing is saved or posted and the screen just
            // closes.
            var choseType = -1
            var choseName: String? = null
            for (card in list) {
                if (card.isSelected) {
                    choseType = card.mGameRoomCard!!.type
                    choseName = card.mGameRoomCard!!.name
                    // Prefs are written for the first selected card even when its type equals
                    // curType; in that case only the event is suppressed.
                    GenderPrefs.saveGameType(choseType)
                    GenderPrefs.saveGameName(choseName)
                    break
                }
            }
            // Example: stored type 2 and the user picks a card of type 5, so prefs hold 5 and
            // ChooseRoomEvent(5, name) is posted; picking type 2 again posts nothing.
            if (choseType >= 0 && curType != choseType) {
                val event = ChooseRoomEvent(choseType, choseName)
                EventBus.getDefault().post(event)
            }
            finish()
            MethodTracer.o(107962)
        }
        // Tapping the area around the content closes without saving anything.
        fl_game_root.setOnClickListener {
            MethodTracer.i(107963)
            finish()
            MethodTracer.o(107963)
        }
        // Swallow clicks on the content so they do not reach the root
        content_container.setOnClickListener({
        })
        MethodTracer.o(107959)
    }

    override fun finish() {
        MethodTracer.i(107961)
        super.finish()
        // Set after super.finish so this exit animation replaces the default one, mirroring the
        // push animation set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop)
        MethodTracer.o(107961)
    }


   override fun onBackPressed() {
        MethodTracer.i(107965)
       super.onBackPressed()
       BackPressTracker.trackBackPressed()
       MethodTracer.o(107965)
    }



    /**
     * Spaces the grid by column: the left column gets only right spacing, the middle column both
     * sides, the right column only left, and every item gets 12dp below.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            MethodTracer.i(86005)
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Example: position 4 gives column 1, so 5.5dp on both sides. A view with no adapter
            // position yields -1 here, matches no branch and gets only the bottom spacing.
            val postionInRow = position % 3
            val margin: Int = DensityUtils.dpToPx(5.5.toFloat())
            val marginBottom = DensityUtils.dpToPx(12.0.toFloat())
            when (postionInRow) {
                0 -> {
                    outRect.right = margin
                }
                1 -> {
                    outRect.left = margin
                    outRect.right = margin
                }
                2 -> {
                    outRect.left = margin
                }
            }
            outRect.bottom = marginBottom
            MethodTracer.o(86005)
        }

    }


}
