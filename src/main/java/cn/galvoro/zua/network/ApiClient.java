package cn.galvoro.zua.network;

import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.cookie.CookieManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients. The session is the cookie jar's; the server address comes from the
 * setting "zua.server.url" (a system property), else the given base URL. With the setting given,
 * requests to any other host (such as the geocoder's absolute URL) go to that server too.
 */
public class ApiClient {
    public static final String SERVER_URL_SETTING = "zua.server.url";

    public static Retrofit retrofit(String baseUrl) {
        String server = System.getProperty(SERVER_URL_SETTING);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        if (CookieManager.getInstance().getCookieJar() != null) {
            builder.cookieJar(CookieManager.getInstance().getCookieJar());
        }
        if (server != null && !server.isEmpty()) {
            baseUrl = ZuaApiStores.ServerUrl.equals(baseUrl) ? server : baseUrl;
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Read per request, so a client built once (a singleton's presenter) follows
                    // a later setting.
                    HttpUrl target = HttpUrl.get(System.getProperty(SERVER_URL_SETTING, server));
                    Request request = chain.request();
                    HttpUrl url = request.url();
                    if (!url.host().equals(target.host()) || url.port() != target.port()) {
                        url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
    }
}
