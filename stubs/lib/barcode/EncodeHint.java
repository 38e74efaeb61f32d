package barcode;

/**
 * Stand-in for the barcode library's encode-hint keys.
 */
public enum EncodeHint {
    MARGIN
}
