package persistence

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import io.objectbox.annotation.Id

/**
 * Table access for an @Entity class. Rows are kept as JSON in the app's own SQLite database, one
 * table name per entity class; the @Id field is assigned on insert when it is 0.
 */
interface TableOperations<T : Any> {
    val tableClass: Class<T>

    fun query(): TableQuery<T> = TableQuery(TableDatabase.rows(tableClass))

    fun insert(entity: T): Long = TableDatabase.put(tableClass, entity)

    fun save(entity: T) {
        insert(entity)
    }

    /** The first stored row, or a new unstored entity. */
    fun load(): T = query().findFirst() ?: tableClass.getDeclaredConstructor().newInstance()

    fun clear() = TableDatabase.clear(tableClass)
}

/** The rows a query found. */
class TableQuery<T>(val rows: List<T>) {
    /** The first row, or null. */
    fun findFirst(): T? = rows.firstOrNull()
}

/** The SQLite store behind TableOperations; DatabaseInitializer opens it at start. */
object TableDatabase {
    private const val TABLE = "entity_rows"
    private val gson = Gson()
    private var helper: SQLiteOpenHelper? = null

    fun init(context: Context, name: String = "tables.db") {
        helper = object : SQLiteOpenHelper(context.applicationContext, name, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE $TABLE (entity TEXT NOT NULL, id INTEGER NOT NULL, json TEXT NOT NULL, PRIMARY KEY (entity, id))")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
    }

    private fun db(): SQLiteDatabase =
        checkNotNull(helper) { "DatabaseInitializer has not run" }.writableDatabase

    fun <T> rows(type: Class<T>): List<T> =
        db().query(TABLE, arrayOf("json"), "entity = ?", arrayOf(type.name), null, null, "id").use { cursor ->
            generateSequence { if (cursor.moveToNext()) gson.fromJson(cursor.getString(0), type) else null }.toList()
        }

    fun <T : Any> put(type: Class<T>, entity: T): Long {
        val idField = type.declaredFields.firstOrNull { it.isAnnotationPresent(Id::class.java) }
            ?.apply { isAccessible = true }
        var id = idField?.getLong(entity) ?: 1L
        if (id == 0L) {
            id = 1 + (db().rawQuery("SELECT MAX(id) FROM $TABLE WHERE entity = ?", arrayOf(type.name)).use {
                if (it.moveToFirst()) it.getLong(0) else 0L
            })
            idField?.setLong(entity, id)
        }
        val values = ContentValues().apply {
            put("entity", type.name)
            put("id", id)
            put("json", gson.toJson(entity))
        }
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        return id
    }

    fun clear(type: Class<*>) {
        db().delete(TABLE, "entity = ?", arrayOf(type.name))
    }
}
