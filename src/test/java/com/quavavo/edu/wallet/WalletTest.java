/*
 * Tests the expert's wallet and the screens opened from it, plus a parent's list of purchases.
 * Most tests start from the wallet helper: it records sales and consultations in the backend,
 * signs in as the expert, and returns the wallet once a balance other than 0.00 shows. Each test
 * clicks an entry, launches the screen that was started, and checks list counts and row texts
 * against the seeded and added rows. The withdrawal test also follows the amount into a new
 * backend row and back into a lowered balance.
 */
package com.quavavo.edu.wallet;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AdvisoryListActivity;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.BankCardActivity;
import com.quavavo.edu.activity.ConsumptionActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.CoursePurchaseActivity;
import com.quavavo.edu.activity.MyfansActvity;
import com.quavavo.edu.activity.ReleaseActivity;
import com.quavavo.edu.activity.SuccessfulWithdrawalActivity;
import com.quavavo.edu.activity.WalletActivity;
import com.quavavo.edu.activity.WithdrawMoneyActivity;
import com.quavavo.edu.activity.WithdrawalRecordActivity2;
import com.quavavo.edu.fragment.ArticleFragement;
import com.quavavo.edu.fragment.BuyCourseFragment;
import com.quavavo.edu.fragment.CourseFragment;
import com.quavavo.edu.fragment.PaidConsultationFragment;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An expert's wallet and records, fans and releases; a parent's consumption. */
public class WalletTest extends Harness {

    /** The expert's wallet, after sales that the test makes: course 1 twice, course 2, and two consultations. */
    private WalletActivity wallet() {
        // The sales are recorded before signing in, so the first wallet load already includes
        // them.
        bought(2, 1);
        bought(9, 1);
        bought(2, 2);
        paidConsultation(2, 3);
        paidConsultation(9, 3);
        signIn(EXPERT);
        WalletActivity w = launch(WalletActivity.class);
        // "0.00" is what the label shows before the reply, so any other value means the balance
        // has been loaded.
        waitFrames("balance", () -> !"0.00".equals(text(w, R.id.tv_money)));
        return w;
    }

    @Test
    public void walletShowsTheWithdrawableBalance() {
        // Course shares 69.30 + 69.30 + 41.30 and consultation shares 35 + 35, less 150 withdrawn or
        // being withdrawn.
        assertEquals("99.90", text(wallet(), R.id.tv_money));
    }

    @Test
    public void balanceKeepsItsDecimalsWhereTheLocaleWritesCommas() {
        Locale locale = Locale.getDefault();
        // In the German locale a default-locale number format would write 99,90; the test expects
        // the point to stay.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("99.90", text(wallet(), R.id.tv_money));
        } finally {
            // The default locale is global to the JVM, so it is restored even when the assertion
            // fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void withdrawingSendsTheAmount() {
        click(wallet(), R.id.tv_withdraw);
        WithdrawMoneyActivity money = launch(WithdrawMoneyActivity.class, started(WithdrawMoneyActivity.class));
        assertEquals("可提现金额 ¥99.90", text(money, R.id.tv_withdraw_money));
        // The all-amount button copies the whole balance, 99.90, into the amount field.
        click(money, R.id.tv_all_withdraw);
        assertEquals("99.90", text(money, R.id.et_money));

        // The backend refuses an empty amount and one above the withdrawable total; the screen shows its message.
        type(money, R.id.et_money, "");
        click(money, R.id.btn_withdraw);
        waitForToast("请输入提现金额");
        // 100 is above the 99.90 available, so the backend refuses it like the empty amount, and
        // the 4 seeded withdrawal rows stay 4.
        type(money, R.id.et_money, "100");
        click(money, R.id.btn_withdraw);
        waitForToast("超出可提现金额");
        assertEquals(4, backend.rows("tixian").size());

        type(money, R.id.et_money, "50");
        click(money, R.id.btn_withdraw);

        SuccessfulWithdrawalActivity done = launch(SuccessfulWithdrawalActivity.class, waitForStart(SuccessfulWithdrawalActivity.class));
        assertEquals("¥50", text(done, R.id.tv_money));
        // The accepted withdrawal is the fifth row, index 4, with amount 50 and state 1.
        JsonObject row = backend.rows("tixian").get(4);
        assertEquals(50.0, row.get("jiage").getAsDouble(), 0);
        assertEquals(1, row.get("zhuangtai").getAsInt());
        click(done, R.id.btn_finish);
        assertTrue(done.isFinishing());
        WalletActivity again = launch(WalletActivity.class);
        // A fresh wallet shows 99.90 less 50, that is 49.90.
        waitFrames("the lowered balance", () -> "49.90".equals(text(again, R.id.tv_money)));
    }

    @Test
    public void withdrawalRecordsShowTotalsAndList() {
        click(wallet(), R.id.ll_withdrawals_record);
        WithdrawalRecordActivity2 a = launch(WithdrawalRecordActivity2.class, started(WithdrawalRecordActivity2.class));

        waitFrames("records", () -> count(a, R.id.rv_withdrawal) == 4);
        // The 100.00 withdrawn and the 50.00 still being withdrawn are the 150 taken off the
        // balance.
        assertEquals("100.00", text(a, R.id.tv_withdrawn));
        assertEquals("50.00", text(a, R.id.tv_Withdrawing));
        RecyclerView rv = a.findViewById(R.id.rv_withdrawal);
        assertEquals("提现中", rowText(rv, 0, R.id.tv_state));
        // Row 1, a 500.00 withdrawal that was rejected, does not count toward the withdrawn total.
        assertEquals("¥500.00", rowText(rv, 1, R.id.tv_money));
        assertEquals("提现驳回", rowText(rv, 1, R.id.tv_state));
    }

