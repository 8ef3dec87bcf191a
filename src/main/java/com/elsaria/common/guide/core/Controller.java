package com.elsaria.common.guide.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsaria.common.guide.listener.OnLayoutInflatedListener;
import com.elsaria.common.guide.model.GuidePage;
import com.elsaria.common.guide.model.HighLight;

import java.util.List;

/**
 * Shows the pages of a guide one after the other over the activity's content view and takes the
 * guide away again.
 */
public class Controller implements GuideController {

    /**
     * The dimming laid over everything but the highlights.
     */
    private static final int DIM_COLOR = 0xB3000000;

    private final ViewGroup content;
    private final String label;
    private final List<GuidePage> pages;
    private int pageIndex = -1;
    private GuideLayout pageView;

    public Controller(Activity activity, String label, List<GuidePage> pages) {
        this.content = activity.findViewById(android.R.id.content);
        this.label = label;
        this.pages = pages;
    }

    /**
     * Shows the first page, unless a guide with the same label is already on screen.
     */
    public void show() {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GuideLayout && TextUtils.equals(label, ((GuideLayout) child).label)) {
                return;
            }
        }
        showPage(0);
    }

    /**
     * Takes the guide off the screen, whatever page it is on.
     */
    public void remove() {
        if (pageView != null) {
            content.removeView(pageView);
            pageView = null;
        }
    }

    @Override
    public void dismiss() {
        remove();
    }

    /**
     * Goes on to the next page; after the last one the guide is removed.
     */
    private void showNext() {
        if (pageIndex + 1 < pages.size()) {
            showPage(pageIndex + 1);
        } else {
            remove();
        }
    }

    private void showPage(int index) {
        remove();
        pageIndex = index;
        GuidePage page = pages.get(index);
        GuideLayout layout = new GuideLayout(content.getContext(), label, page.getHighLights());
        View view = LayoutInflater.from(content.getContext()).inflate(page.getLayoutRes(), layout, false);
        layout.addView(view);
        View.OnClickListener nextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        };
        for (int id : page.getClickToNextIds()) {
            view.findViewById(id).setOnClickListener(nextListener);
        }
        // The page takes every touch, so the screen under it can't be used while it shows.
        layout.setClickable(true);
        if (page.isEverywhereCancelable()) {
            layout.setOnClickListener(nextListener);
        }
        pageView = layout;
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        OnLayoutInflatedListener listener = page.getOnLayoutInflatedListener();
        if (listener != null) {
            listener.onLayoutInflated(view, this);
        }
    }

    /**
     * Dims the screen except for the highlights, which are read from their views at every draw.
     */
    private static class GuideLayout extends FrameLayout {
        private final String label;
        private final List<HighLight> highLights;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        GuideLayout(Context context, String label, List<HighLight> highLights) {
            super(context);
            this.label = label;
            this.highLights = highLights;
            dimPaint.setColor(DIM_COLOR);
            path.setFillType(Path.FillType.EVEN_ODD);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : highLights) {
                float radius = highLight.getRadius();
                path.addRoundRect(highLight.getRect(this), radius, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, dimPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (HighLight highLight : highLights) {
                    RectF rect = highLight.getRect(this);
                    if (highLight.getOnClickListener() != null && rect.contains(event.getX(), event.getY())) {
                        highLight.getOnClickListener().onClick(highLight.getView());
                        return true;
                    }
                }
            }
            return super.onTouchEvent(event);
        }
    }
}
