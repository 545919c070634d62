package com.lorvitro.zhenzhenhaitao;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Holds every id as a static final int with a literal value, which makes each one a compile-time
 * constant. Java copies such values into the classes that use them, so a changed value here only
 * reaches callers once they are recompiled. Because they are constants, they can also be used as
 * annotation arguments and as switch case labels, which plain non-final fields cannot.
 */
public final class R2 {

    /**
     * Style ids. Every value in this class starts with the high half 0x7f0e, and every value in
     * the string class starts with 0x7f09. So no style id here can equal a string id below, and
     * the two groups stay apart if their constants are ever mixed in one lookup.
     */
    public static final class style {

        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f0e0012;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f0e0013;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f0e0015;
        @StyleRes
        public static final int Theme_AppCompat_Dialog = 0x7f0e0159;
        @StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0e015c;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 0x7f0e015a;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0e015b;
        @StyleRes
        public static final int Theme_AppCompat_Light = 0x7f0e015d;
        @StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0e015e;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 0x7f0e015f;
        @StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0e0162;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f0e0160;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0e0161;
        @StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0e0163;
        @StyleRes
        public static final int Theme_AppCompat_NoActionBar = 0x7f0e0164;
        @StyleRes
        public static final int Theme_Design = 0x7f0e0165;
        @StyleRes
        public static final int Theme_Design_BottomSheetDialog = 0x7f0e0166;
        @StyleRes
        public static final int Theme_Design_Light = 0x7f0e0167;
        @StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 0x7f0e0168;
        @StyleRes
        public static final int Theme_Design_Light_NoActionBar = 0x7f0e0169;
        @StyleRes
        public static final int Theme_Design_NoActionBar = 0x7f0e016a;
        /**
         * Values are not contiguous and do not start at the class's lowest entry. Theme_UMDefault
         * is 0x7f0e0001, while the Theme_AppCompat entries above it run from 0x7f0e0012 to
         * 0x7f0e0164. Code that loops over a numeric range to reach "all styles" would step onto
         * values no field here holds.
         */
        @StyleRes
        public static final int Theme_UMDefault = 0x7f0e0001;
        @StyleRes
        public static final int Theme_UMDialog = 0x7f0e0002;
        @StyleRes
        public static final int Time_Dialog = 0x7f0e0172;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar = 0x7f0e0173;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0e0174;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0e0175;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0e0176;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0e0177;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton = 0x7f0e0178;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0e0179;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0e017a;
        @StyleRes
        public static final int Widget_AppCompat_ActionMode = 0x7f0e017b;
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 0x7f0e017c;
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0e017d;
        @StyleRes
        public static final int Widget_AppCompat_Button = 0x7f0e017e;
        /**
         * Fields are sorted by name, not by value. Widget_AppCompat_ButtonBar is 0x7f0e0184, yet
         * it sits above Widget_AppCompat_Button_Borderless at 0x7f0e017f. The position of a line
         * says nothing about how its value compares to its neighbours.
         */
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar = 0x7f0e0184;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0e0185;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 0x7f0e017f;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f0e0180;
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0e0181;
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored = 0x7f0e0182;
        @StyleRes
        public static final int Widget_AppCompat_Button_Small = 0x7f0e0183;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f0e0186;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f0e0187;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0e0188;
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0e0189;
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0e018a;
        @StyleRes
        public static final int Widget_AppCompat_EditText = 0x7f0e018b;
        @StyleRes
        public static final int Widget_AppCompat_ImageButton = 0x7f0e018c;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 0x7f0e018d;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0e018e;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0e018f;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0e0190;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0e0191;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0e0192;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0e0193;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0e0194;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0e0195;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 0x7f0e0196;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0e0197;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0e0198;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0e0199;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0e019a;
        @StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0e019b;
        @StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0e019c;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0e019d;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0e019e;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0e019f;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0e01a0;
        @StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 0x7f0e01a1;
        @StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0e01a2;
        @StyleRes
        public static final int Widget_AppCompat_ListMenuView = 0x7f0e01a3;
        @StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 0x7f0e01a4;
        @StyleRes
        public static final int Widget_AppCompat_ListView = 0x7f0e01a5;
        @StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 0x7f0e01a6;
        @StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 0x7f0e01a7;
        /**
         * The value drops back here. Widget_AppCompat_NotificationActionContainer is 0x7f0e009d,
         * between neighbours in the 0x7f0e01a7 to 0x7f0e01a8 range. This is another case where
         * name order and value order differ.
         */
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionContainer = 0x7f0e009d;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionText = 0x7f0e009e;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu = 0x7f0e01a8;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0e01a9;
        @StyleRes
        public static final int Widget_AppCompat_PopupWindow = 0x7f0e01aa;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar = 0x7f0e01ab;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0e01ac;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar = 0x7f0e01ad;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f0e01ae;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 0x7f0e01af;
        @StyleRes
        public static final int Widget_AppCompat_SearchView = 0x7f0e01b0;
        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f0e01b1;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar = 0x7f0e01b2;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f0e01b3;
        @StyleRes
        public static final int Widget_AppCompat_Spinner = 0x7f0e01b4;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0e01b5;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0e01b6;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 0x7f0e01b7;
        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f0e01b8;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar = 0x7f0e01b9;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0e01ba;
        @StyleRes
        public static final int Widget_Design_AppBarLayout = 0x7f0e009f;
        @StyleRes
        public static final int Widget_Design_BottomNavigationView = 0x7f0e01bb;
        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 0x7f0e01bc;
        @StyleRes
        public static final int Widget_Design_CollapsingToolbar = 0x7f0e01bd;
        @StyleRes
        public static final int Widget_Design_CoordinatorLayout = 0x7f0e01be;
        @StyleRes
        public static final int Widget_Design_FloatingActionButton = 0x7f0e01bf;
        @StyleRes
        public static final int Widget_Design_NavigationView = 0x7f0e01c0;
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f0e01c1;
        @StyleRes
        public static final int Widget_Design_Snackbar = 0x7f0e01c2;
        /**
         * Widget_Design_TabLayout is 0x7f0e000b, far below the Widget_Design entries around it at
         * 0x7f0e01bb to 0x7f0e01c3. Do not assume ids in one name family share a value range.
         */
        @StyleRes
        public static final int Widget_Design_TabLayout = 0x7f0e000b;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 0x7f0e01c3;
        @StyleRes
        public static final int Widget_GifView = 0x7f0e01c4;
        @StyleRes
        public static final int actionBarTheme = 0x7f0e01c5;
        @StyleRes
        public static final int big_info_dlg = 0x7f0e01c6;
        @StyleRes
        public static final int bottom_dialog = 0x7f0e01c7;
        @StyleRes
        public static final int bottom_dialog_edit = 0x7f0e01c8;
        @StyleRes
        public static final int comm_info_dlg = 0x7f0e01c9;
        @StyleRes
        public static final int customTheme = 0x7f0e01ca;
        @StyleRes
        public static final int dialog = 0x7f0e01cb;
        /**
         * floag_dialog and floag_dialog2 are separate constants with distinct values, 0x7f0e01cc
         * and 0x7f0e01cd. Code holding one of them will not match the other.
         */
        @StyleRes
        public static final int floag_dialog = 0x7f0e01cc;
        @StyleRes
        public static final int floag_dialog2 = 0x7f0e01cd;
        @StyleRes
        public static final int host_info_dlg = 0x7f0e01ce;
        @StyleRes
        public static final int inputdialog = 0x7f0e01cf;
        @StyleRes
        public static final int myGendarPopStyle = 0x7f0e01d0;
        @StyleRes
        public static final int mystyle = 0x7f0e01d1;
        /**
         * peogress_dialog, peogress_dialog2 and progress_dialog are three distinct fields,
         * 0x7f0e01d2, 0x7f0e01d3 and 0x7f0e01d4. Swapping one name for another changes which style
         * is applied.
         */
        @StyleRes
        public static final int peogress_dialog = 0x7f0e01d2;
        @StyleRes
        public static final int peogress_dialog2 = 0x7f0e01d3;
        @StyleRes
        public static final int progress_dialog = 0x7f0e01d4;
        @StyleRes
        public static final int report_dlg = 0x7f0e01d5;
        @StyleRes
        public static final int roomRatingBar = 0x7f0e01d6;
        @StyleRes
        public static final int smssdk_DialogStyle = 0x7f0e01d7;
        @StyleRes
        public static final int tab = 0x7f0e01d8;
        @StyleRes
        public static final int tabLimitedTime = 0x7f0e01d9;
        @StyleRes
        public static final int tabRecommend = 0x7f0e01da;
        @StyleRes
        public static final int tencent_tls_ui_theme = 0x7f0e01db;
        @StyleRes
        public static final int tencent_tls_ui_titleFontStyle = 0x7f0e01dc;
        @StyleRes
        public static final int tencent_tls_ui_transparent = 0x7f0e01dd;
        @StyleRes
        public static final int text_popularize = 0x7f0e01de;
        @StyleRes
        public static final int toastDialog = 0x7f0e01df;
        @StyleRes
        public static final int umeng_socialize_action_bar_item_im = 0x7f0e0003;
        @StyleRes
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0e0004;
        @StyleRes
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0e0005;
        @StyleRes
        public static final int umeng_socialize_divider = 0x7f0e0006;
        @StyleRes
        public static final int umeng_socialize_edit_padding = 0x7f0e0007;
        @StyleRes
        public static final int umeng_socialize_list_item = 0x7f0e0008;
        @StyleRes
        public static final int umeng_socialize_popup_dialog = 0x7f0e0009;
        @StyleRes
        public static final int view_line = 0x7f0e01e0;
        /**
         * zbdialog ends the class at 0x7f0e01e2, the highest style value shown. Within this class
         * no two fields share a value, so a switch over all of them compiles. Giving two fields
         * the same value would make such a switch fail with a duplicate case label.
         */
        @StyleRes
        public static final int zbdialog = 0x7f0e01e1;
        @StyleRes
        public static final int zbdialog2 = 0x7f0e01e2;
    }

