/*
 * Applies configurable colors to views. A singleton keeps colorCache, a map from color keys to
 * ARGB ints that saveColors fills; loadSavedColors refills it from the preferences file named
 * after this class. getColor reads the map and otherwise falls back to fixed color resources.
 * applyStyle reads custom XML attributes whose values are color keys, not color literals, and sets
 * text color, background, tint or tab colors; each call also re-colors the rounded button drawable
 * and, in logged-in sessions, can highlight the session id. Colors saved after a view was styled
 * reach only views styled later.
 */
package com.valmeza.android.rws.ess.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.SecuredSharedPreferences;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.util.ColorableView;
import com.valmeza.android.rws.ess.util.session.SessionListener;
import com.valmeza.android.rws.ess.util.session.SessionState;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewStyler {
	
/**
 * Created by getInstance together with colorCache; the constructor is private and only getInstance
 * calls it, so any instance implies the cache exists.
 */
private static ViewStyler instance = null;
private static HashMap<String, Integer> colorCache;

private ViewStyler()
{
	
}
public static ViewStyler getInstance()
{
	if (instance == null)
	{
		instance = new ViewStyler();
		colorCache = new HashMap<String,Integer>();
	}
	return instance;
}
@SuppressLint("ResourceType")
public void applyPrimaryColor(Context context) {
	try {
		// Falls back to the text form of the ess_main_blue color resource, which the ResourceType
		// suppression allows; a blank stored value gets the same fallback, and "1565C0" becomes
		// "#1565C0".
		String primaryColor = ESSApplication.getInstance().getPreferences().getString("PRIMARY_COLOR", context.getResources().getString(R.color.ess_main_blue));
		if(CommonUtils.isBlank(primaryColor)){
			primaryColor = context.getResources().getString(R.color.ess_main_blue);
		}
		if(!primaryColor.startsWith("#")){
			primaryColor = "#" + primaryColor;
		}

		Drawable btnDrawable = null;
		// Below API 21 btnDrawable stays null, no instanceof branch matches and nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			btnDrawable = context.getDrawable(R.drawable.ess_rounded_corner_blue_button);
		}

		if (btnDrawable instanceof ShapeDrawable) {
			((ShapeDrawable) btnDrawable).getPaint().setColor(Color.parseColor(primaryColor));

		} else if (btnDrawable instanceof GradientDrawable) {
			((GradientDrawable) btnDrawable).setColor(Color.parseColor(primaryColor));
		} else if (btnDrawable instanceof ColorDrawable) {
			((ColorDrawable) btnDrawable).setColor(Color.parseColor(primaryColor));
		}
	} catch (Exception e) {
		AppLog.error("ESSStyle", e);
	}
}

