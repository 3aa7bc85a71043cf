/*
 * Restart lambda for the buy-crypto confirm dialog. It captures the dialog's state, three
 * callbacks and the processing flag, and invoke passes them with the given Composer to
 * showBuyCryptoConfirmDialog. The constructor's trailing int is not kept; the flags passed are
 * always updateChangedFlags(1).
 */
package app.buycrypto.form;

import app.checkout.CheckoutState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

public final class ContentActionLambda implements Function2 {
	public final Function0 $onBack;
	public final Function0 $onClose;
	public final Function0 $onConfirm;
	/**
	 * Passed straight through to the dialog; this class does not branch on it.
	 */
	public final boolean $processing;
	public final CheckoutState.Content $state;

	public ContentActionLambda(CheckoutState.Content content, Function0 function0, Function0 function02, Function0 function03, boolean z, int i2) {
		this.$state = content;
		this.$onBack = function0;
		this.$onClose = function02;
		this.$onConfirm = function03;
		this.$processing = z;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// The order matters: onBack, onClose, then onConfirm, and all three are zero-argument
		// callbacks of the same type.
		BuyCryptoConfirmDialogKt.showBuyCryptoConfirmDialog(this.$state, this.$onBack, this.$onClose, this.$onConfirm, this.$processing, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
