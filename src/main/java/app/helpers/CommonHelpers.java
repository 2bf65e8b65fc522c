/*
 * Gathers unrelated static one-line helpers that callers use instead of repeating small sequences:
 * string and StringBuilder assembly, Bundle creation, integer and float arithmetic, logging, list
 * and map updates, and lookups into conference sessions. No state is shared between calls; every
 * method works only on its arguments or on singletons it reaches through static accessors. The
 * conference getters all start from ConfInstRegistry and differ only in which instance they
 * select (the default one or the one of a given type), so each call fetches the current object afresh
 * instead of caching it. The StringBuilder helpers mutate the builder the caller passes in.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Retrofit.ApiClient;
import us.google.protobuf.BinaryWriter;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sip.server.ISIPCallAPI;

import com.google.android.gms.common.internal.Preconditions;

import com.caverock.androidsvg.SVGParser;
import com.google.android.exoplayer2.ParserException;
import listlayout.DecoratedLayoutManager;
import listlayout.ListDecoration;
import recipe.Recipe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.WaitingDialog;

public class CommonHelpers {
    /**
     * Assigns spacing before calling build(), so whatever build() makes sees the new value, and
     * passes that result to layoutManager.setDecoration. The object returned is a new
     * ListDecoration.Builder carrying only type and density; the decoration passed in is not returned, so callers keep using their own
     * reference to it.
     */
    public static ListDecoration.Builder configure(ListDecoration.Builder decoration, int spacing, DecoratedLayoutManager layoutManager, int type, float density) {
        decoration.spacing = spacing;
        layoutManager.setDecoration(decoration.build());
        ListDecoration.Builder decoration2 = new ListDecoration.Builder();
        decoration2.type = type;
        decoration2.density = density;
        return decoration2;
    }

    /**
     * Writes the three offsets into the builder, overwriting any earlier values.
     */
    public static void setOffsets(ListDecoration.Builder decorationInfo, float bottomOffset, float topOffset, float rightOffset) {
        decorationInfo.bottomOffset = bottomOffset;
        decorationInfo.topOffset = topOffset;
        decorationInfo.rightOffset = rightOffset;
    }

    /**
     * Reads the flag from the default conference instance each time it is called, so the answer
     * tracks the current meeting.
     */
    public static boolean isViewOnly() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().isViewOnlyMeeting();
    }

    /**
     * String concatenation turns each int into its decimal text, e.g. ("a", 1, "b", 2, "c") gives
     * "a1b2c"; a null String argument appears as "null".
     */
    public static String concatWithInts(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Does not trim, so an EditText holding only spaces counts as non-empty; getTrimmedText
     * further down gives the trimmed text.
     */
    public static boolean isTextEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * Returns the builder's entire contents, not just the appended piece. An index above
     * str.length() throws StringIndexOutOfBoundsException before anything is appended.
     */
    public static String appendSubstring(String str, int index, StringBuilder sb) {
        sb.append(str.substring(index));
        return sb.toString();
    }

    /**
     * True for directories as well as files, and false when the path is missing or cannot be
     * checked.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Integer division truncates toward zero: a=2, b=3, c=20, d=4 gives (20 - 6) / 4 = 3, not 3.5.
     * A d of zero throws ArithmeticException.
     */
    public static int computeQuotient(int a, int b, int c, int d) {
        return (c - a * b) / d;
    }

    /**
     * Passes the flag straight through to the default conference instance.
     */
    public static int getUserCountWithoutOnHold(boolean b) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getClientWithoutOnHoldUserCount(b);
    }

    public static String concatWithLong(String a, long b) {
        return a + b;
    }

    /**
     * Each Bundle helper builds a fresh Bundle, so no caller's Bundle is changed.
     */
    public static Bundle bundleInt(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static String concatWithActivity(String a, Activity activity) {
        return a + activity;
    }

    public static Bundle bundleString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concatWithUri(String a, Uri uri) {
        return a + uri;
    }

    /**
     * If strKey equals intKey, the int put second replaces the string under that key.
     */
    public static Bundle bundleStringAndInt(String strKey, String strValue, String intKey, int intValue) {
        Bundle bundle = new Bundle();
        bundle.putString(strKey, strValue);
        bundle.putInt(intKey, intValue);
        return bundle;
    }

    public static String concatWithFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    /**
     * Equal keys leave only value2 in the Bundle.
     */
    public static Bundle bundleTwoStrings(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static String concatWithException(String a, Exception ex) {
        return a + ex;
    }

    /**
     * The inflater comes from the container's Context, but root decides parenting. With
     * attachToRoot true, LayoutInflater returns root rather than the new view, so callers wanting
     * the inflated view itself must pass false.
     */
    public static View inflateLayout(ViewGroup container, int layoutRes, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(layoutRes, root, attachToRoot);
        return view;
    }

    public static String concatTwoStrings(String a, String b) {
        return a + b;
    }

    /**
     * The holder is built only after Intrinsics.checkNotNullParameter(a, b) returns; if that call
     * throws, no holder is created. The holder is generic but returned as a raw type.
     */
    public static androidx.datastore.preferences.core.Preferences.Key createHolder(String a, String b, String c) {
        Intrinsics.checkNotNullParameter(a, b);
        return new androidx.datastore.preferences.core.Preferences.Key<>(c);
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static int getConfinstType() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getConfinstType();
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * The capacity only sizes the builder; the message is prefix followed by code, e.g. "err " and
     * 7 give "err 7", and is passed with throwable to e2.a.
     */
    public static ParserException createError(int length, String prefix, int code, Throwable throwable) {
        StringBuilder sb = new StringBuilder(length);
        sb.append(prefix);
        sb.append(code);
        String message = sb.toString();
        return ParserException.createForMalformedContainer(message, throwable);
    }

    public static String concatFiveStrings(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String concatWithType(String a, java.lang.reflect.Type type) {
        return a + type;
    }

    /**
     * Index-based getters such as this one ask for the instance of type index, while the others
     * use the default instance.
     */
    public static AudioSessionMgr getAudioSessionMgr(int index) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getConfInst(index).getAudioObj();
    }

    /**
     * Multiplies before dividing, so a=7, b=3, c=2, d=1 gives 21 / 2 + 1 = 11. The product can
     * overflow int, and c of zero throws ArithmeticException.
     */
    public static int scaleAndShift(int a, int b, int c, int d) {
        return ((a * b) / c) + d;
    }

    public static CmmConfAppMgr getConfAppMgr() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getConfAppMgr();
    }

    public static String concatWithZMActivity(String a, us.zoom.androidlib.app.ZMActivity activity) {
        return a + activity;
    }

    public static CmmUser getMyself() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getMyself();
    }

    public static String concatWithBoolean(String a, boolean b) {
        return a + b;
    }

    public static CmmUser getMyselfByIndex(int index) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getConfInst(index).getMyself();
    }

    /**
     * The StringBuilder appenders below all change the caller's builder and return its full
     * contents as a String.
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static CmmUser getUserByIdAt(int index, long id) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getConfInst(index).getUserById(id);
    }

    public static String appendIntAndString(StringBuilder sb, int value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static CmmUser getUserByIdPrimary(long id) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getUserById(id);
    }

    public static String appendIntStringInt(StringBuilder sb, int a, String b, int c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static CmmUser getUserByIdSecondary(long id) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getUserById(id);
    }

    public static String appendLongAndChar(StringBuilder sb, long value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static CmmUserList getUserList() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getUserList();
    }

    public static String appendLongAndString(StringBuilder sb, long value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Overflow wraps silently to a negative value instead of throwing.
     */
    public static int sumOfFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static ShareSessionMgr getShareObj() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getShareObj();
    }

    public static String appendStringAndTwoChars(StringBuilder sb, String str, char c1, char c2) {
        sb.append(str);
        sb.append(c1);
        sb.append(c2);
        return sb.toString();
    }

    public static ShareSessionMgr getShareObjAt(int index) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getConfInst(index).getShareObj();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static VideoSessionMgr getVideoObj() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getVideoObj();
    }

    /**
     * Divides first, so the remainder is lost before scaling: a=7, b=2, c=4, d=0 gives 3 * 4 = 12,
     * where 7 * 4 / 2 would be 14.
     */
    public static int divideMultiplyAdd(int a, int b, int c, int d) {
        return (a / b) * c + d;
    }

    public static VideoSessionMgr getVideoObjAt(int index) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getConfInst(index).getVideoObj();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Float arithmetic: a=5, b=1, c=2, d=3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float mapLinear(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static ZoomQAComponent getQAComponent() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().getQAComponent();
    }

    public static String appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Inverse of mapLinear for the same b, c and d: 11 maps back to (11 - 3) / 2 + 1 = 5 only if
     * called as mapLinearInverse(11, 3, 2, 1). Dividing by c = 0 gives Infinity or NaN rather than
     * an exception.
     */
    public static float mapLinearInverse(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }

    /**
     * Returns whatever builder.event(a, b, c, d) returns, not necessarily the builder created here.
     */
    public static com.belrozo.videobox.monitorlog.MonitorLog.Builder createMonitorLogBuilder(int a, int b, int c, int d) {
        com.belrozo.videobox.monitorlog.MonitorLog.Builder builder = new com.belrozo.videobox.monitorlog.MonitorLog.Builder();
        return builder.event(a, b, c, d);
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean flag, char c) {
        sb.append(flag);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Java's String hash can be negative, and the sum and the product both wrap on overflow.
     */
    public static int hashTimes(String str, int a, int b) {
        return (str.hashCode() + a) * b;
    }

    /**
     * The message is logged before the SIP API is fetched, so it is written even if the later
     * lookup fails.
     */
    public static ISIPCallAPI logInfoAndGetSipApi(String tag, String message, Object[] args) {
        ZMLog.i(tag, message, args);
        return PTApp.getInstance().getSipCallAPI();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Cancelability is set before show() so it applies from the moment the dialog is added under
     * tag.
     */
    public static void showWaitingDialog(int resId, boolean cancelable, FragmentManager fragmentManager, String tag) {
        WaitingDialog dialog = WaitingDialog.newInstance(resId);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Logging happens first and always; the service lookup result is returned as a plain Object
     * for the caller to cast.
     */
    public static Object logErrorAndGetService(String tag, Exception exception, String message, Object[] args, Class<?> serviceClass) {
        ZMLog.e(tag, exception, message, args);
        return us.zoom.androidlib.services.ZmContextServices.getInstance().getService(serviceClass);
    }

    /**
     * Arrays.copyOf trims args to argsCount entries or pads with nulls, so a format with more
     * placeholders than argsCount prints "null" for the extras. The formatted text goes to
     * Intrinsics.checkNotNullExpressionValue with tag and is also returned.
     */
    public static String formatAndLog(Object[] args, int argsCount, String format, String tag) {
        String message = String.format(format, Arrays.copyOf(args, argsCount));
        Intrinsics.checkNotNullExpressionValue(message, tag);
        return message;
    }

    /**
     * Copies the dialog window's current attributes into lp, which the caller can then edit and
     * apply back.
     */
    public static void copyDialogAttributes(android.app.Dialog dialog, WindowManager.LayoutParams lp) {
        lp.copyFrom(dialog.getWindow().getAttributes());
    }

    /**
     * The index is added to the size, so only negative values land in range: size 5 and index -1
     * read element 4; any index of zero or more throws IndexOutOfBoundsException.
     */
    public static Object getAtSizePlus(List<?> listOfList, int index) {
        return listOfList.get(listOfList.size() + index);
    }

    public static StringBuilder newStringBuilderWithChar(char c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        return sb;
    }

    public static void setTextColorFromRes(Context context, int colorRes, TextView textView) {
        int color = context.getResources().getColor(colorRes);
        textView.setTextColor(color);
    }

    /**
     * Counts back from the end: size 5 and index 1 read element 4, the last one. Index 0 reads
     * position size and throws.
     */
    public static Object getAtSizeMinus(List<?> listOfList, int index) {
        return listOfList.get(listOfList.size() - index);
    }

    /**
     * Returns the builder itself so callers can keep appending.
     */
    public static StringBuilder newStringBuilderWithIntString(int num, String str) {
        return new StringBuilder().append(num).append(str);
    }

    /**
     * The length written is the bytes added since the earlier count: 120 written now and 100
     * before gives a varint of 20. The tag follows using the third and fourth arguments as field
     * number and wire type; the two writes must stay in this order.
     */
    public static void writeLengthPrefixAndTag(BinaryWriter writer, int totalBytesWritten, int totalBytesWritten2, int a) {
        int val = writer.getTotalBytesWritten() - totalBytesWritten;
        writer.writeVarint32(val);
        writer.writeTag(totalBytesWritten2, a);
    }

    public static int sumMinusTwo(int a, int b, int c, int d) {
        return a + b - c - d;
    }

    /**
     * Capacity is only an initial size hint; the builder grows past it if needed.
     */
    public static StringBuilder newStringBuilderWithCapacity(int capacity, String a, int b, String c, int d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb;
    }

    /**
     * Picks the client with or without the cache, then passes serviceClass to its create method and
     * returns the result untyped.
     */
    public static Object getApiService(boolean useCache, Class<?> serviceClass) {
        return ApiClient.getInstance().getClient(useCache).create(serviceClass);
    }

    public static StringBuilder newStringBuilderFourStrings(int capacity, String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb;
    }

    /**
     * Chains the duration and the value from MonitorLogClock.now() onto the builder and ends with
     * submit(); nothing is returned.
     */
    public static void submitMonitorLog(com.belrozo.videobox.monitorlog.MonitorLog.Builder builder, int durationSeconds) {
        builder.duration(durationSeconds, com.belrozo.videobox.monitorlog.MonitorLogClock.now()).build().submit();
    }

    /**
     * Appends only label and num, e.g. "count=" and 3 give "count=3".
     */
    public static String buildStringIntStringInt(int capacity, String label, int num) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(label);
        sb.append(num);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    /**
     * Stores the fully qualified class name, e.g. "java.lang.String", not the simple name.
     */
    public static void putClassNameAndValue(Class<?> cls, Bundle bundle, String keyClassName, String keyValue, String stringValue) {
        String clsName = cls.getName();
        bundle.putString(keyClassName, clsName);
        bundle.putString(keyValue, stringValue);
    }

    public static String buildStringFive(int capacity, String a, int b, String c, int d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * String.valueOf turns a null str into "null", so null with a=2 gives 4 + 2 = 6 instead of
     * throwing.
     */
    public static int lengthPlus(String str, int a) {
        return String.valueOf(str).length() + a;
    }

    /**
     * The trace line is the class's full name followed by str, and the builder keeps that text
     * after the call.
     */
    public static void addTraceWithClassName(Class<?> cls, StringBuilder sb, String str, com.esotericsoftware.kryo.KryoException kryoException) {
        sb.append(cls.getName());
        sb.append(str);
        kryoException.addTrace(sb.toString());
    }

    public static String buildStringWithLong(int capacity, String str, long value, String str2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(value);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newStringBuilderThree(String a, int b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * The exception is created here and handed to the dump utility; this method does not throw it
     * itself.
     */
    public static void throwRuntime(String message) {
        RuntimeException exception = new RuntimeException(message);
        us.zoom.androidlib.utils.ZmExceptionDumpUtils.throwRuntimeException(exception);
    }

    public static String buildStringThree(int capacity, String a, String b) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newStringBuilderFive(String a, int b, String c, int d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /**
     * A pair already stored under key is replaced.
     */
    public static void putPair(String a, String b, SparseArray map, int key) {
        Pair<String, String> pair = new Pair<>(a, b);
        map.put(key, pair);
    }

    public static String buildStringFour(int capacity, String a, String b, String c) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder newStringBuilderTwo(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    /**
     * Adds a and b to the int returned by recipe.count(); the sum can overflow.
     */
    public static int sumWithCount(Recipe recipe, int a, int b) {
        return recipe.count() + a + b;
    }

    public static String appendActivitySimpleName(Activity activity, StringBuilder sb) {
        sb.append(activity.getClass().getSimpleName());
        return sb.toString();
    }

    public static StringBuilder newStringBuilderThreeStrings(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * A new Bundle is sent each time, and the FragmentManager hands it to the listener registered
     * for fragmentKey.
     */
    public static void sendFragmentResult(String key, String value, FragmentManager fragmentManager, String fragmentKey) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragmentManager.setFragmentResult(fragmentKey, bundle);
    }

    /**
     * The resource text is looked up in the Context's current locale before being appended.
     */
    public static String appendContextString(Context context, int resId, StringBuilder sb) {
        String childFolderName = context.getString(resId);
        sb.append(childFolderName);
        return sb.toString();
    }

    public static StringBuilder newStringBuilderFiveStrings(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static void logDebug(String prefix, String content, String tag) {
        Log.d(tag, prefix + content);
    }

    /**
     * Intrinsics.checkNotNullParameter(context, name) runs before the preferences are opened. defaultValue comes back when
     * key is absent, and a non-string value stored under key makes getString throw
     * ClassCastException.
     */
    public static String getPreferenceString(Context context, String name, String prefsName, int mode, String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(context, name);
        SharedPreferences sp = context.getSharedPreferences(prefsName, mode);
        String value = sp.getString(key, defaultValue);
        return value;
    }

    /**
     * Stores randomInputList under key a, replacing any list already there, then starts a new list
     * of capacity c seeded with element; a negative c throws IllegalArgumentException.
     */
    public static ArrayList putAndCreateList(int a, HashMap createdList, ArrayList randomInputList, int c, String element) {
        createdList.put(a, randomInputList);
        ArrayList newList = new ArrayList<>(c);
        newList.add(element);
        return newList;
    }

    /**
     * Changes the caller's builder, then logs its whole content at error level.
     */
    public static void appendCharAndLogError(StringBuilder sb, char c, String str, String tag) {
        sb.append(c);
        sb.append(str);
        String message = sb.toString();
        Log.e(tag, message);
    }

    public static String getTrimmedText(android.widget.EditText editText) {
        String text = editText.getText().toString();
        return text.trim();
    }

    public static ArrayList singletonList(String element) {
        ArrayList set = new ArrayList();
        set.add(element);
        return set;
    }

    public static void appendIntStringIntString(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static int subtractThree(int a, int b, int c, int d) {
        return a - b - c - d;
    }

    /**
     * Unlike putAndCreateList, element goes into the old filteredList and the returned list starts
     * empty; listToPut replaces any entry under key.
     */
    public static ArrayList addAndPutList(ArrayList filteredList, String element, int key, HashMap outputMap, ArrayList listToPut, int c) {
        filteredList.add(element);
        outputMap.put(key, listToPut);
        ArrayList newList = new ArrayList(c);
        return newList;
    }

    public static void appendStringCharString(StringBuilder sb, String a, char c, String b) {
        sb.append(a);
        sb.append(c);
        sb.append(b);
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }

    /**
     * The text built from tag and value becomes the log message, while the message argument is
     * used as Log.w's tag.
     */
    public static void logWarning(int capacity, String tag, int value, String message) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(tag);
        sb.append(value);
        Log.w(message, sb.toString());
    }

    public static void appendStringLongString(StringBuilder sb, String str1, long val, String str2) {
        sb.append(str1);
        sb.append(val);
        sb.append(str2);
    }

    public static String appendClassName(Class<?> cls, StringBuilder sb, String str) {
        String name = cls.getName();
        sb.append(name);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Builds tag plus value, e.g. "n=" and 4 give "n=4", and passes it with flag to Preconditions.checkState.
     */
    public static void logWithFlag(int capacity, String tag, int value, boolean flag) {
        String toLog = new StringBuilder(capacity).append(tag).append(value).toString();
        Preconditions.checkState(flag, toLog);
    }

    public static void appendFourStringsNoReturn(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * The simple name appears twice around str1, so ArrayList with "<" and ">" gives
     * "ArrayList<ArrayList>". Anonymous classes have an empty simple name.
     */
    public static String appendSimpleNameTwice(Class<?> cls, StringBuilder sb, String str1, String str2) {
        String name = cls.getSimpleName();
        sb.append(name);
        sb.append(str1);
        name = cls.getSimpleName();
        sb.append(name);
        sb.append(str2);
        String result = sb.toString();
        return result;
    }

    public static void appendAndLogWarning(StringBuilder sb, String s1, String s2, String s3, String tag) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        String message = sb.toString();
        Log.w(tag, message);
    }

    /**
     * Produces a random 36-character UUID string, passes it to Intrinsics.checkNotNullExpressionValue
     * with tag and returns it.
     */
    public static String generateUuid(String tag) {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        Intrinsics.checkNotNullExpressionValue(str, tag);
        return str;
    }

    /**
     * Duplicates collapse, so the set grows by between zero and four entries.
     */
    public static void addAllToSet(HashSet set, String s1, String s2, String s3, String s4) {
        set.add(s1);
        set.add(s2);
        set.add(s3);
        set.add(s4);
    }

    public static String concatFloat(String a, float b) {
        return a + b;
    }

    /**
     * Same order as writeLengthPrefixAndTag: the varint holds the bytes written since prevVal,
     * then the tag is written with tag and wireType.
     */
    public static void writeLengthPrefixAndTagLegacy(us.google.protobuf.BinaryWriter binaryWriter, int prevVal, int tag, int wireType) {
        int val = binaryWriter.getTotalBytesWritten();
        val = val - prevVal;
        binaryWriter.writeVarint32(val);
        binaryWriter.writeTag(tag, wireType);
    }

    public static String concatWithInt(String a, int b) {
        return a + b;
    }

    /**
     * Uses the attribute's local name at index, not its value, and returns the ordinal of the
     * constant that fromString maps it to.
     */
    public static int parseEnumOrdinal(Attributes attributes, int index) {
        String ename = attributes.getLocalName(index);
        SVGParser.SVGAttr enumVal = SVGParser.SVGAttr.fromString(ename);
        return enumVal.ordinal();
    }

    public static String concatIntStringInt(String a, int b, String c) {
        return a + b + c;
    }

    /**
     * Queried from the default instance on every call, so the answer tracks the live connection
     * state.
     */
    public static boolean isConfConnected() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstRegistry.getInstance().getDefaultConfInst().isConfConnected();
    }

    public static String concatIntStringIntAgain(String a, int b, String c, int d) {
        return a + b + c + d;
    }

}
