/*
 * A link listener that, when a link in annotated text is clicked, starts a browsable VIEW activity
 * for a fixed terms-and-conditions PDF address. It does this whatever the clicked LinkAnnotation
 * holds. The Intent also carries a fixed flags value.
 */
package app.ui.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import kotlin.text.StringsKt;

public final class TermsLinkOpener implements LinkInteractionListener {
    public final Context context;

    /**
     * The annotation builder is not kept; only the Context is used.
     */
    public TermsLinkOpener(AnnotatedString.Builder annotation, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(LinkAnnotation link) {
        Context context = this.context;
        // The check runs on a non-blank literal, so it always passes.
        if (!StringsKt.isBlank("https://docs.example/next-public/Savings_Account_Terms_and_Conditions.pdf")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://docs.example/next-public/Savings_Account_Terms_and_Conditions.pdf"))
                    .addCategory("android.intent.category.BROWSABLE").addFlags(268435456);
            try {
                // startActivity throws ActivityNotFoundException when no app handles the VIEW
                // intent, and the catch below also covers that case.
                context.startActivity(intent);
            } catch (Throwable e) {
                // A failure to open the document is ignored
            }
        }
    }
}
