// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), which no registry here serves.
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An AppCompatActivity that hands back presses to its topmost visible {@link SupportFragment}
 * (deepest visible child first) and falls back to {@link #onBackPressedSupport()}, and adds /
 * finds root fragments tagged with their class name.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Runs when no visible fragment consumed the back press: the default back behaviour. */
    public void onBackPressedSupport() {
        // Fragmentation pops its fragment stack or finishes here; this stub defers to
        // AppCompatActivity.
        super.onBackPressed();
    }

    /** Adds the fragment into the activity's container view. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** The fragment of this class added through loadRootFragment, or null. */
    @Nullable
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findByClass(getSupportFragmentManager(), fragmentClass);
    }
}
