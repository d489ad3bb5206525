/*
 * Final LogFileReader subclass with one shared instance, d, built with 2.
 */
package O1;

import logging.LogFileReader;

public final class j extends LogFileReader {
    public static final j d = new j(2);

    public j(int i) {
        super(i);
    }
}
