package paymentrequest.flow

import Bf.h_2

import T3.S_2
import T3.m_2

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.PaymentRequestRoute

import payment.ui.PaymentNavigation

internal suspend fun collectPaymentRequestReceipt(
    model: PaymentRequestCreateViewModel,
    navController: S_2,
) {
    model.events.a.collect(object : h_2<PaymentNavigation> {
        override suspend fun emit(value: PaymentNavigation) {
            // Only NavigateToReceipt triggers navigation. Other events on the shared stream pass
            // without effect.
            if (value is PaymentNavigation.NavigateToReceipt) {
                // The receipt route is built with a null argument.
                val destination = PaymentRequestRoute.Receipt(null)
                m_2.q(navController, destination, null, 6)
            }
        }
    })
}
