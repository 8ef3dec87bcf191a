/*
 * A list dialog of saved local words. The Builder passes the words and a PositionCallback,
 * onCreate puts them in a vertical RecyclerView, and clicking an entry forwards it to the callback
 * and closes the dialog. setWords can replace the list after the dialog has been created.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrofen.base.data.bean.LocalWordBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.myarticle.adapter.LocalWordsAdapter;

import java.util.List;

/**
 * @desc 本地速记弹框
 */
public class LocalWordsDialog extends Dialog {
    private Context context;
    private List<LocalWordBean> words;
    private RecyclerView wordList;
    private LocalWordsAdapter wordsAdapter;
    private PositionCallback<LocalWordBean> itemListener;

    public static class Builder {
        protected List<LocalWordBean> words;
        protected Context context;
        protected PositionCallback<LocalWordBean> itemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWords(List<LocalWordBean> words) {
            this.words = words;
            return this;
        }

        public Builder setItemListener(PositionCallback<LocalWordBean> itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        public LocalWordsDialog build() {
            return new LocalWordsDialog(this);
        }
    }

    /**
     * Goes straight to the themed constructor with the common_dialog style and keeps the same list
     * object the builder was given.
     */
    private LocalWordsDialog(@NonNull Builder builder) {
        this(builder.context, R.style.common_dialog);
        context = builder.context;
        words = builder.words;
        itemListener = builder.itemListener;

    }

    private LocalWordsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_local_words);
        wordList = findViewById(R.id.rv_local_words);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wordList.setLayoutManager(layoutManager);
        // The adapter is created here, so setWords works only once onCreate has run.
        wordsAdapter = new LocalWordsAdapter();
        wordsAdapter.setClickListener(new PositionCallback<LocalWordBean>() {
            @Override
            public void onItemMoved(LocalWordBean localWordBean, int fromPosition, int toPosition) {
                // Forwards the clicked word and its positions unchanged; the dialog dismisses even
                // when no listener is set.
                if (itemListener != null) {
                    itemListener.onItemMoved(localWordBean, fromPosition, toPosition);
                }
                dismiss();
            }
        });
        wordList.setAdapter(wordsAdapter);
        // Going through setWords keeps the field and the adapter in step; a null list is passed to
        // the adapter as it is.
        setWords(words);
    }

    /**
     * Updates the stored list as well, so the field always matches what the adapter was last
     * given.
     */
    public void setWords(List<LocalWordBean> words) {
        this.words = words;
        wordsAdapter.setItems(words);
    }

}
