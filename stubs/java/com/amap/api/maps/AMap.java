// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; the map the code drives, kept as data in memory (markers, lines, polygons, texts, camera); taps on the MapView reach the click listeners, other listeners are called on the main thread; nothing is drawn.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10);
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), this::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(new ArrayList<>(options.getPoints()));
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(new ArrayList<>(options.getPoints()));
        polygons.add(polygon);
        return polygon;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(options.getPosition(), options.getText());
        texts.add(text);
        return text;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker added, on screen or not; the real map returns only the markers
        // currently on screen.
        return new ArrayList<>(markers);
    }

    /** Removes every marker, line, polygon and text (and any info window shown). */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        texts.clear();
        mapView.showInfoWindow(null);
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.position);
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once, exactly as moveCamera does; the real map animates the camera over time.
        setCamera(update.position);
    }

    private void setCamera(final CameraPosition position) {
        cameraPosition = position;
        final OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            });
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    /**
     * The type is ignored here; the real map switches between normal and satellite tiles.
     */
    public void setMapType(int mapType) {
    }

    /** The own-location dot is not drawn; the app's location comes from AMapLocationClient. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * The listener is dropped and never called here, while the real map reports own-location
     * changes to it.
     */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** The map has nothing to load, so the listener hears at once (on the main thread). */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /** Hands back a bitmap of the MapView as it is drawn (its children only: there are no tiles). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()),
                        Math.max(1, mapView.getHeight()), Bitmap.Config.ARGB_8888);
                mapView.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    /**
     * A tap on the MapView at pixel (x, y): the newest marker within hitRadius pixels hears it
     * through the marker listener, otherwise the map listener gets the tapped point.
     */
    void onTap(float x, float y, float hitRadius) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= hitRadius) {
                if (markerClickListener != null) {
                    // The returned flag is ignored here; the real map runs its own default marker
                    // handling when the listener returns false.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    private void showInfoWindow(Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        mapView.showInfoWindow(view);
    }
}
