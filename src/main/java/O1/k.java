/*
 * Final subclass of abstract l holding four shared instances, d to g, each constructed with 2.
 */
package O1;

public final class k extends l {
    public static final k d = new k(2);
    public static final k e = new k(2);
    public static final k f = new k(2);
    public static final k g = new k(2);

    public k(int i) {
        super(i);
    }
}
