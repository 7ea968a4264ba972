/*
 * Creates Retrofit API proxies whose YaCall methods parse each body with Gson as a YaResponse. The
 * create method reuses one Retrofit instance until LEConfig.sBaseUrl changes. YaCallAdapterFactory
 * wraps each raw call, and MainThreadCallback reroutes its outcome through a main-looper Handler.
 */
package com.zh.pocket.base.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API interfaces against LEConfig.sBaseUrl. Their methods return YaCall, whose answers
 * arrive on the main thread.
 */
public class ApiFactory {
    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread, whichever thread
     * posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Retrofit sRetrofit;

    public static synchronized <T> T create(Class<T> service) {
        // The method is synchronized so that two threads cannot both see a stale instance and
        // build it twice. sBaseUrl must be non-null and end with "/", because Retrofit's builder
        // rejects any other value.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(LEConfig.sBaseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(LEConfig.sBaseUrl)
                    .addCallAdapterFactory(new YaCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit.create(service);
    }

    private static class YaCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try its other adapter factories for return types other
            // than YaCall.
            if (getRawType(returnType) != YaCall.class) {
                return null;
            }
            // Requires a parameterised return type: for example, YaCall<ADConfigBean> yields
            // ADConfigBean, while a raw YaCall fails this cast.
            final Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<YaResponse<Object>, YaCall<Object>>() {
                @Override
                public Type responseType() {
                    // In that example, Gson reads the whole body as YaResponse<ADConfigBean>.
                    return TypeToken.getParameterized(YaResponse.class, dataType).getType();
                }

                @Override
                public YaCall<Object> adapt(final Call<YaResponse<Object>> call) {
                    return new YaCall<Object>() {
                        @Override
                        public void enqueue(YaCallback<Object> callback) {
                            // A raw Retrofit call runs only once, so enqueueing the same YaCall
                            // twice throws.
                            call.enqueue(new MainThreadCallback(callback));
                        }
                    };
                }
            };
        }
    }

    /**
     * Needed because the raw call reports on OkHttp's background threads, not on the main thread.
     */
    private static class MainThreadCallback implements Callback<YaResponse<Object>> {
        private final YaCallback<Object> mCallback;

        MainThreadCallback(YaCallback<Object> callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<YaResponse<Object>> call, final Response<YaResponse<Object>> response) {
            // A 2xx response with a body reaches onSuccess even when YaResponse's code is
            // non-zero, so callers must check isSuccess. Any other response fails with, for
            // example, "HTTP 500".
            if (response.isSuccessful() && response.body() != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSuccess(response.body());
                    }
                });
            } else {
                onFailure(call, new IOException("HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<YaResponse<Object>> call, final Throwable t) {
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFailed(t);
                }
            });
        }

        private void post(Runnable runnable) {
            // With a null callback nothing is posted, so the answer is dropped.
            if (mCallback != null) {
                MAIN.post(runnable);
            }
        }
    }
}
