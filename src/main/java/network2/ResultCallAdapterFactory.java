/*
 * Retrofit call-adapter factory that wraps every Call return type in a ResultCall. A ResultCall
 * forwards all Call operations to the wrapped call, but reshapes error responses delivered through
 * enqueue. A non-200 error body is read as text and parsed as JSON. It is then delivered through
 * onResponse as a Retrofit error response whose raw message combines the body's msg, code and
 * request_id fields. Synchronous execute gets none of this reshaping.
 */
package network2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Retrofit;

public final class ResultCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(
            final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try other factories for return types other than Call.
        if (CallAdapter.Factory.getRawType(returnType) != Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        // Gives Foo for both Call<Foo> and Call<? extends Foo>. Retrofit converts the body to this
        // type.
        final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new ResultCall<>(call);
            }
        };
    }

    public static final class ResultCall<T> implements Call<T> {
        public final Call<T> delegate;

        public ResultCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            Objects.requireNonNull(callback, "callback == null");
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onFailure(Call<T> call, final Throwable throwable) {
                    callback.onFailure(ResultCall.this, throwable);
                }

                @Override
                public void onResponse(final Call<T> call, final retrofit2.Response<T> response) {
                    // Once the delegate is canceled, even a received response is reported as a
                    // failure with an IOException saying "Canceled".
                    if (delegate.isCanceled()) {
                        callback.onFailure(ResultCall.this, new IOException("Canceled"));
                        return;
                    }
                    // Retrofit gives successful responses a null errorBody, so every 2xx and every
                    // 200 passes through untouched.
                    if (response.code() == 200 || response.errorBody() == null) {
                        callback.onResponse(ResultCall.this, response);
                        return;
                    }
                    String string;
                    try {
                        // Reading the body as a string consumes it. That is why each later branch
                        // builds new bodies from the text instead of reusing the original.
                        string = response.errorBody().string();
                    } catch (IOException e) {
                        string = null;
                    }
                    if (string == null) {
                        callback.onResponse(ResultCall.this, response);
                        return;
                    }
                    JSONObject jsonObject;
                    try {
                        // Example: the error body {"msg":"bad
                        // token","code":1001,"request_id":"r1"} produces the message "bad token,
                        // code=1001, request_id=r1". A body missing msg, code or request_id makes
                        // getString, getInt or get throw JSONException, and the catch branch below
                        // runs instead.
                        jsonObject = new JSONObject(string);
                        ResponseBody body = ResponseBody.create(response.errorBody().contentType(), string);
                        // Response.Builder refuses to build without a request, protocol, code and
                        // message, so each is set. The raw body only reports type and length; the
                        // readable text travels in body.
                        Response raw = new Response.Builder()
                                .body(new ConvertedResponseBody(response.errorBody().contentType(), response.errorBody().contentLength()))
                                .code(response.code())
                                .message(jsonObject.getString("msg") + String.format(", code=%s, request_id=%s", jsonObject.getInt("code"), jsonObject.get("request_id")))
                                .protocol(Protocol.HTTP_1_1)
                                .request(new Request.Builder().url("http://localhost/").build())
                                .build();
                        callback.onResponse(ResultCall.this, retrofit2.Response.error(body, raw));
                    } catch (JSONException exception) {
                        // The error body was read above, so the caller gets a copy of it.
                        callback.onResponse(ResultCall.this, retrofit2.Response.<T>error(
                                ResponseBody.create(response.errorBody().contentType(), string), response.raw()));
                    }
                }
            });
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }


        @Override
        public retrofit2.Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public okio.Timeout timeout() {
            return delegate.timeout();
        }

        @Override
        public Call<T> clone() {
            // A clone wraps the delegate's clone, so it keeps the same error reshaping.
            return new ResultCall<>(delegate.clone());
        }
    }

    /**
     * Response body that reports a content type and length but throws on any read. It is used as
     * the raw response's body, because that content has already been consumed. Readers must use
     * the body passed separately to Response.error.
     */
    public static final class ConvertedResponseBody extends ResponseBody {

        public final MediaType contentType;
        public final long contentLength;

        public ConvertedResponseBody(MediaType contentType, long contentLength) {
            this.contentType = contentType;
            this.contentLength = contentLength;
        }

        @Override
        public MediaType contentType() {
            return this.contentType;
        }

        @Override
        public long contentLength() {
            return this.contentLength;
        }

        @Override
        public BufferedSource source() {
            throw new IllegalStateException("Cannot read raw response body of a converted body.");
        }
    }
}
