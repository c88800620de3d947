/*
 * Routes each GameBtnType straight to the fragment's handleButtonClick, exactly as
 * GameBtnPressHandler does; only the tracer ids differ between the two.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.ui.widget.GameBtnType

internal class GameBtnPressHandler2(
	private val fragment: MiniGameFragment
): Function1<GameBtnType, Unit> {
	override fun invoke(gameBtnType: GameBtnType) {
		MethodTracer.i(44095)
		MethodTracer.i(44094)
		fragment.handleButtonClick(gameBtnType)
		MethodTracer.o(44094)
		MethodTracer.o(44095)
	}
}
