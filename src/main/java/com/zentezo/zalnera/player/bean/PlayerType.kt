package com.zentezo.zalnera.player.bean

/**
 * A player type of the find-player home's tab bar ([com.zentezo.zalnera.player.ui.widget.PlayerHomeTabView]):
 * its name is the tab's title.
 */
class PlayerType(val name: String)
