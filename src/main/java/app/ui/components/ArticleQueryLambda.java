/*
 * Bundles two unrelated callbacks in one class, picked by the selector a that each constructor
 * fixes: 0 for the text check that writes to a MutableState, 1 for forwarding to
 * ArticlesDao_Impl.d. Fields c and d are declared as Object because they hold a String and a
 * MutableState in the first case but a DAO and a List in the second. invoke casts them back
 * according to a.
 */
package app.ui.components;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao_Impl;

import java.util.List;

import K0.E_2;
import app.validation.PasswordPatterns;
import continuation.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;

public final class ArticleQueryLambda implements Function1 {
    /**
     * Selector read by invoke; it is 0 or 1 and is set only by the two constructors.
     */
    public final int a;
    public final boolean b;
    public final Object c;
    public final Object d;

    public ArticleQueryLambda(boolean z, String str, MutableState mutableState) {
        this.a = 0;
        this.b = z;
        this.c = str;
        this.d = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Regex regex;
        boolean z;
        switch (this.a) {
            case 0:
                E_2 LayoutEditScope = (E_2) obj;
                // Marks the text invalid when it is not blank and does not match the pattern.
                if (this.b) {
                    if (!LayoutEditScope.a()) {
                        String str = (String) this.c;
                        if (!StringsKt.H(str)) {
                            regex = PasswordPatterns.pattern;
                            if (StringsKt.H(str)) {
                                z = false;
                            } else {
                                String obj2 = StringsKt.Z(str).toString();
                                regex = PasswordPatterns.pattern;
                                z = regex.b(obj2);
                            }
                            // The state receives the inverse of z, so a string for which the
                            // pattern call returns true stores false.
                            Boolean boolValueOf = !z;
                            ((MutableState) this.d).setValue(boolValueOf);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                a_2 it = (a_2) obj;
                // Passes the DAO, list and flag captured by the second constructor plus the
                // incoming argument, and returns whatever d returns.
                return ArticlesDao_Impl.d((ArticlesDao_Impl) this.c, (List) this.d, this.b, it);
        }
    }

    public ArticleQueryLambda(ArticlesDao_Impl articlesDao_Impl, List list, boolean z) {
        this.a = 1;
        this.b = z;
        this.c = articlesDao_Impl;
        this.d = list;
    }
}
