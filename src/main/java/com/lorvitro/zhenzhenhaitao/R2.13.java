package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.AttrRes;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. It can
 * appear in annotation arguments and switch case labels, and javac copies the value into every
 * class that reads it. Editing a value here has no effect on callers until they are recompiled.
 * Two fields with equal values would also collide as case labels in one switch.
 */
public final class R2 {

    /**
     * This nested class holds only attribute ids. It has no methods and no state beyond these
     * constants. The lowercase name follows the Android R convention, so references read
     * R2.attr.<name>.
     */
    public static final class attr {
        @AttrRes
        public static final int layout_editor_absoluteX = 2130772010;
        @AttrRes
        public static final int layout_editor_absoluteY = 2130772011;
        @AttrRes
        public static final int layout_goneMarginBottom = 2130772012;
        @AttrRes
        public static final int layout_goneMarginEnd = 2130772013;
        @AttrRes
        public static final int layout_goneMarginLeft = 2130772014;
        @AttrRes
        public static final int layout_goneMarginRight = 2130772015;
        @AttrRes
        public static final int layout_goneMarginStart = 2130772016;
        @AttrRes
        public static final int layout_goneMarginTop = 2130772017;
        /**
         * Fields are not sorted by value. For example, layout_insetEdge (2130772285) is listed
         * before layout_keyline (2130772283), and title (2130772021) sits among ids above
         * 2130772080. Never derive an id from a field's position or from a neighbour's value.
         */
        @AttrRes
        public static final int layout_insetEdge = 2130772285;
        @AttrRes
        public static final int layout_keyline = 2130772283;
        @AttrRes
        public static final int layout_optimizationLevel = 2130772018;
        @AttrRes
        public static final int listItemLayout = 2130772084;
        /**
         * max, max_ and max_value are three separate attributes, with ids 2130772486, 2130772423
         * and 2130772495. All are plain ints, so using the wrong one still compiles and only shows
         * up as the wrong attribute being read.
         */
        @AttrRes
        public static final int max = 2130772486;
        @AttrRes
        public static final int menu = 2130772443;
        /**
         * min_ (2130772422) and max_ (2130772423) are adjacent ids, but nothing here ties them
         * together. Each is a separate attribute and must be read on its own.
         */
        @AttrRes
        public static final int min_ = 2130772422;
        @AttrRes
        public static final int mode = 2130772343;
        @AttrRes
        public static final int percent = 2130772352;
        @AttrRes
        public static final int progress = 2130772487;
        @AttrRes
        public static final int progressBarPadding = 2130772066;
        @AttrRes
        public static final int progressBarStyle = 2130772064;
        /**
         * The field name is the only link callers use. Renaming it breaks every reference to
         * R2.attr.ring_backround_color at compile time while the id stays 2130772499. Keep the
         * spelling as it is unless all references change with it.
         */
        @AttrRes
        public static final int ring_backround_color = 2130772499;
        @AttrRes
        public static final int ring_width = 2130772498;
        @AttrRes
        public static final int spinBars = 2130772355;
        @AttrRes
        public static final int starCount = 2130772470;
        @AttrRes
        public static final int starEmpty = 2130772472;
        @AttrRes
        public static final int starFill = 2130772473;
        @AttrRes
        public static final int state_collapsed = 2130772088;
        @AttrRes
        public static final int state_collapsible = 2130772089;
        @AttrRes
        public static final int title = 2130772021;
        @AttrRes
        public static final int layout_scrollFlags = 2130772090;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130772091;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130772177;
        @AttrRes
        public static final int listDividerAlertDialog = 2130772140;
        @AttrRes
        public static final int listLayout = 2130772081;
        @AttrRes
        public static final int listMenuViewStyle = 2130772209;
        @AttrRes
        public static final int listPopupWindowStyle = 2130772171;
        @AttrRes
        public static final int listPreferredItemHeight = 2130772165;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130772167;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130772166;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130772168;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130772169;
        @AttrRes
        public static final int logo = 2130772057;
        @AttrRes
        public static final int logoDescription = 2130772630;
        @AttrRes
        public static final int maxActionInlineWidth = 2130772562;
        @AttrRes
        public static final int maxButtonHeight = 2130772624;
        /**
         * max_ differs from max only by the trailing underscore. Both are valid Java identifiers,
         * and the compiler treats them as unrelated fields.
         */
        @AttrRes
        public static final int max_ = 2130772423;
        @AttrRes
        public static final int max_select = 2130772593;
        @AttrRes
        public static final int max_value = 2130772495;
        @AttrRes
        public static final int measureWithLargestChild = 2130772407;
        @AttrRes
        public static final int minTextSize = 2130772210;
        @AttrRes
        public static final int moreText = 2130772598;
        @AttrRes
        public static final int moreTextColor = 2130772599;
        @AttrRes
        public static final int mpb_background_color = 2130772415;
        @AttrRes
        public static final int mpb_fill_color = 2130772414;
        @AttrRes
        public static final int mpb_flat = 2130772416;
        @AttrRes
        public static final int mpb_percent = 2130772413;
        @AttrRes
        public static final int mpc_default_color = 2130772421;
        @AttrRes
        public static final int mpc_end_color = 2130772420;
        @AttrRes
        public static final int mpc_percent = 2130772417;
        @AttrRes
        public static final int mpc_start_color = 2130772419;
        @AttrRes
        public static final int mpc_stroke_width = 2130772418;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130772082;
        @AttrRes
        public static final int mv_backgroundColor = 2130772437;
        @AttrRes
        public static final int mv_cornerRadius = 2130772438;
        @AttrRes
        public static final int mv_isRadiusHalfHeight = 2130772441;
        @AttrRes
        public static final int mv_isWidthHeightEqual = 2130772442;
        @AttrRes
        public static final int mv_strokeColor = 2130772440;
        @AttrRes
        public static final int mv_strokeWidth = 2130772439;
        /**
         * Short generic names such as name, text, title, theme, mode and menu must stay unique
         * within this class, since Java forbids two fields with one name in the same class. A
         * clash is reported at compile time, not at run time.
         */
        @AttrRes
        public static final int name = 2130772402;
        @AttrRes
        public static final int navigationContentDescription = 2130772629;
        @AttrRes
        public static final int navigationIcon = 2130772628;
        @AttrRes
        public static final int navigationMode = 2130772052;
        @AttrRes
        public static final int ngv_gridSpacing = 2130772451;
        @AttrRes
        public static final int ngv_maxSize = 2130772452;
        @AttrRes
        public static final int ngv_mode = 2130772453;
        @AttrRes
        public static final int ngv_singleImageRatio = 2130772450;
        @AttrRes
        public static final int ngv_singleImageSize = 2130772449;
        @AttrRes
        public static final int noIndex = 2130772531;
        @AttrRes
        public static final int numberProgressBarStyle = 2130772615;
        @AttrRes
        public static final int outsideRangeLineColor = 2130772428;
        @AttrRes
        public static final int outsideRangeLineStrokeWidth = 2130772430;
        @AttrRes
        public static final int overlapAnchor = 2130772464;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130772480;
        @AttrRes
        public static final int paddingEnd = 2130772636;
        @AttrRes
        public static final int paddingStart = 2130772635;
        @AttrRes
        public static final int paddingTopNoTitle = 2130772481;
        @AttrRes
        public static final int panelBackground = 2130772174;
        @AttrRes
        public static final int panelMenuListTheme = 2130772176;
        @AttrRes
        public static final int panelMenuListWidth = 2130772175;
        @AttrRes
        public static final int paramName = 2130772366;
        @AttrRes
        public static final int paramValue = 2130772367;
        @AttrRes
        public static final int passwordLength = 2130772335;
        @AttrRes
        public static final int passwordPadding = 2130772336;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130772612;
        @AttrRes
        public static final int passwordToggleDrawable = 2130772611;
        @AttrRes
        public static final int passwordToggleEnabled = 2130772610;
        @AttrRes
        public static final int passwordToggleTint = 2130772613;
        @AttrRes
        public static final int passwordToggleTintMode = 2130772614;
        @AttrRes
        public static final int paused = 2130772375;
        @AttrRes
        public static final int perAccountTemplate = 2130772294;
        @AttrRes
        public static final int popupMenuStyle = 2130772156;
        @AttrRes
        public static final int popupTheme = 2130772076;
        @AttrRes
        public static final int popupWindowStyle = 2130772157;
        @AttrRes
        public static final int precision = 2130772211;
        @AttrRes
        public static final int preserveIconSpacing = 2130772435;
        @AttrRes
        public static final int pressedTargetRadius = 2130772425;
        @AttrRes
        public static final int pressedTranslationZ = 2130772370;
        @AttrRes
        public static final int pro_color = 2130772491;
        @AttrRes
        public static final int progress_color = 2130772500;
        @AttrRes
        public static final int progress_current = 2130772454;
        @AttrRes
        public static final int progress_max = 2130772455;
        @AttrRes
        public static final int progress_reached_bar_height = 2130772458;
        @AttrRes
        public static final int progress_reached_color = 2130772457;
        @AttrRes
        public static final int progress_text_color = 2130772461;
        @AttrRes
        public static final int progress_text_offset = 2130772462;
        @AttrRes
        public static final int progress_text_size = 2130772460;
        @AttrRes
        public static final int progress_text_visibility = 2130772463;
        @AttrRes
        public static final int progress_unreached_bar_height = 2130772459;
        @AttrRes
        public static final int progress_unreached_color = 2130772456;
        @AttrRes
        public static final int punctuationConvert = 2130772240;
        @AttrRes
        public static final int queryBackground = 2130772527;
        @AttrRes
        public static final int queryHint = 2130772518;
        @AttrRes
        public static final int radioButtonStyle = 2130772202;
        @AttrRes
        public static final int ratingBarStyle = 2130772203;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130772204;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130772205;
        /**
         * Same as above: callers must write redius exactly as declared. The id 2130772488 sits
         * right after progress (2130772487) and max (2130772486), but only by coincidence of
         * numbering.
         */
        @AttrRes
        public static final int redius = 2130772488;
        @AttrRes
        public static final int reverseLayout = 2130772484;
        @AttrRes
        public static final int rippleColor = 2130772368;
        @AttrRes
        public static final int riv_border_color = 2130772508;
        @AttrRes
        public static final int riv_border_width = 2130772507;
        @AttrRes
        public static final int riv_corner_radius = 2130772502;
        @AttrRes
        public static final int riv_corner_radius_bottom_left = 2130772505;
        @AttrRes
        public static final int riv_corner_radius_bottom_right = 2130772506;
        @AttrRes
        public static final int riv_corner_radius_top_left = 2130772503;
        @AttrRes
        public static final int riv_corner_radius_top_right = 2130772504;
        @AttrRes
        public static final int riv_mutate_background = 2130772509;
        @AttrRes
        public static final int riv_oval = 2130772510;
        @AttrRes
        public static final int riv_tile_mode = 2130772511;
        @AttrRes
        public static final int riv_tile_mode_x = 2130772512;
        @AttrRes
        public static final int riv_tile_mode_y = 2130772513;
        @AttrRes
        public static final int schemaOrgProperty = 2130772535;
        @AttrRes
        public static final int schemaOrgType = 2130772291;
        @AttrRes
        public static final int scopeUris = 2130772542;
        @AttrRes
        public static final int scrimAnimationDuration = 2130772265;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130772264;
        @AttrRes
        public static final int searchEnabled = 2130772376;
        @AttrRes
        public static final int searchHintIcon = 2130772523;
        @AttrRes
        public static final int searchIcon = 2130772522;
        @AttrRes
        public static final int searchLabel = 2130772377;
        @AttrRes
        public static final int searchViewStyle = 2130772164;
        @AttrRes
        public static final int sectionContent = 2130772384;
        @AttrRes
        public static final int sectionFormat = 2130772530;
        @AttrRes
        public static final int sectionId = 2130772529;
        @AttrRes
        public static final int sectionType = 2130772383;
        @AttrRes
        public static final int sectionWeight = 2130772532;
        @AttrRes
        public static final int seekBarStyle = 2130772206;
        @AttrRes
        public static final int selectableItemBackground = 2130772148;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130772149;
        @AttrRes
        public static final int semanticallySearchable = 2130772292;
        @AttrRes
        public static final int settingsDescription = 2130772378;
        @AttrRes
        public static final int showAsAction = 2130772431;
        @AttrRes
        public static final int showBottomLine = 2130772363;
        @AttrRes
        public static final int showDividers = 2130772408;
        @AttrRes
        public static final int showText = 2130772575;
        @AttrRes
        public static final int showTitle = 2130772085;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130772083;
        @AttrRes
        public static final int sizeToFit = 2130772212;
        @AttrRes
        public static final int sourceClass = 2130772396;
        @AttrRes
        public static final int spanCount = 2130772483;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130772143;
        @AttrRes
        public static final int spinnerStyle = 2130772207;
        @AttrRes
        public static final int splitTrack = 2130772574;
        @AttrRes
        public static final int srb_backgroundColor = 2130772545;
        @AttrRes
        public static final int srb_borderColor = 2130772543;
        @AttrRes
        public static final int srb_drawBorderEnabled = 2130772560;
        @AttrRes
        public static final int srb_fillColor = 2130772544;
        @AttrRes
        public static final int srb_gravity = 2130772561;
        @AttrRes
        public static final int srb_isIndicator = 2130772557;
        @AttrRes
        public static final int srb_maxStarSize = 2130772553;
        @AttrRes
        public static final int srb_numberOfStars = 2130772551;
        @AttrRes
        public static final int srb_pressedBackgroundColor = 2130772549;
        @AttrRes
        public static final int srb_pressedBorderColor = 2130772547;
        @AttrRes
        public static final int srb_pressedFillColor = 2130772548;
        @AttrRes
        public static final int srb_pressedStarBackgroundColor = 2130772550;
        @AttrRes
        public static final int srb_rating = 2130772558;
        @AttrRes
        public static final int srb_starBackgroundColor = 2130772546;
        @AttrRes
        public static final int srb_starBorderWidth = 2130772555;
        @AttrRes
        public static final int srb_starCornerRadius = 2130772556;
        @AttrRes
        public static final int srb_starSize = 2130772552;
        @AttrRes
        public static final int srb_starsSeparation = 2130772554;
        @AttrRes
        public static final int srb_stepSize = 2130772559;
        /**
         * srcCompat (2130772092) sits between layout_scrollInterpolator (2130772091) and tickMark
         * (2130772093) by value, though the three are listed far apart. This is another case where
         * position and id do not line up.
         */
        @AttrRes
        public static final int srcCompat = 2130772092;
        @AttrRes
        public static final int stackFromEnd = 2130772485;
        @AttrRes
        public static final int starDistance = 2130772477;
        @AttrRes
        public static final int starEvent = 2130772479;
        @AttrRes
        public static final int starHalf = 2130772474;
        @AttrRes
        public static final int starImageHeight = 2130772468;
        @AttrRes
        public static final int starImagePadding = 2130772469;
        @AttrRes
        public static final int starImageSize = 2130772466;
        @AttrRes
        public static final int starImageWidth = 2130772467;
        @AttrRes
        public static final int starNum = 2130772471;
        @AttrRes
        public static final int starSize = 2130772478;
        @AttrRes
        public static final int state_above_anchor = 2130772465;
        @AttrRes
        public static final int statusBarBackground = 2130772280;
        @AttrRes
        public static final int statusBarScrim = 2130772262;
        @AttrRes
        public static final int subMenuArrow = 2130772436;
        @AttrRes
        public static final int submitBackground = 2130772528;
        @AttrRes
        public static final int subsectionSeparator = 2130772534;
        @AttrRes
        public static final int subtitle = 2130772054;
        @AttrRes
        public static final int subtitleTextAppearance = 2130772617;
        @AttrRes
        public static final int subtitleTextColor = 2130772632;
        @AttrRes
        public static final int subtitleTextStyle = 2130772056;
        /**
         * Within the suffix* family the order is by name, not by id. suffixMillisecondLeftMargin
         * (2130772330) precedes suffixMinute (2130772317), and suffixTextSize (2130772312) has the
         * lowest id of the group.
         */
        @AttrRes
        public static final int suffix = 2130772314;
        @AttrRes
        public static final int suffixDay = 2130772315;
        @AttrRes
        public static final int suffixDayLeftMargin = 2130772322;
        @AttrRes
        public static final int suffixDayRightMargin = 2130772323;
        @AttrRes
        public static final int suffixGravity = 2130772320;
        @AttrRes
        public static final int suffixHour = 2130772316;
        @AttrRes
        public static final int suffixHourLeftMargin = 2130772324;
        @AttrRes
        public static final int suffixHourRightMargin = 2130772325;
        @AttrRes
        public static final int suffixLRMargin = 2130772321;
        @AttrRes
        public static final int suffixMillisecond = 2130772319;
        @AttrRes
        public static final int suffixMillisecondLeftMargin = 2130772330;
        @AttrRes
        public static final int suffixMinute = 2130772317;
        @AttrRes
        public static final int suffixMinuteLeftMargin = 2130772326;
        @AttrRes
        public static final int suffixMinuteRightMargin = 2130772327;
        @AttrRes
        public static final int suffixSecond = 2130772318;
        @AttrRes
        public static final int suffixSecondLeftMargin = 2130772328;
        @AttrRes
        public static final int suffixSecondRightMargin = 2130772329;
        @AttrRes
        public static final int suffixTextColor = 2130772313;
        @AttrRes
        public static final int suffixTextSize = 2130772312;
        @AttrRes
        public static final int suggestionRowLayout = 2130772526;
        @AttrRes
        public static final int switchMinWidth = 2130772572;
        @AttrRes
        public static final int switchPadding = 2130772573;
        @AttrRes
        public static final int switchStyle = 2130772208;
        @AttrRes
        public static final int switchTextAppearance = 2130772571;
        @AttrRes
        public static final int tabBackground = 2130772579;
        @AttrRes
        public static final int tabContentStart = 2130772578;
        @AttrRes
        public static final int tabGravity = 2130772581;
        @AttrRes
        public static final int tabIndicatorColor = 2130772576;
        @AttrRes
        public static final int tabIndicatorHeight = 2130772577;
        @AttrRes
        public static final int tabMaxWidth = 2130772583;
        @AttrRes
        public static final int tabMinWidth = 2130772582;
        @AttrRes
        public static final int tabMode = 2130772580;
        @AttrRes
        public static final int tabPadding = 2130772591;
        @AttrRes
        public static final int tabPaddingBottom = 2130772590;
        @AttrRes
        public static final int tabPaddingEnd = 2130772589;
        @AttrRes
        public static final int tabPaddingStart = 2130772587;
        @AttrRes
        public static final int tabPaddingTop = 2130772588;
        @AttrRes
        public static final int tabSelectedTextColor = 2130772586;
        @AttrRes
        public static final int tabTextAppearance = 2130772584;
        @AttrRes
        public static final int tabTextColor = 2130772585;
        @AttrRes
        public static final int targetColor = 2130772426;
        /**
         * text (2130772019) and text_size (2130772020) are adjacent ids with a different naming
         * style from text_color (2130772493). Look up each by its own field rather than by
         * pattern.
         */
        @AttrRes
        public static final int text = 2130772019;
        @AttrRes
        public static final int textAllCaps = 2130772096;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130772135;
        @AttrRes
        public static final int textAppearanceListItem = 2130772172;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130772173;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130772137;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130772162;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130772161;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130772136;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130772192;
        @AttrRes
        public static final int textColorError = 2130772347;
        @AttrRes
        public static final int textColorSearchUrl = 2130772163;
        @AttrRes
        public static final int textRight = 2130772232;
        @AttrRes
        public static final int textRightColor = 2130772234;
        @AttrRes
        public static final int textTitle = 2130772231;
        @AttrRes
        public static final int text_color = 2130772493;
        @AttrRes
        public static final int text_size = 2130772020;
        /**
         * theme holds the highest value listed, 2130772637, and layout_editor_absoluteX the
         * lowest, 2130772010. Every id here therefore falls inside the 0x7F01 block that starts at
         * 2130771968. An int outside that block cannot be one of these constants.
         */
        @AttrRes
        public static final int theme = 2130772637;
        @AttrRes
        public static final int thickness = 2130772361;
        @AttrRes
        public static final int thumbTextPadding = 2130772570;
        @AttrRes
        public static final int thumbTint = 2130772565;
        @AttrRes
        public static final int thumbTintMode = 2130772566;
        @AttrRes
        public static final int tickMark = 2130772093;
        @AttrRes
        public static final int tickMarkTint = 2130772094;
        @AttrRes
        public static final int tickMarkTintMode = 2130772095;
        @AttrRes
        public static final int timeBgBorderColor = 2130772332;
        @AttrRes
        public static final int timeBgBorderRadius = 2130772334;
        @AttrRes
        public static final int timeBgBorderSize = 2130772333;
        @AttrRes
        public static final int timeBgColor = 2130772299;
        @AttrRes
        public static final int timeBgDivisionLineColor = 2130772297;
        @AttrRes
        public static final int timeBgDivisionLineSize = 2130772298;
        @AttrRes
        public static final int timeBgRadius = 2130772301;
        @AttrRes
        public static final int timeBgSize = 2130772300;
        @AttrRes
        public static final int timeTextColor = 2130772304;
        @AttrRes
        public static final int timeTextSize = 2130772303;
        @AttrRes
        public static final int titleEnabled = 2130772268;
        @AttrRes
        public static final int titleMargin = 2130772618;
        @AttrRes
        public static final int titleMarginBottom = 2130772622;
        @AttrRes
        public static final int titleMarginEnd = 2130772620;
        @AttrRes
        public static final int titleMarginStart = 2130772619;
        @AttrRes
        public static final int titleMarginTop = 2130772621;
        @AttrRes
        public static final int titleMargins = 2130772623;
        @AttrRes
        public static final int titleText = 2130772595;
        @AttrRes
        public static final int titleTextAppearance = 2130772616;
        @AttrRes
        public static final int titleTextColor = 2130772631;
        @AttrRes
        public static final int titleTextStyle = 2130772055;
        @AttrRes
        public static final int tl_bar_color = 2130772537;
        @AttrRes
        public static final int tl_bar_stroke_color = 2130772538;
        @AttrRes
        public static final int tl_bar_stroke_width = 2130772539;
        @AttrRes
        public static final int tl_divider_color = 2130772022;
        @AttrRes
        public static final int tl_divider_padding = 2130772023;
        @AttrRes
        public static final int tl_divider_width = 2130772024;
        @AttrRes
        public static final int tl_iconGravity = 2130772275;
        @AttrRes
        public static final int tl_iconHeight = 2130772273;
        @AttrRes
        public static final int tl_iconMargin = 2130772276;
        @AttrRes
        public static final int tl_iconVisible = 2130772274;
        @AttrRes
        public static final int tl_iconWidth = 2130772272;
        /**
         * tl_divider_* (2130772022 to 2130772024) and tl_indicator_* (2130772025 to 2130772036)
         * happen to run in steps of one in listed order. The file does not enforce this, so code
         * must not loop over these ids by arithmetic.
         */
        @AttrRes
        public static final int tl_indicator_anim_duration = 2130772025;
        @AttrRes
        public static final int tl_indicator_anim_enable = 2130772026;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 2130772027;
        @AttrRes
        public static final int tl_indicator_color = 2130772028;
        @AttrRes
        public static final int tl_indicator_corner_radius = 2130772029;
        @AttrRes
        public static final int tl_indicator_gravity = 2130772030;
        @AttrRes
        public static final int tl_indicator_height = 2130772031;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 2130772032;
        @AttrRes
        public static final int tl_indicator_margin_left = 2130772033;
        @AttrRes
        public static final int tl_indicator_margin_right = 2130772034;
        @AttrRes
        public static final int tl_indicator_margin_top = 2130772035;
        @AttrRes
        public static final int tl_indicator_style = 2130772036;
    }
}
