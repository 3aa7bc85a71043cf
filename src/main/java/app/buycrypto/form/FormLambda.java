/*
 * Reruns ReviewScreen for Compose with the inputs captured at construction: the checkout state,
 * seven zero-argument callbacks, two one-argument callbacks and a modifier. invoke takes the
 * Composer and forwards everything with fixed changed flags.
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

public final class FormLambda implements Function2 {
	public final Function0 $onBack;
	public final Function0 $onCancel;
	public final Function0 $onClose;
	public final Function1 $onConfirm;
	public final Function1 $onFieldChange;
	public final Function0 $onPrimary;
	public final Function0 $onReplaceWallet;
	public final Function0 $onSelect;
	public final Function0 $onSubmit;
	public final Modifier $modifier;
	public final CheckoutState.Content $state;

	/**
	 * The callbacks arrive in the order they are assigned below, which differs from the field
	 * declaration order. Because many share one type, a positional mix-up still compiles.
	 */
	public FormLambda(CheckoutState.Content content, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function0 function05, Function1 function12, Function0 function06, Function0 function07, Modifier modifier, int i2) {
		this.$state = content;
		this.$onBack = function0;
		this.$onClose = function02;
		this.$onSelect = function03;
		this.$onSubmit = function04;
		this.$onFieldChange = function1;
		this.$onPrimary = function05;
		this.$onConfirm = function12;
		this.$onCancel = function06;
		this.$onReplaceWallet = function07;
		this.$modifier = modifier;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// The 1 | 100663296 value is fixed and does not come from the constructor's int. The
		// trailing 0 is passed as given.
		BuyCryptoReviewKt.ReviewScreen(this.$state, this.$onBack, this.$onClose, this.$onSelect, this.$onSubmit, this.$onFieldChange, this.$onPrimary, this.$onConfirm, this.$onCancel, this.$onReplaceWallet, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1 | 100663296), 0);
		return Unit.INSTANCE;
	}
}
