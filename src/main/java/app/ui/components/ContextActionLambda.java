/*
 * Zero-argument action whose behaviour depends on tag. With tags 0 and 1 it puts the stored text
 * on the clipboard as plain text and then passes the stored value to a Function1. With tag 2 it
 * calls a three-argument callback with a Context and two strings.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ContextActionLambda implements Function0 {
    /**
     * Chosen by whichever constructor is used: the first takes it from the caller, the second
     * always sets 2.
     */
    public final int tag;
    /**
     * The ClipboardManager for tags 0 and 1, the Function3 callback for tag 2. invoke casts it
     * according to tag.
     */
    public final Object target;
    public final String text;
    /**
     * The Function1 notified after a copy for tags 0 and 1. For tag 2 it is the Context passed as
     * the callback's first argument.
     */
    public final Object callback;
    public final String value;

    /**
     * tag comes from the caller. A value other than 0 or 1 makes invoke cast the clipboard holder
     * to Function3, which throws.
     */
    public ContextActionLambda(ClipboardManager clipboard, String text, Function1 onCopied, String value, int tag) {
        this.tag = tag;
        this.target = clipboard;
        this.text = text;
        this.callback = onCopied;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (this.tag) {
            case 0:
            {
                // Empty span and paragraph lists give the clipboard unstyled text. The copy is
                // made before the callback runs, so the callback can rely on the clipboard already
                // holding the text.
                AnnotatedString inputTarget = new AnnotatedString(this.text, CollectionsKt.emptyList(), CollectionsKt.emptyList());
                ((ClipboardManager) this.target).setText(inputTarget);
                ((Function1) this.callback).invoke(this.value);
                return Unit.INSTANCE;
            }
            case 1:
            {
                AnnotatedString inputTarget = new AnnotatedString(this.text, CollectionsKt.emptyList(), CollectionsKt.emptyList());
                ((ClipboardManager) this.target).setText(inputTarget);
                ((Function1) this.callback).invoke(this.value);
                return Unit.INSTANCE;
            }
            default:
            {
                ((Function3) this.target).invoke((Context) this.callback, this.text, this.value);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets tag 2 and stores the values in the fields the default branch reads: callback in target
     * and context in callback.
     */
    public ContextActionLambda(Function3 callback, Context context, String transactionId, String currentUserId) {
        this.tag = 2;
        this.target = callback;
        this.callback = context;
        this.text = transactionId;
        this.value = currentUserId;
    }
}
