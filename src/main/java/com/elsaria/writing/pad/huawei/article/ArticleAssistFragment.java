/*
 * Fragment that shows a horizontal row of up to five keywords and switches between three material
 * panels: article material, image material and the knowledge graph. Its arguments carry a news id
 * and a comma-separated keyword string. initView wires the radio group to the panel switcher and,
 * when the id is present, calls setupKeywords, which fills the keyword row and shows the article
 * panel. Main-thread EventBus messages later replace the keywords, reload for a new topic, open an
 * article in the drag activity, or start a three-step guide over the radio buttons. autoNewsId and
 * searchKeywords are shared state that the switcher reads whenever it creates a panel.
 */
package com.elsaria.writing.pad.huawei.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.elsaria.common.guide.Guide;
import com.elsaria.common.guide.core.GuideController;
import com.elsaria.common.guide.listener.LayoutInflatedListener;
import com.elsaria.common.guide.model.GuideStep;
import com.elsaria.common.guide.model.HighLight;
import com.elsaria.writing.pad.huawei.FragmentSwitcher;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.material.ArticleMaterialFragment;
import com.elsaria.writing.pad.huawei.article.material.ImageMaterialFragment;
import com.elsaria.writing.pad.huawei.article.material.KnowledgeGraphFragment;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.ArticleDragActivity;
import com.elsaria.writing.pad.huawei.event.ArKeywordsEvent;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.event.GuideEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_article_assist)
public class ArticleAssistFragment extends BaseFragment {

    @BindView(R.id.rg_materials)
    RadioGroup rg_materials;

    @BindView(R.id.rb_article_material)
    RadioButton rb_article_material;

    @BindView(R.id.rb_image_material)
    RadioButton rb_image_material;

    @BindView(R.id.rb_myarticle_material)
    RadioButton rb_myarticle_material;

    @BindView(R.id.rv_tip_keywords)
    RecyclerView rv_tip_keywords;

    /**
     * Both fields are first set from the arguments in initView and then replaced by each
     * TopicsWritingBean event. The panel factory reads them only at the moment createFragment
     * runs.
     */
    private String autoNewsId = "";
    private String searchKeywords = "";

    /**
     * args must hold at least two strings, the news id first and then the keyword string. With
     * fewer, args[1] throws ArrayIndexOutOfBoundsException.
     */
    public static ArticleAssistFragment newInstance(String... args) {
        ArticleAssistFragment fragment = new ArticleAssistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", args[0]);
        bundle.putString("search_keywords", args[1]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Maps a tag to a newly built panel, and an unknown tag gives null. The tags are the radio
     * button id names used in onCheckedChanged and setupKeywords. The article panel receives both
     * the id and the keywords, and the knowledge-graph panel receives only the id.
     */
    private FragmentSwitcher materialFragmentFactory = new FragmentSwitcher() {

        @Override
        protected Fragment createFragment(String tag) {
            Fragment fragment = null;
            switch (tag) {
                case "rb_article_material":
                    // 文章素材
                    fragment = ArticleMaterialFragment.newInstance(autoNewsId,searchKeywords);
                    break;
                case "rb_image_material":
                    // 图片素材
                    fragment = ImageMaterialFragment.newInstance();
                    break;
                case "rb_myarticle_material":
                    // 知识图谱
                    fragment = KnowledgeGraphFragment.newInstance(autoNewsId);

                    break;
                default:
                    break;

            }
            return fragment;
        }
    };

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Shows at most the first five keywords. A list of 3 is shown whole, and a list of 8 shows
     * items 0 to 4. A null event or a null list leaves the row as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArKeywordsEvent keywordsEvent) {
        if (keywordsEvent == null) return;
        List<String> keywordList = keywordsEvent.getKeywords();
        if (keywordList == null) return;
        if(keywordList.size()<5){
            keywordAdapter.setItems(keywordList);
        }else{
            List<String> subList = new ArrayList<>();
            for(int i=0;i<5;i++){
                 subList.add(keywordList.get(i));
            }
            keywordAdapter.setItems(subList);
        }

    }

    /**
     * Adapter for the keyword row. It is a single field instance, so setupKeywords and the keyword
     * event both update the same list, and its rows have no click handling.
     */
    private BaseListAdapter<String> keywordAdapter = new BaseListAdapter<String>() {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStrViewHolder((BaseViewHolder<String>) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStrViewHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder<String> createStrViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_layout, parent, false);
            return new StrViewHolder(itemView);
        }

        // items comes from BaseListAdapter, and the cast holds because createStrViewHolder only
        // ever makes StrViewHolder instances.
        public void bindStrViewHolder(@NonNull BaseViewHolder<String> holder, int position) {
            if (holder != null) {
                StrViewHolder viewHolder = (StrViewHolder) holder;
                viewHolder.bindData(items.get(position));
            }
        }
    };

