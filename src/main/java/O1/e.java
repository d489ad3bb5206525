/*
 * Abstract LogFileReader base whose constructor only forwards its int upward.
 */
package O1;

import logging.LogFileReader;

public abstract class e extends LogFileReader {
    public e(int i) {
        super(i);
    }
}
