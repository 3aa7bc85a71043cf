package theme

import androidx.compose.ui.graphics.Color

/** Text colour of secondary lines, written from its callers (the live chat's unavailable text). */
val NB_TEXT_SECONDARY = Color(0xFF8A8F98)
