/*
 * Holds a response's integer code, message string and a result of generic type T, exposed through
 * plain getters and setters; until set, they are 0, null and null.
 */
package unnamed;

/**
 * Data model class
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
