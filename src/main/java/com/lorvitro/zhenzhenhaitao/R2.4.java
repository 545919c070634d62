package com.lorvitro.zhenzhenhaitao;

import android.support.annotation.StringRes;

/**
 * Resource-ID class. It declares a nested string class whose entries are string
 * resource IDs for library, live-room, login, profile, publishing, refresh,
 * SMS verification and general shop text.
 */
public final class R2 {

    /**
     * Each field is a compile-time constant, so any class that reads it gets the number copied in
     * when it is compiled. Changing a value here only reaches other classes once they are
     * recompiled. Because they are constant expressions, these fields can also be used as switch
     * case labels and as annotation arguments, where a value read at runtime would be rejected.
     */
    public static final class string {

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
}
