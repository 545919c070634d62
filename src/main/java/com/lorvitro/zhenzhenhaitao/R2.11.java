package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Every field is a static final int set to a literal, so it is a compile-time constant. It can be
 * used in switch case labels and annotation arguments, and javac copies the number into each class
 * that reads it. If a value here changes, every class that uses it must be recompiled too, or it
 * keeps the old ID.
 */
public final class R2 {
    /**
     * All dimen IDs here share type byte 0x0c. A value with a different type byte would resolve as
     * another kind of resource, not as a dimension.
     */
    public static final class dimen {
        @DimenRes
        public static final int video_lock_margin = 0x7f0c017b;
        /**
         * The dimen entries run from 0x017b to 0x0188 with no gaps, in the listed order. That is
         * 14 IDs for 14 fields, so neighbouring names differ by exactly one entry.
         */
        @DimenRes
        public static final int video_msgbox_offset = 0x7f0c017c;
        @DimenRes
        public static final int video_msgbox_offsetX = 0x7f0c017d;
        @DimenRes
        public static final int video_msgbox_offsetY = 0x7f0c017e;
        @DimenRes
        public static final int video_small_mute_margin = 0x7f0c017f;
        @DimenRes
        public static final int video_small_video_margin = 0x7f0c0180;
        @DimenRes
        public static final int video_small_view_height = 0x7f0c0181;
        @DimenRes
        public static final int video_small_view_offsetX = 0x7f0c0182;
        @DimenRes
        public static final int video_small_view_offsetY = 0x7f0c0183;
        @DimenRes
        public static final int video_small_view_width = 0x7f0c0184;
        @DimenRes
        public static final int video_smallview_move_thresholdX = 0x7f0c0185;
        @DimenRes
        public static final int video_smallview_move_thresholdY = 0x7f0c0186;
        @DimenRes
        public static final int video_title_default_width = 0x7f0c0187;
        @DimenRes
        public static final int video_top_toolbar_margin = 0x7f0c0188;
    }

