/*
 * Plays one sound at a time through a single MediaPlayer held in static fields, so every caller
 * shares the same playback. play and playAsset create the player on first use, or reset it to
 * reuse it, then load, prepare synchronously and start the new source, which cuts off whatever was
 * playing. pause, resume and isPlaying act on that shared player and a paused flag, and release
 * stops and frees it, after which the next play builds a new one.
 */
package com.valdavel.basiclibrary.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class AudioPlayer {
    private static MediaPlayer player;
    private static boolean paused;

    public static void play(String filepath, MediaPlayer.OnCompletionListener onCompletionListener,
                            MediaPlayer.OnPreparedListener onPreparedListener) {
        // The error listener is attached only when the player is created, and reset does not
        // remove it, so later calls reuse the same listener.
        if (player == null){
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.i("voice", "onError");
                    // Resetting returns the player to its idle state so the next play call can set
                    // a new data source, and returning false lets MediaPlayer go on to call the
                    // completion listener.
                    player.reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(onCompletionListener);
            player.setDataSource(filepath);
            // prepare blocks the calling thread until the source is ready; any failure here or in
            // setDataSource is caught and only printed, and the player is left unstarted.
            player.prepare();
            player.start();
            player.setOnPreparedListener(onPreparedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playAsset(AssetFileDescriptor assetFileDescriptor) {
        if (player == null){
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }
    public static boolean isPlaying(){
        if(player!=null){
            return player.isPlaying();
        }
        return false;
    }
    public static void resume() {
        // Only resumes after pause has set the flag, so a player that was never paused is not
        // restarted here.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            // Clearing the reference makes the next play or playAsset create a fresh player,
            // because a released MediaPlayer cannot be used again.
            player = null;
        }
    }
}
