package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowMessageAction implements Function0 {
    public final androidx.compose.ui.platform.m0_2 clipboardManager;
    public final String copyText;
    public final Function1 onCopied;
    public final String copiedMessage;

    public ShowMessageAction(androidx.compose.ui.platform.m0_2 clipboardManager, String copyText, Function1 onCopied,
            String copiedMessage) {
        this.clipboardManager = clipboardManager;
        this.copyText = copyText;
        this.onCopied = onCopied;
        this.copiedMessage = copiedMessage;
    }

    @Override
    public final Object invoke() {
        // The clipboard write happens first, so onCopied runs after the copy. onCopied receives
        // copiedMessage, not the copied text.
        l1.b_2 text = new l1.b_2(6, copyText, null);
        clipboardManager.a(text);
        onCopied.invoke(copiedMessage);
        return Unit.INSTANCE;
    }
}
