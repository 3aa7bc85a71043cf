/*
 * Captures the inputs of BuyCryptoFormScreen so that Compose can call it again as a function of a
 * Composer and an int. invoke redraws the screen with the captured state, callbacks and modifier,
 * passing updateChangedFlags(1) and a trailing 0.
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

public final class ActionSheetLambda implements Function2 {
	public final Function0 $onBack;
	public final Function0 $onClose;
	public final Function1 $onConfirm;
	public final Function0 $onRetry;
	public final Function0 $onSelect;
	public final Function0 $onTabSelected;
	public final Modifier $modifier;
	public final CheckoutState.Content $state;

	/**
	 * The trailing int is not stored; invoke passes fixed flags instead.
	 */
	public ActionSheetLambda(CheckoutState.Content content, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function0 function05, Modifier modifier, int i2) {
		this.$state = content;
		this.$onBack = function0;
		this.$onClose = function02;
		this.$onSelect = function03;
		this.$onTabSelected = function04;
		this.$onConfirm = function1;
		this.$onRetry = function05;
		this.$modifier = modifier;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// The argument order must match BuyCryptoFormScreen's parameters: onSelect comes before
		// onTabSelected, and onConfirm is the only one-argument callback.
		BuyCryptoFormScreenKt.BuyCryptoFormScreen(this.$state, this.$onBack, this.$onClose, this.$onSelect, this.$onTabSelected, this.$onConfirm, this.$onRetry, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
		return Unit.INSTANCE;
	}
}
