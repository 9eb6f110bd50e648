/*
 * Maps each string resource name to its int ID. Context.getString or Resources.getString turn the
 * ID into text for the current configuration, and TextView.setText(int) also accepts it. IDs use
 * Android's 0xPPTTEEEE layout with package 0x7f and type 0x05, and the 224 fields span entries
 * 0x00 through 0xdf. Fields are sorted by name but values follow resource entry order, so
 * neighbouring fields often hold far-apart values; lookups depend only on the number. As static
 * final constants the values are copied into callers, which must be recompiled whenever a value
 * changes.
 */
package com.taltatia.guangda;

public final class R$string {
    /**
     * account_error is entry 0x5a (90). It is listed first only because of name order, while
     * apk_version below holds entry 0x00.
     */
    public static final int account_error = 0x7f05005a;
    public static final int apk_name = 0x7f050008;
    /**
     * Entry 0x00 is the lowest string ID. As a string resource it reads back as text, so any
     * numeric use of it needs parsing first.
     */
    public static final int apk_version = 0x7f050000;
    public static final int app_downloading = 0x7f050048;
    public static final int app_name = 0x7f050006;
    public static final int app_short_name = 0x7f050007;
    public static final int baidu_push_api_key = 0x7f050002;
    /**
     * base_color is declared as a string resource, not a color resource, so getString returns text
     * and code that needs a color int has to convert it. paper_correct_color (0xde) and
     * paper_error_color (0xdf) below work the same way.
     */
    public static final int base_color = 0x7f050005;
    public static final int cancel = 0x7f05000b;
    /**
     * change_password_activity_tip1 to tip6 run from 0x97 to 0x9c, one entry per suffix; for
     * example, tip4 = 0x97 + 3 = 0x9a.
     */
    public static final int change_password_activity_tip1 = 0x7f050097;
    public static final int change_password_activity_tip2 = 0x7f050098;
    public static final int change_password_activity_tip3 = 0x7f050099;
    public static final int change_password_activity_tip4 = 0x7f05009a;
    public static final int change_password_activity_tip5 = 0x7f05009b;
    public static final int change_password_activity_tip6 = 0x7f05009c;
    public static final int channel_id = 0x7f05000a;
    public static final int current_versions_name = 0x7f0500b4;
    /**
     * cursorVisible (0xdd) and textCursorDrawable (0xdc) are ordinary strings, not attribute or
     * drawable IDs. A call that expects a drawable ID therefore does not find one at these values.
     */
    public static final int cursorVisible = 0x7f0500dd;
    public static final int douban = 0x7f050033;
    public static final int download_faield = 0x7f050047;
    public static final int dropbox = 0x7f05003d;
    public static final int email = 0x7f05002e;
    public static final int evernote = 0x7f050035;
    public static final int facebook = 0x7f05002a;
    public static final int failed_to_start_incentive_page = 0x7f050046;
    public static final int finish = 0x7f05000c;
    public static final int flickr = 0x7f05003b;
    public static final int foursquare = 0x7f050038;
    public static final int get_token_format = 0x7f0500be;
    public static final int google_plus_client_inavailable = 0x7f05001e;
    public static final int googleplus = 0x7f050037;
    public static final int image_descriptoin = 0x7f050074;
    public static final int incentive_title = 0x7f050045;
    public static final int instagram = 0x7f05003f;
    public static final int instagram_client_inavailable = 0x7f050021;
    public static final int jifen_activity = 0x7f0500d0;
    public static final int jifen_all = 0x7f0500ce;
    public static final int jifen_login = 0x7f0500cf;
    public static final int jifen_online_study = 0x7f0500d1;
    public static final int jifen_online_test = 0x7f0500d2;
    public static final int jifen_today = 0x7f0500cd;
    public static final int kaixin = 0x7f05002d;
    public static final int last_update_time = 0x7f0500bc;
    public static final int left_menu_title = 0x7f0500bd;
    /**
     * left_tab_item_1 to _6 take 0x4d to 0x52, and left_tab_user_1 to _4 continue at 0x53 to 0x56.
     * Both groups are contiguous and in suffix order.
     */
    public static final int left_tab_item_1 = 0x7f05004d;
    public static final int left_tab_item_2 = 0x7f05004e;
    public static final int left_tab_item_3 = 0x7f05004f;
    public static final int left_tab_item_4 = 0x7f050050;
    public static final int left_tab_item_5 = 0x7f050051;
    public static final int left_tab_item_6 = 0x7f050052;
    public static final int left_tab_user_1 = 0x7f050053;
    public static final int left_tab_user_2 = 0x7f050054;
    public static final int left_tab_user_3 = 0x7f050055;
    public static final int left_tab_user_4 = 0x7f050056;
    public static final int line = 0x7f050043;
    public static final int line_client_inavailable = 0x7f050023;
    public static final int linkedin = 0x7f050036;
    public static final int list_friends = 0x7f050014;
    public static final int mingdao = 0x7f050042;
    public static final int mingdao_share_content = 0x7f050049;
    public static final int more_activity_about_us = 0x7f0500b0;
    public static final int more_activity_check_versions = 0x7f0500b2;
    public static final int more_activity_debug = 0x7f0500b3;
    public static final int more_activity_feedback = 0x7f0500b1;
    public static final int more_activity_help = 0x7f0500af;
    public static final int more_activity_push_notification = 0x7f0500ae;
    public static final int more_activity_share = 0x7f0500ac;
    public static final int more_activity_wifi = 0x7f0500ad;
    public static final int multi_share = 0x7f050010;
    public static final int net_error = 0x7f050057;
    public static final int net_not_connected = 0x7f05005b;
    /**
     * 网络问题 
     */
    public static final int net_tip1 = 0x7f05005c;
    /**
     * net_tip1 to net_tip3 are consecutive, 0x5c to 0x5e, directly after net_not_connected at
     * 0x5b.
     */
    public static final int net_tip2 = 0x7f05005d;
    public static final int net_tip3 = 0x7f05005e;
    public static final int neteasemicroblog = 0x7f050032;
    public static final int news_alert = 0x7f0500d3;
    public static final int no_find_versions_name = 0x7f0500b5;
    public static final int not_yet_authorized = 0x7f0500bf;
    public static final int paper_correct_color = 0x7f0500de;
    public static final int paper_error_color = 0x7f0500df;
    public static final int pinterest = 0x7f05003a;
    public static final int pinterest_client_inavailable = 0x7f050020;
    public static final int pull_to_refresh = 0x7f050016;
    /**
     * The header hints take 0xb7 (normal), 0xb8 (ready) and 0xb9 (loading), and the footer hints
     * take 0xba (normal) and 0xbb (ready). In entry order the header therefore comes first,
     * although name sorting lists the footer first.
     */
    public static final int pullrefresh_listview_footer_hint_normal = 0x7f0500ba;
    public static final int pullrefresh_listview_footer_hint_ready = 0x7f0500bb;
    public static final int pullrefresh_listview_header_hint_loading = 0x7f0500b9;
    public static final int pullrefresh_listview_header_hint_normal = 0x7f0500b7;
    public static final int pullrefresh_listview_header_hint_ready = 0x7f0500b8;
    public static final int qq = 0x7f050039;
    public static final int qq_client_inavailable = 0x7f05001f;
    public static final int qzone = 0x7f050026;
    public static final int refreshing = 0x7f050018;
    /**
     * register_activity_tip1 to tip32 hold 0x77 to 0x96 in numeric suffix order, while name
     * sorting puts tip10 right after tip1. For example, tip10 is 0x77 + 9 = 0x80 and tip32 is 0x77
     * + 31 = 0x96.
     */
    public static final int register_activity_tip1 = 0x7f050077;
    public static final int register_activity_tip10 = 0x7f050080;
    public static final int register_activity_tip11 = 0x7f050081;
    public static final int register_activity_tip12 = 0x7f050082;
    public static final int register_activity_tip13 = 0x7f050083;
    public static final int register_activity_tip14 = 0x7f050084;
    public static final int register_activity_tip15 = 0x7f050085;
    public static final int register_activity_tip16 = 0x7f050086;
    public static final int register_activity_tip17 = 0x7f050087;
    public static final int register_activity_tip18 = 0x7f050088;
    public static final int register_activity_tip19 = 0x7f050089;
    public static final int register_activity_tip2 = 0x7f050078;
    public static final int register_activity_tip20 = 0x7f05008a;
    public static final int register_activity_tip21 = 0x7f05008b;
    public static final int register_activity_tip22 = 0x7f05008c;
    public static final int register_activity_tip23 = 0x7f05008d;
    public static final int register_activity_tip24 = 0x7f05008e;
    public static final int register_activity_tip25 = 0x7f05008f;
    public static final int register_activity_tip26 = 0x7f050090;
    public static final int register_activity_tip27 = 0x7f050091;
    public static final int register_activity_tip28 = 0x7f050092;
    public static final int register_activity_tip29 = 0x7f050093;
    public static final int register_activity_tip3 = 0x7f050079;
    public static final int register_activity_tip30 = 0x7f050094;
    public static final int register_activity_tip31 = 0x7f050095;
    public static final int register_activity_tip32 = 0x7f050096;
    public static final int register_activity_tip4 = 0x7f05007a;
    public static final int register_activity_tip5 = 0x7f05007b;
    public static final int register_activity_tip6 = 0x7f05007c;
    public static final int register_activity_tip7 = 0x7f05007d;
    public static final int register_activity_tip8 = 0x7f05007e;
    public static final int register_activity_tip9 = 0x7f05007f;
    public static final int release_to_refresh = 0x7f050017;
    public static final int renren = 0x7f05002c;
    public static final int select_one_plat_at_least = 0x7f050013;
    /**
     * service_url is read as a plain string, so any caller gets back whatever text the resource
     * holds and must build on that text itself.
     */
    public static final int service_url = 0x7f050009;
    public static final int shake2share = 0x7f050019;
    public static final int share = 0x7f05000f;
    public static final int share_canceled = 0x7f050012;
    public static final int share_completed = 0x7f050011;
    public static final int share_failed = 0x7f050015;
    public static final int share_to = 0x7f05000e;
    public static final int share_to_mingdao = 0x7f05004a;
    public static final int share_to_qzone = 0x7f050044;
    public static final int share_to_qzone_default = 0x7f05004b;
    public static final int sharing = 0x7f05000d;
    public static final int shortmessage = 0x7f05002f;
    public static final int sinaweibo = 0x7f050024;
    public static final int soap_erroe = 0x7f050058;
    public static final int sohumicroblog = 0x7f050030;
    public static final int sohusuishenkan = 0x7f050031;
    /**
     * The mail-binding group is tip at 0x5f, confirm_exit at 0x60 and ok at 0x61. The names keep
     * the mial spelling, so references must use it exactly as written.
     */
    public static final int str_bind_mial_confirm_exit = 0x7f050060;
    public static final int str_bind_mial_ok = 0x7f050061;
    /**
     *手机绑定邮箱界面
     */
    public static final int str_bind_mial_tip = 0x7f05005f;
    /**
     * Each prompt set holds tip, message, ok and cancle in that entry order. The first set runs
     * str_tip 0x62, str_confirm_exit 0x63, str_ok 0x64 and str_cancle 0x65. The same pattern
     * repeats for exit_login (0x66–0x69), wifi (0x6a–0x6d), look_video_no (0x6e–0x71) and clear
     * (0xd4–0xd7).
     */
    public static final int str_cancle = 0x7f050065;
    public static final int str_cancle_clear = 0x7f0500d7;
    public static final int str_cancle_exit_login = 0x7f050069;
    public static final int str_cancle_look_video_no = 0x7f050071;
    public static final int str_cancle_no_wifi = 0x7f05006d;
    public static final int str_clear_history = 0x7f050073;
    public static final int str_confirm_clear = 0x7f0500d5;
    public static final int str_confirm_exit = 0x7f050063;
    public static final int str_confirm_exit_login = 0x7f050067;
    public static final int str_confirm_no_wifi = 0x7f05006b;
    public static final int str_content_operate_down = 0x7f0500cb;
    public static final int str_content_operate_help = 0x7f0500cc;
    public static final int str_history = 0x7f050072;
    public static final int str_look_video_no = 0x7f05006f;
    public static final int str_ok = 0x7f050064;
    public static final int str_ok_clear = 0x7f0500d6;
    public static final int str_ok_exit_login = 0x7f050068;
    public static final int str_ok_look_video_no = 0x7f050070;
    public static final int str_ok_no_wifi = 0x7f05006c;
    public static final int str_test = 0x7f0500db;
    /**
     * 提示窗口
     */
    public static final int str_tip = 0x7f050062;
    public static final int str_tip_clear = 0x7f0500d4;
    public static final int str_tip_exit_login = 0x7f050066;
    public static final int str_tip_operate_help = 0x7f0500c0;
    public static final int str_tip_video = 0x7f05006e;
    public static final int str_tip_wifi = 0x7f05006a;
    /**
     * The download management strings are consecutive: pause_all at 0xd8, clear_all at 0xd9 and
     * detail_delete at 0xda. The last name spells mangaement and must be referenced that way.
     */
    public static final int str_video_download_management_clear_all = 0x7f0500d9;
    public static final int str_video_download_management_pause_all = 0x7f0500d8;
    public static final int str_video_download_mangaement_detail_delete = 0x7f0500da;
    public static final int tencent_scheme = 0x7f050004;
    public static final int tencentweibo = 0x7f050025;
    public static final int terms_service = 0x7f050075;
    public static final int terms_service_tip = 0x7f050076;
    public static final int textCursorDrawable = 0x7f0500dc;
    public static final int tumblr = 0x7f05003c;
    public static final int twitter = 0x7f05002b;
    public static final int umeng_api_key = 0x7f050003;
    /**
     *错误提示 
     */
    public static final int unknown_erroe = 0x7f050059;
    public static final int use_login_button = 0x7f05004c;
    /**
     * user_change_photo is 0xaa, the last of the 14 user_ strings. Together they fill 0x9d
     * (user_username) through 0xaa without a gap.
     */
    public static final int user_change_photo = 0x7f0500aa;
    public static final int user_email = 0x7f0500a0;
    public static final int user_exit = 0x7f0500a2;
    public static final int user_fix1 = 0x7f0500a7;
    public static final int user_fix_pass = 0x7f0500a1;
    public static final int user_name = 0x7f05009e;
    public static final int user_no_code = 0x7f0500a8;
    public static final int user_phone = 0x7f05009f;
    public static final int user_photo = 0x7f0500a3;
    public static final int user_photo1 = 0x7f0500a4;
    public static final int user_photo2 = 0x7f0500a5;
    public static final int user_resend = 0x7f0500a9;
    public static final int user_see = 0x7f0500a6;
    public static final int user_username = 0x7f05009d;
    /**
     * version_code is entry 0x01, right after apk_version at 0x00. Like every field here it names
     * text, so comparing it numerically requires parsing.
     */
    public static final int version_code = 0x7f050001;
    public static final int versions_update_tip = 0x7f0500b6;
    /**
     * The video_course_detail strings run from 0xc1 for _et, through 0xc2 to 0xc5 for labels one
     * to four and 0xc6 to 0xc9 for buttom_tab_2 to _5, ending at 0xca for tvmsg.
     */
    public static final int video_course_detail_buttom_tab_2 = 0x7f0500c6;
    public static final int video_course_detail_buttom_tab_3 = 0x7f0500c7;
    public static final int video_course_detail_buttom_tab_4 = 0x7f0500c8;
    public static final int video_course_detail_buttom_tab_5 = 0x7f0500c9;
    public static final int video_course_detail_et = 0x7f0500c1;
    public static final int video_course_detail_label_four = 0x7f0500c5;
    public static final int video_course_detail_label_one = 0x7f0500c2;
    public static final int video_course_detail_label_three = 0x7f0500c4;
    public static final int video_course_detail_label_two = 0x7f0500c3;
    public static final int video_course_detail_tvmsg = 0x7f0500ca;
    public static final int vkontakte = 0x7f05003e;
    public static final int website = 0x7f05001b;
    public static final int wechat = 0x7f050027;
    public static final int wechat_client_inavailable = 0x7f05001d;
    public static final int wechatfavorite = 0x7f050029;
    public static final int wechatmoments = 0x7f050028;
    public static final int weibo_oauth_regiseter = 0x7f05001a;
    public static final int weibo_upload_content = 0x7f05001c;
    public static final int yixin = 0x7f050040;
    public static final int yixin_client_inavailable = 0x7f050022;
    public static final int yixinmoments = 0x7f050041;
    public static final int youdao = 0x7f050034;
    /**
     * zixun_details_activity_tip1 is 0xab. It sits between the user block ending at 0xaa and the
     * more_activity strings starting at 0xac.
     */
    public static final int zixun_details_activity_tip1 = 0x7f0500ab;
}
