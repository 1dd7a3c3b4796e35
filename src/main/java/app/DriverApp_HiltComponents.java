/*
 * Declares the Dagger component tree Hilt uses to inject this app. SingletonC is the root, with
 * ActivityRetainedC and ServiceC below it. ActivityC and ViewModelC sit below ActivityRetainedC,
 * FragmentC and ViewC below ActivityC, and ViewWithFragmentC below FragmentC. A parent reaches its
 * child through a small module: its subcomponents attribute installs the child, and its @Binds
 * exposes the child's Builder as Hilt's generic builder type, which Hilt's component managers
 * request. Each component implements the injector interfaces of the classes it injects, so an
 * activity, fragment, service or receiver is injected from the component that matches its own
 * lifetime.
 */
package app;

import Composables.account.DeleteAccountFragment_GeneratedInjector;
import Composables.account.UpdateBankInformationFragment_GeneratedInjector;
import Composables.account.models.viewmodel.DeleteAccountViewModel_HiltModules;
import Composables.account.models.viewmodel.UpdateBankInformationViewModel_HiltModules;
import Composables.components.camera.CameraViewModel_HiltModules;
import Composables.marketplace.MarketplaceFragment_GeneratedInjector;
import Composables.marketplace.flows.viewmodel.MarketplaceViewModel_HiltModules;
import Composables.photos.PhotoRequestFragment_GeneratedInjector;
import Composables.photos.models.viewmodel.PhotoRequestViewModel_HiltModules;

import com.lanvira.drive.LoggedInNavigationActivity_GeneratedInjector;
import com.lanvira.drive.MainActivity_GeneratedInjector;
import com.lanvira.drive.ResetPasswordActivity_GeneratedInjector;
import com.lanvira.drive.SignInActivity_GeneratedInjector;
import com.lanvira.drive.SignInViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import di.ApplicationModule;

import javax.inject.Singleton;

import layout.MapInfoBottomSheetFragment_GeneratedInjector;
import layout.ScheduleInstallFragment_GeneratedInjector;

import service.LocationReceiver_GeneratedInjector;
import service.LocationService_GeneratedInjector;
import service.MyFcmListenerService_GeneratedInjector;
import service.TransitionRecognitionReceiver_GeneratedInjector;
import service.UpdateDataPartnerStreamReceiver_GeneratedInjector;
import service.UpdateDriveReceiver_GeneratedInjector;

import ui.account.AccountFragment_GeneratedInjector;
import ui.account.AccountViewModel_HiltModules;
import ui.account.BackgroundCheckIntroFragment_GeneratedInjector;
import ui.account.BackgroundCheckIntroViewModel_HiltModules;
import ui.account.ResetPasswordFragment_GeneratedInjector;
import ui.account.ResetPasswordViewModel_HiltModules;
import ui.account.UpdateAccountFragment_GeneratedInjector;
import ui.account.UpdateAccountViewModel_HiltModules;
import ui.account.UpdateVehicleFragment_GeneratedInjector;
import ui.account.UpdateVehicleViewModel_HiltModules;
import ui.dialogs.PasswordDialogFragment_GeneratedInjector;
import ui.earnings.CampaignDaySummaryFragment_GeneratedInjector;
import ui.earnings.CampaignDaySummaryViewModel_HiltModules;
import ui.earnings.CampaignSummaryFragment_GeneratedInjector;
import ui.earnings.CampaignSummaryViewModel_HiltModules;
import ui.earnings.CampaignWeekSummaryFragment_GeneratedInjector;
import ui.earnings.CampaignWeekSummaryViewModel_HiltModules;
import ui.earnings.CampaignsListFragment_GeneratedInjector;
import ui.earnings.CampaignsListViewModel_HiltModules;
import ui.homepage.HomepageFragment_GeneratedInjector;
import ui.homepage.HomepageViewModel_HiltModules;

/**
 * Serves only as a namespace for the nested modules and components below.
 */
public final class DriverApp_HiltComponents {

    /**
     * The private constructor stops this namespace class from being instantiated.
     */
    private DriverApp_HiltComponents() {
    }

