/*
 * Shows a reference-article panel: a vertical list of DragItem rows that radio buttons switch
 * among four item lists, with the reference title, publish time and source above it. Callers pass
 * the four lists through the setters and the tab titles through the constructor. initView builds
 * the list and its drag wiring once per view. bind then looks up the header views, applies the
 * tabs and starts on the origin list. Row actions go from each TextItemHolder to actionListener,
 * drag starts go to the DragTouchHelper, and taps on the switch text go to switchListener, whose
 * arrow updateSwitchIcon sets.
 */
package com.elsaria.writing.pad.huawei.drag.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.ViewClickListener;
import com.elsaria.writing.pad.huawei.drag.adapter.DragAdapter;
import com.elsaria.writing.pad.huawei.drag.helper.DragTouchHelper;
import com.elsaria.writing.pad.huawei.drag.helper.ItemScaler;
import com.elsaria.writing.pad.huawei.drag.base.BaseItemHolder;
import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.entity.DragItem;
import com.elsaria.writing.pad.huawei.drag.entity.HeaderItem;
import com.elsaria.writing.pad.huawei.drag.entity.SectionTitle;
import com.elsaria.writing.pad.huawei.drag.listener.ItemMoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 协助管理画面
 */
public class AssistHolder extends BaseItemHolder<HeaderItem> {

    /**
     * A single adapter serves every tab; switching tabs only swaps the list it shows, so rows from
     * all four lists go through the same item holder and move listener.
     */
    final DragAdapter adapter = new DragAdapter();
    private ItemScaler presenter;
    private DragTouchHelper eventListener;
    /**
     * The page width is applied as is in initView, so -1 here gives MATCH_PARENT.
     */
    private int itemWidth = -1;
    private PositionCallback<DragItem> actionListener;
    private RecyclerView recyclerView;
    /**
     * Starts empty rather than null, so a bind before setOriginItems shows an empty list instead
     * of failing in adapter.setItems.
     */
    private List<DragItem> originItems = new ArrayList<>();
    private List<DragItem> viewItems;
    private List<DragItem> timeItems;
    private List<DragItem> majorItems;
    private String refTitle;
    private String publicTime;
    private String source;
    private RadioButton originRadio;
    private RadioButton timeRadio;
    private RadioButton viewRadio;
    private RadioButton majorRadio;
    private ViewClickListener switchListener;
    private TextView switchView;
    private String subtitle = "";
    private List<SectionTitle> sortTabs;
    private TextView publicTimeView;
    private TextView sourceView;
    private LinearLayout sourceLayout;

    /**
     * Only stores values; no view exists yet, so everything that touches views waits for initView
     * and bind.
     */
    public AssistHolder(ItemScaler presenter, DragTouchHelper eventListener,
                        String refTitle, String subtitle,
                        int itemWidth, String source, String publicTime, List<SectionTitle> sortTabs) {
        this.subtitle = subtitle;
        this.refTitle = refTitle;
        this.presenter = presenter;
        this.eventListener = eventListener;
        this.itemWidth = itemWidth;
        this.source = source;
        this.publicTime = publicTime;
        this.sortTabs = sortTabs;
    }

