/*
 * Pairs each field descriptor with its value from a map keyed by field name. The result holds one
 * FieldValue per descriptor, in descriptor order.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import com.ixrevan.sns.internal.features.data.model.common.FieldName;
import com.ixrevan.sns.internal.features.data.model.common.FieldValue;
import com.ixrevan.sns.internal.features.data.model.common.FieldsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class GeoFieldUtils {
    /**
     * Only forwards to buildFieldValues; both arguments must be non-null, because the list is
     * iterated and the map is read.
     */
    public static final List<FieldValue> buildFields(List<FieldsModel.FieldDescriptor> fieldDescriptors,
                                                     Map<String, ?> values) {
        return buildFieldValues(fieldDescriptors, values);
    }

    public static final List<FieldValue> buildFieldValues(List<FieldsModel.FieldDescriptor> fieldDescriptors,
                                                          Map<String, ?> values) {
        List<FieldValue> fields = new ArrayList<>(fieldDescriptors.size());

        for (FieldsModel.FieldDescriptor descriptor : fieldDescriptors) {
            FieldName name = descriptor.getName();
            String value = null;
            // Values that are not strings are treated as empty
            Object rawValue = values.get(name != null ? name.getValue() : null);
            if (rawValue instanceof String) {
                value = (String) rawValue;
            }
            // Missing keys also become an empty string, so no descriptor is ever skipped and the
            // output size always equals the input size.
            if (value == null) {
                value = "";
            }
            fields.add(new FieldValue(descriptor, value));
        }

        return fields;
    }
}
