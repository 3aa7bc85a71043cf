/*
 * Captures the nine arguments of one SectionLayout call plus a changed-bits value, and replays
 * that call with whatever Composer it is invoked with, so the layout can be re-run as a
 * restartable composable body. Fields are matched to parameters by position, not by name: onClick,
 * for example, holds the constructor's updateOnRotaryEvents, and elevation holds the content
 * lambda.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;

public final class ButtonContent implements Function2 {
    public final Modifier modifier;
    public final Arrangement.Vertical style;
    public final Alignment.Horizontal textStyle;
    public final PaddingValues shape;
    public final Color startIcon;
    public final Color endIcon;
    public final Shape interaction;
    public final Function0 onClick;
    public final ComposableLambda elevation;
    public final int changed;

    public ButtonContent(Modifier modifier, Arrangement.Vertical buttonStyle, Alignment.Horizontal textStyleA, PaddingValues mirrored, Color leftPinColor, Color rightPinColor, Shape colors, Function0 updateOnRotaryEvents, ComposableLambda composableLambda, int changed) {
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
        // OR-ing 1 into the stored changed bits sets the lowest bit on every replay; a stored
        // value of 4 (0b100) becomes 5 (0b101) before updateChangedFlags receives it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaddingValues roundedShape = this.shape;
        ComposableLambda composableLambda = this.elevation;
        // The stored ComposableLambda is cast to Function3 to fill the content slot, and the final
        // argument is the constant 0 on every call.
        SectionLayoutKt.SectionLayout(this.modifier, this.style, this.textStyle, roundedShape, this.startIcon, this.endIcon, this.interaction, this.onClick, (kotlin.jvm.functions.Function3) composableLambda, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
