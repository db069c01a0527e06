/*
 * Drives a firmware update screen: it shows the device's current version, asks for a newer version
 * through the view model, downloads the package into app storage, pushes it to the connected
 * device in 100KB pieces, and offers a restart. Network routing is shared process state. The whole
 * process is bound to a cellular network for the version query and the download, then unbound
 * before talking to the device and again when the view is destroyed. SharedPreferences record
 * which device and version the stored package belongs to, so a matching file skips the download.
 * Device calls run on single-thread executors, and their results are handled on the main looper.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.OTA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentFirmwareUpdateBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.DownloadUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.UploadUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class FirmwareUpdateFragment extends Fragment {
    private static final String TAG = "FirmwareUpdateFragment";

    /**
     * Assigned in onCreateView and read by the click listeners and asynchronous callbacks below to
     * update buttons, labels and the spinner.
     */
    private FragmentFirmwareUpdateBinding binding;
    private FirmwareUpdateViewModel mViewModel;

    /**
     * Set in onViewCreated and used to bind and unbind the whole process to a network. The binding
     * affects every new connection the app opens, not just this screen.
     */
    private ConnectivityManager connectivityManager;

    /**
     * App-specific external storage directory from getExternalFilesDir(null). The package is saved
     * and read here under filename.
     */
    private File externalFilesDir;
    private String filename;    // 升级包文件名
    private String newFirmware; // 升级包版本号
    private String currentFirmwareVer; //本地固件版本号
    private SharedPreferences sharedPreferences;    // 记录已下载的升级包的信息
    /**
     * Editor for sharedPreferences, written only after a successful download.
     */
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFirmwareUpdateBinding.inflate(inflater, container, false);
        // The back arrow pops this destination off the navigation stack.
        binding.otaActionbarBtnBack.setOnClickListener(view -> {
            NavHostFragment.findNavController(FirmwareUpdateFragment.this).navigateUp();
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mViewModel = new ViewModelProvider(this).get(FirmwareUpdateViewModel.class);
        // Requests the current firmware version now; the observer below stores it once it is
        // posted.
        mViewModel.loadFirmwareVersion();
        mViewModel.getFirmwareVersion().observe(getViewLifecycleOwner(), firmwareVersion -> {
            // Keeps only the text after the last space, so "FW 1.2.3" becomes "1.2.3". With no
            // space, lastIndexOf returns -1 and the +1 keeps the whole string. This value is both
            // displayed and sent in the version query.
            currentFirmwareVer = firmwareVersion;
            //截取最后一个空格之后的版本号
            currentFirmwareVer = currentFirmwareVer.substring(currentFirmwareVer.lastIndexOf(" ")+1);
        });
        // Asks the device whether a pushed package is already complete; the answer arrives on
        // otaFwCompleteEvent.
        mViewModel.isApkOtaFwComplete();
        mViewModel.otaFwCompleteEvent.observe(getViewLifecycleOwner(), isComplete -> {
            // A finished push only needs a restart, so the done marker is shown and restart is
            // enabled. Otherwise the process is bound to cellular data so later requests go out
            // over it.
            if (isComplete) {
                binding.btnPushDone.setVisibility(View.VISIBLE);
                binding.btnRestart.setEnabled(true);
            } else {
                bindProcessToMobileData();
            }
        });

        externalFilesDir = requireContext().getExternalFilesDir(null);
        // Fixed package file name, used for the download target, the cached-file check and the
        // name of every uploaded piece.
        filename = "SD_CarDV.lzm";

        // SharedPreferences
        sharedPreferences = getContext().getSharedPreferences("SD_CarDV", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // 最新版本
        mViewModel.getNewVersion().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String newVersionPath) {
                binding.progressBar.setVisibility(View.GONE);
                if (newVersionPath.contains("/")) {
                    String[] split = newVersionPath.split("/");
                    // For example, "dir/2.0.1/pkg" gives newFirmware "2.0.1". The full path is
                    // kept for the download request.
                    newFirmware = split[1];
                    binding.tvNewVersion.setText(String.format(
                            getString(R.string.now_version), currentFirmwareVer, newFirmware));
                    File file = new File(externalFilesDir + "/" + filename);
                    // The stored package is reused only when the file exists and both the device
                    // name and the version match what was recorded after the last successful
                    // download. Both lookups fall back to "none" when nothing has been recorded
                    // yet.
                    if (file.exists()
                            && DeviceManager.getInstance().getDevice().getName().equals(sharedPreferences.getString("device", "none"))
                            && newFirmware.equals(sharedPreferences.getString("newFirmware", "none"))) {
                        // 升级包已下载，直接显示已下载并允许推送
                        Log.i(TAG, "升级包已经下载，并且版本符合");
                        requireActivity().runOnUiThread(() -> {
                            binding.tvDownloadVersion.setVisibility(View.VISIBLE);
                            binding.btnPush.setEnabled(true);
                        });
                        // A plain notice; the push button enabled above is the next step.
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.packge_downloaded1)
                                .setCancelable(true)
                                .create().show();
                    } else {
                        // Otherwise a download is offered. Declining unbinds the process from
                        // cellular data, since no request needs it any more.
                        new AlertDialog.Builder(getContext())
                                .setMessage(String.format(getString(R.string.down_ask), split[1]))
                                .setPositiveButton(getString(R.string.download), new DownFirmware(newVersionPath))
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        unbindProcessToNetwork();
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    }
                } else if (newVersionPath.contains("mobile unavailable")) {
                    // The mobile-unavailable result is shown as a prompt to enable mobile data.
                    ToastManager.showShort(requireContext(), R.string.connect_mobile);
                } else {
                    ToastManager.showShort(requireContext(), R.string.alreay_new_version);
                }
            }
        });
        // Mobile data is checked before the spinner starts, so no query begins without it. The
        // spinner is hidden again when the new-version observer fires.
        binding.btnGetVersion.setOnClickListener(v -> {
            if (!NetworkUtils.getMobileDataEnabled()) {
                ToastManager.showShort(requireContext(), R.string.connect_mobile);
                return ;
            }
            binding.progressBar.setVisibility(View.VISIBLE);
            getNewVersionBySim(currentFirmwareVer);
        });

        // The device must be reachable before a push. Unbinding first frees traffic to the device
        // from the cellular binding. Confirming runs Upload, and the empty negative listener only
        // lets the dialog close.
        binding.btnPush.setOnClickListener(v -> {
            if (NetworkStatusManager.isConnectedDVR()) {
                unbindProcessToNetwork();// 解除网络绑定
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.push_ask)
                        .setPositiveButton(R.string.confirm_ok, new Upload())
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setCancelable(true)
                        .show();
            } else {
                ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
            }
        });
        binding.btnRestart.setOnClickListener(v -> {
            if (!NetworkStatusManager.isConnectedDVR()) {
                ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                return;
            }
            // A new single-thread executor is created for each click. It is shut down right after
            // the reboot task is submitted, which lets that task finish but refuses new ones.
            ListeningExecutorService executorService = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.restart_ask)
                    .setCancelable(true)
                    .setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ListenableFuture<Boolean> reboot = executorService.submit(SettingsRepository::powerReset);
                            executorService.shutdown();
                            // Callbacks run on the main looper so they can show toasts. On a true
                            // result, restart is disabled and the done marker hidden until another
                            // push completes.
                            Futures.addCallback(reboot, new FutureCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        ToastManager.showShort(requireContext(), R.string.restart_success);
                                        requireActivity().runOnUiThread(() -> {
                                            binding.btnRestart.setEnabled(false);
                                            binding.btnPushDone.setVisibility(View.GONE);
                                        });
                                    } else {
                                        ToastManager.showShort(requireContext(), R.string.restart_fail);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    Log.e("upload", "onFailure: ", throwable);
                                    ToastManager.showShort(requireContext(), R.string.restart_fail);
                                }
                            }, new HandlerExecutor(Looper.getMainLooper()));
                            dialogInterface.cancel();
                        }
                    })
                    .show();
        });
    }

    /**
     * 获取 程序的新版本
     *
     * @param firmware 当前固件版本号
     */
    private void getNewVersion(String firmware) {
        // Binding comes first so the query that follows can be routed over mobile data. The answer
        // arrives through the LiveData from getNewVersion().
        bindProcessToMobileData();
        mViewModel.loadNewVersion(firmware);
    }

    /**
     * 通过移动数据获取新版本
     *
     * @param firmware 当前固件版本号
     */
    private void getNewVersionBySim(String firmware) {
        // Only delegates to getNewVersion.
        getNewVersion(firmware);
    }

    /**
     * 绑定到蜂窝网络（移动数据）
     */
    private void bindProcessToMobileData() {
        // Without mobile data enabled, no network request is made and the process keeps its
        // current routing.
        if (!NetworkUtils.getMobileDataEnabled()) {
            ToastManager.showShort(requireContext(), R.string.connect_mobile);
            return;
        }
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // 指定对应的网络类型(蜂窝数据)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // 添加网络能力(网络互联)
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkRequest networkRequest = builder.build();
        // When a cellular network with internet access becomes available, the whole process is
        // bound to it, so new connections use it even while Wi-Fi is the default. API 23 and later
        // use bindProcessToNetwork; older releases use the static setProcessDefaultNetwork.
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                // 6.0及以后的写法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(network);
                } else {
                    // 6.0以前的写法
                    ConnectivityManager.setProcessDefaultNetwork(network);
                }
            }
        };
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    // 解除系统网络绑定
    private void unbindProcessToNetwork() {
        // Passing null removes the binding, so traffic follows the system default network again.
        // The null check guards against calls made before onViewCreated has set
        // connectivityManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                connectivityManager.bindProcessToNetwork(null);
            }
        } else {
            // 6.0以前的写法
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * Download-button handler holding the package path chosen by the new-version observer.
     */
    private class DownFirmware implements DialogInterface.OnClickListener {

        private String firmwarePath;

        public DownFirmware(String path) {
            firmwarePath = path;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The stored path becomes the path query parameter of the download request.
            String url = "http://203.0.113.10:8000/getfile/?path=" + firmwarePath;
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(R.string.download);
            // Only the cancel button closes it, so the screen is not left while the download runs.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            // Cancel stops the download, closes the dialog and drops the cellular binding.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DownloadUtil.getInstance().cancel();
                            progressDialog.cancel();
                            unbindProcessToNetwork();   // 解除系统网络绑定
                        }
                    });
            progressDialog.show();

            // The file is written into externalFilesDir under filename. Listener callbacks switch
            // to the UI thread with runOnUiThread before they touch views.
            DownloadUtil.getInstance().download(
                    url, externalFilesDir.getAbsolutePath(), filename, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            // On success, push is enabled and the device name and version are
                            // recorded. commit writes synchronously, so the cached-file check
                            // finds them when the screen is opened again.
                            requireActivity().runOnUiThread(() -> {
                                progressDialog.cancel();
                                binding.btnPush.setEnabled(true);
                                binding.tvDownloadVersion.setVisibility(View.VISIBLE);
                                unbindProcessToNetwork();
                                Log.i(TAG, String.format(
                                        "下载升级包成功，保存已下载升级包的信息：设备[%s]，版本[%s]",
                                        DeviceManager.getInstance().getDevice().getName(), newFirmware));
                                // 记录已下载升级包对应的设备名和版本
                                editor.putString("device", DeviceManager.getInstance().getDevice().getName());
                                editor.putString("newFirmware", newFirmware);
                                editor.commit();
                            });
                        }

                        @Override
                        public void onDownloading(String _filename, int progress) {
                            // Each progress value is applied to the dialog on the UI thread.
                            requireActivity().runOnUiThread(() -> progressDialog.setProgress(progress));
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // On failure the dialog stays open with a message. The user closes it
                            // with cancel, which also unbinds the network.
                            requireActivity().runOnUiThread(() -> progressDialog.setMessage("Download Fail"));
                        }
                    }
            );

        }
    }

    /**
     * Push handler. It reads the stored package and queues it in 100KB pieces on one single-thread
     * executor, so pieces are sent one at a time in order. It then asks the device whether the
     * package is complete.
     */
    private class Upload implements DialogInterface.OnClickListener {

        /**
         * Piece size in bytes, 102400.
         */
        int PACKAGE_LENGTH = 100 * 1024;   //100KB

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            ListeningExecutorService executorService = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
            dialogInterface.cancel();
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(R.string.push);
            // Only the cancel button closes it, so the screen is not left while the push runs.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            progressDialog.cancel();
                            // shutdownNow interrupts the piece being sent and drops the queued
                            // ones.
                            executorService.shutdownNow();
                        }
                    });
            progressDialog.show();
            File sd_cardv_file = new File(externalFilesDir, filename);
            UploadUtil uploadUtil = new UploadUtil();
            FileInputStream inputStream = null;
            int sdFileLength = 0;
            try {
                inputStream = new FileInputStream(sd_cardv_file);
                // available() is taken as the file length; for a file opened from disk it reports
                // the bytes remaining, which here is the whole file.
                sdFileLength = inputStream.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int progressValue = (int) Math.floorDiv(PACKAGE_LENGTH * 100L, sdFileLength);
            ListenableFuture<Boolean> apiAccessFuture = null;
            // Pieces run from 0 to length/102400 inclusive. For example, 250000 bytes gives pieces
            // 0, 1 and 2 of 102400, 102400 and 45200 bytes. Only the last index gets "end"
            // appended, so the names run filename0, filename1, filename2end.
            for (int piece = 0; piece <= sdFileLength / PACKAGE_LENGTH; piece++) {
                byte[] buffer = new byte[PACKAGE_LENGTH];
                try {
                    // A read fills at most one piece. A shorter read trims the buffer so only real
                    // bytes are sent, and -1 becomes an empty array.
                    int len = inputStream.read(buffer);
                    if (len != PACKAGE_LENGTH) {
                        // An exact multiple of 100KB ends with an empty "end" piece (read gives -1).
                        buffer = Arrays.copyOf(buffer, Math.max(len, 0));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                UploadUtil.MutipartFile mutipartFile = new UploadUtil.MutipartFile();
                mutipartFile.setFile(buffer);
                String counterStr = piece + "";
                if (piece == sdFileLength / PACKAGE_LENGTH) {
                    // end flag postfix
                    counterStr += "end";
                }
                mutipartFile.setOriginalFilename(filename + counterStr);
                // Max is the last piece index; each task adds one to the progress when it starts.
                progressDialog.setMax(sdFileLength / PACKAGE_LENGTH);
                // 逐个上传分段升级包
                apiAccessFuture = executorService.submit(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        progressDialog.setProgress(progressDialog.getProgress() + 1);
                        return uploadUtil.upload(mutipartFile);
                    }
                });

            }
            try {
                // Every piece is already read into its own buffer, so the stream can be closed
                // while uploads are still queued.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 最后一段上传后，检查升级包是否推送完成
            apiAccessFuture.addListener(new Runnable() {
                @Override
                public void run() {
                    // This listener runs on the same executor after the last piece. On a single
                    // thread, that also means after every earlier piece. It queues a completion
                    // check, then shuts the executor down so it finishes that check and accepts no
                    // more work.
                    ListenableFuture<Boolean> future = executorService.submit(() -> {
                        // 销毁上传信息窗
                        requireActivity().runOnUiThread(progressDialog::cancel);
                        return SettingsRepository.isApkOtaFwComplete();
                    });
                    executorService.shutdown();
                    // Results are handled on the main looper. On success, restart is enabled and
                    // performClick opens the restart confirmation straight away.
                    Futures.addCallback(future, new FutureCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                // 成功  “升级包上传成功”
                                requireActivity().runOnUiThread(() -> {
                                    binding.btnPushDone.setVisibility(View.VISIBLE);
                                    binding.btnRestart.setEnabled(true);
                                });
                                binding.btnRestart.performClick();
                            } else {
                                // 上传失败  “推送升级包上传失败”
                                ToastManager.showShort(requireContext(), R.string.push_fail);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            ToastManager.showShort(requireContext(), R.string.push_fail);
                        }
                    }, new HandlerExecutor(Looper.getMainLooper()));
                }
            }, executorService);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //发送事件通知启动全局心跳
        EventBus.getDefault().post(new EventBusMessage("start_global_heart_beat"));

        // Leaving the screen drops any cellular binding, so the rest of the app returns to the
        // default network.
        unbindProcessToNetwork();   // 解除网络绑定
    }
}
