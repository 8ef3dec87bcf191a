/*
 * Switches a container to the fragment with a given tag in one transaction, hiding every fragment
 * the manager holds and then showing or adding the target; subclasses supply new fragments through
 * createFragment.
 */
package com.elsaria.writing.pad.huawei;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public abstract class FragmentSwitcher {


    public void showFragment(FragmentManager fragmentManager, String currFragmentTag, int containerId) {
        FragmentTransaction currentTransaction = fragmentManager.beginTransaction();

        Fragment currFragment = fragmentManager.findFragmentByTag(currFragmentTag);

        // Every fragment is hidden before the target is shown, so after commit only the target
        // stays visible, even when it was already among them.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            //隐藏所有已添加的fragment

            for (Fragment fragment : fragments) {
                currentTransaction.hide(fragment);
            }
        }

        if (currFragment != null) {
            //判断当前fragment，如果存在，则展示
            currentTransaction.show(currFragment);
        } else {

            //创建新的fragment,并通过tag,将它标识
            currFragment = createFragment(currFragmentTag);

            // A subclass returning null for a tag causes a RuntimeException before anything is
            // committed.
            if (currFragment == null) {
                throw new RuntimeException(" fragment is not null ");
            }


            //添加
            currentTransaction.add(containerId, currFragment, currFragmentTag);

        }
        currentTransaction.commit();

    }


    protected abstract Fragment createFragment(String currFragmentTag);
}
