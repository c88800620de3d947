/*
 * Shows the minimized mini-game entry on the live home screen, driven by view model data instead
 * of window insets. bindLiveData finds HomeImmersiveViewModel for this view and observes
 * homeFunData with the given owner. Each emission either hides the view or shows it with a preview
 * effect and a button whose label and gradient follow the server game status.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.widget.ZalneRaMiniGameMinimizeView
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeGameMinimizeView : ZalneRaMiniGameMinimizeView {

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    /**
     * The body is empty and there is no super call, so the parent's initInsetsListener logic never
     * runs for this view.
     */
    override fun initInsetsListener() {}
    override fun bindLiveData(owner: LifecycleOwner) {
        MethodTracer.i(11192)
        PPVMOwnsProviders.of(this, HomeImmersiveViewModel::class.java) { vm ->
            vm.homeFunData.observe(owner) {
                val miniGame = it?.miniGameInfo
                // A null value, missing game info or a werewolf game hides the view, and nothing
                // else is updated.
                if (miniGame == null || miniGame.isWerewolfGame) {
                    setGone()
                } else {
                    setVisible()
                    refreshGamePreviewEffect(miniGame.gamePreviewEffect)

                    vb.minimizeButton.setTextStyle {
                        // Here it is still the homeFunData value: a status of 2 gives the watch
                        // label, and any other value, null included, gives the join label.
                        setText(if (it?.gameStatusByServer == 2) "观看游戏" else "加入游戏")
                    }

                    vb.minimizeButton.setButtonShapeStyle {
                        // This uses the same status test as the label: 2 gives a flat white_20
                        // fill, and anything else gives the blue gradient.
                        if (it?.gameStatusByServer == 2) {
                            setStartColor(getColor(R.color.white_20))
                            setEndColor(getColor(R.color.white_20))
                        } else {
                            setStartColor(getColor(R.color.color_0094ff))
                            setEndColor(getColor(R.color.color_52ccff))
                        }
                    }
                }
            }
        }
        MethodTracer.o(11192)
    }
}
