/*
 * Holds the id and name of a user mentioned in a trend. It can be built from the business struct,
 * from either SimpleUser type, or from a Parcel, and it moves through Android parceling by writing
 * id then name in the same order createFromParcel reads them. Equality and hashing use only id, so
 * two instances with the same id but different names are equal and collapse into one entry in a
 * set.
 */
package com.zentezo.zalnera.trend.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.widgets.span.IAtUser
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class AtUser : IAtUser {
    /**
     * Starts at 0 rather than null, and stays 0 when the struct constructor finds no id.
     */
    override var id: Long? = 0
    override var name: String? = null

    /**
     * The name is copied only when the struct has an id; without one, id stays 0 and name stays
     * null even if the struct carries a name.
     */
    constructor(structPPAtUser: ZalneRaBusiness.structPPAtUser) {
        if (structPPAtUser.hasId()) {
            id = structPPAtUser.id
            name = structPPAtUser.name
        }
    }

    /**
     * A null author sets both id and name to null, replacing the default id of 0.
     */
    constructor(author: SimpleUser?) {
        id = author?.userId
        name = author?.name
    }

    override fun hashCode(): Int {
        MethodTracer.i(36230)
        // Hashes id alone to match equals; a null id and an id of 0 both hash to 0, yet they are
        // not equal.
        var result = id?.hashCode() ?: 0
        MethodTracer.o(36230)
        return result
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(36229)
        if (this === other) {
            MethodTracer.o(36229)
            return true
        }
        // Compares exact classes, so an instance of a subclass never equals an AtUser.
        if (AtUser::class.java != other?.javaClass) {
            MethodTracer.o(36229)
            return false
        }
        other as AtUser
        if (id != other.id) {
            MethodTracer.o(36229)
            return false
        }
        MethodTracer.o(36229)
        return true
    }

    override fun toString(): String {
        MethodTracer.i(36228)
        var result = "AtUser(id=$id, name=$name)"
        MethodTracer.o(36228)
        return result
    }

    companion object CREATOR : Parcelable.Creator<AtUser> {
        override fun createFromParcel(parcel: Parcel): AtUser {
            MethodTracer.i(36225)
            // The cast picks the SimpleUser overload, since all three user constructors accept
            // null; the fields are then overwritten from the parcel.
            val user = AtUser(null as SimpleUser?).apply {
                id = parcel.readLong()
                name = parcel.readString()
            }
            MethodTracer.o(36225)
            return user
        }

        override fun newArray(size: Int): Array<AtUser?> {
            MethodTracer.i(36227)
            val arrt = arrayOfNulls<AtUser>(size)
            MethodTracer.o(36227)
            return arrt
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(36231)
        // A null id is written as 0, so it reads back as 0, not null.
        parcel.writeLong(if (id == null) 0 else id!!)
        parcel.writeString(name)
        MethodTracer.o(36231)
    }

    /**
     * Same mapping as the other SimpleUser constructor: a null author leaves both fields null.
     */
    constructor(author: com.dordalio.protocol.user.model.SimpleUser?) {
        id = author?.userId
        name = author?.name
    }
}
