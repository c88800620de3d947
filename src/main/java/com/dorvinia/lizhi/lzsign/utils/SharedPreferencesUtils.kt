/*
 * Caches company and personal info as JSON strings in an MMKV store. The store is named from
 * LZSConstants.userId and familyId, so each pair gets its own store. Saves serialize with Gson,
 * and the getters return the raw JSON, which callers must parse themselves. When no store is
 * returned, saves do nothing and getters return null.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.Context
import com.google.gson.Gson
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.bean.PersonalInfo

object SharedPreferencesUtils {
    private const val LZSign_CACHE_COMPANY_INFO = "LZSign_CACHE_COMPANY_INFO"
    private const val LZSign_CACHE_PERSONAL_INFO = "LZSign_CACHE_PERSONAL_INFO"

    private fun getPreferences(context: Context): MMKV? {
        MethodTracer.i(62399)
        // For userId 123 and familyId 456 the store name is "123_456"; if these values change
        // between a save and a get, the get reads a different store.
        val preference = MmkvSharedPreferences.getSharedPreferences(
            context,
            LZSConstants.userId.toString() + "_" + LZSConstants.familyId,
            Context.MODE_PRIVATE
        )
        MethodTracer.o(62399)
        return preference
    }

    fun saveCompanyInfo(context: Context, companyInfo: CompanyInfo?) {
        MethodTracer.i(62400)
        val preference = getPreferences(context)
        preference?.also {
            // Gson turns a null companyInfo into the string "null", so getCompanyInfo then returns
            // "null" rather than null.
            preference.putString(LZSign_CACHE_COMPANY_INFO, Gson().toJson(companyInfo))
        }
        MethodTracer.o(62400)
    }

    fun getCompanyInfo(context: Context): String? {
        MethodTracer.i(62401)
        val preference = getPreferences(context)
        val result = preference?.getString(LZSign_CACHE_COMPANY_INFO, null)
        MethodTracer.o(62401)
        return result
    }

    fun savePersonalInfo(context: Context, personalInfo: PersonalInfo?) {
        MethodTracer.i(62403)
        val preference = getPreferences(context)
        preference?.also {
            // As with company info, a null personalInfo is stored as the string "null".
            preference.putString(LZSign_CACHE_PERSONAL_INFO, Gson().toJson(personalInfo))
        }
        MethodTracer.o(62403)
    }

    fun getPersonalInfo(context: Context): String? {
        MethodTracer.i(62404)
        val preference = getPreferences(context)
        val result = preference?.getString(LZSign_CACHE_PERSONAL_INFO, null)
        MethodTracer.o(62404)
        return result
    }
}
