/*
 * Declares the edit pair: the presenter saves an article id, title and HTML content, and the view
 * gets a BaseBean result or an error code and message.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleEditContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示结果
         */
        void showResult5(BaseBean bean);

        /**
         * 展示错误
         */
        void showError4(int code, String msg);
    }

    interface Presenter extends MvpPresenter{
        /**
         * 保存编辑内容
         */
        void saveEdit(String htmlArticleId,String title,String content);
    }
}
