/*
 * Deletes a file or a whole directory tree. deletePath returns false for a missing path, sends a
 * plain file to deleteFile and anything else to deleteDirectoryRecursively. That method removes
 * the children depth-first and deletes the directory itself only after every child succeeded.
 */
package com.dorvinia.cylavik.common.base.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object FileDeleteUtils {

        /**
         * recursive delete dir
         */
        private fun deleteDirectoryRecursively(filePath: String): Boolean {
            MethodTracer.i(53694) 
            var path = filePath
            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            val dirFile = File(path)
            if (!dirFile.exists() || !dirFile.isDirectory) {
                // Every return path calls MethodTracer.o with the same id as the entry call, so
                // each i has a matching o.
                MethodTracer.o(53694)
                return false;
            }
            var flag = true;
            // listFiles gives null on an I/O error, and that aborts with false before anything is
            // deleted.
            val files: Array<File> = dirFile.listFiles() ?: run {
                MethodTracer.o(53694)
                return false
            }
            // Stops at the first failed child. Children removed earlier stay deleted, so a false
            // result can leave a partly emptied tree.
            for (i in files.indices) {
                if (files[i].isFile) {
                    flag = deleteFile(files[i].absolutePath)
                    if (!flag) {
                        break;
                    }
                } else {
                    flag = deleteDirectoryRecursively(files[i].absolutePath)
                    if (!flag) {
                        break;
                    }
                }
            }
            // The directory is left in place once a child has failed.
            if (!flag) {
                MethodTracer.o(53694)
                return false;
            }
            //删除当前这个dir
            val result = dirFile.delete()
            MethodTracer.o(53694) 
            return result;
        }

        /**
         * delete file
         */
        private fun deleteFile(filePath: String): Boolean {
            MethodTracer.i(53693) 
            val file = File(filePath)
            // Short-circuits, so a directory or a missing path yields false without calling
            // delete.
            val result = file.isFile && file.exists() && file.delete()
            MethodTracer.o(53693)
            return result;
        }

        fun deletePath(filePath: String): Boolean {
            MethodTracer.i(53695) 
            val file = File(filePath)
            val result = if (!file.exists()) {
                false
            } else {
                if (file.isFile) {
                    deleteFile(filePath)
                } else {
                    deleteDirectoryRecursively(filePath)
                }
            }
            MethodTracer.o(53695)
            return result
        }
}
