/*
 * Maps each style and theme resource name used by the app to the int identifier Android takes
 * wherever a style or theme id is expected. Like the string ids, the fields are compile-time
 * constants, with no state and no methods.
 */
package com.peldara.shop;

/**
 * Values are inlined into callers at compile time, so editing one requires recompiling every class
 * that reads it.
 */
public final class R$style {
    /**
     * AppBaseTheme and AppTheme are adjacent (2131165185, 2131165186), while AppTheme1 sits apart
     * at 2131165217.
     */
    public static final int AppBaseTheme = 2131165185;
    public static final int AppTheme = 2131165186;
    public static final int AppTheme1 = 2131165217;
    /**
     * DialogStyleLight_dsd (2131165195) lies between DialogStyleDark (2131165194) and
     * DialogStyleLight (2131165196), and DialogStyle comes much later at 2131165250.
     */
    public static final int DialogStyle = 2131165250;
    public static final int DialogStyleDark = 2131165194;
    public static final int DialogStyleLight = 2131165196;
    public static final int DialogStyleLight_dsd = 2131165195;
    public static final int ListItemText = 2131165214;
    /**
     * The SDL_ names grow by underscore-separated parts, for example SDL_Group,
     * SDL_Group_Horizontal and SDL_Group_Horizontal_ButtonPanel at 2131165197, 2131165200 and
     * 2131165201.
     */
    public static final int SDL = 2131165192;
    public static final int SDL_Button = 2131165206;
    public static final int SDL_ButtonSeparator = 2131165204;
    public static final int SDL_DatePicker = 2131165207;
    public static final int SDL_Dialog = 2131165193;
    public static final int SDL_Group = 2131165197;
    public static final int SDL_Group_ButtonPanel = 2131165198;
    public static final int SDL_Group_Content = 2131165199;
    public static final int SDL_Group_Horizontal = 2131165200;
    public static final int SDL_Group_Horizontal_ButtonPanel = 2131165201;
    public static final int SDL_Group_Wrap = 2131165202;
    public static final int SDL_HorizontalSeparator = 2131165203;
    public static final int SDL_ListItem = 2131165213;
    public static final int SDL_ListView = 2131165208;
    public static final int SDL_Progress = 2131165212;
    public static final int SDL_TextView = 2131165209;
    public static final int SDL_TextView_Message = 2131165210;
    public static final int SDL_TextView_Title = 2131165211;
    public static final int SDL_TitleSeparator = 2131165205;
    /**
     * Each TabPageIndicator name with a trailing 1 is a separate id from the one without it, for
     * example 2131165215 against 2131165218.
     */
    public static final int TextAppearance_MyTabPageIndicator = 2131165216;
    public static final int TextAppearance_MyTabPageIndicator1 = 2131165219;
    public static final int TextAppearance_TabPageIndicator = 2131165190;
    public static final int Theme_PageIndicatorDefaults = 2131165187;
    public static final int Widget = 2131165188;
    public static final int Widget_IconPageIndicator = 2131165191;
    public static final int Widget_MyTabPageIndicator = 2131165215;
    public static final int Widget_MyTabPageIndicator1 = 2131165218;
    public static final int Widget_TabPageIndicator = 2131165189;
    public static final int base_brief_text = 2131165244;
    public static final int base_editpass_line = 2131165243;
    public static final int base_edittext = 2131165241;
    public static final int base_edittext_line = 2131165242;
    public static final int base_empty_text = 2131165222;
    public static final int base_label = 2131165245;
    public static final int base_label_line = 2131165246;
    public static final int base_large_progressbar_style = 2131165221;
    public static final int base_linearlayout_bg = 2131165225;
    public static final int base_linearlayout_bg2 = 2131165227;
    public static final int base_linearlayout_bg3 = 2131165226;
    public static final int base_list_desc = 2131165235;
    public static final int base_list_desc2 = 2131165236;
    public static final int base_list_desc_lirun = 2131165237;
    public static final int base_list_tag = 2131165238;
    public static final int base_list_title = 2131165232;
    public static final int base_list_title2 = 2131165233;
    public static final int base_list_title3 = 2131165234;
    public static final int base_listview = 2131165230;
    public static final int base_login_editpass = 2131165240;
    public static final int base_login_edittext = 2131165239;
    public static final int base_login_label_text = 2131165231;
    public static final int base_relativelayout_bg = 2131165228;
    public static final int base_relativelayout_bg2 = 2131165229;
    public static final int base_small_progressbar_style = 2131165220;
    public static final int base_title = 2131165223;
    public static final int base_title_bg = 2131165224;
    /**
     * bottom (2131165248) and top (2131165247) are adjacent ids, although the alphabetical listing
     * puts them far apart.
     */
    public static final int bottom = 2131165248;
    public static final int faded_in = 2131165249;
    public static final int kl_edittext = 2131165253;
    public static final int ku_categor = 2131165251;
    public static final int radioButton_category = 2131165252;
    public static final int tae_sdk_login_qr_activity_style = 2131165184;
    public static final int top = 2131165247;
}
