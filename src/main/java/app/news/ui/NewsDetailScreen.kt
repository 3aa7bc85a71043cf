/*
 * Builds the news detail UI in three layers: detailRoute reads the model's uiState, caches an
 * effect built from the model and onBack, and passes the current state to detailScreen;
 * detailScreen draws a padded column with a top bar and then either the article or a loading
 * indicator; detailContent lays out the article. Each function builds a dirty bitmask from its
 * arguments, may skip its body when nothing is new, and forwards shifted slices of that mask to
 * the functions it calls.
 */
package app.news.ui

import D4.u_2
import android.content.Context
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.n1_2
import androidx.compose.ui.platform.p0_2
import b0.D0_2
import b0.q_2
import b0.x0_2
import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel
import components.LatestNewsKt
import components.LoadingKt
import components.R3_2
import components.TopBarKt
import formatting.DateFormatter
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import latestnews.LatestNewsItem
import newsmodel.NewsArticle
import newsstate.NewsDetailUiState
import newsstate.SocialLink
import p0.A2_2
import p0.K0_2
import t0.N_2
import t0.w0_2
import app.ui.theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.Dimens

object NewsDetailScreen {

    // Compose body: date, views, html content, social links, latest news.
    @JvmStatic
    fun detailContent(
        post: NewsArticle,
        contentHtml: String,
        viewsCount: Int,
        latestNewsItems: List<LatestNewsItem>,
        isLatestNewsLoading: Boolean,
        onItemClick: Function1<String, Unit>,
        parentComposer: t0.k_2,
        changed: Int
    ) {
        // Each parameter owns a slot in dirty: post 2/4, contentHtml 16/32, viewsCount 128/256,
        // latestNewsItems 1024/2048, isLatestNewsLoading 8192/16384, onItemClick 65536/131072. A
        // slot is checked against the composer only when the caller left it zero in changed;
        // otherwise the caller's bits are kept.
        val composer = parentComposer.h(-190918470)
        var dirty = if ((changed and 6) == 0) (if (composer.x(post)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.I(contentHtml)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.c(viewsCount)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.x(latestNewsItems)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.a(isLatestNewsLoading)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.x(onItemClick)) 131072 else 65536)
        }
        // Skipped only when no argument changed and the composer allows skipping.
        if ((dirty and 0x12493) != 74898 || !composer.i()) {
            composer.z(1968251674, post.id)
            val modifier = Modifier
            val scrollModifier = W.m_2.e(e_2.c, W.m_2.c(composer))
            // The same 10f also goes into imageModifier below, so changing it moves both the
            // column spacing and that image value.
            val spacing = 10f
            val columnPolicy = q_2.a(b0.c_2.i(spacing, F0.c_2.a_2.j), F0.c_2.a_2.m, composer, 6)
            val columnKeyHash = composer.P
            val columnLocals = composer.P()
            val columnModifier = androidx.compose.ui.c_2.c(scrollModifier, composer)
            val constructor = d1.e_2.a_2.b_5
            // This node order, A(), then B(constructor) when composer.O is true or n() otherwise,
            // then policy, locals, key hash and modifier through w0_2.b, repeats for the header
            // row, the social row and the loading box, and each node ends with T(true) after its
            // children.
            composer.A()
            if (composer.O) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = d1.e_2.a_2.f
            w0_2.b(columnPolicy, setMeasurePolicy, composer)
            val setLocals = d1.e_2.a_2.e_4
            w0_2.b(columnLocals, setLocals, composer)
            val setKeyHash = d1.e_2.a_2.g
            // The key hash is written only when composer.O is true or the stored value differs
            // from columnKeyHash, so an unchanged hash is not written again.
            if (composer.O || composer.v() != columnKeyHash) {
                H7.l_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = d1.e_2.a_2.d_4
            w0_2.b(columnModifier, setModifier, composer)

            // Header row: publication date and views count.
            val rowModifier = e_2.c(modifier, 1.0f)
            val spaceBetween = b0.c_2.f
            val centerVertically = F0.c_2.a_2.k
            val rowPolicy = x0_2.b(spaceBetween, centerVertically, composer, 54)
            val rowKeyHash = composer.P
            val rowLocals = composer.P()
            val materializedRow = androidx.compose.ui.c_2.c(rowModifier, composer)
            composer.A()
            if (composer.O) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            w0_2.b(rowPolicy, setMeasurePolicy, composer)
            w0_2.b(rowLocals, setLocals, composer)
            if (composer.O || composer.v() != rowKeyHash) {
                H7.l_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            w0_2.b(materializedRow, setModifier, composer)
            val date = DateFormatter.format(post.publishedAt, "MMMM d, yyyy", "")
            val captionStyle = AppTypography.caption
            A2_2.b(date, null, AppColors.secondaryText, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 384, 1572864, 65530)
            // Shifting dirty right by 3 moves viewsCount from 128/256 to 16/32, the slot of
            // ViewsCount's second argument where viewsCount is passed; the 0x180 part is fixed.
            val dirtyShr3 = dirty shr 3
            NewsItemKt.ViewsCount(null, viewsCount, captionStyle, composer, (dirtyShr3 and 0x70) or 0x180, 1)
            composer.T(true)

            // Article image.
            val context = composer.K(LocalContext) as Context
            val requestBuilder = T4.f_2.a_2(context)
            requestBuilder.c = post.imageUrl
            requestBuilder.b()
            val request = requestBuilder.a()
            val contentScale = b1.j.a_2.a
            val imageModifier = e_2.d(d_2.h(e_2.c(modifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing, 7), 170f)
            val imageShape = AppShapes.rounded
            coil.compose.c_2.a(
                request,
                null,
                androidx.compose.foundation.a_2.b(J0.h_2.a(imageModifier, imageShape), AppColors.imagePlaceholder, imageShape),
                contentScale,
                composer,
                1573296
            )

            val titleStyle = AppTypography.title
            val primaryText = AppColors.primaryText
            val titleModifier = e_2.c(modifier, 1.0f)
            A2_2.b(post.title, titleModifier, primaryText, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 1572864, 65528)
            // dirtyShr3 and 0xe takes contentHtml's 16/32 down to 2/4, so its change state is
            // handed on; 0x30 is fixed.
            HtmlContentKt.HtmlContent((dirtyShr3 and 0xe) or 0x30, e_2.c(modifier, 1.0f), contentHtml, composer)
            A2_2.b(
                h1.e_2.a(2131952672, composer), d_2.h(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), primaryText,
                0L, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 432, 1572864, 65528
            )

            // Row of social media links.
            val socialModifier = e_2.n(modifier, 222f)
            val socialPolicy = x0_2.b(spaceBetween, centerVertically, composer, 54)
            val socialKeyHash = composer.P
            val socialLocals = composer.P()
            val materializedSocial = androidx.compose.ui.c_2.c(socialModifier, composer)
            composer.A()
            if (composer.O) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            w0_2.b(socialPolicy, setMeasurePolicy, composer)
            w0_2.b(socialLocals, setLocals, composer)
            if (composer.O || composer.v() != socialKeyHash) {
                H7.l_2.t(socialKeyHash, composer, socialKeyHash, setKeyHash)
            }
            w0_2.b(materializedSocial, setModifier, composer)
            val uriHandler = composer.K(p0_2.p_3) as n1_2
            // Each of these two J calls is matched by a later T(false), one after the list and one
            // after the loop; the T(true) after them ends the social row.
            composer.J(1146466684)
            composer.J(1243732720)
            // The list is created again on every run of this body; each entry holds an icon
            // resource id, a link and a name, and the name is passed next to the icon below.
            val links = listOf(
                SocialLink(2131231100, "https://x.example/newsapp", "X"),
                SocialLink(2131230974, "https://instagram.example/newsapp", "Instagram"),
                SocialLink(2131231070, "https://telegram.example/newsapp", "Telegram"),
                SocialLink(2131230943, "https://coinmarketcap.example/community/profile/newsapp/", "CoinMarketCap"),
                SocialLink(2131231074, "https://tiktok.example/@newsapp", "TikTok"),
                SocialLink(2131231101, "https://youtube.example/@newsapp", "YouTube")
            )
            composer.T(false)
            val empty = t0.k_2.a_2.a
            for (link in links) {
                val icon = h1.b_2.a(link.iconRes, composer, 0)
                val tint = AppColors.secondaryText
                val iconModifier = e_2.j(modifier, 22f)
                composer.J(1048594856)
                // Each link's open lambda is cached and rebuilt when the uriHandler or link check
                // reports a change, or when the stored value equals empty, as on the first pass;
                // every link shares the one uriHandler read above.
                val linkChanged = composer.x(uriHandler) or composer.I(link)
                var openLinkValue = composer.v()
                if (linkChanged || openLinkValue == empty) {
                    openLinkValue = Ed.i_2(7, uriHandler, link)
                    composer.o(openLinkValue)
                }
                val openLink = openLinkValue as Function0<Unit>
                composer.T(false)
                val clickableModifier = androidx.compose.foundation.b_2.c(iconModifier, false, null, null, openLink, 7)
                K0_2.a(icon, link.name, clickableModifier, tint, composer, 3072, 0)
            }
            composer.T(false)
            composer.T(true)

            // Latest news section.
            val latestModifier = d_2.h(modifier, 0.0f, Dimens.spacingLarge, 0.0f, 0.0f, 13)
            composer.J(1096029739)
            // clickFlags isolates onItemClick's slot; only the higher value 131072 counts as
            // changed, so 65536 reuses both cached lambdas below.
            val clickFlags = dirty and 0x70000
            val clickChanged = clickFlags == 131072
            var latestClickValue = composer.v()
            if (clickChanged || latestClickValue == empty) {
                // Both lambdas wrap the same onItemClick and share clickChanged, so a change
                // rebuilds both; each is also built when its own stored value equals empty.
                latestClickValue = u_2(6, onItemClick)
                composer.o(latestClickValue)
            }
            val onLatestItemClick = latestClickValue as Function1<String, Unit>
            composer.T(false)
            composer.J(1096031947)
            var latestSelectValue = composer.v()
            if (clickChanged || latestSelectValue == empty) {
                latestSelectValue = R3_2(5, onItemClick)
                composer.o(latestSelectValue)
            }
            val onLatestItemSelect = latestSelectValue as Function1<String, Unit>
            composer.T(false)
            // Shifting by 6 turns latestNewsItems' 1024/2048 into 16/32 and isLatestNewsLoading's
            // 8192/16384 into 128/256, the slots of LatestNewsSection's second and third
            // arguments; 0x6006 and 136 are fixed.
            val dirtyShr6 = dirty shr 6
            LatestNewsKt.LatestNewsSection(
                latestModifier, latestNewsItems, isLatestNewsLoading, null, true, onLatestItemClick, onLatestItemSelect, 0.0f,
                composer, (dirtyShr6 and 0x70) or 0x6006 or (dirtyShr6 and 0x380), 136
            )
            D0_2.a(e_2.d(modifier, 24f), composer)
            composer.T(true)
            composer.T(false)
        } else {
            composer.C()
        }
        // When V() returns a scope, its d field gets f_2 built from the same arguments and the
        // incoming changed, not dirty.
        val scope = composer.V()
        if (scope != null) {
            scope.d = f_2(post, contentHtml, viewsCount, latestNewsItems, isLatestNewsLoading, onItemClick, changed)
        }
    }

    @JvmStatic
    fun detailScreen(
        state: NewsDetailUiState,
        onBack: Function0<Unit>,
        onItemClick: Function1<String, Unit>,
        parentComposer: t0.k_2,
        changed: Int
    ) {
        val composer = parentComposer.h(1926141681)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.I(state) else composer.x(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.x(onBack)) 32 else 16)
        }
        val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.x(onItemClick)) 256 else 128) else dirty
        // 0x93 keeps bit 0 and each slot's lower bit, so 146 = 2+16+128 means all three checks
        // came back false and bit 0 is clear; only then, and when i() is true, is the body
        // skipped.
        if ((dirtyAll and 0x93) == 146 && composer.i()) {
            composer.C()
        } else {
            val fillMaxSize = e_2.c
            val screenModifier = d_2.g(fillMaxSize, Dimens.screenPadding, 0.0f, 2)
            val columnPolicy = q_2.a(b0.c_2.c, F0.c_2.a_2.m, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.P()
            val columnModifier = androidx.compose.ui.c_2.c(screenModifier, composer)
            val constructor = d1.e_2.a_2.b_5
            composer.A()
            if (composer.O) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = d1.e_2.a_2.f
            w0_2.b(columnPolicy, setMeasurePolicy, composer)
            val setLocals = d1.e_2.a_2.e_4
            w0_2.b(columnLocals, setLocals, composer)
            val setKeyHash = d1.e_2.a_2.g
            if (composer.O || composer.v() != columnKeyHash) {
                H7.l_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = d1.e_2.a_2.d_4
            w0_2.b(columnModifier, setModifier, composer)
            // (dirtyAll shl 3) and 0x380 moves onBack from 16/32 to 128/256, the slot of TopBar's
            // third argument, where onBack is passed.
            TopBarKt.TopBar(
                h1.e_2.a(2131952675, composer), null, onBack, null, Dimens.topBarPadding, composer,
                ((dirtyAll shl 3) and 0x380) or 0x180000, 58
            )
            // Only Content renders the article; every other state takes the loading branch.
            if (state is NewsDetailUiState.Content) {
                composer.J(-1106297633)
                val article = state.article
                val latestNews = state.latestNews
                val isLatestNewsLoading = state.isLatestNewsLoading
                // (dirtyAll shl 9) and 0x70000 lifts only onItemClick's 128/256 to 65536/131072;
                // the other slots arrive as zero, so detailContent checks them itself.
                detailContent(
                    article, state.contentHtml, state.viewsCount, latestNews, isLatestNewsLoading, onItemClick,
                    composer, (dirtyAll shl 9) and 0x70000
                )
                composer.T(false)
            } else {
                // Centered loading indicator while the article is not available.
                composer.J(-1106287704)
                val boxPolicy = b0.h_2.e(F0.c_2.a_2.e, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.P()
                val boxModifier = androidx.compose.ui.c_2.c(fillMaxSize, composer)
                composer.A()
                if (composer.O) {
                    composer.B(constructor)
                } else {
                    composer.n()
                }
                w0_2.b(boxPolicy, setMeasurePolicy, composer)
                w0_2.b(boxLocals, setLocals, composer)
                if (composer.O || composer.v() != boxKeyHash) {
                    H7.l_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                w0_2.b(boxModifier, setModifier, composer)
                LoadingKt.LoadingIndicator(null, 46f, 6f, 0L, AppColors.accent, 0.0f, 0, composer, 25008, 105)
                composer.T(true)
                composer.T(false)
            }
            composer.T(true)
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = h_2(state, onBack, onItemClick, changed)
        }
    }

    @JvmStatic
    fun detailRoute(
        onBack: Function0<Unit>,
        onItemClick: Function1<String, Unit>,
        model: NewsDetailViewModel,
        parentComposer: t0.k_2,
        changed: Int
    ) {
        val composer = parentComposer.h(-107977809)
        // Here every slot is checked against the composer whatever changed holds: onBack 2/4,
        // onItemClick 16/32, model 128/256, with changed ORed in as well.
        val dirty = (if (composer.x(onBack)) 4 else 2) or changed or
            (if (composer.x(onItemClick)) 32 else 16) or
            (if (composer.x(model)) 256 else 128)
        if ((dirty and 0x93) == 146 && composer.i()) {
            composer.C()
        } else {
            composer.o0()
            // When bit 0 of changed is set and a0() is false, C() runs between o0() and U(); the
            // body continues either way.
            if ((changed and 1) != 0 && !composer.a0()) {
                composer.C()
            }
            composer.U()
            val uiState = J2.b_2.a(model.uiState, composer)
            composer.J(-544145289)
            // (dirty and 0xe) == 4 means the onBack check returned true; the effect is rebuilt
            // then, when the model check is true, or when nothing is stored yet.
            val effectChanged = ((dirty and 0xe) == 4) or composer.x(model)
            var effectValue = composer.v()
            if (effectChanged || effectValue == t0.k_2.a_2.a) {
                effectValue = i_2(model, onBack, null)
                composer.o(effectValue)
            }
            val effect = effectValue as Function2<Any?, Any?, Any?>
            composer.T(false)
            N_2.g(model, effect, composer)
            // (dirty shl 3) and 0x3f0 moves onBack to 16/32 and onItemClick to 128/256; the
            // model's bits land at 1024/2048 and are masked off, and the state slot stays zero, so
            // detailScreen checks state itself.
            detailScreen(uiState.value as NewsDetailUiState, onBack, onItemClick, composer, (dirty shl 3) and 0x3f0)
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = g_2(onBack, onItemClick, model, changed)
        }
    }
}
