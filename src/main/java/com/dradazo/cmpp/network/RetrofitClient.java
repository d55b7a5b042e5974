/*
 * Lazily builds a single Retrofit ApiService, with Gson conversion and RxJava call adapters, on
 * top of one shared OkHttpClient that every caller reuses. The base URL is built from the host and
 * port constants plus the API path, and it ends in a slash, as Retrofit requires of a base URL.
 * The client's interceptor logs each request body and each full response before handing the
 * response on.
 */
package com.dradazo.cmpp.network;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    //online server
    public static final String SERVER_HOST_BASE_IP = "203.0.113.10";
    //online server
    public static final String SERVER_HOST_BASE_PORT = ":8088/";
    /**
     * Scheme, IP and port, ending in the slash carried by the port constant.
     */
    public static final String SERVER_HOST_BASE = "http://" + SERVER_HOST_BASE_IP + SERVER_HOST_BASE_PORT;
    private static final String BASE_URL = SERVER_HOST_BASE + "cmpp/api/";
    public static final String SERVER_HOST = BASE_URL;
    /**
     * Image server base, on the same port that the Config URL prefixes use.
     */
    public static final String SERVER_HOST_IMAGE_BASE = "http://" + SERVER_HOST_BASE_IP + ":8085" + "/";

    /**
     * Created on the first call to apiService() and reused afterwards.
     */
    private static ApiService apiService;
    private static OkHttpClient okHttpClient;
    public static ApiService apiService(){
        if (apiService == null){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Synchronized so concurrent first callers end up sharing one client.
     */
    private static synchronized OkHttpClient getOkHttpClient(){
        if(okHttpClient==null){
            // Timeouts allow 3 s to connect and up to 60 s each for reads and writes.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {

                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request request=chain.request();
                            Log.d("RetrofitClient","request.body():"+request.body());

                            Response response=chain.proceed(request);
                            HttpUrl url=request.url();
                            // string() reads the whole body into memory and consumes the stream,
                            // so large responses are fully buffered before logging.
                            String umsg=response.body().string();
                            Logger.i("RetrofitClient 相应：============= url = "+url.toString()+" code = "+response.code()+"   response = "+umsg);
                            // 响应体已被读取，需重新构建
                            return response.newBuilder()
                                    .body(ResponseBody.create(response.body().contentType(), umsg))
                                    .build();
                        }
                    })
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }

        return okHttpClient;
    }
}