    /**
     * A new topic replaces the stored id and keywords and reruns setupKeywords, which also
     * switches back to the article panel. Unlike initView, this path runs setupKeywords even when
     * the new id is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(TopicsWritingBean topicsWritingBean) {
        autoNewsId = topicsWritingBean.getAutoNewsId();
        searchKeywords = topicsWritingBean.getSentence();
        setupKeywords(autoNewsId,searchKeywords);
    }

    /**
     * Keyword row holder whose bind only sets the text; initItemView adds no listeners.
     */
    public class StrViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_content)
        TextView tv_content;

        public StrViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {

        }

        @Override
        public void bindData(String s) {
            tv_content.setText(s);
        }
    }

    @Override
    protected void initView() {
        // getArguments is dereferenced directly, so the fragment needs the bundle that newInstance
        // sets.
        autoNewsId = getArguments().getString("auto_news_id");
        searchKeywords = getArguments().getString("search_keywords");

        // Each checked button shows its own panel inside rl_content_material, keyed by the tag
        // that createFragment recognises. Any other id does nothing.
        rg_materials.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_article_material:
                        // 文章素材
                        materialFragmentFactory.showFragment(getChildFragmentManager(), "rb_article_material", R.id.rl_content_material);
                        break;
                    case R.id.rb_image_material:
                        // 图片素材
                        materialFragmentFactory.showFragment(getChildFragmentManager(), "rb_image_material", R.id.rl_content_material);
                        break;
                    case R.id.rb_myarticle_material:
                        // 知识图谱
                        materialFragmentFactory.showFragment(getChildFragmentManager(), "rb_myarticle_material", R.id.rl_content_material);
                        break;
                    default:
                        break;
                }

            }
        });


        // Without a news id, setupKeywords is not called here, so the keyword row and the first
        // panel wait for a TopicsWritingBean event.
        if (TextUtils.isEmpty(autoNewsId)) return;
        List<String> localKeyList = new ArrayList<>();
        if(!TextUtils.isEmpty(searchKeywords)){
            String[] keys = searchKeywords.split(",");
            if(keys!=null&&keys.length>0){
                if(keys.length<=5){
                    List<String> keyList = Arrays.asList(keys);
                    localKeyList.addAll(keyList);
                }else{
                    for(int i=0;i<6;i++){
                        localKeyList.add(keys[i]);
                    }
                }
            }
        }

        setupKeywords(autoNewsId,searchKeywords);
    }

    /**
     * Splits the comma-separated text into at most five keywords. For example, "a,b,c,d,e,f,g"
     * gives a to e, "a,b" gives a and b, and empty text gives an empty row. It then attaches the
     * adapter and shows the article panel.
     */
    private void setupKeywords(String autoNewsId,String textKes){
        List<String> localKeyList = new ArrayList<>();
        if(!TextUtils.isEmpty(textKes)){
            String[] keys = textKes.split(",");
            if(keys!=null&&keys.length>0){
                if(keys.length<=5){
                    List<String> keyList = Arrays.asList(keys);
                    localKeyList.addAll(keyList);
                }else{
                    for(int i=0;i<5;i++){
                        localKeyList.add(keys[i]);
                    }
                }
            }
        }

        // A new horizontal layout manager and the same adapter are set on every call, because this
        // method runs again for each topic event.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tip_keywords.setLayoutManager(layoutManager);
        rv_tip_keywords.setAdapter(keywordAdapter);
        keywordAdapter.setItems(localKeyList);


        // Always shows the article panel, whichever radio button is currently checked; the radio
        // group's checked state is not changed here.
        materialFragmentFactory.showFragment(getChildFragmentManager(), "rb_article_material", R.id.rl_content_material);
    }

    /**
     * Status 1 and status 2 open the article in ArticleDragActivity with the tags "text_relate"
     * and "text_my_list". Status 3 opens it together with its knowledge contents. All three first
     * set both the article-status and open-detail preferences to true. Any other status only sets
     * open-detail to false. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AssistArticleEvent articleEvent) {
        if (articleEvent == null) return;
        if (articleEvent.getStatus() == 1) {
            // 相关文章
            AppPreferences.setArticleStatus(true);
            AppPreferences.setOpenArticleDetail(true);
            ArticleDragActivity.launch(getActivity(), articleEvent.getView(), articleEvent.getArticleTitle(),
                    articleEvent.getArticleId(), "", articleEvent.getAutoNewsId(),articleEvent.getSource(),articleEvent.getPublicTime(), "text_relate");
        } else if (articleEvent.getStatus() == 2) {
            // 我的文章列表
            AppPreferences.setArticleStatus(true);
            AppPreferences.setOpenArticleDetail(true);
            ArticleDragActivity.launch(getActivity(), articleEvent.getView(), articleEvent.getArticleTitle(),
                    articleEvent.getArticleId(), "", articleEvent.getAutoNewsId(),articleEvent.getSource(),articleEvent.getPublicTime(), "text_my_list");
        } else if (articleEvent.getStatus() == 3) {
            // 知识图谱
            AppPreferences.setArticleStatus(true);
            AppPreferences.setOpenArticleDetail(true);
            ArticleDragActivity.launchWithKnowledge(getActivity(), articleEvent.getView(), articleEvent.getKnowlegeContents(),
                    articleEvent.getArticleTitle(), articleEvent.getArticleId(), "",
                    articleEvent.getAutoNewsId(),articleEvent.getSource(), articleEvent.getPublicTime(),
                    "text_my_list", "knowledge_drag");
        } else {
            AppPreferences.setOpenArticleDetail(false);
        }
    }

    /**
     * Only events of type 2 start the guide. Its steps highlight the article, image and
     * knowledge-graph radio buttons in that order. The skip button on each step dismisses the
     * guide and sets the create-article flag to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(GuideEvent guideEvent) {
        if(guideEvent==null) return;
        if(guideEvent.getType()!=2) return;

        Guide.with(ArticleAssistFragment.this)
                .setLabel("label002")
                .setAlwaysShow(true)
                .addStep(GuideStep.create()
                        .setCancelable(false)
                        .addHighLight(rb_article_material, HighLight.Shape.ROUND_RECTANGLE, 4, 0, null)
                        .setLayout(R.layout.layout_create_article02, R.id.tv_skip, R.id.tv_continue)
                        .setOnLayoutInflatedListener(new LayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View v, GuideController controller) {
                                v.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.dismiss();
                                        AppPreferences.setCreateArticleFlag(1);
                                    }
                                });
                            }
                        })
                ).addStep(GuideStep.create()
                .setCancelable(false)
                .addHighLight(rb_image_material, HighLight.Shape.ROUND_RECTANGLE, 4, 0, null)
                .setLayout(R.layout.layout_create_article03, R.id.tv_skip, R.id.tv_continue)
                .setOnLayoutInflatedListener(new LayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View v, GuideController controller) {
                        v.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.dismiss();
                                AppPreferences.setCreateArticleFlag(1);
                            }
                        });
                    }
                })
        ).addStep(GuideStep.create()
                .setCancelable(false)
                .addHighLight(rb_myarticle_material, HighLight.Shape.ROUND_RECTANGLE, 4, 0, null)
                .setLayout(R.layout.layout_create_article04, R.id.tv_skip, R.id.tv_continue)
                .setOnLayoutInflatedListener(new LayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View v, GuideController controller) {
                        v.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.dismiss();
                                AppPreferences.setCreateArticleFlag(1);
                            }
                        });
                        // Only the last step gives tv_continue a handler here, and it ends the
                        // guide with the same flag as skip. The earlier steps pass the continue id
                        // to setLayout alone.
                        v.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreferences.setCreateArticleFlag(1);
                                controller.dismiss();
                            }
                        });

                    }
                })
        ).show();
    }
}
