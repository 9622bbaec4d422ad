package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for zxing-scanner's QREncode (com.mylhyl.zxing.scanner.encode), which no registry here
 * serves. It hands the encoding to the served zxing core (QRCodeWriter) and draws the matrix into a
 * black-on-white bitmap. The contents are encoded as given (the app encodes URIs).
 */
public final class QREncode {
    private final ParsedResultType parsedResultType;
    private final String contents;
    private final int size;

    private QREncode(Builder builder) {
        parsedResultType = builder.parsedResultType;
        contents = builder.contents;
        size = builder.size;
    }

    /** The QR code as a size x size bitmap, or null when there is nothing to encode or it fails. */
    public Bitmap encodeAsBitmap() {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static final class Builder {
        private ParsedResultType parsedResultType = ParsedResultType.TEXT;
        private String contents;
        private final int size;

        public Builder(Context context) {
            int shortSide = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
            size = Math.max(200, shortSide * 7 / 8);
        }

        public Builder setParsedResultType(ParsedResultType parsedResultType) {
            this.parsedResultType = parsedResultType;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
