package com.elsaria.writing.pad.huawei.drag.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 拖拽控件形成的悬浮层处理辅助类
 */
public class DragFloatWindow {

    /**
     * Window manager
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * 需要呈递的悬浮窗内容
     */
    private View floatView;

    /**
     * 悬浮窗相对移动距离
     */
    private int offsetX;
    private int offsetY;


    /**
     * 显示悬浮窗控件
     *
     * @param dragView 需要呈递的控件
     * @param x        当前控件x方向位置
     * @param y        当前控件y方向位置
     * @param scale    缩放比例
     */
    public void show(View dragView, float x, float y, float scale) {
        // Create the float view
        floatView = createFloatView(dragView);

        //获取到activity 的windows 管理器系统服务
        windowManager = (WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams(floatView);

        // The float view is sized to the scaled item. For example, 200x80 at scale 0.5 becomes
        // 100x40.
        layoutParams.width = (int) (dragView.getWidth() * scale);
        layoutParams.height = (int) (dragView.getHeight() * scale);

        //设置移动后的位置
        int[] itemPos = getScreenLocation(dragView);
        // With TOP|LEFT gravity, x and y are absolute screen coordinates, so the float view starts
        // exactly over the item.
        layoutParams.x = itemPos[0];
        layoutParams.y = itemPos[1];

        windowManager.addView(floatView, layoutParams);

        // The touch point's offset inside the item is kept so the view does not jump under the
        // finger. For example, touch (150,420) on an item at (100,400) gives offset (50,20), and
        // move(300,500) then places the view at (250,480).
        offsetX = (int) (x - itemPos[0]);
        offsetY = (int) (y - itemPos[1]);
    }


    /**
     * Creates a view showing the drawing cache of the given view,
     * to be used as float view.
     *
     * @return A view to be used as float view
     */

    protected View createFloatView(View sourceView) {
        ImageView imageView = new ImageView(sourceView.getContext());

        //获取view绘图缓存
        sourceView.destroyDrawingCache();
        sourceView.setDrawingCacheEnabled(true);
        // The drawing cache may be null. In that case an empty ImageView is returned and the float
        // view shows nothing.
        Bitmap viewBitmap = sourceView.getDrawingCache();

        //根据view绘图缓存生成 新的View
        if (viewBitmap != null && !viewBitmap.isRecycled()) {
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setImageBitmap(viewBitmap);
        }

        return imageView;
    }


    public View getView() {
        return floatView;
    }

    /**
     * Gets the location of <b>view</b> on screen
     *
     * @param view View to get its location
     */
    protected int[] getScreenLocation(View view) {
        int[] location = new int[2];

        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Creates the layout params to be used for float view in window manager.
     *
     * @param source The base view of float view.
     * @return Window manager layout params
     */
    private WindowManager.LayoutParams createLayoutParams(View source) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.token = source.getWindowToken();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // TRANSLUCENT keeps the bitmap's transparent pixels see-through.
        lp.format = PixelFormat.TRANSLUCENT;
        // NOT_TOUCH_MODAL passes touches outside the float view to the windows behind it.
        // NO_LIMITS lets it be dragged past the screen edges. WATCH_OUTSIDE_TOUCH sends
        // ACTION_OUTSIDE for touches outside it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.gravity = Gravity.TOP | Gravity.LEFT;

        return lp;
    }

    /**
     * Moves the float view so current float point is given x and y.
     *
     * @param x X position
     * @param y Y position
     */
    public void move(int x, int y) {
        // Calls before show() are ignored because floatView is still null.
        if (floatView != null) {
            // Ignore if no float view has been shown
            layoutParams.x = x - offsetX;
            layoutParams.y = y - offsetY;
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    public void hide() {
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
    }
}
