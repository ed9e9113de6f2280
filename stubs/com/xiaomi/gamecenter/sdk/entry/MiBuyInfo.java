// Stand-in for the Xiaomi game SDK's order (see MiCommplatform); it keeps what it is set to.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	public String cpOrderId, cpUserInfo;
	public int amount;

	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
	public void setCpUserInfo(String cpUserInfo) { this.cpUserInfo = cpUserInfo; }
	public void setAmount(int amount) { this.amount = amount; }
}
