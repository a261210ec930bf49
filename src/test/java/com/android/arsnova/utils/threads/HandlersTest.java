/*
 * Checks two message-routing handler types on Robolectric's main looper, delivering queued
 * messages by idling it. DynamicHandler sends each message to every registered handler with a
 * matching tag and holds a message for an unregistered tag until one registers. PHandler delivers
 * only to the activity class set as current, and can keep a popup message until asked to retry.
 * Registrations and the current activity are set through static calls, so each test unregisters or
 * clears what it set.
 */
package com.android.arsnova.utils.threads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Tagged and activity-bound handlers (job 20).
 */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /**
     * Records arg1 of each message, plus ":" and the bundle string when the message carries data.
     */
    static class Tagged extends DynamicHandler {
        final List<String> received = new ArrayList<>();

        Tagged(String tag) {
            super(tag);
        }

        @Override
        public void handleMessage(Message msg) {
            received.add(msg.arg1 + (msg.getData().isEmpty() ? "" : ":" + msg.getData().getString(BUNDLE_KEY)));
        }
    }

    /**
     * The key that addMessageWithString stores its string under; both recorders read it back with
     * this key.
     */
    static final String BUNDLE_KEY = PHandler.BUNDLE_EXTRA_KEY_FOR_GCM_ID;

    static class ActivityHandler extends PHandler {
        final List<String> received = new ArrayList<>();

        @Override
        public void handleMessage(Message msg) {
            received.add(msg.arg1 + (msg.getData().isEmpty() ? "" : ":" + msg.getData().getString(BUNDLE_KEY)));
        }
    }

    static class FrontActivity extends Activity {
    }

    /**
     * Runs every message posted to the main looper, so assertions after it see all deliveries.
     */
    private static void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dynamicHandlerDeliversByTagAndHoldsUntilRegistered() {
        Tagged list = new Tagged("list");
        Tagged detail = new Tagged("detail");
        DynamicHandler.register(list);
        // Message 2 targets "detail" before any handler with that tag is registered.
        DynamicHandler.addMessage(1, "list");
        DynamicHandler.addMessage(2, "detail");
        deliver();
        // list receives only its own message; message 2 is still held.
        assertEquals("[1]", list.received.toString());

        DynamicHandler.register(detail);
        DynamicHandler.addMessage(3, "detail");
        deliver();
        // Registering detail releases the held 2, ahead of 3.
        assertEquals("[2, 3]", detail.received.toString());
        DynamicHandler.unregister(detail);
        DynamicHandler.addMessage(4, "detail");
        deliver();
        // After unregistering, message 4 no longer reaches detail, and list is untouched.
        assertEquals("[2, 3]", detail.received.toString());
        assertEquals("[1]", list.received.toString());
        DynamicHandler.unregister(list);

        // every handler with the tag gets the message
        Tagged first = new Tagged("gallery");
        Tagged second = new Tagged("gallery");
        DynamicHandler.register(first);
        DynamicHandler.register(second);
        // One message with the shared tag reaches both handlers.
        DynamicHandler.addMessage(31, "gallery");
        deliver();
        assertEquals("[31]", first.received.toString());
        assertEquals("[31]", second.received.toString());
        DynamicHandler.unregister(first);
        DynamicHandler.unregister(second);
    }

    @Test
    public void pHandlerDeliversOnlyToTheActivityInFront() {
        ActivityHandler handler = new ActivityHandler();
        // FrontActivity becomes the current activity; only messages naming its class are
        // delivered.
        PHandler.setActivity(Robolectric.buildActivity(FrontActivity.class).get());
        // SIMPLE_MESSAGE_OK shows up as 0, while the NOT_OK message for Activity is never
        // delivered, now or after the later retries.
        handler.addMessage(PHandler.SIMPLE_MESSAGE_OK, FrontActivity.class.getName());
        handler.addMessage(PHandler.SIMPLE_MESSAGE_NOT_OK, Activity.class.getName());
        handler.addMessageWithString(5, FrontActivity.class.getName(), "gcm-id");
        deliver();
        assertEquals("[0, 5:gcm-id]", handler.received.toString());

        // a message for an activity not in front waits for it
        handler.addMessageFromPopup(6, Activity.class.getName());
        deliver();
        PHandler.setActivity(Robolectric.buildActivity(Activity.class).get());
        // Once Activity is current, the popup retry delivers 6.
        handler.sendMessageIfPossibleFromPopup();
        deliver();
        assertEquals("[0, 5:gcm-id, 6]", handler.received.toString());
        // a sent message no longer waits
        handler.sendMessageIfPossible();
        deliver();
        assertEquals("[0, 5:gcm-id, 6]", handler.received.toString());
        // Clears the static current activity so later tests start without one.
        PHandler.setActivity(null);
    }
}
