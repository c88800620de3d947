/*
 * Carries one file's name, bucket name, path, content Uri and byte length across process or
 * component boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR routes the framework's
 * unparceling through that constructor.
 */
package com.zentezo.component.externalscoped

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class FileInfo : Parcelable {
    val name: String?
    val bucketName: String?
    val path: String?
    val uri: Uri?
    val length: Long

    constructor(name: String?,
                bucketName: String?,
                path: String?,
                uri: Uri?,
                length: Long) {
        this.name = name
        this.bucketName = bucketName
        this.path = path
        this.uri = uri
        this.length = length
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor exactly. Swapping any two writes would
     * shift every later read and corrupt the rebuilt object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(72858)
        parcel.writeString(name)
        parcel.writeString(bucketName)
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeLong(length)
        MethodTracer.o(72858)
    }

    /**
     * Reads the three strings, then the Uri with Uri's class loader, then the length, mirroring
     * writeToParcel field for field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readLong()
    )

    companion object CREATOR : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcel: Parcel): FileInfo {
            MethodTracer.i(72753)
            val fileInfo = FileInfo(parcel)
            MethodTracer.o(72753)
            return fileInfo
        }

        override fun newArray(size: Int): Array<FileInfo?> {
            return arrayOfNulls<FileInfo>(size)
        }
    }
}
