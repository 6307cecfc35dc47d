/*
 * Keeps a single Retrofit ApiService and rebuilds it only when the server URL changes. remote()
 * resolves the URL on every call, so setting the system property at runtime switches servers on
 * the next call. The header interceptor reads Account on each request, so logging in or out takes
 * effect without a rebuild.
 */
package net.telvilin.zhanwang.common.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.utils.Account;

/**
 * Builds the ApiService on the server named by the setting R.string.server_url (the system
 * property zhanwang.server overrides it). Every request carries the session (uuid, userId) as
 * headers.
 */
public class Network {

    private static ApiService apiService;
    private static String baseUrl;

    private Network() {
    }

    public static synchronized ApiService remote() {
        // The system property wins over the string resource; Retrofit requires the base URL to end
        // with "/".
        String url = System.getProperty("zhanwang.server", AppClient.mContext.getString(R.string.server_url));
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("uuid", Account.getUUID())
                            .header("userId", Account.getUSER_ID())
                            .build()))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(AppClient.mGson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Stored only after a successful build, so a failed build is retried on the next call.
            baseUrl = url;
        }
        return apiService;
    }
}
