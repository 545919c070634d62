/*
 * Drives the seller-centre screens under Robolectric against the server that ServerSupport waits
 * on, signing in by phone number through ScreenTest. The helpers chain together: centre() opens
 * MerchantsActivity and waits for its data, settings() clicks its edit icon and opens the
 * SettingActivity it started, and rename() walks settings, then PersonalActivity, then
 * MyUpdateName. Each child screen is built from the intent its parent recorded, so the click must
 * come before started() reads it. The tests share server state: the first one changes the shop's
 * name, notice, hours and phone, and ends by setting the name back.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.IdentificationCardActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.MyIsZBActivity;
import com.mirerex.zzht.activity.myactivity.ProxyVerifiedActivity;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.activity.myactivity.SettingActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.activity.preview.activity.MyServicePhoneActivity;
import com.mirerex.zzht.activity.preview.activity.MyServiceTimeActivity;
import com.mirerex.zzht.activity.preview.activity.MySignature;
import com.mirerex.zzht.activity.preview.activity.MyUpdateName;
import com.mirerex.zzht.activity.preview.activity.PersonalActivity;
import com.mirerex.zzht.utils.ui.AddressDialog;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop's settings from the seller centre, read back where the seller and the buyers see the shop. */
@RunWith(RobolectricTestRunner.class)
public class SellerShopTest extends ScreenTest {
    /** Back on this screen after the one it opened closed. */
    private void back(Activity a) {
        // Pausing and then resuming the controller that built this activity runs its resume code,
        // as when a child screen closes, so the screen reloads what the child saved. An activity
        // that was not built through open() has no controller in controllers and is left
        // untouched.
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
    }

    /** The started activity of this class, as the screen started it. */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the recorded intent, so each start can be read only
        // once. If the click started nothing, next is null and the test fails with a
        // NullPointerException rather than with the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The seller centre, once it has the seller's info, and its edit page. */
    private MerchantsActivity centre() {
        MerchantsActivity centre = open(MerchantsActivity.class, new Intent(app(), MerchantsActivity.class));
        // The title is empty until the seller's info has come back from the server, so a non-empty
        // title marks the centre as loaded.
        ServerSupport.waitFor(() -> !text(centre, R.id.tv_title).isEmpty());
        return centre;
    }

    private SettingActivity settings(MerchantsActivity centre) {
        centre.findViewById(R.id.img_edit).performClick();
        // The edit icon must be clicked first, because started() reads the intent that this click
        // recorded.
        return open(SettingActivity.class, started(centre, SettingActivity.class));
    }

    private void rename(SettingActivity settings, String name) {
        settings.findViewById(R.id.setting_head_portrait).performClick();
        PersonalActivity personal = open(PersonalActivity.class, started(settings, PersonalActivity.class));
        personal.findViewById(R.id.personal_rl_nickname).performClick();
        MyUpdateName update = open(MyUpdateName.class, started(personal, MyUpdateName.class));
        ((TextView) update.findViewById(R.id.update_edittext)).setText(name);
        update.findViewById(R.id.update_textupdate).performClick();
        // MyUpdateName finishes itself only after the save goes through, so waiting for
        // isFinishing also waits for the server. back(settings) then makes the settings page
        // reload its values.
        ServerSupport.waitFor(update::isFinishing);
        back(settings);
    }

