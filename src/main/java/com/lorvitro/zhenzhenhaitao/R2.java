package com.lorvitro.zhenzhenhaitao;
import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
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

    /**
     * The nested class name is lowercase so references read as R2.style.Name, which mirrors the
     * usual R.style.Name form. Every field in this class shares the type byte, as in 0x7f0e00cf:
     * package 0x7f, type 0x0e, entry 0x00cf. A value with a different middle byte would belong to
     * another resource type and should not be placed here.
     */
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

    /**
     * Style ids. Every value in this class starts with the high half 0x7f0e, and every value in
     * the string class starts with 0x7f09. So no style id here can equal a string id below, and
     * the two groups stay apart if their constants are ever mixed in one lookup.
     */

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

    /**
     * Each field is a compile-time constant, so any class that reads it gets the number copied in
     * when it is compiled. Changing a value here only reaches other classes once they are
     * recompiled. Because they are constant expressions, these fields can also be used as switch
     * case labels and as annotation arguments, where a value read at runtime would be rejected.
     */

        @StringRes
        public static final int login_by_third = 2131296570;

        @StringRes
        public static final int login_pwd_desc = 2131296571;

        /**
         * Values do not follow declaration order. The live_* entries run 2131296552 to 2131296564
         * even though the login_* entries above them are higher. Reordering the fields is
         * harmless, but each name must keep its own number.
         */
        @StringRes
        public static final int live_admires_tips = 2131296552;

        @StringRes
        public static final int live_end_ask_tips = 2131296553;

        @StringRes
        public static final int live_end_tips = 2131296554;

        @StringRes
        public static final int live_members_tips = 2131296555;

        @StringRes
        public static final int live_report_dirty = 2131296556;

        @StringRes
        public static final int live_report_false = 2131296557;

        @StringRes
        public static final int live_report_illegal = 2131296558;

        @StringRes
        public static final int live_report_tips = 2131296559;

        @StringRes
        public static final int live_report_virus = 2131296560;

        @StringRes
        public static final int live_report_yellow = 2131296561;

        @StringRes
        public static final int live_time_tips = 2131296562;

        @StringRes
        public static final int live_titile = 2131296563;

        @StringRes
        public static final int live_unknown = 2131296564;

        /**
         * new_friend (2131296573) directly follows manangergroup (2131296572), which is declared
         * much further down. Neighbouring numbers do not imply neighbouring declarations.
         */
        @StringRes
        public static final int new_friend = 2131296573;

        @StringRes
        public static final int profile_about = 2131296574;

        @StringRes
        public static final int profile_icon = 2131296575;

        @StringRes
        public static final int profile_nickname = 2131296576;

        @StringRes
        public static final int profile_set = 2131296577;

        @StringRes
        public static final int profile_sign = 2131296578;

        @StringRes
        public static final int profile_title = 2131296579;

        @StringRes
        public static final int public_group = 2131296580;

        @StringRes
        public static final int publish_already_launch_avRoom = 2131296581;

        @StringRes
        public static final int publish_create_room_failed = 2131296582;

        @StringRes
        public static final int publish_need_photo_tips = 2131296583;

        @StringRes
        public static final int publish_photo_album = 2131296584;

        @StringRes
        public static final int publish_photo_make_sure_tips = 2131296585;

        @StringRes
        public static final int publish_photo_make_sure_title = 2131296586;

        @StringRes
        public static final int publish_photo_success = 2131296587;

        @StringRes
        public static final int publish_photo_take = 2131296588;

        @StringRes
        public static final int publish_upload_cover_failed = 2131296589;

        @StringRes
        public static final int publish_upload_success = 2131296590;

        @StringRes
        public static final int publish_wait_uploading = 2131296591;

        @StringRes
        public static final int pull_to_refresh = 2131296592;

        @StringRes
        public static final int pull_to_refresh_footer_pull_label = 2131296593;

        @StringRes
        public static final int pull_to_refresh_footer_refreshing_label = 2131296594;

        @StringRes
        public static final int pull_to_refresh_footer_release_label = 2131296595;

        @StringRes
        public static final int pull_to_refresh_pull_label = 2131296596;

        @StringRes
        public static final int pull_to_refresh_refreshing_label = 2131296597;

        @StringRes
        public static final int pull_to_refresh_release_label = 2131296598;

        @StringRes
        public static final int pullup_to_load = 2131296599;

        @StringRes
        public static final int recommend_datas = 2131296600;

        /**
         * refresh_done is 2131297334, far from the other refresh_* entries (2131296601 to
         * 2131296603). It continues the run 2131297329 to 2131297333 formed by the listview_*
         * entries and nomore_loading.
         */
        @StringRes
        public static final int refresh_done = 2131297334;

        @StringRes
        public static final int refresh_fail = 2131296601;

        @StringRes
        public static final int refresh_succeed = 2131296602;

        @StringRes
        public static final int refreshing = 2131296603;

        @StringRes
        public static final int release_to_load = 2131296604;

        @StringRes
        public static final int release_to_refresh = 2131296605;

        @StringRes
        public static final int save_fail = 2131296606;

        @StringRes
        public static final int save_succ = 2131296607;

        @StringRes
        public static final int select = 2131296608;

        @StringRes
        public static final int send = 2131296609;

        @StringRes
        public static final int send_sms_code_tip = 2131296610;

        @StringRes
        public static final int service_time = 2131296611;

        @StringRes
        public static final int set_live_animator = 2131296612;

        @StringRes
        public static final int set_log_level = 2131296613;

        @StringRes
        public static final int set_sdk_version = 2131296614;

        @StringRes
        public static final int shop_sharing = 2131296615;

        @StringRes
        public static final int sms_code_sent_flag = 2131296616;

        @StringRes
        public static final int str_2_hours_cancel_order = 2131296617;

        @StringRes
        public static final int str_about_zzht_android = 2131296618;

        @StringRes
        public static final int str_account_balance = 2131296619;

        @StringRes
        public static final int str_account_balance_insufficient = 2131296620;

        @StringRes
        public static final int str_account_no_price = 2131296621;

        @StringRes
        public static final int str_account_security_g = 2131296622;

        @StringRes
        public static final int str_add_address = 2131296623;

        @StringRes
        public static final int str_add_buycar = 2131296624;

        @StringRes
        public static final int str_add_buycar_success = 2131296625;

        @StringRes
        public static final int str_add_uer_address = 2131296626;

        @StringRes
        public static final int str_address_error = 2131296627;

        @StringRes
        public static final int str_again = 2131296628;

        @StringRes
        public static final int str_all_address = 2131296629;

        @StringRes
        public static final int str_all_agreed_refund = 2131296630;

        @StringRes
        public static final int str_all_buy = 2131296631;

        @StringRes
        public static final int str_all_ok = 2131296632;

        @StringRes
        public static final int str_all_order = 2131296633;

        @StringRes
        public static final int str_allcomm = 2131296634;

        @StringRes
        public static final int str_allgoods = 2131296635;

        @StringRes
        public static final int str_already = 2131296636;

        @StringRes
        public static final int str_amend_num = 2131296637;

        @StringRes
        public static final int str_amend_password = 2131296638;

        @StringRes
        public static final int str_amend_please_phone = 2131296639;

        @StringRes
        public static final int str_app_update = 2131296640;

        @StringRes
        public static final int str_apply_refund = 2131296641;

        @StringRes
        public static final int str_authentication_help = 2131296642;

        @StringRes
        public static final int str_authentication_help2 = 2131296643;

        @StringRes
        public static final int str_authentication_help3 = 2131296644;

        @StringRes
        public static final int str_authorization_expird = 2131296645;

        @StringRes
        public static final int str_auto_sure_time = 2131296646;

        @StringRes
        public static final int str_automatic = 2131296647;

        @StringRes
        public static final int str_back_live_g = 2131296648;

        @StringRes
        public static final int str_back_to_sign_g = 2131296649;

        @StringRes
        public static final int str_back_to_the_g = 2131296650;

        @StringRes
        public static final int str_back_two = 2131296651;

        @StringRes
        public static final int str_bai_dian_g = 2131296652;
        /**
         * The library_roundedimageview_* entries take seven consecutive values, 2131297357 to
         * 2131297363. password_toggle_content_description (2131297364) and the path_password_* and
         * picker_* entries continue that run up to 2131297371.
         */
        @StringRes
        public static final int library_roundedimageview_isOpenSource = 2131297357;
        @StringRes
        public static final int library_roundedimageview_libraryDescription = 2131297358;
        @StringRes
        public static final int library_roundedimageview_libraryName = 2131297359;
        @StringRes
        public static final int library_roundedimageview_libraryVersion = 2131297360;
        @StringRes
        public static final int library_roundedimageview_libraryWebsite = 2131297361;
        @StringRes
        public static final int library_roundedimageview_licenseId = 2131297362;
        @StringRes
        public static final int library_roundedimageview_repositoryLink = 2131297363;
        /**
         * listview_header_hint_normal through listview_loading are 2131297329 to 2131297332.
         * nomore_loading and refresh_done take the next two values even though they are declared
         * elsewhere.
         */
        @StringRes
        public static final int listview_header_hint_normal = 2131297329;
        @StringRes
        public static final int listview_header_hint_release = 2131297330;
        @StringRes
        public static final int listview_header_last_time = 2131297331;
        @StringRes
        public static final int listview_loading = 2131297332;
        /**
         * loading (2131296567) is declared before load_fail (2131296565) and load_succeed
         * (2131296566). The numbers, not the field order, identify each string.
         */
        @StringRes
        public static final int loading = 2131296567;
        @StringRes
        public static final int load_fail = 2131296565;
        @StringRes
        public static final int load_succeed = 2131296566;
        @StringRes
        public static final int login_by_psw_str = 2131296568;
        @StringRes
        public static final int login_by_psw_title = 2131296569;

        @StringRes
        public static final int manangergroup = 2131296572;
        @StringRes
        public static final int nomore_loading = 2131297333;
        @StringRes
        public static final int password_toggle_content_description = 2131297364;
        @StringRes
        public static final int path_password_eye = 2131297365;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2131297366;
        @StringRes
        public static final int path_password_eye_mask_visible = 2131297367;
        @StringRes
        public static final int path_password_strike_through = 2131297368;
        @StringRes
        public static final int picker_cancel = 2131297369;
        @StringRes
        public static final int picker_sure = 2131297370;
        @StringRes
        public static final int picker_title = 2131297371;

        /**
         * search_menu_title (2131296292) and status_bar_notification_info_overflow (2131296293)
         * are the two lowest values in the class. The first smssdk_* entry, smssdk_add_contact, is
         * the next value, 2131296294.
         */
        @StringRes
        public static final int search_menu_title = 2131296292;
        @StringRes
        public static final int smssdk_add_contact = 2131296294;

        @StringRes
        public static final int smssdk_back = 2131296295;

        @StringRes
        public static final int smssdk_cancel = 2131296296;

        @StringRes
        public static final int smssdk_choice_invite_phones = 2131296297;

        @StringRes
        public static final int smssdk_choose_country = 2131296298;

        @StringRes
        public static final int smssdk_close_identify_page_dialog = 2131296299;

        @StringRes
        public static final int smssdk_contacts_detail = 2131296300;

        @StringRes
        public static final int smssdk_contacts_in_app = 2131296301;

        @StringRes
        public static final int smssdk_contacts_out_app = 2131296302;

        @StringRes
        public static final int smssdk_contacts_phones = 2131296303;

        @StringRes
        public static final int smssdk_country = 2131296304;

        @StringRes
        public static final int smssdk_country_not_support_currently = 2131296305;

        /**
         * smssdk_error_desc_N and smssdk_error_detail_N use the same set of code suffixes, 67
         * each, in the same order. So detail_N is always desc_N plus 68. For example, desc_400 is
         * 2131296306 and detail_400 is 2131296374, and desc_611 is 2131296372 and detail_611 is
         * 2131296440. The gap of one between the two runs is taken by
         * smssdk_error_desc_server_busy.
         */
        @StringRes
        public static final int smssdk_error_desc_400 = 2131296306;

        @StringRes
        public static final int smssdk_error_desc_401 = 2131296307;

        @StringRes
        public static final int smssdk_error_desc_402 = 2131296308;

        @StringRes
        public static final int smssdk_error_desc_403 = 2131296309;

        @StringRes
        public static final int smssdk_error_desc_404 = 2131296310;

        @StringRes
        public static final int smssdk_error_desc_405 = 2131296311;

        @StringRes
        public static final int smssdk_error_desc_406 = 2131296312;

        @StringRes
        public static final int smssdk_error_desc_407 = 2131296313;

        @StringRes
        public static final int smssdk_error_desc_408 = 2131296314;

        /**
         * The numbering jumps from 408 to 418 while the IDs stay consecutive (2131296314, then
         * 2131296315). IDs are assigned per declared entry, not per code.
         */
        @StringRes
        public static final int smssdk_error_desc_418 = 2131296315;

        @StringRes
        public static final int smssdk_error_desc_419 = 2131296316;

        @StringRes
        public static final int smssdk_error_desc_420 = 2131296317;

        @StringRes
        public static final int smssdk_error_desc_450 = 2131296318;

        @StringRes
        public static final int smssdk_error_desc_451 = 2131296319;

        @StringRes
        public static final int smssdk_error_desc_452 = 2131296320;

        @StringRes
        public static final int smssdk_error_desc_453 = 2131296321;

        @StringRes
        public static final int smssdk_error_desc_454 = 2131296322;

        @StringRes
        public static final int smssdk_error_desc_455 = 2131296323;

        @StringRes
        public static final int smssdk_error_desc_456 = 2131296324;

        @StringRes
        public static final int smssdk_error_desc_457 = 2131296325;

        @StringRes
        public static final int smssdk_error_desc_458 = 2131296326;

        @StringRes
        public static final int smssdk_error_desc_459 = 2131296327;

        @StringRes
        public static final int smssdk_error_desc_460 = 2131296328;

        @StringRes
        public static final int smssdk_error_desc_461 = 2131296329;

        @StringRes
        public static final int smssdk_error_desc_462 = 2131296330;

        @StringRes
        public static final int smssdk_error_desc_463 = 2131296331;

        @StringRes
        public static final int smssdk_error_desc_464 = 2131296332;

        @StringRes
        public static final int smssdk_error_desc_465 = 2131296333;

        @StringRes
        public static final int smssdk_error_desc_466 = 2131296334;

        @StringRes
        public static final int smssdk_error_desc_467 = 2131296335;

        @StringRes
        public static final int smssdk_error_desc_468 = 2131296336;

        @StringRes
        public static final int smssdk_error_desc_469 = 2131296337;

        @StringRes
        public static final int smssdk_error_desc_470 = 2131296338;

        @StringRes
        public static final int smssdk_error_desc_471 = 2131296339;

        @StringRes
        public static final int smssdk_error_desc_472 = 2131296340;

        @StringRes
        public static final int smssdk_error_desc_473 = 2131296341;

        @StringRes
        public static final int smssdk_error_desc_474 = 2131296342;

        @StringRes
        public static final int smssdk_error_desc_475 = 2131296343;

        @StringRes
        public static final int smssdk_error_desc_476 = 2131296344;

        @StringRes
        public static final int smssdk_error_desc_477 = 2131296345;

        @StringRes
        public static final int smssdk_error_desc_478 = 2131296346;

        @StringRes
        public static final int smssdk_error_desc_481 = 2131296347;

        @StringRes
        public static final int smssdk_error_desc_482 = 2131296348;

        @StringRes
        public static final int smssdk_error_desc_483 = 2131296349;

        @StringRes
        public static final int smssdk_error_desc_500 = 2131296350;

        @StringRes
        public static final int smssdk_error_desc_501 = 2131296351;

        @StringRes
        public static final int smssdk_error_desc_502 = 2131296352;

        @StringRes
        public static final int smssdk_error_desc_503 = 2131296353;

        @StringRes
        public static final int smssdk_error_desc_504 = 2131296354;

        @StringRes
        public static final int smssdk_error_desc_505 = 2131296355;

        @StringRes
        public static final int smssdk_error_desc_506 = 2131296356;

        @StringRes
        public static final int smssdk_error_desc_507 = 2131296357;

        @StringRes
        public static final int smssdk_error_desc_508 = 2131296358;

        @StringRes
        public static final int smssdk_error_desc_510 = 2131296359;

        @StringRes
        public static final int smssdk_error_desc_511 = 2131296360;

        @StringRes
        public static final int smssdk_error_desc_600 = 2131296361;

        @StringRes
        public static final int smssdk_error_desc_601 = 2131296362;

        @StringRes
        public static final int smssdk_error_desc_602 = 2131296363;

        @StringRes
        public static final int smssdk_error_desc_603 = 2131296364;

        @StringRes
        public static final int smssdk_error_desc_604 = 2131296365;

        @StringRes
        public static final int smssdk_error_desc_605 = 2131296366;

        @StringRes
        public static final int smssdk_error_desc_606 = 2131296367;

        @StringRes
        public static final int smssdk_error_desc_607 = 2131296368;

        @StringRes
        public static final int smssdk_error_desc_608 = 2131296369;

        @StringRes
        public static final int smssdk_error_desc_609 = 2131296370;

        @StringRes
        public static final int smssdk_error_desc_610 = 2131296371;

        @StringRes
        public static final int smssdk_error_desc_611 = 2131296372;

        /**
         * smssdk_error_desc_server_busy (2131296373) sits between the last desc entry and the
         * first detail entry. Because of it the desc-to-detail offset is 68, not 67.
         */
        @StringRes
        public static final int smssdk_error_desc_server_busy = 2131296373;

        @StringRes
        public static final int smssdk_error_detail_400 = 2131296374;

        @StringRes
        public static final int smssdk_error_detail_401 = 2131296375;

        @StringRes
        public static final int smssdk_error_detail_402 = 2131296376;

        @StringRes
        public static final int smssdk_error_detail_403 = 2131296377;

        @StringRes
        public static final int smssdk_error_detail_404 = 2131296378;

        @StringRes
        public static final int smssdk_error_detail_405 = 2131296379;

        @StringRes
        public static final int smssdk_error_detail_406 = 2131296380;

        @StringRes
        public static final int smssdk_error_detail_407 = 2131296381;

        @StringRes
        public static final int smssdk_error_detail_408 = 2131296382;

        @StringRes
        public static final int smssdk_error_detail_418 = 2131296383;

        @StringRes
        public static final int smssdk_error_detail_419 = 2131296384;

        @StringRes
        public static final int smssdk_error_detail_420 = 2131296385;

        @StringRes
        public static final int smssdk_error_detail_450 = 2131296386;

        @StringRes
        public static final int smssdk_error_detail_451 = 2131296387;

        @StringRes
        public static final int smssdk_error_detail_452 = 2131296388;

        @StringRes
        public static final int smssdk_error_detail_453 = 2131296389;

        @StringRes
        public static final int smssdk_error_detail_454 = 2131296390;

        @StringRes
        public static final int smssdk_error_detail_455 = 2131296391;

        @StringRes
        public static final int smssdk_error_detail_456 = 2131296392;

        @StringRes
        public static final int smssdk_error_detail_457 = 2131296393;

        @StringRes
        public static final int smssdk_error_detail_458 = 2131296394;

        @StringRes
        public static final int smssdk_error_detail_459 = 2131296395;

        @StringRes
        public static final int smssdk_error_detail_460 = 2131296396;

        @StringRes
        public static final int smssdk_error_detail_461 = 2131296397;

        @StringRes
        public static final int smssdk_error_detail_462 = 2131296398;

        @StringRes
        public static final int smssdk_error_detail_463 = 2131296399;

        @StringRes
        public static final int smssdk_error_detail_464 = 2131296400;

        @StringRes
        public static final int smssdk_error_detail_465 = 2131296401;

        @StringRes
        public static final int smssdk_error_detail_466 = 2131296402;

        @StringRes
        public static final int smssdk_error_detail_467 = 2131296403;

        @StringRes
        public static final int smssdk_error_detail_468 = 2131296404;

        @StringRes
        public static final int smssdk_error_detail_469 = 2131296405;

        @StringRes
        public static final int smssdk_error_detail_470 = 2131296406;

        @StringRes
        public static final int smssdk_error_detail_471 = 2131296407;

        @StringRes
        public static final int smssdk_error_detail_472 = 2131296408;

        @StringRes
        public static final int smssdk_error_detail_473 = 2131296409;

        @StringRes
        public static final int smssdk_error_detail_474 = 2131296410;

        @StringRes
        public static final int smssdk_error_detail_475 = 2131296411;

        @StringRes
        public static final int smssdk_error_detail_476 = 2131296412;

        @StringRes
        public static final int smssdk_error_detail_477 = 2131296413;

        @StringRes
        public static final int smssdk_error_detail_478 = 2131296414;

        @StringRes
        public static final int smssdk_error_detail_481 = 2131296415;

        @StringRes
        public static final int smssdk_error_detail_482 = 2131296416;

        @StringRes
        public static final int smssdk_error_detail_483 = 2131296417;

        @StringRes
        public static final int smssdk_error_detail_500 = 2131296418;

        @StringRes
        public static final int smssdk_error_detail_501 = 2131296419;

        @StringRes
        public static final int smssdk_error_detail_502 = 2131296420;

        @StringRes
        public static final int smssdk_error_detail_503 = 2131296421;

        @StringRes
        public static final int smssdk_error_detail_504 = 2131296422;

        @StringRes
        public static final int smssdk_error_detail_505 = 2131296423;

        @StringRes
        public static final int smssdk_error_detail_506 = 2131296424;

        @StringRes
        public static final int smssdk_error_detail_507 = 2131296425;

        @StringRes
        public static final int smssdk_error_detail_508 = 2131296426;

        @StringRes
        public static final int smssdk_error_detail_510 = 2131296427;

        @StringRes
        public static final int smssdk_error_detail_511 = 2131296428;

        @StringRes
        public static final int smssdk_error_detail_600 = 2131296429;

        @StringRes
        public static final int smssdk_error_detail_601 = 2131296430;

        @StringRes
        public static final int smssdk_error_detail_602 = 2131296431;

        @StringRes
        public static final int smssdk_error_detail_603 = 2131296432;

        @StringRes
        public static final int smssdk_error_detail_604 = 2131296433;

        @StringRes
        public static final int smssdk_error_detail_605 = 2131296434;

        @StringRes
        public static final int smssdk_error_detail_606 = 2131296435;

        @StringRes
        public static final int smssdk_error_detail_607 = 2131296436;

        @StringRes
        public static final int smssdk_error_detail_608 = 2131296437;

        @StringRes
        public static final int smssdk_error_detail_609 = 2131296438;

        @StringRes
        public static final int smssdk_error_detail_610 = 2131296439;

        @StringRes
        public static final int smssdk_error_detail_611 = 2131296440;

        /**
         * After the error strings, the remaining smssdk_* entries run consecutively from
         * 2131296441 to 2131296475. Together with the error entries they fill 2131296294 to
         * 2131296475 with no gaps.
         */
        @StringRes
        public static final int smssdk_get_phone_verifycode_today_frequentlly = 2131296441;

        @StringRes
        public static final int smssdk_get_verifycode_frequentlly = 2131296442;

        @StringRes
        public static final int smssdk_identify_code = 2131296443;

        @StringRes
        public static final int smssdk_invite = 2131296444;

        @StringRes
        public static final int smssdk_invite_content = 2131296445;

        @StringRes
        public static final int smssdk_make_sure_country_mobile = 2131296446;

        @StringRes
        public static final int smssdk_make_sure_mobile_detail = 2131296447;

        @StringRes
        public static final int smssdk_make_sure_mobile_num = 2131296448;

        @StringRes
        public static final int smssdk_make_sure_send_sounds = 2131296449;

        @StringRes
        public static final int smssdk_network_error = 2131296450;

        @StringRes
        public static final int smssdk_next = 2131296451;

        @StringRes
        public static final int smssdk_not_invite = 2131296452;

        @StringRes
        public static final int smssdk_ok = 2131296453;

        @StringRes
        public static final int smssdk_receive_msg = 2131296454;

        @StringRes
        public static final int smssdk_regist = 2131296455;

        @StringRes
        public static final int smssdk_resend_identify_code = 2131296456;

        @StringRes
        public static final int smssdk_search = 2131296457;

        @StringRes
        public static final int smssdk_search_contact = 2131296458;

        @StringRes
        public static final int smssdk_send_invitation = 2131296459;

        @StringRes
        public static final int smssdk_send_mobile_detail = 2131296460;

        @StringRes
        public static final int smssdk_send_sounds = 2131296461;

        @StringRes
        public static final int smssdk_send_sounds_identify_code = 2131296462;

        @StringRes
        public static final int smssdk_send_sounds_success = 2131296463;

        @StringRes
        public static final int smssdk_smart_verify_already = 2131296464;

        @StringRes
        public static final int smssdk_smart_verify_tips = 2131296465;

        @StringRes
        public static final int smssdk_submit = 2131296466;

        @StringRes
        public static final int smssdk_unreceive_identify_code = 2131296467;

        @StringRes
        public static final int smssdk_user_info_submited = 2131296468;

        @StringRes
        public static final int smssdk_virificaition_code_sent = 2131296469;

        @StringRes
        public static final int smssdk_virificaition_code_wrong = 2131296470;

        @StringRes
        public static final int smssdk_wait = 2131296471;

        @StringRes
        public static final int smssdk_write_identify_code = 2131296472;

        @StringRes
        public static final int smssdk_write_mobile_phone = 2131296473;

        @StringRes
        public static final int smssdk_write_right_mobile_phone = 2131296474;

        @StringRes
        public static final int smssdk_your_ccount_is_verified = 2131296475;

        /**
         * This entry belongs to the 2131296292 to 2131296294 group near search_menu_title, not to
         * the smssdk_* run that ends just above. No two fields in this class share a value.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 2131296293;
  }

  public static final class layout {
    @LayoutRes
    public static final int activity_vip_card = 0x7f040115;

    @LayoutRes
    public static final int activity_vip_desc = 0x7f040116;

    @LayoutRes
    public static final int activity_vip_four = 0x7f040117;

    @LayoutRes
    public static final int activity_wait_pay = 0x7f040118;

    /**
     * Names sort so that a shorter name comes before its longer extensions. activity_wait_pay
     * (0x7f040118) is followed directly by activity_wait_pay_seller (0x7f040119), so entry order
     * follows the names, not any grouping by screen.
     */
    @LayoutRes
    public static final int activity_wait_pay_seller = 0x7f040119;

    @LayoutRes
    public static final int activity_wait_post = 0x7f04011a;

    @LayoutRes
    public static final int activity_wait_post2 = 0x7f04011b;

    @LayoutRes
    public static final int activity_wait_seller = 0x7f04011c;

    @LayoutRes
    public static final int activity_want_buy = 0x7f04011d;

    @LayoutRes
    public static final int activity_withdrawal_deposit = 0x7f04011e;

    @LayoutRes
    public static final int activity_withdrawal_page = 0x7f04011f;

    @LayoutRes
    public static final int activity_zbwait_order = 0x7f040120;

    @LayoutRes
    public static final int activity_zcurrency_recording = 0x7f040121;

    @LayoutRes
    public static final int activity_zzxy = 0x7f040122;

    @LayoutRes
    public static final int activity_zzzbxie_yi = 0x7f040123;

    @LayoutRes
    public static final int ad_bottom_item = 0x7f040124;

    @LayoutRes
    public static final int adapter_usercenter_vertical_tv = 0x7f040125;

    @LayoutRes
    public static final int add_more_view = 0x7f040126;

    @LayoutRes
    public static final int address_item = 0x7f040127;

    @LayoutRes
    public static final int address_selector = 0x7f040128;

    @LayoutRes
    public static final int address_selector_edit = 0x7f040129;

    @LayoutRes
    public static final int advisory_item = 0x7f04012a;

    @LayoutRes
    public static final int agent_live_goods_adap = 0x7f04012b;

    @LayoutRes
    public static final int agent_live_goods_adap2 = 0x7f04012c;

    @LayoutRes
    public static final int all_order_layout = 0x7f04012d;

    @LayoutRes
    public static final int all_order_layout2 = 0x7f04012e;

    @LayoutRes
    public static final int all_order_layout3 = 0x7f04012f;

    @LayoutRes
    public static final int app_down_layout = 0x7f040130;

    @LayoutRes
    public static final int app_update_layout = 0x7f040131;

    @LayoutRes
    public static final int apply_vip_head = 0x7f040132;

    @LayoutRes
    public static final int applycoupon_headview = 0x7f040133;

    @LayoutRes
    public static final int back_dialog = 0x7f040134;

    @LayoutRes
    public static final int back_save_dialog = 0x7f040135;

    @LayoutRes
    public static final int back_zhubo_dialog = 0x7f040136;

    @LayoutRes
    public static final int bank_card_layout = 0x7f040137;

    /**
     * Each id is one more than the previous, with no gaps. Inserting a layout whose name sorts
     * before a later one shifts every following id by one. So these values hold only for exactly
     * this set of names.
     */
    @LayoutRes
    public static final int base = 0x7f040138;

    @LayoutRes
    public static final int base_adapter_one = 0x7f040139;

    @LayoutRes
    public static final int base_adapter_two = 0x7f04013a;

    @LayoutRes
    public static final int base_top_layout = 0x7f04013b;

    @LayoutRes
    public static final int bg_music_bottom_layout = 0x7f04013c;

    @LayoutRes
    public static final int bga_banner_item_image = 0x7f04013d;

    @LayoutRes
    public static final int bgm_music_item_layout = 0x7f04013e;

    @LayoutRes
    public static final int bigspreedialogxml = 0x7f04013f;

    @LayoutRes
    public static final int button = 0x7f040140;

    @LayoutRes
    public static final int buy_coupon_new_pop = 0x7f040141;

    @LayoutRes
    public static final int buy_coupon_pop = 0x7f040142;

    @LayoutRes
    public static final int buy_order_list_adapter = 0x7f040143;

    @LayoutRes
    public static final int buy_order_pay_item = 0x7f040144;

    @LayoutRes
    public static final int buy_zhifu_layout = 0x7f040145;

    @LayoutRes
    public static final int buycar_add_item = 0x7f040146;

    @LayoutRes
    public static final int buycar_choice_view = 0x7f040147;

    @LayoutRes
    public static final int buycar_item = 0x7f040148;

    @LayoutRes
    public static final int card_list_dialog = 0x7f040149;

    @LayoutRes
    public static final int card_list_dialog_g = 0x7f04014a;

    @LayoutRes
    public static final int chat_input = 0x7f04014b;

    @LayoutRes
    public static final int chat_sys_warn_layout = 0x7f04014c;

    @LayoutRes
    public static final int chat_title = 0x7f04014d;

    @LayoutRes
    public static final int check_live = 0x7f04014e;

    @LayoutRes
    public static final int check_no = 0x7f04014f;

    @LayoutRes
    public static final int check_popupwindow = 0x7f040150;

    @LayoutRes
    public static final int chongzhi_dialog = 0x7f040151;

    @LayoutRes
    public static final int city_list_item = 0x7f040152;

    @LayoutRes
    public static final int classification_content_iv_layout = 0x7f040153;

    @LayoutRes
    public static final int classification_content_lump_layout = 0x7f040154;

    @LayoutRes
    public static final int classification_list_layout = 0x7f040155;

    @LayoutRes
    public static final int classification_lump_item_layout = 0x7f040156;

    @LayoutRes
    public static final int color_list_bar_layout = 0x7f040157;

    @LayoutRes
    public static final int comm_bom_lin_xml = 0x7f040158;

    @LayoutRes
    public static final int comm_js_dialog = 0x7f040159;

    @LayoutRes
    public static final int comment_img = 0x7f04015a;

    @LayoutRes
    public static final int comment_img2 = 0x7f04015b;

    @LayoutRes
    public static final int comment_list_item = 0x7f04015c;

    @LayoutRes
    public static final int commodity_adapter = 0x7f04015d;

    @LayoutRes
    public static final int commodity_classify_list_item = 0x7f04015e;

    @LayoutRes
    public static final int commodity_comment_list_item = 0x7f04015f;

    @LayoutRes
    public static final int commodity_comment_list_item2 = 0x7f040160;

    @LayoutRes
    public static final int commodity_introduce_item = 0x7f040161;

    @LayoutRes
    public static final int comom_bom_lin_two_xml = 0x7f040162;

    @LayoutRes
    public static final int coupon_comm_layout = 0x7f040163;

    @LayoutRes
    public static final int coupon_comm_list = 0x7f040164;

    @LayoutRes
    public static final int coupon_comm_list_layout = 0x7f040165;

    @LayoutRes
    public static final int coupon_list_adapter = 0x7f040166;

    @LayoutRes
    public static final int custom_examiner_info = 0x7f040167;

    @LayoutRes
    public static final int custom_home_action = 0x7f040168;

    @LayoutRes
    public static final int custom_home_hot = 0x7f040169;

    @LayoutRes
    public static final int custom_img = 0x7f04016a;

    @LayoutRes
    public static final int data_error_layout = 0x7f04016b;

    @LayoutRes
    public static final int data_error_layout_text = 0x7f04016c;

    @LayoutRes
    public static final int deposit_pay_listview = 0x7f04016d;

    /**
     * The design_* entries take part in the same consecutive run as the rest of the list.
     * 0x7f04016e follows 0x7f04016d directly, so they share the 0x04 type and the same entry
     * sequence.
     */
    @LayoutRes
    public static final int design_bottom_navigation_item = 0x7f04016e;

    @LayoutRes
    public static final int design_bottom_sheet_dialog = 0x7f04016f;

    @LayoutRes
    public static final int design_layout_snackbar = 0x7f040170;

    @LayoutRes
    public static final int design_layout_snackbar_include = 0x7f040171;

    @LayoutRes
    public static final int design_layout_tab_icon = 0x7f040172;

    @LayoutRes
    public static final int design_layout_tab_text = 0x7f040173;

    @LayoutRes
    public static final int design_menu_item_action_area = 0x7f040174;

    @LayoutRes
    public static final int design_navigation_item = 0x7f040175;

    @LayoutRes
    public static final int design_navigation_item_header = 0x7f040176;

    @LayoutRes
    public static final int design_navigation_item_separator = 0x7f040177;

    @LayoutRes
    public static final int design_navigation_item_subheader = 0x7f040178;

    @LayoutRes
    public static final int design_navigation_menu = 0x7f040179;

    @LayoutRes
    public static final int design_navigation_menu_item = 0x7f04017a;

    @LayoutRes
    public static final int design_text_input_password_icon = 0x7f04017b;

    @LayoutRes
    public static final int detailed_adapter = 0x7f04017c;

    /**
     * A short name such as dialog sorts before every dialog_* name, so dialog gets 0x7f04017d and
     * dialog_add_address gets the next id, 0x7f04017e.
     */
    @LayoutRes
    public static final int dialog = 0x7f04017d;

    @LayoutRes
    public static final int dialog_add_address = 0x7f04017e;

    @LayoutRes
    public static final int dialog_add_address_detaile = 0x7f04017f;

    @LayoutRes
    public static final int dialog_add_address_hint = 0x7f040180;

    @LayoutRes
    public static final int dialog_cancel_reason = 0x7f040181;

    @LayoutRes
    public static final int dialog_chat_service = 0x7f040182;

    @LayoutRes
    public static final int dialog_dealing_layout = 0x7f040183;

    @LayoutRes
    public static final int dialog_end_live = 0x7f040184;

    @LayoutRes
    public static final int dialog_live_detail = 0x7f040185;

    @LayoutRes
    public static final int dialog_live_report = 0x7f040186;

    @LayoutRes
    public static final int dialog_new_gift_layout = 0x7f040187;

    @LayoutRes
    public static final int dialog_new_gift_receive_success = 0x7f040188;

    @LayoutRes
    public static final int dialog_new_gift_received_layout = 0x7f040189;

    /**
     * Numbered variants sort right after their base name, since the digit comes after the end of
     * the shorter name. dialog_single is 0x7f04018a and dialog_single2 is 0x7f04018b.
     */
    @LayoutRes
    public static final int dialog_single = 0x7f04018a;

    @LayoutRes
    public static final int dialog_single2 = 0x7f04018b;

    @LayoutRes
    public static final int dialog_tip_to_pay = 0x7f04018c;

    @LayoutRes
    public static final int dialog_upload_layout = 0x7f04018d;

    @LayoutRes
    public static final int dialog_video_coupon_layout = 0x7f04018e;

    @LayoutRes
    public static final int display_page_layout = 0x7f04018f;

    @LayoutRes
    public static final int dot = 0x7f040190;

    @LayoutRes
    public static final int empty_list_layout = 0x7f040191;

    @LayoutRes
    public static final int evaluate_addview = 0x7f040192;

    @LayoutRes
    public static final int evaluate_headview = 0x7f040193;

    @LayoutRes
    public static final int evaluate_share_dialog = 0x7f040194;

    @LayoutRes
    public static final int exchange_result = 0x7f040195;

    @LayoutRes
    public static final int float_layout = 0x7f040196;

    @LayoutRes
    public static final int follow_item_layout = 0x7f040197;

    @LayoutRes
    public static final int follow_list_header = 0x7f040198;

    @LayoutRes
    public static final int four_top_xml = 0x7f040199;

    @LayoutRes
    public static final int fragment_accomplish_order = 0x7f04019a;

    @LayoutRes
    public static final int fragment_advisory = 0x7f04019b;

    @LayoutRes
    public static final int fragment_again_demand = 0x7f04019c;

    @LayoutRes
    public static final int fragment_all_order = 0x7f04019d;

    @LayoutRes
    public static final int fragment_all_order2 = 0x7f04019e;

    @LayoutRes
    public static final int fragment_apply = 0x7f04019f;

    @LayoutRes
    public static final int fragment_apply_price = 0x7f0401a0;

    @LayoutRes
    public static final int fragment_audit = 0x7f0401a1;

    @LayoutRes
    public static final int fragment_bought_goods = 0x7f0401a2;

    @LayoutRes
    public static final int fragment_buy_car = 0x7f0401a3;

    @LayoutRes
    public static final int fragment_buyer_ask = 0x7f0401a4;

    @LayoutRes
    public static final int fragment_change_pwd = 0x7f0401a5;

    @LayoutRes
    public static final int fragment_classification = 0x7f0401a6;

    @LayoutRes
    public static final int fragment_classification_content = 0x7f0401a7;

    @LayoutRes
    public static final int fragment_classification_islist_layout = 0x7f0401a8;

    @LayoutRes
    public static final int fragment_classification_one = 0x7f0401a9;

    @LayoutRes
    public static final int fragment_classification_recycler_layout = 0x7f0401aa;

    @LayoutRes
    public static final int fragment_close_and_cancel = 0x7f0401ab;

    @LayoutRes
    public static final int fragment_comm_content = 0x7f0401ac;

    @LayoutRes
    public static final int fragment_comment_imput = 0x7f0401ad;

    @LayoutRes
    public static final int fragment_coupon_invalid_adapter = 0x7f0401ae;

    @LayoutRes
    public static final int fragment_coupon_valld = 0x7f0401af;

    @LayoutRes
    public static final int fragment_coupon_valld_adapter = 0x7f0401b0;

    @LayoutRes
    public static final int fragment_delivery_order = 0x7f0401b1;

    @LayoutRes
    public static final int fragment_dialog_vip_card = 0x7f0401b2;

    @LayoutRes
    public static final int fragment_find_pwd_input_phone = 0x7f0401b3;

    @LayoutRes
    public static final int fragment_find_pwd_sms_receive = 0x7f0401b4;

    @LayoutRes
    public static final int fragment_first_video = 0x7f0401b5;

    @LayoutRes
    public static final int fragment_follow = 0x7f0401b6;

    @LayoutRes
    public static final int fragment_goods = 0x7f0401b7;

    @LayoutRes
    public static final int fragment_goods_comment = 0x7f0401b8;

    @LayoutRes
    public static final int fragment_goods_top = 0x7f0401b9;

    @LayoutRes
    public static final int fragment_goods_video = 0x7f0401ba;

    @LayoutRes
    public static final int fragment_home = 0x7f0401bb;

    @LayoutRes
    public static final int fragment_home_fragment2 = 0x7f0401bc;

    @LayoutRes
    public static final int fragment_home_fragment3 = 0x7f0401bd;

    @LayoutRes
    public static final int fragment_hot_goods = 0x7f0401be;

    @LayoutRes
    public static final int fragment_input_phone = 0x7f0401bf;

    @LayoutRes
    public static final int fragment_invalid = 0x7f0401c0;

    @LayoutRes
    public static final int fragment_invite_class_one = 0x7f0401c1;

    @LayoutRes
    public static final int fragment_invite_class_two = 0x7f0401c2;

    @LayoutRes
    public static final int fragment_issue_herald = 0x7f0401c3;

    @LayoutRes
    public static final int fragment_issue_live = 0x7f0401c4;

    @LayoutRes
    public static final int fragment_limited_time_purchase = 0x7f0401c5;

    @LayoutRes
    public static final int fragment_live_fmlist = 0x7f0401c6;

    @LayoutRes
    public static final int fragment_live_lift = 0x7f0401c7;

    @LayoutRes
    public static final int fragment_live_list = 0x7f0401c8;

    @LayoutRes
    public static final int fragment_live_main = 0x7f0401c9;

    @LayoutRes
    public static final int fragment_live_new_zb = 0x7f0401ca;

    @LayoutRes
    public static final int fragment_live_play = 0x7f0401cb;

    @LayoutRes
    public static final int fragment_live_play_main = 0x7f0401cc;

    @LayoutRes
    public static final int fragment_live_right = 0x7f0401cd;

    @LayoutRes
    public static final int fragment_live_start_left_fm = 0x7f0401ce;

    @LayoutRes
    public static final int fragment_live_start_lift_fm = 0x7f0401cf;

    @LayoutRes
    public static final int fragment_live_start_right_fm = 0x7f0401d0;

    @LayoutRes
    public static final int fragment_login_by_psw = 0x7f0401d1;

    @LayoutRes
    public static final int fragment_my = 0x7f0401d2;

    @LayoutRes
    public static final int fragment_my_buy = 0x7f0401d3;

    @LayoutRes
    public static final int fragment_my_dzf = 0x7f0401d4;

    @LayoutRes
    public static final int fragment_my_fragment_pager_adapter = 0x7f0401d5;

    @LayoutRes
    public static final int fragment_my_fram_commodity = 0x7f0401d6;

    @LayoutRes
    public static final int fragment_my_pay = 0x7f0401d7;

    @LayoutRes
    public static final int fragment_my_pay_info = 0x7f0401d8;

    @LayoutRes
    public static final int fragment_my_pay_input = 0x7f0401d9;

    @LayoutRes
    public static final int fragment_my_pay_wait = 0x7f0401da;

    @LayoutRes
    public static final int fragment_my_per_new = 0x7f0401db;

    @LayoutRes
    public static final int fragment_my_shop_goods = 0x7f0401dc;

    @LayoutRes
    public static final int fragment_my_zb_live = 0x7f0401dd;

    @LayoutRes
    public static final int fragment_my_zb_live2 = 0x7f0401de;

    @LayoutRes
    public static final int fragment_my_zb_live3 = 0x7f0401df;

    @LayoutRes
    public static final int fragment_my_zb_per = 0x7f0401e0;

    @LayoutRes
    public static final int fragment_my_zb_per2 = 0x7f0401e1;

    @LayoutRes
    public static final int fragment_my_zb_per3 = 0x7f0401e2;

    /**
     * The doubled underscore is part of the name. References must spell fragment_mybuy__wait_order
     * exactly, or they will not compile.
     */
    @LayoutRes
    public static final int fragment_mybuy__wait_order = 0x7f0401e3;

    @LayoutRes
    public static final int fragment_mypay_info = 0x7f0401e4;

    @LayoutRes
    public static final int fragment_national_country = 0x7f0401e5;

    @LayoutRes
    public static final int fragment_national_pavilion = 0x7f0401e6;

    @LayoutRes
    public static final int fragment_new_live = 0x7f0401e7;

    @LayoutRes
    public static final int fragment_new_live2 = 0x7f0401e8;

    @LayoutRes
    public static final int fragment_new_play_layer = 0x7f0401e9;

    @LayoutRes
    public static final int fragment_page_fragmen2 = 0x7f0401ea;

    @LayoutRes
    public static final int fragment_play_back_left = 0x7f0401eb;

    @LayoutRes
    public static final int fragment_play_back_main = 0x7f0401ec;

    @LayoutRes
    public static final int fragment_play_back_right = 0x7f0401ed;

    @LayoutRes
    public static final int fragment_pre_fmlist = 0x7f0401ee;

    @LayoutRes
    public static final int fragment_preview_list = 0x7f0401ef;

    @LayoutRes
    public static final int fragment_privilege_bond = 0x7f0401f0;

    @LayoutRes
    public static final int fragment_profit_class_one = 0x7f0401f1;

    @LayoutRes
    public static final int fragment_profit_class_two = 0x7f0401f2;

    @LayoutRes
    public static final int fragment_proxy_home_page = 0x7f0401f3;

    @LayoutRes
    public static final int fragment_pt_more = 0x7f0401f4;

    @LayoutRes
    public static final int fragment_putaway_commodity = 0x7f0401f5;

    @LayoutRes
    public static final int fragment_quoted_price = 0x7f0401f6;

    @LayoutRes
    public static final int fragment_recommend = 0x7f0401f7;

    @LayoutRes
    public static final int fragment_reward_content = 0x7f0401f8;

    @LayoutRes
    public static final int fragment_reward_receive_gift = 0x7f0401f9;

    @LayoutRes
    public static final int fragment_reward_send_gift = 0x7f0401fa;

    @LayoutRes
    public static final int fragment_search_buyer = 0x7f0401fb;

    @LayoutRes
    public static final int fragment_search_comm = 0x7f0401fc;

    @LayoutRes
    public static final int fragment_search_live = 0x7f0401fd;

    @LayoutRes
    public static final int fragment_search_result = 0x7f0401fe;

    @LayoutRes
    public static final int fragment_seller_accomplish = 0x7f0401ff;

    @LayoutRes
    public static final int fragment_seller_accomplish2 = 0x7f040200;

    @LayoutRes
    public static final int fragment_seller_all_order = 0x7f040201;

    @LayoutRes
    public static final int fragment_seller_all_order2 = 0x7f040202;

    @LayoutRes
    public static final int fragment_seller_delivery_order = 0x7f040203;

    @LayoutRes
    public static final int fragment_seller_delivery_order2 = 0x7f040204;

    @LayoutRes
    public static final int fragment_seller_wait_order = 0x7f040205;

    @LayoutRes
    public static final int fragment_seller_wait_order2 = 0x7f040206;

    @LayoutRes
    public static final int fragment_shop_mall = 0x7f040207;

    @LayoutRes
    public static final int fragment_shopping_cart = 0x7f040208;

    @LayoutRes
    public static final int fragment_shortcut_term = 0x7f040209;

    @LayoutRes
    public static final int fragment_sms_receive = 0x7f04020a;

    @LayoutRes
    public static final int fragment_sold_out_commodity = 0x7f04020b;

    @LayoutRes
    public static final int fragment_three_comm_list = 0x7f04020c;

    @LayoutRes
    public static final int fragment_three_comm_list_web = 0x7f04020d;

    @LayoutRes
    public static final int fragment_three_frag_sh = 0x7f04020e;

    @LayoutRes
    public static final int fragment_tobe_paid_fragment2 = 0x7f04020f;

    @LayoutRes
    public static final int fragment_tobe_share_fragment2 = 0x7f040210;

    @LayoutRes
    public static final int fragment_use = 0x7f040211;

    @LayoutRes
    public static final int fragment_usercenter = 0x7f040212;

    @LayoutRes
    public static final int fragment_usercenter_goods = 0x7f040213;

    @LayoutRes
    public static final int fragment_usercenter_top = 0x7f040214;

    @LayoutRes
    public static final int fragment_video_container = 0x7f040215;

    @LayoutRes
    public static final int fragment_video_page = 0x7f040216;

    @LayoutRes
    public static final int fragment_video_page_room = 0x7f040217;

    @LayoutRes
    public static final int fragment_video_play_comment = 0x7f040218;

    @LayoutRes
    public static final int fragment_video_play_goods = 0x7f040219;

    @LayoutRes
    public static final int fragment_video_stream = 0x7f04021a;

    @LayoutRes
    public static final int fragment_video_tab = 0x7f04021b;

    @LayoutRes
    public static final int fragment_wait_order = 0x7f04021c;

    /**
     * Trailing digits in these four names do not affect placement. They sort by the word after
     * fragment_zb_ (accomplish, all, delivery, wait), which gives 0x7f04021d through 0x7f040220 in
     * that order.
     */
    @LayoutRes
    public static final int fragment_zb_accomplish_order_4 = 0x7f04021d;

    @LayoutRes
    public static final int fragment_zb_all_order_1 = 0x7f04021e;

    @LayoutRes
    public static final int fragment_zb_delivery_order_3 = 0x7f04021f;

    @LayoutRes
    public static final int fragment_zb_wait_order_2 = 0x7f040220;

    @LayoutRes
    public static final int friendgiftbottom = 0x7f040221;

    @LayoutRes
    public static final int friendgifthead = 0x7f040222;

    @LayoutRes
    public static final int gifview = 0x7f040223;

    @LayoutRes
    public static final int gochognzhi = 0x7f040224;

    @LayoutRes
    public static final int goods_vip_price = 0x7f040225;

    @LayoutRes
    public static final int goodsize_layout = 0x7f040226;

    @LayoutRes
    public static final int grid_item = 0x7f040227;

    @LayoutRes
    public static final int gridview = 0x7f040228;

    @LayoutRes
    public static final int gui_want_buy_layout = 0x7f040229;

    @LayoutRes
    public static final int head_up_layout = 0x7f04022a;

    @LayoutRes
    public static final int history_search_item = 0x7f04022b;

    @LayoutRes
    public static final int historylive_adapter = 0x7f04022c;

    @LayoutRes
    public static final int home_but_listview_pg = 0x7f04022d;

    @LayoutRes
    public static final int home_button_grid_xml = 0x7f04022e;

    @LayoutRes
    public static final int home_class_goods_head = 0x7f04022f;

    @LayoutRes
    public static final int home_headview_but_gridview = 0x7f040230;

    @LayoutRes
    public static final int home_reccomm_item_layout = 0x7f040231;

    @LayoutRes
    public static final int home_recommend_goods_list_head = 0x7f040232;

    @LayoutRes
    public static final int homebutheadview = 0x7f040233;

    @LayoutRes
    public static final int host_bottom_layout = 0x7f040234;

    @LayoutRes
    public static final int host_info_layout = 0x7f040235;

    @LayoutRes
    public static final int icon_recycler_item = 0x7f040236;

    @LayoutRes
    public static final int im_top_layout = 0x7f040237;

    @LayoutRes
    public static final int include_seller_zz_address = 0x7f040238;

    @LayoutRes
    public static final int input_text_dialog = 0x7f040239;

    @LayoutRes
    public static final int invalid_item_layout = 0x7f04023a;

    @LayoutRes
    public static final int invite_dialog = 0x7f04023b;

    @LayoutRes
    public static final int invite_empty_layout = 0x7f04023c;

    @LayoutRes
    public static final int invite_views = 0x7f04023d;

    @LayoutRes
    public static final int item = 0x7f04023e;

    @LayoutRes
    public static final int item_area = 0x7f04023f;

    /**
     * This is the last entry. Its entry index is 0x240 (576), and the first is 0x115 (277). That
     * gives 576 - 277 + 1 = 300 consecutive layout ids, matching the 300 fields declared in this
     * class.
     */
    @LayoutRes
    public static final int item_audienceadapter = 0x7f040240;
  }

  /**
   * Callers write R2.id_2.<field>. Renaming this nested class or a field breaks those references
   * at compile time. Changing only a number still compiles, but it makes callers look up a
   * different id. Because the values are inlined, a caller compiled against an old number keeps
   * that number until the caller itself is recompiled.
   */
  public static final class id_2 {
        @IdRes
        public static final int msg_user_text_address = 2131561788;


        @IdRes
        public static final int msg_user_text_name = 2131561787;

        @IdRes
        public static final int msg_user_img_icon = 2131561786;
        /**
         * Values in this class must stay distinct. If two fields share a number, they cannot both
         * be case labels in one switch, which fails to compile. A lookup by either field also
         * finds the same view.
         */
        @IdRes
        public static final int msg_right_icon = 2131561775;
        @IdRes
        public static final int multiply = 2131558511;
        @IdRes
        public static final int music_listview = 2131559322;
        @IdRes
        public static final int music_refreshable_view = 2131559321;
        @IdRes
        public static final int music_title = 2131559320;
        @IdRes
        public static final int mviewpager = 2131561103;
        @IdRes
        public static final int mvzbiewpager = 2131559572;
        @IdRes
        public static final int my_buy_cancel_listview = 2131559417;
        @IdRes
        public static final int my_buy_cancel_submit = 2131559418;
        @IdRes
        public static final int my_buy_close_img = 2131560857;
        @IdRes
        public static final int my_buy_close_text = 2131560858;
        @IdRes
        public static final int my_buy_demand_frame = 2131560361;
        @IdRes
        public static final int my_buy_demand_listview = 2131560360;
        @IdRes
        public static final int my_buy_release_bom_btn = 2131561800;
        @IdRes
        public static final int my_buy_img = 2131561829;
        @IdRes
        public static final int my_buy_img_close = 2131561828;
        @IdRes
        public static final int my_buy_lin_close = 2131561827;
        @IdRes
        public static final int my_buy_release_bom_lin = 2131561799;
        @IdRes
        public static final int my_buy_release_bom_view = 2131561798;
        @IdRes
        public static final int my_buy_release_content = 2131559421;
        @IdRes
        public static final int my_buy_release_frameview = 2131561795;
        @IdRes
        public static final int my_buy_release_head_lin = 2131561801;
        @IdRes
        public static final int my_buy_release_img = 2131561796;
        @IdRes
        public static final int my_buy_release_share = 2131561095;
        @IdRes
        public static final int my_buy_release_share_text = 2131561096;
        @IdRes
        public static final int my_buy_release_text = 2131561794;
        @IdRes
        public static final int my_buy_release_text_num = 2131561068;
        @IdRes
        public static final int my_buy_release_text_remarks = 2131561797;
        @IdRes
        public static final int my_buy_release_text_upmarquee = 2131561069;
        @IdRes
        public static final int my_buy_release_time = 2131561093;
        @IdRes
        public static final int my_buy_release_time_text = 2131561094;
        @IdRes
        public static final int my_buy_release_top_lin = 2131561793;
        @IdRes
        public static final int my_buy_release_toplayout = 2131561825;
        @IdRes
        public static final int my_buy_text_sellernum = 2131561066;
        @IdRes
        public static final int my_buy_top_framelayout = 2131561826;

        @IdRes
        public static final int my_car = 2131560517;
        @IdRes
        public static final int my_img = 2131560520;
        @IdRes
        public static final int my_lin = 2131560519;
        @IdRes
        public static final int my_tv_car = 2131560518;

        @IdRes
        public static final int my_pay_want = 2131561067;
        @IdRes
        public static final int my_commodity_vp = 2131561064;
        @IdRes
        public static final int my_deposit_price = 2131559435;
        @IdRes
        public static final int my_deposit_tv = 2131559434;
        @IdRes
        public static final int my_deta_but_msgnum = 2131561909;
        @IdRes
        public static final int my_deta_comn_frame = 2131561908;
        @IdRes
        public static final int my_eye = 2131559465;
        /**
         * Each _proxy field is a separate id with its own literal, not derived from the field
         * without the suffix. Editing one never moves the other.
         */
        @IdRes
        public static final int my_eye_proxy = 2131559503;
        @IdRes
        public static final int my_feedback = 2131561937;
        @IdRes
        public static final int my_follow_back = 2131559444;
        @IdRes
        public static final int my_fragment_fans = 2131561915;

        @IdRes
        public static final int my_fragment_guanzhu = 2131561912;
        @IdRes
        public static final int my_fragment_invite = 2131561914;
        @IdRes
        public static final int my_fragment_shoucang = 2131561913;
        @IdRes
        public static final int my_good_img_delete = 2131562037;
        @IdRes
        public static final int my_good_img_icon = 2131562034;
        @IdRes
        public static final int my_good_text_price = 2131562036;
        @IdRes
        public static final int my_good_text_title = 2131562035;
        @IdRes
        public static final int my_img_live = 2131560514;
        @IdRes
        public static final int my_income_sign = 2131559466;
        @IdRes
        public static final int my_income_sign_proxy = 2131559504;
        /**
         * The trailing digit is part of the name, not an index. The two fields hold unrelated
         * numbers, and nothing links them.
         */
        @IdRes
        public static final int my_is_zb_top = 2131559460;
        @IdRes
        public static final int my_is_zb_top1 = 2131559497;
        @IdRes
        public static final int my_lin_car = 2131560516;
        @IdRes
        public static final int my_lin_live = 2131560513;
        @IdRes
        public static final int my_list_goods_accomplish = 2131558711;
        @IdRes
        public static final int my_list_goods_delivery = 2131559052;
        @IdRes
        public static final int my_list_goods_wait = 2131560035;
        @IdRes
        public static final int my_list_goods_wait_pay = 2131560301;
        @IdRes
        public static final int my_list_goods_wait_pay_seller = 2131560329;
        @IdRes
        public static final int my_live_but_remind = 2131561845;
        @IdRes
        public static final int my_live_img_delete = 2131561849;
        @IdRes
        public static final int my_live_img_head = 2131561839;
        @IdRes
        public static final int my_live_img_icon = 2131561842;

        @IdRes
        public static final int my_live_img_sc = 2131562031;
        @IdRes
        public static final int my_live_img_type = 2131561847;
        @IdRes
        public static final int my_live_text_address = 2131561841;
        @IdRes
        public static final int my_live_text_content = 2131561844;
        @IdRes
        public static final int my_live_text_name = 2131561840;
        @IdRes
        public static final int my_live_text_num = 2131561846;
        @IdRes
        public static final int my_new_commodity_back = 2131559424;
        @IdRes
        public static final int my_new_iv = 2131561812;
        @IdRes
        public static final int my_new_tv_title = 2131561813;
        @IdRes
        public static final int my_zb_all_address = 2131559570;
        @IdRes
        public static final int my_zb_all_img_back = 2131559567;
        @IdRes
        public static final int my_zb_all_img_head = 2131559568;
        @IdRes
        public static final int my_zb_all_name = 2131559569;
        @IdRes
        public static final int my_zb_go_search3 = 2131561090;
        @IdRes
        public static final int my_zb_goods_search_edit3 = 2131561091;
        @IdRes
        public static final int my_zb_goods_search_img_close2 = 2131561092;
        @IdRes
        public static final int my_zb_live_view = 2131561079;
        @IdRes
        public static final int my_zb_livelist_view = 2131561080;
        @IdRes
        public static final int my_pay_release = 2131561831;
        @IdRes
        public static final int my_pay_remarks = 2131561830;
        @IdRes
        public static final int my_profit = 2131559230;
        @IdRes
        public static final int my_profit_eye = 2131559231;
        @IdRes
        public static final int my_profit_sign = 2131559232;
        @IdRes
        public static final int my_service = 2131561936;
        @IdRes
        public static final int my_text = 2131560521;
        @IdRes
        public static final int my_text_live = 2131560515;
        @IdRes
        public static final int my_withdrawal_top_title = 2131560363;

        /**
         * The suffixes 1 and _proxy mark three independent ids. Code that picks one of them by
         * screen must name the exact field, because no value can be computed from another.
         */
        @IdRes
        public static final int my_withdrawal_top_title1 = 2131559951;
        @IdRes
        public static final int my_withdrawal_top_title_proxy = 2131559868;
        @IdRes
        public static final int my_zb_tabs = 2131559571;
        @IdRes
        public static final int my_zhanghu = 2131559464;
        @IdRes
        public static final int my_zhanghu_proxy = 2131559502;
        @IdRes
        public static final int mycoll_content_view = 2131558844;
        @IdRes
        public static final int mycoll_content_view_proxy = 2131559852;
        @IdRes
        public static final int mycoll_refresh_view = 2131558843;
        @IdRes
        public static final int mycoll_refresh_view_proxy = 2131559851;
        @IdRes
        public static final int mycollection_back = 2131559422;
        @IdRes
        public static final int myfans_back = 2131559440;
        @IdRes
        public static final int myfans_content_view = 2131559442;
        @IdRes
        public static final int myfans_listno = 2131559443;
        @IdRes
        public static final int myfans_refresh_view = 2131559441;
        @IdRes
        public static final int myfollow_content_view = 2131559446;
        @IdRes
        public static final int myfollow_refresh_view = 2131559445;
        @IdRes
        public static final int myproxy_back = 2131559499;
        @IdRes
        public static final int myproxy_bankcard = 2131559507;
        @IdRes
        public static final int myproxy_commodity = 2131559506;
        @IdRes
        public static final int myproxy_income = 2131559500;
        @IdRes
        public static final int myproxy_live = 2131559505;
        @IdRes
        public static final int myviewpager = 2131559716;
        @IdRes
        public static final int myzb_agentlive_btn_jg2 = 2131559598;
        @IdRes
        public static final int myzb_agentlive_btn_xl2 = 2131559596;
        @IdRes
        public static final int myzb_agentlive_btn_zh2 = 2131559595;
        @IdRes
        public static final int myzb_agentlive_goods_listview2 = 2131559600;
        @IdRes
        public static final int myzb_agentlive_img_jg2 = 2131559599;
        @IdRes
        public static final int myzb_agentlive_lin_jg2 = 2131559597;
        @IdRes
        public static final int myzb_bank_card = 2131559480;
        @IdRes
        public static final int myzb_btn_place_order = 2131559580;
        @IdRes
        public static final int myzb_comm_back = 2131559579;
        @IdRes
        public static final int myzb_content_view = 2131561086;
        @IdRes
        public static final int myzb_deposit = 2131559477;
        @IdRes
        public static final int myzb_edit = 2131561869;
        @IdRes
        public static final int myzb_emptyview = 2131559601;
        @IdRes
        public static final int myzb_grod_order = 2131559474;
        @IdRes
        public static final int myzb_img_commodity = 2131561865;
        @IdRes
        public static final int myzb_income = 2131559462;
        @IdRes
        public static final int myzb_invite_share = 2131559479;
        @IdRes
        public static final int myzb_live = 2131559472;
        @IdRes
        public static final int myzb_live_list_no = 2131561081;
        @IdRes
        public static final int myzb_my_shop = 2131559471;
        @IdRes
        public static final int myzb_order = 2131559473;
        @IdRes
        public static final int myzb_per_refresh_view = 2131561077;
        @IdRes
        public static final int myzb_pre_list_no = 2131561087;
        @IdRes
        public static final int myzb_search_base_cancel = 2131559594;
        @IdRes
        public static final int myzb_search_base_edit = 2131559593;
        @IdRes
        public static final int myzb_sell_live = 2131559482;
        @IdRes
        public static final int myzb_sell_service = 2131559481;
        @IdRes
        public static final int myzb_service_fee = 2131559478;
        @IdRes
        public static final int myzb_sp = 2131559475;
        @IdRes
        public static final int myzb_text_commodity_title = 2131561866;
        @IdRes
        public static final int myzb_text_delete = 2131561868;
        @IdRes
        public static final int myzb_text_price = 2131561867;
        @IdRes
        public static final int myzb_tuikuan = 2131559476;

        /**
         * Short names such as this one and next can be shadowed by a local variable or a field
         * with the same name when the constant is statically imported. Qualifying the reference as
         * R2.id_2.name avoids that.
         */
        @IdRes
        public static final int name = 2131562340;

        @IdRes
        public static final int new_commodity_back = 2131559652;
        @IdRes
        public static final int new_myzb_content_view = 2131561078;
        @IdRes
        public static final int national_pavilion_iv = 2131561099;

        @IdRes
        public static final int national_country_scroll = 2131561098;

        @IdRes
        public static final int navigation = 2131559965;
        @IdRes
        public static final int navigation_header_container = 2131560712;
        @IdRes
        public static final int needPayForMargin = 2131562189;
        @IdRes
        public static final int needPayForMargin_text = 2131562190;
        @IdRes
        public static final int needPayForRefund = 2131562187;
        @IdRes
        public static final int needPayForRefund_text = 2131562188;
        @IdRes
        public static final int needPayTotal = 2131562192;
        @IdRes
        public static final int needPayTotal_text = 2131562193;

        @IdRes
        public static final int never = 2131558571;
        @IdRes
        public static final int new_add_btn = 2131560439;
        @IdRes
        public static final int new_buystate_num = 2131558929;
        @IdRes
        public static final int new_buystate_de = 2131559694;
        @IdRes
        public static final int new_commodity_classify_two_back = 2131558984;
        @IdRes
        public static final int new_commodity_classify_three_back = 2131558980;
        @IdRes
        public static final int new_commodity_classify_back = 2131558976;
        @IdRes
        public static final int new_commodity_classify = 2131559668;
        @IdRes
        public static final int new_commodity_delete = 2131559658;
        @IdRes
        public static final int new_tuijianyu_num = 2131560235;
        @IdRes
        public static final int new_tuijianyu_de = 2131559698;
        @IdRes
        public static final int new_commodity_sure = 2131559700;
        @IdRes
        public static final int new_signature_num = 2131559514;
        @IdRes
        public static final int new_commodity_name = 2131559660;
        @IdRes
        public static final int new_commodity_num = 2131559661;
        @IdRes
        public static final int new_post_price = 2131559678;
        @IdRes
        public static final int new_jieshao_de = 2131559690;
        @IdRes
        public static final int new_commodity_image = 2131559657;
        @IdRes
        public static final int new_commodity_one_image = 2131559654;
        @IdRes
        public static final int new_commodity_ll_one_image = 2131559653;
        @IdRes
        public static final int new_commodity_viewpager = 2131559656;
        @IdRes
        public static final int new_commodity_framelayout = 2131559655;
        @IdRes
        public static final int new_commodity_details_et_content = 2131559628;
        @IdRes
        public static final int new_commodity_details_sure = 2131559627;
        @IdRes
        public static final int new_commodity_details_back = 2131559626;
        @IdRes
        public static final int new_recyclerview = 2131561193;
        @IdRes
        public static final int new_create_live_camera_switch = 2131559702;
        @IdRes
        public static final int new_create_live_img_back = 2131559701;
        @IdRes
        public static final int new_create_live_edit_title = 2131559703;
        @IdRes
        public static final int new_create_live_gridview = 2131559705;
        @IdRes
        public static final int new_create_live_btn_start = 2131559710;
        @IdRes
        public static final int new_video_gridview = 2131559891;
        @IdRes
        public static final int new_video_edit_title = 2131559888;
        @IdRes
        public static final int new_video_img_back = 2131559887;
        @IdRes
        public static final int new_video_btn_start = 2131559892;
        @IdRes
        public static final int newtwopre_btn_start = 2131559651;
        @IdRes
        public static final int newtwopre_text_time = 2131559650;
        @IdRes
        public static final int newtwopre_gridview = 2131559649;
        @IdRes
        public static final int newtwopre_img_fm = 2131559648;
        @IdRes
        public static final int newtwopre_edit_title = 2131559647;
        @IdRes
        public static final int newtwopre_img_back = 2131559646;
        @IdRes
        public static final int newtwolive_gridview = 2131560213;
        @IdRes
        public static final int none = 2131558459;
        @IdRes
        public static final int normal = 2131558494;
        @IdRes
        public static final int normal_btn = 2131559266;
        @IdRes
        public static final int np_back = 2131559611;
        @IdRes
        public static final int np_live_refreshable_view = 2131559612;

        /**
         * The five share ids happen to have consecutive values. A handler that tells them apart
         * must compare against each constant rather than add an offset to the first, because
         * nothing here fixes their spacing.
         */
        @IdRes
        public static final int ntl_img_share_sina=2131561960;

        @IdRes
        public static final int ntl_img_share_wx=2131561961;

        @IdRes
        public static final int ntl_img_share_wq=2131561962;

        @IdRes
        public static final int ntl_img_share_qq=2131561963;
        @IdRes
        public static final int ntl_img_share_qqkj=2131561964;

        @IdRes
        public static final int offer_demand_bom_img = 2131560071;

        @IdRes
        public static final int offer_demand_bom_text = 2131560072;

        @IdRes
        public static final int offer_dialog_btnoffer = 2131562161;
        @IdRes
        public static final int offer_dialog_edit_price = 2131562159;
        @IdRes
        public static final int offer_dialog_edit_remarks = 2131562160;

        @IdRes
        public static final int offer_dialog_img_close = 2131562158;

        @IdRes
        public static final int offer_dialog_lin_close = 2131562157;
        @IdRes
        public static final int omnibox_title_section = 2131558587;
        @IdRes
        public static final int omnibox_url_section = 2131558588;
        @IdRes
        public static final int order_comm_name = 2131561837;
        @IdRes
        public static final int order_item_layout_duo = 2131561997;
        @IdRes
        public static final int order_iv = 2131561836;
        @IdRes
        public static final int order_tabs = 2131559715;
        @IdRes
        public static final int pay_name = 2131560532;

        @IdRes
        public static final int packed = 2131558454;
        @IdRes
        public static final int paly_recy_img = 2131562014;
        @IdRes
        public static final int paly_recy_text_price = 2131562017;
        @IdRes
        public static final int paly_recy_text_title = 2131562016;
        @IdRes
        public static final int paly_top_xiajia = 2131562015;

        @IdRes
        public static final int panel_root = 2131561386;
        @IdRes
        public static final int particular_top_title = 2131558842;

        @IdRes
        public static final int particular_top_title_proxy = 2131559850;
        @IdRes
        public static final int pay_accomplish_back = 2131559749;
        //总计
        @IdRes
        public static final int pay_all_price = 2131559754;
        /**
         * The button and the total above it are separate ids. Setting the total's text does not
         * touch the button.
         */
        @IdRes
        public static final int pay_but_pay = 2131559755;
        @IdRes
        public static final int pay_listview = 2131559753;
        @IdRes
        public static final int payaccomplish_fmlist_listview = 2131559751;
        @IdRes
        public static final int payaccomplish_refreshable_view = 2131559750;
        @IdRes
        public static final int payaccomplish_tv_title = 2131561294;
        @IdRes
        public static final int payment_price_btn = 2131559069;
        @IdRes
        public static final int payment_price_name = 2131559067;
        @IdRes
        public static final int payment_price_num = 2131559068;
        @IdRes
        public static final int pb = 2131561503;
        @IdRes
        public static final int pb_coupon_loading = 2131560769;
        @IdRes
        public static final int pb_loading_bar = 2131562335;
        @IdRes
        public static final int pb_progress = 2131560735;
        @IdRes
        public static final int pb_upload = 2131560762;
        @IdRes
        public static final int pell_address = 2131559782;
        @IdRes
        public static final int pell_address_tv = 2131559781;
        @IdRes
        public static final int pell_comm_iv = 2131559760;
        @IdRes
        public static final int pell_comm_tv = 2131559761;
        @IdRes
        public static final int pell_comm_name = 2131559776;
        @IdRes
        public static final int pell_comm_name_tv = 2131559774;
        @IdRes
        public static final int pell_group_back = 2131559758;
        @IdRes
        public static final int pell_group_list_no = 2131559493;
        @IdRes
        public static final int pell_group_head = 2131561833;
        @IdRes
        public static final int pell_group_content = 2131559770;
        @IdRes
        public static final int pell_group_name = 2131561834;
        @IdRes
        public static final int pell_group_order_design = 2131561835;
        @IdRes
        public static final int pell_group_state_iv = 2131559768;
        @IdRes
        public static final int pell_group_title = 2131559769;
        @IdRes
        public static final int pell_group_state = 2131559766;
        @IdRes
        public static final int pell_num = 2131559765;
        @IdRes
        public static final int pell_person_num = 2131559762;
        @IdRes
        public static final int pell_price = 2131559764;
        @IdRes
        public static final int pell_qian = 2131559763;
        @IdRes
        public static final int pell_shouhuoren = 2131559779;
        @IdRes
        public static final int pell_shouhuoren_tv = 2131559778;
        @IdRes
        public static final int pell_time = 2131559785;
        @IdRes
        public static final int pell_time_tv = 2131559784;
        @IdRes
        public static final int per_commodity = 2131562008;
        @IdRes
        public static final int per_commodity_title = 2131562010;
        @IdRes
        public static final int per_commodity_xiajia = 2131562009;
        @IdRes
        public static final int per_price = 2131562011;
        @IdRes
        public static final int permission_content_view = 2131559788;
        @IdRes
        public static final int permission_listno = 2131559789;
        @IdRes
        public static final int permission_refresh_view = 2131559787;
        @IdRes
        public static final int permission_top_title = 2131559786;
        @IdRes
        public static final int personal_img_head = 2131559794;
        @IdRes
        public static final int personal_lin_head = 2131559792;
        @IdRes
        public static final int personal_lin_name = 2131559795;
        @IdRes
        public static final int personal_lin_qianming = 2131559798;
        @IdRes
        public static final int personal_onenamme = 2131559796;
        @IdRes
        public static final int personal_qianming = 2131559799;
        @IdRes
        public static final int personal_twonamme = 2131559797;
        @IdRes
        public static final int personal_twoqianming1 = 2131559800;
        @IdRes
        public static final int pg = 2131560382;
        @IdRes
        public static final int photoPagerFragment = 2131558608;
        /**
         * The missing spaces around the numbers in this group are only formatting and do not
         * change the constants.
         */
        @IdRes
        public static final int pay_dialog_adap_check = 2131562004;
        @IdRes
        public static final int pay_dialog_adap_image =2131562005 ;
        @IdRes
        public static final int pay_dialog_adap_title =2131562006 ;
        @IdRes
        public static final int pay_dialog_adap_content=2131562007 ;

        @IdRes
        public static final int pay_check = 2131560530;

        @IdRes
        public static final int pay_img = 2131560531;

        @IdRes
        public static final int pay_title = 2131559063;
        @IdRes
        public static final int pic_lib = 2131562013;
        @IdRes
        public static final int pin = 2131558539;
        @IdRes
        public static final int pitch_minus = 2131560495;
        @IdRes
        public static final int pitch_plus = 2131560497;
        @IdRes
        public static final int pitch_text = 2131560496;

        @IdRes
        public static final int pl_pell_group = 2131559492;
        @IdRes
        public static final int pl_recording = 2131560375;

        @IdRes
        public static final int pl_reward_receivegift = 2131561153;

        /**
         * Both no_log fields are independent ids, so each has to be looked up on its own.
         */
        @IdRes
        public static final int no_log_diass = 2131561690;


        @IdRes
        public static final int no_logistics_listno = 2131559332;

        @IdRes
        public static final int notification_main_column = 2131561984;
        @IdRes
        public static final int notification_main_column_container = 2131561983;

        @IdRes
        public static final int notification_background = 2131561989;


        @IdRes
        public static final int notification_message_iv = 2131561977;
        @IdRes
        public static final int notification_message_time = 2131561976;

        @IdRes
        public static final int notification_message_title = 2131561978;

        @IdRes
        public static final int notification_message_content = 2131561979;

        @IdRes
        public static final int notification_message_ll = 2131559714;


        @IdRes
        public static final int param_video = 2131559260;


        @IdRes
        public static final int parent = 2131558451;


        @IdRes
        public static final int parentPanel = 2131558632;

        @IdRes
        public static final int parallax = 2131558538;

        @IdRes
        public static final int next = 2131559969;


    /**
     * Holds one int constant per view id, from pl_reward_sendgift through rl_to_be_paid. Each field
     * is static final and set from an int literal, so it is a compile-time constant. That lets it
     * serve as a switch case label or an annotation element value, where an ordinary field read
     * would not compile. It also means the value is copied into every class that reads it when that
     * class is compiled. A changed number here only reaches callers after they are rebuilt, so
     * regenerate and recompile everything that uses these constants together.
     */
    @IdRes
    public static final int pl_reward_sendgift = 2131561156;

    /**
     * A second worked value: 2131558580 is 0x7F0D00B4, so its entry index is 180, the same type as
     * every other id in this class.
     */
    @IdRes
    public static final int plain = 2131558580;

    @IdRes
    public static final int play_all_ui = 2131561113;

    @IdRes
    public static final int play_back_mea_view = 2131559804;

    @IdRes
    public static final int play_btm_back = 2131560205;

    @IdRes
    public static final int play_btm_share = 2131560204;

    @IdRes
    public static final int play_btn_buy = 2131560206;

    @IdRes
    public static final int play_commodity_recy = 2131561127;

    @IdRes
    public static final int play_feiji_textview = 2131561116;

    @IdRes
    public static final int play_head_up_layout = 2131560203;

    @IdRes
    public static final int play_heart_layout = 2131561123;

    @IdRes
    public static final int play_icon_recyclerview = 2131561129;

    @IdRes
    public static final int play_img_jiazai = 2131561118;

    @IdRes
    public static final int play_leiji = 2131561132;

    @IdRes
    public static final int play_leiji_muqian = 2131561114;

    @IdRes
    public static final int play_lin_feiji = 2131561115;

    @IdRes
    public static final int play_lin_jiazai = 2131561117;

    @IdRes
    public static final int play_ll_icon_layout = 2131560202;

    @IdRes
    public static final int play_short_video_mea_view = 2131560198;

    @IdRes
    public static final int play_show_linear = 2131561125;

    @IdRes
    public static final int play_show_recy = 2131561128;

    @IdRes
    public static final int play_top_lin = 2131561124;

    /**
     * The double underscore is part of the name and must be matched exactly. In ordinal order it
     * places this field ahead of play_user_btm_back, because '_' (95) sorts before 'b' (98).
     */
    @IdRes
    public static final int play_user__btm_stop_start = 2131561119;

    @IdRes
    public static final int play_user_btm_back = 2131561130;

    @IdRes
    public static final int play_user_btm_share = 2131562002;

    @IdRes
    public static final int play_user_btm_zan_msg = 2131562003;

    @IdRes
    public static final int play_user_btn_buy = 2131562000;

    @IdRes
    public static final int play_zz_id = 2131561131;

    @IdRes
    public static final int playback_btm_send_msg = 2131561998;

    @IdRes
    public static final int playback_im_listview = 2131561134;

    @IdRes
    public static final int playback_img_jiazai = 2131561112;

    @IdRes
    public static final int playback_input_view = 2131561135;

    @IdRes
    public static final int playback_kjyy_content = 2131561137;

    @IdRes
    public static final int playback_live_panel_root = 2131561136;

    @IdRes
    public static final int playback_main_viewpager = 2131561111;

    @IdRes
    public static final int plistview_notification_message = 2131559713;

    @IdRes
    public static final int point = 2131561904;

    @IdRes
    public static final int popula_refreshable_view = 2131559806;

    @IdRes
    public static final int popular_fmlist_listview = 2131559807;

    @IdRes
    public static final int praises = 2131561476;

    @IdRes
    public static final int pre = 2131559968;

    @IdRes
    public static final int pre_but_remind = 2131562029;

    /**
     * Three near-identical names with three separate ids: pre_commobtn_shoucang is 2131559834,
     * pre_ll_commobtn_shoucang is 2131559833 and pre_ommobtn_shoucang is 2131559835. Pick the
     * constant by its exact spelling, since a one-letter slip still compiles but targets a
     * different view.
     */
    @IdRes
    public static final int pre_commobtn_shoucang = 2131559834;

    @IdRes
    public static final int pre_commobtn_zixun = 2131559831;

    @IdRes
    public static final int pre_count_time = 2131562024;

    @IdRes
    public static final int pre_county_img_head = 2131562040;

    @IdRes
    public static final int pre_det_but_back = 2131559825;

    @IdRes
    public static final int pre_det_but_remind = 2131559832;

    @IdRes
    public static final int pre_det_but_share = 2131559828;

    @IdRes
    public static final int pre_det_count_time = 2131562043;

    @IdRes
    public static final int pre_det_count_time_text = 2131562042;

    @IdRes
    public static final int pre_det_img_head = 2131562038;

    @IdRes
    public static final int pre_det_img_icon = 2131562045;

    @IdRes
    public static final int pre_det_listview = 2131559829;

    @IdRes
    public static final int pre_det_listview_img = 2131562019;

    @IdRes
    public static final int pre_det_listview_text_price = 2131562021;

    @IdRes
    public static final int pre_det_listview_text_title = 2131562020;

    @IdRes
    public static final int pre_det_text_address = 2131562041;

    @IdRes
    public static final int pre_det_text_bom = 2131562048;

    @IdRes
    public static final int pre_det_text_content = 2131562047;

    @IdRes
    public static final int pre_det_text_name = 2131562039;

    @IdRes
    public static final int pre_det_text_title = 2131562046;

    @IdRes
    public static final int pre_deta_but_msgnum = 2131559827;

    @IdRes
    public static final int pre_deta_comn_frame = 2131559826;

    @IdRes
    public static final int pre_fmlist_lin = 2131559633;

    @IdRes
    public static final int pre_fmlist_listview = 2131559632;

    @IdRes
    public static final int pre_fmlist_no = 2131559634;

    @IdRes
    public static final int pre_goods_recycleview = 2131562028;

    @IdRes
    public static final int pre_img_head = 2131560416;

    @IdRes
    public static final int pre_img_icon = 2131562023;

    @IdRes
    public static final int pre_listfm_top_lin = 2131562022;

    @IdRes
    public static final int pre_ll_commobtn_shoucang = 2131559833;

    @IdRes
    public static final int pre_ommobtn_shoucang = 2131559835;

    @IdRes
    public static final int pre_refreshable_view = 2131559631;

    @IdRes
    public static final int pre_text_address = 2131562026;

    @IdRes
    public static final int pre_text_content = 2131562027;

    @IdRes
    public static final int pre_text_name = 2131560417;

    @IdRes
    public static final int pre_text_num = 2131562030;

    @IdRes
    public static final int pre_text_typename = 2131560418;

    @IdRes
    public static final int pre_view_bottom_ll = 2131559830;

    @IdRes
    public static final int presonal_btn_back = 2131559791;

    @IdRes
    public static final int preview_list_no = 2131561139;

    @IdRes
    public static final int privilege_bond_back = 2131559494;

    @IdRes
    public static final int privilege_bond_content = 2131562056;

    @IdRes
    public static final int privilege_bond_exchange = 2131559495;

    @IdRes
    public static final int privilege_bond_price = 2131562058;

    @IdRes
    public static final int privilege_bond_time = 2131562057;

    @IdRes
    public static final int privilege_bond_title = 2131562055;

    @IdRes
    public static final int privilege_viewpager = 2131561140;

    @IdRes
    public static final int privilegebond_exchange_cancle = 2131562052;

    @IdRes
    public static final int privilegebond_exchange_code = 2131562050;

    @IdRes
    public static final int privilegebond_exchange_title = 2131562049;

    @IdRes
    public static final int privilegebond_exchange_true = 2131562053;

    @IdRes
    public static final int prl_notification_message = 2131559712;

    @IdRes
    public static final int prl_pell_group = 2131559491;

    @IdRes
    public static final int prl_recording = 2131560374;

    @IdRes
    public static final int prl_reward_receivegift = 2131561152;

    /**
     * Differs by one letter from pl_reward_sendgift (2131561156) and holds the neighbouring value
     * 2131561155. Swapping the two compiles silently.
     */
    @IdRes
    public static final int prl_reward_sendgift = 2131561155;

    @IdRes
    public static final int product_scrollview = 2131561727;

    @IdRes
    public static final int progress = 2131560720;

    @IdRes
    public static final int progress2 = 2131560736;

    /**
     * Fields are sorted by ordinal character comparison of their names, not by value. Here
     * progress2 comes before progressBar, which comes before progress_circular, because '2' (50) <
     * 'B' (66) < '_' (95). A new constant should be inserted by the same rule so the list stays
     * searchable.
     */
    @IdRes
    public static final int progressBar = 2131560396;

    @IdRes
    public static final int progress_circular = 2131558427;

    @IdRes
    public static final int progress_horizontal = 2131558428;

    @IdRes
    public static final int progress_video_gallery = 2131560262;

    @IdRes
    public static final int progressbar_updown = 2131561121;

    @IdRes
    public static final int prompt_category_add = 2131559706;

    @IdRes
    public static final int proxy_verified_iv = 2131559861;

    @IdRes
    public static final int ptv_texture_player = 2131561265;

    @IdRes
    public static final int pull_icon = 2131561966;

    @IdRes
    public static final int pull_invite_profit_2_layout = 2131561144;

    @IdRes
    public static final int pull_invite_profit_2_list = 2131561145;

    @IdRes
    public static final int pull_pulltorefreshlayout = 2131561148;

    @IdRes
    public static final int pull_to_load_image = 2131562093;

    @IdRes
    public static final int pull_to_load_progress = 2131562092;

    @IdRes
    public static final int pull_to_load_text = 2131562094;

    /**
     * pull_to_refresh_head (2131562059) and pull_to_refresh_header (2131562091) are unrelated ids
     * despite the shared stem. Use the exact name the caller needs.
     */
    @IdRes
    public static final int pull_to_refresh_head = 2131562059;

    @IdRes
    public static final int pull_to_refresh_header = 2131562091;

    @IdRes
    public static final int pull_to_refresh_image = 2131562099;

    @IdRes
    public static final int pull_to_refresh_progress = 2131562098;

    @IdRes
    public static final int pull_to_refresh_text = 2131562100;

    @IdRes
    public static final int pullup_icon = 2131561686;

    @IdRes
    public static final int pullup_to_load_progress = 2131561685;

    @IdRes
    public static final int push_stream = 2131559316;

    @IdRes
    public static final int put_pullablelistView = 2131561149;

    @IdRes
    public static final int pv = 2131561502;

    @IdRes
    public static final int pv_back = 2131559860;

    @IdRes
    public static final int qav_beauty_progress = 2131562068;

    @IdRes
    public static final int qav_beauty_setting = 2131559265;

    @IdRes
    public static final int qav_beauty_setting_finish = 2131562069;

    @IdRes
    public static final int qav_tips_msg = 2131559264;

    @IdRes
    public static final int qiehuan = 2131561107;

    @IdRes
    public static final int qqmap = 2131561724;

    @IdRes
    public static final int qqmap_line = 2131561723;

    @IdRes
    public static final int quedig_zb_back_no = 2131562074;

    @IdRes
    public static final int quedig_zb_back_yes = 2131562073;

    @IdRes
    public static final int quoted_list_buy = 2131561864;

    @IdRes
    public static final int quoted_list_consultation = 2131561863;

    @IdRes
    public static final int quoted_list_demand = 2131561861;

    @IdRes
    public static final int quoted_list_img = 2131561859;

    @IdRes
    public static final int quoted_list_name = 2131561860;

    @IdRes
    public static final int quoted_list_price = 2131561862;

    @IdRes
    public static final int quoted_list_top_lin = 2131561858;

    @IdRes
    public static final int quoted_listview = 2131561150;

    @IdRes
    public static final int radio = 2131558648;

    @IdRes
    public static final int rat_test = 2131559358;

    /**
     * The eight rb_edit_color_* ids hold the consecutive values 2131560601 through 2131560608, but
     * their value order differs from their name order. White is 601, black 602, red 603, pink 604,
     * blue 605, yellow 606, green 607 and violet 608. Refer to each colour by its own constant
     * rather than by an offset from another id, or the colours will be mismatched.
     */
    @IdRes
    public static final int rb_edit_color_black = 2131560602;

    @IdRes
    public static final int rb_edit_color_blue = 2131560605;

    @IdRes
    public static final int rb_edit_color_green = 2131560607;

    @IdRes
    public static final int rb_edit_color_pink = 2131560604;

    @IdRes
    public static final int rb_edit_color_red = 2131560603;

    @IdRes
    public static final int rb_edit_color_violet = 2131560608;

    @IdRes
    public static final int rb_edit_color_white = 2131560601;

    @IdRes
    public static final int rb_edit_color_yellow = 2131560606;

    @IdRes
    public static final int rb_need = 2131558867;

    @IdRes
    public static final int rb_no_need = 2131558868;

    @IdRes
    public static final int rcv_cascade_recyclerview = 2131560905;

    @IdRes
    public static final int rcv_dialog_sub_list = 2131560767;

    @IdRes
    public static final int rcv_first_list = 2131560249;

    @IdRes
    public static final int rcv_follow_list = 2131560904;

    @IdRes
    public static final int rcv_video_gallery = 2131560261;

    @IdRes
    public static final int rd_need = 2131558866;

    @IdRes
    public static final int receive_gift_civ = 2131562075;

    @IdRes
    public static final int receive_gift_content = 2131562077;

    @IdRes
    public static final int receive_gift_time = 2131562078;

    @IdRes
    public static final int receive_gift_title = 2131562076;

    @IdRes
    public static final int recharge_but_back = 2131559893;

    @IdRes
    public static final int recharge_but_buy = 2131559899;

    @IdRes
    public static final int recharge_but_yl_buy = 2131559901;

    @IdRes
    public static final int recharge_but_zfb_buy = 2131559900;

    @IdRes
    public static final int recharge_edit = 2131559897;

    @IdRes
    public static final int recharge_grid_lin = 2131562079;

    @IdRes
    public static final int recharge_grid_lin2 = 2131562082;

    @IdRes
    public static final int recharge_grid_text_bom = 2131562081;

    @IdRes
    public static final int recharge_grid_text_top = 2131562080;

    @IdRes
    public static final int recharge_gridview = 2131559898;

    @IdRes
    public static final int recharge_text_ckprice = 2131559896;

    @IdRes
    public static final int recharge_text_price = 2131559894;

    @IdRes
    public static final int recharge_top_lin = 2131559895;

    @IdRes
    public static final int recommed_buyer = 2131561163;

    @IdRes
    public static final int recommed_comm = 2131561176;

    @IdRes
    public static final int recommed_live = 2131561186;

    @IdRes
    public static final int record_bgm_edit = 2131560491;

    @IdRes
    public static final int record_btn = 2131559317;

    @IdRes
    public static final int record_mic_audio_volume = 2131560492;

    @IdRes
    public static final int record_music_audio_volume = 2131560493;

    @IdRes
    public static final int recording_back = 2131560373;

    @IdRes
    public static final int recording_listno = 2131560376;

    @IdRes
    public static final int rect = 2131558546;

    @IdRes
    public static final int recycle = 2131560884;

    @IdRes
    public static final int recycle_experts = 2131561752;

    @IdRes
    public static final int recycle_goods = 2131558809;

    @IdRes
    public static final int recycle_pt = 2131561756;

    @IdRes
    public static final int recycler = 2131560694;

    @IdRes
    public static final int recycler_buy = 2131561138;

    @IdRes
    public static final int recycler_goods_order = 2131560426;

    @IdRes
    public static final int recycler_list_view = 2131559409;

    @IdRes
    public static final int recycler_national = 2131561100;

    @IdRes
    public static final int recycler_recharge = 2131561248;

    @IdRes
    public static final int recycler_view = 2131560269;

    @IdRes
    public static final int refresh = 2131560914;

    @IdRes
    public static final int refresh_status_textview = 2131561577;

    @IdRes
    public static final int refresh_view = 2131558756;

    @IdRes
    public static final int refreshable_view_invalid = 2131560931;

    @IdRes
    public static final int refreshable_view_use = 2131560868;

    @IdRes
    public static final int refreshing_icon = 2131561967;

    @IdRes
    public static final int refundAmount = 2131562181;

    @IdRes
    public static final int refundAmount_text = 2131562182;

    @IdRes
    public static final int refund_btn_back = 2131559922;

    @IdRes
    public static final int refund_btn_xiangqing = 2131562111;

    @IdRes
    public static final int refund_btn_zhuangtai = 2131562112;

    @IdRes
    public static final int refund_error_service = 2131559926;

    @IdRes
    public static final int refund_item_layout = 2131562113;

    @IdRes
    public static final int refund_lin_no = 2131559925;

    @IdRes
    public static final int refund_live_righdom_img_commodity = 2131562105;

    @IdRes
    public static final int refund_live_righdom_text_commodity_title = 2131562106;

    @IdRes
    public static final int refund_live_righdom_text_guige = 2131562107;

    @IdRes
    public static final int refund_live_righdom_text_price = 2131562108;

    @IdRes
    public static final int refund_ll_all_order = 2131562104;

    @IdRes
    public static final int refund_pre_img_head = 2131562101;

    @IdRes
    public static final int refund_pre_text_name = 2131562102;

    @IdRes
    public static final int refund_pre_text_typename = 2131562103;

    @IdRes
    public static final int refund_pullablelistView = 2131559924;

    @IdRes
    public static final int refund_pulltorefreshlayout = 2131559923;

    @IdRes
    public static final int refund_tv_num = 2131562109;

    @IdRes
    public static final int refund_tv_price = 2131562110;

    @IdRes
    public static final int refund_wait_order_text_type = 2131559718;

    @IdRes
    public static final int refung_pre_text_im = 2131559741;

    @IdRes
    public static final int reg_back_close = 2131562115;

    @IdRes
    public static final int reg_back_content = 2131562117;

    @IdRes
    public static final int reg_back_go = 2131562118;

    @IdRes
    public static final int reg_back_price = 2131562116;

    /**
     * Uppercase letters sort before '_', so registerNewUser comes ahead of register_iv_true, and
     * likewise refundAmount comes ahead of refund_btn_back.
     */
    @IdRes
    public static final int registerNewUser = 2131558837;

    @IdRes
    public static final int register_iv_true = 2131558836;

    @IdRes
    public static final int register_back = 2131559941;

    @IdRes
    public static final int register_img_head = 2131559942;

    @IdRes
    public static final int register_nickname = 2131559943;

    @IdRes
    public static final int register_password = 2131559944;

    @IdRes
    public static final int register_phone = 2131559945;

    @IdRes
    public static final int register_tv_xie = 2131559947;

    @IdRes
    public static final int render_surface_view = 2131561563;

    @IdRes
    public static final int reopen_pell_group = 2131559771;

    @IdRes
    public static final int repeat = 2131558578;

    @IdRes
    public static final int reset_auth_code = 2131558789;

    @IdRes
    public static final int reset_et_password1 = 2131558793;

    @IdRes
    public static final int reset_et_password2 = 2131559950;

    @IdRes
    public static final int reset_iv_back = 2131559948;

    @IdRes
    public static final int reset_true = 2131558795;

    @IdRes
    public static final int reset_tv_code = 2131559949;

    @IdRes
    public static final int result_back = 2131561190;

    @IdRes
    public static final int result_et_put_identify = 2131560923;

    /**
     * result_et_put_identify_classifi (2131558958) and result_et_put_identify_classification
     * (2131560840) are two distinct ids, not a short and a long form of one. The prefix shared by
     * both names does not link their values.
     */
    @IdRes
    public static final int result_et_put_identify_classifi = 2131558958;

    @IdRes
    public static final int result_et_put_identify_classification = 2131560840;

    @IdRes
    public static final int result_iv_clear = 2131560924;

    @IdRes
    public static final int reward_btn_back = 2131559510;

    @IdRes
    public static final int reward_viewpager = 2131561151;

    @IdRes
    public static final int rfc822 = 2131558581;

    /**
     * This id, 2131560600, is numerically just below the eight rb_edit_color_* ids (2131560601 to
     * 2131560608). Nothing in this class ties them together beyond those numbers, so code should
     * use the named constants rather than arithmetic on this value.
     */
    @IdRes
    public static final int rg_group_edit_v_color = 2131560600;

    @IdRes
    public static final int right = 2131558504;

    @IdRes
    public static final int rightArrow = 2131562342;

    @IdRes
    public static final int rightAvatar = 2131561487;

    @IdRes
    public static final int rightDesc = 2131561489;

    @IdRes
    public static final int rightMessage = 2131561488;

    @IdRes
    public static final int rightPanel = 2131561486;

    @IdRes
    public static final int right_icon = 2131561990;

    @IdRes
    public static final int right_side = 2131561985;

    @IdRes
    public static final int rl = 2131561435;

    /**
     * The trailing underscore is part of the identifier. Because this name is a prefix of rl_about
     * and the other rl_ names, it sorts ahead of all of them.
     */
    @IdRes
    public static final int rl_ = 2131559773;

    @IdRes
    public static final int rl_about = 2131561054;

    /**
     * The trailing underscore is part of the name, so a lookup by name must include it.
     */
    @IdRes
    public static final int rl_add_new_ = 2131560428;

    @IdRes
    public static final int rl_address = 2131561042;

    @IdRes
    public static final int rl_all = 2131561028;

    @IdRes
    public static final int rl_appraisal = 2131558863;

    @IdRes
    public static final int rl_bank_card_info = 2131558813;

    @IdRes
    public static final int rl_buy_cart_area = 2131561283;

    @IdRes
    public static final int rl_chat_container = 2131561481;

    @IdRes
    public static final int rl_city = 2131558749;

    @IdRes
    public static final int rl_collect = 2131561043;

    @IdRes
    public static final int rl_commodity_buy_shouming = 2131559691;

    @IdRes
    public static final int rl_commodity_jieshao = 2131559687;

    @IdRes
    public static final int rl_commodity_tuijianyu = 2131559695;

    @IdRes
    public static final int rl_content = 2131559165;

    @IdRes
    public static final int rl_country = 2131558429;

    @IdRes
    public static final int rl_coupon_item = 2131561531;

    @IdRes
    public static final int rl_custom_fee = 2131559064;

    @IdRes
    public static final int rl_custom_price = 2131561514;

    @IdRes
    public static final int rl_deposit_payment = 2131559065;

    @IdRes
    public static final int rl_dlg = 2131561380;

    @IdRes
    public static final int rl_edit_area = 2131560730;

    @IdRes
    public static final int rl_edit_top = 2131559129;

    @IdRes
    public static final int rl_ep_icon = 2131559122;

    @IdRes
    public static final int rl_examine_version = 2131561901;

    @IdRes
    public static final int rl_experts_info = 2131561749;

    @IdRes
    public static final int rl_feedback = 2131561907;

    @IdRes
    public static final int rl_first_coupon = 2131560901;

    @IdRes
    public static final int rl_friend_send_gift = 2131561933;

    @IdRes
    public static final int rl_goods_item = 2131561407;

    @IdRes
    public static final int rl_guigek = 2131559672;

    @IdRes
    public static final int rl_hint_view_loading = 2131559016;

    @IdRes
    public static final int rl_input_area = 2131560609;

    @IdRes
    public static final int rl_input_phone_area = 2131560886;

    @IdRes
    public static final int rl_inputdlg_view = 2131561383;

    @IdRes
    public static final int rl_invite_top_layout = 2131559223;

    @IdRes
    public static final int rl_item_area = 2131561544;

    @IdRes
    public static final int rl_item_parent = 2131561525;

    @IdRes
    public static final int rl_layout = 2131560488;

    @IdRes
    public static final int rl_log = 2131558780;

    @IdRes
    public static final int rl_login_phone_area = 2131561017;

    @IdRes
    public static final int rl_lv_item_bg = 2131558430;

    @IdRes
    public static final int rl_message = 2131561027;

    /**
     * rl_myZb sorts before rl_my_account because 'Z' (90) comes before '_' (95) in ordinal order.
     */
    @IdRes
    public static final int rl_myZb = 2131559583;

    @IdRes
    public static final int rl_my_account = 2131561920;

    @IdRes
    public static final int rl_my_deposit = 2131559436;

    @IdRes
    public static final int rl_my_wangbuy_list_relative = 2131561917;

    @IdRes
    public static final int rl_myincome = 2131559586;

    @IdRes
    public static final int rl_myreward = 2131559589;

    @IdRes
    public static final int rl_myreward_gift = 2131561928;

    @IdRes
    public static final int rl_pay_problem = 2131560165;

    @IdRes
    public static final int rl_privilege = 2131561921;

    @IdRes
    public static final int rl_profit_top = 2131559228;

    @IdRes
    public static final int rl_proxy = 2131561925;

    @IdRes
    public static final int rl_pull_refresh = 2131562097;

    @IdRes
    public static final int rl_pwd = 2131560833;

    @IdRes
    public static final int rl_record_bottom_area = 2131559915;

    @IdRes
    public static final int rl_refresh = 2131562095;

    @IdRes
    public static final int rl_request = 2131560682;

    @IdRes
    public static final int rl_rule_price = 2131560702;

    @IdRes
    public static final int rl_seller = 2131561047;

    @IdRes
    public static final int rl_service = 2131561050;

    @IdRes
    public static final int rl_share = 2131561930;

    @IdRes
    public static final int rl_share_gift_invite_friends = 2131559639;

    @IdRes
    public static final int rl_third_login_root = 2131562289;

    @IdRes
    public static final int rl_title = 2131558807;

    @IdRes
    public static final int rl_to_be_paid = 2131560444;

    /**
     * View IDs. Every value here starts with 0x7f0d. In the standard Android layout 0xPPTTEEEE,
     * that places them in package 0x7f, type 0x0d. Each value must equal the ID the packaged
     * resource table gives the same name. If the two drift apart, a lookup by this value finds a
     * different view or none at all.
     */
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

    /**
     * This class holds only drawable IDs. Every value shares the 0x7f02 prefix: 0x7f is the package
     * byte and 0x02 is the type byte of the Android resource ID layout. No two fields may hold the
     * same number, or two names would load the same image.
     */
    @DrawableRes
    public static final int live_top_show_set2=0x7f020373;
    @DrawableRes
    public static final int live_user_bg=0x7f020374;
    @DrawableRes
    public static final int live_z_img=0x7f020375;
    @DrawableRes
    public static final int live_zan_img=0x7f020376;
    @DrawableRes
    public static final int live_zan_img2=0x7f020377;
    @DrawableRes
    public static final int liveshow_item_dot=0x7f020378;
    @DrawableRes
    public static final int load_failed=0x7f020379;
    @DrawableRes
    public static final int load_succeed=0x7f02037a;
    @DrawableRes
    public static final int loading=0x7f02037b;
    /**
     * loading_01 through loading_12 happen to take the consecutive IDs 0x7f02037c to 0x7f020387.
     * Refer to each one by its field rather than adding an offset to loading_01. The entries at
     * 0x7f020566 and 0x7f020568 show that name order does not always match ID order.
     */
    @DrawableRes
    public static final int loading_01=0x7f02037c;
    @DrawableRes
    public static final int loading_02=0x7f02037d;
    @DrawableRes
    public static final int loading_03=0x7f02037e;
    @DrawableRes
    public static final int loading_04=0x7f02037f;
    @DrawableRes
    public static final int loading_05=0x7f020380;
    @DrawableRes
    public static final int loading_06=0x7f020381;
    @DrawableRes
    public static final int loading_07=0x7f020382;
    @DrawableRes
    public static final int loading_08=0x7f020383;
    @DrawableRes
    public static final int loading_09=0x7f020384;
    @DrawableRes
    public static final int loading_10=0x7f020385;
    @DrawableRes
    public static final int loading_11=0x7f020386;
    @DrawableRes
    public static final int loading_12=0x7f020387;
    @DrawableRes
    public static final int location_img=0x7f020388;
    @DrawableRes
    public static final int log_type_or=0x7f020389;
    @DrawableRes
    public static final int login_bg=0x7f02038a;
    @DrawableRes
    public static final int login_logo=0x7f02038b;
    @DrawableRes
    public static final int logistics_img_first=0x7f02038c;
    @DrawableRes
    public static final int logistics_img_two=0x7f02038d;
    @DrawableRes
    public static final int logo=0x7f02038e;
    @DrawableRes
    public static final int lolita=0x7f02038f;
    @DrawableRes
    public static final int margin_circle_blue=0x7f020390;
    @DrawableRes
    public static final int margin_circle_gray=0x7f020391;
    @DrawableRes
    public static final int mask=0x7f020392;
    @DrawableRes
    public static final int mic_switch=0x7f020393;
    @DrawableRes
    public static final int mic_switch_default=0x7f020394;
    @DrawableRes
    public static final int mic_switch_pressed=0x7f020395;
    @DrawableRes
    public static final int microphone1=0x7f020396;
    @DrawableRes
    public static final int microphone2=0x7f020397;
    @DrawableRes
    public static final int microphone3=0x7f020398;
    @DrawableRes
    public static final int microphone4=0x7f020399;
    @DrawableRes
    public static final int microphone5=0x7f02039a;
    @DrawableRes
    public static final int migrant_bird=0x7f02039b;
    @DrawableRes
    public static final int minus_img=0x7f02039c;
    @DrawableRes
    public static final int minus_unclick=0x7f02039d;
    @DrawableRes
    public static final int music=0x7f02039e;
    @DrawableRes
    public static final int music_2=0x7f02039f;
    @DrawableRes
    public static final int music_3=0x7f0203a0;
    @DrawableRes
    public static final int music_bg=0x7f0203a1;
    @DrawableRes
    public static final int mute=0x7f0203a2;
    @DrawableRes
    public static final int my_ad=0x7f0203a3;
    @DrawableRes
    public static final int my_buy_bg_img=0x7f0203a4;
    @DrawableRes
    public static final int my_buy_cancel_img=0x7f0203a5;
    @DrawableRes
    public static final int my_buy_carm_optional=0x7f0203a6;
    @DrawableRes
    public static final int my_buy_close_img=0x7f0203a7;
    @DrawableRes
    public static final int my_buy_demand_list_img=0x7f0203a8;
    @DrawableRes
    public static final int my_buy_img=0x7f0203a9;
    @DrawableRes
    public static final int my_buy_noseller_img=0x7f0203aa;
    @DrawableRes
    public static final int my_buy_seller_anim_img=0x7f0203ab;
    @DrawableRes
    public static final int my_buy_seller_anim_leftright_img=0x7f0203ac;
    @DrawableRes
    public static final int my_zball_bg2=0x7f0203ad;
    @DrawableRes
    public static final int national_pavilion_iv=0x7f0203ae;
    @DrawableRes
    public static final int navigation_empty_icon=0x7f0203af;
    @DrawableRes
    public static final int new_guide_round=0x7f0203b0;
    @DrawableRes
    public static final int new_guide_round_selected=0x7f0203b1;
    @DrawableRes
    public static final int new_live_or_playb=0x7f0203b2;
    @DrawableRes
    public static final int newpretime_backyou_img=0x7f0203b3;
    @DrawableRes
    public static final int newpretime_img=0x7f0203b4;
    @DrawableRes
    public static final int newtwo_share_qq_img_on=0x7f0203b5;
    @DrawableRes
    public static final int newtwo_share_qq_img_on2=0x7f0203b6;
    @DrawableRes
    public static final int newtwo_share_qq_img_onr=0x7f0203b7;
    @DrawableRes
    public static final int newtwo_share_qq_img_onr2=0x7f0203b8;
    @DrawableRes
    public static final int newtwo_share_qqkj_img_on=0x7f0203b9;
    @DrawableRes
    public static final int newtwo_share_qqkj_img_on2=0x7f0203ba;
    @DrawableRes
    public static final int newtwo_share_qqkj_img_onr=0x7f0203bb;
    @DrawableRes
    public static final int newtwo_share_qqkj_img_onr2=0x7f0203bc;
    @DrawableRes
    public static final int newtwo_share_sna_img_on=0x7f0203bd;
    @DrawableRes
    public static final int newtwo_share_sna_img_on2=0x7f0203be;
    @DrawableRes
    public static final int newtwo_share_sna_img_onr=0x7f0203bf;
    @DrawableRes
    public static final int newtwo_share_sna_img_onr2=0x7f0203c0;
    @DrawableRes
    public static final int newtwo_share_wq_img_on=0x7f0203c1;
    @DrawableRes
    public static final int newtwo_share_wq_img_on2=0x7f0203c2;
    @DrawableRes
    public static final int newtwo_share_wq_img_onr=0x7f0203c3;
    @DrawableRes
    public static final int newtwo_share_wq_img_onr2=0x7f0203c4;
    @DrawableRes
    public static final int newtwo_share_wx_img_on=0x7f0203c5;
    @DrawableRes
    public static final int newtwo_share_wx_img_on2=0x7f0203c6;
    @DrawableRes
    public static final int newtwo_share_wx_img_onr=0x7f0203c7;
    @DrawableRes
    public static final int newtwo_share_wx_img_onr2=0x7f0203c8;
    @DrawableRes
    public static final int newtwolive_addimg_img=0x7f0203c9;
    @DrawableRes
    public static final int newtwolive_fm_img=0x7f0203ca;
    @DrawableRes
    public static final int newtwolivebg_img=0x7f0203cb;
    @DrawableRes
    public static final int newyork=0x7f0203cc;
    @DrawableRes
    public static final int next=0x7f0203cd;
    @DrawableRes
    public static final int no_collection=0x7f0203ce;
    @DrawableRes
    public static final int no_grod_wantbuy_img=0x7f0203cf;
    @DrawableRes
    public static final int nointemet=0x7f0203d0;
    @DrawableRes
    public static final int noise=0x7f0203d1;
    @DrawableRes
    public static final int nologdomimg=0x7f0203d2;
    @DrawableRes
    public static final int notification_action_background=0x7f0203d3;
    @DrawableRes
    public static final int notification_bg=0x7f0203d4;
    @DrawableRes
    public static final int notification_bg_low=0x7f0203d5;
    @DrawableRes
    public static final int notification_bg_low_normal=0x7f0203d6;
    @DrawableRes
    public static final int notification_bg_low_pressed=0x7f0203d7;
    @DrawableRes
    public static final int notification_bg_normal=0x7f0203d8;
    @DrawableRes
    public static final int notification_bg_normal_pressed=0x7f0203d9;
    @DrawableRes
    public static final int notification_icon_background=0x7f0203da;
    /**
     * This ID and the next one, 0x7f020566 and 0x7f020567, break the ascending run. Their
     * neighbours go straight from 0x7f0203da to 0x7f0203db. Entries are in name order, so nothing
     * here can be found by searching for the number.
     */
    @DrawableRes
    public static final int notification_template_icon_bg=0x7f020566;
    @DrawableRes
    public static final int notification_template_icon_low_bg=0x7f020567;
    @DrawableRes
    public static final int notification_tile_bg=0x7f0203db;
    @DrawableRes
    public static final int notify_panel_notification_icon_bg=0x7f0203dc;
    @DrawableRes
    public static final int null_effect=0x7f0203dd;
    @DrawableRes
    public static final int nwetwolive_back_img=0x7f0203de;
    @DrawableRes
    public static final int or=0x7f0203df;
    @DrawableRes
    public static final int or_img=0x7f0203e0;
    @DrawableRes
    public static final int order_form=0x7f0203e1;
    @DrawableRes
    public static final int out=0x7f0203e2;
    @DrawableRes
    public static final int oval_gray_search_bg=0x7f0203e3;
    @DrawableRes
    public static final int oval_gray_transparent=0x7f0203e4;
    @DrawableRes
    public static final int oval_red_bg=0x7f0203e5;
    @DrawableRes
    public static final int oval_white_bg=0x7f0203e6;
    @DrawableRes
    public static final int oval_white_big_angle_bg=0x7f0203e7;
    @DrawableRes
    public static final int oval_white_stroke_bg=0x7f0203e8;
    @DrawableRes
    public static final int page_ic_close=0x7f0203e9;
    @DrawableRes
    public static final int parise_anim=0x7f0203ea;
    @DrawableRes
    public static final int pause=0x7f0203eb;
    @DrawableRes
    public static final int paytaskgift=0x7f0203ec;
    @DrawableRes
    public static final int pitch_minus=0x7f0203ed;
    @DrawableRes
    public static final int pitch_plus=0x7f0203ee;
    @DrawableRes
    public static final int placeholder=0x7f0203ef;
    @DrawableRes
    public static final int plane_img=0x7f0203f0;
    @DrawableRes
    public static final int play=0x7f0203f1;
    @DrawableRes
    public static final int play_start_select=0x7f0203f2;
    @DrawableRes
    public static final int play_stop_select=0x7f0203f3;
    @DrawableRes
    public static final int point1=0x7f0203f4;
    @DrawableRes
    public static final int point2=0x7f0203f5;
    @DrawableRes
    public static final int position_gray=0x7f0203f6;
    @DrawableRes
    public static final int position_red=0x7f0203f7;
    @DrawableRes
    public static final int privilege_bond_red=0x7f0203f8;
    @DrawableRes
    public static final int privilege_bond_white=0x7f0203f9;
    @DrawableRes
    public static final int privilegebond_back=0x7f0203fa;
    @DrawableRes
    public static final int privilegebond_exchange=0x7f0203fb;
    @DrawableRes
    public static final int privilegebond_exchange_yuan=0x7f0203fc;
    @DrawableRes
    public static final int progress=0x7f0203fd;
    @DrawableRes
    public static final int progressbar=0x7f0203fe;
    @DrawableRes
    public static final int progressbar_color=0x7f0203ff;
    @DrawableRes
    public static final int progressbar_jz=0x7f020400;
    @DrawableRes
    public static final int progressbar_yuan=0x7f020401;
    @DrawableRes
    public static final int progressloading=0x7f020402;
    @DrawableRes
    public static final int prompt_category_add_new=0x7f020403;
    @DrawableRes
    public static final int pull_icon_big=0x7f020404;
    @DrawableRes
    public static final int pullup_icon_big=0x7f020405;
    @DrawableRes
    public static final int qav_beauty_seekbar=0x7f020406;
    @DrawableRes
    public static final int qq_login=0x7f020407;
    @DrawableRes
    public static final int recommend_img=0x7f020408;
    @DrawableRes
    public static final int record=0x7f020409;
    @DrawableRes
    public static final int record_back=0x7f02040a;
    @DrawableRes
    public static final int record_complete=0x7f02040b;
    @DrawableRes
    public static final int record_delete=0x7f02040c;
    @DrawableRes
    public static final int record_dotted_line=0x7f02040d;
    @DrawableRes
    public static final int record_flash_normal=0x7f02040e;
    @DrawableRes
    public static final int record_pause=0x7f02040f;
    @DrawableRes
    public static final int record_progressbar_front=0x7f020410;
    @DrawableRes
    public static final int record_studio=0x7f020411;
    @DrawableRes
    public static final int record_switch_camera_normal=0x7f020412;
    @DrawableRes
    public static final int recording=0x7f020413;
    @DrawableRes
    public static final int rectangle=0x7f020414;
    @DrawableRes
    public static final int red=0x7f020415;
    @DrawableRes
    public static final int red_oval_corner_rect_bg=0x7f020416;
    @DrawableRes
    public static final int refresh_failed=0x7f020417;
    @DrawableRes
    public static final int refresh_succeed=0x7f020418;
    @DrawableRes
    public static final int refreshing=0x7f020419;
    @DrawableRes
    public static final int refunderror_img=0x7f02041a;
    @DrawableRes
    public static final int reg_back_cou_close_img=0x7f02041b;
    @DrawableRes
    public static final int reg_back_cou_price_bg_img=0x7f02041c;
    @DrawableRes
    public static final int reg_back_go_img=0x7f02041d;
    @DrawableRes
    public static final int reg_baclk_cou_bg_img=0x7f02041e;
    @DrawableRes
    public static final int regpasswordimg=0x7f02041f;
    @DrawableRes
    public static final int regphoneimg=0x7f020420;
    @DrawableRes
    public static final int reguserimg=0x7f020421;
    @DrawableRes
    public static final int regyanzhengimg=0x7f020422;
    @DrawableRes
    public static final int remind_bg_select=0x7f020423;
    @DrawableRes
    public static final int remind_text_color=0x7f020424;
    @DrawableRes
    public static final int renzhen_img=0x7f020425;
    @DrawableRes
    public static final int report=0x7f020426;
    @DrawableRes
    public static final int report_click=0x7f020427;
    @DrawableRes
    public static final int report_hover=0x7f020428;
    @DrawableRes
    public static final int reset_pwd_close=0x7f020429;
    @DrawableRes
    public static final int right_voice=0x7f02042a;
    @DrawableRes
    public static final int right_voice1=0x7f02042b;
    @DrawableRes
    public static final int right_voice2=0x7f02042c;
    @DrawableRes
    public static final int right_voice3=0x7f02042d;
    @DrawableRes
    public static final int robot=0x7f02042e;
    @DrawableRes
    public static final int room_rating_bar=0x7f02042f;
    @DrawableRes
    public static final int save=0x7f020430;
    @DrawableRes
    public static final int seek_thumb=0x7f020431;
    @DrawableRes
    public static final int seekbar_horizontal=0x7f020432;
    @DrawableRes
    public static final int seekbar_left=0x7f020433;
    @DrawableRes
    public static final int seekbar_left_mask=0x7f020434;
    @DrawableRes
    public static final int seekbar_mask=0x7f020435;
    @DrawableRes
    public static final int seekbar_pointer=0x7f020436;
    @DrawableRes
    public static final int seekbar_red_bg=0x7f020437;
    @DrawableRes
    public static final int seekbar_right=0x7f020438;
    @DrawableRes
    public static final int seekbar_right_mask=0x7f020439;
    @DrawableRes
    public static final int seekbar_spot=0x7f02043a;
    @DrawableRes
    public static final int seekbar_white_bg=0x7f02043b;
    @DrawableRes
    public static final int sekuai=0x7f02043c;
    @DrawableRes
    public static final int selected_agreement_radio=0x7f02043d;
    @DrawableRes
    public static final int selected_rectangle_red_bg=0x7f02043e;
    @DrawableRes
    public static final int selector_add_reduce=0x7f02043f;
    @DrawableRes
    public static final int selector_black_circle=0x7f020440;
    @DrawableRes
    public static final int selector_blue_circle=0x7f020441;
    @DrawableRes
    public static final int selector_button_record=0x7f020442;
    @DrawableRes
    public static final int selector_cb_custome_red_circle=0x7f020443;
    @DrawableRes
    public static final int selector_dialog_item=0x7f020444;
    @DrawableRes
    public static final int selector_fun_beautify=0x7f020445;
    @DrawableRes
    public static final int selector_fun_music=0x7f020446;
    @DrawableRes
    public static final int selector_fun_txt=0x7f020447;
    @DrawableRes
    public static final int selector_green_circle=0x7f020448;
    @DrawableRes
    public static final int selector_like=0x7f020449;
    @DrawableRes
    public static final int selector_pink_circle=0x7f02044a;
    @DrawableRes
    public static final int selector_red_circle=0x7f02044b;
    @DrawableRes
    public static final int selector_violet_circle=0x7f02044c;
    @DrawableRes
    public static final int selector_white_circle=0x7f02044d;
    @DrawableRes
    public static final int selector_yellow_circle=0x7f02044e;
    @DrawableRes
    public static final int sell_show_type_img=0x7f02044f;
    @DrawableRes
    public static final int seller_coupon_two_img=0x7f020450;
    @DrawableRes
    public static final int seller_offer_img=0x7f020451;
    @DrawableRes
    public static final int service_im_img=0x7f020452;
    @DrawableRes
    public static final int serviceemailimg=0x7f020453;
    @DrawableRes
    public static final int servicephoneimg=0x7f020454;
    @DrawableRes
    public static final int shadow_left=0x7f020455;
    @DrawableRes
    public static final int shangjia_img_t=0x7f020456;
    @DrawableRes
    public static final int shape_line_dash=0x7f020457;
    @DrawableRes
    public static final int share_background=0x7f020458;
    @DrawableRes
    public static final int share_qq=0x7f020459;
    @DrawableRes
    public static final int share_qqkj=0x7f02045a;
    @DrawableRes
    public static final int share_select=0x7f02045b;
    @DrawableRes
    public static final int share_select2_img=0x7f02045c;
    @DrawableRes
    public static final int share_sina=0x7f02045d;
    @DrawableRes
    public static final int share_top_back=0x7f02045e;
    @DrawableRes
    public static final int share_top_show=0x7f02045f;
    @DrawableRes
    public static final int share_wechat=0x7f020460;
    @DrawableRes
    public static final int share_wx=0x7f020461;
    @DrawableRes
    public static final int share_wxpyq=0x7f020462;
    @DrawableRes
    public static final int shoppingcartselect=0x7f020463;
    @DrawableRes
    public static final int shoppingcartunselect=0x7f020464;
    @DrawableRes
    public static final int shoucang_select=0x7f020465;
    @DrawableRes
    public static final int sina_login=0x7f020466;
    @DrawableRes
    public static final int sina_web_default=0x7f020467;
    @DrawableRes
    public static final int slide_bar_2x=0x7f020468;
    @DrawableRes
    public static final int smssdk_back_arrow=0x7f020469;
    @DrawableRes
    public static final int smssdk_back_arrow2=0x7f02046a;
    @DrawableRes
    public static final int smssdk_btn_disenable=0x7f02046b;
    @DrawableRes
    public static final int smssdk_btn_enable=0x7f02046c;
    @DrawableRes
    public static final int smssdk_cl_divider=0x7f02046d;
    @DrawableRes
    public static final int smssdk_clear_search=0x7f02046e;
    @DrawableRes
    public static final int smssdk_corners_bg=0x7f02046f;
    @DrawableRes
    public static final int smssdk_corners_bg_nor=0x7f020470;
    @DrawableRes
    public static final int smssdk_corners_bg_pre=0x7f020471;
    @DrawableRes
    public static final int smssdk_country_bg_selector=0x7f020472;
    @DrawableRes
    public static final int smssdk_country_group_scroll_down=0x7f020473;
    @DrawableRes
    public static final int smssdk_country_group_scroll_up=0x7f020474;
    @DrawableRes
    public static final int smssdk_cp_default_avatar=0x7f020475;
    @DrawableRes
    public static final int smssdk_default_avatar=0x7f020476;
    @DrawableRes
    public static final int smssdk_dialog_back=0x7f020477;
    @DrawableRes
    public static final int smssdk_dialog_bg=0x7f020478;
    @DrawableRes
    public static final int smssdk_dialog_btn_back=0x7f020479;
    /**
     * As with the two notification_template entries, smssdk_dialog_btn_nor and
     * smssdk_dialog_btn_pre take 0x7f020568 and 0x7f020569. The entries around them continue from
     * 0x7f020479 to 0x7f02047a.
     */
    @DrawableRes
    public static final int smssdk_dialog_btn_nor=0x7f020568;
    @DrawableRes
    public static final int smssdk_dialog_btn_pre=0x7f020569;
    @DrawableRes
    public static final int smssdk_edittext_bg_selector=0x7f02047a;
    @DrawableRes
    public static final int smssdk_input_bg_focus=0x7f02047b;
    @DrawableRes
    public static final int smssdk_input_bg_normal=0x7f02047c;
    @DrawableRes
    public static final int smssdk_input_bg_special_focus=0x7f02047d;
    @DrawableRes
    public static final int smssdk_input_bg_special_normal=0x7f02047e;
    @DrawableRes
    public static final int smssdk_search_icon=0x7f02047f;
    @DrawableRes
    public static final int smssdk_sharesdk_icon=0x7f020480;
    @DrawableRes
    public static final int soft_ligth=0x7f020481;
    @DrawableRes
    public static final int solemn=0x7f020482;
    @DrawableRes
    public static final int sound_effect=0x7f020483;
    @DrawableRes
    public static final int sound_effect_bg=0x7f020484;
    @DrawableRes
    public static final int sp_1_img=0x7f020485;
    @DrawableRes
    public static final int sp_2_img=0x7f020486;
    @DrawableRes
    public static final int sp_3_img=0x7f020487;
    @DrawableRes
    public static final int sp_4_img=0x7f020488;
    @DrawableRes
    public static final int sp_denglu_img=0x7f020489;
    @DrawableRes
    public static final int sp_ic_chitchat=0x7f02048a;
    @DrawableRes
    public static final int sp_reg_log_bg=0x7f02048b;
    @DrawableRes
    public static final int sp_shoucang=0x7f02048c;
    @DrawableRes
    public static final int sp_yishoucang=0x7f02048d;
    @DrawableRes
    public static final int sp_zhuce_img=0x7f02048e;
    @DrawableRes
    public static final int spla_start=0x7f02048f;
    @DrawableRes
    public static final int spot=0x7f020490;
    @DrawableRes
    public static final int square_board_redius_white_bg=0x7f020491;
    @DrawableRes
    public static final int standard_bg=0x7f020492;
    @DrawableRes
    public static final int start_dom=0x7f020493;
    @DrawableRes
    public static final int start_on=0x7f020494;
    @DrawableRes
    public static final int start_record=0x7f020495;
    @DrawableRes
    public static final int sticker_delete=0x7f020496;
    @DrawableRes
    public static final int sticker_item_chosen=0x7f020497;
    @DrawableRes
    public static final int sticker_rotate=0x7f020498;
    @DrawableRes
    public static final int stop_dom=0x7f020499;
    @DrawableRes
    public static final int stop_on=0x7f02049a;
    @DrawableRes
    public static final int switch_close=0x7f02049b;
    @DrawableRes
    public static final int switch_open=0x7f02049c;
    @DrawableRes
    public static final int tab_live=0x7f02049d;
    @DrawableRes
    public static final int tab_profile=0x7f02049e;
    @DrawableRes
    public static final int tabhost_bg=0x7f02049f;
    @DrawableRes
    public static final int tag_bg=0x7f0204a0;
    @DrawableRes
    public static final int task_rule=0x7f0204a1;
    @DrawableRes
    public static final int taskgift=0x7f0204a2;
    @DrawableRes
    public static final int tencent_tls_ui_arrow_left_blue=0x7f0204a3;
    @DrawableRes
    public static final int tencent_tls_ui_btn_blue_bg=0x7f0204a4;
    @DrawableRes
    public static final int tencent_tls_ui_rounded_rectangle_deepblue=0x7f0204a5;
    @DrawableRes
    public static final int tencent_tls_ui_rounded_rectangle_normal=0x7f0204a6;

    /**
     * All ids in this class share the prefix 0x7f02, and the low 16 bits run without a gap from
     * 0x04a7 up to 0x0565, in the same order as the field names sort alphabetically. Each id has
     * to match an entry of the same type in the resource table the app ships with. If a drawable
     * is looked up by an id that is not in that table, Resources throws NotFoundException at
     * runtime rather than failing the build.
     */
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

    /**
     * All dimen IDs here share type byte 0x0c. A value with a different type byte would resolve as
     * another kind of resource, not as a dimension.
     */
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

    /**
     * This nested class holds only attribute ids. It has no methods and no state beyond these
     * constants. The lowercase name follows the Android R convention, so references read
     * R2.attr.<name>.
     */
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

    /**
     * Every entry here shares type byte 0x01. The entry indices are not contiguous or ordered by
     * name: toAddressesSection is 0x01b0 while toolbarId is 0x0127. So a neighbour's ID cannot be
     * computed by adding one.
     */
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
