// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMManager: an in-memory IM "server" for one process. It keeps the SDK state (initialized,
// logged-in user, login status), user profiles, group members, group and C2C message history,
// and the registered listeners. Calls work on that state: login/logout set loginUser and
// loginStatus; joinGroup adds the user to the group and tells group listeners (onMemberEnter,
// the joiner's own included) after it returns, as the server's group tip arrives;
// sendGroupTextMessage and sendGroupCustomMessage store the message, answer the callback and hand it to the
// V2TIMAdvancedMsgListeners of the other clients (added while another user was logged in);
// getUsersInfo/setSelfInfo read and write the profiles.
// Callbacks run on the main thread (see MainThread). Error codes follow the SDK's:
// 6013 SDK not initialized, 6014 not logged in, 6017 invalid parameters, 10013 already a member.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final Object lock = new Object();
    private final CopyOnWriteArrayList<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final Map<String, List<V2TIMMessage>> groupHistory = new HashMap<>();
    private boolean initialized;
    private int sdkAppID;
    private V2TIMSDKConfig config = new V2TIMSDKConfig();
    private String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private long nextSeq = 1;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    // ---- SDK life cycle and login -------------------------------------------------------------

    /** Initializes the SDK for the app ID; false for an ID <= 0. Tells SDK listeners it connected. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) {
            return false;
        }
        synchronized (lock) {
            this.initialized = true;
            this.sdkAppID = sdkAppID;
            this.config = config != null ? config : new V2TIMSDKConfig();
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "initSDK sdkAppID=" + sdkAppID);
        MainThread.run(() -> {
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnecting();
                l.onConnectSuccess();
            }
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /**
     * Logs in as userID. Needs initSDK first and a non-empty userID and userSig (the stand-in
     * cannot check the signature). Logging in as another user replaces the current one.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int error;
        synchronized (lock) {
            if (!initialized) {
                error = ERR_SDK_NOT_INITIALIZED;
            } else if (isEmpty(userID) || isEmpty(userSig)) {
                error = ERR_INVALID_PARAMETERS;
            } else {
                error = 0;
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                profileOf(userID);
            }
        }
        if (error != 0) {
            fail(callback, error, "login failed");
            return;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "login userID=" + userID);
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        String was;
        synchronized (lock) {
            was = loginUser;
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "logout userID=" + was);
        succeed(callback);
    }

    /** The logged-in user's ID, or null when logged out. */
    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    /** V2TIM_STATUS_LOGINED (1) or V2TIM_STATUS_LOGOUT (3). */
    public int getLoginStatus() {
        synchronized (lock) {
            return loginStatus;
        }
    }

    // ---- groups ------------------------------------------------------------------------------

    /** Adds the logged-in user to the group (created on first use); group listeners get onMemberEnter, posted. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        final V2TIMGroupMemberInfo member;
        int error = 0;
        synchronized (lock) {
            if (loginUser == null) {
                error = ERR_SDK_NOT_LOGGED_IN;
                member = null;
            } else if (isEmpty(groupID)) {
                error = ERR_INVALID_PARAMETERS;
                member = null;
            } else {
                Set<String> members = groupMembers.get(groupID);
                if (members == null) {
                    members = new LinkedHashSet<>();
                    groupMembers.put(groupID, members);
                }
                if (!members.add(loginUser)) {
                    error = ERR_ALREADY_GROUP_MEMBER;
                    member = null;
                } else {
                    V2TIMUserFullInfo p = profileOf(loginUser);
                    member = new V2TIMGroupMemberInfo(p.getUserID(), p.getNickName(), p.getFaceUrl());
                }
            }
        }
        if (error != 0) {
            fail(callback, error, "joinGroup failed: " + groupID);
            return;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "joinGroup groupID=" + groupID + " userID=" + member.getUserID());
        succeed(callback);
        MainThread.run(() -> {
            List<V2TIMGroupMemberInfo> list = new ArrayList<>(Collections.singletonList(member));
            for (V2TIMGroupListener l : groupListeners) {
                l.onMemberEnter(groupID, list);
            }
        });
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /**
     * Sends a text to a group (created on first use) as the logged-in user: the message is kept in
     * the group's history, the callback gets it, and then the V2TIMAdvancedMsgListeners of the
     * other clients receive it (the sender's own listeners do not, as in the SDK). Returns the message ID, or null on error.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority,
                                       V2TIMValueCallback<V2TIMMessage> callback) {
        return sendGroup(text != null ? new V2TIMMessage(text) : null, groupID, priority, callback);
    }

    /** Sends a custom (non-text) message to a group, as sendGroupTextMessage sends a text. */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        return sendGroup(customData != null ? new V2TIMMessage(customData) : null, groupID, priority, callback);
    }

    private String sendGroup(V2TIMMessage msg, String groupID, int priority,
                             V2TIMValueCallback<V2TIMMessage> callback) {
        int error = 0;
        synchronized (lock) {
            if (loginUser == null) {
                error = ERR_SDK_NOT_LOGGED_IN;
            } else if (msg == null || isEmpty(groupID)) {
                error = ERR_INVALID_PARAMETERS;
            } else {
                stamp(msg, null, groupID, priority, null);
                List<V2TIMMessage> history = groupHistory.get(groupID);
                if (history == null) {
                    history = new ArrayList<>();
                    groupHistory.put(groupID, history);
                }
                history.add(msg);
            }
        }
        if (error != 0) {
            final int code = error;
            if (callback != null) {
                MainThread.run(() -> callback.onError(code, "sendGroupTextMessage failed"));
            }
            return null;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "sendGroupTextMessage " + msg);
        MainThread.run(() -> {
            if (callback != null) {
                callback.onSuccess(msg);
            }
            getMessageManager().deliverToOthers(msg);
        });
        return msg.getMsgID();
    }

    // ---- profiles ----------------------------------------------------------------------------

    /** Profiles of the given users (a user never seen has only its ID); needs a login. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        final List<V2TIMUserFullInfo> result = new ArrayList<>();
        boolean loggedIn;
        synchronized (lock) {
            loggedIn = loginUser != null;
            if (loggedIn && userIDList != null) {
                for (String id : userIDList) {
                    if (!isEmpty(id)) {
                        result.add(profileOf(id).copy());
                    }
                }
            }
        }
        if (!loggedIn) {
            if (callback != null) {
                MainThread.run(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            }
            return;
        }
        if (callback != null) {
            MainThread.run(() -> callback.onSuccess(result));
        }
    }

    /** Stores the set nickname and face URL in the logged-in user's profile; SDK listeners get onSelfInfoUpdated. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        final V2TIMUserFullInfo updated;
        int error = 0;
        synchronized (lock) {
            if (loginUser == null) {
                error = ERR_SDK_NOT_LOGGED_IN;
                updated = null;
            } else if (info == null) {
                error = ERR_INVALID_PARAMETERS;
                updated = null;
            } else {
                V2TIMUserFullInfo p = profileOf(loginUser);
                if (info.getNickName() != null) {
                    p.setNickname(info.getNickName());
                }
                if (info.getFaceUrl() != null) {
                    p.setFaceUrl(info.getFaceUrl());
                }
                updated = p.copy();
            }
        }
        if (error != 0) {
            fail(callback, error, "setSelfInfo failed");
            return;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "setSelfInfo " + updated);
        succeed(callback);
        MainThread.run(() -> {
            for (V2TIMSDKListener l : sdkListeners) {
                l.onSelfInfoUpdated(updated.copy());
            }
        });
    }

    // ---- shared with the managers --------------------------------------------------------------

    /** Fills in a message being sent by the logged-in user. Caller holds lock. */
    void stamp(V2TIMMessage msg, String receiver, String groupID, int priority, V2TIMOfflinePushInfo push) {
        msg.markSent(UUID.randomUUID().toString(), nextSeq++, profileOf(loginUser).copy(), receiver, groupID,
                priority, push);
    }

    /** The stored profile of a user, created with only the ID when unknown. Caller holds lock. */
    V2TIMUserFullInfo profileOf(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.setUserID(userID);
            profiles.put(userID, p);
        }
        return p;
    }

    /** Login user without taking the lock twice (caller holds lock). */
    String loginUserLocked() {
        return loginUser;
    }

    void log(int level, String content) {
        V2TIMSDKConfig c;
        synchronized (lock) {
            c = config;
        }
        c.log(level, content);
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            MainThread.run(callback::onSuccess);
        }
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        log(V2TIMSDKConfig.V2TIM_LOG_WARN, desc + " (code " + code + ")");
        if (callback != null) {
            MainThread.run(() -> callback.onError(code, desc));
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