    @Test
    public void nameNoticeServiceHoursAndPhoneShowWhereTheShopIsSeen() {
        signIn("13800000001");
        SettingActivity settings = settings(centre());
        // This is the seeded shop name, before any rename, which the last step of this test
        // restores.
        assertEquals("我的店铺名称", text(settings, R.id.tv_nickname));
        rename(settings, "真真旗舰店");

        settings.findViewById(R.id.setting_signature).performClick();
        MySignature notice = open(MySignature.class, started(settings, MySignature.class));
        ((TextView) notice.findViewById(R.id.signature_et_content)).setText("正品保障，假一赔十");
        notice.findViewById(R.id.signature_tv_accomplish).performClick();
        ServerSupport.waitFor(notice::isFinishing);
        back(settings);

        settings.findViewById(R.id.setting_service_time).performClick();
        // The service-time and phone pages are started for a result, so their intents come from
        // getNextStartedActivityForResult instead of started().
        MyServiceTimeActivity time = open(MyServiceTimeActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent);
        // the hours the time pickers write back
        ((TextView) time.findViewById(R.id.tv_start_time)).setText("09:00");
        ((TextView) time.findViewById(R.id.tv_end_time)).setText("20:00");
        time.findViewById(R.id.tv_confirm).performClick();
        ServerSupport.waitFor(time::isFinishing);
        back(settings);

        settings.findViewById(R.id.setting_phone).performClick();
        MyServicePhoneActivity phone = open(MyServicePhoneActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent);
        ((TextView) phone.findViewById(R.id.et_phone)).setText("13911112222");
        phone.findViewById(R.id.tv_confirm).performClick();
        // No back() follows, because the test next opens a fresh centre that loads everything
        // again from the server.
        ServerSupport.waitFor(phone::isFinishing);

        // the seller centre and its edit page read them back from the server
        MerchantsActivity again = centre();
        // The fresh centre loads asynchronously, so the test waits for the new name. Once it
        // shows, the notice is already there and is asserted directly.
        ServerSupport.waitFor(() -> "真真旗舰店".equals(text(again, R.id.tv_name)));
        assertEquals("正品保障，假一赔十", text(again, R.id.tv_signature));
        SettingActivity settingsAgain = settings(again);
        // The two hours set on the time page come back joined by a dash: 09:00 and 20:00 become
        // "09:00-20:00".
        assertEquals("09:00-20:00", text(settingsAgain, R.id.tv_time));
        assertEquals("13911112222", text(settingsAgain, R.id.tv_phone));

        // a buyer sees the shop's new name and notice
        signIn("13800000002");
        // A second user views the shop by lookUserId 10001, the same id SocialChatTest uses to
        // chat with this shop.
        UserLookMerchantsActivity shop = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> "真真旗舰店".equals(text(shop, R.id.tv_name)));
        assertEquals("正品保障，假一赔十", text(shop, R.id.tv_signature));

