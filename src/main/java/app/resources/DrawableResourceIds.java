/*
 * Maps drawable names to fixed int resource ids, so other code can refer to a drawable by a name
 * instead of repeating its number. The class is final and has only static fields, so nothing is
 * ever instantiated and all state lives in the class itself. Most ids are static final ints set
 * from literals, which makes them compile-time constants that the compiler copies into every class
 * that reads them. The last two fields get their values from the static initializer instead.
 */
package app.resources;

public final class DrawableResourceIds {

    /**
     * Ids rise in declaration order but with gaps. For example, abc_btn_check_material is
     * 2131230834 and the next field, abc_btn_check_to_on_mtrl_000, is 2131230836. So an id can
     * never be worked out from its neighbour by adding one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;
    public static final int abc_action_bar_item_background_material = 2131230832;
    public static final int abc_btn_borderless_material = 2131230833;
    public static final int abc_btn_check_material = 2131230834;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230836;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230837;
    public static final int abc_btn_colored_material = 2131230838;
    public static final int abc_btn_default_mtrl_shape = 2131230839;
    public static final int abc_btn_radio_material = 2131230840;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230842;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230843;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230844;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230845;
    public static final int abc_cab_background_internal_bg = 2131230846;
    public static final int abc_cab_background_top_material = 2131230847;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230848;
    public static final int abc_control_background_material = 2131230849;
    public static final int abc_dialog_material_background = 2131230850;
    public static final int abc_edit_text_material = 2131230851;
    public static final int abc_ic_ab_back_material = 2131230852;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230853;
    public static final int abc_ic_clear_material = 2131230854;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230855;
    public static final int abc_ic_go_search_api_material = 2131230856;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230857;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230858;
    public static final int abc_ic_menu_overflow_material = 2131230859;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230860;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230861;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230862;
    public static final int abc_ic_search_api_material = 2131230863;
    public static final int abc_ic_voice_search_api_material = 2131230864;
    public static final int abc_item_background_holo_dark = 2131230865;
    public static final int abc_item_background_holo_light = 2131230866;
    public static final int abc_list_divider_mtrl_alpha = 2131230868;
    public static final int abc_list_focused_holo = 2131230869;
    public static final int abc_list_longpressed_holo = 2131230870;
    public static final int abc_list_pressed_holo_dark = 2131230871;
    public static final int abc_list_pressed_holo_light = 2131230872;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230873;
    public static final int abc_list_selector_background_transition_holo_light = 2131230874;
    public static final int abc_list_selector_disabled_holo_dark = 2131230875;
    public static final int abc_list_selector_disabled_holo_light = 2131230876;
    public static final int abc_list_selector_holo_dark = 2131230877;
    public static final int abc_list_selector_holo_light = 2131230878;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230879;
    public static final int abc_popup_background_mtrl_mult = 2131230880;
    public static final int abc_ratingbar_indicator_material = 2131230881;
    public static final int abc_ratingbar_material = 2131230882;
    public static final int abc_ratingbar_small_material = 2131230883;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230884;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230885;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230886;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230887;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230888;
    public static final int abc_seekbar_thumb_material = 2131230889;
    public static final int abc_seekbar_tick_mark_material = 2131230890;
    public static final int abc_seekbar_track_material = 2131230891;
    public static final int abc_spinner_mtrl_am_alpha = 2131230892;
    public static final int abc_spinner_textfield_background_material = 2131230893;
    /**
     * Another gap: abc_spinner_textfield_background_material is 2131230893 and this field is
     * 2131230896. Likewise, the next jump goes from 2131230900 to 2131230904. Keep each value as
     * it is rather than renumbering to close a gap.
     */
    public static final int abc_switch_thumb_material = 2131230896;
    public static final int abc_switch_track_mtrl_alpha = 2131230897;
    public static final int abc_tab_indicator_material = 2131230898;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230899;
    public static final int abc_text_cursor_material = 2131230900;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230904;
    public static final int abc_textfield_default_mtrl_alpha = 2131230905;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230906;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230907;
    public static final int abc_textfield_search_material = 2131230908;
    public static final int abc_vector_test = 2131230909;
    /**
     * This id stands apart from the abc_ block, which ends at 2131230909, and from the
     * notification block. Every value in this class is distinct, and it must stay that way, since
     * two names holding the same int could not be told apart by anything that compares ids.
     */
    public static final int custom_progress_primary = 2131231091;
    /**
     * The notification_ and notify_ ids run with no gaps from 2131232175 through 2131232186, one
     * per field in declaration order, twelve fields in all.
     */
    public static final int notification_action_background = 2131232175;
    public static final int notification_bg = 2131232176;
    public static final int notification_bg_low = 2131232177;
    public static final int notification_bg_low_normal = 2131232178;
    public static final int notification_bg_low_pressed = 2131232179;
    public static final int notification_bg_normal = 2131232180;
    public static final int notification_bg_normal_pressed = 2131232181;
    public static final int notification_icon_background = 2131232182;
    public static final int notification_template_icon_bg = 2131232183;
    public static final int notification_template_icon_low_bg = 2131232184;
    public static final int notification_tile_bg = 2131232185;
    public static final int notify_panel_notification_icon_bg = 2131232186;
    /**
     * These two are blank finals with no initializer. Java requires each to be assigned exactly
     * once before class initialization finishes, and the static block below does that. A read of
     * either compiles to a field access on this class rather than an inlined number.
     */
    public static final int progress_bar_horizontal;
    public static final int rounded_progress_bar_horizontal;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Since these are not constant expressions, they cannot serve as switch case labels or
        // annotation element values, while the literal-initialized fields above can. Changing one
        // of those inlined literals needs every caller recompiled; changing these does not.
        progress_bar_horizontal = 2131232210;
        rounded_progress_bar_horizontal = 2131232272;
    }
}
