/*
 * The app's small outlined helpers, called from the adapters in place of the few lines each stands
 * for: inflating an item layout, a text colour from a resource, an ApiClient service, and the
 * StringBuilder steps of the adapters' labels.
 */
package g.c.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.EdugorillaTest1.Retrofit.ApiClient;

public class a {

    public static View I(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static void f(Context context, int color, TextView textView) {
        textView.setTextColor(context.getResources().getColor(color));
    }

    public static Object h0(boolean useCache, Class<?> service) {
        return ApiClient.getInstance().getClient(useCache).create(service);
    }

    public static StringBuilder i1(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder m1(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends the string resource to the builder and returns the whole text. */
    public static String o0(Context context, int string, StringBuilder builder) {
        return builder.append(context.getString(string)).toString();
    }
}
