/*
 * Checks the settings dialog's sound and music sliders, opened from the menu and from a level.
 * drag converts slider fractions to screen touches. Robolectric's SoundPool and MediaPlayer
 * shadows show which sounds played and whether music runs. Sounds are matched by their path in the
 * app's cache directory, and a restart re-reads the sound volume from storage.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

public class SettingsTest extends GameTestBase {
    /**
     * Drags the slider's knob from one place to another (0 = left end, 1 = right end) and lets go.
     */
    void drag(PillButton pill, float from, float to) {
        // 0 is the slider's left end and 1 its right end; both points are at mid-height and
        // converted to screen coordinates, because touch takes screen points.
        Point a = pill.localToGlobal(pill.getWidth() * from, pill.getHeight() * 0.5f);
        Point b = pill.localToGlobal(pill.getWidth() * to, pill.getHeight() * 0.5f);
        touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, b.x, b.y);
        frames(1);
        touch(MotionEvent.ACTION_UP, b.x, b.y);
        frames(1);
    }

    static String cached(String asset) {
        // Assets are played from the application cache directory, so played paths are compared
        // against that location.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), asset).getPath();
    }

    CreditsScreen openMenuSettings() {
        MainMenuScreen menu = (MainMenuScreen) screen();
        tap(menu.settingsButton);
        frames(10);
        assertTrue(menu.settingsDialog.isVisible());
        return menu.settingsDialog;
    }

    @Test
    public void settingsOpenFromMenuAndFromLevel() {
        MainMenuScreen menu = startInEnglish();
        CreditsScreen settings = openMenuSettings();
        // Both sliders start at 10.
        assertEquals(10, settings.soundSlider.getAmount());
        assertEquals(10, settings.musicSlider.getAmount());
        tap(settings.buttons.get(0));
        frames(10);
        assertFalse(settings.isVisible());
        tap(menu.playButton);
        GameScreen game = (GameScreen) screen();
        tap(game.header.settingsButton);
        frames(10);
        assertTrue(game.settingsDialog.isVisible());
        // Back closes the level's dialog while the level stays the current screen.
        back();
        frames(10);
        assertFalse(game.settingsDialog.isVisible());
        assertTrue(screen() == game);
    }

    @Test
    public void soundVolumeDraggedToZeroSilencesSoundsAndIsKept() {
        startInEnglish();
        String click = cached("sounds/sound0.wav");
        ShadowSoundPool pool = shadowOf(GameState.assets.pool);
        CreditsScreen settings = openMenuSettings();
        // Opening the dialog itself plays the click sound.
        assertTrue(pool.wasPathPlayed(click));
        drag(settings.soundSlider, 1, 0);
        assertEquals(0, settings.soundSlider.getAmount());
        // Clearing the history means only the taps after this point are checked.
        pool.clearPlayed();
        tap(settings.buttons.get(0));
        tap(((MainMenuScreen) screen()).playButton);
        assertFalse(pool.wasPathPlayed(click));

        restart();
        // The restarted game has a new pool, so its shadow is fetched again.
        pool = shadowOf(GameState.assets.pool);
        settings = openMenuSettings();
        assertEquals(0, settings.soundSlider.getAmount());
        assertEquals(10, settings.musicSlider.getAmount());
        assertFalse(pool.wasPathPlayed(click));
    }

    @Test
    public void musicVolumeRaisedFromZeroStartsMusic() {
        // The media player shadow needs info registered for the theme's data source, here 60000 ms
        // long, before the music can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached("music/theme.wav")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        startInEnglish();
        assertTrue(GameState.assets.player.isPlaying());
        CreditsScreen settings = openMenuSettings();
        drag(settings.musicSlider, 1, 0);
        // At volume 0 the music player is released rather than paused.
        assertNull(GameState.assets.player);
        drag(settings.musicSlider, 0, 0.5f);
        // Half the slider's width gives 5, and raising it from 0 creates a playing player again.
        assertEquals(5, settings.musicSlider.getAmount());
        assertTrue(GameState.assets.player.isPlaying());
    }
}
