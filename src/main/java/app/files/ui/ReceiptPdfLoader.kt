package app.files.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and rasterizes a PDF receipt into a list of bitmaps,
 * one per page.
 *
 *  1. Clears `pagesState` and resets `emptyState` to false.
 *  2. On `Dispatchers.IO`, returns null when the file is
 *     missing; otherwise opens it read-only with
 *     [PdfRenderer] and renders every page. Each bitmap is
 *     twice the page width, clamped to `1..1080`, with the
 *     height scaled to keep the page's aspect ratio (at
 *     least 1). Any exception while loading yields null.
 *     The renderer and the file descriptor are always closed,
 *     ignoring failures while closing.
 *  3. Publishes the result to `pagesState` and sets
 *     `emptyState` when it is null or empty.
 */
suspend fun ReceiptPdfLoader(
	pagesState: MutableState<List<Bitmap>?>,
	emptyState: MutableState<Boolean>,
	pdfFile: File,
) {
	// Resetting to null first makes ReceiptPagesContent show its progress indicator again while a
	// new file loads.
	pagesState.value = null
	emptyState.value = false

	val rendered: List<Bitmap>? = withContext(Dispatchers.IO) {
		if (!pdfFile.exists()) return@withContext null
		var fd: ParcelFileDescriptor? = null
		var pdfRenderer: PdfRenderer? = null
		try {
			fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
			pdfRenderer = PdfRenderer(fd)
			val pages = mutableListOf<Bitmap>()
			for (i in 0 until pdfRenderer.pageCount) {
				val page = pdfRenderer.openPage(i)
				// use closes each page before the next openPage, since PdfRenderer allows only one
				// open page at a time.
				page.use { currentPage ->
					val width = (currentPage.width * 2).coerceIn(1, 1080)
					// Integer math keeps the aspect ratio. A 600x800 page gives width 1200,
					// clamped to 1080, and height 1080*800/600 = 1440.
					val height = (width * currentPage.height / currentPage.width).coerceAtLeast(1)
					val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
					currentPage.render(
						bitmap,
						null,
						null,
						PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
					)
					pages.add(bitmap)
				}
			}
			pages
		} catch (e: Exception) {
			// A failure on any page discards the pages already rendered.
			null
		} finally {
			// Separate try blocks, so a failing renderer close still lets the descriptor close.
			try {
				pdfRenderer?.close()
			} catch (e: Exception) {
			}
			try {
				fd?.close()
			} catch (e: Exception) {
			}
		}
	}

	pagesState.value = rendered
	// Null (missing file or failure) and a PDF with zero pages both end up here.
	if (rendered.isNullOrEmpty()) {
		emptyState.value = true
	}
}
