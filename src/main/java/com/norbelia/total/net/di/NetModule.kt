/*
 * Hilt module, installed in the singleton component, that turns injected Retrofit instances into
 * API service proxies. Each provider is @Singleton, so Hilt runs it at most once per component and
 * every injection site shares the same proxy. Most providers take the Retrofit qualified
 * @Named("api"). providePyApi takes @Named("py"), and provideAGLogApi takes the unqualified
 * Retrofit. Three Retrofit bindings must therefore exist in the graph, or Dagger fails at compile
 * time.
 */
package com.norbelia.total.net.di

import com.norbelia.total.interfacee.net.AGApi
import com.norbelia.total.interfacee.net.AGBottomApi
import com.norbelia.total.interfacee.net.AGContactApi
import com.norbelia.total.interfacee.net.AGCurrencyApi
import com.norbelia.total.interfacee.net.AGDebugApi
import com.norbelia.total.interfacee.net.AGExpressApi
import com.norbelia.total.interfacee.net.AGFeedBackApi
import com.norbelia.total.interfacee.net.AGGoodsApi
import com.norbelia.total.interfacee.net.AGIntegralApi
import com.norbelia.total.interfacee.net.AGLiveIndex
import com.norbelia.total.interfacee.net.AGLogApi
import com.norbelia.total.interfacee.net.AGReceiptApi
import com.norbelia.total.interfacee.net.AGUserApi
import com.norbelia.total.interfacee.net.AGVipApi
import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.interfacee.net.AGWechatApi
import com.norbelia.total.interfacee.net.AGWithdrawApi
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.interfacee.net.MarketApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 *
 * Api接口网络请求模块
 */
@Module
@InstallIn(SingletonComponent::class)
object NetModule {

    @Singleton
    @Provides
    fun provideAGApi(@Named("api") retrofit: Retrofit): AGApi {
        return retrofit.create(AGApi::class.java)
    }

    /**
     * MarketApi shares the "api" Retrofit instance, so it uses the same base URL, client and
     * converters as the AG services.
     */
    @Singleton
    @Provides
    fun provideMarketApi(@Named("api") retrofit: Retrofit): MarketApi {
        return retrofit.create(MarketApi::class.java)
    }

    /**
     * No qualifier here, so this receives the unqualified Retrofit binding rather than the "api"
     * one. Its base URL and client are whatever that binding configures.
     */
    @Singleton
    @Provides
    fun provideAGLogApi(retrofit: Retrofit): AGLogApi {
        return retrofit.create(AGLogApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGDebugApi(@Named("api") retrofit: Retrofit): AGDebugApi {
        return retrofit.create(AGDebugApi::class.java)
    }


    @Singleton
    @Provides
    fun provideAGExpressApi(@Named("api") retrofit: Retrofit): AGExpressApi {
        return retrofit.create(AGExpressApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGGoodsApi(@Named("api") retrofit: Retrofit): AGGoodsApi {
        return retrofit.create(AGGoodsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGIntegralApi(@Named("api") retrofit: Retrofit): AGIntegralApi {
        return retrofit.create(AGIntegralApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGReceiptApi(@Named("api") retrofit: Retrofit): AGReceiptApi {
        return retrofit.create(AGReceiptApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGVipApi(@Named("api") retrofit: Retrofit): AGVipApi {
        return retrofit.create(AGVipApi::class.java)
    }

    /**
     * The injected AGWeatherApi comes from the "api" Retrofit, whereas BaseApi and BasePyApi build
     * the same interface through AGNetModule.
     */
    @Singleton
    @Provides
    fun provideAGWeatherApi(@Named("api") retrofit: Retrofit): AGWeatherApi {
        return retrofit.create(AGWeatherApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGWithdrawApi(@Named("api") retrofit: Retrofit): AGWithdrawApi {
        return retrofit.create(AGWithdrawApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGContactApi(@Named("api") retrofit: Retrofit): AGContactApi {
        return retrofit.create(AGContactApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGBottomApi(@Named("api") retrofit: Retrofit): AGBottomApi {
        return retrofit.create(AGBottomApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAccountAndSafeApi(@Named("api") retrofit: Retrofit): AccountAndSafeApi {
        return retrofit.create(AccountAndSafeApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGUserApi(@Named("api") retrofit: Retrofit): AGUserApi {
        return retrofit.create(AGUserApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGFeedBackApi(@Named("api") retrofit: Retrofit): AGFeedBackApi {
        return retrofit.create(AGFeedBackApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGCurrencyApi(@Named("api") retrofit: Retrofit): AGCurrencyApi {
        return retrofit.create(AGCurrencyApi::class.java)
    }

    /**
     * To add a new service, copy this shape with its own return type, because Dagger allows only
     * one provider per type and qualifier pair.
     */
    @Singleton
    @Provides
    fun provideAGWechatApi(@Named("api") retrofit: Retrofit): AGWechatApi {
        return retrofit.create(AGWechatApi::class.java)
    }

    /**
     * Uses the "py" Retrofit. The method name says Py, but the bound type is AGLiveIndex, which is
     * what callers inject.
     */
    @Singleton
    @Provides
    fun providePyApi(@Named("py") retrofit: Retrofit): AGLiveIndex {
        return retrofit.create(AGLiveIndex::class.java)
    }

}
