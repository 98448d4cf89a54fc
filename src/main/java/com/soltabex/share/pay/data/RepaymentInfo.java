package com.soltabex.share.pay.data;

/**
 * One repayment: the card's last digits, the amount, the bank's alias, the partner id and the
 * time stamp of the order.
 */
public class RepaymentInfo {
	public String card_tail;
	public String amount;
	public String bank_alias;
	public String partner_id;
	public String time_stamp;
}
