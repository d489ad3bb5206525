/*
 * Describes a serializable type by name, kind, nullability and inline flag, and by its indexed
 * elements' names, descriptors and optional flags.
 */
package serialization.descriptors;

import logging.LogFileReader;

public interface SerialDescriptor {
    int elementsCount();

    SerialDescriptor getElementDescriptor(int i);

    String getElementName(int i);

    LogFileReader getKind();

    String getSerialName();

    boolean isElementOptional(int i);

    boolean isInline();

    boolean isNullable();
}
