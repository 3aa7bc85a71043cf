/*
 * Builds a Compose modifier for a tab indicator. Calling the object inside composition returns the
 * caller's modifier, sized and placed by two spring-driven Dp animations. Because invoke calls
 * animateDpAsState, it must run in a composable context.
 */
package app.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Animates the tab indicator's width and horizontal offset toward the given tab
internal class TabIndicatorModifier(
    private val indicatorWidth: Dp,
    private val tabState: TabPosition
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val animWidth = animateDpAsState(
            indicatorWidth,
            spring(),
            label = "tabIndicatorWidth"
        )
        // Centres the indicator under its tab: a tab at left 100dp and 120dp wide, with a 40dp
        // indicator, gives (120−40)/2+100 = 140dp.
        val animX = animateDpAsState(
            (tabState.width - indicatorWidth) / 2 + tabState.left,
            spring(),
            label = "tabIndicatorOffset"
        )
        // BottomStart pins the indicator to the bottom-left corner, so the offset counts from the
        // left edge.
        return modifier
            .fillMaxWidth()
            .wrapContentSize(
                Alignment.BottomStart
            )
            .offset(x = animX.value)
            .width(
                animWidth.value
            )
    }
}
