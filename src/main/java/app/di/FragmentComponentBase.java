package app.di;

import loginfactory.FragmentNavigator2;

import com.garbeto.aicraft.ui.aichat.AiChatEntranceFragment_GeneratedInjector;
import com.garbeto.aicraft.ui.aichat.AiChatFragment_GeneratedInjector;
import com.garbeto.aicraft.ui.create.CreateEntranceFragmentEntryPoint;
import com.garbeto.aicraft.ui.detail.CreationDetailFragmentEntryPoint;
import com.garbeto.aicraft.ui.detail.DetailMoreDialogEntryPoint;
import com.garbeto.aicraft.ui.home.HomeFragmentInjector;
import com.garbeto.aicraft.ui.home.HomeRecommendTempleDialogInjector;
import com.garbeto.aicraft.ui.home.TemplateListFragmentInjector;
import com.garbeto.aicraft.ui.inspiration.InspirationFragmentEntryPoint;
import com.garbeto.aicraft.ui.inspiration.InspirationListFragmentEntryPoint;
import com.garbeto.aicraft.ui.make.PermissionPreConfirmDialog2EntryPoint;
import com.garbeto.aicraft.ui.make.PermissionPreConfirmDialogEntryPoint;
import com.garbeto.aicraft.ui.make.PointChargeDialogEntryPoint;
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragmentEntryPoint;
import com.garbeto.aicraft.ui.make.lipsync.LipSyncFragmentEntryPoint;
import com.garbeto.aicraft.ui.make.video.CreativeInspireBottomDialogEntryPoint;
import com.garbeto.aicraft.ui.make.video.VideoGenerateFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.MyBaseFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.MyCreationsFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.MyFavFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.MyFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.mycreations.BgmFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.mycreations.BgmListFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.mycreations.ChooseWatermarkDialogEntryPoint;
import com.garbeto.aicraft.ui.personal.mycreations.FailedCreationsFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailFragmentEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.EnterCouponDialogEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.ExitCouponDialogEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.MemberPayBottomDialogEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.MemberShipProtocolDialogEntryPoint;
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragmentEntryPoint;
import com.garbeto.aicraft.ui.setttings.ConfirmDeleteDialogEntryPoint;
import com.garbeto.aicraft.ui.setttings.PointRecordEntryPoint;
import com.garbeto.aicraft.ui.setttings.SettingsFragmentEntryPoint;
import com.garbeto.aicraft.ui.setttings.TeenagerModeEntryPoint;
import com.garbeto.aicraft.ui.startup.login.ui.FirstEnterDialogEntryPoint;
import com.garbeto.aicraft.ui.startup.login.ui.SubmitProtocolDialogEntryPoint;
import com.garbeto.aicraft.ui.templates.dantu.DantuTemplateFragmentEntryPoint;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuTemplateFragmentEntryPoint;
import com.garbeto.aicraft.ui.vip.ConfirmPayingResultDialogEntryPoint;
import com.garbeto.aicraft.ui.vip.PayLoadingDialogEntryPoint;
import com.garbeto.aicraft.ui.vip.PayingSuccessDialogEntryPoint;
import com.garbeto.aicraft.ui.vip.VipChargeDialogEntryPoint;
import com.garbeto.aicraft.ui.vip.VipChargeWithFreeTryDialogEntryPoint;
import com.garbeto.aicraft.widgets.BaseFragmentEntryPoint;

import app.photo.upload.ImageAdviceBottomDialogEntryPoint;
import app.photo.upload.TemplateFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A component whose lifetime is the life of the Fragment.
 */
public abstract class FragmentComponentBase implements FragmentNavigator2, TemplateFragmentEntryPoint, CreateEntranceFragmentEntryPoint, CreationDetailFragmentEntryPoint, DetailMoreDialogEntryPoint, HomeFragmentInjector, HomeRecommendTempleDialogInjector, TemplateListFragmentInjector, InspirationFragmentEntryPoint, InspirationListFragmentEntryPoint, PermissionPreConfirmDialog2EntryPoint, PermissionPreConfirmDialogEntryPoint, PointChargeDialogEntryPoint, AiDrawFragmentEntryPoint, LipSyncFragmentEntryPoint, CreativeInspireBottomDialogEntryPoint, VideoGenerateFragmentEntryPoint, MyBaseFragmentEntryPoint, MyCreationsFragmentEntryPoint, MyFavFragmentEntryPoint, MyFragmentEntryPoint, BgmFragmentEntryPoint, BgmListFragmentEntryPoint, ChooseWatermarkDialogEntryPoint, FailedCreationsFragmentEntryPoint, MyCreationDetailFragmentEntryPoint, EnterCouponDialogEntryPoint, ExitCouponDialogEntryPoint, MemberPayBottomDialogEntryPoint, MemberShipProtocolDialogEntryPoint, OpenVipFragmentEntryPoint, ConfirmDeleteDialogEntryPoint, PointRecordEntryPoint, SettingsFragmentEntryPoint, TeenagerModeEntryPoint, FirstEnterDialogEntryPoint, SubmitProtocolDialogEntryPoint, DantuTemplateFragmentEntryPoint, ShuangTuTemplateFragmentEntryPoint, ConfirmPayingResultDialogEntryPoint, PayLoadingDialogEntryPoint, PayingSuccessDialogEntryPoint, VipChargeDialogEntryPoint, VipChargeWithFreeTryDialogEntryPoint, BaseFragmentEntryPoint, AiChatFragment_GeneratedInjector, AiChatEntranceFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, ImageAdviceBottomDialogEntryPoint{
}
