/*
 * Runs a news search through AssistRequester and unwraps the SearchNewBeanData envelope. The view
 * gets the inner SearchNewBean through onSearch, or the failure code and message through onError.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.SearchNewBeanData;

public class SearchNewPresenter extends ReflectPresenter<SearchNewContract.View> implements
        SearchNewContract.Presenter {

    public SearchNewPresenter(SearchNewContract.View view) {
        super(view);
    }

    public void searchNews(String searchWords,String sortType) {
        AssistRequester<SearchNewBeanData> searchRequester = new AssistRequester<>(new DataCallback<SearchNewBeanData>() {
            @Override
            public void onSuccess(ResponseData<SearchNewBeanData> responseData) {
                SearchNewBeanData textExtendBeanData = responseData.getData();
                // A missing envelope ends the callback quietly: neither onSearch nor onError is
                // called, so the view gets no signal for this request.
                if (textExtendBeanData == null) {
                    return;
                }

                getView().onSearch(textExtendBeanData.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError(code, msg);
            }
        });

        // Both arguments are sent unchanged as the searchWords and sortType parameters.
        searchRequester.searchNews(searchWords,sortType);
    }
}