public void loadSavedColors(Context context)
{
	 // Each key defaults to ""; saveColors turns that into "#", which fails to parse, so the key
	 // resolves to its bundled resource and "" is written back.
	 SharedPreferences prefs = SecuredSharedPreferences.getPrefs(context, ViewStyler.class.getName(), Context.MODE_PRIVATE);
	 HashMap<String,String> colors = new  HashMap<String,String>();
	 colors.put("ess_main_blue", prefs.getString("ess_main_blue", ""));
	 colors.put("ess_darker_blue",  prefs.getString("ess_darker_blue", ""));
	 colors.put("NEGATIVE_ACTION_COLOR",  prefs.getString("NEGATIVE_ACTION_COLOR", ""));
	 saveColors(context,colors);
}
public void saveColors(Context context, HashMap<String,String> colors )
{
	
	 SharedPreferences prefs = SecuredSharedPreferences.getPrefs(context, ViewStyler.class.getName(), Context.MODE_PRIVATE);
	 SharedPreferences.Editor prefsEditor = prefs.edit();
	 
	 // The parsed int goes into colorCache and the raw string, even an unparseable one, into
	 // preferences; apply writes asynchronously, but the cache is already updated on return.
	 for (HashMap.Entry<String, String> color : colors.entrySet()) 
     {
		 colorCache.put(color.getKey(), parseColorOrDefault(context,color.getKey(), color.getValue()));
		 prefsEditor.putString(color.getKey(), color.getValue());
     }
	 
	 prefsEditor.apply();
}
private int parseColorOrDefault(Context context, String key, String value)
{
	try
	{
		// "FF0000" becomes "#FF0000" and parses to 0xFFFF0000. A null value or a name such as
		// "red" (sent as "#red") throws and takes the fallback.
		return Color.parseColor( (value.startsWith("#") ? "" : "#") + value);
	}
	catch( Exception e)
	{
		// Fall back to the bundled color resource
		return resolveColorResource(context, key);
	}
}
private int resolveColorResource(Context context, String key)
{
    // The fallback is picked by key, not value: a bad value under "ess_main_blue" yields
    // R.color.ess_main_blue, and a key without a case, such as "POSITIVE_ACTION_COLOR", yields
    // R.color.dark_gray.
    switch(key)
    {
    case "ess_main_blue":
        return ContextCompat.getColor(context, R.color.ess_main_blue);
    case "ess_darker_blue":
        return ContextCompat.getColor(context, R.color.ess_darker_blue);
    case "HEADER_TEXT_COLOR":
        return ContextCompat.getColor(context, R.color.HEADER_TEXT_COLOR);
    case "NEGATIVE_ACTION_COLOR":
        return ContextCompat.getColor(context, R.color.NEGATIVE_ACTION_COLOR);
    case "colorAccent":
        return ContextCompat.getColor(context, R.color.colorAccent);
    case "red":
        return ContextCompat.getColor(context, R.color.red);
    case "white":
        return ContextCompat.getColor(context, R.color.white);
    case "black":
        return ContextCompat.getColor(context, R.color.black);
    case "gray_text":
        return ContextCompat.getColor(context, R.color.gray_text);
    default:
        return ContextCompat.getColor(context, R.color.dark_gray);
    }
}
/**
 * Cached keys win, so saveColors can override even "white" or "red". An attribute value like
 * "#FF0000" is not a key and ends up dark_gray.
 */
public int getColor(String key) {
    if (colorCache.containsKey(key)) {
        return colorCache.get(key);
    } else {
        return resolveColorResource(ESSApplication.getAppInstance(), key);
    }
}

/**
 * Reads the custom attributes of R.styleable.RFLX_STYLE by index: 6 text color, 0 background
 * color, 1 background type, 7 tint, 4 tab colors, 2 highlight flag. Each index must match the
 * attribute's position in that array. Every attribute has its own try, so one bad value does not
 * skip the others.
 */
public void applyStyle(Context context, View view, AttributeSet attrs)
{
	try {

		applyPrimaryColor(context);

		// Default style attribute and resource are 0, so only the view's XML attributes, its XML
		// style and the theme supply values.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RFLX_STYLE, 0,
				0);

		try {
			String textColor = typedArray.getString(6);
			if (!TextUtils.isEmpty(textColor)) {
				applyTextColor(view, textColor);
			}
		} catch (Exception e) {
			AppLog.error("ESSStyle", e);
		}

		try {
			String bgColor = typedArray.getString(0);
			if (!TextUtils.isEmpty(bgColor)) {
				view.setBackgroundColor(getColor(bgColor));
			}
		} catch (Exception e) {
			AppLog.error("ESSStyle", e);
		}

		try {
			String bgType = typedArray.getString(1);
			if (!TextUtils.isEmpty(bgType)) {
				applyBackground(view, bgType);
			}
		} catch (Exception e) {
			AppLog.error("ESSStyle", e);
		}

		try {
			String tint = typedArray.getString(7);
			if (!TextUtils.isEmpty(tint)) {
				applyTint(view, tint);
			}
		} catch (Exception e) {
			AppLog.error("ESSStyle", e);
		}

		try {
			String tabColors = typedArray.getString(4);
			if (!TextUtils.isEmpty(tabColors)) {
				applyTabColors(view, tabColors);
			}
		} catch (Exception e) {
			AppLog.error("ESSStyle", e);
		}

		try {
			// Needs a logged-in session, a TextView and attribute 2 equal to "Y" in any case;
			// SessionListener views are then told through onChanged.
			if (SessionState.getInstance().isLoggedIn() && view instanceof TextView) {
				String highlighted = typedArray.getString(2);
				if ("Y".equalsIgnoreCase(highlighted)) {
					highlightMatches((TextView)view);
					if (view instanceof SessionListener) {
						((SessionListener)view).onChanged();
					}
				}
			}
		} catch (Exception e) {
			AppLog.error("ESSStyle", e);
		}
		// Reached unless something throws outside the inner try blocks; a failure in
		// obtainStyledAttributes goes straight to the outer catch.
		typedArray.recycle();
	} catch (Exception e) {
		AppLog.error("ESSStyle", e);
	}
}

