/*
 * Holds three composable lambdas used as lazy-list items on the news detail screen: a large
 * centred progress indicator, an error message with an icon, and a smaller progress indicator. As
 * vals of an object, each lambda is created once and shared by every caller.
 */
package app.news.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.showLabelledContent
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import com.lordavo.app.R

/**
 * Fixed pieces of content used by the news detail screen.
 */
internal object NewsDetailSlots {

    /**
     * A 46 dp spinner with a 6 dp stroke, centred horizontally, 38 dp below the item's top.
     */
    val loadingIndicator: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 38.dp),
            contentAlignment = Alignment.Center
        ) {
            ProgressBar(size = 46.dp, strokeWidth = 6.dp, color = AppColors.accent)
        }
    }

    /**
     * Icon, title and message come from app resources; 40 dp vertical padding separates it from
     * neighbouring items.
     */
    val errorContent: @Composable LazyItemScope.() -> Unit = {
        showLabelledContent(
            painter = painterResource(R.drawable.uex_monochrome),
            title = stringResource(R.string.news_error_title),
            subtitle = stringResource(R.string.news_error_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 40.dp)
        )
    }

    /**
     * Compact variant: a 32 dp spinner with a 4 dp stroke and 16 dp padding above and below.
     */
    val smallLoadingIndicator: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            ProgressBar(size = 32.dp, strokeWidth = 4.dp, color = AppColors.accent)
        }
    }
}
