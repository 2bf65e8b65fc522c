/*
 * The app's outlined helpers: short sequences the app's code shares. Those that
 * app/helpers/CommonHelpers.java holds in readable form are its; the two string steps are here alone.
 */
package g.c.c.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.helpers.CommonHelpers;

public class a {

    public static void f(Context context, int colorRes, TextView textView) {
        CommonHelpers.setTextColorFromRes(context, colorRes, textView);
    }

    public static View I(ViewGroup container, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return CommonHelpers.inflateLayout(container, layoutRes, root, attachToRoot);
    }

    public static Object h0(boolean useCache, Class<?> service) {
        return CommonHelpers.getApiService(useCache, service);
    }

    public static StringBuilder i1(String str) {
        return CommonHelpers.newStringBuilder(str);
    }

    public static StringBuilder m1(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String o0(Context context, int stringRes, StringBuilder sb) {
        return sb.append(context.getString(stringRes)).toString();
    }
}
