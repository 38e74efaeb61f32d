/*
 * The first concat returns the builder's whole text, including what it already held. The second
 * returns a fresh builder, not a String.
 */
package strings;

/**
 * String joins written out once for their callers.
 */
public final class StringConcat {

    public static String concat(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
