/*
 * Requests topics through RequestTask.fetchSentence and shows them on the attached
 * WritingContract.View. load reads its arguments by position: indexes 0 to 2 are passed straight
 * through, and folderId, the search-reference flag and belongIds fall back to defaults when the
 * array is shorter. The V3 envelope is flattened into a plain TopicsWritingBean before display,
 * and failures are reported with a fixed key.
 */
package com.galrofen.base.data.writing;

import android.text.TextUtils;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.TopicsWritingBeanV3;

public class HotNewsPresenter extends ReflectPresenter<WritingContract.View> implements WritingContract.Presenter {

    public HotNewsPresenter(WritingContract.View view) {
        super(view);
    }

    @Override
    public void load(String... params) {
        String folderId = "-1";
        if (params != null && params.length >= 4) {
            folderId = params[3];
        }
        boolean isSearchRefer = false;
        if (params != null && params.length >= 5) {
            // Only the exact string "yes" turns the flag on; "YES", null or any other value leave
            // it false.
            isSearchRefer = TextUtils.equals(params[4], "yes");
        }
        String belongIds = "";
        if (params != null && params.length >= 6) {
            belongIds = params[5];
        }
        new RequestTask<TopicsWritingBeanV3>(new DataCallback<TopicsWritingBeanV3>() {
            @Override
            public void onSuccess(ResponseData<TopicsWritingBeanV3> response) {
                TopicsWritingBeanV3 v3 = response.getData();
                if (v3 != null) {
                    TopicsWritingBean bean = v3.getData();
                    // The outer code and message are copied onto the inner bean, so the view still
                    // gets them when the envelope carries no data.
                    if (bean == null) bean = new TopicsWritingBean();
                    bean.setCode(v3.getCode());
                    bean.setMsg(v3.getMsg());
                    getView().showTopics(bean);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().showError(errCode, errMsg, "robot_write_key");
            }
        }).fetchSentence(params[0], params[1], params[2], folderId, isSearchRefer, belongIds);
    }
}
