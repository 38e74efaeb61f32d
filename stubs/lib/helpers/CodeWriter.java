package helpers;

import barcode.CodeFormat;
import barcode.EncodeException;
import barcode.EncodeHint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import grid.BitGrid;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the barcode writer: hands on to ZXing's QRCodeWriter. The grid is always 500x500,
 * the size its caller draws.
 */
public class CodeWriter {
    private static final int SIZE = 500;

    public CodeWriter(int kind) {
    }

    public BitGrid encode(String contents, CodeFormat format, Map<EncodeHint, ?> hints) throws EncodeException {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHint, ?> entry : hints.entrySet()) {
                zxingHints.put(EncodeHintType.valueOf(entry.getKey().name()), entry.getValue());
            }
        }
        try {
            return new BitGrid(new QRCodeWriter().encode(contents, BarcodeFormat.valueOf(format.name()), SIZE, SIZE, zxingHints));
        } catch (WriterException ex) {
            throw new EncodeException(ex.getMessage());
        }
    }
}
