package app.res;

import com.reflexisinc.reflexisess42.R;

/** Layout resource ids: each constant copies its R.layout counterpart. */
public final class Layouts {

    public static final int rui_dialog_layout = R.layout.rui_dialog_layout;
}
