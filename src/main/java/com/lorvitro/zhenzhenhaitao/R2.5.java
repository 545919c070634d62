package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.LayoutRes;

/**
 * Holds layout resource ids as static final int fields with constant initializers, so each one is
 * a compile-time constant. Unlike a non-final field, it can be used as an annotation element value
 * or a switch case label. Each value must equal the id the app's resource table assigns to the
 * same name. If they differ, a lookup by this constant loads a different layout or fails with
 * Resources.NotFoundException.
 */
public final class R2 {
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
}
