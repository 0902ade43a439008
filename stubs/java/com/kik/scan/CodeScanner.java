package com.kik.scan;

/**
 * Stand-in for the camera and the code detector: while started, it hands its listener each code
 * put in front of it. A device without a working camera does not start.
 */
public class CodeScanner {
    public interface Listener {
        void onCodeScanned(KikCode code);
    }

    public boolean cameraAvailable = true;
    private Listener listener;

    /** Opens the camera and starts detecting; false when the camera cannot be opened. */
    public synchronized boolean start(Listener listener) {
        if (cameraAvailable) {
            this.listener = listener;
        }
        return cameraAvailable;
    }

    public synchronized void stop() {
        listener = null;
    }

    public synchronized boolean isRunning() {
        return listener != null;
    }

    /** A code comes into view; the detector reports it while the camera runs. */
    public void see(KikCode code) {
        Listener current;
        synchronized (this) {
            current = listener;
        }
        if (current != null) {
            current.onCodeScanned(code);
        }
    }
}
