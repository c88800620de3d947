/*
 * Routes a game button press to the fragment's handleButtonClick, passing the GameBtnType through
 * unchanged, as a one-argument function.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.ui.widget.GameBtnType

internal class GameBtnPressHandler(
	private val fragment: MiniGameFragment
): Function1<GameBtnType, Unit> {
	override fun invoke(gameBtnType: GameBtnType) {
		MethodTracer.i(44093)
		MethodTracer.i(44092)
		fragment.handleButtonClick(gameBtnType)
		MethodTracer.o(44092)
		MethodTracer.o(44093)
	}
}
