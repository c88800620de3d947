package com.antonioleiva.weatherapp.extensions

import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.SelectQueryBuilder

/**
 * Query helpers of the hotfly patch store (TinkerDatabase), in the package its imports name:
 * select the patch record of one build, and read at most one row through a plain function.
 */
fun SelectQueryBuilder.byBuildCode(buildCode: String): SelectQueryBuilder =
    whereSimple("buildCode = ?", buildCode)

fun <T : Any> SelectQueryBuilder.parseOpt(parser: (Map<String, Any?>) -> T): T? =
    parseOpt(object : MapRowParser<T> {
        override fun parseRow(columns: Map<String, Any?>): T = parser(columns)
    })
