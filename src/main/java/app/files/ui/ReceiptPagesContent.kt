package app.files.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import app.ui.theme.AppColors

/**
 * Renders the loaded receipt PDF as a vertically scrolling
 * column of page bitmaps, or a centered progress indicator
 * while the pages are still loading (`pagesState.value` is
 * null). Each page image fills the available width.
 */
@Composable
fun ReceiptPagesContent(pagesState: State<List<Bitmap>?>) {
	// Only null counts as loading. An empty list falls through and shows an empty scrolling
	// column.
	if (pagesState.value == null) {
		Box(
			modifier = Modifier.fillMaxSize(),
			contentAlignment = Alignment.Center,
		) {
			CircularProgressIndicator(color = AppColors.spinnerColor)
		}
		return
	}

	val scrollState = rememberScrollState()
	Column(
		modifier = Modifier
			.background(
				AppColors.appBackgroundColor,
				RectangleShape,
			)
			.verticalScroll(scrollState),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// State.value is read through a getter and cannot be smart-cast, so it is checked for null
		// again here.
		val pages = pagesState.value ?: return@Column
		for (bitmap in pages) {
			// Every image fills the width, and its height follows the bitmap's aspect ratio.
			Image(
				bitmap = bitmap.asImageBitmap(),
				contentDescription = null,
				modifier = Modifier.fillMaxWidth(),
			)
		}
	}
}
