// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), which no registry here serves.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * A Fragment that knows when the user can see it.
 * <ul>
 * <li>It is visible while resumed, not hidden, its user-visible hint is set (ViewPager pages)
 * and its parent fragment, if any, is visible; {@link #onSupportVisible()} runs each time it
 * becomes visible, and visibility passes down to its children.</li>
 * <li>{@link #onLazyInitView(Bundle)} runs once per view, just before the first
 * onSupportVisible.</li>
 * <li>{@link #onBackPressedSupport()} gets back presses from SupportActivity while visible,
 * after its visible children.</li>
 * <li>{@link #loadRootFragment} / {@link #findChildFragment} add and find child fragments, tagged
 * with their class name.</li>
 * </ul>
 */
public class SupportFragment extends Fragment {

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
    }

    /** Runs once per created view, the first time the user sees this fragment. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Runs each time this fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Return true to consume the back press; false lets the parent or the activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Adds the fragment as a child into this fragment's container view. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** The child fragment of this class added through loadRootFragment, or null. */
    @Nullable
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return findByClass(getChildFragmentManager(), fragmentClass);
    }

    // ---------------------------------------------------------------- shared with SupportActivity

    static <T extends SupportFragment> T findByClass(FragmentManager manager, Class<T> fragmentClass) {
        Fragment fragment = manager.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    /**
     * Offers a back press to the topmost visible SupportFragment of the manager: first to its
     * own visible children, then to itself. Returns whether it was consumed.
     */
    static boolean dispatchBackPressed(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).mSupportVisible) {
                return dispatchBackPressed(fragment.getChildFragmentManager())
                        || ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- visibility

    @SuppressWarnings("deprecation")
    private boolean isVisibleNow() {
        if (!isResumed() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void updateSupportVisible() {
        dispatchSupportVisible(isVisibleNow());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }
}
