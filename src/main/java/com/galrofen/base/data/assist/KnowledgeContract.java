/*
 * Pairs a view with a presenter interface that declares no methods. The view gets knowledge words
 * for an article, a knowledge graph for a keyword, or an error tagged with the API that failed.
 */
package com.galrofen.base.data.assist;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.KnowledgeGraph;
import com.galrofen.base.data.bean.KnowledgeWords;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface KnowledgeContract {
    @MvpEmptyViewFactory
    public interface View extends MvpView {
         void onKnowledgeWords(KnowledgeWords words);
         void onKnowledgeGraph(KnowledgeGraph graph);
         void onError(int code, String msg, String apiName);
    }

    public interface Presenter extends MvpPresenter {

    }
}
