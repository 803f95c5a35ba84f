package io.galvafen.http.gg.response;

/**
 * The server's envelope: {"status":"success"|"error","code":..,"message":..,"data":..}. Only status
 * "success" is a success; data may be null.
 */
public class HttpResponse<T> {
    private String status;
    private int code;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
