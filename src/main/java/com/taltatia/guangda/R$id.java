/*
 * Maps the view names used in the com.taltatia.guangda package to fixed int identifiers, so code
 * can write R$id.btn_login instead of a raw number when it looks up or compares views. Every
 * member is a public static final int set from a literal, which makes it a compile-time constant
 * that javac copies into each class that reads it. A changed value therefore reaches a caller only
 * after that caller is recompiled. There is no behaviour or mutable state: a field selects a view
 * only while some view carries the same identifier, and its value, not its place in the class,
 * decides which view that is.
 */
package com.taltatia.guangda;

/**
 * Declared final, so it cannot be extended. No constructor is written, so Java supplies a public
 * no-argument one, but no member needs an instance because all are static. Names are
 * case-sensitive Java identifiers, so STROKE and stroke, FILL and fill, and Line1 and line1 are
 * separate fields with different values.
 */
public final class R$id {
    /**
     * Shares its name with the Android widget class ImageView, but as a field it is reached only
     * through this class, as in R$id.ImageView, so callers can keep using the widget type
     * unqualified. Its value 2131099846 sits between RelativeLayout at 2131099845 and FrameLayout
     * at 2131099847, not beside the fields declared around it.
     */
    public static final int ImageView = 2131099846;
    /**
     * Declaration order does not follow value order. llItem, declared after this field, is
     * 2131099675, one below ivLogo at 2131099676, and ctvName follows at 2131099677. Each value is
     * an independent literal, so code should name the field it wants rather than add to or
     * subtract from a neighbouring id.
     */
    public static final int ivLogo = 2131099676;
    public static final int ctvName = 2131099677;
    public static final int llItem = 2131099675;
    public static final int FrameLayout = 2131099847;
    /**
     * The value 2131099679 skips 2131099678, which belongs to center_frame, declared much further
     * down. Gaps like this are filled by fields elsewhere in the class, so a missing neighbour
     * number does not mean that value is unused.
     */
    public static final int rel_change_psd = 2131099679;
    /**
     * et_cur_psd, et_new_psd and et_new_psd_repeat are each followed by an fl_ field ending in
     * _delect. The six values alternate from 2131099680 to 2131099685, with et_ first and fl_
     * second. Each half is its own constant, so renaming or renumbering one leaves its partner
     * unchanged.
     */
    public static final int et_cur_psd = 2131099680;
    public static final int fl_cur_psd_delect = 2131099681;
    public static final int et_new_psd = 2131099682;
    public static final int fl_new_psd_delect = 2131099683;
    public static final int et_new_psd_repeat = 2131099684;
    public static final int fl_new_psd_repeat_delect = 2131099685;
    /**
     * Because the value is a constant expression, a caller can write case R$id.btn_change in a
     * switch on a clicked view's id. javac rejects a switch that lists two of these names with
     * equal values, which catches two fields sharing a number at build time.
     */
    public static final int btn_change = 2131099686;
    public static final int lv_class_exercise_list = 2131099687;
    public static final int fl_class_exercise = 2131099688;
    public static final int iv_class_exercise_correct = 2131099689;
    public static final int iv_class_exercise_error = 2131099690;
    public static final int iv_jump_to_analysis = 2131099691;
    public static final int tv_class_exercise_title = 2131099692;
    public static final int line_class_hour = 2131099693;
    public static final int tv_class_number = 2131099694;
    public static final int tv_course_name = 2131099695;
    public static final int tv_isstudy = 2131099696;
    public static final int rel_course_box = 2131099697;
    public static final int roundProgressBar = 2131099698;
    public static final int tv_course_box_name = 2131099699;
    /**
     * Skips 2131099700 after tv_course_box_name at 2131099699. That value is
     * iv_publish_date_hours, declared later, so the two publish-date fields differ by one although
     * they sit far apart in the source.
     */
    public static final int tv_publish_date = 2131099701;
    public static final int tv_learncount = 2131099702;
    public static final int iv_next = 2131099703;
    public static final int ll_correct_error_count = 2131099809;
    /**
     * TotalRelativeLayout at 2131100092 and RelativeLayoutTitle at 2131100093 have no numeric link
     * to RelativeLayout at 2131099845, despite the shared name part. Only the exact identifier
     * selects a view, so similar names imply no grouping.
     */
    public static final int TotalRelativeLayout = 2131100092;
    public static final int RelativeLayout = 2131099845;
    public static final int RelativeLayoutTitle = 2131100093;
    /**
     * The back and next fields form one unbroken run: BtnBackFrameLayout 2131100094, BtnBackImage
     * 2131100095, BtnBack 2131100096, LineBack1 2131100097 and LineBack2 2131100098, then
     * BtnNextFrameLayout 2131100099 through LineNext4 2131100103. The back side lists the image
     * before the button and the next side lists the button first, and the values follow each
     * side's declaration order.
     */
    public static final int BtnBackFrameLayout = 2131100094;
    public static final int BtnBackImage = 2131100095;
    public static final int BtnBack = 2131100096;
    public static final int LineBack1 = 2131100097;
    public static final int LineBack2 = 2131100098;
    public static final int BtnNextFrameLayout = 2131100099;
    public static final int BtnNext = 2131100100;
    public static final int BtnNextImage = 2131100101;
    public static final int LineNext3 = 2131100102;
    public static final int LineNext4 = 2131100103;
    /**
     * Callers must use exactly the spelling Titel. Its value 2131100104 continues the back/next
     * run, with RelativeLayoutBack at 2131100105 and RelativeLayoutNext at 2131100106 following.
     */
    public static final int Titel = 2131100104;
    public static final int RelativeLayoutBack = 2131100105;
    public static final int RelativeLayoutNext = 2131100106;
    public static final int dampview = 2131100107;
    public static final int rel_top = 2131100108;
    public static final int rel_user_avatar = 2131100110;
    public static final int iv_avatar = 2131100111;
    public static final int LinearLayout = 2131100112;
    public static final int rel_post = 2131100113;
    public static final int tv_post = 2131100114;
    public static final int rel_department = 2131100115;
    public static final int tv_department = 2131100116;
    public static final int rel_mail = 2131100117;
    public static final int tv_mail = 2131100118;
    public static final int rel_mobile = 2131100119;
    public static final int tv_mobile = 2131100120;
    public static final int rel_changepsd = 2131100121;
    public static final int btn_logout = 2131100122;
    /**
     * These four are declared in a different order from their values: et_fix_user_phone is
     * 2131100123, fl_fix_user_mail_delect 2131100124, btn_user_fix_mail 2131100125 and
     * fl_fix_user_phone_delect 2131100126. Pairing fl_fix_user_phone_delect with et_fix_user_phone
     * must therefore go by name, not by position.
     */
    public static final int btn_user_fix_mail = 2131100125;
    public static final int fl_fix_user_mail_delect = 2131100124;
    public static final int et_fix_user_phone = 2131100123;
    public static final int fl_fix_user_phone_delect = 2131100126;
    public static final int et_user_fix_in_code = 2131100127;
    public static final int btn_fix_user_get_code = 2131100128;
    public static final int iv_video_download_delete = 2131100205;
    public static final int tv_video_download_delete = 2131100206;
    public static final int rel_video_download_right_delete = 2131100204;
    public static final int iv_bg = 2131100078;
    public static final int iv_icon = 2131100079;
    public static final int tv_icon = 2131100080;
    public static final int iv_textsize_big = 2131100081;
    public static final int iv_textsize_small = 2131100082;
    /**
     * The dialog-named fields span 2131100083 to 2131100091 but are split across the class.
     * DialogTitle, DialogText and DialogOk take 2131100085 to 2131100087. TipDialog (2131100083),
     * TipTrueDialog (2131100084) and RelativeLayoutTwo (2131100088) are declared much later, even
     * though RelativeLayoutTwo falls between DialogOk and this field.
     */
    public static final int TwoDialogOk = 2131100089;
    /**
     * Line3 with a capital L is 2131100090, while the lowercase line3 declared later is
     * 2131099882. Getting the case wrong compiles without complaint and quietly selects a view
     * from a different group.
     */
    public static final int Line3 = 2131100090;
    public static final int TwoDialogCancel = 2131100091;
    public static final int DialogTitle = 2131100085;
    public static final int DialogText = 2131100086;
    public static final int DialogOk = 2131100087;
    /**
     * pull_adapter_view at 2131099663 and selected_view at 2131099664 follow directly after
     * invisible at 2131099662 and lead into the sb run that starts at 2131099665.
     */
    public static final int pull_adapter_view = 2131099663;
    public static final int selected_view = 2131099664;
    /**
     * The sb fields use two spellings, camel case such as sbContent and double underscore such as
     * sb__content. They are different constants, 2131099665 and 2131099667 in this example, and
     * the whole set runs without gaps from 2131099665 to 2131099672.
     */
    public static final int sbContent = 2131099665;
    public static final int sbSwipeBackView = 2131099666;
    public static final int sb__content = 2131099667;
    public static final int sb__swipeBackContainer = 2131099668;
    public static final int sb__swipeBack = 2131099669;
    public static final int sbActiveViewPosition = 2131099670;
    public static final int sb__translationX = 2131099671;
    public static final int sb__translationY = 2131099672;
    public static final int TitleBar = 2131099673;
    /**
     * TitleBar at 2131099673 and webView_about at 2131099674 close the gap up to llItem. As a
     * result, every value from 2131099663 through ctvName at 2131099677 is held by a field
     * declared here.
     */
    public static final int webView_about = 2131099674;
    public static final int ScrollView = 2131099821;
    public static final int FrameLayoutClearContent = 2131099823;
    public static final int BtnContextDelect = 2131099824;
    public static final int FeedBackContent = 2131099822;
    public static final int FeedBackMail = 2131099825;
    public static final int FrameLayoutClearMail = 2131099826;
    public static final int BtnMailDelect = 2131099827;
    /**
     * Mostly declared from high value to low: rel_forget_psd_by_code 2131099840, then 2131099839
     * and 2131099838, down to et_forget_psd_by_code 2131099837. tv_not_code_tip follows at
     * 2131099843, descending again to tv_forget_psd_by_code_time at 2131099841, and
     * tv_forget_psd_get_code_again comes last at 2131099844.
     */
    public static final int rel_forget_psd_by_code = 2131099840;
    public static final int tv_forget_psd_by_code_mobile = 2131099839;
    public static final int btn_forget_psd_get_smscode = 2131099838;
    public static final int et_forget_psd_by_code = 2131099837;
    public static final int tv_not_code_tip = 2131099843;
    public static final int btn_forget_psd_submit_code = 2131099842;
    public static final int tv_forget_psd_by_code_time = 2131099841;
    public static final int tv_forget_psd_get_code_again = 2131099844;
    public static final int rel_reset_psd = 2131099829;
    public static final int et_reset_psd = 2131099830;
    public static final int fl_reset_psd_delect = 2131099831;
    public static final int et_reset_psd_repeat = 2131099832;
    public static final int fl_reset_psd_repeat_delect = 2131099833;
    public static final int btn_reset_psd = 2131099834;
    public static final int tv_forget_psd_name_tip = 2131099828;
    public static final int sur_public_play = 2131100046;
    /**
     * Two prefixes appear in this group, gesture_ and geture_, and each reference must use the
     * prefix its field is declared with. Their values interleave in one run from 2131099850 to
     * 2131099856, for example gesture_volume_layout 2131099850, gesture_iv_player_volume
     * 2131099851 and geture_tv_volume_percentage 2131099852.
     */
    public static final int gesture_volume_layout = 2131099850;
    public static final int gesture_iv_player_volume = 2131099851;
    public static final int geture_tv_volume_percentage = 2131099852;
    public static final int gesture_progress_layout = 2131099853;
    public static final int gesture_iv_progress = 2131099854;
    public static final int geture_tv_progress_time = 2131099855;
    public static final int geture_tv_progress_total_time = 2131099856;
    public static final int image = 2131099857;
    public static final int ib_play = 2131100216;
    public static final int tv_ad_text = 2131099858;
    public static final int lv_history_course = 2131099860;
    public static final int history_titleBar = 2131099859;
    public static final int rel_history_failtip = 2131099861;
    public static final int tv_lecturer_name = 2131099863;
    public static final int tv_play_date = 2131099864;
    public static final int line_history = 2131099865;
    public static final int rl_empty_history_layout = 2131099870;
    /**
     * ib_download_all, declared after this field, has the lower value 2131099729. The four
     * ib_download_ fields fill 2131099729 to 2131099732 in the order all, ing, stop, open.
     */
    public static final int ib_download_ing = 2131099730;
    public static final int ib_download_all = 2131099729;
    public static final int ib_download_stop = 2131099731;
    public static final int ib_download_open = 2131099732;
    public static final int data_query_titleBar = 2131099717;
    public static final int lv_data_query = 2131099722;
    public static final int data_query_failtip = 2131099723;
    /**
     * STROKE (2131099655) differs from stroke (2131099648), and FILL (2131099656) from fill
     * (2131099649). The short names left, right, leftAndRight, margin and fullscreen take
     * 2131099650 to 2131099654. top, bottom, start, end, visible and invisible take 2131099657 to
     * 2131099662, although these fields are scattered through the class.
     */
    public static final int STROKE = 2131099655;
    public static final int left = 2131099650;
    public static final int leftAndRight = 2131099652;
    /**
     * The suffixes run 1, 2, 4, 5, so code choosing one of these buttons by number must use those
     * exact names. Each button value is one above a frame declared below: bottom_back 2131100174
     * then tab_1 2131100175, comment 2131100176 then tab_2 2131100177, exercise 2131100178 then
     * tab_4 2131100179, and collect 2131100180 then tab_5 2131100181. bottom_down at 2131100182 is
     * followed by tv_lecturer at 2131100183.
     */
    public static final int btn_buttom_tab_1 = 2131100175;
    public static final int btn_buttom_tab_2 = 2131100177;
    public static final int btn_buttom_tab_4 = 2131100179;
    public static final int btn_buttom_tab_5 = 2131100181;
    public static final int fl_video_course_detail_bottom_back = 2131100174;
    public static final int fl_video_course_detail_bottom_collect = 2131100180;
    public static final int fl_video_course_detail_bottom_comment = 2131100176;
    public static final int fl_video_course_detail_bottom_exercise = 2131100178;
    public static final int fl_video_course_detail_bottom_down = 2131100182;
    public static final int iv_publish = 2131100159;
    public static final int indicator = 2131100170;
    public static final int et_publish_content = 2131100157;
    public static final int error_question_titleBar = 2131099740;
    public static final int lv_error_question = 2131099745;
    public static final int rel_choose_question_type = 2131099742;
    public static final int error_question_failtip = 2131099746;
    public static final int tv_choose_question_type = 2131099743;
    public static final int iv_choose_question_type = 2131099744;
    public static final int rl_empty_error_layout = 2131099741;
    public static final int iv_quetion_type = 2131099747;
    public static final int tv_error_quetion_name = 2131099748;
    public static final int tv_create_date = 2131099749;
    public static final int exercise_detection_titleBar = 2131099793;
    public static final int lv_exercise_detection = 2131099795;
    public static final int exercise_detection_failtip = 2131099796;
    public static final int tv_exercise_add_num = 2131099945;
    public static final int rl_empty_exercise_layout = 2131099794;
    /**
     * zixun_titleBar is declared before lv_zixun but is one higher, 2131100254 against 2131100253,
     * and rl_empty_zixun_layout precedes both at 2131100252.
     */
    public static final int zixun_titleBar = 2131100254;
    public static final int lv_zixun = 2131100253;
    public static final int fl_exercise_toolbar = 2131099765;
    public static final int FILL = 2131099656;
    /**
     * Line1 (2131099772) and Line2 (2131099775) are capitalised. The lowercase line1 and line2
     * declared later are 2131099880 and 2131099881 and belong to a different run of values.
     */
    public static final int Line1 = 2131099772;
    public static final int ll_answers_title = 2131099771;
    public static final int tv_answers_result = 2131099773;
    public static final int Line2 = 2131099775;
    public static final int ll_comment_title = 2131099774;
    public static final int tv_comment = 2131099776;
    public static final int tv_answers_comment = 2131099777;
    public static final int rel_exercise_detail_head = 2131099778;
    /**
     * Each answer-card kind holds three consecutive values, in the order ll_answer_card_X,
     * ll_card_X, then the gv_ container. For single these are 2131099753, 2131099754 and
     * 2131099755. Judge takes 2131099750 to 2131099752, mult 2131099756 to 2131099758, and
     * indefinite 2131099759 to 2131099761, even though the four containers are declared here in a
     * different order.
     */
    public static final int gv_answer_card_single_container = 2131099755;
    public static final int gv_answer_card_indefinite_container = 2131099761;
    public static final int rel_exercise_detail_item = 2131099786;
    public static final int gv_answer_card_mult_container = 2131099758;
    public static final int rl_empty_layout = 2131100137;
    public static final int gv_answer_card_judge_container = 2131099752;
    public static final int rel_right_collect = 2131100133;
    /**
     * visible (2131099661) and invisible (declared later, 2131099662) are view identifiers like
     * every other field. Their values have no relation to the View.VISIBLE or View.INVISIBLE
     * constants.
     */
    public static final int visible = 2131099661;
    public static final int tv_total_question = 2131100025;
    public static final int magic_scroll = 2131099904;
    public static final int iv_history_close = 2131099878;
    public static final int lv_video_course_classify = 2131100026;
    public static final int tv_category_name = 2131100149;
    public static final int tv_category_num = 2131100147;
    public static final int iv_current_category = 2131100148;
    /**
     * The five tv_*_questions fields take 2131100027 to 2131100031 in their declared order: all,
     * judge, single, multi, indefinite. tv_total_question at 2131100025 and
     * lv_video_course_classify at 2131100026 come just before them.
     */
    public static final int tv_all_questions = 2131100027;
    public static final int tv_judge_questions = 2131100028;
    public static final int tv_single_questions = 2131100029;
    public static final int tv_multi_questions = 2131100030;
    public static final int tv_indefinite_questions = 2131100031;
    public static final int line_exercise_under_tv_main = 2131099785;
    public static final int tv_correct_text = 2131099815;
    public static final int tv_answers_content = 2131099792;
    public static final int iv_exercise_mistake = 2131099790;
    public static final int iv_jump_error_correct = 2131099819;
    public static final int ll_card_single = 2131099754;
    public static final int btnPlay = 2131099969;
    public static final int rel_jifen_login = 2131099912;
    public static final int tv_jifen_login = 2131099914;
    public static final int tv_jifen_login_score = 2131099915;
    public static final int ll_lines = 2131099879;
    public static final int tv_comment_remark = 2131100233;
    public static final int rel_image_zixun_comment = 2131100231;
    public static final int iv_image_zixun_comment = 2131100232;
    public static final int rel_zixun_details_share = 2131100243;
    public static final int rel_zixun_details_textsize = 2131100242;
    public static final int rel_zinxun = 2131100246;
    public static final int tv_description = 2131100248;
    public static final int tv_hits = 2131100250;
    public static final int iv_zixun_details_image = 2131100238;
    public static final int iv_zixun_details_share = 2131100245;
    /**
     * The lock and unlock fields are far apart in value. iv_play_mid_lock is 2131100061, inside
     * the run that starts with ll_play_mid_lock at 2131100060. iv_play_mid_unlock is 2131100218,
     * after ll_play_mid_unlock at 2131100217 and near fl_lock at 2131100215 and ib_play at
     * 2131100216.
     */
    public static final int iv_play_mid_lock = 2131100061;
    public static final int iv_play_mid_unlock = 2131100218;
    public static final int ll_play_mid_lock = 2131100060;
    public static final int tv_play_mid_lock = 2131100062;
    public static final int tv_play_mid_unlock = 2131100219;
    public static final int tv_play_mid_volume = 2131100065;
    public static final int iv_play_mid_volume = 2131100064;
    public static final int rel_public_class_play_seekbar = 2131100053;
    public static final int tv_public_totle_time = 2131100058;
    public static final int iv_play_mid_download = 2131100067;
    public static final int tv_play_mid_download = 2131100068;
    public static final int ll_play_mid_collect = 2131100069;
    public static final int tv_play_mid_collect = 2131100071;
    public static final int sv_course = 2131100072;
    public static final int lv_course_classify = 2131100075;
    public static final int iv_loading_fail = 2131099959;
    public static final int tv_left_menu_username = 2131099934;
    public static final int lv_video_course = 2131100138;
    public static final int fl_lock = 2131100215;
    public static final int viewGroup = 2131100221;
    public static final int tv_online_learn_download_list_checkall = 2131099715;
    public static final int tv_online_learn_download_list_downloaded = 2131099716;
    public static final int rel_correct = 2131099813;
    public static final int viewpager = 2131100220;
    public static final int tv_introduction = 2131100184;
    public static final int ll_course_box = 2131100130;
    public static final int tv_video_box_learn_num = 2131100144;
    public static final int iv_news = 2131100014;
    public static final int lv_news = 2131100019;
    public static final int ll_empty = 2131099954;
    public static final int left_frame = 2131099952;
    public static final int news_titleBar = 2131100017;
    public static final int news_failtip = 2131100020;
    public static final int tv_news = 2131100016;
    public static final int rl_empty_news_layout = 2131100018;
    public static final int iv_online_learn_course_download_list_item_checkbox = 2131100021;
    public static final int tv_online_learn_course_download_list_item_coursename = 2131100022;
    public static final int tv_video_course_download_management_downloadsize = 2131100214;
    /**
     * Declared in the order pause, wait, ing, with finish further down, but the values run wait
     * 2131100197, ing 2131100198, pause 2131100199 and finish 2131100200.
     */
    public static final int ib_video_download_pause = 2131100199;
    public static final int ib_video_download_wait = 2131100197;
    public static final int ib_video_download_ing = 2131100198;
    public static final int pbar_video_download_state = 2131100202;
    public static final int tv_video_download_state = 2131100203;
    public static final int rel_jifen_activity = 2131099916;
    public static final int listview = 2131099953;
    public static final int tv_error = 2131099957;
    public static final int iv_loading = 2131099963;
    public static final int rel_public_class_play = 2131099705;
    public static final int bottom = 2131099658;
    public static final int jifen_titleBar = 2131099903;
    public static final int btn_login = 2131099983;
    public static final int iv_history_image = 2131099726;
    public static final int tv_zixun_details_title = 2131100234;
    public static final int ib_video_download_finish = 2131100200;
    public static final int pbar_download_state = 2131099734;
    public static final int tv_clear_all = 2131100192;
    public static final int lv_video_course_download_management_packages = 2131100186;
    public static final int rel_userinfo = 2131099930;
    /**
     * Lies between lin_bottom_tab at 2131100172 and fl_video_course_detail_bottom_back at
     * 2131100174.
     */
    public static final int ibn_back = 2131100173;

