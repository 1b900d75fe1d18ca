// Stand-in for the camera library's camera implementation, only what app.camera.TaskRunnable touches.
package app.camera;

public class CameraImpl {
    public CameraState state;

    public void tryOpenCamera(boolean fromReopen) {
        // Opening a device is not modelled here.
    }

    public enum CameraState {
        PENDING_OPEN,
        REOPENING
    }

    public static class DeviceStateCallback {
        public CameraImpl this$0;

        public static class ReopenTask {
            public boolean cancelled;
            public DeviceStateCallback this$1;
        }
    }

    public static class OpenAvailabilityListener implements impl.CameraRegistry.OpenListener {
        public CameraImpl this$0;
    }
}
