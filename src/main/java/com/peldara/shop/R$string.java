/*
 * Maps each string resource name used by the app to the int identifier that Android resource
 * lookups take, such as Context.getString or TextView.setText with an id. The class holds only
 * public static final int constants: there is no state, no method and no call order to keep. A
 * caller reads a field and passes its value to the resource system, which returns the text itself.
 * Fields are sorted by name, and their values do not follow that order, so the listing says
 * nothing about which ids sit next to each other.
 */
package com.peldara.shop;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it,
 * and changing a value here without recompiling those classes leaves them passing the old id.
 * Being constant also lets these fields serve as case labels in a switch. The class is final and
 * has only static members, so it cannot be subclassed and an instance of it would carry nothing.
 */
public final class R$string {
    public static final int activity_about_copyright = 2131034375;
    public static final int activity_about_share = 2131034374;
    public static final int activity_about_title = 2131034371;
    public static final int activity_about_txt = 2131034372;
    public static final int activity_about_welcome = 2131034373;
    /**
     * The activity_auth_ constants give each of the two inputs its own label, hint and empty-field
     * error. The name input uses label 2131034365, hint 2131034367 and error 2131034369, while
     * cardid uses 2131034366, 2131034368 and 2131034370. The save, sub_title, tip and title ids
     * fill 2131034361 to 2131034364 just below them.
     */
    public static final int activity_auth_error_cardid_empty = 2131034370;
    public static final int activity_auth_error_name_empty = 2131034369;
    public static final int activity_auth_hint_cardid = 2131034368;
    public static final int activity_auth_hint_name = 2131034367;
    public static final int activity_auth_label_cardid = 2131034366;
    public static final int activity_auth_label_name = 2131034365;
    public static final int activity_auth_save = 2131034362;
    public static final int activity_auth_sub_title = 2131034363;
    public static final int activity_auth_tip = 2131034364;
    public static final int activity_auth_title = 2131034361;
    /**
     * Ids for the add-bank-card screen: a title, two labels, two hints and a save button, followed
     * by the save-time texts at 2131034345 to 2131034347. Those are one loading text and one error
     * each for an empty code and an empty card number, ordered loading, code, cardno by id.
     */
    public static final int activity_bank_add_btn_save = 2131034344;
    public static final int activity_bank_add_hint_bankname = 2131034342;
    public static final int activity_bank_add_hint_cardno = 2131034343;
    public static final int activity_bank_add_label_cardno = 2131034341;
    public static final int activity_bank_add_label_selectbank = 2131034340;
    public static final int activity_bank_add_title = 2131034339;
    public static final int activity_bank_save_cardno_empty = 2131034347;
    public static final int activity_bank_save_code_empty = 2131034346;
    public static final int activity_bank_save_loading = 2131034345;
    /**
     * Password-change texts cover three inputs, old, new and repeated new, each with a hint and an
     * empty-field error. newpwd_error and newpwd_error2 are two distinct ids, 2131034319 and
     * 2131034321, so they can hold different texts. Swapping them in code changes which message
     * the user sees without any compile error.
     */
    public static final int activity_changepwd_doing = 2131034322;
    public static final int activity_changepwd_fail = 2131034323;
    public static final int activity_changepwd_newpwd_empty = 2131034318;
    public static final int activity_changepwd_newpwd_error = 2131034319;
    public static final int activity_changepwd_newpwd_error2 = 2131034321;
    public static final int activity_changepwd_newpwd_hint = 2131034315;
    public static final int activity_changepwd_oldpwd_empty = 2131034317;
    public static final int activity_changepwd_oldpwd_hint = 2131034314;
    public static final int activity_changepwd_renewpwd_empty = 2131034320;
    public static final int activity_changepwd_renewpwd_hint = 2131034316;
    public static final int activity_changepwd_success = 2131034324;
    public static final int activity_changepwd_title = 2131034313;
    /**
     * The three item-edit ids are consecutive: title 2131034333, title_lb 2131034334 and desc_lb
     * 2131034335.
     */
    public static final int activity_item_edit_desc_lb = 2131034335;
    public static final int activity_item_edit_title = 2131034333;
    public static final int activity_item_edit_title_lb = 2131034334;
    /**
     * Login texts: hints and empty-field errors for username and password, the login button, the
     * regdit and findpwd labels, and the doing and fail texts. The title is the lowest id of the
     * group at 2131034303, and fail the highest at 2131034312.
     */
    public static final int activity_login_btn_login = 2131034306;
    public static final int activity_login_doing = 2131034311;
    public static final int activity_login_fail = 2131034312;
    public static final int activity_login_label_findpwd = 2131034308;
    public static final int activity_login_label_regdit = 2131034307;
    public static final int activity_login_password_empty = 2131034310;
    public static final int activity_login_password_hint = 2131034305;
    public static final int activity_login_title = 2131034303;
    public static final int activity_login_username_empty = 2131034309;
    public static final int activity_login_username_hint = 2131034304;
    /**
     * Bank-list ids: list title 2131034336, add button 2131034337 and select title 2131034338.
     * They are listed here as select, addbtn, title, which is not their id order.
     */
    public static final int activity_mybank_select_title = 2131034338;
    public static final int activity_mybanklist_addbtn_text = 2131034337;
    public static final int activity_mybanklist_title = 2131034336;
    /**
     * Income screen title 2131034359 and total label 2131034360.
     */
    public static final int activity_myincome_label_total = 2131034360;
    public static final int activity_myincome_title = 2131034359;
    /**
     * The activity_payapply_ group has two empty-input errors, one for the amount and one for the
     * bank, and separate loading and success texts for saving. It also has two amount tips,
     * label_amount_tip and label_amount_tip2, at consecutive ids 2131034357 and 2131034358.
     */
    public static final int activity_payapply_btn_save = 2131034349;
    public static final int activity_payapply_error_amount_empty = 2131034354;
    public static final int activity_payapply_error_bank_empty = 2131034353;
    public static final int activity_payapply_hint_amount = 2131034351;
    public static final int activity_payapply_label_amount = 2131034350;
    public static final int activity_payapply_label_amount_tip = 2131034357;
    public static final int activity_payapply_label_amount_tip2 = 2131034358;
    public static final int activity_payapply_label_selectbank = 2131034352;
    public static final int activity_payapply_save_loading = 2131034355;
    public static final int activity_payapply_save_success = 2131034356;
    public static final int activity_payapply_title = 2131034348;
    /**
     * Shop-edit ids run from title 2131034325 through the avatar, bg, shopname and slogan labels
     * to the save button, save loading and save success at 2131034330 to 2131034332.
     */
    public static final int activity_shop_edit_avatar_lb = 2131034326;
    public static final int activity_shop_edit_bg_lb = 2131034327;
    public static final int activity_shop_edit_save_btn = 2131034330;
    public static final int activity_shop_edit_save_loading = 2131034331;
    public static final int activity_shop_edit_save_success = 2131034332;
    public static final int activity_shop_edit_shopname_lb = 2131034328;
    public static final int activity_shop_edit_slogan_lb = 2131034329;
    public static final int activity_shop_edit_title = 2131034325;
    /**
     * The sysitem title and xzs tip are adjacent ids, 2131034301 and 2131034302.
     */
    public static final int activity_sysitem_title = 2131034301;
    public static final int activity_sysitem_xzs_tip = 2131034302;
    /**
     * add_item_loading (2131034288) and add_item_success (2131034290) are not adjacent;
     * del_item_loading, listed further down, takes 2131034289 between them.
     */
    public static final int add_item_loading = 2131034288;
    public static final int add_item_success = 2131034290;
    /**
     * Each alisdk_message_<n>_ group keys up to four texts to the number n. For n = 10000 the name
     * is 2131034194, message 2131034195, action 2131034196 and type 2131034197, so within a full
     * group the ids step by one in the order name, message, action, type. Groups are sorted by
     * name as text, not by numeric value: 10000 comes before 100, and 12 before 1.
     */
    public static final int alisdk_message_10000_action = 2131034196;
    public static final int alisdk_message_10000_message = 2131034195;
    public static final int alisdk_message_10000_name = 2131034194;
    public static final int alisdk_message_10000_type = 2131034197;
    public static final int alisdk_message_10002_action = 2131034130;
    public static final int alisdk_message_10002_message = 2131034129;
    public static final int alisdk_message_10002_name = 2131034128;
    public static final int alisdk_message_10002_type = 2131034131;
    public static final int alisdk_message_10003_action = 2131034200;
    public static final int alisdk_message_10003_message = 2131034199;
    public static final int alisdk_message_10003_name = 2131034198;
    public static final int alisdk_message_10003_type = 2131034201;
    public static final int alisdk_message_10004_action = 2131034204;
    public static final int alisdk_message_10004_message = 2131034203;
    public static final int alisdk_message_10004_name = 2131034202;
    public static final int alisdk_message_10004_type = 2131034205;
    public static final int alisdk_message_10005_action = 2131034220;
    public static final int alisdk_message_10005_message = 2131034219;
    public static final int alisdk_message_10005_name = 2131034218;
    public static final int alisdk_message_10005_type = 2131034221;
    public static final int alisdk_message_10008_action = 2131034228;
    public static final int alisdk_message_10008_message = 2131034227;
    public static final int alisdk_message_10008_name = 2131034226;
    public static final int alisdk_message_10008_type = 2131034229;
    public static final int alisdk_message_10009_action = 2131034232;
    public static final int alisdk_message_10009_message = 2131034231;
    public static final int alisdk_message_10009_name = 2131034230;
    public static final int alisdk_message_10009_type = 2131034233;
    public static final int alisdk_message_10010_action = 2131034122;
    public static final int alisdk_message_10010_message = 2131034121;
    public static final int alisdk_message_10010_name = 2131034120;
    public static final int alisdk_message_10010_type = 2131034123;
    public static final int alisdk_message_10011_action = 2131034224;
    public static final int alisdk_message_10011_message = 2131034223;
    public static final int alisdk_message_10011_name = 2131034222;
    public static final int alisdk_message_10011_type = 2131034225;
    public static final int alisdk_message_10012_action = 2131034138;
    public static final int alisdk_message_10012_message = 2131034137;
    public static final int alisdk_message_10012_name = 2131034136;
    public static final int alisdk_message_10012_type = 2131034139;
    public static final int alisdk_message_10014_action = 2131034166;
    public static final int alisdk_message_10014_message = 2131034165;
    public static final int alisdk_message_10014_name = 2131034164;
    public static final int alisdk_message_10014_type = 2131034167;
    public static final int alisdk_message_10015_action = 2131034170;
    public static final int alisdk_message_10015_message = 2131034169;
    public static final int alisdk_message_10015_name = 2131034168;
    public static final int alisdk_message_10015_type = 2131034171;
    /**
     * Group 10016 has no _name constant, only message, action and type at 2131034191, 2131034192
     * and 2131034193. Code that wants a name for 10016 has no id in this class to use.
     */
    public static final int alisdk_message_10016_action = 2131034192;
    public static final int alisdk_message_10016_message = 2131034191;
    public static final int alisdk_message_10016_type = 2131034193;
    public static final int alisdk_message_10022_action = 2131034134;
    public static final int alisdk_message_10022_message = 2131034133;
    public static final int alisdk_message_10022_name = 2131034132;
    public static final int alisdk_message_10022_type = 2131034135;
    /**
     * The 100 and 101 groups are far apart by id: 100 uses 2131034124 to 2131034127, and 101 uses
     * 2131034214 to 2131034217.
     */
    public static final int alisdk_message_100_action = 2131034126;
    public static final int alisdk_message_100_message = 2131034125;
    public static final int alisdk_message_100_name = 2131034124;
    public static final int alisdk_message_100_type = 2131034127;
    public static final int alisdk_message_101_action = 2131034216;
    public static final int alisdk_message_101_message = 2131034215;
    public static final int alisdk_message_101_name = 2131034214;
    public static final int alisdk_message_101_type = 2131034217;
    public static final int alisdk_message_12_action = 2131034142;
    public static final int alisdk_message_12_message = 2131034141;
    public static final int alisdk_message_12_name = 2131034140;
    public static final int alisdk_message_12_type = 2131034143;
    public static final int alisdk_message_13_action = 2131034146;
    public static final int alisdk_message_13_message = 2131034145;
    public static final int alisdk_message_13_name = 2131034144;
    public static final int alisdk_message_13_type = 2131034147;
    public static final int alisdk_message_14_action = 2131034150;
    public static final int alisdk_message_14_message = 2131034149;
    public static final int alisdk_message_14_name = 2131034148;
    public static final int alisdk_message_14_type = 2131034151;
    public static final int alisdk_message_15_action = 2131034154;
    public static final int alisdk_message_15_message = 2131034153;
    public static final int alisdk_message_15_name = 2131034152;
    public static final int alisdk_message_15_type = 2131034155;
    public static final int alisdk_message_16_action = 2131034158;
    public static final int alisdk_message_16_message = 2131034157;
    public static final int alisdk_message_16_name = 2131034156;
    public static final int alisdk_message_16_type = 2131034159;
    public static final int alisdk_message_17_action = 2131034162;
    public static final int alisdk_message_17_message = 2131034161;
    public static final int alisdk_message_17_name = 2131034160;
    public static final int alisdk_message_17_type = 2131034163;
    /**
     * Group 1 holds the lowest ids of this family: name 2131034112, message 2131034113, action
     * 2131034114 and type 2131034115.
     */
    public static final int alisdk_message_1_action = 2131034114;
    public static final int alisdk_message_1_message = 2131034113;
    public static final int alisdk_message_1_name = 2131034112;
    public static final int alisdk_message_1_type = 2131034115;
    public static final int alisdk_message_2_action = 2131034118;
    public static final int alisdk_message_2_message = 2131034117;
    public static final int alisdk_message_2_name = 2131034116;
    public static final int alisdk_message_2_type = 2131034119;
    public static final int alisdk_message_651_action = 2131034174;
    public static final int alisdk_message_651_message = 2131034173;
    public static final int alisdk_message_651_name = 2131034172;
    public static final int alisdk_message_651_type = 2131034175;
    /**
     * Groups 701 to 705 have no _name constant either. Each has message, action and type ids that
     * step by one: for example, 701 uses 2131034176, 2131034177 and 2131034178, and 702 starts
     * right after at 2131034179.
     */
    public static final int alisdk_message_701_action = 2131034177;
    public static final int alisdk_message_701_message = 2131034176;
    public static final int alisdk_message_701_type = 2131034178;
    public static final int alisdk_message_702_action = 2131034180;
    public static final int alisdk_message_702_message = 2131034179;
    public static final int alisdk_message_702_type = 2131034181;
    public static final int alisdk_message_703_action = 2131034183;
    public static final int alisdk_message_703_message = 2131034182;
    public static final int alisdk_message_703_type = 2131034184;
    public static final int alisdk_message_704_action = 2131034186;
    public static final int alisdk_message_704_message = 2131034185;
    public static final int alisdk_message_704_type = 2131034187;
    public static final int alisdk_message_705_action = 2131034189;
    public static final int alisdk_message_705_message = 2131034188;
    public static final int alisdk_message_705_type = 2131034190;
    /**
     * Groups 801 to 803 have all four entries again, in the name, message, action, type id order,
     * spanning 2131034234 to 2131034245.
     */
    public static final int alisdk_message_801_action = 2131034236;
    public static final int alisdk_message_801_message = 2131034235;
    public static final int alisdk_message_801_name = 2131034234;
    public static final int alisdk_message_801_type = 2131034237;
    public static final int alisdk_message_802_action = 2131034240;
    public static final int alisdk_message_802_message = 2131034239;
    public static final int alisdk_message_802_name = 2131034238;
    public static final int alisdk_message_802_type = 2131034241;
    public static final int alisdk_message_803_action = 2131034244;
    public static final int alisdk_message_803_message = 2131034243;
    public static final int alisdk_message_803_name = 2131034242;
    public static final int alisdk_message_803_type = 2131034245;
    public static final int alisdk_message_951_action = 2131034208;
    public static final int alisdk_message_951_message = 2131034207;
    public static final int alisdk_message_951_name = 2131034206;
    public static final int alisdk_message_951_type = 2131034209;
    public static final int alisdk_message_952_action = 2131034212;
    public static final int alisdk_message_952_message = 2131034211;
    public static final int alisdk_message_952_name = 2131034210;
    public static final int alisdk_message_952_type = 2131034213;
    /**
     * App-update texts: app_isnew, a banner tip, a general tip, a start text and a downloading
     * text. The related names checkupdate_loading and error_checkupdate sit elsewhere in the
     * alphabetical listing, at 2131034428 and 2131034435.
     */
    public static final int app_isnew = 2131034429;
    public static final int app_name = 2131034267;
    public static final int app_update_banner_tip = 2131034431;
    public static final int app_update_downloading = 2131034433;
    public static final int app_update_start = 2131034432;
    public static final int app_update_tip = 2131034430;
    /**
     * btn_positive_yes and btn_positive_no are two separate ids, 2131034426 and 2131034427,
     * despite the shared prefix.
     */
    public static final int btn_positive_no = 2131034427;
    public static final int btn_positive_yes = 2131034426;
    public static final int change_user_confirm = 2131034440;
    public static final int checkupdate_loading = 2131034428;
    public static final int collaboration_text = 2131034463;
    /**
     * The com_taobao_tae_sdk_ and tae_sdk_ constants share this class with the app's own texts. A
     * second field with the same name anywhere in the class would not compile, so every name here
     * must stay unique.
     */
    public static final int com_taobao_tae_sdk_alert_message = 2131034248;
    public static final int com_taobao_tae_sdk_authorize_title = 2131034251;
    public static final int com_taobao_tae_sdk_cart_title = 2131034260;
    public static final int com_taobao_tae_sdk_loading_progress_message = 2131034246;
    public static final int com_taobao_tae_sdk_login_progress_message = 2131034250;
    public static final int com_taobao_tae_sdk_logout_fail_message = 2131034257;
    public static final int com_taobao_tae_sdk_network_not_available_message = 2131034249;
    public static final int com_taobao_tae_sdk_qr_login_title_bar_text = 2131034256;
    public static final int com_taobao_tae_sdk_system_exception = 2131034247;
    public static final int com_taobao_tae_sdk_trade_confirm_progress_message = 2131034258;
    public static final int com_taobao_tae_sdk_trade_title = 2131034259;
    /**
     * common_title_loading (2131034287) is a general loading text, kept apart from the per-screen
     * loading ids such as activity_login_doing.
     */
    public static final int common_title_loading = 2131034287;
    /**
     * The contentDescription_logo and contentDescription_slogan ids are adjacent, 2131034455 and
     * 2131034456.
     */
    public static final int contentDescription_logo = 2131034455;
    public static final int contentDescription_slogan = 2131034456;
    public static final int copyright = 2131034269;
    public static final int del_item_loading = 2131034289;
    /**
     * dialog_btn_cancle is spelled as it stands. Code refers to it by that exact name, so renaming
     * it means changing every reference and recompiling.
     */
    public static final int dialog_btn_addtoshop = 2131034385;
    public static final int dialog_btn_avatar_choose = 2131034390;
    public static final int dialog_btn_avatar_take = 2131034391;
    public static final int dialog_btn_bg_invite = 2131034392;
    public static final int dialog_btn_cancle = 2131034384;
    public static final int dialog_btn_delete = 2131034388;
    public static final int dialog_btn_edititem = 2131034387;
    public static final int dialog_btn_editshop = 2131034389;
    public static final int dialog_btn_goview = 2131034386;
    public static final int dialog_btn_view = 2131034383;
    public static final int dialog_close = 2131034268;
    /**
     * Filter-dialog texts: done, more, a keyword hint and four labels, at 2131034376 to
     * 2131034382.
     */
    public static final int dialog_filter_done = 2131034377;
    public static final int dialog_filter_keyword_hint = 2131034378;
    public static final int dialog_filter_label_cashondelivery = 2131034382;
    public static final int dialog_filter_label_freightpayer = 2131034380;
    public static final int dialog_filter_label_promise = 2131034379;
    public static final int dialog_filter_label_sellpromise = 2131034381;
    public static final int dialog_filter_more = 2131034376;
    public static final int error_checkupdate = 2131034435;
    public static final int error_network_tip = 2131034434;
    /**
     * The fragment_ ids give each tab page a title plus its own texts. For example,
     * fragment_income_ runs from title 2131034280 to tip_loading 2131034286, and fragment_more_
     * from title 2131034291 to exitapp 2131034300.
     */
    public static final int fragment_cpsorder_title = 2131034279;
    public static final int fragment_income_account_balance = 2131034284;
    public static final int fragment_income_bankcard_none = 2131034285;
    public static final int fragment_income_btn_apply = 2131034281;
    public static final int fragment_income_mybankcard = 2131034282;
    public static final int fragment_income_myincome = 2131034283;
    public static final int fragment_income_tip_loading = 2131034286;
    public static final int fragment_income_title = 2131034280;
    public static final int fragment_more_about = 2131034293;
    public static final int fragment_more_changepwd = 2131034292;
    public static final int fragment_more_checkupdate = 2131034298;
    public static final int fragment_more_exitapp = 2131034300;
    public static final int fragment_more_help = 2131034299;
    public static final int fragment_more_jptj = 2131034296;
    public static final int fragment_more_klhongbao = 2131034295;
    public static final int fragment_more_ptgg = 2131034294;
    public static final int fragment_more_suggest = 2131034297;
    public static final int fragment_more_title = 2131034291;
    public static final int fragment_shopitem_btn_sysitem = 2131034277;
    public static final int fragment_shopitem_down_tip = 2131034276;
    public static final int fragment_shopitem_empty_text = 2131034278;
    public static final int fragment_shopitem_title = 2131034275;
    /**
     * Option texts for the item-list selectors. Sort has a default plus eight choices, price a
     * default plus four ranges numbered 1 to 4, and category and advuid have only a default. The
     * sort default 2131034393 is the lowest id of these selectors.
     */
    public static final int item_list_sel_advuid_def = 2131034403;
    public static final int item_list_sel_category_def = 2131034402;
    public static final int item_list_sel_price_1 = 2131034405;
    public static final int item_list_sel_price_2 = 2131034406;
    public static final int item_list_sel_price_3 = 2131034407;
    public static final int item_list_sel_price_4 = 2131034408;
    public static final int item_list_sel_price_def = 2131034404;
    public static final int item_list_sel_sort_commrate = 2131034399;
    public static final int item_list_sel_sort_couponrate = 2131034401;
    public static final int item_list_sel_sort_def = 2131034393;
    public static final int item_list_sel_sort_hot = 2131034395;
    public static final int item_list_sel_sort_new = 2131034394;
    public static final int item_list_sel_sort_price = 2131034396;
    public static final int item_list_sel_sort_priceasc = 2131034398;
    public static final int item_list_sel_sort_pricedesc = 2131034397;
    public static final int item_list_sel_sort_volume = 2131034400;
    /**
     * The lab_ ids are chooser texts for picking a picture or video: choose_option, gallery, take
     * picture, capture video, ok and cancel, at 2131034457 to 2131034462.
     */
    public static final int lab_cancel = 2131034462;
    public static final int lab_capture_video = 2131034460;
    public static final int lab_choose_from_gallery = 2131034458;
    public static final int lab_choose_option = 2131034457;
    public static final int lab_ok = 2131034461;
    public static final int lab_take_picture = 2131034459;
    /**
     * Order-list selectors: the date range has five options and the status a default plus 1 to 3.
     * The ids for week through 1year run 2131034413 to 2131034417 in that order, while this
     * alphabetical listing puts 1year first.
     */
    public static final int order_list_sel_daterange_1year = 2131034417;
    public static final int order_list_sel_daterange_3month = 2131034415;
    public static final int order_list_sel_daterange_6month = 2131034416;
    public static final int order_list_sel_daterange_month = 2131034414;
    public static final int order_list_sel_daterange_week = 2131034413;
    public static final int order_list_sel_status_1 = 2131034410;
    public static final int order_list_sel_status_2 = 2131034411;
    public static final int order_list_sel_status_3 = 2131034412;
    public static final int order_list_sel_status_def = 2131034409;
    /**
     * There are two sets of pull, release and refreshing labels, one plain and one marked
     * from_bottom. The plain set is 2131034261 to 2131034263 and the from_bottom set 2131034264 to
     * 2131034266, each in the order pull, release, refreshing.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131034264;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131034266;
    public static final int pull_to_refresh_from_bottom_release_label = 2131034265;
    public static final int pull_to_refresh_pull_label = 2131034261;
    public static final int pull_to_refresh_refreshing_label = 2131034263;
    public static final int pull_to_refresh_release_label = 2131034262;
    /**
     * The quit-app tip and its confirm text are 2131034424 and 2131034425.
     */
    public static final int quit_app_confirm = 2131034425;
    public static final int quit_app_tip = 2131034424;
    /**
     * share_main_url and share_main_logo_url are string ids like the rest: the class holds only
     * the int, and the text behind it comes from the resource system at run time.
     */
    public static final int share_copy = 2131034447;
    public static final int share_main_desc = 2131034452;
    public static final int share_main_logo_url = 2131034454;
    public static final int share_main_title = 2131034451;
    public static final int share_main_url = 2131034453;
    public static final int share_qq = 2131034443;
    public static final int share_qzone = 2131034444;
    public static final int share_sina_weibo = 2131034445;
    public static final int share_sms = 2131034446;
    public static final int share_weixin = 2131034441;
    public static final int share_weixin_friends = 2131034442;
    /**
     * Ids for the labels of five tabs run 2131034270 to 2131034274 in the order shopitem, my,
     * cpsorder, income, more.
     */
    public static final int tab_cpsorder_name = 2131034272;
    public static final int tab_income_name = 2131034273;
    public static final int tab_more_name = 2131034274;
    public static final int tab_my_name = 2131034271;
    public static final int tab_shopitem_name = 2131034270;
    public static final int tae_sdk_login_qr_icon_close = 2131034253;
    public static final int tae_sdk_login_qr_icon_taobao = 2131034252;
    public static final int tae_sdk_qr_login_icon_password = 2131034255;
    public static final int tae_sdk_qr_login_icon_scan = 2131034254;
    /**
     * The weibosdk_demo_toast_ ids are share outcomes: success 2131034448, failed 2131034449 and
     * canceled 2131034450.
     */
    public static final int weibosdk_demo_toast_share_canceled = 2131034450;
    public static final int weibosdk_demo_toast_share_failed = 2131034449;
    public static final int weibosdk_demo_toast_share_success = 2131034448;
    /**
     * The wx_errcode_ texts cover four outcomes, success, cancel, deny and unknown, at 2131034436
     * to 2131034439 in that order.
     */
    public static final int wx_errcode_cancel = 2131034437;
    public static final int wx_errcode_deny = 2131034438;
    public static final int wx_errcode_success = 2131034436;
    public static final int wx_errcode_unknown = 2131034439;
    /**
     * The header hints cover normal, ready and loading states plus a last-time label, at
     * 2131034418 to 2131034421. The footer has only normal and ready, at 2131034422 and
     * 2131034423.
     */
    public static final int xlistview_footer_hint_normal = 2131034422;
    public static final int xlistview_footer_hint_ready = 2131034423;
    public static final int xlistview_header_hint_loading = 2131034420;
    public static final int xlistview_header_hint_normal = 2131034418;
    public static final int xlistview_header_hint_ready = 2131034419;
    public static final int xlistview_header_last_time = 2131034421;
}
