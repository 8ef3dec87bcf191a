/*
 * Hosts three import screens in one content area and switches between them with a radio group.
 * Checking a radio button passes a tag, the child fragment manager and R.id.fl_content to
 * fragmentSwitcher.showFragment. createFragment then maps the tags text_import, sound_import and
 * photo_import to the txt, Word and web-link import fragments. initView shows text_import
 * directly, so the txt import screen appears before any button is checked.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.elsaria.writing.pad.huawei.FragmentSwitcher;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

@ContentView(R.layout.fragment_import_article)
public class ImportArticleFragment extends BaseFragment {
    @BindView(R.id.rg_import)
    RadioGroup rg_import;

    public static Fragment newInstance() {
        return new ImportArticleFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {

    }

    /**
     * createFragment returns null for an unrecognized tag. Only the three tags used in initView
     * are passed to it here.
     */
    private FragmentSwitcher fragmentSwitcher = new FragmentSwitcher() {
        @Override
        protected Fragment createFragment(String tag) {
            BaseFragment fragment = null;
            switch (tag) {
                case "text_import":// 导入txt文本
                    fragment = ImportTxtFragment.newInstance();
                    break;
                case "sound_import":// 导入word
                    fragment = ImportWordFragment.newInstance();
                    break;
                case "photo_import":// 根据网页链接导入
                    fragment = ImportUrlFragment.newInstance();
                    break;
                default: break;
            }
            return fragment;
        }
    };

    @Override
    protected void initView() {
        rg_import.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Radio ids not listed below fall to default and leave the shown screen unchanged.
                switch (checkId) {
                    case R.id.rb_text_import:// 导入txt文本
                        fragmentSwitcher.showFragment(getChildFragmentManager(), "text_import", R.id.fl_content);
                        break;
                    case R.id.rb_sound_import:// 导入word
                        fragmentSwitcher.showFragment(getChildFragmentManager(), "sound_import", R.id.fl_content);
                        break;
                    case R.id.rb_photo_import:// 根据网页链接导入
                        fragmentSwitcher.showFragment(getChildFragmentManager(), "photo_import", R.id.fl_content);
                        break;
                    default: break;
                }
            }
        });
        fragmentSwitcher.showFragment(getChildFragmentManager(), "text_import", R.id.fl_content);
    }
}
