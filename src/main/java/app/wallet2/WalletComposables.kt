/*
 * Provides a wallet row and a spot card built around it. WalletItem lays out a currency icon, the
 * currency name and code, and a right-aligned column with two labels. SpotCard wraps that row in a
 * clickable section, then adds a divider and a spot line with the price, a direction arrow and a
 * percent. Both functions pass the same showIcon flag to each of their showLabel calls.
 */
@file:JvmName("WalletComposables")

package app.wallet2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.CurrencyIcon
import app.ui.components.PagerState
import app.ui.components.SectionLayout
import app.ui.components.showLabel
import app.ui.theme.AppColors
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles
import app.wallet.model.WalletBalance

/**
 * The default modifier gives a standalone row its rounded background, border and 15 dp padding.
 * SpotCard passes a bare Modifier, so none of that is applied inside the card, and the section's
 * own padding and shape are used instead.
 */
@Composable
fun WalletItem(
	modifier: Modifier = Modifier
		.clip(DimensionDefaults.cornerExtraLarge)
		.background(AppColors.divider, DimensionDefaults.cornerExtraLarge)
		.border(1.dp, AppColors.border, DimensionDefaults.cornerExtraLarge)
		.padding(15.dp),
	wallet: WalletBalance,
	name: String,
	symbol: String,
	showIcon: Boolean = false
) {
	val currency = wallet.currency
	// fillMaxWidth is placed before the caller's modifier, so the row fills the width even when a
	// plain Modifier is passed.
	Row(
		modifier = Modifier.fillMaxWidth().then(modifier),
		horizontalArrangement = Arrangement.spacedBy(10.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		CurrencyIcon(
			modifier = Modifier.size(30.dp),
			logoUrl = currency.logoUrl,
			placeholder = true
		)
		// weight(1f) lets the name column take the leftover width, while the balance column keeps
		// at least 110 dp.
		Column(
			modifier = Modifier.weight(1f),
			verticalArrangement = Arrangement.spacedBy(4.dp)
		) {
			Text(
				text = currency.name,
				style = TextStyles.titleLarge,
			)
			Text(
				text = currency.code,
				style = TextStyles.bodyLarge,
				color = AppColors.accent
			)
		}

		Column(
			modifier = Modifier.widthIn(min = 110.dp),
			verticalArrangement = Arrangement.spacedBy(4.dp),
			horizontalAlignment = Alignment.End
		) {
			showLabel(
				text = name,
				enabled = showIcon,
				state = PagerState.WalletBalance
			)
			showLabel(
				text = symbol,
				state = PagerState.WalletBalanceUsd,
				textStyle = TextStyles.bodyLarge,
				color = AppColors.textTertiary,
				enabled = showIcon,
			)
		}
	}
}

@Composable
fun SpotCard(
	wallet: WalletBalance,
	name: String,
	symbol: String,
	subtitle: String,
	value: String,
	positive: Boolean,
	showIcon: Boolean = false,
	onClick: (() -> Unit)?,
	modifier: Modifier = Modifier
) {
	// One colour is shared by the arrow icon and the percent label, so both show the same sign.
	val pnlColor = if (positive) AppColors.positive else AppColors.negative
	SectionLayout(
		modifier = modifier,
		contentPadding = PaddingValues(15.dp),
		shape = DimensionDefaults.cornerExtraLarge,
		onClick = onClick
	) {
		WalletItem(
			modifier = Modifier,
			wallet = wallet,
			name = name,
			symbol = symbol,
			showIcon = showIcon
		)
		HorizontalDivider(
			modifier = Modifier.padding(vertical = 5.dp),
			thickness = 1.dp,
			color = AppColors.divider
		)
		Row(
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				text = stringResource(id = R.string.spot).uppercase(),
				color = AppColors.textSecondary,
				style = TextStyles.overline
			)
			// The spacer absorbs the free space, which pushes the price, arrow and percent to the
			// end of the line.
			Spacer(Modifier.weight(1f))
			showLabel(
				text = subtitle,
				enabled = showIcon,
				state = PagerState.SpotPrice,
				textStyle = TextStyles.captionLarge,
				textAlign = TextAlign.End
			)
			// The same drawable serves both directions. It is turned 180 degrees when positive and
			// left as drawn otherwise.
			Icon(
				modifier = Modifier
					.padding(start = 5.dp, end = 3.dp)
					.rotate(if (positive) 180f else 0f),
				painter = painterResource(id = R.drawable.ic_stat),
				tint = pnlColor,
				contentDescription = null
			)
			showLabel(
				text = value,
				state = PagerState.SpotPercent,
				textStyle = TextStyles.footnote,
				color = pnlColor,
				textAlign = TextAlign.End,
				enabled = showIcon,
			)
		}
	}
}
