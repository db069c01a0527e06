/*
 * Hosts the app's bottom-navigation screens and keeps a bound HeartbeatService in step with where
 * the user is. onCreate wires up navigation, a destination listener that sets nav bar visibility
 * and screen orientation, and a network listener. onResume binds the service or restarts its
 * heartbeat, and EventBus messages switch between global and album heartbeat modes. The current
 * mode is kept in isInAlbum so a later resume restores it. Whenever
 * NetworkStatusManager.isConnectedDVR() returns true, at start or on a Wi-Fi reconnect, the
 * repository's properties are fetched and turned into the DvrDevice held by DeviceManager.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.ActivityMainBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DeviceFactory;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DvrDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    public static final String TAG = "DashCamAssist";
    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;
    private AppBarConfiguration appBarConfiguration;
    private NavController navController;
    /**
     * Written only by onEvent and read by startHeartBeat, so coming back from the background
     * resumes the same heartbeat mode.
     */
    private boolean isInAlbum;// 进入相册时为 true
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every use checks for
     * null, so heartbeat calls made before the bind completes are skipped.
     */
    private HeartbeatService heartbeatService;
    /**
     * Built in onCreate and used by bindService in startHeartBeat, which runs from onResume, so it
     * is always set by then.
     */
    private Intent appIntent;
    /**
     * Kept so onDestroy can unregister the same listener instance that was registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    private SettingsRepository repo = new SettingsRepository();

    /**
     * The first bind comes from startHeartBeat only when not in the album, so starting the global
     * heartbeat on connect matches that mode.
     */
    private final ServiceConnection appServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            heartbeatService = ((HeartbeatService.ServiceBinder) service).getService();
            heartbeatService.startGlobalHeartBeat();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes the next onResume bind again, as long as the user is
            // not in the album.
            heartbeatService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Paired with the unregister in onDestroy; onEvent is delivered on the main thread.
        EventBus.getDefault().register(this);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // Throws NullPointerException if the layout has no fragment with this id.
        navController = Objects.requireNonNull(navHostFragment).getNavController();
        NavigationUI.setupWithNavController(binding.navView, navController);
        // 根据当前导航的不同显示不同的屏幕方向
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
                // Only the three top-level tabs show the bottom nav view; every other destination
                // hides it.
                switch (navDestination.getId()) {
                    case R.id.navigation_live:
                    case R.id.navigation_dashboard:
                    case R.id.navigation_settings:
                        binding.navView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        binding.navView.setVisibility(View.GONE);
                }

                int currentOrientation = getRequestedOrientation();
                // 设置导航不同时屏幕的不同朝向
                if (navDestination.getId() == R.id.navigation_live) {
                    // Unspecified lets the system choose, so the live view can rotate freely.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else if (!(navDestination.getId() == R.id.DisplayVideoFragment) && !(navDestination.getId() == R.id.vlcPlaybackFragment)) {
                    // Every destination other than live view and the two video players is locked
                    // to portrait.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // Sensor landscape lets the player flip between the two landscape directions
                    // but never go back to portrait.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });

        appIntent = new Intent(getApplicationContext(), HeartbeatService.class);
        // If the phone is already on the DVR, the device type is resolved now. Later Wi-Fi
        // connections make the same call through the network listener.
        if (NetworkStatusManager.isConnectedDVR()) {
            confirmDeviceType();
        }
        registerNetworkStatusChangedListener();
        requestPermission();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 根据不同的朝向隐藏状态和导航栏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag and shows the status and
            // navigation bars again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // With SYSTEM_UI_FLAG_IMMERSIVE, touches no longer clear HIDE_NAVIGATION; the bars
            // come back only on a swipe from the screen edge.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Puts the per-media read permissions and the older WRITE_EXTERNAL_STORAGE into one
     * XXPermissions request; the callback only writes a log line.
     */
    private void requestPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        XXPermissions.with(this).permission(permissions).request((grantedPermissions, allGranted) -> {
            LogUtils.d("存储权限申请成功");
        });
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, which is where the service
        // is first bound.
        startHeartBeat();
    }

    @Override
    protected void onStop() {
        // The service stays bound after exitApp, so the next onResume can restart the heartbeat on
        // the same instance.
        super.onStop();
        if (heartbeatService != null) {
            heartbeatService.exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        // A non-null service reference is set only after a bind has connected, so it also serves
        // as the bound flag here.
        if (heartbeatService != null) {
            unbindService(appServiceConnection);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        // The two heartbeat messages update isInAlbum even when the service is not bound yet, so
        // startHeartBeat can apply the mode later.
        if (eventBusMessage.getMessage().equals(EventBusMessage.START_GLOBAL_HEART_BEAT)) {
            isInAlbum = false;
            if (heartbeatService != null) {
                heartbeatService.startGlobalHeartBeat();
            }
        } else if (eventBusMessage.getMessage().equals(EventBusMessage.START_ALBUM_HEART_BEAT)) {
            isInAlbum = true;
            if (heartbeatService != null) {
                heartbeatService.startAlbumHeartBeat();
            }
        }

        // A failed exit reposts the same message a second later, so exitPlayBack is retried until
        // it reports success.
        if (eventBusMessage.getMessage().equals(EventBusMessage.SHOULD_EXIT_ALBUM)) {
            // This check is separate from the heartbeat branches above. The repost comes from the
            // IO thread, but ThreadMode.MAIN makes EventBus deliver it back on the main thread.
            SettingsRepository.getInstance().exitPlayBack(responseStatus -> {
                if (!responseStatus.isSuccess()) {
                    CommonUtil.runWithIoThread(() -> EventBus.getDefault().post(new EventBusMessage(EventBusMessage.SHOULD_EXIT_ALBUM)), 1000);
                }
            });
        }
    }

    /**
     * Cases: album with the service bound starts the album heartbeat, and album without it does
     * nothing. Otherwise a bound service starts the global heartbeat, and an unbound one triggers
     * bindService, whose connection callback starts the global heartbeat.
     */
    private void startHeartBeat() {
        if (isInAlbum) {
            if (heartbeatService != null) {
                heartbeatService.startAlbumHeartBeat();
            }
        } else {
            if (heartbeatService != null) {
                heartbeatService.startGlobalHeartBeat();
            } else {
                bindService(appIntent, appServiceConnection, BIND_AUTO_CREATE);
            }
        }
    }


    /**
     * A disconnect only stops heartbeat sending. A reconnect does not restart it; that waits for
     * the next onResume or heartbeat event.
     */
    private void registerNetworkStatusChangedListener() {
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                if (heartbeatService != null) {
                    heartbeatService.stopSendHeartbeat();
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Only a Wi-Fi connection that also reaches the DVR triggers device detection;
                // other network types are ignored.
                if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI && NetworkStatusManager.isConnectedDVR()) {
                    confirmDeviceType();
                }
            }
        });
    }

    /**
     * AutoDispose ties the subscription to the activity lifecycle. A call made in onCreate is
     * disposed at onDestroy, and one made while resumed is disposed at onPause. On error the stack
     * trace is printed and DeviceManager keeps whatever device it had.
     */
    private void confirmDeviceType() {
        repo.getAllProperty()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(setting -> {
                    LogUtils.d("getAllProperty: " + setting.toString());
                    // The factory chooses the DvrDevice implementation from the fetched settings,
                    // and DeviceManager makes it the current device.
                    DvrDevice device = DeviceFactory.create(setting);
                    DeviceManager.getInstance().setDevice(device);
                    Log.d(TAG, "current device: " + device.getName());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

}
