/*
 * Switches which fragment of a list is visible in one container. change visits every index,
 * showing the chosen fragment and hiding the others, each in its own transaction. An error for one
 * fragment is printed and does not stop the others.
 */
package com.lorneno.liveonepick.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtil {

    public static void change(int index, List<Fragment> fragments, FragmentManager manager, int containerId) {
        // An index outside the list hides every fragment.
        for (int i = 0; i < fragments.size(); i++)
            if (i == index) {
                showFragment(i, manager, fragments, containerId);
            } else {
                hideFragment(i, manager, fragments);
            }
    }


    private static void hideFragment(int index, FragmentManager manager, List<Fragment> fragments) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = fragments.get(index);
            // onPause is called on every fragment being hidden, whether it was added or not.
            fragment.onPause();

            if (fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void showFragment(int index, FragmentManager manager, List<Fragment> fragments, int containerId) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = fragments.get(index);
            boolean isAdded = true;

            if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
                isAdded = false;
                transaction.add(containerId, fragment);
            } else {
                transaction.show(fragment);
            }
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved.
            transaction.commitAllowingStateLoss();

            // Only a fragment that was already added gets onResume here; a newly added one goes
            // through its own lifecycle.
            if (isAdded) {
                fragment.onResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
