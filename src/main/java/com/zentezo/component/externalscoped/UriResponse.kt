package com.zentezo.component.externalscoped

import android.net.Uri

/**
 * Outcome of a call that creates, copies, renames or deletes a file: the file's [Uri] as data.
 */
class UriResponse : BaseResponse<Uri>()