    /**
     * String ids, kept in a class separate from style. A name can therefore exist in both without
     * clashing, since callers qualify it as R2.style.x or R2.string.x.
     */
    public static final class string {

        @StringRes
        public static final int __picker_all_image = 0x7f0900dc;
        @StringRes
        public static final int __picker_cancel = 0x7f0900dd;
        @StringRes
        public static final int __picker_confirm_to_delete = 0x7f0900de;
        @StringRes
        public static final int __picker_delete = 0x7f0900df;
        @StringRes
        public static final int __picker_deleted_a_photo = 0x7f0900e0;
        @StringRes
        public static final int __picker_done = 0x7f0900e1;
        @StringRes
        public static final int __picker_done_with_count = 0x7f0900e2;
        @StringRes
        public static final int __picker_image_count = 0x7f0900e3;
        @StringRes
        public static final int __picker_image_index = 0x7f0900e4;
        @StringRes
        public static final int __picker_over_max_count_tips = 0x7f0900e5;
        @StringRes
        public static final int __picker_title = 0x7f0900e6;
        @StringRes
        public static final int __picker_undo = 0x7f0900e7;
        @StringRes
        public static final int __picker_yes = 0x7f0900e8;
        /**
         * abc_action_bar_home_description is 0x7f090000, the lowest string value here. It sits
         * below the __picker_ entries only in value; the names starting with underscores sort
         * first, at 0x7f0900dc onward.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f090000;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f090001;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f090002;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f090003;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f090004;
        @StringRes
        public static final int abc_action_mode_done = 0x7f090005;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f090006;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f090007;
        @StringRes
        public static final int abc_capital_off = 0x7f090008;
        @StringRes
        public static final int abc_capital_on = 0x7f090009;
        /**
         * The abc_font_family entries jump to 0x7f090437 to 0x7f090442, well above the abc_search
         * entries after them, which start at 0x7f09000a. Sorting by name puts these values out of
         * numeric order.
         */
        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f090437;
        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f090438;
        @StringRes
        public static final int abc_font_family_button_material = 0x7f090439;
        @StringRes
        public static final int abc_font_family_caption_material = 0x7f09043a;
        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f09043b;
        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f09043c;
        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f09043d;
        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f09043e;
        @StringRes
        public static final int abc_font_family_headline_material = 0x7f09043f;
        @StringRes
        public static final int abc_font_family_menu_material = 0x7f090440;
        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f090441;
        @StringRes
        public static final int abc_font_family_title_material = 0x7f090442;
        @StringRes
        public static final int abc_search_hint = 0x7f09000a;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f09000b;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f09000c;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f09000d;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f09000e;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f09000f;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f090010;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f090011;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f090012;
        @StringRes
        public static final int action_settings = 0x7f0900e9;
        @StringRes
        public static final int addfriend = 0x7f0900ea;
        @StringRes
        public static final int app_name = 0x7f0900eb;
        /**
         * appbar_scrolling_view_behavior (0x7f090443) and bottom_sheet_behavior (0x7f090444) are
         * string ids, not class references. Whatever consumes them must resolve the id to its text
         * before using it.
         */
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f090443;
        @StringRes
        public static final int audiences_count = 0x7f0900ec;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f090444;
        @StringRes
        public static final int btn_agree = 0x7f0900ed;
        @StringRes
        public static final int btn_cancel = 0x7f0900ee;
        @StringRes
        public static final int btn_login_out = 0x7f0900ef;
        @StringRes
        public static final int btn_pic_photo = 0x7f0900f0;
        @StringRes
        public static final int btn_quit = 0x7f0900f1;
        @StringRes
        public static final int btn_re_login = 0x7f0900f2;
        @StringRes
        public static final int btn_refuse = 0x7f0900f3;
        @StringRes
        public static final int btn_return = 0x7f0900f4;
        @StringRes
        public static final int btn_return_home = 0x7f0900f5;
        @StringRes
        public static final int btn_save = 0x7f0900f6;
        @StringRes
        public static final int btn_sure = 0x7f0900f7;
        @StringRes
        public static final int btn_take_photo = 0x7f0900f8;
        @StringRes
        public static final int buy_immediately = 0x7f0900f9;
        @StringRes
        public static final int cancel = 0x7f0900fa;
        @StringRes
        public static final int character_counter_pattern = 0x7f090445;
        @StringRes
        public static final int charge_text_clause_tip = 0x7f0900fb;
        @StringRes
        public static final int chat_audio_too_short = 0x7f0900fc;
        @StringRes
        public static final int chat_del = 0x7f0900fd;
        @StringRes
        public static final int chat_file = 0x7f0900fe;
        @StringRes
        public static final int chat_file_not_exist = 0x7f0900ff;
        @StringRes
        public static final int chat_file_too_large = 0x7f090100;
        @StringRes
        public static final int chat_image = 0x7f090101;
        @StringRes
        public static final int chat_image_preview_load_err = 0x7f090102;
        @StringRes
        public static final int chat_image_preview_ori = 0x7f090103;
        @StringRes
        public static final int chat_image_preview_send = 0x7f090104;
        @StringRes
        public static final int chat_image_preview_title = 0x7f090105;
        @StringRes
        public static final int chat_photo = 0x7f090106;
        @StringRes
        public static final int chat_press_talk = 0x7f090107;
        @StringRes
        public static final int chat_release_send = 0x7f090108;
        @StringRes
        public static final int chat_resend = 0x7f090109;
        @StringRes
        public static final int chat_save = 0x7f09010a;
        @StringRes
        public static final int chat_un_support_type = 0x7f09010b;
        @StringRes
        public static final int chat_up_finger = 0x7f09010c;
        @StringRes
        public static final int chat_video = 0x7f09010d;
        @StringRes
        public static final int chat_video_too_short = 0x7f09010e;
        @StringRes
        public static final int chatroom = 0x7f09010f;
        @StringRes
        public static final int clean_cache = 0x7f090110;
        /**
         * The common_google_play_services entries occupy 0x7f090013 to 0x7f090023, one consecutive
         * run. That holds only for this group and should not be relied on elsewhere in the class.
         */
        @StringRes
        public static final int common_google_play_services_enable_button = 0x7f090013;
        @StringRes
        public static final int common_google_play_services_enable_text = 0x7f090014;
        @StringRes
        public static final int common_google_play_services_enable_title = 0x7f090015;
        @StringRes
        public static final int common_google_play_services_install_button = 0x7f090016;
        @StringRes
        public static final int common_google_play_services_install_text = 0x7f090017;
        @StringRes
        public static final int common_google_play_services_install_title = 0x7f090018;
        @StringRes
        public static final int common_google_play_services_notification_ticker = 0x7f090019;
        @StringRes
        public static final int common_google_play_services_unknown_issue = 0x7f09001a;
        @StringRes
        public static final int common_google_play_services_unsupported_text = 0x7f09001b;
        @StringRes
        public static final int common_google_play_services_update_button = 0x7f09001c;
        @StringRes
        public static final int common_google_play_services_update_text = 0x7f09001d;
        @StringRes
        public static final int common_google_play_services_update_title = 0x7f09001e;
        @StringRes
        public static final int common_google_play_services_updating_text = 0x7f09001f;
        @StringRes
        public static final int common_google_play_services_wear_update_text = 0x7f090020;
        @StringRes
        public static final int common_open_on_phone = 0x7f090021;
        @StringRes
        public static final int common_signin_button_text = 0x7f090022;
        @StringRes
        public static final int common_signin_button_text_long = 0x7f090023;
        @StringRes
        public static final int confirm = 0x7f090111;
        @StringRes
        public static final int contact_add_group = 0x7f090112;
        @StringRes
        public static final int contact_saller = 0x7f090113;
        @StringRes
        public static final int default_group_name = 0x7f090114;
        @StringRes
        public static final int define_roundedimageview = 0x7f090446;
        @StringRes
        public static final int dialog_members_tips = 0x7f090115;
        @StringRes
        public static final int discuss_group = 0x7f090116;
        @StringRes
        public static final int download_fail = 0x7f090117;
        @StringRes
        public static final int downloading = 0x7f090118;
        @StringRes
        public static final int edit_error = 0x7f090119;
        @StringRes
        public static final int error_code_prefix = 0x7f09011a;
        @StringRes
        public static final int fast_registration = 0x7f09011b;
        @StringRes
        public static final int file_not_found = 0x7f09011c;
        @StringRes
        public static final int follow_users = 0x7f09011d;
        @StringRes
        public static final int gravity_center = 0x7f090447;
        @StringRes
        public static final int gravity_left = 0x7f090448;
        @StringRes
        public static final int gravity_right = 0x7f090449;
        @StringRes
        public static final int hello_blank_fragment = 0x7f09011e;
        @StringRes
        public static final int hello_world = 0x7f09044a;
        @StringRes
        public static final int home_contact_tab = 0x7f09011f;
        @StringRes
        public static final int host_admire = 0x7f090120;
        @StringRes
        public static final int host_follow = 0x7f090121;
        @StringRes
        public static final int host_funs = 0x7f090122;
        @StringRes
        public static final int host_phone = 0x7f090123;
        @StringRes
        public static final int host_sign = 0x7f090124;
        @StringRes
        public static final int input_phone_str = 0x7f090125;
        @StringRes
        public static final int input_sms_code_str = 0x7f090126;
        @StringRes
        public static final int invite_dialog_tips = 0x7f090127;
        /**
         * library_roundedimageview_author (0x7f09044b) and library_roundedimageview_authorWebsite
         * (0x7f09044c) are the highest string values shown. Because these are inlined constants,
         * renaming or removing either field breaks compilation of every class that refers to it,
         * not just a lookup at run time.
         */
        @StringRes
        public static final int library_roundedimageview_author = 0x7f09044b;
        @StringRes
        public static final int library_roundedimageview_authorWebsite = 0x7f09044c;
    }
}
