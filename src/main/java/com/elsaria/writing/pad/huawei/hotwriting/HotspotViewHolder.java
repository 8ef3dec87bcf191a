/*
 * Renders one row of the hot-news list, which is either a news article or a native ad, and turns
 * taps into callbacks. The constructor binds the views and wires three tap targets to
 * itemClickListener with action codes 0 (edit icon), 1 (article text) and 2 (title), each passing
 * the row bound last. bind reads the AdItem flag and shows one of two layouts; actions from an ad
 * view go to contentClickListener with the row index the adapter stored in position. bind reads
 * context, so setContext must be called first.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huawei.ad.AdViewFactory;
import com.huawei.ad.callback.ActionCallback;
import com.galrofen.base.data.bean.HotSystemBean;
import com.elsaria.common.image.ImageLoadListener;
import com.elsaria.common.image.loader.ImageLoader;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.a.AdItem;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

public class HotspotViewHolder extends RecyclerView.ViewHolder {

  private IndexedCallback<HotSystemBean.RowsBean> itemClickListener;
  private IndexedCallback<String> contentClickListener;
  private HotSystemBean.RowsBean hotBean;
  /**
   * Set by the adapter before every bind and read when an ad reports an action, so it names the
   * row to remove.
   */
  protected int position = 0;

  @BindView(R.id.tv_hot_title) TextView tv_hot_title;
  @BindView(R.id.tv_time_flag) TextView tv_time_flag;
  @BindView(R.id.tv_article_content) TextView tv_article_content;
  @BindView(R.id.iv_edit) ImageView iv_edit;
  @BindView(R.id.iv_icon_ad) ImageView iv_icon_ad;
  @BindView(R.id.rl_root_view) RelativeLayout ll_root_view;
  @BindView(R.id.fl_ad_content) FrameLayout fl_ad_content;
  private Context context;

  public HotspotViewHolder(@NonNull View itemView, IndexedCallback<HotSystemBean.RowsBean> itemClickListener){
    super(itemView);
    // The views must be bound before the listeners below are attached to them.
    ButterKnife.bind(this, itemView);

    this.itemClickListener = itemClickListener;

    // The listeners read hotBean at tap time, so a tap reports the news row bound last; binding an
    // ad row leaves hotBean unchanged.
    iv_edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (HotspotViewHolder.this.itemClickListener != null) {
          //采编
          HotspotViewHolder.this.itemClickListener.onItemSelected(hotBean, 0);
        }
      }
    });
    tv_article_content.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (HotspotViewHolder.this.itemClickListener != null) {
          //文章详情
          HotspotViewHolder.this.itemClickListener.onItemSelected(hotBean, 1);
        }
      }
    });
    tv_hot_title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (HotspotViewHolder.this.itemClickListener != null) {
          //文章标题
          HotspotViewHolder.this.itemClickListener.onItemSelected(hotBean, 2);
        }
      }
    });
  }

  public void bind(AdItem item){
    if (item == null) {
      return;
    }
    if(item.getPosition() == 0){
      //新闻列表数据显示
      hotBean = item.getRowBean();
      // Holders are recycled between news rows and ad rows, so both containers are set on every
      // bind.
      fl_ad_content.setVisibility(View.GONE);
      ll_root_view.setVisibility(View.VISIBLE);
      tv_hot_title.setText(hotBean.getTitle());
      tv_time_flag.setText(DateUtils.formatRelativeTime(hotBean.getPublicTime()));
      final String url = hotBean.getImgUrl();
      if (!TextUtils.isEmpty(url)) {
        // A GIF URL, with either case of the extension, gets no thumbnail; the icon is hidden
        // instead.
        if(url.endsWith("gif") || url.endsWith("GIF")){
          //gif
          iv_icon_ad.setVisibility(View.GONE);
        }else{
          iv_icon_ad.setVisibility(View.VISIBLE);
          // Width and height query parameters are appended to the URL: for example, a.jpg becomes
          // a.jpg?w=300&h=200.
          StringBuffer buffer = new StringBuffer(url)
                  .append("?")
                  .append("w=300")
                  .append("&")
                  .append("h=200");
          ImageLoader.load(iv_icon_ad.getContext(), buffer.toString(), iv_icon_ad, 4,
                  R.drawable.iv_default_adapter, new ImageLoadListener<Drawable>() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                      if (drawable != null) {
                        iv_icon_ad.setImageDrawable(drawable);
                      }
                    }

                    @Override
                    public void onFailed() {
                      // On a failed load, the icon is hidden and the placeholder is restored.
                      iv_icon_ad.setVisibility(View.GONE);
                      iv_icon_ad.setImageResource(R.drawable.iv_default_adapter);
                    }
                  });
        }
      } else {
        // With no URL, the icon is hidden and reset, so a recycled holder does not show the
        // previous row's image.
        iv_icon_ad.setVisibility(View.GONE);
        iv_icon_ad.setImageResource(R.drawable.iv_default_adapter);
      }
    }else if(item.getPosition() == 1){
      //渲染广告数据
      ll_root_view.setVisibility(View.GONE);
      fl_ad_content.setVisibility(View.VISIBLE);
      // Clears the previous ad's view; without this, a recycled holder would stack ad views in the
      // frame.
      fl_ad_content.removeAllViews();
      View adView = AdViewFactory.createAdView(item.getAdData(), context, fl_ad_content, new ActionCallback<String>(){
        @Override
        public void onAction(String action, int flag) {
          if (contentClickListener != null) {
            // Reports the action text and the bound row index; the fragment uses the index to
            // remove the row.
            contentClickListener.onItemSelected(action, position);
          }
        }
      });
      // If the factory returns no view, an empty ImageView fills the frame instead.
      if(adView == null){
        adView = new ImageView(context);
      }
      fl_ad_content.addView(adView);
    }
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setContentClickListener(IndexedCallback<String> contentClickListener) {
    this.contentClickListener = contentClickListener;
  }
}
