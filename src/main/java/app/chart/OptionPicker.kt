/*
 * Shows a full-screen country picker, or a loading or error state in its place while the country
 * list is still empty. The screen is chosen from three states in a fixed order: loading first,
 * then error, then the picker. Countries are turned into picker rows keyed by their id as text. A
 * chosen key is mapped back to a country id before it reaches the caller. While `saving` is true,
 * the screen ignores selections and covers the picker with a layer that takes every touch.
 */
@file:JvmName("OptionPicker")

package app.chart

import app.account.Country
import app.ui.components.PickerRow
import app.ui.components.UexFullScreenPicker
import app.ui.theme.TextStyles
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Seletor de país em tela cheia (UexFullScreenPicker); com a lista vazia mostra
 * o carregamento ou a mensagem de erro com a opção de tentar de novo.
 */
@Composable
internal fun ShowOptionPicker(
    countries: List<Country>,
    loading: Boolean,
    errorMessage: String?,
    saving: Boolean,
    onRetry: () -> Unit,
    selectedId: Int?,
    selectedName: String,
    onSelect: (Int?) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Box(modifier = Modifier.fillMaxSize()) {
        // Loading wins over an error only while the list is empty; once any country is present,
        // the picker shows even if `loading` is true or `errorMessage` is set.
        if (loading && countries.isEmpty()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else if (errorMessage != null && countries.isEmpty()) {
            // Reached only when nothing is loading and the list is empty, so the retry link is the
            // only way to ask for the list again.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    errorMessage,
                    color = colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyles.subtitle,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    stringResource(app.R.string.common_retry),
                    modifier = Modifier.clickable(onClick = onRetry),
                    color = colors.primary,
                    style = TextStyles.subtitle,
                )
            }
        } else {
            // Keyed on `countries`, so the rows are rebuilt only when the list changes by
            // equality, not on every recomposition.
            val items = remember(countries) {
                countries.map { PickerRow(it.id.toString(), it.name) }
            }
            // `selectedId` takes precedence; when it is null, the first country whose name matches
            // `selectedName` ignoring case supplies the key. For example, a null id and "chile"
            // against a country (7, "Chile") gives the key "7". With no match the key is null and
            // no row is marked.
            val selectedKey = selectedId?.toString()
                ?: countries.find { it.name.equals(selectedName, ignoreCase = true) }?.id?.toString()

            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.weight(1f)) {
                    UexFullScreenPicker(
                        title = stringResource(app.R.string.chart_pick_country_option),
                        subtitle = stringResource(app.R.string.chart_country_search_hint),
                        items = items,
                        selectedKey = selectedKey,
                        onSelect = { key ->
                            // Enquanto salva, a seleção é ignorada
                            if (!saving) {
                                // The text key is compared with each id as text and the first
                                // match wins; a key that matches no country is passed on as null.
                                onSelect(countries.find { it.id.toString() == key }?.id)
                            }
                        },
                        onDismiss = onDismiss,
                    )
                    // Declared after the picker inside the same Box, so it is drawn on top of it
                    // and covers its whole area.
                    if (saving) {
                        // Camada que bloqueia toques enquanto salva
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable(onClick = {}),
                        ) {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    }
                }
            }
        }
    }
}
