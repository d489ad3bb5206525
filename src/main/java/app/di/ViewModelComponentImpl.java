/*
 * Builds and hands out the view model providers for one view model scope. The constructor creates
 * every provider up front, giving each the app component, this instance and its own index.
 * getHiltViewModelMap then pairs each provider with a class key name, so a lookup by view model
 * class reaches the matching provider, while the assisted map is always empty.
 * aiGenerateRepository assembles a new repository from the upload and main API services held by
 * the app component. All fields are final and set in the constructor, so both map methods see
 * complete providers.
 */
package app.di;

import com.google.common.collect.ImmutableMap;
import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.api.UploadApiService;
import com.garbeto.aicraft.ui.aichat.AiChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.create.CreateEntranceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.detail.DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.home.TemplateListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.inspiration.InspirationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.make.aidraw.AiDrawModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.make.video.AIInspireVIewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.make.video.AiVideoModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository;
import com.garbeto.aicraft.ui.make.vm.AiGenerateDataSource;
import com.garbeto.aicraft.ui.personal.mycreations.BgmViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vip.BuyVipViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vip.OpenVipViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vip.PointViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vm.MyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.setttings.PointRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.setttings.TeenagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.startup.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.templates.dantu.DanTuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garbeto.aicraft.viewmodel.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import java.util.Map;

