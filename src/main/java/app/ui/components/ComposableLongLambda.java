package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ViewEffects.drawBackground with the captured holder, id and index.
 */
public final class ComposableLongLambda implements Function2 {
    public final b0.j holder;
    public final long id;
    public final int changedFlags;
    public final int index;

    public ComposableLongLambda(b0.j holder, long j, int i, int i2) {
        this.holder = holder;
        this.id = j;
        this.changedFlags = i;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer = (t0.k_2) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = C7.d_2.q(this.changedFlags | 1);
        long j = this.id;
        int i = this.index;
        // The flags go before the index in this call, unlike the constructor order.
        ViewEffects.drawBackground(this.holder, j, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
