/*
 * Receives the server-assigned file name once an upload completes.
 */
package com.alsatia.cxtz.socket.upload;

public interface UploadListener {
    void onUploaded(String fileName);
}
