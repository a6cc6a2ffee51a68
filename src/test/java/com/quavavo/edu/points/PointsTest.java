/*
 * Exercises the points features end to end through the shared harness: a test signs in, seeds or
 * edits backend rows when it needs a particular state, launches a screen, and clicks views. It
 * then waits on a label-plus-condition helper until the asynchronous response shows on screen, and
 * checks both the views and the backend tables. Screens opened by a click are picked up from the
 * intent they started and launched by hand with that intent, so a flow across several screens is
 * driven one screen at a time. The page helper finds the record list of a tab by the title passed
 * to its fragment.
 */
package com.quavavo.edu.points;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AddressActivity;
import com.quavavo.edu.activity.CheckInActivity;
import com.quavavo.edu.activity.ConfirmExchangeActivity;
import com.quavavo.edu.activity.MyScoresActivity;
import com.quavavo.edu.activity.OrderDetailsActivity;
import com.quavavo.edu.activity.PhotoActivity;
import com.quavavo.edu.activity.RedemptionRecordActivity;
import com.quavavo.edu.activity.ScoresShopActivity;
import com.quavavo.edu.fragment.PointsRecordFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in, my points, the points shop, redeeming, redemption records. */
public class PointsTest extends Harness {

    @Test
    public void dailySignInAddsPointsAndShowsRules() {
        login(PARENT);
        CheckInActivity a = launch(CheckInActivity.class);
        // Waits for the account data so that the starting balance of 500 is shown before the
        // check-in click.
        loaded();
        assertEquals("500", text(a, R.id.tv_integral));
        assertEquals("立即签到", text(a, R.id.btn_check_in));

        click(a, R.id.btn_check_in);

        // One sign-in adds 10 points, so the balance goes from 500 to 510; the toast and the new
        // total both have to be there before the button and streak text are checked.
        waitFrames("sign-in", () -> "签到成功".equals(toast()) && "510".equals(text(a, R.id.tv_integral)));
        assertEquals("今日已签到", text(a, R.id.btn_check_in));
        assertEquals("再连续签到6天，即可获得双倍积分", text(a, R.id.tv_check));
        // Exactly one row in the sign-in table proves the click reached the backend once.
        assertEquals(1, backend.rows("qiandao").size());
        click(a, R.id.tv_role);
        Intent rules = started(PhotoActivity.class);
        // Only the end of the URL is checked, so the test does not depend on the host the backend
        // serves from.
        assertTrue(rules.getStringExtra("PhotoUrl").endsWith("/img/points-rules.png"));
        assertEquals("积分规则", text(launch(PhotoActivity.class, rules), R.id.tv_title));
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        login(PARENT);
        // A sign-in row for account 1 dated today makes the screen treat the account as already
        // signed in before it even loads.
        JsonObject today = new JsonObject();
        today.addProperty("account_id", 1);
        today.addProperty("date", LocalDate.now().toString());
        backend.insert("qiandao", today);
        CheckInActivity a = launch(CheckInActivity.class);
        // The button label is the sign that the seeded row was read; clicking earlier could race
        // the load.
        waitFrames("signed state", () -> "今日已签到".equals(text(a, R.id.btn_check_in)));

        click(a, R.id.btn_check_in);

        // The refusal comes back at once as a toast, and neither the sign-in table (still 1 row)
        // nor the balance (still 500) changes.
        assertEquals("今日已签到", toast());
        assertEquals(1, backend.rows("qiandao").size());
        assertEquals("500", text(a, R.id.tv_integral));
    }

    @Test
    public void myPointsShowMonthlyRecordsAndRules() {
        login(PARENT);
        MyScoresActivity a = launch(MyScoresActivity.class);
        loaded();

        assertEquals(8, count(a, R.id.rv_scores));
        assertEquals("500", text(a, R.id.tv_scores));
        assertEquals("小雨妈妈", text(a, R.id.tv_name));
        RecyclerView list = a.findViewById(R.id.rv_scores);
        // Row 0 is the latest record, a spend of 150; row 6 is an earlier gain of 100, out of 8
        // seeded rows.
        assertEquals("支出", rowText(list, 0, R.id.tv_month));
        assertEquals("-150", rowText(list, 0, R.id.tv_score));
        assertEquals("+100", rowText(list, 6, R.id.tv_score));
        click(a, R.id.tv_save);
        assertTrue(started(PhotoActivity.class).getStringExtra("PhotoUrl").endsWith("/img/points-rules.png"));
    }

