/*
 * Maps each drawable resource name to the int ID that the Android resource system uses to find
 * that drawable, so code can write R$drawable.arrow instead of a bare number. Callers pass these
 * IDs to platform calls such as Resources.getDrawable, ImageView.setImageResource or
 * View.setBackgroundResource, which resolve them against the resource table packaged with the app.
 * The class holds nothing but constants and has no methods or mutable state. The values must stay
 * in step with that packaged table, because resolving an ID the table lacks throws
 * Resources.NotFoundException instead of returning a drawable.
 */
package com.peldara.shop;

/**
 * Each field is a static final int set from a literal, so Java treats it as a constant variable
 * and copies its value into every class that reads it at compile time. Changing a number here has
 * no effect on callers that are already compiled until they are rebuilt as well. The class is
 * final and declares no instance members, so there is nothing to subclass or to create an instance
 * for.
 */
public final class R$drawable {
    /**
     * Each ID here splits as 0xPPTTEEEE: package byte 0x7f, type byte 0x02 shared by all fields in
     * this class, and a 16-bit entry index. For arrow the entry index is 0x0000, the lowest in the
     * class, so its decimal value is 2130837504. The top byte is 0x7f, so the value stays
     * positive, and no field here is 0, which lets callers use 0 to mean no drawable.
     */
    public static final int arrow=0x7f020000;
    public static final int banner_default=0x7f020001;
    public static final int base_edit=0x7f020002;
    public static final int base_edit_focused=0x7f020003;
    public static final int base_edit_normal=0x7f020004;
    public static final int base_home_gv_selector=0x7f020005;
    public static final int base_icon_back=0x7f020006;
    public static final int base_icon_back_bc=0x7f020007;
    public static final int base_list_scrollbar_handle=0x7f020008;
    public static final int base_list_selector=0x7f020009;
    public static final int base_list_selector_disabled=0x7f02000a;
    public static final int base_list_selector_pressed=0x7f02000b;
    public static final int base_loading_large_icon=0x7f02000c;
    public static final int base_loading_small_icon=0x7f02000d;
    public static final int base_selector=0x7f02000e;
    public static final int base_shape_selector=0x7f02000f;
    public static final int bg_action_dropdown=0x7f020010;
    public static final int bg_action_dropdown_pressed=0x7f020011;
    public static final int bg_action_dropdown_selector=0x7f020012;
    public static final int bg_button=0x7f020013;
    public static final int bg_button_pressed=0x7f020014;
    public static final int bg_category=0x7f020015;
    public static final int bg_category_child_selector=0x7f020016;
    public static final int bg_category_item_normal=0x7f020017;
    public static final int bg_category_item_pressed=0x7f020018;
    public static final int bg_filter=0x7f020019;
    public static final int bg_line=0x7f02001a;
    public static final int bg_qrcode=0x7f02001b;
    public static final int bg_scfx_tip=0x7f02001c;
    public static final int bottom_bar_background=0x7f02001d;
    public static final int btn_dsd_choose=0x7f02001e;
    public static final int btn_dsd_share=0x7f02001f;
    public static final int btn_dsd_view=0x7f020020;
    public static final int btn_hb_confirm=0x7f020021;
    public static final int btn_login_focus=0x7f020022;
    public static final int btn_login_normal=0x7f020023;
    public static final int btn_selector=0x7f020024;
    public static final int btn_style_free=0x7f020025;
    public static final int btn_style_grey=0x7f020026;
    public static final int btn_style_grey_normal=0x7f020027;
    public static final int btn_style_grey_pressed=0x7f020028;
    public static final int btn_style_login=0x7f020029;
    public static final int btn_style_login_n=0x7f02002a;
    public static final int btn_style_login_new=0x7f02002b;
    public static final int btn_style_login_p=0x7f02002c;
    public static final int btn_style_menu=0x7f02002d;
    public static final int btn_style_mydsd_del=0x7f02002e;
    public static final int btn_style_mydsd_edit=0x7f02002f;
    public static final int btn_style_mydsd_preview=0x7f020030;
    public static final int btn_style_mydsd_share=0x7f020031;
    public static final int btn_style_red=0x7f020032;
    public static final int btn_style_red_normal=0x7f020033;
    public static final int btn_style_red_pressed=0x7f020034;
    public static final int btn_style_sort=0x7f020035;
    public static final int btn_style_sort_text=0x7f020036;
    public static final int btn_style_text=0x7f020037;
    public static final int btn_style_text_n=0x7f020038;
    public static final int btn_style_text_p=0x7f020039;
    public static final int btn_toolbar_pressed=0x7f02003a;
    public static final int btn_toolbar_selector=0x7f02003b;
    public static final int btn_toolbar_unpressed=0x7f02003c;
    public static final int circle_textview=0x7f02003d;
    public static final int close=0x7f02003e;
    public static final int cn360_logo=0x7f02003f;
    /**
     * Field names are the resource names themselves and act as a lookup key.
     * Resources.getIdentifier with this name, the type "drawable" and the app's package returns
     * this same int at run time, so the name must match exactly, underscores included.
     */
    public static final int com_taobao_tae_sdk_root_cer=0x7f020040;
    public static final int com_taobao_tae_sdk_simple_toast_bg=0x7f020041;
    public static final int com_taobao_tae_sdk_web_view_title_bar_back=0x7f020042;
    public static final int corner_list_bg=0x7f020043;
    public static final int crop_image=0x7f020044;
    public static final int d1=0x7f020045;
    public static final int d2=0x7f020046;
    public static final int daishuhui=0x7f020047;
    public static final int dash_line=0x7f020048;
    public static final int default_bg=0x7f020049;
    public static final int default_ptr_rotate=0x7f02004a;
    public static final int display_password=0x7f02004b;
    public static final int display_pwd=0x7f02004c;
    public static final int divider=0x7f02004d;
    public static final int empty_dsd=0x7f02004e;
    public static final int empty_order=0x7f02004f;
    public static final int empty_search=0x7f020050;
    public static final int empty_selector=0x7f020051;
    public static final int free_btn_normal=0x7f020052;
    public static final int free_btn_select=0x7f020053;
    public static final int freed_btn=0x7f020054;
    public static final int grid_button_bg=0x7f020055;
    public static final int grid_button_bg_n=0x7f020056;
    public static final int grid_button_bg_p=0x7f020057;
    public static final int grid_button_bg_s=0x7f020058;
    public static final int h_line=0x7f020059;
    public static final int half_circle_textview=0x7f02005a;
    /**
     * Here the ID order breaks from the name order. half_transparent carries entry index 0x10e
     * (270), while its neighbours half_circle_textview and handportrait sit at 0x05a and 0x05b,
     * and half_transparent2 to half_transparent5 continue at 0x10f to 0x112. Code must not assume
     * that sorting names sorts IDs, or that an ID range such as 0x7f02005a to 0x7f02005b covers
     * exactly the names listed between them.
     */
    public static final int half_transparent=0x7f02010e;
    public static final int half_transparent2=0x7f02010f;
    public static final int half_transparent3=0x7f020110;
    public static final int half_transparent4=0x7f020111;
    public static final int half_transparent5=0x7f020112;
    public static final int handportrait=0x7f02005b;
    public static final int haohuodao=0x7f02005c;
    public static final int hb_bg=0x7f02005d;
    public static final int hb_confirm_normal=0x7f02005e;
    public static final int hb_confirm_pressed=0x7f02005f;
    public static final int help_bc_jt=0x7f020060;
    public static final int help_dsd=0x7f020061;
    public static final int help_dsd_f=0x7f020062;
    public static final int help_home=0x7f020063;
    public static final int help_income=0x7f020064;
    public static final int help_sysitem=0x7f020065;
    public static final int hide_pwd=0x7f020066;
    public static final int home_logo=0x7f020067;
    public static final int home_message=0x7f020068;
    public static final int home_search=0x7f020069;
    public static final int home_search_tv_bg=0x7f02006a;
    public static final int hui_detail_zy=0x7f02006b;
    public static final int hui_test=0x7f02006c;
    public static final int hui_test1=0x7f02006d;
    public static final int hui_test2=0x7f02006e;
    public static final int hui_test3=0x7f02006f;
    public static final int hzds=0x7f020070;
    public static final int hzds_2=0x7f020071;
    /**
     * ic_1 to ic_5 hold the consecutive indices 0x072 to 0x076, so ic_1 plus 2 equals ic_3 in the
     * shown values. That holds only because these particular numbers are consecutive; referring to
     * the named fields keeps working after the table is renumbered and callers are rebuilt.
     */
    public static final int ic_1=0x7f020072;
    public static final int ic_2=0x7f020073;
    public static final int ic_3=0x7f020074;
    public static final int ic_4=0x7f020075;
    public static final int ic_5=0x7f020076;
    public static final int ic_category_all=0x7f020077;
    public static final int ic_category_right=0x7f020078;
    public static final int ic_close=0x7f020079;
    public static final int ic_close_detail=0x7f02007a;
    public static final int ic_common=0x7f02007b;
    public static final int ic_copy=0x7f02007c;
    public static final int ic_delete_bank=0x7f02007d;
    public static final int ic_dropdown_arrow=0x7f02007e;
    public static final int ic_dsd_share1=0x7f02007f;
    public static final int ic_dsd_share2=0x7f020080;
    public static final int ic_dsd_view1=0x7f020081;
    public static final int ic_dsd_view2=0x7f020082;
    public static final int ic_income_addbank=0x7f020083;
    public static final int ic_income_right=0x7f020084;
    public static final int ic_income_tixian=0x7f020085;
    public static final int ic_income_tixian1=0x7f020086;
    public static final int ic_income_tixian2=0x7f020087;
    /**
     * This ID only selects a drawable entry. The platform decides which image file, density or
     * configuration variant is returned when the ID is resolved, not this class.
     */
    public static final int ic_launcher=0x7f020088;
    public static final int ic_logo=0x7f020089;
    public static final int ic_more_about=0x7f02008a;
    public static final int ic_more_dianshang=0x7f02008b;
    public static final int ic_more_help=0x7f02008c;
    public static final int ic_more_hongbao=0x7f02008d;
    public static final int ic_more_jingdian=0x7f02008e;
    public static final int ic_more_notice=0x7f02008f;
    public static final int ic_more_password=0x7f020090;
    public static final int ic_more_setting=0x7f020091;
    public static final int ic_more_suggest=0x7f020092;
    public static final int ic_more_update=0x7f020093;
    public static final int ic_my_dsd_black=0x7f020094;
    public static final int ic_my_dsd_black2=0x7f020095;
    public static final int ic_my_dsd_choose=0x7f020096;
    public static final int ic_my_dsd_choose2=0x7f020097;
    public static final int ic_mydsd_del1=0x7f020098;
    public static final int ic_mydsd_del2=0x7f020099;
    public static final int ic_mydsd_edit1=0x7f02009a;
    public static final int ic_mydsd_edit2=0x7f02009b;
    public static final int ic_mydsd_preview1=0x7f02009c;
    public static final int ic_mydsd_preview2=0x7f02009d;
    public static final int ic_mydsd_share1=0x7f02009e;
    public static final int ic_mydsd_share2=0x7f02009f;
    public static final int ic_notify=0x7f0200a0;
    public static final int ic_open=0x7f0200a1;
    public static final int ic_order=0x7f0200a2;
    public static final int ic_order_daterange=0x7f0200a3;
    public static final int ic_order_recommend=0x7f0200a4;
    public static final int ic_preview=0x7f0200a5;
    public static final int ic_price=0x7f0200a6;
    public static final int ic_return=0x7f0200a7;
    public static final int ic_selected=0x7f0200a8;
    public static final int ic_sellpromise=0x7f0200a9;
    public static final int ic_tuiguang=0x7f0200aa;
    public static final int ic_weixin_normal=0x7f0200ab;
    public static final int ic_weixin_np_normal=0x7f0200ac;
    public static final int ic_xzs=0x7f0200ad;
    public static final int icon=0x7f0200ae;
    public static final int icon_checked=0x7f0200af;
    public static final int icon_go_l=0x7f0200b0;
    public static final int icon_password=0x7f0200b1;
    public static final int icon_userid=0x7f0200b2;
    public static final int image_copy=0x7f0200b3;
    public static final int image_qq_normal=0x7f0200b4;
    public static final int image_qzone_normal=0x7f0200b5;
    public static final int image_sina_weibo_normal=0x7f0200b6;
    public static final int image_sms_normal=0x7f0200b7;
    /**
     * img_empty is another entry from the high block. Its index is 0x114, that is 276, yet in the
     * source it sits between image_sms_normal at 0x0b7 and indicator_arrow at 0x0b8, whose own
     * indices are consecutive.
     */
    public static final int img_empty=0x7f020114;
    public static final int indicator_arrow=0x7f0200b8;
    public static final int indicator_bg_bottom=0x7f0200b9;
    public static final int indicator_bg_top=0x7f0200ba;
    public static final int item_category_child_pressed=0x7f0200bb;
    public static final int item_category_child_unpressed=0x7f0200bc;
    public static final int item_image_bg=0x7f0200bd;
    public static final int ku_search_tv_bg=0x7f0200be;
    public static final int l_qq=0x7f0200bf;
    public static final int l_weibo=0x7f0200c0;
    public static final int l_weixin=0x7f0200c1;
    public static final int line_border=0x7f0200c2;
    public static final int listview_line=0x7f0200c3;
    public static final int login_horizontal_separator=0x7f0200c4;
    public static final int login_input_background=0x7f0200c5;
    public static final int logo_about=0x7f0200c6;
    public static final int logo_share=0x7f0200c7;
    public static final int logo_text=0x7f0200c8;
    public static final int main_tab_bg=0x7f0200c9;
    public static final int mgg=0x7f0200ca;
    public static final int mini_avatar=0x7f0200cb;
    public static final int more_selector=0x7f0200cc;
    public static final int my_bc_bg=0x7f0200cd;
    public static final int my_button_bg=0x7f0200ce;
    public static final int myshoucang=0x7f0200cf;
    public static final int myzuji=0x7f0200d0;
    public static final int open=0x7f0200d1;
    public static final int popup=0x7f0200d2;
    public static final int push=0x7f0200d3;
    public static final int scfx_hb_tip_2=0x7f0200d4;
    public static final int sdl_background_dark=0x7f0200d5;
    public static final int sdl_background_light=0x7f0200d6;
    public static final int search_bar_edit_normal=0x7f0200d7;
    public static final int search_bar_icon_normal=0x7f0200d8;
    public static final int search_btn_normal=0x7f0200d9;
    public static final int search_btn_pressed=0x7f0200da;
    /**
     * search_clear, search_clear_normal and search_clear_pressed are three separate IDs, 0x0db to
     * 0x0dd. Nothing in this class links them to each other, so each must be referenced on its
     * own.
     */
    public static final int search_clear=0x7f0200db;
    public static final int search_clear_normal=0x7f0200dc;
    public static final int search_clear_pressed=0x7f0200dd;
    public static final int setting=0x7f0200de;
    public static final int share=0x7f0200df;
    public static final int shenjiage=0x7f0200e0;
    public static final int status_1=0x7f0200e1;
    public static final int status_2=0x7f0200e2;
    public static final int status_3=0x7f0200e3;
    public static final int submenu_normal=0x7f0200e4;
    public static final int t1=0x7f0200e5;
    public static final int t1_p=0x7f0200e6;
    public static final int t2=0x7f0200e7;
    public static final int t2_p=0x7f0200e8;
    public static final int t3=0x7f0200e9;
    public static final int t3_p=0x7f0200ea;
    public static final int t4=0x7f0200eb;
    public static final int t4_p=0x7f0200ec;
    public static final int t5=0x7f0200ed;
    public static final int t5_p=0x7f0200ee;
    public static final int tab_1=0x7f0200ef;
    public static final int tab_2=0x7f0200f0;
    public static final int tab_3=0x7f0200f1;
    public static final int tab_4=0x7f0200f2;
    public static final int tab_5=0x7f0200f3;
    public static final int tab_bc_bg=0x7f0200f4;
    public static final int tab_pager_bg=0x7f0200f5;
    /**
     * tab_selected holds the highest index in the class, 0x115 or 277, which gives the decimal
     * value 2130837781. With arrow at index 0, the indices span 0 to 277, and the class declares
     * 278 fields.
     */
    public static final int tab_selected=0x7f020115;
    public static final int tae_sdk_login_qr_title_corner=0x7f0200f6;
    public static final int tag_bg=0x7f0200f7;
    public static final int tg_divider=0x7f0200f8;
    /**
     * transparent_drawable at 0x10d starts the run of indices above yw_1222's 0x10c. That run
     * holds transparent_drawable, the half_transparent series, white_drawable, img_empty and
     * tab_selected. Each of these sits at its alphabetical place in the source but carries one of
     * the largest numbers.
     */
    public static final int transparent_drawable=0x7f02010d;
    public static final int unread_count_shape=0x7f0200f9;
    public static final int unread_dot_shape=0x7f0200fa;
    public static final int version_bg=0x7f0200fb;
    /**
     * The double underscore is part of the resource name. It must be written exactly so, both in
     * R$drawable references and in getIdentifier lookups.
     */
    public static final int vpi__tab_indicator=0x7f0200fc;
    public static final int vpi__tab_selected_focused_holo=0x7f0200fd;
    public static final int vpi__tab_selected_holo=0x7f0200fe;
    public static final int vpi__tab_selected_pressed_holo=0x7f0200ff;
    public static final int vpi__tab_unselected_focused_holo=0x7f020100;
    public static final int vpi__tab_unselected_holo=0x7f020101;
    public static final int vpi__tab_unselected_pressed_holo=0x7f020102;
    public static final int weixin_pic=0x7f020103;
    public static final int welcome=0x7f020104;
    public static final int welcome_1=0x7f020105;
    public static final int welcome_2=0x7f020106;
    public static final int welcome_3=0x7f020107;
    public static final int welcome_4=0x7f020108;
    public static final int welcome_logo=0x7f020109;
    public static final int white_arrow_down=0x7f02010a;
    public static final int white_arrow_up=0x7f02010b;
    /**
     * white_drawable at 0x113 belongs to the upper run of indices. Its number cannot be derived
     * from its place next to white_arrow_down at 0x10a and white_arrow_up at 0x10b.
     */
    public static final int white_drawable=0x7f020113;
    /**
     * yw_1222 is the last field in the source and holds index 0x10c, that is 268. The nine fields
     * with indices 0x10d to 0x115 appear earlier in the source, so the last field is not the one
     * with the largest ID.
     */
    public static final int yw_1222=0x7f02010c;
}
