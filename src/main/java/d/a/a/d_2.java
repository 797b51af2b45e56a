/*
 * Holds one int constant, set in a static block so readers load it at run time.
 */
package d.a.a;

public final class d_2 {
    public static final int quantity_strings;

    static {
        quantity_strings = 2131689473;
    }
}
