/*
 * Shows a file as a scrolling list of page bitmaps inside a card, with a top bar, back handling
 * and a button that passes the file to FileOpener. Page and error state live in two remembered
 * states keyed by the file's absolute path, so a different file resets them to null and false. One
 * effect keyed on the path runs ReceiptPdfLoader with those states and the file. A second effect,
 * keyed on the error flag, runs ReceiptErrorReporter with the toast sink, the preview string and
 * onBack.
 */
package app.files.ui

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.toast.ToastEntryPoint
import app.toast.ToastSink
import app.ui.components.ActionButton
import app.ui.components.AppTopBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import dagger.hilt.EntryPoints
import java.io.File

@Composable
fun FilePreview(file: File, onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // remember has no keys, so the Hilt entry point lookup on the application context happens once
    // while this composable stays in the composition.
    val toastSink: ToastSink = remember {
        EntryPoints.get(context.applicationContext, ToastEntryPoint::class.java).toastSink()
    }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val back_title = stringResource(R.string.preview)

    // System back calls the same onBack as the top bar's back arrow.
    BackHandler(onBack = onBack)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AppTopBar(
            title = stringResource(R.string.preview_title),
            onBackClick = onBack
        )
        val pagesState = remember(file.absolutePath) { mutableStateOf<List<Bitmap>?>(null) }
        val errorState = remember(file.absolutePath) { mutableStateOf(false) }

        // Runs when the composable first appears and again only when the path changes.
        // Recomposition alone does not restart it.
        LaunchedEffect(file.absolutePath) {
            ReceiptPdfLoader(pagesState, errorState, file)
        }

        // Keyed on the flag's value, so it runs once on first composition with false and again
        // every time the flag changes.
        LaunchedEffect(errorState.value) {
            ReceiptErrorReporter(toastSink, back_title, onBack, errorState)
        }

        Surface(
            modifier = Modifier.weight(1f),
            shape = AppShapes.card,
            color = Color.White,
            shadowElevation = 8.dp
        ) {
            // While pagesState holds null, the card is drawn empty.
            pagesState.value?.let { pages ->
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Image defaults to ContentScale.Fit, so each page is scaled to the card width
                    // and keeps its aspect ratio.
                    items(pages) { page ->
                        Image(
                            bitmap = page.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }

        // The button labeled download_file only calls FileOpener.open with the context and the
        // file.
        val openFile = {
            FileOpener.open(
                context,
                file
            )
        }

        ActionButton(
            text = stringResource(R.string.download_file),
            onClick = openFile,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 34.dp)
                .height(52.dp)
        )

        // The 34dp bottom padding, the 16dp column spacing and this 32dp spacer leave 82dp below
        // the visible 52dp button.
        Spacer(Modifier.height(32.dp))
    }
}
