/*
 * A marker view interface with no methods, annotated with MvpEmptyViewFactory.
 */
package com.galrofen.base.data.upload;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpView;

@MvpEmptyViewFactory
public interface UploadView extends MvpView {

}
