/*
 * Builds the Compose UI for a currency exchange screen from an ExchangeState and sends every user
 * action out through callback lambdas instead of changing business state itself. ExchangeScreen
 * shows a top bar, then either the form for Content state or a spinner. ExchangeForm puts
 * CurrencyPickerDialog in a scrolling column. CurrencyPickerDialog pairs ExchangeCard with a
 * currency sheet opened for one ExchangeSide at a time. ExchangeCard stacks two CurrencyRow cards
 * with a SwapRotatingButton laid over them, then a rate line and the review button. The only local
 * state is for the UI: which side the picker is open for, the swap icon's accumulated rotation,
 * and the focus used for a row's border highlight.
 */
package exchange.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chart.ChartOverview
import app.chart.CurrencyPickerSheetOptions
import app.chart.CurrencyPickerTabsOptions
import app.core.util.ValueFormat
import app.chart.matchesCategory
import app.crypto.ButtonState
import app.crypto.CryptoPickerTabsConfig
import app.exchange.state.ExchangeState
import app.ui.components.ActionButton
import app.ui.components.CurrencyIcon
import app.ui.components.ProgressBar
import app.ui.components.ScreenTopBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import currency.Currency
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Single currency row: label and balance on top, currency selector and amount below.
 */
@Composable
fun CurrencyRow(
    modifier: Modifier = Modifier,
    label: String,
    currency: Currency?,
    amount: String,
    balance: String,
    editable: Boolean,
    hideBalance: Boolean,
    onAmount: (String) -> Unit,
    onOpen: () -> Unit,
    onMaxClick: (() -> Unit)? = null,
    onInfoClick: (() -> Unit)? = null,
    isLoading: Boolean = false,
    highlightOnFocus: Boolean = false,
) {
    // This source is also handed to the BasicTextField below, so focus is only tracked when that
    // field exists, which needs editable to be true and isLoading false. In the read-only or
    // loading case isFocused stays false and the border never lights up.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The border fades over 180 ms. Its resting colour, Surface, is the same as the card
    // background, so it only shows while highlightOnFocus is set and the field has focus.
    val borderColor by animateColorAsState(
        targetValue = if (highlightOnFocus && isFocused) AppColors.Accent else AppColors.Surface,
        animationSpec = tween(180),
        label = "exchangeCurrencyRowBorder",
    )

    // Clipping to the card shape before drawing background and border keeps children and ripples
    // inside the rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(AppColors.Surface, AppShapes.card)
            .border(1.dp, borderColor, AppShapes.card)
            .padding(AppDimens.paddingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = AppColors.TextSecondary,
                style = TextStyles.labelSmall,
            )
            // The weighted spacer pushes the balance caption, value, code and info icon to the
            // right edge while the label stays on the left.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(2131952070),
                color = AppColors.TextSecondary,
                style = TextStyles.labelSmall,
            )
            // A hidden or blank balance shows "--". An empty string from the caller, for example
            // when no currency is chosen yet, ends up here too.
            Text(
                text = if (!hideBalance && balance.isNotBlank()) balance else "--",
                color = AppColors.TextSecondary,
                style = TextStyles.labelSmall,
            )
            // A null currency or a blank code adds nothing. Otherwise the code gets a leading
            // space so it reads like "12.50 BTC" next to the balance text.
            val code = currency?.code?.takeIf { it.isNotBlank() }
            if (code != null) {
                Text(
                    text = " $code",
                    color = AppColors.TextSecondary,
                    style = TextStyles.labelSmall,
                )
            }
            // The icon is only composed when a callback is given, so rows built without
            // onInfoClick show no info icon at all.
            if (onInfoClick != null) {
                Icon(
                    painter = painterResource(2131230940),
                    contentDescription = stringResource(2131951865),
                    modifier = Modifier
                        .size(15.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onInfoClick,
                        ),
                    tint = AppColors.IconSecondary,
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole currency chip opens the picker through onOpen. Passing indication = null
            // means the tap shows no ripple.
            Row(
                modifier = Modifier
                    .clip(AppShapes.chip)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onOpen,
                    ),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no currency chosen, the chip shows a grey "Select" prompt instead of icon
                // and code. The dropdown icon after this branch is shown in both cases.
                if (currency != null) {
                    CurrencyIcon(Modifier.size(20.dp), currency.logoUrl)
                    Text(
                        text = currency.code,
                        modifier = Modifier.padding(start = 5.dp),
                        color = AppColors.TextPrimary,
                        style = TextStyles.bodyMedium,
                    )
                } else {
                    Text(
                        text = "Select",
                        color = AppColors.TextHint,
                        style = TextStyles.bodyLarge,
                    )
                }
                Icon(
                    painter = painterResource(2131230911),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.IconPrimary,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The loading spinner wins over both the editable field and the read-only text, so the
            // amount is hidden while isLoading is true.
            if (isLoading) {
                ProgressBar(size = 18.dp)
            } else if (editable) {
                // This one style is shared by the field and its "0" hint so both line up
                // right-aligned with the same font.
                val amountStyle = TextStyles.bodyLarge.copy(
                    color = AppColors.TextPrimary,
                    textAlign = TextAlign.End,
                )
                BasicTextField(
                    value = amount,
                    onValueChange = onAmount,
                    modifier = Modifier.width(120.dp),
                    textStyle = amountStyle,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(AppColors.TextPrimary),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterEnd) {
                            // The hint is drawn under the inner field in the same end-aligned Box,
                            // so it shows only while the text is empty and goes away on the first
                            // typed character.
                            if (amount.isEmpty()) {
                                Text(text = "0", style = amountStyle)
                            }
                            innerTextField()
                        }
                    },
                )
            } else {
                // The read-only amount shows "0" for a blank value, which matches the hint the
                // editable field shows.
                Text(
                    text = if (amount.isBlank()) "0" else amount,
                    color = AppColors.TextPrimary,
                    style = TextStyles.bodyLarge,
                    maxLines = 1,
                )
            }
            // The Max chip appears whenever a callback is given, whatever the balance or amount;
            // what a tap does is left to the caller.
            if (onMaxClick != null) {
                Text(
                    text = stringResource(2131952068),
                    modifier = Modifier
                        .border(1.dp, AppColors.Surface, AppShapes.chip)
                        .background(AppColors.ChipBackground, AppShapes.chip)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onMaxClick,
                        )
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = AppColors.Link,
                    style = TextStyles.labelSmall,
                )
            }
        }
    }
}

