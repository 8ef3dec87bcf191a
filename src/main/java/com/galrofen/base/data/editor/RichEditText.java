/*
 * Extends an AppCompat EditText with rich-text editing and an undo/redo history. While attached,
 * the view registers itself as its own TextWatcher. beforeTextChanged copies the text with its
 * spans, and afterTextChanged pushes that copy onto a bounded history list while keeping the
 * newest text in latestText. undo and redo move historyIndex through the list and restore
 * snapshots with setText under the restoring flag, so a restore is not recorded as a new edit.
 * HTML enters through HtmlConverter, and convertSpans then swaps platform bullet, quote and link
 * spans for styled ones configured from XML attributes; images load asynchronously and are
 * inserted as ImageSpans.
 */
package com.galrofen.base.data.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galrofen.base.data.R;
import com.galrofen.base.data.editor.image.ImageEditorHelper;
import com.galrofen.base.data.editor.html.HtmlConverter;
import com.galrofen.base.data.editor.util.BitmapUtils;
import com.galrofen.base.data.editor.span.ImageSpan;
import com.galrofen.base.data.editor.span.MyBulletSpan;
import com.galrofen.base.data.editor.span.MyQuoteSpan;
import com.galrofen.base.data.editor.span.MyURLSpan;
import com.elsaria.common.image.ImageLoader;
import com.elsaria.common.image.ImageLoaderProvider;

import java.util.LinkedList;
import java.util.List;

/**文本编辑器
 * 支持编辑 图片和多种文本样式
 */
public class RichEditText extends AppCompatEditText implements TextWatcher {

    private ImageLoader imageLoader;
    private ImageEditorHelper editorHelper;
    /**
     * The bullet, link and quote styling values start at 0 here, are replaced by the XML
     * attributes in initAttributes, and are passed to the custom spans in convertSpans.
     */
    private int bulletColor = 0;
    private int bulletRadius = 0;
    private int bulletGapWidth = 0;
    private boolean historyEnable = true;
    /**
     * Maximum number of snapshots kept; initAttributes rejects zero or below when history is
     * enabled.
     */
    private int historySize = 100;
    private int linkColor = 0;
    private boolean linkUnderline = true;
    private int quoteColor = 0;
    private int quoteStripeWidth = 0;
    private int quoteCapWidth = 0;

    /**
     * Copy of the text after the most recent change seen by the watcher; redo restores it when
     * stepping past the last snapshot.
     */
    private Editable latestText;
    private HistoryChangeListener changeListener;

    /**
     * Snapshots of the text taken before each recorded edit, oldest first, capped at historySize
     * entries.
     */
    private List<Editable> history = new LinkedList<>();

    /**
     * Text captured in beforeTextChanged, which afterTextChanged pushes onto history if the edit
     * changed the characters.
     */
    private SpannableStringBuilder beforeText;

    /**
     * True while undo or redo call setText, so the watcher callbacks skip recording and canUndo
     * and canRedo return false.
     */
    private boolean restoring = false;
    /**
     * Position in history. It equals history.size() while the newest text is shown, and undo steps
     * it down to the index of the snapshot shown.
     */
    private int historyIndex = 0;

    public RichEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 读取文本属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // The loader is fetched first because the ImageEditorHelper built below takes it.
        this.imageLoader = ImageLoaderProvider.with(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RichEditText);
        this.bulletColor = array.getColor(R.styleable.RichEditText_bulletColor, 0);
        this.bulletRadius = array.getDimensionPixelSize(R.styleable.RichEditText_bulletRadius, 0);
        this.bulletGapWidth = array.getDimensionPixelSize(R.styleable.RichEditText_bulletGapWidth, 0);
        this.historyEnable = array.getBoolean(R.styleable.RichEditText_historyEnable, true);
        this.historySize = array.getInt(R.styleable.RichEditText_historySize, 100);
        this.linkColor = array.getColor(R.styleable.RichEditText_linkColor, 0);
        this.linkUnderline = array.getBoolean(R.styleable.RichEditText_linkUnderline, true);
        this.quoteColor = array.getColor(R.styleable.RichEditText_quoteColor, 0);
        this.quoteStripeWidth = array.getDimensionPixelSize(R.styleable.RichEditText_quoteStripeWidth, 0);
        this.quoteCapWidth = array.getDimensionPixelSize(R.styleable.RichEditText_quoteCapWidth, 0);
        array.recycle();


