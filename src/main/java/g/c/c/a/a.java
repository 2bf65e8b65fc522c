/*
 * The app's outlined helpers: short sequences the app's code shares (the readable forms of the
 * same helpers are in app/helpers/CommonHelpers.java).
 */
package g.c.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.EdugorillaTest1.Retrofit.ApiClient;

public class a {

    public static void f(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static View I(ViewGroup container, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(container.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static Object h0(boolean useCache, Class<?> service) {
        return ApiClient.getInstance().getClient(useCache).create(service);
    }

    public static StringBuilder i1(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder m1(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String o0(Context context, int stringRes, StringBuilder sb) {
        return sb.append(context.getString(stringRes)).toString();
    }
}
