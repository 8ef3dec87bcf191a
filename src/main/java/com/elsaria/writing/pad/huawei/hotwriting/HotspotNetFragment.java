/*
 * Shows one tab of paged hot-news rows in a pull-to-refresh list and mixes native ads into them.
 * Refresh and load-more call HotSystemPresenter.loadSystem with the current page. The answer comes
 * back in showRows, which wraps each row in an AdItem, inserts ads already loaded, and either
 * replaces the adapter's rows or appends them; a long load-more page first waits for a fresh ad
 * request in lazyLoad. The flags loadingMore and adLoading carry state between these callbacks,
 * and showError closes the refresh or load-more indicator. Tapping a row's edit icon starts a
 * writing request through QuickWritingPresenter, and the other taps open web pages.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.huawei.ad.callback.LoadCallback;
import com.huawei.ad.loader.AdLoader;
import com.huawei.ad.model.NativeAdHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.HotSystemBean;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.hot.HotSystemContract;
import com.galrofen.base.data.hot.HotSystemPresenter;
import com.galrofen.base.data.writing.QuickWritingPresenter;
import com.galrofen.base.data.writing.WritingContract;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.a.AdItem;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.LazyFragment;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @描述:热点
 */
@ContentView(R.layout.fragment_hotspot_net)
public class HotspotNetFragment extends LazyFragment implements HotSystemContract.View, WritingContract.View {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    private HotspotAdapter adapter;

    private HotSystemPresenter newsPresenter;
    private QuickWritingPresenter writingPresenter;

    /**
     * Read from the arguments in onCreate and sent with every page request and writing request as
     * the tab key.
     */
    private String fragmentTag = "";//fragment tag
    /**
     * 1-based page number: a refresh resets it to 1, load-more raises it before asking, and
     * showError gives it back when the request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Re-read from preferences in initData and on every refresh; load-more keeps the value from
     * the last refresh, so all pages of one list share the same order.
     */
    private String sortType = "sortTime";
    /**
     * True from a load-more request until showError runs; it tells showRows to append rather than
     * replace.
     */
    private boolean loadingMore = false;
    /**
     * True while a load-more page sits in itemList waiting for ads; the ad callback in lazyLoad
     * then appends it.
     */
    private boolean adLoading = false;
    /**
     * Ads that arrived while no page was waiting; showRows mixes them into the next page and then
     * empties this list.
     */
    private List<NativeAdHolder>  adList = new ArrayList<>();
    /**
     * Staging list for the latest page, rebuilt in each showRows and handed to the adapter, which
     * copies its entries.
     */
    private List<AdItem> itemList = new ArrayList<>();

