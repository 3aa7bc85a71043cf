/*
 * Null-preserving helpers that apply a string transform either to one nullable string or to every
 * element of a nullable list. A null input returns null without calling the transform.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class ApplicantMappers {
    /**
     * The transform's own result is returned as is, so it may still map a non-null input to null.
     */
    public static final String mapNullableString(Function1<? super String, String> function1, String str) {
        String invoke;
        if (str == null) {
            return null;
        }
        invoke = function1.invoke(str);
        return invoke;
    }

    /**
     * Elements are passed to the transform unchecked, including any null elements.
     */
    public static final List<String> mapStringList(Function1<? super String, String> function1, List<String> list) {
        int v;
        if (list == null) {
            return null;
        }
        v = list.size();
        // Presized to the input length. A new list is returned, the input is left untouched, and
        // an empty input gives an empty list.
        ArrayList arrayList = new ArrayList(v);
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(function1.invoke(it.next()));
        }
        return arrayList;
    }
}
