/*
 * Bundles many unrelated zero-argument factories and actions behind one ZeroArgFunction; the index
 * given at construction picks the branch invoke runs. Factory branches return new or shared
 * objects such as a main-thread Handler, a sized disk cache, an OkHttp-backed component, one-entry
 * provider lists and Hilt-supplied services. Action branches show a toast or dismiss a banner and
 * return Unit. Indexes 0 to 28 each have their own case, and any other value takes the default.
 */
package app.providers;

import functions.ZeroArgFunction;

import filesystem.AppFileSystem;
import filesystem.FileSystems;
import filesystem.OkioPath;

import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import coil3.compose.m;
import coil3.compose.t_2;
import coil3.disk.h_2;

import com.blankj.utilcode.util.ToastUtils;
import com.garbeto.aicraft.NgaiApp;
import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.digihost.AiDubActivity;
import com.garbeto.aicraft.ui.digihost.DigiHostActivity;
import com.garbeto.aicraft.util.OneKeyLoginHelper;
import com.garbeto.aicraft.widgets.GlobalPayBannerManager;

import dagger.hilt.android.EntryPointAccessors;

import dev.chrisbanes.haze.I_2;

import app.di.AppComponentImpl;
import app.di.AppHolder;
import app.ui.dialog.DialogUtilsKt;
import network.ServiceCallbacks;
import toast.ToastHelper;
import agreement.AgreementSpan;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.OkHttpClient;

public final class ServiceFactory implements ZeroArgFunction {
    /**
     * Fixed at construction and read on every invoke, so one instance always runs the same branch.
     */
    public final int index;

    public ServiceFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Action branches return this shared Unit instead of a built object.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Each call makes a new Handler on the main Looper; DrawableSizes wraps this index
                // in a lazy, so there it runs once.
                return new Handler(Looper.getMainLooper());
            case 1:
                return CompositionErrorContextKt.a();
            case 2:
                return InspectionTablesKt.a();
            case 3:
                return SpanStyleKt.a();
            case 4:
                return ViewModelLazy.a();
            case 5:
                return LocalLifecycleOwnerKt.a();
            case 6:
                return LocalViewModelStoreOwner.a();
            case 7:
                return NavBackStackEntryImpl.c();
            case 8:
                return NavBackStackEntryImpl.b();
            case 9:
                return SavedStateRegistryImpl.b();
            case 10:
                // reading the field makes sure t_2 is initialised first
                ProvidableCompositionLocal compositionLocal = t_2.a;
                return coil3.compose.c_2.a;
            case 11:
                return m.a;
            case 12:
                AppFileSystem appFileSystem = FileSystems.SYSTEM;
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                OkioPath okioPath = FileSystems.ROOT;
                OkioPath cacheDirectory = okioPath.resolve("coil3_disk_cache");
                // Starting size of 10 MiB, kept unchanged if creating the directory or calling
                // StatFs throws below.
                long maxSize = 10485760;
                try {
                    File cacheDir = cacheDirectory.toFile();
                    // The mkdir result is ignored, so an existing directory passes, and StatFs
                    // then measures the volume that holds it.
                    cacheDir.mkdir();
                    String absolutePath = cacheDir.getAbsolutePath();
                    // Block count times block size is the total volume size. For example, 64 GiB
                    // gives about 1.28 GiB at 2 percent and is cut to 250 MiB, while 256 MiB gives
                    // about 5 MiB and is raised to 10 MiB.
                    StatFs statFs = new StatFs(absolutePath);
                    // 2% of the volume, kept between 10 MiB and 250 MiB
                    maxSize = DialogUtilsKt.coerceInLong((long) (statFs.getBlockCountLong() * statFs.getBlockSizeLong() * 0.02d), 10485760L, 262144000L);
                } catch (Exception unused) {
                }
                return new h_2(maxSize, appFileSystem, cacheDirectory, context);
            case 13:
                return coil3.network.c_2.a;
            case 14:
                // A new OkHttpClient is created on every call, so each result has its own client.
                OkHttpClient client = new OkHttpClient();
                return new coil3.network.okhttp.internal.a_2(client);
            case 15:
                // fixed provider list
                Iterator iterator;
                // A Throwable raised while building the list is rethrown as
                // ServiceConfigurationError, with the original as its cause.
                try {
                    iterator = Arrays.asList(new coil3.network.okhttp.internal.c_2[]{new coil3.network.okhttp.internal.c_2()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The one-element iterator is turned into an immutable list through
                // ToastHelper.toImmutableList.
                return ToastHelper.toImmutableList(kotlin.sequences.m.y(kotlin.sequences.m.m(iterator)));
            case 16:
                Iterator spanIterator;
                // Same pattern as index 15, with one AgreementSpan as the only entry.
                try {
                    spanIterator = Arrays.asList(new AgreementSpan[]{new AgreementSpan()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return ToastHelper.toImmutableList(kotlin.sequences.m.y(kotlin.sequences.m.m(spanIterator)));
            case 17:
                // Reading the static Companion field initialises the activity class first; indexes
                // 17 to 23 each show one fixed short toast and return Unit.
                AiDubActivity.Companion.getClass();
                ToastUtils.showShort("删除文本", new Object[0]);
                return unit;
            case 18:
                AiDubActivity.Companion.getClass();
                ToastUtils.showShort("播放", new Object[0]);
                return unit;
            case 19:
                AiDubActivity.Companion.getClass();
                ToastUtils.showShort("试听", new Object[0]);
                return unit;
            case 20:
                AiDubActivity.Companion.getClass();
                ToastUtils.showShort("合成配音", new Object[0]);
                return unit;
            case 21:
                // Same as the cases above, but the class initialised is DigiHostActivity.
                DigiHostActivity.Companion.getClass();
                ToastUtils.showShort("开始生成", new Object[0]);
                return unit;
            case 22:
                DigiHostActivity.Companion.getClass();
                ToastUtils.showShort("拍摄视频", new Object[0]);
                return unit;
            case 23:
                DigiHostActivity.Companion.getClass();
                ToastUtils.showShort("从相册选择", new Object[0]);
                return unit;
            case 24:
                return new OneKeyLoginHelper();
            case 25:
                NgaiApp.Companion.getClass();
                // Hilt looks up the ServiceCallbacks entry point on the application held by
                // AppHolder.
                Object fromApplication = EntryPointAccessors.fromApplication(AppHolder.getApp(), ServiceCallbacks.class);
                return (ServiceCallbacks) fromApplication;
            case 26:
                // Reads the lazy entryPoint, casts it to AppComponentImpl and asks its
                // mainApiServiceProvider for the service.
                return (MainApiService) ((AppComponentImpl) GlobalPayBannerManager.entryPoint.getValue()).mainApiServiceProvider.get();
            case 27:
                // Runs only for its side effect and reports Unit.
                GlobalPayBannerManager.dismiss(3, false);
                return unit;
            case 28:
                return new dev.chrisbanes.haze.g();
            // Any index above 28 or below 0 lands here and yields a new I_2 built with 10.
            default:
                return new I_2(10);
        }
    }
}
