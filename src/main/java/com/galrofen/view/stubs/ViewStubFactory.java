/*
 * Maps a requested type to a freshly built object whose methods do nothing, so a caller can get an
 * instance of a view or presenter contract with no real screen or logic behind it. The single
 * static method reads the canonical name of the given Class and switches on that string. Each case
 * creates a new anonymous implementation of one imported contract type, with empty callback
 * bodies. No state is kept between calls: every matching call allocates a new object, and a name
 * with no case yields null.
 */
package com.galrofen.view.stubs;

import android.content.Intent;
import android.os.Bundle;

import com.galrofen.base.data.account.AccountContract;
import com.galrofen.base.data.account.UserInfoContract;
import com.galrofen.base.data.account.UserStatusContract;
import com.galrofen.base.data.article.ArticleBatchDeleteContract;
import com.galrofen.base.data.article.ArticleBatchResultContract;
import com.galrofen.base.data.article.ArticleDeleteContract;
import com.galrofen.base.data.article.ArticleEditContract;
import com.galrofen.base.data.article.ArticleExportContract;
import com.galrofen.base.data.article.ArticleInfoContract;
import com.galrofen.base.data.article.ArticleMarkerView;
import com.galrofen.base.data.article.ArticleRecycleContract;
import com.galrofen.base.data.article.ArticleShareContract;
import com.galrofen.base.data.article.ArticleStateView;
import com.galrofen.base.data.article.ArticleUploadContract;
import com.galrofen.base.data.article.ArticleUploadResultContract;
import com.galrofen.base.data.article.MyArticleContract;
import com.galrofen.base.data.assist.ArticleHisContract;
import com.galrofen.base.data.assist.AssistNewsContract;
import com.galrofen.base.data.assist.KnowledgeContract;
import com.galrofen.base.data.assist.SearchNewContract;
import com.galrofen.base.data.assist.TextExtendContract;
import com.galrofen.base.data.assist.TextRelatedContract;
import com.galrofen.base.data.bean.ApkUpdate;
import com.galrofen.base.data.bean.ArExportWord;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.ArticleHisInfoBean;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.FeedbackTypes;
import com.galrofen.base.data.bean.FolderBean;
import com.galrofen.base.data.bean.HotKeywords;
import com.galrofen.base.data.bean.HuaWeiSign;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.data.bean.ImageUpload;
import com.galrofen.base.data.bean.KnowledgeGraph;
import com.galrofen.base.data.bean.KnowledgeWords;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.MobileBindType;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.data.bean.OrderListBean;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.data.bean.SearchNewBean;
import com.galrofen.base.data.bean.SpeechText;
import com.galrofen.base.data.bean.TextExtendBean;
import com.galrofen.base.data.bean.TextRelatedBean;
import com.galrofen.base.data.bean.TipsKeywords;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.bean.UploadOCRContent;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.bean.UserUnBind;
import com.galrofen.base.data.appsupport.FeedbackContract;
import com.galrofen.base.data.appsupport.InstallStatContract;
import com.galrofen.base.data.appsupport.UpdateContract;
import com.galrofen.base.data.db.ArticleDetailContract;
import com.galrofen.base.data.db.ArticleListContract;
import com.galrofen.base.data.db.ContentContract;
import com.galrofen.base.data.db.DbUserObjBean;
import com.galrofen.base.data.db.EmptyResultContract;
import com.galrofen.base.data.db.UserAccountContract;
import com.galrofen.base.data.db.UserAccountQueryContract;
import com.galrofen.base.data.db.UserObjContract;
import com.galrofen.base.data.folder.ArticleDirContract;
import com.galrofen.base.data.folder.FolderEditContract;
import com.galrofen.base.data.folder.FolderListContract;
import com.galrofen.base.data.folder.FolderRecycleContract;
import com.galrofen.base.data.hot.HotKeywordsContract;
import com.galrofen.base.data.hot.HotNetContract;
import com.galrofen.base.data.hot.HotSystemContract;
import com.galrofen.base.data.hot.HotTipsContract;
import com.galrofen.base.data.hot.PlainContract;
import com.galrofen.base.data.local.LocalFolderContract;
import com.galrofen.base.data.local.LocalWordContract;
import com.galrofen.base.data.login.LoginContract;
import com.galrofen.base.data.login.ThirdPartyLoginContract;
import com.galrofen.base.data.mobile.MobileBindContract;
import com.galrofen.base.data.mobile.MobileBindStatusContract;
import com.galrofen.base.data.order.CreateOrderContract;
import com.galrofen.base.data.order.HwPayContract;
import com.galrofen.base.data.order.NoopContract;
import com.galrofen.base.data.order.OrderListContract;
import com.galrofen.base.data.order.PriceListContract;
import com.galrofen.base.data.order.UpVipContract;
import com.galrofen.base.data.splash.LoadAdView;
import com.galrofen.base.data.splash.SplashContract;
import com.galrofen.base.data.writing.WritingContract;
import com.galrofen.base.data.unbind.UnBindContract;
import com.galrofen.base.data.upload.OcrContract;
import com.galrofen.base.data.upload.PhotoUploadContract;
import com.galrofen.base.data.upload.SpeechContract;
import com.galrofen.base.data.upload.UploadView;
import com.galrofen.base.mvp.LifeCycleDispatcher;

