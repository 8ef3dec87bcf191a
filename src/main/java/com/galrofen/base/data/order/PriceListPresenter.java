/*
 * Loads price lists in the background and hands them to the bound view as a PackageBean. The older
 * list passes through as received, while the v3 list is copied field by field into a new
 * PackageBean, so the view needs only one callback. Both paths report failures to showError with
 * the tag onPriceList.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.data.bean.PackageBeanV3;

public class PriceListPresenter extends ReflectPresenter<PriceListContract.View> implements PriceListContract.Presenter {

    public PriceListPresenter(PriceListContract.View view) {
        super(view);
    }

    /**
     * productId is sent as the price type.
     */
    @Override
    public void loadPriceList(String productId) {
        DataCallback<PackageBean> callback = new DataCallback<PackageBean>() {
            @Override
            public void onSuccess(ResponseData<PackageBean> response) {
                getView().onPriceListLoaded((PackageBean) response.getData());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showError(i, s, "onPriceList");
            }
        };
        PriceRequestRunner requestRunner = new PriceRequestRunner(callback);
        requestRunner.loadPriceList(productId);
    }

    @Override
    public void loadPriceListV3(String productId) {
        DataCallback<PackageBeanV3> callback = new DataCallback<PackageBeanV3>() {
            @Override
            public void onSuccess(ResponseData<PackageBeanV3> response) {
                // A PackageBean is always made, so the view receives a bean even when the reply
                // has no data; its code, rows and message then stay at their defaults.
                PackageBean packageBean = new PackageBean();
                PackageBeanV3 data = response.getData();
                if (data != null) {
                    packageBean.setCode(data.getCode());
                    // The v3 data list becomes the rows of the older bean.
                    packageBean.setRows(data.getData());
                    packageBean.setMsg(data.getMsg());
                }
                getView().onPriceListLoaded(packageBean);
            }

            @Override
            public void onFailure(int i, String s) {
                // This is the same tag as loadPriceList uses, so the tag alone does not say which
                // of the two requests failed.
                getView().showError(i, s, "onPriceList");
            }
        };
        PriceRequestRunner requestRunner = new PriceRequestRunner(callback);
        requestRunner.loadPriceListV3(productId);
    }
}
