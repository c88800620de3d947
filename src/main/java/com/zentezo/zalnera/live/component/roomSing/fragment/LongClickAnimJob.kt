/*
 * Launches one flying cheers icon through the fragment's startCheersAnim; nothing here suspends.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

suspend fun runLongClickAnim(fragment: LiveSingStageFragment) {
    fragment.startCheersAnim()
}
