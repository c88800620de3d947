package com.zalnera.common.bean

/**
 * A player's media (a skill's voice introduction) as it is played: the media and how far it has
 * played.
 */
class PlayerProgressMedia(val media: PlayerCommonMedia)
