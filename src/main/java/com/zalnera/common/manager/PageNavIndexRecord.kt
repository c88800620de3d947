package com.zalnera.common.manager

import android.os.Parcel
import android.os.Parcelable
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider

/**
 * The second-level tab last chosen on each bottom-bar tab (tab position -> sub-tab id), kept in
 * the common data store as parcel bytes.
 */
class PageNavIndexRecord() : Parcelable {

    private val records = LinkedHashMap<Int, String>()

    constructor(parcel: Parcel) : this() {
        val size = parcel.readInt()
        repeat(size) {
            val position = parcel.readInt()
            val tabId = parcel.readString()
            if (tabId != null) records[position] = tabId
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(records.size)
        records.forEach { (position, tabId) ->
            parcel.writeInt(position)
            parcel.writeString(tabId)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The record as parcel bytes, followed by the two check values that
     * CommonDataStoreServiceProvider.getCommonPageNavIndex verifies.
     */
    fun toBytes(): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(this, 0)
            parcel.writeInt(0x6B63)
            parcel.writeInt(0x5E38)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    /** The sub-tab id kept for the bottom-bar tab at position; null when none is kept. */
    fun getRecord(position: Int): String? = records[position]

    /** Keeps tabId as the sub-tab of the bottom-bar tab at position, for this run only. */
    fun recordIndex(position: Int, tabId: String) {
        records[position] = tabId
    }

    /** Keeps tabId as the sub-tab of the bottom-bar tab at position and writes the record to the store. */
    fun saveRecord(position: Int, tabId: String) {
        recordIndex(position, tabId)
        CommonDataStoreServiceProvider.setCommonPageNavIndex(this)
    }

    companion object CREATOR : Parcelable.Creator<PageNavIndexRecord> {
        private val record: PageNavIndexRecord by lazy { CommonDataStoreServiceProvider.getCommonPageNavIndex() }

        /** The record of this process, read once from the common data store. */
        @JvmStatic
        fun getInstance(): PageNavIndexRecord = record

        override fun createFromParcel(parcel: Parcel): PageNavIndexRecord = PageNavIndexRecord(parcel)

        override fun newArray(size: Int): Array<PageNavIndexRecord?> = arrayOfNulls(size)
    }
}
