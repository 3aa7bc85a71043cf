/*
 * Holds the same eight values as BoxUpdateLambda and, when invoked, makes the same
 * ChannelPickerKt.ChannelPicker call. That call passes the stored arguments in order, the Composer from
 * the first argument, and updateChangedFlags of flags with bit 0 set.
 */
package app.channels.picker;

import app.filter.EditorState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColumnUpdateLambda implements Function2 {

    public final EditorState state;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function1 onStart;

    public final Function1 onEnd;

    public final Function1 onChange;

    public final androidx.compose.ui.Modifier modifier;

    public final int flags;

    /**
     * onClick and onLongClick are both Function0, and onStart, onEnd and onChange are all
     * Function1, so their positions must stay in step with ChannelPicker's.
     */
    public ColumnUpdateLambda(EditorState state
            , Function0 onClick
            , Function0 onLongClick
            , Function1 onStart
            , Function1 onEnd
            , Function1 onChange
            , androidx.compose.ui.Modifier modifier
            , int flags) {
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
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        // For example flags 8 becomes 9 before q sees it.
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
