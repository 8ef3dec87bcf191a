/*
 * Tests ArticleDragActivity, reached from an opened article by picking a related-news row and
 * confirming the CommonDialog, then built from the intent the writing activity started. The long
 * test drags a reference sentence into the draft and checks both columns and the draft saved
 * through LitePal. It then undoes and redoes, swaps the reference through the drag_dialog picker,
 * and closes to see the editor take up the merged text. The other test double-taps beside the
 * columns to toggle a half-scale zoom. Helpers synthesize touch sequences at screen coordinates,
 * wait for columns to fill, and read row texts after idling the main looper.
 */
package com.elsaria.writing.pad.huawei.drag;

import static com.elsaria.writing.pad.huawei.article.Writing.click;
import static com.elsaria.writing.pad.huawei.article.Writing.dialog;
import static com.elsaria.writing.pad.huawei.article.Writing.editorText;
import static com.elsaria.writing.pad.huawei.article.Writing.fragment;
import static com.elsaria.writing.pad.huawei.article.Writing.rows;
import static com.elsaria.writing.pad.huawei.article.Writing.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.article.Writing;
import com.elsaria.writing.pad.huawei.article.assist.RelateFragment;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.db.DBArticleDetails;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.Await;
import support.ServerRule;
import support.Session;

/**
 * The drag editor: related news beside the draft, its sentences dragged into the draft, undo and
 * redo, another reference picked in the switch dialog, the draft kept locally and taken up by the
 * editor when the drag editor closes. (My articles and knowledge as the reference: the tests of
 * their tabs.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ArticleDragActivityTest {

    @Rule
    public ServerRule api = new ServerRule();

    private CreateArticle article;
    private FastArticleActivity writing;

    @Before
    public void signIn() {
        Session.signIn(api.server, "writer");
        // The article has two paragraphs, so the draft column starts with two rows.
        article = Writing.article("人工智能进课堂", "<p>人工智能课程进入中小学课堂。</p><p>学校结合编程开设课程。</p>");
    }

    @Test
    public void aSentenceOfRelatedNewsIsDraggedIntoTheDraftWhichTheEditorTakesUp() {
        writing = Writing.open(article);
        RecyclerView related = rows(fragment(writing, RelateFragment.class));
        // Row 1 of the related news is the article whose title the drag editor shows as the
        // reference.
        click(related.getChildAt(1));
        click(dialog(CommonDialog.class).findViewById(R.id.btn_commit));
        ArticleDragActivity drag = Robolectric.buildActivity(ArticleDragActivity.class,
                started(writing, ArticleDragActivity.class)).setup().get();
        RecyclerView reference = column(drag, R.id.rv_right);
        RecyclerView draft = column(drag, R.id.rv_left);
        assertEquals("中小学推进课后服务 兴趣课程更加丰富", text(drag.findViewById(R.id.tv_ref_article_title)));
        assertEquals("一些学校引入编程和人工智能课程，受到学生欢迎。", texts(reference).get(1));
        assertEquals(2, texts(draft).size());

        // Dropping on the lower part of draft row 0 inserts the sentence after it, so it becomes
        // row 1 of three; the reference keeps its three rows, so the sentence is copied, not
        // moved.
        dragInto(drag, reference.getChildAt(1), draft.getChildAt(0));
        List<String> merged = texts(draft);
        assertEquals("一些学校引入编程和人工智能课程，受到学生欢迎。", merged.get(1));
        assertEquals(3, merged.size());
        assertEquals(3, texts(reference).size());
        // The saved draft now holds the sentence as its own paragraph between the two original
        // ones.
        assertEquals("<p>人工智能课程进入中小学课堂。</p><p>一些学校引入编程和人工智能课程，受到学生欢迎。</p>"
                + "<p>学校结合编程开设课程。</p>", savedDraft());

        // Undo restores the two rows and the saved draft loses the sentence; redo brings back
        // exactly the merged rows.
        click(drag.findViewById(R.id.iv_article_rollback));
        assertEquals(2, texts(draft).size());
        assertFalse(savedDraft().contains("一些学校"));
        click(drag.findViewById(R.id.iv_article_rollback_next));
        assertEquals(merged, texts(draft));

        // The switch button opens a DragDialogFragment under the tag drag_dialog, whose first
        // child fragment holds the news list.
        click(drag.findViewById(R.id.tv_switch_article));
        DragDialogFragment picker = (DragDialogFragment) drag.getSupportFragmentManager().findFragmentByTag("drag_dialog");
        RecyclerView news = rows(picker.getChildFragmentManager().getFragments().get(0));
        click(news.getChildAt(0));
        // Picking news row 0 replaces the reference title and closes the picker, while the draft
        // column keeps the merged rows.
        Await.until(() -> text(drag.findViewById(R.id.tv_ref_article_title)).equals("多地推进人工智能进课堂 教师培训同步开展"));
        assertFalse(picker.isAdded());
        assertFalse(Writing.loading());
        assertEquals(merged, texts(column(drag, R.id.rv_left)));

        // Closing finishes the drag editor, and the writing activity takes up the merged sentence
        // asynchronously.
        click(drag.findViewById(R.id.iv_close_activity));
        assertTrue(drag.isFinishing());
        Await.until(() -> editorText(writing).contains("一些学校引入编程和人工智能课程"));
    }

    @Test
    public void aDoubleTapBesideTheColumnsZoomsTheDragEditorOutAndAnotherZoomsItBackIn() {
        writing = Writing.open(article);
        click(rows(fragment(writing, RelateFragment.class)).getChildAt(1));
        click(dialog(CommonDialog.class).findViewById(R.id.btn_commit));
        ArticleDragActivity drag = Robolectric.buildActivity(ArticleDragActivity.class,
                started(writing, ArticleDragActivity.class)).setup().get();
        // Waiting for the draft column to fill means the content list is laid out before its width
        // is read.
        column(drag, R.id.rv_left);
        RecyclerView content = drag.findViewById(R.id.rv_main_content);
        int width = content.getWidth();

        doubleTapBesideTheColumns(drag, content);
        // The first double tap sets scale 0.5 and doubles the width, so the view still covers the
        // same screen width (2w × 0.5 = w); the second tap restores both.
        assertEquals(0.5f, content.getScaleX(), 0f);
        assertEquals(2 * width, content.getWidth());
        doubleTapBesideTheColumns(drag, content);
        assertEquals(1f, content.getScaleX(), 0f);
        assertEquals(width, content.getWidth());
    }

    /** Two quick taps near the right end of the content list, where no column lies. */
    private static void doubleTapBesideTheColumns(Activity activity, View content) {
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        // x is 10 px inside the right edge of the scaled width and y the vertical middle; at scale
        // 0.5 and width 2w, x is left + w − 10.
        float x = at[0] + content.getWidth() * content.getScaleX() - 10;
        float y = at[1] + content.getHeight() * content.getScaleY() / 2;
        // Presses of 50 ms, 150 ms apart, fall within the platform's default double-tap timeout of
        // 300 ms.
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time + 150, time + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time + 150, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView column(Activity activity, int id) {
        // The list may still be null or empty at first, so it is looked up again once the wait
        // succeeds.
        Await.until(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getChildCount() > 0;
        });
        return activity.findViewById(id);
    }

    private static List<String> texts(RecyclerView list) {
        // Idling first lets adapter changes be laid out; only attached children are read, not the
        // adapter's full count.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i).findViewById(R.id.tv_content)));
        }
        return texts;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String savedDraft() {
        // The saved draft is the row whose articleid matches the article's id, read as the HTML
        // field the drag editor writes to.
        return LitePal.where("articleid = ?", article.getAutoNewsId()).findFirst(DBArticleDetails.class).getArticleAutoDoc2();
    }

    /** A long press on the row's text, then the finger moved onto the lower half of the target row and lifted. */
    private static void dragInto(Activity activity, View row, View target) {
        View text = row.findViewById(R.id.tv_content);
        int[] from = new int[2];
        int[] to = new int[2];
        text.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        // The press starts 20 px inside the text's left edge, at its vertical middle.
        float x = from[0] + 20;
        float y = from[1] + text.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling one second lets the long-press timeout elapse, so the small 5-pixel move that
        // follows is taken as the start of a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 1100, MotionEvent.ACTION_MOVE, x + 5, y + 5, 0));
        float targetX = to[0] + 20;
        // 80 % of the target's height lies in its lower half, which makes the drop land after the
        // target row.
        float targetY = to[1] + target.getHeight() * 0.8f;
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 1200, MotionEvent.ACTION_MOVE, targetX, targetY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 1300, MotionEvent.ACTION_UP, targetX, targetY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
