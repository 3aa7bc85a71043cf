/*
 * Stores pre-chat forms in a local SQLite table with one row per brand status, and reads them back
 * through a DAO. SQLiteOpenHelper creates the table when the file is first opened. It drops and
 * recreates the table when VERSION changes. The DAO moves each query onto the IO dispatcher, so
 * callers can suspend instead of blocking their own thread.
 */
package com.zoho.livechat.android.modules.common.data.local

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The library's SQLite database and its DAOs.
 */
class MobilistenDatabase(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, VERSION) {

    /**
     * Runs only when the database file is first created; IF NOT EXISTS lets onUpgrade call it
     * again without error.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS forms (brand_status TEXT NOT NULL PRIMARY KEY, display_name TEXT, " +
                "fields_prefill_type TEXT, form_type TEXT, messages TEXT, title TEXT)"
        )
    }

    /**
     * Any version change throws away every stored form; rows are not migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS forms")
        onCreate(db)
    }

    /**
     * Lazy, so each database instance builds its DAO once, on first access.
     */
    internal val formsDao: FormsDao by lazy { FormsDaoImpl(this) }

    private class FormsDaoImpl(private val helper: SQLiteOpenHelper) : FormsDao {
        /**
         * Throws NoSuchElementException when no row has this key, so callers must handle a missing
         * form as a failure rather than a null.
         */
        override suspend fun getForm(brandStatusType: String): FormEntity = withContext(Dispatchers.IO) {
            helper.readableDatabase.query(
                "forms", null, "brand_status = ?", arrayOf(brandStatusType), null, null, null
            ).use { cursor ->
                if (!cursor.moveToFirst()) throw NoSuchElementException("No form for $brandStatusType")
                // Returns null for SQL NULL cells, and throws if the column is missing from the
                // table.
                fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                // The `!!` holds because brand_status is declared NOT NULL and is the key the row
                // was found by.
                FormEntity(
                    text("brand_status")!!,
                    text("display_name"),
                    text("fields_prefill_type"),
                    text("form_type"),
                    text("messages"),
                    text("title")
                )
            }
        }

        override suspend fun insertForm(formEntity: FormEntity) = withContext(Dispatchers.IO) {
            // A null property is stored as SQL NULL; getForm reads it back as null.
            val values = ContentValues().apply {
                put("brand_status", formEntity.brandStatusType)
                put("display_name", formEntity.displayName)
                put("fields_prefill_type", formEntity.fieldsPrefillType)
                put("form_type", formEntity.formType)
                put("messages", formEntity.messages)
                put("title", formEntity.title)
            }
            // brand_status is the primary key, so CONFLICT_REPLACE swaps out an existing row:
            // inserting "online" twice leaves one row holding the second form.
            helper.writableDatabase.insertWithOnConflict("forms", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            // Makes the block return Unit instead of the row id that insertWithOnConflict returns.
            Unit
        }
    }

    companion object {
        private const val DATABASE_NAME = "mobilisten.db"
        /**
         * Raising this number triggers onUpgrade, which wipes the forms table.
         */
        private const val VERSION = 1
    }
}
