/*
 * Lays out a centred column inside the theme's horizontal content padding: a 45 dp accent-tinted
 * icon, then a title-styled title and a body-styled subtitle, separated by 15 dp and 10 dp
 * spacers. When showSubtitle is true the icon sits on a shaped backdrop. Because size comes before
 * background and padding in the chain, the 8 dp padding shrinks the glyph inside the same 45 dp
 * square instead of enlarging it.
 */
@file:JvmName("LabelledContent")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

@Composable
fun showLabelledContent(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    subtitle: String,
    showSubtitle: Boolean = true
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.contentHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The flag puts a shaped background with padding behind the icon.
        Icon(
            painter,
            null,
            Modifier.size(45.dp).then(
                if (!showSubtitle) Modifier
                else Modifier.background(AppColors.iconBackground, AppShapes.iconShape).padding(8.dp)
            ),
            AppColors.accent
        )
        Spacer(Modifier.height(15.dp))
        Text(title, color = AppColors.textPrimary, textAlign = TextAlign.Center, style = TextStyles.title)
        Spacer(Modifier.height(10.dp))
        // This Text is drawn whatever showSubtitle holds; that flag only decides whether the icon
        // gets its backdrop.
        Text(subtitle, color = AppColors.textPrimary, textAlign = TextAlign.Center, style = TextStyles.body)
    }
}
