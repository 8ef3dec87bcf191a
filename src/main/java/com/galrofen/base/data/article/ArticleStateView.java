/*
 * Declares a method-less MVP view, marked with MvpEmptyViewFactory.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpView;

@MvpEmptyViewFactory
public interface ArticleStateView extends MvpView {
}
