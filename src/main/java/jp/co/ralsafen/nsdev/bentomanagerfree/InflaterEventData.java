/*
 * Row data for InflaterEventListAdapter: event name, location, member count and bento count. The
 * strings default to empty and the counts to 0.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

public class InflaterEventData {
    private String str_Event_Name = "";
    private String str_Event_Location = "";
    private int int_Event_Member_Count = 0;
    private int int_Event_Bento_Count = 0;

    public String get_Event_Name() {
        return str_Event_Name;
    }
    public void set_Event_Name(String str) {
        str_Event_Name = str;
    }
    public String get_Event_Location() {
        return str_Event_Location;
    }
    public void set_Event_Location(String str) {
        str_Event_Location = str;
    }
    public int get_Event_Member_Count() {
        return int_Event_Member_Count;
    }
    public void set_Event_Member_Count(int count) {
        int_Event_Member_Count = count;
    }
    public int get_Event_Bento_Count() {
        return int_Event_Bento_Count;
    }
    public void set_Event_Bento_Count(int count) {
        int_Event_Bento_Count = count;
    }
}
