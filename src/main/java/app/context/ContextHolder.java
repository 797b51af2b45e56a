/*
 * Keeps one process-wide Android Context, which setContext must store before logging code reads it
 * through getContext.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class ContextHolder {

    private static final String TAG = "$" + ContextHolder.class.getSimpleName() + "$";
    @SuppressLint("StaticFieldLeak")
    private static Context context=null;

    public static Context getContext(){
        // An unset context is only logged; callers still get null and must cope with it.
        if (context==null){
            Log.e(TAG,"Context for " + TAG + " is Null. Make sure You initialized Library Properly");
        }
        return context;
    }
    public static void setContext(@NonNull Context context){
        ContextHolder.context = context;
    }
}
