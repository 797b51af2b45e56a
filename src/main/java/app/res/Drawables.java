package app.res;

import com.reflexisinc.reflexisess42.R;

/** Drawable resource ids: each constant copies its R.drawable counterpart. */
public final class Drawables {

    public static final int ic_dialoguesuccess = R.drawable.ic_dialoguesuccess;
    public static final int ic_dialogueerror = R.drawable.ic_dialogueerror;
    public static final int ic_dialoguealert = R.drawable.ic_dialoguealert;
}
