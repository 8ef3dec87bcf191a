/*
 * Builds a side list with two fixed entries, the article entry of type 4 at index 0 and the
 * recycle bin of type 3 at index 1, and attaches the user's folders to the first entry. Taps clear
 * every selection flag, mark the chosen entry or folder, redraw the adapter and post a
 * MyArticleEvent on EventBus so the article list elsewhere can switch content. Folder creation,
 * rename and deletion go through FolderEditPresenter, and a successful result calls loadFolders,
 * whose answer lands in onFoldersLoaded and replaces the folders of entry 0. Login and logout
 * events trigger the same reload.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.BindView;

import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.data.bean.FolderBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.MyArticleDir;
import com.galrofen.base.data.folder.ArticleDirContract;
import com.galrofen.base.data.folder.ArticleDirPresenter;
import com.galrofen.base.data.folder.FolderDeletePresenter;
import com.galrofen.base.data.folder.FolderEditContract;
import com.galrofen.base.data.folder.FolderEditPresenter;
import com.galrofen.base.data.folder.FolderListContract;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.event.MyArticleEvent;
import com.elsaria.writing.pad.huawei.event.MyArticleSelectEvent;
import com.elsaria.writing.pad.huawei.myarticle.adapter.MyArticleDirAdapter;
import com.elsaria.writing.pad.huawei.widget.ArticleOperatorDialog;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.FolderDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_mine_article_dir)
public class MineArticleDirFragment extends BaseFragment implements FolderEditContract.FolderEditView, ArticleDirContract.ArticleDirView, FolderListContract.FolderListView {
    @BindView(R.id.rv_content_dir)
    RecyclerView rv_content_dir;
    private MyArticleDirAdapter dirAdapter;
    private FolderEditPresenter folderEditPresenter;
    private ArticleDirPresenter dirPresenter;
    private FolderDeletePresenter folderDeletePresenter;
    /**
     * Shared model behind the adapter. loadDefaultDirs fixes index 0 as the type 4 entry and index
     * 1 as the type 3 entry, and the click and event handlers read those positions directly.
     */
    List<MyArticleDir> dirs = new ArrayList<>();
    public static MineArticleDirFragment newInstance(){
        return new MineArticleDirFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        folderEditPresenter = new FolderEditPresenter(this);
        dirPresenter = new ArticleDirPresenter(this);
        // Each presenter reports back to this fragment through the FolderEditView, ArticleDirView
        // and FolderListView callbacks implemented below.
        folderDeletePresenter = new FolderDeletePresenter(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content_dir.setLayoutManager(manager);
        dirAdapter = new MyArticleDirAdapter(getActivity());
        rv_content_dir.setAdapter(dirAdapter);

        dirAdapter.setClickListener(new IndexedCallback<MyArticleDir>() {
            @Override
            public void onItemSelected(MyArticleDir data, int index) {
                // The index argument doubles as an action code: for type 4, -1 means the
                // create-folder action, and for type 3, 1 means the clear-bin action; any other
                // index selects that entry.
                switch (data.getType()){
                    case 4://我的文章
                        if(index == -1){//新建文件夹
                            showCreateFolderDialog();
                        }else {
                            clearSelection();
                            dirs.get(0).setSelect(1);
                            // setItems is called again after the flags change so the highlight is
                            // redrawn.
                            dirAdapter.setItems(dirs);
                            MyArticleEvent event = new MyArticleEvent();
                            event.setType(MyArticleEvent.ARTICLE_MINE_LIST);
                            event.setMsg("我的文章列表");
                            // Posted for other subscribers to show the matching list; this
                            // fragment itself listens for MyArticleSelectEvent, not
                            // MyArticleEvent.
                            EventBus.getDefault().post(event);
                        }
                        break;
                    case 3://回收站

                       if(index == 1){//清空回收站
                           confirmClearRecycleBin();
                       }else {
                           clearSelection();
                           dirs.get(1).setSelect(1);
                           dirAdapter.setItems(dirs);
                           //回收站文章列表
                           MyArticleEvent event = new MyArticleEvent();
                           event.setType(MyArticleEvent.ARTICLE_RECYCLE_LIST);
                           event.setMsg("回收站文章列表");
                           EventBus.getDefault().post(event);
                       }
                        break;
                }
            }
        });
        dirAdapter.setFolderListener(new PositionCallback<Folder>() {
            @Override
            public void onItemMoved(Folder data, int position, int extra) {
                // Selection is cleared for every folder action, so after a delete or rename
                // nothing is highlighted until the user taps again.
                clearSelection();
                List<Folder> folder = dirs.get(0).getFolderBeans();
                if(folder != null){
                    // A position at or past the end of the folder list skips every branch, but the
                    // adapter is still refreshed below.
                    if(folder.size() > position) {
                        final Folder fb = folder.get(position);
                        LogUtils.logDebug(fb.toString());
                        // extra selects the action: -10 deletes the folder, -20 opens a rename
                        // dialog, and any other value selects the folder and posts its id.
                        if (extra == -10) {
                            showLoadingWithMessage("");
                            String id = folder.get(position).getId();
                            folderEditPresenter.deleteFolder(id);
                        } else if (extra == -20) {//重命名
                            FolderDialog.Builder builder = new FolderDialog.Builder(getActivity());
                            builder.setDefaultName(fb.getName()).setTitle("重命名").setCallback(new ActionListener() {
                                @Override
                                public void onAccept(String... params) {
                                    showLoadingWithMessage("");
                                    String name = params[0];
                                    // Only the name changes; the folder keeps its id, description
                                    // and parent id.
                                    folderEditPresenter.updateFolder(fb.getId(), name, fb.getDescription(), fb.getParentId());
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create().show();
                        } else {
                            fb.setSelect(1);
                            MyArticleEvent event = new MyArticleEvent();
                            event.setType(MyArticleEvent.ARTCIELE_FOLDER_ARTICLE_LIST);
                            event.setMsg("文集列表");
                            event.setFolderId(fb.getId());
                            EventBus.getDefault().post(event);
                        }

                    }
                }

                dirAdapter.setItems(dirs);
            }
        });
        // "-1" is the same value passed on every folder reload and as the parent id when a folder
        // is created.
        dirPresenter.loadFolders("-1");
        loadDefaultDirs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MyArticleSelectEvent msg){
        // The event type is compared with a MyArticleEvent constant, and a match reselects the
        // first entry. The null check returns early when the event arrives before initView has
        // created the adapter.
        if(msg.getType() == MyArticleEvent.ARTICLE_MINE_LIST){
            if(dirAdapter == null || dirs == null) return;
            clearSelection();
            dirs.get(0).setSelect(1);
            dirAdapter.setItems(dirs);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean user){
        // Login and logout both issue the same folder reload.
        dirPresenter.loadFolders("-1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LogoutUser user){
        dirPresenter.loadFolders("-1");
    }
    /**
     * Resets the flag on every entry and every folder under it. Callers then set one flag and call
     * setItems.
     */
    private void clearSelection(){
        for(MyArticleDir dir: dirs){
            dir.setSelect(0);
            List<Folder> folders = dir.getFolderBeans();
            if(folders != null) {
                for (Folder f : folders) {
                    f.setSelect(0);
                }
            }
        }
    }
    private void showCreateFolderDialog(){
        FolderDialog.Builder builder = new FolderDialog.Builder(getActivity());
        builder.setDefaultName("").setCallback(new ActionListener() {
            @Override
            public void onAccept(String... params) {
                // A null or empty parameter array creates nothing. The new folder gets an empty
                // description and the "-1" parent id.
                if(params != null && params.length > 0){
                    String name = params[0];
                    folderEditPresenter.createFolder(name, "", "-1");
                }

            }

            @Override
            public void onCancel() {

            }
        });
        FolderDialog dialog = builder.create();
        dialog.show();
    }
    private void confirmClearRecycleBin(){

        ArticleOperatorDialog.Builder builder = new ArticleOperatorDialog.Builder(getActivity());
        builder.setCommitText("取消").setCancelText("确定").setTitle("清空回收站").setContent("确定清空回收站吗？此操作不可恢复！").setTip("")
                .setCommitBackground(R.drawable.shape_btn_red_bg).setCallback(new ActionListener() {
            @Override
            public void onAccept(String... params) {
                // Confirming clears nothing here; it posts ARTICLE_RECYCLE_CLEAR for whichever
                // subscriber performs the clearing.
                MyArticleEvent event = new MyArticleEvent();
                event.setMsg("清空回收站文章");
                event.setType(MyArticleEvent.ARTICLE_RECYCLE_CLEAR);
                EventBus.getDefault().post(event);

            }

            @Override
            public void onCancel() {

            }
        });
        ArticleOperatorDialog dialog = builder.build();
        dialog.show();

    }

    private void loadDefaultDirs(){
        // Clearing first means a repeat call rebuilds the two entries instead of appending, and
        // the order set here fixes the indices the click handlers use.
        dirs.clear();
        MyArticleDir dir1 = new MyArticleDir();
        dir1.setName("我的文章");
        dir1.setType(4);
        dir1.setSelect(1);
        dirs.add(dir1);
        MyArticleDir dir2 = new MyArticleDir();
        dir2.setName("回收站");
        dir2.setSelect(0);
        dir2.setType(3);
        dirs.add(dir2);
        dirAdapter.setItems(dirs);

    }

    /**
     * 失败
     */
    @Override
    public void onError(int action, String msg, String extra) {
        // Only hides the loading indicator; failures are not shown to the user.
        dismissLoading();
    }

    @Override
    public void onFolderResult(FolderBean result) {
        if(result != null){
            // Success reloads the folders so the adapter shows the change; other codes are
            // ignored.
            if(result.getCode() == 200){
                dirPresenter.loadFolders("-1");
            }
        }
    }

    @Override
    public void onFolderOperated(BaseBean result) {
        if(result != null){
            // Code 200 reloads the folders. Code 500 shows the server message in a dialog titled
            // with the folder-deletion text, with no close or cancel button and no dismissal by
            // touching outside; a null message appears as the text null. Other codes toast the
            // message.
            if(result.getCode() == 200){
                dirPresenter.loadFolders("-1");
            }else if(result.getCode() == 500){
                CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                builder.setContent(""+result.getMsg()).
                        setCanceledOnTouchOutside(false).setGravity(Gravity.CENTER).setShowClose(false).
                        setCancelable(false).setShowCancel(false).setTitle("文集删除");
                builder.create().show();
            }else {
                ToastUtils.showDefaultToast(getActivity(), result.getMsg());
            }
        }
    }

    @Override
    public void onFoldersLoaded(List<Folder> folders) {
        // Loaded folders go to adapter slot 0, the type 4 entry.
        dirAdapter.updateFolderBeans(0, folders);
    }
}
