/*
 * Holds the confirm dialog's state, dismiss and confirm callbacks and a Modifier.Companion so that
 * Compose can rerun showConfirmDialog with a new Composer. The constructor's last int is dropped,
 * and invoke passes updateChangedFlags(49) and 0.
 */
package app.buycrypto.form;

import androidx.compose.ui.Modifier;

import app.checkout.CheckoutState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

public final class SelectionLambda implements Function2 {
	/**
	 * Typed as Modifier.Companion, so only the companion instance can be stored; it becomes the
	 * fourth argument of showConfirmDialog.
	 */
	public final Modifier.Companion $dialogState;
	public final Function1 $onConfirm;
	public final Function0 $onDismiss;
	public final CheckoutState.Content $state;

	public SelectionLambda(CheckoutState.Content content, Function0 function0, Function1 function1, Modifier.Companion element, int i2) {
		this.$state = content;
		this.$onDismiss = function0;
		this.$onConfirm = function1;
		this.$dialogState = element;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		CryptoScreenComposables.showConfirmDialog(this.$state, this.$onDismiss, this.$onConfirm, this.$dialogState, composer, RecomposeScopeImplKt.updateChangedFlags(49), 0);
		return Unit.INSTANCE;
	}
}
