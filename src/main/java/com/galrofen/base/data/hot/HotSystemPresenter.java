/*
 * Loads one page of hot-system rows for the view, rewriting the tag first, then unwrapping the
 * HotSystemBeanV3 envelope to the rows of its HotSystemBean.
 */
package com.galrofen.base.data.hot;

import android.text.TextUtils;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.HotSystemBean;
import com.galrofen.base.data.bean.HotSystemBeanV3;

public class HotSystemPresenter extends ReflectPresenter<HotSystemContract.View> implements HotSystemContract.Presenter {

    public HotSystemPresenter(HotSystemContract.View view) {
        super(view);
    }

    public void loadSystem(int page, int pageSize, String keywords, String sortType, String tag) {
        // "quick" 标签以中文名发送
        final String realTag = TextUtils.equals("quick", tag) ? "快讯" : tag;
        new HotSystemCallTask<HotSystemBeanV3>(new DataCallback<HotSystemBeanV3>() {
            @Override
            public void onSuccess(ResponseData<HotSystemBeanV3> response) {
                // If the response data or its inner bean is null, neither showRows nor showError
                // is called.
                HotSystemBeanV3 v3 = response.getData();
                if (v3 != null) {
                    HotSystemBean bean = v3.getData();
                    if (bean != null) {
                        // getRows is passed as returned, so a null list can reach showRows.
                        getView().showRows(bean.getRows());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().showError(errorCode, errorMsg);
            }
        }).loadSystem(page, pageSize, keywords, sortType, realTag);
    }
}
