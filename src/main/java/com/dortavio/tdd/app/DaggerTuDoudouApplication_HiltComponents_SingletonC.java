/*
 * Wires the application's object graph as a chain of nested Dagger/Hilt components. A singleton
 * component is built once from the application context module, an activity-retained component
 * exists per retained activity scope, and activity, fragment, view, view-model and service
 * components sit below it. Each child component keeps references to its parents and reads their
 * provider fields directly, so an object's lifetime is set by which component's provider creates
 * it. Scoped bindings sit behind DoubleCheck and are created on first get(). Unscoped ones,
 * including every view model and most repositories and use cases, are built afresh on each
 * request.
 */
package com.dortavio.tdd.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dortavio.tdd.account.data.repository.AccountInfoRepository;
import com.dortavio.tdd.account.data.repository.PhoneLoginRepository;
import com.dortavio.tdd.account.data.repository.VerifyCodeRepository;
import com.dortavio.tdd.account.di.AccountNetworkModule_ProvideAccountServiceFactory;
import com.dortavio.tdd.account.di.AccountNetworkModule_ProvideLoginServiceFactory;
import com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel;
import com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel_HiltModules;
import com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel;
import com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel_HiltModules;
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel;
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel_HiltModules;
import com.dortavio.tdd.account.ui.activity.AccountInfoActivity;
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity;
import com.dortavio.tdd.account.ui.activity.VerifyCodeActivity;
import com.dortavio.tdd.app.data.local.home.HomeEnterpriseDatabase;
import com.dortavio.tdd.app.data.local.home.HomeSnapshotDao;
import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepositoryImpl;
import com.dortavio.tdd.app.data.repository.ProfileMallRepository;
import com.dortavio.tdd.app.data.repository.RoomHomeSnapshotStore;
import com.dortavio.tdd.app.di.AppHomeEnterpriseRoomModule_ProvideHomeEnterpriseDatabaseFactory;
import com.dortavio.tdd.app.di.AppHomeEnterpriseRoomModule_ProvideHomeSnapshotDaoFactory;
import com.dortavio.tdd.app.di.AppNetworkModule_ProvideMainServiceFactory;
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshCoordinator;
import com.dortavio.tdd.app.presentation.guard.home.HomeInteractionGuard;
import com.dortavio.tdd.app.presentation.monitor.home.ConnectivityHomeNetworkMonitor;
import com.dortavio.tdd.app.presentation.telemetry.home.LogcatHomeTelemetryReporter;
import com.dortavio.tdd.app.presentation.usecase.home.GetCurrentHomeScopeUseCase;
import com.dortavio.tdd.app.presentation.usecase.home.InitializeEnterpriseHomeUseCase;
import com.dortavio.tdd.app.presentation.usecase.home.ObserveEnterpriseHomeStateUseCase;
import com.dortavio.tdd.app.presentation.usecase.home.RefreshEnterpriseHomeUseCase;
import com.dortavio.tdd.app.presentation.usecase.main.GetUserBadgeUseCase;
import com.dortavio.tdd.app.presentation.usecase.profile.GetProfileUserBadgeUseCase;
import com.dortavio.tdd.app.presentation.usecase.profile.LoadProfileMallProductsUseCase;
import com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel;
import com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel_HiltModules;
import com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel;
import com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel_HiltModules;
import com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel;
import com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel_HiltModules;
import com.dortavio.tdd.app.ui.activity.MainActivity;
import com.dortavio.tdd.app.ui.activity.MainActivity_MembersInjector;
import com.dortavio.tdd.app.ui.activity.WelcomeActivity;
import com.dortavio.tdd.app.ui.fragment.home.HomePageFragment;
import com.dortavio.tdd.app.ui.fragment.home.HomePageFragment_MembersInjector;
import com.dortavio.tdd.app.ui.fragment.profile.ProfileFragment;
import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService;
import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository;
import com.dortavio.tdd.challenge.di.ChallengeNetworkModule_ProvideChallengeExamApiServiceFactory;
import com.dortavio.tdd.challenge.presentation.usecase.GetChallengeExamScoreUseCase;
import com.dortavio.tdd.challenge.presentation.usecase.StartChallengeExamUseCase;
import com.dortavio.tdd.challenge.presentation.usecase.SubmitChallengeExamUseCase;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel_HiltModules;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel_HiltModules;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeStartViewModel;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeStartViewModel_HiltModules;
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity;
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity_MembersInjector;
import com.dortavio.tdd.challenge.ui.activity.ChallengeLoadingActivity;
import com.dortavio.tdd.challenge.ui.activity.ChallengeQuestionActivity;
import com.dortavio.tdd.challenge.ui.activity.ChallengeStartActivity;
import com.dortavio.tdd.growth.data.repository.KnowledgeRecordRepository;
import com.dortavio.tdd.growth.data.repository.KnowledgeScienceRepository;
import com.dortavio.tdd.growth.data.repository.StudyRecordRepository;
import com.dortavio.tdd.growth.presentation.usecase.LoadKnowledgeProductUseCase;
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchRecordUseCase;
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchStatUseCase;
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel;
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel_HiltModules;
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel;
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel_HiltModules;
import com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel;
import com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel_HiltModules;
import com.dortavio.tdd.growth.ui.activity.KnowledgeRecordActivity;
import com.dortavio.tdd.growth.ui.activity.KnowledgeTopicActivity;
import com.dortavio.tdd.growth.ui.activity.StudyRecordActivity;
import com.dortavio.tdd.kids.data.local.home.KidsHomeDatabase;
import com.dortavio.tdd.kids.data.local.home.KidsHomeSnapshotDao;
import com.dortavio.tdd.kids.data.repository.ContentLisTypeAlbumRepository;
import com.dortavio.tdd.kids.data.repository.KidsCharacterRepository;
import com.dortavio.tdd.kids.data.repository.KidsFavoriteRepository;
import com.dortavio.tdd.kids.data.repository.KidsHomeRepository;
import com.dortavio.tdd.kids.data.repository.KidsKeywordSearchRepository;
import com.dortavio.tdd.kids.data.repository.KidsMaterialListRepository;
import com.dortavio.tdd.kids.data.repository.KidsQingcaiDetectiveRepository;
import com.dortavio.tdd.kids.data.repository.KidsRecentWatchRepository;
import com.dortavio.tdd.kids.data.repository.RoomKidsHomeSnapshotStore;
import com.dortavio.tdd.kids.di.KidsHomeRoomModule_ProvideKidsHomeDatabaseFactory;
import com.dortavio.tdd.kids.di.KidsHomeRoomModule_ProvideKidsHomeSnapshotDaoFactory;
import com.dortavio.tdd.kids.di.KidsNetworkModule_ProvideKidsServiceFactory;
import com.dortavio.tdd.kids.presentation.monitor.ConnectivityKidsHomeNetworkMonitor;
import com.dortavio.tdd.kids.presentation.usecase.GetCurrentKidsHomeScopeUseCase;
import com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsFavoriteViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsFavoriteViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel_HiltModules;
import com.dortavio.tdd.kids.ui.activity.KidsCharacterSelectActivity;
import com.dortavio.tdd.kids.ui.activity.KidsChineseLanguageActivity;
import com.dortavio.tdd.kids.ui.activity.KidsFavoriteActivity;
import com.dortavio.tdd.kids.ui.activity.KidsHomeActivity;
import com.dortavio.tdd.kids.ui.activity.KidsKeywordSearchActivity;
import com.dortavio.tdd.kids.ui.activity.KidsKnowledgeAudioActivity;
import com.dortavio.tdd.kids.ui.activity.KidsKnowledgeAudioActivity_MembersInjector;
import com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity;
import com.dortavio.tdd.kids.ui.activity.KidsPopularScienceActivity;
import com.dortavio.tdd.kids.ui.activity.KidsQingcaiDetectiveActivity;
import com.dortavio.tdd.kids.ui.activity.KidsRecentWatchActivity;
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoPlayActivity;
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoPlayActivity_MembersInjector;
import com.dortavio.tdd.kids.ui.activity.QingcaiDetectiveAudioActivity;
import com.dortavio.tdd.kids.ui.activity.QingcaiDetectiveAudioActivity_MembersInjector;
import com.dortavio.tdd.mall.data.api.CompareDetailApiService;
import com.dortavio.tdd.mall.data.api.TuDouCoinApiService;
import com.dortavio.tdd.mall.data.repository.CompareDetailRepository;
import com.dortavio.tdd.mall.data.repository.CouponListRepository;
import com.dortavio.tdd.mall.data.repository.KnowledgeMallRepository;
import com.dortavio.tdd.mall.data.repository.OrderRepository;
import com.dortavio.tdd.mall.data.repository.PhysicalMallRepository;
import com.dortavio.tdd.mall.data.repository.PurchasedAlbumContentRepository;
import com.dortavio.tdd.mall.data.repository.PurchasedCoursesRepository;
import com.dortavio.tdd.mall.data.repository.TuDouCoinRepository;
import com.dortavio.tdd.mall.di.MallNetworkModule_ProvideCompareDetailApiServiceFactory;
import com.dortavio.tdd.mall.di.MallNetworkModule_ProvideTuDouCoinApiServiceFactory;
import com.dortavio.tdd.mall.presentation.usecase.LoadCompareDetailUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadCouponListUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadKnowledgeMallItemsUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadOrderPagingDataUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadPhysicalMallItemsUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedAlbumContentUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedCoursesUseCase;
import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedSingleContentUseCase;
import com.dortavio.tdd.mall.presentation.usecase.ReadPurchasedUseCase;
import com.dortavio.tdd.mall.presentation.usecase.TuDouCoinUseCase;
import com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel;
import com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel_HiltModules;
import com.dortavio.tdd.mall.ui.activity.AccountDetailActivity;
import com.dortavio.tdd.mall.ui.activity.CompareDetailActivity;
import com.dortavio.tdd.mall.ui.activity.CouponListActivity;
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity;
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity_MembersInjector;
import com.dortavio.tdd.mall.ui.activity.InvalidCouponListActivity;
import com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity;
import com.dortavio.tdd.mall.ui.activity.MallSearchActivity;
import com.dortavio.tdd.mall.ui.activity.MyOrdersActivity;
import com.dortavio.tdd.mall.ui.activity.MyTuDouCoinActivity;
import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity;
import com.dortavio.tdd.mall.ui.activity.PhysicalMallActivity;
import com.dortavio.tdd.mall.ui.activity.PurchasedAlbumContentActivity;
import com.dortavio.tdd.mall.ui.activity.PurchasedCoursesActivity;
import com.dortavio.tdd.mall.ui.activity.PurchasedSingleContentActivity;
import com.dortavio.tdd.mall.ui.fragment.OrderListFragment;
import com.dortavio.tdd.network.service.AccountService;
import com.dortavio.tdd.network.service.KidsService;
import com.dortavio.tdd.network.service.LoginService;
import com.dortavio.tdd.network.service.MainService;
import com.dortavio.tdd.network.service.ProfileService;
import com.dortavio.tdd.profile.data.repository.AfterSalesRepository;
import com.dortavio.tdd.profile.data.repository.CustomerServiceRepository;
import com.dortavio.tdd.profile.data.repository.FeedbackRepository;
import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository;
import com.dortavio.tdd.profile.data.repository.RedeemRepository;
import com.dortavio.tdd.profile.di.ProfileNetworkModule_ProvideLoginServiceFactory;
import com.dortavio.tdd.profile.di.ProfileNetworkModule_ProvideProfileServiceFactory;
import com.dortavio.tdd.profile.presentation.usecase.ExchangeRedemptionUseCase;
import com.dortavio.tdd.profile.presentation.usecase.LoadContactQrCodeUseCase;
import com.dortavio.tdd.profile.presentation.usecase.LoadFaqListUseCase;
import com.dortavio.tdd.profile.presentation.usecase.LoadFeedbackHistoryUseCase;
import com.dortavio.tdd.profile.presentation.usecase.RequestLatestVersionUseCase;
import com.dortavio.tdd.profile.presentation.usecase.RequestLogoutUseCase;
import com.dortavio.tdd.profile.presentation.usecase.RequestUnregisterUseCase;
import com.dortavio.tdd.profile.presentation.usecase.SubmitAfterSalesUseCase;
import com.dortavio.tdd.profile.presentation.usecase.SubmitFeedbackUseCase;
import com.dortavio.tdd.profile.presentation.usecase.UploadFeedbackImageUseCase;
import com.dortavio.tdd.profile.presentation.viewmodel.AfterSalesViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.AfterSalesViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel;
import com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel_HiltModules;
import com.dortavio.tdd.profile.ui.activity.ContactServiceActivity;
import com.dortavio.tdd.profile.ui.activity.CustomerServiceActivity;
import com.dortavio.tdd.profile.ui.activity.FeedbackActivity;
import com.dortavio.tdd.profile.ui.activity.MoreSettingsActivity;
import com.dortavio.tdd.profile.ui.activity.PlaybackSettingsActivity;
import com.dortavio.tdd.profile.ui.activity.RedeemCodeActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Generated code. Do not use. */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerTuDoudouApplication_HiltComponents_SingletonC {
    // Private, so the outer class only groups the component classes and is not instantiated here;
    // the whole graph is reached through builder().
    private DaggerTuDoudouApplication_HiltComponents_SingletonC() {
    }

    /** Creates a builder for the default component. */
    public static Builder builder() {
        // Each Builder's build() creates a separate SingletonCImpl with its own DoubleCheck
        // providers, so two graphs built this way never share singleton instances such as the
        // network services or the Room databases.
        return new Builder();
    }

    // Component for views attached to a fragment, the deepest level of the singleton, retained,
    // activity and fragment chain. It declares no bindings and no injection methods; it only
    // records its four ancestor components.
    private static final class ViewWithFragmentCImpl extends TuDoudouApplication_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        /**
         * Self reference kept in the same shape as the other components, which pass themselves to
         * child builders and providers through such a field.
         */
        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    // Builder handed out by FragmentCImpl.viewWithFragmentComponentBuilder(). It already carries
    // the fragment's ancestors, and it needs a View set before build() will succeed.
    private static final class ViewWithFragmentCBuilder implements TuDoudouApplication_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        /**
         * Stays null until view(...) is called; build() rejects the builder while it is still
         * null.
         */
        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            // Preconditions.checkNotNull throws NullPointerException right away on a null view, so
            // the failure points at the caller instead of surfacing later in build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException if view(...) was never called. build() may be called
            // more than once, and each call yields a new component that shares the same ancestors.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    // Component created for each Hilt view model request. It owns one unscoped provider per view
    // model plus small factory methods for the repositories and use cases those view models need.
    // None of these are wrapped in DoubleCheck, so each get() builds a new view model with a new
    // chain of unscoped dependencies. Singleton and activity-retained dependencies are fetched
    // from the parent components and therefore shared.
    private static final class ViewModelCImpl extends TuDoudouApplication_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Each provider field below is a SwitchingProvider whose id selects the matching case in
         * SwitchingProvider.get(). The fields are assigned in initialize() and read by
         * getHiltViewModelMap().
         */
        private Provider<AccountInfoViewModel> accountInfoViewModelProvider;

        private Provider<AfterSalesViewModel> afterSalesViewModelProvider;

        private Provider<ChallengeLoadingViewModel> challengeLoadingViewModelProvider;

        private Provider<ChallengeQuestionViewModel> challengeQuestionViewModelProvider;

        private Provider<ChallengeStartViewModel> challengeStartViewModelProvider;

        private Provider<CompareDetailViewModel> compareDetailViewModelProvider;

        private Provider<ContactServiceViewModel> contactServiceViewModelProvider;

        private Provider<ContentLisTypeAlbumViewModel> contentLisTypeAlbumViewModelProvider;

        private Provider<CouponListViewModel> couponListViewModelProvider;

        private Provider<CustomerServiceViewModel> customerServiceViewModelProvider;

        private Provider<FeedbackViewModel> feedbackViewModelProvider;

        private Provider<HomePageViewModel> homePageViewModelProvider;

        private Provider<InvalidCouponListViewModel> invalidCouponListViewModelProvider;

        private Provider<KidsCharacterViewModel> kidsCharacterViewModelProvider;

        private Provider<KidsFavoriteViewModel> kidsFavoriteViewModelProvider;

        private Provider<KidsHomeViewModel> kidsHomeViewModelProvider;

        private Provider<KidsKeywordSearchViewModel> kidsKeywordSearchViewModelProvider;

        private Provider<KidsMaterialListViewModel> kidsMaterialListViewModelProvider;

        private Provider<KidsQingcaiDetectiveViewModel> kidsQingcaiDetectiveViewModelProvider;

        private Provider<KidsRecentWatchViewModel> kidsRecentWatchViewModelProvider;

        private Provider<KnowledgeMallViewModel> knowledgeMallViewModelProvider;

        private Provider<KnowledgeRecordViewModel> knowledgeRecordViewModelProvider;

        private Provider<KnowledgeScienceViewModel> knowledgeScienceViewModelProvider;

        private Provider<MainViewModel> mainViewModelProvider;

        private Provider<MallSearchViewModel> mallSearchViewModelProvider;

        private Provider<MoreSettingsViewModel> moreSettingsViewModelProvider;

        private Provider<OrderListViewModel> orderListViewModelProvider;

        private Provider<PhoneLoginViewModel> phoneLoginViewModelProvider;

        private Provider<PhysicalMallViewModel> physicalMallViewModelProvider;

        private Provider<PlaybackSettingsViewModel> playbackSettingsViewModelProvider;

        private Provider<ProfileViewModel> profileViewModelProvider;

        private Provider<PurchasedAlbumContentViewModel> purchasedAlbumContentViewModelProvider;

        private Provider<PurchasedCoursesViewModel> purchasedCoursesViewModelProvider;

        private Provider<PurchasedSingleContentViewModel> purchasedSingleContentViewModelProvider;

        private Provider<RedeemViewModel> redeemViewModelProvider;

        private Provider<StudyRecordViewModel> studyRecordViewModelProvider;

        private Provider<TuDouCoinViewModel> tuDouCoinViewModelProvider;

        private Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

        /**
         * The saved state handle and view model lifecycle are passed on to initialize(); none of
         * the view models built here take either as a constructor argument.
         */
        private ViewModelCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
            ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * Unscoped: every call makes a new repository around the singleton AccountService. As a
         * result, MainViewModel's and ProfileViewModel's badge use cases each hold their own
         * repository over one shared service.
         */
        private AccountInfoRepository accountInfoRepository() {
            return new AccountInfoRepository(singletonCImpl.provideAccountServiceProvider.get());
        }

        /**
         * AfterSalesRepository takes no constructor arguments and is created new with each use
         * case, so it is tied to none of the singleton services of this graph.
         */
        private SubmitAfterSalesUseCase submitAfterSalesUseCase() {
            return new SubmitAfterSalesUseCase(new AfterSalesRepository());
        }

        /**
         * All three challenge use cases wrap the single ChallengeExamRepository from the singleton
         * component. Together with ChallengeCertificateActivity's injected field, they all reach
         * the same repository instance for the life of the singleton component.
         */
        private GetChallengeExamScoreUseCase getChallengeExamScoreUseCase() {
            return new GetChallengeExamScoreUseCase(singletonCImpl.challengeExamRepositoryProvider.get());
        }

        private StartChallengeExamUseCase startChallengeExamUseCase() {
            return new StartChallengeExamUseCase(singletonCImpl.challengeExamRepositoryProvider.get());
        }

        private SubmitChallengeExamUseCase submitChallengeExamUseCase() {
            return new SubmitChallengeExamUseCase(singletonCImpl.challengeExamRepositoryProvider.get());
        }

        /**
         * CompareDetailRepository is built on its own singleton CompareDetailApiService rather
         * than on ProfileService, which most other mall repositories here use.
         */
        private CompareDetailRepository compareDetailRepository() {
            return new CompareDetailRepository(singletonCImpl.provideCompareDetailApiServiceProvider.get());
        }

        private LoadCompareDetailUseCase loadCompareDetailUseCase() {
            return new LoadCompareDetailUseCase(compareDetailRepository());
        }

        /**
         * Called separately by loadContactQrCodeUseCase() and loadFaqListUseCase(), so each of
         * those use cases gets its own repository over the shared ProfileService.
         */
        private CustomerServiceRepository customerServiceRepository() {
            return new CustomerServiceRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadContactQrCodeUseCase loadContactQrCodeUseCase() {
            return new LoadContactQrCodeUseCase(customerServiceRepository());
        }

        /**
         * Coupon data is read through ProfileService. CouponListViewModel and
         * InvalidCouponListViewModel each build their own LoadCouponListUseCase, and with it their
         * own repository, through this method.
         */
        private CouponListRepository couponListRepository() {
            return new CouponListRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadCouponListUseCase loadCouponListUseCase() {
            return new LoadCouponListUseCase(couponListRepository());
        }

        private LoadFaqListUseCase loadFaqListUseCase() {
            return new LoadFaqListUseCase(customerServiceRepository());
        }

        /**
         * FeedbackViewModel's three use cases each call this method, so one view model holds three
         * distinct FeedbackRepository objects over one ProfileService. Anything a repository keeps
         * in its own fields is not shared between loading history, submitting and uploading
         * images.
         */
        private FeedbackRepository feedbackRepository() {
            return new FeedbackRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadFeedbackHistoryUseCase loadFeedbackHistoryUseCase() {
            return new LoadFeedbackHistoryUseCase(feedbackRepository());
        }

        private SubmitFeedbackUseCase submitFeedbackUseCase() {
            return new SubmitFeedbackUseCase(feedbackRepository());
        }

        private UploadFeedbackImageUseCase uploadFeedbackImageUseCase() {
            return new UploadFeedbackImageUseCase(feedbackRepository());
        }

        /**
         * HomeEnterpriseRepositoryImpl is activity-retained scoped. The observe, initialize and
         * refresh use cases built for one HomePageViewModel therefore receive the same repository
         * instance, as do home view models created later under the same retained component.
         */
        private ObserveEnterpriseHomeStateUseCase observeEnterpriseHomeStateUseCase() {
            return new ObserveEnterpriseHomeStateUseCase(activityRetainedCImpl.homeEnterpriseRepositoryImplProvider.get());
        }

        /**
         * A new GetCurrentHomeScopeUseCase, which takes no arguments, is created separately for
         * the initialize and the refresh use case.
         */
        private InitializeEnterpriseHomeUseCase initializeEnterpriseHomeUseCase() {
            return new InitializeEnterpriseHomeUseCase(new GetCurrentHomeScopeUseCase(), activityRetainedCImpl.homeEnterpriseRepositoryImplProvider.get());
        }

        private RefreshEnterpriseHomeUseCase refreshEnterpriseHomeUseCase() {
            return new RefreshEnterpriseHomeUseCase(new GetCurrentHomeScopeUseCase(), activityRetainedCImpl.homeEnterpriseRepositoryImplProvider.get());
        }

        /**
         * The Context comes from ApplicationContextModule, so the use case is given the
         * application context, not the context of the activity that asked for the view model.
         */
        private GetCurrentKidsHomeScopeUseCase getCurrentKidsHomeScopeUseCase() {
            return new GetCurrentKidsHomeScopeUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * Reached through loadKnowledgeMallItemsUseCase(), which both KnowledgeMallViewModel and
         * MallSearchViewModel use, so each gets a separate repository of the same type.
         */
        private KnowledgeMallRepository knowledgeMallRepository() {
            return new KnowledgeMallRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadKnowledgeMallItemsUseCase loadKnowledgeMallItemsUseCase() {
            return new LoadKnowledgeMallItemsUseCase(knowledgeMallRepository());
        }

        /**
         * The knowledge record, knowledge science and study record repositories all go through the
         * one singleton KidsService.
         */
        private KnowledgeRecordRepository knowledgeRecordRepository() {
            return new KnowledgeRecordRepository(singletonCImpl.provideKidsServiceProvider.get());
        }

        private LoadKnowledgeProductUseCase loadKnowledgeProductUseCase() {
            return new LoadKnowledgeProductUseCase(knowledgeRecordRepository());
        }

        private KnowledgeScienceRepository knowledgeScienceRepository() {
            return new KnowledgeScienceRepository(singletonCImpl.provideKidsServiceProvider.get());
        }

        /**
         * Gives MainViewModel its badge lookup. GetProfileUserBadgeUseCase further down wraps the
         * same repository type for ProfileViewModel, each with a fresh repository instance.
         */
        private GetUserBadgeUseCase getUserBadgeUseCase() {
            return new GetUserBadgeUseCase(accountInfoRepository());
        }

        /**
         * Uses the LoginService from the profile network module
         * (provideProfileLoginServiceProvider), not the one from the account module that phone
         * login and code verification use. Both fields are Provider<LoginService>, so swapping
         * them would still compile but would route these calls through the other module's
         * instance.
         */
        private MoreSettingsRepository moreSettingsRepository() {
            return new MoreSettingsRepository(singletonCImpl.provideProfileLoginServiceProvider.get(), singletonCImpl.provideProfileServiceProvider.get());
        }

        /**
         * The logout, unregister and latest-version use cases each obtain a separate
         * MoreSettingsRepository from moreSettingsRepository(), all over the same two singleton
         * services.
         */
        private RequestLogoutUseCase requestLogoutUseCase() {
            return new RequestLogoutUseCase(moreSettingsRepository());
        }

        private RequestUnregisterUseCase requestUnregisterUseCase() {
            return new RequestUnregisterUseCase(moreSettingsRepository());
        }

        private RequestLatestVersionUseCase requestLatestVersionUseCase() {
            return new RequestLatestVersionUseCase(moreSettingsRepository());
        }

        /**
         * Backs LoadOrderPagingDataUseCase; a new repository is created for each
         * OrderListViewModel, while the ProfileService underneath is the singleton.
         */
        private OrderRepository orderRepository() {
            return new OrderRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadOrderPagingDataUseCase loadOrderPagingDataUseCase() {
            return new LoadOrderPagingDataUseCase(orderRepository());
        }

        /**
         * Uses the account module's LoginService (provideAccountLoginServiceProvider).
         * PhoneLoginViewModel and VerifyCodeViewModel each call this method, so they never share a
         * PhoneLoginRepository instance even though they share the service.
         */
        private PhoneLoginRepository phoneLoginRepository() {
            return new PhoneLoginRepository(singletonCImpl.provideAccountLoginServiceProvider.get());
        }

        private PhysicalMallRepository physicalMallRepository() {
            return new PhysicalMallRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadPhysicalMallItemsUseCase loadPhysicalMallItemsUseCase() {
            return new LoadPhysicalMallItemsUseCase(physicalMallRepository());
        }

        /**
         * Same repository type as getUserBadgeUseCase(), with a new instance per call, so
         * ProfileViewModel's badge repository is distinct from MainViewModel's.
         */
        private GetProfileUserBadgeUseCase getProfileUserBadgeUseCase() {
            return new GetProfileUserBadgeUseCase(accountInfoRepository());
        }

        /**
         * ProfileMallRepository is activity-retained scoped, unlike the other mall repositories in
         * this component, so every ProfileViewModel created under the same retained component
         * works with the one repository instance.
         */
        private LoadProfileMallProductsUseCase loadProfileMallProductsUseCase() {
            return new LoadProfileMallProductsUseCase(activityRetainedCImpl.profileMallRepositoryProvider.get());
        }

        private PurchasedAlbumContentRepository purchasedAlbumContentRepository() {
            return new PurchasedAlbumContentRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadPurchasedAlbumContentUseCase loadPurchasedAlbumContentUseCase() {
            return new LoadPurchasedAlbumContentUseCase(purchasedAlbumContentRepository());
        }

        /**
         * ReadPurchasedUseCase takes the singleton AccountService directly, with no repository
         * between the use case and the service.
         */
        private ReadPurchasedUseCase readPurchasedUseCase() {
            return new ReadPurchasedUseCase(singletonCImpl.provideAccountServiceProvider.get());
        }

        private PurchasedCoursesRepository purchasedCoursesRepository() {
            return new PurchasedCoursesRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private LoadPurchasedCoursesUseCase loadPurchasedCoursesUseCase() {
            return new LoadPurchasedCoursesUseCase(purchasedCoursesRepository());
        }

        /**
         * Purchased single content is loaded through PurchasedAlbumContentRepository; a separate
         * repository instance is created here, not shared with the album content use case.
         */
        private LoadPurchasedSingleContentUseCase loadPurchasedSingleContentUseCase() {
            return new LoadPurchasedSingleContentUseCase(purchasedAlbumContentRepository());
        }

        private RedeemRepository redeemRepository() {
            return new RedeemRepository(singletonCImpl.provideProfileServiceProvider.get());
        }

        private ExchangeRedemptionUseCase exchangeRedemptionUseCase() {
            return new ExchangeRedemptionUseCase(redeemRepository());
        }

        /**
         * Watch statistics and watch records each get their own StudyRecordRepository, both built
         * over the shared singleton KidsService.
         */
        private StudyRecordRepository studyRecordRepository() {
            return new StudyRecordRepository(singletonCImpl.provideKidsServiceProvider.get());
        }

        private LoadWatchStatUseCase loadWatchStatUseCase() {
            return new LoadWatchStatUseCase(studyRecordRepository());
        }

        private LoadWatchRecordUseCase loadWatchRecordUseCase() {
            return new LoadWatchRecordUseCase(studyRecordRepository());
        }

        /**
         * TuDouCoinRepository comes from the singleton component, so unlike most mall repositories
         * here it is one instance shared by every TuDouCoinViewModel for the life of the graph.
         */
        private TuDouCoinUseCase tuDouCoinUseCase() {
            return new TuDouCoinUseCase(singletonCImpl.tuDouCoinRepositoryProvider.get());
        }

        /**
         * Takes the application Context plus the account module's LoginService, and is built new
         * on every call, so each VerifyCodeViewModel gets its own repository.
         */
        private VerifyCodeRepository verifyCodeRepository() {
            return new VerifyCodeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAccountLoginServiceProvider.get());
        }

        /**
         * Creates one SwitchingProvider per view model with ids 0 to 37, in alphabetical order of
         * the view model class names, the same order used in getHiltViewModelMap(). Each id must
         * match its case in SwitchingProvider.get(). No DoubleCheck wrapper is applied, so every
         * get() constructs a new view model.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam,
            final ViewModelLifecycle viewModelLifecycleParam) {
            this.accountInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.afterSalesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.challengeLoadingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.challengeQuestionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.challengeStartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.compareDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.contactServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.contentLisTypeAlbumViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.couponListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.customerServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.homePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.invalidCouponListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.kidsCharacterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.kidsFavoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.kidsHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.kidsKeywordSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.kidsMaterialListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.kidsQingcaiDetectiveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.kidsRecentWatchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            this.knowledgeMallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            this.knowledgeRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            this.knowledgeScienceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            this.mallSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
            this.moreSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
            this.orderListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            this.phoneLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            this.physicalMallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
            this.playbackSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
            this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
            this.purchasedAlbumContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
            this.purchasedCoursesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
            this.purchasedSingleContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
            this.redeemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
            this.studyRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
            this.tuDouCoinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
            // Id 37 is the last case. Adding a view model takes a new provider field, the next id
            // here, a matching case in get(), key strings and typed fields in both
            // LazyClassKeyProvider classes, entries in both 38-entry maps, and larger
            // newMapBuilder size hints.
            this.verifyCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
        }

        /**
         * Hilt's view model factory looks up the provider for a requested class in this map. Its
         * key set must match ActivityCImpl.getViewModelKeys() one for one, since a class absent
         * from this map cannot be created through this component.
         */
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // A new map is built on each call. Keys are name strings that LazyClassKeyMap matches
            // against Class.getName() at lookup. The raw Provider cast widens Provider<X> to
            // Provider<ViewModel>, which holds because each id's case returns exactly its own
            // class. The size hint 38 equals the number of put calls.
            return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(38).put(LazyClassKeyProvider.com_dortavio_tdd_account_presentation_viewmodel_AccountInfoViewModel, ((Provider) accountInfoViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_AfterSalesViewModel, ((Provider) afterSalesViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeLoadingViewModel, ((Provider) challengeLoadingViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeQuestionViewModel, ((Provider) challengeQuestionViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeStartViewModel, ((Provider) challengeStartViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_CompareDetailViewModel, ((Provider) compareDetailViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_ContactServiceViewModel, ((Provider) contactServiceViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_ContentLisTypeAlbumViewModel, ((Provider) contentLisTypeAlbumViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_CouponListViewModel, ((Provider) couponListViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_CustomerServiceViewModel, ((Provider) customerServiceViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_FeedbackViewModel, ((Provider) feedbackViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_app_presentation_viewmodel_home_HomePageViewModel, ((Provider) homePageViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_InvalidCouponListViewModel, ((Provider) invalidCouponListViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsCharacterViewModel, ((Provider) kidsCharacterViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsFavoriteViewModel, ((Provider) kidsFavoriteViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsHomeViewModel, ((Provider) kidsHomeViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsKeywordSearchViewModel, ((Provider) kidsKeywordSearchViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsMaterialListViewModel, ((Provider) kidsMaterialListViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsQingcaiDetectiveViewModel, ((Provider) kidsQingcaiDetectiveViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsRecentWatchViewModel, ((Provider) kidsRecentWatchViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_KnowledgeMallViewModel, ((Provider) knowledgeMallViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeRecordViewModel, ((Provider) knowledgeRecordViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeScienceViewModel, ((Provider) knowledgeScienceViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_app_presentation_viewmodel_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_MallSearchViewModel, ((Provider) mallSearchViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_MoreSettingsViewModel, ((Provider) moreSettingsViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_OrderListViewModel, ((Provider) orderListViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_account_presentation_viewmodel_PhoneLoginViewModel, ((Provider) phoneLoginViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PhysicalMallViewModel, ((Provider) physicalMallViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_PlaybackSettingsViewModel, ((Provider) playbackSettingsViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_app_presentation_viewmodel_profile_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PurchasedAlbumContentViewModel, ((Provider) purchasedAlbumContentViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PurchasedCoursesViewModel, ((Provider) purchasedCoursesViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PurchasedSingleContentViewModel, ((Provider) purchasedSingleContentViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_RedeemViewModel, ((Provider) redeemViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_growth_presentation_viewmodel_StudyRecordViewModel, ((Provider) studyRecordViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_TuDouCoinViewModel, ((Provider) tuDouCoinViewModelProvider)).put(LazyClassKeyProvider.com_dortavio_tdd_account_presentation_viewmodel_VerifyCodeViewModel, ((Provider) verifyCodeViewModelProvider)).build());
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here uses assisted injection, so the assisted factory map is always
            // empty.
            return Collections.<Class<?>, Object>emptyMap();
        }

        /**
         * One provider class stands in for all 38 view model bindings: the int id picks what get()
         * constructs. It keeps all three component references so that cases can reach singleton
         * fields, retained-scope fields and this component's factory methods.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case casts its result to T unchecked. A field created with the wrong id
                // would not fail here, only later as a ClassCastException where the value is used.
                switch (id) {
                    case 0: // com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel 
                    return (T) new AccountInfoViewModel(viewModelCImpl.accountInfoRepository());

                    case 1: // com.dortavio.tdd.profile.presentation.viewmodel.AfterSalesViewModel 
                    return (T) new AfterSalesViewModel(viewModelCImpl.submitAfterSalesUseCase());

                    case 2: // com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel 
                    return (T) new ChallengeLoadingViewModel(viewModelCImpl.getChallengeExamScoreUseCase());

                    case 3: // com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel 
                    // Both use cases handed to ChallengeQuestionViewModel wrap the one singleton
                    // ChallengeExamRepository, so starting and submitting an exam reach the same
                    // repository object.
                    return (T) new ChallengeQuestionViewModel(viewModelCImpl.startChallengeExamUseCase(), viewModelCImpl.submitChallengeExamUseCase());

                    case 4: // com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeStartViewModel 
                    return (T) new ChallengeStartViewModel(viewModelCImpl.startChallengeExamUseCase());

                    case 5: // com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel 
                    return (T) new CompareDetailViewModel(viewModelCImpl.loadCompareDetailUseCase());

                    case 6: // com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel 
                    return (T) new ContactServiceViewModel(viewModelCImpl.loadContactQrCodeUseCase());

                    case 7: // com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel 
                    // ContentLisTypeAlbumViewModel takes the retained-scope repository directly,
                    // with no use case in between, so all its instances under one retained
                    // component share that repository.
                    return (T) new ContentLisTypeAlbumViewModel(activityRetainedCImpl.contentLisTypeAlbumRepositoryProvider.get());

                    case 8: // com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel 
                    return (T) new CouponListViewModel(viewModelCImpl.loadCouponListUseCase());

                    case 9: // com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel 
                    return (T) new CustomerServiceViewModel(viewModelCImpl.loadFaqListUseCase());

                    case 10: // com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel 
                    return (T) new FeedbackViewModel(viewModelCImpl.loadFeedbackHistoryUseCase(), viewModelCImpl.submitFeedbackUseCase(), viewModelCImpl.uploadFeedbackImageUseCase());

                    case 11: // com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel 
                    // HomePageViewModel mixes scopes: three use cases over the retained
                    // HomeEnterpriseRepositoryImpl, plus the singleton network monitor, telemetry
                    // reporter and MainService. The monitor and reporter are the very instances
                    // that HomeEnterpriseRepositoryImpl itself receives in the retained component.
                    return (T) new HomePageViewModel(viewModelCImpl.observeEnterpriseHomeStateUseCase(), viewModelCImpl.initializeEnterpriseHomeUseCase(), viewModelCImpl.refreshEnterpriseHomeUseCase(), singletonCImpl.connectivityHomeNetworkMonitorProvider.get(), singletonCImpl.logcatHomeTelemetryReporterProvider.get(), singletonCImpl.provideMainServiceProvider.get());

                    case 12: // com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel 
                    // Same use case type as case 8, built as a separate instance with its own
                    // repository for this view model.
                    return (T) new InvalidCouponListViewModel(viewModelCImpl.loadCouponListUseCase());

                    case 13: // com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel 
                    // KidsCharacterViewModel pairs a retained-scope repository with the singleton
                    // AccountService.
                    return (T) new KidsCharacterViewModel(activityRetainedCImpl.kidsCharacterRepositoryProvider.get(), singletonCImpl.provideAccountServiceProvider.get());

                    case 14: // com.dortavio.tdd.kids.presentation.viewmodel.KidsFavoriteViewModel 
                    return (T) new KidsFavoriteViewModel(activityRetainedCImpl.kidsFavoriteRepositoryProvider.get());

                    case 15: // com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel 
                    // KidsHomeViewModel receives the singleton ConnectivityKidsHomeNetworkMonitor,
                    // the same instance passed to KidsHomeRepository, so the view model and its
                    // repository observe one monitor. Its scope use case gets the application
                    // context.
                    return (T) new KidsHomeViewModel(activityRetainedCImpl.kidsHomeRepositoryProvider.get(), singletonCImpl.provideAccountServiceProvider.get(), viewModelCImpl.getCurrentKidsHomeScopeUseCase(), singletonCImpl.connectivityKidsHomeNetworkMonitorProvider.get());

                    case 16: // com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel 
                    return (T) new KidsKeywordSearchViewModel(activityRetainedCImpl.kidsKeywordSearchRepositoryProvider.get());

                    case 17: // com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel 
                    return (T) new KidsMaterialListViewModel(activityRetainedCImpl.kidsMaterialListRepositoryProvider.get());

                    case 18: // com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel 
                    return (T) new KidsQingcaiDetectiveViewModel(activityRetainedCImpl.kidsQingcaiDetectiveRepositoryProvider.get());

                    case 19: // com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel 
                    return (T) new KidsRecentWatchViewModel(activityRetainedCImpl.kidsRecentWatchRepositoryProvider.get());

                    case 20: // com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel 
                    return (T) new KnowledgeMallViewModel(viewModelCImpl.loadKnowledgeMallItemsUseCase());

                    case 21: // com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel 
                    return (T) new KnowledgeRecordViewModel(viewModelCImpl.loadKnowledgeProductUseCase());

                    case 22: // com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel 
                    // KnowledgeScienceViewModel is handed its repository directly rather than
                    // through a use case.
                    return (T) new KnowledgeScienceViewModel(viewModelCImpl.knowledgeScienceRepository());

                    case 23: // com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel 
                    return (T) new MainViewModel(viewModelCImpl.getUserBadgeUseCase());

                    case 24: // com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel 
                    // MallSearchViewModel is built from the same use case type as
                    // KnowledgeMallViewModel in case 20, each with its own use case and repository
                    // instances.
                    return (T) new MallSearchViewModel(viewModelCImpl.loadKnowledgeMallItemsUseCase());

                    case 25: // com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel 
                    return (T) new MoreSettingsViewModel(viewModelCImpl.requestLogoutUseCase(), viewModelCImpl.requestUnregisterUseCase(), viewModelCImpl.requestLatestVersionUseCase());

                    case 26: // com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel 
                    return (T) new OrderListViewModel(viewModelCImpl.loadOrderPagingDataUseCase());

                    case 27: // com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel 
                    // PhoneLoginViewModel takes the repository itself; the same repository type is
                    // the second argument of VerifyCodeViewModel in case 37.
                    return (T) new PhoneLoginViewModel(viewModelCImpl.phoneLoginRepository());

                    case 28: // com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel 
                    return (T) new PhysicalMallViewModel(viewModelCImpl.loadPhysicalMallItemsUseCase());

                    case 29: // com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel 
                    // PlaybackSettingsViewModel has no constructor dependencies at all.
                    return (T) new PlaybackSettingsViewModel();

                    case 30: // com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel 
                    // ProfileViewModel receives a new badge use case, a mall use case over the
                    // retained ProfileMallRepository, and the singleton MainService, which is also
                    // the instance injected into MainActivity.
                    return (T) new ProfileViewModel(viewModelCImpl.getProfileUserBadgeUseCase(), viewModelCImpl.loadProfileMallProductsUseCase(), singletonCImpl.provideMainServiceProvider.get());

                    case 31: // com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel 
                    return (T) new PurchasedAlbumContentViewModel(viewModelCImpl.loadPurchasedAlbumContentUseCase());

                    case 32: // com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel 
                    // readPurchasedUseCase() calls the AccountService directly, while
                    // loadPurchasedCoursesUseCase() goes through a repository over ProfileService,
                    // so this view model reaches two different singleton services.
                    return (T) new PurchasedCoursesViewModel(viewModelCImpl.readPurchasedUseCase(), viewModelCImpl.loadPurchasedCoursesUseCase());

                    case 33: // com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel 
                    return (T) new PurchasedSingleContentViewModel(viewModelCImpl.loadPurchasedSingleContentUseCase());

                    case 34: // com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel 
                    return (T) new RedeemViewModel(viewModelCImpl.exchangeRedemptionUseCase());

                    case 35: // com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel 
                    return (T) new StudyRecordViewModel(viewModelCImpl.loadWatchStatUseCase(), viewModelCImpl.loadWatchRecordUseCase());

                    case 36: // com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel 
                    return (T) new TuDouCoinViewModel(viewModelCImpl.tuDouCoinUseCase());

                    case 37: // com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel 
                    // Both repositories are created new for each VerifyCodeViewModel, and both are
                    // built over the account module's LoginService singleton.
                    return (T) new VerifyCodeViewModel(viewModelCImpl.verifyCodeRepository(), viewModelCImpl.phoneLoginRepository());

                    // Reachable only if a provider were created with an id outside 0 to 37; the
                    // AssertionError carries the offending id.
                    default: throw new AssertionError(id);
                }
            }
        }

        // Map keys are class names held as strings; the typed fields keep the view model classes from being stripped.
        private static final class LazyClassKeyProvider {
            /**
             * Each key is a fully qualified view model class name. LazyClassKeyMap compares it
             * with Class.getName() at lookup, so a typo here leaves that view model unfindable at
             * run time instead of failing at build time.
             */
            static String com_dortavio_tdd_account_presentation_viewmodel_AccountInfoViewModel = "com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel";

            static String com_dortavio_tdd_account_presentation_viewmodel_PhoneLoginViewModel = "com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel";

            static String com_dortavio_tdd_account_presentation_viewmodel_VerifyCodeViewModel = "com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel";

            static String com_dortavio_tdd_app_presentation_viewmodel_home_HomePageViewModel = "com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel";

            static String com_dortavio_tdd_app_presentation_viewmodel_main_MainViewModel = "com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel";

            static String com_dortavio_tdd_app_presentation_viewmodel_profile_ProfileViewModel = "com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel";

            static String com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeLoadingViewModel = "com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel";

            static String com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeQuestionViewModel = "com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel";

            static String com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeStartViewModel = "com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeStartViewModel";

            static String com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeRecordViewModel = "com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel";

            static String com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeScienceViewModel = "com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel";

            static String com_dortavio_tdd_growth_presentation_viewmodel_StudyRecordViewModel = "com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_ContentLisTypeAlbumViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsCharacterViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsFavoriteViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsFavoriteViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsHomeViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsKeywordSearchViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsMaterialListViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsQingcaiDetectiveViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsRecentWatchViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_CompareDetailViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_CouponListViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_InvalidCouponListViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_KnowledgeMallViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_MallSearchViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_OrderListViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PhysicalMallViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PurchasedAlbumContentViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PurchasedCoursesViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PurchasedSingleContentViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_TuDouCoinViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_AfterSalesViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.AfterSalesViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_ContactServiceViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_CustomerServiceViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_FeedbackViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_MoreSettingsViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_PlaybackSettingsViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_RedeemViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel";

            /**
             * These 38 typed fields mirror the 38 string keys one for one; when a view model is
             * added or removed, both lists must change together.
             */
            AccountInfoViewModel com_dortavio_tdd_account_presentation_viewmodel_AccountInfoViewModel2;

            PhoneLoginViewModel com_dortavio_tdd_account_presentation_viewmodel_PhoneLoginViewModel2;

            VerifyCodeViewModel com_dortavio_tdd_account_presentation_viewmodel_VerifyCodeViewModel2;

            HomePageViewModel com_dortavio_tdd_app_presentation_viewmodel_home_HomePageViewModel2;

            MainViewModel com_dortavio_tdd_app_presentation_viewmodel_main_MainViewModel2;

            ProfileViewModel com_dortavio_tdd_app_presentation_viewmodel_profile_ProfileViewModel2;

            ChallengeLoadingViewModel com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeLoadingViewModel2;

            ChallengeQuestionViewModel com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeQuestionViewModel2;

            ChallengeStartViewModel com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeStartViewModel2;

            KnowledgeRecordViewModel com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeRecordViewModel2;

            KnowledgeScienceViewModel com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeScienceViewModel2;

            StudyRecordViewModel com_dortavio_tdd_growth_presentation_viewmodel_StudyRecordViewModel2;

            ContentLisTypeAlbumViewModel com_dortavio_tdd_kids_presentation_viewmodel_ContentLisTypeAlbumViewModel2;

            KidsCharacterViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsCharacterViewModel2;

            KidsFavoriteViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsFavoriteViewModel2;

            KidsHomeViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsHomeViewModel2;

            KidsKeywordSearchViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsKeywordSearchViewModel2;

            KidsMaterialListViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsMaterialListViewModel2;

            KidsQingcaiDetectiveViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsQingcaiDetectiveViewModel2;

            KidsRecentWatchViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsRecentWatchViewModel2;

            CompareDetailViewModel com_dortavio_tdd_mall_presentation_viewmodel_CompareDetailViewModel2;

            CouponListViewModel com_dortavio_tdd_mall_presentation_viewmodel_CouponListViewModel2;

            InvalidCouponListViewModel com_dortavio_tdd_mall_presentation_viewmodel_InvalidCouponListViewModel2;

            KnowledgeMallViewModel com_dortavio_tdd_mall_presentation_viewmodel_KnowledgeMallViewModel2;

            MallSearchViewModel com_dortavio_tdd_mall_presentation_viewmodel_MallSearchViewModel2;

            OrderListViewModel com_dortavio_tdd_mall_presentation_viewmodel_OrderListViewModel2;

            PhysicalMallViewModel com_dortavio_tdd_mall_presentation_viewmodel_PhysicalMallViewModel2;

            PurchasedAlbumContentViewModel com_dortavio_tdd_mall_presentation_viewmodel_PurchasedAlbumContentViewModel2;

            PurchasedCoursesViewModel com_dortavio_tdd_mall_presentation_viewmodel_PurchasedCoursesViewModel2;

            PurchasedSingleContentViewModel com_dortavio_tdd_mall_presentation_viewmodel_PurchasedSingleContentViewModel2;

            TuDouCoinViewModel com_dortavio_tdd_mall_presentation_viewmodel_TuDouCoinViewModel2;

            AfterSalesViewModel com_dortavio_tdd_profile_presentation_viewmodel_AfterSalesViewModel2;

            ContactServiceViewModel com_dortavio_tdd_profile_presentation_viewmodel_ContactServiceViewModel2;

            CustomerServiceViewModel com_dortavio_tdd_profile_presentation_viewmodel_CustomerServiceViewModel2;

            FeedbackViewModel com_dortavio_tdd_profile_presentation_viewmodel_FeedbackViewModel2;

            MoreSettingsViewModel com_dortavio_tdd_profile_presentation_viewmodel_MoreSettingsViewModel2;

            PlaybackSettingsViewModel com_dortavio_tdd_profile_presentation_viewmodel_PlaybackSettingsViewModel2;

            RedeemViewModel com_dortavio_tdd_profile_presentation_viewmodel_RedeemViewModel2;
        }
    }

    // Built by ActivityCImpl, both for the internal factory factory and for
    // getViewModelComponentBuilder(), always with that activity's retained component. View models
    // therefore reach the retained scope of the activity that requested them. Both setters must be
    // called before build().
    private static final class ViewModelCBuilder implements TuDoudouApplication_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle throws NullPointerException immediately rather than at build().
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // Same immediate null check as savedStateHandle(...).
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.ViewModelC build() {
            // Each input that was never set makes build() throw IllegalStateException,
            // savedStateHandle being checked first. Once both are set, every build() call creates
            // a new ViewModelCImpl with new view model providers.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    // Component for views hosted directly by an activity. It declares no bindings or injection
    // methods and only keeps its three ancestors.
    private static final class ViewCImpl extends TuDoudouApplication_HiltComponents.ViewC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    // Handed out by ActivityCImpl.viewComponentBuilder(); the View must be set before build().
    private static final class ViewCBuilder implements TuDoudouApplication_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
            // A null view throws NullPointerException here rather than at build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.ViewC build() {
            // Throws IllegalStateException when view(...) was never called; otherwise returns a
            // new component on each call.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    // Root component, one per build() of the outer Builder. Every provider field is wrapped in
    // DoubleCheck, so each binding is created on its first get() and reused for the life of this
    // component. That covers the network services, the two Room databases and their snapshot
    // stores, the connectivity monitors, the telemetry reporter, and the challenge and coin
    // repositories. Child components read these fields directly.
    private static final class SingletonCImpl extends TuDoudouApplication_HiltComponents.SingletonC {
        /**
         * Source of the application Context for the databases, the connectivity monitors and the
         * context-taking use cases and repositories. It must be set before any provider's get()
         * runs, since several cases read it.
         */
        private final ApplicationContextModule applicationContextModule;

        private final SingletonCImpl singletonCImpl = this;

        /**
         * Provider fields are assigned only in initialize(), which the constructor calls, and are
         * read by every nested component. Their assignment order does not follow their ids.
         */
        private Provider<MainService> provideMainServiceProvider;

        /**
         * One of two LoginService singletons. This one comes from the profile network module and
         * backs MoreSettingsRepository, both in the view model component and in MainActivity's
         * injection.
         */
        private Provider<LoginService> provideProfileLoginServiceProvider;

        private Provider<ProfileService> provideProfileServiceProvider;

        private Provider<ChallengeExamApiService> provideChallengeExamApiServiceProvider;

        /**
         * Shared by the three challenge use cases and by ChallengeCertificateActivity's injected
         * field.
         */
        private Provider<ChallengeExamRepository> challengeExamRepositoryProvider;

        private Provider<KidsService> provideKidsServiceProvider;

        private Provider<AccountService> provideAccountServiceProvider;

        private Provider<CompareDetailApiService> provideCompareDetailApiServiceProvider;

        /**
         * Both the database and its snapshot store are singletons; the DAO between them is
         * requested from the database on demand by homeSnapshotDao().
         */
        private Provider<HomeEnterpriseDatabase> provideHomeEnterpriseDatabaseProvider;

        private Provider<RoomHomeSnapshotStore> roomHomeSnapshotStoreProvider;

        private Provider<ConnectivityHomeNetworkMonitor> connectivityHomeNetworkMonitorProvider;

        private Provider<LogcatHomeTelemetryReporter> logcatHomeTelemetryReporterProvider;

        private Provider<KidsHomeDatabase> provideKidsHomeDatabaseProvider;

        private Provider<RoomKidsHomeSnapshotStore> roomKidsHomeSnapshotStoreProvider;

        private Provider<ConnectivityKidsHomeNetworkMonitor> connectivityKidsHomeNetworkMonitorProvider;

        /**
         * The second LoginService singleton, from the account network module, backing
         * PhoneLoginRepository and VerifyCodeRepository. It is a separate instance from
         * provideProfileLoginServiceProvider even though the type is the same.
         */
        private Provider<LoginService> provideAccountLoginServiceProvider;

        private Provider<TuDouCoinApiService> provideTuDouCoinApiServiceProvider;

        private Provider<TuDouCoinRepository> tuDouCoinRepositoryProvider;

        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            // initialize() only creates provider wrappers; nothing is constructed until some
            // provider's get() is called.
            initialize(applicationContextModuleParam);

        }

        /**
         * Unscoped: asks the singleton HomeEnterpriseDatabase for its DAO on every call. Its only
         * caller is case 8, which is memoized, so in practice it runs once per component.
         */
        private HomeSnapshotDao homeSnapshotDao() {
            return AppHomeEnterpriseRoomModule_ProvideHomeSnapshotDaoFactory.provideHomeSnapshotDao(provideHomeEnterpriseDatabaseProvider.get());
        }

        /**
         * Same pattern for the kids database. Its only caller is case 12, itself memoized, so the
         * DAO is requested once per component.
         */
        private KidsHomeSnapshotDao kidsHomeSnapshotDao() {
            return KidsHomeRoomModule_ProvideKidsHomeSnapshotDaoFactory.provideKidsHomeSnapshotDao(provideKidsHomeDatabaseProvider.get());
        }

        /**
         * Wraps each SwitchingProvider in DoubleCheck, which creates the value once under a lock
         * and returns that value thereafter. Ids come from the switch in SwitchingProvider.get().
         * Where one binding needs another, the dependency's field is assigned just before its
         * dependent: id 4 before 3, 9 before 8, 13 before 12 and 17 before 16.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule applicationContextModuleParam) {
            this.provideMainServiceProvider = DoubleCheck.provider(new SwitchingProvider<MainService>(singletonCImpl, 0));
            this.provideProfileLoginServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoginService>(singletonCImpl, 1));
            this.provideProfileServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileService>(singletonCImpl, 2));
            this.provideChallengeExamApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ChallengeExamApiService>(singletonCImpl, 4));
            this.challengeExamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChallengeExamRepository>(singletonCImpl, 3));
            this.provideKidsServiceProvider = DoubleCheck.provider(new SwitchingProvider<KidsService>(singletonCImpl, 5));
            this.provideAccountServiceProvider = DoubleCheck.provider(new SwitchingProvider<AccountService>(singletonCImpl, 6));
            this.provideCompareDetailApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<CompareDetailApiService>(singletonCImpl, 7));
            this.provideHomeEnterpriseDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<HomeEnterpriseDatabase>(singletonCImpl, 9));
            this.roomHomeSnapshotStoreProvider = DoubleCheck.provider(new SwitchingProvider<RoomHomeSnapshotStore>(singletonCImpl, 8));
            this.connectivityHomeNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityHomeNetworkMonitor>(singletonCImpl, 10));
            this.logcatHomeTelemetryReporterProvider = DoubleCheck.provider(new SwitchingProvider<LogcatHomeTelemetryReporter>(singletonCImpl, 11));
            this.provideKidsHomeDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<KidsHomeDatabase>(singletonCImpl, 13));
            this.roomKidsHomeSnapshotStoreProvider = DoubleCheck.provider(new SwitchingProvider<RoomKidsHomeSnapshotStore>(singletonCImpl, 12));
            this.connectivityKidsHomeNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityKidsHomeNetworkMonitor>(singletonCImpl, 14));
            this.provideAccountLoginServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoginService>(singletonCImpl, 15));
            this.provideTuDouCoinApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<TuDouCoinApiService>(singletonCImpl, 17));
            this.tuDouCoinRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TuDouCoinRepository>(singletonCImpl, 16));
        }

        /**
         * Nothing is field-injected into TuDoudouApplication, so the body is empty. The method
         * still exists because the parent component type declares it.
         */
        @Override
        public void injectTuDoudouApplication(TuDoudouApplication tuDoudouApplication) {
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Always an empty set: no binding in this graph contributes a value to it.
            return Collections.<Boolean>emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a new builder bound to this singleton component; the caller must
            // set a SavedStateHandleHolder before build().
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Service components hang directly off the singleton, with no retained or activity
            // parent between them.
            return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * One provider class for all 18 singleton bindings, selected by ids 0 to 17 and holding
         * only the singleton component reference.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Every case is reached only through a DoubleCheck wrapper, so each factory method
                // or constructor below runs at most once per SingletonCImpl.
                switch (id) {
                    case 0: // com.dortavio.tdd.network.service.MainService 
                    // Ids 0, 1 and 2 call static module factory methods that take no arguments and
                    // depend on no other binding of this graph.
                    return (T) AppNetworkModule_ProvideMainServiceFactory.provideMainService();

                    case 1: // com.dortavio.tdd.network.service.LoginService 
                    return (T) ProfileNetworkModule_ProvideLoginServiceFactory.provideLoginService();

                    case 2: // com.dortavio.tdd.network.service.ProfileService 
                    return (T) ProfileNetworkModule_ProvideProfileServiceFactory.provideProfileService();

                    case 3: // com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository 
                    // Reads the API service through its DoubleCheck field, so the repository and
                    // any other user get the same service instance.
                    return (T) new ChallengeExamRepository(singletonCImpl.provideChallengeExamApiServiceProvider.get());

                    case 4: // com.dortavio.tdd.challenge.data.api.ChallengeExamApiService 
                    return (T) ChallengeNetworkModule_ProvideChallengeExamApiServiceFactory.provideChallengeExamApiService();

                    case 5: // com.dortavio.tdd.network.service.KidsService 
                    return (T) KidsNetworkModule_ProvideKidsServiceFactory.provideKidsService();

                    case 6: // com.dortavio.tdd.network.service.AccountService 
                    return (T) AccountNetworkModule_ProvideAccountServiceFactory.provideAccountService();

                    case 7: // com.dortavio.tdd.mall.data.api.CompareDetailApiService 
                    return (T) MallNetworkModule_ProvideCompareDetailApiServiceFactory.provideCompareDetailApiService();

                    case 8: // com.dortavio.tdd.app.data.repository.RoomHomeSnapshotStore 
                    // Goes through homeSnapshotDao(), which asks the singleton database from case
                    // 9 for its DAO, so the store and database are created together on first use.
                    return (T) new RoomHomeSnapshotStore(singletonCImpl.homeSnapshotDao());

                    case 9: // com.dortavio.tdd.app.data.local.home.HomeEnterpriseDatabase 
                    // The database is built with the application Context; thanks to DoubleCheck
                    // only one instance exists per component.
                    return (T) AppHomeEnterpriseRoomModule_ProvideHomeEnterpriseDatabaseFactory.provideHomeEnterpriseDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 10: // com.dortavio.tdd.app.presentation.monitor.home.ConnectivityHomeNetworkMonitor 
                    return (T) new ConnectivityHomeNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 11: // com.dortavio.tdd.app.presentation.telemetry.home.LogcatHomeTelemetryReporter 
                    // Takes no arguments. One instance serves HomeEnterpriseRepositoryImpl and
                    // every HomePageViewModel.
                    return (T) new LogcatHomeTelemetryReporter();

                    case 12: // com.dortavio.tdd.kids.data.repository.RoomKidsHomeSnapshotStore 
                    // Mirrors case 8 for the kids home data, through kidsHomeSnapshotDao() and the
                    // kids database from case 13.
                    return (T) new RoomKidsHomeSnapshotStore(singletonCImpl.kidsHomeSnapshotDao());

                    case 13: // com.dortavio.tdd.kids.data.local.home.KidsHomeDatabase 
                    return (T) KidsHomeRoomModule_ProvideKidsHomeDatabaseFactory.provideKidsHomeDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 14: // com.dortavio.tdd.kids.presentation.monitor.ConnectivityKidsHomeNetworkMonitor 
                    // A separate monitor class from case 10, also built on the application
                    // Context, and shared by KidsHomeRepository and KidsHomeViewModel.
                    return (T) new ConnectivityKidsHomeNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 15: // com.dortavio.tdd.network.service.LoginService 
                    // Same LoginService type as case 1 but obtained from the account network
                    // module, so it yields a different instance.
                    return (T) AccountNetworkModule_ProvideLoginServiceFactory.provideLoginService();

                    case 16: // com.dortavio.tdd.mall.data.repository.TuDouCoinRepository 
                    // Built from the coin API service of case 17, which is read through its
                    // memoized field.
                    return (T) new TuDouCoinRepository(singletonCImpl.provideTuDouCoinApiServiceProvider.get());

                    case 17: // com.dortavio.tdd.mall.data.api.TuDouCoinApiService 
                    return (T) MallNetworkModule_ProvideTuDouCoinApiServiceFactory.provideTuDouCoinApiService();

                    // Only reachable with an id outside 0 to 17.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    // Service component; it provides nothing and keeps only its singleton parent.
    private static final class ServiceCImpl extends TuDoudouApplication_HiltComponents.ServiceC {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;


        }
    }

    // Handed out by SingletonCImpl.serviceComponentBuilder(); the Service must be set before
    // build().
    private static final class ServiceCBuilder implements TuDoudouApplication_HiltComponents.ServiceC.Builder {
        private final SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // A null service throws NullPointerException immediately.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.ServiceC build() {
            // Throws IllegalStateException if service(...) was never called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    // Component for each fragment. Only HomePageFragment receives field injection here, and
    // fragments get their view models from the activity's factory.
    private static final class FragmentCImpl extends TuDoudouApplication_HiltComponents.FragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        @Override
        public void injectHomePageFragment(HomePageFragment homePageFragment) {
            // Delegates to the helper that sets the fragment's fields.
            injectHomePageFragment2(homePageFragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity's view model factory, so a fragment's view models draw
            // on the same activity-retained component as the hosting activity's.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Passes this component and its ancestors, so components for views inside the fragment
            // carry the whole chain.
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * OrderListFragment and, below, ProfileFragment have no fields injected by this component,
         * so these bodies are empty.
         */
        @Override
        public void injectOrderListFragment(OrderListFragment orderListFragment) {
        }

        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
        }

        /**
         * HomeInteractionGuard is unscoped. Each injection creates a new guard, so a recreated
         * fragment does not carry over any state held by the previous guard.
         */
        private HomePageFragment injectHomePageFragment2(HomePageFragment instance) {
            HomePageFragment_MembersInjector.injectHomeInteractionGuard(instance, new HomeInteractionGuard());
            return instance;
        }
    }

    // Handed out by ActivityCImpl.fragmentComponentBuilder(); the Fragment must be set before
    // build().
    private static final class FragmentCBuilder implements TuDoudouApplication_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // A null fragment throws NullPointerException immediately.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.FragmentC build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    // Public entry point. The ApplicationContextModule is the only input the singleton graph
    // needs.
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module throws NullPointerException here rather than at build().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public TuDoudouApplication_HiltComponents.SingletonC build() {
            // Throws IllegalStateException if the module was never supplied. Each call otherwise
            // creates a new, independent SingletonCImpl.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    // Component that lives across an activity's configuration changes. Its DoubleCheck providers
    // make the kids repositories, the home enterprise repository with its refresh coordinator, the
    // content album repository and the profile mall repository one instance per retained
    // component. Activities and view models under the same retained component share them, while a
    // new retained component gets fresh ones.
    private static final class ActivityRetainedCImpl extends TuDoudouApplication_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Lifecycle handed to Hilt through getActivityRetainedLifecycle(); memoized, so every
         * caller sees the same lifecycle object.
         */
        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private Provider<ContentLisTypeAlbumRepository> contentLisTypeAlbumRepositoryProvider;

        private Provider<HomeEnterpriseRepositoryImpl> homeEnterpriseRepositoryImplProvider;

        /**
         * Scoped here so the one HomeEnterpriseRepositoryImpl of this component always works with
         * the same coordinator.
         */
        private Provider<HomeRefreshCoordinator> homeRefreshCoordinatorProvider;

        private Provider<KidsCharacterRepository> kidsCharacterRepositoryProvider;

        private Provider<KidsFavoriteRepository> kidsFavoriteRepositoryProvider;

        private Provider<KidsHomeRepository> kidsHomeRepositoryProvider;

        private Provider<KidsKeywordSearchRepository> kidsKeywordSearchRepositoryProvider;

        private Provider<KidsMaterialListRepository> kidsMaterialListRepositoryProvider;

        private Provider<KidsQingcaiDetectiveRepository> kidsQingcaiDetectiveRepositoryProvider;

        private Provider<KidsRecentWatchRepository> kidsRecentWatchRepositoryProvider;

        private Provider<ProfileMallRepository> profileMallRepositoryProvider;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
            SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;

            initialize(savedStateHandleHolderParam);

        }

        /**
         * Same DoubleCheck pattern as the singleton component: id 3, the coordinator, is assigned
         * before id 2, the repository that consumes it.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
            this.contentLisTypeAlbumRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentLisTypeAlbumRepository>(singletonCImpl, activityRetainedCImpl, 1));
            this.homeRefreshCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<HomeRefreshCoordinator>(singletonCImpl, activityRetainedCImpl, 3));
            this.homeEnterpriseRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<HomeEnterpriseRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 2));
            this.kidsCharacterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsCharacterRepository>(singletonCImpl, activityRetainedCImpl, 4));
            this.kidsFavoriteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsFavoriteRepository>(singletonCImpl, activityRetainedCImpl, 5));
            this.kidsHomeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsHomeRepository>(singletonCImpl, activityRetainedCImpl, 6));
            this.kidsKeywordSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsKeywordSearchRepository>(singletonCImpl, activityRetainedCImpl, 7));
            this.kidsMaterialListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsMaterialListRepository>(singletonCImpl, activityRetainedCImpl, 8));
            this.kidsQingcaiDetectiveRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsQingcaiDetectiveRepository>(singletonCImpl, activityRetainedCImpl, 9));
            this.kidsRecentWatchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KidsRecentWatchRepository>(singletonCImpl, activityRetainedCImpl, 10));
            this.profileMallRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileMallRepository>(singletonCImpl, activityRetainedCImpl, 11));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the memoized lifecycle, creating it on the first call.
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Ids 0 to 11 select retained-scope bindings. Repositories read singleton services through
         * the singletonCImpl reference and the coordinator through activityRetainedCImpl.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
                    // Library factory, wrapped in DoubleCheck so there is one lifecycle per
                    // retained component.
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    case 1: // com.dortavio.tdd.kids.data.repository.ContentLisTypeAlbumRepository 
                    // Cases 1 and 4 to 10 all wrap the singleton KidsService, so each retained
                    // component creates its own repositories over one shared service.
                    return (T) new ContentLisTypeAlbumRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 2: // com.dortavio.tdd.app.data.repository.HomeEnterpriseRepositoryImpl 
                    // Draws on the singleton MainService, snapshot store, network monitor and
                    // telemetry reporter, plus the retained coordinator. Two retained components
                    // therefore share the singleton store and monitor but hold distinct
                    // coordinator and repository instances.
                    return (T) new HomeEnterpriseRepositoryImpl(singletonCImpl.provideMainServiceProvider.get(), singletonCImpl.roomHomeSnapshotStoreProvider.get(), singletonCImpl.connectivityHomeNetworkMonitorProvider.get(), activityRetainedCImpl.homeRefreshCoordinatorProvider.get(), singletonCImpl.logcatHomeTelemetryReporterProvider.get());

                    case 3: // com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshCoordinator 
                    return (T) new HomeRefreshCoordinator();

                    case 4: // com.dortavio.tdd.kids.data.repository.KidsCharacterRepository 
                    return (T) new KidsCharacterRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 5: // com.dortavio.tdd.kids.data.repository.KidsFavoriteRepository 
                    return (T) new KidsFavoriteRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 6: // com.dortavio.tdd.kids.data.repository.KidsHomeRepository 
                    // Combines the singleton KidsService, the Room-backed kids snapshot store and
                    // the kids connectivity monitor.
                    return (T) new KidsHomeRepository(singletonCImpl.provideKidsServiceProvider.get(), singletonCImpl.roomKidsHomeSnapshotStoreProvider.get(), singletonCImpl.connectivityKidsHomeNetworkMonitorProvider.get());

                    case 7: // com.dortavio.tdd.kids.data.repository.KidsKeywordSearchRepository 
                    return (T) new KidsKeywordSearchRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 8: // com.dortavio.tdd.kids.data.repository.KidsMaterialListRepository 
                    return (T) new KidsMaterialListRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 9: // com.dortavio.tdd.kids.data.repository.KidsQingcaiDetectiveRepository 
                    return (T) new KidsQingcaiDetectiveRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 10: // com.dortavio.tdd.kids.data.repository.KidsRecentWatchRepository 
                    return (T) new KidsRecentWatchRepository(singletonCImpl.provideKidsServiceProvider.get());

                    case 11: // com.dortavio.tdd.app.data.repository.ProfileMallRepository 
                    // The only repository of this component built on ProfileService.
                    return (T) new ProfileMallRepository(singletonCImpl.provideProfileServiceProvider.get());

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    // Created by SingletonCImpl.retainedComponentBuilder(); the SavedStateHandleHolder is
    // required.
    private static final class ActivityRetainedCBuilder implements TuDoudouApplication_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
            SavedStateHandleHolder savedStateHandleHolder) {
            // A null holder throws NullPointerException immediately.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.ActivityRetainedC build() {
            // Throws IllegalStateException if the holder was never set; otherwise each call
            // creates a new retained component with its own scoped instances.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    // Component per activity instance. Six activities get fields injected through helper methods
    // that pull singleton services or build a fresh use case; the rest have empty injection
    // methods. It also supplies the view model key set, the factory that creates ViewModelCImpl
    // under this activity's retained component, and builders for fragment and view components.
    private static final class ActivityCImpl extends TuDoudouApplication_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * Activities whose injection method is empty have no fields injected by this component.
         * Any Hilt view models they use come through the factory from
         * getHiltInternalFactoryFactory().
         */
        @Override
        public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // MainActivity receives the singleton MainService and a new
            // RequestLatestVersionUseCase built by this component's own factory methods.
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity) {
        }

        @Override
        public void injectVerifyCodeActivity(VerifyCodeActivity verifyCodeActivity) {
        }

        @Override
        public void injectAccountInfoActivity(AccountInfoActivity accountInfoActivity) {
        }

        @Override
        public void injectPhysicalMallActivity(PhysicalMallActivity physicalMallActivity) {
        }

        @Override
        public void injectGoodDetailActivity(GoodDetailActivity goodDetailActivity) {
            // GoodDetailActivity gets the singleton ProfileService, the same instance used by the
            // mall and profile repositories.
            injectGoodDetailActivity2(goodDetailActivity);
        }

        @Override
        public void injectCompareDetailActivity(CompareDetailActivity compareDetailActivity) {
        }

        @Override
        public void injectMyOrdersActivity(MyOrdersActivity myOrdersActivity) {
        }

        @Override
        public void injectInvalidCouponListActivity(InvalidCouponListActivity invalidCouponListActivity) {
        }

        @Override
        public void injectMyTuDouCoinActivity(MyTuDouCoinActivity myTuDouCoinActivity) {
        }

        @Override
        public void injectAccountDetailActivity(AccountDetailActivity accountDetailActivity) {
        }

        @Override
        public void injectPaymentConfirmActivity(PaymentConfirmActivity paymentConfirmActivity) {
        }

        @Override
        public void injectCouponListActivity(CouponListActivity couponListActivity) {
        }

        @Override
        public void injectKnowledgeMallActivity(KnowledgeMallActivity knowledgeMallActivity) {
        }

        @Override
        public void injectStudyRecordActivity(StudyRecordActivity studyRecordActivity) {
        }

        @Override
        public void injectMallSearchActivity(MallSearchActivity mallSearchActivity) {
        }

        @Override
        public void injectPurchasedCoursesActivity(PurchasedCoursesActivity purchasedCoursesActivity) {
        }

        @Override
        public void injectPurchasedAlbumContentActivity(PurchasedAlbumContentActivity purchasedAlbumContentActivity) {
        }

        @Override
        public void injectPurchasedSingleContentActivity(PurchasedSingleContentActivity purchasedSingleContentActivity) {
        }

        @Override
        public void injectCustomerServiceActivity(CustomerServiceActivity customerServiceActivity) {
        }

        @Override
        public void injectContactServiceActivity(ContactServiceActivity contactServiceActivity) {
        }

        @Override
        public void injectRedeemCodeActivity(RedeemCodeActivity redeemCodeActivity) {
        }

        @Override
        public void injectKidsMaterialListActivity(KidsMaterialListActivity kidsMaterialListActivity) {
        }

        @Override
        public void injectKidsChineseLanguageActivity(KidsChineseLanguageActivity kidsChineseLanguageActivity) {
        }

        @Override
        public void injectKidsPopularScienceActivity(KidsPopularScienceActivity kidsPopularScienceActivity) {
        }

        @Override
        public void injectKidsRecentWatchActivity(KidsRecentWatchActivity kidsRecentWatchActivity) {
        }

        @Override
        public void injectKidsKeywordSearchActivity(KidsKeywordSearchActivity kidsKeywordSearchActivity) {
        }

        @Override
        public void injectKidsFavoriteActivity(KidsFavoriteActivity kidsFavoriteActivity) {
        }

        @Override
        public void injectKidsHomeActivity(KidsHomeActivity kidsHomeActivity) {
        }

        @Override
        public void injectKidsCharacterSelectActivity(KidsCharacterSelectActivity kidsCharacterSelectActivity) {
        }

        @Override
        public void injectKidsQingcaiDetectiveActivity(KidsQingcaiDetectiveActivity kidsQingcaiDetectiveActivity) {
        }

        @Override
        public void injectKnowledgeTopicActivity(KnowledgeTopicActivity knowledgeTopicActivity) {
        }

        @Override
        public void injectKidsKnowledgeAudioActivity(KidsKnowledgeAudioActivity kidsKnowledgeAudioActivity) {
            // KidsKnowledgeAudioActivity, KidsSimpleVideoPlayActivity and
            // QingcaiDetectiveAudioActivity each receive the singleton KidsService directly.
            injectKidsKnowledgeAudioActivity2(kidsKnowledgeAudioActivity);
        }

        @Override
        public void injectKidsSimpleVideoPlayActivity(KidsSimpleVideoPlayActivity kidsSimpleVideoPlayActivity) {
            injectKidsSimpleVideoPlayActivity2(kidsSimpleVideoPlayActivity);
        }

        @Override
        public void injectKnowledgeRecordActivity(KnowledgeRecordActivity knowledgeRecordActivity) {
        }

        @Override
        public void injectQingcaiDetectiveAudioActivity(
            QingcaiDetectiveAudioActivity qingcaiDetectiveAudioActivity) {
            injectQingcaiDetectiveAudioActivity2(qingcaiDetectiveAudioActivity);
        }

        @Override
        public void injectChallengeStartActivity(ChallengeStartActivity challengeStartActivity) {
        }

        @Override
        public void injectChallengeLoadingActivity(ChallengeLoadingActivity challengeLoadingActivity) {
        }

        @Override
        public void injectChallengeQuestionActivity(
            ChallengeQuestionActivity challengeQuestionActivity) {
        }

        @Override
        public void injectChallengeCertificateActivity(
            ChallengeCertificateActivity challengeCertificateActivity) {
            // Gets the singleton ChallengeExamRepository, the same instance wrapped by the
            // challenge view models' use cases.
            injectChallengeCertificateActivity2(challengeCertificateActivity);
        }

        @Override
        public void injectMoreSettingsActivity(MoreSettingsActivity moreSettingsActivity) {
        }

        @Override
        public void injectPlaybackSettingsActivity(PlaybackSettingsActivity playbackSettingsActivity) {
        }

        @Override
        public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the 38-entry key map with a new ViewModelCBuilder bound to this activity's
            // retained component. Hilt's default factory uses the keys to decide which view models
            // it creates, and the builder to make a ViewModelCImpl for each one. Both objects are
            // rebuilt on every call.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Every value comes from the view model's KeyModule.provide(). The keys must match
            // those in ViewModelCImpl.getHiltViewModelMap() one for one, and 38 is the expected
            // size.
            return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(38).put(LazyClassKeyProvider.com_dortavio_tdd_account_presentation_viewmodel_AccountInfoViewModel, AccountInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_AfterSalesViewModel, AfterSalesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeLoadingViewModel, ChallengeLoadingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeQuestionViewModel, ChallengeQuestionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeStartViewModel, ChallengeStartViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_CompareDetailViewModel, CompareDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_ContactServiceViewModel, ContactServiceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_ContentLisTypeAlbumViewModel, ContentLisTypeAlbumViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_CouponListViewModel, CouponListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_CustomerServiceViewModel, CustomerServiceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_FeedbackViewModel, FeedbackViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_app_presentation_viewmodel_home_HomePageViewModel, HomePageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_InvalidCouponListViewModel, InvalidCouponListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsCharacterViewModel, KidsCharacterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsFavoriteViewModel, KidsFavoriteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsHomeViewModel, KidsHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsKeywordSearchViewModel, KidsKeywordSearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsMaterialListViewModel, KidsMaterialListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsQingcaiDetectiveViewModel, KidsQingcaiDetectiveViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_kids_presentation_viewmodel_KidsRecentWatchViewModel, KidsRecentWatchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_KnowledgeMallViewModel, KnowledgeMallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeRecordViewModel, KnowledgeRecordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeScienceViewModel, KnowledgeScienceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_app_presentation_viewmodel_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_MallSearchViewModel, MallSearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_MoreSettingsViewModel, MoreSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_OrderListViewModel, OrderListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_account_presentation_viewmodel_PhoneLoginViewModel, PhoneLoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PhysicalMallViewModel, PhysicalMallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_PlaybackSettingsViewModel, PlaybackSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_app_presentation_viewmodel_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PurchasedAlbumContentViewModel, PurchasedAlbumContentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PurchasedCoursesViewModel, PurchasedCoursesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_PurchasedSingleContentViewModel, PurchasedSingleContentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_profile_presentation_viewmodel_RedeemViewModel, RedeemViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_growth_presentation_viewmodel_StudyRecordViewModel, StudyRecordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_mall_presentation_viewmodel_TuDouCoinViewModel, TuDouCoinViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_dortavio_tdd_account_presentation_viewmodel_VerifyCodeViewModel, VerifyCodeViewModel_HiltModules.KeyModule.provide()).build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A separate builder instance on each call, tied to the same retained parent.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The fragment builder carries this activity and its retained parent, so fragments see
            // the activity's scope.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // Views hosted directly by the activity get a builder with the same three ancestors.
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Sets MainService first, then the use case. Both are in place when the activity's
         * injection call returns.
         */
        private MainActivity injectMainActivity2(MainActivity instance) {
            MainActivity_MembersInjector.injectMainService(instance, singletonCImpl.provideMainServiceProvider.get());
            MainActivity_MembersInjector.injectRequestLatestVersionUseCase(instance, requestLatestVersionUseCase());
            return instance;
        }

        private GoodDetailActivity injectGoodDetailActivity2(GoodDetailActivity instance) {
            GoodDetailActivity_MembersInjector.injectProfileService(instance, singletonCImpl.provideProfileServiceProvider.get());
            return instance;
        }

        private KidsKnowledgeAudioActivity injectKidsKnowledgeAudioActivity2(
            KidsKnowledgeAudioActivity instance) {
            KidsKnowledgeAudioActivity_MembersInjector.injectKidsService(instance, singletonCImpl.provideKidsServiceProvider.get());
            return instance;
        }

        private KidsSimpleVideoPlayActivity injectKidsSimpleVideoPlayActivity2(
            KidsSimpleVideoPlayActivity instance) {
            KidsSimpleVideoPlayActivity_MembersInjector.injectKidsService(instance, singletonCImpl.provideKidsServiceProvider.get());
            return instance;
        }

        private QingcaiDetectiveAudioActivity injectQingcaiDetectiveAudioActivity2(
            QingcaiDetectiveAudioActivity instance) {
            QingcaiDetectiveAudioActivity_MembersInjector.injectKidsService(instance, singletonCImpl.provideKidsServiceProvider.get());
            return instance;
        }

        private ChallengeCertificateActivity injectChallengeCertificateActivity2(
            ChallengeCertificateActivity instance) {
            ChallengeCertificateActivity_MembersInjector.injectChallengeExamRepository(instance, singletonCImpl.challengeExamRepositoryProvider.get());
            return instance;
        }

        /**
         * Activity-level counterpart of ViewModelCImpl.moreSettingsRepository(). It uses the same
         * two singleton services, so MainActivity's version check and MoreSettingsViewModel talk
         * to the same services through different repository objects.
         */
        private MoreSettingsRepository moreSettingsRepository() {
            return new MoreSettingsRepository(singletonCImpl.provideProfileLoginServiceProvider.get(), singletonCImpl.provideProfileServiceProvider.get());
        }

        /**
         * Each MainActivity injection gets a new use case and, with it, a new repository.
         */
        private RequestLatestVersionUseCase requestLatestVersionUseCase() {
            return new RequestLatestVersionUseCase(moreSettingsRepository());
        }

        // Map keys are class names held as strings; the typed fields keep the view model classes from being stripped.
        private static final class LazyClassKeyProvider {
            /**
             * Same key strings as the view model component's copy. getViewModelKeys() reads these,
             * so both copies must list identical names.
             */
            static String com_dortavio_tdd_account_presentation_viewmodel_AccountInfoViewModel = "com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel";

            static String com_dortavio_tdd_account_presentation_viewmodel_PhoneLoginViewModel = "com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel";

            static String com_dortavio_tdd_account_presentation_viewmodel_VerifyCodeViewModel = "com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel";

            static String com_dortavio_tdd_app_presentation_viewmodel_home_HomePageViewModel = "com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel";

            static String com_dortavio_tdd_app_presentation_viewmodel_main_MainViewModel = "com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel";

            static String com_dortavio_tdd_app_presentation_viewmodel_profile_ProfileViewModel = "com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel";

            static String com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeLoadingViewModel = "com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel";

            static String com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeQuestionViewModel = "com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel";

            static String com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeStartViewModel = "com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeStartViewModel";

            static String com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeRecordViewModel = "com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel";

            static String com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeScienceViewModel = "com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel";

            static String com_dortavio_tdd_growth_presentation_viewmodel_StudyRecordViewModel = "com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_ContentLisTypeAlbumViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsCharacterViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsFavoriteViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsFavoriteViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsHomeViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsKeywordSearchViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsMaterialListViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsQingcaiDetectiveViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel";

            static String com_dortavio_tdd_kids_presentation_viewmodel_KidsRecentWatchViewModel = "com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_CompareDetailViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_CouponListViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_InvalidCouponListViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_KnowledgeMallViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_MallSearchViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_OrderListViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PhysicalMallViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PurchasedAlbumContentViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PurchasedCoursesViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_PurchasedSingleContentViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel";

            static String com_dortavio_tdd_mall_presentation_viewmodel_TuDouCoinViewModel = "com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_AfterSalesViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.AfterSalesViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_ContactServiceViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_CustomerServiceViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_FeedbackViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_MoreSettingsViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_PlaybackSettingsViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel";

            static String com_dortavio_tdd_profile_presentation_viewmodel_RedeemViewModel = "com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel";

            /**
             * These typed fields mirror the string keys one for one and must be kept in step with
             * the view model component's copy.
             */
            AccountInfoViewModel com_dortavio_tdd_account_presentation_viewmodel_AccountInfoViewModel2;

            PhoneLoginViewModel com_dortavio_tdd_account_presentation_viewmodel_PhoneLoginViewModel2;

            VerifyCodeViewModel com_dortavio_tdd_account_presentation_viewmodel_VerifyCodeViewModel2;

            HomePageViewModel com_dortavio_tdd_app_presentation_viewmodel_home_HomePageViewModel2;

            MainViewModel com_dortavio_tdd_app_presentation_viewmodel_main_MainViewModel2;

            ProfileViewModel com_dortavio_tdd_app_presentation_viewmodel_profile_ProfileViewModel2;

            ChallengeLoadingViewModel com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeLoadingViewModel2;

            ChallengeQuestionViewModel com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeQuestionViewModel2;

            ChallengeStartViewModel com_dortavio_tdd_challenge_presentation_viewmodel_ChallengeStartViewModel2;

            KnowledgeRecordViewModel com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeRecordViewModel2;

            KnowledgeScienceViewModel com_dortavio_tdd_growth_presentation_viewmodel_KnowledgeScienceViewModel2;

            StudyRecordViewModel com_dortavio_tdd_growth_presentation_viewmodel_StudyRecordViewModel2;

            ContentLisTypeAlbumViewModel com_dortavio_tdd_kids_presentation_viewmodel_ContentLisTypeAlbumViewModel2;

            KidsCharacterViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsCharacterViewModel2;

            KidsFavoriteViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsFavoriteViewModel2;

            KidsHomeViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsHomeViewModel2;

            KidsKeywordSearchViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsKeywordSearchViewModel2;

            KidsMaterialListViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsMaterialListViewModel2;

            KidsQingcaiDetectiveViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsQingcaiDetectiveViewModel2;

            KidsRecentWatchViewModel com_dortavio_tdd_kids_presentation_viewmodel_KidsRecentWatchViewModel2;

            CompareDetailViewModel com_dortavio_tdd_mall_presentation_viewmodel_CompareDetailViewModel2;

            CouponListViewModel com_dortavio_tdd_mall_presentation_viewmodel_CouponListViewModel2;

            InvalidCouponListViewModel com_dortavio_tdd_mall_presentation_viewmodel_InvalidCouponListViewModel2;

            KnowledgeMallViewModel com_dortavio_tdd_mall_presentation_viewmodel_KnowledgeMallViewModel2;

            MallSearchViewModel com_dortavio_tdd_mall_presentation_viewmodel_MallSearchViewModel2;

            OrderListViewModel com_dortavio_tdd_mall_presentation_viewmodel_OrderListViewModel2;

            PhysicalMallViewModel com_dortavio_tdd_mall_presentation_viewmodel_PhysicalMallViewModel2;

            PurchasedAlbumContentViewModel com_dortavio_tdd_mall_presentation_viewmodel_PurchasedAlbumContentViewModel2;

            PurchasedCoursesViewModel com_dortavio_tdd_mall_presentation_viewmodel_PurchasedCoursesViewModel2;

            PurchasedSingleContentViewModel com_dortavio_tdd_mall_presentation_viewmodel_PurchasedSingleContentViewModel2;

            TuDouCoinViewModel com_dortavio_tdd_mall_presentation_viewmodel_TuDouCoinViewModel2;

            AfterSalesViewModel com_dortavio_tdd_profile_presentation_viewmodel_AfterSalesViewModel2;

            ContactServiceViewModel com_dortavio_tdd_profile_presentation_viewmodel_ContactServiceViewModel2;

            CustomerServiceViewModel com_dortavio_tdd_profile_presentation_viewmodel_CustomerServiceViewModel2;

            FeedbackViewModel com_dortavio_tdd_profile_presentation_viewmodel_FeedbackViewModel2;

            MoreSettingsViewModel com_dortavio_tdd_profile_presentation_viewmodel_MoreSettingsViewModel2;

            PlaybackSettingsViewModel com_dortavio_tdd_profile_presentation_viewmodel_PlaybackSettingsViewModel2;

            RedeemViewModel com_dortavio_tdd_profile_presentation_viewmodel_RedeemViewModel2;
        }
    }

    // Created by ActivityRetainedCImpl.activityComponentBuilder(); the Activity must be set before
    // build().
    private static final class ActivityCBuilder implements TuDoudouApplication_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null activity throws NullPointerException immediately.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public TuDoudouApplication_HiltComponents.ActivityC build() {
            // Throws IllegalStateException if activity(...) was never called; otherwise each call
            // creates a new activity component under the same retained parent.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }
}
