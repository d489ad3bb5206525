/*
 * Final subclass of abstract e with nine shared static instances, d through l, each constructed
 * with 2, which e passes on to LogFileReader.
 */
package O1;

public final class d extends e {
    public static final d d = new d(2);
    public static final d e = new d(2);
    public static final d f = new d(2);
    public static final d g = new d(2);
    public static final d h = new d(2);
    public static final d i = new d(2);
    public static final d j = new d(2);
    public static final d k = new d(2);
    public static final d l = new d(2);

    public d(int i) {
        super(i);
    }
}