    /**
     * Installed by FragmentC, which makes ViewWithFragmentC a child of the fragment component.
     */
    @dagger.Module(
            subcomponents = ViewWithFragmentC.class
    )
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC, so each fragment component is created under the component of its
     * host activity.
     */
    @dagger.Module(
            subcomponents = FragmentC.class
    )
    interface FragmentCBuilderModule {
        /**
         * ActivityC exposes this builder through
         * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC; views not tied to a fragment get a ViewC built from their activity's
     * component.
     */
    @dagger.Module(
            subcomponents = ViewC.class
    )
    interface ViewCBuilderModule {
        /**
         * ActivityC hands out this builder through
         * ViewComponentManager.ViewComponentBuilderEntryPoint.
         */
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, so ViewModel components are built from the retained
     * component and not from an activity component.
     */
    @dagger.Module(
            subcomponents = ViewModelC.class
    )
    interface ViewModelCBuilderModule {
        /**
         * Supplies ViewModelC's builder wherever Hilt's ViewModel machinery asks for a
         * ViewModelComponentBuilder.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, which places ActivityC below the retained component.
     */
    @dagger.Module(
            subcomponents = ActivityC.class
    )
    interface ActivityCBuilderModule {
        /**
         * Reached through ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
         * ActivityRetainedC implements.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root.
     */
    @dagger.Module(
            subcomponents = ActivityRetainedC.class
    )
    interface ActivityRetainedCBuilderModule {
        /**
         * SingletonC exposes this builder through the ActivityRetainedComponentBuilder entry point
         * it implements.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed by SingletonC, so services get a component straight under the root, beside the
     * retained component.
     */
    @dagger.Module(
            subcomponents = ServiceC.class
    )
    interface ServiceCBuilderModule {
        /**
         * Handed out through ServiceComponentManager.ServiceComponentBuilderEntryPoint, which
         * SingletonC implements.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    @Component(
            modules = {
                    ApplicationContextModule.class,
                    ApplicationModule.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
            }
    )
    @Singleton
    public abstract static class SingletonC implements DriverApp_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent,
            LocationReceiver_GeneratedInjector,
            TransitionRecognitionReceiver_GeneratedInjector,
            UpdateDataPartnerStreamReceiver_GeneratedInjector,
            UpdateDriveReceiver_GeneratedInjector {
    }

    @Subcomponent(
            modules = {
                    AccountViewModel_HiltModules.KeyModule.class,
                    BackgroundCheckIntroViewModel_HiltModules.KeyModule.class,
                    CameraViewModel_HiltModules.KeyModule.class,
                    CampaignDaySummaryViewModel_HiltModules.KeyModule.class,
                    CampaignSummaryViewModel_HiltModules.KeyModule.class,
                    CampaignWeekSummaryViewModel_HiltModules.KeyModule.class,
                    CampaignsListViewModel_HiltModules.KeyModule.class,
                    DeleteAccountViewModel_HiltModules.KeyModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HomepageViewModel_HiltModules.KeyModule.class,
                    MarketplaceViewModel_HiltModules.KeyModule.class,
                    PhotoRequestViewModel_HiltModules.KeyModule.class,
                    ResetPasswordViewModel_HiltModules.KeyModule.class,
                    SignInViewModel_HiltModules.KeyModule.class,
                    UpdateAccountViewModel_HiltModules.KeyModule.class,
                    UpdateBankInformationViewModel_HiltModules.KeyModule.class,
                    UpdateVehicleViewModel_HiltModules.KeyModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC
            implements
            ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // The builder that ActivityRetainedCBuilderModule binds to
        // ActivityRetainedComponentBuilder.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Injects the four activities in its implements list.
     * DefaultViewModelFactories.ActivityEntryPoint and the HiltViewModelFactory creator entry
     * point let those activities get Hilt-aware ViewModel factories, and its builder entry points
     * hand out FragmentC and ViewC builders.
     */
    @Subcomponent(
            modules = {
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    public abstract static class ActivityC
            implements
            LoggedInNavigationActivity_GeneratedInjector,
            MainActivity_GeneratedInjector,
            ResetPasswordActivity_GeneratedInjector,
            SignInActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // The builder that ActivityCBuilderModule binds to ActivityComponentBuilder.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Its only module installs ViewWithFragmentC, so it adds no bindings beyond those inherited
     * from ActivityC and higher. It injects every fragment in its implements list, and
     * DefaultViewModelFactories.FragmentEntryPoint gives those fragments their ViewModel
     * factories.
     */
    @Subcomponent(
            modules = ViewWithFragmentCBuilderModule.class
    )
    public abstract static class FragmentC
            implements
            DeleteAccountFragment_GeneratedInjector,
            UpdateBankInformationFragment_GeneratedInjector,
            MarketplaceFragment_GeneratedInjector,
            PhotoRequestFragment_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent,
            MapInfoBottomSheetFragment_GeneratedInjector,
            ScheduleInstallFragment_GeneratedInjector,
            AccountFragment_GeneratedInjector,
            BackgroundCheckIntroFragment_GeneratedInjector,
            ResetPasswordFragment_GeneratedInjector,
            UpdateAccountFragment_GeneratedInjector,
            UpdateVehicleFragment_GeneratedInjector,
            PasswordDialogFragment_GeneratedInjector,
            CampaignDaySummaryFragment_GeneratedInjector,
            CampaignSummaryFragment_GeneratedInjector,
            CampaignWeekSummaryFragment_GeneratedInjector,
            CampaignsListFragment_GeneratedInjector,
            HomepageFragment_GeneratedInjector {
        /**
         * The builder that FragmentCBuilderModule binds to FragmentComponentBuilder.
         */
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * With no modules and no injector interfaces, it only passes on the bindings inherited from
     * ActivityC and its ancestors.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        /**
         * The builder that ViewCBuilderModule binds to ViewComponentBuilder.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Like ViewC, but it sits under FragmentC, so it also sees bindings from the fragment's
     * component.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC
            implements ViewWithFragmentComponent, GeneratedComponent {
        /**
         * The builder that ViewWithFragmentCBuilderModule binds to
         * ViewWithFragmentComponentBuilder.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Created for each ViewModel instance. Its BindsModules provide the ViewModel bindings that
     * HiltViewModelFactory looks up through ViewModelFactoriesEntryPoint, and those bindings can
     * also use anything from ActivityRetainedC and SingletonC.
     */
    @Subcomponent(
            modules = {
                    AccountViewModel_HiltModules.BindsModule.class,
                    BackgroundCheckIntroViewModel_HiltModules.BindsModule.class,
                    CameraViewModel_HiltModules.BindsModule.class,
                    CampaignDaySummaryViewModel_HiltModules.BindsModule.class,
                    CampaignSummaryViewModel_HiltModules.BindsModule.class,
                    CampaignWeekSummaryViewModel_HiltModules.BindsModule.class,
                    CampaignsListViewModel_HiltModules.BindsModule.class,
                    DeleteAccountViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    HomepageViewModel_HiltModules.BindsModule.class,
                    MarketplaceViewModel_HiltModules.BindsModule.class,
                    PhotoRequestViewModel_HiltModules.BindsModule.class,
                    ResetPasswordViewModel_HiltModules.BindsModule.class,
                    SignInViewModel_HiltModules.BindsModule.class,
                    UpdateAccountViewModel_HiltModules.BindsModule.class,
                    UpdateBankInformationViewModel_HiltModules.BindsModule.class,
                    UpdateVehicleViewModel_HiltModules.BindsModule.class
            }
    )
    public abstract static class ViewModelC
            implements
            ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // The builder that ViewModelCBuilderModule binds to ViewModelComponentBuilder.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Injects the location service and the FCM listener service; with no modules, it sees only the
     * bindings from SingletonC.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
            LocationService_GeneratedInjector,
            MyFcmListenerService_GeneratedInjector {
        /**
         * The builder that ServiceCBuilderModule binds to ServiceComponentBuilder.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }
}
