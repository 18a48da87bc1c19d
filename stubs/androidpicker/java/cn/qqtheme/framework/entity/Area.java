// Replacement (small, working) for AndroidPicker's Area: a named place with its code.
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public Area() {
    }

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /** The name shown in a picker. */
    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
