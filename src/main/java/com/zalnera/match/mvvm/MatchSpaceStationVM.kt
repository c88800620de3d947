package com.zalnera.match.mvvm

/**
 * A file-level log tag, private to this file.
 */
private val TAG = "MatchSpaceStationVM"
