/*
 * Fragment extension for the end of a cover upload: it hides loading, then either stores the new
 * id and refreshes the cover state or shows the network-error toast.
 */
package com.zentezo.zalnera.live.component.roomStartLive.fragments

import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R

internal fun StartLiveProfileFragment.onUploadFinished(
    success: Boolean,
    uploadIds: List<Long>
) {
    dismissLoading()

    if (success) {
        // Only the first id is kept; an empty list stores 0.
        uploadId = uploadIds.firstOrNull() ?: 0L

        refreshDynamicCoverState()
    } else {
        ShowUtils.showToastIfNotEmpty(
            /* context = */ context,
            /* text = */ com.zalnera.base.ext.getString(R.string.upload_network_error)
        )
    }
}
