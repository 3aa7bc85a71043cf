/*
 * Builds the import screen, with a header, a description and up to three optional actions: a CSV
 * file import, a web CSV import and a primary button. Each action is shown only when its flag or
 * callback is present. All of them are disabled together while `importLoading` is true. The
 * divider before the primary button appears only when at least one import action is shown above
 * it.
 */
@file:JvmName("PermissionPrompt")

package app.chart

import android.content.Context
import app.ui.components.ActionButton
import app.ui.components.ChartHeader
import app.ui.components.ColoredButton
import app.ui.components.ImportButton
import app.ui.components.ScreenBackground
import app.ui.components.SectionDivider
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * `showCsvImport` and the nullability of `onPickWebCsv` decide which import actions exist. The
 * default `primaryButtonText` is read from resources during composition, so callers may leave it
 * out.
 */
@Composable
internal fun ShowPermissionPrompt(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onPickCsv: (Context) -> Unit,
    onPrimaryClick: () -> Unit,
    importLoading: Boolean,
    showCsvImport: Boolean = true,
    showPrimaryButton: Boolean,
    primaryButtonText: String = stringResource(app.R.string.chart_import_action),
    onPickWebCsv: (() -> Unit)? = null,
) {
    // Read during composition because `LocalContext` cannot be read inside a click lambda; the
    // value read here is what `onPickCsv` receives.
    val context = LocalContext.current
    ScreenBackground(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.screenPadding),
        ) {
            // The header's `onAdd` action is wired to `onBack`, so it leaves this screen rather
            // than adding anything.
            ChartHeader(
                title = stringResource(app.R.string.chart_import_title),
                onAdd = onBack,
            )
            Text(
                stringResource(app.R.string.chart_import_description),
                modifier = Modifier.padding(horizontal = 10.dp),
                style = TextStyles.body,
            )
            if (showCsvImport) {
                // Disabled while an import runs, which prevents a second file pick from starting a
                // parallel import.
                ImportButton(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .height(40.dp),
                    onClick = { onPickCsv(context) },
                    enabled = !importLoading,
                )
                Text(
                    stringResource(app.R.string.chart_import_csv_hint),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
                    color = AppColors.textSecondary,
                    style = TextStyles.caption,
                )
            }
            if (onPickWebCsv != null) {
                // Uses 8dp of top padding when the CSV hint sits above it, and 15dp when it is the
                // first action, to match the CSV button's own spacing.
                ActionButton(
                    text = stringResource(app.R.string.chart_import_web),
                    onClick = onPickWebCsv,
                    modifier = Modifier.padding(top = if (showCsvImport) 8.dp else 15.dp),
                    enabled = !importLoading,
                    height = 40.dp,
                    style = TextStyles.subtitle,
                )
                Text(
                    stringResource(app.R.string.chart_import_web_hint),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
                    color = AppColors.textSecondary,
                    style = TextStyles.caption,
                )
            }
            if (showPrimaryButton) {
                // Without either import action the primary button follows the description
                // directly, so no divider is drawn.
                if (showCsvImport || onPickWebCsv != null) {
                    SectionDivider(modifier = Modifier.padding(vertical = 18.dp))
                }
                ColoredButton(
                    modifier = Modifier.height(40.dp),
                    text = primaryButtonText,
                    backgroundColor = AppColors.buttonBackground,
                    contentColor = AppColors.buttonContent,
                    enabled = !importLoading,
                    onClick = onPrimaryClick,
                )
            }
        }
    }
}
