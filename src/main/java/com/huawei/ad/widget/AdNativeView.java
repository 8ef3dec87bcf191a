/*
 * Native ad view with a small image, chosen by AdViewFactory for view type 1. It has the same flow
 * as AdBigPadNativeView: the constructor inflates the layout and caches its children. bindAd
 * registers the ad, fills in the text and shows or hides the download button. It then wires the
 * dislike icon and loads the first image. It differs in its layout and in reporting action type 0
 * on dislike. The child fields are package-private.
 */
package com.huawei.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.ad.callback.ActionCallback;
import com.huawei.ad.model.NativeAdHolder;
import com.huawei.android.hms.agent.R;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.elsaria.common.image.loader.ImageLoader;

import java.util.List;

public class AdNativeView extends RelativeLayout {

    PPSNativeView nativeView;
    TextView titleView;
    ImageView imageView;
    TextView labelView;
    AppDownloadButton downloadButton;
    ImageView dislikeView;


    public AdNativeView(Context context) {
        this(context, null);
    }

    public AdNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The other two constructors end up here, so inflation and the lookups run once for each
     * instance.
     */
    public AdNativeView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ad_layout_native_small, this);
        //　先拿到需要填充的view
        nativeView = (PPSNativeView) findViewById(R.id.ad_root_layout);//信息流广告外层view，需要填充信息流模版的view
        titleView = (TextView) findViewById(R.id.ad_title_tv);//设置广告标题的view
        imageView = (ImageView) findViewById(R.id.ad_img_iv);//设置广告图片的view
        labelView = (TextView) findViewById(R.id.ad_label_tv);//设置广告信息lable的view
        downloadButton = (AppDownloadButton) findViewById(R.id.ad_download_btn);//设置广告下载按钮的view
        dislikeView = (ImageView) findViewById(R.id.unlike_iv);//设置广告叉掉input的view
    }

    /**
     * Expects a holder with a non-null ad, as AdViewFactory guarantees. A null holder or ad fails
     * here at once.
     */
    public void bindAd(final NativeAdHolder nativeAdHolder, final ViewGroup parent, final ActionCallback<String> callback) {
        //将获取到的广告对象布置进将布局中
        //填充数据与相关处理
        // 获取广告对象
        final INativeAd iNativeAd = nativeAdHolder.getNativeAd();

        // 注册需要用到的view
        nativeView.register(iNativeAd);

        //填充广告标题
        titleView.setText(iNativeAd.getTitle());

        //填充广告lable
        labelView.setText(iNativeAd.getLabel());


        //填充广告下载按钮
        final boolean isRegister = nativeView.register(downloadButton);
        // register returns whether the SDK took the button. Only then is it shown and refreshed;
        // otherwise it is GONE.
        if (isRegister) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.refreshStatus();

        } else {
            downloadButton.setVisibility(View.GONE);
        }


        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (callback != null) {
                    // Sends the ad's unique id with action type 0, which tells this layout apart
                    // from the pad layout's 1.
                    callback.onAction(iNativeAd.getUniqueId(), 0);
                }
                nativeView.onClose();
                // The call clears the whole parent container, not only this view, after the SDK
                // has been told the ad was closed.
                parent.removeAllViews();

            }
        });

        //填充广告图片
        // 图片url集合
        final List<ImageInfo> imageInfos = iNativeAd.getImageInfos();
        // Uses only the first image info, so an empty image list makes get(0) throw. The
        // placeholder drawable covers the time while the image loads.
        ImageInfo imageInfo = imageInfos.get(0);
        ImageLoader.loadImage(imageView.getContext(), imageInfo.getUrl(), imageView, 10, R.drawable.iv_default_adapter_ad);
    }
}
