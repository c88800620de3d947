/*
 * Reacts to a status code for a submitted number. It removes the input view on status 0, then
 * reports the operation with that status and dismisses the loading dialog.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil

internal class BombInputRemover(
    private val fragment: LiveGameStageFragment,
    private val inputNumber: Int
) :
    Function1<Int, Unit> {
    override fun invoke(status: Int) {
        if (status == 0) {
            fragment.stateBinding.contentLayout.removeView(
                fragment.bombInputBinding.root
            )
        }
        // This runs for every status, so non-zero results are reported too.
        LiveInteractGameRdsUtil.reportGameOperation(
            3,
            fragment.getStageViewModel().getPlayWayGameId(),
            inputNumber.toString(),
            5,
            status
        )
        fragment.dismissLoadingDialog()
    }
}
