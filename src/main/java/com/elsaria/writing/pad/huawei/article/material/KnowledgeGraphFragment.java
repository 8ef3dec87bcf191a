/*
 * Shows knowledge entries for keywords tied to one news item, lets the user tick keywords for web
 * searches, and sends the current keyword's entries onward over the event bus. initData reads the
 * news id and creates the presenter, then initView starts the keyword-list load; that reply
 * arrives in onKnowledgeWords and fills both the flow-laid-out adapter and the text panel. Tapping
 * a keyword or running a typed search replaces keyword and wordItems, and the select button turns
 * wordItems into an AssistArticleEvent. Both loads report failure through onError, and the
 * adapter's trailing sentinel item opens a popup of search shortcuts.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.assist.KnowledgeContract;
import com.galrofen.base.data.assist.KnowledgePresenter;
import com.galrofen.base.data.bean.KnowledgeGraph;
import com.galrofen.base.data.bean.KnowledgeWords;
import com.galrofen.base.data.bean.KnowlegeItem;
import com.galrofen.base.data.bean.WordItem;
import com.elsaria.writing.pad.huawei.DensityUtils;
import com.elsaria.writing.pad.huawei.KeyboardUtils;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;
import com.elsaria.writing.pad.huawei.widget.CustomPopupWindow;
import com.elsaria.writing.pad.huawei.widget.layout.FlowLayoutManager;
import com.elsaria.writing.pad.huawei.widget.layout.SpaceItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 采写素材关键词页面
 */
@ContentView(R.layout.fragment_knowledge_graph)
public class KnowledgeGraphFragment extends BaseFragment implements KnowledgeContract.View {

