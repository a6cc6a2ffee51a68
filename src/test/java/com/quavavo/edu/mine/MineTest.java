/*
 * Robolectric tests for the Mine tab and the screens it opens: personal information, babies,
 * addresses, invitation, feedback, FAQ and about us. They use the fake backend from Harness and
 * the helpers in Moves. Most tests sign in through mineTab and open a screen with open. They then
 * drive its forms, dialogs and pickers, and check both the screen and the backend rows through
 * field. Uploads are checked by fetching the stored bytes and requiring a JPEG header. Form rules
 * and list reloads after a new sign-in are tested separately at the end.
 */
package com.quavavo.edu.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AboutUsActivity;
import com.quavavo.edu.activity.AddAddressActivity;
import com.quavavo.edu.activity.AddBabyActivity;
import com.quavavo.edu.activity.AddressActivity;
import com.quavavo.edu.activity.CommonProblemActivity;
import com.quavavo.edu.activity.ConfirmExchangeActivity;
import com.quavavo.edu.activity.FeedbackActivity;
import com.quavavo.edu.activity.FeedbackListActivity;
import com.quavavo.edu.activity.FeedbackReplyActivity;
import com.quavavo.edu.activity.InviteFriendsActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.MyBabyActivity;
import com.quavavo.edu.activity.PersonalInformationActivity;
import com.quavavo.edu.activity.ProblemDetailActivity;
import com.quavavo.edu.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static com.quavavo.edu.mine.Moves.dialog;
import static com.quavavo.edu.mine.Moves.next;
import static com.quavavo.edu.mine.Moves.photo;
import static com.quavavo.edu.mine.Moves.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, personal information, babies, addresses, invitation, feedback, FAQ, about us. */
public class MineTest extends Harness {

