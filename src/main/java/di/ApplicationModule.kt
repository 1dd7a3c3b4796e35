package di

import dagger.Module
import dagger.Provides
import network.CampaignAreaVehiclesService
import network.CampaignsService
import network.DriversService
import network.VerificationService
import network.LanviraApiService

/**
 * No scope annotation, so Dagger calls each provider again for every injection. Each service
 * interface is built by the shared LanviraApiService through createCoreService.
 */
@Module
object ApplicationModule {
    @Provides
    fun provideCampaignAreaVehiclesService(lanviraApiService: LanviraApiService): CampaignAreaVehiclesService {
        return lanviraApiService.createCoreService(CampaignAreaVehiclesService::class.java)
    }

    @Provides
    fun provideCampaignService(lanviraApiService: LanviraApiService): CampaignsService {
        return lanviraApiService.createCoreService(CampaignsService::class.java)
    }

    @Provides
    fun provideVerificationService(lanviraApiService: LanviraApiService): VerificationService {
        return lanviraApiService.createCoreService(VerificationService::class.java)
    }

    @Provides
    fun provideDriversService(lanviraApiService: LanviraApiService): DriversService {
        return lanviraApiService.createCoreService(DriversService::class.java)
    }
}
