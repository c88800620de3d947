/*
 * Builds duplicates of round models with data-class copy, replacing the named nested records, song
 * info, users, members and lists with new instances instead of the source's. Any field not named
 * in a copy call is still shared with the source. The model copy uses the private sing-record and
 * song-info helpers.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun DolphinRoundModel.detachedCopy(): DolphinRoundModel {
    MethodTracer.i(66668)
    // A null songInfo or singResult stays null because of the safe calls.
    val detachedModel = copy(
        currentSingRecord = this.currentSingRecord.detachedCopy(),
        songInfo = this.songInfo?.detachedCopy(),
        singResult = this.singResult?.copy(),
    )
    MethodTracer.o(66668)
    return detachedModel
}

fun DolphinRoundTeam.detachedCopy(): DolphinRoundTeam {
    MethodTracer.i(66669)
    // recordDetail gets a fresh list that shares its elements, while each roundRecords element is
    // detached one by one.
    val detachedTeam = copy(
        members = this.members.map { it.copy() },
        recordDetail = this.recordDetail.toList(),
        roundRecords = this.roundRecords.map { it.detachedCopy() },
    )
    MethodTracer.o(66669)
    return detachedTeam
}

fun DolphinRoundScorerSeat.detachedCopy(): DolphinRoundScorerSeat {
    MethodTracer.i(66670)
    val detachedSeat = copy(user = this.user.copy())
    MethodTracer.o(66670)
    return detachedSeat
}

private fun DolphinRoundSingRecord.detachedCopy(): DolphinRoundSingRecord {
    MethodTracer.i(66672)
    val detachedRecord = copy(
        singer = this.singer.copy(),
        scorerVoteDetails = this.scorerVoteDetails.map { it.copy() },
    )
    MethodTracer.o(66672)
    return detachedRecord
}

private fun DolphinRoundSongInfo.detachedCopy(): DolphinRoundSongInfo {
    MethodTracer.i(66673)
    val detachedSongInfo = copy(
        singerList = this.singerList.toList(),
        playURLList = this.playURLList.map { it.copy() },
    )
    MethodTracer.o(66673)
    return detachedSongInfo
}
