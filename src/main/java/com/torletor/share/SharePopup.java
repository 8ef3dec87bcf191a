/*
 * Builds a share menu popup with five platform buttons and sends ShareData to the chosen platform
 * through Umeng's ShareAction. A caller configures it through Builder, whose build() inflates the
 * layout, creates the PopupWindow and wires the buttons. show() then dims the host window if
 * dimming was set up and displays the popup, and dismiss() restores the window alpha. Each click
 * runs share(), which checks that the target app is installed, tags the link for that platform and
 * reports outcomes as ShareCallback codes. Builder values must be set before build(), because
 * createPopup reads them only then.
 */
package com.torletor.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galrofen.third.R;

/**
 * 分享弹窗：微信、微信朋友圈、qq、qq空间、微博
 */

public class SharePopup implements PopupWindow.OnDismissListener{


    /******微信、微信朋友圈、qq、qq空间、微博******/
    private LinearLayout wxLayout;
    private LinearLayout wxCircleLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout weiboLayout;
    /**
     * Zero means unset. In that case createPopup fills both fields with the measured content size,
     * which the touch interceptor then uses as its bounds.
     */
    private int popupHeight;
    private int popupWidth;

    private Context context;

    // popupwindow内容界面
    private View contentView;
    // popupwindow
    private PopupWindow popupWindow;
    // 是否设置窗口获得焦点
    private boolean focusable = true;
    // 是否能单击空白区域，去除弹窗
    private boolean outsideTouchable = true;

    private int gravity = -1;
    // 动画样式
    private int animationStyle = -1;
    // 是否裁剪到屏幕内
    private boolean clippingEnabled = true;
    // 是否忽略脸颊触碰
    private boolean ignoreCheekPress = false;
    // 输入法模式
    private int inputMethodMode = -1;
    // 软输入模式
    private int softInputMode = -1;
    // 是否能触摸
    private boolean touchable = true;
    // 触摸监听接口
    private View.OnTouchListener touchListener;
    // 消失监听接口
    private PopupWindow.OnDismissListener dismissListener;
    // 是否显示灰色背景
    private boolean dimBackground = false;
    /**
     * Only values strictly between 0 and 1 are used. Any other value falls back to 0.7 in
     * createPopup.
     */
    private float dimAmount = 0.0f;
    /**
     * The alpha show() gives the host window. It is set from dimAmount when dimming is on and
     * otherwise stays 1.0.
     */
    private float dimAlpha = 1.0f;
    /**
     * The host Activity's window, stored only when dimBackground is true. show() and dismiss()
     * touch it only when it is non-null.
     */
    private Window window;

    // 是否允许自定义背景
    private boolean customBackground = true;
    /**
     * Package-private and normally set through setShareCallback. While it is null, every outcome
     * is dropped.
     */
    ShareCallback shareCallback = null;
    /**
     * share() reads this reference at click time, so changes made to the object after build() are
     * still sent.
     */
    private ShareData shareData;
    /**
     * Private, so instances come only from Builder.
     */
    private SharePopup(Context context) {
        this.context = context;
    }
    /**
     * 显示弹窗
     * @param parent
     * @param gravity
     *            对齐方式
     * @param x
     *            X轴线
     * @param y
     *            Y轴线
     */

