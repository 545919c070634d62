package com.lorvitro.zhenzhenhaitao;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Every member is a static final int with a constant initializer, so the compiler inlines each
 * value into any class that reads it. Changing a number here has no effect on callers until they
 * are recompiled. Being compile-time constants also lets these values appear in annotation
 * arguments and switch case labels.
 */
public final class R2 {

  /**
   * These values are positions within a styleable attribute array, not resource IDs. They are used
   * as the index argument when reading a TypedArray obtained for that styleable. Each prefix
   * before the first underscore is its own group, and numbering starts again in every group. Two
   * constants with the same value in different groups do not conflict.
   */
  public static final class styleable {
    /**
     * Within a group, each index must match the position of that attribute in the array the group
     * is read from. A value off by one silently reads a neighbouring attribute, with no error, as
     * long as it stays inside the array.
     */
    @StyleableRes
    public static final int SlidingTabLayout_tl_divider_width = 2;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_color = 3;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_gravity = 5;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_height = 6;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_margin_left = 8;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_margin_right = 9;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_margin_top = 10;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_style = 11;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_width = 12;

    @StyleableRes
    public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;

    @StyleableRes
    public static final int SlidingTabLayout_tl_tab_padding = 14;

    @StyleableRes
    public static final int SlidingTabLayout_tl_tab_space_equal = 15;

    @StyleableRes
    public static final int SlidingTabLayout_tl_tab_width = 16;

    @StyleableRes
    public static final int SlidingTabLayout_tl_textAllCaps = 17;

    @StyleableRes
    public static final int SlidingTabLayout_tl_textBold = 18;

    @StyleableRes
    public static final int SlidingTabLayout_tl_textSelectColor = 19;

    @StyleableRes
    public static final int SlidingTabLayout_tl_textUnselectColor = 20;

    @StyleableRes
    public static final int SlidingTabLayout_tl_textsize = 21;

    @StyleableRes
    public static final int SlidingTabLayout_tl_underline_color = 22;

    @StyleableRes
    public static final int SlidingTabLayout_tl_underline_gravity = 23;

    @StyleableRes
    public static final int SlidingTabLayout_tl_underline_height = 24;

    /**
     * SnackbarLayout restarts at 0. Its android_ attribute holds the lowest index, and its other
     * attributes follow.
     */
    @StyleableRes
    public static final int SnackbarLayout_android_maxWidth = 0;

    @StyleableRes
    public static final int SnackbarLayout_elevation = 1;

    @StyleableRes
    public static final int SnackbarLayout_maxActionInlineWidth = 2;

    /**
     * Declaration order here is alphabetical by name and says nothing about index order.
     * SpinKit_Color comes first but is 1, and SpinKit_Style is 0. Reordering these lines is
     * harmless; changing a number is not.
     */
    @StyleableRes
    public static final int SpinKitView_SpinKit_Color = 1;

    @StyleableRes
    public static final int SpinKitView_SpinKit_Style = 0;

    /**
     * In every group below that mixes both kinds, the android_ entries hold the lowest indices.
     * For Spinner those are 0 to 3, and popupTheme comes after them at 4. Inserting a non-android_
     * attribute ahead of them would break that pattern.
     */
    @StyleableRes
    public static final int Spinner_android_dropDownWidth = 3;

    @StyleableRes
    public static final int Spinner_android_entries = 0;

    @StyleableRes
    public static final int Spinner_android_popupBackground = 1;

    @StyleableRes
    public static final int Spinner_android_prompt = 2;

    @StyleableRes
    public static final int Spinner_popupTheme = 4;

    @StyleableRes
    public static final int SwitchCompat_android_textOff = 1;

    /**
     * textOn is 0 and textOff is 1, the reverse of their declaration order. This follows the same
     * rule that the android_ entries come first.
     */
    @StyleableRes
    public static final int SwitchCompat_android_textOn = 0;

    @StyleableRes
    public static final int SwitchCompat_android_thumb = 2;

    /**
     * showText and splitTrack hold the two highest SwitchCompat indices, 13 and 12, even though
     * they are declared before lower ones.
     */
    @StyleableRes
    public static final int SwitchCompat_showText = 13;

    @StyleableRes
    public static final int SwitchCompat_splitTrack = 12;

    @StyleableRes
    public static final int SwitchCompat_switchMinWidth = 10;

