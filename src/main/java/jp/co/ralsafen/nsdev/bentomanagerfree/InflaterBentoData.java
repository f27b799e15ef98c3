/*
 * Row data for InflaterBentoListAdapter: a bento name, a price and a title style that picks the
 * row layout.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

public class InflaterBentoData {
    private String str_Bento_Name = "";
    private int int_Bento_Price = 0;
    /**
     * Compared with BentoListActivity_TitleStyle.style_edit to choose the edit layout; 0 by
     * default.
     */
    private int     iTitleStyle = 0;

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
	public int get_TitleStyle() {
		return iTitleStyle;
	}
	public void set_TitleStyle(int titleStyle) {
		iTitleStyle = titleStyle;
	}
}
