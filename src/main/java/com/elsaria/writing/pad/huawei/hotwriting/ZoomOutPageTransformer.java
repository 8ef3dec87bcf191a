/*
 * Shrinks and fades a page as its position moves from 0 to 1, while a page at 0 or less is reset
 * to full size with no offset.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.view.View;

/**
 * 类描述：翻页缩放动画
 */
public class ZoomOutPageTransformer extends BaseTransformer {
  @Override
  protected boolean isClipEnabled() {
    return true;
  }

  @Override
  protected void onTransform(View page, float position) {
    if (position <= 0f) { // [-Infinity,0]
      page.setTranslationX(0f);
      page.setScaleX(1f);
      page.setScaleY(1f);
    } else if (position <= 1f) { // (0,1]
      // The scale runs from 1 at position 0 to 0.75 at position 1; at 0.5 it is 0.875, with alpha
      // 0.5.
      final float scaleFactor = 0.75f + (1 - 0.75f) * (1 - Math.abs(position));
      page.setAlpha(1 - position);
      page.setPivotY(0.5f * page.getHeight());
      page.setTranslationX(page.getWidth() * -position);
      page.setScaleX(scaleFactor);
      page.setScaleY(scaleFactor);
    }
  }
}
