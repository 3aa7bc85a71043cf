/*
 * Click callback with two behaviours chosen by kind. Kind 0 forwards the context and two strings
 * to a composable-function slot. Kind 1 handles a finished exchange result. It opens the receipt
 * route when a transaction id exists; otherwise it opens the PDF URL in a viewing activity. If
 * neither is set, it launches a PDF-preparation job from the view model's current state on the IO
 * dispatcher.
 */
package app.deposit.review;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.O_2;

import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeReceipt;

import app.exchange.model.CreateExchangeResult;
import app.exchange.state.ExchangeState;
import exchange.coroutines.PreparePdfJob;
import lambdas.NavController;
import lambdas.NavigationHelper;
import app.functions.ComposableFunction3;

import app.dispatchers.CoroutineDispatcher;
import app.dispatchers.IoDispatcher;
import app.scope.ViewModelCoroutineScope;
import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    /**
     * Each constructor fixes kind at 0 or 1. kind decides how subject, firstArg and secondArg are
     * cast in invoke.
     */
    public final int kind;
    public final Object subject;
    public final Context context;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Kind 0: subject is the slot, firstArg the symbol and secondArg the currency code.
     */
    public NavigationAction(ComposableFunction3 homePageContent, Context context, String symbol, String currencyCode) {
        this.kind = 0;
        this.subject = homePageContent;
        this.context = context;
        this.firstArg = symbol;
        this.secondArg = currencyCode;
    }

    /**
     * Kind 1: subject is the exchange result, firstArg the NavController and secondArg the view
     * model.
     */
    public NavigationAction(CreateExchangeResult movementItem, NavController navController, Context context, ExchangeViewModel viewModel) {
        this.kind = 1;
        this.subject = movementItem;
        this.firstArg = navController;
        this.context = context;
        this.secondArg = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // secondArg is the currency code for kind 0 and the view model for kind 1.
        Object pair = this.secondArg;
        switch (this.kind) {
            case 0:
                Context context = this.context;
                String symbol = (String) this.firstArg;
                ((ComposableFunction3) this.subject).invoke(context, symbol, (String) pair);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, and only the second constructor sets one
            // up.
            default:
                CreateExchangeResult result = (CreateExchangeResult) this.subject;
                Integer mutation = result.transactionId;
                NavController navController = (NavController) this.firstArg;
                Context context2 = this.context;
                // The transaction id wins over the PDF URL: when the id is present, pdfUrl is
                // never read.
                if (mutation != null) {

                    NavigationHelper.navigate(navController, new ExchangeRoute$ExchangeReceipt(mutation), null, 6);
                } else {
                    String str = result.pdfUrl;
                    if (str != null) {

                        // Opens the URL through an ACTION_VIEW intent started from the captured
                        // Context. Uri.parse does not check the string, so any non-null pdfUrl is
                        // handed to startActivity.
                        context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)).addFlags(268435456));
                    }
                    else {
                        // Reached only when both the id and the URL are null.
                        ExchangeViewModel exchangeViewModel = (ExchangeViewModel) pair;
                        Object value = exchangeViewModel.exchangeState.getValue();
                        ExchangeState.Content content = null;
                        if (value instanceof ExchangeState.Content) {
                            content = (ExchangeState.Content) value;
                        }
                        // The job launches only if the current exchange state is Content and its
                        // createResult is non-null. Otherwise the click does nothing.
                        if (content != null) {
                            CreateExchangeResult createResponse = content.createResult;
                            if (createResponse != null) {
                                ViewModelCoroutineScope viewModelScope = O_2.a(exchangeViewModel);
                                CoroutineDispatcher defaultDispatcher = DispatcherHolder.INSTANCE;
                                // The job captures the Content and createResult read at click
                                // time, so it works on that snapshot, not on whatever state is
                                // current when it runs.
                                CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, null, new PreparePdfJob(content, createResponse, exchangeViewModel, null), 2);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
