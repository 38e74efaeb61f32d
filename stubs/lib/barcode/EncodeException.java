package barcode;

/**
 * Stand-in for the barcode library's writer exception (checked).
 */
public class EncodeException extends Exception {

    public EncodeException(String message) {
        super(message);
    }
}
