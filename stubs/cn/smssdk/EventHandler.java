// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler (SDK not served): the callback the app
// subclasses; SMSSDK calls afterEvent off the main thread, as the SDK does.
package cn.smssdk;

public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
