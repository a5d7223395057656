package com.cn.solvano;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.stubserver.Db;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the social area's tests share: finding fragments and views as a user sees them, tapping by
 * text, and posts added to the server as if their authors had just published them.
 */
final class SocialRun {

    /** The activities a test opened; {@link #closeAll} destroys them, so they stop taking events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private SocialRun() {
    }

    /** Starts an activity as the system would, with no extras. */
    static <T extends Activity> T open(Class<T> type) {
        return opened(Robolectric.buildActivity(type).setup());
    }

    static <T extends Activity> T opened(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The first fragment of type under fm, at any depth. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The text view at or under view showing exactly text, null when none. */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows text: the nearest view from it up that listens for clicks. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text of view id in the list's row at position. */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** A picture post by uid, published now, naming its topics in the content. */
    static Db.Post addPost(int uid, String content, String... topics) {
        Db db = AppRun.server().db;
        synchronized (db) {
            Db.Post post = new Db.Post();
            post.id = db.next("post");
            post.uid = uid;
            post.content = content;
            post.pic_list.add(AppRun.server().baseUrl() + "static/post_" + post.id + ".png");
            post.topic.addAll(java.util.Arrays.asList(topics));
            post.create_at = Db.now();
            db.posts.add(post);
            return post;
        }
    }
}
