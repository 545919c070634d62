package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.StyleRes;

/**
 * Holds style resource IDs as compile-time constants. Each field is static final with a literal
 * initializer, so it can be used where Java requires a constant expression, such as annotation
 * arguments and switch case labels. For the same reason javac copies the literal into every class
 * that reads it, so changing a value here has no effect on a class until that class is recompiled.
 */
public final class R2 {

    /**
     * The nested class name is lowercase so references read as R2.style.Name, which mirrors the
     * usual R.style.Name form. Every field in this class shares the type byte, as in 0x7f0e00cf:
     * package 0x7f, type 0x0e, entry 0x00cf. A value with a different middle byte would belong to
     * another resource type and should not be placed here.
     */
    public static final class style {
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0e00cf;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light = 0x7f0e00d0;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0e00d1;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0e00d3;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0e00d4;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 0x7f0e00d5;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0e00d6;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0e00d7;
        /**
         * Entries are listed by name, not by ID. This one drops to entry 0x0073 right after 0x00d7
         * above it, so neither the position of a field nor its neighbours tell anything about its
         * value. New entries should go by name, and their value should be taken from the resource
         * table, not worked out from the lines around them.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0e0073;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0e0074;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 0x7f0e0075;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0e0076;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0e0077;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 0x7f0e00d8;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0e00d9;
        /**
         * Entry indexes are not grouped by name prefix. This Base_ style is 0x0030, while most of
         * its neighbours sit in the 0x0073 to 0x00e6 range. Code that checks whether an ID belongs
         * to a family by comparing ranges would give wrong answers.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0e0030;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 0x7f0e0078;
        /**
         * Names are sorted by character code, and an uppercase letter sorts before the underscore.
         * That is why ButterBar comes ahead of Button_Borderless here, and SearchView_MagIcon
         * comes ahead of Search_DropDown further down.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0e007c;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0e00db;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0e0079;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0e007a;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0e00da;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0e00a6;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 0x7f0e007b;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f0e007d;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f0e007e;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0e00dc;
        /**
         * 0x000a is the smallest entry index in this list. It shows that IDs here are not dense
         * from some fixed start, so a field's value cannot be used as an array index or as a count
         * of entries.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0e000a;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0e00dd;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0e007f;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText = 0x7f0e0031;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 0x7f0e0080;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0e00de;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0e00df;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0e00e0;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0e0081;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0e0082;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0e0083;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0e0084;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0e0085;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 0x7f0e00e1;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0e0086;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView = 0x7f0e0087;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0e0088;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0e0089;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0e008a;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0e008b;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0e00e2;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0e0027;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0e0028;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar = 0x7f0e008c;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f0e00a7;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f0e00a8;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView = 0x7f0e00e3;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0e00e4;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar = 0x7f0e008d;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f0e00e5;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner = 0x7f0e008e;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f0e000e;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f0e008f;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar = 0x7f0e00e6;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0e0090;
        @StyleRes
        public static final int Base_Widget_Design_AppBarLayout = 0x7f0e00e7;
        @StyleRes
        public static final int Base_Widget_Design_TabLayout = 0x7f0e00e8;
        @StyleRes
        public static final int CardView = 0x7f0e00a9;
        @StyleRes
        public static final int CardView_Dark = 0x7f0e00e9;
        @StyleRes
        public static final int CardView_Light = 0x7f0e00ea;
        @StyleRes
        public static final int ClubToolbar = 0x7f0e00eb;
        @StyleRes
        public static final int CommonDialog = 0x7f0e00ec;
        /**
         * Name order and ID order can swap between neighbours. Dialog_Fullscreen is 0x00ee and
         * sits above Dialog_NoTitle at 0x00ed. Keep the name order when editing, and copy each ID
         * exactly.
         */
        @StyleRes
        public static final int Dialog_Fullscreen = 0x7f0e00ee;
        @StyleRes
        public static final int Dialog_NoTitle = 0x7f0e00ed;
        @StyleRes
        public static final int MainDialog = 0x7f0e00ef;
        @StyleRes
        public static final int MyBondTabLayout = 0x7f0e00f0;
        @StyleRes
        public static final int MyCustomTabLayout = 0x7f0e00f1;
        @StyleRes
        public static final int MyDialogStyle = 0x7f0e00f2;
        @StyleRes
        public static final int MyTabLayoutTextAppearance = 0x7f0e00f3;
        @StyleRes
        public static final int MyTabLayoutTextAppearanceInverse = 0x7f0e00f4;
        @StyleRes
        public static final int NumberProgressBar_Default = 0x7f0e00f5;
        @StyleRes
        public static final int Panel = 0x7f0e00f6;
        /**
         * The Platform_ entries range from 0x0029 to 0x00ad with gaps between them. Any suffix
         * such as V11, V14, V21 or V25 is part of the constant name only and cannot be derived
         * from the numeric ID.
         */
        @StyleRes
        public static final int Platform_AppCompat = 0x7f0e0029;
        @StyleRes
        public static final int Platform_AppCompat_Light = 0x7f0e002a;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat = 0x7f0e0091;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f0e0092;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f0e0093;
        @StyleRes
        public static final int Platform_V11_AppCompat = 0x7f0e002b;
        @StyleRes
        public static final int Platform_V11_AppCompat_Light = 0x7f0e002c;
        @StyleRes
        public static final int Platform_V14_AppCompat = 0x7f0e0033;
        @StyleRes
        public static final int Platform_V14_AppCompat_Light = 0x7f0e0034;
        @StyleRes
        public static final int Platform_V21_AppCompat = 0x7f0e0094;
        @StyleRes
        public static final int Platform_V21_AppCompat_Light = 0x7f0e0095;
        @StyleRes
        public static final int Platform_V25_AppCompat = 0x7f0e00ac;
        @StyleRes
        public static final int Platform_V25_AppCompat_Light = 0x7f0e00ad;
        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 0x7f0e002d;
        @StyleRes
        public static final int PlayDialog = 0x7f0e00f7;
        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0e003c;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0e003d;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0e003e;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0e003f;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0e0040;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0e0041;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0e0047;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0e0042;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0e0043;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0e0044;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0e0045;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0e0046;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f0e0048;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0e0049;
        /**
         * SpinKitView entries from here to SpinKitView_Wave happen to be consecutive, 0x00f8
         * through 0x011b, which is 36 values for 36 names. That run is a coincidence of the
         * current values, not a rule, so nothing should depend on it.
         */
        @StyleRes
        public static final int SpinKitView = 0x7f0e00f8;
        @StyleRes
        public static final int SpinKitView_ChasingDots = 0x7f0e00f9;
        @StyleRes
        public static final int SpinKitView_Circle = 0x7f0e00fa;
        @StyleRes
        public static final int SpinKitView_CubeGrid = 0x7f0e00fb;
        @StyleRes
        public static final int SpinKitView_DoubleBounce = 0x7f0e00fc;
        @StyleRes
        public static final int SpinKitView_FadingCircle = 0x7f0e00fd;
        @StyleRes
        public static final int SpinKitView_FoldingCube = 0x7f0e00fe;
        @StyleRes
        public static final int SpinKitView_Large = 0x7f0e00ff;
        @StyleRes
        public static final int SpinKitView_Large_ChasingDots = 0x7f0e0100;
        @StyleRes
        public static final int SpinKitView_Large_Circle = 0x7f0e0101;
        @StyleRes
        public static final int SpinKitView_Large_CubeGrid = 0x7f0e0102;
        @StyleRes
        public static final int SpinKitView_Large_DoubleBounce = 0x7f0e0103;
        @StyleRes
        public static final int SpinKitView_Large_FadingCircle = 0x7f0e0104;
        @StyleRes
        public static final int SpinKitView_Large_FoldingCube = 0x7f0e0105;
        @StyleRes
        public static final int SpinKitView_Large_Pulse = 0x7f0e0106;
        @StyleRes
        public static final int SpinKitView_Large_RotatingPlane = 0x7f0e0107;
        @StyleRes
        public static final int SpinKitView_Large_ThreeBounce = 0x7f0e0108;
        @StyleRes
        public static final int SpinKitView_Large_WanderingCubes = 0x7f0e0109;
        @StyleRes
        public static final int SpinKitView_Large_Wave = 0x7f0e010a;
        @StyleRes
        public static final int SpinKitView_Pulse = 0x7f0e010b;
        @StyleRes
        public static final int SpinKitView_RotatingPlane = 0x7f0e010c;
        @StyleRes
        public static final int SpinKitView_Small = 0x7f0e010d;
        @StyleRes
        public static final int SpinKitView_Small_ChasingDots = 0x7f0e010e;
        @StyleRes
        public static final int SpinKitView_Small_Circle = 0x7f0e010f;
        @StyleRes
        public static final int SpinKitView_Small_CubeGrid = 0x7f0e0110;
        @StyleRes
        public static final int SpinKitView_Small_DoubleBounce = 0x7f0e0111;
        @StyleRes
        public static final int SpinKitView_Small_FadingCircle = 0x7f0e0112;
        @StyleRes
        public static final int SpinKitView_Small_FoldingCube = 0x7f0e0113;
        @StyleRes
        public static final int SpinKitView_Small_Pulse = 0x7f0e0114;
        @StyleRes
        public static final int SpinKitView_Small_RotatingPlane = 0x7f0e0115;
        @StyleRes
        public static final int SpinKitView_Small_ThreeBounce = 0x7f0e0116;
        @StyleRes
        public static final int SpinKitView_Small_WanderingCubes = 0x7f0e0117;
        @StyleRes
        public static final int SpinKitView_Small_Wave = 0x7f0e0118;
        @StyleRes
        public static final int SpinKitView_ThreeBounce = 0x7f0e0119;
        @StyleRes
        public static final int SpinKitView_WanderingCubes = 0x7f0e011a;
        @StyleRes
        public static final int SpinKitView_Wave = 0x7f0e011b;
        /**
         * SpotsDialogDefault is 0x0096, well below the SpinKitView run above it, which is another
         * place where name order and ID order part ways.
         */
        @StyleRes
        public static final int SpotsDialogDefault = 0x7f0e0096;
        @StyleRes
        public static final int TextAppearance_AppCompat = 0x7f0e011c;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body1 = 0x7f0e011d;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body2 = 0x7f0e011e;
        @StyleRes
        public static final int TextAppearance_AppCompat_Button = 0x7f0e011f;
        @StyleRes
        public static final int TextAppearance_AppCompat_Caption = 0x7f0e0120;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display1 = 0x7f0e0121;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display2 = 0x7f0e0122;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display3 = 0x7f0e0123;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display4 = 0x7f0e0124;
        @StyleRes
        public static final int TextAppearance_AppCompat_Headline = 0x7f0e0125;
        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse = 0x7f0e0126;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large = 0x7f0e0127;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0e0128;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0e0129;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0e012a;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0e012b;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0e012c;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium = 0x7f0e012d;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0e012e;
        @StyleRes
        public static final int TextAppearance_AppCompat_Menu = 0x7f0e012f;
        /**
         * Within the Notification group the IDs jump between 0x0035, 0x0097 and 0x0130. Related
         * names therefore cannot be found by offset from one another.
         */
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification = 0x7f0e0035;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Info = 0x7f0e0097;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x7f0e0098;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Line2 = 0x7f0e0130;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x7f0e0131;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Media = 0x7f0e0099;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Time = 0x7f0e009a;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x7f0e009b;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Title = 0x7f0e0036;
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x7f0e009c;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0e0132;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0e0133;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small = 0x7f0e0134;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0e0135;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead = 0x7f0e0136;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0e0137;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title = 0x7f0e0138;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0e0139;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0e013a;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0e013b;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0e013c;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0e013d;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0e013e;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0e013f;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0e0140;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0e0141;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0e0142;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0e0143;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0e0144;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0e0145;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0e0146;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0e0147;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0e0148;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0e0149;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0e014a;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0e014b;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0e014c;
        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f0e014d;
        @StyleRes
        public static final int TextAppearance_Design_Counter = 0x7f0e014e;
        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow = 0x7f0e014f;
        @StyleRes
        public static final int TextAppearance_Design_Error = 0x7f0e0150;
        @StyleRes
        public static final int TextAppearance_Design_Hint = 0x7f0e0151;
        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message = 0x7f0e0152;
        @StyleRes
        public static final int TextAppearance_Design_Tab = 0x7f0e0153;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent = 0x7f0e0037;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f0e0038;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f0e0039;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f0e003a;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f0e003b;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0e0154;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0e0155;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0e0156;
        /**
         * ThemeOverlay_ entries come before Theme_ entries because 'O' sorts before '_' by
         * character code. Their IDs run the other way, 0x016b and up against 0x0157 for
         * Theme_AppCompat below, so the name order says nothing about which ID is larger.
         */
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 0x7f0e016b;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0e016c;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 0x7f0e016d;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0e016e;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 0x7f0e016f;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0e0170;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 0x7f0e0171;
        @StyleRes
        public static final int Theme_AppCompat = 0x7f0e0157;
        @StyleRes
        public static final int Theme_AppCompat_CompactMenu = 0x7f0e0158;
        /**
         * The DayNight entries use low indexes, 0x000f to 0x0014, while Theme_AppCompat above them
         * is 0x0157. Indexes 0x0012 and 0x0013 are skipped within this group, which is one more
         * reason not to step from one ID to the next by arithmetic.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight = 0x7f0e000f;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f0e0010;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 0x7f0e0011;
        /**
         * This ID is read by value wherever it is used. If the style it names is renamed or
         * removed from the resources, this constant has to change to match, or a lookup with it
         * will reach another style or fail.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f0e0014;
    }
}