    @Test
    public void pointsShopListsProductsOnSale() {
        login(PARENT);
        MyScoresActivity scores = launch(MyScoresActivity.class);
        click(scores, R.id.tv_scores_shop);
        // The shop is launched with the intent the points screen started, so any extras it passed
        // are used.
        ScoresShopActivity shop = launch(ScoresShopActivity.class, started(ScoresShopActivity.class));

        waitFrames("products", () -> count(shop, R.id.rv_product) == 4);
        RecyclerView products = shop.findViewById(R.id.rv_product);
        assertEquals("婴儿纯棉口水巾（5条装）", rowText(products, 1, R.id.tv_product_name));
        assertEquals("剩余35件", rowText(products, 1, R.id.tv_remaining));
    }

    @Test
    public void redeemWithChosenAddress() {
        login(PARENT);
        MyScoresActivity scores = launch(MyScoresActivity.class);
        // The points screen stays open here so that, after the order, its list can be seen to grow
        // from 8 to 9 records.
        waitFrames("records", () -> count(scores, R.id.rv_scores) == 8);
        ScoresShopActivity shop = launch(ScoresShopActivity.class);
        waitFrames("products", () -> count(shop, R.id.rv_product) == 4);
        // Row 1 is the product that costs 150 points, as the confirm screen shows next.
        row(shop, R.id.rv_product, 1).findViewById(R.id.tv_exchange).performClick();
        ConfirmExchangeActivity confirm = launch(ConfirmExchangeActivity.class, started(ConfirmExchangeActivity.class));
        waitFrames("product", () -> "婴儿纯棉口水巾（5条装）".equals(text(confirm, R.id.tv_product_name)));
        assertEquals("150", text(confirm, R.id.tv_paying_points));

        click(confirm, R.id.ll_address);
        // The address list is opened for a result with request code 10001 and answers with result
        // code 10002; the test hands that result back to the confirm screen itself.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(10001, pick.requestCode);
        AddressActivity addresses = launch(AddressActivity.class, pick.intent);
        waitFrames("addresses", () -> count(addresses, R.id.rv_address) == 2);
        // Picking the second address, with id 2, sets the result that fills in the address line.
        row(addresses, R.id.rv_address, 1).findViewById(R.id.ll_address).performClick();
        assertEquals(10002, shadowOf(addresses).getResultCode());
        shadowOf(confirm).receiveResult(pick.intent, 10002, shadowOf(addresses).getResultIntent());
        assertEquals("收货地址：北京市朝阳区;望京街道阜通东大街6号", text(confirm, R.id.tv_address));
        click(confirm, R.id.tv_exchange);

        waitFrames("order", () -> "兑换成功".equals(toast()));
        assertTrue(confirm.isFinishing());
        // Four orders are seeded, so the new order is row 5; it has to carry address 2 and product
        // 2.
        JsonObject order = dbRow("shop_buy", 5);
        assertEquals(2, order.get("address_id").getAsInt());
        assertEquals(2, order.get("shop_id").getAsInt());
        waitFrames("my points to update", () -> count(scores, R.id.rv_scores) == 9);
    }

