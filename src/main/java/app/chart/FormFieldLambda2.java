/*
 * Keeps all eighteen values for one ChartOverviewSectionKt2.FormField call plus three flag words,
 * and makes that call again in field order whenever invoke gets a Composer. The second invoke
 * argument must be an Integer but is otherwise ignored.
 */
package app.chart;

import java.util.Date;
import java.util.List;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldLambda2 implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final List leading;
    /**
     * value and current are untyped and are passed through without a cast.
     */
    public final Object value;
    public final List choices;
    public final Object current;
    public final List rows;
    public final List columns;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onSelect;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final Date date;
    public final boolean isActive;
    public final boolean isLocked;
    public final String label;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public FormFieldLambda2(String title, String subtitle, boolean checked, List leading, Object value, List choices, Object current, List rows, List columns, Function0 onConfirm, Function0 onCancel, Function1 onSelect, Function1 onValueChange, Modifier modifier, Date date, boolean isActive, boolean isLocked, String label, int flagsA, int flagsB, int flagsC) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.leading = leading;
        this.value = value;
        this.choices = choices;
        this.current = current;
        this.rows = rows;
        this.columns = columns;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.date = date;
        this.isActive = isActive;
        this.isLocked = isLocked;
        this.label = label;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The three flag words are handled differently. flagsA gets the lowest bit before
        // updateChangedFlags, flagsB goes through updateChangedFlags without it, and flagsC is
        // passed as it is. With flagsA 2, flagsB 2 and flagsC 8, the call gets
        // updateChangedFlags(3), updateChangedFlags(2) and 8.
        int changed0 = RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(flagsB);
        String label = this.label;
        int flagsC = this.flagsC;
        ChartOverviewSectionKt2.FormField(this.title, this.subtitle, this.checked, this.leading, this.value, this.choices, this.current, this.rows, this.columns, this.onConfirm, this.onCancel, this.onSelect, this.onValueChange, this.modifier, this.date, this.isActive, this.isLocked, label, composer, changed0, changed1, flagsC);
        return Unit.INSTANCE;
    }
}
