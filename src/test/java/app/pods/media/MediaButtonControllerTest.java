/*
 * Checks MediaButtonController, which prepares its player, sets its own session to playing and
 * forwards headset presses to another app's player. A shadow of MediaController records each key
 * event dispatched to a foreign controller, so every test reads the forwarded keys from one static
 * list. Presses are fed straight into the controller's session callback. The tracker chooses which
 * foreign controller receives them, skipping the app's own session, and the chosen button action
 * decides which key goes out once the press sequence completes.
 */
package app.pods.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppState;
import app.model.MediaButton;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaButtonControllerTest.RecordingMediaController.class)
public class MediaButtonControllerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Static, so it would keep events across tests; setUp clears it before each one.
     */
    private final List<KeyEvent> received = RecordingMediaController.received;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        received.clear();
        // Lets the controller's player accept any data source, with a 200 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Records the keys sent to another app's player. */
    @Implements(MediaController.class)
    public static class RecordingMediaController extends ShadowMediaController {
        static final List<KeyEvent> received = new ArrayList<>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            received.add(keyEvent);
            // Reports the event as handled without passing it anywhere else.
            return true;
        }
    }

    /** The controller of another app's player. */
    private MediaController foreignPlayer(String packageName) {
        MediaController controller = new MediaSession(app, packageName).getController();
        // Sets the package the controller reports, which is what the tracker compares with the
        // app's own package to tell foreign players apart.
        shadowOf(controller).setPackageName(packageName);
        return controller;
    }

    /** A press of the headset button as the session delivers it to its callback. */
    private static boolean press(MediaButtonController controller, int action) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK));
        // SessionCallback is an inner class, so it is built on the given controller and shares its
        // button state and tracker; the returned flag says whether the press was taken.
        return controller.new SessionCallback().onMediaButtonEvent(intent);
    }

    @Test
    public void playsTheSilentClipToTakeMediaButtons() {
        MediaButtonController controller = new MediaButtonController();
        ShadowMediaPlayer player = shadowOf(MediaButtonController.player);
        assertTrue(player.isPrepared());
        // The session reports STATE_PLAYING only after the prepared listener has run.
        player.invokePreparedListener();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.session.getController().getPlaybackState().getState());
    }

    @Test
    public void secondPressSendsTheQuadActionToTheForeignPlayer() {
        MediaButtonController controller = new MediaButtonController();
        MediaController foreign = foreignPlayer("com.example.player");
        MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Adding the controller to the session manager is enough for the tracker to make it the
        // active one, as the next line checks.
        shadowOf(manager).addController(foreign);
        assertSame(foreign, controller.tracker.activeController);
        controller.buttonState.action = MediaButton.Next;

        assertTrue(press(controller, KeyEvent.ACTION_DOWN));
        assertTrue(received.isEmpty());
        assertTrue(press(controller, KeyEvent.ACTION_UP));
        assertTrue(received.isEmpty());
        // The second down completes the sequence: the foreign player receives a down and then an
        // up, and the up carries KEYCODE_MEDIA_NEXT for the Next action.
        assertTrue(press(controller, KeyEvent.ACTION_DOWN));
        assertEquals(2, received.size());
        assertEquals(KeyEvent.ACTION_DOWN, received.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, received.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, received.get(1).getKeyCode());

        // With None chosen, the quad press sends nothing.
        controller.buttonState.action = MediaButton.None;
        press(controller, KeyEvent.ACTION_DOWN);
        press(controller, KeyEvent.ACTION_DOWN);
        assertEquals(2, received.size());
    }

    @Test
    public void pressesAreIgnoredWithNoForeignPlayer() {
        MediaButtonController controller = new MediaButtonController();
        // With no foreign controller tracked, the press is refused and the button is not marked
        // pressed.
        assertFalse(press(controller, KeyEvent.ACTION_DOWN));
        assertFalse(controller.buttonState.pressed);
    }

    @Test
    public void trackerSkipsTheAppsOwnSession() {
        MediaButtonController controller = new MediaButtonController();
        MediaController own = foreignPlayer(app.getPackageName());
        MediaController first = foreignPlayer("com.example.first");
        MediaController second = foreignPlayer("com.example.second");
        // The tracker takes the first controller in the list whose package is not the app's own,
        // here the second entry.
        controller.tracker.updateControllers(Arrays.asList(own, first, second));
        assertSame(first, controller.tracker.activeController);
        // The current player is kept while it comes before any other foreign one.
        controller.tracker.updateControllers(Arrays.asList(first, second));
        assertSame(first, controller.tracker.activeController);
        // With only the app's own session left, both the active controller and its package are
        // cleared.
        controller.tracker.updateControllers(Arrays.asList(own));
        assertNull(controller.tracker.activeController);
        assertNull(controller.tracker.activePackage);
    }
}
