// Stand-in for AMap search SDK (com.amap.api:search): not served by Maven Central; searches the places listed in the system property "amap.poi" ("title,lat,lng,province,city,adName,snippet" entries split by ';') by keyword, city and bound, a page at a time, and answers the listener on the main thread (an empty page and an error code when the property is not set).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** The setting the stand-in reads its places from. */
    public static final String POI_PROPERTY = "amap.poi";
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NOT_SET = 1900; // any code but 1000 is a failure

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final String setting = System.getProperty(POI_PROPERTY);
        final List<PoiItem> found = setting == null ? null : search(setting);
        // The page is taken now, so a later setPageNum asks for another page.
        final ArrayList<PoiItem> page = new ArrayList<>();
        if (found != null && query.pageSize > 0) {
            int from = (Math.max(1, query.pageNum) - 1) * query.pageSize;
            for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
                page.add(found.get(i));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(page), setting == null ? CODE_NOT_SET : CODE_SUCCESS);
                }
            }
        });
    }

    private List<PoiItem> search(String setting) {
        List<PoiItem> found = new ArrayList<>();
        int index = 0;
        for (String entry : setting.split(";")) {
            String[] f = entry.split(",", -1);
            if (f.length < 3) {
                continue;
            }
            LatLonPoint point;
            try {
                point = new LatLonPoint(Double.parseDouble(f[1].trim()), Double.parseDouble(f[2].trim()));
            } catch (NumberFormatException e) {
                continue;
            }
            PoiItem item = new PoiItem(String.valueOf(index++), point, f[0].trim(), field(f, 6));
            item.setProvinceName(field(f, 3));
            item.setCityName(field(f, 4));
            item.setAdName(field(f, 5));
            if (!query.query.isEmpty() && !item.getTitle().contains(query.query)) {
                continue;
            }
            if (!query.city.isEmpty() && !query.city.equals(item.getCityName())
                    && !query.city.equals(item.getProvinceName())) {
                continue;
            }
            if (bound != null) {
                float distance = AMapUtils.calculateLineDistance(
                        new LatLng(bound.center.getLatitude(), bound.center.getLongitude()),
                        new LatLng(point.getLatitude(), point.getLongitude()));
                if (distance > bound.radiusInMeters) {
                    continue;
                }
                item.setDistance(Math.round(distance));
            }
            found.add(item);
        }
        if (bound != null) {
            // Nearest first, as a search around a point answers.
            found.sort((a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        return found;
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }
}
