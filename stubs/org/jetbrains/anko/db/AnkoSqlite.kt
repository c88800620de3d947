/*
 * Stand-in for Anko SQLite (org.jetbrains.anko:anko-sqlite, not served by any registry): the
 * helper base class, table DDL, typed columns, and the insert/select/update/delete builders the
 * app's hotfly patch store calls, with Anko's behaviour: values bind as SQL parameters, a row is
 * read into a column-name map (INTEGER as Long, REAL as Double, TEXT as String, BLOB as bytes),
 * and parseOpt refuses more than one row.
 */
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

/** An open helper whose [use] opens the database once for nested and concurrent users. */
abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {

    private val counter = AtomicInteger()
    private var db: SQLiteDatabase? = null

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        if (counter.incrementAndGet() == 1) {
            db = writableDatabase
        }
        return db!!
    }

    @Synchronized
    private fun closeDatabase() {
        if (counter.decrementAndGet() == 0) {
            db?.close()
        }
    }
}

interface SqlTypeModifier {
    val modifier: String
}

interface SqlType {
    val name: String
    fun render(): String
    operator fun plus(m: SqlTypeModifier): SqlType
}

private class SqlTypeImpl(override val name: String, private val modifiers: String? = null) : SqlType {
    override fun render(): String = if (modifiers == null) name else "$name $modifiers"
    override fun plus(m: SqlTypeModifier): SqlType =
        SqlTypeImpl(name, if (modifiers == null) m.modifier else "$modifiers ${m.modifier}")
}

private class SqlTypeModifierImpl(override val modifier: String) : SqlTypeModifier

val NULL: SqlType = SqlTypeImpl("NULL")
val INTEGER: SqlType = SqlTypeImpl("INTEGER")
val REAL: SqlType = SqlTypeImpl("REAL")
val TEXT: SqlType = SqlTypeImpl("TEXT")
val BLOB: SqlType = SqlTypeImpl("BLOB")

val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifierImpl("PRIMARY KEY")
val NOT_NULL: SqlTypeModifier = SqlTypeModifierImpl("NOT NULL")
val AUTOINCREMENT: SqlTypeModifier = SqlTypeModifierImpl("AUTOINCREMENT")
val UNIQUE: SqlTypeModifier = SqlTypeModifierImpl("UNIQUE")

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val escapedTableName = tableName.replace("`", "``")
    val ifNotExistsText = if (ifNotExists) "IF NOT EXISTS" else ""
    execSQL(columns.joinToString(", ", prefix = "CREATE TABLE $ifNotExistsText `$escapedTableName`(", postfix = ");") { col ->
        "${col.first} ${col.second.render()}"
    })
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    val escapedTableName = tableName.replace("`", "``")
    val ifExistsText = if (ifExists) "IF EXISTS" else ""
    execSQL("DROP TABLE $ifExistsText `$escapedTableName`;")
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    for ((key, value) in this) {
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, value)
            is Byte -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            is Double -> values.put(key, value)
            is Float -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Short -> values.put(key, value)
            is String -> values.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return values
}

/** The new row's id, or -1 when the insert fails. */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(tableName, null, values.toContentValues())

/** Deletes the rows [whereClause] selects (all rows when it is empty); the count deleted. */
fun SQLiteDatabase.delete(tableName: String, whereClause: String = ""): Int =
    delete(tableName, whereClause.ifEmpty { null }, null)

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder =
    UpdateQueryBuilder(this, tableName, values)

/** Turns one row, as a column-name map, into a value. */
interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    /** A WHERE clause with `?` placeholders bound to [args]. */
    fun whereSimple(select: String, vararg args: String): SelectQueryBuilder {
        selection = select
        selectionArgs = args
        return this
    }

    fun <T : Any> parseList(parser: MapRowParser<T>): List<T> = query { cursor ->
        val rows = ArrayList<T>()
        while (cursor.moveToNext()) rows.add(parser.parseRow(cursor.readColumnsMap()))
        rows
    }

    /** The one row's value, null for none; more than one row is an error. */
    fun <T : Any> parseOpt(parser: MapRowParser<T>): T? = query { cursor ->
        if (cursor.count > 1) {
            throw SQLiteException("parseSingle accepts only cursors with getCount() == 1 or empty cursors")
        }
        if (cursor.moveToFirst()) parser.parseRow(cursor.readColumnsMap()) else null
    }

    private fun <R> query(block: (Cursor) -> R): R =
        db.query(tableName, null, selection, selectionArgs?.let { arrayOf(*it) }, null, null, null).use(block)
}

class SQLiteException(message: String) : RuntimeException(message)

class UpdateQueryBuilder(
    private val db: SQLiteDatabase,
    private val tableName: String,
    private val values: Array<out Pair<String, Any?>>
) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    fun whereSimple(select: String, vararg args: String): UpdateQueryBuilder {
        selection = select
        selectionArgs = args
        return this
    }

    /** The number of rows changed. */
    fun exec(): Int =
        db.update(tableName, values.toContentValues(), selection, selectionArgs?.let { arrayOf(*it) })
}

private fun Cursor.readColumnsMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    for (i in 0 until columnCount) {
        map[getColumnName(i)] = when (getType(i)) {
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_INTEGER -> getLong(i)
            Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
            Cursor.FIELD_TYPE_STRING -> getString(i)
            Cursor.FIELD_TYPE_BLOB -> getBlob(i)
            else -> null
        }
    }
    return map
}
