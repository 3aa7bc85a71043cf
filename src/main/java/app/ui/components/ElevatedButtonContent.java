/*
 * Works as a restartable composable body. When invoked with a Composer and an Int, it null-checks
 * the Int, derives the changed bits from the stored value and calls UiTypesKt.CardSurface once
 * with its stored arguments, returning Unit. All fields are final and set once in the constructor,
 * so each replay passes the same arguments apart from the composer. changedSize goes through
 * unchanged as the last argument, while changed has its low bit set first.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Captures the arguments of one UiTypesKt.CardSurface call and replays them with the
 * composer it is invoked with.
 */
public final class ElevatedButtonContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final Shape interaction;
    public final long contentColor;
    public final BorderStroke textStyle;
    public final long backgroundColor;
    public final float elevation;
    /**
     * shape holds the MutableInteractionSource given as roundedShape, so it is not a Shape despite
     * its name.
     */
    public final MutableInteractionSource shape;
    public final boolean enabled;
    /**
     * colors holds the Indication given as colorScheme.
     */
    public final Indication colors;
    public final ComposableLambda tonalElevation;
    public final int changed;
    public final int changedSize;

    /**
     * brushFactory is stored as textStyle, composeStateKey as interaction and composableLambda as
     * tonalElevation. These fields are forwarded in the order CardSurface takes them.
     */
    public ElevatedButtonContent(Modifier modifier, Function0 onClick, Shape composeStateKey, long contentColor, BorderStroke brushFactory, long backgroundColor, float elevation, MutableInteractionSource roundedShape, boolean enabled, Indication colorScheme, ComposableLambda composableLambda, int changed, int changedSize) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.interaction = composeStateKey;
        this.contentColor = contentColor;
        this.textStyle = brushFactory;
        this.backgroundColor = backgroundColor;
        this.elevation = elevation;
        this.shape = roundedShape;
        this.enabled = enabled;
        this.colors = colorScheme;
        this.tonalElevation = composableLambda;
        this.changed = changed;
        this.changedSize = changedSize;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets the lowest bit, so a stored changed of 6 (0b110) becomes 7 before
        // updateChangedFlags receives it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambda composableLambda = this.tonalElevation;
        int changedSize = this.changedSize;
        // tonalElevation holds the content lambda and is cast to Function2 for CardSurface's
        // content slot. The two long values and the float elevation pass through as stored.
        UiTypesKt.CardSurface(this.modifier, this.onClick, this.interaction, this.contentColor, this.textStyle, this.backgroundColor, this.elevation, this.shape, this.enabled, this.colors, (Function2) composableLambda, composer, updateChangedFlags, changedSize);
        return Unit.INSTANCE;
    }
}
