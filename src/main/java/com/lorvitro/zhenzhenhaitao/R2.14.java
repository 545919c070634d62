package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Each constant is an Android resource ID in the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. For example, 0x7f010045 splits into package 0x7f, type 0x01 and entry
 * 0x0045. An ID only works if it equals the one the packaged resource table holds for that name. A
 * mismatched value resolves to a different resource or fails lookup at runtime.
 */
public final class R2 {

    /**
     * Every entry here shares type byte 0x01. The entry indices are not contiguous or ordered by
     * name: toAddressesSection is 0x01b0 while toolbarId is 0x0127. So a neighbour's ID cannot be
     * computed by adding one.
     */
    public static final class attr {
        @AttrRes
        public static final int tl_indicator_width = 0x7f010045;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f010046;
        @AttrRes
        public static final int tl_tab_padding = 0x7f010047;
        @AttrRes
        public static final int tl_tab_space_equal = 0x7f010048;
        @AttrRes
        public static final int tl_tab_width = 0x7f010049;
        @AttrRes
        public static final int tl_textAllCaps = 0x7f01004a;
        @AttrRes
        public static final int tl_textBold = 0x7f01004b;
        @AttrRes
        public static final int tl_textSelectColor = 0x7f01004c;
        @AttrRes
        public static final int tl_textUnselectColor = 0x7f01004d;
        @AttrRes
        public static final int tl_textsize = 0x7f01004e;
        @AttrRes
        public static final int tl_underline_color = 0x7f01004f;
        @AttrRes
        public static final int tl_underline_gravity = 0x7f010050;
        @AttrRes
        public static final int tl_underline_height = 0x7f010051;
        /**
         * Listing order is alphabetical by name, not by ID. Searching or binary-searching these
         * values by their position in the file gives wrong results.
         */
        @AttrRes
        public static final int toAddressesSection = 0x7f0101b0;
        @AttrRes
        public static final int toolbarId = 0x7f010127;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0100bb;
        @AttrRes
        public static final int toolbarStyle = 0x7f0100ba;
        @AttrRes
        public static final int track = 0x7f010257;
        @AttrRes
        public static final int trackTint = 0x7f010258;
        @AttrRes
        public static final int trackTintMode = 0x7f010259;
        @AttrRes
        public static final int trimmable = 0x7f010142;
        @AttrRes
        public static final int txtSubtitle = 0x7f01010b;
        @AttrRes
        public static final int txt_size = 0x7f01020e;
        @AttrRes
        public static final int unpressedTargetRadius = 0x7f0101c8;
        @AttrRes
        public static final int useCompatPadding = 0x7f010193;
        @AttrRes
        public static final int userInputSection = 0x7f0101ae;
        @AttrRes
        public static final int userInputTag = 0x7f0101ad;
        @AttrRes
        public static final int userInputValue = 0x7f0101af;
        @AttrRes
        public static final int voiceIcon = 0x7f01022c;
        @AttrRes
        public static final int width = 0x7f010209;
        @AttrRes
        public static final int windowActionBar = 0x7f010081;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f010083;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f010084;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010088;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f010086;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f010085;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f010087;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010089;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f01008a;
        @AttrRes
        public static final int windowNoTitle = 0x7f010082;
        @AttrRes
        public static final int xPointFactor = 0x7f0101a5;
        @AttrRes
        public static final int xRand = 0x7f0101a3;
    }

