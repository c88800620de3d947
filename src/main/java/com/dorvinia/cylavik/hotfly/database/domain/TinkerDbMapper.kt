/*
 * Copies a TinkerPatchEntity field by field into a new TinkerPatchEntity built with the nine-value
 * constructor, so the copy gets its own fresh HashMap.
 */
package com.dorvinia.cylavik.hotfly.database.domain

class TinkerDbMapper {

    /**
     * Every property read from record must have a key in its backing map, or Kotlin's map delegate
     * throws NoSuchElementException.
     */
    fun convertTinkerPatchRecordToDomain(record: TinkerPatchEntity): TinkerPatchEntity =
            TinkerPatchEntity(
                    _id = record._id,
                    buildCode = record.buildCode,
                    patchVer = record.patchVer,
                    patchUrl = record.patchUrl,
                    patchSign = record.patchSign,
                    requestResult = record.requestResult,
                    downloadResult = record.downloadResult,
                    patchResult = record.patchResult,
                    failRetry = record.failRetry
            )

}
