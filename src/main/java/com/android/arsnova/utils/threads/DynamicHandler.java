/*
 * Routes integer messages to handlers by string tag through two static lists that all instances
 * share. addMessage puts the value in arg1 and offers it to every registered handler whose tag
 * equals the key; if none matches, the message is queued. register adds a handler and at once
 * hands it the queued messages with its tag, so a message sent before its handler exists still
 * arrives later. unregister only removes the handler, and queued messages stay.
 */
package com.android.arsnova.utils.threads;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Handler receiving messages addressed to its tag; messages without a
 * matching registered handler are kept until one registers
 */
public class DynamicHandler extends Handler {
    private static List<DynamicHandler> handlers;
    private static List<DynamicMessage> pendingMessages;
    private String tag;

    public DynamicHandler(final String tag) {
        this.tag = tag;
    }

    private void deliverPendingMessages() {
        if (pendingMessages != null) {
            for (ListIterator<DynamicMessage> iterator = pendingMessages.listIterator(); iterator.hasNext(); ) {
                final DynamicMessage m = iterator.next();
                if (deliverToHandler(this, m)) {
                    iterator.remove();
                }
            }
        }
    }

    private static boolean deliverToAllHandlers(final DynamicMessage m) {
        boolean delivered = false;
        if (handlers != null) {
            for (DynamicHandler h : handlers) {
                // The call comes before || so every matching handler gets a copy; with delivered
                // first, handlers after the first match would be skipped.
                delivered = deliverToHandler(h, m) || delivered;
            }
        }
        return delivered;
    }

    private static boolean deliverToHandler(final DynamicHandler h, final DynamicMessage m) {
        if (h != null && m != null && m.key != null &&
                m.key.equals(h.tag)) {
            // Message.obtain copies the stored message, so one DynamicMessage can go to several
            // handlers without sharing a Message instance.
            h.sendMessage(Message.obtain(m.message));
            return true;
        }
        return false;
    }

    public static void addMessage(final int message, final String tag) {
        final DynamicMessage dynamicMessage = new DynamicMessage();
        dynamicMessage.message = new Message();
        dynamicMessage.message.arg1 = message;
        dynamicMessage.key = tag;
        if (!deliverToAllHandlers(dynamicMessage)) {
            if (pendingMessages == null) {
                pendingMessages = new LinkedList<>();
            }
            pendingMessages.add(dynamicMessage);
        }
    }

    public static void register(final DynamicHandler h) {
        if (handlers == null) {
            handlers = new LinkedList<>();
        }
        handlers.add(h);
        if (h != null) {
            h.deliverPendingMessages();
        }
    }

    public static void unregister(final DynamicHandler h) {
        if (handlers != null) {
            handlers.remove(h);
        }
    }

    static class DynamicMessage {
        Message message = null;
        String key = null;
    }
}
