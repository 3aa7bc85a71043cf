/*
 * Serves as a two-argument callback whose action depends on type. Type 0 runs the composable
 * effect that moves the send flow to completion, type 1 marks a notification read and forwards its
 * text, and any other type draws a section header. The meaning of first and second changes with
 * type, and invoke casts them without checks, so the constructor arguments must match the chosen
 * type.
 */
package app.selriro.nav;

import androidx.compose.ui.d_2;
import androidx.compose.ui.platform.n1_2;
import androidx.lifecycle.O_2;

import app.ui.categories.CategorizedListKt;

import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import coroutines.CoroutineLauncher;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.NavController;

import notifications.viewmodel.jobs.MarkAsReadJob;

import runtime.Composer;

public final class ViewModelActionHandler implements Function2 {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The leading int is not stored. Type 0 expects a NavController and a SelriRoViewModel, and
     * any type other than 0 or 1 expects a String in first and a d_2 in second.
     */
    public ViewModelActionHandler(int ignored, int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public ViewModelActionHandler(NotificationsViewModel notificationsViewModel, n1_2 handler) {
        this.type = 1;
        this.first = notificationsViewModel;
        this.second = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.type != 0) {
            if (this.type != 1) {
                // Composable branch: obj is the composer, and the incoming int is read but not
                // used; fixed updated flags are passed on instead.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CategorizedListKt.SectionHeader(ChangedFlags.updateChangedFlags(1), (d_2) this.second, (String) this.first, composer);
                return Unit.INSTANCE;
            }
            String str = (String) obj;
            int notificationId = (Integer) obj2;
            NotificationsViewModel viewModel = (NotificationsViewModel) this.first;
            // The mark-as-read job is launched asynchronously, so the handler call below runs
            // without waiting for it to finish.
            CoroutineLauncher.launch(O_2.a(viewModel), null, null, new MarkAsReadJob(viewModel, notificationId, null), 3);
            ((n1_2) this.second).a(str);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        SelriRoFlowEffectsKt.NavigateToCompleteEffect((NavController) this.first, (SelriRoViewModel) this.second, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