    public static HotspotNetFragment newInstance(String fragmentTag) {
        HotspotNetFragment fragment = new HotspotNetFragment();
        Bundle bundle = new Bundle();
        String tag = fragmentTag;
        // That one label is stored as "quick", the key initData checks; every other label is
        // passed through unchanged.
        if(TextUtils.equals("快讯",fragmentTag)){
            tag = "quick";
        }
        bundle.putString("fragment_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment built another way has null
        // arguments, and this line would then throw.
        fragmentTag = getArguments().getString("fragment_tag");
    }

    @Override
    protected void initData() {
        newsPresenter = new HotSystemPresenter(this);
        writingPresenter = new QuickWritingPresenter(this);
        sortType = AppPreferences.getSearchSort();
        // Only the quick tab fetches ads here; with ads enabled and no page waiting, they are kept
        // in adList for the first page.
        if(TextUtils.equals("quick",fragmentTag)){
            lazyLoad();
        }
    }

    /**
     * When ads are enabled, this requests native ads. If no page is waiting (adLoading false), the
     * ads are kept in adList and mixed into the next page. If a page is waiting, the ads are mixed
     * into itemList and the page is appended. On failure, a waiting page is appended without ads.
     * When ads are disabled, the waiting itemList is appended at once.
     */
    private void lazyLoad(){
        if(AppPreferences.isEnabled()){
            AdLoader.loadNativeAds(getContext(), new LoadCallback<List<NativeAdHolder>>() {
                @Override
                public void onLoadSuccess(List<NativeAdHolder> ads) {
                    // A page is waiting, so the new ads go straight into it before it is appended.
                    if(adLoading){
                        mixAdIntoList(ads);
                        adapter.appendItems(itemList);
                    }else{
                        adList.addAll(ads);
                    }
                    adLoading = false;
                }

                @Override
                public void onLoadFailed(int errCode, String errMsg) {
                    // Without ads, the waiting page is still appended, so the load-more does not
                    // lose its rows.
                    if(adLoading){
                        adapter.appendItems(itemList);
                    }
                }
            });
        }else{
            adLoading = true;
            adapter.appendItems(itemList);
            adLoading = false;
        }
    }

    @Override
    protected void initView() {
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sortType = AppPreferences.getSearchSort();
                // A refresh always restarts at page 1 and clears loadingMore, so showRows replaces
                // the whole list.
                pageIndex = 1;
                loadingMore = false;
                newsPresenter.loadSystem(pageIndex,pageSize,"",sortType,fragmentTag);
            }

        });
        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request is sent; showError lowers it again if the request
                // fails.
                pageIndex++;
                loadingMore = true;
                newsPresenter.loadSystem(pageIndex,pageSize,"",sortType,fragmentTag);
            }
        });
        LinearLayoutManager linearlayout = new LinearLayoutManager(getActivity());
        linearlayout.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearlayout);
        adapter = new HotspotAdapter(getActivity());
        adapter.setItemClickListener(new IndexedCallback<HotSystemBean.RowsBean>(){
            @Override
            public void onItemSelected(HotSystemBean.RowsBean bean, int position) {
                //item点击事件 0:采编点击，1 文章点击，2标题点击
                if(position == 0){
                    //采编
                    showLoadingWithMessage(getResources().getString(R.string.str_writing));
                    // The loading message shown above is dismissed in showError(int, String, String...).
                    String centerId = String.valueOf(bean.getCenterId());
                    // The answer arrives in showTopics.
                    writingPresenter.load(centerId,"-1",fragmentTag);
                }else if(position == 1){
                    //进入详情
                    String articleUrl = bean.getUrl();
                    if (TextUtils.isEmpty(articleUrl)){
                        return;
                    }
                    PublicWebViewActivity.start(getActivity(), articleUrl, bean.getTitle(), "", 0);
                }else if(position == 2){
                    //进入热点详情
                    StringBuilder stringBuilder = new StringBuilder();
                    // The hot-news detail page is addressed by the row's news id, while the
                    // article tap uses the row's own URL.
                    stringBuilder.append("https://app.example/m/article/source-news-detail?articleId=").append(bean.getNewsId());
                    PublicWebViewActivity.start(getActivity(), stringBuilder.toString(), bean.getTitle(), "", 0);
                }
            }
        });
        adapter.setContentClickListener(new IndexedCallback<String>() {
            @Override
            public void onItemSelected(String params, int position) {
                // An action from an ad view removes that ad row, at the index the view holder
                // stored when it was bound.
                adapter.removeItem(position);
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoad() {
        // autoRefresh starts the refresh indicator and fires the refresh listener set in initView,
        // so the first page loads through the same path as a pull.
        srf_layout.autoRefresh();//首次进入刷新
    }

    @Override
    public void showRows(List<HotSystemBean.RowsBean> rows) {
        // A null list leaves the current rows and flags untouched.
        if(rows != null){
            itemList.clear();
            for(HotSystemBean.RowsBean item : rows){
                AdItem adItem = new AdItem();
                // Flag 0 marks a news row, and HotspotViewHolder.bind shows the article layout for
                // it; ads get flag 1.
                adItem.setPosition(0);
                adItem.setRowBean(item);
                itemList.add(adItem);
            }
            // Ads kept from an earlier request go in first. They are only inserted if the page has
            // more than 8 rows, and adList is emptied either way.
            mixAdIntoList(adList);
            adList.clear();
            if(loadingMore){
                // A load-more page of more than 8 rows waits for a new ad request, and lazyLoad
                // appends it. A shorter page is appended now, since mixAdIntoList would insert
                // nothing into it.
                if(itemList.size() > 8 ){
                    adLoading = true;
                    lazyLoad();
                }else{
                    adapter.appendItems(itemList);
                }
            }else{
                // A refresh replaces every row, ads included.
                adapter.setItems(itemList);
            }
        }
    }

    /**
     * Inserts one AdItem per ad at a random index, but only while itemList has more than 8
     * entries, and never in the first 4 slots.
     */
    private void mixAdIntoList(List<NativeAdHolder> adList) {
        //列表item大于8的时候随机混入广告,前4个位置不加
        Random random = new Random();
        if(itemList.size()>0){
            int lastIndex = 0;
            for(NativeAdHolder ad : adList){
                // Checked for each ad while the list grows with every insert, so a page of 9 or
                // more rows takes every ad.
                if(itemList.size()>8){
                    int index = random.nextInt(itemList.size());
                    // A draw below 4 moves to 4, or to 7 when the previous ad was placed at 4. For
                    // example, with 15 rows, draws of 2 and then 1 put the first ad at 4 (giving
                    // 16 rows) and the second at 7.
                    if(index < 4){
                        if(lastIndex != 4){
                            index = 4;
                        }else{
                            index = lastIndex+3;
                        }
                    }
                    if(index < itemList.size()){
                        AdItem adItem = new AdItem();
                        adItem.setPosition(1);
                        adItem.setAdData(ad);
                        itemList.add(index, adItem);
                    }
                    lastIndex = index;
                }
            }
        }
    }

    @Override
    public void showError(int modelType, String message) {
        if(loadingMore){
            srf_layout.finishLoadMore(); //加载更多失败
            // Also runs after every answer, so only a failed page (not 200) is given back.
            if (modelType != 200) {
                pageIndex--;
            }
        }else{
            srf_layout.finishRefresh(); //刷新失败
        }
        // Cleared on both paths, so the next answer is treated as a refresh unless load-more sets
        // the flag again.
        loadingMore = false;
    }

    @Override
    public void showTopics(TopicsWritingBean topicsBean) {
        handleTopicsResult(topicsBean,"-1");
    }

    @Override
    public void showError(int modelType, String message, String... params) {
        //隐藏loading
        dismissLoading();
    }

    /**
     * Nothing runs on a visibility change; loading starts from onLazyLoad instead.
     */
    @Override
    protected void onVisible() {
        //do nothing
    }
}
