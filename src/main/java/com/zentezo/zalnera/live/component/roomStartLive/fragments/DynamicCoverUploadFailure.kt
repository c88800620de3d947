/*
 * Fragment extension for a failed cover upload: it hides the loading indicator and shows the
 * network-error toast.
 */
package com.zentezo.zalnera.live.component.roomStartLive.fragments

import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R

internal fun StartLiveProfileFragment.onUploadFailed() {
    dismissLoading()

    ShowUtils.showToastIfNotEmpty(
        /* context = */ context,
        /* text = */ com.zalnera.base.ext.getString(R.string.upload_network_error)
    )
}
