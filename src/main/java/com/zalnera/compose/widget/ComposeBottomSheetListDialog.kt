/*
 * Shows a list of strings in a bottom-sheet dialog. It wraps the caller's item and cancel
 * callbacks so that, when isAutoDismiss is true, each tap runs the callback and then onDismiss.
 */
package com.zalnera.compose.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ComposeBottomSheetListDialog(
    visible: Boolean,
    contents: List<String>,
    title: String = "",
    onItemClick: ((Int) -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    isAutoDismiss: Boolean = true,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    onDismiss: () -> Unit
) {
    ComposeBottomSheetDialog(
        visible = visible,
        cancelable = cancelable,
        canceledOnTouchOutside = canceledOnTouchOutside,
        onDismiss = onDismiss
    ) {
        // The remember keys rebuild this handler only when a callback or the flag changes. With a
        // null onItemClick, a tap can still dismiss.
        val onItemClickHandler = remember(onItemClick, isAutoDismiss, onDismiss) {
            { index: Int ->
                onItemClick?.invoke(index)
                if (isAutoDismiss) onDismiss()
            }
        }
        val onCancelClickHandler = remember(onCancelClick, isAutoDismiss, onDismiss) {
            {
                onCancelClick?.invoke()
                // Cancel keeps the same order: the caller's callback first, then dismissal.
                if (isAutoDismiss) onDismiss()
            }
        }
        // The list view gets only the wrapped handlers, never the raw callbacks.
        ComposeBottomSheetListView(
            title = title,
            contents = contents,
            onItemClick = onItemClickHandler,
            onCancelClick = onCancelClickHandler
        )
    }
}
