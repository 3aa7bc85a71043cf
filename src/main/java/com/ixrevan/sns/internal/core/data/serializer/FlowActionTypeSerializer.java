/*
 * kotlinx.serialization serializer that encodes a FlowActionType as its string value and decodes
 * strings through FlowActionType.Companion.get.
 */
package com.ixrevan.sns.internal.core.data.serializer;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import com.ixrevan.sns.core.data.model.FlowActionType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FlowActionTypeSerializer implements KSerializer {
    public static final FlowActionTypeSerializer INSTANCE = new FlowActionTypeSerializer();
    /**
     * Declared as a primitive STRING named by the fully qualified class name, so formats treat the
     * field as a plain string.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("com.ixrevan.sns.internal.core.data.serializer.FlowActionTypeSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // serialize takes Object, so a value of any other type fails the cast with
        // ClassCastException.
        encodeType(encoder, (FlowActionType) obj);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void encodeType(Encoder encoder, FlowActionType flowActionType) {
        encoder.encodeString(flowActionType.getValue());
    }

    @Override
    public FlowActionType deserialize(Decoder decoder) {
        // How an unknown string maps is decided by Companion.get, not here.
        return FlowActionType.Companion.get(decoder.decodeString());
    }
}
