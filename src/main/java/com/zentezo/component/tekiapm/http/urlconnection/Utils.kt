/*
 * Estimates header size as the summed character lengths of every key and value in a header map,
 * skipping keys that start with "X-Android-" in any letter case.
 */
package com.zentezo.component.tekiapm.http.urlconnection

/**
 * <p>
 * HTTP 网络监测工具类
 * </p>
 */
class Utils {
    companion object {
        fun getByteCount(map: Map<String, List<String>>?): Int {
            var count = 0
            if (map == null || map.isEmpty()) {
                return 0
            }
            try {
                for (item in map.entries) {
                    val key: String? = item.key
                    if (key != null && key.startsWith("X-Android-", true)) {
                        continue
                    }
                    // A null key adds nothing, but its values still count; e.g. Content-Type:
                    // [text/html] adds 12 + 9 = 21.
                    count += if (key != null) key.length else 0
                    for (value in item.value) {
                        count += value.length
                    }
                }
            } catch (e: Exception) {
                // on failure the bytes counted so far are returned
            }
            return count
        }
    }
}