    /**
     * The row callback created in bind reads this field when an event fires, so a listener set
     * after bind still receives row actions.
     */
    public void setActionListener(PositionCallback<DragItem> actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bind(BaseViewHolder holder, HeaderItem data) {
        // The origin list is shown first to match the origin radio checked below. The list is
        // handed over by reference, so setters called after this take effect only on the next bind
        // or tab switch.
        adapter.setItems(originItems);
        originRadio = holder.itemView.findViewById(R.id.rb_article_origin);
        timeRadio = holder.itemView.findViewById(R.id.rb_article_time);
        viewRadio = holder.itemView.findViewById(R.id.rb_article_view);
        majorRadio = holder.itemView.findViewById(R.id.rb_article_major);
        switchView = holder.itemView.findViewById(R.id.tv_switch_article);
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchListener != null) {
                    switchListener.onClick(v);
                }
            }
        });

        TextView tvRefTitle = holder.itemView.findViewById(R.id.tv_ref_article_title);
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        tvRefTitle.setText("" + refTitle);
        publicTimeView = holder.itemView.findViewById(R.id.tv_public_time);
        publicTimeView.setText(publicTime);
        sourceLayout = holder.itemView.findViewById(R.id.ll_source_layout);
        sourceView = holder.itemView.findViewById(R.id.tv_public_source);
        sourceView.setText(source);

        // Runs after every header view has been looked up, because updateTabs writes to the
        // radios, switchView and sourceLayout.
        updateTabs(sortTabs);

        RadioGroup radioGroup = holder.itemView.findViewById(R.id.rg_article);
        // The group's listener is attached further down, so on a view's first bind this check does
        // not go through the tab switch below; the origin list is already in the adapter from the
        // first line.
        originRadio.setChecked(true);
        // Registers DragItem again, this time with a holder whose callback forwards to
        // actionListener, unlike the one registered in initView without a callback.
        adapter.registerItemType(DragItem.class, new TextItemHolder(new PositionCallback<DragItem>() {
            @Override
            public void onItemMoved(DragItem item, int originPosition, int targetPosition) {
                if (actionListener != null) {
                    actionListener.onItemMoved(item, originPosition, targetPosition);
                }
            }
        }));
        // Each branch marks every item in the chosen list as displayed and then shows it. These
        // are the shared item objects, so the flag stays set when the user moves to another tab. A
        // list that was never set (null) shows a new empty list.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_article_origin:
                        if (originItems != null) {
                            for (int i = 0; i < originItems.size(); i++) {
                                originItems.get(i).setDisplayed(true);
                            }
                            adapter.setItems(originItems);
                        } else {
                            adapter.setItems(new ArrayList<DragItem>());
                        }
                        break;
                    case R.id.rb_article_time:
                        if (timeItems != null) {
                            for (int i = 0; i < timeItems.size(); i++) {
                                timeItems.get(i).setDisplayed(true);
                            }
                            adapter.setItems(timeItems);
                        } else {
                            adapter.setItems(new ArrayList<DragItem>());
                        }
                        break;
                    case R.id.rb_article_view:
                        if (viewItems != null) {
                            for (int i = 0; i < viewItems.size(); i++) {
                                viewItems.get(i).setDisplayed(true);
                            }
                            adapter.setItems(viewItems);
                        } else {
                            adapter.setItems(new ArrayList<DragItem>());
                        }
                        break;
                    case R.id.rb_article_major:
                        if (majorItems != null) {
                            for (int i = 0; i < majorItems.size(); i++) {
                                majorItems.get(i).setDisplayed(true);
                            }
                            adapter.setItems(majorItems);
                        } else {
                            adapter.setItems(new ArrayList<DragItem>());
                        }
                        break;
                }
            }
        });

    }

    /**
     * Sizes the page, hands it to the ItemScaler and wires the right-hand list. The adapter is set
     * before its move listener here, and the listener only forwards drag starts to the
     * DragTouchHelper.
     */
    @Override
    protected void initView(@NonNull BaseViewHolder holder) {
        super.initView(holder);
        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // itemWidth is used without a range check: -1 gives MATCH_PARENT, any positive value is
        // pixels. The height of -1 fills the parent.
        params.width = itemWidth;
        params.height = -1;
        itemView.setLayoutParams(params);
        presenter.addItemView(itemView);
        recyclerView = (RecyclerView) findView(itemView, R.id.rv_right);
        recyclerView.setTag("RecyclerViewRightManager");
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter.registerItemType(DragItem.class, new TextItemHolder());
        recyclerView.setAdapter(adapter);
        adapter.setMoveListener(new ItemMoveListener() {
            @Override
            protected void onStartDrag(BaseViewHolder viewHolder) {
                eventListener.startDrag(viewHolder);
            }
        });

    }

    /**
     * Must run after bind has found the views, or sourceLayout and the radios are still null. The
     * sortTabs field is not changed, so the next bind applies the constructor's tabs again. A null
     * list changes nothing.
     */
    public void updateTabs(List<SectionTitle> sortTabs) {

        if (sortTabs == null) {
            return;
        }
        // Shown first for every non-null list; only the one-tab case hides it again.
        sourceLayout.setVisibility(View.VISIBLE);
        // This holds only for exactly four tabs. Titles go to origin, time, view and major in that
        // order. The origin radio stays visible, and the other three follow each tab's isVisible.
        // Sizes 0, 3 and 5 or more change nothing beyond the source layout.
        if (sortTabs.size() > 2 && sortTabs.size() == 4) {
            originRadio.setText(sortTabs.get(0).getTitle());
            timeRadio.setText(sortTabs.get(1).getTitle());
            // Debug log of each title and its visibility flag.
            for (int i = 0; i < sortTabs.size(); i++) {
                LogUtils.logDebug(sortTabs.get(i).getTitle() + "--->" + sortTabs.get(i).isVisible());
            }
            if (sortTabs.get(1).isVisible()) {
                timeRadio.setVisibility(View.VISIBLE);
            } else {
                timeRadio.setVisibility(View.GONE);
            }
            viewRadio.setText(sortTabs.get(2).getTitle());
            if (sortTabs.get(2).isVisible()) {
                viewRadio.setVisibility(View.VISIBLE);
            } else {
                viewRadio.setVisibility(View.GONE);
            }
            majorRadio.setText(sortTabs.get(3).getTitle());
            if (sortTabs.get(3).isVisible()) {
                majorRadio.setVisibility(View.VISIBLE);
            } else {
                majorRadio.setVisibility(View.GONE);
            }
        } else if (sortTabs.size() == 2) {
            // With two tabs only the origin and time titles are set; time keeps whatever
            // visibility it had, and the last two radios are hidden.
            originRadio.setText(sortTabs.get(0).getTitle());
            timeRadio.setText(sortTabs.get(1).getTitle());
            viewRadio.setVisibility(View.GONE);
            majorRadio.setVisibility(View.GONE);
        } else if (sortTabs.size() == 1) {
            // With one tab the group shows only the origin radio, and the source line is hidden as
            // well.
            originRadio.setText(sortTabs.get(0).getTitle());
            timeRadio.setVisibility(View.GONE);
            viewRadio.setVisibility(View.GONE);
            majorRadio.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the switch text still holds its space in the header.
            switchView.setVisibility(View.INVISIBLE);
            sourceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Each setter only stores the reference; the adapter picks the list up at bind or when its tab
     * is chosen.
     */
    public void setOriginItems(List<DragItem> originItems) {
        this.originItems = originItems;
    }

    public void setTimeItems(List<DragItem> timeItems) {
        this.timeItems = timeItems;
    }

    public void setMajorItems(List<DragItem> majorItems) {
        this.majorItems = majorItems;
    }

    public void setViewItems(List<DragItem> viewItems) {
        this.viewItems = viewItems;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.manager_assist_holder;
    }

    public void setSwitchListener(ViewClickListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Does nothing before bind has found switchView. Puts the up or down arrow in the right-hand
     * compound drawable slot, leaving the left, top and bottom slots empty.
     */
    public void updateSwitchIcon(Context context, boolean isUp) {
        if (switchView != null) {
            if (isUp) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.iv_switch_up);
                switchView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.iv_switch_down);
                switchView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }
}
