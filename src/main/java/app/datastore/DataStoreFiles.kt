package app.datastore

import android.content.Context
import java.io.File

/**
 * Locates DataStore backing files under the app's files directory.
 */
object DataStoreFiles {
    /**
     * Resolves to <filesDir>/datastore/<fileName> under the application context.
     */
    fun file(context: Context, fileName: String): File {
        val appContext = context.applicationContext
        return File(appContext.filesDir, "datastore/$fileName")
    }
}
