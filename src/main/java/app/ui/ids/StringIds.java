package app.ui.ids;

import com.reflexisinc.reflexisess42.R;

/**
 * Texts of the sign-in library, read with ResourceHandler.getStringValue.
 */
public final class StringIds {
    public static final int CORP_LOGIN = R.string.CORP_LOGIN;
    public static final int TITLE_USERID = R.string.TITLE_USERID;
    public static final int TITLE_PASSWORD = R.string.TITLE_PASSWORD;
    public static final int PROCEED = R.string.PROCEED;
    public static final int CANCEL = R.string.CANCEL;
    public static final int ERROR = R.string.ERROR;
    public static final int SSL_CERTIFICATE_ERROR = R.string.SSL_CERTIFICATE_ERROR;
    public static final int SERVER_SETUP = R.string.SERVER_SETUP;
    public static final int SCAN_QR_CODE = R.string.SCAN_QR_CODE;
    public static final int INVALID_CREDENTIALS = R.string.INVALID_CREDENTIALS;
    public static final int SIGN_IN_FAILED = R.string.SIGN_IN_FAILED;

    private StringIds() {
    }
}
