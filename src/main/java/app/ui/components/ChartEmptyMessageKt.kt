package app.ui.components

import caching.RememberHelper
import app.ui.theme.AppColors
import theme.AppShapes
import app.ui.theme.TextStyles

fun ChartEmptyMessage(mask: Int, modifier: androidx.compose.ui.d_2.a_2?, onClick: () -> Unit, composer: t0.k_2?, forceRecompose: Boolean) {
    var modifier: androidx.compose.ui.d_2.a_2? = modifier
    var forceRecompose: Boolean = forceRecompose
    val composerImpl = composer!!.h(-502649619)
    // The lambda's change state is merged into the flags. The body is skipped only when nothing
    // changed and the composer allows skipping.
    if ((((if (composerImpl.x(onClick)) 4 else 2) or mask or 0x1b0) and 0x93) == 146 && composerImpl.i()) {
        composerImpl.C()
    } else {
        // The incoming modifier is always replaced by the empty one.
        modifier = androidx.compose.ui.d_2.a_2.a
        composerImpl.J(1156312098)
        val remembered = composerImpl.v()
        // The interaction source is created on the first composition only. Later passes reuse the
        // stored instance.
        val interactionSource = (if (remembered === t0.k_2.a_2.a) RememberHelper.rememberInteractionSource(composerImpl) else remembered) as a0.l_2
        composerImpl.T(false)
        val text = h1.e_2.a(2131953497, composerImpl)
        val style = TextStyles.bodySmall
        val textColor = AppColors.linkText
        val borderColor = AppColors.outline
        val shape: h0.e_2 = AppShapes.small
        p0.A2_2.b(text,
            androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.b_2.b(androidx.compose.foundation.a_2.b(W.m_2.a(modifier,
                1f, borderColor, shape), AppColors.chipBackground, shape), interactionSource, null, true, null, null, onClick, 24), 10f, 5),
            textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 1572864, 65528)
        forceRecompose = true
    }
    val scope = composerImpl.V()
    if(scope != null){
        // The restart block captures the current arguments, so recomposition calls this function
        // again with the same values.
        scope.d = ChartEmptyMessageRestart(mask, modifier, onClick, forceRecompose)
    }
}
