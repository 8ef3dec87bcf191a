/*
 * Exercises the profile pane reached from the Mine tab's header row against a test server. Each
 * test signs in, calls openProfile to build the screen and wait for the nickname, then drives the
 * pane's rows and dialogs. Every change is checked in up to three places: the pane's views, the
 * saved preferences and the account object held in the server's state. The avatar tests also build
 * UserInfoPhotoActivity from the intent the pane started, then answer its camera and crop requests
 * by hand.
 */
package com.elsaria.writing.pad.huawei.mine;

import static com.elsaria.writing.pad.huawei.mine.MineScreen.click;
import static com.elsaria.writing.pad.huawei.mine.MineScreen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.images.UserInfoPhotoActivity;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.db.UserDbStore;
import com.galrofen.base.data.login.LoginApi;
import com.umeng.socialize.UMShareAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** The profile pane of the Mine tab and what it changes on the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class UserInfoFragmentTest {

    /**
     * JUnit builds a new test object, with a new rule and null screen and profile fields, for each
     * test method, so nothing carries over between tests.
     */
    @Rule
    public ServerRule api = new ServerRule();

    /**
     * Must run before anything reads screen or profile. It builds a fresh MineScreen, taps row 0
     * (the account header) and keeps the pane found under the tag fragment_header.
     */
    private View openProfile() {
        screen = new MineScreen();
        screen.tapRow(0);
        profile = screen.pane("fragment_header");
        View view = profile.getView();
        // A non-empty nickname marks the pane as loaded; the tests read its views only after this
        // wait returns.
        Await.until(() -> !text(view, R.id.tv_nickname).isEmpty());
        return view;
    }

    private UserInfoFragment profile;
    private MineScreen screen;

    @Test
    public void theProfileShowsTheSavedUser() {
        Session.signIn(api.server, "writer");
        View profile = openProfile();
        assertEquals("writer", text(profile, R.id.tv_nickname));
        assertEquals(AppPreferences.getPref("user_phone"), text(profile, R.id.tv_phone));
        assertEquals("未绑定", text(profile, R.id.tv_huawei));
        assertEquals("未绑定", text(profile, R.id.tv_weixin));
    }

    @Test
    public void aPickedAndCroppedImageBecomesTheAvatar() throws Exception {
        Session.signIn(api.server, "writer");
        // Taken before the upload so the test can watch this same object change; with a single
        // account in state, index 0 is the signed-in writer.
        State.Account account = api.server.getState().getAccounts().get(0);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg");
        writeJpeg(picture);
        // Registers MediaImages under the media authority so that the insert below lands in a
        // provider the photo screen reads its grid from.
        Robolectric.setupContentProvider(MediaImages.class, "media");
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, picture.getPath());
        image.put(MediaStore.Images.Media.DISPLAY_NAME, picture.getName());
        image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        View view = openProfile();
        click(view, R.id.rl_header);
        // Robolectric records the started activity instead of launching it, so the photo screen is
        // built here from that recorded intent.
        Intent pick = shadowOf(screen.main).getNextStartedActivity();
        UserInfoPhotoActivity photos = Robolectric.buildActivity(UserInfoPhotoActivity.class, pick).setup().get();
        RecyclerView grid = photos.findViewById(R.id.rv_local_images);
        // Two items for one inserted image: position 0 is the camera entry (the camera test, with
        // no images, sees only that item) and position 1 is the picture.
        Await.until(() -> grid.getAdapter().getItemCount() == 2);
        // Running the looper after the count is reached lets the grid lay out, because
        // findViewHolderForAdapterPosition returns null for a holder that is not yet laid out.
        MineScreen.idle();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity.IntentForResult crop = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs under Robolectric, so the test writes a JPEG at the crop intent's output
        // path and then delivers RESULT_OK as a finished crop would.
        writeJpeg(new File(output.getPath()));
        shadowOf(photos).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(photos.isFinishing());

        // Waiting on both the server's head path and the saved preference covers the upload and
        // the local save together.
        Await.until(() -> !account.headPath.isEmpty() && AppPreferences.getPref("user_head_path").equals(account.headPath));
        assertTrue(account.headPath.startsWith(api.server.getBaseUrl() + "/files/"));
        // Byte equality between the downloaded avatar and the cropped file shows the crop output
        // is uploaded unchanged.
        assertArrayEquals(Files.readAllBytes(new File(output.getPath()).toPath()), download(account.headPath));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsCroppedForTheAvatar() throws Exception {
        Session.signIn(api.server, "writer");
        Robolectric.setupContentProvider(MediaImages.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(openProfile(), R.id.rl_header);
        UserInfoPhotoActivity photos = Robolectric.buildActivity(UserInfoPhotoActivity.class,
                shadowOf(screen.main).getNextStartedActivity()).setup().get();
        RecyclerView grid = photos.findViewById(R.id.rv_local_images);
        // No images were inserted here, so the grid holds only the camera entry.
        Await.until(() -> grid.getAdapter().getItemCount() == 1);
        MineScreen.idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture file is written into external storage before the result arrives, and the
        // result carries a null data intent, as a camera that saves to EXTRA_OUTPUT returns.
        writeJpeg(new File(Environment.getExternalStorageDirectory(), "yty_header.jpg"));
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop has to read the very URI the capture was told to write to.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }

    @Test
    public void nicknameAndGenderAreChangedOnTheAccount() {
        Session.signIn(api.server, "writer");
        State.Account account = api.server.getState().getAccounts().get(0);
        View view = openProfile();
        click(view, R.id.rl_nickname);
        View input = MineScreen.dialog().getWindow().getDecorView();
        // The name dialog opens prefilled with the current nickname.
        assertEquals("writer", text(input, R.id.edt_input_name));
        ((EditText) input.findViewById(R.id.edt_input_name)).setText("小作家");
        click(input, R.id.btn_commit);
        // Polls the server account and the view together, since neither is updated by the time the
        // click returns.
        Await.until(() -> "小作家".equals(account.nickname) && text(view, R.id.tv_nickname).equals("小作家"));
        assertEquals("小作家", AppPreferences.getPref("user_nick_name"));

        click(view, R.id.rl_gender);
        click(MineScreen.dialog().getWindow().getDecorView(), R.id.rb_female);
        Await.until(() -> "女".equals(account.gender) && "女".equals(AppPreferences.getPref("user_gender")));
        assertEquals("女", text(view, R.id.tv_gender));
        // Saving the gender must leave the nickname changed just before in place.
        assertEquals("小作家", account.nickname);
    }

    /**
     * Makes a small valid JPEG (8 by 8 pixels, solid red, quality 90) so the app decodes real
     * image data. Parent folders are created first because paths such as DCIM/Camera may not exist
     * yet.
     */
    private static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Reads the whole response body from the URL; used here to fetch the uploaded avatar back from
     * the test server.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPhoneNumberIsBoundWithItsSmsCodeUnlessAnotherAccountHasIt() {
        // The other account is added first, so the signed-in writer is index 1 in the account
        // list, and this mobile is the number refused later.
        api.server.addAccount("other", "secret", "13900000009");
        // An empty mobile signs the writer in with no phone bound, which makes the phone row offer
        // to bind one.
        MineScreen.signIn(api.server, "writer", "");
        State.Account account = api.server.getState().getAccounts().get(1);
        View view = openProfile();
        click(view, R.id.ll_email);
        assertEquals("是否要绑定邮箱？", text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg));
        MineScreen.confirm();

        click(view, R.id.ll_phone);
        assertEquals("是否要绑定手机号？", text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg));
        // Confirming the question opens the bind form, which then becomes the latest dialog.
        MineScreen.confirm();
        View bind = MineScreen.dialog().getWindow().getDecorView();
        type(bind, R.id.et_user, "13900000009");
        click(bind, R.id.tv_get_ver);
        Await.until(() -> "当前手机号已使用".equals(MineScreen.toast()));
        // No SMS code exists for the taken number, so it was refused before any code was sent.
        assertEquals(null, api.server.getSmsCode("13900000009"));

        type(bind, R.id.et_user, "13900000008");
        click(bind, R.id.tv_get_ver);
        Await.until(() -> "验证码已发送".equals(MineScreen.toast()));
        // The code is read back from the server, which keeps the one it sent for each number.
        type(bind, R.id.et_ver, api.server.getSmsCode("13900000008"));
        ((CheckBox) bind.findViewById(R.id.cb_check)).setChecked(true);
        click(bind, R.id.tv_bind_phone);
        Await.until(() -> text(view, R.id.tv_phone).equals("13900000008"));
        assertEquals("13900000008", account.mobile);
    }

    @Test
    public void theBoundPhoneNumberIsChangedAfterCheckingTheCurrentOne() {
        MineScreen.signIn(api.server, "writer", "13900000001");
        State.Account account = api.server.getState().getAccounts().get(0);
        View view = openProfile();
        click(view, R.id.ll_phone);
        // With a number bound, the phone row's dialog shows that number instead of asking to bind.
        assertEquals("已绑定手机号 13900000001", text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg));
        MineScreen.confirm();
        // Two dialogs are confirmed in turn before the change form is the latest dialog.
        MineScreen.confirm();
        View change = MineScreen.dialog().getWindow().getDecorView();
        type(change, R.id.et_current_phone, "13900000007");
        type(change, R.id.et_user, "13900000002");
        click(change, R.id.tv_get_ver);
        // No polling here: the toast for a wrong current number is expected as soon as the click's
        // looper work has run.
        assertEquals("当前手机号不正确", MineScreen.toast());

        type(change, R.id.et_current_phone, "13900000001");
        click(change, R.id.tv_get_ver);
        Await.until(() -> "验证码已发送".equals(MineScreen.toast()));
        // Prefixing the real code with x makes it wrong while a code for that number has still
        // been sent.
        type(change, R.id.et_ver, "x" + api.server.getSmsCode("13900000002"));
        click(change, R.id.tv_bind_phone);
        Await.until(() -> "验证码错误".equals(MineScreen.toast()));
        // A refused code leaves the server's mobile untouched.
        assertEquals("13900000001", account.mobile);

        // The whole flow is started again from the row and this time ends with the right code.
        click(view, R.id.ll_phone);
        MineScreen.confirm();
        MineScreen.confirm();
        change = MineScreen.dialog().getWindow().getDecorView();
        type(change, R.id.et_current_phone, "13900000001");
        type(change, R.id.et_user, "13900000002");
        click(change, R.id.tv_get_ver);
        Await.until(() -> "验证码已发送".equals(MineScreen.toast()));
        type(change, R.id.et_ver, api.server.getSmsCode("13900000002"));
        click(change, R.id.tv_bind_phone);
        Await.until(() -> text(view, R.id.tv_phone).equals("13900000002"));
        assertEquals("13900000002", account.mobile);
    }

    @Test
    public void huaweiAndWeChatAreBoundToTheAccountAndUnbound() {
        Session.signIn(api.server, "writer");
        State.Account account = api.server.getState().getAccounts().get(0);
        View view = openProfile();
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-union-1");
        weChat.put("screen_name", "微信用户");
        // Fixed social account answers are set before any tap; the finally block clears both so no
        // later test sees them.
        UMShareAPI.setAccount(weChat);
        try {
            // A second account already holds hw-open-0, so binding that open id to the writer is
            // refused.
            api.server.addAccount("other", "secret", "").huaweiOpenId = "hw-open-0";
            com.huawei.b.b.a.setAccount("华为用户", "hw-open-0", "", "");
            click(view, R.id.ll_huawei);
            MineScreen.confirm();
            Await.until(() -> "该帐号已注册，无法绑定".equals(MineScreen.toast()));
            assertEquals("未绑定", text(view, R.id.tv_huawei));

            com.huawei.b.b.a.setAccount("华为用户", "hw-open-1", "", "hw-union-1");
            click(view, R.id.ll_huawei);
            assertEquals("是否要绑定华为帐号？", text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg));
            MineScreen.confirm();
            Await.until(() -> text(view, R.id.tv_huawei).equals("华为用户"));
            assertEquals("hw-open-1", account.huaweiOpenId);
            click(view, R.id.ll_weixin);
            MineScreen.confirm();
            Await.until(() -> text(view, R.id.tv_weixin).equals("微信用户"));
            // The WeChat id stored on the account is the unionid value from the map.
            assertEquals("wx-union-1", account.wechatOpenId);
            // Still two accounts: binding attached the ids to the writer and created no new
            // account.
            assertEquals(2, api.server.getState().getAccounts().size());
        } finally {
            com.huawei.b.b.a.setAccount((String[]) null);
            UMShareAPI.setAccount(null);
        }

        // Unbinding runs after the social answers are cleared.
        click(view, R.id.ll_huawei);
        assertEquals("已绑定华为帐号 华为用户", text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg));
        MineScreen.confirm();
        Await.until(() -> text(view, R.id.tv_huawei).equals("未绑定"));
        assertEquals("", account.huaweiOpenId);
        click(view, R.id.ll_weixin);
        MineScreen.confirm();
        Await.until(() -> text(view, R.id.tv_weixin).equals("未绑定"));
        assertEquals("", account.wechatOpenId);
        // The login survives unbinding both, unlike the next test, where a Huawei account is the
        // only way in.
        assertTrue(AppPreferences.isLoggedIn());
    }

    @Test
    public void unbindingTheOnlyWayToLogInEndsTheAccountAfterAWarning() {
        com.huawei.b.b.a.setAccount("华为用户", "hw-open-1", "", "hw-union-1");
        // The account is created by a Huawei login rather than with a password, and is then saved
        // the same way MineScreen.signIn saves a login.
        LoginBean login = new LoginApi<LoginBean>().huaweiLogin("hw-open-1", "华为用户", "", "hw-union-1").getData();
        com.huawei.b.b.a.setAccount((String[]) null);
        new UserDbStore<Object>().saveLoginInfo(login);
        AppPreferences.saveLoginUser(login.getUserObj());
        View view = openProfile();
        click(view, R.id.ll_huawei);
        MineScreen.confirm();
        // The first confirm answers the unbind question; a warning dialog follows and is confirmed
        // as well.
        assertTrue(text(MineScreen.dialog().getWindow().getDecorView(), R.id.tv_content_msg).startsWith("您现在只能通过华为登录"));
        MineScreen.confirm();
        Await.until(() -> !AppPreferences.isLoggedIn());
        // Confirming the warning removes the account from the server altogether and logs the app
        // out.
        assertTrue(api.server.getState().getAccounts().isEmpty());
        assertEquals("未登录", screen.header(R.id.tv_nick_name));
    }

    /**
     * Sets the field's text directly, with no simulated typing.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