    @Test
    public void aProductTakenOffTheShopLeavesTheConfirmScreenEmpty() {
        login(PARENT);
        // The row is edited while holding the backend's lock so that a request being served at the
        // same moment does not see it half changed.
        synchronized (backend.lock()) {
            // Setting this field to 1 takes product 1 off sale, so the product request finds
            // nothing to show.
            dbRow("shop", 1).addProperty("shangjia", 1);
        }
        // An exception on the main thread ends the app; here it would only reach the thread's handler.
        Thread main = Thread.currentThread();
        // The old handler is kept so the finally block can put it back; otherwise later tests
        // would keep this catcher.
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        // A one-slot array lets the lambda store the exception, because a local variable it
        // captures must be effectively final.
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            Intent intent = new Intent(app(), ConfirmExchangeActivity.class).putExtra("shopId", "1");
            ConfirmExchangeActivity confirm = launch(ConfirmExchangeActivity.class, intent);
            waitUntil("the product asked for", () -> backend.requests("shop-get") == 1);
            // Waiting for the request only shows it was sent; the pause gives the reply time to be
            // handled before the test looks for a crash.
            pause(200);

            assertNull(crash[0]);
            // An empty name shows the screen stayed up without filling in a product.
            assertEquals("", text(confirm, R.id.tv_product_name));
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void redeemingWithoutAnAddressAsksForOne() {
        // This account has no saved address, so the recipient label keeps only its prefix.
        login(EXPERT);
        Intent intent = new Intent(app(), ConfirmExchangeActivity.class).putExtra("shopId", "1");
        ConfirmExchangeActivity confirm = launch(ConfirmExchangeActivity.class, intent);
        waitFrames("no address", () -> "收件人：".equals(text(confirm, R.id.tv_name)));

        click(confirm, R.id.tv_exchange);

        assertEquals("请选择地址", toast());
        // The shop_buy count stays at the 4 seeded orders, so nothing was ordered without an
        // address.
        assertEquals(4, backend.rows("shop_buy").size());
    }

    @Test
    public void redeemingMoreThanThePointsIsRefusedByTheServer() {
        // A spend of 400 points is added before login so that the balance is too low for product
        // 1, and the check has to come from the server rather than from the screen.
        JsonObject spent = new JsonObject();
        spent.addProperty("account_id", 1);
        spent.addProperty("points", -400);
        spent.addProperty("points_name", "兑换");
        spent.addProperty("zhuangtai", 2);
        backend.insert("points", spent);
        login(PARENT);
        Intent intent = new Intent(app(), ConfirmExchangeActivity.class).putExtra("shopId", "1");
        ConfirmExchangeActivity confirm = launch(ConfirmExchangeActivity.class, intent);
        waitFrames("product", () -> "儿童保温水杯".equals(text(confirm, R.id.tv_product_name)));

        click(confirm, R.id.tv_exchange);

        waitFrames("refusal", () -> "积分不足".equals(toast()));
        // On refusal the confirm screen stays open and no order row is added.
        assertEquals(false, confirm.isFinishing());
        assertEquals(4, backend.rows("shop_buy").size());
    }

    @Test
    public void redemptionRecordsCancelConfirmAndDetails() {
        login(PARENT);
        ScoresShopActivity shop = launch(ScoresShopActivity.class);
        click(shop, R.id.tv_save);
        RedemptionRecordActivity records = launch(RedemptionRecordActivity.class, started(RedemptionRecordActivity.class));
        // The "all" view lists the 4 seeded orders; the first tab is the cancelled one.
        waitFrames("all records", () -> count(records, R.id.rv_redemption_record) == 4);
        TabLayout tabs = records.findViewById(R.id.tab_layout);
        assertEquals("已取消", tabs.getTabAt(0).getText().toString());
        RecyclerView cancelled = page(records, "已取消");
        waitFrames("cancelled", () -> count(cancelled) == 1);
        assertEquals("宝宝硅胶餐具", rowText(cancelled, 0, R.id.tv_content));

        // Cancelling the one waiting order sets its state to 2 in the table, and its button text
        // turns to the cancelled label.
        tabs.getTabAt(1).select();
        RecyclerView waiting = page(records, "待发货");
        waitFrames("to be shipped", () -> count(waiting) == 1);
        row(waiting, 0).findViewById(R.id.tv_sure).performClick();
        waitFrames("cancel", () -> "取消成功".equals(toast()));
        assertEquals("已取消", rowText(waiting, 0, R.id.tv_sure));
        assertEquals(2, dbRow("shop_buy", 1).get("zhuangtai").getAsInt());

        // Confirming receipt of the first shipped order sets order 3 to state 4.
        tabs.getTabAt(2).select();
        RecyclerView shipped = page(records, "已发货");
        waitFrames("shipped", () -> count(shipped) == 2);
        row(shipped, 0).findViewById(R.id.tv_sure).performClick();
        waitFrames("receipt", () -> "签收成功".equals(toast()));
        assertEquals("已收货", rowText(shipped, 0, R.id.tv_sure));
        assertEquals(4, dbRow("shop_buy", 3).get("zhuangtai").getAsInt());

        // Clicking the row itself, not its button, opens the details of order 3.
        row(shipped, 0).performClick();
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, started(OrderDetailsActivity.class));
        waitFrames("details", () -> "3".equals(text(details, R.id.tv_order)));
        assertEquals("儿童保温水杯", text(details, R.id.tv_product_name));
    }

    /** The list of the tab with the given title. */
    private static RecyclerView page(RedemptionRecordActivity a, String title) {
        // Throws AssertionError when no record fragment carries the title, so a renamed tab fails
        // with its name rather than with a null view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointsRecordFragment && title.equals(f.getArguments().getString("param1"))) {
                return f.getView().findViewById(R.id.rv_point);
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
