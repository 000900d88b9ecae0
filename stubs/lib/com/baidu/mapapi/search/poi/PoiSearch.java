// Stands in for the Baidu map SDK's PoiSearch: searches the local POI file pois.json (next to this class on the
// classpath) by keyword (in the name or category) within the radius of the centre, nearest first, and delivers
// the answer to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** The SDK frees its native search here; the stand-in holds none. */
    public void destroy() {
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult(findNearby(option));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
        // Always true here, whereas the SDK's return reports whether the request was sent.
        return true;
    }

    private static List<PoiInfo> findNearby(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        try {
            JSONArray pois = new JSONArray(readPoiFile());
            for (int i = 0; i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = poi.getString("name");
                info.location = new LatLng(poi.getDouble("lat"), poi.getDouble("lng"));
                boolean matches = info.name.contains(option.keyword)
                        || poi.optString("category").contains(option.keyword);
                if (matches && distance(centre, info.location) <= option.radius) {
                    found.add(info);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("pois.json", e);
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.location), distance(centre, b.location));
            }
        });
        // Every match comes back in one list, unlike the SDK, whose nearby search results come
        // page by page through pageNum and pageCapacity.
        return found;
    }

    private static String readPoiFile() {
        try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
            if (in == null) {
                throw new IllegalStateException("pois.json is not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("pois.json", e);
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
