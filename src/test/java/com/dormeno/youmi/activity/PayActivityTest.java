/*
 * Drives the purchase screen through the app driver and its backend to check what the screen shows
 * and what it sends. The unpaid test follows one purchase: the phone and description shown, four
 * package prices read from the list, and the selection moving. It then checks that payment needs
 * the agreement tick, and checks the pay record and the external link, the missing-app toast, the
 * second pay type and a failing pay request. The member test marks the phone paid, then permanent,
 * before each start and checks the badge, the end date and the package list.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.adapter.GoodsAdapter;
import com.dormeno.youmi.launch.AppDriver;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private static String text(AppDriver driver, String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * Yields the selected index when exactly one item is selected, and -1 when none is. With items
     * 0 and 2 both selected, at goes -1, 0, -2, so an assert for a single index fails.
     */
    private static int selected(GoodsAdapter goods) {
        int at = -1;
        for (int i = 0; i < goods.getItemCount(); i++) if (goods.getItem(i).isSelected()) at = at < 0 ? i : -2;
        return at;
    }

    /** Unpaid: four packages, the first selected; the tick is required; the pay token goes to Alipay or WeChat. */
    @Test
    public void unpaidUserBuysPackage() throws Exception {
        String phone = "13900000801";
        AppDriver driver = new AppDriver(false);
        driver.signIn(phone);
        PayActivity pay = driver.start(PayActivity.class);
        assertEquals(phone, text(driver, "phone"));
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.vip_image).getVisibility());
        assertEquals(pay.getString(R.string.vip_desc), text(driver, "description"));
        List<String> prices = new ArrayList<>();
        // Only texts ending in the fact_price tag are kept, so other row texts never enter the
        // price list compared below.
        for (String t : driver.texts(driver.view("recycler"))) if (t.endsWith("[fact_price]")) prices.add(t);
        assertEquals(Arrays.asList("1 [fact_price]", "6 [fact_price]", "18 [fact_price]", "68 [fact_price]"), prices);
        GoodsAdapter goods = (GoodsAdapter) ((RecyclerView) driver.view("recycler")).getAdapter();
        assertEquals(0, selected(goods));
        driver.step("item:recycler=2");
        assertEquals(2, selected(goods));

        // Compared by identity: after the refused click the last pay record must be the very same
        // object, which shows that no pay request reached the backend.
        Map<String, Object> before = driver.backend.lastPay();
        driver.step("click:open_btn");
        assertEquals("请勾选同意《用户隐私协议》和《用户服务协议》", ShadowToast.getTextOfLatestToast());
        assertSame(before, driver.backend.lastPay());

        driver.step("click:checkbox");
        driver.step("click:open_btn");
        Map<String, Object> paid = driver.backend.lastPay();
        // Expected payload: record id 1, package 3 after row index 2 was chosen, pay type 2 before
        // the other radio is clicked, and the signed-in phone.
        assertEquals(Arrays.asList(1, 3, 2, phone),
                Arrays.asList(paid.get("id"), paid.get("payPackage"), paid.get("payType"), paid.get("phone")));
        // The external intent must carry an alipays link whose percent-encoded query ends with the
        // token the backend issued for this pay record.
        assertEquals("alipays", driver.external.getData().getScheme());
        assertTrue(driver.external.getDataString().endsWith("%3Ftoken%3D" + paid.get("token")));

        // With checkActivities on, an intent that no activity resolves is refused, so the next
        // click reaches the missing-app branch.
        shadowOf(driver.app).checkActivities(true); // no app takes alipays:// links
        driver.step("click:open_btn");
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());

        driver.step("click:wx_radio");
        driver.step("click:open_btn");
        assertEquals(1, driver.backend.lastPay().get("payType"));
        // Neither the second pay type nor a pay request failing with 500 on the goodsPay path may
        // close or replace the pay screen.
        assertSame(pay, driver.top());
        driver.backend.failures.put("/api/goods/goodsPay", 500);
        driver.step("click:open_btn");
        assertSame(pay, driver.top());
    }

    /** Members: an end date is shown; a permanent member sees no packages. */
    @Test
    public void memberStates() throws Exception {
        String phone = "13900000802";
        AppDriver driver = new AppDriver(false);
        driver.signIn(phone);
        // The end date stored as paid is the exact text the description must show.
        driver.backend.markPaid(phone, "2099-12-31 23:59:59");
        PayActivity pay = driver.start(PayActivity.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.vip_image).getVisibility());
        assertEquals("2099-12-31 23:59:59", text(driver, "description"));
        assertTrue(driver.view("recycler").isShown());

        // A permanent mark replaces the date with a fixed text and hides the group layout, so the
        // package list is no longer shown.
        driver.backend.markPermanent(phone);
        pay = driver.start(PayActivity.class);
        assertEquals(View.GONE, pay.findViewById(R.id.group_layout).getVisibility());
        assertEquals("您已经是永久会员", text(driver, "description"));
        assertFalse(pay.findViewById(R.id.recycler).isShown());
    }
}
