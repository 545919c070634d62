package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field here is a static final int with a literal initializer, so each is a compile-time
 * constant. That lets the values appear in switch case labels and annotation elements, but it also
 * means javac copies the number into every class that reads it. A class compiled against an older
 * value keeps that old number until it is recompiled itself.
 */
public final class R2 {

    /**
     * All ids in this class share the prefix 0x7f02, and the low 16 bits run without a gap from
     * 0x04a7 up to 0x0565, in the same order as the field names sort alphabetically. Each id has
     * to match an entry of the same type in the resource table the app ships with. If a drawable
     * is looked up by an id that is not in that table, Resources throws NotFoundException at
     * runtime rather than failing the build.
     */
    public static final class drawable {
        /**
         * In the Android id layout 0xPPTTEEEE, 0x7f0204a7 splits into package 0x7f, type 0x02 and
         * entry 0x04a7. Because the top byte 0x7f has its high bit clear, the int is positive:
         * 0x7f000000 + 0x0204a7 = 2130706432 + 132263 = 2130838695.
         */
        @DrawableRes
        public static final int tencent_tls_ui_rounded_rectangle_shadowblue = 0x7f0204a7;
        @DrawableRes
        public static final int text_color = 0x7f0204a8;
        @DrawableRes
        public static final int textcolor_buyremind_hint_selector = 0x7f0204a9;
        @DrawableRes
        public static final int textcolor_buyremind_selector = 0x7f0204aa;
        @DrawableRes
        public static final int textcolor_limited_time = 0x7f0204ab;
        @DrawableRes
        public static final int textcolor_mybuy_btn = 0x7f0204ac;
        @DrawableRes
        public static final int textview_biankuang_bai = 0x7f0204ad;
        @DrawableRes
        public static final int textview_biankuang_bai1 = 0x7f0204ae;
        @DrawableRes
        public static final int textview_biankuang_bai11 = 0x7f0204af;
        @DrawableRes
        public static final int textview_biankuang_bai12 = 0x7f0204b0;
        @DrawableRes
        public static final int textview_biankuang_bai1_white = 0x7f0204b1;
        @DrawableRes
        public static final int textview_biankuang_bai2 = 0x7f0204b2;
        @DrawableRes
        public static final int textview_biankuang_bai_2 = 0x7f0204b3;
        @DrawableRes
        public static final int textview_biankuang_bai_2_no_border = 0x7f0204b4;
        @DrawableRes
        public static final int textview_biankuang_bai__trans_40 = 0x7f0204b5;
        @DrawableRes
        public static final int textview_biankuang_bai_ban = 0x7f0204b6;
        @DrawableRes
        public static final int textview_biankuang_bai_ban_hong = 0x7f0204b7;
        @DrawableRes
        public static final int textview_biankuang_bai_ban_hong12 = 0x7f0204b8;
        @DrawableRes
        public static final int textview_biankuang_bai_hong4 = 0x7f0204b9;
        @DrawableRes
        public static final int textview_biankuang_fen = 0x7f0204ba;
        @DrawableRes
        public static final int textview_biankuang_fen2 = 0x7f0204bb;
        @DrawableRes
        public static final int textview_biankuang_fen2_bian = 0x7f0204bc;
        @DrawableRes
        public static final int textview_biankuang_fen2_fang = 0x7f0204bd;
        @DrawableRes
        public static final int textview_biankuang_fen3 = 0x7f0204be;
        @DrawableRes
        public static final int textview_biankuang_fen_bian = 0x7f0204bf;
        @DrawableRes
        public static final int textview_biankuang_fen_fang = 0x7f0204c0;
        @DrawableRes
        public static final int textview_biankuang_fen_fang2 = 0x7f0204c1;
        @DrawableRes
        public static final int textview_biankuang_gary = 0x7f0204c2;
        @DrawableRes
        public static final int textview_biankuang_gray_yuan4 = 0x7f0204c3;
        @DrawableRes
        public static final int textview_biankuang_hong = 0x7f0204c4;
        @DrawableRes
        public static final int textview_biankuang_hui = 0x7f0204c5;
        @DrawableRes
        public static final int textview_biankuang_hui2 = 0x7f0204c6;
        @DrawableRes
        public static final int textview_biankuang_hui2_yuan = 0x7f0204c7;
        @DrawableRes
        public static final int textview_biankuang_hui2_yuan2 = 0x7f0204c8;
        @DrawableRes
        public static final int textview_biankuang_hui2_yuan21 = 0x7f0204c9;
        @DrawableRes
        public static final int textview_biankuang_hui2_yuan3 = 0x7f0204ca;
        @DrawableRes
        public static final int textview_biankuang_hui2_yuan4 = 0x7f0204cb;
        @DrawableRes
        public static final int textview_biankuang_hui_bian = 0x7f0204cc;
        @DrawableRes
        public static final int textview_biankuang_hui_bian_cu = 0x7f0204cd;
        @DrawableRes
        public static final int textview_biankuang_hui_fang = 0x7f0204ce;
        @DrawableRes
        public static final int textview_biankuang_hui_white_bian = 0x7f0204cf;
        @DrawableRes
        public static final int textview_biankuang_hui_yuan_bian = 0x7f0204d0;
        @DrawableRes
        public static final int textview_biankuang_hui_yuan_bian2 = 0x7f0204d1;
        @DrawableRes
        public static final int textview_biankuang_lv_yuan = 0x7f0204d2;
        @DrawableRes
        public static final int textview_biankuang_red_yuan = 0x7f0204d3;
        @DrawableRes
        public static final int textview_biankuang_share_hong = 0x7f0204d4;
        @DrawableRes
        public static final int textview_biankuang_tou = 0x7f0204d5;
        @DrawableRes
        public static final int textview_biankuang_white = 0x7f0204d6;
        @DrawableRes
        public static final int textview_biankuang_white_bian = 0x7f0204d7;
        @DrawableRes
        public static final int three_about_live = 0x7f0204d8;
        @DrawableRes
        public static final int three_guanzhu_img = 0x7f0204d9;
        @DrawableRes
        public static final int three_live_feiji = 0x7f0204da;
        @DrawableRes
        public static final int three_peifu_img = 0x7f0204db;
        @DrawableRes
        public static final int three_renzheng_img = 0x7f0204dc;
        @DrawableRes
        public static final int three_wuliu_img = 0x7f0204dd;
        @DrawableRes
        public static final int three_zhengpin_img = 0x7f0204de;
        @DrawableRes
        public static final int timepicker_divider_line = 0x7f0204df;
        @DrawableRes
        public static final int timepicker_sel_text_item = 0x7f0204e0;
        @DrawableRes
        public static final int tishi_num = 0x7f0204e1;
        @DrawableRes
        public static final int title_bg = 0x7f0204e2;
        @DrawableRes
        public static final int toolbar_bg = 0x7f0204e3;
        @DrawableRes
        public static final int top_back2_img = 0x7f0204e4;
        @DrawableRes
        public static final int top_default = 0x7f0204e5;
        @DrawableRes
        public static final int top_share2_img = 0x7f0204e6;
        @DrawableRes
        public static final int tranquil = 0x7f0204e7;
        @DrawableRes
        public static final int trash_img_t = 0x7f0204e8;
        @DrawableRes
        public static final int tuikuanzhongimg = 0x7f0204e9;
        @DrawableRes
        public static final int typedi = 0x7f0204ea;
        /**
         * This block of related names continues the same run of consecutive ids, 0x04eb to 0x053d.
         * Renaming a field here changes only the Java name, not the number it carries.
         */
        @DrawableRes
        public static final int umeng_socialize_action_back = 0x7f0204eb;
        @DrawableRes
        public static final int umeng_socialize_action_back_normal = 0x7f0204ec;
        @DrawableRes
        public static final int umeng_socialize_action_back_selected = 0x7f0204ed;
        @DrawableRes
        public static final int umeng_socialize_at_button = 0x7f0204ee;
        @DrawableRes
        public static final int umeng_socialize_at_normal = 0x7f0204ef;
        @DrawableRes
        public static final int umeng_socialize_at_selected = 0x7f0204f0;
        @DrawableRes
        public static final int umeng_socialize_back_icon = 0x7f0204f1;
        @DrawableRes
        public static final int umeng_socialize_btn_bg = 0x7f0204f2;
        @DrawableRes
        public static final int umeng_socialize_button_login = 0x7f0204f3;
        @DrawableRes
        public static final int umeng_socialize_button_login_normal = 0x7f0204f4;
        @DrawableRes
        public static final int umeng_socialize_button_login_pressed = 0x7f0204f5;
        @DrawableRes
        public static final int umeng_socialize_button_red = 0x7f0204f6;
        @DrawableRes
        public static final int umeng_socialize_copy = 0x7f0204f7;
        @DrawableRes
        public static final int umeng_socialize_copyurl = 0x7f0204f8;
        @DrawableRes
        public static final int umeng_socialize_default_avatar = 0x7f0204f9;
        @DrawableRes
        public static final int umeng_socialize_delete = 0x7f0204fa;
        @DrawableRes
        public static final int umeng_socialize_douban_off = 0x7f0204fb;
        @DrawableRes
        public static final int umeng_socialize_douban_on = 0x7f0204fc;
        @DrawableRes
        public static final int umeng_socialize_edit_bg = 0x7f0204fd;
        @DrawableRes
        public static final int umeng_socialize_facebook = 0x7f0204fe;
        @DrawableRes
        public static final int umeng_socialize_fav = 0x7f0204ff;
        @DrawableRes
        public static final int umeng_socialize_fetch_image = 0x7f020500;
        @DrawableRes
        public static final int umeng_socialize_follow_check = 0x7f020501;
        @DrawableRes
        public static final int umeng_socialize_follow_off = 0x7f020502;
        @DrawableRes
        public static final int umeng_socialize_follow_on = 0x7f020503;
        @DrawableRes
        public static final int umeng_socialize_google = 0x7f020504;
        @DrawableRes
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020505;
        @DrawableRes
        public static final int umeng_socialize_location_ic = 0x7f020506;
        @DrawableRes
        public static final int umeng_socialize_location_off = 0x7f020507;
        @DrawableRes
        public static final int umeng_socialize_location_on = 0x7f020508;
        @DrawableRes
        public static final int umeng_socialize_menu_default = 0x7f020509;
        @DrawableRes
        public static final int umeng_socialize_more = 0x7f02050a;
        @DrawableRes
        public static final int umeng_socialize_nav_bar_bg = 0x7f02050b;
        @DrawableRes
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02050c;
        @DrawableRes
        public static final int umeng_socialize_oauth_check = 0x7f02050d;
        @DrawableRes
        public static final int umeng_socialize_oauth_check_off = 0x7f02050e;
        @DrawableRes
        public static final int umeng_socialize_oauth_check_on = 0x7f02050f;
        @DrawableRes
        public static final int umeng_socialize_qq = 0x7f020510;
        @DrawableRes
        public static final int umeng_socialize_qq_off = 0x7f020511;
        @DrawableRes
        public static final int umeng_socialize_qq_on = 0x7f020512;
        @DrawableRes
        public static final int umeng_socialize_qzone = 0x7f020513;
        @DrawableRes
        public static final int umeng_socialize_qzone_off = 0x7f020514;
        @DrawableRes
        public static final int umeng_socialize_qzone_on = 0x7f020515;
        @DrawableRes
        public static final int umeng_socialize_refersh = 0x7f020516;
        @DrawableRes
        public static final int umeng_socialize_renren_off = 0x7f020517;
        @DrawableRes
        public static final int umeng_socialize_renren_on = 0x7f020518;
        @DrawableRes
        public static final int umeng_socialize_search_icon = 0x7f020519;
        @DrawableRes
        public static final int umeng_socialize_shape_solid_black = 0x7f02051a;
        @DrawableRes
        public static final int umeng_socialize_shape_solid_grey = 0x7f02051b;
        @DrawableRes
        public static final int umeng_socialize_share_music = 0x7f02051c;
        @DrawableRes
        public static final int umeng_socialize_share_pic = 0x7f02051d;
        @DrawableRes
        public static final int umeng_socialize_share_to_button = 0x7f02051e;
        @DrawableRes
        public static final int umeng_socialize_share_transparent_corner = 0x7f02051f;
        @DrawableRes
        public static final int umeng_socialize_share_video = 0x7f020520;
        @DrawableRes
        public static final int umeng_socialize_share_web = 0x7f020521;
        @DrawableRes
        public static final int umeng_socialize_shareboard_item_background = 0x7f020522;
        @DrawableRes
        public static final int umeng_socialize_sidebar_normal = 0x7f020523;
        @DrawableRes
        public static final int umeng_socialize_sidebar_selected = 0x7f020524;
        @DrawableRes
        public static final int umeng_socialize_sidebar_selector = 0x7f020525;
        @DrawableRes
        public static final int umeng_socialize_sina = 0x7f020526;
        @DrawableRes
        public static final int umeng_socialize_sina_off = 0x7f020527;
        @DrawableRes
        public static final int umeng_socialize_sina_on = 0x7f020528;
        @DrawableRes
        public static final int umeng_socialize_title_back_bt = 0x7f020529;
        @DrawableRes
        public static final int umeng_socialize_title_back_bt_normal = 0x7f02052a;
        @DrawableRes
        public static final int umeng_socialize_title_back_bt_selected = 0x7f02052b;
        @DrawableRes
        public static final int umeng_socialize_title_right_bt = 0x7f02052c;
        @DrawableRes
        public static final int umeng_socialize_title_right_bt_normal = 0x7f02052d;
        @DrawableRes
        public static final int umeng_socialize_title_right_bt_selected = 0x7f02052e;
        @DrawableRes
        public static final int umeng_socialize_title_tab_button_left = 0x7f02052f;
        @DrawableRes
        public static final int umeng_socialize_title_tab_button_right = 0x7f020530;
        @DrawableRes
        public static final int umeng_socialize_title_tab_left_normal = 0x7f020531;
        @DrawableRes
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020532;
        @DrawableRes
        public static final int umeng_socialize_title_tab_right_normal = 0x7f020533;
        @DrawableRes
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f020534;
        @DrawableRes
        public static final int umeng_socialize_twitter = 0x7f020535;
        @DrawableRes
        public static final int umeng_socialize_tx_off = 0x7f020536;
        @DrawableRes
        public static final int umeng_socialize_tx_on = 0x7f020537;
        @DrawableRes
        public static final int umeng_socialize_wechat = 0x7f020538;
        @DrawableRes
        public static final int umeng_socialize_wechat_gray = 0x7f020539;
        @DrawableRes
        public static final int umeng_socialize_window_shadow_pad = 0x7f02053a;
        @DrawableRes
        public static final int umeng_socialize_wxcircle = 0x7f02053b;
        @DrawableRes
        public static final int umeng_socialize_wxcircle_gray = 0x7f02053c;
        @DrawableRes
        public static final int umeng_socialize_x_button = 0x7f02053d;
        /**
         * Field names must be unique within this nested class, or the file will not compile. The
         * same name may still appear once in each of drawable and dimen, because each nested class
         * is its own scope.
         */
        @DrawableRes
        public static final int uncheck1 = 0x7f02053e;
        @DrawableRes
        public static final int uncle = 0x7f02053f;
        @DrawableRes
        public static final int user_info_bom_img = 0x7f020540;
        @DrawableRes
        public static final int user_recommend_default_img = 0x7f020541;
        @DrawableRes
        public static final int user_recommend_img = 0x7f020542;
        @DrawableRes
        public static final int userlogo = 0x7f020543;
        @DrawableRes
        public static final int util_dialog_yuan = 0x7f020544;
        @DrawableRes
        public static final int water_mark = 0x7f020545;
        @DrawableRes
        public static final int water_mark_selected = 0x7f020546;
        @DrawableRes
        public static final int wechat_fav = 0x7f020547;
        @DrawableRes
        public static final int weixindenglu_img = 0x7f020548;
        @DrawableRes
        public static final int wenhao = 0x7f020549;
        @DrawableRes
        public static final int wheel_bg = 0x7f02054a;
        @DrawableRes
        public static final int wheel_val = 0x7f02054b;
        @DrawableRes
        public static final int woodwing = 0x7f02054c;
        @DrawableRes
        public static final int wx_login = 0x7f02054d;
        @DrawableRes
        public static final int xiadantanchuang = 0x7f02054e;
        @DrawableRes
        public static final int xiajia_img_t = 0x7f02054f;
        @DrawableRes
        public static final int xiajiabk = 0x7f020550;
        @DrawableRes
        public static final int xiaoprice_img = 0x7f020551;
        @DrawableRes
        public static final int xiaoyuandian_img = 0x7f020552;
        @DrawableRes
        public static final int yifahuoimg = 0x7f020553;
        @DrawableRes
        public static final int yiguanzhu = 0x7f020554;
        @DrawableRes
        public static final int yiqiangguang_img = 0x7f020555;
        @DrawableRes
        public static final int yishouhuoimg = 0x7f020556;
        @DrawableRes
        public static final int yiyuyue_img = 0x7f020557;
        @DrawableRes
        public static final int yogurt = 0x7f020558;
        @DrawableRes
        public static final int youhuiquan = 0x7f020559;
        @DrawableRes
        public static final int yulan = 0x7f02055a;
        @DrawableRes
        public static final int yuyue_img = 0x7f02055b;
        @DrawableRes
        public static final int zb_gz_img = 0x7f02055c;
        @DrawableRes
        public static final int zb_gz_img2 = 0x7f02055d;
        @DrawableRes
        public static final int zb_messg_img = 0x7f02055e;
        @DrawableRes
        public static final int zb_share_img = 0x7f02055f;
        @DrawableRes
        public static final int zb_share_img1 = 0x7f020560;
        @DrawableRes
        public static final int zhanweitu = 0x7f020561;
        @DrawableRes
        public static final int zhibo_img = 0x7f020562;
        @DrawableRes
        public static final int zhucesongli_img = 0x7f020563;
        @DrawableRes
        public static final int zhye_img = 0x7f020564;
        /**
         * This is the highest drawable entry here, 0x0565. An id typed by hand past it would not
         * be backed by any drawable listed in this class.
         */
        @DrawableRes
        public static final int zzht_refresh_anim = 0x7f020565;
    }

