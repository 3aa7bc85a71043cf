/*
 * Retains ChannelPickerKt.ChannelPicker's arguments and repeats that call on each invoke, adding
 * the Composer cast from the first argument. flags is passed through updateChangedFlags after bit 0 is set.
 * ColumnUpdateLambda holds the same fields and makes the identical call.
 */
package app.channels.picker;

import app.filter.EditorState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoxUpdateLambda implements Function2 {

    public final EditorState state;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function1 onStart;

    public final Function1 onEnd;

    public final Function1 onChange;

    public final androidx.compose.ui.Modifier modifier;

    public final int flags;

    public BoxUpdateLambda(EditorState state
            , Function0 onClick, Function0 onLongClick, Function1 onStart, Function1 onEnd, Function1 onChange, androidx.compose.ui.Modifier modifier, int flags) {
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onChange = onChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // A second argument that is null or not an Integer throws, even though its value is never
        // used.
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        // flags 0 becomes q(1); flags 5 stays q(5) because bit 0 is already set.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ChannelPickerKt.ChannelPicker(state
                , onClick
                , onLongClick
                , onStart
                , onEnd
                , onChange
                , modifier
                , composer
                , updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
