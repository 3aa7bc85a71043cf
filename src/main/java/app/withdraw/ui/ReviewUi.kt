/*
 * Holds the shared composables for the withdraw review: a text label, an account-type badge and a
 * bonus text formatter. showStatusIcon maps the ordinal of each AccountType to a fixed drawable
 * with its own size. For any other ordinal it loads the label as an image through Coil.
 */
package app.withdraw.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.AccountType
import app.ui.components.BodyText
import coil.compose.AsyncImage
import com.lordavo.app.R

object ReviewUi {

    @Composable
    fun showLabel(modifier: Modifier, label: String?) {

        // A null label is shown as empty text; the text element is still drawn.
        BodyText(
            label.orEmpty(),
            modifier
        )
    }

    @Composable
    fun showStatusIcon(
        amount: AccountType,
        label: String?,
        modifier: Modifier = Modifier
    ) {

        // The Int overload of RoundedCornerShape takes a percentage of the shorter side, so on a
        // 24 dp tall badge the corners round by 1.2 dp.
        val shape = RoundedCornerShape(5)

        // Branches on the enum's ordinal, so reordering AccountType constants changes which image
        // each amount gets.
        when (amount.ordinal) {

            // Ordinals 0 and 3 share one wide 84 by 24 dp image with no clip or background.
            0, 3 ->
                Image(
                    painter = painterResource(2131231105),
                    contentDescription = null,
                    modifier = modifier.height(24.dp).width(84.dp),
                    contentScale = ContentScale.Fit
                )

            1 ->
                Image(
                    painter = painterResource(2131231109),
                    contentDescription = null,
                    modifier = modifier.clip(shape).height(24.dp).width(45.dp),
                    contentScale = ContentScale.Fit
                )

            // The background comes after width and height in the chain, so the colored rounded
            // rectangle fills exactly the 45 by 24 dp box behind the image.
            2 ->
                Image(
                    painter = painterResource(2131231108),
                    contentDescription = null,
                    modifier = modifier
                        .width(45.dp)
                        .height(24.dp)
                        .background(Color(0xFF87EA5C), shape),
                    contentScale = ContentScale.Fit
                )

            // Ordinals 4 and 5 share one square 24 dp image.
            4, 5 ->
                Image(
                    painter = painterResource(2131231014),
                    contentDescription = null,
                    modifier = modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )

            else -> {
                // Any other ordinal treats the label as an image model for AsyncImage. A null or
                // blank label draws nothing at all.
                if (!label.isNullOrBlank()) {

                    AsyncImage(
                        model = label,
                        contentDescription = null,
                        modifier = modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    /**
     * With a blank email the name is returned unchanged. Otherwise both values fill the
     * bonus_details format string, with the email first.
     */
    @Composable
    fun resolveText(email: String, name: String): String =
        if (email.isNotBlank())
            stringResource(R.string.bonus_details, email, name)
        else
            name
}