        this.editorHelper = new ImageEditorHelper(this, imageLoader);
        // The check runs after the attributes are read, so a layout with historyEnable false may
        // give any historySize.
        if (this.historyEnable && this.historySize <= 0) {
            throw new IllegalArgumentException("historySize must > 0");
        }
    }

    //绑定文本事件
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach means edits made while detached are not
        // recorded in history.
        addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTextChangedListener(this);
    }

    /**
     * 加载指定宽度的图片
     */
    private void loadImage(final Uri imageUri, final int maxWidth) {
        // 加载图片，设定占位图
        this.imageLoader.asBitmap()
                .load(imageUri)
                .centerCrop()
                .placeholder(R.drawable.ic_pic_fill)
                .error(R.drawable.ic_pic_fill)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // 完成加载后，重新缩放尺寸，设置到ImageSpan
                        Bitmap bitmap = BitmapUtils.scaleToWidth(resource, maxWidth);
                        // The span goes in at the selection as it stands when the bitmap arrives,
                        // not where the cursor was when insertImage was called.
                        insertImageSpan(imageUri, bitmap);
                    }
                });
    }

    /**
     * 插入图片
     */
    public void insertImage(final Uri imageUri) {
        // Width available for content is the measured width less left and right padding, e.g. 1080
        // - 32 - 32 = 1016 pixels. Before the view is measured, getMeasuredWidth returns 0.
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        loadImage(imageUri, maxWidth);
    }

    /**
     * 根据返回的bitmap构建图片实体
     */
    private void insertImageSpan(final Uri imageUri, Bitmap bitmap) {
        // The ImageSpan covers only the leading space (0 to 1), so the image stands in for that
        // one character and the line break after it puts later text below.
        SpannableString spannableString = new SpannableString(" \n");
        spannableString.setSpan(
                new ImageSpan(getContext(), bitmap, imageUri),
                0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // insert places the image at the selection start and leaves any selected text in place.
        int index = getSelectionStart();
        getEditableText().insert(index, spannableString);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped while restoring, so the setText inside undo and redo does not overwrite
        // beforeText.
        if (!historyEnable || restoring) {
            return;
        }
        // A SpannableStringBuilder copy keeps the spans, so undo restores styles and images as
        // well as characters.
        beforeText = new SpannableStringBuilder(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!historyEnable || restoring) {
            return;
        }
        // latestText is refreshed before the equality check, so a change that leaves the
        // characters unchanged still updates it.
        latestText = new SpannableStringBuilder(s);
        // Comparison is by characters only: an edit that leaves the string equal, such as
        // replacing text with identical characters, adds no snapshot.
        if ((s != null) && (s.toString().equals(beforeText.toString()))) {
            return;
        }
        // Snapshots after the current position belong to undone edits and are dropped.
        while (history.size() > historyIndex) {
            // Example: history [A, B, C] at historyIndex 1 after two undos removes C and then B,
            // leaving [A] before the new snapshot is added.
            history.remove(history.size() - 1);
        }
        // When the list is full, the oldest snapshot is dropped first. With historySize 3 and
        // history [A, B, C] at index 3, A is removed and the new snapshot D is appended, giving
        // [B, C, D] and index 3.
        if (history.size() >= historySize) {
            history.remove(0);
        }
        history.add(beforeText);
        // An index equal to the list size marks the newest text, which lives in latestText, not in
        // history.
        historyIndex = history.size();
        // The listener hears only about recorded edits; undo and redo never reach this call.
        if (changeListener != null) {
            changeListener.onHistoryChanged(historyIndex);
        }
    }

    /**
     * 向前撤销
     */
    public void redo() {
        if (!canRedo()) return;
        // restoring is set around setText so the watcher callbacks it fires record nothing.
        restoring = true;
        // 已到最后一条历史记录，恢复最新文本
        if (historyIndex >= history.size() - 1) {
            historyIndex = history.size();
            setText(latestText);
        } else {
            // Example: history [A, B, C] with latestText D. At index 2 (showing C), redo takes the
            // branch above, sets index 3 and shows D. At index 1, it moves to 2 and shows C.
            historyIndex += 1;
            setText(history.get(historyIndex));
        }
        // The cursor goes to the end of the restored text, since a snapshot carries no selection.
        setSelection(getEditableText().length());
        restoring = false;
    }

    /**
     * 返回前一步
     */
    public void undo() {
        if (!canUndo()) return;
        restoring = true;
        // 撤销
        historyIndex -= 1;
        setText(history.get(historyIndex));
        setSelection(getEditableText().length());
        restoring = false;
    }

    /**
     * 是否可以向前撤销
     *
     * @return true可以
     */
    public boolean canRedo() {
        boolean result = false;
        // Example: at index equal to history.size(), with the newest text shown, both tests below
        // are false and redo is refused.
        if (historyEnable && historySize > 0 && history.size() > 0 && !restoring) {
            // && binds tighter than ||. The result is true if the index is before the last
            // snapshot, or if it is at the last one and latestText is set.
            result = historyIndex < history.size() - 1 || historyIndex == history.size() - 1 && latestText != null;
        }
        return result;
    }

    /**
     * 是否可以返回前一步
     *
     * @return true 可以
     */
    public boolean canUndo() {
        boolean result = false;
        if (historyEnable && historySize > 0 && !restoring) {
            // Index 0 means the oldest snapshot is shown, so nothing earlier can be restored.
            result = history.size() > 0 && historyIndex > 0;
        }
        return result;
    }

    /**
     * 清除所有历史操作
     */
    public void clearHistory() {
        // Only the list is emptied; historyIndex and latestText keep their values and the listener
        // is not called. canUndo and canRedo both return false until a new edit is recorded, which
        // sets historyIndex to the list size.
        if (history != null) history.clear();
    }

    /**
     * 设置格式化文本
     */
    public void setRichText(String htmlText) {
        // The editor helper gets the content width before HtmlConverter.fromHtml receives the
        // helper.
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        this.editorHelper.setMaxWidth(maxWidth);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(HtmlConverter.fromHtml(htmlText, this.editorHelper));
        // Spans are converted on the builder before setText, so the text arrives with the styled
        // spans.
        convertSpans(ssb, 0, ssb.length());
        // setText runs the text watcher while attached, so with history enabled the replacement is
        // recorded as one undo step unless the characters are unchanged.
        setText(ssb);
    }

    /**
     * 指定位置插入格式化文本
     *
     * @param html 作为格式化文本解析的字符串
     * @param pos  在pos处开始插入
     */
    public void insertRichText(String html, int pos) {
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        this.editorHelper.setMaxWidth(maxWidth);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(HtmlConverter.fromHtml(html, this.editorHelper));
        convertSpans(ssb, 0, ssb.length());
        // Inserting at pos also passes through the watcher and is recorded as one step.
        getText().insert(pos, ssb);
        // The cursor lands after the inserted text: pos 5 with 12 inserted characters gives
        // selection 17.
        setSelection(pos + ssb.length());
    }

    /**
     * 返回html格式化文本
     */
    public String getRichText() {
        return HtmlConverter.toHtml(getEditableText());
    }


    /**
     * 将指定范围内的Bullet、Quote和链接相关的span转换为自定义span类型
     */
    protected void convertSpans(Editable text, int start, int end) {
        // getSpans returns spans overlapping start to end, and each is rebuilt over its full
        // range, even where it reaches outside that range.
        BulletSpan[] bulletSpans = text.getSpans(start, end, BulletSpan.class);
        for (BulletSpan span : bulletSpans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            // When the character just past the span is a line break, the end is pulled back by
            // one; the spanEnd bounds keep charAt inside the text.
            if (spanEnd > 0 && spanEnd < text.length() && text.charAt(spanEnd) == '\n') {
                --spanEnd;
            }

            // The platform span is removed before the custom one is set, and every replacement
            // uses EXCLUSIVE_EXCLUSIVE whatever flags the original had.
            text.removeSpan(span);
            text.setSpan(new MyBulletSpan(this.bulletColor, this.bulletRadius, this.bulletGapWidth),
                    spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        QuoteSpan[] quoteSpans = text.getSpans(start, end, QuoteSpan.class);
        for (QuoteSpan span : quoteSpans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            if (spanEnd > 0 && spanEnd < text.length() && text.charAt(spanEnd) == '\n') {
                --spanEnd;
            }

            text.removeSpan(span);
            text.setSpan(new MyQuoteSpan(this.quoteColor, this.quoteStripeWidth, this.quoteCapWidth),
                    spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Link spans keep their exact range and URL, rebuilt with linkColor and linkUnderline.
        URLSpan[] urlSpans = text.getSpans(start, end, URLSpan.class);
        for (URLSpan span : urlSpans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            text.removeSpan(span);
            text.setSpan(new MyURLSpan(span.getURL(), this.linkColor, this.linkUnderline),
                    spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Holds a single HistoryChangeListener: a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setOnChangerText(HistoryChangeListener listener) {
        this.changeListener = listener;
    }
}
