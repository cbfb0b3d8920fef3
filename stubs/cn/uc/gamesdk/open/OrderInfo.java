/*
 * Stand-in for the UC game SDK: an order made by pay. The stand-in never pays, so no pay way is
 * chosen.
 */
package cn.uc.gamesdk.open;

public class OrderInfo {

	private final String orderId;
	private final String orderAmount;

	public OrderInfo(String orderId, String orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getPayWay() {
		return null;
	}

	public String getPayWayName() {
		return null;
	}
}