    /**
     * Bound views are assigned by KnowledgeGraphFragment_ViewBinding and set back to null by its
     * unbind, so they can only be used between binding and unbinding.
     */
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.srf_layout)
    SwipeRefreshLayout srf_layout;

    @BindView(R.id.et_input_keywords)
    EditText et_input_keywords;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.rl_search_content)
    RelativeLayout rl_search_content;

    @BindView(R.id.tv_select_item)
    TextView tv_select_item;

    @BindView(R.id.rl_select_item)
    RelativeLayout rl_select_item;

    /**
     * Created in initData with this fragment as its view; its replies come back through
     * onKnowledgeWords, onKnowledgeGraph and onError.
     */
    private KnowledgePresenter presenter;
    /**
     * Latest popup from showSearchMenu, kept so the popup's own click handlers can dismiss it;
     * each opening replaces it.
     */
    private CustomPopupWindow searchPopup;
    /**
     * 当前选中的关键词
     */
    private String keyword = "";

    /**
     * Entries of the current keyword, which the select button sends. showWordItems only appends to
     * it, which is why the typed-search and keyword-tap paths clear it first.
     */
    private List<WordItem> wordItems = new ArrayList<>();
    /**
     * News id from the arguments set by newInstance; it is passed to every keyword-list load and
     * to the sent event.
     */
    private String autoNewsId;
    private KnowlegeItemAdapter adapter;

    /**
     * Use this factory: initData reads the id back from the arguments and would fail on a fragment
     * created without them.
     */
    public static KnowledgeGraphFragment newInstance(String autoNewsId) {
        KnowledgeGraphFragment fragment = new KnowledgeGraphFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", autoNewsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    //显示下划线
    private void showUnderlinedKeyword(String str) {
        // Underlines the whole string; the override only calls super, so it draws like a plain
        // UnderlineSpan. An empty keyword gives a zero-length span and an empty label.
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, 0, str.length(), 0);
        tv_select_item.setText(spannableString);
    }

    @OnClick({R.id.tv_select_item, R.id.tv_search_knowledge})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_search_knowledge: {
                // The trimmed text becomes the keyword at once, while the matching entries arrive
                // later in onKnowledgeGraph.
                KeyboardUtils.hideKeyboard(et_input_keywords);
                String key = et_input_keywords.getText().toString().trim();
                // An empty search changes nothing. A real one drops the previous keyword's
                // entries, so a failed search leaves nothing to send under the new keyword.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToastWithFlag(getActivity(), "请输入搜索的关键词", false);
                    return;
                }
                keyword = key;
                wordItems.clear();
                showUnderlinedKeyword(keyword);
                // Shows the loading indicator that onError hides if the request fails.
                showLoading();
                presenter.loadKnowledgeGraph(key);
            }
            break;
            case R.id.tv_select_item: {
                // With no entries for the current keyword, for instance after an empty result, the
                // button does nothing.
                if (wordItems == null || wordItems.size() <= 0) {
                    return;
                }
                ArrayList<String> contents = new ArrayList<>();
                for (WordItem item : wordItems) {
                    // Sent as name:value with no space, unlike the on-screen name: value; for name
                    // A and value 1 the string is A:1.
                    contents.add(item.getName() + ":" + item.getValue());
                }
                // 通过事件总线发送所选知识内容
                AssistArticleEvent event = new AssistArticleEvent();
                // Status 3 and the fixed source and time labels are passed as they stand; the
                // current keyword becomes the title.
                event.setStatus(3);
                event.setArticleId("");
                event.setArticleTitle(keyword);
                event.setSource("来源：弈写");
                event.setPublicTime("时间：暂无");
                event.setAutoNewsId(autoNewsId);
                event.setView(rv_content);
                event.setKnowlegeContents(contents);
                EventBus.getDefault().post(event);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Must run before initView, which uses autoNewsId and presenter; getArguments() is null
        // for a fragment not made by newInstance.
        autoNewsId = getArguments().getString("auto_news_id");
        presenter = new KnowledgePresenter(this);
    }

    @Override
    protected void initView() {
        // Lets the entries text scroll inside its own bounds; showWordItems resets it to the top
        // for each new keyword.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 设置滚动条
        tv_content.setScrollbarFadingEnabled(true);

        srf_layout.setColorSchemeColors(Color.parseColor("#d7a101"),
                Color.parseColor("#54c745"), Color.parseColor("#f16161"),
                Color.BLUE, Color.YELLOW);
        srf_layout.setSize(SwipeRefreshLayout.DEFAULT);
        // Pull-to-refresh reloads the keyword list; onKnowledgeWords disables the layout after the
        // first non-empty list, so this can only fire before that.
        srf_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadKnowledgeWords(autoNewsId);
            }
        });

        presenter.loadKnowledgeWords(autoNewsId);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Adds 5dp of spacing between the keyword items laid out by FlowLayoutManager.
        rv_content.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getActivity(), 5f)));
        rv_content.setLayoutManager(flowLayoutManager);

        adapter = new KnowlegeItemAdapter(new IndexedCallback<KnowlegeItem>() {
            @Override
            public void onItemSelected(KnowlegeItem item, int position) {
                KeyboardUtils.hideKeyboard(et_input_keywords);
                if (item != null) {
                    // The sentinel item appended by onKnowledgeWords opens the search popup
                    // instead of switching keyword.
                    if (item.isLast()) {
                        showSearchMenu();
                        return;
                    }
                    // Picking a word shows the entries bundled with it straight away, with no
                    // request, and clears the typed search text.
                    keyword = item.getWord();
                    showUnderlinedKeyword(keyword);
                    et_input_keywords.setText("");
                    // Cleared because showWordItems appends rather than replaces.
                    wordItems.clear();
                    List<WordItem> knowledges = item.getKnowledges();
                    showWordItems(knowledges);
                }
            }
        });
        rv_content.setAdapter(adapter);

        // Shows the spinner for the load started above; in this class only onError calls
        // setRefreshing(false).
        srf_layout.setRefreshing(true);
    }

    /**
     * Reply to a typed search. It clears wordItems again and re-reads keyword from the input box.
     * Code 200 shows the returned entries, any other code toasts the server message, and a null
     * reply leaves the panel as it was.
     */
    @Override
    public void onKnowledgeGraph(KnowledgeGraph knowledgeGraph) {
        wordItems.clear();
        keyword = et_input_keywords.getText().toString();
        if (knowledgeGraph != null) {
            if (knowledgeGraph.getCode() == 200) {
                showWordItems(knowledgeGraph.getData());
            } else {
                ToastUtils.showToastWithFlag(getActivity(), knowledgeGraph.getMsg(), false);
            }
        }
    }

    /**
     * Appends list to wordItems and renders each entry as name, colon, space, value, then a blank
     * line. For example (A,1),(B,2) gives "A: 1\n\nB: 2\n\n", aligned top-left. A null or empty
     * list leaves wordItems untouched and shows a centred placeholder.
     */
    private void showWordItems(List<WordItem> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null && list.size() > 0) {
            wordItems.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                WordItem item = list.get(i);
                builder.append(item.getName());
                builder.append(":");
                builder.append(" ");
                builder.append(item.getValue());
                builder.append("\n\n");
            }
            tv_content.setText(builder.toString());
            tv_content.setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            tv_content.setGravity(Gravity.CENTER);
            tv_content.setText("暂无数据");
        }
        // Resets the scroll so new content starts at its top even if the previous text was
        // scrolled down.
        tv_content.setScrollY(0);
    }

    /**
     * Reply to the keyword-list load. On code 200 the keyword, search and select areas become
     * visible, and a non-empty list fills the adapter with its first word as the current keyword.
     * Other codes toast the server message, and a null reply changes nothing.
     */
    @Override
    public void onKnowledgeWords(KnowledgeWords knowledgeWords) {
        if (knowledgeWords != null) {
            if (knowledgeWords.getCode() == 200) {
                rv_content.setVisibility(View.VISIBLE);
                rl_search_content.setVisibility(View.VISIBLE);
                rl_select_item.setVisibility(View.VISIBLE);
                List<KnowlegeItem> list = knowledgeWords.getData();
                if (list != null && list.size() > 0) {
                    // More than two words pre-ticks the first two: with 3 words items 0 and 1
                    // start ticked, with 2 words none do. The count is taken before the sentinel
                    // is added.
                    if (list.size() > 2) {
                        KnowlegeItem item_f = list.get(0);
                        item_f.setSelect(true);
                        KnowlegeItem item_s = list.get(1);
                        item_s.setSelect(true);
                    }
                    // Once a non-empty list has been shown, pull-to-refresh is turned off.
                    srf_layout.setEnabled(false);
                    // Sentinel item with isLast set, appended to the reply's own list so it is the
                    // last adapter item and renders as the search icon.
                    KnowlegeItem item_t = new KnowlegeItem();
                    item_t.setLast(true);
                    list.add(item_t);
                    adapter.setItems(list);
                    // Index 0 is a real word here, because the list was non-empty before the
                    // sentinel was appended.
                    KnowlegeItem item = list.get(0);
                    String tempKey = item.getWord();
                    List<WordItem> knowledges = item.getKnowledges();
                    showWordItems(knowledges);
                    keyword = tempKey;
                    showUnderlinedKeyword(keyword);
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), knowledgeWords.getMsg(), false);
            }
        }
    }

    /**
     * Handles failure of either load: it stops the refresh spinner if it is running and hides the
     * loading indicator, but shows no message.
     */
    @Override
    public void onError(int errorCode, String exception, String message) {
        if (srf_layout.isRefreshing()) {
            srf_layout.setRefreshing(false);
        }
        dismissLoading();
    }

    /**
     * Ticked words from the adapter, each followed by a space, so A and B ticked gives "A B ". The
     * result is empty when nothing is ticked or the adapter does not exist yet.
     */
    private String getSelectedKeywords() {
        String values = "";
        if (adapter != null) {
            values = adapter.getSelectedWords();
            LogUtils.logDebug("values--->" + values);
        }
        return values;
    }

    /**
     * Form-encodes the words as UTF-8 for a URL query, so "A B " becomes "A+B+". Java platforms
     * must support UTF-8, so the fallback that returns the raw words is not expected to run.
     */
    private String getEncodedSelectedKeywords() {
        try {
            return URLEncoder.encode(getSelectedKeywords(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return getSelectedKeywords();
        }
    }

    /**
     * 显示搜索弹窗
     */
    private void showSearchMenu() {
        // The popup is 220dp wide and as tall as its content, focusable, and anchored to
        // rv_content.
        View contentView = createSearchMenuView();
        int width = DensityUtils.dpToPx(getActivity(), 220f);
        searchPopup = new CustomPopupWindow.CustomPopupWindowBuilder(getActivity()).setFocusable(true)
                .setContentView(contentView).setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT).build()
                .showAtPosition(rv_content, 100, 5, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    private View createSearchMenuView() {
        // Inflated without a parent, so the root's layout params are not applied; the popup size
        // comes from setSize in showSearchMenu.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_search_view, null);

        ImageView iv_douban = contentView.findViewById(R.id.iv_click_douban);
        ImageView iv_baidu = contentView.findViewById(R.id.iv_click_baidu);
        ImageView iv_sina = contentView.findViewById(R.id.iv_click_sina);
        ImageView iv_zhihu = contentView.findViewById(R.id.iv_click_zhifu);
        TextView tv_confirm = contentView.findViewById(R.id.iv_click_affirm);
        TextView tv_cancel = contentView.findViewById(R.id.iv_click_cancel);
        // One listener serves all six buttons, switching on the view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_click_douban: {
                        // Each search icon reads the ticked words at tap time, appends them
                        // encoded to that site's query URL, opens it in PublicWebViewActivity, and
                        // then closes the popup.
                        String url = "https://m.douban.com/search/?query=" + getEncodedSelectedKeywords();
                        Intent intent = new Intent(getActivity(), PublicWebViewActivity.class);
                        intent.putExtra("mPublicUrl", url);
                        intent.putExtra("mTitle", "关键词搜索");
                        startActivity(intent);
                        searchPopup.dismiss();
                    }
                    break;
                    case R.id.iv_click_baidu: {
                        String url = "https://m.baidu.com/s?ie=utf-8&f=8&rsv_bp=0&rsv_idx=1&tn=50000042_hao_pg&wd=" + getEncodedSelectedKeywords();
                        Intent intent = new Intent(getActivity(), PublicWebViewActivity.class);
                        intent.putExtra("mPublicUrl", url);
                        intent.putExtra("mTitle", "关键词搜索");
                        startActivity(intent);
                        searchPopup.dismiss();
                    }
                    break;
                    case R.id.iv_click_sina: {
                        String url = "https://s.weibo.com/weibo?Refer=user_weibo&q=" + getEncodedSelectedKeywords();
                        Intent intent = new Intent(getActivity(), PublicWebViewActivity.class);
                        intent.putExtra("mPublicUrl", url);
                        intent.putExtra("mTitle", "关键词搜索");
                        startActivity(intent);
                        searchPopup.dismiss();
                    }
                    break;
                    case R.id.iv_click_zhifu: {
                        String url = "https://www.zhihu.com/search?type=content&q=" + getEncodedSelectedKeywords();
                        Intent intent = new Intent(getActivity(), PublicWebViewActivity.class);
                        intent.putExtra("mPublicUrl", url);
                        intent.putExtra("mTitle", "关键词搜索");
                        startActivity(intent);
                        searchPopup.dismiss();
                    }
                    break;
                    // Confirm and cancel both only close the popup.
                    case R.id.iv_click_affirm:
                    case R.id.iv_click_cancel:
                        searchPopup.dismiss();
                        break;
                    default:
                        break;
                }

            }
        };
        iv_douban.setOnClickListener(clickListener);
        iv_baidu.setOnClickListener(clickListener);
        iv_sina.setOnClickListener(clickListener);
        iv_zhihu.setOnClickListener(clickListener);
        tv_confirm.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        return contentView;
    }

    /**
     * Fixed page name that this fragment reports to BaseFragment.
     */
    @Override
    protected String getPageName() {
        return "knowledgeGraph";
    }
}
