// Stand-in for the union SDK (login and pay; not the real one): role info report.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    String roleId;
    String roleLevel;
    String roleName;
    String serviceAreaId;
    String serviceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId,
            String serviceAreaName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serviceAreaId = serviceAreaId;
        this.serviceAreaName = serviceAreaName;
    }
}