import java.util.List;

/**
 * Holds nothing but a static lookup and declares no fields, so separate calls share no mutable
 * data. Being final, it cannot be subclassed to add or override cases; new mappings have to be
 * added to the switch itself.
 */
public final class ViewStubFactory {

    /**
     * Returns a new empty implementation chosen by the exact canonical name of clazz, or null when
     * no case matches. The result is typed Object, so the caller has to cast it to the type named
     * after new in the matching case, which is not the type spelled in the key string. For
     * example, the key "com.galrofen.base.data.pay.IOrderListContract.IView" yields an
     * OrderListContract.View. Two calls with the same class give two distinct objects, so
     * comparing them with == is false.
     */
    public static Object createViewStub(Class clazz) throws IllegalAccessException, InstantiationException {

        // A switch on a String compares by hash and then equals, so matching is exact and
        // case-sensitive. A one-letter difference in the name falls through to the final null.
        // getCanonicalName joins nested types with dots, which is why keys end in ".IView" rather
        // than "$IView". An anonymous or local class has no canonical name, so the switch gets
        // null and throws NullPointerException before any case is tried. Java rejects duplicate
        // case labels at compile time, so each key can appear only once.
        switch (clazz.getCanonicalName()) {
            // The NoopContract.View built here overrides only getPresenters. If that contract
            // later gains another abstract method, this anonymous class stops compiling until it
            // implements that method too, and the same holds for every case below.
            case "com.galrofen.base.data.pay.IOrderDetailContract.IView":
                return new NoopContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        // Returning null means no LifeCycleDispatcher is offered. Code that calls
                        // getPresenters on any object from this factory must handle a null result
                        // rather than dispatch lifecycle events through it.
                        return null;
                    }
                };
            // This is the only key here ending in IPresenter rather than IView. The object is an
            // UpVipContract.Presenter whose lifecycle hooks, from onCreate through
            // onActivityResult, all have empty bodies, and it has no getPresenters override.
            case "com.galrofen.base.data.pay.IVipPreUpdateContract.IPresenter":
                return new UpVipContract.Presenter() {
                    // All three arguments are ignored, so a null savedInstanceState, intent or
                    // metaIntent passes through harmlessly.
                    @Override
                    public void onCreate(Bundle savedInstanceState, Intent intent, Bundle metaIntent) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroyView() {

                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onDetach() {

                    }

                    @Override
                    public void onSaveInstanceState(Bundle outState) {

                    }

                    @Override
                    public void onActivityCreated(Bundle savedInstanceState, Intent intent, Bundle metaIntent) {

                    }

                    @Override
                    public void onNewIntent(Intent intent) {

                    }

                    // requestCode, resultCode and intent are dropped, so any result delivered here
                    // has no effect on this object.
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

                    }

                    // No request is started here. A caller waiting for an order or price result
                    // after calling preUpVip will never be called back by this object.
                    @Override
                    public void preUpVip() {

                    }

                    // productId is discarded, so any value, including null or an empty string,
                    // leaves no trace and starts no order.
                    @Override
                    public void createUpVipOrder(String productId) {

                    }
                };
            // The key names IVersionContract.IView, while the object is an
            // UpdateContract.UpdateView, and the caller must cast to the latter. showError takes
            // an error code, a message and a tag string.
            case "com.galrofen.base.data.version.IVersionContract.IView":
                return new UpdateContract.UpdateView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    // The ApkUpdate argument is ignored, so delivering an update to this object
                    // shows nothing and records nothing.
                    @Override
                    public void showUpdate(ApkUpdate update) {

                    }
                };
            // FeedbackContract.FeedbackView takes three callbacks. showResult and
            // showFeedbackTypes both ignore their data, so a submitted feedback result or a loaded
            // type list disappears here.
            case "com.galrofen.base.data.version.IFeedbackContract.IView":
                return new FeedbackContract.FeedbackView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showResult(BaseResult result) {

                    }

                    @Override
                    public void showFeedbackTypes(FeedbackTypes types) {

                    }
                };
            // onPriceListLoaded drops the PackageBean, so a price list delivered to this object is
            // never shown or stored.
            case "com.galrofen.base.data.pay.IPackageListContract.IView":
                return new PriceListContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void onPriceListLoaded(PackageBean packageBean) {

                    }
                };
            // Here showError takes a String array instead of a message plus tag. Each override
            // must repeat its own interface's exact parameter types, or the @Override check fails
            // to compile.
            case "com.galrofen.base.data.main.IReferListContract.IView":
                return new HotKeywordsContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String[] err) {

                    }

                    @Override
                    public void showKeywords(HotKeywords keywords) {

                    }
                };
            // The numbered method names showError4 and showResult5 are those declared by
            // ArticleEditContract.View. They must be kept exactly, since a renamed override would
            // no longer match.
            case "com.galrofen.base.data.article.IArAutoSaveContract.IView":
                return new ArticleEditContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError4(int errcode, String err) {

                    }

                    @Override
                    public void showResult5(BaseBean baseBean) {

                    }
                };
            // HwPayContract.View carries two success callbacks, onHuaweiPayListSuccess and
            // onHuaweiPaySuccess. Both ignore their data, so neither payment result reaches
            // anything through this object.
            case "com.galrofen.base.data.pay.IHuaweiPayContract.IView":
                return new HwPayContract.View() {
                    @Override
                    public void onHuaweiPayListSuccess(HwPayAgainData datas) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onHuaweiPaySuccess(BaseBean result) {

                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }
                };
            // CreateOrderContract.View reports both onOrderCreated and onHuaweiSigned. Each drops
            // its bean, so a created order or a signature delivered here goes nowhere.
            case "com.galrofen.base.data.pay.IOrderPayContract.IView":
                return new CreateOrderContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void onOrderCreated(CreateOrderBean clWallet) {

                    }

                    @Override
                    public void onHuaweiSigned(HuaWeiSign sign) {

                    }
                };
            // showArticleList takes a raw List, so any list, of any element type, can be passed
            // without a cast. The list is ignored either way.
            case "com.galrofen.base.data.db.IArLocalQueryContract.IView":
                return new ArticleListContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showArticleList(List results) {

                    }

                    @Override
                    public void showError3(int errcode, String err) {

                    }
                };
            // TextRelatedContract.View's onError has only a code and a message, no tag. A third
            // argument added to the interface would require changing this override.
            case "com.galrofen.base.data.assist.IRelateContract.IView":
                return new TextRelatedContract.View() {
                    @Override
                    public void onRelated(TextRelatedBean bean) {

                    }

                    @Override
                    public void onError(int errcode, String err) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // KnowledgeContract.View has separate callbacks for KnowledgeWords and KnowledgeGraph,
            // and both discard their data. Its onError carries a tag as a third argument.
            case "com.galrofen.base.data.assist.IKnowledgeContract.IView":
                return new KnowledgeContract.View() {
                    @Override
                    public void onKnowledgeWords(KnowledgeWords knowledgeWords) {

                    }

                    @Override
                    public void onKnowledgeGraph(KnowledgeGraph knowledgeGraph) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onError(int errcode, String err, String tag) {

                    }
                };
            // onSearch ignores the SearchNewBean. onError here takes two arguments, unlike the
            // three-argument form in the knowledge case above.
            case "com.galrofen.base.data.assist.ISearchContract.IView":
                return new SearchNewContract.View() {
                    @Override
                    public void onSearch(SearchNewBean searchBean) {

                    }

                    @Override
                    public void onError(int errcode, String err) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // onOrdersLoaded drops the OrderListBean, so an order list delivered to this object
            // produces no output.
            case "com.galrofen.base.data.pay.IOrderListContract.IView":
                return new OrderListContract.View() {
                    @Override
                    public void onOrdersLoaded(OrderListBean bean) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onError(int errcode, String err, String tag) {

                    }
                };
            // ArticleBatchResultContract.View reports recycle and delete results separately, and
            // both ignore their BaseBean. Its showError takes a String array of params.
            case "com.galrofen.base.data.article.IArRecycleDeleteContract.IView":
                return new ArticleBatchResultContract.View() {
                    @Override
                    public void showRecycleResult(BaseBean baseBean) {

                    }

                    @Override
                    public void showDeleteResult(BaseBean baseBean) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }
                };
            // Unlike the raw List in the local query case, this showArticleList is typed to
            // MyArticleList, and the argument is still ignored.
            case "com.galrofen.base.data.folder.IArsRecycleContract.IView":
                return new FolderRecycleContract.FolderRecycleView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showArticleList(MyArticleList bean) {

                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }
                };
            // onTextExtend discards the TextExtendBean. The two-argument onError matches the
            // related-text and search cases.
            case "com.galrofen.base.data.assist.IExtendContract.IView":
                return new TextExtendContract.View() {
                    @Override
                    public void onTextExtend(TextExtendBean bean) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onError(int errcode, String err) {

                    }
                };
            // The key IArUpdateContract maps to ArticleDeleteContract.View. Its numbered methods
            // showError2 and showResult3 must keep those exact names to override.
            case "com.galrofen.base.data.article.IArUpdateContract.IView":
                return new ArticleDeleteContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError2(int errcode, String err) {

                    }

                    @Override
                    public void showResult3(BaseBean baseBean) {

                    }
                };
            // LoginContract.View has three callbacks, onLoginSuccess, onError and onBaseResult.
            // None of them keeps the LoginBean or BaseBean it receives.
            case "com.galrofen.base.data.login.ILoginContract.IView":
                return new LoginContract.View() {
                    @Override
                    public void onLoginSuccess(LoginBean bean) {

                    }

                    @Override
                    public void onError(int errcode, String err, String tag) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onBaseResult(BaseBean baseBean) {

                    }
                };
            // ArticleDetailContract.ArticleDetailView uses showError2 and showResult2. The names
            // coincide only partly with the delete case above, so each must follow its own
            // interface.
            case "com.galrofen.base.data.db.IArticleLocalContract.IView":
                return new ArticleDetailContract.ArticleDetailView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError2(int errcode, String err) {

                    }

                    @Override
                    public void showResult2(BaseBean baseBean) {

                    }
                };
            // FolderEditView needs only getPresenters here, so anything else on that contract must
            // already have a body for this class to compile.
            case "com.galrofen.base.data.folder.IFolderArticleListContract.IView":
                return new FolderEditContract.FolderEditView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // showFolders takes a raw List and ignores it. showError carries a tag string.
            case "com.galrofen.base.data.folder.IFolderListContract.IView":
                return new FolderListContract.FolderListView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showFolders(List folders) {

                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }
                };
            // ContentContract.ContentView2 receives a DbUserObjBean through showContent, which is
            // discarded, and a two-argument showError.
            case "com.galrofen.base.data.db.IDBUserQueryContract.IView":
                return new ContentContract.ContentView2() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }

                    @Override
                    public void showContent(DbUserObjBean obj) {

                    }
                };
            // LoadAdView is imported as a top-level type, not a nested one. Only getPresenters is
            // supplied.
            case "com.galrofen.base.data.splash.ILoadAdContract.IView":
                return new LoadAdView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // LocalFolderContract.View has onFoldersLoaded with a raw List but no error callback,
            // so failures have no path into this object.
            case "com.galrofen.base.data.local.ILocalImagesContract.IView":
                return new LocalFolderContract.View() {
                    @Override
                    public void onFoldersLoaded(List folders) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // PlainContract.View supplies only getPresenters, so the returned object receives no
            // data callbacks at all.
            case "com.galrofen.base.data.main.IWriteTopicContract.IView":
                return new PlainContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // showTips receives a TipsKeywords plus a second String, and both are ignored.
            case "com.galrofen.base.data.main.IHotTipsListContract.IView":
                return new HotTipsContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showTips(TipsKeywords tipsKeywords, String object) {

                    }
                };
            // AssistNewsContract.View pairs showError2 with onNewsDetail. The AssistNewsDetailBean
            // passed in is dropped.
            case "com.galrofen.base.data.assist.IAssistDragContract.IView":
                return new AssistNewsContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError2(int errcode, String err) {

                    }

                    @Override
                    public void onNewsDetail(AssistNewsDetailBean bean) {

                    }
                };
            // showUnBindResult ignores the UserUnBind result, so an unbind outcome delivered here
            // changes nothing.
            case "com.galrofen.base.data.unbind.IUnBindContract.IView":
                return new UnBindContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showUnBindResult(UserUnBind res) {

                    }
                };
            // The key spells "IThridLoginContract" and must be matched character for character,
            // since a corrected spelling would fall through to null. The object has
            // LoginContract's callbacks except onBaseResult.
            case "com.galrofen.base.data.login.IThridLoginContract.IView":
                return new ThirdPartyLoginContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onLoginSuccess(LoginBean bean) {

                    }

                    @Override
                    public void onError(int errcode, String err, String tag) {

                    }
                };
            // The key ends in "IArRecycleClearContact.IView" and has to be requested with exactly
            // that spelling. showError takes a String array.
            case "com.galrofen.base.data.article.IArRecycleClearContact.IView":
                return new ArticleRecycleContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }

                    @Override
                    public void showResult(BaseBean baseBean) {

                    }
                };
            // UploadView is a top-level imported type and supplies only getPresenters.
            case "com.galrofen.base.data.upload.IUploadOCRSDkContract.IView":
                return new UploadView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // showPhotoResult ignores the ImageUpload, and showError takes a String array of
            // params.
            case "com.galrofen.base.data.upload.IUploadPhotoContract.IView":
                return new PhotoUploadContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }

                    @Override
                    public void showPhotoResult(ImageUpload uploadContent) {

                    }
                };
            // showBindStatus receives a MobileBindType and two strings. All three are ignored.
            case "com.galrofen.base.data.common.IMobileBindedContract.IView":
                return new MobileBindStatusContract.MobileBindStatusView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showBindStatus(MobileBindType mobileBind, String object, String object1) {

                    }
                };
            // ArticleHisContract.View ignores the ArticleHisInfoBean passed to onHisArticle.
            // onError includes a tag.
            case "com.galrofen.base.data.assist.IMyArticleDragContract.IView":
                return new ArticleHisContract.View() {
                    @Override
                    public void onError(int errcode, String err, String tag) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void onHisArticle(ArticleHisInfoBean bean) {

                    }
                };
            // The key uses the spelling "IUpdateUserInfoContact", which must match exactly. The
            // view's showResult6 keeps its numbered name to override.
            case "com.galrofen.base.data.db.IUpdateUserInfoContact.IView":
                return new UserObjContract.UserObjView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showResult6(BaseBean baseBean) {

                    }
                };
            // UserInfoContract.UserInfoView's showResult ignores the BaseBean, so a user update
            // result reaches nothing.
            case "com.galrofen.base.data.user.IUserUpdateContract.IView":
                return new UserInfoContract.UserInfoView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showResult(BaseBean result) {

                    }
                };
            // MobileBindView has two result callbacks, one for binding and one for the captcha
            // step with an extra String, and neither keeps its arguments.
            case "com.galrofen.base.data.common.IUserCaptchaContract.IView":
                return new MobileBindContract.MobileBindView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showBindResult(BaseBean baseBean) {

                    }

                    @Override
                    public void showBindCaptchaResult(BaseBean baseBean, String object1) {

                    }
                };
            // showUploadResult takes an UploadContent, the same bean type as in the content upload
            // case, but it belongs to a different interface, ArticleUploadResultContract.View.
            case "com.galrofen.base.data.article.IArUploadTextContract.IView":
                return new ArticleUploadResultContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showUploadResult(UploadContent uploadContent) {

                    }
                };
            // showExportResult ignores the ArExportWord. showError takes a String array rather
            // than a tag.
            case "com.galrofen.base.data.article.IArticleExportContract.IView":
                return new ArticleExportContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showExportResult(ArExportWord arExportWord) {

                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }
                };
            // AccountView's showUserAccount drops the UserAccountBean. Its showError has only a
            // code and a message.
            case "com.galrofen.base.data.user.IUserContract.IView":
                return new AccountContract.AccountView() {
                    @Override
                    public void showUserAccount(UserAccountBean result) {

                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // EmptyResultView's only data-free callback is showError5, so this object reacts to
            // nothing but has nothing to report either.
            case "com.galrofen.base.data.db.IDBUserInfoContract.IView":
                return new EmptyResultContract.EmptyResultView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError5(int errcode, String err) {

                    }
                };
            // showRows takes a raw List of items and ignores it. The error callback has two
            // arguments.
            case "com.galrofen.base.data.main.IHotspotContract.IView":
                return new HotSystemContract.View() {
                    @Override
                    public void showRows(List rxItems) {

                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // UserAccountView's showResult ignores its BaseBean, and its showError carries a tag.
            case "com.galrofen.base.data.db.IDBUserAccountContract.IView":
                return new UserAccountContract.UserAccountView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showResult(BaseBean baseBean) {

                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }
                };
            // HotNetContract.View has the same two callbacks, showRows and a two-argument
            // showError, as the hotspot case, but the interface is separate and requested under a
            // different key.
            case "com.galrofen.base.data.main.IHotSearchContract.IView":
                return new HotNetContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showRows(List rxItems) {

                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }
                };
            // ArticleStateView is a top-level imported type and needs only getPresenters here.
            case "com.galrofen.base.data.article.IArticleBuyContract.IView":
                return new ArticleStateView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // showOcrResult ignores the UploadOCRContent, so recognized text delivered to this
            // object is lost.
            case "com.galrofen.base.data.upload.IUploadOCRContract.IView":
                return new OcrContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }

                    @Override
                    public void showOcrResult(UploadOCRContent ocrContent) {

                    }
                };
            // The key IArRecycleContract maps to ArticleBatchDeleteContract.View. Its showError6
            // takes a String array and must keep that numbered name.
            case "com.galrofen.base.data.article.IArRecycleContract.IView":
                return new ArticleBatchDeleteContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError6(int errcode, String err, String[] params) {

                    }

                    @Override
                    public void showResult(BaseBean baseBean) {

                    }
                };
            // SplashContract.View supplies only getPresenters, so the object takes no splash data
            // callbacks.
            case "com.galrofen.base.data.splash.ISplashContract.IView":
                return new SplashContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // The key IArDeleteContract yields an ArticleMarkerView, a top-level type that needs
            // only getPresenters.
            case "com.galrofen.base.data.article.IArDeleteContract.IView":
                return new ArticleMarkerView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // showError's parameters are named code and msg here, not errcode and err. Only
            // parameter types matter for overriding, so the names can differ safely.
            case "com.galrofen.base.data.folder.IFolderContract.IView":
                return new ArticleDirContract.ArticleDirView() {
                    @Override
                    public void showError(int code, String msg, String tag) {

                    }

                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showFolder(FolderBean result) {

                    }

                    @Override
                    public void showResult(BaseBean result) {

                    }
                };
            // showResult receives a BaseBean and a mobile string, and both are discarded.
            case "com.galrofen.base.data.user.IUserStatusContract.IView":
                return new UserStatusContract.UserStatusView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showResult(BaseBean baseBean, String mobile) {

                    }
                };
            // This is a different interface from the upload result case, although showUploadResult
            // has the same UploadContent parameter type.
            case "com.galrofen.base.data.article.IArUploadContentContract.IView":
                return new ArticleUploadContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showUploadResult(UploadContent uploadBean) {

                    }
                };
            // InstallStatView supplies only getPresenters, so no install statistics callback
            // exists on the returned object.
            case "com.galrofen.base.data.version.IAppInstallContract.IView":
                return new InstallStatContract.InstallStatView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }
                };
            // showSpeechResult ignores the SpeechText, so recognized speech passed to this object
            // is dropped.
            case "com.galrofen.base.data.upload.IUploadSoundContract.IView":
                return new SpeechContract.View() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showSpeechResult(SpeechText speechText) {

                    }
                };
            // showArticleDetail drops the ArticleDetailBean, and showError takes only a code and a
            // message.
            case "com.galrofen.base.data.article.IArDetailsContract.IView":
                return new ArticleInfoContract.ArticleInfoView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showArticleDetail(ArticleDetailBean bean) {

                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }
                };
            // MyArticleView's showArticleList takes a typed MyArticleList, not a raw List, and
            // ignores it.
            case "com.galrofen.base.data.article.IArMineContract.IView":
                return new MyArticleContract.MyArticleView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }

                    @Override
                    public void showArticleList(MyArticleList list) {

                    }
                };
            // showShareResult ignores its BaseBean, so a share outcome produces nothing here.
            case "com.galrofen.base.data.article.IArShareContract.IView":
                return new ArticleShareContract.ArticleShareView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err) {

                    }

                    @Override
                    public void showShareResult(BaseBean baseBean) {

                    }
                };
            // showUserAccount discards the UserAccountBean. The error callback includes a tag.
            case "com.galrofen.base.data.db.IDBUserAccountQueryContract.IView":
                return new UserAccountQueryContract.UserAccountQueryView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String tag) {

                    }

                    @Override
                    public void showUserAccount(UserAccountBean bean) {

                    }
                };
            // LocalWordView has three callbacks: an error with a String array, an upload result,
            // and a raw List of word files. All of them are ignored.
            case "com.galrofen.base.data.local.ILocalWordContract.IView":
                return new LocalWordContract.LocalWordView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }

                    @Override
                    public void showUploadResult(UploadContent uploadContent) {

                    }

                    @Override
                    public void showWordFiles(List files) {

                    }
                };
            // showTopics drops the TopicsWritingBean, and showError takes a String array of
            // params.
            case "com.galrofen.base.data.write.IWriteContract.IView":
                return new WritingContract.WritingView() {
                    @Override
                    public LifeCycleDispatcher getPresenters() {
                        return null;
                    }

                    @Override
                    public void showTopics(TopicsWritingBean bean) {

                    }

                    @Override
                    public void showError(int errcode, String err, String[] params) {

                    }
                };
        }
        // Reached only when no case matches, since every case returns and none falls through to
        // the next. For example, passing String.class gives the name "java.lang.String" and ends
        // here, so callers must check for null before casting or calling methods on the result.
        return null;
    }
}
