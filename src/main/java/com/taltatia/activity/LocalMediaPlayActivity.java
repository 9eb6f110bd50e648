/*
 * Plays a locally stored, DRM-protected video in full screen with a DWMediaPlayer drawing onto a
 * SurfaceView, and turns horizontal swipes into seeks and vertical swipes into music-stream volume
 * changes. onResume builds the player, points it at a ".pcm" file named by the "videoid" intent
 * extra under the external video directory, and calls prepareAsync. surfaceCreated attaches the
 * display and the prepared and completion listeners, and onPrepared starts playback and resumes
 * from the position saved under "LOCAL_CURRENT_POSITION". surfaceDestroyed saves that position and
 * resets the player; onDestroy releases everything and sets the saved position back to -1. The
 * timer task, handlers, phone listener and click, seek and touch listeners are separate classes
 * constructed with this activity.
 */
package com.taltatia.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.PageTracker;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.download.AppUtils;
import com.taltatia.download.LifecycleHelper;
import com.taltatia.download.StringFormats;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LocalMediaPlayActivity extends Activity implements
        OnBufferingUpdateListener, OnErrorListener, OnPreparedListener,
        OnGestureListener, Callback {

    private RelativeLayout progressPanel;

    private ProgressBar loadingBar;

    /**
     * Milliseconds moved by one seek step during a horizontal swipe.
     */
    private static final int DEFAULT_SPEED = 3 * 1000;

    /**
     * Replaced in each full setup in onResume, reset in surfaceDestroyed, and released and set to
     * null in onDestroy, which is why several methods check it for null.
     */
    DWMediaPlayer player;

    /**
     * Total length in milliseconds, set in onPrepared.
     */
    int duration;

    private ZsglApp app;

    /**
     * Scheduled on the timer every 1000 ms from onResume; the previous task is cancelled first so
     * only one updates the screen.
     */
    private TimerTask progressTask;

    /**
     * Cancelled in onDestroy; a cancelled Timer cannot schedule again, so it is not reused after
     * that.
     */
    private Timer timer = new Timer();

    private AudioManager audioManager;

    /**
     * Both are AudioManager index units for STREAM_MUSIC, not percentages.
     */
    private int currentVolume, maxVolume;

    private SurfaceView surfaceView;

    private GestureDetector gestureDetector;

    /**
     * Set by onDown and cleared at the end of every onScroll, so only the first scroll event after
     * a touch down chooses the gesture mode.
     */
    private boolean scrolling = false;

    private RelativeLayout volumePanel;

    private TelephonyManager telephonyManager;

    private PhoneStateListener phoneStateListener;

    private LifecycleHelper lifecycleHelper;

    private WakeLock wakeLock;

    private static final int SCROLLING_VOLUME = 2;

    private static final int SCROLLING_SEEK = 1;

    private static final int CLOSE_VOLUME_SEEK = 0;

    /**
     * Chosen by the first scroll of a gesture and kept until ACTION_UP in onTouchEvent sets it
     * back to CLOSE_VOLUME_SEEK.
     */
    private int gestureMode = CLOSE_VOLUME_SEEK;

    ImageView playPauseButton;

    ImageView seekDirectionIcon;

    RelativeLayout seekHintPanel;

    TextView seekTimeText;

    TextView currentTimeText;

    private TextView endTimeText;

    SeekBar progressSeekBar;

    private LinearLayout controlBar;

    private TextView volumePercentText;

    private TextView titleText;

    private ImageView volumeIcon;

    private ImageView stopButton;

    private SurfaceHolder surfaceHolder;

    private TextView durationText;

    // 准备完成状态
    boolean prepared;

    // 是否中断
    boolean interrupted;

    /**
     * Changed only through setControlsVisible, and only once the player reports a positive
     * duration.
     */
    boolean controlsShown = false;

    /**
     * A new handler is created on each full setup in onResume.
     */
    Handler uiHandler;

    View.OnClickListener controlClickListener = new ControlClickListener(this);

    OnSeekBarChangeListener seekListener = new LocalPlayerSeekListener(this);

    private OnTouchListener surfaceTouchListener = new PlayerTouchListener(this);

    // 显示或隐藏控制栏和进度面板
    final void setControlsVisible(int visibility, boolean shown) {
        // Before a duration is known (no player, or a duration of 0 or less) the call does nothing
        // and controlsShown keeps its old value.
        if (null != player && player.getDuration() > 0) {
            controlsShown = shown;
            controlBar.setVisibility(visibility);
            progressPanel.setVisibility(visibility);
        }
    }

    /**
     * Receives the error code from onError as message.what.
     */
    private Handler errorHandler = new PlayErrorHandler(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != volume)
                currentVolume = volume;
            if (prepared)
                setControlsVisible(View.VISIBLE, true);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen plays from the start: a position left by a video whose screen never reached
        // onDestroy (the app was killed) is not this one's.
        if (savedInstanceState == null) {
            SettingsPrefs.putInt("LOCAL_CURRENT_POSITION", -1);
        }

        app = (ZsglApp) getApplication();

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);

        // 界面初始化
        setContentView(R.layout.activity_localplayer);
        gestureDetector = new GestureDetector(this, this);
        volumePanel = (RelativeLayout) this.findViewById(R.id.volume_panel);
        seekHintPanel = (RelativeLayout) this
                .findViewById(R.id.seek_progress_panel);

        seekTimeText = (TextView) this.findViewById(R.id.seek_progress_text);
        durationText = (TextView) this.findViewById(R.id.progress_duration_text);

        volumePercentText = (TextView) this
                .findViewById(R.id.volume_percent_text);
        seekDirectionIcon = (ImageView) this
                .findViewById(R.id.seek_direction_image);

        volumeIcon = (ImageView) this.findViewById(R.id.volume_image);

        surfaceView = (SurfaceView) this.findViewById(R.id.player_surface_view);

        playPauseButton = (ImageView) this.findViewById(R.id.player_playpause);
        stopButton = (ImageView) this.findViewById(R.id.player_stop);
        loadingBar = (ProgressBar) findViewById(R.id.player_loadingbar);

        titleText = (TextView) this.findViewById(R.id.player_title);
        currentTimeText = (TextView) this
                .findViewById(R.id.player_percent_text);
        endTimeText = (TextView) this.findViewById(R.id.player_duration_text);
        // Both time labels show a formatted zero until onPrepared knows the duration.
        currentTimeText.setText(StringFormats.formatDuration(0));
        endTimeText.setText(StringFormats.formatDuration(0));
        // 获取最大音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        progressSeekBar = (SeekBar) findViewById(R.id.player_progress);
        progressSeekBar.setOnSeekBarChangeListener(seekListener);
        controlBar = (LinearLayout) findViewById(R.id.player_controlbar);
        progressPanel = (RelativeLayout) findViewById(R.id.progress_panel);
        playPauseButton.setOnClickListener(controlClickListener);
        stopButton.setOnClickListener(controlClickListener);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceView.setOnTouchListener(surfaceTouchListener);

        lifecycleHelper = new LifecycleHelper(this);
        lifecycleHelper.setListener(new HelperCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (null != player) {
            player.release();
            player = null;
        }
        if (null != progressTask) {
            progressTask.cancel();
            progressTask = null;
        }
        timer.cancel();
        if (null != phoneStateListener) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
        }

        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
        SettingsPrefs.putInt("LOCAL_CURRENT_POSITION", -1);
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scrolling = true;
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only the what code is passed on; extra is dropped.
        Message message = new Message();
        message.what = what;
        errorHandler.sendMessage(message);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected void onPause() {
        // 播放中断
        if (null != player && player.isPlaying()) {
            player.pause();
            playPauseButton.setImageResource(R.drawable.ic_led_play);
        }

        // While interrupted, the wake lock is kept, as onResume may reuse the player then and
        // would not reacquire it.
        if (!interrupted) {
            // 释放锁屏对象
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
        Log.w("onPause", "onPause");
        super.onPause();

        PageTracker.onPageEnd("LocalMediaPlayActivity");
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        prepared = true;
        player.start();
        playPauseButton.setImageResource(R.drawable.ic_led_stop);
        // Removes the surface background so the video frames are visible.
        surfaceView.setBackgroundDrawable(null);
        loadingBar.setVisibility(View.GONE);
        // 获取播放时长
        duration = player.getDuration();
        durationText.setText("/" + StringFormats.formatDuration(duration));
        endTimeText.setText(StringFormats.formatDuration(duration));
        long currentPosition = SettingsPrefs
                .getInt("LOCAL_CURRENT_POSITION");
        // 记录的播放进度大于0，继续播放
        if (currentPosition > 0) {
            player.seekTo((int) currentPosition);
        }
        // With interrupted cleared, the next onResume runs the full setup again unless something
        // sets it.
        interrupted = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole player setup runs unless playback was interrupted with the player still
        // prepared; that player is reused as is. One reset by surfaceDestroyed is built again.
        if (!interrupted || !prepared) {
            // A lock is created only when none is held; it stays until onPause (when not
            // interrupted) or onDestroy releases it.
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) this
                        .getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "XYTEST");
                wakeLock.acquire();
            }

            // Registered once; only onDestroy unregisters it.
            if (null == phoneStateListener) {
                phoneStateListener = new PhoneCallStateListener(
                        LocalMediaPlayActivity.this);
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            }
            uiHandler = new UiHandler(this);
            if (null != progressTask) {
                progressTask.cancel();
            }
            progressTask = new ProgressTask(this);
            timer.schedule(progressTask, 0, 1000);
            // Stays false until the new player's onPrepared runs.
            prepared = false;
            // The old player is released before a new one takes its place.
            if (null != player) {
                player.release();
            }
            player = new DWMediaPlayer();
            player.reset();
            player.setOnErrorListener(this);
            player.setDRMServerPort(app.getPort());
            String videoId = this.getIntent().getStringExtra("videoid");
            String className = this.getIntent().getStringExtra("classname");
            // A missing or empty classname shows "返回" as the title.
            titleText.setText(TextUtils.isEmpty(className) ? "返回" : className);
            try {
                // The path is the storage root plus "/", the video directory name, "/", videoid
                // and ".pcm"; with a directory "video" and id "abc" that is <root>/video/abc.pcm.
                // A null videoid makes concat throw, which the catch below handles.
                String SDCardRoot = "";
                String sdStatus = android.os.Environment
                        .getExternalStorageState();
                if (sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
                    SDCardRoot = Environment.getExternalStorageDirectory()
                            + "/".concat(StoragePaths.getVideoDirName()).concat("/");
                    String pcmPath = SDCardRoot.concat(videoId).concat(".pcm");
                    File pcm = new File(pcmPath);
                    if (!pcm.exists()) {
                        Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                        // finish() does not end this method, so the page-start tracking below
                        // still runs.
                        finish();
                    } else {
                        player.setDRMVideoPath(pcmPath, this);
                        player.prepareAsync();
                    }
                } else {
                    Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception e) {
                Log.e("player error", String.valueOf(e.getMessage()));
                Toast.makeText(this, "播放异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        Log.w("onResume", "onResume");
        PageTracker.onPageStart("LocalMediaPlayActivity");
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        if (scrolling) {
            // Equal horizontal and vertical distances choose seeking.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                progressPanel.setVisibility(View.VISIBLE);
                volumePanel.setVisibility(View.INVISIBLE);
                seekHintPanel.setVisibility(View.VISIBLE);
                gestureMode = SCROLLING_SEEK;
            } else {
                progressPanel.setVisibility(View.INVISIBLE);
                volumePanel.setVisibility(View.VISIBLE);
                seekHintPanel.setVisibility(View.INVISIBLE);
                gestureMode = SCROLLING_VOLUME;
            }
        }
        if (gestureMode == SCROLLING_SEEK) {
            // With no qualifying horizontal movement, target stays at current and the player seeks
            // to its current position.
            long current = player.getCurrentPosition();
            long total = player.getDuration();
            long target = current;
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                // Movements under 1 dp per event in either direction leave the target unchanged.
                if (distanceX >= AppUtils.dpToPx(this, 1.0F)) {
                    // 快退
                    seekDirectionIcon.setImageResource(R.drawable.ic_led_prev);
                    // Rewinds 3 s, but at or below 3000 ms the target is pinned to 0. For
                    // example, current=2000 gives target=0.
                    target = current > DEFAULT_SPEED ? current - DEFAULT_SPEED : 0;
                } else if (distanceX <= -AppUtils.dpToPx(this, 1.0F)) {
                    // 快进
                    seekDirectionIcon.setImageResource(R.drawable.ic_led_next);
                    // Forwards 3 s only while current < total - 16000. Beyond that it jumps to
                    // total - 10000, unless current is already past it.
                    // For example, total=600000 and current=585000 gives target=590000.
                    target = current < total - DEFAULT_SPEED - 13 * 1000 ? current + DEFAULT_SPEED
                            : Math.max(current, total - 10 * 1000);
                }
            }

            // The hint shows the target even when it equals the current position.
            seekTimeText.setText(StringFormats.formatDuration((int) target));
            player.seekTo((int) target);
        } else if (gestureMode == SCROLLING_VOLUME) {

            // The new level is computed from the percentage label, not from this refreshed value.
            currentVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // The label is the source of the current percentage and must read like "40%"; text
            // without "%" makes substring throw.
            String percentText = volumePercentText.getText().toString().trim();
            int percent = Integer.parseInt(percentText.substring(0, percentText.lastIndexOf("%")));
            // Only a mainly vertical move changes the volume; otherwise the label and stream are
            // left as they were.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (distanceY >= AppUtils.dpToPx(this, 1.0F)) {
                    // 增加
                    volumeIcon.setImageResource(R.drawable.ic_led_sound);
                    // Steps of 2 points clamped at 100; for example 99 becomes 101 and then 100.
                    if (percent < 100) {
                        percent += 2;
                        if (percent == 100 || percent > 100)
                            percent = 100;
                    }
                } else if (distanceY <= -AppUtils.dpToPx(this, 1.0F)) {
                    // 减少
                    if (percent > 0) {
                        // Clamped at 0, which also shows the mute icon; the sound icon returns
                        // only on an upward move.
                        percent -= 2;
                        if (percent == 0 || percent < 0) {
                            percent = 0;
                            volumeIcon.setImageResource(R.drawable.ic_led_mute);
                        }
                    }

                }
                volumePercentText.setText(percent + "%");
                // Integer division maps the percentage to a stream index; with maxVolume 15, 50%
                // gives 750 / 100 = 7.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, percent
                        * maxVolume / 100, 0);
            }
        }
        // Cleared so later scroll events of the same gesture keep the mode already chosen.
        scrolling = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            gestureMode = CLOSE_VOLUME_SEEK;
            volumePanel.setVisibility(View.GONE);
            seekHintPanel.setVisibility(View.GONE);
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        surfaceholder.setFixedSize(width, height);
        player.setDisplay(surfaceholder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        long currentPosition = SettingsPrefs
                .getInt("LOCAL_CURRENT_POSITION");
        if (null == player)
            player = new DWMediaPlayer();

        if (currentPosition > 0) {
            try {
                player.prepare();
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Uses the holder field from onCreate, which is the same holder as the argument.
            player.setDisplay(surfaceHolder);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(new CompletionListener(this));
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        if (null != player) {
            // 记录当前的播放位置
            SettingsPrefs.putInt("LOCAL_CURRENT_POSITION",
                    player.getCurrentPosition());
            player.stop();
            player.reset();
            prepared = false;
        }
    }
}
