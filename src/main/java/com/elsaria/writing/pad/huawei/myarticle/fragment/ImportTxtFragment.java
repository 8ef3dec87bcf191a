/*
 * Counts the trimmed characters typed into the rich editor, checks on a create tap that the text
 * is non-empty and at least 20 characters long, then shows a loading indicator and hands the text
 * to ContentUploadPresenter. The presenter answers through showUploadResult, which opens
 * FastArticleActivity with the returned article id and keywords, or through showError, which hides
 * the loading indicator and shows the message. The presenter must exist before any tap, so
 * initData has to run before the click handler can fire.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.article.ArticleUploadContract;
import com.galrofen.base.data.presenter.ContentUploadPresenter;
import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.editor.RichEditText;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

/**
 * Lets the user paste plain text and create an article from it. The text is uploaded through the
 * presenter, which reports back through the View callbacks.
 */
@ContentView(R.layout.fragment_import_txt)
public class ImportTxtFragment extends BaseFragment implements ArticleUploadContract.View{
    @BindView(R.id.et_article_content)
    RichEditText et_article_content;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    /**
     * Created in initData with this fragment as its view, and only createArticle calls it in this
     * file.
     */
    private ContentUploadPresenter presenter;

    public static ImportTxtFragment newInstance(){
        return new ImportTxtFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        presenter = new ContentUploadPresenter(this);
    }

    @Override
    protected void initView() {
        int all = 0;
        // Shows the empty state before the watcher sees any edit; the same text is set again
        // whenever the trimmed content becomes empty.
        tv_content_size.setText(String.format("%d / 5000个字", all));
        et_article_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counting happens after trim, so surrounding spaces and line breaks are not
                // counted: "  abc " shows 3.
                String content = s.toString().trim();
                if(TextUtils.isEmpty(content)) {
                    int all = 0;
                    tv_content_size.setText(String.format("%d / 5000个字", all));
                }else {
                    int all = content.length();
                    tv_content_size.setText(String.format("%d /5000个字", all));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_create_article, R.id.btn_clear_text})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_create_article:
                createArticle();
                break;
            case R.id.btn_clear_text:
                // Setting an empty string fires afterTextChanged, which resets the counter to 0.
                et_article_content.setText("");
                break;
        }
    }

    private void createArticle() {
        String txt = et_article_content.getText().toString().trim();
        if(TextUtils.isEmpty(txt)){
            ToastUtils.showDefaultToast(getActivity(), "请输入内容");
            return;
        }
        // Length is measured on the trimmed text in UTF-16 chars: 19 is rejected with a hint, 20
        // goes through.
        if(txt.length() < 20){
            ToastUtils.showDefaultToast(getActivity(), "建议输入20个字以上内容");
            return;
        }
        // showError is where this indicator is dismissed.
        showCancelableLoading(getString(R.string.str_create_article), false);
        presenter.uploadArticle("", txt);
    }

    @Override
    public void showUploadResult(UploadContent result) {
        if (result != null) {
            // A null result is ignored; code 200 with non-null data opens the article screen, code
            // 200 without data does nothing, and any other code shows the server message.
            if (result.getCode() == 200) {
                CreateArticle article = result.getData();
                if (null !=article) {
                    String autoNewsid = article.getAutoNewsId();
                    String gridWords = article.getKeywords();
                    FastArticleActivity.startWithExtras(getActivity(), autoNewsid, gridWords, "-1", "");
                }
            }else {
                ToastUtils.showDefaultToast(getActivity(), result.getMsg());
            }
        }
    }

    @Override
    public void showError(int action, String msg, String extra) {
        dismissLoading();
        // An action equal to 200 hides the loading indicator without a toast; every other action
        // value shows msg.
        if (action != 200) {
            ToastUtils.showDefaultToast(getActivity(), msg);
        }
    }

}
