package app.di;

import com.garbeto.aicraft.ui.MainActivityEntryPoint;
import com.garbeto.aicraft.ui.aichat.AiChatActivity_GeneratedInjector;
import com.garbeto.aicraft.ui.detail.CreationDetailActivityEntryPoint;
import com.garbeto.aicraft.ui.make.AiGenerateActivity2EntryPoint;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailActivityEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivityEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivityEntryPoint;
import com.garbeto.aicraft.ui.setttings.DeleteUserEntryPoint;
import com.garbeto.aicraft.ui.setttings.FeedBackEntryPoint;
import com.garbeto.aicraft.ui.setttings.PointDetailEntryPoint;
import com.garbeto.aicraft.ui.setttings.SettingsActivityEntryPoint;
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivityEntryPoint;

import app.photo.upload.TemplateActivityEntryPoint;
import loginfactory.ActivityNavigator;
import callbacks.ActivityCallbacks;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A component whose lifetime is the life of the Activity.
 */
public abstract class ActivityComponentBase implements MainActivityEntryPoint, ActivityNavigator, CreationDetailActivityEntryPoint, AiGenerateActivity2EntryPoint, MyCreationDetailActivityEntryPoint, BuyPointActivityEntryPoint, BuyVipActivityEntryPoint, DeleteUserEntryPoint, FeedBackEntryPoint, PointDetailEntryPoint, SettingsActivityEntryPoint, ActivityCallbacks, LoginActivityEntryPoint, TemplateActivityEntryPoint, AiChatActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent{
}
