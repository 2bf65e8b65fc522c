/*
 * Gives fixed int identifiers to named drawable entries, as public static final fields of a final
 * class that has no methods and no mutable state. Every field is set from an int literal, so each
 * is a compile-time constant. The Java compiler copies the number into every class that reads it,
 * and such a class keeps the old number until it is recompiled against a changed value. The same
 * property lets the fields serve as switch case labels. Values strictly rise in declaration order,
 * so no two names share a number and a number found at run time maps back to at most one field.
 */
package app.drawables;

/**
 * Identifiers for the drawable package
 */
public final class DrawableIds {

    /**
     * This field opens a run of 79 abc_ constants with no gaps, from 2131230831 here to 2131230909
     * at abc_vector_test. Inside this run each value is exactly one more than the field above it.
     * For example, abc_btn_check_material is 2131230831 + 3 = 2131230834. That offset only holds
     * within this run, so code should still name the field rather than add to a base value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;
    public static final int abc_action_bar_item_background_material = 2131230832;
    public static final int abc_btn_borderless_material = 2131230833;
    public static final int abc_btn_check_material = 2131230834;
    /**
     * This _anim field and abc_btn_check_material just above are separate constants, 2131230835
     * and 2131230834. Code that picks one of them gets a different number from code that picks the
     * other.
     */
    public static final int abc_btn_check_material_anim = 2131230835;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230836;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230837;
    public static final int abc_btn_colored_material = 2131230838;
    public static final int abc_btn_default_mtrl_shape = 2131230839;
    public static final int abc_btn_radio_material = 2131230840;
    public static final int abc_btn_radio_material_anim = 2131230841;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230842;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230843;
    /**
     * The two abc_btn_switch_to_on_ fields hold adjacent values, 2131230844 and 2131230845, as the
     * run requires. Their name suffixes do not take part in the numbering.
     */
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
    /**
     * The _dark and _light variants here and in the abc_list_ fields below always get separate
     * values. A variant is chosen by naming its field, and no bit or offset marks dark versus
     * light.
     */
    public static final int abc_item_background_holo_dark = 2131230865;
    public static final int abc_item_background_holo_light = 2131230866;
    public static final int abc_list_divider_material = 2131230867;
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
    /**
     * The _mult suffix on this field and on abc_popup_background_mtrl_mult changes nothing in how
     * values are given. Both stay inside the no-gap run, at 2131230879 and 2131230880.
     */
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
    public static final int abc_star_black_48dp = 2131230894;
    public static final int abc_star_half_black_48dp = 2131230895;
    public static final int abc_switch_thumb_material = 2131230896;
    public static final int abc_switch_track_mtrl_alpha = 2131230897;
    public static final int abc_tab_indicator_material = 2131230898;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230899;
    public static final int abc_text_cursor_material = 2131230900;
    public static final int abc_text_select_handle_left_mtrl = 2131230901;
    public static final int abc_text_select_handle_middle_mtrl = 2131230902;
    public static final int abc_text_select_handle_right_mtrl = 2131230903;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230904;
    public static final int abc_textfield_default_mtrl_alpha = 2131230905;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230906;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230907;
    public static final int abc_textfield_search_material = 2131230908;
    /**
     * This is the last value of the no-gap abc_ run. The next field jumps by 64, to 2131230973, so
     * the run's length cannot be used to find the next group.
     */
    public static final int abc_vector_test = 2131230909;
    /**
     * The btn_ group starts at 2131230973 and is not contiguous. The four btn_checkbox_ fields
     * take 2131230973 to 2131230976, and then btn_radio_off_mtrl skips three numbers to
     * 2131230979. A loop over a numeric range would therefore hit values that no field in this
     * class holds.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230973;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230974;
    public static final int btn_checkbox_unchecked_mtrl = 2131230975;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230976;
    /**
     * The btn_radio_ fields form a block of four, 2131230979 to 2131230982. The checked/unchecked
     * and off/on animation fields each have their own value, separate from the static state they
     * sit beside.
     */
    public static final int btn_radio_off_mtrl = 2131230979;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230980;
    public static final int btn_radio_on_mtrl = 2131230981;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230982;
    /**
     * ccp_ic_arrow_drop_down is the only ccp_ field here. Its value, 2131231012, sits 30 above the
     * last btn_ value.
     */
    public static final int ccp_ic_arrow_drop_down = 2131231012;
    /**
     * The two fastscroll__ fields use a double underscore as written. The name must match exactly,
     * because references resolve by field name at compile time. The values are adjacent,
     * 2131231200 and 2131231201.
     */
    public static final int fastscroll__default_bubble = 2131231200;
    public static final int fastscroll__default_handle = 2131231201;
    /**
     * The flag_ block runs from 2131231207 here to 2131231654 at flag_zimbabwe, with uneven gaps.
     * For example, flag_afghanistan to flag_aland is +4, but flag_aland to flag_albania is +1. A
     * value for a given flag cannot be worked out from a neighbour and must be read from its own
     * field.
     */
    public static final int flag_afghanistan = 2131231207;
    public static final int flag_aland = 2131231211;
    public static final int flag_albania = 2131231212;
    public static final int flag_algeria = 2131231213;
    public static final int flag_american_samoa = 2131231215;
    public static final int flag_andorra = 2131231217;
    public static final int flag_angola = 2131231218;
    public static final int flag_anguilla = 2131231219;
    /**
     * Gaps in the flag_ block can be larger than one. flag_antarctica is 2131231220, and
     * flag_argentina is 2131231224, three fields on. Between them, flag_antigua_and_barbuda takes
     * 2131231221.
     */
    public static final int flag_antarctica = 2131231220;
    public static final int flag_antigua_and_barbuda = 2131231221;
    public static final int flag_argentina = 2131231224;
    public static final int flag_armenia = 2131231225;
    public static final int flag_aruba = 2131231226;
    public static final int flag_australia = 2131231229;
    public static final int flag_austria = 2131231230;
    public static final int flag_azerbaijan = 2131231233;
    public static final int flag_bahamas = 2131231235;
    public static final int flag_bahrain = 2131231236;
    public static final int flag_bangladesh = 2131231237;
    public static final int flag_barbados = 2131231238;
    public static final int flag_belarus = 2131231241;
    public static final int flag_belgium = 2131231242;
    public static final int flag_belize = 2131231243;
    public static final int flag_benin = 2131231244;
    public static final int flag_bermuda = 2131231245;
    public static final int flag_bhutan = 2131231249;
    public static final int flag_bolivia = 2131231255;
    public static final int flag_bosnia = 2131231256;
    public static final int flag_botswana = 2131231257;
    public static final int flag_brazil = 2131231259;
    public static final int flag_british_indian_ocean_territory = 2131231260;
    public static final int flag_british_virgin_islands = 2131231261;
    public static final int flag_brunei = 2131231262;
    public static final int flag_bulgaria = 2131231265;
    public static final int flag_burkina_faso = 2131231266;
    public static final int flag_burundi = 2131231267;
    public static final int flag_cambodia = 2131231272;
    public static final int flag_cameroon = 2131231273;
    public static final int flag_canada = 2131231274;
    public static final int flag_cape_verde = 2131231275;
    public static final int flag_cayman_islands = 2131231276;
    public static final int flag_central_african_republic = 2131231278;
    public static final int flag_chad = 2131231281;
    public static final int flag_chile = 2131231282;
    public static final int flag_china = 2131231283;
    public static final int flag_christmas_island = 2131231284;
    /**
     * flag_cocos is 2131231291, seven above flag_christmas_island at 2131231284. This is one of
     * the larger gaps inside the flag_ block.
     */
    public static final int flag_cocos = 2131231291;
    public static final int flag_colombia = 2131231292;
    public static final int flag_comoros = 2131231293;
    public static final int flag_cook_islands = 2131231294;
    public static final int flag_costa_rica = 2131231295;
    public static final int flag_cote_divoire = 2131231296;
    public static final int flag_croatia = 2131231298;
    public static final int flag_cuba = 2131231299;
    public static final int flag_curacao = 2131231300;
    public static final int flag_cyprus = 2131231303;
    public static final int flag_czech_republic = 2131231305;
    public static final int flag_democratic_republic_of_the_congo = 2131231307;
    public static final int flag_denmark = 2131231308;
    public static final int flag_djibouti = 2131231310;
    public static final int flag_dominica = 2131231314;
    public static final int flag_dominican_republic = 2131231315;
    public static final int flag_ecuador = 2131231318;
    public static final int flag_egypt = 2131231321;
    public static final int flag_el_salvador = 2131231322;
    public static final int flag_equatorial_guinea = 2131231323;
    public static final int flag_eritrea = 2131231325;
    public static final int flag_estonia = 2131231327;
    public static final int flag_ethiopia = 2131231329;
    public static final int flag_falkland_islands = 2131231331;
    public static final int flag_faroe_islands = 2131231332;
    public static final int flag_fiji = 2131231334;
    public static final int flag_finland = 2131231335;
    public static final int flag_france = 2131231341;
    public static final int flag_french_polynesia = 2131231342;
    public static final int flag_gabon = 2131231344;
    public static final int flag_gambia = 2131231345;
    public static final int flag_georgia = 2131231349;
    public static final int flag_germany = 2131231350;
    public static final int flag_ghana = 2131231352;
    public static final int flag_gibraltar = 2131231354;
    public static final int flag_greece = 2131231361;
    public static final int flag_greenland = 2131231362;
    public static final int flag_grenada = 2131231363;
    public static final int flag_guadeloupe = 2131231365;
    public static final int flag_guam = 2131231366;
    public static final int flag_guatemala = 2131231367;
    public static final int flag_guernsey = 2131231368;
    public static final int flag_guinea = 2131231369;
    public static final int flag_guinea_bissau = 2131231370;
    public static final int flag_guyana = 2131231371;
    public static final int flag_guyane = 2131231372;
    public static final int flag_haiti = 2131231375;
    public static final int flag_honduras = 2131231378;
    public static final int flag_hong_kong = 2131231379;
    public static final int flag_hungary = 2131231382;
    public static final int flag_iceland = 2131231383;
    public static final int flag_india = 2131231388;
    public static final int flag_indonesia = 2131231389;
    public static final int flag_iran = 2131231390;
    public static final int flag_iraq = 2131231391;
    /**
     * flag_iraq and flag_iraq_new are two separate constants, 2131231391 and 2131231392. Switching
     * a caller from one to the other changes the number it compiles in.
     */
    public static final int flag_iraq_new = 2131231392;
    public static final int flag_ireland = 2131231393;
    /**
     * The field names are spelled exactly as declared here and below, for example flag_isleof_man
     * and flag_soloman_islands. A caller must use that exact spelling or the compile fails.
     */
    public static final int flag_isleof_man = 2131231395;
    public static final int flag_israel = 2131231396;
    public static final int flag_italy = 2131231398;
    public static final int flag_jamaica = 2131231399;
    public static final int flag_japan = 2131231400;
    public static final int flag_jersey = 2131231401;
    public static final int flag_jordan = 2131231404;
    public static final int flag_kazakhstan = 2131231406;
    public static final int flag_kenya = 2131231408;
    public static final int flag_kiribati = 2131231412;
    public static final int flag_kosovo = 2131231415;
    public static final int flag_kuwait = 2131231417;
    public static final int flag_kyrgyzstan = 2131231420;
    public static final int flag_laos = 2131231423;
    public static final int flag_latvia = 2131231424;
    public static final int flag_lebanon = 2131231426;
    public static final int flag_lesotho = 2131231427;
    public static final int flag_liberia = 2131231429;
    public static final int flag_libya = 2131231430;
    public static final int flag_liechtenstein = 2131231431;
    public static final int flag_lithuania = 2131231432;
    public static final int flag_luxembourg = 2131231437;
    public static final int flag_macao = 2131231440;
    public static final int flag_macedonia = 2131231441;
    public static final int flag_madagascar = 2131231442;
    public static final int flag_malawi = 2131231443;
    public static final int flag_malaysia = 2131231444;
    public static final int flag_maldives = 2131231445;
    public static final int flag_mali = 2131231446;
    public static final int flag_malta = 2131231447;
    public static final int flag_marshall_islands = 2131231448;
    public static final int flag_martinique = 2131231449;
    public static final int flag_mauritania = 2131231450;
    public static final int flag_mauritius = 2131231451;
    public static final int flag_mexico = 2131231455;
    public static final int flag_micronesia = 2131231458;
    public static final int flag_moldova = 2131231462;
    public static final int flag_monaco = 2131231463;
    public static final int flag_mongolia = 2131231464;
    public static final int flag_montserrat = 2131231465;
    public static final int flag_morocco = 2131231466;
    public static final int flag_mozambique = 2131231467;
    /**
     * flag_myanmar, at 2131231477, is ten above flag_mozambique at 2131231467. This is the widest
     * gap between two adjacent flag_ fields in the block.
     */
    public static final int flag_myanmar = 2131231477;
    public static final int flag_namibia = 2131231480;
    public static final int flag_nauru = 2131231481;
    public static final int flag_nepal = 2131231484;
    public static final int flag_netherlands = 2131231485;
    public static final int flag_netherlands_antilles = 2131231486;
    public static final int flag_new_caledonia = 2131231487;
    public static final int flag_new_zealand = 2131231488;
    public static final int flag_nicaragua = 2131231492;
    public static final int flag_niger = 2131231493;
    public static final int flag_nigeria = 2131231494;
    public static final int flag_niue = 2131231495;
    public static final int flag_norfolk_island = 2131231498;
    public static final int flag_north_korea = 2131231499;
    public static final int flag_northern_mariana_islands = 2131231500;
    public static final int flag_norway = 2131231501;
    /**
     * flag_of_montenegro keeps the of_ in its name. Its value, 2131231506, sits between
     * flag_norway at 2131231501 and flag_oman at 2131231508, so the values still rise in
     * declaration order.
     */
    public static final int flag_of_montenegro = 2131231506;
    public static final int flag_oman = 2131231508;
    public static final int flag_pakistan = 2131231510;
    public static final int flag_palau = 2131231511;
    public static final int flag_palestine = 2131231512;
    public static final int flag_panama = 2131231513;
    public static final int flag_papua_new_guinea = 2131231514;
    public static final int flag_paraguay = 2131231515;
    public static final int flag_peru = 2131231517;
    public static final int flag_philippines = 2131231521;
    public static final int flag_pitcairn_islands = 2131231522;
    public static final int flag_poland = 2131231526;
    public static final int flag_portugal = 2131231527;
    public static final int flag_puerto_rico = 2131231529;
    public static final int flag_qatar = 2131231533;
    public static final int flag_republic_of_the_congo = 2131231535;
    public static final int flag_romania = 2131231537;
    public static final int flag_russian_federation = 2131231540;
    public static final int flag_rwanda = 2131231542;
    public static final int flag_saint_barthelemy = 2131231544;
    public static final int flag_saint_helena = 2131231545;
    public static final int flag_saint_kitts_and_nevis = 2131231546;
    public static final int flag_saint_lucia = 2131231547;
    public static final int flag_saint_martin = 2131231548;
    public static final int flag_saint_pierre = 2131231549;
    public static final int flag_saint_vicent_and_the_grenadines = 2131231550;
    public static final int flag_samoa = 2131231551;
    public static final int flag_san_marino = 2131231552;
    public static final int flag_sao_tome_and_principe = 2131231553;
    public static final int flag_saudi_arabia = 2131231554;
    public static final int flag_senegal = 2131231558;
    /**
     * flag_serbia and flag_serbia_and_montenegro, just below, are separate constants, 2131231559
     * and 2131231560. Likewise flag_of_montenegro above has its own value.
     */
    public static final int flag_serbia = 2131231559;
    public static final int flag_serbia_and_montenegro = 2131231560;
    public static final int flag_seychelles = 2131231561;
    public static final int flag_sierra_leone = 2131231565;
    public static final int flag_singapore = 2131231566;
    public static final int flag_sint_maarten = 2131231567;
    public static final int flag_slovakia = 2131231571;
    public static final int flag_slovenia = 2131231572;
    public static final int flag_soloman_islands = 2131231576;
    public static final int flag_somalia = 2131231577;
    public static final int flag_south_africa = 2131231578;
    public static final int flag_south_georgia = 2131231579;
    public static final int flag_south_korea = 2131231580;
    public static final int flag_south_sudan = 2131231581;
    /**
     * flag_soviet_union sits among the other flag_ fields at 2131231582, one above
     * flag_south_sudan. No field here tells which flags are in current use.
     */
    public static final int flag_soviet_union = 2131231582;
    public static final int flag_spain = 2131231583;
    public static final int flag_sri_lanka = 2131231585;
    public static final int flag_sudan = 2131231587;
    public static final int flag_suriname = 2131231588;
    public static final int flag_swaziland = 2131231590;
    public static final int flag_sweden = 2131231591;
    public static final int flag_switzerland = 2131231592;
    public static final int flag_syria = 2131231593;
    public static final int flag_taiwan = 2131231595;
    public static final int flag_tajikistan = 2131231596;
    public static final int flag_tanzania = 2131231597;
    public static final int flag_thailand = 2131231602;
    public static final int flag_tibet = 2131231603;
    public static final int flag_timor_leste = 2131231604;
    public static final int flag_togo = 2131231609;
    public static final int flag_tokelau = 2131231610;
    public static final int flag_tonga = 2131231611;
    /**
     * flag_transparent is a member of the flag_ block like any country entry, at 2131231613. Code
     * that iterates over or filters flag_ names will include it unless it is left out by name.
     */
    public static final int flag_transparent = 2131231613;
    public static final int flag_trinidad_and_tobago = 2131231614;
    public static final int flag_tunisia = 2131231616;
    public static final int flag_turkey = 2131231617;
    public static final int flag_turkmenistan = 2131231618;
    public static final int flag_turks_and_caicos_islands = 2131231619;
    public static final int flag_tuvalu = 2131231620;
    /**
     * flag_uae, at 2131231625, is placed between flag_tuvalu and flag_uganda, in line with its
     * short name. Its value still rises in declaration order.
     */
    public static final int flag_uae = 2131231625;
    public static final int flag_uganda = 2131231627;
    public static final int flag_ukraine = 2131231628;
    public static final int flag_united_kingdom = 2131231629;
    public static final int flag_united_states_of_america = 2131231630;
    public static final int flag_uruguay = 2131231631;
    public static final int flag_us_virgin_islands = 2131231633;
    public static final int flag_uzbekistan = 2131231635;
    public static final int flag_vanuatu = 2131231637;
    public static final int flag_vatican_city = 2131231638;
    public static final int flag_venezuela = 2131231641;
    public static final int flag_vietnam = 2131231643;
    public static final int flag_wallis_and_futuna = 2131231646;
    public static final int flag_yemen = 2131231650;
    public static final int flag_zambia = 2131231653;
    /**
     * flag_zimbabwe, at 2131231654, is the highest flag_ value. Any range check over the flag_
     * block must use 2131231207 and this value as its inclusive bounds, and even then it admits
     * unused numbers in the gaps.
     */
    public static final int flag_zimbabwe = 2131231654;
    /**
     * The two ic_ fields are far apart. ic_backspace_black_24dp is 2131231768 and
     * ic_clear_black_24dp is 2131231806, a gap of 38, so they do not form a range.
     */
    public static final int ic_backspace_black_24dp = 2131231768;
    public static final int ic_clear_black_24dp = 2131231806;
    /**
     * The notification_ and notify_ fields form a second run with no gaps, twelve values from
     * 2131232175 to 2131232186. For example, notification_bg_normal is 2131232175 + 5 =
     * 2131232180.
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
    /**
     * notify_panel_notification_icon_bg closes the twelve-value run at 2131232186, even though its
     * prefix is notify_ rather than notification_.
     */
    public static final int notify_panel_notification_icon_bg = 2131232186;
    /**
     * The two tooltip_frame_ fields are adjacent, 2131232342 and 2131232343. tooltip_frame_light
     * holds the largest value in the class, and both are still well below the int maximum of
     * 2147483647, so every value here is positive.
     */
    public static final int tooltip_frame_dark = 2131232342;
    public static final int tooltip_frame_light = 2131232343;
}
