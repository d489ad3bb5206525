/*
 * Builds one view model per call of get(), choosing the constructor by the fixed switchId.
 * Dependencies come from two places: appState's providers for the main service, the login
 * repository, the login API and the chat service, and viewModelComponent, which hands out
 * aiGenerateRepository() and its makeViewModelFactory's own main-service provider. Most view
 * models take everything through their constructors. MainViewModel, MyViewModel and
 * AiChatViewModel are built first and then get a service field set before get() returns. Nothing
 * is cached here, so each call yields a new object.
 */
package app.di;

import com.garbeto.aicraft.api.ChatApiService;
import com.garbeto.aicraft.api.LoginApiService;
import com.garbeto.aicraft.ui.aichat.AiChatViewModel;
import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.create.CreateEntranceViewModel;
import com.garbeto.aicraft.ui.detail.DetailViewModel;
import com.garbeto.aicraft.ui.home.HomeViewModel;
import com.garbeto.aicraft.ui.home.TemplateListViewModel;
import com.garbeto.aicraft.ui.inspiration.InspirationViewModel;
import com.garbeto.aicraft.ui.make.aidraw.AiDrawModel;
import com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel;
import com.garbeto.aicraft.ui.make.video.AIInspireVIewModel;
import com.garbeto.aicraft.ui.make.video.AiVideoModel;
import com.garbeto.aicraft.ui.personal.mycreations.BgmViewModel;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailViewModel;
import com.garbeto.aicraft.ui.personal.vip.BuyVipViewModel;
import com.garbeto.aicraft.ui.personal.vip.OpenVipViewModel;
import com.garbeto.aicraft.ui.personal.vip.PointViewModel;
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel;
import com.garbeto.aicraft.ui.personal.vm.MyViewModel;
import com.garbeto.aicraft.ui.setttings.PointRecordViewModel;
import com.garbeto.aicraft.ui.setttings.TeenagerViewModel;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.ui.startup.login.LoginViewModel;
import com.garbeto.aicraft.ui.templates.dantu.DanTuViewModel;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuViewModel;
import com.garbeto.aicraft.viewmodel.MainViewModel;

/**
 * A single provider class builds all 23 view models, and switchId selects which one. Ids 0 to 21
 * follow the alphabetical key order in SingletonComponentImpl.getViewModelKeys, so 11 is
 * LoginViewModel and 12 is MainViewModel; 22, AiChatViewModel, was added last.
 */
public final class ViewModelSwitchingProvider implements dagger.internal.Provider {
    /**
     * App-level source of the MainApiService, LoginRepository, LoginApiService and ChatApiService
     * providers; every id except 15 reads from it.
     */
    public final AppComponentImpl appState;
    /**
     * Gives aiGenerateRepository() for ids 1, 2, 6, 10 and 19, and, through makeViewModelFactory,
     * a second MainApiService provider for ids 9, 12, 13 and 15.
     */
    public final ViewModelComponentImpl viewModelComponent;
    /**
     * Fixed at construction, so a given provider instance always yields the same view model type;
     * each key needs its own instance.
     */
    public final int switchId;

    public ViewModelSwitchingProvider(AppComponentImpl appState, ViewModelComponentImpl viewModelComponent, int switchId) {
        this.appState = appState;
        this.viewModelComponent = viewModelComponent;
        this.switchId = switchId;
    }

    @Override
    public final Object get() {
        // Every case constructs with new, so repeated get() calls never share a view model.
        switch (switchId) {
            case 0:
                // dagger.internal.Provider is used raw here, so get() returns Object and each
                // provider result below is cast to the constructor's parameter type.
                return new AIInspireVIewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 1:
                // View models with a second argument get a new aiGenerateRepository() result from
                // the view-model component on each call.
                return new AiDrawModel((MainApiService) this.appState.mainApiServiceProvider.get(), viewModelComponent.aiGenerateRepository());
            case 2:
                return new AiVideoModel((MainApiService) this.appState.mainApiServiceProvider.get(), viewModelComponent.aiGenerateRepository());
            case 3:
                return new BgmViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 4:
                return new BuyVipViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 5:
                return new CreateEntranceViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 6:
                return new DanTuViewModel((MainApiService) this.appState.mainApiServiceProvider.get(), viewModelComponent.aiGenerateRepository());
            case 7:
                return new DetailViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 8:
                return new HomeViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 9:
                // Ids 9 and 13 take MainApiService twice: directly from appState, and wrapped in a
                // holder from the view-model component's factory provider; whether both are the
                // same object depends on those providers.
                return new InspirationViewModel((MainApiService) this.appState.mainApiServiceProvider.get(), new com.garbeto.aicraft.ui.inspiration.data.ApiServiceHolder((MainApiService) viewModelComponent.makeViewModelFactory.mainApiServiceProvider.get()));
            case 10:
                return new LipSyncViewModel((MainApiService) this.appState.mainApiServiceProvider.get(), viewModelComponent.aiGenerateRepository());
            case 11:
                // The only case that reads two appState providers: the login repository and the
                // login API service.
                return new LoginViewModel((LoginRepository) this.appState.loginRepositoryProvider.get(), (LoginApiService) this.appState.loginApiServiceProvider.get());
            case 12: {
                // The constructor takes only the repository; mainApiService is assigned before the
                // return, so the caller never receives the model with the field unset.
                MainViewModel mainViewModel = new MainViewModel((LoginRepository) this.appState.loginRepositoryProvider.get());
                mainViewModel.mainApiService = (MainApiService) viewModelComponent.makeViewModelFactory.mainApiServiceProvider.get();
                return mainViewModel;
            }
            case 13:
                // Same two-source pattern as id 9, with MyApiHolder as the wrapper.
                return new MyContentViewModel((MainApiService) appState.mainApiServiceProvider.get(), new com.garbeto.aicraft.ui.personal.vm.MyApiHolder((MainApiService) viewModelComponent.makeViewModelFactory.mainApiServiceProvider.get()));
            case 14:
                return new MyCreationDetailViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 15:
                // This case has no braces, so myViewModel is scoped to the whole switch body and
                // another case cannot declare a local of the same name.
                MyViewModel myViewModel = new MyViewModel();
                myViewModel.mainApiService = (MainApiService) viewModelComponent.makeViewModelFactory.mainApiServiceProvider.get();
                return myViewModel;
            case 16:
                return new OpenVipViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 17:
                return new PointRecordViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 18:
                return new PointViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 19:
                return new ShuangTuViewModel((MainApiService) this.appState.mainApiServiceProvider.get(), viewModelComponent.aiGenerateRepository());
            case 20:
                return new TeenagerViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 21:
                return new TemplateListViewModel((MainApiService) this.appState.mainApiServiceProvider.get());
            case 22: {
                // Added after the alphabetical ids. No-arg construction, then the field is set.
                AiChatViewModel aiChatViewModel = new AiChatViewModel();
                // The only case that reads chatApiServiceProvider.
                aiChatViewModel.chatApi = (ChatApiService) this.appState.chatApiServiceProvider.get();
                return aiChatViewModel;
            }
            default:
                // Any id outside 0 to 22 throws AssertionError carrying the bad id.
                throw new AssertionError(switchId);
        }
    }
}
