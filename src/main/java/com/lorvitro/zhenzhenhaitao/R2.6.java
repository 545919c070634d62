package com.lorvitro.zhenzhenhaitao;
import android.support.annotation.IdRes;

/**
 * Holds view ids as literals in static final fields, so each one is a compile-time constant. javac
 * copies the number into every class that reads it, and the field can be used as a switch case
 * label or annotation argument, which a non-final field cannot.
 */
public final class R2 {

    /**
     * Callers write R2.id_2.<field>. Renaming this nested class or a field breaks those references
     * at compile time. Changing only a number still compiles, but it makes callers look up a
     * different id. Because the values are inlined, a caller compiled against an old number keeps
     * that number until the caller itself is recompiled.
     */
    public static final class id_2{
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

    }
}
