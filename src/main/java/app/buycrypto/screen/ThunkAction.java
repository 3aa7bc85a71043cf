/*
 * Wraps six zero-argument actions, picked by kind, around one captured object: clearing a buy
 * error, sending an empty string to a callback, building a bitmap cache key from an image
 * request's URL, reading the first item's value, clearing a ticket status filter, and clearing a
 * KYC identity document.
 */
package app.buycrypto.screen;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import app.bitmap.cache.BitmapCache;

import imageloader.ImageLoader;

import items.Item;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThunkAction implements Function0 {
    /**
     * Any kind other than 0 to 4 clears the identity document.
     */
    public final int kind;
    public final Object target;

    public ThunkAction(int i, Object object) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BuyCryptoViewModel) this.target).clearError();
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke("");
                return Unit.INSTANCE;
            case 2:
                return new BitmapCache.Key(((ImageLoader.Request) this.target).url).create();
            case 3:
                // Throws IndexOutOfBoundsException when the list is empty.
                return ((Item) ((List) this.target).get(0)).value();
            case 4:
                ((TicketsListViewModel) this.target).setStatusFilter(null);
                return Unit.INSTANCE;
            default:
                ((VerifyKycViewModel) this.target).clearIdentityDocument();
                return Unit.INSTANCE;
        }
    }
}
