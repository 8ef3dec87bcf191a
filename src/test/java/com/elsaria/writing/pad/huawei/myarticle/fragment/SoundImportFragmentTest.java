/*
 * Feeds recorded speech to the sound import page and checks the result. speak() runs espeak-ng and
 * resamples its WAV to 16-bit samples at 44.1 kHz. Microphone hands those samples to
 * ShadowAudioRecord at real-time pace. press() and release() make a long press on the record
 * button. The test checks the heard text is appended to the editor, a press that is too short is
 * refused, and the text becomes a server article.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.input.InputWritingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import server.State;
import support.Await;
import support.ServerRule;
import support.Session;

/** Speech recorded on the device becomes text, and the text a new article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class SoundImportFragmentTest {

    @Rule
    public ServerRule api = new ServerRule();

    @After
    public void tearDown() {
        // The audio source is static in ShadowAudioRecord, so it is cleared after each test, or
        // later tests would read this speech.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void speechHeldOnTheButtonBecomesTextAndThenAnArticle() throws Exception {
        Microphone microphone = new Microphone(speak("The weather is nice today and the children are playing football in the park near the river."));
        ShadowAudioRecord.setSource(microphone);
        SoundImportFragment page = openSoundPage();
        EditText content = page.getView().findViewById(R.id.et_article_content);
        content.setText("录音：");
        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        // "录音：" is 3 characters, under the 20 the toast asks for, so no article is made.
        assertEquals("建议输入20个字以上内容", ImportScreens.toastText());

        View button = page.getView().findViewById(R.id.tv_long_press);
        press(button);
        assertEquals("开始语音输入...", ImportScreens.toastText());
        // The finger is held until the microphone has handed out the whole speech, and only then
        // released.
        Await.until(() -> microphone.spoken);
        release(button);
        Await.until(() -> content.getText().length() > "录音：".length());
        String heard = content.getText().toString();
        // The recognised words are appended after the existing prefix; the check asks only for
        // some lowercase Latin letter after it.
        assertTrue(heard, heard.matches("录音：.*[a-z].*"));
        assertFalse("loading shown over the text", ShadowDialog.getLatestDialog().isShowing());

        press(button);
        // An immediate release after the press gives a recording too short to use; the toast
        // appears and the editor text stays as it was.
        release(button);
        Await.until(() -> ImportScreens.toastText().equals("语音输入短"));
        assertEquals(heard, content.getText().toString());

        ImportScreens.click(page.getView().findViewById(R.id.btn_create_article));
        Intent editor = ImportScreens.awaitStarted(page.getActivity(), FastArticleActivity.class);
        State.Article article = api.server.getState().getArticles().get(0);
        assertEquals("<p>" + heard + "</p>", article.content);
        assertEquals(String.valueOf(article.id), editor.getStringExtra("auto_news_id"));
    }

    private SoundImportFragment openSoundPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Session.signIn(api.server, "speaker");
        InputWritingActivity input = ImportScreens.openFromHome();
        ImportScreens.chooseFolder(input, ImportScreens.SOUND);
        return ImportScreens.fragment(input, SoundImportFragment.class);
    }

    /** Finger down and held for the long-press time. */
    private static void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling past the long-press timeout by 10 ms runs the long-press callback posted by the
        // down event at (10, 10).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
    }

    private static void release(View button) {
        // No idle follows here, so callers wait with Await for the result.
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** English speech by espeak-ng, as 16-bit samples at 44.1 kHz (the rate the screen records at). */
    private static byte[] speak(String text) throws Exception {
        File wav = File.createTempFile("speech", ".wav");
        try {
            // Needs espeak-ng on the PATH; -s 140 sets the speaking speed, and -w writes a WAV
            // file instead of playing.
            Process espeak = new ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "140", "-w", wav.getPath(), text).inheritIO().start();
            assertEquals(0, espeak.waitFor());
            ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            // Reads the sample rate from byte 24 of the WAV header. The next line takes the data
            // as 16-bit mono after a 44-byte header.
            int rate = in.getInt(24);
            int frames = (in.limit() - 44) / 2;
            // The long product avoids int overflow on long clips. At 22050 Hz, for example, 1000
            // frames become 2000.
            int outFrames = (int) ((long) frames * 44100 / rate);
            ByteBuffer out = ByteBuffer.allocate(outFrames * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < outFrames; i++) {
                // Nearest-lower resampling: output frame i reads input frame i*rate/44100, so at
                // 22050 Hz each input sample appears twice.
                out.putShort(in.getShort(44 + (int) ((long) i * rate / 44100) * 2));
            }
            return out.array();
        } finally {
            wav.delete();
        }
    }

    /** A microphone: hands out the speech, then silence, at the pace it would be spoken. */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final byte[] speech;
        /**
         * The next byte of speech to hand out; it is read and advanced only in readInByteArray.
         */
        private int position;
        /**
         * volatile, because the recording thread sets it while the test thread polls it.
         */
        volatile boolean spoken;

        Microphone(byte[] speech) {
            this.speech = speech;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            for (int i = 0; i < sizeInBytes; i++) {
                // Once the speech runs out, the buffer is filled with zeros, which is silence.
                audioData[offsetInBytes + i] = position < speech.length ? speech[position++] : 0;
            }
            spoken = position >= speech.length;
            try {
                // Sleeps for the time the bytes would take at 44.1 kHz with 2 bytes per sample:
                // 4410 bytes is 50 ms.
                Thread.sleep(sizeInBytes * 1000L / (44100 * 2));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Always reports the full request as read, whether or not isBlocking is set.
            return sizeInBytes;
        }
    }
}
