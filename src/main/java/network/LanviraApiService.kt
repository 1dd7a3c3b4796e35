/*
 * Hands out Retrofit service implementations created from the injected core Retrofit instance.
 */
package network

import javax.inject.Inject

class LanviraApiService @Inject constructor(private val retrofit: LanviraRetrofit) {

    fun <S> createCoreService(serviceClass: Class<S>): S {
        return retrofit.coreRetrofit.create(serviceClass);
    }
}
