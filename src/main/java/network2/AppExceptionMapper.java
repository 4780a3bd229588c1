/*
 * Singleton that maps any throwable from networking or parsing to an AppException tagged with an
 * ErrorType. The instanceof checks run in a fixed order, so the first match decides the tag.
 * Anything unmatched becomes UNKNOWN.
 */
package network2;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.talledor.common.network.base.AppException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import errors.ErrorType;

import retrofit2.HttpException;

public final class AppExceptionMapper {

    public static final AppExceptionMapper INSTANCE = new AppExceptionMapper();

    public final AppException toAppException(Throwable e) {
        // A null input still yields an AppException: UNKNOWN, with a null cause.
        if (e == null) {
            return new AppException(ErrorType.UNKNOWN, e);
        }
        // Any Retrofit HTTP error counts as a network error, whatever its status code.
        if (e instanceof HttpException) {
            return new AppException(ErrorType.NETWORK_ERROR, e);
        }
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            return new AppException(ErrorType.PARSE_ERROR, e);
        }
        if (e instanceof ConnectException) {
            return new AppException(ErrorType.NETWORK_ERROR, e);
        }
        if (e instanceof SSLException) {
            return new AppException(ErrorType.SSL_ERROR, e);
        }
        // Both connect and socket timeouts map to TIMEOUT_ERROR. For example, a
        // SocketTimeoutException thrown during a read becomes TIMEOUT_ERROR.
        if (e instanceof ConnectTimeoutException) {
            return new AppException(ErrorType.TIMEOUT_ERROR, e);
        }
        if (e instanceof SocketTimeoutException) {
            return new AppException(ErrorType.TIMEOUT_ERROR, e);
        }
        if (e instanceof UnknownHostException) {
            return new AppException(ErrorType.NETWORK_ERROR, e);
        }
        // An existing AppException is returned unchanged rather than being wrapped again.
        if (e instanceof AppException) {
            return (AppException) e;
        }
        return new AppException(ErrorType.UNKNOWN, e);
    }
}
