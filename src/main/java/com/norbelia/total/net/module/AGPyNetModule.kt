package com.norbelia.total.net.module

import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AGPyNetModule {
    const val TAG = "AppModule"

    @Singleton
    @Named("baseUrlPy")
    @Provides
    fun provideBaseUrlPy(): String {
        return ServerUrlConfig.ANGUO_PY_BASE_URL
    }

    @Singleton
    @Named("py")
    @Provides
    fun provideRetrofitForPyDomain(@Named("baseUrlPy") baseUrl: String): Retrofit {
        return AGNetModule.createRetrofit(baseUrl)
    }

    inline fun <reified T> provideDefaultPyApiService(@Named("baseUrlPy") baseUrl: String = ServerUrlConfig.ANGUO_PY_BASE_URL): T {
        val retrofit = AGNetModule.provideDefaultRetrofit(baseUrl)
        return retrofit.create(T::class.java)
    }
}
