package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource IDs as static final int fields. Each field is a constant expression, so javac
 * copies its value into every class that reads it. A changed value only takes effect once those
 * reading classes are recompiled as well. The same property lets these fields appear as annotation
 * arguments and as switch case labels, where a non-constant field would be rejected.
 */
public final class R2 {
	
   /**
    * View IDs. Every value here starts with 0x7f0d. In the standard Android layout 0xPPTTEEEE,
    * that places them in package 0x7f, type 0x0d. Each value must equal the ID the packaged
    * resource table gives the same name. If the two drift apart, a lookup by this value finds a
    * different view or none at all.
    */
   public static final class id_2 {
        @IdRes 
        public static final int zbauth_text_name=0x7f0d0f80;
        /**
         * Fields are not kept in value order: this one, 0x7f0d0f7e, is two below the one above it.
         * Only the value carries meaning, so the lines may be reordered. Two names holding one
         * value would both resolve to the same view.
         */
        @IdRes 
        public static final int zbauthaction_dialog_close=0x7f0d0f7e;
        @IdRes 
        public static final int zbfwxy_webview=0x7f0d07bc;
        @IdRes 
        public static final int zblive_img_right=0x7f0d0d73;
        @IdRes 
        public static final int zbzzxy_back=0x7f0d07bb;
        /**
         * The zcurrency_ fields take consecutive entries 0x04b2 through 0x04b8 (1202 to 1208) in
         * declaration order. The names still matter more than the run, because nothing here
         * depends on the entries being adjacent.
         */
        @IdRes 
        public static final int zcurrency_but_back=0x7f0d04b2;
        @IdRes 
        public static final int zcurrency_jilu=0x7f0d04b3;
        @IdRes 
        public static final int zcurrency_text_price=0x7f0d04b4;
        @IdRes 
        public static final int zcurrency_top_lin=0x7f0d04b5;
        @IdRes 
        public static final int zcurrency_text_ckprice=0x7f0d04b6;
        @IdRes 
        public static final int zcurrency_edit=0x7f0d04b7;
        @IdRes 
        public static final int zcurrency_gridview=0x7f0d04b8;
        @IdRes 
        public static final int zhenzhen_xieyi=0x7f0d060a;
        @IdRes 
        public static final int zzxy_back=0x7f0d07b9;
        /**
         * The zoom group uses entries 0x0081 to 0x0084 (129 to 132), far below the other IDs in
         * this class. Entries within one type need not form a contiguous range.
         */
        @IdRes 
        public static final int zoom=0x7f0d0081;
        @IdRes 
        public static final int zoomCenter=0x7f0d0082;
        @IdRes
        public static final int zoomFade=0x7f0d0083;
        @IdRes 
        public static final int zoomStack=0x7f0d0084;
    }
   
