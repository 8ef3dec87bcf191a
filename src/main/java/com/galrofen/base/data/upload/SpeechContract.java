/*
 * Declares a presenter that uploads a speech file with a string argument, and a view that receives
 * SpeechText or a tagged error.
 */
package com.galrofen.base.data.upload;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.SpeechText;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.io.File;

public interface SpeechContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {

        void showSpeechResult(SpeechText o);

        void showError(int code, String msg, String tag);
    }

    interface Presenter extends MvpPresenter {

        /**
         * The implementation sends the first argument as the request's "key" field.
         */
        void uploadSpeech(String tag, File text);

    }

}