    @StyleableRes
    public static final int SwitchCompat_switchPadding = 11;

    @StyleableRes
    public static final int SwitchCompat_switchTextAppearance = 9;

    @StyleableRes
    public static final int SwitchCompat_thumbTextPadding = 8;

    @StyleableRes
    public static final int SwitchCompat_thumbTint = 3;

    @StyleableRes
    public static final int SwitchCompat_thumbTintMode = 4;

    @StyleableRes
    public static final int SwitchCompat_track = 5;

    @StyleableRes
    public static final int SwitchCompat_trackTint = 6;

    @StyleableRes
    public static final int SwitchCompat_trackTintMode = 7;

    @StyleableRes
    public static final int TabItem_android_icon = 0;

    @StyleableRes
    public static final int TabItem_android_layout = 1;

    @StyleableRes
    public static final int TabItem_android_text = 2;

    @StyleableRes
    public static final int TabLayout_tabBackground = 3;

    @StyleableRes
    public static final int TabLayout_tabContentStart = 2;

    @StyleableRes
    public static final int TabLayout_tabGravity = 5;

    @StyleableRes
    public static final int TabLayout_tabIndicatorColor = 0;

    @StyleableRes
    public static final int TabLayout_tabIndicatorHeight = 1;

    @StyleableRes
    public static final int TabLayout_tabMaxWidth = 7;

    @StyleableRes
    public static final int TabLayout_tabMinWidth = 6;

    @StyleableRes
    public static final int TabLayout_tabMode = 4;

    /**
     * tabPadding is 15 and is a separate attribute from the four per-side paddings, which are 11
     * to 14. Each of the five is read at its own index.
     */
    @StyleableRes
    public static final int TabLayout_tabPadding = 15;

    @StyleableRes
    public static final int TabLayout_tabPaddingBottom = 14;

    @StyleableRes
    public static final int TabLayout_tabPaddingEnd = 13;

    @StyleableRes
    public static final int TabLayout_tabPaddingStart = 11;

    @StyleableRes
    public static final int TabLayout_tabPaddingTop = 12;

    @StyleableRes
    public static final int TabLayout_tabSelectedTextColor = 10;

    @StyleableRes
    public static final int TabLayout_tabTextAppearance = 8;

    @StyleableRes
    public static final int TabLayout_tabTextColor = 9;

    @StyleableRes
    public static final int TagFlowLayout_auto_select_effect = 0;

    @StyleableRes
    public static final int TagFlowLayout_gravity = 2;

    @StyleableRes
    public static final int TagFlowLayout_max_select = 1;

    @StyleableRes
    public static final int TemplateTitle_backText = 2;

    @StyleableRes
    public static final int TemplateTitle_canBack = 1;

    @StyleableRes
    public static final int TemplateTitle_hasBottomLine = 5;

    @StyleableRes
    public static final int TemplateTitle_moreText = 3;

    @StyleableRes
    public static final int TemplateTitle_moreTextColor = 4;

    @StyleableRes
    public static final int TemplateTitle_titleText = 0;

    @StyleableRes
    public static final int TextAppearance_android_shadowColor = 5;

    @StyleableRes
    public static final int TextAppearance_android_shadowDx = 6;

    @StyleableRes
    public static final int TextAppearance_android_shadowDy = 7;

    @StyleableRes
    public static final int TextAppearance_android_shadowRadius = 8;

    @StyleableRes
    public static final int TextAppearance_android_textColor = 3;

    @StyleableRes
    public static final int TextAppearance_android_textColorHint = 4;

    /**
     * In TextAppearance, the nine android_ attributes use 0 to 8 and textAllCaps is 9. The order
     * among them is textSize, typeface, textStyle, textColor, textColorHint, then the shadow
     * values.
     */
    @StyleableRes
    public static final int TextAppearance_android_textSize = 0;

    @StyleableRes
    public static final int TextAppearance_android_textStyle = 2;

    @StyleableRes
    public static final int TextAppearance_android_typeface = 1;

    @StyleableRes
    public static final int TextAppearance_textAllCaps = 9;

    /**
     * TextInputLayout uses 0 to 15 with no gaps. The two android_ entries are 0 and 1, with
     * textColorHint before hint.
     */
    @StyleableRes
    public static final int TextInputLayout_android_hint = 1;

