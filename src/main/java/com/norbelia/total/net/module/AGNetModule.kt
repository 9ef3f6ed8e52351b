package com.norbelia.total.net.module

import com.norbelia.total.AGBase
import com.norbelia.total.net.di.AGApiHeadInterceptor
import com.norbelia.total.net.di.TokenInterceptor
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.LL
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.nerdythings.okhttp.profiler.OkHttpProfilerInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AGNetModule {

    const val TAG = "AppModule"

    @Singleton
    @Named("baseUrlApi")
    @Provides
    fun provideBaseUrlApi(): String {
        return ServerUrlConfig.ANGUO_BASE_URL
    }

    @Singleton
    @Named("api")
    @Provides
    fun provideDefaultRetrofit(@Named("baseUrlApi") baseUrl: String): Retrofit {
        return createRetrofit(baseUrl)
    }

    inline fun <reified T> provideDefaultApiService(@Named("baseUrlApi") baseUrl: String = ServerUrlConfig.ANGUO_BASE_URL): T {
        val retrofit = provideDefaultRetrofit(baseUrl)
        return retrofit.create(T::class.java)
    }

    @Singleton
    @Provides
    fun createRetrofit(@Named("baseUrlApi") baseUrl: String): Retrofit {

        val loggingInterceptor = HttpLoggingInterceptor {
            LL.d(TAG, " 网络日志=== $it")
        }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val headInterceptor = AGApiHeadInterceptor()

        val builder = OkHttpClient.Builder()
        builder.addInterceptor(headInterceptor)
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(TokenInterceptor())
        if (AGBase.mDebug) {
            builder.addInterceptor(OkHttpProfilerInterceptor())
        }
        val okBuilder = builder
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val okClient = okBuilder.build()
        val retrofit = Retrofit.Builder()
            .client(okClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit
    }
}
