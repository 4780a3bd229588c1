/*
 * Abstract response contract: a success flag, a payload object, message text and a numeric code.
 */
package network2;

public abstract class ApiResult {
    public abstract boolean isSuccess();

    public abstract Object getResponseData();

    public abstract String getResponseMsg();

    public abstract int getResponseCode();
}