    /**
     * Declared before cb_remember_password but one higher, 2131099988 against 2131099987.
     * rel_remember_password, declared later, is 2131099986, so the three form a run in the order
     * rel, cb, tv.
     */
    public static final int tv_remember_password = 2131099988;
    public static final int cb_remember_password = 2131099987;
    public static final int ll_content = 2131099990;
    public static final int keyboardListenerLinearLayout = 2131100155;
    public static final int rel_container = 2131099905;
    public static final int rel_history_one_day = 2131099873;
    public static final int tv_comment_content = 2131100154;
    public static final int tv_pause_all = 2131100191;

    /**
     * Declared first here but third in value. The full run is et_username 2131099977,
     * FrameLayoutNameDelect 2131099978, BtnNameDelect 2131099979, et_password 2131099980,
     * FrameLayoutPasswordDelect 2131099981, BtnPasswordDelect 2131099982, btn_login 2131099983,
     * ForgetPsdBtn 2131099984 and ForgetPsdLine 2131099985.
     */
    public static final int BtnNameDelect = 2131099979;
    public static final int BtnPasswordDelect = 2131099982;
    public static final int ForgetPsdBtn = 2131099984;
    public static final int ForgetPsdLine = 2131099985;
    public static final int FrameLayoutNameDelect = 2131099978;
    public static final int FrameLayoutPasswordDelect = 2131099981;
    public static final int ImageGallery = 2131099849;
    public static final int ImageViewBtn = 2131099848;
    public static final int LoadFailTip = 2131099958;
    /**
     * The footer fields take 2131100032 to 2131100037 and the header fields take 2131100038 to
     * 2131100043. Each starts with content, progressbar and text. The fourth slot is refresh_tip
     * in the footer and tip in the header, and both end with last_refresh_time then arrow.
     * lv_pullrefresh_listview follows at 2131100044.
     */
    public static final int PullRefreshListView_footer_arrow = 2131100037;
    public static final int PullRefreshListView_footer_content = 2131100032;
    public static final int PullRefreshListView_footer_last_refresh_time = 2131100036;
    public static final int PullRefreshListView_footer_progressbar = 2131100033;
    public static final int PullRefreshListView_footer_refresh_tip = 2131100035;
    public static final int PullRefreshListView_footer_text = 2131100034;
    public static final int PullRefreshListView_header_arrow = 2131100043;
    public static final int PullRefreshListView_header_content = 2131100038;
    public static final int PullRefreshListView_header_last_refresh_time = 2131100042;
    public static final int PullRefreshListView_header_progressbar = 2131100039;
    public static final int PullRefreshListView_header_text = 2131100040;
    public static final int PullRefreshListView_header_tip = 2131100041;
    public static final int RelativeLayoutTwo = 2131100088;
    public static final int TipDialog = 2131100083;
    public static final int TipTrueDialog = 2131100084;
    public static final int WaitingImg = 2131100225;
    public static final int WaitingTip = 2131100226;
    /**
     * The player fields form one run of values although they are declared apart: playerSurfaceView
     * 2131099964, playerTopLayout 2131099965, backPlayList 2131099966, videoIdText 2131099967,
     * playerBottomLayout 2131099968, btnPlay 2131099969, playDuration 2131099970, seekbarLayout
     * 2131099971, videoDuration 2131099972, skbProgress 2131099973 and bufferProgressBar
     * 2131099974.
     */
    public static final int backPlayList = 2131099966;
    public static final int bt_submit_answer = 2131099762;
    public static final int btn_reload = 2131099961;
    public static final int bufferProgressBar = 2131099974;
    public static final int center_frame = 2131099678;
    public static final int drop = 2131099943;
    public static final int end = 2131099660;
    public static final int et_forget_psd_username = 2131099835;
    public static final int et_password = 2131099980;
    public static final int et_username = 2131099977;
    public static final int fill = 2131099649;
    public static final int fl_exercise = 2131099787;
    public static final int fl_forget_psd_username_delect = 2131099836;
    public static final int fl_group = 2131099871;
    public static final int fl_loading = 2131099962;
    public static final int fl_online_learn_download_dialog_title = 2131099707;
    public static final int fl_result_progress = 2131099798;
    public static final int fl_top_group = 2131099872;
    public static final int fl_video_download_img = 2131100196;
    public static final int fullscreen = 2131099654;
    public static final int invisible = 2131099662;
    public static final int item_left = 2131099899;
    public static final int item_left_txt = 2131099900;
    public static final int item_right = 2131099901;
    public static final int item_right_txt = 2131099902;
    public static final int iv_about_us = 2131100005;
    public static final int iv_avatar_login = 2131099976;
    public static final int iv_check_versions = 2131100012;
    public static final int iv_choose_downloaded = 2131099721;
    public static final int iv_collect = 2131100134;
    public static final int iv_delete = 2131099868;
    public static final int iv_download_delete = 2131099737;
    /**
     * iv_exercise_back (2131099767) and iv_exercise_next (2131099768) follow fl_exercise_toolbar
     * at 2131099765 and rel_exercise_toolbar at 2131099766. iv_exercise_unchecked and
     * iv_exercise_checked come later, at 2131099788 and 2131099789.
     */
    public static final int iv_exercise_back = 2131099767;
    public static final int iv_exercise_checked = 2131099789;
    public static final int iv_exercise_next = 2131099768;
    public static final int iv_exercise_unchecked = 2131099788;
    public static final int iv_feedback = 2131100008;
    public static final int iv_finish_date_hours = 2131099807;
    public static final int iv_help = 2131100002;
    public static final int iv_history_delete = 2131099897;
    public static final int iv_history_expand = 2131099876;
    public static final int iv_history_item_img = 2131099891;
    public static final int iv_hits = 2131100249;
    public static final int iv_image = 2131099862;
    public static final int iv_image_course_comment = 2131100151;
    /**
     * Each colour image sits second in its own group. rel_jifen_login 2131099912 is followed by
     * iv_jifen_blue 2131099913, tv_jifen_login 2131099914 and tv_jifen_login_score 2131099915.
     * rel_jifen_activity is followed by iv_jifen_yellow at 2131099917, rel_jifen_online_study by
     * iv_jifen_red at 2131099922, and rel_jifen_online_test by iv_jifen_green at 2131099926.
     */
    public static final int iv_jifen_blue = 2131099913;
    public static final int iv_jifen_green = 2131099926;
    public static final int iv_jifen_red = 2131099922;
    public static final int iv_jifen_yellow = 2131099917;
    public static final int iv_left_menu_avatar = 2131099933;
    public static final int iv_left_menu_bg = 2131099931;
    public static final int iv_left_menu_setting = 2131099932;
    public static final int iv_login_round = 2131099975;
    public static final int iv_online_learn_download_dialog_cancle = 2131099709;
    public static final int iv_play_mid_collect = 2131100070;
    public static final int iv_public_class_play = 2131100052;
    public static final int iv_public_class_play_top_back = 2131100049;
    public static final int iv_public_fullscreen = 2131100056;
    public static final int iv_publish_date_hours = 2131099700;
    public static final int iv_share = 2131099993;
    public static final int iv_video_box_img = 2131100141;
    public static final int iv_video_course_download_management_class_img = 2131100207;
    public static final int iv_zixun_details_textsize = 2131100244;
    public static final int layout = 2131100077;
    public static final int lin_bottom_tab = 2131100172;
    public static final int lin_left_menu = 2131099939;
    public static final int lin_left_menu_left = 2131099940;
    public static final int lin_left_menu_right = 2131099947;
    public static final int lin_public_class_play_top = 2131100047;
    public static final int lin_top_tab = 2131100161;
    /**
     * line10 is declared between line1 and line2 because the names are ordered character by
     * character, not by numeric suffix. The values follow the suffix: line1 is 2131099880, line9
     * is 2131099888 and line10 is 2131099889. Code that needs these fields in sequence should go
     * by suffix or value, not by position.
     */
    public static final int line1 = 2131099880;
    public static final int line10 = 2131099889;
    public static final int line2 = 2131099881;
    public static final int line3 = 2131099882;
    public static final int line4 = 2131099883;
    public static final int line5 = 2131099884;
    public static final int line6 = 2131099885;
    public static final int line7 = 2131099886;
    public static final int line8 = 2131099887;
    public static final int line9 = 2131099888;
    public static final int line_center = 2131100132;
    public static final int line_exercise_under_tv_concrete_type = 2131099783;
    public static final int line_publish_tip = 2131100229;
    public static final int line_under_tv_zixun_details_pubdate = 2131100237;
    public static final int ll_answer_card_indefinite = 2131099759;
    public static final int ll_answer_card_judge = 2131099750;
    public static final int ll_answer_card_mult = 2131099756;
    public static final int ll_answer_card_single = 2131099753;
    public static final int ll_card_indefinite = 2131099760;
    public static final int ll_card_judge = 2131099751;
    public static final int ll_card_mult = 2131099757;
    public static final int ll_class_download_pause_and_clear = 2131100190;
    public static final int ll_error = 2131099956;
    public static final int ll_login_and_activity = 2131099911;
    public static final int ll_online_learn_download_check_bar = 2131099714;
    public static final int ll_online_study_and_test = 2131099920;
    public static final int ll_play_mid_download = 2131100066;
    public static final int ll_play_mid_unlock = 2131100217;
    public static final int ll_play_mid_volume = 2131100063;
    public static final int ll_video_box_info = 2131100140;
    public static final int ll_video_box_info_text = 2131100142;
    public static final int ll_video_download_management_class_info = 2131100209;
    public static final int llyt_download_down = 2131099733;
    public static final int llyt_video_download_down = 2131100201;
    public static final int lvPlats = 2131100023;
    public static final int lv_class_download_handler = 2131100189;
    public static final int lv_exercise_detail = 2131099770;
    public static final int lv_exercise_result = 2131099816;
    public static final int lv_online_learn_download_list = 2131099712;
    public static final int lv_pullrefresh_listview = 2131100044;
    public static final int lv_video_collect = 2131100129;
    public static final int lv_zixun_comment = 2131100227;
    public static final int margin = 2131099653;
    public static final int mlist = 2131099929;
    public static final int npb_video_box_learn_progress = 2131100146;
    public static final int online_learn_download_dialog_line_one = 2131099706;
    public static final int online_learn_download_dialog_line_three = 2131099713;
    public static final int online_learn_download_dialog_line_two = 2131099711;
    /**
     * Declared in the opposite order to their values: pb_ring_disappear_out is 2131099799,
     * pb_ring_disappear_in 2131099800 and pb_ring_disappear 2131099801.
     */
    public static final int pb_memory_size = 2131100187;
    public static final int pb_ring_disappear = 2131099801;
    public static final int pb_ring_disappear_in = 2131099800;
    public static final int pb_ring_disappear_out = 2131099799;
    public static final int playDuration = 2131099970;
    public static final int playerBottomLayout = 2131099968;
    public static final int playerSurfaceView = 2131099964;
    public static final int playerTopLayout = 2131099965;
    public static final int public_class_course_list = 2131100074;
    public static final int rel_about_us = 2131100003;
    public static final int rel_check_versions = 2131100009;
    public static final int rel_choose_downloaded = 2131099719;
    public static final int rel_comment_publish = 2131100156;
    public static final int rel_debug = 2131100013;
    public static final int rel_download_item = 2131099725;
    public static final int rel_download_right_delete = 2131099736;
    public static final int rel_download_up = 2131099727;
    public static final int rel_error = 2131099810;
    public static final int rel_error_correct_num = 2131099817;
    public static final int rel_exercise_toolbar = 2131099766;
    public static final int rel_feedback = 2131100006;
    public static final int rel_finish_date = 2131099806;
    public static final int rel_help = 2131100000;
    public static final int rel_history_course_box = 2131099890;
    public static final int rel_history_right_delete = 2131099896;
    public static final int rel_image_course_comment = 2131100150;
    public static final int rel_jifen_online_study = 2131099921;
    public static final int rel_jifen_online_test = 2131099925;
    public static final int rel_player = 2131100045;
    public static final int rel_public_class_play_bottom = 2131100051;
    public static final int rel_public_class_play_mid = 2131100059;
    public static final int rel_public_class_play_top_back = 2131100048;
    public static final int rel_publish = 2131100158;
    public static final int rel_push_notification = 2131099997;
    public static final int rel_remember_password = 2131099986;
    /**
     * rel_result_score at 2131099797 opens a run that passes through rel_score at 2131099802,
     * tv_total_time, tv_total_score and tv_total_count at 2131099803 to 2131099805, and
     * rel_finish_date through tv_finish_date at 2131099806 to 2131099808. It continues up to
     * iv_jump_error_correct at 2131099819.
     */
    public static final int rel_result_score = 2131099797;
    public static final int rel_right_delete = 2131099867;
    public static final int rel_score = 2131099802;
    public static final int rel_share = 2131099991;
    /**
     * Container and label values alternate: rel_tab 2131100160, lin_top_tab 2131100161, rel_tab1
     * 2131100162, label_one 2131100163, rel_tab2 2131100164, label_two 2131100165, and so on up to
     * rel_tab4 2131100168 and label_four 2131100169. indicator follows at 2131100170.
     */
    public static final int rel_tab = 2131100160;
    public static final int rel_tab1 = 2131100162;
    public static final int rel_tab2 = 2131100164;
    public static final int rel_tab3 = 2131100166;
    public static final int rel_tab4 = 2131100168;
    public static final int rel_video_download_item = 2131100193;
    public static final int rel_video_download_up = 2131100194;
    public static final int rel_wait_dialog = 2131100222;
    public static final int rel_wifi = 2131099994;
    public static final int rel_zixun_comment_publish_tip = 2131100228;
    public static final int rel_zixun_detail_publish_tip = 2131100240;
    public static final int right = 2131099651;
    public static final int right_frame = 2131100076;
    public static final int rl_empty_data_query_layout = 2131099718;
    public static final int rl_empty_zixun_layout = 2131100252;
    public static final int rl_history_item = 2131099892;
    public static final int rl_online_learn_course_download = 2131099704;
    public static final int rl_video_download_management_empty_layout = 2131100185;
    /**
     * Each sbtn_ field is two above its rel_ field: rel_wifi 2131099994, tv_wifi 2131099995,
     * sbtn_wifi 2131099996, then rel_push_notification 2131099997, tv_push_notification 2131099998
     * and sbtn_push_notification 2131099999.
     */
    public static final int sbtn_push_notification = 2131099999;
    public static final int sbtn_wifi = 2131099996;
    public static final int seek_public_class_play = 2131100055;
    public static final int seekbarLayout = 2131099971;
    public static final int skbProgress = 2131099973;
    public static final int slidingmenu = 2131099989;
    public static final int start = 2131099659;
    public static final int stroke = 2131099648;
    public static final int titanicTextView = 2131100223;
    public static final int top = 2131099657;
    public static final int tv_about_us = 2131100004;
    public static final int tv_answer_card_num = 2131099763;
    public static final int tv_answers_code = 2131099791;
    public static final int tv_check_versions = 2131100010;
    public static final int tv_choose_downloaded = 2131099720;
    public static final int tv_collect = 2131100135;
    public static final int tv_collect_date = 2131100131;
    public static final int tv_comment_creat_date = 2131100153;
    public static final int tv_comment_username = 2131100152;
    public static final int tv_concrete_type = 2131099779;
    public static final int tv_correct_count = 2131099814;
    public static final int tv_currentcount_and_totalcount = 2131099780;
    public static final int tv_currentnum_and_totalnum = 2131099769;
    public static final int tv_data_query_item_name = 2131099728;
    public static final int tv_delete = 2131099869;
    public static final int tv_download_delete = 2131099738;
    public static final int tv_download_name = 2131099724;
    public static final int tv_download_state = 2131099735;
    public static final int tv_empty = 2131099955;
    public static final int tv_error_correct_num = 2131099818;
    public static final int tv_error_count = 2131099811;
    public static final int tv_error_text = 2131099812;
    public static final int tv_feedback = 2131100007;
    public static final int tv_finish_date = 2131099808;
    public static final int tv_help = 2131100001;
    public static final int tv_history_course_name = 2131099893;
    public static final int tv_history_delete = 2131099898;
    public static final int tv_history_one_day_date = 2131099875;
    public static final int tv_history_play_time = 2131099895;
    public static final int tv_islearn = 2131099866;
    public static final int tv_jifen_activity = 2131099918;
    public static final int tv_jifen_activity_score = 2131099919;
    public static final int tv_jifen_all = 2131099910;
    public static final int tv_jifen_all_score = 2131099909;
    public static final int tv_jifen_date = 2131099906;
    public static final int tv_jifen_online_study = 2131099923;
    public static final int tv_jifen_online_study_score = 2131099924;
    public static final int tv_jifen_online_test = 2131099927;
    public static final int tv_jifen_online_test_score = 2131099928;
    public static final int tv_jifen_today = 2131099907;
    public static final int tv_jifen_today_score = 2131099908;
    public static final int tv_lecturer = 2131100183;
    /**
     * Three add_num fields are each one above a left-menu entry: video_course 2131099941 with
     * tv_video_add_num 2131099942, exercise 2131099944 with tv_exercise_add_num 2131099945, and
     * zixun 2131099950 with tv_zixun_add_num 2131099951. The left-menu fields are declared
     * alphabetically, but their values start with collect, download, integral and message at
     * 2131099935 to 2131099938.
     */
    public static final int tv_left_menu_collect = 2131099935;
    public static final int tv_left_menu_data = 2131099946;
    public static final int tv_left_menu_download = 2131099936;
    public static final int tv_left_menu_error = 2131099949;
    public static final int tv_left_menu_exercise = 2131099944;
    public static final int tv_left_menu_history = 2131099948;
    public static final int tv_left_menu_integral = 2131099937;
    public static final int tv_left_menu_message = 2131099938;
    public static final int tv_left_menu_video_course = 2131099941;
    public static final int tv_left_menu_zixun = 2131099950;
    public static final int tv_loading_fail = 2131099960;
    public static final int tv_main = 2131099784;
    public static final int tv_memory_size = 2131100188;
    public static final int tv_online_learn_download_dialog_title_text = 2131099708;
    public static final int tv_online_learn_download_list_classname = 2131099710;
    public static final int tv_paper_name = 2131100024;
    public static final int tv_pub_date = 2131100251;
    public static final int tv_public_class_play_top_title = 2131100050;
    public static final int tv_public_course_list = 2131100054;
    public static final int tv_public_now_time = 2131100057;
    public static final int tv_push_notification = 2131099998;
    public static final int tv_question_title = 2131099820;
    public static final int tv_receive_news_time = 2131100015;
    public static final int tv_score = 2131099782;
    public static final int tv_score_tip = 2131099781;
    public static final int tv_share = 2131099992;
    public static final int tv_show_versions = 2131100011;
    public static final int tv_text = 2131099739;
    public static final int tv_title = 2131100247;
    public static final int tv_total_count = 2131099805;
    public static final int tv_total_score = 2131099804;
    public static final int tv_total_time = 2131099803;
    public static final int tv_username = 2131100109;
    public static final int tv_video_add_num = 2131099942;
    public static final int tv_video_box_package_name = 2131100145;
    public static final int tv_video_box_publish_date = 2131100143;
    public static final int tv_video_course_download_management_class_name = 2131100208;
    public static final int tv_video_course_download_management_date = 2131100210;
    public static final int tv_video_course_download_management_downloadnum = 2131100212;
    public static final int tv_video_download_course_name = 2131100195;
    public static final int tv_wifi = 2131099995;
    public static final int tv_zixun_add_num = 2131099951;
    public static final int tv_zixun_comment_publish_tip = 2131100230;
    public static final int tv_zixun_details_content = 2131100239;
    public static final int tv_zixun_details_hits = 2131100236;
    public static final int tv_zixun_details_pubdate = 2131100235;
    public static final int tv_zixun_details_publish_tip = 2131100241;
    public static final int videoDuration = 2131099972;
    public static final int videoIdText = 2131099967;
    /**
     * Declared in the order four, one, three, two, which is alphabetical. Their values run one
     * 2131100163, two 2131100165, three 2131100167 and four 2131100169.
     */
    public static final int video_course_detail_title_bar_label_four = 2131100169;
    public static final int video_course_detail_title_bar_label_one = 2131100163;
    public static final int video_course_detail_title_bar_label_three = 2131100167;
    public static final int video_course_detail_title_bar_label_two = 2131100165;
    public static final int video_course_failtip = 2131100139;
    public static final int video_course_titleBar = 2131100136;
    /**
     * video_download_management_line_1 (2131100211) and line_2 (2131100213) surround the
     * downloadnum field at 2131100212. The date field at 2131100210 comes before them and
     * downloadsize at 2131100214 after.
     */
    public static final int video_download_management_line_1 = 2131100211;
    public static final int video_download_management_line_2 = 2131100213;
    public static final int view_default = 2131099877;
    public static final int view_fold_or_unfold = 2131099874;
    public static final int view_line = 2131099894;
    public static final int viewpage_exercise_detail = 2131099764;
    public static final int viewpage_video_course_detail = 2131100171;
    /**
     * waiting (2131100224), WaitingImg (2131100225) and WaitingTip (2131100226) differ in case and
     * are distinct constants. The run begins with rel_wait_dialog at 2131100222 and
     * titanicTextView at 2131100223.
     */
    public static final int waiting = 2131100224;
    /**
     * Sits at 2131100073, between sv_course at 2131100072 and public_class_course_list at
     * 2131100074, with lv_course_classify following at 2131100075.
     */
    public static final int wbv_course = 2131100073;
}
