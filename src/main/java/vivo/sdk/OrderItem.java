package vivo.sdk;

/** 一次购买: 游戏的商品、商品名称与描述、价格(分) */
public class OrderItem {
	public final String item;
	public final String name;
	public final String desc;
	/**
	 * Sent as String.valueOf(price), e.g. 600 becomes "600".
	 */
	public final int price;

	public OrderItem(String item, String name, String desc, int price) {
		this.item = item;
		this.name = name;
		this.desc = desc;
		this.price = price;
	}
}
