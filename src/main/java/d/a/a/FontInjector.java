package d.a.a;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import dev.b3nedikt.viewpump.InflateResult;
import dev.b3nedikt.viewpump.Interceptor;
import dev.b3nedikt.viewpump.ViewPump;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an outside library that Maven Central does not serve. Puts the texts the server
 * sends for each language (a map of string resource name, "R_" + key, to text) in place of the packaged string resources: in getString/getText of a wrapped context,
 * and in the text and hint of the views inflated from layouts. A string the server did not send
 * keeps its packaged value.
 */
public final class FontInjector {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final Map<Locale, Map<String, String>> serverStrings = new ConcurrentHashMap<>();
    private static final Map<Resources, WeakReference<Resources>> wrappedResources = Collections.synchronizedMap(new WeakHashMap<>());

    private FontInjector() {
    }

    /** Makes the views inflated by the app's activities show the server's texts. */
    public static void inject(Application application) {
        ViewPump.init(new TextInterceptor());
    }

    /** Replaces the server's texts for the given language. */
    public static void setStrings(Locale locale, Map<String, String> strings) {
        serverStrings.put(locale, new HashMap<>(strings));
    }

    /** A context whose resources give the server's texts for their configured language. */
    public static Context wrap(Context base) {
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return serverResources(super.getResources());
            }
        };
    }

    private static Resources serverResources(Resources base) {
        if (base instanceof ServerResources) {
            return base;
        }
        synchronized (wrappedResources) {
            WeakReference<Resources> ref = wrappedResources.get(base);
            Resources wrapped = ref != null ? ref.get() : null;
            if (wrapped == null) {
                wrapped = new ServerResources(base);
                wrappedResources.put(base, new WeakReference<>(wrapped));
            }
            return wrapped;
        }
    }

    /** The server's text for a string resource in the resources' language, or null. */
    static String serverText(Resources resources, int id) {
        Map<String, String> strings = serverStrings.get(resources.getConfiguration().locale);
        if (strings == null || id == 0) {
            return null;
        }
        try {
            return "string".equals(resources.getResourceTypeName(id)) ? strings.get(resources.getResourceEntryName(id)) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Shares the base resources' assets; strings come from the server where it sent them. */
    private static final class ServerResources extends Resources {
        private final Resources base;

        ServerResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.base = base;
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            String text = serverText(base, id);
            return text != null ? text : base.getText(id);
        }

        @Override
        public CharSequence getText(int id, CharSequence def) {
            String text = serverText(base, id);
            return text != null ? text : base.getText(id, def);
        }

        @Override
        public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
            super.updateConfiguration(config, metrics);
            if (base != null) {
                base.updateConfiguration(config, metrics);
            }
        }
    }

    /** Sets the server's text and hint on a TextView whose layout names string resources. */
    private static final class TextInterceptor implements Interceptor {
        @Override
        public InflateResult intercept(Chain chain) {
            InflateResult result = chain.proceed(chain.request());
            View view = result.getView();
            AttributeSet attrs = result.getAttrs();
            if (view instanceof TextView && attrs != null) {
                TextView textView = (TextView) view;
                Resources resources = textView.getResources();
                String text = serverText(resources, attrs.getAttributeResourceValue(ANDROID_NS, "text", 0));
                if (text != null) {
                    textView.setText(text);
                }
                String hint = serverText(resources, attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0));
                if (hint != null) {
                    textView.setHint(hint);
                }
            }
            return result;
        }
    }
}
