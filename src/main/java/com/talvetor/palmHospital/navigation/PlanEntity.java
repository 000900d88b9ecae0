/*
 * Builds an in-memory hospital plan from JSON and answers questions about it: which buildings a
 * touch falls in, which departments match a search word or a floor and name, and where a
 * building's centre is. Buildings own floors and floors own departments. Each floor and department
 * keeps a link back to its parent, so a department can name its building and floor.
 */
package com.talvetor.palmHospital.navigation;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;

import com.talvetor.palmHospital.view.PointMarkerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hospital plan: its buildings, each with an outline and a centre in plan units (the pixels of
 * the plan picture floor0.jpg), and floors holding departments.
 */
public class PlanEntity {

    /**
     * Filled only by fromJson, in JSON order, and every lookup keeps that order.
     */
    private List<Building> buildings = new ArrayList<Building>();

    public static class Building implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
        public String description;
        public List<Floor> floors = new ArrayList<Floor>();
        /** Outline corners x1, y1, x2, y2, ... in plan units. */
        int[] position;
        /**
         * Centre point in plan units, from which the building's point is made.
         */
        int centerX;
        int centerY;

        public String getInfoText() {
            return description;
        }

        /**
         * Even-odd ray test: a ray from the point towards +x is checked against each edge, and an
         * odd number of crossings means inside. E.g. for the square 0,0 10,0 10,10 0,10 and the
         * point 5,5, only the right edge is crossed, so the point is inside. An empty outline
         * gives false, and an odd trailing value is ignored.
         */
        boolean contains(float x, float y) {
            boolean inside = false;
            int n = position.length / 2;
            // j trails i and starts at the last corner, so the edge from the last corner back to
            // the first is included.
            for (int i = 0, j = n - 1; i < n; j = i++) {
                float xi = position[2 * i], yi = position[2 * i + 1];
                float xj = position[2 * j], yj = position[2 * j + 1];
                // The division runs only when the edge spans y, so yj differs from yi and it never
                // divides by zero.
                if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }

    public static class Floor implements Serializable {
        private static final long serialVersionUID = 1L;

        String name;
        String description;
        List<Dept> depts = new ArrayList<Dept>();
        Building building;

        public String getName() {
            return name;
        }

        public Building getBuilding() {
            return building;
        }

        public CharSequence getTitle() {
            return description;
        }

        /** The title with each occurrence of deptName in the given colour. */
        public CharSequence getHighlightedTitle(int color, String deptName) {
            SpannableString title = new SpannableString(description);
            // The length check stops an empty name, which would match at the same index forever;
            // each search resumes just past the previous match. E.g. in 内科 外科 内科, the name 内科
            // colours characters 0-2 and 6-8.
            for (int i = description.indexOf(deptName); i >= 0 && deptName.length() > 0;
                    i = description.indexOf(deptName, i + deptName.length())) {
                title.setSpan(new ForegroundColorSpan(color), i, i + deptName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return title;
        }
    }

    public static class Dept implements Serializable {
        private static final long serialVersionUID = 1L;

        String name;
        Floor floor;

        public String getName() {
            return name;
        }

        /** Where the department is, e.g. "2号楼 3F". */
        public String getFloorName() {
            // Follows the back links set by fromJson.
            return floor.building.name + " " + floor.name;
        }

        public Floor getFloor() {
            return floor;
        }
    }

    public static PlanEntity fromJson(JSONObject json) throws JSONException {
        PlanEntity plan = new PlanEntity();
        // Required keys throw JSONException when missing. description uses optString, which gives
        // an empty string, so titles are never null.
        JSONArray buildings = json.getJSONArray("buildings");
        for (int i = 0; i < buildings.length(); i++) {
            JSONObject b = buildings.getJSONObject(i);
            Building building = new Building();
            building.name = b.getString("name");
            building.description = b.optString("description");
            building.centerX = b.getInt("centerX");
            building.centerY = b.getInt("centerY");
            JSONArray position = b.getJSONArray("position");
            building.position = new int[position.length()];
            for (int k = 0; k < position.length(); k++) {
                building.position[k] = position.getInt(k);
            }
            JSONArray floors = b.getJSONArray("floors");
            for (int f = 0; f < floors.length(); f++) {
                JSONObject fl = floors.getJSONObject(f);
                Floor floor = new Floor();
                floor.name = fl.getString("name");
                floor.description = fl.optString("description");
                // Back links let Floor and Dept reach their parents.
                floor.building = building;
                JSONArray depts = fl.getJSONArray("depts");
                for (int d = 0; d < depts.length(); d++) {
                    Dept dept = new Dept();
                    dept.name = depts.getJSONObject(d).getString("name");
                    dept.floor = floor;
                    floor.depts.add(dept);
                }
                building.floors.add(floor);
            }
            plan.buildings.add(building);
        }
        return plan;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public List<Building> getBuildingsFor(String[] names) {
        // The result follows the plan's order, not the order of names. Unknown names are skipped,
        // and a repeated name still adds its building only once.
        List<String> wanted = Arrays.asList(names);
        List<Building> found = new ArrayList<Building>();
        for (Building building : buildings) {
            if (wanted.contains(building.name)) {
                found.add(building);
            }
        }
        return found;
    }

    /** The departments whose name contains word; none for a blank word. */
    public List<Dept> searchDepts(String word) {
        List<Dept> found = new ArrayList<Dept>();
        // Needed because every name contains the empty string.
        if (word.length() == 0) {
            return found;
        }
        for (Building building : buildings) {
            for (Floor floor : building.floors) {
                for (Dept dept : floor.depts) {
                    if (dept.name.contains(word)) {
                        found.add(dept);
                    }
                }
            }
        }
        return found;
    }

    /**
     * When a floor name repeats across buildings, returns the first match in plan order; null when
     * there is none.
     */
    public Dept findDept(String deptName, String floorName) {
        for (Building building : buildings) {
            for (Floor floor : building.floors) {
                if (floor.name.equals(floorName)) {
                    for (Dept dept : floor.depts) {
                        if (dept.name.equals(deptName)) {
                            return dept;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The buildings whose outline holds the touch (in the view's coordinates). */
    public List<Building> findBuildings(PointMarkerView view, MotionEvent event) {
        // The view maps touch coordinates into plan units before the outlines are tested.
        float x = view.toPictureX(event.getX());
        float y = view.toPictureY(event.getY());
        // Several buildings can match when outlines overlap; no match gives an empty list.
        List<Building> found = new ArrayList<Building>();
        for (Building building : buildings) {
            if (building.contains(x, y)) {
                found.add(building);
            }
        }
        return found;
    }

    public com.e.a.b getBuildingPoint(Building building) {
        // Made from the building's centre in plan units.
        return new com.e.a.b(building.centerX, building.centerY);
    }

    /**
     * The first building with exactly this name; null if there is none.
     */
    public com.e.a.b getPointByBuildingName(String name) {
        for (Building building : buildings) {
            if (building.name.equals(name)) {
                return getBuildingPoint(building);
            }
        }
        return null;
    }
}