   /**
    * Drawable IDs, all in package 0x7f with type 0x02. Most entries rise by exactly one in
    * declaration order, starting at 0x7f020000. The avd_ suffixed entries further down are the
    * exception.
    */
   public static final class drawable {
	   /**
	    * Entry 0 of the drawable type. The __picker_ names start with a double underscore, which
	    * is still a legal Java identifier, so they are used exactly as written. The sixteen
	    * __picker_ entries fill 0x00 through 0x0f.
	    */
	   @DrawableRes 
       public static final int __picker_bg_material_item=0x7f020000;
       @DrawableRes 
       public static final int __picker_camera=0x7f020001;
       @DrawableRes 
       public static final int __picker_checkbox_bg=0x7f020002;
       @DrawableRes 
       public static final int __picker_checkbox_marked=0x7f020003;
       @DrawableRes 
       public static final int __picker_checkbox_n=0x7f020004;
       @DrawableRes 
       public static final int __picker_delete=0x7f020005;
       @DrawableRes 
       public static final int __picker_ic_broken_image_black_48dp=0x7f020006;
       @DrawableRes 
       public static final int __picker_ic_camera_n=0x7f020007;
       @DrawableRes 
       public static final int __picker_ic_camera_p=0x7f020008;
       @DrawableRes 
       public static final int __picker_ic_delete_black_24dp=0x7f020009;
       @DrawableRes 
       public static final int __picker_ic_delete_n=0x7f02000a;
       @DrawableRes 
       public static final int __picker_ic_delete_p=0x7f02000b;
       @DrawableRes 
       public static final int __picker_ic_photo_black_48dp=0x7f02000c;
       @DrawableRes 
       public static final int __picker_ic_photo_bom_img=0x7f02000d;
       @DrawableRes 
       public static final int __picker_ic_pohoto_top_img=0x7f02000e;
       @DrawableRes 
       public static final int __picker_photo_bg=0x7f02000f;
       /**
        * The abc_ run picks up directly after the __picker_ block. 0x7f020010 is entry 16, one
        * past 0x0f.
        */
       @DrawableRes 
       public static final int abc_ab_share_pack_mtrl_alpha=0x7f020010;
       @DrawableRes 
       public static final int abc_action_bar_item_background_material=0x7f020011;
       @DrawableRes 
       public static final int abc_btn_borderless_material=0x7f020012;
       @DrawableRes 
       public static final int abc_btn_check_material=0x7f020013;
       @DrawableRes 
       public static final int abc_btn_check_to_on_mtrl_000=0x7f020014;
       @DrawableRes 
       public static final int abc_btn_check_to_on_mtrl_015=0x7f020015;
       @DrawableRes 
       public static final int abc_btn_colored_material=0x7f020016;
       @DrawableRes 
       public static final int abc_btn_default_mtrl_shape=0x7f020017;
       @DrawableRes 
       public static final int abc_btn_radio_material=0x7f020018;
       @DrawableRes 
       public static final int abc_btn_radio_to_on_mtrl_000=0x7f020019;
       @DrawableRes 
       public static final int abc_btn_radio_to_on_mtrl_015=0x7f02001a;
       @DrawableRes 
       public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02001b;
       @DrawableRes 
       public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02001c;
       @DrawableRes 
       public static final int abc_cab_background_internal_bg=0x7f02001d;
       @DrawableRes 
       public static final int abc_cab_background_top_material=0x7f02001e;
       @DrawableRes 
       public static final int abc_cab_background_top_mtrl_alpha=0x7f02001f;
       @DrawableRes 
       public static final int abc_control_background_material=0x7f020020;
       @DrawableRes 
       public static final int abc_dialog_material_background=0x7f020021;
       @DrawableRes 
       public static final int abc_edit_text_material=0x7f020022;
       @DrawableRes 
       public static final int abc_ic_ab_back_material=0x7f020023;
       @DrawableRes 
       public static final int abc_ic_arrow_drop_right_black_24dp=0x7f020024;
       @DrawableRes 
       public static final int abc_ic_clear_material=0x7f020025;
       @DrawableRes 
       public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020026;
       @DrawableRes 
       public static final int abc_ic_go_search_api_material=0x7f020027;
       @DrawableRes 
       public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020028;
       @DrawableRes 
       public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020029;
       @DrawableRes 
       public static final int abc_ic_menu_overflow_material=0x7f02002a;
       @DrawableRes 
       public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02002b;
       @DrawableRes 
       public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02002c;
       @DrawableRes 
       public static final int abc_ic_menu_share_mtrl_alpha=0x7f02002d;
       @DrawableRes 
       public static final int abc_ic_search_api_material=0x7f02002e;
       @DrawableRes 
       public static final int abc_ic_star_black_16dp=0x7f02002f;
       @DrawableRes 
       public static final int abc_ic_star_black_36dp=0x7f020030;
       @DrawableRes 
       public static final int abc_ic_star_black_48dp=0x7f020031;
       @DrawableRes 
       public static final int abc_ic_star_half_black_16dp=0x7f020032;
       @DrawableRes 
       public static final int abc_ic_star_half_black_36dp=0x7f020033;
       @DrawableRes 
       public static final int abc_ic_star_half_black_48dp=0x7f020034;
       @DrawableRes 
       public static final int abc_ic_voice_search_api_material=0x7f020035;
       @DrawableRes 
       public static final int abc_item_background_holo_dark=0x7f020036;
       @DrawableRes 
       public static final int abc_item_background_holo_light=0x7f020037;
       @DrawableRes 
       public static final int abc_list_divider_mtrl_alpha=0x7f020038;
       @DrawableRes 
       public static final int abc_list_focused_holo=0x7f020039;
       @DrawableRes 
       public static final int abc_list_longpressed_holo=0x7f02003a;
       @DrawableRes 
       public static final int abc_list_pressed_holo_dark=0x7f02003b;
       @DrawableRes 
       public static final int abc_list_pressed_holo_light=0x7f02003c;
       @DrawableRes 
       public static final int abc_list_selector_background_transition_holo_dark=0x7f02003d;
       @DrawableRes 
       public static final int abc_list_selector_background_transition_holo_light=0x7f02003e;
       @DrawableRes 
       public static final int abc_list_selector_disabled_holo_dark=0x7f02003f;
       @DrawableRes 
       public static final int abc_list_selector_disabled_holo_light=0x7f020040;
       @DrawableRes 
       public static final int abc_list_selector_holo_dark=0x7f020041;
       @DrawableRes 
       public static final int abc_list_selector_holo_light=0x7f020042;
       @DrawableRes 
       public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f020043;
       @DrawableRes 
       public static final int abc_popup_background_mtrl_mult=0x7f020044;
       @DrawableRes 
       public static final int abc_ratingbar_indicator_material=0x7f020045;
       @DrawableRes 
       public static final int abc_ratingbar_material=0x7f020046;
       @DrawableRes 
       public static final int abc_ratingbar_small_material=0x7f020047;
       @DrawableRes 
       public static final int abc_scrubber_control_off_mtrl_alpha=0x7f020048;
       @DrawableRes 
       public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f020049;
       @DrawableRes 
       public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f02004a;
       @DrawableRes 
       public static final int abc_scrubber_primary_mtrl_alpha=0x7f02004b;
       @DrawableRes 
       public static final int abc_scrubber_track_mtrl_alpha=0x7f02004c;
       @DrawableRes 
       public static final int abc_seekbar_thumb_material=0x7f02004d;
       @DrawableRes 
       public static final int abc_seekbar_tick_mark_material=0x7f02004e;
       @DrawableRes 
       public static final int abc_seekbar_track_material=0x7f02004f;
       @DrawableRes 
       public static final int abc_spinner_mtrl_am_alpha=0x7f020050;
       @DrawableRes 
       public static final int abc_spinner_textfield_background_material=0x7f020051;
       @DrawableRes 
       public static final int abc_switch_thumb_material=0x7f020052;
       @DrawableRes 
       public static final int abc_switch_track_mtrl_alpha=0x7f020053;
       @DrawableRes 
       public static final int abc_tab_indicator_material=0x7f020054;
       @DrawableRes 
       public static final int abc_tab_indicator_mtrl_alpha=0x7f020055;
       @DrawableRes 
       public static final int abc_text_cursor_material=0x7f020056;
       @DrawableRes 
       public static final int abc_text_select_handle_left_mtrl_dark=0x7f020057;
       @DrawableRes 
       public static final int abc_text_select_handle_left_mtrl_light=0x7f020058;
       @DrawableRes 
       public static final int abc_text_select_handle_middle_mtrl_dark=0x7f020059;
       @DrawableRes 
       public static final int abc_text_select_handle_middle_mtrl_light=0x7f02005a;
       @DrawableRes 
       public static final int abc_text_select_handle_right_mtrl_dark=0x7f02005b;
       @DrawableRes 
       public static final int abc_text_select_handle_right_mtrl_light=0x7f02005c;
       @DrawableRes 
       public static final int abc_textfield_activated_mtrl_alpha=0x7f02005d;
       @DrawableRes 
       public static final int abc_textfield_default_mtrl_alpha=0x7f02005e;
       @DrawableRes 
       public static final int abc_textfield_search_activated_mtrl_alpha=0x7f02005f;
       @DrawableRes 
       public static final int abc_textfield_search_default_mtrl_alpha=0x7f020060;
       @DrawableRes 
       public static final int abc_textfield_search_material=0x7f020061;
       /**
        * Declared and typed like every other drawable here. Its value 0x7f020062 (entry 98) sits
        * in the ordinary ascending run between the abc_ and activity_ names.
        */
       @DrawableRes 
       public static final int abc_vector_test=0x7f020062;
       @DrawableRes 
       public static final int activity_banner_1=0x7f020063;
       @DrawableRes 
       public static final int activity_banner_2=0x7f020064;
       @DrawableRes 
       public static final int activity_banner_3=0x7f020065;
       @DrawableRes 
       public static final int add=0x7f020066;
       @DrawableRes 
       public static final int add_img=0x7f020067;
       @DrawableRes 
       public static final int add_photo_imgt=0x7f020068;
       @DrawableRes 
       public static final int addreghead2=0x7f020069;
       @DrawableRes 
       public static final int addregheadimg=0x7f02006a;
       @DrawableRes 
       public static final int address_hint_bg=0x7f02006b;
       @DrawableRes 
       public static final int address_save_gray_bg=0x7f02006c;
       @DrawableRes 
       public static final int address_save_red_bg=0x7f02006d;
       @DrawableRes 
       public static final int addressimg=0x7f02006e;
       @DrawableRes 
       public static final int anim_live_flag=0x7f02006f;
       @DrawableRes 
       public static final int animation_gift=0x7f020070;
       @DrawableRes 
       public static final int animation_voice=0x7f020071;
       @DrawableRes 
       public static final int app_icon=0x7f020072;
       @DrawableRes 
       public static final int apply_dom_img=0x7f020073;
       @DrawableRes 
       public static final int apply_mr_img=0x7f020074;
       @DrawableRes 
       public static final int apply_top_img=0x7f020075;
       @DrawableRes 
       public static final int appupdate_img=0x7f020076;
       /**
        * avd_hide_password holds entry 0x77 in the ascending run. Its suffixed siblings below do
        * not follow it numerically.
        */
       @DrawableRes 
       public static final int avd_hide_password=0x7f020077;
       /**
        * avd_hide_password_1 to _3 jump to 0x7f02056a through 0x7f02056c (entries 1386 to 1388).
        * avd_show_password then drops back to 0x7f020078. Sorting these fields by value would not
        * reproduce declaration order, so code must refer to them by name, never by position.
        */
       @DrawableRes 
       public static final int avd_hide_password_1=0x7f02056a;
       @DrawableRes 
       public static final int avd_hide_password_2=0x7f02056b;
       @DrawableRes 
       public static final int avd_hide_password_3=0x7f02056c;
       @DrawableRes 
       public static final int avd_show_password=0x7f020078;
       /**
        * avd_show_password_1 to _3 take 0x056d through 0x056f (1389 to 1391), straight after the
        * hide entries. The six suffixed names therefore form one unbroken block from 0x056a to
        * 0x056f, kept apart from their unsuffixed counterparts at 0x77 and 0x78.
        */
       @DrawableRes 
       public static final int avd_show_password_1=0x7f02056d;
       @DrawableRes 
       public static final int avd_show_password_2=0x7f02056e;
       @DrawableRes 
       public static final int avd_show_password_3=0x7f02056f;
       /**
        * The ascending run resumes here at 0x79, right after avd_show_password at 0x78. Inserting
        * a name into this run without also renumbering would collide with an existing entry.
        */
       @DrawableRes 
       public static final int back_live_btn=0x7f020079;
       @DrawableRes 
       public static final int back_right=0x7f02007a;
       @DrawableRes 
       public static final int back_you=0x7f02007b;
       @DrawableRes 
       public static final int back_you_two_img=0x7f02007c;
       @DrawableRes 
       public static final int banner_img=0x7f02007d;
       @DrawableRes 
       public static final int banner_img2=0x7f02007e;
       @DrawableRes 
       public static final int base_ban_bian=0x7f02007f;
       @DrawableRes 
       public static final int base_bom_ban_bian=0x7f020080;
       @DrawableRes 
       public static final int base_white_bian=0x7f020081;
       @DrawableRes 
       public static final int be_live1=0x7f020082;
       @DrawableRes 
       public static final int be_live2=0x7f020083;
       @DrawableRes 
       public static final int be_live3=0x7f020084;
       @DrawableRes 
       public static final int beauty_delicate=0x7f020085;
       @DrawableRes 
       public static final int beauty_flower_like=0x7f020086;
       @DrawableRes 
       public static final int beauty_line=0x7f020087;
       @DrawableRes 
       public static final int beauty_line2=0x7f020088;
       @DrawableRes 
       public static final int beauty_nature=0x7f020089;
       @DrawableRes 
       public static final int beauty_origin=0x7f02008a;
       @DrawableRes 
       public static final int beauty_pro=0x7f02008b;
       @DrawableRes 
       public static final int beinglive=0x7f02008c;
       @DrawableRes 
       public static final int bg_black_border_oval_shape=0x7f02008d;
       @DrawableRes 
       public static final int bg_black_solid_oval_center_shape=0x7f02008e;
       @DrawableRes 
       public static final int bg_black_solid_oval_center_shape_top=0x7f02008f;
       @DrawableRes 
       public static final int bg_black_solid_oval_shape=0x7f020090;
       @DrawableRes 
       public static final int bg_black_solid_oval_small_shape=0x7f020091;
       @DrawableRes 
       public static final int bg_btn_time=0x7f020092;
       @DrawableRes 
       public static final int bg_bubble_blue=0x7f020093;
       @DrawableRes 
       public static final int bg_bubble_gray=0x7f020094;
       @DrawableRes 
       public static final int bg_buy_progress=0x7f020095;
       @DrawableRes 
       public static final int bg_buy_remind=0x7f020096;
       @DrawableRes 
       public static final int bg_buy_remind_hint=0x7f020097;
       @DrawableRes 
       public static final int bg_buy_remind_hint_selected=0x7f020098;
       @DrawableRes 
       public static final int bg_buy_remind_selected=0x7f020099;
       @DrawableRes 
       public static final int bg_buyremind_hint_selector=0x7f02009a;
       @DrawableRes 
       public static final int bg_buyremind_selector=0x7f02009b;
       @DrawableRes 
       public static final int bg_call_btn=0x7f02009c;
       @DrawableRes 
       public static final int bg_call_close=0x7f02009d;
       @DrawableRes 
       public static final int bg_call_continues=0x7f02009e;
       @DrawableRes 
       public static final int bg_call_edit=0x7f02009f;
       @DrawableRes 
       public static final int bg_call_footer=0x7f0200a0;
       @DrawableRes 
       public static final int bg_call_header=0x7f0200a1;
       @DrawableRes 
       public static final int bg_call_historical=0x7f0200a2;
       @DrawableRes 
       public static final int bg_call_merchant=0x7f0200a3;
       @DrawableRes 
       public static final int bg_call_switch=0x7f0200a4;
       @DrawableRes 
       public static final int bg_cohere=0x7f0200a5;
       @DrawableRes 
       public static final int bg_comment_btn=0x7f0200a6;
       @DrawableRes 
       public static final int bg_commodity_details=0x7f0200a7;
       @DrawableRes 
       public static final int bg_conent_progress=0x7f0200a8;
       @DrawableRes 
       public static final int bg_contact=0x7f0200a9;
       /**
        * bg_corner_black_shape (0xaa) and bg_corner_white_shape (0xab) are adjacent entries. They
        * are still distinct resources, so swapping one for the other changes what is drawn, with
        * no error raised.
        */
       @DrawableRes 
       public static final int bg_corner_black_shape=0x7f0200aa;
       @DrawableRes 
       public static final int bg_corner_white_shape=0x7f0200ab;
       @DrawableRes 
       public static final int bg_edit_black_circle=0x7f0200ac;
       @DrawableRes 
       public static final int bg_edit_black_circle_selected=0x7f0200ad;
       @DrawableRes 
       public static final int bg_edit_blue_circle=0x7f0200ae;
       @DrawableRes 
       public static final int bg_edit_blue_circle_selected=0x7f0200af;
       @DrawableRes 
       public static final int bg_edit_green_circle=0x7f0200b0;
       @DrawableRes 
       public static final int bg_edit_green_circle_selected=0x7f0200b1;
       @DrawableRes 
       public static final int bg_edit_pay=0x7f0200b2;
       @DrawableRes 
       public static final int bg_edit_pink_circle=0x7f0200b3;
       @DrawableRes 
       public static final int bg_edit_pink_circle_selected=0x7f0200b4;
       @DrawableRes 
       public static final int bg_edit_red_circle=0x7f0200b5;
       @DrawableRes 
       public static final int bg_edit_red_circle_selected=0x7f0200b6;
       @DrawableRes 
       public static final int bg_edit_violet_circle=0x7f0200b7;
       @DrawableRes 
       public static final int bg_edit_violet_circle_selected=0x7f0200b8;
       @DrawableRes 
       public static final int bg_edit_white_circle=0x7f0200b9;
       @DrawableRes 
       public static final int bg_edit_white_circle_select=0x7f0200ba;
       @DrawableRes 
       public static final int bg_edit_yellow_circle=0x7f0200bb;
       @DrawableRes 
       public static final int bg_edit_yellow_circle_selected=0x7f0200bc;
       @DrawableRes 
       public static final int bg_goods_price=0x7f0200bd;
       @DrawableRes 
       public static final int bg_goods_time=0x7f0200be;
       @DrawableRes 
       public static final int bg_gray_solid_oval_small_shape=0x7f0200bf;
       @DrawableRes 
       public static final int bg_inputbox=0x7f0200c0;
       @DrawableRes 
       public static final int bg_item_commodity=0x7f0200c1;
       @DrawableRes 
       public static final int bg_item_live_dialog=0x7f0200c2;
       @DrawableRes 
       public static final int bg_limited_time=0x7f0200c3;
       @DrawableRes 
       public static final int bg_live_list_number=0x7f0200c4;
       @DrawableRes 
       public static final int bg_location_search=0x7f0200c5;
       @DrawableRes 
       public static final int bg_long_bar_black_alpha=0x7f0200c6;
       @DrawableRes 
       public static final int bg_my_buy_switch=0x7f0200c7;
       @DrawableRes 
       public static final int bg_purchase_address=0x7f0200c8;
       @DrawableRes 
       public static final int bg_purchase_goods=0x7f0200c9;
       @DrawableRes 
       public static final int bg_qian_gray_solid_oval_small_shape=0x7f0200ca;
       @DrawableRes 
       public static final int bg_record_normal=0x7f0200cb;
       @DrawableRes 
       public static final int bg_record_selected=0x7f0200cc;
       @DrawableRes 
       public static final int bg_red_border_oval_shape=0x7f0200cd;
       @DrawableRes 
       public static final int bg_red_border_solid_trans_oval_shape=0x7f0200ce;
       @DrawableRes 
       public static final int bg_red_solid_oval_center_btn=0x7f0200cf;
       @DrawableRes 
       public static final int bg_red_solid_oval_center_shape=0x7f0200d0;
       @DrawableRes 
       public static final int bg_red_solid_oval_shape=0x7f0200d1;
       @DrawableRes 
       public static final int bg_red_solid_oval_small_shape=0x7f0200d2;
       @DrawableRes 
       public static final int bg_red_stroke_oval_shape=0x7f0200d3;
       @DrawableRes 
       public static final int bg_remind_btn=0x7f0200d4;
       @DrawableRes 
       public static final int bg_remind_unbtn=0x7f0200d5;
       @DrawableRes 
       public static final int bg_search=0x7f0200d6;
       @DrawableRes 
       public static final int bg_time=0x7f0200d7;
       @DrawableRes 
       public static final int bg_voice_sending=0x7f0200d8;
       @DrawableRes 
       public static final int bg_white_border_oval_shape=0x7f0200d9;
       @DrawableRes 
       public static final int bg_white_border_solid_trans_oval_center_shape=0x7f0200da;
       @DrawableRes 
       public static final int bg_white_border_solid_trans_oval_shape=0x7f0200db;
       @DrawableRes 
       public static final int bg_white_corner=0x7f0200dc;
       @DrawableRes 
       public static final int bg_white_solid_oval_center_shape=0x7f0200dd;
       @DrawableRes 
       public static final int bg_zz_number=0x7f0200de;
       /**
        * The bga_ names are used exactly as spelled. Their values continue the single-step run
        * from 0xdf to 0xe6 like their neighbours.
        */
       @DrawableRes 
       public static final int bga_banner_point_disabled=0x7f0200df;
       @DrawableRes 
       public static final int bga_banner_point_enabled=0x7f0200e0;
       @DrawableRes 
       public static final int bga_banner_point_enabled2=0x7f0200e1;
       @DrawableRes 
       public static final int bga_banner_selector_point_hollow=0x7f0200e2;
       @DrawableRes 
       public static final int bga_banner_selector_point_solid=0x7f0200e3;
       @DrawableRes 
       public static final int bga_display12=0x7f0200e4;
       @DrawableRes 
       public static final int bga_hollow=0x7f0200e5;
       @DrawableRes 
       public static final int bga_select=0x7f0200e6;
       @DrawableRes 
       public static final int biankuang_bantouming=0x7f0200e7;
       @DrawableRes 
       public static final int biankuang_graytouming=0x7f0200e8;
       @DrawableRes 
       public static final int bighongbao_img=0x7f0200e9;
       @DrawableRes 
       public static final int bigprice_img=0x7f0200ea;
       @DrawableRes 
       public static final int black_radius_background=0x7f0200eb;
       @DrawableRes 
       public static final int bmap_bg=0x7f0200ec;
       @DrawableRes 
       public static final int btn_back_top_search=0x7f0200ed;
       @DrawableRes 
       public static final int btn_check=0x7f0200ee;
       @DrawableRes 
       public static final int btn_check_two=0x7f0200ef;
       @DrawableRes 
       public static final int btn_invite=0x7f0200f0;
       @DrawableRes 
       public static final int btn_like2_h=0x7f0200f1;
       @DrawableRes 
       public static final int btn_press_gray_bg=0x7f0200f2;
       @DrawableRes 
       public static final int btn_press_gray_selector=0x7f0200f3;
       @DrawableRes 
       public static final int btn_return=0x7f0200f4;
       @DrawableRes 
       public static final int btn_switch_off=0x7f0200f5;
       @DrawableRes 
       public static final int btn_switch_on=0x7f0200f6;
       @DrawableRes 
       public static final int btn_switch_press=0x7f0200f7;
       @DrawableRes 
       public static final int btn_unpress_white_bg=0x7f0200f8;
       @DrawableRes 
       public static final int btn_video_connection=0x7f0200f9;
       @DrawableRes 
       public static final int btn_video_disconnect=0x7f0200fa;
       @DrawableRes 
       public static final int btn_video_record=0x7f0200fb;
       @DrawableRes 
       public static final int btn_voice_normal=0x7f0200fc;
       @DrawableRes 
       public static final int btn_voice_pressed=0x7f0200fd;
       @DrawableRes 
       public static final int bubble_blue_hover=0x7f0200fe;
       @DrawableRes 
       public static final int bubble_gray_hover=0x7f0200ff;
       /**
        * Last entry shown, 0x7f020100, which is entry 256. That is one past 0xff, so the entry
        * field has carried into its second byte while type and package stay unchanged.
        */
       @DrawableRes 
       public static final int bubble_red_hover=0x7f020100;
   }
}
