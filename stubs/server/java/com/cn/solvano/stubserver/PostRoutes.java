/*
 * Part of the backend stand-in (see StubServer): a post and what users do with it (likes, comments,
 * replies, comment likes, reports), other users' pages (profile, pets, posts; follow, block, report,
 * pet likes) and WeChat sign-in. Likes, comments and follows leave the person concerned a notice,
 * and a comment naming a user as "@nickname" leaves that user one.
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;

import com.cn.solvano.stubserver.StubServer.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PostRoutes {

    /** Comments and replies a page, as the comment lists page them. */
    private static final int PAGE = 10;
    /** Replies shown under a comment before "see more". */
    private static final int FIRST_REPLIES = 2;

    private PostRoutes() {
    }

    static void register(StubServer server) {
        final Db db = server.db;
        server.route("api/dynamic/detail", req -> {
            Db.Post post = visiblePost(db, req);
            post.view++;
            return map("dynamic", db.postJson(post, req.userOrNull()));
        });
        server.route("api/dynamic/hot", req -> {
            Db.User me = req.user();
            Db.Post post = visiblePost(db, req);
            if (post.likers.remove(me.id)) {
                return "取消点赞成功";
            }
            post.likers.add(me.id);
            db.notice(post.uid, "hot", me, post.id, 0, "赞了你的动态");
            return "点赞成功";
        });
        server.route("api/dynamic/complaint", req -> {
            Db.User me = req.user();
            report(db, me, "dynamic", visiblePost(db, req).id, req);
            return "举报成功";
        });

        server.route("api/comments/lists", req -> {
            Db.User me = req.userOrNull();
            Db.Post post = visiblePost(db, req);
            int page = req.num("page", 1);
            int parent = req.num("comment_id", 0);
            List<Object> data = new ArrayList<>();
            if (parent != 0) {
                List<Db.Comment> replies = replies(db, comment(db, parent));
                for (Db.Comment reply : Db.page(replies, page, PAGE)) {
                    data.add(commentJson(db, reply, me));
                }
                return map("total", replies.size(), "data", data);
            }
            List<Db.Comment> top = new ArrayList<>();
            for (Db.Comment comment : db.comments) {
                if (comment.postId == post.id && comment.parent == 0) {
                    top.add(0, comment);
                }
            }
            for (Db.Comment comment : Db.page(top, page, PAGE)) {
                data.add(commentJson(db, comment, me));
            }
            return map("total", db.commentCount(post.id), "data", data);
        });
        server.route("api/comments/index", req -> {
            Db.User me = req.user();
            Db.Post post = visiblePost(db, req);
            Db.Comment comment = new Db.Comment();
            comment.content = req.need("content", "评论不得为空");
            comment.parent = req.num("comment_id", 0);
            Db.Comment parent = comment.parent == 0 ? null : comment(db, comment.parent);
            if (parent != null && (parent.postId != post.id || parent.parent != 0)) {
                throw new ApiError(400, "评论不存在");
            }
            comment.id = db.next("comment");
            comment.postId = post.id;
            comment.uid = me.id;
            comment.create_at = Db.now();
            db.comments.add(comment);
            db.notice(parent == null ? post.uid : parent.uid, "comment", me, post.id, 0, comment.content);
            for (Db.User named : db.users.values()) {
                if (!named.nickname.isEmpty() && comment.content.contains("@" + named.nickname)) {
                    db.notice(named.id, "at", me, post.id, 0, comment.content);
                }
            }
            return commentJson(db, comment, me);
        });
        server.route("api/comments/love", req -> {
            Db.User me = req.user();
            Db.Comment comment = comment(db, req.num("comment_id", 0));
            if (comment.likers.remove(me.id)) {
                return "取消点赞成功";
            }
            comment.likers.add(me.id);
            db.notice(comment.uid, "hot", me, comment.postId, 0, "赞了你的评论");
            return "点赞成功";
        });

        server.route("api/follow/follow", req -> {
            Db.User me = req.user();
            Db.User other = other(db, req, "自己不能关注自己哦~");
            if (!me.follows.add(other.id)) {
                throw new ApiError(400, "你已经关注了TA");
            }
            db.notice(other.id, "fans", me, 0, 0, "关注了你");
            return "关注成功";
        });
        server.route("api/follow/cancel", req -> {
            Db.User me = req.user();
            if (!me.follows.remove(other(db, req, "不能取消关注自己").id)) {
                throw new ApiError(400, "你还没有关注TA");
            }
            return "取消关注成功";
        });
        server.route("api/user/block", req -> {
            Db.User me = req.user();
            if (!me.blacklist.add(other(db, req, "不能拉黑自己").id)) {
                throw new ApiError(400, "TA已在你的黑名单中");
            }
            return "已加入黑名单";
        });
        server.route("api/complaint/index", req -> {
            Db.User me = req.user();
            report(db, me, "user", other(db, req, "不能举报自己").id, req);
            return "举报成功";
        });
        server.route("api/user/index", req -> {
            Db.User me = req.userOrNull();
            Db.User user = db.users.get(req.num("uid", 0));
            if (user == null) {
                throw new ApiError(400, "用户不存在或被禁用");
            }
            List<Object> pets = new ArrayList<>();
            for (Db.Pet pet : db.pets) {
                if (pet.uid == user.id) {
                    Map<String, Object> row = MeRoutes.petInfo(db, pet);
                    row.put("is_hot", me != null && pet.lovers.contains(me.id));
                    row.put("loved", pet.lovers.size());
                    pets.add(row);
                }
            }
            return map("user", map("id", user.id, "nickname", user.nickname, "avatar", user.avatar,
                    "signature", user.signature, "sex", user.sex, "age", Db.age(user.birthday),
                    "province_str", StartRoutes.regionName(db, user.province),
                    "city_str", StartRoutes.regionName(db, user.city),
                    "fans", StartRoutes.fansOf(db, user.id).size(), "follow", user.follows.size(),
                    "dynamic_str", StartRoutes.postsOf(db, user.id) + "",
                    "follow_type", db.followType(me, user.id)), "pet", pets);
        });
        server.route("api/user/dynamic", req -> {
            Db.User me = req.userOrNull();
            int uid = req.num("uid", 0);
            List<Db.Post> posts = new ArrayList<>();
            for (Db.Post post : db.posts) {
                if (post.uid == uid) {
                    posts.add(0, post);
                }
            }
            List<Object> data = new ArrayList<>();
            for (Db.Post post : Db.page(posts, req.num("page", 1), PAGE)) {
                data.add(db.postJson(post, me));
            }
            return map("data", data);
        });
        server.route("api/pet/hot", req -> {
            Db.User me = req.user();
            Db.Pet pet = null;
            for (Db.Pet p : db.pets) {
                if (p.id == req.num("pet_id", 0)) {
                    pet = p;
                }
            }
            if (pet == null) {
                throw new ApiError(400, "宠物不存在");
            }
            if (!pet.lovers.add(me.id)) {
                throw new ApiError(400, "你已经赞过TA了");
            }
            db.notice(pet.uid, "hot", me, 0, pet.id, "赞了你的宠物" + pet.name);
            return "点赞成功";
        });

        // The code is WeChat's one-time auth code: a bound account logs in (200), else WeChat's
        // profile comes back (204) for binding a phone through api/login/index.
        server.route("api/weixin/login", req -> {
            String openid = db.wxOpenid(req.need("code", "微信授权失败"));
            for (Db.User user : db.users.values()) {
                if ("wx".equals(user.loginType) && openid.equals(user.openid)) {
                    return StartRoutes.login(db, user, req);
                }
            }
            throw new ApiError(204, "请绑定手机号", map("openid", openid, "unionid", "u" + openid,
                    "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)), "sex", 0,
                    "avatar", db.base + "static/wx_" + openid + ".png"));
        });
    }

    /** The post dynamic_id; refused when it is gone or its author has blocked the viewer. */
    private static Db.Post visiblePost(Db db, Req req) {
        Db.Post post = db.post(req.num("dynamic_id", 0));
        Db.User me = req.userOrNull();
        Db.User author = post == null ? null : db.users.get(post.uid);
        if (post == null || author != null && me != null && author.blacklist.contains(me.id)) {
            throw new ApiError(400, "动态不允许展示");
        }
        return post;
    }

    private static Db.Comment comment(Db db, int id) {
        for (Db.Comment comment : db.comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new ApiError(400, "评论不存在");
    }

    /** A comment's replies, oldest first. */
    private static List<Db.Comment> replies(Db db, Db.Comment parent) {
        List<Db.Comment> replies = new ArrayList<>();
        for (Db.Comment comment : db.comments) {
            if (comment.parent == parent.id) {
                replies.add(comment);
            }
        }
        return replies;
    }

    /** A comment or reply as DyDetailCommentsBean reads it; a comment brings its first replies. */
    private static Map<String, Object> commentJson(Db db, Db.Comment comment, Db.User viewer) {
        Db.User user = db.users.get(comment.uid);
        Map<String, Object> json = map("id", comment.id,
                "comment_user", map("id", user.id, "nickname", user.nickname, "avatar", user.avatar),
                "content", comment.content, "create_time", Db.timeText(comment.create_at),
                "is_hot", viewer != null && comment.likers.contains(viewer.id), "hot", comment.likers.size());
        if (comment.parent == 0) {
            List<Db.Comment> replies = replies(db, comment);
            List<Object> first = new ArrayList<>();
            for (Db.Comment reply : Db.page(replies, 1, FIRST_REPLIES)) {
                first.add(commentJson(db, reply, viewer));
            }
            json.put("reply_num", replies.size());
            json.put("reply", map("data", first));
        }
        return json;
    }

    /** The user to_uid, other than the caller (else refused with self). */
    private static Db.User other(Db db, Req req, String self) {
        Db.User other = db.users.get(req.num("to_uid", 0));
        if (other == null) {
            throw new ApiError(400, "用户不存在");
        }
        if (other.id == req.user().id) {
            throw new ApiError(400, self);
        }
        return other;
    }

    /** Files a report; one a reporter and target, with a reason. */
    private static void report(Db db, Db.User me, String kind, int target, Req req) {
        Db.Report report = new Db.Report();
        report.cate = req.need("cate", "请选择举报原因");
        for (Db.Report old : db.reports) {
            if (old.uid == me.id && old.kind.equals(kind) && old.target == target) {
                throw new ApiError(400, "你已经举报过了，我们会尽快处理");
            }
        }
        report.id = db.next("report");
        report.uid = me.id;
        report.kind = kind;
        report.target = target;
        report.content = req.str("content");
        report.pics = req.str("pics");
        report.create_at = Db.now();
        db.reports.add(report);
    }
}