    @StyleableRes
    public static final int TextInputLayout_android_textColorHint = 0;

    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 6;

    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 7;

    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 9;

    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 8;

    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 4;

    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 5;

    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 10;

    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 3;

    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 2;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 13;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 12;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 11;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 14;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 15;

    @StyleableRes
    public static final int Themes_numberProgressBarStyle = 0;

    /**
     * Toolbar is the widest group here, using 0 to 28 with no gaps. Its android_ entries are 0 and
     * 1, and everything else follows from 2.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 0;

    @StyleableRes
    public static final int Toolbar_android_minHeight = 1;

    @StyleableRes
    public static final int Toolbar_buttonGravity = 21;

    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 23;

    @StyleableRes
    public static final int Toolbar_collapseIcon = 22;

    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 6;

    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 10;

    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 7;

    @StyleableRes
    public static final int Toolbar_contentInsetRight = 8;

    @StyleableRes
    public static final int Toolbar_contentInsetStart = 5;

    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation = 9;

    @StyleableRes
    public static final int Toolbar_logo = 4;

    @StyleableRes
    public static final int Toolbar_logoDescription = 26;

    @StyleableRes
    public static final int Toolbar_maxButtonHeight = 20;

    @StyleableRes
    public static final int Toolbar_navigationContentDescription = 25;

    @StyleableRes
    public static final int Toolbar_navigationIcon = 24;

    @StyleableRes
    public static final int Toolbar_popupTheme = 11;

    @StyleableRes
    public static final int Toolbar_subtitle = 3;

    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance = 13;

    @StyleableRes
    public static final int Toolbar_subtitleTextColor = 28;

    @StyleableRes
    public static final int Toolbar_title = 2;

    /**
     * titleMargin (14) and titleMargins (19) are two distinct attributes that differ only by a
     * trailing s. Mixing them up reads the wrong value without any error.
     */
    @StyleableRes
    public static final int Toolbar_titleMargin = 14;

    @StyleableRes
    public static final int Toolbar_titleMarginBottom = 18;

    @StyleableRes
    public static final int Toolbar_titleMarginEnd = 16;

    @StyleableRes
    public static final int Toolbar_titleMarginStart = 15;

    @StyleableRes
    public static final int Toolbar_titleMarginTop = 17;

    @StyleableRes
    public static final int Toolbar_titleMargins = 19;

    @StyleableRes
    public static final int Toolbar_titleTextAppearance = 12;

    @StyleableRes
    public static final int Toolbar_titleTextColor = 27;

    @StyleableRes
    public static final int VerticalBannerView_animDuration = 1;

    @StyleableRes
    public static final int VerticalBannerView_gap = 0;

    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 0;

    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 1;

    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 2;

    /**
     * ViewStubCompat has only android_ attributes, so its order is id 0, layout 1, inflatedId 2.
     */
    @StyleableRes
    public static final int ViewStubCompat_android_id = 0;

    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 2;

    @StyleableRes
    public static final int ViewStubCompat_android_layout = 1;

    /**
     * View keeps android_theme at 0 and android_focusable at 1. The app-level theme attribute is a
     * separate entry at 4, so the two theme constants are not interchangeable.
     */
    @StyleableRes
    public static final int View_android_focusable = 1;

    @StyleableRes
    public static final int View_android_theme = 0;

    @StyleableRes
    public static final int View_paddingEnd = 3;

    @StyleableRes
    public static final int View_paddingStart = 2;

    @StyleableRes
    public static final int View_theme = 4;
  }

  /**
   * Unlike the styleable indices, these are full resource IDs and must be unique across the whole
   * class. Declaration order follows the names, not the IDs. ACPLDialog is 0x7f0e0000 while
   * ActivityTranslucent, two lines below, is 0x7f0e004a.
   */
  public static final class style {
    /**
     * Every value in this class shares the 0x7f0e high half. Under the usual Android resource ID
     * layout, 0x7f is the package byte and 0x0e is the type byte, so all these entries are one
     * resource type. The low 16 bits pick the entry. For example, 0x7f0e00ae has entry 0x00ae,
     * which is 174.
     */
    @StyleRes
    public static final int ACPLDialog = 0x7f0e0000;

    @StyleRes
    public static final int ActivityTranslucent = 0x7f0e004a;

    @StyleRes
    public static final int AlertDialog_AppCompat = 0x7f0e00ae;

