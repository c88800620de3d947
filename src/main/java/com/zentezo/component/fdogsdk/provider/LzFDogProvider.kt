package com.zentezo.component.fdogsdk.provider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares a downloaded update package with the installer (authority: <package>.fdog.fileprovider). */
class LzFDogProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun getUri(context: Context, file: File): Uri =
            getUriForFile(context, context.packageName + ".fdog.fileprovider", file)
    }
}
