/*
 * Declares a reader of serialized input with one method per primitive type and String. Other
 * methods take a SerialDescriptor to open a structure, read an enum as an int or get an inline
 * Decoder, and one hands decoding to a DeserializationStrategy.
 */
package serialization.decoding;

import app.dispatch.DeserializationStrategy;
import serialization.descriptors.SerialDescriptor;

public interface Decoder {
    Logger beginStructure(SerialDescriptor serialDescriptor);

    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    double decodeDouble();

    int decodeEnum(SerialDescriptor serialDescriptor);

    float decodeFloat();

    Decoder decodeInline(SerialDescriptor serialDescriptor);

    int decodeInt();

    long decodeLong();

    boolean decodeNotNullMark();

    Void decodeNull();

    Object decodeSerializableValue(DeserializationStrategy deserializationStrategy);

    short decodeShort();

    String decodeString();
}
