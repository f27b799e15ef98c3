/*
 * Row data for InflaterBentoGroupListAdapter. On a group row (flag 0) the adapter treats the price
 * as a unit price and multiplies it by the count, while on a total row (flag 1) it shows the price
 * as stored.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

public class InflaterBentoGroupData {

    private String str_Bento_Name = "";
    private int int_Bento_Count = 0;
    private int int_Bento_Price = 0;
    /**
     * 1 marks the total row; any other value renders as a normal row.
     */
    private int int_Total_Flag = 0;

    public String get_Bento_Name() {
        return str_Bento_Name;
    }
    public void set_Bento_Name(String str) {
        str_Bento_Name = str;
    }
    public int get_Bento_Price() {
        return int_Bento_Price;
    }
    public void set_Bento_Price(int price) {
        int_Bento_Price = price;
    }
    public int get_Bento_Count() {
        return int_Bento_Count;
    }
    public void set_Bento_Count(int count) {
        int_Bento_Count = count;
    }
    public int get_Total_Flag() {
        return int_Total_Flag;
    }
    public void set_Total_Flag(int flag) {
        int_Total_Flag = flag;
    }

}
