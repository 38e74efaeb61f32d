package grid;

import com.google.zxing.common.BitMatrix;

/**
 * Stand-in for the barcode library's bit matrix: wraps the ZXing BitMatrix.
 */
public class BitGrid {
    private final BitMatrix matrix;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean isSet(int x, int y) {
        return matrix.get(x, y);
    }
}
