/*
 * Turns barcode text into a BitmapDrawable with ZXing. The renderer is built with a type and the
 * payload. toDrawable falls back to QR_CODE for a null type, and buildDrawable wraps the bitmap
 * from renderBitmap. renderBitmap encodes the text and paints one pixel per matrix module.
 * parseFormat is a separate static helper that maps a pass format string to a BarcodeType.
 */
package com.valmeza.android.rws.ess.pass;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Locale;

public class BarcodeRenderer {
    private BarcodeType format;
    private String data;
    String label = "";

    public BarcodeRenderer(BarcodeType format, String data) {
        this.format = format;
        this.data = data;
    }

    /**
     * Reads a pass's format name ("PKBarcodeFormatQR", "PKBarcodeFormatPDF417", ...) or a type name
     * such as "CODE_39". An unknown name falls back to QR_CODE.
     */
    public static BarcodeType parseFormat(String format) {
        // Strips the prefix and underscores and upper-cases the rest, so "PKBarcodeFormatPDF417"
        // becomes "PDF417" and matches PDF_417.
        String name = format.replace("PKBarcodeFormat", "").replace("_", "").toUpperCase(Locale.ROOT);
        for (BarcodeType type : BarcodeType.values()) {
            String typeName = type.name().replace("_", "");
            // The "CODE" suffix lets short names match, so "PKBarcodeFormatQR" gives "QR", and
            // "QR" plus "CODE" equals "QRCODE" from QR_CODE.
            if (typeName.equals(name) || typeName.equals(name + "CODE")) {
                return type;
            }
        }
        return BarcodeType.QR_CODE;
    }

    private BitMatrix encode(String contents, BarcodeType format) {
        BitMatrix result = null;
        try {
            // A requested size of 0 by 0 makes the writer return its own minimal matrix. A
            // WriterException is printed and turns into a null result.
            result = new MultiFormatWriter().encode(contents, format.toZxingFormat(), 0, 0);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when there is no data or the data cannot be rendered in the format. A null
     * format falls back to QR_CODE.
     */
    BitmapDrawable toDrawable(Resources resource) {
        if (data == null) {
            return null;
        } else if (format == null) {
            return buildDrawable(resource, data, BarcodeType.QR_CODE);
        } else {
            return buildDrawable(resource, data, format);
        }
    }

    private BitmapDrawable buildDrawable(Resources res, String content, BarcodeType format) {
        Bitmap bitmap = renderBitmap(content, format);
        // An empty payload gives a drawable with no bitmap. Non-empty data that failed to render
        // gives null.
        if (bitmap == null && !content.isEmpty()) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        // Anti-aliasing and filtering are off so scaling keeps module edges hard and the code
        // stays scannable.
        drawable.setAntiAlias(false);
        drawable.setFilterBitmap(false);
        return drawable;
    }

    private Bitmap renderBitmap(String contents, BarcodeType format) {
        if (contents.isEmpty()) {
            return null;
        }
        try {
            // CRLF pairs are removed before encoding. A null matrix from encode throws on
            // getHeight, which the catch below turns into null.
            BitMatrix result = encode(contents.replaceAll("\r\n", ""), format);
            // A one-row matrix (linear barcode) is stretched to a fifth of its width in height
            boolean singleRow = (result.getHeight() == 1);
            // For example, a linear code 200 modules wide gets a 200 by 40 bitmap, every row
            // copied from matrix row 0.
            final int height = singleRow ? result.getWidth() / 5 : result.getHeight();
            final int width = result.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules are painted 0 and clear ones 16777215 (0xFFFFFF), giving dark
                    // bars on a light ground.
                    int color = result.get(x, singleRow ? 0 : y) ? 0 : 16777215;
                    bitmap.setPixel(x,y,color);
                }
            }
            return bitmap;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
}
