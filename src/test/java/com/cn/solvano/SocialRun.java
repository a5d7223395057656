package com.cn.solvano;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.stubserver.Db;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the social area's tests share: the activities they open, tapping by text, a list row's
 * texts, and posts added to the server as if their authors had just published them.
 */
final class SocialRun {

    /** The activities a test opened; {@link #closeAll} destroys them, so they stop taking events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Only static helpers; never instantiated.
     */
    private SocialRun() {
    }

    /** Starts an activity as the system would, with no extras. */
    static <T extends Activity> T open(Class<T> type) {
        return opened(Robolectric.buildActivity(type).setup());
    }

    static <T extends Activity> T opened(ActivityController<T> controller) {
        // Registered so the next closeAll ends it, whoever opened it.
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Same order as the system's teardown, so each callback runs once.
            controller.pause().stop().destroy();
        }
        // Cleared so a later test does not tear down these activities again.
        OPENED.clear();
    }

    /** Taps what shows text: the nearest view from it up that listens for clicks. */
    static void tap(View root, String text) {
        View view = AppRun.withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Text often sits inside a clickable row, so the tap goes to the nearest ancestor that
        // listens.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text of view id in the list's row at position. */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Only rows laid out have holders, so a row scrolled off screen is reported as not shown.
        if (row == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return AppRun.text(row.itemView, id);
    }

    /** A picture post by uid, published now, naming its topics in the content. */
    static Db.Post addPost(int uid, String content, String... topics) {
        Db db = AppRun.server().db;
        // Under the db's lock, since the server reads posts while answering.
        synchronized (db) {
            Db.Post post = new Db.Post();
            post.id = db.next("post");
            post.uid = uid;
            post.content = content;
            // The picture is served by the stub server and named by the post's id, so every post
            // has its own image URL.
            post.pic_list.add(AppRun.server().baseUrl() + "static/post_" + post.id + ".png");
            // Topics are stored as given; callers pass them with their leading '#'.
            post.topic.addAll(java.util.Arrays.asList(topics));
            post.create_at = Db.now();
            db.posts.add(post);
            return post;
        }
    }
}