/**
 * One instance serves one ViewModel scope. It holds a provider per view model, and the providers
 * differ only by the integer passed to them. The numbers 0 to 22 must therefore stay distinct and
 * match what ViewModelSwitchingProvider does with each index.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * The app component this instance was built from; aiGenerateRepository reaches the upload and
     * main API service providers through it, so it must be set before that method runs, which the
     * constructor ensures.
     */
    public final AppComponentImpl makeViewModelFactory;
    /**
     * The 23 provider fields are declared in the same order as their indices in the constructor, 0
     * here through 22 for aiChatViewModelProvider, which makes a mismatch between field, index and
     * map key easier to spot.
     */
    public final ViewModelSwitchingProvider aiInspireViewModelProvider;
    public final ViewModelSwitchingProvider aiDrawViewModelProvider;
    public final ViewModelSwitchingProvider aiVideoViewModelProvider;
    public final ViewModelSwitchingProvider bgmViewModelProvider;
    public final ViewModelSwitchingProvider buyVipViewModelProvider;
    public final ViewModelSwitchingProvider createEntranceViewModelProvider;
    public final ViewModelSwitchingProvider danTuViewModelProvider;
    public final ViewModelSwitchingProvider detailViewModelProvider;
    public final ViewModelSwitchingProvider homeViewModelProvider;
    public final ViewModelSwitchingProvider inspirationViewModelProvider;
    public final ViewModelSwitchingProvider lipSyncViewModelProvider;
    public final ViewModelSwitchingProvider loginViewModelProvider;
    public final ViewModelSwitchingProvider mainViewModelProvider;
    public final ViewModelSwitchingProvider myContentViewModelProvider;
    public final ViewModelSwitchingProvider myCreationDetailViewModelProvider;
    public final ViewModelSwitchingProvider myViewModelProvider;
    public final ViewModelSwitchingProvider openVipViewModelProvider;
    public final ViewModelSwitchingProvider pointRecordViewModelProvider;
    public final ViewModelSwitchingProvider pointViewModelProvider;
    public final ViewModelSwitchingProvider shuangTuViewModelProvider;
    public final ViewModelSwitchingProvider teenagerViewModelProvider;
    public final ViewModelSwitchingProvider templateListViewModelProvider;
    /**
     * Built last with index 22 and put last in the map, this is the 23rd entry counted by the
     * expected size in getHiltViewModelMap.
     */
    public final ViewModelSwitchingProvider aiChatViewModelProvider;

    /**
     * Builds all 23 providers eagerly, one per view model, before any map or repository call can
     * reach them.
     */
    public ViewModelComponentImpl(
            AppComponentImpl appState, ActivityRetainedComponentImpl activityRetainedState) {
        // Assigned first, though the providers below take appState directly and do not read this
        // field.
        this.makeViewModelFactory = appState;
        // Each provider receives this instance while the constructor is still running, so it must
        // not use this component until construction ends; index 0 pairs with the
        // AIInspireVIewModel key in the map.
        aiInspireViewModelProvider = new ViewModelSwitchingProvider(appState, this, 0);
        aiDrawViewModelProvider = new ViewModelSwitchingProvider(appState, this, 1);
        aiVideoViewModelProvider = new ViewModelSwitchingProvider(appState, this, 2);
        bgmViewModelProvider = new ViewModelSwitchingProvider(appState, this, 3);
        buyVipViewModelProvider = new ViewModelSwitchingProvider(appState, this, 4);
        createEntranceViewModelProvider = new ViewModelSwitchingProvider(appState, this, 5);
        danTuViewModelProvider = new ViewModelSwitchingProvider(appState, this, 6);
        detailViewModelProvider = new ViewModelSwitchingProvider(appState, this, 7);
        homeViewModelProvider = new ViewModelSwitchingProvider(appState, this, 8);
        inspirationViewModelProvider = new ViewModelSwitchingProvider(appState, this, 9);
        // Indices follow field order from 0, so lipSyncViewModelProvider, the eleventh provider
        // field, gets 10.
        lipSyncViewModelProvider = new ViewModelSwitchingProvider(appState, this, 10);
        loginViewModelProvider = new ViewModelSwitchingProvider(appState, this, 11);
        mainViewModelProvider = new ViewModelSwitchingProvider(appState, this, 12);
        myContentViewModelProvider = new ViewModelSwitchingProvider(appState, this, 13);
        myCreationDetailViewModelProvider = new ViewModelSwitchingProvider(appState, this, 14);
        myViewModelProvider = new ViewModelSwitchingProvider(appState, this, 15);
        openVipViewModelProvider = new ViewModelSwitchingProvider(appState, this, 16);
        pointRecordViewModelProvider = new ViewModelSwitchingProvider(appState, this, 17);
        pointViewModelProvider = new ViewModelSwitchingProvider(appState, this, 18);
        shuangTuViewModelProvider = new ViewModelSwitchingProvider(appState, this, 19);
        teenagerViewModelProvider = new ViewModelSwitchingProvider(appState, this, 20);
        templateListViewModelProvider = new ViewModelSwitchingProvider(appState, this, 21);
        // 22 is the last index, giving 23 providers to match the 23 in getHiltViewModelMap; a new
        // view model needs index 23 here, a new field, a new put there and a raised count.
        aiChatViewModelProvider = new ViewModelSwitchingProvider(appState, this, 22);
    }

    /**
     * Builds a new repository on every call with no caching, so each caller gets its own
     * repository and data source; how the API services themselves are shared is decided by the app
     * component's providers.
     */
    public final AIGenerateRepository aiGenerateRepository() {
        AIGenerateRepository repository = new AIGenerateRepository();
        AppComponentImpl appComponent;
        // The inner assignment reads makeViewModelFactory once into appComponent, which then also
        // supplies the main service; the data source takes the upload service first and the main
        // service second, and the casts narrow each get result to those types.
        repository.dataSource = new AiGenerateDataSource((UploadApiService) (appComponent = this.makeViewModelFactory).uploadApiServiceProvider.get(), (MainApiService) appComponent.mainApiServiceProvider.get());
        return repository;
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // An empty immutable map, so no view model in this component has an assisted factory;
        // trying to add to it would throw, since Guava immutable maps reject changes.
        return ImmutableMap.of();
    }

    // Keys are the view model class names, values the providers that create them.
    @Override
    public final Map getHiltViewModelMap() {
        // 23 is the number of put calls below. Guava uses the expected size only as a hint, so a
        // wrong value costs resizing rather than correctness. Each key must appear once, and each
        // provider must go with its own view model's key.
        ImmutableMap map = ImmutableMap.builderWithExpectedSize(23)
                .put(AIInspireVIewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aiInspireViewModelProvider)
                .put(AiDrawModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aiDrawViewModelProvider)
                .put(AiVideoModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aiVideoViewModelProvider)
                .put(BgmViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bgmViewModelProvider)
                .put(BuyVipViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, buyVipViewModelProvider)
                .put(CreateEntranceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, createEntranceViewModelProvider)
                .put(DanTuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, danTuViewModelProvider)
                .put(DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, detailViewModelProvider)
                .put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider)
                .put(InspirationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, inspirationViewModelProvider)
                .put(LipSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lipSyncViewModelProvider)
                .put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, loginViewModelProvider)
                .put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mainViewModelProvider)
                .put(MyContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myContentViewModelProvider)
                .put(MyCreationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myCreationDetailViewModelProvider)
                .put(MyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myViewModelProvider)
                .put(OpenVipViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, openVipViewModelProvider)
                .put(PointRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pointRecordViewModelProvider)
                .put(PointViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pointViewModelProvider)
                .put(ShuangTuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shuangTuViewModelProvider)
                .put(TeenagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, teenagerViewModelProvider)
                .put(TemplateListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, templateListViewModelProvider)
                .put(AiChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aiChatViewModelProvider)
                .buildOrThrow();
        // buildOrThrow above throws IllegalArgumentException if two puts share a key, so a
        // duplicated key fails on the first call; the map is rebuilt on each call, and wrapping it
        // lets a lookup by view model class find the entry stored under that class's name.
        return dagger.internal.LazyClassKeyMap.of(map);
    }
}
