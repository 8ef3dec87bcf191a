/*
 * Fetches two kinds of knowledge data through separate AssistRequester instances, one bound to
 * KnowledgeWords and one to KnowledgeGraph, and sends each result to its own view method. Both
 * failures go to the same onError, so the apiName tag is what tells the view which request failed.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.KnowledgeGraph;
import com.galrofen.base.data.bean.KnowledgeWords;

public class KnowledgePresenter extends ReflectPresenter<KnowledgeContract.View> implements
        KnowledgeContract.Presenter {

    public KnowledgePresenter(KnowledgeContract.View view) {
        super(view);
    }

    /**
     * This method is public but not part of the Presenter interface, so callers need the concrete
     * type to reach it. The article id is sent as the articleId parameter.
     */
    public void loadKnowledgeWords(String articleId) {
        AssistRequester<KnowledgeWords> requester =
                new AssistRequester<KnowledgeWords>(new DataCallback<KnowledgeWords>() {
                    @Override
                    public void onSuccess(ResponseData<KnowledgeWords> responseData) {
                        getView().onKnowledgeWords(responseData.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The two loaders use different tags; a view that switches on apiName must
                        // match these literal strings.
                        getView().onError(code, msg, "onKnowledgeWords");
                    }
                });

        requester.loadKnowledgeWords(articleId);
    }

    public void loadKnowledgeGraph(String keyword) {
        AssistRequester<KnowledgeGraph> requester =
                new AssistRequester<KnowledgeGraph>(new DataCallback<KnowledgeGraph>() {
                    @Override
                    public void onSuccess(ResponseData<KnowledgeGraph> responseData) {
                        getView().onKnowledgeGraph(responseData.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The tag here differs from the endpoint name in AssistApi, so match it
                        // exactly as written.
                        getView().onError(code, msg, "onKnowledgeGraphSearch");
                    }
                });

        requester.loadKnowledgeGraph(keyword);
    }
}
