package app.files.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.components.NetworkImage
import app.ui.components.ProgressBar
import app.ui.components.TextFieldLayout
import app.ui.theme.AppColors
import currency.Currency

/**
 * Composable lambdas used by the PDF receipt screen and its
 * status / currency filter options.
 */
internal object ReceiptComposables {
	/**
	 * Centered progress indicator inside a full-width box with
	 * 16.dp padding.
	 */
	val receiptScreenLambda: @Composable ColumnScope.() -> Unit = {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp),
			contentAlignment = Alignment.Center,
		) {
			// Fixed 24.dp indicator, centered by the box's alignment.
			ProgressBar(size = 24.dp)
		}
	}

	/**
	 * "All Status" filter option followed by a 1.dp divider.
	 */
	private val allStatusLabel: @Composable ColumnScope.() -> Unit = {
		TextFieldLayout(
			label = "All Status",
			fillMaxWidth = false,
			modifier = Modifier.background(
				AppColors.surfaceColor,
				RectangleShape,
			),
		)

		HorizontalDivider(
			thickness = 1.dp,
			color = AppColors.surfaceColor,
		)
	}

	/**
	 * Plain status option; the label fills the width only when selected.
	 */
	private val statusTitleText: @Composable (String, Boolean) -> Unit = { text, selected ->
		TextFieldLayout(
			label = text,
			fillMaxWidth = selected,
		)
	}

	/**
	 * "All Currencies" option, built like the "All Status" one: surface-colored background, no
	 * full width, followed by a 1.dp divider.
	 */
	private val allCurrenciesLabel: @Composable ColumnScope.() -> Unit = {
		TextFieldLayout(
			label = "All Currencies",
			fillMaxWidth = false,
			modifier = Modifier.background(
				AppColors.surfaceColor,
				RectangleShape,
			),
		)

		HorizontalDivider(
			thickness = 1.dp,
			color = AppColors.surfaceColor,
		)
	}

	/**
	 * Filter option for a specific currency: the currency's
	 * label with its logo as a 24.dp image.
	 */
	private val statusCard: @Composable (Currency, Boolean) -> Unit =
		{ currency, selected ->
			TextFieldLayout(
				label = currency.code,
				fillMaxWidth = selected,
				leadingIcon = {
					NetworkImage(
						modifier = Modifier.size(24.dp),
						source = currency.logoUrl,
					)
				},
			)
		}
}