private void applyTextColor(View target, String color) {
	if (target instanceof TextView) {
		((TextView) target).setTextColor(getColor(color));
	}
}

private void applyTint(View target, String color) {
	if (target instanceof ImageView) {
		((ImageView) target).setColorFilter(getColor(color), PorterDuff.Mode.SRC_IN);
	} else if (target instanceof ColorableView) {
		((ColorableView) target).setColor(getColor(color));
		// 0xFF336699 gets alpha round(255 * 0.5) = 128, giving a 0x80336699 background.
		target.setBackgroundColor(withAlpha(getColor(color), 0.5f));
	}
}

/**
 * Unselected tab text always uses the gray_text key.
 */
private void applyTabColors(View target, String color) {
	if (target instanceof TabLayout) {
		((TabLayout) target).setSelectedTabIndicatorColor(getColor(color));
		((TabLayout) target).setTabTextColors(getColor("gray_text"), getColor(color));
	}
}

private void applyBackground(View target, String type) {
	// The empty check also guards the switch, which throws on null. Matching is case-sensitive;
	// "positive" leaves the background unchanged.
	if (!TextUtils.isEmpty(type)) {
		switch (type) {
		case "POSITIVE":
		case "+":
			target.setBackground(createButtonDrawable(getInstance().getColor("POSITIVE_ACTION_COLOR")));
			break;
		case "NEGATIVE":
		case "-":
			target.setBackground(createButtonDrawable(getInstance().getColor("NEGATIVE_ACTION_COLOR")));
			break;
		}
	}
}

private StateListDrawable createButtonDrawable(int backgroundColor) {
	StateListDrawable listDrawable = new StateListDrawable();
	GradientDrawable pressedDrawable = new GradientDrawable();
	pressedDrawable.setColor(backgroundColor);
	pressedDrawable.setCornerRadius(5f);

	GradientDrawable basicDrawable = new GradientDrawable();
	basicDrawable.setColor(withAlpha(backgroundColor, 0.6f));
	basicDrawable.setCornerRadius(5f);

	// The first matching state set wins and the empty set matches every state, so pressed must be
	// added first; pressed shows 60% alpha (255 becomes 153), other states the color as given,
	// with 5-pixel corners.
	listDrawable.addState(new int[]{android.R.attr.state_pressed}, basicDrawable);
	listDrawable.addState(new int[0], pressedDrawable);
	return listDrawable;
}

private int withAlpha(int color, float alphaFactor) {
	// Scales the existing alpha instead of replacing it: alpha 128 at 0.6 gives round(76.8) = 77;
	// RGB is kept.
	int alpha = Math.round(Color.alpha(color) * alphaFactor);
	int red = Color.red(color);
	int green = Color.green(color);
	int blue = Color.blue(color);

	return Color.argb(alpha, red, green, blue);
}
	
public void highlightMatches(TextView target) {
	// Parsing the same HTML twice gives identical text, so match offsets in the plain text line up
	// with spanText; after setText the view holds rendered text, not markup.
	if(SessionState.getInstance().isLoggedIn() && 
			!TextUtils.isEmpty(SessionState.getInstance().getSessionId())) {
		//HTML Data
		String valueHTML = target.getText().toString();
		// Plain text of the HTML
		String text = Html.fromHtml(valueHTML).toString();
		Spannable spanText = (Spannable) Html.fromHtml(valueHTML);
		
		// The session id is compiled as a regular expression as given; read-only sessions prepend
		// (?i) to ignore case.
		String pattern = SessionState.getInstance().isReadOnly() ? "(?i)" : "";
		pattern +=  SessionState.getInstance().getSessionId();
		
		Pattern SESSID_PATTERN = Pattern.compile(pattern);
		Matcher matcher = SESSID_PATTERN.matcher(text);
		
		while (matcher.find()) {
			// highlight text
			spanText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(target.getContext(), R.color.text_highlight)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(Color.BLACK), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		target.setText(spanText, TextView.BufferType.SPANNABLE);
	}
}

	
}
