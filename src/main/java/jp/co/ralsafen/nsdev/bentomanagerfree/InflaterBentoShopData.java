/*
 * Row data for InflaterBentoShopListAdapter: a shop name and a title style that picks the row
 * layout.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

public class InflaterBentoShopData {
    private String str_BentoShop_Name = "";
    private int iTitleStyle = 0;

    public String get_BentoShop_Name() {
        return str_BentoShop_Name;
    }

    public void set_BentoShop_Name(String str) {
        str_BentoShop_Name = str;
    }
	public int get_TitleStyle() {
		return iTitleStyle;
	}
	public void set_TitleStyle(int TitleStyle) {
		iTitleStyle = TitleStyle;
	}
}
