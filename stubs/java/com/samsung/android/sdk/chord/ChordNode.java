/*
 * Stand-in for Samsung's Chord SDK (messages between nearby devices on a named channel), which
 * can't be had here. Nodes in this one process that join the same channel receive each other's
 * messages, never their own, on the main thread; a node that has stopped receives nothing more.
 */
package com.samsung.android.sdk.chord;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChordNode {
	public interface Listener {
		void onMessage(String fromNode, String type, String data);
	}

	private static final Map<String, List<ChordNode>> channels = new HashMap<>();
	private static int started;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String name;
	private String channel;
	private Listener listener;

	/** Starts a node with a name of its own. */
	public ChordNode() {
		synchronized (channels) {
			name = "node" + ++started;
		}
	}

	public String getName() {
		return name;
	}

	public void joinChannel(String channel, Listener listener) {
		synchronized (channels) {
			this.channel = channel;
			this.listener = listener;
			channels.computeIfAbsent(channel, c -> new ArrayList<>()).add(this);
		}
	}

	/** Sends to every other node on this node's channel. */
	public void sendData(String type, String data) {
		synchronized (channels) {
			if (channel == null) return;
			String to = channel;
			for (ChordNode node : channels.get(to)) {
				if (node != this) node.handler.post(() -> node.receive(to, name, type, data));
			}
		}
	}

	private void receive(String to, String from, String type, String data) {
		Listener l;
		synchronized (channels) {
			l = to.equals(channel) ? listener : null;
		}
		if (l != null) l.onMessage(from, type, data);
	}

	/** Leaves the channel and stops the node. */
	public void stop() {
		synchronized (channels) {
			if (channel != null) channels.get(channel).remove(this);
			channel = null;
			listener = null;
		}
	}
}
