package com.zentezo.walrus.resource.utils

import android.annotation.SuppressLint
import com.zentezo.component.basetool.algorithm.Md5Util
import java.io.File

@SuppressLint("LogUsage")
object WalrusParser {


    /**
     * MD5 of the directory name joined with the names of its direct children.
     */
    fun getDirectoryHash(filePath: String): String {
        // Child order follows listFiles(), which is not sorted; a missing directory hashes its
        // name with "null".
        return File(filePath).run {
            Md5Util.getMD5String("$name${listFiles()?.map { it.name }}").orEmpty()
        }
    }
}
