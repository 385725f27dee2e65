// Stand-in for RongCloud IM (io.rong.imlib.RongIMClient), written from the app's callers: the
// callback types and codes the IM calls answer with. The IM cloud can't be had; see
// io.rong.imkit.RongIM for the local connection these describe.
package io.rong.imlib;

public class RongIMClient {

    /** Why an IM call failed. */
    public enum ErrorCode {
        NOT_CONNECTED(30001, "not connected to the IM service"),
        PARAMETER_ERROR(33003, "missing conversation type or target id"),
        SEND_CANCELED(30010, "the send listener dropped the message");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }
}
