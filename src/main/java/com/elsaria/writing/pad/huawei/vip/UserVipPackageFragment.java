/*
 * Shows one VIP tier's package grid, chosen by the vip_level argument. Levels 1 and 2 each set
 * their titles, a four-column grid of the bean's packages, and a rules link that opens the same
 * web page with the same extras. Arguments must come through newInstance, because initView reads
 * the bean and the level back from the bundle and builds the page from them. Tapping a package
 * selects it and posts the bean on the default EventBus. When a ShowPackage event reaches
 * onEventMsg, type 0 clears level 1's selection and type 1 clears level 2's.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.data.bean.UserVipBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ShowPackage;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_user_vip_package)
public class UserVipPackageFragment extends BaseFragment {

    @BindView(R.id.tv_summary_name_vip)
    TextView tv_summary_name;
    @BindView(R.id.tv_vip_name_vip)
    TextView tv_vip_name;

    @BindView(R.id.rv_package)
    RecyclerView rv_package;

    @BindView(R.id.tv_more_rule)
    TextView tv_more_rule;

    /**
     * Read from the arguments. Levels 1 and 2 dereference it, so a null bean throws there.
     */
    private UserVipBean userVipBean;
    /**
     * Only 1 and 2 build anything. Any other value leaves the titles, the grid and the link unset
     * and packageAdapter null.
     */
    private int vipLevel;

    private UserVipGridAdapter packageAdapter;

    /**
     * The two keys used here must match the ones initView reads.
     */
    public static UserVipPackageFragment newInstance(UserVipBean userVipBean, int vipLevel){
        UserVipPackageFragment fragment = new UserVipPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_vip_bean", userVipBean);
        bundle.putInt("vip_level", vipLevel);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView() {
        // getArguments is null when the fragment was created without newInstance, and this line
        // then throws.
        userVipBean = (UserVipBean) getArguments().getSerializable("user_vip_bean");
        vipLevel = getArguments().getInt("vip_level");

        setupByLevel();
    }

    @Override
    protected void initData() {

    }

    private void setupByLevel(){
        // This value is shown when level 2 has no packages to take a limit from.
        String limitCount = "2";
        switch (vipLevel){
            case 1:
                tv_summary_name.setText("享受所有会员特权，不受限");
                tv_vip_name.setText("黄金优惠系列");

                // Four cells per row, growing downward.
                GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
                glm.setOrientation(GridLayoutManager.VERTICAL);
                rv_package.setLayoutManager(glm);

                List<PackageBean.RowsBean> packageBeans = userVipBean.getmRowaBeans();
                // A null list leaves the grid without an adapter and packageAdapter null, which
                // onEventMsg checks for.
                if(null != packageBeans){
                    packageAdapter = new UserVipGridAdapter(packageBeans, userVipBean.getBuyName());
                    packageAdapter
                            .setItemClickListener(new PositionCallback<PackageBean.RowsBean>() {
                        @Override
                        public void onItemMoved(PackageBean.RowsBean data,
                                                int position, int actionType) {
                            // Marks only this cell selected, then posts the bean itself as the
                            // event, so subscribers listen for PackageBean.RowsBean.
                            packageAdapter.selectItem(position);

                            EventBus.getDefault().post(data);
                        }
                    });
                    rv_package.setAdapter(packageAdapter);
                }

                tv_more_rule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PublicWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mPublicUrl", "https://app.example/static/html/silverule/index_pad.html");
                        bundle.putString("mTitle", "会员中心-会员规则");
                        bundle.putInt("m_webview_type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                tv_vip_name.setText("白银优惠系列");

                GridLayoutManager gm = new GridLayoutManager(getActivity(), 4);
                gm.setOrientation(GridLayoutManager.VERTICAL);
                rv_package.setLayoutManager(gm);

                List<PackageBean.RowsBean> rowsBeans = userVipBean.getmRowaBeans();
                // Level 2's daily limit comes from the first package only. For example, a first
                // package with unit limit 5 gives a summary ending in 5次, and an empty list keeps
                // 2.
                if(rowsBeans != null && rowsBeans.size() > 0){
                    PackageBean.RowsBean rowsBean = rowsBeans.get(0);
                    // A null unit limit would show as the text null in the summary.
                    limitCount = rowsBean.getUnitLimitCount();
                }
                tv_summary_name.setText("辅助写作单日最高" + limitCount + "次");

                if(null != rowsBeans){
                    packageAdapter = new UserVipGridAdapter(rowsBeans, userVipBean.getBuyName());
                    packageAdapter.setItemClickListener(new PositionCallback<PackageBean.RowsBean>() {
                        @Override
                        public void onItemMoved(PackageBean.RowsBean data, int position, int actionType) {
                            packageAdapter.selectItem(position);

                            EventBus.getDefault().post(data);
                        }
                    });
                    rv_package.setAdapter(packageAdapter);
                }

                tv_more_rule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PublicWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mPublicUrl", "https://app.example/static/html/silverule/index_pad.html");
                        bundle.putString("mTitle", "会员中心-会员规则");
                        bundle.putInt("m_webview_type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Delivered on the main thread, which clearSelection needs because it redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ShowPackage showPackage){
        // Type 0 pairs with level 1 and type 1 with level 2. Other types, and levels that do not
        // match the type, do nothing.
        if(showPackage.getType() == 0){
            if(vipLevel == 1){
                // Null when the level's package list was null or the level was neither 1 nor 2.
                if(null != packageAdapter) {
                    packageAdapter.clearSelection();
                }
            }
        } else if(showPackage.getType() == 1){
            if(vipLevel == 2){
                if(null != packageAdapter) {
                    packageAdapter.clearSelection();
                }
            }
        }
    }
}
