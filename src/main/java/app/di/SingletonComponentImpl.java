/*
 * Activity-level component, as its ActivityComponentBase parent type shows, that feeds Hilt's view
 * model machinery and hands out builders for the components below it. It holds the app-level state
 * and the activity-retained component. It passes both, plus itself, to the fragment builder, while
 * view model builders get only the first two. getHiltInternalFactoryFactory joins the view model
 * key map with a new view model component builder, so the factory it returns has both the set of
 * known view models and a way to build them. No method caches anything; each call returns new
 * objects.
 */
package app.di;

import com.google.common.collect.ImmutableMap;
import com.garbeto.aicraft.ui.aichat.AiChatViewModel_HiltModules;
import com.garbeto.aicraft.ui.aichat.AiChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.create.CreateEntranceViewModel_HiltModules;
import com.garbeto.aicraft.ui.create.CreateEntranceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.detail.DetailViewModel_HiltModules;
import com.garbeto.aicraft.ui.detail.DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.home.HomeViewModel_HiltModules;
import com.garbeto.aicraft.ui.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.home.TemplateListViewModel_HiltModules;
import com.garbeto.aicraft.ui.home.TemplateListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.inspiration.InspirationViewModel_HiltModules;
import com.garbeto.aicraft.ui.inspiration.InspirationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.make.aidraw.AiDrawModel_HiltModules;
import com.garbeto.aicraft.ui.make.aidraw.AiDrawModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel_HiltModules;
import com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.make.video.AIInspireVIewModel_HiltModules;
import com.garbeto.aicraft.ui.make.video.AIInspireVIewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.make.video.AiVideoModel_HiltModules;
import com.garbeto.aicraft.ui.make.video.AiVideoModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.mycreations.BgmViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.mycreations.BgmViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vip.BuyVipViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.vip.BuyVipViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vip.OpenVipViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.vip.OpenVipViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vip.PointViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.vip.PointViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.personal.vm.MyViewModel_HiltModules;
import com.garbeto.aicraft.ui.personal.vm.MyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.setttings.PointRecordViewModel_HiltModules;
import com.garbeto.aicraft.ui.setttings.PointRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.setttings.TeenagerViewModel_HiltModules;
import com.garbeto.aicraft.ui.setttings.TeenagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.startup.login.LoginViewModel_HiltModules;
import com.garbeto.aicraft.ui.startup.login.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.templates.dantu.DanTuViewModel_HiltModules;
import com.garbeto.aicraft.ui.templates.dantu.DanTuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuViewModel_HiltModules;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garbeto.aicraft.viewmodel.MainViewModel_HiltModules;
import com.garbeto.aicraft.viewmodel.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import app.lifecycle.ActivityWebViewBinding;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * All state is the two final references from the constructor plus a self reference, so every
 * method reads the same parents and an instance is cheap to create.
 */
public final class SingletonComponentImpl extends ActivityComponentBase {
    /**
     * Root state shared by every component builder this class creates.
     */
    public final AppComponentImpl appState;
    /**
     * View model builders receive this reference rather than this component, so view models are
     * built against the retained scope and not the activity one.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Alias for this, passed to the fragment builder so fragment components get a reference back
     * to this component.
     */
    public final SingletonComponentImpl selfComponent = this;

    public SingletonComponentImpl(AppComponentImpl appState, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appState = appState;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * The result maps view model class-name strings to the Boolean each KeyModule provides.
     * LazyClassKeyMap.of wraps it so that lookups by Class go through the class's name.
     * buildOrThrow throws IllegalArgumentException if two entries share a key, so a duplicated key
     * fails on the first call instead of one entry silently replacing the other.
     */
    @Override
    public final Map getViewModelKeys() {
        // Holds one key per view model, 23 in all, which matches the expected size. The keys run
        // in alphabetical class order, the same order as the switch ids in ViewModelSwitchingProvider:
        // AIInspireVIewModel is 0 and TemplateListViewModel is 21; AiChatViewModel, added last, is 22. When adding a view model, add
        // its key here and raise the size hint. A wrong hint only affects sizing, not the
        // contents. The map is rebuilt on every call, including each call from
        // getHiltInternalFactoryFactory.
        return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(23).put(AIInspireVIewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AIInspireVIewModel_HiltModules.KeyModule.provide()).put(AiDrawModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiDrawModel_HiltModules.KeyModule.provide()).put(AiVideoModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiVideoModel_HiltModules.KeyModule.provide()).put(BgmViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BgmViewModel_HiltModules.KeyModule.provide()).put(BuyVipViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuyVipViewModel_HiltModules.KeyModule.provide()).put(CreateEntranceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateEntranceViewModel_HiltModules.KeyModule.provide()).put(DanTuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DanTuViewModel_HiltModules.KeyModule.provide()).put(DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DetailViewModel_HiltModules.KeyModule.provide()).put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide()).put(InspirationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InspirationViewModel_HiltModules.KeyModule.provide()).put(LipSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LipSyncViewModel_HiltModules.KeyModule.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(MyContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyContentViewModel_HiltModules.KeyModule.provide()).put(MyCreationDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyCreationDetailViewModel_HiltModules.KeyModule.provide()).put(MyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyViewModel_HiltModules.KeyModule.provide()).put(OpenVipViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OpenVipViewModel_HiltModules.KeyModule.provide()).put(PointRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PointRecordViewModel_HiltModules.KeyModule.provide()).put(PointViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PointViewModel_HiltModules.KeyModule.provide()).put(ShuangTuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShuangTuViewModel_HiltModules.KeyModule.provide()).put(TeenagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TeenagerViewModel_HiltModules.KeyModule.provide()).put(TemplateListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TemplateListViewModel_HiltModules.KeyModule.provide()).put(AiChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiChatViewModel_HiltModules.KeyModule.provide()).buildOrThrow());
    }

    /**
     * Each call yields a new, empty builder; the caller must still supply a SavedStateHandle and a
     * ViewModelLifecycle before build().
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A fresh builder per call keeps one view model's handle and lifecycle from carrying over
        // into another's.
        return new ViewModelComponentBuilderImpl(appState, activityRetainedComponent);
    }

    /**
     * Fragment builders get all three references, this activity-level component included, unlike
     * view model builders.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new ActivityWebViewBinding(appState, activityRetainedComponent, selfComponent);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view builder takes no graph references, so components built from it hold nothing
        // from this component.
        return new ViewComponentBuilderImpl();
    }

    /**
     * Each call rebuilds the key map and creates another view model builder, so two calls give two
     * separate factories over equal key maps.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory receives the key map and the builder together: classes found in the keys are
        // the ones it builds through a component from this builder, which is why the builder is
        // wired to the retained component here as well.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appState, activityRetainedComponent));
    }

}
