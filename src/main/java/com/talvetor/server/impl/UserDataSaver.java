package com.talvetor.server.impl;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Writes the session's user to the private file "userData", where ServerClientImpl reads it back.
 */
public class UserDataSaver implements Runnable {

    private final ServerClientImpl client;

    public UserDataSaver(ServerClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            ObjectOutputStream out = new ObjectOutputStream(client.application.openFileOutput("userData",
                    Context.MODE_PRIVATE));
            // Writes whatever userData holds when this runs, not when the saver was built.
            out.writeObject(client.userData);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
