package vivo.sdk;

/** 角色信息 */
public class RoleInfoBean {
	public final String balance;
	public final String vipLevel;
	public final String roleLevel;
	public final String party;
	public final String roleId;
	public final String roleName;
	public final String serverName;

	/**
	 * Seven positional Strings: swapped arguments still compile. Nothing checks for null or empty
	 * values.
	 */
	public RoleInfoBean(String balance, String vipLevel, String roleLevel, String party, String roleId,
			String roleName, String serverName) {
		this.balance = balance;
		this.vipLevel = vipLevel;
		this.roleLevel = roleLevel;
		this.party = party;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverName = serverName;
	}
}
