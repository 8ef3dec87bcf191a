package com.elsaria.writing.pad.huawei.drag.entity;

import android.widget.EditText;

/**
 * One paragraph or sentence of the drag editor, shown by TextItemHolder. The content is the inner
 * HTML of a paragraph (text, or an img tag).
 */
public class DragItem {
    private String content;
    private String extra;
    private String source;
    private String publicTime;
    /**
     * 0 for a paragraph of the draft, 1 for one dragged in from the assist column; 1 shows darker.
     */
    private int itemType;
    /**
     * True by default: items of the assist column are created without setting it, draft
     * paragraphs set it to false. Assist items are shown greyed out and without a delete icon.
     */
    private boolean fromAssist = true;
    private boolean newParagraph;
    private boolean editing;
    private boolean checked;
    private boolean displayed;
    private String editingText;
    /**
     * The editor of the row the item was bound to last.
     */
    private EditText editText;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isFromAssist() {
        return fromAssist;
    }

    public void setFromAssist(boolean fromAssist) {
        this.fromAssist = fromAssist;
    }

    public boolean isNewParagraph() {
        return newParagraph;
    }

    public void setNewParagraph(boolean newParagraph) {
        this.newParagraph = newParagraph;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setEditingText(String editingText) {
        this.editingText = editingText;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
