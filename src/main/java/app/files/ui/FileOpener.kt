package app.files.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.R
import java.io.File

/** Hands a receipt PDF to another app through the app's FileProvider (authority `<package>.fileprovider`). */
object FileOpener {
    fun open(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the chosen app read the content URI.
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.download_file)))
    }
}
