/*
 * Hosts a game stage fragment inside a frame whose id is generated at construction, so fragment
 * transactions can place the stage and find it again by that id. updateRoomGameContainer passes
 * LiveInteracterGameData to the activity's platform delegate and adds the stage once. reset clears
 * the delegate and removes the stage. Both calls fetch the delegate from the hosting activity each
 * time.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveGameStageFragment
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer.Companion.getRealFragmentManager
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate

/**
 * The room's interactive word game (spy master, number bomb: room game type 6), written from its
 * container's calls: each game push goes to the room's game platform, and the game's stage,
 * LiveGameStageFragment, shows inside this view through the parent container's fragment manager.
 */
class LiveRoomInteractGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ILiveRoomGameView {

    init {
        // The transactions below address this view by its id, so it needs a unique one.
        id = View.generateViewId()
    }

    private val gamePlatformService
        get() = RoomGamePlatformService.instance.getActivityContract(context as FragmentActivity) as RoomGamePlatformServiceDelegate

    override fun updateRoomGameContainer(gameData: ILiveRoomGameData, container: ILiveRoomGameParentContainer) {
        // Other game data types are ignored.
        if (gameData !is LiveInteracterGameData) return
        gamePlatformService.setGameData(gameData)
        val fragmentManager = container.getRealFragmentManager() ?: return
        // The stage is added only once; later pushes only update the platform's data.
        if (fragmentManager.findFragmentById(id) == null) {
            // commitAllowingStateLoss lets the push land even after the activity has saved its
            // state.
            fragmentManager.beginTransaction().add(id, LiveGameStageFragment()).commitAllowingStateLoss()
        }
    }

    override fun reset(container: ILiveRoomGameParentContainer) {
        gamePlatformService.reset()
        val fragmentManager = container.getRealFragmentManager() ?: return
        fragmentManager.findFragmentById(id)?.let {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun getGameRootView(): View = this

    override fun getGameContentHeight(): Int = height
}
