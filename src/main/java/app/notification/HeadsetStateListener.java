/*
 * Receives the connection changes that HeadsetManager reports for the stored headset address.
 */
package app.notification;

public interface HeadsetStateListener {
    void onConnectionChanged(boolean isConnected);
}
