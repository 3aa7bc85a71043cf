/*
 * Lays out the funds-on-hold screen as one vertically scrolling column: a title, a summary header
 * fed from the hold summary, a stepper row, and then a body chosen by the content state. The
 * header and the list draw on separate inputs, holdSummary and recentHolds, so the caller has to
 * keep them in step with contentState. The stepper callbacks write into MutableStates that the
 * caller owns.
 */
package app.holds.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.hold.ui.HoldContent
import app.hold.ui.HoldItemViewData
import app.ui.components.ProgressBar
import app.ui.components.showLabelledContent
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.deposit.flow.StateResetter
import app.ui.components.StateValueSetter

/**
 * When holdSummary is null the header falls back to empty strings and a count of 0, and the
 * stepper's first text shows selectedOfferId when it is set, else updatedAtFormatted. Both stepper
 * callbacks are built inside remember with no keys, so they keep the first refreshTrigger and
 * silentRefresh instances passed in.
 */
@Composable
private fun ColumnScope.FundsOnHoldScreenContent(
    holdSummary: HoldContent.Content?,
    updatedAtFormatted: String,
    totalOnHoldFormatted: String,
    recentHolds: List<HoldItemViewData>,
    contentState: HoldContent,
    selectedOfferId: MutableState<String?>,
    refreshTrigger: MutableState<Boolean>,
    silentRefresh: MutableState<Boolean>
) {
    // Scrolling sits on this outer column, so the nested offer list grows with its content instead
    // of scrolling on its own, and every card is composed at once rather than lazily.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.I).padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.funds_on_hold_title),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.b,
            textAlign = TextAlign.Left,
            style = TextStyles.h
        )
        // 1. Summary Header
      showSummaryHeader(
            totalOnHoldFormatted = holdSummary?.totalAmountOnHold ?: "",
          activeOfferCount = holdSummary?.activeHoldCount ?: 0,
            updatedAtText =  holdSummary?.updatedAtText ?: "",
            modifier = Modifier.padding(top = 16.dp, bottom = 15.dp)
        )
        // 2. User Controls
      showQuantityStepper(
            offerCount = selectedOfferId.value ?: updatedAtFormatted,
            timestampText = totalOnHoldFormatted,
            offerCountNumber = recentHolds.size,
            onQuantityChange = remember { StateValueSetter(refreshTrigger, 3) },
            onRefreshClick = remember { StateResetter(silentRefresh, 5) },
        )
        Spacer(modifier = Modifier.height(AppDimens.d))
        // Only the Content branch reads recentHolds; the Loading and Error states each show a
        // fixed 150-dp box with a centered spinner.
        when (contentState) {
            HoldContent.Loading -> {
                // One large center loading circle
                Box(modifier = Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.Center) {
                    ProgressBar(size = 46.dp, strokeWidth = 6.dp, color = AppColors.x)
                }
            }
            is HoldContent.Error -> {
                // One large center loading circle
                Box(modifier = Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.Center) {
                    ProgressBar(size = 46.dp, strokeWidth = 6.dp, color = AppColors.x)
                }
            }
            is HoldContent.Content -> {
                // An empty list still counts as loaded content, so it shows the coming-soon
                // placeholder rather than a spinner.
                if (recentHolds.isEmpty()) {
                    showLabelledContent(
                        Modifier.padding(top = 24.dp),
                        painterResource(R.drawable.ic_timelapse),
                        stringResource(R.string.funds_on_hold_coming_soon_title),
                        stringResource(R.string.funds_on_hold_coming_soon_body),
                        false
                    )
                } else {
                    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.c)) {
                        // The flag is true only for a lone card: with three holds each card gets
                        // false, and with one hold its card gets true.
                        recentHolds.forEach { offer ->
                            showOfferCard(offer, recentHolds.size == 1)
                        }
                    }
                }
            }
        }
    }
}