/**
 * Round swap icon, rotated by [rotationDegrees].
 */
@Composable
@JvmName("SwapIconButton")
fun SwapIconButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(0xFF39434F),
    rotationDegrees: Float,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
) {
    // graphicsLayer comes first, so the rotation turns everything drawn after it, including
    // background, border and icon. The rectangular background is cut to a circle by the clip just
    // before it.
    Icon(
        painter = painterResource(2131231089),
        contentDescription = "Swap currencies",
        modifier = modifier
            .graphicsLayer { rotationZ = rotationDegrees }
            .size(30.dp)
            .clip(CircleShape)
            .background(backgroundColor, RectangleShape)
            .border(1.dp, AppColors.Surface, AppShapes.round)
            .padding(7.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        tint = AppColors.IconTint,
    )
}

/**
 * Between From and To cards. Each click animates the icon's rotation; with
 * [showDividers] the button sits between two horizontal dividers.
 */
@Composable
fun SwapRotatingButton(
    modifier: Modifier = Modifier,
    showDividers: Boolean,
    onClick: () -> Unit,
) {
    // One interaction source serves both layout branches below, so the button keeps the same
    // source if showDividers changes.
    val interactionSource = remember { MutableInteractionSource() }
    // The target rotation only grows, so each tap adds half a turn: 0 → 180 → 360. The icon
    // therefore always spins the same way and never winds back.
    val targetRotation = remember { mutableFloatStateOf(0f) }
    // This animates toward the target over 260 ms. A quick second tap changes the target
    // mid-animation, and it continues from the current angle.
    val rotation by animateFloatAsState(
        targetValue = targetRotation.floatValue,
        animationSpec = tween(260),
        label = "exchangeSwapRotation",
    )
    // The rotation target changes before the caller's onClick runs, so the spin starts even if
    // onClick causes a recomposition.
    val onSwap = {
        targetRotation.floatValue += 180f
        onClick()
    }

    // Without dividers, the caller's modifier goes straight onto the icon, which keeps its default
    // dark background.
    if (!showDividers) {
        SwapIconButton(
            modifier = modifier,
            rotationDegrees = rotation,
            interactionSource = interactionSource,
            onClick = onSwap,
        )
    } else {
        // With dividers, the caller's modifier goes to the full-width row instead. The two
        // weighted dividers split the space left beside the 30 dp button equally.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Divider(modifier = Modifier.weight(1f), thickness = 1.dp, color = AppColors.Border)
            // No modifier is passed here, so the icon gets its default one. Its background is set
            // to Surface so it blends with the cards around it.
            SwapIconButton(
                backgroundColor = AppColors.Surface,
                rotationDegrees = rotation,
                interactionSource = interactionSource,
                onClick = onSwap,
            )
            Divider(modifier = Modifier.weight(1f), thickness = 1.dp, color = AppColors.Border)
        }
    }
}

