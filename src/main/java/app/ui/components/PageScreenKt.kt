/*
 * Renders a horizontally paged list of news cards. Each card has a thumbnail, a heading label, a
 * one-line title, a selection checkbox and a page counter. ItemList chooses what to show: one
 * placeholder page while loading, nothing when the list is empty, otherwise the items. Each page
 * is drawn by PageDetails, which uses ImageThumbnail for the cover image. Card taps and checkbox
 * toggles go back to the caller with the item, except while loading.
 */
@file:JvmName("PageScreenKt")

package app.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import coil.request.ImageRequest
import home.overview.HomeNewsItem

/**
 * The card is stateless: the checked state and both callbacks come from the caller.
 */
@Composable
fun PageDetails(
    modifier: Modifier,
    item: HomeNewsItem,
    index: Int,
    total: Int,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    onToggle: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(AppColors.cardBackground, AppShapes.card)
            .border(1.dp, AppColors.outline, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageThumbnail(
            modifier = Modifier.size(70.dp),
            imageUrl = item.coverImageUrl
        )
        // weight(1f) gives this column the width left after the 70dp thumbnail and spacing, which
        // is what lets the title ellipsize.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically)
        ) {
            Text(
                text = label,
                color = AppColors.textSecondary,
                style = TextStyles.labelSmall
            )
            Text(
                text = item.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.bodyLarge
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new checked value is discarded and onToggle is called instead. The caller
                // must flip its own state and pass the result back through selected.
                CheckboxToggle(
                    checked = selected,
                    onCheckedChange = { onToggle() },
                    modifier = Modifier.padding(PaddingValues(0.dp)),
                ) { Text(text = stringResource(R.string.selected), style = TextStyles.labelLarge) }
                // Page counter badge: current page and total
                Row(
                    modifier = Modifier
                        .clip(AppShapes.badge)
                        .background(AppColors.cardBackground, AppShapes.badge)
                        .border(1.dp, AppColors.cardBackground, AppShapes.badge)
                        .padding(horizontal = 6.dp, vertical = 3.dp)
                ) {
                    // Pages are zero-based, so page 0 of 5 displays "1/5".
                    Text(
                        text = (index + 1).toString(),
                        color = AppColors.highlight,
                        style = TextStyles.labelSmall
                    )
                    Text(
                        text = "/$total",
                        color = AppColors.textSecondary,
                        style = TextStyles.labelSmall
                    )
                }
            }
        }
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ItemList(
    modifier: Modifier = Modifier,
    items: List<HomeNewsItem>,
    isLoading: Boolean,
    label: String? = null,
    selected: Boolean = true,
    onItemSelected: ((HomeNewsItem) -> Unit)?,
    onItemToggle: (HomeNewsItem) -> Unit,
    horizontalPadding: Dp = 0.dp
) {
    // The placeholder is keyed on the localized string, so it is rebuilt only when that text
    // changes. Its id of -1 and empty slug set it apart from loaded items.
    val loadingTitle = stringResource(R.string.loading)
    val loadingItem = remember(loadingTitle) {
        HomeNewsItem(id = -1, title = loadingTitle, slug = "", coverImageUrl = null)
    }

    // A single placeholder page is shown while loading
    val displayItems = if (isLoading) {
        listOf(loadingItem)
    } else if (items.isEmpty()) {
        // If not loading and there are no items, the function returns before any pager state is
        // created, so nothing is drawn.
        return
    } else {
        items
    }

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Each page spans the width inside the side padding. For example, 360dp available with
        // 16dp padding gives 360 − 32 = 328dp. The floor of 0dp prevents a negative size when the
        // padding exceeds half the width.
        val pageWidth = (maxWidth - horizontalPadding * 2).coerceAtLeast(0.dp)
        // The page count is read through a lambda, so the pager picks up changes to the size of
        // displayItems on recomposition.
        val pagerState = rememberPagerState(pageCount = { displayItems.size })
        val title = label ?: stringResource(R.string.latest_news)
        // While loading, the placeholder card always shows the checkbox unchecked, whatever the
        // caller passed.
        val showSelected = selected && !isLoading

        // The pager's padding matches the amount subtracted for pageWidth, so exactly one page
        // fills the visible width. Neighbouring pages sit 10dp away.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            pageSize = PageSize.Fixed(pageWidth),
            pageSpacing = 10.dp
        ) { page ->
            val item = displayItems[page]
            // Taps on the card do nothing while loading. The toggle callback is gated the same way
            // and never receives the placeholder item.
            PageDetails(
                modifier = Modifier,
                item = item,
                index = page,
                total = displayItems.size,
                label = title,
                selected = showSelected,
                onClick = { if (!isLoading) onItemSelected?.invoke(item) },
                onToggle = { if (!isLoading) onItemToggle(item) }
            )
        }
    }
}

/**
 * The outline-coloured background stays visible when there is no URL, and also behind the image
 * until it has loaded.
 */
@Composable
fun ImageThumbnail(modifier: Modifier, imageUrl: String?) {
    Box(
        modifier = modifier
            .clip(AppShapes.thumbnail)
            .background(AppColors.outline, AppShapes.thumbnail),
        contentAlignment = Alignment.Center
    ) {
        // Null or blank URLs skip the image request entirely, leaving only the background.
        if (!imageUrl.isNullOrBlank()) {
            val ctx = LocalContext.current
            // ContentScale.Crop fills the square box while keeping the aspect ratio, trimming any
            // overflow.
            AsyncImage(
                model = ImageRequest.Builder(ctx)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
