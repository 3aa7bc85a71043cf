package app.ui.components;

import androidx.compose.ui.Modifier;
import layout.ButtonStyle;
import layout.RoundedShape;
import style.Styles.TextStyleA;
import graphics.ColorStop;
import state.ComposeStateKey;
import composable.ComposableLambda;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one SectionLayoutKt.SectionLayout call and replays them in the same
 * order with the composer it is invoked with.
 */
public final class ButtonContent implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle style;
    public final TextStyleA textStyle;
    public final RoundedShape shape;
    public final ColorStop startIcon;
    public final ColorStop endIcon;
    public final ComposeStateKey interaction;
    public final Function0 onClick;
    public final ComposableLambda elevation;
    public final int changed;

    /**
     * Parameter names differ from the fields they fill: mirrored goes to shape, leftPinColor to
     * startIcon, rightPinColor to endIcon, colors to interaction, and updateOnRotaryEvents to
     * onClick.
     */
    public ButtonContent(Modifier modifier, ButtonStyle buttonStyle, TextStyleA textStyleA, RoundedShape mirrored, ColorStop leftPinColor, ColorStop rightPinColor, ComposeStateKey colors, Function0 updateOnRotaryEvents, ComposableLambda composableLambda, int changed) {
        this.modifier = modifier;
        this.style = buttonStyle;
        this.textStyle = textStyleA;
        this.shape = mirrored;
        this.startIcon = leftPinColor;
        this.endIcon = rightPinColor;
        this.interaction = colors;
        this.onClick = updateOnRotaryEvents;
        this.elevation = composableLambda;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on changed before the mask is built.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        RoundedShape roundedShape = this.shape;
        ComposableLambda composableLambda = this.elevation;
        SectionLayoutKt.SectionLayout(this.modifier, this.style, this.textStyle, roundedShape, this.startIcon, this.endIcon, this.interaction, this.onClick, composableLambda, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
