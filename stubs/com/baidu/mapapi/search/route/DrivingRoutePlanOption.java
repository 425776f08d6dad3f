/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * a driving route query: from and to. */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