    /**
     * All color IDs here share type byte 0x0b. Each value must stay unique within this class,
     * because two names with one ID would load the same color.
     */
    public static final class color {
        @ColorRes
        public static final int __picker_black_40 = 0x7f0b0012;
        /**
         * Fields are sorted by name, but their values are not sorted. This entry is 0x0010 and the
         * one above is 0x0012, so one ID cannot be worked out from its neighbour.
         */
        @ColorRes
        public static final int __picker_common_primary = 0x7f0b0010;
        @ColorRes
        public static final int __picker_item_photo_border_n = 0x7f0b0013;
        @ColorRes
        public static final int __picker_item_photo_border_selected = 0x7f0b0014;
        @ColorRes
        public static final int __picker_pager_bg = 0x7f0b0015;
        @ColorRes
        public static final int __picker_selected_bg = 0x7f0b0016;
        @ColorRes
        public static final int __picker_text_120 = 0x7f0b0017;
        @ColorRes
        public static final int __picker_text_40 = 0x7f0b0018;
        @ColorRes
        public static final int __picker_text_80 = 0x7f0b0019;
        /**
         * Entry indexes jump from 0x0019 above to 0x0106 here, then fall back to 0x001a two fields
         * later. Entries in this class come from more than one range, so the listed order says
         * nothing about the numeric order.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b0106;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0b0107;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f0b0108;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f0b0109;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0b010a;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f0b010b;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f0b010c;
        /**
         * Back in the low range at entry 0x001a, straight after 0x0019 of the __picker group. The
         * 0x0106 to 0x0109 values between them belong to the other range.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0b001a;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0b010d;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0b010e;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0b010f;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0b0110;
        @ColorRes
        public static final int abc_search_url_text = 0x7f0b0111;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0b001b;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0b001c;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0b001d;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0b0112;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0b0113;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f0b0114;
        @ColorRes
        public static final int abc_tint_default = 0x7f0b0115;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f0b0116;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f0b0117;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f0b0118;
        @ColorRes
        public static final int abc_tint_switch_thumb = 0x7f0b0119;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f0b011a;
        @ColorRes
        public static final int accent_material_dark = 0x7f0b001e;
        @ColorRes
        public static final int accent_material_light = 0x7f0b001f;
        @ColorRes
        public static final int background = 0x7f0b0020;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0b0021;
        @ColorRes
        public static final int background_floating_material_light = 0x7f0b0022;
        @ColorRes
        public static final int background_gray1 = 0x7f0b0023;
        @ColorRes
        public static final int background_gray2 = 0x7f0b0024;
        @ColorRes
        public static final int background_gray3 = 0x7f0b0025;
        @ColorRes
        public static final int background_gray4 = 0x7f0b0026;
        @ColorRes
        public static final int background_gray5 = 0x7f0b0027;
        @ColorRes
        public static final int background_material_dark = 0x7f0b0028;
        @ColorRes
        public static final int background_material_light = 0x7f0b0029;
        @ColorRes
        public static final int black = 0x7f0b002a;
        @ColorRes
        public static final int black_trans = 0x7f0b002b;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0b002c;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0b002d;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0b002e;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0b002f;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0b0030;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0b0031;
        @ColorRes
        public static final int btn_blue = 0x7f0b0032;
        @ColorRes
        public static final int btn_blue_hover = 0x7f0b0033;
        @ColorRes
        public static final int btn_red = 0x7f0b0034;
        @ColorRes
        public static final int btn_red_hover = 0x7f0b0035;
        @ColorRes
        public static final int btn_text = 0x7f0b0036;
        @ColorRes
        public static final int btn_text_hover = 0x7f0b0037;
        @ColorRes
        public static final int button_material_dark = 0x7f0b0038;
        @ColorRes
        public static final int button_material_light = 0x7f0b0039;
        @ColorRes
        public static final int cardview_dark_background = 0x7f0b003a;
        @ColorRes
        public static final int cardview_light_background = 0x7f0b003b;
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f0b003c;
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f0b003d;
        @ColorRes
        public static final int chocolate3 = 0x7f0b003e;
        @ColorRes
        public static final int colorAccent = 0x7f0b003f;
        @ColorRes
        public static final int colorBackground = 0x7f0b0040;
        @ColorRes
        public static final int colorGray1 = 0x7f0b0041;
        @ColorRes
        public static final int colorGray10 = 0x7f0b0042;
        @ColorRes
        public static final int colorGray11 = 0x7f0b0043;
        @ColorRes
        public static final int colorGray2 = 0x7f0b0044;
        @ColorRes
        public static final int colorGray3 = 0x7f0b0045;
        @ColorRes
        public static final int colorGray4 = 0x7f0b0046;
        @ColorRes
        public static final int colorGray5 = 0x7f0b0047;
        @ColorRes
        public static final int colorGray6 = 0x7f0b0048;
        @ColorRes
        public static final int colorGray7 = 0x7f0b0049;
        @ColorRes
        public static final int colorGray8 = 0x7f0b004a;
        @ColorRes
        public static final int colorGray9 = 0x7f0b004b;
        @ColorRes
        public static final int colorLabelRed = 0x7f0b004c;
        @ColorRes
        public static final int colorLabelRedActive = 0x7f0b004d;
        @ColorRes
        public static final int colorLabelRedActive2 = 0x7f0b004e;
        @ColorRes
        public static final int colorLabelRedActive3 = 0x7f0b004f;
        @ColorRes
        public static final int colorLabelYellow = 0x7f0b0050;
        @ColorRes
        public static final int colorLabelYellowActive = 0x7f0b0051;
        @ColorRes
        public static final int colorLabelYellowMask = 0x7f0b0052;
        @ColorRes
        public static final int colorLightGray = 0x7f0b0053;
        @ColorRes
        public static final int colorMask = 0x7f0b0054;
        @ColorRes
        public static final int colorNiceE = 0x7f0b0055;
        @ColorRes
        public static final int colorPrimary = 0x7f0b0056;
        @ColorRes
        public static final int colorPrimaryDark = 0x7f0b0057;
        @ColorRes
        public static final int colorRed = 0x7f0b0058;
        @ColorRes
        public static final int colorSendName = 0x7f0b0059;
        @ColorRes
        public static final int colorSendName1 = 0x7f0b005a;
        @ColorRes
        public static final int colorSendName2 = 0x7f0b005b;
        @ColorRes
        public static final int colorSendName3 = 0x7f0b005c;
        @ColorRes
        public static final int colorSendName4 = 0x7f0b005d;
        @ColorRes
        public static final int colorSendName5 = 0x7f0b005e;
        @ColorRes
        public static final int colorSendName6 = 0x7f0b005f;
        @ColorRes
        public static final int colorSendName7 = 0x7f0b0060;
        @ColorRes
        public static final int colorTextBlack = 0x7f0b0061;
        @ColorRes
        public static final int colorTextG1 = 0x7f0b0062;
        @ColorRes
        public static final int colorTextG2 = 0x7f0b0063;
        @ColorRes
        public static final int colorTextG3 = 0x7f0b0064;
        @ColorRes
        public static final int colorTextG4 = 0x7f0b0065;
        @ColorRes
        public static final int colorTextG5 = 0x7f0b0066;
        @ColorRes
        public static final int colorTextWhite = 0x7f0b0067;
        @ColorRes
        public static final int colorTheme = 0x7f0b0068;
        @ColorRes
        public static final int colorThemeActive = 0x7f0b0069;
        @ColorRes
        public static final int color_xf = 0x7f0b006a;
        @ColorRes
        public static final int colorbuy = 0x7f0b006b;
        @ColorRes
        public static final int colorbuycar = 0x7f0b006c;
        /**
         * Entry 0x011b belongs to the upper range, while the fields just below it use 0x006d to
         * 0x0070. Fields with almost the same name can still sit far apart in ID space.
         */
        @ColorRes
        public static final int common_google_signin_btn_text_dark = 0x7f0b011b;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_default = 0x7f0b006d;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0b006e;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0b006f;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0b0070;
        @ColorRes
        public static final int common_google_signin_btn_text_light = 0x7f0b011c;
        @ColorRes
        public static final int common_google_signin_btn_text_light_default = 0x7f0b0071;
        @ColorRes
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0b0072;
        @ColorRes
        public static final int common_google_signin_btn_text_light_focused = 0x7f0b0073;
        @ColorRes
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0b0074;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f0b0075;
        @ColorRes
        public static final int design_error = 0x7f0b011d;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0b0076;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0b0077;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0b0078;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0b0079;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0b007a;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0b007b;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0b007c;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0b007d;
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0b007e;
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0b007f;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0b011e;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0b0080;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0b0081;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0b0082;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0b0083;
        @ColorRes
        public static final int dimgrey = 0x7f0b0084;
        @ColorRes
        public static final int e_white = 0x7f0b0085;
        @ColorRes
        public static final int edit_video_txt_color_black = 0x7f0b0086;
        @ColorRes
        public static final int edit_video_txt_color_blue = 0x7f0b0087;
        @ColorRes
        public static final int edit_video_txt_color_green = 0x7f0b0088;
        @ColorRes
        public static final int edit_video_txt_color_light_red = 0x7f0b0089;
        @ColorRes
        public static final int edit_video_txt_color_pink = 0x7f0b008a;
        @ColorRes
        public static final int edit_video_txt_color_violet = 0x7f0b008b;
        @ColorRes
        public static final int edit_video_txt_color_white = 0x7f0b008c;
        @ColorRes
        public static final int edit_video_txt_color_yellow = 0x7f0b008d;
        @ColorRes
        public static final int erjiu = 0x7f0b008e;
        @ColorRes
        public static final int fengexian = 0x7f0b008f;
        @ColorRes
        public static final int fengexian2 = 0x7f0b0090;
        @ColorRes
        public static final int fengexian3 = 0x7f0b0091;
        @ColorRes
        public static final int fengexian4 = 0x7f0b0092;
        @ColorRes
        public static final int fengexian5 = 0x7f0b0093;
        @ColorRes
        public static final int fengexian6 = 0x7f0b0094;
        @ColorRes
        public static final int fengexian7 = 0x7f0b0095;
        @ColorRes
        public static final int fengexian8 = 0x7f0b0096;
        @ColorRes
        public static final int font_color_35 = 0x7f0b0097;
        @ColorRes
        public static final int foreground_material_dark = 0x7f0b0098;
        @ColorRes
        public static final int foreground_material_light = 0x7f0b0099;
        @ColorRes
        public static final int fresh_red = 0x7f0b009a;
        @ColorRes
        public static final int golden_stars = 0x7f0b009b;
        @ColorRes
        public static final int gray = 0x7f0b009c;
        @ColorRes
        public static final int gray_light_little = 0x7f0b009d;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0b009e;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0b009f;
        @ColorRes
        public static final int hong = 0x7f0b00a0;
        @ColorRes
        public static final int interval_bg = 0x7f0b00a1;
        @ColorRes
        public static final int line = 0x7f0b00a2;
        @ColorRes
        public static final int line_bg = 0x7f0b00a3;
        @ColorRes
        public static final int line_btn = 0x7f0b00a4;
        @ColorRes
        public static final int liuer = 0x7f0b00a5;
        @ColorRes
        public static final int liujiu = 0x7f0b00a6;
        @ColorRes
        public static final int liuliu = 0x7f0b00a7;
        @ColorRes
        public static final int liusan = 0x7f0b00a8;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0b00a9;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0b00aa;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0b00ab;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0b00ac;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0b00ad;
        @ColorRes
        public static final int material_grey_100 = 0x7f0b00ae;
        @ColorRes
        public static final int material_grey_300 = 0x7f0b00af;
        @ColorRes
        public static final int material_grey_50 = 0x7f0b00b0;
        @ColorRes
        public static final int material_grey_600 = 0x7f0b00b1;
        @ColorRes
        public static final int material_grey_800 = 0x7f0b00b2;
        @ColorRes
        public static final int material_grey_850 = 0x7f0b00b3;
        @ColorRes
        public static final int material_grey_900 = 0x7f0b00b4;
        @ColorRes
        public static final int mpc_default_color = 0x7f0b00b5;
        @ColorRes
        public static final int mpc_end_color = 0x7f0b00b6;
        @ColorRes
        public static final int mpc_start_color = 0x7f0b00b7;
        /**
         * This entry is 0x0011, far below its alphabetical neighbours around 0x00b8. Sorting by
         * name does not group it with the other low entries.
         */
        @ColorRes
        public static final int notification_action_color_filter = 0x7f0b0011;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f0b00b8;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f0b00b9;
        @ColorRes
        public static final int panel_black = 0x7f0b00ba;
        @ColorRes
        public static final int peachpuff = 0x7f0b00bb;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0b00bc;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0b00bd;
        @ColorRes
        public static final int primary_material_dark = 0x7f0b00be;
        @ColorRes
        public static final int primary_material_light = 0x7f0b00bf;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0b00c0;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0b00c1;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0b00c2;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0b00c3;
        @ColorRes
        public static final int qia = 0x7f0b00c4;
        /**
         * Names are compared as strings, so random_color_10 sorts before random_color_2. Entry
         * indexes follow that listed order: _0 is 0x00c5, _1 is 0x00c6, _10 is 0x00c7 and _2 is
         * 0x00cc. The numeric suffix is therefore not an offset from random_color_0.
         */
        @ColorRes
        public static final int random_color_0 = 0x7f0b00c5;
        @ColorRes
        public static final int random_color_1 = 0x7f0b00c6;
        @ColorRes
        public static final int random_color_10 = 0x7f0b00c7;
        @ColorRes
        public static final int random_color_11 = 0x7f0b00c8;
        @ColorRes
        public static final int random_color_12 = 0x7f0b00c9;
        @ColorRes
        public static final int random_color_13 = 0x7f0b00ca;
        /**
         * Entry 0x00cb comes straight after 0x00ca, so the listed fields of this group take
         * consecutive entries with no gap left between them.
         */
        @ColorRes
        public static final int random_color_15 = 0x7f0b00cb;
        @ColorRes
        public static final int random_color_2 = 0x7f0b00cc;
        @ColorRes
        public static final int random_color_3 = 0x7f0b00cd;
        @ColorRes
        public static final int random_color_4 = 0x7f0b00ce;
        @ColorRes
        public static final int random_color_5 = 0x7f0b00cf;
        @ColorRes
        public static final int random_color_6 = 0x7f0b00d0;
        @ColorRes
        public static final int random_color_7 = 0x7f0b00d1;
        @ColorRes
        public static final int random_color_8 = 0x7f0b00d2;
        @ColorRes
        public static final int random_color_9 = 0x7f0b00d3;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0b00d4;
        @ColorRes
        public static final int ripple_material_light = 0x7f0b00d5;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0b00d6;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0b00d7;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0b00d8;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0b00d9;
        @ColorRes
        public static final int selector_text_color_tab = 0x7f0b011f;
        @ColorRes
        public static final int smssdk_black = 0x7f0b00da;
        @ColorRes
        public static final int smssdk_gray = 0x7f0b00db;
        @ColorRes
        public static final int smssdk_gray_press = 0x7f0b00dc;
        @ColorRes
        public static final int smssdk_lv_item_divider = 0x7f0b00dd;
        @ColorRes
        public static final int smssdk_lv_item_selector = 0x7f0b00de;
        @ColorRes
        public static final int smssdk_lv_title_color = 0x7f0b00df;
        @ColorRes
        public static final int smssdk_lv_tv_color = 0x7f0b00e0;
        @ColorRes
        public static final int smssdk_transparent = 0x7f0b00e1;
        @ColorRes
        public static final int smssdk_white = 0x7f0b00e2;
        @ColorRes
        public static final int spots_dialog_color = 0x7f0b00e3;
        @ColorRes
        public static final int subscribe_seperate_line = 0x7f0b00e4;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0b00e5;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0b00e6;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0b0120;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0b0121;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0b00e7;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0b00e8;
        @ColorRes
        public static final int tab_text_color2 = 0x7f0b00e9;
        @ColorRes
        public static final int tabhost_text_color = 0x7f0b00ea;
        @ColorRes
        public static final int tencent_tls_ui_background = 0x7f0b00eb;
        @ColorRes
        public static final int tencent_tls_ui_black = 0x7f0b00ec;
        @ColorRes
        public static final int tencent_tls_ui_countryCodeColor = 0x7f0b00ed;
        @ColorRes
        public static final int tencent_tls_ui_deepgray = 0x7f0b00ee;
        @ColorRes
        public static final int tencent_tls_ui_defaultButtonColor = 0x7f0b00ef;
        @ColorRes
        public static final int tencent_tls_ui_gray = 0x7f0b00f0;
        @ColorRes
        public static final int tencent_tls_ui_pressedButtonColor = 0x7f0b00f1;
        @ColorRes
        public static final int tencent_tls_ui_shadowgray = 0x7f0b00f2;
        @ColorRes
        public static final int tencent_tls_ui_titleBackground = 0x7f0b00f3;
        @ColorRes
        public static final int tencent_tls_ui_titleFontColor = 0x7f0b00f4;
        @ColorRes
        public static final int tencent_tls_ui_transparent = 0x7f0b00f5;
        @ColorRes
        public static final int tencent_tls_ui_white = 0x7f0b00f6;
        @ColorRes
        public static final int text_blue1 = 0x7f0b00f7;
        @ColorRes
        public static final int text_blue2 = 0x7f0b00f8;
        @ColorRes
        public static final int text_gray1 = 0x7f0b00f9;
        @ColorRes
        public static final int text_gray2 = 0x7f0b00fa;
        @ColorRes
        public static final int textview_color2 = 0x7f0b00fb;
        @ColorRes
        public static final int timepicker_dialog_bg = 0x7f0b00fc;
        @ColorRes
        public static final int timepicker_line = 0x7f0b00fd;
        @ColorRes
        public static final int timepicker_toolbar_bg = 0x7f0b00fe;
        @ColorRes
        public static final int timetimepicker_default_text_color = 0x7f0b00ff;
        @ColorRes
        public static final int tms_blue = 0x7f0b0100;
        @ColorRes
        public static final int tms_dark_blue = 0x7f0b0101;
        @ColorRes
        public static final int tms_gray = 0x7f0b0102;
        @ColorRes
        public static final int transparent = 0x7f0b0103;
        /**
         * The umeng_socialize entries take 0x0000 to 0x000f, the lowest indexes in this class.
         * They come last only because of the name sort.
         */
        @ColorRes
        public static final int umeng_socialize_color_group = 0x7f0b0000;
        @ColorRes
        public static final int umeng_socialize_comments_bg = 0x7f0b0001;
        @ColorRes
        public static final int umeng_socialize_divider = 0x7f0b0002;
        @ColorRes
        public static final int umeng_socialize_edit_bg = 0x7f0b0003;
        @ColorRes
        public static final int umeng_socialize_grid_divider_line = 0x7f0b0004;
        @ColorRes
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0b0005;
        @ColorRes
        public static final int umeng_socialize_list_item_textcolor = 0x7f0b0006;
        @ColorRes
        public static final int umeng_socialize_shareactivity = 0x7f0b0007;
        @ColorRes
        public static final int umeng_socialize_shareactivitydefault = 0x7f0b0008;
        @ColorRes
        public static final int umeng_socialize_text_friends_list = 0x7f0b0009;
        @ColorRes
        public static final int umeng_socialize_text_share_content = 0x7f0b000a;
        @ColorRes
        public static final int umeng_socialize_text_time = 0x7f0b000b;
        @ColorRes
        public static final int umeng_socialize_text_title = 0x7f0b000c;
        @ColorRes
        public static final int umeng_socialize_text_ucenter = 0x7f0b000d;
        @ColorRes
        public static final int umeng_socialize_ucenter_bg = 0x7f0b000e;
        @ColorRes
        public static final int umeng_socialize_web_bg = 0x7f0b000f;
        /**
         * Entry 0x0104 follows transparent at 0x0103. The last two fields, white and wm, carry
         * 0x0104 and 0x0105, which come just before the 0x0106 that starts the upper range.
         */
        @ColorRes
        public static final int white = 0x7f0b0104;
        @ColorRes
        public static final int wm = 0x7f0b0105;
    }
}
