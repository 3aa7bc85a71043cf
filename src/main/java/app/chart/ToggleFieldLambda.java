/*
 * Keeps the arguments for one OptionPicker.ShowOptionPicker call and replays them with the
 * Composer given to invoke; the second invoke argument is not read.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleFieldLambda implements Function2 {
    /**
     * Several arguments land in fields with other names: restored goes to enabled, enabled to
     * selected, titleToken to label, subtitleToken to description, requiredMark to badge,
     * onIconClick to onClick, onLinkClick to onReset and onStateChange to onChange.
     */
    public ToggleFieldLambda(int modifiersChanged, Integer requiredMark, String titleToken, String subtitleToken, List items, Function0 onIconClick, Function0 onLinkClick, Function1 onStateChange, boolean restored, boolean enabled) {
        this.items = items;
        this.enabled = restored;
        this.label = titleToken;
        this.selected = enabled;
        this.onClick = onIconClick;
        this.badge = requiredMark;
        this.description = subtitleToken;
        this.onChange = onStateChange;
        this.onReset = onLinkClick;
        this.changedFlags = modifiersChanged;
    }

    public final List items;
    /**
     * The fields reach ShowOptionPicker in their declaration order, items through onReset. Any
     * change to that call must follow the field names, not the constructor's parameter names.
     */
    public final boolean enabled;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final Integer badge;
    public final String description;
    public final Function1 onChange;
    public final Function0 onReset;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object integer) {
        // ShowOptionPicker's parameter order: the list, loading, error, saving, retry, the selected
        // id and name, then the select and dismiss callbacks; changedFlags last, low bit set.
        OptionPicker.ShowOptionPicker(items, enabled, label, selected, onClick, badge, description, onChange, onReset, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
