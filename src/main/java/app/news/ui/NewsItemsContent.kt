/*
 * Renders one entry of a news list for a given index: it reads the article from items, draws a
 * divider above every entry except the first, and shows the article through NewsItem with a click
 * callback bound to that article. The callback is cached in the composer and rebuilt only when the
 * onItemClick or article check reports a change, or nothing is stored yet.
 */
package app.news.ui

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.Modifier
import components.C4_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import newsmodel.NewsArticle
import p0.E0_2
import app.ui.theme.AppColors

class NewsItemsContent(val items: List<NewsArticle>, val onItemClick: Function1<String, Unit>) :
    mf.o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as c0.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as t0.k_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.I(itemScope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.c(index)) 32 else 16)
        }
        // 0x93 keeps bit 0, the scope slot's 2, the index slot's 16 and bit 128; 146 needs 2, 16
        // and 128 all set and bit 0 clear.
        if ((dirty and 0x93) == 146 && composer.i()) {
            composer.C()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val post = items.get(index)
            composer.J(1329744049)
            composer.J(874178778)
            // Divider between consecutive items.
            if (index > 0) {
                E0_2.a(
                    d_2.h(e_2.c(Modifier, 1.0f), 0.0f, 8f, 0.0f, 10f, 5),
                    1f,
                    AppColors.divider,
                    composer,
                    438,
                    0
                )
            }
            composer.D()
            composer.J(874196818)
            val onClick = this.onItemClick
            val clickChanged = composer.I(onClick) or composer.x(post)
            var clickValue = composer.v()
            if (clickChanged || clickValue == t0.k_2.a_2.a) {
                clickValue = C4_2(onClick, 1, post)
                composer.o(clickValue)
            }
            val function = clickValue as Function0<Unit>
            composer.D()
            NewsItemKt.NewsItem(post, function, null, composer, 0)
            composer.D()
        }
        return Unit
    }
}
