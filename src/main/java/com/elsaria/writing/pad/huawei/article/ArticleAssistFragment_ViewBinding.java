/*
 * Attaches five views from a fragment layout to the matching fields of an ArticleAssistFragment
 * and later detaches them. The constructor looks up each id inside the given source view and casts
 * the result to the field's class, and ButterKnife throws an IllegalStateException when a required
 * id is absent. unbind nulls the same five fields so the fragment stops referencing the old view
 * tree.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ArticleAssistFragment_ViewBinding implements Unbinder {
  private ArticleAssistFragment target;

  @UiThread
  public ArticleAssistFragment_ViewBinding(ArticleAssistFragment target, View source) {
    this.target = target;

    target.rv_tip_keywords = Utils.findRequiredViewAsType(source, R.id.rv_tip_keywords, "field 'rv_tip_keywords'", RecyclerView.class);
    target.rg_materials = Utils.findRequiredViewAsType(source, R.id.rg_materials, "field 'rg_materials'", RadioGroup.class);
    target.rb_article_material = Utils.findRequiredViewAsType(source, R.id.rb_article_material, "field 'rb_article_material'", RadioButton.class);
    target.rb_image_material = Utils.findRequiredViewAsType(source, R.id.rb_image_material, "field 'rb_image_material'", RadioButton.class);
    target.rb_myarticle_material = Utils.findRequiredViewAsType(source, R.id.rb_myarticle_material, "field 'rb_myarticle_material'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAssistFragment target = this.target;
    // The target reference doubles as the bound flag: the first unbind clears it, so a second call
    // finds null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tip_keywords = null;
    target.rg_materials = null;
    target.rb_article_material = null;
    target.rb_image_material = null;
    target.rb_myarticle_material = null;
  }
}
