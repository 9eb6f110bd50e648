/*
 * Holds one int constant per layout resource. Each value is an ID that can be passed to
 * Activity.setContentView or LayoutInflater.inflate to build that screen or row view. Every value
 * follows Android's 0xPPTTEEEE scheme: 0x7f is the application package, 0x03 is the layout type
 * here, and the low 16 bits are the entry index. The fields are static final, so Java copies their
 * values into every class that reads them. A value changed here without recompiling those callers
 * leaves them using the old entry, and each value must match the resource table packaged with the
 * app.
 */
package com.taltatia.guangda;

public final class R$layout {
    /**
     * Entry 0x0000 is the first layout. Indices rise by one per field down to zixun at 0x0063, so
     * this class covers 100 layouts numbered 0 to 99, in the same order as the names.
     */
    public static final int about_us = 0x7f030000;
    public static final int auth_page_item = 0x7f030001;
    public static final int center_frame = 0x7f030002;
    public static final int change_password = 0x7f030003;
    public static final int class_exercise_list = 0x7f030004;
    public static final int class_exercise_list_item = 0x7f030005;
    public static final int class_hour_item = 0x7f030006;
    public static final int course_box_item = 0x7f030007;
    public static final int course_download = 0x7f030008;
    public static final int course_item = 0x7f030009;
    public static final int data_query = 0x7f03000a;
    public static final int data_query_classify_item = 0x7f03000b;
    public static final int data_query_list_item = 0x7f03000c;
    public static final int dfhe_toast = 0x7f03000d;
    public static final int error_question = 0x7f03000e;
    public static final int error_question_list_item = 0x7f03000f;
    /**
     * The exercise layouts occupy entries 0x10 through 0x19. The listview, header, footer and item
     * variants of exercise_detail are distinct IDs, each naming its own layout.
     */
    public static final int exercise_answer_card = 0x7f030010;
    public static final int exercise_answer_card_item = 0x7f030011;
    public static final int exercise_detail = 0x7f030012;
    public static final int exercise_detail_listview = 0x7f030013;
    public static final int exercise_detail_listview_footer = 0x7f030014;
    public static final int exercise_detail_listview_header = 0x7f030015;
    public static final int exercise_detail_listview_item = 0x7f030016;
    public static final int exercise_detection = 0x7f030017;
    public static final int exercise_result = 0x7f030018;
    public static final int exercise_result_item = 0x7f030019;
    public static final int feed_back = 0x7f03001a;
    public static final int forget_password = 0x7f03001b;
    public static final int forget_password_by_username = 0x7f03001c;
    public static final int forget_psd_by_code = 0x7f03001d;
    public static final int fresh_man_item = 0x7f03001e;
    public static final int freshman = 0x7f03001f;
    public static final int gesture_video = 0x7f030020;
    public static final int header_item = 0x7f030021;
    public static final int history = 0x7f030022;
    public static final int history_course_item = 0x7f030023;
    public static final int history_scan = 0x7f030024;
    public static final int history_scan_listview_group = 0x7f030025;
    public static final int history_scan_one_day_item = 0x7f030026;
    /**
     * The bare name item is entry 0x27 (39 decimal). Nothing but this number ties a caller to the
     * layout, so passing a neighbouring ID by mistake inflates a different view.
     */
    public static final int item = 0x7f030027;
    public static final int jifen_detail = 0x7f030028;
    /**
     * left (0x29) and left_frame (0x2a) are different layouts one entry apart, as are right (0x42)
     * and right_frame (0x43). Swapping them still compiles but inflates the other view.
     */
    public static final int left = 0x7f030029;
    public static final int left_frame = 0x7f03002a;
    public static final int line_view = 0x7f03002b;
    public static final int listview_course = 0x7f03002c;
    public static final int listview_single = 0x7f03002d;
    public static final int ll_empty = 0x7f03002e;
    public static final int ll_error = 0x7f03002f;
    public static final int load_fail_tip = 0x7f030030;
    public static final int loading = 0x7f030031;
    public static final int local_media_play = 0x7f030032;
    public static final int login = 0x7f030033;
    public static final int main = 0x7f030034;
    public static final int more = 0x7f030035;
    public static final int news_item = 0x7f030036;
    public static final int news_listview = 0x7f030037;
    public static final int online_learn_course_download_list_item = 0x7f030038;
    public static final int page_get_access_token = 0x7f030039;
    public static final int paper_list_item = 0x7f03003a;
    public static final int pop_choose_classify = 0x7f03003b;
    public static final int popwindow_question_type_item = 0x7f03003c;
    /**
     * The three pullrefresh_listview layouts sit at 0x3d, 0x3e and 0x3f. footer and header come
     * before single because fields and entries here share one name order.
     */
    public static final int pullrefresh_listview_footer = 0x7f03003d;
    public static final int pullrefresh_listview_header = 0x7f03003e;
    public static final int pullrefresh_listview_single = 0x7f03003f;
    public static final int rel_course_play = 0x7f030040;
    public static final int related_course_item = 0x7f030041;
    public static final int right = 0x7f030042;
    public static final int right_frame = 0x7f030043;
    public static final int start = 0x7f030044;
    public static final int tab_bottom_nav = 0x7f030045;
    public static final int textsize_pop_item = 0x7f030046;
    /**
     * This tip_dialog is 0x7f030047, a layout. The style class also has a tip_dialog, at
     * 0x7f0a0027, and the differing type byte (0x03 versus 0x0a) keeps the two IDs apart, so code
     * expecting a style must not receive this value.
     */
    public static final int tip_dialog = 0x7f030047;
    public static final int title_bar_view = 0x7f030048;
    public static final int user_center = 0x7f030049;
    public static final int user_fix_email = 0x7f03004a;
    public static final int user_fix_phone = 0x7f03004b;
    public static final int video_collect = 0x7f03004c;
    public static final int video_collect_item = 0x7f03004d;
    public static final int video_course = 0x7f03004e;
    public static final int video_course_box_item = 0x7f03004f;
    public static final int video_course_classify_item = 0x7f030050;
    public static final int video_course_comment_item = 0x7f030051;
    public static final int video_course_detail = 0x7f030052;
    public static final int video_course_detail_comment_publish = 0x7f030053;
    public static final int video_course_detail_tab = 0x7f030054;
    public static final int video_course_detail_tab1 = 0x7f030055;
    public static final int video_course_download_management = 0x7f030056;
    public static final int video_course_download_management_detail = 0x7f030057;
    public static final int video_course_download_management_detail_item = 0x7f030058;
    public static final int video_course_download_management_item = 0x7f030059;
    public static final int video_lock = 0x7f03005a;
    public static final int viewpager_main = 0x7f03005b;
    /**
     * wait_dialog (0x5c) and waiting_dialog (0x5d) are separate layouts despite their similar
     * names.
     */
    public static final int wait_dialog = 0x7f03005c;
    public static final int waiting_dialog = 0x7f03005d;
    public static final int zi_xun_comment = 0x7f03005e;
    public static final int zi_xun_comment_item = 0x7f03005f;
    public static final int zi_xun_details = 0x7f030060;
    public static final int zi_xun_details_auto = 0x7f030061;
    public static final int zi_xun_item = 0x7f030062;
    /**
     * Last entry: 0x7f030063 splits into package 0x7f, type 0x03 and entry 0x63 = 99.
     */
    public static final int zixun = 0x7f030063;
}
