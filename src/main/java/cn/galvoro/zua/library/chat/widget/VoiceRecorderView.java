/*
 * Records a voice message while a press-to-speak button is held, and plays voice files back.
 * onPressToSpeakBtnTouch drives recording from the button's touch events. A down checks the
 * microphone permission and starts a MediaRecorder writing to a new cache file, and a move
 * switches the hint. An up either discards the file or stops recording and hands its path and
 * whole-second length to the VoiceRecorderCallback. mRecorder, mVoiceFile and mStartTime hold one
 * recording, set by startRecording and cleared by stopRecording; the overlay is visible only
 * between the two calls.
 */
package cn.galvoro.zua.library.chat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.galvoro.zua.R;
import cn.galvoro.zua.library.chat.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The overlay shown while the press-to-speak button is held. It records to a cache file; releasing
 * sends the recording, sliding up before release cancels it, and recordings under a second are
 * dropped.
 */
public class VoiceRecorderView extends LinearLayout {
    /** Players currently playing, held so they are not collected before they finish. */
    private static final Set<MediaPlayer> sPlayers = new HashSet<>();
    private final TextView mHintView;
    /**
     * Non-null exactly while recording; isRecording and startRecording both test it.
     */
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    /**
     * An elapsedRealtime reading, which changes to the wall clock do not affect.
     */
    private long mStartTime;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp, truncated to whole pixels; the corner radius is half of it.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(padding / 2f);
        setBackground(background);

        TextView mic = new TextView(context);
        mic.setText("\uD83C\uDFA4");
        mic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        mic.setGravity(Gravity.CENTER);
        addView(mic);

        mHintView = new TextView(context);
        mHintView.setTextColor(Color.WHITE);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setText(R.string.chat_move_up_to_cancel);
        addView(mHintView);
        // Hidden until startRecording succeeds.
        setVisibility(GONE);
    }

    /**
     * Handles a touch on the press-to-speak button: down starts recording, up stops it and hands the
     * file to the callback (unless the finger was slid above the button).
     *
     * @return true when the touch was used
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, VoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the permission a request is made and false is returned; recording starts
                // only on a later press after the permission is granted.
                if (!checkPermission()) return false;
                v.setPressed(true);
                return startRecording();
            case MotionEvent.ACTION_MOVE:
                // Touch coordinates are relative to the button, so a negative y means the finger
                // is above its top edge.
                mHintView.setText(event.getY() < 0 ? R.string.chat_release_to_cancel : R.string.chat_move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // The path is taken before stopRecording, which clears mVoiceFile and deletes
                    // the file when it is too short.
                    String path = mVoiceFile == null ? null : mVoiceFile.getAbsolutePath();
                    int seconds = stopRecording();
                    // Example: a hold of 1.8 s gives 1 second and is sent. A hold of 0.9 s gives
                    // 0, the file is deleted and, since a recording existed, the too-short toast
                    // shows. With no recording the path is null and nothing shows.
                    if (seconds > 0) {
                        if (callback != null) callback.onVoiceRecordComplete(path, seconds);
                    } else if (path != null) {
                        Toast.makeText(getContext(), R.string.chat_recording_too_short, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                // Any other action, such as a cancel, drops the recording and its file.
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    public boolean isRecording() {
        return mRecorder != null;
    }

    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request needs an Activity; with any other context nothing is asked and the touch
        // just fails.
        if (getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[] {Manifest.permission.RECORD_AUDIO}, 0);
        }
        return false;
    }

    private boolean startRecording() {
        // A second down while recording keeps the running recorder.
        if (mRecorder != null) return true;
        mVoiceFile = CommonUtils.newCacheFile(getContext(), "voice", ".amr");
        MediaRecorder recorder = new MediaRecorder();
        try {
            // The setup calls follow the order MediaRecorder requires: source, format, encoder and
            // output, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mVoiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is released and no state is kept, so isRecording stays
            // false.
            recorder.release();
            mVoiceFile = null;
            Toast.makeText(getContext(), R.string.chat_recording_failed, Toast.LENGTH_SHORT).show();
            return false;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        mHintView.setText(R.string.chat_move_up_to_cancel);
        setVisibility(VISIBLE);
        return true;
    }

    /** Stops recording; returns the length in whole seconds, 0 (file deleted) when under a second. */
    private int stopRecording() {
        if (mRecorder == null) return 0;
        try {
            // release below must run even when stop throws, as it does when called right after
            // start.
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // nothing usable was recorded
        }
        mRecorder.release();
        mRecorder = null;
        setVisibility(GONE);
        // Integer division truncates: 1999 ms is 1 second and 999 ms is 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        if (seconds < 1 && mVoiceFile != null) {
            mVoiceFile.delete();
        }
        mVoiceFile = null;
        return seconds;
    }

    private void discardRecording() {
        // The file is captured first because stopRecording clears mVoiceFile; it is deleted
        // whatever its length.
        File file = mVoiceFile;
        stopRecording();
        if (file != null) file.delete();
    }

    /** Plays a voice message's file; does nothing when it can't be played. */
    public static void playVoice(String path) {
        if (TextUtils.isEmpty(path)) return;
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion drops the player from sPlayers and frees it, so nothing may use
                    // the player after this.
                    sPlayers.remove(mp);
                    mp.release();
                }
            });
            // prepare runs synchronously, and only a started player is kept in sPlayers; any
            // failure releases it.
            player.prepare();
            player.start();
            sPlayers.add(player);
        } catch (IOException | RuntimeException e) {
            player.release();
        }
    }

    public interface VoiceRecorderCallback {
        /** A recording of {@code seconds} (at least 1) was saved at {@code path}. */
        void onVoiceRecordComplete(String path, int seconds);
    }
}
