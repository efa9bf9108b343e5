package com.valritor.sweets2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game's sounds and music, and the settings' volume controller. Sounds are played by id
 * (assets sounds/sound<id>.wav) through a SoundPool, only while sound is on; the music (assets
 * music/<name>.wav, "" = the menu theme) through a MediaPlayer, only while music is on, and it
 * pauses with the activity. Volumes run 0..10 and are kept in the storage.
 */
class AssetStore implements ActivityHandler {
    // Sound ids run 0..soundCount-1.
    static final int soundCount = 10;
    static final int maxVolume = 10;

    SoundPool pool = null;
    // The pool's sample id of each sound id, 0 when it did not load.
    int[] samples = new int[soundCount];
    // The stream last played on each channel, so a new sound on a channel stops the old one.
    int[] channels = new int[8];
    MediaPlayer player = null;
    String musicFile = "";
    int soundVolume = maxVolume;
    int musicVolume = maxVolume;
    // Sound on: kept here too, since some widgets set GameState.soundOn back to true.
    boolean soundActive = true;
    boolean paused = false;
    // The music was playing when the activity paused.
    boolean resumeMusic = false;

    /**
     * Reads the volumes back (sound and music on, at full volume, the first time), loads the
     * sounds and follows the activity.
     */
    public final AssetStore load() {
        Identity storage = GameState.storage;
        if (storage != null) {
            this.soundVolume = Geometry.clamp(storage.getInt("soundVolume", maxVolume), 0, maxVolume);
            this.musicVolume = Geometry.clamp(storage.getInt("musicVolume", maxVolume), 0, maxVolume);
        }
        this.soundActive = this.soundVolume > 0;
        GameState.soundOn = this.soundActive;
        GameState.musicOn = this.musicVolume > 0;
        AndroidGame game = AndroidGame.instance;
        if (game == null) {
            return this;
        }
        game.handlers.add(this);
        this.pool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        for (int id = 0; id < soundCount; id++) {
            String path = copyAsset(game.activity, "sounds/sound" + id + ".wav");
            if (path.length() > 0) {
                this.samples[id] = this.pool.load(path, 1);
            }
        }
        return this;
    }

    /**
     * The path of a copy of the asset in the app's cache, made afresh (so an updated app never
     * plays an old copy); "" when the asset is missing. The players read files by path, which
     * works whether or not the packager compressed the asset.
     */
    static String copyAsset(Context context, String asset) {
        File file = new File(context.getCacheDir(), asset);
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(file)) {
            out.write(AppConstants.readAll(in));
        } catch (IOException e) {
            AppConstants.logError("asset " + asset + " not copied: " + e.getMessage());
            file.delete();
            return "";
        }
        return file.getPath();
    }

    /**
     * Plays sound id at the rate (pitch, 0.5..2) on the channel (-1 = any).
     */
    public final void play(int id, int channel, float pitch) {
        playAt(id, channel, pitch, 1.0f);
    }

    public final void playSound(int id, int channel, float pitch) {
        play(id, channel, pitch);
    }

    /**
     * Plays sound id at the volume (0..1) given.
     */
    public final void playSoundAtVolume(int id, float volume) {
        playAt(id, -1, 1.0f, volume);
    }

    final void playAt(int id, int channel, float pitch, float volume) {
        if (!this.soundActive || !GameState.soundOn || this.pool == null || id < 0 || id >= soundCount || this.samples[id] == 0) {
            return;
        }
        float level = Math.max(0.0f, Math.min(1.0f, volume)) * this.soundVolume / maxVolume;
        float rate = Math.max(0.5f, Math.min(2.0f, pitch));
        if (channel >= 0 && channel < this.channels.length && this.channels[channel] != 0) {
            this.pool.stop(this.channels[channel]);
        }
        int stream = this.pool.play(this.samples[id], level, level, 1, 0, rate);
        if (channel >= 0 && channel < this.channels.length) {
            this.channels[channel] = stream;
        }
    }

    /**
     * Plays the music (name "" = the menu theme), looping when loop != 0; the same music already
     * playing goes on.
     */
    public final void playMusic(String name, int loop) {
        AndroidGame game = AndroidGame.instance;
        if (!GameState.musicOn || game == null) {
            return;
        }
        String file = "music/" + (name.length() == 0 ? "theme" : name) + ".wav";
        if (this.player != null && file.equals(this.musicFile)) {
            this.player.setLooping(loop != 0);
            applyMusicVolume();
            if (this.paused) {
                this.resumeMusic = true;
            } else if (!this.player.isPlaying()) {
                this.player.start();
            }
            return;
        }
        stopMusic();
        String path = copyAsset(game.activity, file);
        if (path.length() == 0) {
            return;
        }
        MediaPlayer next = new MediaPlayer();
        try {
            next.setDataSource(path);
            next.setLooping(loop != 0);
            next.prepare();
        } catch (Exception e) {
            AppConstants.logError("music " + file + " not played: " + e.getMessage());
            next.release();
            return;
        }
        this.player = next;
        this.musicFile = file;
        applyMusicVolume();
        if (this.paused) {
            this.resumeMusic = true;
        } else {
            next.start();
        }
    }

    final void stopMusic() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
            this.musicFile = "";
        }
    }

    final void applyMusicVolume() {
        if (this.player != null) {
            float level = (float) this.musicVolume / maxVolume;
            this.player.setVolume(level, level);
        }
    }

    /**
     * The pitch of the index-th letter of a trail: a step higher for each letter.
     */
    public final float pitchFor(int index) {
        return Math.min(2.0f, 1.0f + 0.06f * Math.max(0, index));
    }

    /**
     * The sound volume, 0..10.
     */
    public final int getSoundVolume() {
        return this.soundVolume;
    }

    /**
     * Sets the sound volume (0..10).
     */
    public final void setSoundVolume(int volume) {
        this.soundVolume = Geometry.clamp(volume, 0, maxVolume);
    }

    /**
     * Sound on or off.
     */
    public final void setSoundOn(boolean on) {
        this.soundActive = on;
        GameState.soundOn = on;
    }

    /**
     * The music volume, 0..10.
     */
    public final int getMusicVolume() {
        return this.musicVolume;
    }

    /**
     * Sets the music volume (0..10).
     */
    public final void setMusicVolume(int volume) {
        this.musicVolume = Geometry.clamp(volume, 0, maxVolume);
        applyMusicVolume();
    }

    /**
     * Music on or off; off stops it.
     */
    public final void setMusicOn(boolean on) {
        GameState.musicOn = on;
        if (!on) {
            stopMusic();
        }
    }

    /**
     * True while music is on.
     */
    public final boolean isMusicOn() {
        return GameState.musicOn;
    }

    /**
     * Saves both volumes.
     */
    public final void saveVolumes() {
        Identity storage = GameState.storage;
        if (storage == null) {
            return;
        }
        storage.putInt("soundVolume", this.soundVolume);
        storage.putInt("musicVolume", this.musicVolume);
        storage.write(false);
    }

    @Override
    public final void onPause() {
        this.paused = true;
        this.resumeMusic = this.player != null && this.player.isPlaying();
        if (this.resumeMusic) {
            this.player.pause();
        }
    }

    @Override
    public final void onResume() {
        this.paused = false;
        if (this.resumeMusic && this.player != null && GameState.musicOn) {
            this.player.start();
        }
        this.resumeMusic = false;
    }

    @Override
    public final void onDestroy() {
        stopMusic();
        if (this.pool != null) {
            this.pool.release();
            this.pool = null;
        }
    }
}
