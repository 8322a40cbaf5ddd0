/*
 * Declares the Dagger component tree for the TuDoudou application. SingletonC is the root and
 * holds the network, Room and infrastructure modules; nested subcomponents cover the
 * retained-activity, activity, ViewModel, fragment, view and service lifetimes. The tree is linked
 * only through the small builder modules at the end: each one names a child subcomponent and binds
 * that child's Builder to a Hilt builder interface, so the parent can hand the builder out through
 * an entry point. The chain runs from SingletonC to ActivityRetainedC and ServiceC, from
 * ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from
 * FragmentC to ViewWithFragmentC. A child sees every binding of its ancestors but none of its
 * siblings' or descendants', so where a module is installed decides which screens, ViewModels and
 * services may inject what it provides.
 */
package com.dortavio.tdd.app;

import com.dortavio.tdd.account.di.AccountNetworkModule;
import com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel_HiltModules;
import com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel_HiltModules;
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel_HiltModules;
import com.dortavio.tdd.account.ui.activity.AccountInfoActivity_GeneratedInjector;
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity_GeneratedInjector;
import com.dortavio.tdd.account.ui.activity.VerifyCodeActivity_GeneratedInjector;
import com.dortavio.tdd.app.di.AppHomeEnterpriseInfraModule;
import com.dortavio.tdd.app.di.AppHomeEnterpriseRepositoryModule;
import com.dortavio.tdd.app.di.AppHomeEnterpriseRoomModule;
import com.dortavio.tdd.app.di.AppNetworkModule;
import com.dortavio.tdd.app.di.AppRepositoryModule;
import com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel_HiltModules;
import com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel_HiltModules;
import com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel_HiltModules;
import com.dortavio.tdd.app.ui.activity.MainActivity_GeneratedInjector;
import com.dortavio.tdd.app.ui.activity.WelcomeActivity_GeneratedInjector;
import com.dortavio.tdd.app.ui.fragment.home.HomePageFragment_GeneratedInjector;
import com.dortavio.tdd.app.ui.fragment.profile.ProfileFragment_GeneratedInjector;
import com.dortavio.tdd.challenge.di.ChallengeNetworkModule;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel_HiltModules;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel_HiltModules;
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeStartViewModel_HiltModules;
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity_GeneratedInjector;
import com.dortavio.tdd.challenge.ui.activity.ChallengeLoadingActivity_GeneratedInjector;
import com.dortavio.tdd.challenge.ui.activity.ChallengeQuestionActivity_GeneratedInjector;
import com.dortavio.tdd.challenge.ui.activity.ChallengeStartActivity_GeneratedInjector;
import com.dortavio.tdd.growth.di.GrowthNetworkModule;
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel_HiltModules;
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel_HiltModules;
import com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel_HiltModules;
import com.dortavio.tdd.growth.ui.activity.KnowledgeRecordActivity_GeneratedInjector;
import com.dortavio.tdd.growth.ui.activity.KnowledgeTopicActivity_GeneratedInjector;
import com.dortavio.tdd.growth.ui.activity.StudyRecordActivity_GeneratedInjector;
import com.dortavio.tdd.kids.di.KidsHomeInfraModule;
import com.dortavio.tdd.kids.di.KidsHomeRoomModule;
import com.dortavio.tdd.kids.di.KidsNetworkModule;
import com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsFavoriteViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel_HiltModules;
import com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel_HiltModules;
import com.dortavio.tdd.kids.ui.activity.KidsCharacterSelectActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsChineseLanguageActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsFavoriteActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsHomeActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsKeywordSearchActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsKnowledgeAudioActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsPopularScienceActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsQingcaiDetectiveActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsRecentWatchActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoPlayActivity_GeneratedInjector;
import com.dortavio.tdd.kids.ui.activity.QingcaiDetectiveAudioActivity_GeneratedInjector;
import com.dortavio.tdd.mall.di.MallNetworkModule;
import com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel_HiltModules;
import com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel_HiltModules;
import com.dortavio.tdd.mall.ui.activity.AccountDetailActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.CompareDetailActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.CouponListActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.InvalidCouponListActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.MallSearchActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.MyOrdersActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.MyTuDouCoinActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.PhysicalMallActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.PurchasedAlbumContentActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.PurchasedCoursesActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.activity.PurchasedSingleContentActivity_GeneratedInjector;
import com.dortavio.tdd.mall.ui.fragment.OrderListFragment_GeneratedInjector;
import com.dortavio.tdd.profile.di.ProfileNetworkModule;
import com.dortavio.tdd.profile.presentation.viewmodel.AfterSalesViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel_HiltModules;
import com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel_HiltModules;
import com.dortavio.tdd.profile.ui.activity.ContactServiceActivity_GeneratedInjector;
import com.dortavio.tdd.profile.ui.activity.CustomerServiceActivity_GeneratedInjector;
import com.dortavio.tdd.profile.ui.activity.FeedbackActivity_GeneratedInjector;
import com.dortavio.tdd.profile.ui.activity.MoreSettingsActivity_GeneratedInjector;
import com.dortavio.tdd.profile.ui.activity.PlaybackSettingsActivity_GeneratedInjector;
import com.dortavio.tdd.profile.ui.activity.RedeemCodeActivity_GeneratedInjector;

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
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the component and module types. Dagger builds implementations of
 * the nested abstract components from their annotations, so this class itself holds no state or
 * logic.
 */
