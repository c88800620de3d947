/*
 * Stores interactive-task flags for each pair of login user and target user in one in-memory map,
 * exposed through a lazily loaded shared instance. Getters read the map and fall back to true when
 * no entry exists. Setters create the entry if needed, change one flag and then ask the social
 * data store to save. The class is Parcelable, with writeToParcel and the CREATOR writing and
 * reading the map in the same field order, and the shared instance comes from the data store's
 * load call.
 */
package com.zalnera.social.interactivetask

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.base.datastore.SocialDataStoreServiceProvider
import kotlin.jvm.JvmField

class InteractiveTaskPrefHelper() : Parcelable {
    /**
     * Keys have the form loginUserId_targetUserId, built by buildPrefKey, so entries for several
     * accounts can sit side by side.
     */
    private val prefs = HashMap<String, TaskPref>()

    /**
     * Inserts a default all-true TaskPref when none exists, so the caller can set one flag on the
     * stored object itself.
     */
    private fun getOrCreatePref(targetUserId: String): TaskPref {
        MethodTracer.i(26097)
        val key = buildPrefKey(targetUserId)
        var pref = prefs[key]
        if (pref == null) {
            pref = TaskPref()
            prefs[key] = pref
        }
        MethodTracer.o(26097)
        return pref
    }

    /**
     * For login user 100 and target 42 this gives 100_42; the user id is read again on each call.
     */
    private fun buildPrefKey(targetUserId: String): String {
        MethodTracer.i(26098)
        return StringBuilder().append(LoginUserInfoUtil.getUserId())
            .append("_")
            .append(targetUserId)
            .toString()
            .apply { MethodTracer.o(26098) }
    }

    /**
     * Drops the entries of every account, not only the current one, and then saves.
     */
    fun clearAll() {
        MethodTracer.i(26101)
        prefs.clear()
        SocialDataStoreServiceProvider.get().saveInteractiveTaskPrefs()
        MethodTracer.o(26101)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A missing entry reads as true, which matches the TaskPref defaults, and reading never
     * inserts an entry.
     */
    fun isAwardExposure(targetUserId: String): Boolean {
        MethodTracer.i(26103)
        val key = buildPrefKey(targetUserId)
        return (prefs[key]?.isAwardExposure ?: true).apply {
            MethodTracer.o(26103)
        }
    }

    fun isAutoExpand(targetUserId: String): Boolean {
        MethodTracer.i(26104)
        val key = buildPrefKey(targetUserId)
        return (prefs[key]?.isAutoExpand ?: true).apply {
            MethodTracer.o(26104)
        }
    }

    fun isEnabled(targetUserId: String): Boolean {
        MethodTracer.i(26099)
        val key = buildPrefKey(targetUserId)
        return (prefs[key]?.isEnabled ?: true).apply {
            MethodTracer.o(26099)
        }
    }

    fun setAwardExposure(targetId: String, exposure: Boolean) {
        MethodTracer.i(26102)
        getOrCreatePref(targetId).isAwardExposure = exposure
        SocialDataStoreServiceProvider.get().saveInteractiveTaskPrefs()
        MethodTracer.o(26102)
    }

    fun setAutoExpand(targetUserId: String, autoExpand: Boolean) {
        MethodTracer.i(26105)
        getOrCreatePref(targetUserId).isAutoExpand = autoExpand
        SocialDataStoreServiceProvider.get().saveInteractiveTaskPrefs()
        MethodTracer.o(26105)
    }

    fun setEnabled(targetUserId: String, enable: Boolean) {
        MethodTracer.i(26100)
        getOrCreatePref(targetUserId).isEnabled = enable
        SocialDataStoreServiceProvider.get().saveInteractiveTaskPrefs()
        MethodTracer.o(26100)
    }

    /**
     * Writes the entry count, then for each entry the key and three ints, 1 for true, in the order
     * enabled, award exposure, auto expand.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(26096)
        val set = prefs.entries
        dest.writeInt(set.size)
        for (entry in set) {
            dest.writeString(entry.key)
            dest.writeInt(if (entry.value.isEnabled) 1 else 0)
            dest.writeInt(if (entry.value.isAwardExposure) 1 else 0)
            dest.writeInt(if (entry.value.isAutoExpand) 1 else 0)
        }
        MethodTracer.o(26096)
    }

    companion object {
        /**
         * Loaded once under a lock on first access; later calls return the same object, and all
         * setters change that object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SocialDataStoreServiceProvider.get().loadInteractiveTaskPrefs()
        }

        val instance: InteractiveTaskPrefHelper
            get() {
                MethodTracer.i(26095)
                return instanceLazy.value.apply {
                    MethodTracer.o(26095)
                }
            }

        @JvmField
        val CREATOR = object : Parcelable.Creator<InteractiveTaskPrefHelper> {
            private fun readFromParcel(parcel: Parcel): InteractiveTaskPrefHelper {
                MethodTracer.i(26090)
                val pref = InteractiveTaskPrefHelper()
                // Reads as many entries as the count says. The three reads run left to right as
                // constructor arguments, which matches the write order, and a null key is kept as
                // an empty string.
                var size = parcel.readInt()
                while (size > 0) {
                    pref.prefs[parcel.readString() ?: ""] = TaskPref(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                    size--
                }
                MethodTracer.o(26090)
                return pref
            }

            private fun newHelperArray(size: Int): Array<InteractiveTaskPrefHelper?> {
                return arrayOfNulls<InteractiveTaskPrefHelper>(size)
            }

            override fun createFromParcel(parcel: Parcel): InteractiveTaskPrefHelper {
                MethodTracer.i(26091)
                return readFromParcel(parcel).apply { MethodTracer.o(26091) }
            }

            override fun newArray(size: Int): Array<InteractiveTaskPrefHelper?> {
                MethodTracer.i(26092)
                return newHelperArray(size).apply { MethodTracer.o(26092) }
            }
        }
    }
}
