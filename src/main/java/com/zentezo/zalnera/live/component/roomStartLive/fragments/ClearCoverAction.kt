/*
 * Function object that, when invoked, asks the held fragment to clear its cover image.
 */
package com.zentezo.zalnera.live.component.roomStartLive.fragments

internal class ClearCoverAction(private val fragment: StartLiveProfileFragment) : () -> Unit {

    override fun invoke() {
        doInvoke()
    }

    private fun doInvoke() {
        fragment.clearCoverImage()
    }

}
