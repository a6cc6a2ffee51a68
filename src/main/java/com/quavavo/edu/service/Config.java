package com.quavavo.edu.service;

import com.blankj.utilcode.util.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network settings: the HTTP client of every API call, the API's base URL and the upload zone.
 * The base URL comes from the system property edu.api.baseUrl and the upload server from
 * edu.upload.host (host:port); without them the app talks to its own servers.
 */
public class Config {

    private static final String DEFAULT_BASE_URL = "https://www.eduapp.example/api/";
    private static OkHttpClient client;

    /**
     * The one client of all calls. Each request carries the stored access token (store "token",
     * key "AuthenticationToken") as the header Authentication-Token; an empty token is left out.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String accessToken = SPUtils.getInstance("token").getString("AuthenticationToken");
                            if (accessToken != null && !"".equals(accessToken)) {
                                request = request.newBuilder().header("Authentication-Token", accessToken).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return client;
    }

    /**
     * The API's base URL, ending in "/".
     */
    public static String getBaseUrl() {
        return System.getProperty("edu.api.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * The address under which an uploaded file's key is found: the given prefix, or the server
     * edu.upload.host over plain http.
     */
    public static String getUploadUrl(String prefix) {
        String host = System.getProperty("edu.upload.host");
        if (host == null || "".equals(host)) {
            return prefix;
        }
        return "http://" + host + "/";
    }

    /**
     * The Qiniu upload zone: FixedZone.zone0, or the server edu.upload.host over plain http.
     */
    public static Zone getUploadZone() {
        String host = System.getProperty("edu.upload.host");
        if (host == null || "".equals(host)) {
            return FixedZone.zone0;
        }
        // The SDK would also send its upload statistics and region queries to Qiniu's own
        // servers; keep them off, and send the region query to the same host.
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        com.qiniu.android.collect.Config.preQueryHost = host;
        final Zone zone = new FixedZone(new String[]{host});
        // The callers build their Configuration with useHttps(true); this server speaks plain http.
        return new Zone() {
            @Override
            public String upHost(String token, boolean useHttps, String frozenDomain) {
                return zone.upHost(token, false, frozenDomain);
            }

            @Override
            public void frozenDomain(String upHostUrl) {
                zone.frozenDomain(upHostUrl);
            }

            @Override
            public void preQuery(String token, QueryHandler complete) {
                zone.preQuery(token, complete);
            }

            @Override
            public boolean preQuery(String token) {
                return zone.preQuery(token);
            }
        };
    }
}