    public SharePopup show(View parent, int gravity, int x, int y) {
        // Before build() has created the popup this does nothing and just returns this.
        if (popupWindow != null) {
            if (window != null) {
                // Lowers the host window's alpha and adds dim-behind before showing. dismiss()
                // later sets the alpha back to 1.0.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = dimAlpha;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * Can be called after build(), because the click handlers read the field on each click.
     */
    public void  setShareCallback(ShareCallback shareCallback){
        this.shareCallback = shareCallback;
    }


    /**
     * Applies optional settings where -1 or null means keep the PopupWindow default. It runs after
     * setOnDismissListener(this), so a non-null dismissListener replaces this class as the popup's
     * listener.
     */
    private void applyWindowConfig(PopupWindow popupWindow) {

        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }

        popupWindow.setTouchable(touchable);

    }


    private PopupWindow createPopup() {
        // The layout is inflated only while no content view exists. An existing one is reused.
        if (this.contentView == null) {
            LayoutInflater infl = LayoutInflater.from(context);
            this.contentView = infl.inflate(R.layout.widget_share_menu, null);
        }
        // Expects the inflated view's context to be an Activity, because its window is what gets
        // dimmed.
        Activity obj = (Activity) contentView.getContext();
        if (obj != null && dimBackground) {
            float alpha = 0.7f;
            // For example, dimAmount 0.5 gives alpha 0.5, while 0 or 1 keeps 0.7.
            if (dimAmount > 0 && dimAmount < 1) {
                alpha = dimAmount;
            }
            window = obj.getWindow();
            dimAlpha = alpha;
        }

        // With both sizes set, the width is fixed but the height still wraps the content.
        // popupHeight then serves only as the touch bound.
        if (popupWidth != 0 && popupHeight != 0) {
            this.popupWindow = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Without an explicit size, the content is measured unconstrained, so popupWidth and
        // popupHeight hold its natural size for the touch check below.
        if (popupWidth == 0 || popupHeight == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 获取窗口宽度
            popupWidth = popupWindow.getContentView().getMeasuredWidth();
            // 获取窗口高度
            popupHeight = popupWindow.getContentView().getMeasuredHeight();
        }

        // customBackground starts true and is not changed here, so the else branch is the usual
        // path. This branch makes the popup modal: it has no background, the back key dismisses
        // it, and touches outside it are consumed.
        if (!customBackground) {
            popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
            popupWindow.setOutsideTouchable(false);// 设置PopupWindow外部不可触摸
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);// 设置PopupWindow可获得焦点
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
                        popupWindow.dismiss();
                        return true;// 表示不back
                    }
                    return false;
                }
            });

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // For example, with a measured size of 300x200, a down event at (310, 50)
                    // falls outside the bounds and is consumed instead of passed on.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= popupWidth) || (y < 0) || (y >= popupHeight))) {
                        // 如果超出范围
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            popupWindow.setFocusable(focusable);// 设置是否可获得焦点
            // The transparent drawable gives the popup a background while leaving the layout's own
            // look visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 自定义PopupWindow所要的背景
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        // Routes the popup's own closing through dismiss() so the window alpha gets restored.
        popupWindow.setOnDismissListener(this); // 设置pop关闭监听，用于改变背景透明度

        applyWindowConfig(popupWindow);

        // Applies the flags set above to the popup's window.
        popupWindow.update();

