/*
 * Turns a JSON array string into lists of text and image entries, collecting per-entry failures
 * instead of aborting. parse walks the array once and sorts each object by its type field. Entries
 * that lack a required field are dropped without recording an error, so parseErrors holds only
 * exceptions raised while reading an element. A top-level failure, such as input that is not a
 * JSON array, is wrapped in the parse exception and returned as a failed Result rather than
 * thrown.
 */
package com.zentezo.walrus.bridge.model.dynamic

import com.zentezo.walrus.common.utils.WalrusLog
import org.json.JSONArray
import org.json.JSONException

/**
 * 动态组件配置，解析自配置 JSON。
 */
data class WalrusDynamicEntityConfig(
    val textItems: List<WalrusDynamicEntityConfigTextItem>,
    val imageItems: List<WalrusDynamicEntityConfigImageItem>,
    val parseErrors: List<String> = emptyList(),
) {
    companion object {
        private const val TAG = "WalrusDynamicEntityConfig"
        private const val KEY_PARAM_NAME = "paramName"
        private const val KEY_TEXT = "text"
        private const val KEY_FONT_SIZE = "fontSize"
        private const val KEY_COLOR = "color"
        private const val KEY_SRC = "src"
        private const val KEY_TYPE = "type"
        private const val TYPE_TEXT = "text"
        private const val TYPE_IMAGE = "image"

        /**
         * 解析动态组件配置 JSON。
         *
         * @param jsonString 动态配置 JSON 字符串，格式为 JSON 数组
         * @return 解析后的配置对象，失败返回异常
         */
        @JvmStatic
        fun parse(jsonString: String): Result<WalrusDynamicEntityConfig> {
            return try {
                // Throws JSONException when the input is not a JSON array; the outer catch then
                // fails the whole parse.
                val jsonArray = JSONArray(jsonString)
                val textItems = mutableListOf<WalrusDynamicEntityConfigTextItem>()
                val imageItems = mutableListOf<WalrusDynamicEntityConfigImageItem>()
                val errors = mutableListOf<String>()

                for (i in 0 until jsonArray.length()) {
                    try {
                        // getJSONObject throws for an element that is not an object, such as a
                        // number; the inner catch records it and the loop moves on to the next
                        // index.
                        val item = jsonArray.getJSONObject(i)
                        // optString gives an empty string for a missing type, so such entries
                        // match neither branch and are skipped without an error.
                        when (item.optString(KEY_TYPE)) {
                            TYPE_TEXT -> {
                                val paramName = item.optString(KEY_PARAM_NAME)
                                val text = item.optString(KEY_TEXT)
                                // Both fields must be non-empty, or the entry is silently dropped.
                                if (paramName.isNotEmpty() && text.isNotEmpty()) {
                                    val fontSize = if (item.has(KEY_FONT_SIZE)) {
                                        // optDouble yields NaN when the value cannot be read as a
                                        // number, so an unreadable size becomes null rather than
                                        // NaN.
                                        item.optDouble(KEY_FONT_SIZE).takeIf { !it.isNaN() }
                                    } else {
                                        null
                                    }
                                    // An empty color is stored as null so that toTextStyle treats
                                    // it as absent.
                                    val color = item.optString(KEY_COLOR).takeIf { it.isNotEmpty() }
                                    textItems.add(
                                        WalrusDynamicEntityConfigTextItem(
                                            paramName = paramName,
                                            text = text,
                                            fontSize = fontSize,
                                            color = color,
                                        ),
                                    )
                                }
                            }
                            TYPE_IMAGE -> {
                                val paramName = item.optString(KEY_PARAM_NAME)
                                val src = item.optString(KEY_SRC)
                                if (paramName.isNotEmpty() && src.isNotEmpty()) {
                                    imageItems.add(WalrusDynamicEntityConfigImageItem(paramName, src))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // The index in the message, as in "item[3] parse error: ...", lets callers
                        // find the bad entry.
                        val errorMsg = "item[$i] parse error: ${e.message}"
                        WalrusLog.e(TAG, errorMsg)
                        errors.add(errorMsg)
                    }
                }

                Result.success(
                    WalrusDynamicEntityConfig(
                        textItems = textItems,
                        imageItems = imageItems,
                        parseErrors = errors,
                    ),
                )
            } catch (e: JSONException) {
                Result.failure(
                    WalrusDynamicEntityConfigParseException(
                        e.message ?: "JSON parse failed",
                    ),
                )
            } catch (e: Exception) {
                // Any other exception is wrapped the same way, with a fallback message when it has
                // none.
                Result.failure(
                    WalrusDynamicEntityConfigParseException(
                        e.message ?: "Unknown error",
                    ),
                )
            }
        }
    }
}
