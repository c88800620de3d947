/*
 * Describes the cross-process contract for a network task: the service asks a task for its request
 * bytes, hands back response bytes to parse, reports the task's end, and reads its id and
 * properties. ITNetTaskWrapperStub unpacks each Binder transaction and calls the matching method
 * on the implementing object. The private Proxy packs each call into a transaction on a remote
 * binder. Both sides must agree on the transaction codes, the interface token and the order in
 * which arguments are written and read.
 */
package com.dorvinia.cylavik.base

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/**
 * Network task wrapper
 */
interface ITNetTaskWrapper : IInterface {
    /**
     * build request buf
     *
     * @param taskId
     * @return request buff
     */
    @Throws(RemoteException::class)
    fun req2Buf(taskId: Int): ByteArray?

    /**
     * build response from buff
     *
     * @param taskId
     * @param buf
     * @param offset
     * @param length
     * @return errtype
     */
    @Throws(RemoteException::class)
    fun buf2Resp(taskId: Int, buf: ByteArray?, offset: Int, length: Int): Int

    /**
     * task end binder
     *
     * @param taskId
     * @param errType
     * @param errCode
     */
    fun onTaskEnd(taskId: Int, errType: Int, errCode: Int)

    /**
     * taskId
     */
    fun getTaskId(): Int

    /**
     * Through Proxy this is a blocking transaction, like the other calls, so it returns only after
     * the remote side has handled the id.
     */
    fun setTaskId(taskId: Int)

    /** send or receive properties, could define protocol's response type  */
    @get:Throws(RemoteException::class)
    val properties: Bundle

    /**
     * Binder side of the task wrapper, as AIDL generates it: the network service reads the task's
     * binder and calls back through [asInterface] (the object itself in the same process, else a proxy).
     */
    abstract class ITNetTaskWrapperStub : Binder(), ITNetTaskWrapper {
        /**
         * Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this object
         * directly, so same-process callers skip parceling.
         */
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        @Throws(RemoteException::class)
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The descriptor query carries no interface token, so it is answered before any
            // enforceInterface check.
            if (code == INTERFACE_TRANSACTION) {
                reply!!.writeString(DESCRIPTOR)
                return true
            }
            when (code) {
                TRANSACTION_req2Buf -> {
                    // Rejects a parcel whose leading token is not DESCRIPTOR, which is the token
                    // Proxy.call writes first.
                    data.enforceInterface(DESCRIPTOR)
                    val result = req2Buf(data.readInt())
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before reading the value.
                    reply!!.writeNoException()
                    reply.writeByteArray(result)
                }
                TRANSACTION_buf2Resp -> {
                    data.enforceInterface(DESCRIPTOR)
                    // Arguments are read in exactly the order Proxy.buf2Resp writes them: taskId,
                    // the byte array, offset, then length. Swapping any of them breaks the
                    // pairing.
                    val result = buf2Resp(data.readInt(), data.createByteArray(), data.readInt(), data.readInt())
                    reply!!.writeNoException()
                    reply.writeInt(result)
                }
                TRANSACTION_onTaskEnd -> {
                    data.enforceInterface(DESCRIPTOR)
                    onTaskEnd(data.readInt(), data.readInt(), data.readInt())
                    reply!!.writeNoException()
                }
                TRANSACTION_getTaskId -> {
                    data.enforceInterface(DESCRIPTOR)
                    val result = getTaskId()
                    reply!!.writeNoException()
                    reply.writeInt(result)
                }
                TRANSACTION_setTaskId -> {
                    data.enforceInterface(DESCRIPTOR)
                    setTaskId(data.readInt())
                    reply!!.writeNoException()
                }
                TRANSACTION_getProperties -> {
                    data.enforceInterface(DESCRIPTOR)
                    val result = properties
                    reply!!.writeNoException()
                    // Marker 1 tells the proxy that a Bundle follows; properties is non-null here,
                    // so the marker is never 0.
                    reply.writeInt(1)
                    result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                }
                else -> return super.onTransact(code, data, reply, flags)
            }
            return true
        }

        private class Proxy(private val remote: IBinder) : ITNetTaskWrapper {
            override fun asBinder(): IBinder = remote

            /**
             * Obtains a request parcel and a reply parcel, writes the interface token and then the
             * arguments, and makes a blocking transact with flags 0. readException rethrows any
             * exception the stub side wrote. Both parcels are recycled in finally, even when
             * transact or reading throws.
             */
            private fun <T> call(code: Int, write: (Parcel) -> Unit, read: (Parcel) -> T): T {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    write(data)
                    remote.transact(code, data, reply, 0)
                    reply.readException()
                    return read(reply)
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

            override fun req2Buf(taskId: Int): ByteArray? =
                call(TRANSACTION_req2Buf, { it.writeInt(taskId) }, { it.createByteArray() })

            override fun buf2Resp(taskId: Int, buf: ByteArray?, offset: Int, length: Int): Int =
                call(TRANSACTION_buf2Resp, {
                    it.writeInt(taskId)
                    it.writeByteArray(buf)
                    it.writeInt(offset)
                    it.writeInt(length)
                }, { it.readInt() })

            override fun onTaskEnd(taskId: Int, errType: Int, errCode: Int) =
                call(TRANSACTION_onTaskEnd, {
                    it.writeInt(taskId)
                    it.writeInt(errType)
                    it.writeInt(errCode)
                }, { })

            override fun getTaskId(): Int = call(TRANSACTION_getTaskId, { }, { it.readInt() })

            override fun setTaskId(taskId: Int) = call(TRANSACTION_setTaskId, { it.writeInt(taskId) }, { })

            override val properties: Bundle
                get() = call(TRANSACTION_getProperties, { }, {
                    // A 0 marker yields an empty Bundle instead of null, so properties stays
                    // non-null.
                    if (it.readInt() != 0) Bundle.CREATOR.createFromParcel(it) else Bundle()
                })
        }

        companion object {
            private const val DESCRIPTOR = "com.dorvinia.cylavik.base.ITNetTaskWrapper"
            /**
             * Codes count up from FIRST_CALL_TRANSACTION; both processes must use these same
             * numbers, since the stub dispatches on the code alone.
             */
            const val TRANSACTION_req2Buf = IBinder.FIRST_CALL_TRANSACTION + 0
            const val TRANSACTION_buf2Resp = IBinder.FIRST_CALL_TRANSACTION + 1
            const val TRANSACTION_onTaskEnd = IBinder.FIRST_CALL_TRANSACTION + 2
            const val TRANSACTION_getTaskId = IBinder.FIRST_CALL_TRANSACTION + 3
            const val TRANSACTION_setTaskId = IBinder.FIRST_CALL_TRANSACTION + 4
            const val TRANSACTION_getProperties = IBinder.FIRST_CALL_TRANSACTION + 5

            /** The task wrapper behind [binder]: itself in this process, else a proxy; null for null. */
            @JvmStatic
            fun asInterface(binder: IBinder?): ITNetTaskWrapper? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                // A same-process binder returns the attached stub; any other binder is wrapped in
                // a Proxy.
                return if (local is ITNetTaskWrapper) local else Proxy(binder)
            }
        }
    }
}
