/*
 * Maps layout names to int IDs: 135 constants in ASCII name order, rising by one from 0x7f030000
 * to 0x7f030086, so every value shares the upper bits 0x7f03 and differs in the low bits. Callers
 * pass these IDs where an Android layout resource is expected, such as inflating a screen, list
 * row, dialog or notification, and never create an instance. No methods or mutable state exist, so
 * the class imposes no call order and keeps no shared data beyond these values.
 */
package com.peldara.shop;

/**
 * The class is final, and callers only read its static fields, so it has no behaviour to extend.
 * Each field is a constant variable, so the Java compiler copies its value into any class that
 * reads it: changing a number here leaves old copies in classes that are not recompiled.
 */
public final class R$layout {
	/**
	 * The "activity_" entries run up to activity_welcome at 0x7f030028, which gives 41
	 * screen-level layouts. Their IDs fall in one block because names sharing a prefix sort next
	 * to each other.
	 */
	public static final int activity_about = 0x7f030000;
	public static final int activity_auth = 0x7f030001;
	public static final int activity_bank_add = 0x7f030002;
	public static final int activity_bc_index = 0x7f030003;
	public static final int activity_bg_list = 0x7f030004;
	public static final int activity_changepwd = 0x7f030005;
	public static final int activity_collaborationdetail = 0x7f030006;
	public static final int activity_collaborationlist = 0x7f030007;
	public static final int activity_crop_image = 0x7f030008;
	public static final int activity_dsd_tuiguang = 0x7f030009;
	public static final int activity_findpwd = 0x7f03000a;
	public static final int activity_guide = 0x7f03000b;
	public static final int activity_item_edit = 0x7f03000c;
	public static final int activity_item_tuiguang = 0x7f03000d;
	public static final int activity_kl_hongbao = 0x7f03000e;
	public static final int activity_login = 0x7f03000f;
	public static final int activity_main = 0x7f030010;
	public static final int activity_my_bc = 0x7f030011;
	public static final int activity_myaccount_info = 0x7f030012;
	public static final int activity_mybank_list = 0x7f030013;
	public static final int activity_mybank_select = 0x7f030014;
	public static final int activity_mydsd = 0x7f030015;
	public static final int activity_myincome_list = 0x7f030016;
	public static final int activity_payapply = 0x7f030017;
	public static final int activity_payrecord = 0x7f030018;
	public static final int activity_product_hui = 0x7f030019;
	public static final int activity_product_hui_detail = 0x7f03001a;
	public static final int activity_regedit = 0x7f03001b;
	/**
	 * The name sorts after activity_regedit because a longer name that starts with a shorter one
	 * comes after it. The same holds for activity_sysitem1_index, which sorts before
	 * activity_sysitem_index because '1' comes before '_' in ASCII.
	 */
	public static final int activity_regedit1 = 0x7f03001c;
	public static final int activity_share_record = 0x7f03001d;
	public static final int activity_shop_edit = 0x7f03001e;
	public static final int activity_shop_perfect = 0x7f03001f;
	public static final int activity_sysitem = 0x7f030020;
	public static final int activity_sysitem1_index = 0x7f030021;
	public static final int activity_sysitem_index = 0x7f030022;
	public static final int activity_sysitem_index2 = 0x7f030023;
	public static final int activity_sysitem_search = 0x7f030024;
	public static final int activity_sysitem_search_result = 0x7f030025;
	public static final int activity_web_crop_image = 0x7f030026;
	public static final int activity_webview = 0x7f030027;
	public static final int activity_welcome = 0x7f030028;
	/**
	 * The name "notification" in app_download_notification points to its use in a notification
	 * view. Such views are inflated from a resource ID in another process, so the ID must match
	 * the resource table packaged with the app.
	 */
	public static final int app_download_notification = 0x7f030029;
	public static final int base_category_grid_item = 0x7f03002a;
	public static final int base_cpsorder_list_item = 0x7f03002b;
	public static final int base_home_grid_item = 0x7f03002c;
	public static final int base_share_grid_item = 0x7f03002d;
	public static final int collaborationdetail_head = 0x7f03002e;
	/**
	 * Three layouts with this "com_taobao_tae_sdk" prefix hold a progress dialog, a web view
	 * screen and its title bar. Their IDs sit among the app's own IDs because they sort by name,
	 * not by origin.
	 */
	public static final int com_taobao_tae_sdk_progress_dialog = 0x7f03002f;
	public static final int com_taobao_tae_sdk_web_view_activity = 0x7f030030;
	public static final int com_taobao_tae_sdk_web_view_title_bar = 0x7f030031;
	public static final int cpsorder_list_header_layout = 0x7f030032;
	public static final int crop_image_view = 0x7f030033;
	public static final int custome_toast_layout = 0x7f030034;
	public static final int dialog_additem_toshop = 0x7f030035;
	public static final int dialog_adv_filter = 0x7f030036;
	public static final int dialog_adv_gridview = 0x7f030037;
	public static final int dialog_advuid_gridview = 0x7f030038;
	public static final int dialog_avatar_setting = 0x7f030039;
	public static final int dialog_bank_gridview = 0x7f03003a;
	public static final int dialog_bank_opt = 0x7f03003b;
	public static final int dialog_bc_menu = 0x7f03003c;
	public static final int dialog_bg_setting = 0x7f03003d;
	public static final int dialog_category_filter = 0x7f03003e;
	public static final int dialog_category_gridview = 0x7f03003f;
	public static final int dialog_gridview = 0x7f030040;
	public static final int dialog_hb = 0x7f030041;
	public static final int dialog_list_item = 0x7f030042;
	public static final int dialog_listview = 0x7f030043;
	/**
	 * The "dialog_part_" layouts cover a title, message, list, progress bar, date and time
	 * pickers, a custom area and buttons. The names suggest a dialog assembled from these pieces.
	 */
	public static final int dialog_part_button = 0x7f030044;
	public static final int dialog_part_button_panel = 0x7f030045;
	public static final int dialog_part_button_separator = 0x7f030046;
	public static final int dialog_part_custom = 0x7f030047;
	public static final int dialog_part_datepicker = 0x7f030048;
	public static final int dialog_part_list = 0x7f030049;
	public static final int dialog_part_message = 0x7f03004a;
	public static final int dialog_part_progress = 0x7f03004b;
	public static final int dialog_part_timepicker = 0x7f03004c;
	public static final int dialog_part_title = 0x7f03004d;
	public static final int dialog_share = 0x7f03004e;
	public static final int dialog_share_dsd = 0x7f03004f;
	public static final int dialog_share_dsh = 0x7f030050;
	public static final int dialog_share_item = 0x7f030051;
	public static final int dialog_shopitem_filter = 0x7f030052;
	public static final int dialog_sysitem_filter = 0x7f030053;
	public static final int draw_textview = 0x7f030054;
	public static final int dsd_header_layout = 0x7f030055;
	public static final int footer_income = 0x7f030056;
	public static final int fragment_banner = 0x7f030057;
	public static final int fragment_cpsorder = 0x7f030058;
	public static final int fragment_cpsorder_list = 0x7f030059;
	public static final int fragment_guide_1 = 0x7f03005a;
	public static final int fragment_guide_2 = 0x7f03005b;
	public static final int fragment_guide_3 = 0x7f03005c;
	public static final int fragment_guide_last = 0x7f03005d;
	public static final int fragment_home = 0x7f03005e;
	public static final int fragment_income = 0x7f03005f;
	public static final int fragment_income1 = 0x7f030060;
	public static final int fragment_more = 0x7f030061;
	public static final int fragment_shopitem = 0x7f030062;
	/**
	 * "fragmnet" is spelled this way in both field names. Code must use the names as written, or
	 * it will not compile.
	 */
	public static final int fragmnet_bc_shoucang = 0x7f030063;
	public static final int fragmnet_bc_zuji = 0x7f030064;
	public static final int grid_item_sys_item = 0x7f030065;
	public static final int grid_item_text = 0x7f030066;
	public static final int header_income = 0x7f030067;
	public static final int home_head = 0x7f030068;
	/**
	 * In this name, "popup" and "dialog" mark a layout shown over other content rather than a full
	 * screen.
	 */
	public static final int increment_popup_dialog = 0x7f030069;
	public static final int info_slide_menu_item = 0x7f03006a;
	public static final int list_item_bc_item = 0x7f03006b;
	public static final int list_item_bg = 0x7f03006c;
	public static final int list_item_collaboration = 0x7f03006d;
	public static final int list_item_dsd_item = 0x7f03006e;
	public static final int list_item_income = 0x7f03006f;
	public static final int list_item_mybank = 0x7f030070;
	public static final int list_item_pay = 0x7f030071;
	public static final int list_item_producthui = 0x7f030072;
	public static final int list_item_searchhis = 0x7f030073;
	public static final int list_item_share_record = 0x7f030074;
	public static final int list_item_text = 0x7f030075;
	public static final int listview_searchhis_footer = 0x7f030076;
	public static final int notification = 0x7f030077;
	public static final int notification_inc = 0x7f030078;
	/**
	 * The three pull-to-refresh headers differ only by name suffix. Vertical2 sorts last, so
	 * adding a similar layout could shift the IDs of every later name.
	 */
	public static final int pull_to_refresh_header_horizontal = 0x7f030079;
	public static final int pull_to_refresh_header_vertical = 0x7f03007a;
	public static final int pull_to_refresh_header_vertical2 = 0x7f03007b;
	public static final int sort_item = 0x7f03007c;
	public static final int sysitem_filter_button_layout = 0x7f03007d;
	public static final int sysitem_search_filter_button_layout = 0x7f03007e;
	public static final int tab_cpsorder_layout = 0x7f03007f;
	public static final int tab_income_layout = 0x7f030080;
	public static final int tab_more_layout = 0x7f030081;
	public static final int tab_my_layout = 0x7f030082;
	public static final int tab_shopitem_layout = 0x7f030083;
	/**
	 * This "tae_sdk" layout is for a QR login screen. It sorts after the "tab_" entries because
	 * 'b' comes before 'e'.
	 */
	public static final int tae_sdk_login_qr_activity_layout = 0x7f030084;
	public static final int xlistview_footer = 0x7f030085;
	/**
	 * xlistview_header holds the highest ID, 0x7f030086. It is 134 above the first entry, which
	 * matches the 135 fields declared here.
	 */
	public static final int xlistview_header = 0x7f030086;
}
