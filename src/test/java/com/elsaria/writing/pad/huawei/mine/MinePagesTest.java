/*
 * Each test opens the Mine tab through MineTab, taps rows by title and reads what the right pane
 * shows. It reads texts gathered by Screens, the visible web view's URL, dialogs Robolectric has
 * seen, toasts and started intents. The main looper is idled after clicks so pane changes settle
 * before reading. Settings read and write AppPreferences, and the cache test writes into the image
 * cache folder under the app's cache directory.
 */
package com.elsaria.writing.pad.huawei.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elsaria.common.dialog.CommonDialog;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ActiveDialog;
import com.galrofen.base.data.AppPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import support.Await;
import support.Screens;
import support.ServerRule;
import support.Session;

/**
 * The panes and rows of the Mine tab: the intro and tutorial pages, About us with its
 * agreements, the help centre, System settings (hotspot sort order, image cache, login state) and
 * copying the website address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MinePagesTest {

    @Rule
    public ServerRule api = new ServerRule();

    @After
    public void idle() {
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the pane heading shows the tapped row's title, confirming the pane switched;
     * every call goes through MineTab.open again.
     */
    private static MineFragment openRow(String title) {
        MineFragment mine = MineTab.open();
        MineTab.row(mine, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, mine.tv_right_title.getText().toString());
        return mine;
    }

    /**
     * Depth-first; returns the last loaded URL of the first WebView that is shown, meaning it and
     * all its ancestors are visible, so web views in hidden panes are skipped. Null when none is
     * shown.
     */
    private static String shownPage(View view) {
        if (view instanceof WebView && view.isShown()) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = shownPage(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * The intro page is already loaded when the tab opens, with no tap; the tutorial row swaps in
     * its page and the intro row swaps back.
     */
    @Test
    public void theIntroIsTheFirstPaneAndTheTutorialRowOpensItsPage() {
        MineFragment mine = MineTab.open();
        assertEquals("https://app.example/static/html/funcInfo/index_pad.html", shownPage(mine.getView()));
        MineTab.row(mine, "使用教程").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app.example/static/html/helpdoc/index_pad.html", shownPage(mine.getView()));
        MineTab.row(mine, "功能介绍").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app.example/static/html/funcInfo/index_pad.html", shownPage(mine.getView()));
    }

    /**
     * The two links are read in span order, service agreement first. Each click starts the web
     * page activity with the link's text as mTitle and its address as mPublicUrl. These addresses
     * are on a different host from the app's own pages.
     */
    @Test
    public void aboutUsShowsTheVersionAndOpensBothAgreements() {
        MineFragment mine = openRow("关于我们");
        List<String> texts = Screens.texts(mine.getView());
        assertTrue(texts.toString(), texts.contains("版本号: V1.0.12"));
        TextView agreements = mine.getView().findViewById(R.id.tv_service_content);
        assertEquals("服务协议 | 隐私说明", agreements.getText().toString());
        Spanned text = (Spanned) agreements.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"服务协议", "https://writing.example/protocol/app"},
                {"隐私说明", "https://writing.example/static/html/yxzc/index.html"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(agreements);
            Intent page = MineTab.started(mine.getActivity(), PublicWebViewActivity.class);
            assertEquals(expected[i][0], page.getStringExtra("mTitle"));
            assertEquals(expected[i][1], page.getStringExtra("mPublicUrl"));
        }
    }

    /**
     * The ten questions start collapsed. Opening the second shows its answer, and opening the
     * first then shows its own answer and hides the second's. Tapping the first again closes it,
     * so at most one answer is open at a time. getChildAt indexes laid-out rows, which match
     * adapter positions while the list is unscrolled.
     */
    @Test
    public void theHelpCentreOpensOneAnswerAtATime() {
        MineFragment mine = openRow("帮助中心");
        RecyclerView questions = mine.getChildFragmentManager().findFragmentByTag("fragment_help").getView().findViewById(R.id.rv_content);
        assertEquals(10, questions.getAdapter().getItemCount());
        List<String> texts = Screens.texts(questions);
        assertTrue(texts.contains("热点写作列表是按什么顺序排列的？"));
        assertFalse(texts.toString(), texts.toString().contains("默认按热度排序"));

        questions.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(questions).toString().contains("系统默认赠送VIP写作体验10次"));
        questions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        texts = Screens.texts(questions);
        assertTrue(texts.toString().contains("默认按热度排序"));
        assertFalse(texts.toString().contains("系统默认赠送VIP写作体验10次"));
        questions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.texts(questions).toString().contains("默认按热度排序"));
    }

    /**
     * Time order is the default. Each radio button stores its order in AppPreferences and relabels
     * at once, and the switch icon toggles hot back to time. After taps on time and then hot,
     * opening the pane again shows hot checked and labelled. The login button's text arrives
     * asynchronously and is awaited.
     */
    @Test
    public void systemSettingsKeepTheSortOrderAndShowTheLoginState() {
        Session.signIn(api.server, "writer");
        MineFragment mine = openRow("系统设置");
        View settings = mine.getView();
        TextView sortLabel = settings.findViewById(R.id.tv_switch_hot_search_type);
        TextView account = settings.findViewById(R.id.btn_commit);
        assertEquals("时间排序", sortLabel.getText().toString());
        Await.until(() -> "退出登录".equals(account.getText().toString()));

        settings.findViewById(R.id.rb_hotspot_hot).performClick();
        assertEquals("sortHot", AppPreferences.getSearchSort());
        assertEquals("热度排序", sortLabel.getText().toString());
        settings.findViewById(R.id.iv_switch_hot_search_type).performClick();
        assertEquals("sortTime", AppPreferences.getSearchSort());
        assertEquals("时间排序", sortLabel.getText().toString());
        settings.findViewById(R.id.rb_hotspot_time).performClick();
        settings.findViewById(R.id.rb_hotspot_hot).performClick();

        View again = openRow("系统设置").getView();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_hotspot_hot)).isChecked());
        assertEquals("热度排序", ((TextView) again.findViewById(R.id.tv_switch_hot_search_type)).getText().toString());
    }

    /**
     * Tapping the signed-out button starts login and finishes the Mine screen's activity.
     */
    @Test
    public void signedOutTheSettingsButtonGoesToLogin() {
        MineFragment mine = openRow("系统设置");
        TextView account = mine.getView().findViewById(R.id.btn_commit);
        Await.until(() -> "未登录，GO！".equals(account.getText().toString()));
        account.performClick();
        MineTab.started(mine.getActivity(), LoginActivity.class);
        assertTrue(mine.getActivity().isFinishing());
    }

    /**
     * The test file is 1536 bytes and the poster 1024, which makes 2560 bytes, shown as 2560 /
     * 1024 = 2.50KB. Confirming the dialog empties the folder, shows 0B and toasts completion. A
     * second tap, on an empty cache, toasts that the data is already cleared.
     */
    @Test
    public void clearingTheImageCacheEmptiesGlidesFolder() throws IOException {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[1536]);
        }
        MineFragment mine = MineTab.open();
        // Glide caches the home pop-up's poster (1 KB) in the same folder: the size is measured once it is there.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ActiveDialog));
        MineTab.row(mine, "系统设置").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = mine.getView().findViewById(R.id.tv_image_cache_size);
        Await.until(() -> "2.50KB".equals(size.getText().toString()));
        assertTrue(Screens.texts(mine.getView()).containsAll(Arrays.asList("热点排序", "时间排序", "图片缓存", "2.50KB")));

        mine.getView().findViewById(R.id.rl_image_cache_size).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定要删除所有缓存？离线内容及其图片会被清除。"));
        confirm.findViewById(R.id.tv_make_sure).performClick();
        Await.until(() -> "0B".equals(size.getText().toString()));
        assertEquals(0, cache.listFiles().length);
        assertEquals("清空完成", MineTab.toast());

        mine.getView().findViewById(R.id.rl_image_cache_size).performClick();
        Await.until(() -> "数据已清空了".equals(MineTab.toast()));
    }

    /**
     * Confirming the dialog puts the address in the primary clip's first item and toasts that it
     * was copied.
     */
    @Test
    public void theWebsiteRowCopiesTheAddress() {
        MineFragment mine = MineTab.open();
        MineTab.row(mine, "官网地址").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof CommonDialog).findFirst().get();
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("请用PC端访问网址，写作效果更佳！") && texts.contains("https://app.example"));
        dialog.findViewById(R.id.tv_make_sure).performClick();
        ClipboardManager clipboard = (ClipboardManager) mine.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制网址到剪切板", MineTab.toast());
    }
}
