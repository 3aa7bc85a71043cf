/*
 * Stores a picker's name, label, item list, description, selection and dismiss callbacks, and
 * three settings objects. invoke forwards them with the Composer from its first argument and the
 * updated flags.
 */
package app.ui.components;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-runs UexFullScreenPicker with the arguments captured at construction, so the call can be
 * repeated with the same inputs.
 */
public final class ScreenComposableLambda implements Function2 {
    public final String name;
    public final String label;
    /**
     * A raw List, so the element type is not checked here and the list is passed to the picker as
     * it is.
     */
    public final List items;
    public final String description;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final UexFullScreenPickerSettings config;
    public final SelectionContentSettings colors;
    public final PickerItemSettings shapes;
    public final int changedFlags;

    /**
     * The constructor order matches UexFullScreenPicker's arguments through the settings. The
     * Composer, the flags and a trailing 0 are added at invoke time.
     */
    public ScreenComposableLambda(String str, String str2, List list, String str3,
                                  Function1 onItemSelected, Function0 onDismiss,
                                  UexFullScreenPickerSettings fullScreenPickerSettings,
                                  SelectionContentSettings selectionContentSettings, PickerItemSettings pickerItemSettings,
                                  int i) {
        this.name = str;
        this.label = str2;
        this.items = list;
        this.description = str3;
        this.onSelect = onItemSelected;
        this.onDismiss = onDismiss;
        this.config = fullScreenPickerSettings;
        this.colors = selectionContentSettings;
        this.shapes = pickerItemSettings;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the captured flags before
        // RecomposeScopeImplKt.updateChangedFlags. The Integer second argument is only
        // null-checked through getClass.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SelectionContentSettings selectionContentSettings = this.colors;
        PickerItemSettings pickerItemSettings = this.shapes;
        // Argument order must match UexFullScreenPicker; colors and shapes carry the selection
        // content and picker item settings.
        UexFullScreenPickerKt.UexFullScreenPicker(this.name, this.label, this.items, this.description, this.onSelect, this.onDismiss,
                this.config, selectionContentSettings, pickerItemSettings, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
