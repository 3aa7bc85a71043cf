package com.ixrevan.sns.internal.core.data.network.interceptor;

import Rf.H_2;
import Rf.x_2;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class SensitiveLoggingInterceptor implements x_2 {
    public final fg.a_2 loggingInterceptor;
    public final List<Regex> patterns;

    public SensitiveLoggingInterceptor(fg.a_2 httpLoggingInterceptor, List<Regex> list) {
        this.loggingInterceptor = httpLoggingInterceptor;
        this.patterns = list;
        // Redact the access token header in logs
        TreeSet treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        CollectionsKt.j(treeSet, httpLoggingInterceptor.b);
        treeSet.add("X-Access-Token");
        httpLoggingInterceptor.b = treeSet;
    }

    // At body level, requests whose URL matches one of the patterns are logged with headers only.
    @Override
    public H_2 intercept(x_2.a_2 chain) {
        List<Regex> list = this.patterns;
        String str = chain.request().a.i;
        fg.a_2.a_3 level = this.loggingInterceptor.c;
        fg.a_2.a_3 level2 = fg.a_2.a_3.BODY;
        // Patterns use find, so a match anywhere in the request string counts.
        if (level == level2 && (list == null || !list.isEmpty())) {
            Iterator<Regex> it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                } else if (it2.next().a.matcher(str).find()) {
                    // The shared logger's level is lowered for this call only and set back to BODY
                    // once it returns.
                    this.loggingInterceptor.c = fg.a_2.a_3.HEADERS;
                    H_2 intercept = this.loggingInterceptor.intercept(chain);
                    this.loggingInterceptor.c = level2;
                    return intercept;
                }
            }
        }
        return this.loggingInterceptor.intercept(chain);
    }
}
