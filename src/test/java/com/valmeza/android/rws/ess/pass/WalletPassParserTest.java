/*
 * Checks WalletPassParser and BarcodeRenderer directly, with no screen involved. The parse helper
 * wraps a JSON string, hands it to parsePass together with a fixed pass.json file, and each test
 * asserts on the PassInfo that comes back. The cases cover the version, name, type and field
 * order; where the expiration comes from; how barcode format names map to symbologies, with QR as
 * the fallback; and the shape of a rendered linear code.
 */
package com.valmeza.android.rws.ess.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules by which a pass's pass.json becomes what the pass screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletPassParserTest {

    /**
     * Every test parses through the shared INSTANCE, so each result comes from the same parser
     * object.
     */
    private static PassInfo parse(String json) throws Exception {
        return WalletPassParser.INSTANCE.parsePass(new File("pass.json"), new JSONObject(json));
    }

    @Test
    public void colourTextLeavesTheFieldsAndVersionRead() throws Exception {
        PassInfo pass = parse("{\"formatVersion\":1,\"backgroundColor\":\"rgb(60, 65, 76)\","
                + "\"foregroundColor\":\"rgb(255, 255, 255)\",\"description\":\"Staff pass\","
                + "\"storeCard\":{\"primaryFields\":[{\"key\":\"name\",\"label\":\"Name\",\"value\":\"Alex Morgan\"}],"
                + "\"backFields\":[{\"key\":\"store\",\"label\":\"Store\",\"value\":\"0042\"}]}}");
        assertEquals(1, pass.getVersion());
        assertEquals("Staff pass", pass.getName());
        // A storeCard body is expected to come out as PassType.LOYALTY.
        assertEquals(PassType.LOYALTY, pass.getType());
        assertEquals(3, pass.getFields().size());
        // In getFields the primary field comes first and the back field second.
        assertEquals("Alex Morgan", pass.getFields().get(0).getValue());
        assertEquals("0042", pass.getFields().get(1).getValue());
    }

    @Test
    public void expirationComesFromExpirationDateOnly() throws Exception {
        PassInfo dated = parse("{\"organizationName\":\"Valmeza\",\"expirationDate\":\"2027-01-31T23:59:00Z\","
                + "\"generic\":{}}");
        assertEquals("2027-01-31T23:59:00Z", dated.getExpiration());
        // Without expirationDate the expiration is null, even when organizationName and a generic
        // body are present.
        assertNull(parse("{\"organizationName\":\"Valmeza\",\"generic\":{}}").getExpiration());
    }

    @Test
    public void barcodeFormatNameChoosesTheSymbology() throws Exception {
        assertEquals(BarcodeType.QR_CODE, BarcodeRenderer.parseFormat("PKBarcodeFormatQR"));
        assertEquals(BarcodeType.PDF_417, BarcodeRenderer.parseFormat("PKBarcodeFormatPDF417"));
        assertEquals(BarcodeType.AZTEC, BarcodeRenderer.parseFormat("PKBarcodeFormatAztec"));
        assertEquals(BarcodeType.CODE_128, BarcodeRenderer.parseFormat("PKBarcodeFormatCode128"));
        // A plain enum-style name such as EAN_13 is accepted as well as the PKBarcodeFormat names.
        assertEquals(BarcodeType.EAN_13, BarcodeRenderer.parseFormat("EAN_13"));
        // A format name that is not recognised falls back to QR_CODE instead of failing.
        assertEquals(BarcodeType.QR_CODE, BarcodeRenderer.parseFormat("PKBarcodeFormatUnknown"));

        // A linear code is drawn one row tall and stretched to a fifth of its width.
        PassInfo pass = parse("{\"barcodes\":[{\"format\":\"PKBarcodeFormatCode128\",\"message\":\"E1024\","
                + "\"messageEncoding\":\"iso-8859-1\"}],\"generic\":{}}");
        Bitmap bitmap = pass.getImage().toDrawable(RuntimeEnvironment.getApplication().getResources()).getBitmap();
        // The width divided by five with integer division must equal the height; for example, a
        // width of 500 gives a height of 100.
        assertEquals(bitmap.getWidth() / 5, bitmap.getHeight());
    }
}
