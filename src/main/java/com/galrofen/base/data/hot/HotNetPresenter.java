/*
 * Loads the hot-net rows for one source and shows them; the response is a HotNetBeanV3 envelope
 * whose inner HotNetBean carries the rows.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.HotNetBean;
import com.galrofen.base.data.bean.HotNetBeanV3;

public class HotNetPresenter extends ReflectPresenter<HotNetContract.View> implements HotNetContract.Presenter {

    public HotNetPresenter(HotNetContract.View view) {
        super(view);
    }

    public void loadHotNet(String sourceId) {
        new HotNetCallTask<HotNetBeanV3>(new DataCallback<HotNetBeanV3>() {
            @Override
            public void onSuccess(ResponseData<HotNetBeanV3> response) {
                // Two null checks unwrap the envelope: if the response data or its inner bean is
                // null, nothing is shown and showError is not called either.
                HotNetBeanV3 v3 = response.getData();
                if (v3 != null) {
                    HotNetBean bean = v3.getData();
                    if (bean != null) {
                        // getRows may still be null and is passed on as returned.
                        getView().showRows(bean.getRows());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().showError(errorCode, errorMsg);
            }
        }).loadHotNet(sourceId);
    }
}
