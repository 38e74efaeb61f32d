package checks;

/**
 * Stand-in for the Kotlin runtime's non-null parameter check.
 */
public final class ParamCheck {

    private ParamCheck() {
    }

    public static void checkParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