    /**
     * Every animation ID uses type byte 0x05, with entries 0x0000 through 0x0035 and no gaps in
     * the shown range.
     */
    public static final class anim {
        @AnimRes
        public static final int abc_fade_in = 0x7f050000;
        @AnimRes
        public static final int abc_fade_out = 0x7f050001;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
        @AnimRes
        public static final int abc_popup_enter = 0x7f050003;
        @AnimRes
        public static final int abc_popup_exit = 0x7f050004;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
        @AnimRes
        public static final int abc_slide_in_bottom = 0x7f050006;
        @AnimRes
        public static final int abc_slide_in_top = 0x7f050007;
        @AnimRes
        public static final int abc_slide_out_bottom = 0x7f050008;
        @AnimRes
        public static final int abc_slide_out_top = 0x7f050009;
        @AnimRes
        public static final int anim_marquee_in = 0x7f05000a;
        @AnimRes
        public static final int anim_marquee_out = 0x7f05000b;
        @AnimRes
        public static final int base_slide_remain = 0x7f05000c;
        @AnimRes
        public static final int base_slide_right_in = 0x7f05000d;
        @AnimRes
        public static final int base_slide_right_out = 0x7f05000e;
        @AnimRes
        public static final int beinglive = 0x7f05000f;
        @AnimRes
        public static final int bottom_dialog_enter = 0x7f050010;
        @AnimRes
        public static final int bottom_dialog_exit = 0x7f050011;
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 0x7f050012;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 0x7f050013;
        @AnimRes
        public static final int design_fab_in = 0x7f050014;
        @AnimRes
        public static final int design_fab_out = 0x7f050015;
        @AnimRes
        public static final int design_snackbar_in = 0x7f050016;
        @AnimRes
        public static final int design_snackbar_out = 0x7f050017;
        @AnimRes
        public static final int dialog_enter_anim = 0x7f050018;
        @AnimRes
        public static final int dialog_exit = 0x7f050019;
        @AnimRes
        public static final int feiji_anim = 0x7f05001a;
        @AnimRes
        public static final int gendar_pop_enter = 0x7f05001b;
        @AnimRes
        public static final int gendar_pop_exit = 0x7f05001c;
        @AnimRes
        public static final int gift_in = 0x7f05001d;
        @AnimRes
        public static final int gift_out = 0x7f05001e;
        @AnimRes
        public static final int head_rotate = 0x7f05001f;
        @AnimRes
        public static final int live_newgoods_anim = 0x7f050020;
        @AnimRes
        public static final int more_dom = 0x7f050021;
        @AnimRes
        public static final int more_dom2 = 0x7f050022;
        @AnimRes
        public static final int more_top = 0x7f050023;
        @AnimRes
        public static final int more_top2 = 0x7f050024;
        @AnimRes
        public static final int more_top3 = 0x7f050025;
        @AnimRes
        public static final int reverse_anim = 0x7f050026;
        /**
         * rotate_anim (0x28) is listed before rotate2_anim (0x27), yet has the higher index. The
         * IDs follow an ordering in which "2" sorts before "_", while the listing here does not.
         * Keep each value tied to its name rather than to its place in the list.
         */
        @AnimRes
        public static final int rotate_anim = 0x7f050028;
        @AnimRes
        public static final int rotate2_anim = 0x7f050027;
        @AnimRes
        public static final int rotating = 0x7f050029;
        @AnimRes
        public static final int slide_in_bottom = 0x7f05002a;
        @AnimRes
        public static final int slide_in_up = 0x7f05002b;
        @AnimRes
        public static final int slide_out_bottom = 0x7f05002c;
        @AnimRes
        public static final int slide_out_down = 0x7f05002d;
        @AnimRes
        public static final int umeng_socialize_fade_in = 0x7f05002e;
        @AnimRes
        public static final int umeng_socialize_fade_out = 0x7f05002f;
        @AnimRes
        public static final int umeng_socialize_shareboard_animation_in = 0x7f050030;
        @AnimRes
        public static final int umeng_socialize_shareboard_animation_out = 0x7f050031;
        @AnimRes
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f050032;
        @AnimRes
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f050033;
        @AnimRes
        public static final int zoom_in = 0x7f050034;
        @AnimRes
        public static final int zoom_out = 0x7f050035;
    }

    /**
     * Every array ID uses type byte 0x0a.
     */
    public static final class array {
        /**
         * The three *_list entries sit at 0x1a to 0x1c, after the twenty-six smssdk_country_group
         * entries at 0x00 to 0x19, even though they are listed first.
         */
        @ArrayRes
        public static final int openid_list = 0x7f0a001a;
        @ArrayRes
        public static final int openkey_list = 0x7f0a001b;
        @ArrayRes
        public static final int qq_list = 0x7f0a001c;
        /**
         * The country-group entries run a to z at consecutive indices 0x00 to 0x19. Within this
         * group, letter order and ID order agree: group_a is 0x7f0a0000 and group_z is 0x7f0a0019.
         */
        @ArrayRes
        public static final int smssdk_country_group_a = 0x7f0a0000;
        @ArrayRes
        public static final int smssdk_country_group_b = 0x7f0a0001;
        @ArrayRes
        public static final int smssdk_country_group_c = 0x7f0a0002;
        @ArrayRes
        public static final int smssdk_country_group_d = 0x7f0a0003;
        @ArrayRes
        public static final int smssdk_country_group_e = 0x7f0a0004;
        @ArrayRes
        public static final int smssdk_country_group_f = 0x7f0a0005;
        @ArrayRes
        public static final int smssdk_country_group_g = 0x7f0a0006;
        @ArrayRes
        public static final int smssdk_country_group_h = 0x7f0a0007;
        @ArrayRes
        public static final int smssdk_country_group_i = 0x7f0a0008;
        @ArrayRes
        public static final int smssdk_country_group_j = 0x7f0a0009;
        @ArrayRes
        public static final int smssdk_country_group_k = 0x7f0a000a;
        @ArrayRes
        public static final int smssdk_country_group_l = 0x7f0a000b;
        @ArrayRes
        public static final int smssdk_country_group_m = 0x7f0a000c;
        @ArrayRes
        public static final int smssdk_country_group_n = 0x7f0a000d;
        @ArrayRes
        public static final int smssdk_country_group_o = 0x7f0a000e;
        @ArrayRes
        public static final int smssdk_country_group_p = 0x7f0a000f;
        @ArrayRes
        public static final int smssdk_country_group_q = 0x7f0a0010;
        @ArrayRes
        public static final int smssdk_country_group_r = 0x7f0a0011;
        @ArrayRes
        public static final int smssdk_country_group_s = 0x7f0a0012;
        @ArrayRes
        public static final int smssdk_country_group_t = 0x7f0a0013;
        @ArrayRes
        public static final int smssdk_country_group_u = 0x7f0a0014;
        @ArrayRes
        public static final int smssdk_country_group_v = 0x7f0a0015;
        @ArrayRes
        public static final int smssdk_country_group_w = 0x7f0a0016;
        @ArrayRes
        public static final int smssdk_country_group_x = 0x7f0a0017;
        @ArrayRes
        public static final int smssdk_country_group_y = 0x7f0a0018;
        @ArrayRes
        public static final int smssdk_country_group_z = 0x7f0a0019;
    }

}