    /** Signs in, opens the main screen on its Mine tab and waits for the account's nickname. */
    private View mineTab(String phone, String nickname) {
        // Each call signs in again, so a second call in the same test switches account while
        // earlier screens stay open.
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_mine);
        View mine = page(main, MineFragment.class);
        // Waits for the profile load, since the nickname arrives from the backend after launch.
        waitUntil("the nickname", () -> nickname.equals(text(mine, R.id.tv_nick_name)));
        return mine;
    }

    /** Taps a row of the Mine tab and opens the screen it asks for. */
    private static <A extends Activity> A open(View mine, int rowId, Class<A> type) {
        // Requires that the tap started exactly this activity type, then launches it with that
        // intent so any extras reach the new screen.
        click(mine, rowId);
        return launch(type, started(type));
    }

    /**
     * Returns null when the row no longer exists, which lets tests assert a deletion with
     * assertEquals(null, ...).
     */
    private String field(String table, int id, String key) {
        JsonObject r = dbRow(table, id);
        return r == null ? null : r.get(key).getAsString();
    }

    private static boolean jpeg(byte[] data) {
        // A JPEG stream starts with the bytes FF D8. The length floor rejects tiny stubs that
        // would match by chance.
        return data.length > 100 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
    }

    // ---- jobs ----

    @Test
    public void mineTabShowsProfileAndTheRowsOfEachRole() {
        View expert = mineTab(EXPERT, "王晓梅");
        // An expert account shows fans, releases, advisory and bills, and none of the parent rows.
        for (int id : new int[]{R.id.ll_fans, R.id.ll_release, R.id.ll_advisory, R.id.ll_bill_inquiry}) {
            assertTrue(shown(expert, id));
        }
        for (int id : new int[]{R.id.ll_attention, R.id.ll_consumption, R.id.ll_general_user}) {
            assertFalse(shown(expert, id));
        }

        // Signing in as a parent in the same test switches the account.
        View parent = mineTab(PARENT, "小雨妈妈");
        // The expert's tab reloads on the "login" that the new sign-in posts.
        waitUntil("the reloaded nickname", () -> "小雨妈妈".equals(text(expert, R.id.tv_nick_name)));
        // A parent account shows the opposite set of rows.
        for (int id : new int[]{R.id.ll_attention, R.id.ll_consumption, R.id.ll_general_user}) {
            assertTrue(shown(parent, id));
        }
        for (int id : new int[]{R.id.ll_fans, R.id.ll_release, R.id.ll_advisory, R.id.ll_bill_inquiry}) {
            assertFalse(shown(parent, id));
        }
    }

    @Test
    public void personalInformationIsSavedAndShownOnMine() throws IOException {
        View mine = mineTab(PARENT, "小雨妈妈");
        PersonalInformationActivity info = open(mine, R.id.ll_personal_information, PersonalInformationActivity.class);
        waitUntil("the nickname", () -> "小雨妈妈".equals(text(info, R.id.tv_nick_name)));

        click(info, R.id.ll_nick_name);
        // The nickname editor is a plain AlertDialog whose view is the EditText.
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("雨妈");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving the nickname updates the account row and the Mine tab that is already open.
        waitUntil("the new nickname on Mine", () -> "雨妈".equals(text(mine, R.id.tv_nick_name)));
        assertEquals("雨妈", field("account", 1, "nickname"));

        click(info, R.id.ll_gender);
        // Choosing male in the gender dialog stores "男".
        click(dialog(), R.id.ll_male);
        waitUntil("the gender", () -> "男".equals(field("account", 1, "gender")));
        click(info, R.id.ll_birthday);
        // The stored birthday shows the month argument as passed, zero-padded.
        pickDate(1990, 5, 6);
        waitUntil("the birthday", () -> "1990-05-06".equals(field("account", 1, "birthday")));
        // A fresh instance proves that the values are read back from the backend, not just left in
        // the old views.
        PersonalInformationActivity again = launch(PersonalInformationActivity.class);
        waitUntil("the saved gender and birthday", () -> "男".equals(text(again, R.id.tv_gender))
                && "1990-05-06".equals(text(again, R.id.tv_birthday)));

        // Storage permission is granted before the picker is opened.
        grantStorage();
        click(info, R.id.ll_avator);
        File picked = photo("me.jpg", Color.BLUE);
        // Delivers the picked file as the result of the activity that the avatar tap started.
        shadowOf(info).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The avatar column changes away from the seeded default path once the upload finishes.
        waitUntil("the new avatar", () -> !field("account", 1, "avatar").endsWith("/img/avatar-1.png"));
        // The bytes stored at the new avatar URL must be a JPEG.
        assertTrue(jpeg(uploaded(field("account", 1, "avatar"))));
        ImageView avatar = launch(PersonalInformationActivity.class).findViewById(R.id.iv_avator);
        waitUntil("the new avatar shown", () -> avatar.getDrawable() != null);
    }

    @Test
    public void babiesAreAddedWithAPhotoEditedAndDeleted() throws IOException {
        View mine = mineTab(PARENT, "小雨妈妈");
        MyBabyActivity babies = open(mine, R.id.ll_baby, MyBabyActivity.class);
        // Account 1 starts with two babies.
        waitUntil("two babies", () -> count(babies, R.id.rv_baby) == 2);

        click(babies, R.id.tv_save);
        AddBabyActivity add = launch(AddBabyActivity.class, started(AddBabyActivity.class));
        click(add, R.id.ll_girl);
        type(add, R.id.et_baby_name, "朵朵");
        click(add, R.id.ll_choose_birthday);
        pickDate(2023, 5, 6);
        grantStorage();
        click(add, R.id.fl_photo);
        // The photo button sits in a popup window, not in the activity's layout.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_btn).performClick();
        shadowOf(add).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("baby.jpg", Color.PINK))));
        // Waits for the upload to log its URL on the "qiniu" tag. Tapping finish before that would
        // leave the baby without a picture.
        waitUntil("the photo upload", () -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(l -> l.msg.startsWith("http://" + backend.uploadHost() + "/")));
        click(add, R.id.btn_finish);
        waitForToast("添加成功");
        // The new baby appears in the list that is already open, without relaunching it.
        waitUntil("three babies", () -> count(babies, R.id.rv_baby) == 3);
        // The new baby is row 4 in the backend, after rows already seeded there.
        assertEquals("朵朵", field("baby", 4, "name"));
        // Choosing girl stores "小公主" as the baby state.
        assertEquals("小公主", field("baby", 4, "babyzt"));
        // The age column holds the picked date with a fixed time of one second past midnight
        // appended.
        assertEquals("2023-05-06T00:00:01", field("baby", 4, "age"));
        assertTrue(jpeg(uploaded(field("baby", 4, "picture"))));

        // The new baby is the last row, so row 2 opens it for editing.
        clickRow(babies, R.id.rv_baby, 2, R.id.ll_modify);
        AddBabyActivity edit = launch(AddBabyActivity.class, started(AddBabyActivity.class));
        // The edit form shows only the date part of the stored age.
        assertEquals("2023-05-06", text(edit, R.id.tv_birthday));
        type(edit, R.id.et_baby_name, "朵朵宝");
        click(edit, R.id.btn_finish);
        waitForToast("编辑成功");
        waitUntil("the new name", () -> count(babies, R.id.rv_baby) == 3
                && "朵朵宝".equals(text(row(babies, R.id.rv_baby, 2), R.id.tv_baby_name)));

        // Row 0 is baby 1, so deleting it must remove that backend row.
        clickRow(babies, R.id.rv_baby, 0, R.id.ll_delete);
        assertEquals("确认删除宝宝？", text(dialog(), R.id.tv_content));
        click(dialog(), R.id.tv_sure);
        waitForToast("删除成功");
        waitUntil("two babies", () -> count(babies, R.id.rv_baby) == 2);
        assertEquals(null, field("baby", 1, "name"));
        // The rows are bound again in the holders of others: the expected baby shows no gender icon, the girl hers.
        ImageView none = row(babies, R.id.rv_baby, 0).findViewById(R.id.iv_sex);
        assertFalse(none.getVisibility() == View.VISIBLE && none.getDrawable() != null);
        assertTrue(shown(row(babies, R.id.rv_baby, 1), R.id.iv_sex));

        // A delete refused with an expired access token (1001) renews it and asks for the list again,
        // which then shows each baby once.
        int asked = backend.requests("baby-get");
        backend.expireAccessTokens();
        clickRow(babies, R.id.rv_baby, 0, R.id.ll_delete);
        click(dialog(), R.id.tv_sure);
        waitUntil("the list asked for again", () -> backend.requests("baby-get") > asked);
        // Leaves time for any duplicate response to bind before the rows are counted.
        pause(200);
        // The refused delete removes nothing, so the list still holds two babies.
        assertEquals(2, count(babies, R.id.rv_baby));
    }

    @Test
    public void addressesAreAddedEditedDeletedAndPicked() {
        View mine = mineTab(PARENT, "小雨妈妈");
        AddressActivity addresses = open(mine, R.id.ll_address, AddressActivity.class);
        // Account 1 starts with two addresses.
        waitUntil("two addresses", () -> count(addresses, R.id.rv_address) == 2);
        assertEquals("北京市朝阳区", text(row(addresses, R.id.rv_address, 1), R.id.tv_address));
        assertEquals("望京街道阜通东大街6号", text(row(addresses, R.id.rv_address, 1), R.id.tv_address_detail));

        click(addresses, R.id.btn_add_address);
        AddAddressActivity add = launch(AddAddressActivity.class, started(AddAddressActivity.class));
        type(add, R.id.et_name, "林小雨");
        type(add, R.id.et_phone, "13800000001");
        type(add, R.id.et_area, "上海市徐汇区");
        type(add, R.id.et_address, "漕溪北路88号");
        click(add, R.id.tv_save);
        waitForToast("添加成功");
        waitUntil("three addresses", () -> count(addresses, R.id.rv_address) == 3);
        // Area and detail are joined with ";" into one address column, and the new row gets id 4.
        assertEquals("上海市徐汇区;漕溪北路88号", field("address", 4, "address"));

        // Rows: the default first, then the newest.
        clickRow(addresses, R.id.rv_address, 1, R.id.iv_edit);
        AddAddressActivity edit = launch(AddAddressActivity.class, started(AddAddressActivity.class));
        // The edit form splits the stored address back into area and detail.
        assertEquals("上海市徐汇区", text(edit, R.id.et_area));
        type(edit, R.id.et_address, "漕溪北路99号");
        click(edit, R.id.tv_save);
        waitForToast("编辑成功");
        waitUntil("the edited row", () -> count(addresses, R.id.rv_address) == 3
                && "漕溪北路99号".equals(text(row(addresses, R.id.rv_address, 1), R.id.tv_address_detail)));

        // On this screen, tapping a row's address area asks to delete it.
        clickRow(addresses, R.id.rv_address, 2, R.id.ll_address);
        assertEquals("确认删除地址？", text(dialog(), R.id.tv_content));
        click(dialog(), R.id.tv_sure);
        waitForToast("删除成功");
        waitUntil("two addresses", () -> count(addresses, R.id.rv_address) == 2);
        // Address 2 was row 2, so its backend row is gone.
        assertEquals(null, field("address", 2, "address"));

        // Opening the confirm screen for a shop item loads the account's default address.
        ConfirmExchangeActivity confirm = launch(ConfirmExchangeActivity.class,
                new Intent(app(), ConfirmExchangeActivity.class).putExtra("shopId", "1"));
        waitUntil("the default address", () -> text(confirm, R.id.tv_address).contains("学院路"));
        click(confirm, R.id.ll_address);
        Intent pick = started(AddressActivity.class);
        AddressActivity picker = launch(AddressActivity.class, pick);
        waitUntil("two addresses", () -> count(picker, R.id.rv_address) == 2);
        // Opened as a picker from the confirm screen, the same row tap returns that address and
        // finishes instead of deleting.
        clickRow(picker, R.id.rv_address, 1, R.id.ll_address);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result is handed
        // to the confirm screen by hand.
        shadowOf(confirm).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked address is shown with a label prefix and in its joined form.
        assertEquals("收货地址：上海市徐汇区;漕溪北路99号", text(confirm, R.id.tv_address));
    }

    @Test
    public void inviteShowsTheCodeAsQrAndSavesThePoster() throws Exception {
        View mine = mineTab(PARENT, "小雨妈妈");
        InviteFriendsActivity invite = open(mine, R.id.ll_invite_friends, InviteFriendsActivity.class);
        ImageView code = invite.findViewById(R.id.iv_code);
        waitUntil("the QR code", () -> code.getDrawable() != null);
        // The invite link is built from the backend host and the account's invite code.
        String link = "http://" + backend.uploadHost() + "/doc/invite?code=XY8K2M";
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Reads the QR image's pixels and decodes them with ZXing, so the check is on what a
        // scanner would read.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(invite, R.id.iv_copy);
        assertEquals("复制成功", toast());
        // Copying puts the same link on the clipboard.
        assertEquals(link, app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Saving the poster needs storage permission.
        grantStorage();
        click(invite, R.id.iv_save);
        waitForToast("保存成功");
    }

    @Test
    public void feedbackIsSentWithPictures() throws IOException {
        View mine = mineTab(PARENT, "小雨妈妈");
        FeedbackActivity feedback = open(mine, R.id.ll_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式。");
        grantStorage();
        clickRow(feedback, R.id.rv_icons, 0, R.id.img);
        Intent pick = started(PickerActivity.class);
        // The picker is asked for at most three images.
        assertEquals(3, pick.getIntExtra("max_select_count", 0));
        ArrayList<Media> picked = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = photo(name, name.startsWith("a") ? Color.RED : Color.GREEN);
            picked.add(new Media(f.getAbsolutePath(), name, f.length()));
        }
        // Hands back two picked images in the "select_result" extra, each written as a real file.
        shadowOf(feedback).receiveResult(pick, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        // Two picked images make three cells in the grid.
        assertEquals(3, count(feedback, R.id.rv_icons));

        click(feedback, R.id.btn_submit);
        waitForToast("反馈成功");
        // The backend holds two feedback rows at first (see feedbackWithoutTextIsNotSent), so this
        // one gets id 3.
        assertEquals("希望增加夜间模式。", field("idea", 3, "neirong"));
        // The picture column lists the uploaded URLs, separated by ";", one per picked image.
        String[] urls = field("idea", 3, "picture").split(";");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(jpeg(uploaded(url)));
        }
    }

    @Test
    public void myFeedbackShowsPicturesAndReplies() {
        signIn(PARENT);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback, R.id.tv_save);
        FeedbackListActivity list = launch(FeedbackListActivity.class, started(FeedbackListActivity.class));
        waitUntil("two entries", () -> count(list, R.id.rv_feedback) == 2);

        clickRow(list, R.id.rv_feedback, 0, 0);
        FeedbackReplyActivity pictures = launch(FeedbackReplyActivity.class, started(FeedbackReplyActivity.class));
        assertEquals("文章页面图片加载有点慢。", text(pictures, R.id.tv_opinion));
        // An entry with two pictures shows the first two slots, and the third is INVISIBLE rather
        // than GONE.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.INVISIBLE), Arrays.asList(
                pictures.findViewById(R.id.iv_one).getVisibility(), pictures.findViewById(R.id.iv_two).getVisibility(),
                pictures.findViewById(R.id.iv_three).getVisibility()));
        // Without a reply, the reply block is removed from the layout.
        assertEquals(View.GONE, pictures.findViewById(R.id.ll_reply).getVisibility());

        clickRow(list, R.id.rv_feedback, 1, 0);
        FeedbackReplyActivity reply = launch(FeedbackReplyActivity.class, started(FeedbackReplyActivity.class));
        assertEquals("感谢建议，我们会在下个版本加入。", text(reply, R.id.tv_reply));
        assertEquals("2024-03-01", text(reply, R.id.tv_time));
        // An entry with a reply shows its text and time.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void faqListOpensAnAnswer() {
        View mine = mineTab(PARENT, "小雨妈妈");
        CommonProblemActivity faq = open(mine, R.id.ll_common_problem, CommonProblemActivity.class);
        // Five questions come from existing backend data.
        waitUntil("five questions", () -> count(faq, R.id.rv_problem) == 5);

        // Row 2 opens its own question and answer in the detail screen.
        clickRow(faq, R.id.rv_problem, 2, 0);
        ProblemDetailActivity answer = launch(ProblemDetailActivity.class, started(ProblemDetailActivity.class));
        assertEquals("积分有什么用？", text(answer, R.id.tv_title));
        assertEquals("积分可在积分商城兑换实物商品，每日签到可获得积分。", text(answer, R.id.tv_content));
    }

    @Test
    public void aboutUsShowsVersionAndText() {
        View mine = mineTab(PARENT, "小雨妈妈");
        AboutUsActivity about = open(mine, R.id.ll_about_us, AboutUsActivity.class);

        waitUntil("the text", () -> text(about, R.id.tv_content).contains("家庭教育"));
        // The version text always starts with the same label.
        assertTrue(text(about, R.id.tv_version).startsWith("版本 "));
    }

    // ---- rules ----

    @Test
    public void babyFormAsksForWhatIsMissing() {
        signIn(PARENT);
        AddBabyActivity add = launch(AddBabyActivity.class);

        // The checks run in a fixed order: baby state, name, photo, then date. Each tap shows only
        // the first check that fails.
        click(add, R.id.btn_finish);
        assertEquals("请选择孕育状态", toast());
        click(add, R.id.ll_boy);
        click(add, R.id.btn_finish);
        assertEquals("请填写宝宝姓名", toast());
        type(add, R.id.et_baby_name, "小宝");
        click(add, R.id.btn_finish);
        assertEquals("请上传宝宝照片", toast());
        // With the pregnancy state chosen, the photo check no longer applies and the date is asked
        // for next.
        click(add, R.id.ll_pregnancy);
        click(add, R.id.btn_finish);
        assertEquals("请选择日期", toast());
    }

    @Test
    public void feedbackWithoutTextIsNotSent() {
        signIn(PARENT);
        FeedbackActivity feedback = launch(FeedbackActivity.class);

        click(feedback, R.id.btn_submit);

        assertEquals("请输入反馈内容", toast());
        // The refused submit adds no row to the two seeded ones.
        assertEquals(2, backend.rows("idea").size());
    }

    /** LoginActivity posts "login"; the open baby and address lists reload on it. */
    @Test
    public void signingInAgainReloadsTheOpenBabyAndAddressLists() {
        signIn(PARENT);
        MyBabyActivity babies = launch(MyBabyActivity.class);
        AddressActivity addresses = launch(AddressActivity.class);
        waitUntil("the lists", () -> count(babies, R.id.rv_baby) == 2 && count(addresses, R.id.rv_address) == 2);
        // Inserts the new rows straight into the backend, so only a reload can show them on the
        // open screens.
        JsonObject baby = new JsonObject();
        baby.addProperty("account_id", 1);
        baby.addProperty("name", "小雪");
        baby.addProperty("picture", "");
        baby.addProperty("babyzt", "小公主");
        baby.addProperty("age", "2024-01-02T00:00:01");
        baby.addProperty("xingzhi", 1);
        backend.insert("baby", baby);
        JsonObject address = new JsonObject();
        address.addProperty("account_id", 1);
        address.addProperty("name", "林小雨");
        address.addProperty("phone", "13800000001");
        address.addProperty("address", "杭州市西湖区;文三路1号");
        address.addProperty("zhuangtai", 1);
        backend.insert("address", address);

        // Signing in again triggers the reload on both open lists.
        signIn(PARENT);

        waitUntil("the reloaded lists", () -> count(babies, R.id.rv_baby) == 3 && count(addresses, R.id.rv_address) == 3);
        // A second look after a pause catches a reload that would add the rows twice.
        pause(200);
        assertEquals(3, count(babies, R.id.rv_baby));
    }
}
