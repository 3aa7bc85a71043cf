/*
 * Provides the shared verification frame: a card header, a row of step pills, an optional centered
 * title and subtitle, the caller's content, and a bottom spacer. StepsRow chooses which
 * VerificationStep entries to show. StepItem animates each pill between its selected and
 * unselected look, so switching steps fades colors and resizes padding instead of jumping.
 */
package app.ui.preview

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.MessageCard
import app.ui.components.TabModifiers.fullWidthOrScreen
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * Children are laid out in a Column using the given alignment and arrangement. The default
 * arrangement stacks them from the top with no extra gap.
 */
@Composable
fun WelviRo(
    step: VerificationStep,
    onBack: (() -> Unit)?,
    title: String?,
    subtitle: String?,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp, Alignment.Top),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = fullWidthOrScreen(Modifier)
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        MessageCard("Verification", onDismiss = onBack)
        StepsRow(step)
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // A null title hides the whole heading block.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.headerText,
                textAlign = TextAlign.Center,
                style = TextStyles.title,
            )
            // The subtitle is nested, so it only shows with a title. A subtitle passed with a null
            // title is dropped.
            if (subtitle != null) {
                Spacer(Modifier.height(AppDimens.smallSpacing))
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.headerText,
                    textAlign = TextAlign.Center,
                    style = TextStyles.subtitle,
                )
            }
        }
        // Caller content runs inside the Column's ColumnScope, so it can use weight and align.
        content()
        Spacer(Modifier.height(AppDimens.bottomSpacing))
    }
}

/**
 * A spinner centered in all available space, for use while frame data loads.
 */
@Composable
fun WelviRoLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun StepsRow(
    step: VerificationStep,
    modifier: Modifier = Modifier,
) {
    // The Int argument is a percentage, so 50 gives pill-shaped ends at any height.
    val shape = RoundedCornerShape(50)
    Row(
        modifier = modifier
            .border(1.dp, AppColors.stepsBorder, shape)
            .background(AppColors.stepsBackground, shape)
            .padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the current step and steps flagged as always shown appear in the row
        VerificationStep.entries
            .filter { item -> item == step || item.alwaysShown }
            .forEach { item ->
                val selected = item == step
                // Only the selected pill gets weight(1f), so it takes the row's leftover width.
                // The others size to their text, with a 40dp minimum.
                StepItem(if (selected) modifier.weight(1f) else modifier, item, selected)
            }
    }
}

/**
 * Each color and the padding animate toward a target picked from selected. Labels only name the
 * animations for tooling.
 */
@Composable
private fun StepItem(
    modifier: Modifier,
    step: VerificationStep,
    selected: Boolean,
) {
    val backgroundColor = animateColorAsState(
        if (selected) AppColors.stepAccent else Color.Transparent,
        label = "verification_gate_step_background",
    )
    val textColor = animateColorAsState(
        if (selected) AppColors.stepSelectedText else AppColors.stepText,
        label = "verification_gate_step_text",
    )
    val borderColor = animateColorAsState(
        if (selected) Color.Transparent else AppColors.stepAccent,
        label = "verification_gate_border",
    )
    // Padding grows from 14dp to 25dp on selection, so the selected pill is 22dp wider before
    // weight is applied.
    val horizontalPadding = animateDpAsState(
        if (selected) 25.dp else 14.dp,
        label = "verification_gate_horizontal_padding",
    )
    val shape = RoundedCornerShape(50)
    // Modifier order matters. Clip and background come before the border, and padding comes last
    // so it insets only the text.
    Box(
        modifier = modifier
            .height(40.dp)
            .widthIn(min = 40.dp)
            .clip(shape)
            .background(backgroundColor.value, shape)
            .border(1.dp, borderColor.value, shape)
            .padding(horizontal = horizontalPadding.value),
        contentAlignment = Alignment.Center,
    ) {
        // The elvis applies only to the else branch. The selected pill shows title, and an
        // unselected pill with a null shortTitle shows an empty label.
        Text(
            text = if (selected) step.title else step.shortTitle ?: "",
            color = textColor.value,
            textAlign = TextAlign.Center,
            style = TextStyles.stepLabel,
        )
    }
}