    @Test
    public void courseSalesRecords() {
        click(wallet(), R.id.ll_buy_record);
        CoursePurchaseActivity a = launch(CoursePurchaseActivity.class, started(CoursePurchaseActivity.class));

        // The three sales made by the wallet helper are listed.
        waitFrames("sales", () -> count(a, R.id.rv_course_purchase) == 3);
        assertEquals("科学辅食添加全攻略", rowText(a, R.id.rv_course_purchase, 0, R.id.tv_title));
    }

    @Test
    public void bankCards() {
        click(wallet(), R.id.ll_card);
        BankCardActivity a = launch(BankCardActivity.class, started(BankCardActivity.class));

        waitFrames("cards", () -> count(a, R.id.rv_bank_card) == 2);
        assertEquals("招商银行", rowText(a, R.id.rv_bank_card, 1, R.id.tv_bank));
        // The card number comes back masked, with only its first and last four digits shown.
        assertEquals("6225 **** **** 5678", rowText(a, R.id.rv_bank_card, 1, R.id.tv_card_number));
        assertEquals("王晓梅", rowText(a, R.id.rv_bank_card, 1, R.id.tv_name));
    }

    @Test
    public void consultationPaymentRecords() {
        click(wallet(), R.id.ll_consultation_payment_records);
        AdvisoryListActivity a = launch(AdvisoryListActivity.class, started(AdvisoryListActivity.class));

        waitFrames("payments", () -> count(a, R.id.rv_advisory_list) == 2);
        assertEquals("乐乐爸爸", rowText(a, R.id.rv_advisory_list, 1, R.id.tv_name));
    }

    @Test
    public void fansWithLoadMore() {
        // Nine new accounts, with phone numbers 13700000000 to 13700000008, each follow account 3
        // with state 1.
        for (int i = 0; i < 9; i++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("phone_number", "1370000000" + i);
            fan.addProperty("nickname", "粉丝" + i);
            fan.add("roles", new com.google.gson.JsonArray());
            int id = backend.insert("account", fan).get("id").getAsInt();
            JsonObject follow = new JsonObject();
            follow.addProperty("account_id", id);
            follow.addProperty("account_to_id", 3);
            follow.addProperty("zhuangtai", 1);
            backend.insert("guanzhu", follow);
        }
        login(EXPERT);
        MyfansActvity a = launch(MyfansActvity.class);
        // The first page shows 10 fans; with the 3 already seeded there are 12 in all.
        waitFrames("first page", () -> count(a, R.id.rv_fans) == 10);

        // After this pull the list is expected to grow from 10 to 12, the extra 2 coming from the
        // next page.
        pull(a, false);

        waitFrames("next page", () -> count(a, R.id.rv_fans) == 12);
        // The newest follower, fan 8, comes first, and the seeded parent is last at index 11.
        assertEquals("粉丝8", rowText(a, R.id.rv_fans, 0, R.id.tv_name));
        assertEquals("小雨妈妈", rowText(a, R.id.rv_fans, 11, R.id.tv_name));
    }

    @Test
    public void myReleasesOpenTheirDetails() {
        login(EXPERT);
        ReleaseActivity a = launch(ReleaseActivity.class);
        RecyclerView articles = page(a, ArticleFragement.class).findViewById(R.id.rv_article);
        waitFrames("articles", () -> count(articles) == 3);
        assertEquals("如何和宝宝做语言游戏", rowText(articles, 0, R.id.tv_title));
        row(articles, 0).performClick();
        assertEquals("8", started(ArticlesDetailActivity.class).getStringExtra("article"));

        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView courses = page(a, CourseFragment.class).findViewById(R.id.rv_course);
        waitFrames("courses", () -> count(courses) == 2);
        row(courses, 1).performClick();
        assertEquals("2", started(CourseDetailActivity.class).getStringExtra("course"));
    }

    @Test
    public void myConsumption() {
        // Three course purchases and two consultations are made for the parent before signing in.
        bought(2, 1);
        bought(2, 2);
        bought(2, 3);
        paidConsultation(2, 3);
        paidConsultation(2, 4);
        login("13800000002");
        ConsumptionActivity a = launch(ConsumptionActivity.class);
        RecyclerView courses = page(a, BuyCourseFragment.class).findViewById(R.id.rv_buy_course);
        waitFrames("bought courses", () -> count(courses) == 3);
        assertEquals("儿童情绪管理与心理疏导", rowText(courses, 0, R.id.tv_course_name));

        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView paid = page(a, PaidConsultationFragment.class).findViewById(R.id.rv_paid_consultation);
        waitFrames("paid consultations", () -> count(paid) == 2);
        assertEquals("张建国", rowText(paid, 0, R.id.tv_expert_name));
        // The first paid consultation is the one with this expert, at 80.00.
        assertEquals("¥80.00", rowText(paid, 0, R.id.tv_money));
    }
}
