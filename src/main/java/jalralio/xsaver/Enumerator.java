/*
 * Two-valued outcome returned by the restore and verification calls.
 */
package jalralio.xsaver;

public class Enumerator {

    public enum Result {
        OK, ERROR
    }
}
