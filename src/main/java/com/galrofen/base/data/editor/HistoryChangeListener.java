/*
 * Receives the history index that RichEditText reports after each recorded text edit.
 */
package com.galrofen.base.data.editor;

/**
 * 历史记录变化
 */

public interface HistoryChangeListener {
    void onHistoryChanged(int historyIndex);
}