/**
 * Exchange card together with the currency picker sheet for the From and To sides.
 */
@Composable
fun CurrencyPickerDialog(
    modifier: Modifier = Modifier,
    state: ExchangeState.Content,
    hideBalances: Boolean = false,
    onSelectFrom: (Currency) -> Unit,
    onSelectTo: (Currency) -> Unit,
    onFromAmount: (String) -> Unit,
    onToAmount: (String) -> Unit,
    onSwap: () -> Unit,
    onMax: () -> Unit,
    onInfoClick: () -> Unit,
    onReview: () -> Unit,
    compact: Boolean,
) {
    // Null means the picker is closed. FROM or TO both opens it and records which side a pick will
    // update.
    val selectedSide = remember { mutableStateOf<ExchangeSide?>(null) }

    ExchangeCard(
        modifier = modifier,
        state = state,
        hideBalances = hideBalances,
        onOpenFrom = { selectedSide.value = ExchangeSide.FROM },
        onOpenTo = { selectedSide.value = ExchangeSide.TO },
        onFromAmount = onFromAmount,
        onToAmount = onToAmount,
        onSwap = onSwap,
        onMax = onMax,
        onInfoClick = onInfoClick,
        onReview = onReview,
        compact = compact,
    )

    val visible = selectedSide.value != null
    // Hide the currency already chosen on the other side.
    val currencies = state.currencies.filter { c ->
        when (selectedSide.value) {
            // Side-aware filtering: a currency already chosen on the other side never appears in
            // the list. When that side has no currency yet, the id comparison is against null and
            // the list stays complete.
            ExchangeSide.FROM -> c.id != state.toCurrency?.id
            ExchangeSide.TO -> c.id != state.fromCurrency?.id
            // When no side is selected, nothing is filtered out. The list is still built on each
            // recomposition even while the sheet is hidden.
            null -> true
        }
    }

    // Each tab filter keeps the currencies for which matchesCategory is true for that tab's
    // ButtonState.
    val options = CurrencyPickerSheetOptions(
        tabs = CurrencyPickerTabsOptions(
            CryptoPickerTabsConfig.Default(),
            { currency: Currency, tab: ButtonState -> currency.matchesCategory(tab) },
        ),
    )

    // The sheet is visible exactly while a side is selected. The first lambda closes it by
    // clearing the side, and the following ones handle selection, the title, the selected check,
    // the code, the USD balance text (empty when balanceUsd is null) and the logo URL.
    ChartOverview(
        visible,
        { selectedSide.value = null },
        currencies,
        { currency: Currency ->
            when (selectedSide.value) {
                // The pick goes to the callback for the side that opened the sheet. A pick
                // arriving with no side selected is ignored.
                ExchangeSide.FROM -> onSelectFrom(currency)
                ExchangeSide.TO -> onSelectTo(currency)
                null -> {}
            }
            // The side is cleared after every pick, which closes the sheet, so each opening
            // chooses exactly one currency.
            selectedSide.value = null
        },
        "Select Currency",
        { currency: Currency ->
            val selected = when (selectedSide.value) {
                // Only the currently chosen currency of the open side is shown as selected. For
                // example, opening TO while the pair is BTC→ETH marks ETH.
                ExchangeSide.FROM -> state.fromCurrency
                ExchangeSide.TO -> state.toCurrency
                null -> null
            }
            // Selection is compared by id, not by object identity, so a fresh Currency instance
            // with the same id still counts as selected.
            selected != null && currency.id == selected.id
        },
        { currency: Currency -> currency.code },
        { currency: Currency -> currency.balanceUsd.orEmpty() },
        { currency: Currency -> currency.logoUrl },
        options = options,
    )
}

