package com.zentezo.zalnera.player.bean

/**
 * A user shown as a star of the match home's galaxy ([com.zentezo.zalnera.player.ui.widget.GalaxyView]):
 * the avatar, whether the user is online, and the label the star shows in turn.
 */
class HomeMatchUser(val avatar: String, val online: Boolean, val labels: String)
