package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.IdRes;

// This file shows one part of the larger R2 class: the nested id_2 resource-id holder with its constants for the view ids from pl_reward_sendgift through rl_to_be_paid.
public final class R2 {
  /**
   * Holds one int constant per view id, from pl_reward_sendgift through rl_to_be_paid. Each field
   * is static final and set from an int literal, so it is a compile-time constant. That lets it
   * serve as a switch case label or an annotation element value, where an ordinary field read
   * would not compile. It also means the value is copied into every class that reads it when that
   * class is compiled. A changed number here only reaches callers after they are rebuilt, so
   * regenerate and recompile everything that uses these constants together.
   */
  public static final class id_2 {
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
  }
}
