/*
 * Final LogFileReader subclass exposing two shared instances, d and e, each built with 2.
 */
package O1;

import logging.LogFileReader;

public final class c_2 extends LogFileReader {
    public static final c_2 d = new c_2(2);
    public static final c_2 e = new c_2(2);

    public c_2(int i) {
        super(i);
    }
}
