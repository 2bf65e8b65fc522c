/*
 * Holds a flat table of named int constants with no behaviour: every field is public, static and
 * final, so any class reads them directly by name, and no instance, shared state or call order is
 * involved. All but one are compile-time constants fixed by literal initializers; loading_bar
 * alone is a blank final that receives its value when the class initializes. Every value is
 * positive and distinct, and the values rise strictly in declaration order, loading_bar's
 * included.
 */
package view.ids;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies an
 * implicit public no-argument one, although nothing here needs an instance.
 */
public final class ViewIds {
    /**
     * Each initializer is a literal, so these fields are constant variables. javac copies the
     * value, for example 2131361795 for Accordion, into every class that names the field. A
     * changed number here therefore reaches those classes only after they are recompiled. These
     * fields may also serve as case labels in a switch.
     */
    public static final int Accordion = 2131361795;
    public static final int Background2Foreground = 2131361801;
    public static final int CubeIn = 2131361808;
    public static final int Default = 2131361811;
    public static final int DepthPage = 2131361812;
    public static final int Fade = 2131361819;
    public static final int FlipHorizontal = 2131361822;
    public static final int FlipPage = 2131361823;
    public static final int Foreground2Background = 2131361824;
    public static final int RotateDown = 2131361876;
    public static final int RotateUp = 2131361877;
    public static final int Stack = 2131361896;
    public static final int Tablet = 2131361903;
    public static final int ZoomIn = 2131361928;
    public static final int ZoomOut = 2131361929;
    public static final int ZoomOutSlide = 2131361930;
    /**
     * Because the values rise strictly, no two fields share a number, so a switch with several of
     * them as labels has no duplicate cases. The largest value, 2131367890 for wrap_content, still
     * lies below Integer.MAX_VALUE (2147483647), so none of the literals wraps negative.
     */
    public static final int action0 = 2131361968;
    public static final int action_bar = 2131361984;
    public static final int action_bar_activity_content = 2131361985;
    public static final int action_bar_container = 2131361986;
    public static final int action_bar_root = 2131361987;
    public static final int action_bar_spinner = 2131361988;
    public static final int action_bar_subtitle = 2131361989;
    public static final int action_bar_title = 2131361990;
    public static final int action_container = 2131361991;
    public static final int action_context_bar = 2131361992;
    public static final int action_divider = 2131361993;
    public static final int action_image = 2131361994;
    public static final int action_menu_divider = 2131361995;
    public static final int action_menu_presenter = 2131361996;
    public static final int action_mode_bar = 2131361997;
    public static final int action_mode_bar_stub = 2131361998;
    public static final int action_mode_close_button = 2131361999;
    public static final int action_text = 2131362002;
    public static final int actions = 2131362003;
    public static final int activity_chooser_view_content = 2131362011;
    public static final int add = 2131362012;
    public static final int alertTitle = 2131362068;
    public static final int always = 2131362080;
    public static final int beginning = 2131362211;
    public static final int bottom = 2131362252;
    public static final int buttonPanel = 2131362681;
    public static final int cancel_action = 2131362732;
    public static final int checkbox = 2131362808;
    public static final int chronometer = 2131362935;
    public static final int collapseActionView = 2131363008;
    public static final int contentPanel = 2131363082;
    public static final int custom = 2131363161;
    public static final int customPanel = 2131363162;
    public static final int decor_content_parent = 2131363190;
    public static final int default_activity_button = 2131363191;
    public static final int default_bottom_left_indicator = 2131363192;
    public static final int default_bottom_right_indicator = 2131363193;
    public static final int default_center_bottom_indicator = 2131363194;
    public static final int default_center_top_indicator = 2131363195;
    public static final int default_center_top_left_indicator = 2131363196;
    public static final int default_center_top_right_indicator = 2131363197;
    public static final int description = 2131363208;
    public static final int description_layout = 2131363211;
    public static final int disableHome = 2131363237;
    public static final int edit_query = 2131363372;
    public static final int end = 2131363465;
    public static final int end_padder = 2131363474;
    public static final int expand_activities_button = 2131363600;
    public static final int expanded_menu = 2131363607;
    public static final int glide_indicator_wrapper = 2131363741;
    public static final int glide_slider_image = 2131363742;
    public static final int glide_slider_viewpager = 2131363743;
    public static final int home = 2131363820;
    public static final int homeAsUp = 2131363821;
    public static final int icon = 2131363858;
    public static final int icon_group = 2131363862;
    public static final int ifRoom = 2131363917;
    public static final int image = 2131363923;
    public static final int info = 2131364169;
    public static final int invisible = 2131364192;
    public static final int line1 = 2131364460;
    public static final int line3 = 2131364464;
    public static final int listMode = 2131364540;
    public static final int list_item = 2131364548;
    /**
     * This field has no initializer, so it is a blank final and not a constant variable. Its value
     * is not copied into callers: each caller reads it from this class at run time. The first such
     * read triggers class initialization. Unlike its neighbours, it cannot appear as a switch case
     * label.
     */
    public static final int loading_bar;
    public static final int media_actions = 2131364789;
    public static final int middle = 2131364831;
    public static final int multiply = 2131364895;
    public static final int never = 2131364931;
    public static final int none = 2131364952;
    public static final int normal = 2131364953;
    public static final int notification_background = 2131364958;
    public static final int notification_main_column = 2131364963;
    public static final int notification_main_column_container = 2131364964;
    public static final int oval = 2131365204;
    public static final int parentPanel = 2131365614;
    public static final int progress_circular = 2131365828;
    public static final int progress_horizontal = 2131365829;
    public static final int radio = 2131365850;
    public static final int rect = 2131365898;
    public static final int right_icon = 2131365953;
    public static final int right_side = 2131365954;
    public static final int screen = 2131366041;
    public static final int scrollIndicatorDown = 2131366045;
    public static final int scrollIndicatorUp = 2131366046;
    public static final int scrollView = 2131366049;
    public static final int search_badge = 2131366068;
    public static final int search_bar = 2131366069;
    public static final int search_button = 2131366070;
    public static final int search_close_btn = 2131366071;
    public static final int search_edit_frame = 2131366074;
    public static final int search_go_btn = 2131366075;
    public static final int search_mag_icon = 2131366077;
    public static final int search_plate = 2131366078;
    public static final int search_src_text = 2131366079;
    public static final int search_voice_btn = 2131366080;
    public static final int select_dialog_listview = 2131366104;
    public static final int shortcut = 2131366180;
    public static final int showCustom = 2131366182;
    public static final int showHome = 2131366185;
    public static final int showTitle = 2131366195;
    public static final int spacer = 2131366274;
    public static final int split_action_bar = 2131366297;
    public static final int src_atop = 2131366303;
    public static final int src_in = 2131366304;
    public static final int src_over = 2131366305;
    public static final int status_bar_latest_event_content = 2131366336;
    public static final int submenuarrow = 2131366357;
    public static final int submit_area = 2131366361;
    public static final int tabMode = 2131366395;
    public static final int text = 2131366468;
    public static final int text2 = 2131366469;
    public static final int textSpacerNoButtons = 2131366486;
    public static final int textSpacerNoTitle = 2131366487;
    public static final int time = 2131366591;
    public static final int title = 2131366609;
    public static final int titleDividerNoCustom = 2131366612;
    public static final int title_template = 2131366624;
    public static final int top = 2131366646;
    public static final int topPanel = 2131366650;
    /**
     * The step from topPanel (2131366650) to up (2131367681) is 1031, the widest gap between
     * neighbours in the table. Nothing in this class depends on the size of gaps, only on order
     * and distinctness.
     */
    public static final int up = 2131367681;
    public static final int useLogo = 2131367694;
    public static final int visible = 2131367830;
    public static final int withText = 2131367883;
    /**
     * wrap_content holds the largest value. A field appended after it keeps the ascending order
     * only if its literal exceeds 2131367890.
     */
    public static final int wrap_content = 2131367890;

    static {
        // Java requires a blank static final to be assigned exactly once before the static
        // initializer completes. Removing this assignment, or adding a second one, is a compile
        // error. The value 2131364723 falls between list_item (2131364548) and media_actions
        // (2131364789), so the ascending order holds across the whole class.
        loading_bar = 2131364723;
    }
}