/** Scrollable exchange form. */
@Composable
fun ExchangeForm(
    state: ExchangeState.Content,
    onFromCurrency: (Currency) -> Unit,
    onToCurrency: (Currency) -> Unit,
    onFromAmount: (String) -> Unit,
    onToAmount: (String) -> Unit,
    onSwap: () -> Unit,
    onAmountPercent: (Double) -> Unit,
    onInfoClick: () -> Unit,
    onReview: () -> Unit,
) {
    // Scrolling comes before the padding, so the padding scrolls with the content, and the bottom
    // padding keeps the review button clear of the edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.paddingDefault)
            .padding(bottom = AppDimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
    ) {
        // This form always uses the compact layout and never hides balances. The Max chip is
        // mapped to onAmountPercent(1.0).
        CurrencyPickerDialog(
            state = state,
            onSelectFrom = onFromCurrency,
            onSelectTo = onToCurrency,
            onFromAmount = onFromAmount,
            onToAmount = onToAmount,
            onSwap = onSwap,
            onMax = { onAmountPercent(1.0) },
            onInfoClick = onInfoClick,
            onReview = onReview,
            compact = true,
        )
    }
}

/**
 * From and To rows with the swap button between them, the exchange rate and the review button.
 */
@Composable
fun ExchangeCard(
    modifier: Modifier,
    state: ExchangeState.Content,
    hideBalances: Boolean,
    onOpenFrom: () -> Unit,
    onOpenTo: () -> Unit,
    onFromAmount: (String) -> Unit,
    onToAmount: (String) -> Unit,
    onSwap: () -> Unit,
    onMax: () -> Unit,
    onInfoClick: () -> Unit,
    onReview: () -> Unit,
    compact: Boolean,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // In this Box the swap button is centred on top of the column of two rows, so it sits in
        // the gap between them, which is 46 dp when compact and 14 dp otherwise.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    if (compact) 46.dp else 14.dp,
                    Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val fromLabel = stringResource(2131952071)
                val fromCurrency = state.fromCurrency
                val fromBalanceValue = fromCurrency?.balanceUsd
                // A balance string is only formatted when both the currency and its balanceUsd
                // exist. Otherwise the empty string makes CurrencyRow show "--".
                val fromBalance = if (fromCurrency != null && fromBalanceValue != null) {
                    ValueFormat.formatDecimal(fromCurrency.decimal, fromBalanceValue, true)
                } else {
                    ""
                }
                // The From row is the only editable, focus-highlighted one. Its Max and info taps
                // do nothing until a From currency is chosen, even though the chip and icon are
                // already visible.
                CurrencyRow(
                    label = fromLabel,
                    currency = fromCurrency,
                    amount = state.fromAmount,
                    balance = fromBalance,
                    editable = true,
                    hideBalance = hideBalances,
                    onAmount = onFromAmount,
                    onOpen = onOpenFrom,
                    onMaxClick = { if (state.fromCurrency != null) onMax() },
                    onInfoClick = { if (state.fromCurrency != null) onInfoClick() },
                    highlightOnFocus = true,
                )

                val toLabel = stringResource(2131952072)
                val toCurrency = state.toCurrency
                val toBalanceValue = toCurrency?.balanceUsd
                val toBalance = if (toCurrency != null && toBalanceValue != null) {
                    ValueFormat.formatDecimal(toCurrency.decimal, toBalanceValue, true)
                } else {
                    ""
                }
                // The To row is read-only and has no Max chip or info icon. While the rate loads,
                // its amount is replaced by a spinner.
                CurrencyRow(
                    label = toLabel,
                    currency = toCurrency,
                    amount = state.toAmount,
                    balance = toBalance,
                    editable = false,
                    hideBalance = hideBalances,
                    onAmount = onToAmount,
                    onOpen = onOpenTo,
                    isLoading = state.isRateLoading,
                )
            }
            // The compact flag decides if the swap button spans the card with dividers or stands
            // alone at the centre.
            SwapRotatingButton(
                showDividers = compact,
                onClick = onSwap,
            )
        }

        // The gap before the rate line is 12 dp in compact mode and 14 dp otherwise.
        Spacer(modifier = Modifier.size(if (compact) 12.dp else 14.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppColors.Border, AppShapes.field)
                .padding(horizontal = AppDimens.paddingMedium, vertical = AppDimens.paddingSmall),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131951938),
                color = AppColors.TextPrimary,
                style = TextStyles.labelMedium,
            )
            // The rate text is chosen in order: a loading string while the rate loads, then
            // buildRateText() if it isn't blank, and "--" otherwise.
            Text(
                text = if (state.isRateLoading) {
                    stringResource(2131951937)
                } else if (state.buildRateText().isNotBlank()) {
                    state.buildRateText()
                } else {
                    "--"
                },
                color = AppColors.TextPrimary,
                style = TextStyles.labelMedium,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
        // Arguments are positional. The button's state comes from state.isSubmittable and
        // state.isSubmitting, and the sentry tag marks it for monitoring.
        ActionButton(
            stringResource(2131952067),
            onReview,
            Modifier.sentryTag("exchange-review"),
            state.isSubmittable,
            state.isSubmitting,
            false,
            50.dp,
            TextStyles.bodyLarge,
        )
    }
}

