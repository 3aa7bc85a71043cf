/*
 * Captures a payment method, two flags and the caller's changed flags so that showDetailCard can
 * be recomposed later. Unlike the other restart lambdas here, it keeps the int and ORs 1 into it
 * before calling updateChangedFlags.
 */
package app.buycrypto.form;

import account.DepositPaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

public final class StatusLambda implements Function2 {
	public final DepositPaymentMethod $status;
	public final boolean $visible;
	public final boolean $loading;
	public final int $changedFlags;

	public StatusLambda(DepositPaymentMethod status, boolean loading, boolean visible, int changedFlags) {
		// The constructor takes loading before visible, and invoke passes them in that same order.
		this.$status = status;
		this.$loading = loading;
		this.$visible = visible;
		this.$changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		CryptoScreenComposables.showDetailCard(this.$status, this.$loading, this.$visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
		return Unit.INSTANCE;
	}
}
