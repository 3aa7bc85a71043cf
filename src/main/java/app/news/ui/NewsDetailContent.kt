/*
 * Renders one news article from the view model's state. State flows down the three levels
 * unchanged, and actions flow back up as callbacks: the top bar's back press and a failed load
 * both go through onBack, and a tap on a latest-news item sends that item's slug through
 * onItemClick. The social links come from one fixed list on the object, so every article shows the
 * same links.
 */
package app.news.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.util.ValueFormat
import app.news.state.NewsSocialLink
import app.news.state.NewsState
import app.ui.components.AppTopBar
import app.ui.components.ImageThumbnail
import app.ui.components.ItemList
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel
import home.overview.HomeNewsItem
import news.NewsPost

/**
 * Source form of the compiled-form NewsDetailScreen.kt (left out of the build). Three composable
 * levels: detailRoute reads the view model's state, detailScreen chooses article
 * content or a loader, and detailContent lays out the article.
 */
internal object NewsDetailScreen {

    /** The article: date and views, image, title, HTML content, social links, latest news. */
    @Composable
    fun detailContent(
        post: NewsPost,
        contentHtml: String,
        viewsCount: Int,
        latestNewsItems: List<HomeNewsItem>,
        isLatestNewsLoading: Boolean,
        onItemClick: (String) -> Unit,
    ) {
        // The article scrolls as one column with its own remembered scroll state. Children are 10
        // dp apart, so each gap is this spacing plus any padding the child adds.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Header row: publication date and views count.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = ValueFormat.formatDateOrFallback(post.publishedAt, "MMMM d, yyyy", ""),
                    color = AppColors.secondaryText,
                    style = TextStyles.caption,
                )
                // Because the row uses SpaceBetween, the date sits at the start and this badge at
                // the end, whatever the date's width.
                ArticleCountBadge(count = viewsCount, textStyle = TextStyles.caption)
            }
            // The bottom padding comes before height, so it adds 10 dp outside the 170 dp box.
            // Together with the column's 10 dp spacing, the title starts 20 dp below the image.
            // The placeholder colour is painted in the clipped rounded shape, behind the image.
            ImageThumbnail(
                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp).height(170.dp)
                    .clip(AppShapes.rounded).background(AppColors.imagePlaceholder, AppShapes.rounded),
                imageUrl = post.coverImageUrl,
            )
            Text(text = post.title, modifier = Modifier.fillMaxWidth(), color = AppColors.textPrimary, style = TextStyles.title)
            // The body is the separate contentHtml argument, not a field of post, and it takes the
            // column's full width.
            NewsHtmlContent(contentHtml, Modifier.fillMaxWidth())
            // The top padding adds 6 dp to the column's 10 dp spacing, so this heading sits 16 dp
            // below the body.
            Text(
                text = stringResource(R.string.news_follow_us),
                modifier = Modifier.padding(top = 6.dp),
                color = AppColors.textPrimary,
                style = TextStyles.caption,
            )
            // Row of social media links; each icon opens its page.
            val uriHandler = LocalUriHandler.current
            // The row has a fixed width of 222 dp, so SpaceBetween spreads the icons over that
            // width. With six 22 dp icons, the five gaps share the remaining 90 dp, 18 dp each.
            // Adding or removing a link changes the gaps.
            Row(
                modifier = Modifier.width(222.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (link in SOCIAL_LINKS) {
                    // Each entry's label is its content description. A tap hands the entry's URL
                    // to the URI handler that was read just above the row.
                    Icon(
                        painter = painterResource(link.iconRes),
                        contentDescription = link.contentDescription,
                        modifier = Modifier.size(22.dp).clickable { uriHandler.openUri(link.url) },
                        tint = AppColors.secondaryText,
                    )
                }
            }
            // Latest news section.
            ItemList(
                modifier = Modifier.padding(top = AppDimens.sectionSpacing),
                items = latestNewsItems,
                isLoading = isLatestNewsLoading,
                onItemSelected = { onItemClick(it.slug) },
                onItemToggle = { onItemClick(it.slug) },
            )
            // The 24 dp spacer plus the 10 dp spacing leave 34 dp below the latest news at the end
            // of the scroll.
            Spacer(Modifier.height(24.dp))
        }
    }

    /** The top bar, then the article once its content is there, else a centred loader. */
    @Composable
    fun detailScreen(state: NewsState, onBack: () -> Unit, onItemClick: (String) -> Unit) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.screenPadding)) {
            // The back button calls the same onBack that detailRoute passes on for a failed load.
            AppTopBar(title = stringResource(R.string.news_title), onBackClick = onBack)
            // Only NewsState.Content carries the article; every other state shows the loader.
            if (state is NewsState.Content) {
                detailContent(state.post, state.contentHtml, state.viewsCount, state.latestNewsItems, state.isLatestNewsLoading, onItemClick)
            } else {
                // Inside the column, fillMaxSize takes only the height left under the top bar, so
                // the 46 dp spinner is centred in that area.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(46.dp), color = AppColors.accent, strokeWidth = 6.dp)
                }
            }
        }
    }

    /** Reads the view model's state; a failed load (NavigateBack) calls onBack. */
    @Composable
    fun detailRoute(onBack: () -> Unit, onItemClick: (String) -> Unit, model: NewsDetailViewModel) {
        // The state is collected with the lifecycle, and each new value recomposes detailScreen
        // below.
        val state by model.state.collectAsStateWithLifecycle()
        // The effect is keyed on the model, so it starts once per view model and is not rerun when
        // the state changes.
        LaunchedEffect(model) { newsDetailLoadCoroutine(model, onBack) }
        detailScreen(state, onBack, onItemClick)
    }

    private val SOCIAL_LINKS = listOf(
        NewsSocialLink(R.drawable.component_icon, "https://x.example/newsapp", "X"),
        NewsSocialLink(R.drawable.component_icon, "https://instagram.example/newsapp", "Instagram"),
        NewsSocialLink(R.drawable.component_icon, "https://telegram.example/newsapp", "Telegram"),
        NewsSocialLink(R.drawable.component_icon, "https://coinmarketcap.example/community/profile/newsapp/", "CoinMarketCap"),
        NewsSocialLink(R.drawable.component_icon, "https://tiktok.example/@newsapp", "TikTok"),
        NewsSocialLink(R.drawable.component_icon, "https://youtube.example/@newsapp", "YouTube"),
    )
}
