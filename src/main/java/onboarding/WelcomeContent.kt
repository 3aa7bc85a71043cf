/*
 * Lays out the welcome screen as a centered vertical column of a logo, a title, a subtitle, a
 * sign-up button and a row with a sign-in link. It keeps no state of its own: the two callbacks
 * come from the caller and fire on tap, and text colors come from the passed ColorScheme. The
 * Sentry tags give the button and the link stable names in recorded user interactions.
 */
package onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.ui.components.ActionButton
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import androidx.compose.material3.ColorScheme

/**
 * Контент экрана приветствия.
 */
@Composable
internal fun WelcomeContent(
        colors: ColorScheme,
        onSignUpClick: () -> Unit,
        onSignInClick: () -> Unit,
) {
    // Centered horizontal alignment places every child in the middle. The title and subtitle also
    // fill the width with TextAlign.Center, so their wrapped lines stay centered too. Vertical
    // gaps come from AppDimens: logoSpacing under the logo, bottom padding after the title and
    // subtitle, and titleSpacing again between the button and the sign-in row.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        /* Логотип */
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = stringResource(id = R.string.welcome_logo_description),
            modifier = Modifier.size(width = AppDimens.logoWidth, height = AppDimens.logoHeight)
        )

        /* Отступ под логотипом */
        Spacer(modifier = Modifier.height(AppDimens.logoSpacing))

        /* Заголовок */
        Text(
            text = stringResource(id = R.string.welcome_title),
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.titleSpacing),
            color = colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyles.displayMedium
        )

        /* Подзаголовок */
        Text(
            text = stringResource(id = R.string.welcome_subtitle),
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.subtitleSpacing),
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = TextStyles.headlineSmall
        )

        /* Кнопка Регистрации */
        ActionButton(
            text = stringResource(id = R.string.sign_up_title),
            onClick = { onSignUpClick() },
            modifier = Modifier.sentryTag("welcome-sign-up")
        )

        /* Отступ */
        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))

        /* Строка с разделителем и ссылкой на вход */
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This delimiter uses the same titleMedium style as the link so the two read as one
            // line. Arrangement.Center centers the pair as a unit.
            Text(
                text = stringResource(id = R.string.alt_text_delimiter),
                color = colors.onBackground,
                style = TextStyles.titleMedium
            )

            // This fixed gap separates the delimiter from the link. Only the link text reacts to
            // taps; the delimiter has no click handler.
            Spacer(modifier = Modifier.width(AppDimens.inlineSpacing))

            /* Ссылка на вход */
            Text(
                text = stringResource(id = R.string.have_account),
                modifier = Modifier.sentryTag("welcome-sign-in").clickable(onClick = onSignInClick),
                color = colors.secondary,
                textDecoration = TextDecoration.Underline,
                style = TextStyles.titleMedium
            )
        }
    }
}
