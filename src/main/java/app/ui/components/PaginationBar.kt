/*
 * Draws a horizontal pagination bar. showPager turns the current page and the page count into a
 * compact list of page numbers and ellipses. It then lays out a previous arrow, those entries and
 * a next arrow in one centred row. showPageItem draws the arrows and showPageNumber draws each
 * number, both as 32 dp squares with the same rounded clip. Clicks only reach the caller through
 * onPrevious, onNext and onPageSelected, so the caller owns currentPage and must pass in the new
 * value.
 */
@file:JvmName("PaginationBar")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles

/**
 * Arrow button. When disabled, the icon is tinted inactive and clickable ignores taps while
 * keeping the Button role. Padding comes after clickable, so the whole 32 dp square takes touches
 * and the icon is drawn inset by 8 dp.
 */
@Composable
fun showPageItem(
    iconRes: Int,
    description: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val iconTint = if (enabled) {
        AppColors.activeColor
    } else {
        AppColors.inactiveColor
    }

    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = description,
        modifier = Modifier
            .size(32.dp)
            .clip(DimensionDefaults.cornerMedium)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .padding(8.dp),
        tint = iconTint
    )
}

/**
 * The current page gets a filled background and active text colour and is never clickable,
 * whatever enabled says. Other pages are clickable only while enabled.
 */
@Composable
fun showPageNumber(
    number: Int,
    current: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val background = if (current) {
        AppColors.inactiveColor
    } else {
        Color.Transparent
    }

    val textColor = if (current) {
        AppColors.activeColor
    } else {
        AppColors.secondaryColor
    }

    // The spoken description is a string resource formatted with the page number, set through
    // semantics below.
    val pageDescription = stringResource(
        id = R.string.pagination_go_to_page_placeholder,
        number
    )

    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(DimensionDefaults.cornerMedium)
            .background(background)
            .semantics {
                contentDescription = pageDescription
            }
            .then(
                if (!current && enabled) {
                    // Chaining a bare Modifier through then leaves non-clickable pages unchanged.
                    Modifier.clickable(role = Role.Button, onClick = onClick)
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number.toString(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.titleMedium
        )
    }
}

@Composable
fun showPager(
    currentPage: Int,
    pageCount: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onPageSelected: (Int) -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    // With zero or one page, nothing is drawn, arrows included.
    if (pageCount <= 1) return

    // Page numbers are 1-based here: currentPage = 1 disables previous, and currentPage =
    // pageCount disables next.
    val canGoPrevious = enabled && currentPage > 1
    val canGoNext = enabled && currentPage < pageCount

    // Up to five pages are all listed; otherwise the first, the last and the
    // neighbours of the current page, with an ellipsis for each gap
    val pageItems: List<PaginationItem> = if (pageCount <= 1) {
        emptyList()
    } else if (pageCount <= 5) {
        (1..pageCount).map { PaginationItem.Page(it) }
    } else {
        buildList {
            // A set keeps the first page, the last page and the neighbours without duplicates;
            // e.g. pageCount = 10 and currentPage = 5 give {1, 10, 4, 5, 6}.
            val pages = mutableSetOf(1, pageCount)
            for (page in currentPage - 1..currentPage + 1) {
                // Neighbours outside 2 until pageCount are skipped, since the first and last pages
                // are already in; at currentPage = 1 only page 2 is added.
                if (page in 2 until pageCount) {
                    pages.add(page)
                }
            }

            var previousPage: Int? = null

            // Sorting restores page order, and an ellipsis goes wherever two kept pages are more
            // than one apart. The example above yields 1 … 4 5 6 … 10, while currentPage = 3
            // yields 1 2 3 4 … 10 with no gap after 1.
            pages.sorted().forEach { page ->
                val previous = previousPage
                if (previous != null && page - previous > 1) {
                    add(PaginationItem.Ellipsis)
                }

                add(PaginationItem.Page(page))
                previousPage = page
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        showPageItem(
            iconRes = R.drawable.icon_previous,
            description = stringResource(R.string.pagination_previous_page),
            enabled = canGoPrevious,
            onClick = onPrevious
        )

        pageItems.forEach { item ->
            when (item) {
                is PaginationItem.Page -> {
                    // The current page is passed as disabled, which matches the check inside
                    // showPageNumber.
                    val current = item.number == currentPage

                    showPageNumber(
                        number = item.number,
                        current = current,
                        enabled = enabled && !current,
                        onClick = { onPageSelected(item.number) }
                    )
                }

                // An ellipsis is plain text with no click handling, padded to sit between the
                // numbers.
                PaginationItem.Ellipsis -> {
                    Text(
                        text = stringResource(R.string.pagination_ellipsis),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = AppColors.titleColor,
                        style = TextStyles.titleMedium
                    )
                }
            }
        }

        showPageItem(
            iconRes = R.drawable.icon_next,
            description = stringResource(R.string.pagination_next_page),
            enabled = canGoNext,
            onClick = onNext
        )
    }
}
