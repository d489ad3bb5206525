/*
 * Abstract LogFileReader base whose constructor forwards its int straight to the superclass.
 */
package O1;

import logging.LogFileReader;

public abstract class l extends LogFileReader {
    public l(int i) {
        super(i);
    }
}
