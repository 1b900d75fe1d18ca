// Stand-in for Firebase Storage's StorageReference: one file on the stub data server.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import stubsupport.StubServer;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Fails when the file is missing, larger than maxDownloadSizeBytes, or on an I/O error. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return StubServer.get("/storage/" + path, maxDownloadSizeBytes, body -> body);
    }
}