        // These lookups fill the layout fields that hideQqAndWeibo later checks for null.
        if(contentView != null){
            /******微信、微信朋友圈、qq、qq空间、微博******/
            wxLayout = contentView.findViewById(R.id.ll_share_wx);
            wxCircleLayout = contentView.findViewById(R.id.ll_share_wxc);
            qqLayout =contentView.findViewById(R.id.ll_share_qq);
            qzoneLayout = contentView.findViewById(R.id.ll_share_qqz);
            weiboLayout = contentView.findViewById(R.id.ll_share_weibo);

            // Reports code 1 right after starting the share, before any result. It does so even
            // when share returns early.
            wxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(context,SHARE_MEDIA.WEIXIN,shareData);
                    if (shareCallback != null ){
                        shareCallback.onShareResult(SHARE_MEDIA.WEIXIN,1, "");
                    }
                }
            });

            wxCircleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareData);
                    if (shareCallback != null ){
                        shareCallback.onShareResult(SHARE_MEDIA.WEIXIN_CIRCLE,1, "");
                    }
                }
            });

            qqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(context, SHARE_MEDIA.QQ, shareData);
                    if (shareCallback != null ){
                        shareCallback.onShareResult(SHARE_MEDIA.QQ,1, "");
                    }
                }
            });

            qzoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(context, SHARE_MEDIA.QZONE, shareData);
                    if (shareCallback != null ){
                        shareCallback.onShareResult(SHARE_MEDIA.QZONE,1, "");
                    }
                }
            });

            weiboLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(context, SHARE_MEDIA.SINA, shareData);
                    if (shareCallback != null ){
                        shareCallback.onShareResult(SHARE_MEDIA.SINA,1, "");
                    }
                }
            });
        }

        return popupWindow;
    }

    @Override
    public void onDismiss() {
        // PopupWindow calls this after it has closed, so inside dismiss() isShowing is already
        // false and the popup is not dismissed a second time.
        this.dismiss();
    }
    /**
     * 隐藏popup
     */
    public void dismiss() {
        // The order is: external listener, then alpha reset, then closing the popup if it is still
        // open. Repeated calls repeat only the listener call and the alpha reset.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Has an effect only after build() has looked up the views. INVISIBLE keeps the three buttons'
     * space in the layout.
     */
    public void  hideQqAndWeibo(){
        if (qqLayout == null || qzoneLayout == null || weiboLayout == null){
            return;
        }
        weiboLayout.setVisibility(View.INVISIBLE);
        qzoneLayout.setVisibility(View.INVISIBLE);
        qqLayout.setVisibility(View.INVISIBLE);
    }
    /**
     * Each setter writes straight into the wrapped popup, and all of them must run before build(),
     * which creates the PopupWindow.
     */
    public static class Builder {
        private SharePopup popup;

        public Builder(Context context) {
            popup = new SharePopup(context);
        }

        /**
         * Both values must be non-zero for the fixed width to apply, and the height still wraps
         * content either way.
         */
        public Builder setSize(int width, int height) {
            popup.popupWidth = width;
            popup.popupHeight = height;
            return this;
        }

        public Builder setDimBackground(boolean click) {
            popup.dimBackground = click;
            return this;
        }

        public Builder setDimAmount(float alpha) {
            popup.dimAmount = alpha;
            return this;
        }


        /**
         * Keeps the reference, not a copy. share() reads it on each click.
         */
        public Builder setShareData( ShareData shareData){
            popup.shareData = shareData;
            return this;
        }

        /**
         * Must be called before show(), because it creates the PopupWindow and wires the buttons.
         */
        public SharePopup build() {
            popup.createPopup();
            return popup;
        }
    }


    /**
     * 分享数据到第三方
     */
    private  void share(Context context, SHARE_MEDIA type,ShareData shareData) {
        // With null data no ShareCallback result comes from here.
        if(shareData == null){
            return;
        }
        // Maps each platform to the package checked for installation. WEIXIN and WEIXIN_CIRCLE
        // share one app, and so do QQ and QZONE.
        String packageName = "";
        if (type == SHARE_MEDIA.WEIXIN || type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            packageName = "com.tencent.mm";

        } else if (type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.QZONE) {
            packageName = "com.tencent.mobileqq";
        } else if (type == SHARE_MEDIA.SINA) {
            packageName = "com.sina.weibo";
        }
        // A missing app reports -2 and returns before any Umeng call is made.
        if(!AppInstallUtil.isAppInstallen(this.context, packageName)){
            if (shareCallback != null){
                shareCallback.onShareResult(type,-2,"");
            }
            return;
        }
        // Maps Umeng outcomes to codes: 0 for a result, -1 for an error with the throwable's
        // message, and -3 for a cancel with the R.string.canneldown text.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (shareCallback != null) {
                    shareCallback.onShareResult(platform, 0, "");
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (shareCallback != null){
                    shareCallback.onShareResult(platform,-1,t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (shareCallback != null){
                    shareCallback.onShareResult(platform,-3,SharePopup.this.context.getString(R.string.canneldown));
                }
            }
        };

        // The thumbnail is the bundled logo drawable after BitmapUtil.compressBitmap. ShareData's
        // own image fields are not read here.
        Bitmap resultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_logo_share);
        UMImage image = new UMImage(this.context, BitmapUtil.compressBitmap(resultBitmap));
        // The branches differ mainly in the tag that replaces "?" in shareUrl. String.replace
        // swaps every occurrence, so "p?id=1" becomes "pwid=1" for WEIXIN.
        if (type == SHARE_MEDIA.WEIXIN) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("?","w"));
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);
            // ShareAction takes an Activity, so the context passed to share must be one.
            new ShareAction((Activity) context).withMedia(web).setPlatform(type).setCallback(umShareListener).share();
        } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("?","wxc"));
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);
            new ShareAction((Activity) context).withMedia(web).setPlatform(type).setCallback(umShareListener).share();
        } else if (type == SHARE_MEDIA.QQ) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("?","qq"));
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);
            new ShareAction((Activity) context).withMedia(web).setPlatform(type).setCallback(umShareListener).share();
        } else if (type == SHARE_MEDIA.QZONE) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("?","qqz"));
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);
            new ShareAction((Activity) context).withMedia(web).setPlatform(type).setCallback(umShareListener).share();
        } else if (type == SHARE_MEDIA.SINA) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("?","wb"));
            web.setTitle(shareData.title);//标题
            // Uses the title as the description. The ""+ turns a null title into the text "null".
            web.setDescription(""+shareData.title);//描述
            web.setThumb(image);
            new ShareAction((Activity) context).withMedia(web).setPlatform(type).setCallback(umShareListener).share();
        }

    }



    /****
     *  分享结果回调
     */
    public interface ShareCallback{
      /**
       * Codes in use are 1 after a button click, 0 for success, -1 for an error, -2 when the app
       * is not installed and -3 for a cancel. msg is "" for 1, 0 and -2.
       */
      void onShareResult(SHARE_MEDIA share_media, int code, String msg);
    }
}
