/*
 * Checks a number's binding state through MobileCallbackTask.isMobileBinded and reports the answer
 * or the error to the view.
 */
package com.galrofen.base.data.mobile;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.MobileBindType;

public class MobileBindStatusPresenterImpl extends ReflectPresenter<MobileBindStatusContract.MobileBindStatusView>
        implements MobileBindStatusContract.MobileBindStatusPresenter {


    public MobileBindStatusPresenterImpl(MobileBindStatusContract.MobileBindStatusView view) {
        super(view);
    }

    @Override
    public void checkMobileBinded(final String mobile, final String tag) {
        MobileCallbackTask task = new MobileCallbackTask(new DataCallback<MobileBindType>() {
            @Override
            public void onSuccess(ResponseData<MobileBindType> responseData) {
                // The caller's tag and the checked number are handed back with the result, letting
                // the view match each answer to the check it asked for.
                getView().showBindStatus(responseData.getData(), tag, mobile);
            }

            @Override
            public void onFailure(int code, String message) {
                // In this method, failures always use the fixed tag "onCheckMobileBinded", not the
                // caller's tag.
                getView().showError(code, message, "onCheckMobileBinded");
            }
        });
        task.isMobileBinded(mobile);
    }
}
