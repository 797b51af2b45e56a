/*
 * Defines a flat table of named int identifiers, each a public static final constant, with no
 * methods and no state of its own. Values start at 2131296256 and rise by exactly one per entry
 * down to 2131298887, so the 2632 names use every integer in that span once and no two names share
 * a value. Entries appear in case-sensitive character-code order of their names: names starting
 * with an uppercase letter come first, then names starting with a lowercase letter, and digit
 * suffixes sort as text rather than as numbers. Callers read the fields directly, and because each
 * is a constant variable the compiler copies its value into every class that uses it.
 */
package app.ui.ids;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers refer to
 * fields as ViewIds.NAME and never need an instance. Each field is a constant expression of type
 * int, which lets it label a case in a switch statement. Since every value is distinct, a switch
 * over any mix of these names never has two case labels with the same value. Changing a value here
 * does not change classes already compiled against the old one, because the constant is copied
 * into them at compile time; they must be recompiled too.
 */
public final class ViewIds {
    /**
     * Base of the run at 2131296256. Every later entry equals this plus its zero-based position in
     * the list. BTN_accept, the fourth entry, is 2131296256 + 3 = 2131296259. The last entry,
     * zero_corner_chip at position 2631, is 2131296256 + 2631 = 2131298887. The first
     * lowercase-initial entry, accessibility_action_clickable_span, is 2131296596 = base + 340, so
     * exactly 340 names start with an uppercase letter.
     */
    public static final int ALT = 2131296256;
    /**
     * BOTTOM_END precedes BOTTOM_START because the names first differ at E versus S, and E has the
     * lower character code. Their values, 2131296257 and 2131296258, are one apart, as all
     * neighbours are. The matching TOP_END and TOP_START pair sits much further down at 2131296446
     * and 2131296447, 189 above this pair, because entries are grouped by spelling and not by any
     * link between names.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The BTN_ run follows the BOTTOM_ pair because the second character O (79) sorts below T
     * (84). It covers 34 names, from BTN_accept at 2131296259 to BTN_withdraw at 2131296292, with
     * values rising one per name. Inside the run the ordering is still by character code, so
     * related names are adjacent only when their spellings happen to sort together.
     */
    public static final int BTN_accept = 2131296259;
    /**
     * After the shared BTN_add_ prefix, these four names tie on their first letters in pairs (a,
     * a, d, d). The ties break further in: c comes before v, which puts BTN_add_actions ahead of
     * BTN_add_avail, and a comes before e, which puts BTN_add_day_off ahead of BTN_add_delegation.
     * Their values run from 2131296260 to 2131296263.
     */
    public static final int BTN_add_actions = 2131296260;
    public static final int BTN_add_avail = 2131296261;
    public static final int BTN_add_day_off = 2131296262;
    public static final int BTN_add_delegation = 2131296263;
    public static final int BTN_apply = 2131296264;
    /**
     * BTN_back (2131296265) and the lowercase btn_back (2131296764) differ only in letter case.
     * Java is case-sensitive, so they are two separate fields with values 499 apart. Comparing an
     * id against one of them never matches the other. BTN_cancel and btn_cancel, at 2131296266 and
     * 2131296766, behave the same way, 500 apart.
     */
    public static final int BTN_back = 2131296265;
    public static final int BTN_cancel = 2131296266;
    public static final int BTN_clear = 2131296267;
    public static final int BTN_close = 2131296268;
    public static final int BTN_decline = 2131296269;
    /**
     * When one name is a prefix of another, the shorter name sorts first. So BTN_del (2131296270)
     * sits directly above BTN_delete (2131296271). The two are distinct values, so code that
     * accepts one does not accept the other. The lowercase btn_del and btn_delete follow the same
     * rule at 2131296770 and 2131296771.
     */
    public static final int BTN_del = 2131296270;
    public static final int BTN_delete = 2131296271;
    public static final int BTN_display_pref = 2131296272;
    public static final int BTN_email_log = 2131296273;
    public static final int BTN_filter = 2131296274;
    /**
     * The prefix rule also places BTN_findWorkLegend at 2131296276, right after BTN_findWork at
     * 2131296275. BTN_legend sits lower at 2131296278, because it sorts by its own letters after
     * BTN_home, not next to the other Legend name.
     */
    public static final int BTN_findWork = 2131296275;
    public static final int BTN_findWorkLegend = 2131296276;
    public static final int BTN_home = 2131296277;
    /**
     * BTN_home (2131296277) and btn_home (2131296779) are another pair that differs only in case,
     * 502 apart. The uppercase spelling always sorts into the first block and the lowercase
     * spelling into the second, so the gap between such partners grows with how many names fall
     * between them.
     */
    public static final int BTN_legend = 2131296278;
    public static final int BTN_login_creds = 2131296279;
    public static final int BTN_new = 2131296280;
    /**
     * BTN_new (2131296280) precedes BTN_notes_cancel (2131296281) because e sorts before o.
     * BTN_notes_cancel then precedes BTN_notes_save (2131296282) because c sorts before s, so the
     * cancel and save names of this stem are adjacent.
     */
    public static final int BTN_notes_cancel = 2131296281;
    public static final int BTN_notes_save = 2131296282;
    public static final int BTN_preference = 2131296283;
    public static final int BTN_refresh = 2131296284;
    /**
     * BTN_reset (2131296285) comes before BTN_reset_fp (2131296286) because it is a prefix of it.
     * Both come after BTN_refresh (2131296284) because, after the shared "re", f sorts before s.
     */
    public static final int BTN_reset = 2131296285;
    public static final int BTN_reset_fp = 2131296286;
    /**
     * BTN_save is 2131296287 and btn_save is 2131296791, 504 apart. BTN_submit (2131296290) and
     * btn_submit (2131296795) are 505 apart. The gap differs from pair to pair, so no fixed offset
     * turns an uppercase-prefixed id into its lowercase partner.
     */
    public static final int BTN_save = 2131296287;
    public static final int BTN_schedule_share = 2131296288;
    public static final int BTN_search = 2131296289;
    public static final int BTN_submit = 2131296290;
    public static final int BTN_update = 2131296291;
    public static final int BTN_withdraw = 2131296292;
    /**
     * Eleven CB_ names run from 2131296293 to 2131296303. Each name with a _text suffix follows
     * its shorter partner directly: CB_email then CB_email_text, CB_push then CB_push_text, CB_sms
     * then CB_sms_text. In each case the values are exactly one apart, as the prefix rule
     * predicts.
     */
    public static final int CB_email = 2131296293;
    public static final int CB_email_text = 2131296294;
    /**
     * CB_home_store (2131296295) and CB_non_home_store (2131296296) are adjacent because h and n
     * have no other CB_ name between them. The lowercase rb_home_store (2131297848) and
     * rb_non_home_store (2131297851) are three apart, because rb_ind_associates and
     * rb_multiple_associates sort between them. Adjacency therefore follows from the spelling of
     * the neighbours, not from any pairing rule.
     */
    public static final int CB_home_store = 2131296295;
    public static final int CB_non_home_store = 2131296296;
    public static final int CB_push = 2131296297;
    public static final int CB_push_text = 2131296298;
    /**
     * CB_secure_app, CB_secure_login and CB_shared_dev run 2131296299 to 2131296301. "sec" sorts
     * before "sha" because e comes before h. The lowercase secure_app_ll and secure_login_ll sit
     * at 2131298027 and 2131298028, inside a different block with unrelated neighbours.
     */
    public static final int CB_secure_app = 2131296299;
    public static final int CB_secure_login = 2131296300;
    public static final int CB_shared_dev = 2131296301;
    public static final int CB_sms = 2131296302;
    public static final int CB_sms_text = 2131296303;
    /**
     * CTRL is 2131296304, which is base + 48. It sorts after every CB_ name because its second
     * character T has a higher code than B.
     */
    public static final int CTRL = 2131296304;
    /**
     * DateTV (2131296305) and dateTV (2131296894) differ only in the case of the first letter and
     * are 589 apart. Within the uppercase D names, the a of DateTV sorts before the e of
     * DecriptionLayout.
     */
    public static final int DateTV = 2131296305;
    /**
     * DecriptionLayout is a separate name from descriptionLayout (2131296937), which is spelled
     * differently as well as cased differently. They are 631 apart, and neither is an alias for
     * the other.
     */
    public static final int DecriptionLayout = 2131296306;
    /**
     * DetailsLayout (2131296307) and detailsLayout (2131296948) are 641 apart. DetailsLayout
     * follows DecriptionLayout because, after "De", c sorts before t.
     */
    public static final int DetailsLayout = 2131296307;
    /**
     * Among the E names, the uppercase L, O and T sort below the lowercase n. So ELTV_title,
     * EOD_btn and all eight ET_ names (2131296308 to 2131296317) come before EndTimeAPTV.
     */
    public static final int ELTV_title = 2131296308;
    public static final int EOD_btn = 2131296309;
    /**
     * ET_corp_password (2131296310) precedes ET_corp_username (2131296311) because p sorts before
     * u. The lowercase corp_password and corp_username, at 2131296869 and 2131296870, keep the
     * same order. These are four separate values.
     */
    public static final int ET_corp_password = 2131296310;
    public static final int ET_corp_username = 2131296311;
    public static final int ET_domain = 2131296312;
    public static final int ET_rws_url = 2131296313;
    public static final int ET_select_emp = 2131296314;
    public static final int ET_select_store = 2131296315;
    public static final int ET_server_url = 2131296316;
    public static final int ET_user_id = 2131296317;
    /**
     * EndTimeAPTV (2131296318) precedes EndTimeTV (2131296319) because A sorts before T. The
     * lowercase endTimeAPTV and endTimeTV, at 2131297000 and 2131297001, keep the same order 682
     * higher.
     */
    public static final int EndTimeAPTV = 2131296318;
    public static final int EndTimeTV = 2131296319;
    /**
     * FUNCTION is 2131296320, which is base + 64. Its place follows only from its spelling: it is
     * the sole name starting with uppercase F, so it sits between the E names and
     * HomeTotalShiftsTV.
     */
    public static final int FUNCTION = 2131296320;
    /**
     * HomeTotalShiftsTV (2131296321) and nearbyTotalShiftsTV (2131297654) share a suffix but fall
     * into different blocks. The first starts with uppercase H and the second with lowercase n, so
     * they are 1333 apart.
     */
    public static final int HomeTotalShiftsTV = 2131296321;
    /**
     * The ten IB_ names run 2131296322 to 2131296331 in _left/_right pairs. Each _left name is
     * followed directly by its _right partner, since the stems match and l sorts before r. For
     * example, IB_month_left is 2131296326 and IB_month_right is 2131296327. This adjacency comes
     * from the sort; the class enforces no link between the two.
     */
    public static final int IB_findWork_week_left = 2131296322;
    public static final int IB_findWork_week_right = 2131296323;
    public static final int IB_leave_left = 2131296324;
    public static final int IB_leave_right = 2131296325;
    public static final int IB_month_left = 2131296326;
    public static final int IB_month_right = 2131296327;
    public static final int IB_week_left = 2131296328;
    public static final int IB_week_right = 2131296329;
    public static final int IB_year_left = 2131296330;
    public static final int IB_year_right = 2131296331;
    /**
     * IV_Audit (2131296332) comes before IV_add_user (2131296333) because uppercase A (65) sorts
     * before lowercase a (97). Within the 34 IV_ names, every capitalised suffix therefore comes
     * ahead of all lowercase suffixes.
     */
    public static final int IV_Audit = 2131296332;
    public static final int IV_add_user = 2131296333;
    public static final int IV_back_on_schedule = 2131296334;
    /**
     * IV_break_end (2131296335) precedes IV_break_start (2131296336) because e sorts before s.
     * IV_meal_end and IV_meal_start (2131296344 and 2131296345), and IV_shift_end and
     * IV_shift_start (2131296354 and 2131296355), follow the same end-before-start order.
     */
    public static final int IV_break_end = 2131296335;
    public static final int IV_break_start = 2131296336;
    public static final int IV_clock = 2131296337;
    public static final int IV_event_image = 2131296338;
    public static final int IV_flip_dup = 2131296339;
    public static final int IV_labor_transfer = 2131296340;
    public static final int IV_legend_button = 2131296341;
    public static final int IV_location = 2131296342;
    public static final int IV_meal_break = 2131296343;
    public static final int IV_meal_end = 2131296344;
    public static final int IV_meal_start = 2131296345;
    public static final int IV_mid_night = 2131296346;
    public static final int IV_missed_punch = 2131296347;
    public static final int IV_non_home = 2131296348;
    public static final int IV_pass = 2131296349;
    public static final int IV_profile = 2131296350;
    /**
     * IV_reviewed_unreviewed_warning (2131296351) precedes IV_reviewed_warning (2131296352)
     * because u sorts before w. The TV_ names with the same suffixes keep that order at 2131296542
     * and 2131296543, 191 higher.
     */
    public static final int IV_reviewed_unreviewed_warning = 2131296351;
    public static final int IV_reviewed_warning = 2131296352;
    public static final int IV_rflx_logo = 2131296353;
    public static final int IV_shift_end = 2131296354;
    public static final int IV_shift_start = 2131296355;
    public static final int IV_tcDetailsStatus = 2131296356;
    /**
     * IV_tc_left_button (2131296357) and IV_tc_right_button (2131296359) are not adjacent, unlike
     * the IB_ pairs. IV_tc_overridden_warning sorts between them because o falls between l and r.
     * The left-to-right difference here is 2, not 1.
     */
    public static final int IV_tc_left_button = 2131296357;
    public static final int IV_tc_overridden_warning = 2131296358;
    public static final int IV_tc_right_button = 2131296359;
    public static final int IV_tc_warning_txnstatus = 2131296360;
    public static final int IV_tc_weekly_status = 2131296361;
    public static final int IV_tc_weekly_warning = 2131296362;
    /**
     * IV_touch (2131296363) precedes IV_warning (2131296364), which in turn is a prefix of
     * IV_warning_review_status (2131296365). So the shorter name comes first and the three values
     * are consecutive.
     */
    public static final int IV_touch = 2131296363;
    public static final int IV_warning = 2131296364;
    public static final int IV_warning_review_status = 2131296365;
    /**
     * The ImageView names follow the IV_ names because the second character V (86) sorts below m
     * (109). ImageView011 (2131296367) sits between ImageView01 (2131296366) and ImageView02
     * (2131296368). This is because 01 is its prefix, and 1 sorts before 2 at the third digit.
     */
    public static final int ImageView01 = 2131296366;
    public static final int ImageView011 = 2131296367;
    public static final int ImageView02 = 2131296368;
    public static final int ImageView03 = 2131296369;
    public static final int ImageView04 = 2131296370;
    public static final int ImageView05 = 2131296371;
    public static final int ImageView06 = 2131296372;
    public static final int ImageView07 = 2131296373;
    public static final int ImageView08 = 2131296374;
    public static final int ImageView09 = 2131296375;
    /**
     * The 35 uppercase LL_ names run 2131296376 to 2131296410. LL_AV, LL_PF and LL_SO come first
     * because their suffixes are uppercase. Then come the lowercase suffixes, starting with
     * LL_absence_hours_total at 2131296379.
     */
    public static final int LL_AV = 2131296376;
    public static final int LL_PF = 2131296377;
    public static final int LL_SO = 2131296378;
    public static final int LL_absence_hours_total = 2131296379;
    public static final int LL_accrual_details = 2131296380;
    public static final int LL_accrual_selector = 2131296381;
    public static final int LL_accrual_view = 2131296382;
    public static final int LL_add_notes = 2131296383;
    public static final int LL_advertised = 2131296384;
    /**
     * LL_arrow_left (2131296385) and the lowercase ll_arrow_left (2131297319) are 934 apart. They
     * are separate fields, so a lookup by one never returns the element registered under the
     * other.
     */
    public static final int LL_arrow_left = 2131296385;
    public static final int LL_arrow_right = 2131296386;
    public static final int LL_avail_blocks = 2131296387;
    public static final int LL_blackout = 2131296388;
    public static final int LL_contract_hours = 2131296389;
    public static final int LL_curr_year = 2131296390;
    public static final int LL_effective_week = 2131296391;
    public static final int LL_end_week = 2131296392;
    public static final int LL_events_main = 2131296393;
    public static final int LL_extra_work = 2131296394;
    public static final int LL_month_selector = 2131296395;
    public static final int LL_my_req = 2131296396;
    public static final int LL_new_request = 2131296397;
    /**
     * LL_next_to_next_year (2131296398) sorts before LL_next_year (2131296399). After LL_next_, t
     * sorts before y, so the longer name comes first. ll_next_to_next_year and ll_next_year
     * (2131297443 and 2131297444) keep the same order.
     */
    public static final int LL_next_to_next_year = 2131296398;
    public static final int LL_next_year = 2131296399;
    public static final int LL_offered = 2131296400;
    public static final int LL_other_req = 2131296401;
    /**
     * LL_reason (2131296402) and ll_reason (2131297470) are 1068 apart. Among the case-only pairs
     * so far, the gap keeps growing the later the lowercase partner sorts within its block.
     */
    public static final int LL_reason = 2131296402;
    public static final int LL_request_month = 2131296403;
    public static final int LL_resp_list = 2131296404;
    public static final int LL_sch_main = 2131296405;
    public static final int LL_schedule_data = 2131296406;
    public static final int LL_search = 2131296407;
    public static final int LL_settings = 2131296408;
    public static final int LL_type = 2131296409;
    public static final int LL_week_start = 2131296410;
    /**
     * LV_TimecardLayout (2131296411) precedes LV_accrual_details (2131296412) because uppercase T
     * sorts below lowercase a. Capitalised suffixes lead within every prefix group of this table.
     */
    public static final int LV_TimecardLayout = 2131296411;
    public static final int LV_accrual_details = 2131296412;
    public static final int LV_day_off_list = 2131296413;
    public static final int LV_department = 2131296414;
    public static final int LV_req_details = 2131296415;
    public static final int LV_row1_Layout = 2131296416;
    /**
     * LinearLayout1 (2131296417) and linearLayout1 (2131297274) differ only in the first letter's
     * case and are 857 apart. LinearLayout2, at 2131296418, is not next to linearLayout2.
     */
    public static final int LinearLayout1 = 2131296417;
    public static final int LinearLayout2 = 2131296418;
    public static final int LocationTV = 2131296419;
    public static final int META = 2131296420;
    /**
     * Ncalender_button is 2131296421. The lowercase enable_Ncalender_tv (2131296997) sorts by its
     * own first letter e, so the two names that share Ncalender are far apart.
     */
    public static final int Ncalender_button = 2131296421;
    public static final int On_Source = 2131296422;
    /**
     * The eleven RL_ names run 2131296423 to 2131296433. RL_tab_hdr (2131296431) and the lowercase
     * rl_tab_hdr (2131297948) differ only in case and are 1517 apart.
     */
    public static final int RL_main_header = 2131296423;
    public static final int RL_monthly_view = 2131296424;
    public static final int RL_not_scheduled = 2131296425;
    public static final int RL_sch_popup = 2131296426;
    public static final int RL_scheduled = 2131296427;
    public static final int RL_special_events = 2131296428;
    public static final int RL_store_hours = 2131296429;
    public static final int RL_swap_hdr = 2131296430;
    public static final int RL_tab_hdr = 2131296431;
    public static final int RL_week_details = 2131296432;
    public static final int RL_week_summary = 2131296433;
    /**
     * RV_about (2131296434) precedes RelativeLayout1 (2131296435) because uppercase V sorts below
     * lowercase e. The lowercase relativeLayout and relativelayout live in the other block at
     * 2131297863 and 2131297864.
     */
    public static final int RV_about = 2131296434;
    public static final int RelativeLayout1 = 2131296435;
    /**
     * The uppercase S names run SHIFT (2131296436), the SV_ names, SYM (2131296442), then
     * Schhrs_label (2131296443) and StartTimeAPTV (2131296444). The second characters H, V and Y
     * are uppercase and sort below c and t.
     */
    public static final int SHIFT = 2131296436;
    public static final int SV_about = 2131296437;
    public static final int SV_events = 2131296438;
    public static final int SV_req_details = 2131296439;
    public static final int SV_settings = 2131296440;
    public static final int SV_shift_req_details = 2131296441;
    public static final int SYM = 2131296442;
    public static final int Schhrs_label = 2131296443;
    /**
     * StartTimeAPTV (2131296444) and startTimeAPTV (2131298132) are 1688 apart. StartTimeTV and
     * startTimeTV (2131296445 and 2131298133) keep the same spacing, because no name sorts between
     * the AP and non-AP forms in either block.
     */
    public static final int StartTimeAPTV = 2131296444;
    public static final int StartTimeTV = 2131296445;
    public static final int TOP_END = 2131296446;
    public static final int TOP_START = 2131296447;
    /**
     * The 143 TV_ names run 2131296448 to 2131296590. The first 41 have a suffix starting with an
     * uppercase letter, TV_Action to TV_Type_Details_Description. The remaining 102 have lowercase
     * suffixes, starting at TV_act_start_time.
     */
    public static final int TV_Action = 2131296448;
    /**
     * A name with a _Description suffix sorts directly after its shorter form, so the two are one
     * apart. TV_Action is 2131296448 and TV_Action_Description is 2131296449. TV_By and
     * TV_By_Description (2131296454 and 2131296455) follow the same pattern.
     */
    public static final int TV_Action_Description = 2131296449;
    public static final int TV_Activity_Details = 2131296450;
    public static final int TV_Activity_Details_Description = 2131296451;
    public static final int TV_Amount = 2131296452;
    public static final int TV_Amount_Value = 2131296453;
    public static final int TV_By = 2131296454;
    public static final int TV_By_Description = 2131296455;
    public static final int TV_Date_Details = 2131296456;
    public static final int TV_Date_Details_Description = 2131296457;
    public static final int TV_Department_Details = 2131296458;
    public static final int TV_Department_Details_Description = 2131296459;
    public static final int TV_Empty_Details = 2131296460;
    public static final int TV_Empty_Details_Description = 2131296461;
    /**
     * TV_New_value (2131296462) precedes TV_Old_value (2131296464) because N sorts before O. Each
     * is followed by its _Description form, which is why the New and Old values are two apart, not
     * one.
     */
    public static final int TV_New_value = 2131296462;
    public static final int TV_New_value_Description = 2131296463;
    public static final int TV_Old_value = 2131296464;
    public static final int TV_Old_value_Description = 2131296465;
    public static final int TV_On_Description = 2131296466;
    /**
     * TV_PayCode_Details (2131296467) comes before TV_Pay_Result_Activity (2131296469). After
     * "TV_Pay", uppercase C (67) sorts below underscore (95).
     */
    public static final int TV_PayCode_Details = 2131296467;
    public static final int TV_PayCode_Details_Description = 2131296468;
    /**
     * Eight TV_Pay_Result_ names run 2131296469 to 2131296476. TV_Pay_Result_Description_LV
     * (2131296473) follows TV_Pay_Result_Description (2131296472) by the prefix rule, ahead of
     * TV_Pay_Result_Duration.
     */
    public static final int TV_Pay_Result_Activity = 2131296469;
    public static final int TV_Pay_Result_Date = 2131296470;
    public static final int TV_Pay_Result_Department = 2131296471;
    public static final int TV_Pay_Result_Description = 2131296472;
    public static final int TV_Pay_Result_Description_LV = 2131296473;
    public static final int TV_Pay_Result_Duration = 2131296474;
    public static final int TV_Pay_Result_JobCode = 2131296475;
    public static final int TV_Pay_Result_Store = 2131296476;
    public static final int TV_Reason = 2131296477;
    public static final int TV_Reason_Description = 2131296478;
    public static final int TV_Source = 2131296479;
    public static final int TV_Source_Description = 2131296480;
    public static final int TV_Special_Pay_Description = 2131296481;
    public static final int TV_Special_Pay_Duration = 2131296482;
    public static final int TV_Time_Details = 2131296483;
    public static final int TV_Time_Details_Description = 2131296484;
    /**
     * Four names differ only in case and underscores: TV_Type (2131296485), TV_type (2131296569),
     * tvType (2131298401) and tv_type (2131298766). Each is its own field, so code must use the
     * exact spelling it wants.
     */
    public static final int TV_Type = 2131296485;
    public static final int TV_Type_Description = 2131296486;
    public static final int TV_Type_Details = 2131296487;
    public static final int TV_Type_Details_Description = 2131296488;
    /**
     * TV_act_start_time (2131296489) is the first TV_ name with a lowercase suffix. It follows
     * TV_Type_Details_Description because every uppercase letter sorts below lowercase a.
     */
    public static final int TV_act_start_time = 2131296489;
    public static final int TV_act_time_text = 2131296490;
    public static final int TV_activity = 2131296491;
    /**
     * TV_actualTime (2131296492) precedes TV_actual_time (2131296493) because uppercase T (84)
     * sorts below underscore (95). TV_scheduledTime and TV_scheduled_time (2131296550 and
     * 2131296551) follow the same rule.
     */
    public static final int TV_actualTime = 2131296492;
    public static final int TV_actual_time = 2131296493;
    public static final int TV_ampm = 2131296494;
    public static final int TV_app_title = 2131296495;
    public static final int TV_associate = 2131296496;
    /**
     * The TV_audit_ names order as New_Value (2131296497), User (2131296498), then old_Value
     * (2131296499). Uppercase N and U sort below lowercase o, so the new and old names are two
     * apart with TV_audit_User between them.
     */
    public static final int TV_audit_New_Value = 2131296497;
    public static final int TV_audit_User = 2131296498;
    public static final int TV_audit_old_Value = 2131296499;
    public static final int TV_audit_status = 2131296500;
    public static final int TV_audit_time = 2131296501;
    public static final int TV_audit_txnDescription = 2131296502;
    public static final int TV_back_on_schedule = 2131296503;
    public static final int TV_balance = 2131296504;
    public static final int TV_break_end = 2131296505;
    public static final int TV_break_start = 2131296506;
    public static final int TV_build_date = 2131296507;
    public static final int TV_build_txt = 2131296508;
    public static final int TV_copy_right = 2131296509;
    /**
     * TV_date_hdr (2131296510) and tv_date_hdr (2131298535) are 2025 apart. TV_ sorts among the
     * uppercase-initial names and tv_ sorts near the end of the lowercase block.
     */
    public static final int TV_date_hdr = 2131296510;
    public static final int TV_day = 2131296511;
    public static final int TV_delegation_date = 2131296512;
    public static final int TV_delegation_reason = 2131296513;
    public static final int TV_delegation_type = 2131296514;
    /**
     * TV_department (2131296515) precedes TV_dept (2131296516) because, after "dep", a sorts
     * before t. tv_department and tv_dept (2131298550 and 2131298551) repeat that order.
     */
    public static final int TV_department = 2131296515;
    public static final int TV_dept = 2131296516;
    public static final int TV_detailed_view = 2131296517;
    /**
     * TV_duration (2131296518) is a prefix of TV_durationTime (2131296519) and sorts first. Its
     * lowercase partner tv_duration (2131298557) is 2039 higher.
     */
    public static final int TV_duration = 2131296518;
    public static final int TV_durationTime = 2131296519;
    public static final int TV_event_desc = 2131296520;
    public static final int TV_event_duration = 2131296521;
    public static final int TV_findWork_opt = 2131296522;
    public static final int TV_findWork_week_hdr = 2131296523;
    public static final int TV_hasAudits = 2131296524;
    public static final int TV_hrs = 2131296525;
    public static final int TV_labor_transfer = 2131296526;
    public static final int TV_language = 2131296527;
    /**
     * Five location names are spelled differently and are five separate values. LocationTV is
     * 2131296419, TV_location is 2131296528, locationTv is 2131297532, location_tv is 2131297533
     * and tv_location is 2131298619. locationTv precedes location_tv because uppercase T sorts
     * below underscore.
     */
    public static final int TV_location = 2131296528;
    public static final int TV_location_Details = 2131296529;
    public static final int TV_location_Details_Description = 2131296530;
    public static final int TV_map_it = 2131296531;
    public static final int TV_meal_end = 2131296532;
    public static final int TV_meal_start = 2131296533;
    public static final int TV_mins = 2131296534;
    public static final int TV_missed_punch = 2131296535;
    /**
     * TV_month (2131296536) and tv_month (2131298626) are 2090 apart. TV_mins (2131296534) and
     * TV_missed_punch (2131296535) sort just above TV_month because "mi" sorts below "mo".
     */
    public static final int TV_month = 2131296536;
    public static final int TV_next_accrual = 2131296537;
    /**
     * TV_next_day (2131296538) is a prefix of TV_next_day1 (2131296539) and sorts directly above
     * it. TV_next_accrual (2131296537) comes first because a sorts below d.
     */
    public static final int TV_next_day = 2131296538;
    public static final int TV_next_day1 = 2131296539;
    public static final int TV_note = 2131296540;
    /**
     * TV_reason (2131296541) and tv_reason (2131298674) are 2133 apart. The separate tv_reason1
     * (2131298675) sits directly after tv_reason by the prefix rule.
     */
    public static final int TV_reason = 2131296541;
    public static final int TV_reviewed_unreviewed_warning = 2131296542;
    public static final int TV_reviewed_warning = 2131296543;
    public static final int TV_sch_day = 2131296544;
    public static final int TV_sch_time_text = 2131296545;
    public static final int TV_schedule = 2131296546;
    public static final int TV_schedule_opt = 2131296547;
    public static final int TV_schedule_timings = 2131296548;
    public static final int TV_schedule_unit = 2131296549;
    public static final int TV_scheduledTime = 2131296550;
    public static final int TV_scheduled_time = 2131296551;
    public static final int TV_shift_end = 2131296552;
    public static final int TV_shift_request = 2131296553;
    public static final int TV_shift_start = 2131296554;
    public static final int TV_shift_time = 2131296555;
    public static final int TV_staff_group = 2131296556;
    public static final int TV_start_time = 2131296557;
    /**
     * TV_store (2131296558) and tv_store (2131298740) are 2182 apart. TV_staff_group (2131296556)
     * and TV_start_time (2131296557) sort above TV_store because "sta" sorts below "sto".
     */
    public static final int TV_store = 2131296558;
    public static final int TV_text = 2131296559;
    public static final int TV_time_off = 2131296560;
    /**
     * Five TV_timecard_ names run 2131296561 to 2131296565. They are ordered act_startTime, date,
     * hasAudit, startTime, txnDescription by their first suffix letters a, d, h, s, t.
     */
    public static final int TV_timecard_act_startTime = 2131296561;
    public static final int TV_timecard_date = 2131296562;
    public static final int TV_timecard_hasAudit = 2131296563;
    public static final int TV_timecard_startTime = 2131296564;
    public static final int TV_timecard_txnDescription = 2131296565;
    public static final int TV_title_tcd = 2131296566;
    public static final int TV_total = 2131296567;
    public static final int TV_txnDate = 2131296568;
    public static final int TV_type = 2131296569;
    public static final int TV_unit = 2131296570;
    public static final int TV_unit_id = 2131296571;
    public static final int TV_used = 2131296572;
    public static final int TV_version_txt = 2131296573;
    public static final int TV_warning = 2131296574;
    public static final int TV_warning_Description = 2131296575;
    /**
     * TV_warning_Details_ names (2131296576 to 2131296579) come before TV_warning_Reason
     * (2131296580). After "TV_warning_", D sorts below R, and both uppercase groups come ahead of
     * the lowercase TV_warning_error_description.
     */
    public static final int TV_warning_Details_Reason = 2131296576;
    public static final int TV_warning_Details_ReviewedBy = 2131296577;
    public static final int TV_warning_Details_ReviewedOn = 2131296578;
    public static final int TV_warning_Details_warningTime = 2131296579;
    public static final int TV_warning_Reason = 2131296580;
    public static final int TV_warning_ReviewedBy = 2131296581;
    public static final int TV_warning_ReviewedOn = 2131296582;
    public static final int TV_warning_Time = 2131296583;
    /**
     * TV_warning_error_description (2131296584) and TV_warning_txnDescription (2131296585) are
     * followed by the TV_warnings_ names from 2131296586. At the character after "warning",
     * underscore (95) sorts below s (115), so all TV_warning_ names come before any TV_warnings_
     * name.
     */
    public static final int TV_warning_error_description = 2131296584;
    public static final int TV_warning_txnDescription = 2131296585;
    public static final int TV_warnings_ErrorDate = 2131296586;
    public static final int TV_warnings_ErrorDescription = 2131296587;
    /**
     * TV_week (2131296588), TV_week_hdr (2131296589) and TV_week_hdr_invis (2131296590) nest by
     * prefix, each one being the start of the next, so they are consecutive.
     */
    public static final int TV_week = 2131296588;
    public static final int TV_week_hdr = 2131296589;
    public static final int TV_week_hdr_invis = 2131296590;
    /**
     * The numbered TextView names run 01, 02, 04, 040 at 2131296591 to 2131296594. The values are
     * consecutive whatever the suffixes are, so a suffix gives no way to compute a value.
     * TextView040 follows TextView04 by the prefix rule.
     */
    public static final int TextView01 = 2131296591;
    public static final int TextView02 = 2131296592;
    public static final int TextView04 = 2131296593;
    public static final int TextView040 = 2131296594;
    /**
     * Tv_contactToManagerMsg (2131296595) is the last uppercase-initial entry. It follows the
     * TextView names because v sorts above e. The next line begins the lowercase block at
     * 2131296596.
     */
    public static final int Tv_contactToManagerMsg = 2131296595;
    /**
     * accessibility_action_clickable_span opens the lowercase block at 2131296596, which is base +
     * 340. It precedes accessibility_custom_action_0 because, after "accessibility_", a sorts
     * below c.
     */
    public static final int accessibility_action_clickable_span = 2131296596;
    /**
     * The 32 accessibility_custom_action_ names run _0 to _31 in text order: _0, _1, _10 to _19,
     * _2, _20 to _29, _3, _30, _31, then _4 to _9. So _n is not _0 + n once n reaches 2. For
     * example, _0 + 9 is 2131296606, which is the value of _17. The value of _9 is 2131296628.
     */
    public static final int accessibility_custom_action_0 = 2131296597;
    public static final int accessibility_custom_action_1 = 2131296598;
    public static final int accessibility_custom_action_10 = 2131296599;
    public static final int accessibility_custom_action_11 = 2131296600;
    public static final int accessibility_custom_action_12 = 2131296601;
    public static final int accessibility_custom_action_13 = 2131296602;
    public static final int accessibility_custom_action_14 = 2131296603;
    public static final int accessibility_custom_action_15 = 2131296604;
    public static final int accessibility_custom_action_16 = 2131296605;
    public static final int accessibility_custom_action_17 = 2131296606;
    public static final int accessibility_custom_action_18 = 2131296607;
    public static final int accessibility_custom_action_19 = 2131296608;
    /**
     * accessibility_custom_action_2 is 2131296609, twelve above _0 (2131296597), because the ten
     * names _10 to _19 sort between _1 and _2. Likewise _3 (2131296620) follows _2 at a distance
     * of 11.
     */
    public static final int accessibility_custom_action_2 = 2131296609;
    public static final int accessibility_custom_action_20 = 2131296610;
    public static final int accessibility_custom_action_21 = 2131296611;
    public static final int accessibility_custom_action_22 = 2131296612;
    public static final int accessibility_custom_action_23 = 2131296613;
    public static final int accessibility_custom_action_24 = 2131296614;
    public static final int accessibility_custom_action_25 = 2131296615;
    public static final int accessibility_custom_action_26 = 2131296616;
    public static final int accessibility_custom_action_27 = 2131296617;
    public static final int accessibility_custom_action_28 = 2131296618;
    public static final int accessibility_custom_action_29 = 2131296619;
    public static final int accessibility_custom_action_3 = 2131296620;
    public static final int accessibility_custom_action_30 = 2131296621;
    public static final int accessibility_custom_action_31 = 2131296622;
    public static final int accessibility_custom_action_4 = 2131296623;
    public static final int accessibility_custom_action_5 = 2131296624;
    public static final int accessibility_custom_action_6 = 2131296625;
    public static final int accessibility_custom_action_7 = 2131296626;
    public static final int accessibility_custom_action_8 = 2131296627;
    public static final int accessibility_custom_action_9 = 2131296628;
    public static final int accrual_reason_list = 2131296629;
    /**
     * action0 (2131296630) precedes actionButton, actionButtons, actionLayout and action_bar.
     * Digits (48 to 57) sort below uppercase letters (65 to 90), which sort below underscore (95),
     * which sorts below lowercase letters. This one stretch shows the full tie-break order used
     * throughout the table.
     */
    public static final int action0 = 2131296630;
    public static final int actionButton = 2131296631;
    public static final int actionButtons = 2131296632;
    public static final int actionLayout = 2131296633;
    /**
     * The seven action_bar names run 2131296634 to 2131296640, with the bare action_bar first as
     * their shared prefix. action_buttons (2131296641) comes next because b sorts above a at the
     * character after "action_b".
     */
    public static final int action_bar = 2131296634;
    public static final int action_bar_activity_content = 2131296635;
    public static final int action_bar_container = 2131296636;
    public static final int action_bar_root = 2131296637;
    public static final int action_bar_spinner = 2131296638;
    public static final int action_bar_subtitle = 2131296639;
    public static final int action_bar_title = 2131296640;
    public static final int action_buttons = 2131296641;
    public static final int action_container = 2131296642;
    public static final int action_context_bar = 2131296643;
    public static final int action_divider = 2131296644;
    public static final int action_image = 2131296645;
    public static final int action_menu_divider = 2131296646;
    public static final int action_menu_presenter = 2131296647;
    public static final int action_mode_bar = 2131296648;
    public static final int action_mode_bar_stub = 2131296649;
    public static final int action_mode_close_button = 2131296650;
    public static final int action_text = 2131296651;
    public static final int actions = 2131296652;
    /**
     * activity (2131296653) heads a run that ends with activity_chooser_view_content and
     * activity_main (2131296658 and 2131296659). The capitalised suffixes CodeLL, Divider, Layout
     * and Tv sort between them, ahead of the underscore forms.
     */
    public static final int activity = 2131296653;
    public static final int activityCodeLL = 2131296654;
    public static final int activityDivider = 2131296655;
    public static final int activityLayout = 2131296656;
    public static final int activityTv = 2131296657;
    public static final int activity_chooser_view_content = 2131296658;
    public static final int activity_main = 2131296659;
    public static final int actualTime = 2131296660;
    public static final int actualTimeLayout = 2131296661;
    public static final int actualsLayout = 2131296662;
    /**
     * add (2131296663) precedes addActionErr and the other capitalised add names. Then come
     * add_clock_LL (2131296673) and the remaining add_ names, because uppercase letters sort below
     * underscore.
     */
    public static final int add = 2131296663;
    public static final int addActionErr = 2131296664;
    public static final int addLunchReasonIV = 2131296665;
    public static final int addNoteDateLL = 2131296666;
    public static final int addPunchReasonIV = 2131296667;
    public static final int addShiftActivityCodeLL = 2131296668;
    public static final int addShiftLocationLL = 2131296669;
    public static final int addShiftReasonIV = 2131296670;
    public static final int addShiftView = 2131296671;
    public static final int addSpecialPayLocationLL = 2131296672;
    public static final int add_clock_LL = 2131296673;
    public static final int add_domain = 2131296674;
    public static final int add_lunch_LL = 2131296675;
    public static final int add_new = 2131296676;
    public static final int add_notes_LL = 2131296677;
    public static final int add_notes_tabs = 2131296678;
    public static final int add_shift_LL = 2131296679;
    public static final int add_special_pay_LL = 2131296680;
    public static final int add_store_btn = 2131296681;
    public static final int adjust_height = 2131296682;
    public static final int adjust_width = 2131296683;
    public static final int advertisedParentLayout = 2131296684;
    public static final int advertised_tv = 2131296685;
    public static final int alertTitle = 2131296686;
    /**
     * all (2131296687), allEligibleLL (2131296688) and all_day_toggle (2131296689) show the same
     * bare, capitalised, underscore order. The all_days_ toggles (2131296690 and 2131296691) sort
     * after all_day_toggle because s sorts above underscore.
     */
    public static final int all = 2131296687;
    public static final int allEligibleLL = 2131296688;
    public static final int all_day_toggle = 2131296689;
    public static final int all_days_available_toggle = 2131296690;
    public static final int all_days_unavailable_toggle = 2131296691;
    public static final int allow_crop_ll = 2131296692;
    public static final int alt_ph_view = 2131296693;
    public static final int always = 2131296694;
    public static final int amPmPicker = 2131296695;
    public static final int am_pm_tv = 2131296696;
    public static final int animPanel = 2131296697;
    public static final int annual_vacations_recycler_view = 2131296698;
    public static final int appBar = 2131296699;
    public static final int appVersionLayout = 2131296700;
    public static final int app_settings = 2131296701;
    public static final int app_version_text = 2131296702;
    public static final int appversion = 2131296703;
    public static final int arrow = 2131296704;
    public static final int arrowTransitionContainer = 2131296705;
    /**
     * ascending (2131296706) and descending (2131296936) are 230 apart. Opposites in meaning are
     * not stored in any pair pattern; each name's value depends only on where its spelling falls.
     */
    public static final int ascending = 2131296706;
    public static final int associateLinear = 2131296707;
    public static final int associateList = 2131296708;
    public static final int associateListLayout = 2131296709;
    public static final int associateListView = 2131296710;
    public static final int associate_shift_rb = 2131296711;
    public static final int associate_view = 2131296712;
    public static final int async = 2131296713;
    public static final int auditDetailsLayout = 2131296714;
    public static final int auditEmptyText = 2131296715;
    public static final int auditLayout = 2131296716;
    public static final int auditListRecyclerView = 2131296717;
    public static final int auditMainLayout = 2131296718;
    public static final int audits_recycler_view = 2131296719;
    public static final int auto = 2131296720;
    public static final int availCalSegmentRb = 2131296721;
    public static final int availCalendarLayout = 2131296722;
    public static final int availMyRequestLayout = 2131296723;
    public static final int avail_list = 2131296724;
    public static final int avail_shift_tv = 2131296725;
    public static final int availabilityHeader = 2131296726;
    public static final int availability_creator_view_pager = 2131296727;
    public static final int availability_icon = 2131296728;
    public static final int awaitingResponseTV = 2131296729;
    /**
     * back (2131296730) and backBtn (2131296731) are separate from BTN_back, btn_back,
     * btn_back_tcd, ib_back_btn and noteBackBtn. All seven spellings hold different values.
     */
    public static final int back = 2131296730;
    public static final int backBtn = 2131296731;
    public static final int badgeCount = 2131296732;
    public static final int badgeIdLayoutLayout = 2131296733;
    public static final int badgeIdTv = 2131296734;
    public static final int badge_id_tv = 2131296735;
    public static final int barrier = 2131296736;
    public static final int base_tv = 2131296737;
    public static final int beginning = 2131296738;
    public static final int bid_data_recycler_view = 2131296739;
    public static final int blackOutDayRow = 2131296740;
    public static final int blackOutDayTv = 2131296741;
    public static final int blackout_icon = 2131296742;
    public static final int blackout_tv = 2131296743;
    public static final int blocking = 2131296744;
    public static final int bottom = 2131296745;
    public static final int bottom_sheet_list_view = 2131296746;
    public static final int bottom_sheet_recyclerView = 2131296747;
    /**
     * break_in_btn (2131296748) precedes break_out_btn (2131296749) because i sorts below o.
     * clock_in_btn/clock_out_btn and meal_in_btn/meal_out_btn keep the same in-before-out
     * adjacency at 2131296856 and 2131297574.
     */
    public static final int break_in_btn = 2131296748;
    public static final int break_out_btn = 2131296749;
    public static final int breakbtns_LL = 2131296750;
    public static final int browser_actions_header_text = 2131296751;
    public static final int browser_actions_menu_item_icon = 2131296752;
    public static final int browser_actions_menu_item_text = 2131296753;
    public static final int browser_actions_menu_items = 2131296754;
    public static final int browser_actions_menu_view = 2131296755;
    /**
     * btnCancel (2131296756) and btnConfirm (2131296757) come before btn_add (2131296758) because
     * uppercase C sorts below underscore. btnCancel, btn_cancel and BTN_cancel are three separate
     * values.
     */
    public static final int btnCancel = 2131296756;
    public static final int btnConfirm = 2131296757;
    public static final int btn_add = 2131296758;
    public static final int btn_add_action_cancel = 2131296759;
    public static final int btn_add_action_save = 2131296760;
    public static final int btn_add_share_request = 2131296761;
    public static final int btn_apply = 2131296762;
    public static final int btn_audit_trail = 2131296763;
    /**
     * btn_back (2131296764) is 499 above BTN_back. btn_back_tcd (2131296765) follows it by the
     * prefix rule.
     */
    public static final int btn_back = 2131296764;
    public static final int btn_back_tcd = 2131296765;
    public static final int btn_cancel = 2131296766;
    public static final int btn_cancel_search = 2131296767;
    public static final int btn_close = 2131296768;
    public static final int btn_day_off = 2131296769;
    public static final int btn_del = 2131296770;
    public static final int btn_delete = 2131296771;
    public static final int btn_delete_request = 2131296772;
    public static final int btn_detailed = 2131296773;
    public static final int btn_done = 2131296774;
    public static final int btn_edit = 2131296775;
    public static final int btn_edit_action = 2131296776;
    public static final int btn_email_pass = 2131296777;
    public static final int btn_flash = 2131296778;
    public static final int btn_home = 2131296779;
    public static final int btn_labor_cancel = 2131296780;
    public static final int btn_labor_submit = 2131296781;
    public static final int btn_layout = 2131296782;
    public static final int btn_logout = 2131296783;
    public static final int btn_next = 2131296784;
    public static final int btn_note_save = 2131296785;
    public static final int btn_override_cancel = 2131296786;
    public static final int btn_override_ok = 2131296787;
    public static final int btn_print = 2131296788;
    public static final int btn_punch_cancel = 2131296789;
    public static final int btn_punch_ok = 2131296790;
    public static final int btn_save = 2131296791;
    public static final int btn_save_next = 2131296792;
    public static final int btn_shared_dev = 2131296793;
    public static final int btn_show_pass = 2131296794;
    public static final int btn_submit = 2131296795;
    public static final int btn_summary = 2131296796;
    /**
     * The btn_swap_ names run any, fri, mon, sat, sun, thu, tue, wed from 2131296797 to
     * 2131296804, in alphabetical order rather than weekday order. btn_swap_mon is 2131296799 and
     * btn_swap_tue is 2131296803, so stepping through the values does not walk the week.
     */
    public static final int btn_swap_any = 2131296797;
    public static final int btn_swap_fri = 2131296798;
    public static final int btn_swap_mon = 2131296799;
    public static final int btn_swap_sat = 2131296800;
    public static final int btn_swap_sun = 2131296801;
    public static final int btn_swap_thu = 2131296802;
    public static final int btn_swap_tue = 2131296803;
    public static final int btn_swap_wed = 2131296804;
    public static final int btn_time_off = 2131296805;
    public static final int btn_try_again = 2131296806;
    public static final int btn_update_email = 2131296807;
    public static final int btn_update_mobile = 2131296808;
    public static final int build_version_text = 2131296809;
    /**
     * button (2131296810) leads buttonImage, buttonLeft, buttonMid, buttonPanel, buttonRight and
     * buttonText. buttons (2131296817) and buttonsLayout (2131296818) come after all of them
     * because lowercase s sorts above every uppercase letter.
     */
    public static final int button = 2131296810;
    public static final int buttonImage = 2131296811;
    public static final int buttonLeft = 2131296812;
    public static final int buttonMid = 2131296813;
    public static final int buttonPanel = 2131296814;
    public static final int buttonRight = 2131296815;
    public static final int buttonText = 2131296816;
    public static final int buttons = 2131296817;
    public static final int buttonsLayout = 2131296818;
    public static final int cal_recycler_view = 2131296819;
    public static final int calendar_spinner = 2131296820;
    public static final int cameraIcon = 2131296821;
    public static final int cancel = 2131296822;
    public static final int cancel_action = 2131296823;
    public static final int cancel_button = 2131296824;
    public static final int cancel_tv = 2131296825;
    public static final int cancel_tv_time = 2131296826;
    public static final int cancelbtn = 2131296827;
    public static final int captureImgBtn = 2131296828;
    public static final int cardItem = 2131296829;
    public static final int card_view = 2131296830;
    public static final int cardview = 2131296831;
    public static final int center = 2131296832;
    public static final int center_horizontal = 2131296833;
    public static final int center_vertical = 2131296834;
    public static final int chains = 2131296835;
    public static final int changeLogLayout = 2131296836;
    /**
     * checkBox1 (2131296837) and checkMark (2131296838) come before checkbox (2131296839) and
     * checked (2131296840). Uppercase B and M sort below lowercase b and e. So checkBox1 and
     * checkbox, which differ only in case, are two apart.
     */
    public static final int checkBox1 = 2131296837;
    public static final int checkMark = 2131296838;
    public static final int checkbox = 2131296839;
    public static final int checked = 2131296840;
    public static final int checking_store_proximity = 2131296841;
    /**
     * chip (2131296842), chip1 to chip3 (2131296843 to 2131296845) and chip_group (2131296846)
     * follow the bare, digits, underscore order. Because the digit suffixes here are single
     * digits, chipN = chip + N for N from 1 to 3.
     */
    public static final int chip = 2131296842;
    public static final int chip1 = 2131296843;
    public static final int chip2 = 2131296844;
    public static final int chip3 = 2131296845;
    public static final int chip_group = 2131296846;
    public static final int chronometer = 2131296847;
    public static final int circle = 2131296848;
    public static final int clearDataInnerLayout = 2131296849;
    public static final int clearDataLayout = 2131296850;
    public static final int clearSearch = 2131296851;
    public static final int clear_text = 2131296852;
    public static final int clip_horizontal = 2131296853;
    public static final int clip_vertical = 2131296854;
    public static final int clockTV = 2131296855;
    public static final int clock_in_btn = 2131296856;
    public static final int clock_out_btn = 2131296857;
    public static final int clockbtns_LL = 2131296858;
    public static final int cnfPassword = 2131296859;
    public static final int collapseActionView = 2131296860;
    public static final int confirm_button = 2131296861;
    public static final int container = 2131296862;
    public static final int content = 2131296863;
    public static final int contentPanel = 2131296864;
    public static final int content_frame = 2131296865;
    public static final int content_shift_details = 2131296866;
    public static final int coordinator = 2131296867;
    /**
     * corpSwitch (2131296868) precedes corp_password (2131296869) because uppercase S sorts below
     * underscore. corp_username (2131296870) follows by p before u.
     */
    public static final int corpSwitch = 2131296868;
    public static final int corp_password = 2131296869;
    public static final int corp_username = 2131296870;
    public static final int currentShiftInfoCard = 2131296871;
    public static final int currentShiftLineRL = 2131296872;
    public static final int currentShiftRL = 2131296873;
    public static final int currentShiftTasksRecycler = 2131296874;
    public static final int custom = 2131296875;
    public static final int customPanel = 2131296876;
    public static final int cut = 2131296877;
    public static final int dailyNotesByTV = 2131296878;
    public static final int dailyNotesDateTV = 2131296879;
    public static final int dailyNotesLL = 2131296880;
    public static final int dailyNotesLastUpdatedTV = 2131296881;
    public static final int dailyNotesTV = 2131296882;
    public static final int dark = 2131296883;
    public static final int dasUrlLayout = 2131296884;
    public static final int dashboard_img = 2131296885;
    public static final int dasurl = 2131296886;
    /**
     * date (2131296887) leads dateDivider through dateTV (2131296894). Then come the underscore
     * forms, starting with date_day_tv (2131296895), so the capitalised date names all come first.
     */
    public static final int date = 2131296887;
    public static final int dateDivider = 2131296888;
    public static final int dateErrorTv = 2131296889;
    public static final int dateLayout = 2131296890;
    public static final int datePickerContainer = 2131296891;
    public static final int datePickerDialogMandatoryIv = 2131296892;
    public static final int datePickerDialogTitleTV = 2131296893;
    public static final int dateTV = 2131296894;
    public static final int date_day_tv = 2131296895;
    public static final int date_details = 2131296896;
    public static final int date_icon = 2131296897;
    public static final int date_picker_actions = 2131296898;
    /**
     * date_time_TV (2131296899) and date_time_tv (2131296900) differ only in suffix case. They are
     * adjacent because uppercase T sorts right below lowercase t with nothing spelled between
     * them.
     */
    public static final int date_time_TV = 2131296899;
    public static final int date_time_tv = 2131296900;
    /**
     * day1 to day7 use single digits, so text order matches numeric order and dayN = 2131296900 +
     * N, from 2131296901 to 2131296907. dayFlipIV (2131296908) and day_flip_tv (2131296909) follow
     * because digits sort below F, and F sorts below underscore.
     */
    public static final int day1 = 2131296901;
    public static final int day2 = 2131296902;
    public static final int day3 = 2131296903;
    public static final int day4 = 2131296904;
    public static final int day5 = 2131296905;
    public static final int day6 = 2131296906;
    public static final int day7 = 2131296907;
    public static final int dayFlipIV = 2131296908;
    public static final int day_flip_tv = 2131296909;
    public static final int day_header = 2131296910;
    public static final int day_off_tv = 2131296911;
    /**
     * days (2131296912) leads days1, daysLL, daysLbl, daysOfMonthPicker and daysPicker. daysLL
     * precedes daysLbl because, after "daysL", uppercase L (76) sorts below lowercase b (98).
     */
    public static final int days = 2131296912;
    public static final int days1 = 2131296913;
    public static final int daysLL = 2131296914;
    public static final int daysLbl = 2131296915;
    public static final int daysOfMonthPicker = 2131296916;
    public static final int daysPicker = 2131296917;
    public static final int declined = 2131296918;
    public static final int decor_content_parent = 2131296919;
    public static final int default_activity_button = 2131296920;
    public static final int delegateSwitch = 2131296921;
    public static final int delegate_toggle = 2131296922;
    public static final int delegation_recycler_view = 2131296923;
    public static final int deleteWalletPass = 2131296924;
    public static final int delete_btn_tv = 2131296925;
    public static final int delete_sync_button = 2131296926;
    public static final int department = 2131296927;
    public static final int departmentDivider = 2131296928;
    public static final int departmentLayout = 2131296929;
    public static final int departmentLayoutLayout = 2131296930;
    public static final int departmentTv = 2131296931;
    public static final int department_item = 2131296932;
    public static final int department_item_iv = 2131296933;
    public static final int dept = 2131296934;
    public static final int dept_listview = 2131296935;
    public static final int descending = 2131296936;
    public static final int descriptionLayout = 2131296937;
    public static final int descriptionTv = 2131296938;
    public static final int design_bottom_sheet = 2131296939;
    public static final int design_menu_item_action_area = 2131296940;
    public static final int design_menu_item_action_area_stub = 2131296941;
    public static final int design_menu_item_text = 2131296942;
    public static final int design_navigation_view = 2131296943;
    public static final int detailed_indicator_view = 2131296944;
    public static final int detailed_layout = 2131296945;
    public static final int detailed_view = 2131296946;
    public static final int details = 2131296947;
    public static final int detailsLayout = 2131296948;
    public static final int detailsLbl = 2131296949;
    public static final int deviceDetailsLayout = 2131296950;
    public static final int deviceIdLayout = 2131296951;
    public static final int deviceIdTv = 2131296952;
    public static final int dialogTypeIV = 2131296953;
    public static final int dialog_button = 2131296954;
    public static final int dimensions = 2131296955;
    public static final int direct = 2131296956;
    public static final int disableHome = 2131296957;
    public static final int divider = 2131296958;
    public static final int domainLayout = 2131296959;
    public static final int domainList = 2131296960;
    public static final int domainkey = 2131296961;
    public static final int doneBtn = 2131296962;
    public static final int dragDropRecycler = 2131296963;
    public static final int drawer_layout = 2131296964;
    public static final int drop_down_icon = 2131296965;
    public static final int dropdown_menu = 2131296966;
    public static final int dtSelector = 2131296967;
    public static final int dummyView = 2131296968;
    public static final int durationLayout = 2131296969;
    public static final int durationTime = 2131296970;
    public static final int ec1_street2_LL = 2131296971;
    public static final int ec2_street2_LL = 2131296972;
    public static final int editNotesView = 2131296973;
    public static final int edit_dasurl = 2131296974;
    public static final int edit_proxy_port = 2131296975;
    public static final int edit_proxy_url = 2131296976;
    public static final int edit_query = 2131296977;
    public static final int edit_registrationcode = 2131296978;
    public static final int edit_serverurl = 2131296979;
    public static final int edtStoreSearch = 2131296980;
    public static final int edt_associate_search = 2131296981;
    public static final int edt_notes = 2131296982;
    public static final int edt_store_search = 2131296983;
    public static final int eligibleStoreLila = 2131296984;
    public static final int emailLogInnerLayout = 2131296985;
    public static final int emailLogLayout = 2131296986;
    public static final int email_LL = 2131296987;
    public static final int email_address_LL = 2131296988;
    public static final int email_img = 2131296989;
    public static final int email_pass_LL = 2131296990;
    public static final int email_text = 2131296991;
    public static final int employee_name = 2131296992;
    public static final int empty = 2131296993;
    public static final int emptyMessage = 2131296994;
    public static final int emptyMessage_audit = 2131296995;
    public static final int empty_text = 2131296996;
    public static final int enable_Ncalender_tv = 2131296997;
    public static final int enable_fp_tv = 2131296998;
    /**
     * end (2131296999) is a prefix of endTimeAPTV and endTimeTV (2131297000 and 2131297001) and
     * sorts first. end_of_day_LL and end_padder come next because underscore sorts above T.
     */
    public static final int end = 2131296999;
    public static final int endTimeAPTV = 2131297000;
    public static final int endTimeTV = 2131297001;
    public static final int end_of_day_LL = 2131297002;
    public static final int end_padder = 2131297003;
    public static final int enterAlways = 2131297004;
    public static final int enterAlwaysCollapsed = 2131297005;
    public static final int entitlementLayout = 2131297006;
    /**
     * err_tv (2131297007) precedes errorMsgTV (2131297008) because, after "err", underscore (95)
     * sorts below o (111).
     */
    public static final int err_tv = 2131297007;
    public static final int errorMsgTV = 2131297008;
    public static final int ess_select_store_layout = 2131297009;
    public static final int ess_swap_search_layout = 2131297010;
    public static final int ess_swap_with_layout = 2131297011;
    public static final int etNote = 2131297012;
    public static final int et_city = 2131297013;
    public static final int et_date_of_birth = 2131297014;
    public static final int et_date_of_hire = 2131297015;
    public static final int et_description = 2131297016;
    /**
     * The ten et_ec1_ names (2131297017 to 2131297026) and the ten et_ec2_ names (2131297027 to
     * 2131297036) use the same suffixes in the same order. So each et_ec2_X is exactly its
     * et_ec1_X + 10; for example, et_ec1_city is 2131297017 and et_ec2_city is 2131297027.
     */
    public static final int et_ec1_city = 2131297017;
    public static final int et_ec1_contact = 2131297018;
    public static final int et_ec1_email = 2131297019;
    public static final int et_ec1_mobile = 2131297020;
    public static final int et_ec1_office_phone = 2131297021;
    public static final int et_ec1_relation = 2131297022;
    public static final int et_ec1_state = 2131297023;
    public static final int et_ec1_street1 = 2131297024;
    public static final int et_ec1_street2 = 2131297025;
    public static final int et_ec1_zip_code = 2131297026;
    public static final int et_ec2_city = 2131297027;
    public static final int et_ec2_contact = 2131297028;
    public static final int et_ec2_email = 2131297029;
    public static final int et_ec2_mobile = 2131297030;
    public static final int et_ec2_office_phone = 2131297031;
    public static final int et_ec2_relation = 2131297032;
    public static final int et_ec2_state = 2131297033;
    public static final int et_ec2_street1 = 2131297034;
    public static final int et_ec2_street2 = 2131297035;
    public static final int et_ec2_zip_code = 2131297036;
    /**
     * et_email_address (2131297037) follows both emergency-contact blocks because, after "et_e", m
     * sorts above c. So the ec1 and ec2 blocks stay contiguous with each other.
     */
    public static final int et_email_address = 2131297037;
    public static final int et_email_pass = 2131297038;
    public static final int et_fr = 2131297039;
    public static final int et_home_no = 2131297040;
    public static final int et_manager_id = 2131297041;
    public static final int et_manager_password = 2131297042;
    public static final int et_mo = 2131297043;
    public static final int et_mobile_no = 2131297044;
    public static final int et_my_notes = 2131297045;
    public static final int et_notes = 2131297046;
    public static final int et_office_email = 2131297047;
    public static final int et_office_phone = 2131297048;
    public static final int et_sa = 2131297049;
    public static final int et_search = 2131297050;
    public static final int et_state = 2131297051;
    public static final int et_street1 = 2131297052;
    public static final int et_street2 = 2131297053;
    public static final int et_su = 2131297054;
    public static final int et_th = 2131297055;
    public static final int et_tu = 2131297056;
    public static final int et_user_mail_id = 2131297057;
    public static final int et_we = 2131297058;
    public static final int et_zip_code = 2131297059;
    public static final int eventsCountTv = 2131297060;
    public static final int exitUntilCollapsed = 2131297061;
    public static final int expand_activities_button = 2131297062;
    public static final int expanded_menu = 2131297063;
    public static final int expired = 2131297064;
    /**
     * Fifteen extraWork names run 2131297065 to 2131297079, from extraWorkAndLbl to
     * extraWorkStartTime. extra_work_req_details (2131297080) and extra_work_tv (2131297081)
     * follow them because underscore sorts above every uppercase letter that continues "extra".
     */
    public static final int extraWorkAndLbl = 2131297065;
    public static final int extraWorkDate = 2131297066;
    public static final int extraWorkDateLbl = 2131297067;
    public static final int extraWorkEndTime = 2131297068;
    public static final int extraWorkNotesTv = 2131297069;
    public static final int extraWorkParentLayout = 2131297070;
    public static final int extraWorkPrefDaysLbl = 2131297071;
    public static final int extraWorkPrefDaysRow = 2131297072;
    public static final int extraWorkPrefDaysTv = 2131297073;
    public static final int extraWorkReqOnTv = 2131297074;
    public static final int extraWorkRequestDetailsRow = 2131297075;
    public static final int extraWorkShiftLength = 2131297076;
    public static final int extraWorkShiftLengthLbl = 2131297077;
    public static final int extraWorkShiftLengthTv = 2131297078;
    public static final int extraWorkStartTime = 2131297079;
    public static final int extra_work_req_details = 2131297080;
    public static final int extra_work_tv = 2131297081;
    public static final int faceOverlay = 2131297082;
    public static final int fade = 2131297083;
    public static final int faqBtn = 2131297084;
    public static final int fill = 2131297085;
    public static final int fill_horizontal = 2131297086;
    public static final int fill_vertical = 2131297087;
    public static final int filled = 2131297088;
    public static final int findWorkCoordinatorLayout = 2131297089;
    public static final int findWorkTabLayout = 2131297090;
    public static final int fingerprint_button = 2131297091;
    public static final int fingerprint_description = 2131297092;
    public static final int fingerprint_error_tv = 2131297093;
    public static final int fingerprint_icon = 2131297094;
    public static final int fingerprint_status = 2131297095;
    public static final int fingerprint_toggle_LL = 2131297096;
    /**
     * firstView (2131297097) precedes first_layout (2131297098) because uppercase V sorts below
     * underscore.
     */
    public static final int firstView = 2131297097;
    public static final int first_layout = 2131297098;
    public static final int fitToContents = 2131297099;
    public static final int fixed = 2131297100;
    public static final int floating = 2131297101;
    public static final int footer = 2131297102;
    public static final int forever = 2131297103;
    public static final int fragmentTitle = 2131297104;
    public static final int front = 2131297105;
    public static final int function_details_scroll_view = 2131297106;
    public static final int functions_recycler_view = 2131297107;
    public static final int ghost_view = 2131297108;
    public static final int ghost_view_holder = 2131297109;
    public static final int gone = 2131297110;
    public static final int gradientBackground = 2131297111;
    public static final int grid = 2131297112;
    /**
     * grid (2131297112) is followed by grid_1, grid_10, grid_11 and grid_12 (2131297113 to
     * 2131297116), then grid_2 to grid_9. For N from 2 to 9 the value is grid_1 + N + 2; for
     * example, grid_5 is 2131297113 + 7 = 2131297120.
     */
    public static final int grid_1 = 2131297113;
    public static final int grid_10 = 2131297114;
    public static final int grid_11 = 2131297115;
    public static final int grid_12 = 2131297116;
    public static final int grid_2 = 2131297117;
    public static final int grid_3 = 2131297118;
    public static final int grid_4 = 2131297119;
    public static final int grid_5 = 2131297120;
    public static final int grid_6 = 2131297121;
    public static final int grid_7 = 2131297122;
    public static final int grid_8 = 2131297123;
    public static final int grid_9 = 2131297124;
    public static final int gridview = 2131297125;
    public static final int group_divider = 2131297126;
    public static final int groups = 2131297127;
    public static final int handPointer = 2131297128;
    public static final int hdr_base = 2131297129;
    public static final int hdr_oncall = 2131297130;
    public static final int hdr_preferred = 2131297131;
    public static final int hdr_text = 2131297132;
    /**
     * header (2131297133) precedes header1 and header2 (2131297134 and 2131297135), then the
     * capitalised headerBackgroundLayout, headerLL and headerLayout, and last header_container
     * (2131297139).
     */
    public static final int header = 2131297133;
    public static final int header1 = 2131297134;
    public static final int header2 = 2131297135;
    public static final int headerBackgroundLayout = 2131297136;
    public static final int headerLL = 2131297137;
    public static final int headerLayout = 2131297138;
    public static final int header_container = 2131297139;
    public static final int hhHolderRL = 2131297140;
    public static final int hideable = 2131297141;
    public static final int holidayHoursTV = 2131297142;
    /**
     * home (2131297143) leads homeAsUp and the homeOther and homeUpcoming names. The underscore
     * forms home_department_view, home_staff_group_view and home_view (2131297150 to 2131297152)
     * come after them.
     */
    public static final int home = 2131297143;
    public static final int homeAsUp = 2131297144;
    public static final int homeOtherWeekLabelTV = 2131297145;
    public static final int homeOtherWeekTV = 2131297146;
    public static final int homeThisWeekTV = 2131297147;
    public static final int homeUpcomingWeekLabelTV = 2131297148;
    public static final int homeUpcomingWeekTV = 2131297149;
    public static final int home_department_view = 2131297150;
    public static final int home_staff_group_view = 2131297151;
    public static final int home_view = 2131297152;
    public static final int horizontal = 2131297153;
    public static final int hoursPicker = 2131297154;
    /**
     * The lowercase ib_ names (2131297155 to 2131297159) are unrelated in value to the uppercase
     * IB_ names (2131296322 to 2131296331). Case alone separates the two groups.
     */
    public static final int ib_back_btn = 2131297155;
    public static final int ib_back_navigation = 2131297156;
    public static final int ib_bio_matric = 2131297157;
    public static final int ib_nav_lines = 2131297158;
    public static final int ib_setting = 2131297159;
    public static final int icon = 2131297160;
    public static final int icon_group = 2131297161;
    public static final int icon_only = 2131297162;
    public static final int id_et = 2131297163;
    public static final int ifRoom = 2131297164;
    public static final int im_area_check = 2131297165;
    public static final int im_check = 2131297166;
    public static final int image = 2131297167;
    /**
     * imageView (2131297168) leads imageView001, imageView1, imageView11 and imageView111
     * (2131297169 to 2131297172). 001 sorts first because 0 sorts below 1; each longer run of ones
     * follows the shorter one by the prefix rule.
     */
    public static final int imageView = 2131297168;
    public static final int imageView001 = 2131297169;
    public static final int imageView1 = 2131297170;
    public static final int imageView11 = 2131297171;
    public static final int imageView111 = 2131297172;
    public static final int imgIcon = 2131297173;
    public static final int imgThumbnail = 2131297174;
    public static final int img_advertised = 2131297175;
    public static final int img_available_shift = 2131297176;
    public static final int img_blackout = 2131297177;
    public static final int img_day_flip = 2131297178;
    public static final int img_day_off = 2131297179;
    public static final int img_dept_down = 2131297180;
    public static final int img_dept_up = 2131297181;
    public static final int img_extra_work = 2131297182;
    public static final int img_location = 2131297183;
    public static final int img_meal_break = 2131297184;
    public static final int img_mid_night = 2131297185;
    public static final int img_not_sch = 2131297186;
    public static final int img_offered = 2131297187;
    public static final int img_req_down = 2131297188;
    public static final int img_req_up = 2131297189;
    public static final int img_reqtype_down = 2131297190;
    public static final int img_reqtype_up = 2131297191;
    public static final int img_responded = 2131297192;
    public static final int img_rest_period = 2131297193;
    public static final int img_scheduled = 2131297194;
    public static final int img_shift_note = 2131297195;
    public static final int img_source_selected = 2131297196;
    public static final int img_swap = 2131297197;
    public static final int img_time_off = 2131297198;
    public static final int include_layout = 2131297199;
    public static final int individualAssociateLL = 2131297200;
    public static final int individualAssociateLila = 2131297201;
    public static final int info = 2131297202;
    public static final int info_bar = 2131297203;
    public static final int instructionPanel = 2131297204;
    public static final int instructionText = 2131297205;
    public static final int interface_text = 2131297206;
    public static final int invisible = 2131297207;
    public static final int italic = 2131297208;
    public static final int itemIndicator = 2131297209;
    public static final int item_touch_helper_previous_elevation = 2131297210;
    /**
     * The capitalised iv names, ivActivityDot (2131297211) to ivTimeDot (2131297220), come before
     * iv_add_function (2131297221). The uppercase IV_ names, such as IV_add_user (2131296333), are
     * a separate group far below.
     */
    public static final int ivActivityDot = 2131297211;
    public static final int ivBack = 2131297212;
    public static final int ivClear = 2131297213;
    public static final int ivCloseIcon = 2131297214;
    public static final int ivDepartmentDot = 2131297215;
    public static final int ivEvent = 2131297216;
    public static final int ivLocationDot = 2131297217;
    public static final int ivQRBracket = 2131297218;
    public static final int ivReasonDot = 2131297219;
    public static final int ivTimeDot = 2131297220;
    public static final int iv_add_function = 2131297221;
    public static final int iv_app_name = 2131297222;
    public static final int iv_arrow = 2131297223;
    public static final int iv_avail_status = 2131297224;
    public static final int iv_avail_type = 2131297225;
    public static final int iv_awaiting_approval = 2131297226;
    public static final int iv_blackout = 2131297227;
    public static final int iv_cancel = 2131297228;
    public static final int iv_check = 2131297229;
    public static final int iv_drop_down = 2131297230;
    public static final int iv_meeting = 2131297231;
    public static final int iv_nav_list_img = 2131297232;
    public static final int iv_profile_pic = 2131297233;
    public static final int iv_req_status = 2131297234;
    public static final int iv_special_day = 2131297235;
    public static final int iv_status = 2131297236;
    public static final int iv_store_event = 2131297237;
    public static final int iv_submit = 2131297238;
    public static final int iv_tick = 2131297239;
    public static final int iv_time_card_other_sign = 2131297240;
    public static final int iv_time_card_sign = 2131297241;
    public static final int jobCodeLayout = 2131297242;
    public static final int kernel_login_frame = 2131297243;
    public static final int labeled = 2131297244;
    public static final int labor_transfer_LL = 2131297245;
    public static final int labor_transfer_btn = 2131297246;
    public static final int languageKey = 2131297247;
    public static final int languageLayout = 2131297248;
    public static final int languageList = 2131297249;
    public static final int languageSelector = 2131297250;
    public static final int largeLabel = 2131297251;
    /**
     * layout1 (2131297252) precedes layout_1 (2131297253) because the digit 1 sorts below
     * underscore. layout_root (2131297254) follows layout_1 because the digit sorts below r.
     */
    public static final int layout1 = 2131297252;
    public static final int layout_1 = 2131297253;
    public static final int layout_root = 2131297254;
    public static final int lblListHeader = 2131297255;
    public static final int leaveApprovedTV = 2131297256;
    public static final int leaveDeclinedTV = 2131297257;
    public static final int leavePendingTV = 2131297258;
    public static final int left = 2131297259;
    public static final int left_drawer = 2131297260;
    public static final int left_month_btn = 2131297261;
    public static final int left_year_btn = 2131297262;
    public static final int legend = 2131297263;
    public static final int legend_color = 2131297264;
    public static final int legendline = 2131297265;
    public static final int lib_version = 2131297266;
    public static final int lib_version_text = 2131297267;
    public static final int libversionLayout = 2131297268;
    public static final int light = 2131297269;
    public static final int lila = 2131297270;
    /**
     * line1 (2131297271) and line3 (2131297272) are consecutive even though their suffixes skip a
     * number. Values follow position only, never the digits in a name.
     */
    public static final int line1 = 2131297271;
    public static final int line3 = 2131297272;
    /**
     * linearLayout (2131297273) is followed by linearLayout1 (2131297274) and linearLayout10
     * (2131297275), then linearLayout2 (2131297276) to linearLayout9 (2131297283). For N from 2 to
     * 9 the value is linearLayout1 + N.
     */
    public static final int linearLayout = 2131297273;
    public static final int linearLayout1 = 2131297274;
    public static final int linearLayout10 = 2131297275;
    public static final int linearLayout2 = 2131297276;
    public static final int linearLayout3 = 2131297277;
    public static final int linearLayout4 = 2131297278;
    public static final int linearLayout5 = 2131297279;
    public static final int linearLayout6 = 2131297280;
    public static final int linearLayout7 = 2131297281;
    public static final int linearLayout8 = 2131297282;
    public static final int linearLayout9 = 2131297283;
    /**
     * listItem and listMode (2131297284 and 2131297285) precede list_item (2131297286), which
     * precedes listview (2131297287). Uppercase sorts below underscore, and underscore sorts below
     * lowercase v.
     */
    public static final int listItem = 2131297284;
    public static final int listMode = 2131297285;
    public static final int list_item = 2131297286;
    public static final int listview = 2131297287;
    public static final int ll = 2131297288;
    public static final int llActivity = 2131297289;
    public static final int llChip = 2131297290;
    public static final int llDate = 2131297291;
    public static final int llDepartment = 2131297292;
    public static final int llEventPopup = 2131297293;
    public static final int llLocation = 2131297294;
    public static final int llMainContainer = 2131297295;
    public static final int llMainDay = 2131297296;
    public static final int llReason = 2131297297;
    public static final int llTime = 2131297298;
    /**
     * ll_CB_store (2131297299) is the first ll_ name because its suffix starts with uppercase C.
     * All other ll_ suffixes start with a lowercase letter.
     */
    public static final int ll_CB_store = 2131297299;
    public static final int ll_absence_hours = 2131297300;
    public static final int ll_absence_hours_table = 2131297301;
    public static final int ll_actions = 2131297302;
    public static final int ll_add_notes = 2131297303;
    public static final int ll_addr = 2131297304;
    public static final int ll_address = 2131297305;
    public static final int ll_all_avail_week = 2131297306;
    public static final int ll_all_day = 2131297307;
    public static final int ll_all_days_available = 2131297308;
    public static final int ll_all_days_unavailable = 2131297309;
    public static final int ll_all_unavail_week = 2131297310;
    public static final int ll_annual_vacation_item = 2131297311;
    public static final int ll_app_by = 2131297312;
    public static final int ll_app_name = 2131297313;
    public static final int ll_app_on = 2131297314;
    public static final int ll_app_title = 2131297315;
    public static final int ll_appinfo = 2131297316;
    public static final int ll_appr_notes = 2131297317;
    public static final int ll_approval_status = 2131297318;
    public static final int ll_arrow_left = 2131297319;
    public static final int ll_arrow_right = 2131297320;
    public static final int ll_associate_specific_details = 2131297321;
    public static final int ll_audit_data = 2131297322;
    public static final int ll_avail_reason = 2131297323;
    public static final int ll_avail_status = 2131297324;
    public static final int ll_available_shift = 2131297325;
    public static final int ll_avp_conflict_details = 2131297326;
    public static final int ll_balance = 2131297327;
    public static final int ll_base = 2131297328;
    public static final int ll_base_1 = 2131297329;
    public static final int ll_base_2 = 2131297330;
    public static final int ll_base_dept = 2131297331;
    public static final int ll_base_legend = 2131297332;
    public static final int ll_base_request = 2131297333;
    public static final int ll_blackout = 2131297334;
    public static final int ll_body_AV = 2131297335;
    public static final int ll_body_PF = 2131297336;
    public static final int ll_body_SO = 2131297337;
    public static final int ll_body_container = 2131297338;
    public static final int ll_bottom_panel = 2131297339;
    public static final int ll_break_end = 2131297340;
    public static final int ll_break_start = 2131297341;
    public static final int ll_buttons = 2131297342;
    public static final int ll_certifications = 2131297343;
    public static final int ll_conflict_details = 2131297344;
    public static final int ll_conflict_msg = 2131297345;
    public static final int ll_contact_info = 2131297346;
    public static final int ll_country = 2131297347;
    public static final int ll_current_year = 2131297348;
    public static final int ll_data = 2131297349;
    public static final int ll_date_of_birth = 2131297350;
    public static final int ll_date_of_hire = 2131297351;
    public static final int ll_date_selector = 2131297352;
    public static final int ll_date_time = 2131297353;
    /**
     * ll_day1 to ll_day7 run 2131297354 to 2131297360. They are followed by ll_dayAll (2131297361)
     * and ll_day_btn (2131297362), because digits sort below A and A sorts below underscore.
     * tv_date and tv_day repeat this shape further down.
     */
    public static final int ll_day1 = 2131297354;
    public static final int ll_day2 = 2131297355;
    public static final int ll_day3 = 2131297356;
    public static final int ll_day4 = 2131297357;
    public static final int ll_day5 = 2131297358;
    public static final int ll_day6 = 2131297359;
    public static final int ll_day7 = 2131297360;
    public static final int ll_dayAll = 2131297361;
    public static final int ll_day_btn = 2131297362;
    public static final int ll_day_flip = 2131297363;
    public static final int ll_day_off = 2131297364;
    public static final int ll_day_off_sel = 2131297365;
    public static final int ll_days_week = 2131297366;
    public static final int ll_delegate_details = 2131297367;
    public static final int ll_delegate_function = 2131297368;
    public static final int ll_department = 2131297369;
    public static final int ll_dept = 2131297370;
    public static final int ll_dept_selector = 2131297371;
    public static final int ll_desc = 2131297372;
    public static final int ll_description = 2131297373;
    /**
     * ll_detail_row_05 (2131297374) sorts before ll_detail_row_1 because 0 sorts below 1. Then
     * ll_detail_row_1 to ll_detail_row_5 follow consecutively, so ll_detail_row_5 is 2131297379
     * and is not next to ll_detail_row_05.
     */
    public static final int ll_detail_row_05 = 2131297374;
    public static final int ll_detail_row_1 = 2131297375;
    public static final int ll_detail_row_2 = 2131297376;
    public static final int ll_detail_row_3 = 2131297377;
    public static final int ll_detail_row_4 = 2131297378;
    public static final int ll_detail_row_5 = 2131297379;
    public static final int ll_details = 2131297380;
    public static final int ll_details_row = 2131297381;
    public static final int ll_domain = 2131297382;
    public static final int ll_due_by = 2131297383;
    public static final int ll_duration = 2131297384;
    /**
     * The eight ll_ec1_ names (2131297385 to 2131297392) and the eight ll_ec2_ names (2131297393
     * to 2131297400) match suffix for suffix, so here the ec1 to ec2 offset is 8. For the et_
     * names it is 10, and for ec1_street2_LL/ec2_street2_LL (2131296971 and 2131296972) it is 1.
     * The offset depends on how many names share each stem.
     */
    public static final int ll_ec1_addr = 2131297385;
    public static final int ll_ec1_address = 2131297386;
    public static final int ll_ec1_contact = 2131297387;
    public static final int ll_ec1_country = 2131297388;
    public static final int ll_ec1_email = 2131297389;
    public static final int ll_ec1_mobile = 2131297390;
    public static final int ll_ec1_office_phone = 2131297391;
    public static final int ll_ec1_relation = 2131297392;
    public static final int ll_ec2_addr = 2131297393;
    public static final int ll_ec2_address = 2131297394;
    public static final int ll_ec2_contact = 2131297395;
    public static final int ll_ec2_country = 2131297396;
    public static final int ll_ec2_email = 2131297397;
    public static final int ll_ec2_mobile = 2131297398;
    public static final int ll_ec2_office_phone = 2131297399;
    public static final int ll_ec2_relation = 2131297400;
    public static final int ll_effwk = 2131297401;
    public static final int ll_emergency_contact_info_1 = 2131297402;
    public static final int ll_emergency_contact_info_2 = 2131297403;
    public static final int ll_employee = 2131297404;
    public static final int ll_end_dt = 2131297405;
    public static final int ll_end_time = 2131297406;
    public static final int ll_end_week = 2131297407;
    public static final int ll_enter_preference = 2131297408;
    public static final int ll_from = 2131297409;
    public static final int ll_from_to = 2131297410;
    public static final int ll_function = 2131297411;
    public static final int ll_function_details = 2131297412;
    public static final int ll_home_department = 2131297413;
    public static final int ll_home_no = 2131297414;
    public static final int ll_home_staff_group = 2131297415;
    public static final int ll_home_store = 2131297416;
    /**
     * ll_hours_0_11 (2131297417) precedes ll_hours_12_23 (2131297418) because the first differing
     * characters are 0 and 1.
     */
    public static final int ll_hours_0_11 = 2131297417;
    public static final int ll_hours_12_23 = 2131297418;
    public static final int ll_hrs_day = 2131297419;
    public static final int ll_hrs_week = 2131297420;
    public static final int ll_id = 2131297421;
    public static final int ll_individual_preference = 2131297422;
    public static final int ll_intf = 2131297423;
    public static final int ll_language = 2131297424;
    public static final int ll_leave_bal = 2131297425;
    public static final int ll_legendline = 2131297426;
    public static final int ll_line = 2131297427;
    public static final int ll_list = 2131297428;
    public static final int ll_list_item = 2131297429;
    public static final int ll_loc = 2131297430;
    public static final int ll_login = 2131297431;
    public static final int ll_main = 2131297432;
    public static final int ll_main_add_avail = 2131297433;
    public static final int ll_manager = 2131297434;
    public static final int ll_mid_night = 2131297435;
    public static final int ll_mobile_carrier = 2131297436;
    public static final int ll_mobile_no = 2131297437;
    public static final int ll_multiple_associate = 2131297438;
    public static final int ll_multiple_associate_details = 2131297439;
    public static final int ll_multiple_preference = 2131297440;
    public static final int ll_my_notes = 2131297441;
    public static final int ll_my_shift_details = 2131297442;
    /**
     * ll_next_to_next_year (2131297443) precedes ll_next_year (2131297444) because t sorts below
     * y, the same ordering as the LL_ pair.
     */
    public static final int ll_next_to_next_year = 2131297443;
    public static final int ll_next_year = 2131297444;
    public static final int ll_no_of_rotations = 2131297445;
    public static final int ll_nondate = 2131297446;
    public static final int ll_notes = 2131297447;
    public static final int ll_offered_to = 2131297448;
    public static final int ll_office_email = 2131297449;
    public static final int ll_office_phone = 2131297450;
    /**
     * ll_on_call_legend (2131297451) precedes ll_oncall, ll_oncall_1 and ll_oncall_2 (2131297452
     * to 2131297454). After "ll_on", underscore (95) sorts below c (99), so the underscore
     * spelling comes first.
     */
    public static final int ll_on_call_legend = 2131297451;
    public static final int ll_oncall = 2131297452;
    public static final int ll_oncall_1 = 2131297453;
    public static final int ll_oncall_2 = 2131297454;
    public static final int ll_other_person_department = 2131297455;
    public static final int ll_other_person_role = 2131297456;
    public static final int ll_other_person_shift_details = 2131297457;
    public static final int ll_other_request_data = 2131297458;
    public static final int ll_period = 2131297459;
    /**
     * ll_pref (2131297460), ll_pref_1 and ll_pref_2 come before ll_preferred_days (2131297463).
     * After "ll_pref", underscore sorts below e.
     */
    public static final int ll_pref = 2131297460;
    public static final int ll_pref_1 = 2131297461;
    public static final int ll_pref_2 = 2131297462;
    public static final int ll_preferred_days = 2131297463;
    public static final int ll_preferred_legend = 2131297464;
    public static final int ll_preferred_length = 2131297465;
    public static final int ll_preferred_time = 2131297466;
    public static final int ll_proxy = 2131297467;
    public static final int ll_published_data = 2131297468;
    public static final int ll_push = 2131297469;
    public static final int ll_reason = 2131297470;
    public static final int ll_released_to = 2131297471;
    public static final int ll_req_by = 2131297472;
    public static final int ll_req_on = 2131297473;
    public static final int ll_request = 2131297474;
    public static final int ll_request_details = 2131297475;
    public static final int ll_request_off_btn = 2131297476;
    public static final int ll_request_type = 2131297477;
    public static final int ll_requested = 2131297478;
    public static final int ll_requested_by = 2131297479;
    public static final int ll_requested_on = 2131297480;
    public static final int ll_requestor_preference = 2131297481;
    public static final int ll_response_status = 2131297482;
    public static final int ll_role = 2131297483;
    public static final int ll_rotation_buttons = 2131297484;
    public static final int ll_rws_url = 2131297485;
    public static final int ll_scheduled = 2131297486;
    public static final int ll_search = 2131297487;
    public static final int ll_select_floater_header_item = 2131297488;
    public static final int ll_select_shift = 2131297489;
    public static final int ll_select_state_item = 2131297490;
    public static final int ll_select_store_item = 2131297491;
    public static final int ll_settings_editable = 2131297492;
    public static final int ll_share_requests_list = 2131297493;
    public static final int ll_shared_store_status = 2131297494;
    public static final int ll_shift = 2131297495;
    public static final int ll_shift_conflict_details = 2131297496;
    public static final int ll_shift_details = 2131297497;
    public static final int ll_shift_length = 2131297498;
    public static final int ll_shift_location = 2131297499;
    public static final int ll_shift_notes = 2131297500;
    public static final int ll_shift_request = 2131297501;
    public static final int ll_shift_request_details = 2131297502;
    public static final int ll_shift_starting = 2131297503;
    public static final int ll_special_events = 2131297504;
    public static final int ll_start_dt = 2131297505;
    public static final int ll_start_time = 2131297506;
    public static final int ll_start_week = 2131297507;
    public static final int ll_status = 2131297508;
    public static final int ll_storeList = 2131297509;
    public static final int ll_store_hours = 2131297510;
    public static final int ll_store_schedule_data = 2131297511;
    public static final int ll_store_selection = 2131297512;
    public static final int ll_temp_legend = 2131297513;
    public static final int ll_time_clock = 2131297514;
    public static final int ll_time_off = 2131297515;
    public static final int ll_time_off_sel = 2131297516;
    public static final int ll_time_start_dt = 2131297517;
    public static final int ll_timeoff = 2131297518;
    public static final int ll_to = 2131297519;
    public static final int ll_total_days = 2131297520;
    public static final int ll_type = 2131297521;
    public static final int ll_url = 2131297522;
    public static final int ll_vacation = 2131297523;
    public static final int ll_vacation_bid_item = 2131297524;
    public static final int ll_vacation_bid_time_item = 2131297525;
    public static final int ll_week_toggle = 2131297526;
    public static final int ll_weekly_header = 2131297527;
    public static final int location = 2131297528;
    public static final int locationDivider = 2131297529;
    public static final int locationLL = 2131297530;
    public static final int locationLayout = 2131297531;
    public static final int locationTv = 2131297532;
    public static final int location_tv = 2131297533;
    public static final int login_webview = 2131297534;
    public static final int logout = 2131297535;
    /**
     * lvExp (2131297536) precedes lv_audit_trail (2131297537) because uppercase E sorts below
     * underscore.
     */
    public static final int lvExp = 2131297536;
    public static final int lv_audit_trail = 2131297537;
    public static final int lv_dept_list = 2131297538;
    public static final int lv_drop_down = 2131297539;
    public static final int lv_language = 2131297540;
    public static final int lv_response_list = 2131297541;
    public static final int lv_week_list = 2131297542;
    public static final int mDetailsParentLayout = 2131297543;
    public static final int mainContainerLayout = 2131297544;
    public static final int mainContent = 2131297545;
    public static final int mainRL = 2131297546;
    public static final int mainView = 2131297547;
    public static final int main_ll = 2131297548;
    public static final int main_rl_due_dt = 2131297549;
    public static final int main_rl_eff_duration_dt = 2131297550;
    public static final int managerLayout = 2131297551;
    public static final int managerTv = 2131297552;
    public static final int manager_override = 2131297553;
    public static final int manager_signed_edited_tc_LL = 2131297554;
    public static final int manager_signed_tc_LL = 2131297555;
    public static final int manager_unsigned_tc_LL = 2131297556;
    public static final int mandatoryIV = 2131297557;
    public static final int manualCodeLayout = 2131297558;
    public static final int manualProductKeyBtn = 2131297559;
    public static final int mapImage = 2131297560;
    public static final int mapItTv = 2131297561;
    public static final int masked = 2131297562;
    public static final int maxDailyHrsEdt = 2131297563;
    public static final int maxDailyHrsTv = 2131297564;
    public static final int maxHoursLayout = 2131297565;
    public static final int maxTimeLbl = 2131297566;
    public static final int maxTimeTv = 2131297567;
    public static final int maxWeeklyHrsEdt = 2131297568;
    public static final int maxWeeklyHrsTv = 2131297569;
    public static final int mealBreakLL = 2131297570;
    public static final int mealEndLL = 2131297571;
    public static final int mealStartLL = 2131297572;
    public static final int meal_break_tv = 2131297573;
    public static final int meal_in_btn = 2131297574;
    public static final int meal_out_btn = 2131297575;
    public static final int mealbtns_LL = 2131297576;
    public static final int media_actions = 2131297577;
    public static final int meeting_LL = 2131297578;
    public static final int meeting_tv = 2131297579;
    public static final int menu1 = 2131297580;
    public static final int menu2 = 2131297581;
    public static final int menu3 = 2131297582;
    public static final int message = 2131297583;
    public static final int messageTV = 2131297584;
    public static final int mid_night_tv = 2131297585;
    public static final int middle = 2131297586;
    public static final int minTimeLbl = 2131297587;
    public static final int minTimeTv = 2131297588;
    public static final int mini = 2131297589;
    public static final int minutesPicker = 2131297590;
    public static final int mobilecarrier_recycler_view = 2131297591;
    public static final int model_layout = 2131297592;
    public static final int monthPicker = 2131297593;
    public static final int month_grid = 2131297594;
    public static final int month_header_LL = 2131297595;
    public static final int month_navigation_bar = 2131297596;
    public static final int month_navigation_fragment_toggle = 2131297597;
    public static final int month_navigation_next = 2131297598;
    public static final int month_navigation_previous = 2131297599;
    public static final int month_title = 2131297600;
    public static final int monthlyShcView = 2131297601;
    public static final int monthly_request_RL = 2131297602;
    public static final int monthly_request_list_view = 2131297603;
    public static final int monthly_view = 2131297604;
    public static final int monthly_view_iv = 2131297605;
    public static final int moreLessBtn = 2131297606;
    /**
     * Twenty-one mtrl_ names run 2131297607 to 2131297627. The eight mtrl_calendar_ names come
     * before the mtrl_card_ and mtrl_child_ names because, after "mtrl_ca", l sorts below r.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297607;
    public static final int mtrl_calendar_days_of_week = 2131297608;
    public static final int mtrl_calendar_frame = 2131297609;
    public static final int mtrl_calendar_main_pane = 2131297610;
    public static final int mtrl_calendar_months = 2131297611;
    public static final int mtrl_calendar_selection_frame = 2131297612;
    public static final int mtrl_calendar_text_input_frame = 2131297613;
    public static final int mtrl_calendar_year_selector_frame = 2131297614;
    public static final int mtrl_card_checked_layer_id = 2131297615;
    public static final int mtrl_child_content_container = 2131297616;
    public static final int mtrl_internal_children_alpha_tag = 2131297617;
    public static final int mtrl_motion_snapshot_view = 2131297618;
    public static final int mtrl_picker_fullscreen = 2131297619;
    public static final int mtrl_picker_header = 2131297620;
    public static final int mtrl_picker_header_selection_text = 2131297621;
    public static final int mtrl_picker_header_title_and_selection = 2131297622;
    public static final int mtrl_picker_header_toggle = 2131297623;
    public static final int mtrl_picker_text_input_date = 2131297624;
    public static final int mtrl_picker_text_input_range_end = 2131297625;
    public static final int mtrl_picker_text_input_range_start = 2131297626;
    public static final int mtrl_picker_title_text = 2131297627;
    public static final int multiply = 2131297628;
    public static final int myAvailRequestErrTv = 2131297629;
    public static final int myAvailRequestList = 2131297630;
    public static final int myImageView = 2131297631;
    public static final int myRequestSegmentRb = 2131297632;
    public static final int myRequestSwipe = 2131297633;
    public static final int myStoreCb = 2131297634;
    public static final int myStoreRb = 2131297635;
    public static final int myTextView = 2131297636;
    public static final int myTextView2 = 2131297637;
    public static final int myTextView3 = 2131297638;
    public static final int myTextView4 = 2131297639;
    public static final int myTextView5 = 2131297640;
    public static final int myWorkLL = 2131297641;
    public static final int my_request_popup = 2131297642;
    public static final int my_shift_details_scroll_view = 2131297643;
    public static final int na_tv = 2131297644;
    public static final int nameTV = 2131297645;
    public static final int nativecalender_toggle_LL = 2131297646;
    public static final int navigation_header_container = 2131297647;
    public static final int nearByStoreCb = 2131297648;
    public static final int nearByStoreRb = 2131297649;
    public static final int nearbyNextWeekTV = 2131297650;
    public static final int nearbyOtherWeekLabelTV = 2131297651;
    public static final int nearbyOtherWeekTV = 2131297652;
    public static final int nearbyThisWeekTV = 2131297653;
    public static final int nearbyTotalShiftsTV = 2131297654;
    public static final int nearbyUpcomingWeekLabelTV = 2131297655;
    public static final int never = 2131297656;
    public static final int next = 2131297657;
    public static final int next_month = 2131297658;
    public static final int next_year = 2131297659;
    public static final int noCurrentShiftTV = 2131297660;
    public static final int noOfRequestCountTv = 2131297661;
    public static final int noOfResponseCountTv = 2131297662;
    public static final int noScroll = 2131297663;
    public static final int no_upcoming_shifts_ll = 2131297664;
    public static final int non_home_view = 2131297665;
    public static final int non_working_toggle = 2131297666;
    public static final int non_working_tv = 2131297667;
    public static final int nondate = 2131297668;
    public static final int none = 2131297669;
    public static final int normal = 2131297670;
    public static final int not_in_store_tv = 2131297671;
    public static final int not_scheduled = 2131297672;
    public static final int not_scheduled_iv = 2131297673;
    public static final int not_show = 2131297674;
    public static final int noteBackBtn = 2131297675;
    public static final int noteLL = 2131297676;
    public static final int notesDateTimeTv = 2131297677;
    public static final int notesLL = 2131297678;
    public static final int notesRecyclerView = 2131297679;
    public static final int notesTitle = 2131297680;
    public static final int notesTitleTv = 2131297681;
    public static final int notes_container = 2131297682;
    public static final int notes_row = 2131297683;
    public static final int notification_background = 2131297684;
    public static final int notification_main_column = 2131297685;
    public static final int notification_main_column_container = 2131297686;
    /**
     * np__numberpicker_input (2131297687) has two underscores in a row. It sorts after
     * notification_main_column_container because p sorts above o, and before numberPicker1
     * (2131297688) because p sorts below u.
     */
    public static final int np__numberpicker_input = 2131297687;
    /**
     * numberPicker1 to numberPicker3 (2131297688 to 2131297690) have single-digit suffixes, so
     * numberPickerN = numberPicker1 + N - 1.
     */
    public static final int numberPicker1 = 2131297688;
    public static final int numberPicker2 = 2131297689;
    public static final int numberPicker3 = 2131297690;
    public static final int off = 2131297691;
    public static final int offeredExtraDetailsRow = 2131297692;
    public static final int offeredExtraLayout = 2131297693;
    public static final int offeredExtraPrefLengthLbl = 2131297694;
    public static final int offeredExtraPrefLengthTv = 2131297695;
    public static final int offeredExtraPrefTimeLbl = 2131297696;
    public static final int offeredExtraPrefTimeTv = 2131297697;
    public static final int offeredExtraTableRow = 2131297698;
    public static final int offeredExtraWorkLbl = 2131297699;
    public static final int offeredExtraWorkTableRow = 2131297700;
    public static final int offeredExtraWorkTv = 2131297701;
    public static final int offeredRequestLbl = 2131297702;
    public static final int offeredRequestTableRow = 2131297703;
    public static final int offeredRequestTv = 2131297704;
    public static final int offeredRoleLbl = 2131297705;
    public static final int offeredRoleTv = 2131297706;
    public static final int offeredShiftLL = 2131297707;
    public static final int offeredShiftLbl = 2131297708;
    public static final int offeredShiftList = 2131297709;
    public static final int offeredShiftTableRow = 2131297710;
    public static final int offeredShiftTv = 2131297711;
    public static final int offeredSwapLayout = 2131297712;
    public static final int offeredToExtraLbl = 2131297713;
    public static final int offeredToExtraTv = 2131297714;
    public static final int offeredToLbl = 2131297715;
    public static final int offeredToTableRow = 2131297716;
    public static final int offeredToTv = 2131297717;
    public static final int offered_tv = 2131297718;
    public static final int ok_tv = 2131297719;
    public static final int ok_tv_time = 2131297720;
    public static final int on = 2131297721;
    public static final int on_call_tv = 2131297722;
    public static final int option_details = 2131297723;
    public static final int option_image = 2131297724;
    public static final int otherListEmptyTv = 2131297725;
    public static final int otherPersonNameTv = 2131297726;
    public static final int otherPersonRoleTv = 2131297727;
    public static final int otherPersonShiftTv = 2131297728;
    public static final int otherResponseListView = 2131297729;
    public static final int other_details_scroll_view = 2131297730;
    public static final int other_request_popup = 2131297731;
    public static final int other_requests_list_view = 2131297732;
    public static final int outline = 2131297733;
    public static final int overriddenLayout = 2131297734;
    public static final int overriddenTv = 2131297735;
    public static final int packed = 2131297736;
    public static final int pager = 2131297737;
    public static final int parallax = 2131297738;
    public static final int parent = 2131297739;
    public static final int parentLayout = 2131297740;
    public static final int parentPanel = 2131297741;
    public static final int parent_matrix = 2131297742;
    public static final int passLayout = 2131297743;
    public static final int passPortInfo = 2131297744;
    public static final int pass_LL = 2131297745;
    public static final int pass_text = 2131297746;
    public static final int passwordId = 2131297747;
    public static final int password_toggle = 2131297748;
    public static final int payResults_recycler_view = 2131297749;
    public static final int pd_dp = 2131297750;
    public static final int peekHeight = 2131297751;
    public static final int pending = 2131297752;
    public static final int pendingManagerApprovalTV = 2131297753;
    public static final int pendingYourApprovalTV = 2131297754;
    public static final int percent = 2131297755;
    public static final int perm_tv = 2131297756;
    public static final int phn_img = 2131297757;
    public static final int phn_text = 2131297758;
    /**
     * The picker_ names run one, one_time, three, three_time, two, two_time from 2131297759 to
     * 2131297764, in alphabetical order rather than counting order. picker_two (2131297763) is
     * above picker_three (2131297761).
     */
    public static final int picker_one = 2131297759;
    public static final int picker_one_time = 2131297760;
    public static final int picker_three = 2131297761;
    public static final int picker_three_time = 2131297762;
    public static final int picker_two = 2131297763;
    public static final int picker_two_time = 2131297764;
    public static final int pin = 2131297765;
    public static final int pkPassImage = 2131297766;
    public static final int prefDaysTv = 2131297767;
    public static final int prefShiftLengthLL = 2131297768;
    public static final int prefShiftLengthLbl = 2131297769;
    public static final int prefShiftLengthTv = 2131297770;
    public static final int prefShiftTimeTv = 2131297771;
    public static final int prefTimeBetweenLbl = 2131297772;
    public static final int preferenceParentLayout = 2131297773;
    public static final int preferred_tv = 2131297774;
    public static final int prefproxy = 2131297775;
    public static final int prefproxyportlabel = 2131297776;
    public static final int preview = 2131297777;
    public static final int previous = 2131297778;
    public static final int previous_month = 2131297779;
    public static final int previous_year = 2131297780;
    public static final int primary_ph_view = 2131297781;
    public static final int print_detailed_LL = 2131297782;
    public static final int print_detailed_img = 2131297783;
    public static final int print_detailed_text = 2131297784;
    public static final int print_summary_LL = 2131297785;
    public static final int print_summary_img = 2131297786;
    public static final int print_summary_text = 2131297787;
    public static final int proceed = 2131297788;
    public static final int productKeyText = 2131297789;
    public static final int profileViewPager = 2131297790;
    public static final int profile_image = 2131297791;
    public static final int profile_pic = 2131297792;
    public static final int profile_pic_pb = 2131297793;
    public static final int profile_view = 2131297794;
    public static final int progressDialog = 2131297795;
    public static final int progressLayout = 2131297796;
    public static final int progress_bar_layout = 2131297797;
    public static final int progress_circular = 2131297798;
    public static final int progress_horizontal = 2131297799;
    public static final int proxyUrlLayout = 2131297800;
    public static final int publishSchLL = 2131297801;
    public static final int publishSchTv = 2131297802;
    public static final int punchDateLayout = 2131297803;
    public static final int punchDateTv = 2131297804;
    public static final int punchDelete = 2131297805;
    public static final int punchTimeLayout = 2131297806;
    public static final int punchTimeTv = 2131297807;
    public static final int pushSmsLL = 2131297808;
    public static final int pw_et = 2131297809;
    public static final int qrCodeScanner = 2131297810;
    public static final int qrScannerButton = 2131297811;
    /**
     * The seven r_ names (2131297812 to 2131297818) precede radio (2131297819) because, after "r",
     * underscore sorts below a.
     */
    public static final int r_cancel = 2131297812;
    public static final int r_declined = 2131297813;
    public static final int r_expired = 2131297814;
    public static final int r_name = 2131297815;
    public static final int r_perm = 2131297816;
    public static final int r_profile = 2131297817;
    public static final int r_temp = 2131297818;
    public static final int radio = 2131297819;
    public static final int radioAddShiftAlternateLocation = 2131297820;
    public static final int radioAddShiftAssociateLocation = 2131297821;
    public static final int radioAddSpecialPayAlternateLocation = 2131297822;
    public static final int radioAddSpecialPayAssociateLocation = 2131297823;
    public static final int radioGroupStore = 2131297824;
    public static final int radioTheme = 2131297825;
    public static final int radio_black = 2131297826;
    public static final int radio_white = 2131297827;
    /**
     * ratio_16_9 (2131297828) precedes ratio_1_1 (2131297829) because, after "ratio_1", the digit
     * 6 (54) sorts below underscore (95). ratio_3_4, ratio_4_3 and ratio_9_16 follow. The lettered
     * ratio_custom, ratio_fit_image and ratio_free (2131297833 to 2131297835) sort after all the
     * digit forms.
     */
    public static final int ratio_16_9 = 2131297828;
    public static final int ratio_1_1 = 2131297829;
    public static final int ratio_3_4 = 2131297830;
    public static final int ratio_4_3 = 2131297831;
    public static final int ratio_9_16 = 2131297832;
    public static final int ratio_custom = 2131297833;
    public static final int ratio_fit_image = 2131297834;
    public static final int ratio_free = 2131297835;
    public static final int rawPunchEmptyMessage = 2131297836;
    public static final int raw_punches_recycler = 2131297837;
    public static final int rbAllEligible = 2131297838;
    public static final int rbAlternateLocation = 2131297839;
    public static final int rbAssociateLocation = 2131297840;
    /**
     * rbDailyNote (2131297841) and rbDailyNotes (2131297842) are adjacent by the prefix rule, as
     * are rbWeeklyNote and rbWeeklyNotes (2131297845 and 2131297846). The underscore forms
     * rb_daily_notes (2131297847) and rb_weekly_notes (2131297852) come after all capitalised rb
     * names.
     */
    public static final int rbDailyNote = 2131297841;
    public static final int rbDailyNotes = 2131297842;
    public static final int rbDivider = 2131297843;
    public static final int rbIndAssociate = 2131297844;
    public static final int rbWeeklyNote = 2131297845;
    public static final int rbWeeklyNotes = 2131297846;
    public static final int rb_daily_notes = 2131297847;
    public static final int rb_home_store = 2131297848;
    public static final int rb_ind_associates = 2131297849;
    public static final int rb_multiple_associates = 2131297850;
    public static final int rb_non_home_store = 2131297851;
    public static final int rb_weekly_notes = 2131297852;
    public static final int reason = 2131297853;
    public static final int reasonDivider = 2131297854;
    public static final int reasonLayout = 2131297855;
    public static final int reasons_recycler_view = 2131297856;
    public static final int receiptTimeLayout = 2131297857;
    public static final int recycler_view_alerts = 2131297858;
    public static final int recycler_view_selection = 2131297859;
    public static final int recycler_view_store = 2131297860;
    public static final int registrationLayout = 2131297861;
    public static final int registrationcode = 2131297862;
    /**
     * relativeLayout (2131297863) and relativelayout (2131297864) differ only in the case of their
     * ninth letter. They are adjacent because uppercase L (76) sorts right below lowercase l
     * (108).
     */
    public static final int relativeLayout = 2131297863;
    public static final int relativelayout = 2131297864;
    public static final int remember_me = 2131297865;
    public static final int reminder_time = 2131297866;
    public static final int reminder_unit_spinner = 2131297867;
    public static final int req_listview = 2131297868;
    public static final int reqtype_listview = 2131297869;
    public static final int requestCountTv = 2131297870;
    public static final int requestDetailsExtraWork = 2131297871;
    public static final int requestDetailsHdr = 2131297872;
    public static final int requestDetailsSwap = 2131297873;
    public static final int requestNotesEdt = 2131297874;
    public static final int requestNotesTv = 2131297875;
    public static final int requestShiftsBtn = 2131297876;
    public static final int request_conflicts_list_view = 2131297877;
    public static final int request_creator_view_pager = 2131297878;
    public static final int request_frame_container = 2131297879;
    public static final int request_icon = 2131297880;
    public static final int request_list_view = 2131297881;
    public static final int request_monthly_view = 2131297882;
    public static final int request_pane_one_container = 2131297883;
    public static final int request_pane_two_container = 2131297884;
    public static final int requestedByLbl = 2131297885;
    public static final int requestedByLila = 2131297886;
    public static final int requestedByTv = 2131297887;
    public static final int requesterNotesLL = 2131297888;
    public static final int requesterNotesTv = 2131297889;
    public static final int requesttype = 2131297890;
    public static final int resetBtn = 2131297891;
    public static final int respond_scroll_view = 2131297892;
    public static final int respondedLL = 2131297893;
    public static final int responded_tv = 2131297894;
    public static final int response_check = 2131297895;
    public static final int response_error_tv = 2131297896;
    public static final int restPeriodLL = 2131297897;
    public static final int rest_period_tv = 2131297898;
    public static final int reviewedByLayout = 2131297899;
    public static final int reviewedOnLayout = 2131297900;
    public static final int reviewerLayout = 2131297901;
    /**
     * rgLocation (2131297902) and rgNoteType (2131297903) come before rg_employee (2131297904) and
     * the other rg_ names, following the uppercase-before-underscore rule.
     */
    public static final int rgLocation = 2131297902;
    public static final int rgNoteType = 2131297903;
    public static final int rg_employee = 2131297904;
    public static final int rg_notes_type = 2131297905;
    public static final int rg_store = 2131297906;
    public static final int rg_type = 2131297907;
    public static final int right = 2131297908;
    public static final int right_icon = 2131297909;
    public static final int right_month_btn = 2131297910;
    public static final int right_side = 2131297911;
    public static final int right_year_btn = 2131297912;
    /**
     * rl_1 to rl_8 use single digits, so rl_N = 2131297914 + N, from 2131297915 to 2131297922. rl1
     * (2131297914) sorts before rl_1 because the digit sorts below underscore.
     */
    public static final int rl = 2131297913;
    public static final int rl1 = 2131297914;
    public static final int rl_1 = 2131297915;
    public static final int rl_2 = 2131297916;
    public static final int rl_3 = 2131297917;
    public static final int rl_4 = 2131297918;
    public static final int rl_5 = 2131297919;
    public static final int rl_6 = 2131297920;
    public static final int rl_7 = 2131297921;
    public static final int rl_8 = 2131297922;
    public static final int rl_add_new_store = 2131297923;
    public static final int rl_app_on = 2131297924;
    public static final int rl_approve_on = 2131297925;
    public static final int rl_balance = 2131297926;
    public static final int rl_balance_main = 2131297927;
    public static final int rl_body_container = 2131297928;
    public static final int rl_btn = 2131297929;
    public static final int rl_drop_down = 2131297930;
    public static final int rl_due_dt = 2131297931;
    public static final int rl_duration = 2131297932;
    public static final int rl_end_dt = 2131297933;
    public static final int rl_from = 2131297934;
    public static final int rl_legend = 2131297935;
    public static final int rl_logo = 2131297936;
    public static final int rl_nav_bar = 2131297937;
    public static final int rl_notes = 2131297938;
    public static final int rl_profile_pic = 2131297939;
    public static final int rl_reason = 2131297940;
    public static final int rl_req_body = 2131297941;
    public static final int rl_req_on = 2131297942;
    public static final int rl_request_body = 2131297943;
    public static final int rl_rleaves = 2131297944;
    public static final int rl_select_item = 2131297945;
    public static final int rl_start_dt = 2131297946;
    public static final int rl_status_bar = 2131297947;
    public static final int rl_tab_hdr = 2131297948;
    public static final int rl_time_start_dt = 2131297949;
    public static final int rl_timecard_border = 2131297950;
    public static final int rl_to = 2131297951;
    public static final int rl_total_days = 2131297952;
    public static final int rl_total_days_main = 2131297953;
    public static final int rl_uleaves = 2131297954;
    public static final int roleTableRow = 2131297955;
    public static final int rootLayout = 2131297956;
    public static final int rootRL = 2131297957;
    public static final int root_container = 2131297958;
    public static final int rotations_recycler_view = 2131297959;
    public static final int rounded = 2131297960;
    public static final int row_index_key = 2131297961;
    public static final int row_view = 2131297962;
    public static final int rvCommonList = 2131297963;
    public static final int rv_notes_audit = 2131297964;
    public static final int rv_state_selection = 2131297965;
    public static final int saveImageView = 2131297966;
    public static final int save_non_transition_alpha = 2131297967;
    public static final int save_overlay_view = 2131297968;
    public static final int savebtn = 2131297969;
    public static final int scale = 2131297970;
    public static final int scanCodeBtn = 2131297971;
    public static final int scanCodeText = 2131297972;
    public static final int scanOptionInnerLayout = 2131297973;
    public static final int scanOptionLayout = 2131297974;
    public static final int scanOptionText = 2131297975;
    public static final int scannerHolder = 2131297976;
    public static final int scannerLine = 2131297977;
    public static final int scanner_header = 2131297978;
    public static final int schMonthLL = 2131297979;
    public static final int schNotGeneratedErrMonthTv = 2131297980;
    public static final int schNotGeneratedErrTv = 2131297981;
    public static final int schReleaseStoreTv = 2131297982;
    public static final int schShiftStatusTv = 2131297983;
    public static final int sch_adv_request = 2131297984;
    public static final int sch_date_time_details = 2131297985;
    public static final int sch_request = 2131297986;
    public static final int sch_swap = 2131297987;
    public static final int scheduleContainer = 2131297988;
    public static final int scheduleCoordinatorLayout = 2131297989;
    public static final int scheduleDateTv = 2131297990;
    public static final int scheduleHoursTv = 2131297991;
    public static final int scheduleItemView = 2131297992;
    public static final int schedulePaneLayout = 2131297993;
    public static final int scheduleTimeTv = 2131297994;
    public static final int schedule_container = 2131297995;
    public static final int schedule_web_view = 2131297996;
    public static final int scheduled = 2131297997;
    public static final int scheduledLayout = 2131297998;
    public static final int scheduledTime = 2131297999;
    public static final int scheduled_iv = 2131298000;
    public static final int scheduled_tv = 2131298001;
    public static final int screen = 2131298002;
    public static final int scroll = 2131298003;
    public static final int scrollIndicatorDown = 2131298004;
    public static final int scrollIndicatorUp = 2131298005;
    /**
     * scrollView (2131298006) and scrollView2 to scrollView5 (2131298007 to 2131298010) precede
     * scrollable (2131298011) because uppercase V sorts below lowercase a.
     */
    public static final int scrollView = 2131298006;
    public static final int scrollView2 = 2131298007;
    public static final int scrollView3 = 2131298008;
    public static final int scrollView4 = 2131298009;
    public static final int scrollView5 = 2131298010;
    public static final int scrollable = 2131298011;
    public static final int searchClearBtn = 2131298012;
    public static final int searchForLbl = 2131298013;
    public static final int searchValueEdt = 2131298014;
    public static final int search_badge = 2131298015;
    public static final int search_bar = 2131298016;
    public static final int search_button = 2131298017;
    public static final int search_close_btn = 2131298018;
    public static final int search_edit_frame = 2131298019;
    public static final int search_et = 2131298020;
    public static final int search_go_btn = 2131298021;
    public static final int search_mag_icon = 2131298022;
    public static final int search_plate = 2131298023;
    public static final int search_src_text = 2131298024;
    public static final int search_voice_btn = 2131298025;
    public static final int second_layout = 2131298026;
    public static final int secure_app_ll = 2131298027;
    public static final int secure_login_ll = 2131298028;
    public static final int seg_rb_accrual = 2131298029;
    public static final int seg_rb_my_requests = 2131298030;
    public static final int seg_rb_other_requests = 2131298031;
    public static final int selectDomain = 2131298032;
    public static final int selectDomainMsg = 2131298033;
    public static final int selectOptionLbl = 2131298034;
    public static final int selectOptionTv = 2131298035;
    public static final int selectStoreLayout = 2131298036;
    public static final int selectStoreLbl = 2131298037;
    public static final int selectStoreTv = 2131298038;
    public static final int select_calendar = 2131298039;
    public static final int select_calendar_text = 2131298040;
    public static final int select_dialog_listview = 2131298041;
    public static final int selected = 2131298042;
    public static final int selectedImage = 2131298043;
    public static final int selectedItemLL = 2131298044;
    public static final int selectedLanguage = 2131298045;
    public static final int selectedTextAlignCenter = 2131298046;
    public static final int selectedTextAlignLeft = 2131298047;
    public static final int selectedTextAlignRight = 2131298048;
    public static final int serverErrorMsg = 2131298049;
    public static final int serverurl = 2131298050;
    public static final int set_reminder_checkbox = 2131298051;
    public static final int share_data_recycler_view = 2131298052;
    public static final int shared_dev_ll = 2131298053;
    public static final int shiftBetweenEndTimeTv = 2131298054;
    public static final int shiftBetweenLL = 2131298055;
    public static final int shiftBetweenLbl = 2131298056;
    public static final int shiftBetweenStartTimeTv = 2131298057;
    public static final int shiftDetailsTimeTv = 2131298058;
    public static final int shiftDetailsTv = 2131298059;
    public static final int shiftEndLL = 2131298060;
    public static final int shiftErrTv = 2131298061;
    public static final int shiftHeaderDetailsLayout = 2131298062;
    public static final int shiftHeaderDetailsTv = 2131298063;
    public static final int shiftList = 2131298064;
    public static final int shiftNoteLL = 2131298065;
    public static final int shiftNoteTv = 2131298066;
    public static final int shiftNotesImg = 2131298067;
    public static final int shiftNotesLayout = 2131298068;
    public static final int shiftNotesList = 2131298069;
    public static final int shiftNotesTv = 2131298070;
    public static final int shiftRecyclerView = 2131298071;
    public static final int shiftReqStatusImg = 2131298072;
    public static final int shiftRequestDetailsLL = 2131298073;
    public static final int shiftRoleTv = 2131298074;
    public static final int shiftStartLL = 2131298075;
    public static final int shiftStoreEventsTv = 2131298076;
    public static final int shiftStoreHoursTv = 2131298077;
    public static final int shiftStoreTv = 2131298078;
    public static final int shiftTaskLbl = 2131298079;
    public static final int shiftTaskList = 2131298080;
    public static final int shiftTradeBoardLayout = 2131298081;
    public static final int shift_container = 2131298082;
    public static final int shift_icon = 2131298083;
    public static final int shift_note_tv = 2131298084;
    public static final int shift_request_type_view = 2131298085;
    public static final int shortcut = 2131298086;
    public static final int showCustom = 2131298087;
    public static final int showHome = 2131298088;
    public static final int showShiftDetailsBtn = 2131298089;
    public static final int showTitle = 2131298090;
    public static final int show_always = 2131298091;
    public static final int show_on_touch = 2131298092;
    public static final int sign_tc_LL1 = 2131298093;
    public static final int sign_tc_LL2 = 2131298094;
    public static final int sign_tc_LL3 = 2131298095;
    public static final int skipCollapsed = 2131298096;
    public static final int skip_tv = 2131298097;
    public static final int skip_tv_time = 2131298098;
    public static final int slide = 2131298099;
    public static final int smallLabel = 2131298100;
    public static final int sms_LL = 2131298101;
    public static final int sms_ph_view = 2131298102;
    public static final int snackbar_action = 2131298103;
    public static final int snackbar_text = 2131298104;
    public static final int snap = 2131298105;
    public static final int snapMargins = 2131298106;
    public static final int spacer = 2131298107;
    public static final int specialEventsRow = 2131298108;
    public static final int specialPay_recycler_view = 2131298109;
    public static final int special_day_LL = 2131298110;
    public static final int special_day_icon = 2131298111;
    public static final int special_day_tv = 2131298112;
    public static final int special_events = 2131298113;
    public static final int special_events_iv = 2131298114;
    public static final int spinner_country = 2131298115;
    public static final int spinner_ec1_country = 2131298116;
    public static final int spinner_ec2_country = 2131298117;
    public static final int spinner_functions = 2131298118;
    public static final int split_action_bar = 2131298119;
    public static final int spread = 2131298120;
    public static final int spread_inside = 2131298121;
    public static final int src_atop = 2131298122;
    public static final int src_in = 2131298123;
    public static final int src_over = 2131298124;
    public static final int staffGroupLayout = 2131298125;
    public static final int staffGroupTV = 2131298126;
    public static final int staffGroupTv = 2131298127;
    public static final int staff_group_main_ll = 2131298128;
    public static final int staff_name_TV = 2131298129;
    public static final int standard = 2131298130;
    public static final int start = 2131298131;
    public static final int startTimeAPTV = 2131298132;
    public static final int startTimeTV = 2131298133;
    public static final int status = 2131298134;
    public static final int statusLayout = 2131298135;
    public static final int statusRelativeLayout = 2131298136;
    public static final int status_bar_latest_event_content = 2131298137;
    public static final int storeErrorTv = 2131298138;
    public static final int storeEventsLayout = 2131298139;
    public static final int storeEventsLbl = 2131298140;
    public static final int storeEventsTv = 2131298141;
    public static final int storeHoursRow = 2131298142;
    public static final int storeLayout = 2131298143;
    public static final int storeLbl = 2131298144;
    public static final int storeLila = 2131298145;
    public static final int storeLinear = 2131298146;
    public static final int storeListLayout = 2131298147;
    public static final int storeListTv = 2131298148;
    public static final int storeListView = 2131298149;
    public static final int storeSearchReyclerView = 2131298150;
    public static final int storeTV = 2131298151;
    public static final int store_err_tv = 2131298152;
    public static final int store_event_LL = 2131298153;
    public static final int store_event_icon = 2131298154;
    public static final int store_event_tv = 2131298155;
    public static final int store_hours = 2131298156;
    public static final int store_hours_iv = 2131298157;
    public static final int store_icon = 2131298158;
    public static final int store_schedule_recycler_view = 2131298159;
    public static final int street2_LL = 2131298160;
    public static final int stretch = 2131298161;
    public static final int subTtitle = 2131298162;
    public static final int submenuarrow = 2131298163;
    public static final int submit_area = 2131298164;
    public static final int summary_indicator_view = 2131298165;
    public static final int summary_layout = 2131298166;
    public static final int summary_view = 2131298167;
    public static final int surfaceView = 2131298168;
    public static final int sv_balance_details = 2131298169;
    public static final int sv_barcode = 2131298170;
    public static final int sv_contact_info = 2131298171;
    public static final int sv_data = 2131298172;
    public static final int sv_share_request = 2131298173;
    /**
     * swapDateTv (2131298174) and the other capitalised swap names come before swap_all
     * (2131298186) because uppercase sorts below underscore.
     */
    public static final int swapDateTv = 2131298174;
    public static final int swapListView = 2131298175;
    public static final int swapShiftDetails = 2131298176;
    public static final int swapShiftDetailsLayout = 2131298177;
    public static final int swapShiftLL = 2131298178;
    public static final int swapShiftListLayout = 2131298179;
    public static final int swapShiftPersonRoleLL = 2131298180;
    public static final int swapShiftTaskList = 2131298181;
    public static final int swapTv = 2131298182;
    public static final int swapWithDetailsLayout = 2131298183;
    public static final int swapWithLbl = 2131298184;
    public static final int swapWithTv = 2131298185;
    /**
     * Within the swap_ names, the day names do not form a contiguous run. swap_respond_scroll_view
     * and swap_response_scroll_view sit between swap_mon and swap_sat, and swap_scroll_view and
     * swap_shift_lv sit between swap_sat and swap_sun. So swap_mon is 2131298189 and swap_sat is
     * 2131298192.
     */
    public static final int swap_all = 2131298186;
    public static final int swap_err_tv = 2131298187;
    public static final int swap_fri = 2131298188;
    public static final int swap_mon = 2131298189;
    public static final int swap_respond_scroll_view = 2131298190;
    public static final int swap_response_scroll_view = 2131298191;
    public static final int swap_sat = 2131298192;
    public static final int swap_scroll_view = 2131298193;
    public static final int swap_shift_lv = 2131298194;
    public static final int swap_sun = 2131298195;
    public static final int swap_thu = 2131298196;
    public static final int swap_tue = 2131298197;
    public static final int swap_tv = 2131298198;
    public static final int swap_viewpager = 2131298199;
    public static final int swap_wed = 2131298200;
    public static final int swipe = 2131298201;
    public static final int swipeRefreshLayout = 2131298202;
    public static final int swipeToRefresh = 2131298203;
    public static final int sync_button = 2131298204;
    public static final int sync_schedule_LL = 2131298205;
    public static final int sync_schedule_img = 2131298206;
    public static final int sync_schedule_text = 2131298207;
    public static final int tabIndicatorView = 2131298208;
    public static final int tabLayout = 2131298209;
    public static final int tabMode = 2131298210;
    public static final int tabParentLayout = 2131298211;
    /**
     * tab_1 (2131298212) and tab_2 (2131298213) precede tab_count (2131298214) because digits sort
     * below lowercase letters.
     */
    public static final int tab_1 = 2131298212;
    public static final int tab_2 = 2131298213;
    public static final int tab_count = 2131298214;
    public static final int tab_title = 2131298215;
    public static final int tab_view = 2131298216;
    public static final int tableLayout = 2131298217;
    public static final int tableRow = 2131298218;
    public static final int tableRow1 = 2131298219;
    public static final int tableRowHeader = 2131298220;
    public static final int tabs = 2131298221;
    /**
     * Eight tag_ names run 2131298222 to 2131298229. The five tag_accessibility_ and tag_screen_
     * names come before tag_transition_group and the two tag_unhandled_ names because a and s sort
     * below t and u.
     */
    public static final int tag_accessibility_actions = 2131298222;
    public static final int tag_accessibility_clickable_spans = 2131298223;
    public static final int tag_accessibility_heading = 2131298224;
    public static final int tag_accessibility_pane_title = 2131298225;
    public static final int tag_screen_reader_focusable = 2131298226;
    public static final int tag_transition_group = 2131298227;
    public static final int tag_unhandled_key_event_manager = 2131298228;
    public static final int tag_unhandled_key_listeners = 2131298229;
    public static final int tcViewPager = 2131298230;
    public static final int tcWeekNumber = 2131298231;
    public static final int tcWeekNumberInvis = 2131298232;
    public static final int temp_tv = 2131298233;
    public static final int test_checkbox_android_button_tint = 2131298234;
    public static final int test_checkbox_app_button_tint = 2131298235;
    public static final int test_radiobutton_android_button_tint = 2131298236;
    public static final int test_radiobutton_app_button_tint = 2131298237;
    public static final int text = 2131298238;
    public static final int text2 = 2131298239;
    public static final int textAlignCenter = 2131298240;
    public static final int textAlignLeft = 2131298241;
    public static final int textAlignRight = 2131298242;
    public static final int textEnd = 2131298243;
    public static final int textMessage = 2131298244;
    public static final int textSpacerNoButtons = 2131298245;
    public static final int textSpacerNoTitle = 2131298246;
    public static final int textStart = 2131298247;
    public static final int textUserIpLayout = 2131298248;
    /**
     * textView (2131298249) leads textView001, textView1, textView10, textView11, textView111,
     * textView12 and textView13, then textView2 (2131298257) to textView9 (2131298264). For N from
     * 2 to 9 the value is textView1 + N + 4; for example, textView2 is 2131298251 + 6.
     */
    public static final int textView = 2131298249;
    public static final int textView001 = 2131298250;
    public static final int textView1 = 2131298251;
    public static final int textView10 = 2131298252;
    public static final int textView11 = 2131298253;
    public static final int textView111 = 2131298254;
    public static final int textView12 = 2131298255;
    public static final int textView13 = 2131298256;
    public static final int textView2 = 2131298257;
    public static final int textView3 = 2131298258;
    public static final int textView4 = 2131298259;
    public static final int textView5 = 2131298260;
    public static final int textView6 = 2131298261;
    public static final int textView7 = 2131298262;
    public static final int textView8 = 2131298263;
    public static final int textView9 = 2131298264;
    public static final int textViewHeader = 2131298265;
    public static final int text_input_end_icon = 2131298266;
    public static final int text_input_start_icon = 2131298267;
    public static final int textinput_counter = 2131298268;
    public static final int textinput_error = 2131298269;
    public static final int textinput_helper_text = 2131298270;
    public static final int textinput_placeholder = 2131298271;
    public static final int textinput_prefix_text = 2131298272;
    public static final int textinput_suffix_text = 2131298273;
    /**
     * textview1 (2131298274) is distinct from textView1 (2131298251), 23 apart. It sorts after the
     * textinput_ names because, after "text", v sorts above i.
     */
    public static final int textview1 = 2131298274;
    public static final int tfr = 2131298275;
    public static final int tileHolderRL = 2131298276;
    public static final int time = 2131298277;
    public static final int timeDivider = 2131298278;
    public static final int timeOfOverrideLayout = 2131298279;
    public static final int timeOfOverrideTv = 2131298280;
    public static final int timeOffList = 2131298281;
    public static final int timeOffReqImg = 2131298282;
    public static final int timeOffText = 2131298283;
    public static final int timeOffTimeTv = 2131298284;
    public static final int timePicker = 2131298285;
    public static final int timePickerContainer = 2131298286;
    public static final int timePickerDialogMandatoryIv = 2131298287;
    public static final int timePickerDialogTitleTV = 2131298288;
    public static final int timePickerLL = 2131298289;
    public static final int timePicker_verticalDivider = 2131298290;
    public static final int timeTV = 2131298291;
    public static final int time_off_tv = 2131298292;
    public static final int time_tv = 2131298293;
    public static final int timecard_details_recycler_view = 2131298294;
    public static final int timecard_recycler_view = 2131298295;
    public static final int timeoff = 2131298296;
    public static final int title = 2131298297;
    public static final int titleDividerNoCustom = 2131298298;
    public static final int titleTV = 2131298299;
    public static final int title_month = 2131298300;
    public static final int title_template = 2131298301;
    public static final int title_text_view = 2131298302;
    public static final int title_year = 2131298303;
    public static final int tl_avail = 2131298304;
    public static final int tl_balTable = 2131298305;
    public static final int tmo = 2131298306;
    public static final int todoLL = 2131298307;
    public static final int toggle_weekend = 2131298308;
    public static final int toolbar = 2131298309;
    public static final int top = 2131298310;
    public static final int topPanel = 2131298311;
    public static final int totalDays = 2131298312;
    public static final int totalDaysText = 2131298313;
    public static final int totalHours = 2131298314;
    public static final int totalHoursText = 2131298315;
    public static final int totalHrsTV = 2131298316;
    public static final int totalHrsWeekTV = 2131298317;
    public static final int totalUnits = 2131298318;
    public static final int totalUnitsText = 2131298319;
    public static final int totalWeeklyActualHours = 2131298320;
    public static final int totalWeeklyScheduleHours = 2131298321;
    public static final int touch_outside = 2131298322;
    public static final int tr_app_on_row = 2131298323;
    public static final int tr_appby_row = 2131298324;
    public static final int tr_wk_start_row = 2131298325;
    public static final int tradeBoardCountTv = 2131298326;
    public static final int transactionTypeLayout = 2131298327;
    public static final int transactionTypeTv = 2131298328;
    public static final int transitionContainer = 2131298329;
    public static final int transition_current_scene = 2131298330;
    public static final int transition_layout_save = 2131298331;
    public static final int transition_position = 2131298332;
    public static final int transition_scene_layoutid_cache = 2131298333;
    public static final int transition_transform = 2131298334;
    public static final int tsa = 2131298335;
    public static final int tsu = 2131298336;
    public static final int tth = 2131298337;
    public static final int ttu = 2131298338;
    public static final int tv = 2131298339;
    /**
     * Sixty-four capitalised tv names run tvAction (2131298340) to tvWeekFiller (2131298403). They
     * sit ahead of tv_0 because uppercase letters sort below underscore.
     */
    public static final int tvAction = 2131298340;
    public static final int tvActions = 2131298341;
    public static final int tvActivityNew = 2131298342;
    public static final int tvActivityOld = 2131298343;
    public static final int tvActivitySelection = 2131298344;
    public static final int tvAmountNew = 2131298345;
    public static final int tvAmountOld = 2131298346;
    public static final int tvAuditNewValue = 2131298347;
    public static final int tvAuditOldValue = 2131298348;
    public static final int tvAuditStatus = 2131298349;
    public static final int tvAuditTime = 2131298350;
    public static final int tvAuditTxnDescription = 2131298351;
    public static final int tvAuditUser = 2131298352;
    public static final int tvBlackOutDayLbl = 2131298353;
    public static final int tvBy = 2131298354;
    public static final int tvChipText = 2131298355;
    public static final int tvDate = 2131298356;
    public static final int tvDateSelection = 2131298357;
    /**
     * The tvDay names sort by spelling: Fifth, First, Fourth, Second, Seven, Sixth, Third, from
     * 2131298358 to 2131298364. tvDayFirst is one above tvDayFifth, and tvDaySeven precedes
     * tvDaySixth, so no day count can be read from the values.
     */
    public static final int tvDayFifth = 2131298358;
    public static final int tvDayFirst = 2131298359;
    public static final int tvDayFourth = 2131298360;
    public static final int tvDaySecond = 2131298361;
    public static final int tvDaySeven = 2131298362;
    public static final int tvDaySixth = 2131298363;
    public static final int tvDayThird = 2131298364;
    public static final int tvDepartmentNew = 2131298365;
    public static final int tvDepartmentOld = 2131298366;
    public static final int tvDepartmentSelection = 2131298367;
    public static final int tvError = 2131298368;
    public static final int tvEventMessage = 2131298369;
    public static final int tvLabelLocation = 2131298370;
    public static final int tvLabelName = 2131298371;
    public static final int tvLabelOrganisation = 2131298372;
    public static final int tvLocationNew = 2131298373;
    public static final int tvLocationOld = 2131298374;
    public static final int tvLocationSelection = 2131298375;
    public static final int tvMsg = 2131298376;
    public static final int tvName = 2131298377;
    public static final int tvOn = 2131298378;
    public static final int tvOrganisation = 2131298379;
    public static final int tvPayCodeNew = 2131298380;
    public static final int tvPayCodeOld = 2131298381;
    public static final int tvReason = 2131298382;
    public static final int tvReasonNew = 2131298383;
    public static final int tvReasonOld = 2131298384;
    public static final int tvReasonSelection = 2131298385;
    public static final int tvRole = 2131298386;
    public static final int tvSave = 2131298387;
    public static final int tvScanMessage = 2131298388;
    public static final int tvShiftNotes = 2131298389;
    public static final int tvSource = 2131298390;
    public static final int tvStatus = 2131298391;
    public static final int tvStickyHeader1 = 2131298392;
    public static final int tvStoreEventsLbl = 2131298393;
    public static final int tvStoreHoursLbl = 2131298394;
    public static final int tvTimeNew = 2131298395;
    public static final int tvTimeOld = 2131298396;
    public static final int tvTimeSelection = 2131298397;
    public static final int tvTitle = 2131298398;
    public static final int tvTitleRequest = 2131298399;
    public static final int tvTransactionType = 2131298400;
    public static final int tvType = 2131298401;
    public static final int tvUnitId = 2131298402;
    public static final int tvWeekFiller = 2131298403;
    /**
     * The 28 names tv_0 to tv_27 run 2131298404 to 2131298431 in text order: tv_0, tv_1, tv_10 to
     * tv_19, tv_2, tv_20 to tv_27, tv_3 to tv_9. tv_9 is the last at tv_0 + 27, and tv_N for N
     * from 3 to 9 is tv_0 + N + 18.
     */
    public static final int tv_0 = 2131298404;
    public static final int tv_1 = 2131298405;
    public static final int tv_10 = 2131298406;
    public static final int tv_11 = 2131298407;
    public static final int tv_12 = 2131298408;
    public static final int tv_13 = 2131298409;
    public static final int tv_14 = 2131298410;
    public static final int tv_15 = 2131298411;
    public static final int tv_16 = 2131298412;
    public static final int tv_17 = 2131298413;
    public static final int tv_18 = 2131298414;
    public static final int tv_19 = 2131298415;
    /**
     * tv_2 is 2131298416, which is tv_0 + 12, because the ten names tv_10 to tv_19 sort between
     * tv_1 and tv_2. tv_20 (2131298417) follows directly by the prefix rule.
     */
    public static final int tv_2 = 2131298416;
    public static final int tv_20 = 2131298417;
    public static final int tv_21 = 2131298418;
    public static final int tv_22 = 2131298419;
    public static final int tv_23 = 2131298420;
    public static final int tv_24 = 2131298421;
    public static final int tv_25 = 2131298422;
    public static final int tv_26 = 2131298423;
    public static final int tv_27 = 2131298424;
    /**
     * tv_3 is 2131298425, which is tv_0 + 21, because the eight names tv_20 to tv_27 sort between
     * tv_2 and tv_3.
     */
    public static final int tv_3 = 2131298425;
    public static final int tv_4 = 2131298426;
    public static final int tv_5 = 2131298427;
    public static final int tv_6 = 2131298428;
    public static final int tv_7 = 2131298429;
    public static final int tv_8 = 2131298430;
    public static final int tv_9 = 2131298431;
    /**
     * tv_AV, tv_PF and tv_SO (2131298432 to 2131298434) sort after the digit suffixes and before
     * lowercase ones. Their counterparts LL_AV (2131296376) and view_AV (2131298830) sit in the
     * same relative order within their own groups but share no value.
     */
    public static final int tv_AV = 2131298432;
    public static final int tv_PF = 2131298433;
    public static final int tv_SO = 2131298434;
    public static final int tv_accrual = 2131298435;
    public static final int tv_action = 2131298436;
    public static final int tv_action_header = 2131298437;
    public static final int tv_activity_code = 2131298438;
    public static final int tv_add_clock = 2131298439;
    public static final int tv_add_clock_date = 2131298440;
    public static final int tv_add_clock_reason = 2131298441;
    public static final int tv_add_clock_time = 2131298442;
    public static final int tv_add_clock_transaction_type = 2131298443;
    public static final int tv_add_lunch = 2131298444;
    public static final int tv_add_lunch_date = 2131298445;
    public static final int tv_add_lunch_endDate = 2131298446;
    public static final int tv_add_lunch_meal_end_time = 2131298447;
    public static final int tv_add_lunch_meal_start_time = 2131298448;
    public static final int tv_add_lunch_reason = 2131298449;
    public static final int tv_add_note_date = 2131298450;
    public static final int tv_add_note_text = 2131298451;
    public static final int tv_add_note_type = 2131298452;
    public static final int tv_add_notes = 2131298453;
    public static final int tv_add_req_title = 2131298454;
    public static final int tv_add_shift = 2131298455;
    public static final int tv_add_shift_activity = 2131298456;
    public static final int tv_add_shift_department = 2131298457;
    public static final int tv_add_shift_end_date = 2131298458;
    public static final int tv_add_shift_end_time = 2131298459;
    public static final int tv_add_shift_location = 2131298460;
    public static final int tv_add_shift_reason = 2131298461;
    public static final int tv_add_shift_start_date = 2131298462;
    public static final int tv_add_shift_start_time = 2131298463;
    public static final int tv_add_special_pay = 2131298464;
    public static final int tv_add_special_pay_date = 2131298465;
    public static final int tv_add_special_pay_department = 2131298466;
    public static final int tv_add_special_pay_location = 2131298467;
    public static final int tv_add_special_pay_pay_code = 2131298468;
    public static final int tv_add_special_pay_reason = 2131298469;
    public static final int tv_add_special_pay_units = 2131298470;
    public static final int tv_add_special_pay_usage_code = 2131298471;
    public static final int tv_address = 2131298472;
    public static final int tv_alt_ph = 2131298473;
    public static final int tv_alternate_store = 2131298474;
    public static final int tv_annual_bid_end_date_item = 2131298475;
    public static final int tv_annual_bid_end_time_item = 2131298476;
    public static final int tv_annual_bid_start_date_item = 2131298477;
    public static final int tv_annual_bid_start_time_item = 2131298478;
    public static final int tv_annual_item_name = 2131298479;
    public static final int tv_annual_item_status = 2131298480;
    public static final int tv_annual_plan_name = 2131298481;
    public static final int tv_annual_plan_period_item = 2131298482;
    public static final int tv_annual_plan_period_label_item = 2131298483;
    public static final int tv_app_by = 2131298484;
    public static final int tv_app_by_title = 2131298485;
    public static final int tv_app_on = 2131298486;
    public static final int tv_app_on_title = 2131298487;
    public static final int tv_appr_notes = 2131298488;
    public static final int tv_appr_notes_title = 2131298489;
    public static final int tv_approval_status = 2131298490;
    public static final int tv_area = 2131298491;
    public static final int tv_associate = 2131298492;
    public static final int tv_associate1 = 2131298493;
    public static final int tv_associate_name = 2131298494;
    public static final int tv_audited_by = 2131298495;
    public static final int tv_audited_on = 2131298496;
    public static final int tv_avail_details_hdr_title = 2131298497;
    public static final int tv_avail_eff_week = 2131298498;
    public static final int tv_avail_end_week = 2131298499;
    public static final int tv_avail_reason = 2131298500;
    public static final int tv_avail_status = 2131298501;
    public static final int tv_avail_type = 2131298502;
    public static final int tv_availability_hdr_title = 2131298503;
    public static final int tv_award_date = 2131298504;
    public static final int tv_award_status = 2131298505;
    public static final int tv_awarded = 2131298506;
    public static final int tv_bal_date = 2131298507;
    public static final int tv_balance = 2131298508;
    public static final int tv_balance_msg = 2131298509;
    public static final int tv_balance_title = 2131298510;
    public static final int tv_base_1 = 2131298511;
    public static final int tv_base_2 = 2131298512;
    public static final int tv_bid_period = 2131298513;
    public static final int tv_blackout = 2131298514;
    public static final int tv_bottom_msg = 2131298515;
    public static final int tv_cancel = 2131298516;
    public static final int tv_chance = 2131298517;
    public static final int tv_conflicts = 2131298518;
    public static final int tv_contact_info_sub_hdr = 2131298519;
    public static final int tv_contract_hours = 2131298520;
    public static final int tv_country = 2131298521;
    public static final int tv_curr_year = 2131298522;
    public static final int tv_current_year = 2131298523;
    public static final int tv_dashboard_title = 2131298524;
    /**
     * tv_date (2131298525) is followed by tv_date1 to tv_date7, tv_dateAll (2131298533), and then
     * the underscore forms. tv_date_birth and tv_date_hire are split by tv_date_hdr because d
     * sorts below i.
     */
    public static final int tv_date = 2131298525;
    public static final int tv_date1 = 2131298526;
    public static final int tv_date2 = 2131298527;
    public static final int tv_date3 = 2131298528;
    public static final int tv_date4 = 2131298529;
    public static final int tv_date5 = 2131298530;
    public static final int tv_date6 = 2131298531;
    public static final int tv_date7 = 2131298532;
    public static final int tv_dateAll = 2131298533;
    public static final int tv_date_birth = 2131298534;
    public static final int tv_date_hdr = 2131298535;
    public static final int tv_date_hire = 2131298536;
    /**
     * tv_day (2131298537), tv_day1 to tv_day7, tv_dayAll (2131298545), tv_days and tv_days_week
     * (2131298547) follow the same digits, uppercase, lowercase order as ll_day.
     */
    public static final int tv_day = 2131298537;
    public static final int tv_day1 = 2131298538;
    public static final int tv_day2 = 2131298539;
    public static final int tv_day3 = 2131298540;
    public static final int tv_day4 = 2131298541;
    public static final int tv_day5 = 2131298542;
    public static final int tv_day6 = 2131298543;
    public static final int tv_day7 = 2131298544;
    public static final int tv_dayAll = 2131298545;
    public static final int tv_days = 2131298546;
    public static final int tv_days_week = 2131298547;
    public static final int tv_delegate_to = 2131298548;
    public static final int tv_delegation_title = 2131298549;
    public static final int tv_department = 2131298550;
    public static final int tv_dept = 2131298551;
    public static final int tv_description = 2131298552;
    public static final int tv_due_by = 2131298553;
    public static final int tv_due_by_title = 2131298554;
    public static final int tv_due_dt = 2131298555;
    public static final int tv_due_title = 2131298556;
    public static final int tv_duration = 2131298557;
    public static final int tv_duration_by = 2131298558;
    public static final int tv_duration_max = 2131298559;
    public static final int tv_duration_min = 2131298560;
    public static final int tv_duration_title = 2131298561;
    /**
     * The seven tv_ec1_ names (2131298562 to 2131298568) and the seven tv_ec2_ names (2131298569
     * to 2131298575) match suffix for suffix, so each tv_ec2_X = tv_ec1_X + 7.
     */
    public static final int tv_ec1_address = 2131298562;
    public static final int tv_ec1_contact = 2131298563;
    public static final int tv_ec1_country = 2131298564;
    public static final int tv_ec1_email = 2131298565;
    public static final int tv_ec1_mobile = 2131298566;
    public static final int tv_ec1_office_phone = 2131298567;
    public static final int tv_ec1_relation = 2131298568;
    public static final int tv_ec2_address = 2131298569;
    public static final int tv_ec2_contact = 2131298570;
    public static final int tv_ec2_country = 2131298571;
    public static final int tv_ec2_email = 2131298572;
    public static final int tv_ec2_mobile = 2131298573;
    public static final int tv_ec2_office_phone = 2131298574;
    public static final int tv_ec2_relation = 2131298575;
    public static final int tv_effDtaesKey = 2131298576;
    public static final int tv_eff_duration = 2131298577;
    public static final int tv_eff_duration_title = 2131298578;
    public static final int tv_eff_week = 2131298579;
    public static final int tv_effdate_hdr = 2131298580;
    public static final int tv_effective_date = 2131298581;
    public static final int tv_effective_week = 2131298582;
    public static final int tv_email = 2131298583;
    public static final int tv_emergency_contact_info_1_sub_hdr = 2131298584;
    public static final int tv_emergency_contact_info_2_sub_hdr = 2131298585;
    public static final int tv_employee_type = 2131298586;
    public static final int tv_empty = 2131298587;
    public static final int tv_end = 2131298588;
    public static final int tv_end_date = 2131298589;
    public static final int tv_end_dt = 2131298590;
    public static final int tv_end_time = 2131298591;
    public static final int tv_end_time_title = 2131298592;
    public static final int tv_end_title = 2131298593;
    public static final int tv_end_week = 2131298594;
    public static final int tv_enddate_hdr = 2131298595;
    public static final int tv_entitlement = 2131298596;
    public static final int tv_entitlement_hrs = 2131298597;
    public static final int tv_error = 2131298598;
    public static final int tv_error_fail = 2131298599;
    public static final int tv_error_msg = 2131298600;
    public static final int tv_find_work = 2131298601;
    public static final int tv_floater_unit = 2131298602;
    public static final int tv_from = 2131298603;
    public static final int tv_from_to = 2131298604;
    public static final int tv_from_to_title = 2131298605;
    public static final int tv_function = 2131298606;
    public static final int tv_hdr = 2131298607;
    public static final int tv_home_department = 2131298608;
    public static final int tv_home_no = 2131298609;
    public static final int tv_home_staff_group = 2131298610;
    public static final int tv_home_store_status = 2131298611;
    public static final int tv_hrs_day = 2131298612;
    public static final int tv_hrs_week = 2131298613;
    public static final int tv_invalid_creds = 2131298614;
    public static final int tv_item_name = 2131298615;
    public static final int tv_labor_dept = 2131298616;
    public static final int tv_list_item = 2131298617;
    public static final int tv_loading_message = 2131298618;
    public static final int tv_location = 2131298619;
    public static final int tv_location1 = 2131298620;
    public static final int tv_manager = 2131298621;
    public static final int tv_map_it = 2131298622;
    public static final int tv_min = 2131298623;
    public static final int tv_mobileCarrier = 2131298624;
    public static final int tv_mobile_no = 2131298625;
    public static final int tv_month = 2131298626;
    public static final int tv_my_notes = 2131298627;
    public static final int tv_my_work_hdr = 2131298628;
    public static final int tv_name = 2131298629;
    public static final int tv_nav_list_hdr = 2131298630;
    public static final int tv_nav_msg = 2131298631;
    public static final int tv_new_value = 2131298632;
    /**
     * tv_nextAward (2131298633) precedes tv_next_to_next_year (2131298634) because uppercase A
     * sorts below underscore. tv_next_year (2131298635) follows because t sorts below y.
     */
    public static final int tv_nextAward = 2131298633;
    public static final int tv_next_to_next_year = 2131298634;
    public static final int tv_next_year = 2131298635;
    public static final int tv_note_type = 2131298636;
    public static final int tv_notes = 2131298637;
    public static final int tv_notes_audit_expand = 2131298638;
    public static final int tv_notes_date = 2131298639;
    public static final int tv_notes_hdr = 2131298640;
    public static final int tv_notes_title = 2131298641;
    public static final int tv_notes_type = 2131298642;
    public static final int tv_off_time = 2131298643;
    public static final int tv_offered_to = 2131298644;
    public static final int tv_office_email = 2131298645;
    public static final int tv_office_phone = 2131298646;
    public static final int tv_old_value = 2131298647;
    public static final int tv_oncall_1 = 2131298648;
    public static final int tv_oncall_2 = 2131298649;
    public static final int tv_other_person_dept = 2131298650;
    public static final int tv_other_person_name = 2131298651;
    public static final int tv_other_person_preferred_days = 2131298652;
    public static final int tv_other_person_preferred_length = 2131298653;
    public static final int tv_other_person_preferred_shift = 2131298654;
    public static final int tv_other_person_role = 2131298655;
    public static final int tv_other_person_shift = 2131298656;
    public static final int tv_other_person_shift_details = 2131298657;
    public static final int tv_override_date = 2131298658;
    public static final int tv_override_time = 2131298659;
    public static final int tv_password = 2131298660;
    public static final int tv_pay_code = 2131298661;
    public static final int tv_plan_period = 2131298662;
    public static final int tv_popup_title = 2131298663;
    public static final int tv_pref_1 = 2131298664;
    public static final int tv_pref_2 = 2131298665;
    public static final int tv_preferred_days = 2131298666;
    public static final int tv_preferred_length = 2131298667;
    public static final int tv_preferred_time = 2131298668;
    public static final int tv_primary_ph = 2131298669;
    public static final int tv_primary_task = 2131298670;
    public static final int tv_print_schedule = 2131298671;
    public static final int tv_published_date_time = 2131298672;
    public static final int tv_rank_item = 2131298673;
    public static final int tv_reason = 2131298674;
    public static final int tv_reason1 = 2131298675;
    public static final int tv_reason_title = 2131298676;
    public static final int tv_released_to = 2131298677;
    public static final int tv_released_to_label = 2131298678;
    public static final int tv_req_by = 2131298679;
    public static final int tv_req_by_title = 2131298680;
    public static final int tv_req_on = 2131298681;
    public static final int tv_req_on_title = 2131298682;
    public static final int tv_req_sub_hdr = 2131298683;
    public static final int tv_request = 2131298684;
    public static final int tv_request_date = 2131298685;
    public static final int tv_request_hdr_title = 2131298686;
    public static final int tv_request_reason = 2131298687;
    public static final int tv_request_type = 2131298688;
    public static final int tv_request_used_vacation = 2131298689;
    public static final int tv_request_vacation_balance = 2131298690;
    public static final int tv_requested = 2131298691;
    public static final int tv_requested_by = 2131298692;
    public static final int tv_requested_date = 2131298693;
    public static final int tv_requested_on = 2131298694;
    public static final int tv_requested_time = 2131298695;
    public static final int tv_requester_location = 2131298696;
    public static final int tv_requester_preference = 2131298697;
    public static final int tv_responded_on = 2131298698;
    public static final int tv_responder_name = 2131298699;
    public static final int tv_response_count = 2131298700;
    public static final int tv_response_status = 2131298701;
    public static final int tv_responses_count = 2131298702;
    public static final int tv_rleaves = 2131298703;
    public static final int tv_rleaves_title = 2131298704;
    public static final int tv_role = 2131298705;
    public static final int tv_rotations = 2131298706;
    public static final int tv_sch_dropdown = 2131298707;
    public static final int tv_scheduled_hrs = 2131298708;
    public static final int tv_secondary_task = 2131298709;
    public static final int tv_select_shift = 2131298710;
    public static final int tv_selector = 2131298711;
    public static final int tv_send = 2131298712;
    public static final int tv_seniority_rank = 2131298713;
    public static final int tv_share_request_header = 2131298714;
    public static final int tv_shared_dev = 2131298715;
    public static final int tv_shared_store_status = 2131298716;
    public static final int tv_shift = 2131298717;
    public static final int tv_shift_after = 2131298718;
    public static final int tv_shift_before = 2131298719;
    public static final int tv_shift_date = 2131298720;
    public static final int tv_shift_date_time = 2131298721;
    public static final int tv_shift_details = 2131298722;
    public static final int tv_shift_length = 2131298723;
    public static final int tv_shift_location = 2131298724;
    public static final int tv_shift_notes = 2131298725;
    public static final int tv_shift_preferred_lenght = 2131298726;
    public static final int tv_shift_time = 2131298727;
    public static final int tv_skills_cert = 2131298728;
    public static final int tv_sms_ph = 2131298729;
    public static final int tv_special_events = 2131298730;
    public static final int tv_start_dt = 2131298731;
    public static final int tv_start_time = 2131298732;
    public static final int tv_start_time_title = 2131298733;
    public static final int tv_start_title = 2131298734;
    public static final int tv_start_week = 2131298735;
    public static final int tv_state = 2131298736;
    public static final int tv_status = 2131298737;
    public static final int tv_status_hdr = 2131298738;
    public static final int tv_status_item = 2131298739;
    public static final int tv_store = 2131298740;
    public static final int tv_store_hours = 2131298741;
    public static final int tv_store_hours_text = 2131298742;
    public static final int tv_store_name = 2131298743;
    public static final int tv_store_selection = 2131298744;
    public static final int tv_sub_hdr = 2131298745;
    public static final int tv_submit = 2131298746;
    public static final int tv_swap_hdr = 2131298747;
    public static final int tv_task_desc = 2131298748;
    public static final int tv_task_details = 2131298749;
    public static final int tv_task_time = 2131298750;
    public static final int tv_time = 2131298751;
    public static final int tv_time_end_title = 2131298752;
    public static final int tv_time_off = 2131298753;
    public static final int tv_time_start_dt = 2131298754;
    public static final int tv_time_start_title = 2131298755;
    public static final int tv_title = 2131298756;
    public static final int tv_to = 2131298757;
    public static final int tv_to_title = 2131298758;
    public static final int tv_total = 2131298759;
    public static final int tv_total_available = 2131298760;
    public static final int tv_total_days = 2131298761;
    public static final int tv_total_days_title = 2131298762;
    public static final int tv_total_slots = 2131298763;
    public static final int tv_trail_date_time_item = 2131298764;
    public static final int tv_trail_status_item = 2131298765;
    public static final int tv_type = 2131298766;
    public static final int tv_type_below = 2131298767;
    public static final int tv_type_title = 2131298768;
    public static final int tv_uleaves = 2131298769;
    public static final int tv_uleaves_title = 2131298770;
    public static final int tv_unit = 2131298771;
    public static final int tv_unit_id = 2131298772;
    public static final int tv_unit_name = 2131298773;
    public static final int tv_unit_title = 2131298774;
    public static final int tv_used_hrs = 2131298775;
    public static final int tv_userid = 2131298776;
    public static final int tv_vacation_bid_item = 2131298777;
    public static final int tv_vacation_bid_msg_item = 2131298778;
    public static final int tv_vacation_days_item = 2131298779;
    public static final int tv_vacation_hours_item = 2131298780;
    public static final int tv_vacation_mins_item = 2131298781;
    public static final int tv_week_end = 2131298782;
    public static final int tv_week_start = 2131298783;
    public static final int tv_week_start_item = 2131298784;
    public static final int tv_week_starting = 2131298785;
    public static final int tv_week_title = 2131298786;
    public static final int tv_week_total = 2131298787;
    public static final int tv_weekends_item = 2131298788;
    public static final int twe = 2131298789;
    public static final int txnDescriptionTv = 2131298790;
    public static final int typeLayout = 2131298791;
    public static final int unchecked = 2131298792;
    public static final int undo_button = 2131298793;
    public static final int uniform = 2131298794;
    public static final int unitIdTv = 2131298795;
    public static final int unitIdTv1 = 2131298796;
    public static final int unit_TV = 2131298797;
    public static final int unlabeled = 2131298798;
    public static final int up = 2131298799;
    public static final int upcomingShiftRecycler = 2131298800;
    public static final int upcomingShiftsHeaderLL = 2131298801;
    public static final int upcomingShiftsRecyclerLL = 2131298802;
    public static final int urlDomainLayout = 2131298803;
    public static final int urlLayout = 2131298804;
    public static final int useLogo = 2131298805;
    public static final int usedHrsLayout = 2131298806;
    public static final int userId = 2131298807;
    public static final int userNameTv = 2131298808;
    public static final int userProfilePicIV = 2131298809;
    public static final int userdetails = 2131298810;
    public static final int versionsLayout = 2131298811;
    public static final int versionsText = 2131298812;
    public static final int vertical = 2131298813;
    public static final int verticalDivider = 2131298814;
    public static final int vertical_view = 2131298815;
    /**
     * view1 to view8 run 2131298816 to 2131298823 with single digits, so viewN = 2131298815 + N.
     * The capitalised names from viewAboveNoteDateLL (2131298824) come next, then the view_ names.
     */
    public static final int view1 = 2131298816;
    public static final int view2 = 2131298817;
    public static final int view3 = 2131298818;
    public static final int view4 = 2131298819;
    public static final int view5 = 2131298820;
    public static final int view6 = 2131298821;
    public static final int view7 = 2131298822;
    public static final int view8 = 2131298823;
    public static final int viewAboveNoteDateLL = 2131298824;
    public static final int viewLeaveBalance = 2131298825;
    public static final int viewMyShiftRequests = 2131298826;
    public static final int viewPager = 2131298827;
    public static final int viewScheduleBtn = 2131298828;
    public static final int viewShiftRequests = 2131298829;
    public static final int view_AV = 2131298830;
    public static final int view_PF = 2131298831;
    public static final int view_SO = 2131298832;
    /**
     * view_curr_year (2131298833) precedes view_current_year (2131298834). At the character after
     * "view_curr", underscore (95) sorts below e (101).
     */
    public static final int view_curr_year = 2131298833;
    public static final int view_current_year = 2131298834;
    public static final int view_next_to_next_year = 2131298835;
    public static final int view_next_year = 2131298836;
    public static final int view_offset_helper = 2131298837;
    public static final int view_rotation = 2131298838;
    /**
     * view_tag (2131298839) is the last view_ name. viewpump_layout_res (2131298840) follows it
     * because, after "view", underscore sorts below p. Across view1, viewAboveNoteDateLL, view_AV
     * and viewpump_layout_res, the order is digits, uppercase, underscore, lowercase.
     */
    public static final int view_tag = 2131298839;
    public static final int viewpump_layout_res = 2131298840;
    public static final int viewpump_tag_id = 2131298841;
    public static final int visible = 2131298842;
    /**
     * The capitalised warning names from warningDescTv (2131298843) come before the warning_ names
     * from warning_Details_Description (2131298854). Uppercase letters sort below underscore.
     */
    public static final int warningDescTv = 2131298843;
    public static final int warningDescription = 2131298844;
    public static final int warningDetailsLayout = 2131298845;
    public static final int warningHeaderLayout = 2131298846;
    public static final int warningLayout = 2131298847;
    public static final int warningPunchDateTv = 2131298848;
    public static final int warningPunchTimeTv = 2131298849;
    public static final int warningReasonLayout = 2131298850;
    public static final int warningReceiptTimeTv = 2131298851;
    public static final int warningTimeLayout = 2131298852;
    public static final int warningView = 2131298853;
    public static final int warning_Details_Description = 2131298854;
    public static final int warning_Reason = 2131298855;
    public static final int warning_ReviewedBy = 2131298856;
    public static final int warning_ReviewedOn = 2131298857;
    public static final int warning_Time = 2131298858;
    public static final int warning_actualTime = 2131298859;
    public static final int warning_scheduledTime = 2131298860;
    public static final int warning_scheduledTimeLayout = 2131298861;
    /**
     * warningsDetailsLayout (2131298862) follows warning_scheduledTimeLayout (2131298861), the
     * last warning_ name, because underscore sorts below s. This matches the TV_warning_ and
     * TV_warnings_ split in the uppercase block.
     */
    public static final int warningsDetailsLayout = 2131298862;
    public static final int warningsLayout = 2131298863;
    public static final int warnings_recycler_view = 2131298864;
    public static final int webview = 2131298865;
    public static final int weekLL = 2131298866;
    public static final int weekTV = 2131298867;
    public static final int week_details = 2131298868;
    public static final int week_details_iv = 2131298869;
    public static final int week_list = 2131298870;
    public static final int week_request_RL = 2131298871;
    public static final int week_summary = 2131298872;
    public static final int week_summary_iv = 2131298873;
    public static final int weeklyHrsTV = 2131298874;
    public static final int weekly_sch_list_view = 2131298875;
    public static final int wide = 2131298876;
    public static final int withText = 2131298877;
    public static final int withinBounds = 2131298878;
    public static final int wrap = 2131298879;
    public static final int wrap_content = 2131298880;
    public static final int wv_dp = 2131298881;
    public static final int wv_dp1 = 2131298882;
    public static final int wv_fwdpwd = 2131298883;
    public static final int wv_login = 2131298884;
    public static final int wv_sign_agreement = 2131298885;
    public static final int yearPicker = 2131298886;
    /**
     * Last entry at 2131298887, which is base + 2631. Every integer from 2131296256 to 2131298887
     * is already taken, so any added constant needs a value outside that span to stay unique. The
     * gap from here to Integer.MAX_VALUE (2147483647) is 16184760.
     */
    public static final int zero_corner_chip = 2131298887;
}
