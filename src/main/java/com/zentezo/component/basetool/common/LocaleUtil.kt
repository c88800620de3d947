package com.zentezo.component.basetool.common

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The app's language setting: the language kept in the app's preferences ("language_default"
 * when none was chosen), the locale a language tag names, and the current country/language.
 */
object LocaleUtil {

    private const val KEY_LANGUAGE = "language"
    private const val LANGUAGE_DEFAULT = "language_default"

    @JvmStatic
    fun getCountry(): String = Locale.getDefault().country

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getLanguage(preferences: SharedPreferences): String =
        preferences.getString(KEY_LANGUAGE, null)?.takeIf { it.isNotEmpty() } ?: LANGUAGE_DEFAULT

    @JvmStatic
    fun getLocaleByLanguage(language: String): Locale = Locale.forLanguageTag(language.replace('_', '-'))

    @JvmStatic
    fun updateLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
