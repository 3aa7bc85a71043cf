package paymentrequest.flow

import Bc.NavOptionsLambda

import Bf.h_2

import T3.S_2

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.PaymentRequestRoute

import payment.ui.PaymentNavigation

internal suspend fun collectPaymentRequestSuccess(
    model: PaymentRequestCreateViewModel,
    navController: S_2,
) {
    // Only NavigateToSuccess is acted on. Every other event on the shared stream is ignored by
    // this collector.
    model.events.a.collect(object : h_2<PaymentNavigation> {
        override suspend fun emit(value: PaymentNavigation) {
            if (value is PaymentNavigation.NavigateToSuccess) {
                val destination = PaymentRequestRoute.Success
                val navOptionsBuilder = NavOptionsLambda(13)
                // Navigation goes to the success route with the options builder applied.
                navController.p(destination, navOptionsBuilder)
            }
        }
    })
}
