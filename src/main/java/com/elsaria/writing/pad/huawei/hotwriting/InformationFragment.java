package com.elsaria.writing.pad.huawei.hotwriting;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

/**
 * 类描述：资讯页，包含热点和热搜
 */
@ContentView(R.layout.fragment_information)
public class InformationFragment extends BaseFragment  {

  @Override
  protected String getPageName() {
    return this.getClass().getSimpleName();
  }

  public static InformationFragment newInstance() {
    InformationFragment fragment = new InformationFragment();
    return fragment;
  }

  @Override
  protected void initView() {
    // Each child fragment is committed in its own transaction into its own container. Because add
    // does not replace, each is added only when its container holds no fragment yet.
    if (getChildFragmentManager().findFragmentById(R.id.fl_hotspot) == null) {
      HotspotFragment hotspotFragment = new HotspotFragment();
      getChildFragmentManager().beginTransaction().add(R.id.fl_hotspot, hotspotFragment).commit();
    }

    if (getChildFragmentManager().findFragmentById(R.id.fl_hotsearch) == null) {
      HotSearchFragment hotSearchFragment = new HotSearchFragment();
      getChildFragmentManager().beginTransaction().add(R.id.fl_hotsearch, hotSearchFragment).commit();
    }
  }

  @Override
  protected void initData() {
  }
}
