// Stand-in for the camera library's zoom state interface that app.camera.ZoomControl implements.
package core;

public interface ZoomInfo {
}
