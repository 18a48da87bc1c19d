/*
 * A named configuration value in a category that holds either an int or a string, with valueType
 * recording which of the two fields is meaningful.
 */
package unnamed;

/**
 *
 * 配置条目
 */

public class ConfigEntry {
    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;

    /**
     * The constructors and value setters keep this in step with the last value written; for
     * example, calling setStringValue on an int entry switches it to VALUE_TYPE_STRING.
     */
    int valueType = VALUE_TYPE_INT;//0:int,1:string
    int category;
    int intValue;
    String name;
    String stringValue;

    public ConfigEntry(int category, String name, int intValue) {
        this.category = category;
        this.name = name;
        this.intValue = intValue;
        this.valueType = VALUE_TYPE_INT;
    }

    public ConfigEntry(int category, String name, String stringValue) {
        this.category = category;
        this.name = name;
        this.stringValue = stringValue;
        this.valueType = VALUE_TYPE_STRING;
    }

    public int getValueType() {
        return valueType;
    }

    /**
     * Changes only the tag and not the values, so the tag can end up naming a field that was never
     * set.
     */
    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }


    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
        this.valueType = VALUE_TYPE_INT;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
        this.valueType = VALUE_TYPE_STRING;
    }
}
