package transactionui

import app.toast.UiState
import java.io.File

/**
 * The receipt screen's state: no file while the receipt loads; shouldBack asks the screen to close
 * when no receipt can be had.
 */
data class ReceiptState(
  val file: File? = null,
  val shouldBack: Boolean = false,
) : UiState
