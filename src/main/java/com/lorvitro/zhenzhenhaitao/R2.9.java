package com.lorvitro.zhenzhenhaitao;
import android.support.annotation.DrawableRes;

/**
 * Each field is a compile-time constant, so any class that reads it gets the number copied in when
 * that class compiles. After a value here changes, those classes must be recompiled or they keep
 * using the old number. Being constants also lets these fields serve as annotation arguments and
 * switch case labels.
 */
public final class R2 {
  /**
   * This class holds only drawable IDs. Every value shares the 0x7f02 prefix: 0x7f is the package
   * byte and 0x02 is the type byte of the Android resource ID layout. No two fields may hold the
   * same number, or two names would load the same image.
   */
  public static final class drawable {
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
  }
}