/**
 * Exchange screen: top bar, then the form once content is available, a progress indicator before that.
 */
@Composable
fun ExchangeScreen(
    modifier: Modifier,
    state: ExchangeState,
    onFromCurrency: (Currency) -> Unit,
    onToCurrency: (Currency) -> Unit,
    onFromAmount: (String) -> Unit,
    onToAmount: (String) -> Unit,
    onSwap: () -> Unit,
    onAmountPercent: (Double) -> Unit,
    onInfoClick: () -> Unit,
    onReview: () -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        ScreenTopBar(
            stringResource(2131952073),
            onBack,
            Modifier.padding(horizontal = AppDimens.paddingDefault),
        )
        // Only Content state carries currencies and amounts, so every other state shows the
        // spinner below the top bar.
        if (state is ExchangeState.Content) {
            ExchangeForm(
                state = state,
                onFromCurrency = onFromCurrency,
                onToCurrency = onToCurrency,
                onFromAmount = onFromAmount,
                onToAmount = onToAmount,
                onSwap = onSwap,
                onAmountPercent = onAmountPercent,
                onInfoClick = onInfoClick,
                onReview = onReview,
            )
        } else {
            // The spinner is centred in all of the space left under the top bar.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/** The side of the pair the currency picker is choosing for. */
enum class ExchangeSide { FROM, TO }
