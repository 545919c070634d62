package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies its value into each class that reads it, which lets these fields serve in annotation
 * arguments and switch case labels. It also means that changing a value here affects only classes
 * compiled again afterwards.
 */
public final class R2 {

    /**
     * Each id follows the packed Android resource id layout 0xPPTTEEEE: package, type, entry. For
     * example, 0x7f0f0002 splits into package 0x7f, type 0x0f and entry 0x0002. Every constant in
     * this class shares the 0x7f0f prefix.
     */
    public static final class bool {
        /**
         * BoolRes lets lint flag this id when it is passed where a different resource type is
         * expected. The annotation has no effect at run time.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0f0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0f0001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0f0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0f0003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0f0004;
    }

    /**
     * Every constant here shares the 0x7f01 prefix, so type 0x01 holds all attributes. For
     * example, 0x7f010253 means type 0x01, entry 0x0253, which is 595 in decimal.
     */
    public static final class attr {
        /**
         * The name order is plain character-code order, so names starting with a capital letter
         * come before all lowercase names.
         */
        @AttrRes public static final int DialogSpotColor = 0x7f01017e;
        @AttrRes public static final int DialogSpotCount = 0x7f01017f;
        @AttrRes public static final int DialogTitleAppearance = 0x7f01017c;
        @AttrRes public static final int DialogTitleText = 0x7f01017d;
        /**
         * SpinKitViewStyle comes before SpinKit_Color because 'V' has a lower character code than
         * '_'. The same rule places names with an underscore after camel-case names that share
         * their prefix.
         */
        @AttrRes public static final int SpinKitViewStyle = 0x7f010001;
        /**
         * SpinKit_Style and SpinKit_Color have adjacent entries, 0x0253 and 0x0254, but are listed
         * in reverse order because of the name sort.
         */
        @AttrRes public static final int SpinKit_Color = 0x7f010254;
        @AttrRes public static final int SpinKit_Style = 0x7f010253;
        @AttrRes public static final int actionBarDivider = 0x7f010096;
        @AttrRes public static final int actionBarItemBackground = 0x7f010097;
        @AttrRes public static final int actionBarPopupTheme = 0x7f010090;
        @AttrRes public static final int actionBarSize = 0x7f010095;
        @AttrRes public static final int actionBarSplitStyle = 0x7f010092;
        @AttrRes public static final int actionBarStyle = 0x7f010091;
        @AttrRes public static final int actionBarTabBarStyle = 0x7f01008c;
        @AttrRes public static final int actionBarTabStyle = 0x7f01008b;
        @AttrRes public static final int actionBarTabTextStyle = 0x7f01008d;
        @AttrRes public static final int actionBarTheme = 0x7f010093;
        @AttrRes public static final int actionBarWidgetTheme = 0x7f010094;
        @AttrRes public static final int actionButtonStyle = 0x7f0100b1;
        @AttrRes public static final int actionDropDownStyle = 0x7f0100ad;
        @AttrRes public static final int actionLayout = 0x7f0101d0;
        @AttrRes public static final int actionMenuTextAppearance = 0x7f010098;
        @AttrRes public static final int actionMenuTextColor = 0x7f010099;
        @AttrRes public static final int actionModeBackground = 0x7f01009c;
        @AttrRes public static final int actionModeCloseButtonStyle = 0x7f01009b;
        @AttrRes public static final int actionModeCloseDrawable = 0x7f01009e;
        @AttrRes public static final int actionModeCopyDrawable = 0x7f0100a0;
        @AttrRes public static final int actionModeCutDrawable = 0x7f01009f;
        @AttrRes public static final int actionModeFindDrawable = 0x7f0100a4;
        @AttrRes public static final int actionModePasteDrawable = 0x7f0100a1;
        @AttrRes public static final int actionModePopupWindowStyle = 0x7f0100a6;
        @AttrRes public static final int actionModeSelectAllDrawable = 0x7f0100a2;
        @AttrRes public static final int actionModeShareDrawable = 0x7f0100a3;
        @AttrRes public static final int actionModeSplitBackground = 0x7f01009d;
        @AttrRes public static final int actionModeStyle = 0x7f01009a;
        @AttrRes public static final int actionModeWebSearchDrawable = 0x7f0100a5;
        @AttrRes public static final int actionOverflowButtonStyle = 0x7f01008e;
        @AttrRes public static final int actionOverflowMenuStyle = 0x7f01008f;
        @AttrRes public static final int actionProviderClass = 0x7f0101d2;
        @AttrRes public static final int actionViewClass = 0x7f0101d1;
        @AttrRes public static final int activityChooserViewStyle = 0x7f0100b9;
        @AttrRes public static final int alertDialogButtonGroupStyle = 0x7f0100dd;
        @AttrRes public static final int alertDialogCenterButtons = 0x7f0100de;
        @AttrRes public static final int alertDialogStyle = 0x7f0100dc;
        @AttrRes public static final int alertDialogTheme = 0x7f0100df;
        @AttrRes public static final int align = 0x7f010076;
        @AttrRes public static final int allowShortcuts = 0x7f01019e;
        @AttrRes public static final int allowStacking = 0x7f01010f;
        @AttrRes public static final int alpha = 0x7f01012f;
        /**
         * animDuration and anim_duration (0x7f01029a and 0x7f0101aa) are separate attributes with
         * separate ids. Swapping one for the other reads a different attribute.
         */
        @AttrRes public static final int animDuration = 0x7f01029a;
        @AttrRes public static final int animLength = 0x7f0101a6;
        @AttrRes public static final int animLengthRand = 0x7f0101a4;
        /**
         * anim_duration sorts after animLengthRand because 'L' has a lower character code than
         * '_'.
         */
        @AttrRes public static final int anim_duration = 0x7f0101aa;
        @AttrRes public static final int arrowHeadLength = 0x7f010186;
        @AttrRes public static final int arrowShaftLength = 0x7f010187;
        /**
         * 0x7f010000 is entry zero of the attribute type and the lowest id in this class.
         */
        @AttrRes public static final int aspect_ratio = 0x7f010000;
        @AttrRes public static final int autoCompleteTextViewStyle = 0x7f0100e4;
        @AttrRes public static final int auto_select_effect = 0x7f010270;
        @AttrRes public static final int backText = 0x7f010275;
        @AttrRes public static final int background = 0x7f01005b;
        @AttrRes public static final int backgroundSplit = 0x7f01005d;
        @AttrRes public static final int backgroundStacked = 0x7f01005c;
        @AttrRes public static final int backgroundTint = 0x7f01029e;
        @AttrRes public static final int backgroundTintMode = 0x7f01029f;
        /**
         * The field name is spelled as it appears; code referring to it must use this exact
         * spelling.
         */
        @AttrRes public static final int backround_color = 0x7f01020a;
        @AttrRes public static final int banner_indicatorGravity = 0x7f0100fa;
        @AttrRes public static final int banner_isNeedShowIndicatorOnOnlyOnePage = 0x7f010106;
        @AttrRes public static final int banner_isNumberIndicator = 0x7f010102;
        @AttrRes public static final int banner_numberIndicatorBackground = 0x7f010105;
        @AttrRes public static final int banner_numberIndicatorTextColor = 0x7f010103;
        @AttrRes public static final int banner_numberIndicatorTextSize = 0x7f010104;
        @AttrRes public static final int banner_pageChangeDuration = 0x7f0100fd;
        @AttrRes public static final int banner_placeholderDrawable = 0x7f010101;
        @AttrRes public static final int banner_pointAutoPlayAble = 0x7f0100fb;
        @AttrRes public static final int banner_pointAutoPlayInterval = 0x7f0100fc;
        @AttrRes public static final int banner_pointContainerBackground = 0x7f0100f5;
        @AttrRes public static final int banner_pointContainerLeftRightPadding = 0x7f0100f7;
        @AttrRes public static final int banner_pointDrawable = 0x7f0100f6;
        @AttrRes public static final int banner_pointLeftRightMargin = 0x7f0100f9;
        @AttrRes public static final int banner_pointTopBottomMargin = 0x7f0100f8;
        @AttrRes public static final int banner_tipTextColor = 0x7f0100ff;
        @AttrRes public static final int banner_tipTextSize = 0x7f010100;
        @AttrRes public static final int banner_transitionEffect = 0x7f0100fe;
        @AttrRes public static final int barLength = 0x7f010188;
        @AttrRes public static final int behavior_autoHide = 0x7f010194;
        @AttrRes public static final int behavior_hideable = 0x7f01010d;
        @AttrRes public static final int behavior_overlapTop = 0x7f010223;
        @AttrRes public static final int behavior_peekHeight = 0x7f01010c;
        @AttrRes public static final int behavior_skipCollapsed = 0x7f01010e;
        @AttrRes public static final int bezierFactor = 0x7f0101a9;
        /**
         * borderColor and border_color (0x7f010171 and 0x7f01011d) are distinct attributes, as are
         * borderWidth and border_width. The camel-case and underscore forms cannot be used
         * interchangeably.
         */
        @AttrRes public static final int borderColor = 0x7f010171;
        @AttrRes public static final int borderLineColor = 0x7f01018c;
        @AttrRes public static final int borderLineWidth = 0x7f01018d;
        @AttrRes public static final int borderWidth = 0x7f010172;
        /**
         * border_width has a lower id (0x7f01011c) than border_color, yet it is listed after it
         * because the list follows name order.
         */
        @AttrRes public static final int border_color = 0x7f01011d;
        @AttrRes public static final int border_width = 0x7f01011c;
        @AttrRes public static final int borderlessButtonStyle = 0x7f0100b6;
        @AttrRes public static final int bottomSheetDialogTheme = 0x7f010179;
        @AttrRes public static final int bottomSheetStyle = 0x7f01017a;
        @AttrRes public static final int buttonBarButtonStyle = 0x7f0100b3;
        @AttrRes public static final int buttonBarNegativeButtonStyle = 0x7f0100e2;
        @AttrRes public static final int buttonBarNeutralButtonStyle = 0x7f0100e3;
        @AttrRes public static final int buttonBarPositiveButtonStyle = 0x7f0100e1;
        @AttrRes public static final int buttonBarStyle = 0x7f0100b2;
        @AttrRes public static final int buttonGravity = 0x7f010291;
        @AttrRes public static final int buttonPanelSideLayout = 0x7f010070;
        @AttrRes public static final int buttonSize = 0x7f01023c;
        @AttrRes public static final int buttonStyle = 0x7f0100e5;
        @AttrRes public static final int buttonStyleSmall = 0x7f0100e6;
        @AttrRes public static final int buttonTint = 0x7f010135;
        @AttrRes public static final int buttonTintMode = 0x7f010136;
        @AttrRes public static final int canBack = 0x7f010274;
        @AttrRes public static final int canNav = 0x7f0101b5;
        @AttrRes public static final int cardBackgroundColor = 0x7f010111;
        @AttrRes public static final int cardCornerRadius = 0x7f010112;
        @AttrRes public static final int cardElevation = 0x7f010113;
        @AttrRes public static final int cardMaxElevation = 0x7f010114;
        @AttrRes public static final int cardPreventCornerOverlap = 0x7f010116;
        @AttrRes public static final int cardUseCompatPadding = 0x7f010115;
        @AttrRes public static final int checkboxStyle = 0x7f0100e7;
        @AttrRes public static final int checkedTextViewStyle = 0x7f0100e8;
        @AttrRes public static final int cipherEnable = 0x7f010175;
        @AttrRes public static final int cir_color = 0x7f01020c;
        @AttrRes public static final int circleCrop = 0x7f0101bc;
        @AttrRes public static final int circle_color = 0x7f010215;
        @AttrRes public static final int circle_redius = 0x7f010211;
        @AttrRes public static final int clickable = 0x7f0101fb;
        @AttrRes public static final int closeIcon = 0x7f010228;
        @AttrRes public static final int closeItemLayout = 0x7f01006d;
        @AttrRes public static final int collapseContentDescription = 0x7f010293;
        @AttrRes public static final int collapseIcon = 0x7f010292;
        @AttrRes public static final int collapsedTitleGravity = 0x7f01012a;
        @AttrRes public static final int collapsedTitleTextAppearance = 0x7f010124;
        /**
         * The short names color, height and icon have entries 0x0002, 0x0005 and 0x0006, among the
         * lowest in this type.
         */
        @AttrRes public static final int color = 0x7f010002;
        @AttrRes public static final int colorAccent = 0x7f0100d4;
        @AttrRes public static final int colorBackgroundFloating = 0x7f0100db;
        @AttrRes public static final int colorButtonNormal = 0x7f0100d8;
        @AttrRes public static final int colorControlActivated = 0x7f0100d6;
        @AttrRes public static final int colorControlHighlight = 0x7f0100d7;
        @AttrRes public static final int colorControlNormal = 0x7f0100d5;
        @AttrRes public static final int colorPrimary = 0x7f0100d2;
        @AttrRes public static final int colorPrimaryDark = 0x7f0100d3;
        @AttrRes public static final int colorScheme = 0x7f01023d;
        @AttrRes public static final int colorSwitchThumbNormal = 0x7f0100d9;
        @AttrRes public static final int commitIcon = 0x7f01022d;
        @AttrRes public static final int constraintSet = 0x7f010003;
        @AttrRes public static final int content = 0x7f0101b3;
        @AttrRes public static final int contentInsetEnd = 0x7f010066;
        @AttrRes public static final int contentInsetEndWithActions = 0x7f01006a;
        @AttrRes public static final int contentInsetLeft = 0x7f010067;
        @AttrRes public static final int contentInsetRight = 0x7f010068;
        @AttrRes public static final int contentInsetStart = 0x7f010065;
        @AttrRes public static final int contentInsetStartWithNavigation = 0x7f010069;
        @AttrRes public static final int contentPadding = 0x7f010117;
        @AttrRes public static final int contentPaddingBottom = 0x7f01011b;
        @AttrRes public static final int contentPaddingLeft = 0x7f010118;
        @AttrRes public static final int contentPaddingRight = 0x7f010119;
        @AttrRes public static final int contentPaddingTop = 0x7f01011a;
        @AttrRes public static final int contentProviderUri = 0x7f010141;
        @AttrRes public static final int contentScrim = 0x7f010125;
        @AttrRes public static final int controlBackground = 0x7f0100da;
        @AttrRes public static final int corpusId = 0x7f01013f;
        @AttrRes public static final int corpusVersion = 0x7f010140;
        @AttrRes public static final int counterEnabled = 0x7f01027d;
        @AttrRes public static final int counterMaxLength = 0x7f01027e;
        @AttrRes public static final int counterOverflowTextAppearance = 0x7f010280;
        @AttrRes public static final int counterTextAppearance = 0x7f01027f;
        @AttrRes public static final int curr_progress = 0x7f010210;
        @AttrRes public static final int cursorColor = 0x7f010176;
        @AttrRes public static final int cursorFlashTime = 0x7f010173;
        @AttrRes public static final int customNavigationLayout = 0x7f01005e;
        @AttrRes public static final int defaultIntentAction = 0x7f01019b;
        @AttrRes public static final int defaultIntentActivity = 0x7f01019d;
        @AttrRes public static final int defaultIntentData = 0x7f01019c;
        @AttrRes public static final int defaultQueryHint = 0x7f010227;
        @AttrRes public static final int default_panel = 0x7f010182;
        @AttrRes public static final int dialogPreferredPadding = 0x7f0100ab;
        @AttrRes public static final int dialogTheme = 0x7f0100aa;
        @AttrRes public static final int displayOptions = 0x7f010055;
        @AttrRes public static final int divider = 0x7f01005a;
        @AttrRes public static final int dividerHorizontal = 0x7f0100b8;
        @AttrRes public static final int dividerPadding = 0x7f0101b9;
        @AttrRes public static final int dividerVertical = 0x7f0100b7;
        @AttrRes public static final int documentMaxAgeSecs = 0x7f010145;
        @AttrRes public static final int drawableSize = 0x7f010184;
        @AttrRes public static final int drawerArrowStyle = 0x7f010004;
        @AttrRes public static final int dropDownListViewStyle = 0x7f0100ca;
        @AttrRes public static final int dropdownListPreferredItemHeight = 0x7f0100ae;
        @AttrRes public static final int duration = 0x7f010181;
        @AttrRes public static final int editTextBackground = 0x7f0100bf;
        @AttrRes public static final int editTextColor = 0x7f0100be;
        @AttrRes public static final int editTextStyle = 0x7f0100e9;
        @AttrRes public static final int editType = 0x7f01018a;
        @AttrRes public static final int elevation = 0x7f01006b;
        @AttrRes public static final int errorEnabled = 0x7f01027b;
        @AttrRes public static final int errorTextAppearance = 0x7f01027c;
        @AttrRes public static final int expandActivityOverflowButtonDrawable = 0x7f01006f;
        @AttrRes public static final int expanded = 0x7f010077;
        @AttrRes public static final int expandedTitleGravity = 0x7f01012b;
        @AttrRes public static final int expandedTitleMargin = 0x7f01011e;
        @AttrRes public static final int expandedTitleMarginBottom = 0x7f010122;
        @AttrRes public static final int expandedTitleMarginEnd = 0x7f010121;
        @AttrRes public static final int expandedTitleMarginStart = 0x7f01011f;
        @AttrRes public static final int expandedTitleMarginTop = 0x7f010120;
        @AttrRes public static final int expandedTitleTextAppearance = 0x7f010123;
        @AttrRes public static final int fabSize = 0x7f010191;
        @AttrRes public static final int featureType = 0x7f010238;
        @AttrRes public static final int foregroundInsidePadding = 0x7f010195;
        @AttrRes public static final int gap = 0x7f010299;
        @AttrRes public static final int gapBetweenBars = 0x7f010185;
        @AttrRes public static final int gif = 0x7f010196;
        @AttrRes public static final int gifViewStyle = 0x7f010178;
        @AttrRes public static final int goIcon = 0x7f010229;
        @AttrRes public static final int gravity = 0x7f010272;
        @AttrRes public static final int halfstart = 0x7f0101fc;
        @AttrRes public static final int hasBottomLine = 0x7f010278;
        @AttrRes public static final int headerLayout = 0x7f0101e0;
        @AttrRes public static final int heart_height = 0x7f0101a8;
        @AttrRes public static final int heart_width = 0x7f0101a7;
        /**
         * height is entry 0x0005. It is unrelated to heart_height at 0x7f0101a8, even though the
         * names sort near each other.
         */
        @AttrRes public static final int height = 0x7f010005;
        @AttrRes public static final int hideOnContentScroll = 0x7f010064;
        @AttrRes public static final int hintAnimationEnabled = 0x7f010281;
        @AttrRes public static final int hintEnabled = 0x7f01027a;
        @AttrRes public static final int hintTextAppearance = 0x7f010279;
        @AttrRes public static final int homeAsUpIndicator = 0x7f0100b0;
        @AttrRes public static final int homeLayout = 0x7f01005f;
        @AttrRes public static final int icon = 0x7f010006;
        @AttrRes public static final int iconifiedByDefault = 0x7f010225;
        @AttrRes public static final int ignore_recommend_height = 0x7f0101b1;
        @AttrRes public static final int imageAspectRatio = 0x7f0101bb;
        @AttrRes public static final int imageAspectRatioAdjust = 0x7f0101ba;
        @AttrRes public static final int imageButtonStyle = 0x7f0100c0;
        @AttrRes public static final int imgRight = 0x7f010109;
        @AttrRes public static final int indeterminateProgressStyle = 0x7f010061;
        @AttrRes public static final int indexPrefixes = 0x7f010235;
        @AttrRes public static final int indicator = 0x7f010052;
        @AttrRes public static final int indicator_color = 0x7f010053;
        @AttrRes public static final int initX = 0x7f0101a1;
        @AttrRes public static final int initY = 0x7f0101a2;
        @AttrRes public static final int initialActivityCount = 0x7f01006e;
        @AttrRes public static final int inputEnabled = 0x7f0101ab;
        @AttrRes public static final int insetForeground = 0x7f010222;
        @AttrRes public static final int insideRangeLineColor = 0x7f0101cb;
        @AttrRes public static final int insideRangeLineStrokeWidth = 0x7f0101cd;
        @AttrRes public static final int isBottom = 0x7f0101b4;
        @AttrRes public static final int isConvertDaysToHours = 0x7f010156;
        @AttrRes public static final int isCursorEnable = 0x7f010174;
        @AttrRes public static final int isHideTimeBackground = 0x7f010147;
        @AttrRes public static final int isLightTheme = 0x7f010007;
        @AttrRes public static final int isShowDay = 0x7f010151;
        @AttrRes public static final int isShowHour = 0x7f010152;
        @AttrRes public static final int isShowMillisecond = 0x7f010155;
        @AttrRes public static final int isShowMinute = 0x7f010153;
        @AttrRes public static final int isShowSecond = 0x7f010154;
        @AttrRes public static final int isShowTimeBgBorder = 0x7f01016b;
        @AttrRes public static final int isShowTimeBgDivisionLine = 0x7f010148;
        @AttrRes public static final int isSuffixTextBold = 0x7f010157;
        @AttrRes public static final int isSwitch = 0x7f0101b6;
        @AttrRes public static final int isTimeTextBold = 0x7f01014e;
        @AttrRes public static final int itemBackground = 0x7f0101de;
        @AttrRes public static final int itemIconTint = 0x7f0101dc;
        @AttrRes public static final int itemPadding = 0x7f010063;
        @AttrRes public static final int itemTextAppearance = 0x7f0101df;
        @AttrRes public static final int itemTextColor = 0x7f0101dd;
        @AttrRes public static final int keylines = 0x7f010137;
        @AttrRes public static final int layout = 0x7f010224;
        @AttrRes public static final int layoutManager = 0x7f010202;
        @AttrRes public static final int layout_anchor = 0x7f01013a;
        @AttrRes public static final int layout_anchorGravity = 0x7f01013c;
        @AttrRes public static final int layout_behavior = 0x7f010139;
        @AttrRes public static final int layout_collapseMode = 0x7f01012d;
        @AttrRes public static final int layout_collapseParallaxMultiplier = 0x7f01012e;
        /**
         * From here to the end of the class the ids run 0x7f010008 through 0x7f010029 without
         * gaps, matching the name order. Most of the list does not line up this way, so it should
         * not be relied on.
         */
        @AttrRes public static final int layout_constraintBaseline_creator = 0x7f010008;
        @AttrRes public static final int layout_constraintBaseline_toBaselineOf = 0x7f010009;
        @AttrRes public static final int layout_constraintBottom_creator = 0x7f01000a;
        @AttrRes public static final int layout_constraintBottom_toBottomOf = 0x7f01000b;
        @AttrRes public static final int layout_constraintBottom_toTopOf = 0x7f01000c;
        @AttrRes public static final int layout_constraintDimensionRatio = 0x7f01000d;
        @AttrRes public static final int layout_constraintEnd_toEndOf = 0x7f01000e;
        @AttrRes public static final int layout_constraintEnd_toStartOf = 0x7f01000f;
        @AttrRes public static final int layout_constraintGuide_begin = 0x7f010010;
        @AttrRes public static final int layout_constraintGuide_end = 0x7f010011;
        @AttrRes public static final int layout_constraintGuide_percent = 0x7f010012;
        @AttrRes public static final int layout_constraintHeight_default = 0x7f010013;
        @AttrRes public static final int layout_constraintHeight_max = 0x7f010014;
        @AttrRes public static final int layout_constraintHeight_min = 0x7f010015;
        @AttrRes public static final int layout_constraintHorizontal_bias = 0x7f010016;
        @AttrRes public static final int layout_constraintHorizontal_chainStyle = 0x7f010017;
        @AttrRes public static final int layout_constraintHorizontal_weight = 0x7f010018;
        @AttrRes public static final int layout_constraintLeft_creator = 0x7f010019;
        @AttrRes public static final int layout_constraintLeft_toLeftOf = 0x7f01001a;
        @AttrRes public static final int layout_constraintLeft_toRightOf = 0x7f01001b;
        @AttrRes public static final int layout_constraintRight_creator = 0x7f01001c;
        @AttrRes public static final int layout_constraintRight_toLeftOf = 0x7f01001d;
        @AttrRes public static final int layout_constraintRight_toRightOf = 0x7f01001e;
        @AttrRes public static final int layout_constraintStart_toEndOf = 0x7f01001f;
        @AttrRes public static final int layout_constraintStart_toStartOf = 0x7f010020;
        @AttrRes public static final int layout_constraintTop_creator = 0x7f010021;
        @AttrRes public static final int layout_constraintTop_toBottomOf = 0x7f010022;
        @AttrRes public static final int layout_constraintTop_toTopOf = 0x7f010023;
        @AttrRes public static final int layout_constraintVertical_bias = 0x7f010024;
        @AttrRes public static final int layout_constraintVertical_chainStyle = 0x7f010025;
        @AttrRes public static final int layout_constraintVertical_weight = 0x7f010026;
        @AttrRes public static final int layout_constraintWidth_default = 0x7f010027;
        @AttrRes public static final int layout_constraintWidth_max = 0x7f010028;
        @AttrRes public static final int layout_constraintWidth_min = 0x7f010029;
        /**
         * layout_dodgeInsetEdges (0x7f01013e) breaks the run above and sorts last only because of
         * its name.
         */
        @AttrRes public static final int layout_dodgeInsetEdges = 0x7f01013e;
    }
}
