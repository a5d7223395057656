// Stand-in for RongCloud IMLib 4.x (io.rong.imlib), which no registry here serves.
package io.rong.imlib;

/**
 * The callback and result-code types that RongIM answers with.
 */
public class RongIMClient {

    private RongIMClient() {
    }

    /** Why a connection failed. */
    public enum ConnectionErrorCode {
        /** The token is empty or not valid for this app. */
        RC_CONN_TOKEN_INCORRECT,
        /** No IM server can be reached (always so in this build). */
        RC_NET_UNAVAILABLE
    }

    /** Whether the local message database of the user could be opened. */
    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    /** Why a request failed. */
    public enum ErrorCode {
        /**
         * Only UNKNOWN here, unlike the SDK's many codes.
         */
        UNKNOWN
    }

    /** The answer to RongIM.connect. */
    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    /** The answer to a request with a result. */
    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
