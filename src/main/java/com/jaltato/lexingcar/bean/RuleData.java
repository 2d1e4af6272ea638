package com.jaltato.lexingcar.bean;

/**
 * A fence rule: which field it tests (e.g. "设备号"), how ("包含"), the value, and the plates.
 */
public class RuleData {
    public String type;
    public String condition;
    public String value;
    public String[] plates;

    /**
     * Keeps the plates array itself, not a copy. value has no getter, so read the field.
     */
    public RuleData(String type, String condition, String value, String[] plates) {
        this.type = type;
        this.condition = condition;
        this.value = value;
        this.plates = plates;
    }

    public String getType() {
        return type;
    }

    public String getCondition() {
        return condition;
    }

    public String[] getPlates() {
        return plates;
    }
}
