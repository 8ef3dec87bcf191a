/*
 * Feeds a RecyclerView of account rows, where each AccountItem's level doubles as its view type.
 * createItemViewHolder uses that level to pick the header, VIP info, ad banner or regular menu
 * layout, and bindViewHolder casts to the matching holder and fills it. The adapter's click
 * listener is handed to holders when they are created, and holders report clicks through it with a
 * third argument that differs per row kind. selectItem and updateAccount change the shared items
 * list in place and then refresh every row with notifyDataSetChanged.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.image.ImageLoader;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class MineItemsAdapter extends BaseListAdapter<AccountItem> {

    /**
     * Shared by every holder kind except the ad banner.
     */
    private PositionCallback<AccountItem> clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only the BaseViewHolder subclasses
        // built by createItemViewHolder.
        bindViewHolder((BaseViewHolder<AccountItem>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder<AccountItem> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<AccountItem> tmpViewHolder;
        // viewType is the item's level from getItemViewType: 0 is the header, 1 is VIP info, 5 is
        // the ad banner, and any other value, for example 3, is a regular menu row.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row itself; parent is passed
                // only so that the layout params are resolved.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_header, parent, false);
                tmpViewHolder = new Mine00ViewHolder(headerView, clickListener);
                break;
            case 1:
                View vipInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_vip_info, parent, false);
                tmpViewHolder = new Mine01ViewHolder(vipInfoView, clickListener);
                break;
            case 5:
                View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_banner, parent, false);
                tmpViewHolder = new AdBannerViewHolder(bannerView);
                break;
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_layout, parent, false);
                tmpViewHolder = new MineItemViewHolder(itemView, clickListener);
        }
        return tmpViewHolder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder<AccountItem> viewHolder, int position) {
        // Positions at or past the end of items are ignored, which leaves the holder's views as
        // they were.
        if (position < items.size()) {
            AccountItem item = items.get(position);
            // Must branch on the same level values as createItemViewHolder; a level that maps to a
            // different holder class here would throw ClassCastException.
            switch (item.getLevel()) {
                case 0:
                    Mine00ViewHolder headerHolder = (Mine00ViewHolder) viewHolder;
                    headerHolder.position = position;
                    headerHolder.bindData(item);
                    break;
                case 1:
                    Mine01ViewHolder vipInfoHolder = (Mine01ViewHolder) viewHolder;
                    vipInfoHolder.position = position;
                    vipInfoHolder.bindData(item);
                    break;
                case 5:
                    AdBannerViewHolder bannerViewHolder = (AdBannerViewHolder) viewHolder;
                    bannerViewHolder.bindData(item);
                    break;
                default:
                    MineItemViewHolder itemViewHolder = (MineItemViewHolder) viewHolder;
                    itemViewHolder.position = position;
                    itemViewHolder.bindData(item);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the level ties the layout choice to the item; positions out of range fall back
        // to the base adapter's view type.
        if (position < items.size()) {
            AccountItem item = items.get(position);
            return item.getLevel();
        }
        return super.getItemViewType(position);
    }

    /**
     * Header row: shows the user's avatar and nick name from preferences and a VIP badge with
     * today's remaining uses, or a logged-out state when the account is missing or its code is not
     * 200.
     */
    static class Mine00ViewHolder extends BaseViewHolder<AccountItem> {

        @BindView(R.id.iv_user_header)
        ImageView iv_user_header;
        @BindView(R.id.tv_nick_name)
        TextView tv_nick_name;
        @BindView(R.id.iv_vip_level)
        ImageView iv_vip_level;
        @BindView(R.id.tv_vip_access)
        TextView tv_vip_access;

        private PositionCallback<AccountItem> clickListener;

        public Mine00ViewHolder(@NonNull View itemView, PositionCallback<AccountItem> clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Header clicks always report 0 as the third argument.
                    if (clickListener != null)
                        clickListener.onItemMoved(data, position, 0);
                }
            });
        }

        @Override
        public void initItemView(View itemView) {

        }

        @Override
        public void bindData(AccountItem item) {
            data = item;

            // Name and avatar come from preferences first; the logged-out branch below overwrites
            // both, and this order lets that branch win.
            String userName = AppPreferences.getPref("user_nick_name");
            tv_nick_name.setText(userName);

            String userHeadImg = AppPreferences.getPref("user_head_path");
            if (TextUtils.isEmpty(userHeadImg)) {
                // An empty path, including null, shows the default avatar without loading
                // anything.
                iv_user_header.setImageResource(R.drawable.iv_ic_default_header);
            } else {
                ImageLoader.displayWithSize(iv_user_header.getContext(), userHeadImg, R.drawable.iv_ic_default_header, iv_user_header,
                        60, 60);
            }

            // Reset to visible on every bind because a recycled holder may still be invisible from
            // an earlier logged-out bind.
            iv_vip_level.setVisibility(View.VISIBLE);
            UserAccountBean account = item.getAccount();
            if (account != null && account.code == 200) {
                // Falls back to getVipLevel when no highest level is set; if both are empty, the
                // row is treated as non-VIP.
                String vipLevel = account.getHighestVipLevel();
                if (TextUtils.isEmpty(vipLevel)) {
                    vipLevel = account.getVipLevel();
                }
                int freeCanUse = account.getFreeUseCount();
                if (TextUtils.isEmpty(vipLevel)) {
                    iv_vip_level.setImageResource(R.drawable.iv_ic_vip_nomal);
                    if (freeCanUse > 0) {
                        tv_vip_access.setText(String.format("今日可用：系统赠送 %d 次", freeCanUse));
                    } else {
                        tv_vip_access.setText("今日可用：无");
                    }
                } else {
                    // For example, SILVER with 3 VIP writes and 2 free uses shows both counts;
                    // SILVER with 0 free uses shows only the 3; GOLD ignores both counts and shows
                    // unlimited.
                    switch (vipLevel) {
                        case "SILVER":
                            iv_vip_level.setImageResource(R.drawable.iv_ic_vip_serial);
                            if (freeCanUse > 0) {
                                tv_vip_access.setText(String.format("今日可用：白银 %d 次，系统赠送 %d 次", account.getVipCanWriteCount(), freeCanUse));
                            } else {
                                tv_vip_access.setText(String.format("今日可用：白银 %d 次", account.getVipCanWriteCount()));
                            }
                            break;
                        case "GOLD":
                            iv_vip_level.setImageResource(R.drawable.iv_ic_vip_glod);
                            tv_vip_access.setText("今日可用：无限次");
                            break;
                        // Any other level string gets the normal badge and only the free count,
                        // the same as an empty level.
                        default:
                            iv_vip_level.setImageResource(R.drawable.iv_ic_vip_nomal);
                            if (freeCanUse > 0) {
                                tv_vip_access.setText(String.format("今日可用：系统赠送 %d 次", freeCanUse));
                            } else {
                                tv_vip_access.setText("今日可用：无");
                            }
                            break;
                    }
                }
            } else {
                // Overrides the preference values set above, so a logged-out user sees the default
                // avatar and the not-logged-in label.
                iv_user_header.setImageResource(R.drawable.iv_ic_default_header);
                tv_nick_name.setText("未登录");
                iv_vip_level.setVisibility(View.INVISIBLE);
                tv_vip_access.setText("");
            }
        }

    }


    /**
     * VIP info row: shows the expiry date and summary of the highest VIP level, plus a buy or
     * renew button whose click reports vipState.
     */
    static class Mine01ViewHolder extends BaseViewHolder<AccountItem> {

        private PositionCallback<AccountItem> clickListener;

        @BindView(R.id.iv_pay_vip)
        ImageView iv_pay_vip;
        @BindView(R.id.tv_vip_end_time)
        TextView tv_vip_end_time;
        @BindView(R.id.tv_vip_info)
        TextView tv_vip_info;

        /**
         * Set on every bind and read when the pay button is clicked: 0 means buy, 1 means renew
         * SILVER and 2 means renew GOLD.
         */
        private int vipState = 0;

        public Mine01ViewHolder(@NonNull View itemView, PositionCallback<AccountItem> clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void initItemView(View itemView) {

            // The listener reads vipState and data at click time, so it reflects the most recent
            // bindData call.
            iv_pay_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemMoved(data, position, vipState);
                    }
                }
            });
        }

        @Override
        public void bindData(AccountItem item) {
            data = item;

            UserAccountBean account = item.getAccount();
            if (account != null && account.code == 200) {
                String highestVipLevel = account.getHighestVipLevel();
                // No highest level, or an unknown one in the default branch, shows the buy offer
                // with state 0.
                if (TextUtils.isEmpty(highestVipLevel)) {
                    tv_vip_end_time.setText("会员到期日：无");
                    tv_vip_info.setText("华为帐号注册送30天黄金VIP会员");
                    vipState = 0;   //点击“购买”
                    iv_pay_vip.setImageResource(R.drawable.iv_min_vip_buy);
                } else {
                    switch (highestVipLevel) {
                        case "SILVER":
                            tv_vip_end_time.setText("会员到期日：" + account.getHighestVipEndTime());
                            tv_vip_info.setText(account.getHighestVipSummary());
                            vipState = 1;   //点击“续费”
                            iv_pay_vip.setImageResource(R.drawable.iv_min_vip_continue);
                            break;
                        case "GOLD":
                            tv_vip_end_time.setText("会员到期日：" + account.getHighestVipEndTime());
                            tv_vip_info.setText(account.getHighestVipSummary());
                            vipState = 2;   //点击“续费”
                            iv_pay_vip.setImageResource(R.drawable.iv_min_vip_continue);
                            break;
                        default:
                            tv_vip_end_time.setText("升级为黄金会员，享受更多创作权益");
                            tv_vip_info.setText("华为帐号注册送30天黄金VIP会员");
                            vipState = 0;   //点击“购买”
                            iv_pay_vip.setImageResource(R.drawable.iv_min_vip_buy);
                    }
                }
            } else {
                // A missing account or a code other than 200 also falls back to the buy offer.
                tv_vip_end_time.setText("会员到期日：无");
                tv_vip_info.setText("华为帐号注册送30天黄金VIP会员");
                vipState = 0;   //点击“购买”
                iv_pay_vip.setImageResource(R.drawable.iv_min_vip_buy);
            }

        }

    }


    /**
     * Ad row: hosts a view supplied by the item inside fl_ad_content; it keeps no data and has no
     * click handling.
     */
    static class AdBannerViewHolder extends BaseViewHolder<AccountItem> {

        @BindView(R.id.fl_ad_content)
        FrameLayout fl_ad_content;

        public AdBannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {

        }

        @Override
        public void bindData(AccountItem item) {
            if (fl_ad_content == null)
                return;
            if (item != null && item.getView() != null && fl_ad_content != null) {
                // Clearing first keeps only one ad in the frame when a holder is rebound. It also
                // detaches the item's view if that view is already a child here, since adding a
                // view that still has a parent throws IllegalStateException.
                fl_ad_content.removeAllViews();
                fl_ad_content.addView(item.getView());
            }
        }
    }


    /**
     * Regular menu row with an icon, a title and a frame whose selected state marks the current
     * item.
     */
    static class MineItemViewHolder extends BaseViewHolder<AccountItem> {

        @BindView(R.id.iv_item_src)
        ImageView iv_item_src;
        @BindView(R.id.tv_item_name)
        TextView tv_item_name;
        @BindView(R.id.fl_item)
        FrameLayout fl_item;

        private PositionCallback<AccountItem> clickListener;

        public MineItemViewHolder(@NonNull View itemView, PositionCallback<AccountItem> clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void initItemView(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Regular rows pass their adapter position both as the position and as the
                    // third argument.
                    if (clickListener != null)
                        clickListener.onItemMoved(data, position, position);
                }
            });
        }

        @Override
        public void bindData(AccountItem item) {
            data = item;
            if (item != null) {
                tv_item_name.setText(item.getTitle());
                // getCount holds a drawable resource id for the icon; a value of 0 or less leaves
                // the current image untouched.
                if (item.getCount() > 0) {
                    iv_item_src.setImageResource(item.getCount());
                }
                // Selection is drawn from the item's flag, which selectItem sets.
                fl_item.setSelected(item.isSelected());
            }
        }
    }

    /**
     * Affects only holders created after this call, since each holder keeps the listener it was
     * constructed with.
     */
    void setClickListener(PositionCallback<AccountItem> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 将指定位置的项标记为选中，其余项取消选中
     */
    void selectItem(int position) {
        // Every flag is cleared first, so at most one item is selected afterwards; an index at or
        // past the end selects nothing.
        for (AccountItem item : this.items) {
            item.setSelected(false);
        }
        if (position < this.items.size()) {
            this.items.get(position).setSelected(true);
        }
        // A full refresh rebinds every visible row, so each regular row redraws its frame's
        // selected state.
        notifyDataSetChanged();
    }

    void updateAccount(UserAccountBean account) {
        // Rows 0 and 1 get the new account, which the header and VIP info holders read through
        // getAccount, only when the list has more than two items; the list is refreshed either
        // way.
        if (this.items.size() > 2) {
            this.items.get(0).setAccount(account);
            this.items.get(1).setAccount(account);
        }
        notifyDataSetChanged();
    }

}
