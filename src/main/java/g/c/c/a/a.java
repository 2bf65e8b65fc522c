/*
 * The app's outlined helpers: short sequences that the adapters call through this one static class
 * (inflating a row, colouring a text from a colour resource, making an API service, building text).
 * Their readable twins stand in app/helpers/CommonHelpers.java (inflateLayout, setTextColorFromRes,
 * getApiService, newStringBuilder), beside the meeting SDK's helpers.
 */
package g.c.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.EdugorillaTest1.Retrofit.ApiClient;

public class a {

    /** Inflates layoutRes with the container's inflater; attachToRoot true returns root. */
    public static View I(ViewGroup container, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(container.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static void f(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** The service of the given interface on the app's server client (with or without the cache). */
    public static Object h0(boolean useCache, Class<?> serviceClass) {
        return ApiClient.getInstance().getClient(useCache).create(serviceClass);
    }

    public static StringBuilder i1(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder m1(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** Appends the string resource to sb and returns the text. */
    public static String o0(Context context, int stringRes, StringBuilder sb) {
        return sb.append(context.getString(stringRes)).toString();
    }
}
