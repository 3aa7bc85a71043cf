/*
 * Runs one of six actions on a captured receiver, chosen by kind, with each case casting the
 * receiver to the type it needs. The cases pass false to a callback, return the cache directory,
 * launch CloseTicketJob or TicketsListLoadJob from a view model, report whether a list is near its
 * end, or check a work chain for cycles before committing it and optionally scheduling. A receiver
 * of the wrong type for its kind fails with ClassCastException.
 */
package app.ui.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.work.impl.WorkDatabase;

import app.buycrypto.screen.RouteRegistryFactory;
import app.tickets.coroutines.CloseTicketJob;
import app.tickets.coroutines.TicketsListLoadJob;
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel;
import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewModelActionLambda implements Function0 {
    public final int kind;
    public final Object receiver;

    public ViewModelActionLambda(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        Object obj = this.receiver;
        switch (this.kind) {
            // The Function1 receives Boolean.FALSE, and whatever it returns is discarded.
            case 0:
                ((Function1) obj).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                Bitmap.Config[] configArr = Y4.h_2.a;
                File cacheDir = ((Context) obj).getCacheDir();
                // A null cache directory raises IllegalStateException. The result of mkdirs is not
                // checked, so the directory is returned even if it could not be created.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            case 2:
                RouteRegistryFactory routeRegistryFactory = new RouteRegistryFactory(4);
                TicketDetailViewModel ticketDetailViewModel = (TicketDetailViewModel) obj;
                int ticketId = ticketDetailViewModel.ticketId;
                // ticketId is read from the view model at call time and handed to CloseTicketJob
                // together with a new RouteRegistryFactory(4).
                yf.f_2.i(androidx.lifecycle.O_2.a(ticketDetailViewModel), null, null, new CloseTicketJob(ticketDetailViewModel, ticketId, routeRegistryFactory, null), 3);
                return Unit.INSTANCE;
            case 3:
                TicketsListViewModel ticketsListViewModel = (TicketsListViewModel) obj;
                yf.f_2.i(androidx.lifecycle.O_2.a(ticketsListViewModel), null, null, new TicketsListLoadJob(ticketsListViewModel, null), 3);
                return Unit.INSTANCE;
            case 4:
                // True once the last visible item is within three items of the end
                c0.E_2 lazyListState = (c0.E_2) obj;
                c0.m_2 lastVisibleItem = (c0.m_2) CollectionsKt.E(lazyListState.i().l());
                // When CollectionsKt.E gives null, the index -1 is used, so the result is true
                // only when h() is at most 2. Example: h() of 20 with index 17 gives true, and
                // index 16 gives false.
                return (lastVisibleItem != null ? lastVisibleItem.getIndex() : -1) >= lazyListState.i().h() - 3 ? true : z;
            default:
                workmanager.impl.B_2 workContinuation = (workmanager.impl.B_2) obj;
                workContinuation.getClass();
                String str = E4.d_2.a;
                HashSet hashSet = new HashSet<>();
                hashSet.addAll(workContinuation.f);
                // Any id from f that is also in the set from B_2.j stops the loop with z set to
                // true, which leads to the exception below.
                HashSet hashSetJ = workmanager.impl.B_2.j(workContinuation);
                Iterator it2 = hashSet.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        hashSet.removeAll(workContinuation.f);
                        break;
                    }
                    if (hashSetJ.contains((String) it2.next())) {
                        z = true;
                        break;
                    }
                }
                if (z) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + workContinuation + ")");
                }
                workmanager.impl.Q_2 workManager = workContinuation.b;
                WorkDatabase workDatabase = workManager.c;
                u4.b_2 configuration = workManager.b;
                // Both calls run inside one database transaction. setTransactionSuccessful is
                // reached only if neither call throws, and endTransaction in the finally block
                // rolls back the transaction otherwise.
                workDatabase.beginTransaction();
                boolean needsScheduling;
                try {
                    E4.e_2.a(workDatabase, configuration, workContinuation);
                    needsScheduling = E4.d_2.a(workContinuation);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Scheduling runs only after the transaction has ended, and only when E4.d_2.a
                // returned true.
                if (needsScheduling) {
                    v4.t_2.b(configuration, workManager.c, workManager.e);
                }
                return Unit.INSTANCE;
        }
    }
}
