/*
 * Renders a review of a crypto purchase from one CheckoutState.Content snapshot. It shows the
 * editable pay amount with its currency pill and fee limits, the receive amount, the rate, how old
 * the quote is, the chosen payment method, a totals summary and a confirm button. Each user action
 * goes out through a callback, so edits appear only once the caller passes new content back. The
 * only state the screen keeps itself is a clock that ticks every three seconds, and it measures
 * the quote's age against that clock.
 */
@file:JvmName("BuyCryptoReviewKt")

package app.buycrypto.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import account.DepositPaymentMethod
import app.checkout.CheckoutState
import app.core.util.ValueFormat
import app.ui.components.ActionButton
import app.ui.components.MessageCard
import app.ui.components.TabModifiers
import app.ui.components.Switch_UEXCDialog
import app.ui.components.KYCPill
import app.ui.components.SelectionField
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import kotlinx.coroutines.delay

/**
 * Transaction review screen with exchange summary, payment method, timer, and confirm button.
 */
@Composable
fun ReviewScreen(
  content: CheckoutState.Content,
  onBack: () -> Unit,
  onSelectPayCurrency: () -> Unit,
  onSelectReceiveCurrency: () -> Unit,
  onEditPaymentMethod: () -> Unit,
  onAmountChange: (String) -> Unit,
  onFeesClick: () -> Unit,
  onPaymentMethodSelected: (DepositPaymentMethod?) -> Unit,
  onUexcClick: (() -> Unit)?,
  onConfirm: () -> Unit,
  modifier: Modifier,
)
 {
  // Empty when no pay currency is selected. It is used as the pill title and in the fee-limit
  // text, and the summary hint falls back to "USD" when it is blank.
  val payCode = content.selectedPayCurrency?.code ?: ""
  val payCurrency = content.selectedPayCurrency
  // A blank symbol counts as no symbol, so no whitespace gets prefixed to the amount.
  val rawSymbol = payCurrency?.symbol?.takeUnless { it.isBlank() } ?: ""
  val buyAmount = content.amount.trim()
  // For example, symbol "$" and amount " 50 " give "$50". A blank amount, an amount that is a
  // single em dash, or a missing symbol leaves the trimmed amount unprefixed. Only the exchange
  // summary uses this value.
  val amount = if (buyAmount.isNotBlank() && buyAmount != "—" && rawSymbol.isNotEmpty()) {
    "$rawSymbol$buyAmount"
  } else {
    buyAmount
  }

  Column(
    modifier = TabModifiers.fullWidthOrScreen(modifier).fillMaxSize().padding(horizontal = AppDimens.screenHorizontalPadding),
    verticalArrangement = Arrangement.spacedBy(0.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    MessageCard(
      message = stringResource(2131951831),
      onDismiss = onBack,
    )

    // Pay section
    Text(
      text = stringResource(2131951837),
      modifier = Modifier.padding(start = 20.dp, top = 15.dp, bottom = 8.dp),
      style = TextStyles.titleSmall,
    )
    Row(
      modifier = Modifier.fillMaxWidth().height(60.dp),
      horizontalArrangement = Arrangement.spacedBy(5.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Shows the untrimmed content.amount and sends every keystroke to onAmountChange. The field
      // changes only when the caller supplies updated content.
      SelectionField(
        text = content.amount,
        onValueChange = onAmountChange,
        label = stringResource(2131953462),
        modifier = Modifier.weight(1f).fillMaxHeight(),
        keyboardType = KeyboardType.Decimal,
      )
      KYCPill(
        modifier = Modifier.widthIn(max = 111.dp).fillMaxHeight(),
        title = payCode,
        subtitle = stringResource(2131953494),
        onClick = onSelectPayCurrency,
      )
    }
    // This line appears only when feesLimit is non-null. A missing min or max is formatted as "0".
    content.feesLimit?.let {
      Text(
        text =
          stringResource(
            2131952000,
            ValueFormat.formatTrimmedDecimal(it.min ?: "0", true),
            payCode,
            ValueFormat.formatTrimmedDecimal(it.max ?: "0", true)
          ),
        modifier = Modifier.padding(horizontal = 20.dp).padding(top = 8.dp),
        color = AppColors.feeLimitText,
        style = TextStyles.bodyLarge,
      )
    }

    // Receive section
    Text(
      text = stringResource(2131951838),
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 40.dp, bottom = 8.dp),
      style = TextStyles.titleSmall,
    )
    Row(
      modifier = Modifier.fillMaxWidth().height(60.dp),
      horizontalArrangement = Arrangement.spacedBy(5.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The receive amount is display-only. With no receive currency selected, the code is empty
      // and a trailing space remains.
      Text(
        text = content.receiveAmount + " " + (content.selectedReceiveCurrency?.code ?: ""),
        modifier =
          Modifier.weight(1f)
            .fillMaxHeight()
            .background(AppColors.amountBackground, AppShapes.amountField)
            .padding(20.dp),
        style = TextStyles.footnote,
      )
      KYCPill(
        modifier = Modifier.widthIn(max = 111.dp).fillMaxHeight(),
        title = content.selectedReceiveCurrency?.code ?: "",
        subtitle = stringResource(2131953494),
        onClick = onSelectReceiveCurrency,
      )
    }

    // Rate text
    Text(
      text = stringResource(2131951827, content.rateText),
      modifier = Modifier.padding(horizontal = 10.dp).padding(top = 5.dp),
      color = AppColors.rateText,
      style = TextStyles.headlineSmall,
    )
    // remember keeps the clock across recompositions. It starts at the time of first composition.
    val currentTimeMillis = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Refreshes the clock so the quote age below keeps counting
    LaunchedEffect(content.quoteUpdatedAtMillis) {
      // The loop runs until the effect is cancelled. That happens when quoteUpdatedAtMillis
      // changes, which restarts it, or when the screen leaves composition.
      while (true) {
        // The displayed age therefore advances in steps of about three seconds, not every second.
        delay(3000L)
        currentTimeMillis.longValue = System.currentTimeMillis()
      }
    }
    // For example, a quote at 10_000 ms with the clock at 17_500 ms gives 7 seconds. A new quote
    // stamped after the last tick makes the difference negative, which is clamped to 0 until the
    // next tick. A null timestamp shows 0.
    val elapsedSeconds =
      content.quoteUpdatedAtMillis?.let {
        ((currentTimeMillis.longValue - it).coerceAtLeast(0L) / 1000L).toInt()
      } ?: 0
    Text(
      text = stringResource(2131951834, elapsedSeconds),
      modifier = Modifier.padding(horizontal = 10.dp).padding(bottom = 20.dp),
      color = AppColors.quoteAgeText,
      style = TextStyles.bodyLarge,
    )

    // Payment method
    Text(
      text = stringResource(2131951811),
      modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 8.dp),
      style = TextStyles.titleSmall,
    )
    // Pairs the selected method with its name as the label. A null method yields an empty label.
    val method =
      BuyCryptoPaymentMethodDisplay(
        label = content.selectedPaymentMethod?.name ?: "",
        paymentMethod = content.selectedPaymentMethod
      )
    // Tapping the pill calls onEditPaymentMethod. The trailing slot passes the same display object
    // to ErrorBannerContent.
    KYCPill(
      title = method.label,
      subtitle = stringResource(2131952005),
      onClick = onEditPaymentMethod,
      startPadding = 10.dp,
      trailing = { ErrorBannerContent(method) },
    )

    // Exchange summary
    Spacer(Modifier.height(15.dp))
    // Summarises the symbol-prefixed amount. While a quote is loading, the literal "Loading…"
    // replaces the total. A null onUexcClick becomes a no-op so the dialog always has a dismiss
    // handler.
    Switch_UEXCDialog(
      columns = stringResource(2131951837),
      info_dop = amount,
      value = stringResource(R.string.deposit_total_sell_label),
      name =
        if (content.isQuoteLoading) {
          "Loading…"
        } else {
          content.totalChargedText
        },
      rightPanel = { HelperTextContent(content) },
      editHint = payCode.ifBlank { "USD" },
      listDiag = content.isFeeInUexc,
      isLocal = false,
      onNegativeAction = null,
      onDismiss = onUexcClick ?: {},
    )

    // Submit
    Spacer(Modifier.height(30.dp))
    // Confirm is enabled only when no quote is loading and the amount is within the fee limits.
    // isSelected mirrors the loading flag, and sentryTag names the button for Sentry.
    ActionButton(
      text = stringResource(2131951828),
      onClick = onConfirm,
      modifier = Modifier.sentryTag("buy-crypto-review"),
      enabled = !content.isQuoteLoading && content.isWithinFeesLimit,
      isSelected = content.isQuoteLoading,
      hasArrow = true,
      height = 50.dp,
      style = TextStyles.labelLarge,
    )

    Spacer(Modifier.height(20.dp))
  }
}
