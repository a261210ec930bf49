/*
 * Delivers one pending message to the activity last passed to setActivity, but only when that
 * activity's class name equals the target name given with the message. The activity, pending
 * message and target are static, so all PHandler instances share them, and each add call replaces
 * any earlier unsent message. The value travels in arg1, and addMessageWithString also puts a
 * string in the bundle under BUNDLE_EXTRA_KEY_FOR_GCM_ID.
 */
package com.android.arsnova.utils.threads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class PHandler extends Handler {
    public static final String BUNDLE_EXTRA_KEY_FOR_GCM_ID = "BEKFGCMID";
    public static final int SIMPLE_MESSAGE_OK = 0;
    public static final int SIMPLE_MESSAGE_NOT_OK = 1;
    private static Activity _activity = null;
    private static Message _pendingMessage = null;
    private static String _targetClassName = null;

    public PHandler() {
    }

    public static void setActivity(final Activity a) {
        _activity = a;
    }

    public void addMessage(final int message, final String classOfActivity) {
        _pendingMessage = new Message();
        _pendingMessage.arg1 = message;
        _targetClassName = classOfActivity;

        sendMessageIfPossible();
    }

    public void addMessageFromPopup(final int message, final String classOfActivity) {
        _pendingMessage = new Message();
        _pendingMessage.arg1 = message;
        _targetClassName = classOfActivity;

        sendMessageIfPossibleFromPopup();
    }

    public void addMessageWithString(final int message, final String classOfActivity, final String messageInBundle) {
        final Bundle b = new Bundle();
        b.putString(BUNDLE_EXTRA_KEY_FOR_GCM_ID, messageInBundle);
        _pendingMessage = new Message();
        _pendingMessage.arg1 = message;
        _pendingMessage.setData(b);
        _targetClassName = classOfActivity;

        sendMessageIfPossibleFromPopup();
    }

    public void sendMessageIfPossible() {
        if (_activity != null && _pendingMessage != null) {
            if (_activity.getClass().getName().equals(_targetClassName)) {
                sendMessage(_pendingMessage);
            }
            // The message is dropped here even when the class names differ.
            _pendingMessage = null;
        }
    }

    public void sendMessageIfPossibleFromPopup() {
        if (_activity != null && _pendingMessage != null &&
                _activity.getClass().getName().equals(_targetClassName)) {
            sendMessage(_pendingMessage);
            // On a mismatch the message is kept, so a later call made after setActivity switches
            // to the target activity can still deliver it.
            _pendingMessage = null;
        }
    }
}