    /**
     * Dimen ids use type prefix 0x7f0c. Unlike the drawable ids, these are not in numeric order:
     * the fields sort by name, while the entry numbers jump back and forth, for example 0x0021 to
     * 0x0024, then 0x000f, 0x0010 and 0x0004. Do not infer one id from its neighbour's id in this
     * class.
     */
    public static final class dimen {
        /**
         * Names that start with two underscores are ordinary Java identifiers and are used as they
         * stand. 0x7f0c0021 equals 2130706432 + 786465 = 2131492897.
         */
        @DimenRes
        public static final int __picker_item_camera_size = 0x7f0c0021;
        @DimenRes
        public static final int __picker_item_directory_height = 0x7f0c0022;
        @DimenRes
        public static final int __picker_item_photo_size = 0x7f0c0023;
        @DimenRes
        public static final int __picker_iwf_actionBarSize = 0x7f0c0024;
        /**
         * Here the entry number drops from 0x0024 to 0x000f even though the names keep sorting
         * upward. The order of the fields carries no meaning for the ids.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f0c000f;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f0c0010;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f0c0004;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f0c0011;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f0c0012;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f0c0025;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0c0026;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f0c0027;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f0c0028;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f0c0005;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f0c0029;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f0c002a;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0c002b;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0c002c;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f0c002d;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f0c002e;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f0c002f;
        /**
         * Entry 0x0003 is among the lowest ids in this class. Only alphabet_size, at 0x0000, is
         * lower.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f0c0003;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f0c0030;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f0c0031;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f0c0032;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f0c0033;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f0c0034;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f0c0008;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f0c0035;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f0c0036;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f0c0037;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f0c0009;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f0c000a;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f0c000b;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f0c000c;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0c0038;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f0c0039;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f0c000d;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f0c000e;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f0c003a;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f0c003b;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f0c003c;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f0c003d;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f0c003e;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f0c003f;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f0c0040;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f0c0041;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f0c0042;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f0c0043;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f0c0044;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f0c0045;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f0c0046;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f0c0047;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f0c0048;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f0c0049;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f0c004a;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f0c004b;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f0c004c;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f0c004d;
        /**
         * Entry 0x001c sits apart from its alphabetical neighbours, which fall in 0x004d to
         * 0x004e. The ids in this class do not form one contiguous range.
         */
        @DimenRes
        public static final int abc_switch_padding = 0x7f0c001c;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f0c004e;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f0c004f;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f0c0050;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f0c0051;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f0c0052;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f0c0053;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f0c0054;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f0c0055;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f0c0056;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f0c0057;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f0c0058;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f0c0059;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f0c005a;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f0c005b;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f0c005c;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f0c0006;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f0c005d;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f0c0007;
        /**
         * Entry 0x0020 is out of sequence with the next field, activity_vertical_margin, at
         * 0x005e. The two margins cannot be assumed to be adjacent ids.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f0c0020;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f0c005e;
        /**
         * Entry 0x0000 is still a full, nonzero id: 0x7f0c0000 = 2131492864. Only the low 16 bits
         * are zero, so this value must not be treated as an empty or missing id.
         */
        @DimenRes
        public static final int alphabet_size = 0x7f0c0000;
        @DimenRes
        public static final int audio_actionsheet_height = 0x7f0c005f;
        /**
         * 0x0060 is the highest dimen entry listed here. The dimen entries run from 0x0000 to
         * 0x0060, but not every number in that range has a field.
         */
        @DimenRes
        public static final int audio_friend_border_margin_top = 0x7f0c0060;
    }
}
