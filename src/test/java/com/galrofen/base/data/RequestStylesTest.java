/*
 * Sends one request of each style through a presenter to a local API server started per test, and
 * reads the result through one view that records every callback. setUp starts the server, points
 * the app at its base URL through a system property, initialises preferences and headers, and logs
 * in by password so later requests carry that account's token; tearDown removes the property and
 * stops the server. Each test seeds or builds what it needs, calls the presenter once, takes the
 * first recorded answer and then checks both the answer and the server's state.
 */
package com.galrofen.base.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.data.bean.HwPayAgain;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.data.bean.ImageUpload;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.folder.ArticleDirPresenter;
import com.galrofen.base.data.folder.FolderListContract;
import com.galrofen.base.data.login.LoginApi;
import com.galrofen.base.data.order.HwPayContract;
import com.galrofen.base.data.order.HwPayPresenter;
import com.galrofen.base.data.order.OrderApi;
import com.galrofen.base.data.upload.PhotoUploadContract;
import com.galrofen.base.data.upload.PhotoUploadPresenter;
import com.galrofen.base.mvp.LifeCycleDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import server.ApiServer;
import server.State;
import support.Await;

/**
 * One presenter of each request style besides the form POST (LoginRequestPipelineTest): a GET query,
 * a multipart upload and a JSON POST, each through its task, the HTTP engine and the parser to its
 * view, against the stand-in server with a logged-in user's token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestStylesTest {

    /**
     * Holds the PNG written for the upload; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private ApiServer server;
    /**
     * The account the test logs in as. Its id owns the seeded folders and names the uploaded file,
     * and its vips list is read after the purchase report.
     */
    private State.Account writer;

    /**
     * Successes are stored as their beans and errors as "code msg extra" strings in one list, so
     * an error surfaces when answer() casts it to the bean type the test expects.
     */
    private static class View implements FolderListContract.FolderListView, PhotoUploadContract.View,
            HwPayContract.View {
        final List<Object> answers = new ArrayList<>();

        @Override
        public LifeCycleDispatcher getPresenters() {
            // A fresh dispatcher on each call; nothing registered with it is kept.
            return new LifeCycleDispatcher();
        }

        @Override
        public void onFoldersLoaded(List<Folder> folders) {
            answers.add(folders);
        }

        @Override
        public void showPhotoResult(ImageUpload upload) {
            answers.add(upload);
        }

        @Override
        public void onHuaweiPayListSuccess(HwPayAgainData hwPayAgainData) {
            answers.add(hwPayAgainData);
        }

        @Override
        public void onHuaweiPaySuccess(BaseBean orderBean) {
            answers.add(orderBean);
        }

        @Override
        public void onError(int code, String msg, String extra) {
            answers.add(code + " " + msg + " " + extra);
        }

        @Override
        public void showError(int code, String msg, String... tag) {
            answers.add(code + " " + msg + " " + String.join(",", tag));
        }

        @Override
        public void showError(int code, String msg, String from) {
            answers.add(code + " " + msg + " " + from);
        }

        @SuppressWarnings("unchecked")
        <T> T answer() {
            // Each test makes a single request, so the first recorded callback is its answer;
            // Await.until gives up if none arrives.
            Await.until(() -> !answers.isEmpty());
            return (T) answers.get(0);
        }
    }

    /**
     * JUnit creates a new instance for each test method, so answers never carry over between
     * tests.
     */
    private final View view = new View();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        writer = server.addAccount("writer", "secret", "13800000000");
        // The app's requests go to the URL in this property, so it is set to the server before the
        // login below.
        System.setProperty("pad.api.url", server.getBaseUrl());
        AppPreferences.init(RuntimeEnvironment.getApplication());
        RequestHelper.initHeaders(new HashMap<String, String>());
        // A synchronous login: getData() returns the parsed bean, and code 200 means the
        // credentials added above were accepted.
        assertEquals(200, new LoginApi<LoginBean>().loginByPassword("writer", "secret").getData().getCode());
    }

    @After
    public void tearDown() {
        System.clearProperty("pad.api.url");
        server.stop();
    }

    private State.Folder folder(String name, String parentId) {
        State.Folder folder = new State.Folder();
        // Ids start at 1000 and grow with the number of stored folders, so each folder in a test
        // gets a distinct id.
        folder.id = 1000 + server.getState().getFolders().size();
        folder.accountId = writer.id;
        folder.name = name;
        folder.description = "";
        folder.parentId = parentId;
        folder.addTime = "2024-01-01 00:00:00";
        server.getState().getFolders().add(folder);
        return folder;
    }

    @Test
    public void getQueryListsTheFoldersUnderTheParentItNames() {
        // "-1" is the parent id of a top-level folder here; Drafts is the only child of Essays, so
        // exactly one folder comes back.
        State.Folder essays = folder("Essays", "-1");
        State.Folder drafts = folder("Drafts", String.valueOf(essays.id));

        new ArticleDirPresenter(view).loadFolders(String.valueOf(essays.id));

        List<Folder> folders = view.answer();
        assertEquals(1, folders.size());
        assertEquals("Drafts", folders.get(0).getName());
        assertEquals(String.valueOf(drafts.id), folders.get(0).getId());
    }

    @Test
    public void multipartUploadStoresTheHeadImageTheServerThenServes() throws Exception {
        File png = temporaryFolder.newFile("head.png");
        // A 4 by 3 image with one pixel set, written as a PNG so the bytes compared later are
        // those of a real image file.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff8800);
        ImageIO.write(image, "png", png);

        new PhotoUploadPresenter(view).uploadPhoto("file", png);

        ImageUpload upload = view.answer();
        assertEquals(200, upload.getCode());
        // The served name holds "head-", the uploader's account id and a suffix, and keeps the
        // .png extension.
        assertTrue(upload.getUrl(), upload.getUrl().startsWith(server.getBaseUrl() + "/files/head-" + writer.id + "-"));
        assertTrue(upload.getUrl().endsWith(".png"));
        // The bytes served back from that URL must match the uploaded file byte for byte.
        assertArrayEquals(Files.readAllBytes(png.toPath()), read(upload.getUrl()));
    }

    @Test
    public void jsonPostReportsAnOwnedPurchaseAndCompletesItsOrder() {
        // Creates an order for package 2 synchronously; its order number ties the reported
        // purchase to it.
        CreateOrderBean order = new OrderApi<CreateOrderBean>().createOrder("2", "").getData();
        // The product id is the package id followed by the order number, the same form
        // Purchases.pay builds.
        String json = JsonUtils.toJson(Collections.singletonList(
                new HwPayAgain("purchase-token-1", order.getOrderNo(), "2" + order.getOrderNo(), "hw-order-1", "app")));

        new HwPayPresenter(view).reportHuaweiPayList(json);

        HwPayAgainData answer = view.answer();
        assertEquals(200, answer.getCode());
        assertTrue(answer.isData());
        // No orders existed before, so index 0 is the order created above, now holding the
        // purchase's token and order id.
        State.Order stored = server.getState().getOrders().get(0);
        assertEquals("purchase-token-1", stored.purchaseToken);
        assertEquals("hw-order-1", stored.hwOrderId);
        // The VIP the report granted is read from the account object addAccount returned, so the
        // server updated that same object.
        assertEquals(1, writer.vips.size());
        assertEquals("GOLD", writer.vips.get(0).level);
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at the end of the stream, which ends the loop; the whole body is
            // collected in memory.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
