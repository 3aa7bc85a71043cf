/*
 * Holds two prebuilt composable lambdas for lazy-list items. One draws an empty-state illustration
 * with a title, and the other draws a full-width thin divider. Each lambda only calls the invoke
 * operator on a nested object, so the drawing code sits in one place and the lambda values are
 * created once with the enclosing object.
 */
package app.devices

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.showLabelledContent
import app.ui.theme.AppColors

internal object ComposableSingletons {

    /**
     * The lambda takes LazyItemScope as its receiver, so it can be passed wherever a lazy list
     * expects item content, even though the body uses nothing from that scope.
     */
    val EmptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyStateContent()
    }

    val DividerLambda: @Composable LazyItemScope.() -> Unit = {
        DividerContent()
    }

    object EmptyStateContent {
        @Composable
        operator fun invoke() {
            // The 30dp vertical padding spaces the empty-state content away from the items above
            // and below it.
            Box(
                modifier = Modifier.Companion.padding(vertical = 30.dp),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                // The subtitle resource is still looked up here even though showSubtitle is passed
                // as false.
                showLabelledContent(
                    painter = painterResource(R.drawable.ic_devices_empty),
                    title = stringResource(R.string.passkey_no_devices_title),
                    subtitle = stringResource(R.string.passkey_no_devices_detail),
                    showSubtitle = false
                )
            }
        }
    }

    object DividerContent {
        @Composable
        operator fun invoke() {
            // This matches the 1dp dividerThin divider that DevicesContent draws under its header
            // row.
            Divider(modifier = Modifier.Companion.fillMaxWidth(), thickness = 1.dp, color = AppColors.dividerThin)
        }
    }
}
