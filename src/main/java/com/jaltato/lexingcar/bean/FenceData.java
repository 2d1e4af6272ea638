/*
 * Carries the values of one fence for the AppInsert call: name, alarm and shape type, coordinate
 * type, enabled flag and id, plus the shape, the rule list and the device list. Every field is set
 * once by the constructor, in declaration order, and can be read through the public fields or the
 * getters.
 */
package com.jaltato.lexingcar.bean;

/**
 * A fence as sent to FenceManagementApi/AppInsert: its settings, its shape, its rules and the
 * devices it applies to.
 */
public class FenceData {
    public String alarmType;//报警类型
    public String type;//围栏类型(圆形/多边形)
    public String name;
    public int coordinateType;//坐标类型
    public boolean isValid;//是否启用
    public int id;
    public Fence fence;
    public RuleData[] ruleData;
    /**
     * Devices the fence applies to, as plain strings; the constructor stores the array it is
     * given, not a copy.
     */
    public String[] terminals;

    public FenceData(String alarmType, String type, String name, int coordinateType, boolean isValid, int id,
                     Fence fence, RuleData[] ruleData, String[] terminals) {
        this.alarmType = alarmType;
        this.type = type;
        this.name = name;
        this.coordinateType = coordinateType;
        this.isValid = isValid;
        this.id = id;
        this.fence = fence;
        this.ruleData = ruleData;
        this.terminals = terminals;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public boolean isValid() {
        return isValid;
    }

    public int getId() {
        return id;
    }

    public Fence getFence() {
        return fence;
    }

    public RuleData[] getRuleData() {
        return ruleData;
    }

    public String[] getTerminals() {
        return terminals;
    }
}
