/*
 * Screen for importing writing. A side list holds one directory with three import modes (text,
 * sound, photo), and a content area shows one import fragment at a time. initData sets up the list
 * adapter, builds the entries in initDirs and opens text import first. Taps come back from
 * MyArticleDirAdapter as codes 21, 22 and 23. The handler clears every selection flag, marks the
 * chosen folder and swaps the fragment, and for sound and photo it sends users who are not logged
 * in to LoginActivity. articleDirs is the shared state and is pushed back to the adapter after
 * each tap.
 */
package com.elsaria.writing.pad.huawei.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.data.bean.MyArticleDir;
import com.elsaria.writing.pad.huawei.FragmentSwitcher;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.myarticle.adapter.MyArticleDirAdapter;
import com.elsaria.writing.pad.huawei.myarticle.fragment.ImportArticleFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.PhotoImportFragment;
import com.elsaria.writing.pad.huawei.myarticle.fragment.SoundImportFragment;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_input_writing)
public class InputWritingActivity extends BaseActivity {

  @BindView(R.id.rv_article_dir)
  RecyclerView rv_article_dir;
  @BindView(R.id.tv_title)
  TextView tv_title;

  private MyArticleDirAdapter adapter;
  /**
   * Holds the single directory built in initDirs; the tap handler indexes its folders 0 to 2
   * directly, so their order must match codes 21, 22 and 23.
   */
  private List<MyArticleDir> articleDirs = new ArrayList<>();

  /**
   * Maps a tag to a new fragment instance; an unknown tag yields null.
   */
  private FragmentSwitcher fragmentProvider = new FragmentSwitcher() {
    @Override
    protected Fragment createFragment(String tag) {
      Fragment fragment = null;
      switch (tag) {
        case "myarticle_import_txt":
          fragment = ImportArticleFragment.newInstance();
          break;
        case "myarticle_import_sound":
          fragment = SoundImportFragment.newInstance();
          break;
        case "myarticle_import_photo":
          fragment = PhotoImportFragment.newInstance();
          break;
      }
      return fragment;
    }
  };

  /**
   * Starts this screen with an empty extras bundle, which is also passed as the start options.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, InputWritingActivity.class);
    intent.putExtras(new Bundle());
    ContextCompat.startActivity(activity, intent, intent.getExtras());
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
    tv_title.setText("导入写作");
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_article_dir.setLayoutManager(layoutManager);
    adapter = new MyArticleDirAdapter(this);
    rv_article_dir.setAdapter(adapter);
    // Must run after the adapter exists, because initDirs registers the folder listener on it.
    initDirs();
    // Text import is shown first, matching the only folder that initDirs marks with select 1.
    fragmentProvider.showFragment(getSupportFragmentManager(), "myarticle_import_txt", R.id.fl_article_list);
  }

  @OnClick({R.id.iv_back})
  @Override
  public void onViewClick(View v) {
    if (v.getId() == R.id.iv_back) {
      finish();
    }
  }

  private void initDirs() {
    MyArticleDir articleDir = new MyArticleDir();
    articleDir.setName("导入写作");
    articleDir.setSelect(0);
    articleDir.setType(2);
    List<Folder> folderBeans = new ArrayList<>();
    Folder fb = new Folder();
    fb.setName("文本导入");
    fb.setType("import_text");
    fb.setSelect(1);
    folderBeans.add(fb);

    Folder fb2 = new Folder();
    fb2.setName("语音识别");
    fb2.setType("sound_text");
    fb2.setSelect(0);
    folderBeans.add(fb2);

    Folder fb4 = new Folder();
    fb4.setName("图片识别");
    fb4.setType("photo_text");
    folderBeans.add(fb4);

    articleDir.setFolderBeans(folderBeans);
    articleDir.setSelect(0);
    articleDirs.add(articleDir);

    // The third argument is the code that picks a mode; codes other than 21 to 23 change nothing
    // but still refresh the list.
    adapter.setFolderListener(new PositionCallback<Folder>() {
      @Override
      public void onItemMoved(Folder folderBean, int position, int selected) {
        // sound and photo import require a logged-in user
        switch (selected) {
          // Text import needs no login.
          case 21:
            clearSelection();
            articleDirs.get(0).getFolderBeans().get(0).setSelect(1);
            fragmentProvider.showFragment(getSupportFragmentManager(), "myarticle_import_txt", R.id.fl_article_list);
            break;
          case 22:
            // Without a login, the selection and the fragment stay as they were and only the login
            // screen opens.
            if (AppPreferences.isLoggedIn()) {
              clearSelection();
              articleDirs.get(0).getFolderBeans().get(1).setSelect(1);
              fragmentProvider.showFragment(getSupportFragmentManager(), "myarticle_import_sound", R.id.fl_article_list);
              break;
            } else {
              LoginActivity.start(InputWritingActivity.this);
              break;
            }
          case 23:
            if (AppPreferences.isLoggedIn()) {
              clearSelection();
              articleDirs.get(0).getFolderBeans().get(2).setSelect(1);
              fragmentProvider.showFragment(getSupportFragmentManager(), "myarticle_import_photo", R.id.fl_article_list);
              break;
            } else {
              LoginActivity.start(InputWritingActivity.this);
              break;
            }
        }
        // Runs for every code, including the login redirects, so the list redraws with the current
        // flags.
        adapter.setItems(articleDirs);
      }
    });
    adapter.setItems(articleDirs);
  }

  /**
   * Resets the directory flag and every folder flag, so after the caller marks one folder, that
   * folder is the only one selected; a null folder list is skipped.
   */
  private void clearSelection() {
    for (MyArticleDir dir : articleDirs) {
      dir.setSelect(0);
      final List<Folder> folders = dir.getFolderBeans();
      if (null != folders) {
        for (Folder folder : folders) {
          folder.setSelect(0);
        }
      }
    }
  }

}
