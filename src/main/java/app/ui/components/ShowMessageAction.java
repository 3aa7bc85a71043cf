/*
 * A click handler that copies copyText to the clipboard as an AnnotatedString with empty span and
 * paragraph style lists, then passes copiedMessage to onCopied. The clipboard is written before
 * the callback runs, so by the time onCopied sees the message the new text is already set.
 */
package app.ui.components;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowMessageAction implements Function0 {
    public final ClipboardManager clipboardManager;
    public final String copyText;
    public final Function1 onCopied;
    public final String copiedMessage;

    public ShowMessageAction(ClipboardManager clipboardManager, String copyText, Function1 onCopied,
            String copiedMessage) {
        this.clipboardManager = clipboardManager;
        this.copyText = copyText;
        this.onCopied = onCopied;
        this.copiedMessage = copiedMessage;
    }

    @Override
    public final Object invoke() {
        AnnotatedString text = new AnnotatedString(copyText, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        clipboardManager.setText(text);
        onCopied.invoke(copiedMessage);
        return Unit.INSTANCE;
    }
}