    @StyleRes
    public static final int AlertDialog_AppCompat_Light = 0x7f0e00af;

    @StyleRes
    public static final int AnimationActivity = 0x7f0e00b3;

    @StyleRes
    public static final int AnimationPicker = 0x7f0e00b4;

    @StyleRes
    public static final int Animation_AppCompat_Dialog = 0x7f0e00b0;

    @StyleRes
    public static final int Animation_AppCompat_DropDownUp = 0x7f0e00b1;

    @StyleRes
    public static final int Animation_Bottom_Dialog = 0x7f0e00b5;

    @StyleRes
    public static final int Animation_Design_BottomSheetDialog = 0x7f0e00b2;

    @StyleRes
    public static final int AppBaseTheme = 0x7f0e00b6;

    @StyleRes
    public static final int AppTheme = 0x7f0e00b7;

    @StyleRes
    public static final int BannerDefaultStyle = 0x7f0e00b8;

    @StyleRes
    public static final int BannerDefaultStyle2 = 0x7f0e00b9;

    @StyleRes
    public static final int BannerDefaultStyle3 = 0x7f0e00ba;

    @StyleRes
    public static final int Base_AlertDialog_AppCompat = 0x7f0e00bb;

    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f0e00bc;

    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog = 0x7f0e00bd;

    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0e00be;

    @StyleRes
    public static final int Base_CardView = 0x7f0e00bf;

    /**
     * The name containing TitleBackground (0x00c1) is declared before the plain DialogWindowTitle
     * name (0x00c0). This is another case where declaration order differs from ID order.
     */
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0e00c1;

    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f0e00c0;

    /**
     * Entry numbers here are not sequential in name order. Base_TextAppearance_AppCompat is
     * 0x004b, Button under it is 0x0032, and Inverse is 0x0016. Never derive one ID from another
     * by adding an offset.
     */
    @StyleRes
    public static final int Base_TextAppearance_AppCompat = 0x7f0e004b;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0e004c;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0e004d;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f0e0032;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0e004e;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0e004f;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0e0050;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0e0051;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0e0052;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0e0053;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0e0016;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f0e0054;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0e0017;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0e0055;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0e0056;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0e0057;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0e0018;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0e0058;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0e00c2;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0e0059;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0e005a;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f0e005b;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0e0019;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0e005c;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0e001a;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f0e005d;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0e001b;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0e00a2;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0e005e;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0e005f;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0e0060;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0e0061;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0e0062;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0e0063;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0e0064;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0e00aa;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0e00ab;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0e00a3;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0e00c3;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0e0065;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0e0066;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0e0067;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0e0068;

    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0e0069;

    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0e00c4;

    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0e006a;

    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0e006b;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat = 0x7f0e00c9;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0e00ca;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0e00cb;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0e00cc;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f0e0022;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0e0023;

    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0e00cd;

    @StyleRes
    public static final int Base_Theme_AppCompat = 0x7f0e006c;

    @StyleRes
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0e00c5;

    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 0x7f0e001c;

    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0e000c;

    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0e001d;

    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0e00c6;

    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0e001e;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light = 0x7f0e006d;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0e00c7;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0e001f;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0e000d;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0e0020;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0e00c8;

    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0e0021;

    /**
     * The V11 to V23 names are separate style entries with their own IDs, for example V21
     * Theme_AppCompat at 0x006e and V22 at 0x00a0. Each must be referenced through its own
     * constant.
     */
    @StyleRes
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0x7f0e0026;

    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0e0024;

    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0e0025;

    @StyleRes
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f0e002e;

    @StyleRes
    public static final int Base_V12_Widget_AppCompat_EditText = 0x7f0e002f;

    @StyleRes
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f0e0072;

    @StyleRes
    public static final int Base_V21_Theme_AppCompat = 0x7f0e006e;

    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0e006f;

    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f0e0070;

    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0e0071;

    @StyleRes
    public static final int Base_V22_Theme_AppCompat = 0x7f0e00a0;

    @StyleRes
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f0e00a1;

    @StyleRes
    public static final int Base_V23_Theme_AppCompat = 0x7f0e00a4;

    @StyleRes
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f0e00a5;

    @StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f0e00d2;

    @StyleRes
    public static final int Base_V7_Theme_AppCompat = 0x7f0e00ce;
  }
}
