package barcode;

/**
 * Stand-in for the barcode library's format enum (only QR codes are made here).
 */
public enum CodeFormat {
    QR_CODE
}
