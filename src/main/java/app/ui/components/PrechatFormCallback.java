/*
 * Serves two Function1 callbacks, chosen by kind, using three untyped fields. Kind 0 turns a
 * pointer event into the nearest chart index and writes it to a MutableState. Any other kind
 * passes a Boolean to PrechatFormFragment.x along with the captured fragment, department and
 * string, and returns whatever that call returns.
 */
package app.ui.components;

import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class PrechatFormCallback implements Function1 {

    /**
     * A value of 0 selects invoke1, and any other value selects invoke2.
     */
    public final int kind;
    public final Object payload;
    public final Object state;
    public final Object extra;

    public PrechatFormCallback(final Object payload, final Object state, final Object extra, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.state = state;
        this.extra = extra;

    }

    public final Object invoke(final Object obj) {

        switch (this.kind) {
            case 0: return this.invoke1(obj);
            default: return this.invoke2(obj);
        }

    }

    public final Object invoke1(final Object obj) {

        final float tx = L0.d_2.d(L0.d_2.a(obj));

        // The upper 32 bits of the packed size hold the width.
        final float width = (int) (X0.F_2.a((PointerInputScope) this.state) >> 32);

        // Here payload is a ChartLayout and extra a MutableState; the returned Integer, null
        // included, is stored unchanged.
        final Integer idx = ((ChartLayout) this.payload).indexOfNearest(tx, width);

        ((MutableState) this.extra).setValue(idx);

        return Unit.INSTANCE;

    }

    public final Object invoke2(final Object obj) {

        // The Boolean stays boxed, so a null is passed on rather than unboxed here.
        final Boolean set = (Boolean) obj;

        return PrechatFormFragment.x((PrechatFormFragment) this.payload, (Channel.Department) this.state, (String) this.extra, set);

    }

}
