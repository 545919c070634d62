// Part of the stand-in for the Tencent IM SDK 2.x (SDK not served): the in-process message store
// behind TIMManager, TIMConversation, TIMFriendshipManager and TIMGroupManager. It keeps, per
// user, their conversations (messages and unread counts), the groups and the profiles; a sent
// message goes into the sender's and the receivers' conversations, and the signed-in user's
// message listeners hear of it. Callbacks come on the main looper, as the SDK gives them.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class TIMStore {

    static final int ERR_NOT_LOGGED_IN = 6013;
    static final int ERR_INVALID_PARAMS = 6017;
    static final int ERR_GROUP_ID_USED = 10025;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    static final class Conv {
        final List<TIMMessage> messages = new ArrayList<>();
        long unread;
    }

    static final class Group {
        final String id;
        final String type;
        final String name;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String type, String name, String owner) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.owner = owner;
        }
    }

    static final TIMStore INSTANCE = new TIMStore();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, String> nickNames = new HashMap<>();
    private final Map<String, String> faceUrls = new HashMap<>();
    final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser = "";
    private long nextGroupId = 1000;

    void post(Runnable r) {
        main.post(r);
    }

    synchronized String loginUser() {
        return loginUser;
    }

    synchronized void setLoginUser(String id) {
        loginUser = id == null ? "" : id;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    synchronized Conv conv(String owner, TIMConversationType type, String peer) {
        Map<String, Conv> mine = convs.get(owner);
        if (mine == null) {
            mine = new HashMap<>();
            convs.put(owner, mine);
        }
        Conv c = mine.get(key(type, peer));
        if (c == null) {
            c = new Conv();
            mine.put(key(type, peer), c);
        }
        return c;
    }

    /** The owner's conversations that hold at least one message (for the conversation list). */
    synchronized List<TIMConversation> conversations(String owner) {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, Conv> mine = convs.get(owner);
        if (mine == null) {
            return list;
        }
        for (Map.Entry<String, Conv> e : mine.entrySet()) {
            if (e.getValue().messages.isEmpty()) {
                continue;
            }
            String k = e.getKey();
            int cut = k.indexOf('/');
            list.add(new TIMConversation(owner, TIMConversationType.valueOf(k.substring(0, cut)), k.substring(cut + 1)));
        }
        return list;
    }

    /** Stores a sent message; returns false when no one is signed in. */
    boolean send(TIMConversation conversation, TIMMessage msg) {
        String sender;
        synchronized (this) {
            sender = loginUser;
            if (sender.isEmpty() || !sender.equals(conversation.owner())) {
                return false;
            }
            msg.sent(sender, conversation);
            String peer = conversation.getPeer();
            if (conversation.getType() == TIMConversationType.Group) {
                Group g = groups.get(peer);
                Set<String> receivers = new LinkedHashSet<>();
                receivers.add(sender);
                // The message is still stored here when the group is unknown or the sender is not
                // in it; the SDK's server refuses a group message from someone who is not a
                // member.
                if (g != null) {
                    receivers.addAll(g.members);
                }
                for (String r : receivers) {
                    Conv c = conv(r, TIMConversationType.Group, peer);
                    c.messages.add(msg);
                    if (!r.equals(sender)) {
                        c.unread++;
                    }
                }
            } else {
                conv(sender, conversation.getType(), peer).messages.add(msg);
                if (!peer.equals(sender)) {
                    Conv c = conv(peer, conversation.getType(), sender);
                    c.messages.add(msg);
                    c.unread++;
                }
            }
        }
        // The signed-in user is the sender, so their own listeners hear of the message they just
        // sent; the SDK's listeners hear of messages that come from others.
        final List<TIMMessage> list = Collections.singletonList(msg);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
        return true;
    }

    /** Hands a message to the listeners without storing it (online-only, e.g. "typing"). */
    boolean sendOnline(TIMConversation conversation, TIMMessage msg) {
        synchronized (this) {
            if (loginUser.isEmpty() || !loginUser.equals(conversation.owner())) {
                return false;
            }
            msg.sent(loginUser, conversation);
        }
        final List<TIMMessage> list = Collections.singletonList(msg);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
        return true;
    }

    /** Adds the signed-in user to a group; false when the group does not exist. */
    synchronized boolean joinGroup(String groupId) {
        Group g = groups.get(groupId);
        if (g == null || loginUser.isEmpty()) {
            return false;
        }
        g.members.add(loginUser);
        return true;
    }

    /** Removes the signed-in user from a group; false when not a member. */
    synchronized boolean quitGroup(String groupId) {
        Group g = groups.get(groupId);
        return g != null && g.members.remove(loginUser);
    }

    synchronized String nickName(String id) {
        String n = nickNames.get(id);
        return n == null ? "" : n;
    }

    synchronized void setNickName(String id, String nick) {
        nickNames.put(id, nick);
    }

    synchronized String faceUrl(String id) {
        String f = faceUrls.get(id);
        return f == null ? "" : f;
    }

    synchronized void setFaceUrl(String id, String url) {
        faceUrls.put(id, url);
    }

    /** Creates a group owned by the signed-in user; returns its id, or null when the id is taken. */
    synchronized String createGroup(String type, List<String> members, String name, String groupId) {
        String id = groupId;
        if (id == null || id.isEmpty()) {
            do {
                id = String.valueOf(nextGroupId++);
            } while (groups.containsKey(id));
        } else if (groups.containsKey(id)) {
            return null;
        }
        Group g = new Group(id, type, name, loginUser);
        g.members.add(loginUser);
        if (members != null) {
            g.members.addAll(members);
        }
        groups.put(id, g);
        return id;
    }
}
