package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean

import kotlin.jvm.functions.Function0

private class RemoveCurrentSheetAction(
private val fragment: UserProfileSingPreviewFragment
) : Function0<Unit> {
override fun invoke() {
removeCurrentSheet()
}

fun removeCurrentSheet() {
// The bounds check guards against an index left over after the list shrank.
if (fragment.sheets.isNotEmpty() && fragment.currentShowIndex < fragment.sheets.size) {
val currentSheet: UserProfileSingSheetBean? = fragment.sheets[fragment.currentShowIndex]
currentSheet?.apply {
// Removes every sheet sharing the current playlistId, not only the one at the index.
val newData = fragment.sheets.filter {
it.playlistId != playlistId
}
fragment.viewModel.deleteSingSheet(newData, this)
}
}
}
}
