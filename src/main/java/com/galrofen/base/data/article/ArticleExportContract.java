/*
 * Declares the export view, which receives an ArExportWord or an error code, message and optional
 * extra strings. The presenter adds no methods beyond MvpPresenter.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ArExportWord;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * 文章导出页面合约
 */
public interface ArticleExportContract {
    @MvpEmptyViewFactory
    interface View extends MvpView {
        /**
         * 展示文章导出结果
         */
        void showExportResult(ArExportWord exportWord);

        /**
         * 展示错误
         */
        void showError(int code, String msg, String... others);
    }

    interface Presenter extends MvpPresenter {
    }
}