public final class TuDoudouApplication_HiltComponents {
  /**
   * Private so the holder can never be instantiated; callers only ever use the nested types.
   */
  private TuDoudouApplication_HiltComponents() {
  }

  /**
   * Leaf component for views that belong to a fragment. It installs no modules of its own, so
   * anything injected into such a view must come from FragmentC or one of its ancestors. It exists
   * as a child only because FragmentC installs ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extends Hilt's builder interface so that ViewWithFragmentCBuilderModule can bind it; callers
     * use the inherited methods to supply the view and then build the component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * FragmentC injects HomePageFragment, ProfileFragment and OrderListFragment through the injector
   * interfaces it implements; a fragment whose injector is not in this list has no inject method
   * on this component. Installing ViewWithFragmentCBuilderModule makes FragmentC the parent of
   * ViewWithFragmentC, and ViewWithFragmentComponentBuilderEntryPoint is how a view under a
   * fragment obtains that builder. DefaultViewModelFactories.FragmentEntryPoint exposes the
   * fragment-side ViewModel factory support, which draws on bindings from ActivityC and
   * ActivityRetainedC above it.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements HomePageFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      OrderListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule in ActivityC. ActivityC hands it
     * out through FragmentComponentBuilderEntryPoint, and a FragmentC is built from it for a
     * fragment being injected.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity, made a child of ActivityC by
   * ViewCBuilderModule. With no modules of its own, a view injected here sees activity, retained
   * and singleton bindings but nothing from FragmentC. Views inside a fragment go through
   * ViewWithFragmentC instead.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder so that ViewComponentBuilderEntryPoint on ActivityC can return
     * it under Hilt's interface type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModelC holds the BindsModule of each Hilt ViewModel plus the Hilt ViewModel factory
   * module; together they supply the ViewModel providers that ViewModelFactoriesEntryPoint exposes
   * to HiltViewModelFactory, keyed by ViewModel class. Every ViewModel named here also has a
   * KeyModule in ActivityRetainedC, and the two lists name the same ViewModels; one listed in only
   * a single place would not be created through this graph. As a child of ActivityRetainedC rather
   * than ActivityC, a ViewModel can inject repositories and singletons but nothing installed only
   * in ActivityC.
   */
  @Subcomponent(
      modules = {
          AccountInfoViewModel_HiltModules.BindsModule.class,
          AfterSalesViewModel_HiltModules.BindsModule.class,
          ChallengeLoadingViewModel_HiltModules.BindsModule.class,
          ChallengeQuestionViewModel_HiltModules.BindsModule.class,
          ChallengeStartViewModel_HiltModules.BindsModule.class,
          CompareDetailViewModel_HiltModules.BindsModule.class,
          ContactServiceViewModel_HiltModules.BindsModule.class,
          ContentLisTypeAlbumViewModel_HiltModules.BindsModule.class,
          CouponListViewModel_HiltModules.BindsModule.class,
          CustomerServiceViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomePageViewModel_HiltModules.BindsModule.class,
          InvalidCouponListViewModel_HiltModules.BindsModule.class,
          KidsCharacterViewModel_HiltModules.BindsModule.class,
          KidsFavoriteViewModel_HiltModules.BindsModule.class,
          KidsHomeViewModel_HiltModules.BindsModule.class,
          KidsKeywordSearchViewModel_HiltModules.BindsModule.class,
          KidsMaterialListViewModel_HiltModules.BindsModule.class,
          KidsQingcaiDetectiveViewModel_HiltModules.BindsModule.class,
          KidsRecentWatchViewModel_HiltModules.BindsModule.class,
          KnowledgeMallViewModel_HiltModules.BindsModule.class,
          KnowledgeRecordViewModel_HiltModules.BindsModule.class,
          KnowledgeScienceViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MallSearchViewModel_HiltModules.BindsModule.class,
          MoreSettingsViewModel_HiltModules.BindsModule.class,
          OrderListViewModel_HiltModules.BindsModule.class,
          PhoneLoginViewModel_HiltModules.BindsModule.class,
          PhysicalMallViewModel_HiltModules.BindsModule.class,
          PlaybackSettingsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PurchasedAlbumContentViewModel_HiltModules.BindsModule.class,
          PurchasedCoursesViewModel_HiltModules.BindsModule.class,
          PurchasedSingleContentViewModel_HiltModules.BindsModule.class,
          RedeemViewModel_HiltModules.BindsModule.class,
          StudyRecordViewModel_HiltModules.BindsModule.class,
          TuDouCoinViewModel_HiltModules.BindsModule.class,
          VerifyCodeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound by ViewModelCBuilderModule in ActivityRetainedC. The activity-side factory reaches it
    // through HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint on ActivityC and builds a
    // ViewModelC for each Hilt ViewModel it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * HiltWrapper_ActivityModule and the default ViewModel factories module add activity-level
   * bindings. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC children of
   * this component, so everything bound here is visible to that activity's fragments and views.
   * The class below implements one injector interface per injectable activity across the account,
   * app, challenge, growth, kids, mall and profile packages, so this one component type injects
   * all of them; an activity without its injector in the list has no inject method here.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AccountInfoActivity_GeneratedInjector,
      PhoneLoginActivity_GeneratedInjector,
      VerifyCodeActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      ChallengeCertificateActivity_GeneratedInjector,
      ChallengeLoadingActivity_GeneratedInjector,
      ChallengeQuestionActivity_GeneratedInjector,
      ChallengeStartActivity_GeneratedInjector,
      KnowledgeRecordActivity_GeneratedInjector,
      KnowledgeTopicActivity_GeneratedInjector,
      StudyRecordActivity_GeneratedInjector,
      KidsCharacterSelectActivity_GeneratedInjector,
      KidsChineseLanguageActivity_GeneratedInjector,
      KidsFavoriteActivity_GeneratedInjector,
      KidsHomeActivity_GeneratedInjector,
      KidsKeywordSearchActivity_GeneratedInjector,
      KidsKnowledgeAudioActivity_GeneratedInjector,
      KidsMaterialListActivity_GeneratedInjector,
      KidsPopularScienceActivity_GeneratedInjector,
      KidsQingcaiDetectiveActivity_GeneratedInjector,
      KidsRecentWatchActivity_GeneratedInjector,
      KidsSimpleVideoPlayActivity_GeneratedInjector,
      QingcaiDetectiveAudioActivity_GeneratedInjector,
      AccountDetailActivity_GeneratedInjector,
      CompareDetailActivity_GeneratedInjector,
      CouponListActivity_GeneratedInjector,
      GoodDetailActivity_GeneratedInjector,
      InvalidCouponListActivity_GeneratedInjector,
      KnowledgeMallActivity_GeneratedInjector,
      MallSearchActivity_GeneratedInjector,
      MyOrdersActivity_GeneratedInjector,
      MyTuDouCoinActivity_GeneratedInjector,
      PaymentConfirmActivity_GeneratedInjector,
      PhysicalMallActivity_GeneratedInjector,
      PurchasedAlbumContentActivity_GeneratedInjector,
      PurchasedCoursesActivity_GeneratedInjector,
      PurchasedSingleContentActivity_GeneratedInjector,
      ContactServiceActivity_GeneratedInjector,
      CustomerServiceActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      MoreSettingsActivity_GeneratedInjector,
      PlaybackSettingsActivity_GeneratedInjector,
      RedeemCodeActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC hands this builder out through ActivityComponentBuilderEntryPoint. An
    // ActivityC is built for an activity instance, while bindings meant to outlive that instance
    // belong in ActivityRetainedC above it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The repository modules are installed here, below the singleton network and Room modules they
   * draw on. Because ServiceC is a sibling of this component rather than a descendant, services
   * cannot inject anything from AppRepositoryModule or AppHomeEnterpriseRepositoryModule. Each
   * KeyModule contributes the key of a Hilt ViewModel, which the activity-side factory checks
   * before sending a request to ViewModelC. The lifecycle and SavedStateHandle wrapper modules
   * supply the retained lifecycle and the saved state, and the two builder modules make ActivityC
   * and ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AccountInfoViewModel_HiltModules.KeyModule.class,
          AfterSalesViewModel_HiltModules.KeyModule.class,
          AppHomeEnterpriseRepositoryModule.class,
          AppRepositoryModule.class,
          ChallengeLoadingViewModel_HiltModules.KeyModule.class,
          ChallengeQuestionViewModel_HiltModules.KeyModule.class,
          ChallengeStartViewModel_HiltModules.KeyModule.class,
          CompareDetailViewModel_HiltModules.KeyModule.class,
          ContactServiceViewModel_HiltModules.KeyModule.class,
          ContentLisTypeAlbumViewModel_HiltModules.KeyModule.class,
          CouponListViewModel_HiltModules.KeyModule.class,
          CustomerServiceViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomePageViewModel_HiltModules.KeyModule.class,
          InvalidCouponListViewModel_HiltModules.KeyModule.class,
          KidsCharacterViewModel_HiltModules.KeyModule.class,
          KidsFavoriteViewModel_HiltModules.KeyModule.class,
          KidsHomeViewModel_HiltModules.KeyModule.class,
          KidsKeywordSearchViewModel_HiltModules.KeyModule.class,
          KidsMaterialListViewModel_HiltModules.KeyModule.class,
          KidsQingcaiDetectiveViewModel_HiltModules.KeyModule.class,
          KidsRecentWatchViewModel_HiltModules.KeyModule.class,
          KnowledgeMallViewModel_HiltModules.KeyModule.class,
          KnowledgeRecordViewModel_HiltModules.KeyModule.class,
          KnowledgeScienceViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MallSearchViewModel_HiltModules.KeyModule.class,
          MoreSettingsViewModel_HiltModules.KeyModule.class,
          OrderListViewModel_HiltModules.KeyModule.class,
          PhoneLoginViewModel_HiltModules.KeyModule.class,
          PhysicalMallViewModel_HiltModules.KeyModule.class,
          PlaybackSettingsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PurchasedAlbumContentViewModel_HiltModules.KeyModule.class,
          PurchasedCoursesViewModel_HiltModules.KeyModule.class,
          PurchasedSingleContentViewModel_HiltModules.KeyModule.class,
          RedeemViewModel_HiltModules.KeyModule.class,
          StudyRecordViewModel_HiltModules.KeyModule.class,
          TuDouCoinViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          VerifyCodeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built through the retained-component builder entry point on SingletonC. The
    // ActivityRetainedLifecycleEntryPoint implemented by ActivityRetainedC is how the owning
    // manager reaches that lifecycle, so retained bindings can be told when the retained scope
    // ends.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services, a direct child of SingletonC. With no modules of its own, a service
   * sees singleton bindings such as the network and Room modules but nothing from the
   * retained-activity branch.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound by ServiceCBuilderModule; ServiceComponentBuilderEntryPoint on SingletonC is the route
     * a service takes to get it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AccountNetworkModule.class,
          AppHomeEnterpriseInfraModule.class,
          AppHomeEnterpriseRoomModule.class,
          AppNetworkModule.class,
          ApplicationContextModule.class,
          ChallengeNetworkModule.class,
          GrowthNetworkModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          KidsHomeInfraModule.class,
          KidsHomeRoomModule.class,
          KidsNetworkModule.class,
          MallNetworkModule.class,
          ProfileNetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TuDoudouApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of ActivityC and gives fragments access
   * to activity bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs FragmentComponentBuilderEntryPoint on ActivityC; without it that entry point would
     * have no FragmentComponentBuilder binding, and Dagger would report it as missing.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC a child of ActivityC rather than of any fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Backs ViewComponentBuilderEntryPoint on ActivityC so that views attached to an activity can
     * get their component builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC, which is why ViewModelC sits beside ActivityC
   * and cannot see bindings installed only in ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Backs the builder that HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint reads from
     * ActivityC. That entry point sees it only because ActivityC inherits this binding from its
     * parent ActivityRetainedC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC is a child of the retained component and can
   * inject repositories and ViewModel keys.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Backs ActivityComponentBuilderEntryPoint on ActivityRetainedC, the only route shown here for
     * building an ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC the root of the whole activity,
   * fragment, view and ViewModel branch.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs the ActivityRetainedComponentBuilderEntryPoint wrapper on SingletonC, through which
     * the retained component manager builds ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs directly off the root and shares no bindings with
   * the activity branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs ServiceComponentBuilderEntryPoint on SingletonC; it is the only binding of
     * ServiceComponentBuilder here, so services get their component through this alias.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
