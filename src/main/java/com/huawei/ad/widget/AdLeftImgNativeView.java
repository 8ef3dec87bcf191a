/*
 * Inflates the small left-image native ad layout and stores references to its root, title, image,
 * label, download button and dislike views. The fields have package-private access, so code in
 * this package can reach them directly. Every constructor chains to the three-argument one,
 * passing null attributes and style 0. The layout's ids must match the cast types, or a
 * ClassCastException is thrown while the view is built.
 */
package com.huawei.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.hms.agent.R;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;

public class AdLeftImgNativeView extends RelativeLayout {

    PPSNativeView nativeView;
    TextView titleView;
    ImageView imageView;
    TextView labelView;
    AppDownloadButton downloadButton;
    ImageView dislikeView;


    public AdLeftImgNativeView(Context context) {
        this(context,null);
    }

    public AdLeftImgNativeView(Context context, AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public AdLeftImgNativeView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context,attributeSet,defStyle);
        LayoutInflater.from(context).inflate(R.layout.ad_layout_native_small_left,this);

        //　先拿到需要填充的view

        nativeView = (PPSNativeView) findViewById(R.id.ad_root_layout);//信息流广告外层view，需要填充信息流模版的view
        titleView = (TextView) findViewById(R.id.ad_title_tv);//设置广告标题的view
        imageView = (ImageView) findViewById(R.id.ad_img_iv);//设置广告图片的view
        labelView = (TextView) findViewById(R.id.ad_label_tv);//设置广告信息lable的view
        downloadButton = (AppDownloadButton) findViewById(R.id.ad_download_btn);//设置广告下载按钮的view
        dislikeView = (ImageView) findViewById(R.id.unlike_iv);//设置广告叉掉input的view




    }
}
