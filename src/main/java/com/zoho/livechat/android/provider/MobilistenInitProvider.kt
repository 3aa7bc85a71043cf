package com.zoho.livechat.android.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Declared in the manifest so that the host creates it at process start, before the application's
 * onCreate: it keeps the Application for the library. It serves no data.
 */
class MobilistenInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        (context?.applicationContext as? Application)?.let { application = it }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        @Volatile
        private var application: Application? = null

        /**
         * The Application kept at start; set again by ZohoSalesIQ.init.
         */
        @JvmStatic
        fun application(): Application =
            application ?: throw IllegalStateException("Mobilisten is not initialised: MobilistenInitProvider has not run")

        @JvmStatic
        fun setApplication(application: Application) {
            this.application = application
        }

        @JvmStatic
        fun isInitialised(): Boolean = application != null
    }
}
