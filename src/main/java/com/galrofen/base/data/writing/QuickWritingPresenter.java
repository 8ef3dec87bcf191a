/*
 * Requests topics through RequestTask.fetchQuick using the first argument as the center id, an
 * optional fourth as folderId and the third as a tag. A null or short argument array is rejected
 * with an error before any request is made, and the V3 envelope is flattened into a
 * TopicsWritingBean the same way HotNewsPresenter does it.
 */
package com.galrofen.base.data.writing;

import android.text.TextUtils;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.TopicsWritingBeanV3;

public class QuickWritingPresenter extends ReflectPresenter<WritingContract.View> implements WritingContract.Presenter {

    public QuickWritingPresenter(WritingContract.View view) {
        super(view);
    }

    @Override
    public void load(String... params) {
        if (params == null) {
            getView().showError(-1, "参数不能为空");
            return;
        }
        if (params.length < 3) {
            getView().showError(-1, "请填写正确的参数值");
            return;
        }
        final String tag = params[2];
        String folderId = "-1";
        if (params.length >= 4) {
            folderId = params[3];
        }
        // The tag "quick" is replaced by a fixed Chinese label; any other tag, for example
        // "sports", is sent unchanged.
        final String provider = TextUtils.equals(tag, "quick") ? "快讯" : tag;
        new RequestTask<TopicsWritingBeanV3>(new DataCallback<TopicsWritingBeanV3>() {
            @Override
            public void onSuccess(ResponseData<TopicsWritingBeanV3> response) {
                TopicsWritingBeanV3 v3 = response.getData();
                if (v3 != null) {
                    TopicsWritingBean bean = v3.getData();
                    // An empty bean still receives the outer code and message so the view can act
                    // on them.
                    if (bean == null) bean = new TopicsWritingBean();
                    bean.setCode(v3.getCode());
                    bean.setMsg(v3.getMsg());
                    getView().showTopics(bean);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().showError(errCode, errMsg, "write_spot_quick");
            }
        }).fetchQuick(params[0], folderId, provider);
    }
}
