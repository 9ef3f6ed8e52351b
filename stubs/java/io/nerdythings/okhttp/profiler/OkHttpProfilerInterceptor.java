// Stand-in for io.nerdythings:okhttp-profiler (OkHttpProfilerInterceptor), which no served repository
// has. The real one copies each request and response to logcat for the Android Studio plugin; this one
// only passes the request on, which is all the app relies on (it is added in debug builds only).
package io.nerdythings.okhttp.profiler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpProfilerInterceptor implements Interceptor {

    public OkHttpProfilerInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
