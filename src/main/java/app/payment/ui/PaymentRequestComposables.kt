/*
 * Holds two shared composable lambdas for the payment request screen: one renders a status filter
 * as a selectable option labelled with the filter's title resource and its selected flag, and the
 * other renders a loading spinner meant to be placed as an item in a lazy list.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator
import components.SelectableOption
import app.paymentrequest.PaymentRequestStatusFilter
import requeststate.titleRes
import app.ui.theme.AppColors

/**
 * Общие composable-лямбды экрана payment request.
 */
internal object PaymentRequestComposables {

    /** Пункт выбора фильтра статуса. */
    val statusFilterOption: @Composable (PaymentRequestStatusFilter, Boolean) -> Unit = { filter, selected ->
        SelectableOption(stringResource(filter.titleRes()), selected)
    }

    /** Элемент списка с индикатором загрузки. */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The spinner sits in a full-width box with 16 dp vertical padding, so it is centered
            // across the list row.
            LoadingIndicator(size = 32.dp, strokeWidth = 4.dp, color = AppColors.accent)
        }
    }
}
