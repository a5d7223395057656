/*
 * Shows a startup splash that waits a few seconds, may play a video or image ad fetched through
 * the presenter, and then opens MainActivity. A once-a-second tick driven by handler message -1
 * decides at the third tick whether to leave at once (offline or no ad) or start a video ad, and
 * forces the exit when the tick count reaches initTimeCount. Ad playback uses a Timer countdown
 * whose background ticks post messages 1 and 2 back to the handler, so view updates run on the
 * handler's thread. Leaving depends on the location permission requested in initData and on the
 * version-check result delivered to response; without the permission, a dialog offers the settings
 * page or continues anyway.
 */
package com.cn.solvano.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.bean.main.MainAds;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.iview.ISplashView;
import com.cn.solvano.presenter.CommonPresenter;
import com.cn.solvano.presenter.SPlashPresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AMapLocationUtil;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SplashActivity extends BaseActivity<SPlashPresenter> implements ISplashView , IMeView {

    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;

    /**
     * Latest ad parsed in adsList; it stays null until the ad response arrives.
     */
    private MainAds ads;
    /**
     * Holds the ad's media path; tick 3 only checks whether it is empty.
     */
    private List<String> adList;
    private Timer timer;
    /**
     * Number of one-second ticks since initView.
     */
    private int timeCount = 0;
    /**
     * While true, each tick schedules the next; an ad start, a skip or an exit clears it.
     */
    private boolean continueCount = true;
    /**
     * Tick count that forces the exit; it defaults to 10 and is replaced by the ad's time.
     */
    private int initTimeCount = 10;
    /**
     * Starting value of the ad countdown, shown as "NS".
     */
    private int seconds = 3;

    private static final int LOCATION_PERMISSION = 100;

    private boolean hasLocPermission = false;

    /**
     * Created with the activity, so its messages run on the looper of the thread that constructs
     * it, which lets the Timer thread hand UI work back here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://计数器
                    countNum();
                    if (continueCount) {
                        // Re-posts itself to keep the one-second tick going until continueCount is
                        // cleared.
                        handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
                    }
                    break;
                case 1://倒计时结束
                    toNextActivity();
                    break;
                case 2://倒计时显示
                    if (msg.obj != null) {
                        String sec = (String) msg.obj;
                        // The countdown text is built on the Timer thread and only set here.
                        tvSecond.setText(sec);
                    }
                    break;
            }
        }
    };

    private int isGoSettingPage;
    private boolean hasVersionUpdate;
    private CommonPresenter mCommonPresenter;

    @Override
    protected SPlashPresenter createPresenter() {
        return new SPlashPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Sets the window to fullscreen as a side effect of supplying the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_splash;
    }

    @Override
    protected void initView() {
        adList = new ArrayList<>();
        // When offline, neither the ad nor the version check is requested, so adList stays empty
        // and tick 3 leaves.
        if (NetworkUtils.isConnected(this)) {
            mPresenter.getAds();
            mCommonPresenter = new CommonPresenter(this);
            final String appVersionName = AppUtil.getVersionName(this);
            // The result arrives in response with way 1 and sets hasVersionUpdate.
            mCommonPresenter.getNewVersion(1, appVersionName, 2, false);
        }
        handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by the dialog's settings button, so the permission is asked again on returning.
        if (isGoSettingPage == 1) {
            isGoSettingPage = 0;
            requestLocationPermission();
        }
    }

    private int countNum() {
        timeCount++;
        // Tick 3 is the decision point; an image ad is started by its own delayed runnable, so it
        // is not handled here.
        if (timeCount == 3) {
            if (!NetworkUtils.isConnected(this)) {
                continueCount = false;
                toNextActivity();
            } else if (adList.size() == 0) {
                continueCount = false;
                toNextActivity();
            } else {
                if ("video".equals(ads.getAd_type())) {
                    videoView.start();
                    continueCount = false;
                    layoutSkip.setVisibility(View.VISIBLE);
                    tvSecond.setText(seconds + "S");
                    startTimerCountDown();
                }
            }
        }
        // Checked after the tick-3 branch, so this runs even if a video was just started there;
        // with the default 10, the exit comes at tick 10 if nothing stopped the ticks earlier.
        if (timeCount == initTimeCount) {
            continueCount = false;
            toNextActivity();
        }
        return timeCount;
    }

    /**
     * Example with seconds = 3: the task shows 2S, 1S and 0S at one-second steps, and on the
     * fourth run seconds reaches -1, which posts message 1 and leaves.
     */
    private void startTimerCountDown() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                seconds--;
                try {
                    if (seconds == -1) {
                        handler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = handler.obtainMessage(2);
                        message.obj = seconds + "S";
                        message.sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // First run after one second, then every second, on the Timer's own thread.
        timer.schedule(task, 1000, 1000);
    }

    private void toNextActivity() {
        // Stops the countdown so it cannot post another exit once this one has run.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (hasLocPermission) {
            if (hasVersionUpdate) {
                // Only runs the update check; it neither opens MainActivity nor finishes here.
                showVersionDialog();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }else {
            showAlert("缺少相关权限请点击【去授权】打开相应权限！");
        }
    }

    private void showVersionDialog() {
        AppUpdateUtils.getInstance().checkUpdate();
    }

    @Override
    protected void initData() {
        requestLocationPermission();
    }

    private void setListener() {
        // Reloads the same path when playback completes, so the video loops until the countdown or
        // a skip ends the splash.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoPath(ads.getAd_pic());
                videoView.start();
            }
        });
    }

    @Override
    public void adsList(BaseBean data) {
        // Round-trips the untyped data through Gson JSON to map it onto MainAds.
        ads = GsonUtil.parseJsonToBean(new Gson().toJson(data.getData()), MainAds.class);
        if (ads == null) {
            return;
        }
        // Only an ad marked "enable" is shown; otherwise adList stays empty and tick 3 leaves.
        if ("enable".equals(ads.getIs_open())) {
            if ("video".equals(ads.getAd_type())) {
                ivAds.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);

                // Integer.parseInt throws NumberFormatException if ad_time is not a whole number.
                initTimeCount = Integer.parseInt(ads.getAd_time());
                seconds = Integer.parseInt(ads.getAd_time());

                // Filling adList lets tick 3 start this video instead of leaving.
                adList.add(ads.getAd_pic());
                videoView.setVideoPath(ads.getAd_pic());
                setListener();
            } else if ("image".equals(ads.getAd_type())) {
                rlVideo.setVisibility(View.GONE);
                ivAds.setVisibility(View.VISIBLE);
                // Listed at once, so a tick 3 that comes before the delayed start below waits for
                // it instead of leaving without the ad.
                adList.add(ads.getAd_pic());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTimeCount = Integer.parseInt(ads.getAd_time());
                        seconds = Integer.parseInt(ads.getAd_time());

                        Glide.with(SplashActivity.this).load(ads.getAd_pic()).into(ivAds);
                        // Stops the tick loop so that only the countdown ends the image ad.
                        continueCount = false;
                        layoutSkip.setVisibility(View.VISIBLE);
                        tvSecond.setText(seconds + "S");
                        startTimerCountDown();
                    }
                }, 1000);
            }
        }
    }

    @OnClick(R.id.layout_skip)
    public void onViewClicked() {
        // Stops the tick loop; toNextActivity also cancels any running countdown.
        continueCount = false;
        toNextActivity();
    }

    private void requestLocationPermission() {
        // The result comes back through onRequestPermissionsResult and is sent to the methods
        // annotated with the same request code.
        PermissionGen.with(this)
                .addRequestCode(LOCATION_PERMISSION)
                .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
    }

    @PermissionFail(requestCode = LOCATION_PERMISSION)
    public void appLocationPermissionFail() {
        showAlert("缺少相关权限请点击【去授权】打开相应权限！");
    }

    @PermissionSuccess(requestCode = LOCATION_PERMISSION)
    public void appLocationPermissionSuccess() {
        // Lets toNextActivity continue to MainActivity or to the update check.
        hasLocPermission = true;
        AMapLocationUtil.getInstance().startLocation();
    }

    private void showAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the trip to settings so that onResume asks for the permission
                        // again.
                        isGoSettingPage = 1;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling still opens MainActivity, without the permission.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }).setCancelable(false).show();
        // Buttons are only available after show(), so the colors are applied here.
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setTextColor(Color.parseColor("#ffb645"));
        negative.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the matching annotated success or fail
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown's timer and ticks would otherwise go on touching the unbound views.
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending tick, countdown message and the delayed image-ad
        // start.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void response(int way, BaseBean data) {
        if (way == 1) {
            // Any update data other than an empty JSON array counts as an update; for example, an
            // empty list serializes to "[]" and gives false.
            hasVersionUpdate = !"[]".equals(new Gson().toJson(data.getData()));
        }
    }
}
