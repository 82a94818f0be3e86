/*
 * Turns a list type number into the text used in log lines.
 */
package common;

/** Names for log lines. */
public class StringUtils {

    /** The list type of a screen's log line (5: the premium lists). */
    public static String typeName(int type) {
        // For example, 5 gives "PREMIUM" and 3 gives "3".
        return type == 5 ? "PREMIUM" : String.valueOf(type);
    }
}
