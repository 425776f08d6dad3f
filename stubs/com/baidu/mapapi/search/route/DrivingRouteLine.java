/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * one driving route: start, end and the steps with their way points. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {
    private RouteNode starting;
    private RouteNode terminal;
    private List<DrivingStep> steps;

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public void setSteps(List<DrivingStep> steps) {
        this.steps = steps;
    }

    public static class DrivingStep {
        private List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }
    }
}