        // the name as the other tests know it
        signIn("13800000001");
        // Putting back the name the other tests expect keeps this test's rename from leaking into
        // them.
        rename(settings(centre()), "真真小店");
    }

    @Test
    public void anEmptyShopNameOrAMalformedPhoneIsRefused() {
        signIn("13800000001");
        // The page is opened directly with from=merchants, without going through the settings
        // page.
        MyUpdateName update = open(MyUpdateName.class, new Intent(app(), MyUpdateName.class).putExtra("from", "merchants"));
        ((TextView) update.findViewById(R.id.update_edittext)).setText("  ");
        update.findViewById(R.id.update_textupdate).performClick();
        // Running the posted main-looper work makes the toast show before it is read. No server
        // wait is needed, because the blank name is refused on the device.
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.str_plese_input_name_g), ShadowToast.getTextOfLatestToast());
        // A refused input leaves the page open, while an accepted one finishes it.
        assertFalse(update.isFinishing());

        MyServicePhoneActivity phone = open(MyServicePhoneActivity.class,
                new Intent(app(), MyServicePhoneActivity.class).putExtra("phone", "13800000001"));
        ((TextView) phone.findViewById(R.id.et_phone)).setText("1391111");
        phone.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.str_correct_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
    }

    @Test
    public void aReturnAddressAddedIsListed() {
        signIn("13800000001");
        SettingActivity settings = settings(centre());
        settings.findViewById(R.id.setting_address).performClick();
        AddressActivity list = open(AddressActivity.class, started(settings, AddressActivity.class));
        assertEquals("退货地址列表", text(list, R.id.tv_my));
        // A seeded address must be listed before the new one is added, which shows the list has
        // loaded.
        ServerSupport.waitFor(() -> findText(decor(list), "南京东路1号") != null);

        list.findViewById(R.id.btn_add_new_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add button opens an AddressDialog, and its fields are filled in place.
        assertTrue(dialog instanceof AddressDialog);
        ((TextView) dialog.findViewById(R.id.et_name)).setText("退货仓");
        ((TextView) dialog.findViewById(R.id.et_phone)).setText("13900000010");
        ((TextView) dialog.findViewById(R.id.tv_details)).setText("仓库路9号");
        dialog.findViewById(R.id.tv_save).performClick();
        // The saved address appears in the list that is already open, without reopening the
        // screen.
        ServerSupport.waitFor(() -> findText(decor(list), "退货仓") != null);
    }

    @Test
    public void realNameVerificationMakesTheUserAnApplicant() {
        // Signs in as a user who is not yet a seller.
        signIn("13800000000");
        ProxyVerifiedActivity verified = open(ProxyVerifiedActivity.class, new Intent(app(), ProxyVerifiedActivity.class));
        IdentificationCardActivity card = open(IdentificationCardActivity.class,
                new Intent(verified, IdentificationCardActivity.class));
        // an id number too short is refused before it is sent
        ((TextView) card.findViewById(R.id.identification_name)).setText("陈客服");
        ((TextView) card.findViewById(R.id.identification_car)).setText("1101011990");
        card.findViewById(R.id.btn_apply_immediately_ic).performClick();
        // The toast is asserted right after the click, with no wait, so the ten-digit id is
        // refused before any request is made.
        assertEquals("请填写正确的身份证号！", ShadowToast.getTextOfLatestToast());

        ((TextView) card.findViewById(R.id.identification_car)).setText("11010119900101123X");
        card.findViewById(R.id.btn_apply_immediately_ic).performClick();
        ServerSupport.waitFor(card::isFinishing);
        // Once the server accepts, the role held in MySelfInfo becomes 3, and the
        // ProxyVerifiedActivity underneath closes too.
        assertEquals(3, MySelfInfo.getInstance().getRole());
        assertTrue(verified.isFinishing());
    }

    @Test
    public void sellerHomeShowsThisMonthsOrders() {
        signIn("13800000001");
        MyIsZBActivity home = open(MyIsZBActivity.class, new Intent(app(), MyIsZBActivity.class));
        // The month's order count is filled in asynchronously, so the label's ending shows the
        // data has arrived.
        ServerSupport.waitFor(() -> text(home, R.id.tv_orders_month).endsWith("本月订单"));
        // The trading volume is shown as digits and dots, a line break, and then the label.
        assertTrue(text(home, R.id.tv_trading_volume).matches("[0-9.]+\n本月交易额"));
    }

    @Test
    public void anOrderToAppraiseShowsTheAppraisalAddressInsteadOfTheBuyers() {
        signIn("13800000001");
        // 50002 is to be appraised first, 50003 goes to the buyer (as the order list opens them)
        SellerWaitPostActivity2 appraised = open(SellerWaitPostActivity2.class,
                new Intent(app(), SellerWaitPostActivity2.class).putExtra("sellerwaitorder", 50002));
        ServerSupport.waitFor(() -> text(appraised, R.id.tv_zz_name).contains("真真鉴定中心"));
        assertEquals(View.VISIBLE, appraised.findViewById(R.id.rl_zz_address).getVisibility());
        assertEquals(View.GONE, appraised.findViewById(R.id.ll_orinal_address).getVisibility());
        assertEquals("上海市浦东新区外高桥保税区华京路1号", text(appraised, R.id.tv_zz_address));

        SellerWaitPostActivity2 direct = open(SellerWaitPostActivity2.class,
                new Intent(app(), SellerWaitPostActivity2.class).putExtra("sellerwaitorder", 50003));
        // This waits for the buyer's name, which shows that the direct order's details have loaded
        // before its visibility is checked.
        ServerSupport.waitFor(() -> text(direct, R.id.zb_wait_order_text_username).contains("海淘买家"));
        assertEquals(View.VISIBLE, direct.findViewById(R.id.ll_orinal_address).getVisibility());
        assertEquals(View.GONE, direct.findViewById(R.id.rl_zz_address).getVisibility());
    }
}
