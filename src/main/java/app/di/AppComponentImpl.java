/*
 * Builds the app's network layer. One Retrofit is created on first use, the four API services are
 * created from it, and a login repository is built on the login service, with DoubleCheck keeping
 * each one for the component's lifetime. Every service provider pulls retrofitProvider first, so
 * the first get() of any service also builds the OkHttp client and Retrofit. The same component
 * hands out builders for retained and service components. The retained builder passes this
 * component along, so lower scopes reach these providers.
 */
package app.di;

import com.garbeto.aicraft.api.ChatApiService;
import com.garbeto.aicraft.api.LoginApiService;
import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.api.UploadApiService;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.util.StartNavigator;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import network.NetworkModule;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application component: one Retrofit (OkHttp from NetworkModule) and its four API services,
 * the login repository, and the builders of the retained and service components.
 */
public final class AppComponentImpl extends SingletonComponentBase {
    /**
     * A reference to the component itself, so code holding a component reaches these providers
     * through a field named appState, as the view-model provider does with
     * appState.mainApiServiceProvider.
     */
    public final AppComponentImpl appState = this;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<LoginApiService> loginApiServiceProvider;
    public final Provider<MainApiService> mainApiServiceProvider;
    public final Provider<UploadApiService> uploadApiServiceProvider;
    public final Provider<ChatApiService> chatApiServiceProvider;
    public final Provider<LoginRepository> loginRepositoryProvider;

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        // DoubleCheck keeps the first result, so createRetrofit and the client build run at most
        // once, even when several threads call get(). The context comes from the application
        // context module.
        retrofitProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.createRetrofit(
                NetworkModule.INSTANCE.createClientBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)).build(),
                GsonConverterFactory.create()));
        // The lambdas read retrofitProvider when get() runs, not when they are created. The order
        // of these assignments therefore only requires that every field is set before the first
        // get().
        loginApiServiceProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(LoginApiService.class));
        mainApiServiceProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(MainApiService.class));
        uploadApiServiceProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(UploadApiService.class));
        chatApiServiceProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(ChatApiService.class));
        loginRepositoryProvider = DoubleCheck.provider(() -> new LoginRepository(loginApiServiceProvider.get()));
    }

    /**
     * Makes a new StartNavigator on each call, but all of them share the one LoginRepository.
     */
    public StartNavigator startUtil() {
        return new StartNavigator(loginRepositoryProvider.get());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            private SavedStateHandleHolder savedStateHandleHolder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
                return this;
            }

            @Override
            public ActivityRetainedComponentImpl build() {
                // Throws IllegalStateException if savedStateHandleHolder(...) was not called. The
                // holder is checked here, but the new retained component is given only this app
                // component.
                Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
                return new ActivityRetainedComponentImpl(AppComponentImpl.this);
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(android.app.Service service) {
                return this;
            }

            @Override
            public ViewComponentImpl build() {
                return new ViewComponentImpl();
            }
        };
    }
}
