/*
 * Renders a searchable news list. NewsListScreen collects the view model's state, owns the list
 * scroll state and passes both to NewsSearchContent. NewsSearchContent stacks a message card, a
 * strip of popular items, a search bar and a lazy list of NewsPostItem rows, each ending in an
 * ArticleCountBadge. Query edits go straight to the view model. NewsListScreen watches the shared
 * scroll state to request further pages, and refreshes the model on every resume.
 */
package app.news.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.util.ValueFormat
import news.NewsPost
import app.news.state.SearchState
import app.ui.components.ImageThumbnail
import app.ui.components.ItemList
import app.ui.components.MessageCard
import app.ui.components.SearchBar
import app.ui.components.SearchBarSettings
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel

@Composable
internal fun NewsSearchContent(
    state: SearchState,
    onRetry: () -> Unit,
    onQueryChange: (String) -> Unit,
    onLoadMore: (Int) -> Unit,
    onItemClick: (NewsPost) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    // Null for every state other than Content, so the list, query and popular items below fall
    // back to empty values; the Loading state only sets ItemList's loading flag.
    val content = state as? SearchState.Content
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.horizontalPadding)) {
        MessageCard(
            message = stringResource(R.string.home_error), onDismiss = onRetry,
        )
        // A tapped popular item is matched back to a full post by slug in content.posts; if no
        // post has that slug, the tap does nothing.
        ItemList(
            modifier = Modifier.padding(bottom = AppDimens.sectionSpacing),
            items = content?.popularItems ?: emptyList(),
            isLoading = state is SearchState.Loading,
            label = stringResource(R.string.news_sort_popular),
            selected = true,
            onItemSelected = { item -> content?.posts?.firstOrNull { it.slug == item.slug }?.let(onItemClick) },
            onItemToggle = {}
        )
        // The field shows inputQuery, while paging in NewsListScreen sends searchQuery, so the two
        // can be different fields of the same state.
        SearchBar(query = content?.inputQuery ?: "", onQueryChange = onQueryChange,
            placeholder = stringResource(R.string.search_news_articles),
            settings = SearchBarSettings(backgroundColor = AppColors.inputBackground, borderColor = AppColors.inputBorder))

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(vertical = 10.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            // Rows come from filteredPosts(), but NewsListScreen keys its paging check on
            // posts.size.
            val posts = (state as? SearchState.Content)?.filteredPosts().orEmpty()
            itemsIndexed(posts) { index, post ->
                NewsPostItem(post = post, onClick = { onItemClick(post) })
            }
        }
    }
}

@Composable
internal fun NewsPostItem(post: NewsPost, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole row is the click target, so taps on the thumbnail, text or badges all open the
    // post.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is a fixed 70dp square; the weighted column beside it takes all the
        // remaining width.
        ImageThumbnail(imageUrl = post.coverImageUrl, modifier = Modifier.size(70.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically)
        ) {
            // The title is cut to one line and the excerpt below to two, both ending in an
            // ellipsis, so every row keeps a bounded height.
            Text(text = post.title, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyles.headlineSmall)
            Text(
                text = post.excerpt,
                modifier = Modifier.padding(top = 3.dp, bottom = 8.dp),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.bodyMedium
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The date uses the pattern "MMM d, yyyy"; the empty string is the fallback
                // argument passed to ValueFormat.
                Text(
                    text = ValueFormat.formatDateOrFallback(post.publishedAt, "MMM d, yyyy", ""),
                    modifier = Modifier
                        .border(0.5.dp, AppColors.badgeBackground, AppShapes.small)
                        .background(AppColors.badgeBackground, AppShapes.small)
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    color = AppColors.textSecondary,
                    style = TextStyles.bodyLarge
                )
                // Shows the post's viewsCount in the shared count badge.
                ArticleCountBadge(count = post.viewsCount)
            }
        }
    }
}

@Composable
internal fun NewsListScreen(
    onRetry: () -> Unit,
    onLoadMore: (Int) -> Unit,
    onItemClick: (NewsPost) -> Unit,
    model: NewsListViewModel,
) {
    // Collection is tied to the lifecycle, so state updates are not gathered while the screen is
    // stopped.
    val state = model.state.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()

    // Runs on each ON_RESUME, including the first one, so returning to the screen always reloads.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.onRefresh() }

    val content = state.value as? SearchState.Content
    val postCount = content?.posts?.size
    val hasNextPage = content?.hasNextPage
    // True once the last visible item is close to the end of the list
    val shouldLoadMore by remember(listState, postCount, hasNextPage) {
        // With 20 items laid out, a last visible index of 18 gives 18 >= 18, which is true, while
        // index 17 gives false. An empty list has no last item and yields false. The remember keys
        // rebuild this state when the post count or hasNextPage changes.
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?.let { it >= listState.layoutInfo.totalItemsCount - 2 } ?: false
        }
    }

    // Requests the next page when scrolled near the end and more pages are available
    LaunchedEffect(shouldLoadMore, content?.hasNextPage, content?.isLoadingNextPage, content?.searchQuery) {
        // The effect re-runs whenever one of its keys changes. So once isLoadingNextPage turns
        // false after a page arrives, another page is requested if the list is still near its end.
        // An empty searchQuery is sent as null.
        if (shouldLoadMore && content?.hasNextPage == true && content.isLoadingNextPage != true)
            model.loadMore(query = content.searchQuery.ifEmpty { null })
    }

    // The same listState goes down to the LazyColumn, which is what lets shouldLoadMore read its
    // layout.
    NewsSearchContent(
        state = state.value,
        onRetry = onRetry,
        onQueryChange = model::onSearchQueryChanged,
        onLoadMore = onLoadMore,
        onItemClick = onItemClick,
        listState = listState,
    )
}

/**
 * Draws a small tinted icon next to a number. The caller may override the text style, which
 * defaults to bodyLarge.
 */
@Composable
fun ArticleCountBadge(
    modifier: Modifier = Modifier,
    count: Int,
    textStyle: TextStyle = TextStyles.bodyLarge,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null contentDescription, so accessibility services skip it and announce
        // only the number.
        Icon(
            painter = painterResource(id = R.drawable.component_icon),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = AppColors.textSecondary
        )
        Text(
            text = count.toString(),
            color = AppColors.textSecondary,
            style = textStyle
        )
    }
}
