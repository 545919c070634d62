/*
 * Robolectric tests of the shipping address screen, run against the ServerSupport test server
 * after ScreenTest's signIn. Each test opens AddressActivity with an addnum extra and then waits
 * with ServerSupport.waitFor until the asynchronous server answers appear in the views. addAddress
 * drives the add dialog and is shared by two of the tests, which differ in whether the buyer
 * starts with saved addresses.
 */
package com.lorvitro.zhenzhenhaitao;


import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.utils.ui.AddressDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shipping addresses: the buyer's list from the server, and a new address added through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class BuyAddressTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        // This buyer's saved addresses include the one named 王海淘 that the first test waits for.
        signIn("13800000002");
    }

    @Test
    public void addressListShowsTheSavedAddressesAndAddsANewOne() {
        // as "my" page opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("addnum", 13);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        // Waits for a known saved address, so the list has loaded before the add button is used.
        ServerSupport.waitFor(() -> findText(decor(list), "王海淘") != null);

        addAddress(list, "李收货");
    }

    /** Adds an address through the list's 新增 dialog and waits for its row. */
    private static void addAddress(AddressActivity list, String name) {
        list.findViewById(R.id.btn_add_new_address).performClick();
        // The dialog is taken as the latest one Robolectric has shown, so nothing else may open a
        // dialog between the click and this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddressDialog);
        ((TextView) dialog.findViewById(R.id.et_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.et_phone)).setText("13900000009");
        ((TextView) dialog.findViewById(R.id.tv_details)).setText("人民路8号");
        // The wait below fails the test unless the new name shows up in the list after saving.
        dialog.findViewById(R.id.tv_save).performClick();
        ServerSupport.waitFor(() -> findText(decor(list), name) != null);
    }

    @Test
    public void theFirstAddressAddedHidesTheNoAddressNote() {
        // Signing in again in the test body replaces the buyer set up in @Before.
        signIn("13800000003"); // a buyer with no address yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("addnum", 13);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        // Waits for the empty-list note first, so the assertion after adding sees a real change
        // from shown to hidden.
        ServerSupport.waitFor(() -> list.findViewById(R.id.address_list_no).isShown());

        addAddress(list, "赵新址");
        assertFalse("还没有收货地址 is gone once there is an address", list.findViewById(R.id.address_list_no).isShown());
    }

    @Test
    public void pickingAStreetFillsTheStreetIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("addnum", 13);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        list.findViewById(R.id.btn_add_new_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_address).performClick();
        // Looked up from the latest dialog because tapping the address field opens a picker on top
        // of the add dialog; the add dialog reference is kept for reading the result.
        ListView levels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_selector);
        // Four taps on row 0 step through the picker's four levels in turn; only the last level's
        // name is expected in tv_details.
        for (int level = 0; level < 4; level++) { // 北京市, 北京市, 东城区, 东华门街道
            levels.performItemClick(null, 0, 0);
        }
        assertEquals("东华门街道", ((TextView) dialog.findViewById(R.id.tv_details)).getText().toString());
    }
}
