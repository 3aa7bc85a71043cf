package app.news.navigation

import androidx.navigation.NavController
import com.lordavo.app.navigation.routes.NewsRoute
import news.NewsPost

/**
 * Navigation callbacks of the news flow, chosen by [kind]: 0 opens the detail of a post of the
 * list (a NewsPost).
 */
internal class NewsFlowActions(private val navController: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> (payload as? NewsPost)?.let { navController.navigate(NewsRoute.Detail(it.slug)) }
        }
    }
}
